/*
 * Holds a named collection: a name, a description, the TourCriteria it belongs to and a list of
 * items that b() creates on first use, so b() never returns null. writeToParcel() writes name,
 * criteria, the typed item list and description in that order, and equality compares names only.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SolmeriaNew implements ResponseObject, Parcelable {

    public String name;
    public String description;
    public TourCriteria criteria;
    public ArrayList items;
    public static final Parcelable.Creator<SolmeriaNew> CREATOR = new ParcelableCreator(28);

    public SolmeriaNew() {}

    public SolmeriaNew(int i) {}

    public final void e(String name) {
        this.name = name;
    }

    /**
     * Stores the new list on first call, so later calls return the same instance and anything
     * added through it stays.
     */
    public final ArrayList b() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public final void d(ArrayList items) {
        this.items = items;
    }

    public final void c(TourCriteria criteria) {
        this.criteria = criteria;
    }

    public final TourCriteria a() {
        return criteria;
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeParcelable(criteria, flags);
        out.writeTypedList(items);
        out.writeString(description);
    }

    @Override public final boolean equals(Object o) {
        if (! (o instanceof SolmeriaNew)) {
            return false;
        }

        // Objects with the same name are equal whatever their criteria, items or description.
        return this.name.equals(((SolmeriaNew) o).name);
    }
}
