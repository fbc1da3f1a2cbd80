// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// a name the filter screens give the hit builder (hits.HitBuilder implements it).
package tracking;

import java.util.Map;

/** Collects the parameters of one hit. */
public interface AnalyticsHitBuilder {

    AnalyticsHitBuilder set(String key, String value);

    Map<String, String> build();
}
