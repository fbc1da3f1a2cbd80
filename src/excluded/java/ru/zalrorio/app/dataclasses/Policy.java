package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import java.util.Date;

public class Policy implements Parcelable {

    public static final Parcelable.Creator<Policy> CREATOR = new ParcelableCreator(15);

    public Date validUntil;

    public int policyType;

    public boolean active;

    public Policy() {

    }

    public final void setPolicyType(int policyType) {
        this.policyType = policyType;
    }

    public final void setValidUntil(Date validUntil) {
        this.validUntil = validUntil;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Policy policy = (Policy) o;
        return policyType == policy.policyType && active == policy.active &&
                validUntil != null && policy.validUntil != null &&
                validUntil.getTime() == policy.validUntil.getTime();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(validUntil, policyType, active);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // A missing date is written as 0, so a reader cannot tell it apart from the epoch.
        parcel.writeLong(validUntil == null ? 0 : validUntil.getTime());
        parcel.writeInt(policyType);
        parcel.writeByte((byte) (active ? 1 : 0));
    }

    public Policy(int i) {
    }
}
