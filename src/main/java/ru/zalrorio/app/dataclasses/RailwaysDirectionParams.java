/*
 * Holds the filters for one direction of a railway search: departure and arrival station strings,
 * train numbers and options, each a list that the no-argument constructor creates empty.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RailwaysDirectionParams implements Parcelable, ResponseObject {

    public static final Parcelable.Creator<RailwaysDirectionParams> CREATOR = new ParcelableCreator(18);

    public ArrayList<String> arrivalStations;
    public ArrayList<String> departureStations;
    public ArrayList options;
    public ArrayList<String> trainNumbers;

    public RailwaysDirectionParams() {
        this.departureStations = new ArrayList<>();
        this.arrivalStations = new ArrayList<>();
        this.trainNumbers = new ArrayList<>();
        this.options = new ArrayList();
    }

    /**
     * Builds new lists holding the same elements, so changing a list of the copy leaves this one
     * alone, while option objects stay shared; on an instance from RailwaysDirectionParams(int)
     * the lists are null, and addAll throws a NullPointerException.
     */
    public final RailwaysDirectionParams copy() {
        RailwaysDirectionParams params = new RailwaysDirectionParams();
        params.trainNumbers.addAll(trainNumbers);
        params.arrivalStations.addAll(arrivalStations);
        params.options.addAll(options);
        params.departureStations.addAll(departureStations);
        return params;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(departureStations);
        parcel.writeStringList(arrivalStations);
        parcel.writeStringList(trainNumbers);
        // writeList goes through Parcel.writeValue, so every option must be a type that method
        // supports.
        parcel.writeList(options);
    }

    public RailwaysDirectionParams(int i) {
    }
}
