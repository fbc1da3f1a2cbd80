/*
 * Carries one invoice between screens as a Parcelable. writeToParcel writes the int id, then uuid,
 * then invoiceId, and CREATOR reads them back in that same order into a new Invoice.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * An invoice the server made for paying an order: its id, uuid and invoice number. Screens hand
 * it on under "INVOICE".
 */
public class Invoice implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Invoice> CREATOR = new Parcelable.Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            Invoice invoice = new Invoice();
            invoice.id = in.readInt();
            invoice.uuid = in.readString();
            // uuid and invoiceId are both strings, so swapping their order in only one of the two
            // methods would not fail. It would just exchange the two values.
            invoice.invoiceId = in.readString();
            return invoice;
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    /**
     * Three separate identifiers of one invoice; the class neither ties them to each other nor
     * checks any of them.
     */
    public int id;
    public String uuid;
    public String invoiceId;

    public Invoice() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(uuid);
        parcel.writeString(invoiceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
