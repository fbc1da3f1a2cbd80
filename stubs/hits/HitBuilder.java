// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the names the release build gave its tracker and hit builders.
package hits;

import java.util.HashMap;
import java.util.Map;

/** Collects the parameters of one hit. */
public class HitBuilder implements tracking.HitBuilder {
    private final Map<String, String> params = new HashMap<>();

    public HitBuilder set(String key, String value) {
        if (key != null) {
            params.put(key, value);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
