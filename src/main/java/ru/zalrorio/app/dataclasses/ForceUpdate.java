/*
 * Holds a version string, a title, a message, a link and two flags, and passes them between
 * components as a Parcelable. The four strings go out first and the two flags follow as single
 * bytes.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class ForceUpdate implements ResponseObject, Parcelable
{
    //--------------------------------------------------------------------------------------
    // Parcelable implementation
    //--------------------------------------------------------------------------------------
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags )
    {
        dest.writeString( this.version );
        dest.writeString( this.title );
        dest.writeString( this.message );
        dest.writeString( this.url );
        // Each flag is one byte, 1 or 0, written after the four strings, and a reader must take
        // them in this order.
        dest.writeByte( (byte)        ( enabled ?1:0 ));
        dest.writeByte( (byte)        ( mandatory ?1:0 ));
    }

    /**
     * The read side of writeToParcel; Android finds it by the field name CREATOR.
     */
    public static final Creator<ForceUpdate> CREATOR = new ParcelableCreator( 1 );

    //--------------------------------------------------------------------------------------

    /*

        version: string
        title: string
        message: string
        url: string
        enabled: bool
        mandatory: bool
     */
    public String version;
    public String title;
    public String message;
    public String url;
    public boolean enabled;
    public boolean mandatory;

    public ForceUpdate()
    {
    }

    // The int argument is ignored; all fields keep their defaults.
    public ForceUpdate( int i )
    {
    }

    public void setMandatory(boolean mandatory)
    {
        this.mandatory = mandatory;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setMessage(String url)
    {
        this.url  = url;
    }

    public void setUrl( String message)
    {
        this.message = message;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setVersion( String version)
    {
        this.version = version;
    }
}
