// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the names the release build gave its tracker and hit builders.
package analytics;

import java.util.Map;

import z7.d_2;

/** A tracker: the screen name it reports and the hits it sends. */
public abstract class AnalyticsTracker extends d_2 {

    public abstract void setScreenName(String screenName);

    /** Sets a field that every later hit carries. */
    public abstract void set(String key, String value);

    public abstract void send(Map<String, String> params);

    /** Makes the screen the current one for later hits. */
    public void trackScreen(String screenName) {
        setScreenName(screenName);
    }

    public void track(Map<String, String> params) {
        send(params);
    }
}
