/*
 * Holds a resort with its id, name, code, country and popularity flags, plus a selected flag the
 * screens set while the user picks resorts. Identity rests on resortId alone, and the getters and
 * setters below the comment are second names for the same fields.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class Resort implements Parcelable, ResponseObject {

    public static final Parcelable.Creator<Resort> CREATOR = new ParcelableCreator(19);

    public String resortName;
    public String code;

    public Country country;

    public long resortId;

    public boolean isPopular;
    public boolean isFeatured;

    public Resort() {

    }

    public final long getResortId() {
        return resortId;
    }

    public final String getResortName() {
        return resortName;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setResortId(long resortId) {
        this.resortId = resortId;
    }

    public final void setResortName(String resortName) {
        this.resortName = resortName;
    }

    public final void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Sets only the id and name; the flags stay false, and country and code stay null.
     */
    public Resort(long id, String name) {
        this.resortId = id;
        this.resortName = name;
    }

    @Override
    public final boolean equals(final Object obj) {
        // instanceof also rejects null, and only resortId is compared, so resorts with the same id
        // but different names are equal, and two resorts never given an id both hold 0 and match.
        if (!(obj instanceof Resort)) return false;
        final Resort another = (Resort) obj;
        return this.resortId == another.resortId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // selected is not among the written fields, so it does not travel through a Parcel.
        parcel.writeLong(resortId);
        parcel.writeString(resortName);
        parcel.writeByte((byte) (isPopular ? 1 : 0));
        parcel.writeByte((byte) (isFeatured ? 1 : 0));
        parcel.writeParcelable(country, i);
        parcel.writeString(code);
    }

    /**
     * Sets nothing; every field keeps its Java default.
     */
    public Resort(int i) {
    }

    // The names the search and lead-form screens use for the fields above.

    public boolean selected;

    public final long getId() {
        return resortId;
    }

    /**
     * setId and setName overwrite resortId and resortName, the same fields that setResortId and
     * setResortName write.
     */
    public final void setId(long id) {
        this.resortId = id;
    }

    public final String getName() {
        return resortName;
    }

    public final void setName(String name) {
        this.resortName = name;
    }

    public final Country getCountry() {
        return country;
    }

    public final boolean isPopular() {
        return isPopular;
    }

    public final void setIsPopular(boolean popular) {
        this.isPopular = popular;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final void setIsSelected(boolean selected) {
        this.selected = selected;
    }
}
