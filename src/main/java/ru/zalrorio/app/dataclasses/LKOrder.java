/*
 * Holds one order's record (identifiers, dates, counts, amounts, flags, a hotel and a route) and
 * parcels it as a flat sequence. Dates go out as epoch milliseconds with -1 for null, booleans as
 * bytes, and the hotel and route as nested Parcelables, so the reading side must follow
 * writeToParcel's order exactly. The remaining methods only store or return single fields.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class LKOrder implements Parcelable, ResponseObject
{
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
        dest.writeString(  orderId );
        // Date.getTime gives milliseconds since the epoch, and -1 stands for a null date, so the
        // reader has to turn -1 back into null rather than into a Date.
        dest.writeLong( createdAt != null ? createdAt.getTime() : -1 );
        dest.writeInt(  statusCode );
        dest.writeString(  currency );
        dest.writeInt(  passengerCount );
        dest.writeInt(  paidAmount );
        dest.writeLong( checkIn != null  ? checkIn  .getTime() : -1 );
        dest.writeLong( checkOut != null ? checkOut .getTime() : -1 );
        dest.writeInt(  roomCount );
        dest.writeInt(  adultCount );
        dest.writeInt(  childCount );
        dest.writeInt(  infantCount );
        dest.writeString(  voucher );
        dest.writeByte( (byte)(paid?1:0) );
        dest.writeByte( (byte)(cancelled?1:0) );
        dest.writeString(  comment );
        // The nested hotel is written through Hotel.writeToParcel, so it arrives with at most one
        // route-less tour and with its country and resort cut down to ids and names.
        dest.writeParcelable( hotel, flags );
        // The route is nested in the same way as the hotel, and a null route is written as a null
        // marker.
        dest.writeParcelable( route, flags );
        dest.writeInt( nights);
        dest.writeInt( totalPrice );
        // Uses the same -1 convention as the other dates.
        dest.writeLong( cancelDate  != null ? cancelDate    .getTime() : -1  );
        // writeList needs every service element to be a type that Parcel can write.
        dest.writeList( services);
        dest.writeByte( (byte)(confirmed ?1:0) );
        dest.writeByte( (byte)(locked?1:0) );
        dest.writeString(note);
    }

    public static final Creator<LKOrder> CREATOR = new ParcelableCreator( 8 );

    /**
     * Leaves every field at Java's default: null objects, zero numbers and false flags.
     */
    public LKOrder()
    {
    }

    // The int argument is ignored; all fields keep their defaults.
    public LKOrder( int i )
    {
    }

    public int  getChildCount()
    {
        return childCount;
    }

    /**
     * Stored as given, not computed from the adult, child and infant counts.
     */
    public int getPassengerCount() { return passengerCount;    }

    public void setAdultCount( int adultCount )
    {
        this.adultCount = adultCount;
    }



    public void setCancelled( boolean cancelled )
    {
        this.cancelled = cancelled;
    }

    public String orderId;
    /**
     * createdAt, checkIn, checkOut and cancelDate may be null, and writeToParcel writes -1 for
     * each null one.
     */
    public Date createdAt;
    public int statusCode;
    public String currency;
    public int passengerCount;
    public int paidAmount;
    public Date checkIn;
    public Date checkOut;
    public int roomCount;
    public int adultCount;
    public int childCount;
    public int infantCount;
    public String voucher;
    public boolean paid;
    public boolean cancelled;
    public String comment;
    /**
     * Held by reference, since setHotel does not copy.
     */
    public Hotel hotel;
    public Route route;
    public int nights;
    public int totalPrice;
    public Date cancelDate;
    public ArrayList services;
    public boolean confirmed;
    public boolean locked;
    public String note;

    /** Whether a request about the order (ORDER_REQUEST) may be sent. */
    public boolean canRequest;

    /**
     * Returns statusCode under the name getStatus.
     */
    public int getStatus()
    {
        return statusCode;
    }

    /** The order's uuid, which the order list keeps in comment. */
    public String getUuid()
    {
        return comment;
    }

    public void setCreatedAt( Date createdAt )
    {
        this.createdAt = createdAt;
    }

    public void setNights( int nights )
    {
        this.nights = nights;
    }

    public void setPaid( boolean paid )
    {
        this.paid = paid;
    }

    public void setCheckOut( Date checkOut )
    {
        this.checkOut = checkOut;
    }

    public void setHotel( Hotel hotel )
    {
        this.hotel = hotel;
    }

    public void setInfantCount( int infantCount )
    {
        this.infantCount = infantCount;
    }

    public void setServices( ArrayList services )
    {
        this.services = services;
    }

    public void setChildCount( int childCount )
    {
        this.childCount = childCount;
    }

    public void setComment( String comment )
    {
        this.comment = comment;
    }

    public void setRoomCount( int roomCount )
    {
        this.roomCount = roomCount;
    }

    public void setOrderId( String orderId )
    {
        this.orderId = orderId;
    }

    public void setStatusCode( int statusCode )
    {
        this.statusCode = statusCode;
    }

    public void setCurrency( String currency )
    {
        this.currency = currency;
    }

    public void setCancelDate( Date cancelDate )
    {
        this.cancelDate = cancelDate;
    }

    public void setTotalPrice( int totalPrice )
    {
        this.totalPrice = totalPrice;
    }

    public void setVoucher( String voucher )
    {
        this.voucher = voucher;
    }

    public void setRoute( Route route )
    {
        this.route = route;
    }

    public void setCheckIn( Date checkIn )
    {
        this.checkIn = checkIn;
    }

    public void setPassengerCount( int passengerCount )
    {
        this.passengerCount = passengerCount;
    }

    public void setLocked( boolean locked )
    {
        this.locked = locked;
    }

    public void setNote( String note )
    {
        this.note = note;
    }


}
