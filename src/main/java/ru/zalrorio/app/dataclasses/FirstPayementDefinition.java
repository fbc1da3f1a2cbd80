/*
 * Holds eight public values (a type code, an amount, several day and count numbers and a comment)
 * and passes them between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the CREATOR built from ParcelCreatorByType is the read side, so the two orders
 * must stay the same.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstPayementDefinition implements ResponseObject, Parcelable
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
        // Parcel data carries no field names and each value is read back by position, so adding,
        // removing or reordering a write here shifts every later field on the read side.
        dest.writeInt( this.paymentType );
        dest.writeDouble( this.amount );
        dest.writeInt( this.dueDays );
        dest.writeInt( this.installments );
        dest.writeInt( this.deadlineDays );
        dest.writeInt( this.percent );
        dest.writeInt( this.sortOrder );
        // writeString accepts null, so comment may be unset when the object is parcelled.
        dest.writeString( this.comment );
    }

    /**
     * Android looks this creator up by the exact field name CREATOR, as it does for every
     * Parcelable.
     */
    public static final Creator<FirstPayementDefinition> CREATOR = new ParcelCreatorByType( 29 );
    //--------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------
    // Fields

    public   int    paymentType;
    public double amount;
    public int    dueDays;
    public int    installments;
    public int    deadlineDays;
    public int    percent;
    public int    sortOrder;
    public String comment;
    //--------------------------------------------------------------------------------------

    public FirstPayementDefinition()
    {
    }

    // The int argument is ignored; all fields keep their defaults.
    public FirstPayementDefinition( int i )
    {
    }

    //--------------------------------------------------------------------------------------
    // Getters


    public double getAmount()
    {
        return amount;
    }

    public int getDueDays()
    {
        return dueDays;
    }

    public int getPercent()
    {
        return percent;
    }
    //--------------------------------------------------------------------------------------

    //--------------------------------------------------------------------------------------
    // Setters

    public void setPaymentType( int paymentType )
    {
        this.paymentType = paymentType;
    }
    //--------------------------------------------------------------------------------------
}
