/*
 * Collects Hotel values from a parcel in two parts: the letter fields, which the reader fills, and
 * the search fields, which readSearchFields parses into a private scratch Hotel. build() then
 * makes a new Hotel(0), copies the letter fields onto it and takes the search fields from the
 * scratch object, so readSearchFields has to run before build.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Hotel in the order ParcelableCreator reads them from a parcel (kind 3).
 * build() hands each value to the Hotel field that writeToParcel wrote at that position.
 */
final class HotelParcel {
    /** Holds the search fields that follow the others in the parcel. */
    private final Hotel search = new Hotel(0);

    int a;
    String b;
    int c;
    int d;
    int e;
    int f;
    int g;
    boolean h;
    double i;
    String j;
    ArrayList k;
    boolean l;
    boolean m;
    String n;
    ArrayList o;
    ArrayList p;
    double q;
    double r;
    ArrayList s;
    Country u;
    Resort v;
    String w;
    int x;
    int y;
    boolean z;
    String A;
    ArrayList B;
    int C;
    int D;
    int E;
    boolean F;
    boolean G;
    int H;
    int I;
    String J;
    ArrayList K;
    /**
     * M and L are not in letter order: build sends M to ratingCode and L to score.
     */
    int M;
    int L;
    FsaRegistry N;

    /**
     * This hands the parcel to Hotel's own readSearchFields on the scratch object; nothing reaches
     * a result until build runs.
     */
    void readSearchFields(android.os.Parcel parcel) {
        search.readSearchFields(parcel);
    }

    /**
     * List fields such as k and o are assigned by reference, not copied.
     */
    Hotel build() {
        Hotel hotel = new Hotel(0);
        hotel.hotelId = a;
        hotel.name = b;
        hotel.categoryId = c;
        hotel.nightCount = d;
        hotel.roomCount = e;
        hotel.childCount = f;
        hotel.rating = g;
        hotel.favorite = h;
        hotel.price = i;
        hotel.photoUrl = j;
        hotel.photos = k;
        hotel.bookable = l;
        hotel.refundable = m;
        hotel.summary = n;
        hotel.optionIds = o;
        hotel.facilities = p;
        hotel.latitude = q;
        hotel.longitude = r;
        hotel.tours = s;
        hotel.country = u;
        hotel.resort = v;
        hotel.city = w;
        hotel.minStay = x;
        hotel.maxStay = y;
        hotel.breakfast = z;
        hotel.code = A;
        hotel.rooms = B;
        hotel.minPersons = C;
        hotel.maxPersons = D;
        hotel.infantCount = E;
        hotel.wifi = F;
        hotel.parking = G;
        hotel.sortIndex = H;
        hotel.displayOrder = I;
        hotel.region = J;
        hotel.descriptions = K;
        hotel.ratingCode = M;
        hotel.score = L;
        hotel.registry = N;
        // If readSearchFields was never called, these copies carry whatever a new Hotel(0) holds.
        // Every build copies from the same scratch object, so repeated calls give hotels with the
        // same search values.
        hotel.popular = search.popular;
        hotel.reviewsQty = search.reviewsQty;
        hotel.reviewRating = search.reviewRating;
        hotel.distanceBeach = search.distanceBeach;
        hotel.distanceMaxBeach = search.distanceMaxBeach;
        hotel.lift = search.lift;
        hotel.distanceAirport = search.distanceAirport;
        hotel.distanceCenter = search.distanceCenter;
        hotel.hasChildrenAttributes = search.hasChildrenAttributes;
        hotel.nearToBeach = search.nearToBeach;
        hotel.url = search.url;
        hotel.clientUrl = search.clientUrl;
        hotel.placement = search.placement;
        hotel.solmeriaId = search.solmeriaId;
        hotel.reviewSource = search.reviewSource;
        hotel.ordersNumber = search.ordersNumber;
        hotel.beachLine = search.beachLine;
        return hotel;
    }
}
