/*
 * Keeps the buyer's details as six public strings and passes them between screens as a Parcelable.
 * CREATOR reads firstName, lastName, middleName, phone, passportSeries and passportNumber in the
 * exact order writeToParcel writes them. Since all six are strings, a change of order in only one
 * method would not fail; it would silently put values into the wrong fields.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * The buyer of an order: name, phone and passport (series and number).
 */
public class Customer implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            Customer customer = new Customer();
            customer.firstName = in.readString();
            customer.lastName = in.readString();
            customer.middleName = in.readString();
            customer.phone = in.readString();
            customer.passportSeries = in.readString();
            customer.passportNumber = in.readString();
            return customer;
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };
    public String firstName;
    public String lastName;
    public String middleName;
    public String phone;
    /**
     * Series and number are kept apart as strings, so leading zeros survive and no format is
     * checked.
     */
    public String passportSeries;
    public String passportNumber;

    public Customer() {
    }

    public Customer(int i) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.middleName);
        parcel.writeString(this.phone);
        parcel.writeString(this.passportSeries);
        parcel.writeString(this.passportNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
