package app.messaging;

import java.util.ArrayList;
import java.util.Date;

import ru.zalrorio.app.dataclasses.*;

/**
 * The fields of RouteLight in the order ParcelableCreator reads them from a parcel (kind 23).
 * build() hands each value to the RouteLight field that writeToParcel wrote at that position.
 */
final class RouteLightParcel {
    ArrayList a;
    ArrayList b;
    ArrayList c;
    ArrayList d;
    int e;
    int f;
    int g;
    int h;
    String i;
    int j;
    String k;
    String l;

    RouteLight build() {
        RouteLight routeLight = new RouteLight();
        routeLight.outboundTariffs = a;
        routeLight.inboundTariffs = b;
        routeLight.outboundSegments = c;
        routeLight.inboundSegments = d;
        routeLight.travelDuration = e;
        routeLight.transferCount = f;
        routeLight.priceFrom = g;
        routeLight.priceTo = h;
        routeLight.routeKey = i;
        routeLight.seatCount = j;
        routeLight.title = k;
        routeLight.subtitle = l;
        return routeLight;
    }
}
