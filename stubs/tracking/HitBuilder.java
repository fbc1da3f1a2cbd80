// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// a name the filter screens give the hit builder (hits.HitBuilder implements it).
package tracking;

/** Collects the parameters of one hit. */
public interface HitBuilder extends AnalyticsHitBuilder {

    @Override
    HitBuilder set(String key, String value);
}
