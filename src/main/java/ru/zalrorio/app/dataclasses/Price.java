/*
 * Holds one date and the tour's lowest price on it, and carries the pair between screens as a
 * Parcelable: writeToParcel writes the date as a millisecond count and then the price, and the
 * Parcel constructor reads them back in that order.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.base.ResponseObject;

/**
 * The lowest price of a tour on one date.
 */
public class Price implements ResponseObject, Parcelable {
    private Date date;
    private int price;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public Price() {
    }

    protected Price(Parcel in) {
        long time = in.readLong();
        // -1 is the marker writeToParcel writes for a missing date, so a null date comes back as
        // null rather than as a Date.
        date = time == -1 ? null : new Date(time);
        price = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(date != null ? date.getTime() : -1L);
        dest.writeInt(price);
    }

    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
