/*
 * Holds a country for tour search: its id, name and codes, night limits, visa data, three
 * TourCriteria, an ordering index, an update time, a note and a list held in cities. equals and
 * hashCode use countryId alone. Several accessors give other names to the same fields, and
 * isVisaRequired reads visaFree inverted. setCurrentTourCriteria copies one of the two stored
 * criteria variants into searchCriteria. writeToParcel writes most fields in a fixed order, which
 * CREATOR must follow.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class Country implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Country> CREATOR = new ParcelCreatorByType(22);
    public boolean active;
    public ArrayList cities;
    public long countryId;
    public boolean featured;
    public String isoCode;
    public int maxNights;
    public int minNights;
    public boolean open;
    public String code;
    public String name;

    public TourCriteria searchCriteria;
    public TourCriteria departureCriteria;
    public TourCriteria returnCriteria;
    public boolean visaFree;

    public int sortIndex;
    public Date updatedAt;
    public String note;

    public Visa visa;

    public final String getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final ArrayList getCities() {
        return this.cities;
    }



    public final void setCode(String code) {
        this.code = code;
    }

    public final void setCountryId(long countryId) {
        this.countryId = countryId;
    }



    @Override
    public final boolean equals(Object obj) {
        // Two countries with the same id are equal even when their names or other data differ.
        if (!(obj instanceof Country)) {
            return false;
        }
        return this.countryId == ((Country) obj).countryId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setCities(ArrayList cities) {
        this.cities = cities;
    }

    public final void setVisa(Visa visa) {
        this.visa = visa;
    }

    @Override
    public final int hashCode() {
        // Follows equals by hashing only the id. For example, id 5 gives 124.
        return (int) (this.countryId + 119);
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes countryId first and visaDays last. popular and visaOnline are not written.
        parcel.writeLong(this.countryId);
        parcel.writeString(this.name);
        // The four flags each take one byte, 1 or 0, in the order featured, visaFree, active,
        // open.
        parcel.writeByte(this.featured ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.visaFree ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.open ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.searchCriteria, flags);
        parcel.writeParcelable(this.departureCriteria, flags);
        parcel.writeParcelable(this.returnCriteria, flags);
        parcel.writeInt(this.minNights);
        parcel.writeInt(this.maxNights);
        parcel.writeString(this.isoCode);
        parcel.writeString(this.code);
        parcel.writeParcelable(this.visa, flags);
        parcel.writeInt(this.sortIndex);
        Date date = this.updatedAt;
        // A null updatedAt is written as -1.
        parcel.writeLong(date != null ? date.getTime() : -1L);
        parcel.writeString(this.note);
        // cities is written as a typed list, so its elements must be Parcelable.
        parcel.writeTypedList(this.cities);
        parcel.writeInt(this.visaDays);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Unlike the no-argument constructor, this leaves all three criteria null.
     * setCurrentTourCriteria can then set searchCriteria to null.
     */
    public Country(long countryId, String name) {
        this.open = false;
        this.countryId = countryId;
        this.name = name;
    }

    /**
     * Starts with an empty name and three empty TourCriteria, so the criteria getters do not
     * return null.
     */
    public Country() {
        this.open = false;
        this.searchCriteria = new TourCriteria();
        this.name = "";
        this.departureCriteria = new TourCriteria();
        this.returnCriteria = new TourCriteria();
    }

    public Country(int i) {
    }

    // The names the search and lead-form screens use for the fields above, and the country data
    // only those screens read.

    public boolean popular;
    public boolean visaOnline;

    public final long getId() {
        return countryId;
    }

    public final void setId(long id) {
        this.countryId = id;
    }

    /**
     * There is no separate field for this. It is the inverse of visaFree, and the setter below
     * stores the inverse too.
     */
    public final boolean isVisaRequired() {
        return !visaFree;
    }

    public final void setIsVisaRequired(boolean required) {
        this.visaFree = !required;
    }

    public final boolean isVisaOnline() {
        return visaOnline;
    }

    public final void setVisaOnline(boolean online) {
        this.visaOnline = online;
    }

    public final boolean isPopular() {
        return popular;
    }

    public final void setIsPopular(boolean popular) {
        this.popular = popular;
    }

    public final int getPosition() {
        return sortIndex;
    }

    public final void setPosition(int position) {
        this.sortIndex = position;
    }

    /** The search criteria the country suggests, with the capital's and the regions' variants. */
    public final TourCriteria getDefaultCriteria() {
        return searchCriteria;
    }

    public final void setCapitalTourCriteria(TourCriteria criteria) {
        this.departureCriteria = criteria;
    }

    public final void setRegionTourCriteria(TourCriteria criteria) {
        this.returnCriteria = criteria;
    }

    /**
     * Picks the criteria the country suggests for a departure city: the capital's (Moscow, id 2)
     * or the regions', the other one when the reply had only one.
     */
    public final void setCurrentTourCriteria(City city) {
        // With a city whose id is 7 and no regions' criteria, the capital's criteria are used
        // instead. If both are null, searchCriteria becomes null.
        boolean capital = city == null || city.id == 2;
        TourCriteria first = capital ? departureCriteria : returnCriteria;
        this.searchCriteria = first != null ? first : (capital ? returnCriteria : departureCriteria);
    }

    // ---- What the railway tour page reads of the searched country: its notes (cities holds them, see
    // CountryNote) and the days a visa takes to get, which the page widens by its margin. ----

    public int visaDays;

    /**
     * Returns the same list object as getCities.
     */
    public final ArrayList getInfoItems() {
        return cities;
    }
}
