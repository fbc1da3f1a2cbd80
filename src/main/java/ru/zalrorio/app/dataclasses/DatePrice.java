/*
 * Holds one day of a price calendar: the date, a price, whether the day can be booked, and the
 * view that shows it. cellView is not written to the parcel. writeToParcel writes the date as
 * milliseconds (or -1 when it is null), the price, and the availability as a byte.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Date;

public class DatePrice implements ResponseObject, Parcelable {
    public static final Parcelable.Creator<DatePrice> CREATOR = new ParcelCreatorByType(25);
    /**
     * The view that shows this day. It is not written to the parcel.
     */
    public View cellView;
    public Date date;
    public int price;
    public boolean available;

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setPrice(int price) {
        this.price = price;
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Date date = this.date;
        // A null date is written as -1.
        parcel.writeLong(date != null ? date.getTime() : -1L);
        parcel.writeInt(this.price);
        parcel.writeByte(this.available ? (byte) 1 : (byte) 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * New instances start available, so a day counts as open until it is marked otherwise.
     */
    public DatePrice() {
        this.available = true;
    }

    /**
     * Unlike the no-argument constructor, this leaves available false.
     */
    public DatePrice(int i) {
    }

    /** Whether a tour can be had on this day (the price calendar lets only such days move the selection). */
    public final boolean isAvailable() {
        return available;
    }
}
