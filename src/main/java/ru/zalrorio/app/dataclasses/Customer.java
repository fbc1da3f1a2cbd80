package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * The buyer of an order: name and phone.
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
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
