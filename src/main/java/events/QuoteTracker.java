/*
 * Fills a new map through WireFormatUtil.putTourHotelParams with the tour and hotel, then reports
 * it to AppMetrica as "checkoutQuoteCreated".
 */
package events;

import android.app.Activity;

import java.util.HashMap;

import app.util7.WireFormatUtil;
import io.appmetrica.analytics.AppMetrica;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;

/**
 * Reports a created checkout quote, with the tour and hotel parameters.
 */
public final class QuoteTracker {

    /**
     * No instances: callers use the static trackQuote only.
     */
    private QuoteTracker() {
    }

    public static void trackQuote(Activity activity, Hotel hotel, Tour tour) {
        HashMap<String, Object> params = new HashMap<>();
        WireFormatUtil.putTourHotelParams(params, tour, hotel);
        AppMetrica.reportEvent("checkoutQuoteCreated", params);
    }
}
