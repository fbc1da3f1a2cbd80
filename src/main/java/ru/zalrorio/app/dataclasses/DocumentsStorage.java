/*
 * Holds one saved identity document as eight public strings and carries it between screens as a
 * Parcelable. CREATOR reads documentId, documentType, documentNumber, issuer, givenName,
 * familyName, expiryDate and birthDate in the order writeToParcel writes them. Because all eight
 * are strings, a mismatch in order would not throw; it would only shift values into the wrong
 * fields.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A stored identity document of the customer; dates are kept as the server gives them.
 */
public class DocumentsStorage implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<DocumentsStorage> CREATOR = new Parcelable.Creator<DocumentsStorage>() {
        @Override
        public DocumentsStorage createFromParcel(Parcel in) {
            DocumentsStorage storage = new DocumentsStorage();
            storage.documentId = in.readString();
            storage.documentType = in.readString();
            storage.documentNumber = in.readString();
            storage.issuer = in.readString();
            storage.givenName = in.readString();
            storage.familyName = in.readString();
            storage.expiryDate = in.readString();
            storage.birthDate = in.readString();
            return storage;
        }

        @Override
        public DocumentsStorage[] newArray(int size) {
            return new DocumentsStorage[size];
        }
    };
    /**
     * Even the id is a string here, so it is parcelled with writeString rather than writeInt.
     */
    public String documentId;
    public String documentType;
    public String documentNumber;
    public String issuer;
    public String givenName;
    public String familyName;
    /**
     * The dates stay strings, so a parcel round trip returns them unchanged and never parses or
     * checks them. Any date arithmetic must parse them first.
     */
    public String expiryDate;
    public String birthDate;

    public DocumentsStorage() {
    }

    public DocumentsStorage(int i) {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.documentId);
        parcel.writeString(this.documentType);
        parcel.writeString(this.documentNumber);
        parcel.writeString(this.issuer);
        parcel.writeString(this.givenName);
        parcel.writeString(this.familyName);
        parcel.writeString(this.expiryDate);
        parcel.writeString(this.birthDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
