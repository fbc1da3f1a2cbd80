/*
 * Describes a hotel room offer and passes it between components through a Parcel: its name,
 * category, description, meal plan, capacity, child limit, options, the source it came from and a
 * comment. Two rooms are equal either by room type id for one source, or by name and capacity.
 */
package ru.zalrorio.app.dataclasses;

import app.messaging.ParcelableCreator;

import app.base.ResponseObject;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class Room implements ResponseObject, Parcelable {

    public static final Parcelable.Creator<Room> CREATOR = new ParcelableCreator(21);

    public String category;
    public String description;
    public String roomName;
    public String mealPlan;

    public String source;
    public String comment;

    public int roomTypeId;
    public int maxChildren;
    public int capacity;

    public ArrayList<String> options;

    public Room() {

    }

    public final String getRoomName() {
        // A null name is replaced by "" and kept, so later reads of the field also see "".
        if (roomName == null) roomName = "";
        return roomName;
    }

    public final ArrayList<String> getOptions() {
        if (options == null) options = new ArrayList<>();
        return options;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof Room)) return false;
        final Room room = (Room) o;

        // Two rooms with the same positive roomTypeId are equal only when this room's source is
        // "zalrorio", ignoring case. The other room's source is not checked.
        if (room.roomTypeId > 0 && room.roomTypeId == roomTypeId &&
                source.equalsIgnoreCase("zalrorio")) {
            return true;
        }

        // Otherwise both names must be non-empty and match ignoring case, and the capacities must
        // agree: "Deluxe" and "DELUXE" for 2 guests are equal, but not if one side holds 3 guests.
        return !TextUtils.isEmpty(roomName) && !TextUtils.isEmpty(room.getRoomName()) &&
                room.getRoomName().equalsIgnoreCase(roomName) && room.capacity == capacity;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(category);
        parcel.writeInt(roomTypeId);
        parcel.writeString(description);
        parcel.writeInt(capacity);
        parcel.writeInt(maxChildren);
        parcel.writeString(roomName);
        parcel.writeString(mealPlan);
        parcel.writeStringList(options);
        parcel.writeString(source);
        parcel.writeString(comment);
    }

    /**
     * Sets nothing; every field keeps its Java default.
     */
    public Room(int i) {
    }
}
