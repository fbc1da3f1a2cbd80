// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the name the release build gave its tracker, with the renamed members the filter screens call.
package z7;

import java.util.Map;

/** A tracker: p sets the screen name of later hits, j sends one hit. */
public abstract class d_2 {

    public abstract void setScreenName(String screenName);

    public abstract void send(Map<String, String> params);

    public void p(String screenName) {
        setScreenName(screenName);
    }

    public void j(Map<String, String> params) {
        send(params);
    }
}
