/*
 * Groups an id, a TourCriteria, a list of Price entries, a hotel name and a hotel cover string.
 * writeToParcel and the Parcel constructor carry these five fields in one order, and CREATOR
 * rebuilds instances.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.zalrorio.app.interfaces.BaseObject;

public class Solmeria implements BaseObject, Parcelable {

    private int mId;
    private TourCriteria mCriteria;
    /**
     * The no-arg constructor starts this as an empty list, so getPrices on a new instance returns
     * a non-null list until setPrices passes null.
     */
    private ArrayList<Price> mPrices;
    private String mHotelName;
    private String mHotelCover;

    public String getHotelCover() {
        return mHotelCover;
    }

    public void setHotelCover(String hotelCover) {
        mHotelCover = hotelCover;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public TourCriteria getCriteria() {
        return mCriteria;
    }

    public void setCriteria(TourCriteria criteria) {
        mCriteria = criteria;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<Price> getPrices() {
        return mPrices;
    }

    public String getHotelName() {
        return mHotelName;
    }

    public void setHotelName(String hotelName) {
        mHotelName = hotelName;
    }

    public void setPrices(ArrayList<Price> prices) {
        mPrices = prices;
    }

    public Solmeria() {
        mPrices = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is id, criteria, prices, hotel name, cover, and the Parcel constructor must
     * read in the same order. The criteria go through writeParcelable, so a null value stays null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mId);
        dest.writeParcelable(this.mCriteria, 0);
        dest.writeTypedList(this.mPrices);
        dest.writeString(this.mHotelName);
        dest.writeString(this.mHotelCover);
    }

    protected Solmeria(Parcel in) {
        this.mId = in.readInt();
        this.mCriteria = in.readParcelable(TourCriteria.class.getClassLoader());
        // A null price list written by writeTypedList comes back as null rather than as an empty
        // list.
        this.mPrices = in.createTypedArrayList(Price.CREATOR);
        this.mHotelName = in.readString();
        this.mHotelCover = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild Solmeria objects and arrays of them from
     * a Parcel.
     */
    public static final Parcelable.Creator<Solmeria> CREATOR = new Parcelable.Creator<Solmeria>() {
        @Override
        public Solmeria createFromParcel(Parcel source) {
            return new Solmeria(source);
        }

        @Override
        public Solmeria[] newArray(int size) {
            return new Solmeria[size];
        }
    };
}
