/*
 * Holds a summary of a route that Route(RouteLight) expands: key, title, subtitle, price range,
 * seats, duration, transfer count, and raw tariff and segment lists. No constructor is declared,
 * so only the implicit no-argument one exists.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RouteLight implements Parcelable {

    public static final Parcelable.Creator<RouteLight> CREATOR = new ParcelableCreator(23);

    public String title;
    public String subtitle;
    public String routeKey;

    public ArrayList outboundTariffs;
    public ArrayList inboundTariffs;
    public ArrayList outboundSegments;
    public ArrayList inboundSegments;

    public int priceFrom;
    public int travelDuration;
    public int transferCount;
    public int seatCount;
    public int priceTo;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // writeList sends each list through Parcel.writeValue, so the elements must be types that
        // method supports, and the read side of CREATOR must follow this order.
        parcel.writeList(outboundTariffs);
        parcel.writeList(inboundTariffs);
        parcel.writeList(outboundSegments);
        parcel.writeList(inboundSegments);
        parcel.writeInt(travelDuration);
        parcel.writeInt(transferCount);
        parcel.writeInt(priceFrom);
        parcel.writeInt(priceTo);
        parcel.writeString(routeKey);
        parcel.writeInt(seatCount);
        parcel.writeString(title);
        parcel.writeString(subtitle);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
