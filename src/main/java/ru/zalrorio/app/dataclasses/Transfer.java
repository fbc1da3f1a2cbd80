/*
 * Holds either a transfer offer or a flight leg in one object and carries it between screens as a
 * Parcelable. writeToParcel and CREATOR move all 29 fields in one fixed order, offer fields first
 * and flight-leg fields after, so both kinds go through the same code. Strings and numbers are
 * copied as they are, booleans as one byte each, and the resort and the three airports as nested
 * Parcelables. The getters and setters cover only the type, the price and the flight-leg fields;
 * the other offer fields are read and set directly.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * One segment of a route. For a transfer offer (checkout) it carries the id, type ("public",
 * "individual" ...), price or price text and the details the screens list (waiting time, route
 * time, provider, conditions ...), with the resort and airport it links; {@link #selected} marks
 * the one the buyer picked. For a flight leg of the oldest screens it carries the dates, times,
 * flight number, airline and the two airports.
 */
public class Transfer implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Transfer> CREATOR = new Parcelable.Creator<Transfer>() {
        @Override
        public Transfer createFromParcel(Parcel in) {
            // Each read must match the write at the same place in writeToParcel; a field added to
            // one list and not the other shifts every value after it.
            Transfer t = new Transfer();
            t.id = in.readString();
            t.type = in.readString();
            t.price = in.readInt();
            t.priceText = in.readString();
            t.cost = in.readString();
            // Booleans travel as bytes: writeToParcel writes 1 or 0 and any value other than 0
            // reads back as true.
            t.showPrice = in.readByte() != 0;
            t.selected = in.readByte() != 0;
            t.transport = in.readString();
            t.timeToCenter = in.readString();
            t.meetingConditions = in.readString();
            t.waitingTime = in.readString();
            t.routeTime = in.readString();
            t.provider = in.readString();
            t.availableFrom = in.readString();
            t.availableTo = in.readString();
            t.conditions = in.readString();
            t.description = in.readString();
            // Nested objects are read with their class's loader; when writeToParcel got null for
            // one, this gives null, so an offer without a resort or airport stays without one.
            t.resort = in.readParcelable(Resort.class.getClassLoader());
            t.airport = in.readParcelable(Airport.class.getClassLoader());
            t.departureDate = in.readString();
            t.departureTime = in.readString();
            t.arrivalDate = in.readString();
            t.arrivalTime = in.readString();
            t.flightNumber = in.readString();
            t.airlineName = in.readString();
            t.airlineId = in.readInt();
            t.airportDeparture = in.readParcelable(Airport.class.getClassLoader());
            t.airportArrival = in.readParcelable(Airport.class.getClassLoader());
            t.business = in.readByte() != 0;
            return t;
        }

        @Override
        public Transfer[] newArray(int size) {
            return new Transfer[size];
        }
    };

    /**
     * Fields that belong to the other kind of segment keep Java defaults: null for strings and
     * objects, 0 for numbers, false for flags.
     */
    public String id;
    public String type;
    public int price;
    /** The price as the server words it, when it gives no number. */
    public String priceText;
    public String cost;
    public boolean showPrice;
    public boolean selected;
    public String transport;
    public String timeToCenter;
    public String meetingConditions;
    public String waitingTime;
    public String routeTime;
    public String provider;
    public String availableFrom;
    public String availableTo;
    public String conditions;
    public String description;
    public Resort resort;
    public Airport airport;

    /**
     * Flight-leg fields; dates and times are kept as the strings given and are not parsed here.
     */
    public String departureDate;
    public String departureTime;
    public String arrivalDate;
    public String arrivalTime;
    public String flightNumber;
    public String airlineName;
    /**
     * The airline's numeric id, kept next to its name and written as an int right after it.
     */
    public int airlineId;
    public Airport airportDeparture;
    public Airport airportArrival;
    public boolean business;

    public Transfer() {
    }

    /** The price as a number (the same value as {@link #price}). */
    public int getAmount() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public int getAirlineId() {
        return airlineId;
    }

    public void setAirlineId(int airlineId) {
        this.airlineId = airlineId;
    }

    public Airport getAirportDeparture() {
        return airportDeparture;
    }

    public void setAirportDeparture(Airport airportDeparture) {
        this.airportDeparture = airportDeparture;
    }

    public Airport getAirportArrival() {
        return airportArrival;
    }

    public void setAirportArrival(Airport airportArrival) {
        this.airportArrival = airportArrival;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setIsBusiness(boolean business) {
        this.business = business;
    }

    /**
     * The write order here is the read order in CREATOR: offer strings and flags, then the resort
     * and airport, then the flight-leg fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeInt(price);
        parcel.writeString(priceText);
        parcel.writeString(cost);
        parcel.writeByte((byte) (showPrice ? 1 : 0));
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeString(transport);
        parcel.writeString(timeToCenter);
        parcel.writeString(meetingConditions);
        parcel.writeString(waitingTime);
        parcel.writeString(routeTime);
        parcel.writeString(provider);
        parcel.writeString(availableFrom);
        parcel.writeString(availableTo);
        parcel.writeString(conditions);
        parcel.writeString(description);
        parcel.writeParcelable(resort, flags);
        parcel.writeParcelable(airport, flags);
        parcel.writeString(departureDate);
        parcel.writeString(departureTime);
        parcel.writeString(arrivalDate);
        parcel.writeString(arrivalTime);
        parcel.writeString(flightNumber);
        parcel.writeString(airlineName);
        parcel.writeInt(airlineId);
        parcel.writeParcelable(airportDeparture, flags);
        parcel.writeParcelable(airportArrival, flags);
        // business is written last, so CREATOR reads it right after airportArrival.
        parcel.writeByte((byte) (business ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
