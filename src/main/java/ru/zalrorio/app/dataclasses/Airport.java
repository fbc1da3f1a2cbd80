/*
 * Holds one airport of a leg and moves it between screens as a Parcelable. CREATOR rebuilds it by
 * reading the seven fields in exactly the order writeToParcel writes them, so the two lists must
 * change together. The public fields can also be set directly or through the accessors, which read
 * and write them with no checks.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * An airport or station of a route leg: name, IATA code and its city.
 */
public class Airport implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Airport> CREATOR = new Parcelable.Creator<Airport>() {
        @Override
        public Airport createFromParcel(Parcel in) {
            Airport airport = new Airport();
            airport.id = in.readInt();
            airport.name = in.readString();
            airport.code = in.readString();
            // cityCode and countryCode come before cityName in the parcel, though cityName is
            // declared first. Reading in declaration order would put the city code into cityName.
            airport.cityCode = in.readString();
            airport.countryCode = in.readString();
            airport.cityName = in.readString();
            airport.timeZone = in.readString();
            return airport;
        }

        @Override
        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };
    public int id;
    public String name;
    public String code;
    public String cityName;
    public String cityCode;
    public String countryCode;
    public String timeZone;

    public Airport() {
    }

    public Airport(int i) {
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

    public String getAirportName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Unlike getCityName, this never returns null: an unset city gives an empty string, so callers
     * can join it into text directly.
     */
    public String getCity() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.code);
        parcel.writeString(this.cityCode);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.cityName);
        parcel.writeString(this.timeZone);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
