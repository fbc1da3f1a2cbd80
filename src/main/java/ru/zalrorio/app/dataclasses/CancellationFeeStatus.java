/*
 * Holds a booking's cancellation fee: its status, amount, penalty days and penalty percent.
 * getState and getAmount are further names for feeStatus and feeValue. writeToParcel writes those
 * four ints, in that order, and CREATOR must read them in the same order. mode is not written to
 * the parcel.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class CancellationFeeStatus implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<CancellationFeeStatus> CREATOR = new ParcelCreatorByType(18);
    public int feeStatus;
    public int feeValue;
    public int penaltyDays;
    public int penaltyPercent;
    /** How the fee is worked out: 0 by the operator itself, 1 on request. */
    public int mode;

    /** The state of the fee (feeStatus): 0 none, 3 worked out (amount). */
    public final int getState() {
        return feeStatus;
    }

    /** The fee in roubles (feeValue). */
    public final int getAmount() {
        return feeValue;
    }


    public final void setFeeValue(int feeValue) {
        this.feeValue = feeValue;
    }

    public final void setPenaltyPercent(int penaltyPercent) {
        this.penaltyPercent = penaltyPercent;
    }

    public final void setFeeStatus(int feeStatus) {
        this.feeStatus = feeStatus;
    }

    public final void setPenaltyDays(int penaltyDays) {
        this.penaltyDays = penaltyDays;
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in this order: feeStatus, feeValue, penaltyDays, penaltyPercent.
        parcel.writeInt(this.feeStatus);
        parcel.writeInt(this.feeValue);
        parcel.writeInt(this.penaltyDays);
        parcel.writeInt(this.penaltyPercent);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public CancellationFeeStatus() {
    }

    public CancellationFeeStatus(int i) {
    }
}
