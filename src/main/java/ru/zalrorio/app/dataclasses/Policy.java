/*
 * Describes one cancellation step of a hotel booking and passes it between components through a
 * Parcel: the date it starts from, a type, whether it is active, whether the price is lost, and
 * the penalty. equals and hashCode cover only the date, type and active flag.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.Date;

public class Policy implements Parcelable {

    public static final Parcelable.Creator<Policy> CREATOR = new ParcelableCreator(15);

    public Date date;

    public int policyType;

    public boolean active;

    public Policy() {

    }

    public final void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public final void setValidUntil(Date validUntil) {
        this.date = validUntil;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Policy policy = (Policy) o;
        // Both dates must be non-null and hold the same millisecond, so two policies without a
        // date are equal only when they are the same object; nonRefundable and penalty are not
        // compared.
        return policyType == policy.policyType && active == policy.active &&
                date != null && policy.date != null &&
                date.getTime() == policy.date.getTime();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(date, policyType, active);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A null date goes out as 0, the same value as a date at the epoch itself.
        parcel.writeLong(date == null ? 0 : date.getTime());
        parcel.writeInt(policyType);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeByte((byte) (nonRefundable ? 1 : 0));
        parcel.writeInt(penalty);
    }

    /**
     * Sets nothing; every field keeps its Java default.
     */
    public Policy(int i) {
    }

    /** Whether the room's price is lost on a cancellation from this policy's date on (else the hotel keeps penalty). */
    public boolean nonRefundable;

    /** What the hotel keeps, in roubles, on a cancellation up to this policy's date. */
    public int penalty;
}
