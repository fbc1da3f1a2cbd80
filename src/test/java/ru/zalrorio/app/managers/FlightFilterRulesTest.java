package ru.zalrorio.app.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import api.models.TransferType;
import app.date.DeepLinkMappingsKt;
import app.messaging.DeliveryMode;
import app.travel.model.AccessType;
import app.travel.model.HotelAvailability;
import app.travel.model.TourTypeEnum;
import kotlinx.serialization.json.Json;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;

/**
 * The flight choice of the tour page (TourFlightsFilterDialog.collectRoutes / applyFilters, edited in
 * FlightFiltersFragment and FlightsFilterDialog): UIManager.filterRoutes keeps the flights that pass the chosen
 * filters, and countFilters gives the "Фильтры: N" of its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightFilterRulesTest {

    private static Leg leg(String start, String end, int flightType, int airline) {
        Leg leg = new Leg();
        leg.startTime = start;
        leg.endTime = end;
        leg.transferCount = flightType; // 1 charter, 2 regular (FlightFiltersFragment fil_first / fil_second)
        leg.transportType = airline;
        return leg;
    }

    private static int keys;

    /** A flight of tour operator [operator] with the given legs there and back. */
    private static Route route(int operator, List<Leg> there, List<Leg> back) {
        Route route = new Route();
        route.routeKey = "R" + ++keys; // routes compare by key
        route.adults = operator; // collectRoutes: the tour's operator id
        route.outboundLegs = new ArrayList<>(there);
        route.inboundLegs = new ArrayList<>(back);
        return route;
    }

    private static Route direct(String out, String back) {
        return route(1, Arrays.asList(leg(out, "12:00", 1, 5)), Arrays.asList(leg(back, "20:00", 1, 5)));
    }

    private static List<Route> filter(FlightsCriteria criteria, Route... routes) {
        return UIManager.filterRoutes(new ArrayList<>(Arrays.asList(routes)), criteria);
    }

    @Test
    public void theFilterButtonsCountEachChosenGroupOnce() {
        FlightsCriteria criteria = new FlightsCriteria();
        assertEquals("nothing chosen: plain \"Фильтры\"", 0, UIManager.countFilters(criteria));
        criteria.stops.addAll(Arrays.asList(1, 4)); // two departure times there: one group
        criteria.flexibleDates = true;              // checked luggage and carry-on: one luggage filter
        criteria.includeTransfers = true;
        criteria.adults = 0;                        // direct only (2 = any number of stops is no filter)
        criteria.scope = DeliveryMode.GUARANTEED;   // in stock only
        assertEquals(4, UIManager.countFilters(criteria));
    }

    @Test
    public void stopsFlightTypeAndClassKeepOnlyTheMatchingFlights() {
        Route nonstop = direct("08:00", "15:00");
        Route oneStop = route(1, Arrays.asList(leg("08:00", "10:00", 1, 5), leg("11:00", "13:00", 1, 5)),
                Arrays.asList(leg("15:00", "20:00", 1, 5)));
        Route twoStops = route(1, Arrays.asList(leg("08:00", "09:00", 1, 5), leg("10:00", "11:00", 1, 5),
                leg("12:00", "13:00", 1, 5)), Arrays.asList(leg("15:00", "20:00", 1, 5)));
        ArrayList<Route> all = new ArrayList<>(Arrays.asList(nonstop, oneStop, twoStops));
        FlightsCriteria criteria = new FlightsCriteria();
        assertSame("no filter: every flight as it is", all, UIManager.filterRoutes(all, criteria));

        criteria.adults = 0;
        assertEquals(Arrays.asList(nonstop), filter(criteria, nonstop, oneStop, twoStops));
        criteria.adults = 1;
        assertEquals(Arrays.asList(nonstop, oneStop), filter(criteria, nonstop, oneStop, twoStops));

        criteria = new FlightsCriteria();
        criteria.sortMode = 2; // regular flights only: every leg regular
        Route regular = route(1, Arrays.asList(leg("08:00", "12:00", 2, 5)), Arrays.asList(leg("15:00", "20:00", 2, 5)));
        Route mixed = route(1, Arrays.asList(leg("08:00", "12:00", 2, 5)), Arrays.asList(leg("15:00", "20:00", 1, 5)));
        assertEquals(Arrays.asList(regular), filter(criteria, nonstop, regular, mixed));

        criteria = new FlightsCriteria();
        criteria.returnFlight = true; // business class: every leg business
        Route business = direct("08:00", "15:00");
        business.outboundLegs.get(0).businessFlag = true;
        business.inboundLegs.get(0).businessFlag = true;
        Route halfBusiness = direct("08:00", "15:00");
        halfBusiness.outboundLegs.get(0).businessFlag = true;
        assertEquals(Arrays.asList(business), filter(criteria, nonstop, business, halfBusiness));
    }

    @Test
    public void airlinesOperatorsAndAvailability() {
        FlightsCriteria criteria = new FlightsCriteria();
        criteria.airlines.add(5);
        Route own = direct("08:00", "15:00");
        Route half = route(1, Arrays.asList(leg("08:00", "12:00", 1, 5)), Arrays.asList(leg("15:00", "20:00", 1, 7)));
        Route other = route(1, Arrays.asList(leg("08:00", "12:00", 1, 7)), Arrays.asList(leg("15:00", "20:00", 1, 7)));
        assertEquals("a flight with one leg of the airline stays as an alternative offer",
                Arrays.asList(own, half), filter(criteria, own, half, other));
        assertFalse(own.isCheapest);
        assertTrue(half.isCheapest);

        criteria = new FlightsCriteria();
        Operator chosen = new Operator();
        chosen.id = 3;
        criteria.cabinClasses.add(chosen);
        Route ofChosen = direct("08:00", "15:00");
        ofChosen.adults = 3;
        assertEquals(Arrays.asList(ofChosen), filter(criteria, own, ofChosen));

        // availability (Tour.getBookingMode): booking type 2 is not in stock; with a limit of 2 not even on request
        Route inStock = direct("08:00", "15:00");
        Route onRequest = direct("08:00", "15:00");
        onRequest.children = 2;
        Route none = direct("08:00", "15:00");
        none.children = 2;
        none.infants = 2;
        criteria = new FlightsCriteria();
        criteria.scope = DeliveryMode.GUARANTEED;
        assertEquals(Arrays.asList(inStock), filter(criteria, inStock, onRequest, none));
        criteria.scope = DeliveryMode.REQUEST;
        assertEquals(Arrays.asList(inStock, onRequest), filter(criteria, inStock, onRequest, none));
    }

    @Test
    public void timesAndAirportsOfEachDirection() {
        Route morning = direct("07:30", "15:00");
        Route afternoon = direct("13:00", "19:30");
        Route night = direct("23:10", "02:00");
        FlightsCriteria criteria = new FlightsCriteria();
        criteria.stops.add(1); // there: morning 6-12
        assertEquals(Arrays.asList(morning), filter(criteria, morning, afternoon, night));
        criteria.stops.set(0, 4); // there: night 21-6
        assertEquals(Arrays.asList(night), filter(criteria, morning, afternoon, night));
        criteria = new FlightsCriteria();
        criteria.aircrafts.add(3); // back: evening 18-21
        assertEquals(Arrays.asList(afternoon), filter(criteria, morning, afternoon, night));

        // airports: where the first leg there leaves from, where the last leg there lands
        Airport vko = new Airport();
        Airport ist = new Airport();
        Airport ayt = new Airport();
        Route viaIstanbul = route(1, Arrays.asList(leg("08:00", "10:00", 1, 5), leg("11:00", "13:00", 1, 5)),
                Arrays.asList(leg("15:00", "20:00", 1, 5)));
        viaIstanbul.outboundLegs.get(0).departureAirport = vko;
        viaIstanbul.outboundLegs.get(0).arrivalAirport = ist;
        viaIstanbul.outboundLegs.get(1).departureAirport = ist;
        viaIstanbul.outboundLegs.get(1).arrivalAirport = ayt;
        criteria = new FlightsCriteria();
        criteria.arrivalAirports.add(vko);
        criteria.departureTimes.add(ayt);
        assertEquals(Arrays.asList(viaIstanbul), filter(criteria, viaIstanbul));
        criteria.departureTimes.set(0, ist);
        assertTrue(filter(criteria, viaIstanbul).isEmpty());

        // convenient times: there lands before 14:00, back leaves at 12:00 or later
        criteria = new FlightsCriteria();
        criteria.directOnly = true;
        Route convenient = direct("08:00", "12:10");
        Route lateArrival = route(1, Arrays.asList(leg("09:00", "14:05", 1, 5)), Arrays.asList(leg("12:10", "16:00", 1, 5)));
        Route earlyReturn = direct("08:00", "11:50");
        assertEquals(Arrays.asList(convenient), filter(criteria, convenient, lateArrival, earlyReturn));

        // the tour's own flight (collectRoutes' placeholder, no legs) is judged by the next flight of its
        // operator, and stays itself in the list
        Route own = route(4, new ArrayList<>(), new ArrayList<>());
        Route otherOperator = route(1, Arrays.asList(leg("08:00", "10:00", 1, 5), leg("11:00", "13:00", 1, 5)),
                Arrays.asList(leg("15:00", "20:00", 1, 5)));
        Route ofOperator = route(4, Arrays.asList(leg("07:00", "11:00", 1, 5)), Arrays.asList(leg("16:00", "20:00", 1, 5)));
        criteria = new FlightsCriteria();
        criteria.adults = 0;
        assertEquals(Arrays.asList(own, ofOperator), filter(criteria, own, otherOperator, ofOperator));
        otherOperator.adults = 4; // now the next flight of its operator has a stop
        assertTrue(filter(criteria, own, otherOperator).isEmpty());
    }

    @Test
    public void aSharedTourKeepsItsFlightTypeAndTransferAsTheRepliesNumberThem() {
        // SearchResultHandler (ToursDestination) gives the legacy tour the reply's flight type (1 charter, 2 regular)
        // and transfer (2 individual) as numbers; a regular flight on request may be cancelled (ALL), a charter not
        Tour tour = new Tour();
        tour.bookingType = DeepLinkMappingsKt.getValue(HotelAvailability.Unavailable);
        tour.passengerLimit = DeepLinkMappingsKt.getValue(TourTypeEnum.Regular);
        assertSame(DeliveryMode.ALL, tour.getBookingMode());
        tour.passengerLimit = DeepLinkMappingsKt.getValue(TourTypeEnum.Charter);
        assertSame(DeliveryMode.REQUEST, tour.getBookingMode());
        assertEquals(2, DeepLinkMappingsKt.getValue(AccessType.Individual));
        // the tour reply names a hotel-only tour's transfer "none" (the public one)
        assertSame(TransferType.Public, Json.Default.decodeFromString(TransferType.Companion.serializer(), "\"none\""));
    }
}
