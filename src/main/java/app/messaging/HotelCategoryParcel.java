package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of HotelCategory in the order ParcelableCreator reads them from a parcel (kind 5).
 * build() hands each value to the HotelCategory field that writeToParcel wrote at that position.
 */
final class HotelCategoryParcel {
    int a;
    String b;

    HotelCategory build() {
        HotelCategory hotelCategory = new HotelCategory(0);
        hotelCategory.level = a;
        hotelCategory.title = b;
        return hotelCategory;
    }
}
