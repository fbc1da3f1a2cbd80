/*
 * Holds one traveller's names, document, contact and seat details as strings and numbers, and
 * writes them to a Parcel in writeToParcel()'s fixed order. The no-argument constructor sets the
 * defaults, and a() returns passportNumber with null turned into an empty string.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class Tourist implements Parcelable, ResponseObject {

    public String lastName;
    public String firstName;
    public String patronymic;
    public String citizenship;
    public String middleNameLatin;
    public String nationality;
    public int gender;
    public String birthDate;
    public int docType;
    public String passportNumber;
    public String passportIssuer;
    public String passportExpiry;
    public String phone;
    public String email;
    public ArrayList visas;
    public String notes;
    public int seatNumber;
    public int relation;
    public boolean isActive;
    public int age;
    public boolean isAdult;
    public int order;
    public static final Parcelable.Creator<Tourist> CREATOR = new ParcelableCreator(29);

    public Tourist() {
        // validation patterns are compiled but not kept
        Pattern.compile("^[А-Яа-я\\ \\-]{1,30}$");
        Pattern.compile("^[A-Za-z\\ \\-]{1,30}$");
        Pattern.compile("^[0-9A-Za-z\\ \\-]{4,30}$");
        Pattern.compile("^[А-Яа-яA-Za-z0-9\\\\ \\\\,\\\\.\\\\-]{1,30}$");
        // Defaults: gender 0, docType 1, seatNumber 1, relation and order -1. The int constructor
        // skips these, leaving every field zero, false or null.
        this.gender = 0;
        this.docType = 1;
        this.seatNumber = 1;
        this.relation = -1;
        this.order = -1;
    }

    public Tourist(int i) {}

    public final String a() {
        return passportNumber == null ? "" : passportNumber;
    }

    @Override public final int describeContents() {
        return 0;
    }

    /**
     * Neither visas nor visaPrice is written. The order differs from the declaration order
     * (passportExpiry comes before passportIssuer, for example), so a reader must follow this
     * method rather than the field list.
     */
    @Override public final void writeToParcel(Parcel out, int flags) {
        out.writeString(lastName);
        out.writeString(firstName);
        out.writeString(patronymic);
        out.writeInt(gender);
        out.writeString(birthDate);
        out.writeString(citizenship);
        out.writeString(passportNumber);
        out.writeString(passportExpiry);
        out.writeString(passportIssuer);
        out.writeString(nationality);
        out.writeString(phone);
        out.writeString(email);
        out.writeInt(docType);
        out.writeInt(seatNumber);
        out.writeString(middleNameLatin);
        out.writeInt(age);
        out.writeByte((byte) (isAdult ? 1 : 0));
        out.writeInt(order);
        out.writeString(notes);
        out.writeInt(relation);
        out.writeByte((byte) (isActive ? 1 : 0));
    }

    /** The birthDate field (the forms keep a foreign passport's number there; the birth date is getPassportNumber()). */
    public final String getBirthDate() {
        return birthDate;
    }

    /** a() under the name the forms call it: the birth date (dd/MM/yyyy), which passportNumber holds. */
    public final String getPassportNumber() {
        // Returns a(), so callers get an empty string instead of null.
        return a();
    }

    /** The visa price for this traveller that the checkout's visa block shows and adds up (0: free). */
    public int visaPrice;
}
