/*
 * Holds the HTML of one legal page and carries it between screens as a Parcelable that writes and
 * reads only that one string.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A legal page (offer, terms) as HTML.
 */
public class Ofert implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Ofert> CREATOR = new Parcelable.Creator<Ofert>() {
        @Override
        public Ofert createFromParcel(Parcel in) {
            Ofert ofert = new Ofert();
            ofert.html = in.readString();
            return ofert;
        }

        @Override
        public Ofert[] newArray(int size) {
            return new Ofert[size];
        }
    };

    /**
     * Stored exactly as given: this class never parses or checks it, and a null value comes back
     * as null after a parcel round trip.
     */
    public String html;

    public Ofert() {
    }

    public Ofert(int i) {
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(html);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
