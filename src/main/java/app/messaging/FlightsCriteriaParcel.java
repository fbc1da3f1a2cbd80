/*
 * Collects FlightsCriteria values read from a parcel into plain fields, then build() sets them on
 * a new FlightsCriteria(0) in one pass; any field left unset reaches the result as a Java default
 * (0, false or null).
 */
package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of FlightsCriteria in the order ParcelableCreator reads them from a parcel (kind 0).
 * build() hands each value to the FlightsCriteria field that writeToParcel wrote at that position.
 */
final class FlightsCriteriaParcel {
    /**
     * Although d and u are declared first, build sends d to adults and u to scope, because it
     * matches each field by name and not by declaration order.
     */
    int d;
    DeliveryMode u;
    boolean a;
    boolean b;
    boolean c;
    boolean e;
    boolean f;
    ArrayList g;
    ArrayList h;
    ArrayList i;
    ArrayList j;
    ArrayList k;
    ArrayList l;
    ArrayList m;
    ArrayList n;
    ArrayList o;
    ArrayList p;
    int q;
    boolean r;
    boolean t;

    /**
     * The lists are assigned by reference, so two calls to build give objects that share the same
     * ArrayList instances.
     */
    FlightsCriteria build() {
        FlightsCriteria flightsCriteria = new FlightsCriteria(0);
        flightsCriteria.directOnly = a;
        flightsCriteria.withBaggage = b;
        flightsCriteria.returnFlight = c;
        flightsCriteria.adults = d;
        flightsCriteria.flexibleDates = e;
        flightsCriteria.includeTransfers = f;
        flightsCriteria.airlines = g;
        flightsCriteria.departureAirports = h;
        flightsCriteria.arrivalAirports = i;
        flightsCriteria.departureTimes = j;
        flightsCriteria.arrivalTimes = k;
        flightsCriteria.transfers = l;
        flightsCriteria.cabinClasses = m;
        flightsCriteria.stops = n;
        flightsCriteria.aircrafts = o;
        flightsCriteria.tags = p;
        flightsCriteria.sortMode = q;
        flightsCriteria.roundTrip = r;
        flightsCriteria.scope = u;
        flightsCriteria.nonstop = t;
        return flightsCriteria;
    }
}
