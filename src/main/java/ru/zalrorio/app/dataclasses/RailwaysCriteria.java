/*
 * Pairs the railway search parameters for the way there (outbound) and back (inbound), and writes
 * them to a Parcel in that order.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class RailwaysCriteria implements ResponseObject, Parcelable {

    public static final Parcelable.Creator<RailwaysCriteria> CREATOR = new ParcelableCreator(17);

    public RailwaysDirectionParams outbound;
    public RailwaysDirectionParams inbound;

    /**
     * Fills both directions with empty parameters; RailwaysCriteria(int) leaves them null, and
     * writeParcelable then writes null markers.
     */
    public RailwaysCriteria() {
        outbound = new RailwaysDirectionParams();
        inbound = new RailwaysDirectionParams();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(outbound, i);
        parcel.writeParcelable(inbound, i);
    }

    public RailwaysCriteria(int i) {
    }
}
