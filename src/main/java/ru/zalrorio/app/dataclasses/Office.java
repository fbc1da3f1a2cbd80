/*
 * Holds one office as private fields behind getters and setters, with no checks on any value. It
 * implements only ResponseObject, not Parcelable or Serializable, so it has no code for passing
 * between screens.
 */
package ru.zalrorio.app.dataclasses;

import app.base.ResponseObject;

/**
 * A sales office: name, address, metro station, opening hours, map position and region; partner
 * offices are marked.
 */
public class Office implements ResponseObject {
    private String name;
    private String address;
    private String metroStation;
    private String timeTable;
    /**
     * lat and lon stay 0.0 until set, so an office with no position set reads as the point 0,0
     * rather than as missing.
     */
    private double lat;
    private double lon;
    /**
     * The region is a City object stored by reference, not copied.
     */
    private City region;
    private boolean partner;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMetroStation() {
        return metroStation;
    }

    public void setMetroStaition(String metroStation) {
        this.metroStation = metroStation;
    }

    public String getTimeTable() {
        return timeTable;
    }

    public void setTimeTable(String timeTable) {
        this.timeTable = timeTable;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public City getRegion() {
        return region;
    }

    public void setRegion(City region) {
        this.region = region;
    }

    public boolean isPartner() {
        return partner;
    }

    public void setIsPartner(boolean partner) {
        this.partner = partner;
    }
}
