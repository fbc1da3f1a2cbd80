/*
 * Holds one visa's country, number and validity in days, with a setter for each. writeToParcel()
 * writes number before country and then the days, so a reader has to take them in that order.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelCreatorFactory;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class TouristVisa implements Parcelable, ResponseObject {
    public String country;
    public String number;
    public int validityDays;
    public static final Parcelable.Creator<TouristVisa> CREATOR = new ParcelCreatorFactory(0);

    public TouristVisa() {}

    public TouristVisa(int i) {}

    public final void a(String country) {
        this.country = country;
    }

    public final void b(String number) {
        this.number = number;
    }

    public final void c(int days) {
        this.validityDays = days;
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel out, int flags) {
        out.writeString(number);
        out.writeString(country);
        out.writeInt(validityDays);
    }
}
