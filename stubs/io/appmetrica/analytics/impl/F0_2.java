// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl, an R8 name; AppMetrica can't be had here):
// the reporter proxy whose a(...) reports one event with one value; it hands it on to the AppMetrica stand-in.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.AppMetrica;
import java.util.Collections;

public class F0_2 {
    /** Reports event [name] with [key] set to [value]. */
    public static void a(F0_2 proxy, String name, String key, String value) {
        AppMetrica.reportEvent(name, Collections.singletonMap(key, value));
    }
}
