/*
 * Holds a free-cancellation date and a list of Policy entries, and can be passed in a Parcel.
 * equals compares the lists after sorting both, then compares the dates by millisecond.
 * getPolicies creates an empty list on first use, and equals reads the lists only through it.
 */
package ru.zalrorio.app.dataclasses;

import app.ordering.SortComparator;

import lorrirex.ParcelCreatorByType;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class CancellationPolicy implements Parcelable {
    public static final Parcelable.Creator<CancellationPolicy> CREATOR = new ParcelCreatorByType(19);
    public Date freeCancellationDate;
    public ArrayList policies;


    /**
     * Never returns null. A missing list is replaced with a new, empty one that stays in the
     * field.
     */
    public final ArrayList<Policy> getPolicies() {
        if (this.policies == null) {
            this.policies = new ArrayList();
        }
        return this.policies;
    }

    public final void setDate(Date date) {
        this.freeCancellationDate = date;
    }

    public final void setPolicies(ArrayList policies) {
        this.policies = policies;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only objects of exactly this class can be equal, not subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CancellationPolicy cancellationPolicy = (CancellationPolicy) obj;
        // Both lists are sorted in place so they can be compared element by element
        Collections.sort(getPolicies(), new SortComparator(11));
        Collections.sort(cancellationPolicy.getPolicies(), new SortComparator(11));
        // Since both lists come through getPolicies, a null list and an empty one both have size 0
        // here.
        if (getPolicies().size() != cancellationPolicy.getPolicies().size()) {
            return false;
        }
        for (int i = 0; i < getPolicies().size(); i++) {
            if (!((Policy) getPolicies().get(i)).equals(cancellationPolicy.getPolicies().get(i))) {
                return false;
            }
        }
        // The dates are checked last. If both are null the objects are equal, if only one is null
        // they are not, and otherwise the millisecond values must match.
        if (this.freeCancellationDate == null && cancellationPolicy.freeCancellationDate == null) {
            return true;
        }
        if (this.freeCancellationDate == null && cancellationPolicy.freeCancellationDate != null) {
            return false;
        }
        if (this.freeCancellationDate != null && cancellationPolicy.freeCancellationDate == null) {
            return false;
        }
        if (this.freeCancellationDate.getTime() != cancellationPolicy.freeCancellationDate.getTime()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.freeCancellationDate, this.policies);
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Date date = this.freeCancellationDate;
        // A null date is written as 0.
        parcel.writeLong(date == null ? 0L : date.getTime());
        // The policies follow as a typed list. Parcel writes a null list as a length of -1.
        parcel.writeTypedList(this.policies);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public CancellationPolicy() {
    }

    public CancellationPolicy(int i) {
    }
}
