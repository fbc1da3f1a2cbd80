package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of HotelAttribute in the order ParcelableCreator reads them from a parcel (kind 4).
 * build() hands each value to the HotelAttribute field that writeToParcel wrote at that position.
 */
final class HotelAttributeParcel {
    int a;
    String b;
    ArrayList c;

    HotelAttribute build() {
        HotelAttribute hotelAttribute = new HotelAttribute(0);
        hotelAttribute.id = a;
        hotelAttribute.name = b;
        hotelAttribute.attributes = c;
        return hotelAttribute;
    }
}
