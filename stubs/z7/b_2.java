// Stand-in layer of the Google Analytics library (see com.google.android.gms.analytics.Tracker):
// the name the release build gave its event hit builder.
package z7;

/** A hit of one type: 0 an event, 1 an exception, 2 a screen view. */
public class b_2 extends M4.g_2 {
    public b_2(int type) {
        set("&t", type == 2 ? "screenview" : type == 1 ? "exception" : "event");
    }
}
