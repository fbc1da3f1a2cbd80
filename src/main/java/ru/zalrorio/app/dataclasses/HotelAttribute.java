/*
 * Holds one titled group of hotel facts and carries it between screens as a Parcelable. It writes
 * id, name and the string list, then reads them back in that order.
 */
package ru.zalrorio.app.dataclasses;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.base.ResponseObject;

/**
 * A group of hotel facts ("Отель не принимает одиноких мужчин", beach, rooms ...): its id, name and
 * the items listed under it.
 */
public class HotelAttribute implements Parcelable, ResponseObject {
    public static final Parcelable.Creator<HotelAttribute> CREATOR = new Parcelable.Creator<HotelAttribute>() {
        @Override
        public HotelAttribute createFromParcel(Parcel in) {
            HotelAttribute attribute = new HotelAttribute();
            attribute.id = in.readInt();
            attribute.name = in.readString();
            // Parcel writes a null list as a marker and createStringArrayList turns it back into
            // null. So a null set through setAttributes stays null rather than becoming an empty
            // list.
            attribute.attributes = in.createStringArrayList();
            return attribute;
        }

        @Override
        public HotelAttribute[] newArray(int size) {
            return new HotelAttribute[size];
        }
    };

    public int id;
    public String name;
    /**
     * Starts empty, so a new object can be filled through getAttributes().add(...) without a null
     * check. setAttributes can still replace the list with null.
     */
    public ArrayList<String> attributes = new ArrayList<>();

    public HotelAttribute() {
    }

    public HotelAttribute(int i) {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(ArrayList<String> attributes) {
        this.attributes = attributes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeStringList(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
