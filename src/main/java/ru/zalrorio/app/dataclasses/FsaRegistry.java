/*
 * Holds a number and a name and parcels them as two strings, with number first.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class FsaRegistry implements Parcelable
{
    public String number;
    public String name;

    public FsaRegistry(){}

    // The int argument is ignored; all fields keep their defaults.
    public FsaRegistry( int i ){}

    public void setNumber( String number )
    {
        this.number = number;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        // Either string may be null, and the creator must read them in this same order.
        dest.writeString( number );
        dest.writeString( name );
    }

    public static final Creator<FsaRegistry> CREATOR = new ParcelableCreator( 2 );

}
