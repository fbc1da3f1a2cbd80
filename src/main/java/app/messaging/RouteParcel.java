package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of Route in the order ParcelableCreator reads them from a parcel (kind 22).
 * build() hands each value to the Route field that writeToParcel wrote at that position.
 */
final class RouteParcel {
    int x;
    String a;
    String b;
    ArrayList c;
    ArrayList d;
    int g;
    int h;
    String i;
    int j;
    String k;
    int l;
    int m;
    boolean n;
    ArrayList o;
    ArrayList p;
    int q;
    int r;
    int s;
    ExtraBaggage e;
    ExtraBaggage f;
    boolean w;
    boolean t;
    boolean u;
    boolean v;

    Route build() {
        Route route = new Route(0);
        route.title = a;
        route.subtitle = b;
        route.outboundLegs = c;
        route.inboundLegs = d;
        route.priceFrom = g;
        route.priceTo = h;
        route.routeKey = i;
        route.seatCount = j;
        route.departureCode = k;
        route.durationMinutes = l;
        route.transferCount = m;
        route.isRoundTrip = n;
        route.flightSegments = o;
        route.transfers = p;
        route.adults = q;
        route.children = r;
        route.infants = s;
        route.baggageOutbound = e;
        route.baggageInbound = f;
        route.isCheapest = w;
        route.isDirect = t;
        route.isRefundable = u;
        route.isFlexible = v;
        route.sortOrder = x;
        return route;
    }
}
