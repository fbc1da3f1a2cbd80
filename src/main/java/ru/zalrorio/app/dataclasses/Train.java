/*
 * Holds a train's name and its two stations as strings and carries them through a Parcel:
 * writeToParcel writes name, departure and then arrival, and CREATOR reads them back in that order
 * into a new Train.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * The train of a railway leg: its name and the departure and arrival stations.
 */
public class Train implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Train> CREATOR = new Parcelable.Creator<Train>() {
        @Override
        public Train createFromParcel(Parcel in) {
            // A null string written comes back as null, so a train with no stations set stays
            // without them after the trip.
            Train train = new Train();
            train.name = in.readString();
            train.departureStation = in.readString();
            train.arrivalStation = in.readString();
            return train;
        }

        @Override
        public Train[] newArray(int size) {
            return new Train[size];
        }
    };

    public String name;
    public String departureStation;
    public String arrivalStation;

    public Train() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(departureStation);
        parcel.writeString(arrivalStation);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
