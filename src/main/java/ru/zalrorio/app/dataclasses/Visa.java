package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * The visa terms of a country: whether a visa is required, the prices per adult, child and infant
 * (and for a child or infant entered in a parent's passport) in the visa's currency, and the rate
 * that turns them into roubles.
 */
public class Visa implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<Visa> CREATOR = new Parcelable.Creator<Visa>() {
        @Override
        public Visa createFromParcel(Parcel in) {
            Visa visa = new Visa();
            visa.required = in.readByte() != 0;
            visa.rate = in.readDouble();
            visa.adultPrice = in.readDouble();
            visa.childPrice = in.readDouble();
            visa.infantPrice = in.readDouble();
            visa.inscribedChildPrice = in.readDouble();
            visa.inscribedInfantPrice = in.readDouble();
            visa.showFee = in.readByte() != 0;
            visa.hasProcessingTime = in.readByte() != 0;
            visa.description = in.readString();
            visa.processingDays = in.readInt();
            return visa;
        }

        @Override
        public Visa[] newArray(int size) {
            return new Visa[size];
        }
    };

    public boolean required;
    /** Roubles per unit of the visa prices' currency. */
    public double rate;
    public double adultPrice;
    public double childPrice;
    public double infantPrice;
    public double inscribedChildPrice;
    public double inscribedInfantPrice;
    public boolean showFee;
    public boolean hasProcessingTime;
    /** The days a visa takes to be issued (getVisaInfo's days). */
    public int processingDays;
    public String description;

    public Visa() {
    }

    /** Whether the visa is required (the same value as {@link #required}). */
    public boolean getNeeded() {
        return required;
    }

    /** Whether children need the visa too; the terms do not tell them apart from adults. */
    public boolean getRequiredForChildren() {
        return required;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (required ? 1 : 0));
        parcel.writeDouble(rate);
        parcel.writeDouble(adultPrice);
        parcel.writeDouble(childPrice);
        parcel.writeDouble(infantPrice);
        parcel.writeDouble(inscribedChildPrice);
        parcel.writeDouble(inscribedInfantPrice);
        parcel.writeByte((byte) (showFee ? 1 : 0));
        parcel.writeByte((byte) (hasProcessingTime ? 1 : 0));
        parcel.writeString(description);
        parcel.writeInt(processingDays);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
