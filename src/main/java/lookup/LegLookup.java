package lookup;

import java.util.ArrayList;

import app.common.input.LayoutUtils;
import ru.zalrorio.app.dataclasses.Route;

/** The leg offset places from the end of a route's outbound or inbound legs (see LayoutUtils). */
public final class LegLookup {

    private LegLookup() {
    }

    public static Object outboundFromEnd(Route route, int offset, ArrayList legs) {
        return LayoutUtils.getReversedRouteItem(route, offset, legs);
    }

    public static Object inboundFromEnd(Route route, int offset, ArrayList legs) {
        return LayoutUtils.getReversedRouteItemB(route, offset, legs);
    }
}
