/*
 * Pairs a TourCriteria with a Hotel and parcels both as nested Parcelables, with the criteria
 * first.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelPushCriteria implements Parcelable
{
    public TourCriteria tourCriteria;
    public Hotel hotel;

    public HotelPushCriteria()
    {
    }

    // The int argument is ignored; all fields keep their defaults.
    public HotelPushCriteria( int i )
    {
    }

    //--------------------------------------------------------------------------------------
    // Parcelable
    //--------------------------------------------------------------------------------------
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // writeParcelable records each object's class name so the reader can find its creator, and
        // it writes a null marker for a null field, so either field may be unset.
        dest.writeParcelable( tourCriteria, flags);
        dest.writeParcelable( hotel, flags);
    }

    public static final Creator<HotelPushCriteria> CREATOR = new ParcelableCreator( 6 );

}
