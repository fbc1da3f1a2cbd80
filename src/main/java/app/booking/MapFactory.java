package app.booking;

import java.util.HashMap;

/** Maps of one entry to start an event's parameters with. */
public final class MapFactory {
    private MapFactory() {
    }

    public static HashMap<String, Object> mapOf(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
