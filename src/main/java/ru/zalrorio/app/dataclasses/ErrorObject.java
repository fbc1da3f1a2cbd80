package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import app.base.ResponseObject;

/**
 * A reply the server refused: its message and error code (e.g. "coupon_expired_or_used").
 * {@link #recoverable} is true when the screen may go on after showing the message; {@link #fatal}
 * when the booking can not go on; {@link #processing} when the order is being processed and can not
 * be paid now; {@link #handled} once a screen has dealt with it.
 */
public class ErrorObject implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<ErrorObject> CREATOR = new Parcelable.Creator<ErrorObject>() {
        @Override
        public ErrorObject createFromParcel(Parcel in) {
            ErrorObject error = new ErrorObject();
            error.errorCode = in.readString();
            error.message = in.readString();
            error.recoverable = in.readByte() != 0;
            error.fatal = in.readByte() != 0;
            error.processing = in.readByte() != 0;
            error.handled = in.readByte() != 0;
            return error;
        }

        @Override
        public ErrorObject[] newArray(int size) {
            return new ErrorObject[size];
        }
    };
    public String errorCode;
    public String message;
    public boolean recoverable;
    public boolean fatal;
    public boolean processing;
    public boolean handled;

    public ErrorObject() {
    }

    public ErrorObject(int i) {
    }

    public ErrorObject(String message, String errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public boolean isProcessing() {
        return processing;
    }

    public String getCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.errorCode);
        parcel.writeString(this.message);
        parcel.writeByte((byte) (this.recoverable ? 1 : 0));
        parcel.writeByte((byte) (this.fatal ? 1 : 0));
        parcel.writeByte((byte) (this.processing ? 1 : 0));
        parcel.writeByte((byte) (this.handled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
