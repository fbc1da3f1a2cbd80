/*
 * Gathers the values read for a TourCriteria in two parts: the main fields, held one per letter,
 * and a trailing group of filter fields that readFilterFields parses straight into a separate
 * TourCriteria. build() creates a new TourCriteria, copies the letter fields into it and takes the
 * seven filter values from that helper object. readFilterFields must run before build(), because
 * build() copies whatever the helper holds at that moment.
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of TourCriteria in the order ParcelableCreator reads them from a parcel (kind 27).
 * build() hands each value to the TourCriteria field that writeToParcel wrote at that position.
 */
final class TourCriteriaParcel {
    /** Holds the filter fields that follow the others in the parcel. */
    private final TourCriteria filters = new TourCriteria(0);

    /**
     * Declared first but assigned to sortMode near the end of build(). Likewise Q goes to
     * mealType, so declaration order is not assignment order.
     */
    DeliveryMode M;
    City a;
    Country b;
    ArrayList countries;
    Hotel d;
    int e;
    int f;
    int g;
    Date h;
    Date i;
    Date j;
    boolean k;
    int l;
    int Q;
    int m;
    ArrayList n;
    ArrayList o;
    int p;
    ArrayList q;
    ArrayList r;
    ArrayList s;
    double t;
    int u;
    int v;
    boolean w;
    boolean x;
    boolean y;
    boolean z;
    boolean A;
    boolean B;
    boolean C;
    int D;
    int E;
    ArrayList F;
    ArrayList G;
    boolean H;
    FlightsCriteria I;
    boolean J;
    boolean K;
    int L;
    boolean N;
    boolean P;
    boolean O;

    /**
     * Hands the parsing of the trailing filter fields to TourCriteria's own reader. Only the
     * helper object is filled; the letter fields here are left untouched.
     */
    void readFilterFields(android.os.Parcel parcel) {
        filters.readFilterFields(parcel);
    }

    /**
     * Each call returns a new object. Its list fields, such as countries and n, are shared by
     * reference with this holder.
     */
    TourCriteria build() {
        TourCriteria tourCriteria = new TourCriteria(0);
        tourCriteria.city = a;
        tourCriteria.country = b;
        tourCriteria.countries = countries;
        tourCriteria.hotel = d;
        tourCriteria.adults = e;
        tourCriteria.children = f;
        tourCriteria.infants = g;
        tourCriteria.dateFrom = h;
        tourCriteria.dateTo = i;
        tourCriteria.createdDate = j;
        tourCriteria.priceChanged = k;
        tourCriteria.minNights = l;
        tourCriteria.mealType = Q;
        tourCriteria.maxNights = m;
        tourCriteria.hotels = n;
        tourCriteria.cities = o;
        tourCriteria.stars = p;
        tourCriteria.departureCities = q;
        tourCriteria.regions = r;
        tourCriteria.mealTypes = s;
        tourCriteria.budget = t;
        tourCriteria.maxPrice = u;
        tourCriteria.minPrice = v;
        tourCriteria.isOneWay = w;
        tourCriteria.isRefundable = x;
        tourCriteria.isBreakfast = y;
        tourCriteria.isAllInclusive = z;
        tourCriteria.includeHotels = A;
        tourCriteria.includeFlights = B;
        tourCriteria.includeTransfers = C;
        tourCriteria.nightsMin = D;
        tourCriteria.nightsMax = E;
        tourCriteria.passengerTypes = F;
        tourCriteria.operators = G;
        tourCriteria.talvoBexOnly = H;
        tourCriteria.flightsCriteria = I;
        tourCriteria.onlyAvailable = J;
        tourCriteria.hasVisa = K;
        tourCriteria.sortBy = L;
        tourCriteria.sortMode = M;
        tourCriteria.searchStarted = N;
        tourCriteria.operatorsLoaded = P;
        tourCriteria.showPrices = O;
        // The helper lives as long as this holder, so repeated build() calls copy the same filter
        // values into each new TourCriteria.
        tourCriteria.dateBack = filters.dateBack;
        tourCriteria.rating = filters.rating;
        tourCriteria.checkInDateFlexible = filters.checkInDateFlexible;
        tourCriteria.nearToBeach = filters.nearToBeach;
        tourCriteria.nearToLift = filters.nearToLift;
        tourCriteria.nearToCenter = filters.nearToCenter;
        tourCriteria.hasChildrenAttributes = filters.hasChildrenAttributes;
        return tourCriteria;
    }
}
