/*
 * Holds a traveller's passport details: name parts, birthday, nationality, passport number and two
 * passport dates as strings, plus one int field. It can be written to a Parcel and rebuilt from
 * one through CREATOR.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

public class PassportData implements Parcelable{

    private String mFirstName;
    private String mLastName;
    private String mMiddleName;
    /**
     * Kept as free text; no date format is parsed or checked here.
     */
    private String mBirsday;
    /**
     * Stored as an int and parcelled with writeInt, unlike the string fields around it.
     */
    private int mMail;
    private String mNationality;
    private String mPassportNumber;
    /**
     * Both passport dates are also stored as unparsed strings.
     */
    private String mPassportValidDate;
    private String mPassportDate;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getMiddleName() {
        return mMiddleName;
    }

    public void setMiddleName(String middleName) {
        mMiddleName = middleName;
    }

    public int getMail() {
        return mMail;
    }

    public void setMail(int mail) {
        mMail = mail;
    }

    public String getBirsday() {
        return mBirsday;
    }

    public void setBirsday(String birsday) {
        mBirsday = birsday;
    }

    public String getNationality() {
        return mNationality;
    }

    public void setNationality(String nationality) {
        mNationality = nationality;
    }

    public String getPassportNumber() {
        return mPassportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        mPassportNumber = passportNumber;
    }

    public String getPassportValidDate() {
        return mPassportValidDate;
    }

    public void setPassportValidDate(String passportValidDate) {
        mPassportValidDate = passportValidDate;
    }

    public String getPassportDate() {
        return mPassportDate;
    }

    public void setPassportDate(String passportDate) {
        mPassportDate = passportDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * mMail is written between the name fields and mBirsday, not in declaration order. What must
     * stay in sync is this order and the one the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mFirstName);
        dest.writeString(this.mLastName);
        dest.writeString(this.mMiddleName);
        dest.writeInt(this.mMail);
        dest.writeString(this.mBirsday);
        dest.writeString(this.mNationality);
        dest.writeString(this.mPassportNumber);
        dest.writeString(this.mPassportValidDate);
        dest.writeString(this.mPassportDate);
    }

    /**
     * Leaves every string null and mMail at 0.
     */
    public PassportData() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, with mMail fourth.
     */
    protected PassportData(Parcel in) {
        this.mFirstName = in.readString();
        this.mLastName = in.readString();
        this.mMiddleName = in.readString();
        this.mMail = in.readInt();
        this.mBirsday = in.readString();
        this.mNationality = in.readString();
        this.mPassportNumber = in.readString();
        this.mPassportValidDate = in.readString();
        this.mPassportDate = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild PassportData objects and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<PassportData> CREATOR = new Parcelable.Creator<PassportData>() {
        @Override
        public PassportData createFromParcel(Parcel source) {
            return new PassportData(source);
        }

        @Override
        public PassportData[] newArray(int size) {
            return new PassportData[size];
        }
    };
}
