package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.messaging.DeliveryMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * The tour search of the results screen: the request it sends (SearchPresenter -> SearchRequestHelper: travellers,
 * days, nights, place, filters and the search ids), and the filters of a found hotel's tours (HotelFragment ->
 * TourSearchHelper.filterTours: operators, availability, tour type 0 every / 1 hotel only / 2 packages, best price;
 * meals: FiltersTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /** Москва -> Турция, 1-3 September, 7-10 nights, 2 adults. */
    private static TourCriteria criteria() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        TourCriteria criteria = new TourCriteria();
        City moscow = new City();
        moscow.setId(1);
        criteria.setCity(moscow);
        criteria.setCountry(new Country(92, "Турция"));
        criteria.setCheckinDateRangeFrom(day.parse("2030-09-01"));
        criteria.setCheckinDateRangeTo(day.parse("2030-09-03"));
        criteria.setNightRangeFrom(7);
        criteria.setNightRangeTo(10);
        criteria.setAdultCount(2);
        return criteria;
    }

    @Test
    public void firstSearchSendsTheFormsCriteria() throws Exception {
        String query = SearchRequestHelper.buildSearchQuery(criteria(), "S1", "S2", "C1", "", false);
        // nothing unset in between: no second search id, no empty customer id, no filters
        assertTrue(query, query.startsWith("searchUuid=S1&clientUuid=C1&touristGroup[kids]=0&touristGroup[adults]=2"
                + "&touristGroup[infants]=0&checkInDateRange[from]=2030-09-01&checkInDateRange[to]=2030-09-03"
                + "&nightRange[from]=7&nightRange[to]=10&country=92&departureCity=1&sections[0]=airlines"));
    }

    @Test
    public void startedSearchSendsBothIdsAndTheChosenFilters() throws Exception {
        // two children of 5 and 8, two infants (1 and 0), two meals, two hotel classes, resorts "any" (0) and 12
        TourCriteria criteria = criteria();
        criteria.setKidsCount(2);
        criteria.setInfantsCount(2);
        criteria.s(new ArrayList<>(Arrays.asList(1, 5, 0, 8)));
        criteria.setMeals(new ArrayList<>(Arrays.asList(2, 5)));
        criteria.setHotelsCategories(new ArrayList<>(Arrays.asList(4, 5)));
        criteria.setResorts(new ArrayList<>(Arrays.asList(new Resort(0, "любой"), new Resort(12, "Кемер"))));
        criteria.talvoBexOnly = true;
        criteria.block = true;
        String query = SearchRequestHelper.buildSearchQuery(criteria, "S1", "S2", "", "U1", true);
        assertTrue(query, query.startsWith("searchUuid=S2&originalSearchUuid=S1&customerUuid=U1&touristGroup[kids]=2"
                + "&touristGroup[adults]=2&touristGroup[infants]=2&"));
        // only the children's ages (over one year) go, numbered without gaps; "any" resort is left out, the others
        // keep their place in the list
        assertTrue(query, query.contains("&departureCity=1&meals[0]=2&meals[1]=5&hotelCategories[0]=4&hotelCategories[1]=5"
                + "&touristGroup[kidsAges][0]=5&touristGroup[kidsAges][1]=8&resorts[1]=12"
                + "&transport[flights][direct]=true&block=true&sections[0]=airlines"));
    }

    /** A tour named by its code, with an operator (id, code), a booking type and a tour type. */
    private static Tour tour(String name, int operatorId, int operatorCode, int bookingType, int tourType) {
        Tour tour = new Tour();
        tour.code = name;
        tour.operator = new Operator();
        tour.operator.id = operatorId;
        tour.operator.code = operatorCode;
        tour.bookingType = bookingType;
        tour.tourType = tourType;
        return tour;
    }

    // a: operator 5, in stock, package; b: own operator (code 76), on request, hotel only; c: own operator (code 1),
    // in stock, package
    private static final ArrayList<Tour> TOURS = new ArrayList<>(Arrays.asList(
            tour("a", 5, 300, 1, 0), tour("b", 7, 76, 2, 1), tour("c", 7, 1, 1, 0)));

    private static List<String> kept(List<Operator> operators, int tourType, DeliveryMode availability, boolean bestPrice) {
        List<String> codes = new ArrayList<>();
        for (Tour t : TourSearchHelper.filterTours(TOURS, new ArrayList<>(), new ArrayList<>(operators), tourType,
                availability, false, false, bestPrice)) {
            codes.add(t.code);
        }
        return codes;
    }

    @Test
    public void eachFilterKeepsOnlyTheToursThatMatchIt() {
        List<Operator> none = List.of();
        // nothing chosen: every tour, in the given order
        assertEquals(List.of("a", "b", "c"), kept(none, 0, DeliveryMode.ALL, false));
        Operator seven = new Operator();
        seven.id = 7;
        assertEquals(List.of("b", "c"), kept(List.of(seven), 0, DeliveryMode.ALL, false));
        // "В наличии" (in stock) only
        assertEquals(List.of("a", "c"), kept(none, 0, DeliveryMode.GUARANTEED, false));
        // hotel only, then packages
        assertEquals(List.of("b"), kept(none, 1, DeliveryMode.ALL, false));
        assertEquals(List.of("a", "c"), kept(none, 2, DeliveryMode.ALL, false));
        // best price only: the packages of the own operators
        assertEquals(List.of("c"), kept(none, 0, DeliveryMode.ALL, true));
    }
}
