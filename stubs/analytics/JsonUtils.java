// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// how a hit's parameter map renders as text.
package analytics;

import java.util.Map;
import java.util.TreeMap;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The entries as key=value pairs joined by '&', in key order; an empty map gives "". */
    public static String toQueryString(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<?, ?> entry : new TreeMap<Object, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
