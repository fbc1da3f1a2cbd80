/*
 * Holds app settings: enabled and debug flags, a version number and an optional ForceUpdate. They
 * can be passed in a Parcel. writeToParcel writes the two flags as bytes, then the version, then
 * the ForceUpdate as a nested parcelable, and CREATOR must read them in that order.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class Config implements ResponseObject, Parcelable {
    public static final Parcelable.Creator<Config> CREATOR = new ParcelCreatorByType(21);
    public boolean debugMode;
    public boolean enabled;
    public ForceUpdate forceUpdate;
    public int version;


    public final void setForceUpdate(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // enabled is written before debugMode, each as 1 or 0.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.debugMode ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.version);
        // writeParcelable also accepts a null forceUpdate, and records it as null.
        parcel.writeParcelable(this.forceUpdate, flags);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Config() {
    }

    public Config(int i) {
    }
}
