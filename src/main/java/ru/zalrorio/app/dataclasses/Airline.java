/*
 * Holds an airline's id, name and code so they can be passed in a Parcel. writeToParcel writes the
 * id, then the name, then the code, and CREATOR must read them in that same order.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import android.os.Parcel;
import android.os.Parcelable;

public class Airline implements Parcelable {
    public static final Parcelable.Creator<Airline> CREATOR = new ParcelCreatorByType(14);
    public String airlineCode;
    public String airlineName;
    public int airlineId;

    public Airline() {
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is not the field declaration order, so the reader has to follow this
        // order, not the field list.
        parcel.writeInt(this.airlineId);
        parcel.writeString(this.airlineName);
        parcel.writeString(this.airlineCode);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Airline(int i) {
    }
}
