// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the name the release build gave its hit builder, with the renamed members the filter screens call.
package M4;

import java.util.Map;

/** Collects the parameters of one hit: f sets one, c builds the hit. */
public class g_2 extends hits.HitBuilder {

    public g_2 f(String key, String value) {
        set(key, value);
        return this;
    }

    public Map<String, String> c() {
        return build();
    }
}
