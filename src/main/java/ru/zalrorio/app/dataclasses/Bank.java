/*
 * Holds a bank's name, code and title so they can be passed in a Parcel. writeToParcel writes
 * name, code, then title, and CREATOR must read them in that order.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class Bank implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Bank> CREATOR = new ParcelCreatorByType(16);
    public String bankCode;
    public String bankName;
    public String bankTitle;


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The name goes first, ahead of the code, which is not the order the fields are declared
        // in.
        parcel.writeString(this.bankName);
        parcel.writeString(this.bankCode);
        parcel.writeString(this.bankTitle);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Bank() {
    }

    public Bank(int i) {
    }
}
