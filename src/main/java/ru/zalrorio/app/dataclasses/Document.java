/*
 * Holds a travel document's number, expiry date, issuer and holder names, and can be passed in a
 * Parcel. equals compares only the number, ignoring case. writeToParcel writes the number, the
 * expiry as milliseconds (or -1 when it is null), the issuer, then the given and family names.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Document implements ResponseObject, Parcelable {
    public static final Parcelable.Creator<Document> CREATOR = new ParcelCreatorByType(26);
    public Date expiryDate;
    public String number;
    public String familyName;
    public String givenName;
    public String issuer;


    public final void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public final void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public final void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public final void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Document)) {
            return false;
        }
        // A document without a number is equal to nothing, not even to itself.
        if (((Document) obj).number == null || this.number == null) {
            return false;
        }
        // Numbers are compared ignoring case, so "ab123" equals "AB123".
        return this.number.equalsIgnoreCase(((Document) obj).number);
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.number);
        Date date = this.expiryDate;
        // A null expiry date is written as -1.
        parcel.writeLong(date != null ? date.getTime() : -1L);
        parcel.writeString(this.issuer);
        parcel.writeString(this.givenName);
        parcel.writeString(this.familyName);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Document() {
    }

    public Document(int i) {
    }
}
