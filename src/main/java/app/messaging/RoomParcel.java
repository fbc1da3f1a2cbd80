package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Room in the order ParcelableCreator reads them from a parcel (kind 21).
 * build() hands each value to the Room field that writeToParcel wrote at that position.
 */
final class RoomParcel {
    String a;
    int b;
    String c;
    int d;
    int e;
    String f;
    String g;
    ArrayList h;
    String i;
    String j;

    Room build() {
        Room room = new Room(0);
        room.category = a;
        room.roomTypeId = b;
        room.description = c;
        room.capacity = d;
        room.maxChildren = e;
        room.roomName = f;
        room.mealPlan = g;
        room.options = h;
        room.source = i;
        room.comment = j;
        return room;
    }
}
