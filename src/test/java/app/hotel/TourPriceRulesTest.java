package app.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * The price the tour page shows before a tour is chosen and checks the actualised tours against
 * (TourPageFragment.updateBottomText and the price-change notice): a tour's price is its base price and fuel
 * surcharge with its cheapest flight that passes the hotel page's filters (direct flights only, instant
 * confirmation), and the page's tour is the cheapest priced one.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPriceRulesTest {

    private static int keys;

    /** A flight with [legs] legs each way that costs [surcharge] over the tour's own flight. */
    private static Route flight(int legs, int surcharge) {
        Route route = new Route();
        route.routeKey = "R" + ++keys; // a tour keeps one route of a key
        route.seatCount = surcharge; // the route's "surcharge" (ResponseParser.route)
        for (int i = 0; i < legs; i++) {
            route.getOutboundLegs().add(new Leg());
            route.getInboundLegs().add(new Leg());
        }
        return route;
    }

    private static Tour tour(String code, int price, int fuel, boolean synced, Route... flights) {
        Tour tour = new Tour();
        tour.code = code;
        tour.basePrice = price;
        tour.serviceFee = fuel;
        tour.synced = synced;
        tour.setRoutes(new ArrayList<>(Arrays.asList(flights)));
        return tour;
    }

    private static TourPageFragment page(TourCriteria criteria, Tour... tours) {
        TourPageFragment page = new TourPageFragment();
        page.criteria = criteria;
        page.setTours(new ArrayList<>(Arrays.asList(tours)));
        return page;
    }

    @Test
    public void aToursPriceIsItsCheapestFlightThatPassesTheFilters() {
        TourCriteria criteria = new TourCriteria();
        Tour tour = tour("A", 50000, 1500, false, flight(1, 3000), flight(2, 0), flight(1, 5000));
        TourPageFragment page = page(criteria, tour);
        assertEquals(51500, page.computeTourPrice(tour));

        criteria.searchStarted = true; // direct flights only: one leg there and one back
        assertEquals(54500, page.computeTourPrice(tour));
        assertEquals(0, page.computeTourPrice(tour("B", 40000, 0, false, flight(2, 0))));

        criteria.searchStarted = false;
        criteria.operatorsLoaded = true; // instant confirmation only: the synced tours
        assertEquals(0, page.computeTourPrice(tour));
        tour.synced = true;
        assertEquals(51500, page.computeTourPrice(tour));
    }

    @Test
    public void thePageTakesTheCheapestPricedTour() {
        Tour dearer = tour("A", 60000, 0, true, flight(1, 0));
        Tour cheapest = tour("B", 50000, 1000, true, flight(1, 500));
        Tour sameAgain = tour("C", 51000, 0, true, flight(1, 500));
        Tour indirect = tour("D", 30000, 0, true, flight(2, 0));
        TourCriteria criteria = new TourCriteria();
        assertSame("no filter: the tour the page was opened with", dearer,
                page(criteria, dearer, cheapest, sameAgain, indirect).pickCheapestTour());

        criteria.searchStarted = true;
        assertSame("the tie keeps the earlier one; a tour with no direct flight has no price", cheapest,
                page(criteria, dearer, cheapest, sameAgain, indirect).pickCheapestTour());
        assertNull(page(criteria, indirect).pickCheapestTour());
    }
}
