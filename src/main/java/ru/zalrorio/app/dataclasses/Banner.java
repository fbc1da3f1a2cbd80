/*
 * Holds a banner: its title, text, image and target addresses, position, sort order and
 * visibility. The setters fill it, and it can be passed in a Parcel. CREATOR must read the seven
 * values in exactly the order writeToParcel writes them, strings and ints mixed.
 */
package ru.zalrorio.app.dataclasses;

import lorrirex.ParcelCreatorByType;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements ResponseObject, Parcelable {
    public static final Parcelable.Creator<Banner> CREATOR = new ParcelCreatorByType(17);
    public String imageUrl;
    public int position;
    public int sortOrder;
    public String targetUrl;
    public String text;
    public String title;
    public boolean visible;


    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public final void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes in this order: title, imageUrl, targetUrl, position, sortOrder, text, visible.
        parcel.writeString(this.title);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.targetUrl);
        parcel.writeInt(this.position);
        parcel.writeInt(this.sortOrder);
        parcel.writeString(this.text);
        // visible is written as one byte: 1 for true, 0 for false.
        parcel.writeByte(this.visible ? (byte) 1 : (byte) 0);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public Banner() {
    }

    public Banner(int i) {
    }
}
