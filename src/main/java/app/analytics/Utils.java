package app.analytics;

import java.util.Map;

import app.util7.WireFormatUtil;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Tour;

/** The event parameters of a tour on the hotel page (see WireFormatUtil). */
public final class Utils {

    private Utils() {
    }

    public static void fillTourParams(Map map, Tour tour, Hotel hotel) {
        WireFormatUtil.fillTourParams(map, tour, hotel);
    }

    public static void fillTourEventValues(Map map, Tour tour, Hotel hotel, int kind) {
        WireFormatUtil.fillTourParamsFor(map, tour, hotel, kind);
    }
}
