package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A city: a departure city of the search (id, name, daysRange, type 1 or 2), an office's region or
 * a destination of an order.
 */
public class City implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            City city = new City();
            city.id = in.readInt();
            city.name = in.readString();
            city.countryId = in.readInt();
            city.daysRange = in.readInt();
            city.type = in.readInt();
            city.popular = in.readByte() != 0;
            city.selected = in.readByte() != 0;
            return city;
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
    public int id;
    public String name;
    public int countryId;
    /** How many days ahead the search from this city may start. */
    public int daysRange;
    /** 1 or 2: the kinds of departure city the tour criteria accept. */
    public int type;
    public boolean popular;
    public boolean selected;

    public City() {
    }

    public City(int i, int j) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name, as the railway tour page reads a departure city. */
    public String getCityName() {
        return name;
    }

    public int getDaysRange() {
        return daysRange;
    }

    public void setDaysRange(int daysRange) {
        this.daysRange = daysRange;
    }

    public void setIsPopular(boolean popular) {
        this.popular = popular;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.countryId);
        parcel.writeInt(this.daysRange);
        parcel.writeInt(this.type);
        parcel.writeByte((byte) (this.popular ? 1 : 0));
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
