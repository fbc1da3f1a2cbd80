package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of HotelPushCriteria in the order ParcelableCreator reads them from a parcel (kind 6).
 * build() hands each value to the HotelPushCriteria field that writeToParcel wrote at that position.
 */
final class HotelPushCriteriaParcel {
    TourCriteria a;
    Hotel b;

    HotelPushCriteria build() {
        HotelPushCriteria hotelPushCriteria = new HotelPushCriteria(0);
        hotelPushCriteria.tourCriteria = a;
        hotelPushCriteria.hotel = b;
        return hotelPushCriteria;
    }
}
