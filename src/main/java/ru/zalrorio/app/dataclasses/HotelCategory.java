/*
 * Holds a level and a title and parcels them as an int followed by a string.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelCategory implements ResponseObject, Parcelable
{
    public int level;
    public String title;

    public HotelCategory()
    {
    }

    // The int argument is ignored; all fields keep their defaults.
    public HotelCategory( int i )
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
        // The int goes first, so a reader must take the level before the title, which may be null.
        dest.writeInt( this.level  );
        dest.writeString( this.title  );
    }

    public static final Creator<HotelCategory> CREATOR = new ParcelableCreator( 5 );

}
