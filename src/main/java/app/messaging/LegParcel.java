package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Leg in the order ParcelableCreator reads them from a parcel (kind 9).
 * build() hands each value to the Leg field that writeToParcel wrote at that position.
 */
final class LegParcel {
    int n;
    String a;
    String b;
    String c;
    String d;
    String e;
    String f;
    String g;
    String h;
    int i;
    String j;
    Airport k;
    Airport l;
    boolean m;
    int o;
    int p;
    int q;
    int r;
    Train s;
    String t;
    ArrayList u;
    int carriageType;
    boolean optional;

    Leg build() {
        Leg leg = new Leg(0);
        leg.legId = a;
        leg.startDate = b;
        leg.endDate = c;
        leg.startTime = d;
        leg.endTime = e;
        leg.flightNumber = f;
        leg.name = g;
        leg.carrierCode = h;
        leg.transportType = i;
        leg.vehicleNumber = j;
        leg.departureAirport = k;
        leg.arrivalAirport = l;
        leg.businessFlag = m;
        leg.tariffIndex = n;
        leg.transferCount = o;
        leg.infantCount = p;
        leg.seatCount = q;
        leg.luggageCount = r;
        leg.train = s;
        leg.comment = t;
        leg.tariffs = u;
        leg.carriageType = carriageType;
        leg.optional = optional;
        return leg;
    }
}
