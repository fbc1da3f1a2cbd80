// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the names the release build gave its tracker and hit builders.
package analytics;

/** A hit of one type: 0 an event, 1 an exception, 2 a screen view. */
public class EventBuilder extends tracking.BaseEventBuilder {
    public EventBuilder(int type) {
        set("&t", type == 2 ? "screenview" : type == 1 ? "exception" : "event");
    }
}
