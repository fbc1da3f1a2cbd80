package app.analytics;

import android.app.Activity;

import java.util.Map;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

/**
 * The analytics parameters of a tour, hotel or search, under the name the railway checkout and
 * the reviews screen use; the work is WireFormatUtil's.
 */
public final class AnalyticsParams {

    private AnalyticsParams() {
    }

    public static void putTourHotelParams(Map map, Tour tour, Hotel hotel) {
        WireFormatUtil.putTourHotelParams(map, tour, hotel);
    }

    public static void putHotelSearchParams(Map map, Tour tour, Hotel hotel, int kind) {
        WireFormatUtil.putHotelSearchParams(map, tour, hotel, kind);
    }

    public static Map<String, Object> putSearchCriteria(Map<String, Object> map, TourCriteria criteria) {
        return WireFormatUtil.putCriteriaParams(map, criteria);
    }

    public static void logEvent(Activity activity, String eventName, Map params) {
        WireFormatUtil.logEvent(activity, eventName, params);
    }
}
