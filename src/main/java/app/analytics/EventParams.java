package app.analytics;

import java.util.Map;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

/** The tour and search parameters of the payment events (see WireFormatUtil). */
public final class EventParams {
    private EventParams() {
    }

    /** Puts the tour's hotel, travellers and price, and the searched travellers and nights. */
    public static void putTourParams(Map map, Tour tour, TourCriteria criteria) {
        WireFormatUtil.putTourHotelParams(map, tour, tour.hotel);
        WireFormatUtil.putCriteriaParams(map, criteria);
    }

    /** putTourParams for a purchase of kind (1 tour, 2 railway tour). */
    public static void putPurchaseParams(Map map, Tour tour, TourCriteria criteria, int kind) {
        putTourParams(map, tour, criteria);
    }
}
