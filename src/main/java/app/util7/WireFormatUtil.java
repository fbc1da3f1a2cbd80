/*
 * Builds analytics parameter maps from a tour, its hotel, its route and the search criteria, and
 * sends events either to AppMetrica or to the app's tracker as category, action and label hits.
 * The many put and fill methods all end in putTourHotelParams or putCriteriaParams. Those write
 * into a map the caller owns and skip any object that is null, so one map can gather several
 * groups before it is reported. Both groups write "adults" and "kids", so whichever runs last
 * decides those values. The second half hands tagged parcel reads to SafeParcelReader.
 */
package app.util7;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;
import java.util.Map;

import io.appmetrica.analytics.AppMetrica;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * Analytics of the checkout and tour pages: the tour, hotel and criteria parameters of an event,
 * and the reports to AppMetrica and to the app's event tracker.
 */
public final class WireFormatUtil {

    private WireFormatUtil() {
    }

    /**
     * Sends eventName with params to AppMetrica as given; the Activity overload below makes the
     * same report.
     */
    public static void logAnalyticsEvent(android.content.Context context, String eventName, Map params) {
        AppMetrica.reportEvent(eventName, params);
    }

    public static void logEvent(Activity activity, String eventName, Map params) {
        AppMetrica.reportEvent(eventName, params);
    }

    /** A category, action and label event on the app's tracker, e.g. ("Checkout", "tost", text). */
    public static void reportAlert(Activity activity, String category, String action, String label) {
        // If the app's tracker has not been set, the hit is dropped without error.
        if (ZalrorioApplication.tracker != null) {
            ZalrorioApplication.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    /**
     * Goes through reportAlert, so it shares that method's tracker check.
     */
    public static void logEvent(Activity activity, String category, String action, String label) {
        reportAlert(activity, category, action, label);
    }

    /** Reports the payment type the customer switched to, with the amount it stands for. */
    public static void reportPaymentTypeChanged(int paymentType, int amount) {
        // The values are boxed under fixed keys, e.g. type 2 with amount 15000 sends
        // {payment_type=2, payment_amount=15000}.
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_type", paymentType);
        params.put("payment_amount", amount);
        AppMetrica.reportEvent("paymentTypeChanged", params);
    }

    /**
     * Sends the same two values as reportPaymentTypeChanged plus the method string, under its own
     * event name.
     */
    public static void reportPaymentTypeSelected(int paymentType, int amount, String method) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_type", paymentType);
        params.put("payment_amount", amount);
        params.put("payment_method", method);
        AppMetrica.reportEvent("paymentTypeSelected", params);
    }

    /** Puts the hotel's id, name and category and the tour's travellers and price. */
    public static void putTourHotelParams(Map map, Tour tour, Hotel hotel) {
        // A null hotel or tour just leaves its keys out, and put replaces any value already stored
        // under the same key.
        if (hotel != null) {
            map.put("hotel_id", hotel.hotelId);
            map.put("hotel_name", hotel.name);
            map.put("hotel_category", hotel.categoryId);
            // The resort is nested and may be absent; without this check, reading its name would
            // throw.
            if (hotel.resort != null) {
                map.put("resort_name", hotel.resort.resortName);
            }
        }
        if (tour != null) {
            map.put("tour_id", tour.code);
            map.put("adults", tour.adultCount);
            // Children and infants are merged into one count, e.g. 1 child and 2 infants give kids
            // = 3.
            map.put("kids", tour.childCount + tour.infantCount);
            map.put("product_price", tour.totalPrice);
        }
    }

    /** A new event's parameters for the tour's chosen route: its key and whether it flies direct. */
    public static Map<String, Object> buildRouteParams(Tour tour, Route route) {
        // Each call makes a new map, so every caller gets its own; a null route gives it back
        // empty.
        Map<String, Object> map = new HashMap<>();
        if (route != null) {
            map.put("route_key", route.routeKey);
            map.put("is_direct", route.isDirect);
        }
        return map;
    }

    /**
     * Like the put and fill variants below, this hands its arguments to putTourHotelParams and
     * fills the same keys.
     */
    public static void putTourParams(Map map, Tour tour, Hotel hotel) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void putHotelSearchParams(Map map, Tour tour, Hotel hotel, int kind) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void fillTourParams(Map map, Tour tour, Hotel hotel) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void fillTourParamsFor(Map map, Tour tour, Hotel hotel, int kind) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void fillCompleteParams(Map map, Tour tour, Hotel hotel) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void putAppsFlyerTourParams(Map map, Tour tour, Hotel hotel, int kind) {
        putTourHotelParams(map, tour, hotel);
    }

    public static void putFlightParams(Map map, Tour tour, Hotel hotel) {
        putTourHotelParams(map, tour, hotel);
    }

    /** Puts the searched travellers and nights; the map is returned for the caller to go on with. */
    public static Map<String, Object> putCriteriaParams(Map<String, Object> map, TourCriteria criteria) {
        // With null criteria, the map is returned untouched.
        if (criteria != null) {
            map.put("adults", criteria.adults);
            // E.g. 2 children and 1 infant give kids = 3. If putTourHotelParams ran first on the
            // same map, these values replace its adults and kids.
            map.put("kids", criteria.children + criteria.infants);
            // The searched nights range, e.g. 7 to 10, becomes nights_from = 7 and nights_to = 10.
            map.put("nights_from", criteria.minNights);
            map.put("nights_to", criteria.maxNights);
            // The country id is added only when the criteria hold a country.
            if (criteria.country != null) {
                map.put("country_id", criteria.country.countryId);
            }
        }
        return map;
    }

    /**
     * The generic type returns the caller's own map type, e.g. a HashMap, so further calls can be
     * chained on it.
     */
    public static <M extends Map<String, Object>> M fillCriteriaParams(M map, TourCriteria criteria) {
        putCriteriaParams(map, criteria);
        return map;
    }

    public static <M extends Map<String, Object>> M fillCriteriaParamsFor(M map, TourCriteria criteria, int kind) {
        putCriteriaParams(map, criteria);
        return map;
    }

    /**
     * Returns the very map object it was given.
     */
    public static Map<String, Object> putAppsFlyerCriteriaParams(Map<String, Object> map, TourCriteria criteria, int kind) {
        return putCriteriaParams(map, criteria);
    }

    /*
     * The tagged parcel layout of the Google sign-in and app-set values (ParcelCreatorByType's
     * kinds 0 to 12), handed on to play-services' SafeParcelReader: an object header that gives
     * the end position, then fields that each start with an int header.
     */

    public static int readObjectHeader(android.os.Parcel parcel) {
        // Must be the first read: it consumes the object header and returns the end position that
        // validateParcelEnd later checks.
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    }

    /**
     * Call after all fields are read; it fails when the parcel's position does not match end.
     */
    public static void validateParcelEnd(int end, android.os.Parcel parcel) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    }

    /**
     * Moves past a field whose id is not handled, using the size carried in its header.
     */
    public static void skipField(int header, android.os.Parcel parcel) {
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
    }

    /**
     * Each field read takes the header read just before it, which gives the field's size.
     */
    public static String readString(int header, android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createString(parcel, header);
    }

    public static int readInt(int header, android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, header);
    }

    public static long readLong(int header, android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readLong(parcel, header);
    }

    public static boolean readBoolean(int header, android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readBoolean(parcel, header);
    }

    public static android.os.Bundle readBundle(int header, android.os.Parcel parcel) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createBundle(parcel, header);
    }

    /**
     * The creator builds the nested object from the field's bytes.
     */
    public static <T extends android.os.Parcelable> T readParcelable(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /**
     * Builds each element of the list with the creator.
     */
    public static <T> java.util.ArrayList<T> readTypedList(android.os.Parcel parcel, int header, android.os.Parcelable.Creator<T> creator) {
        return com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, header, creator);
    }
}
