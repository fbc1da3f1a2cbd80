// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl, an R8 name; AppMetrica can't be had here):
// the plugin reporter proxy whose a(...) reports an error or an unhandled exception from a plugin; it hands it on to
// the AppMetrica stand-in.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.plugins.PluginErrorDetails;
import java.util.Collections;

public class L0_2 {
    /** Reports the plugin error [identifier] with its [message]. */
    public static void a(L0_2 proxy, String identifier, String message, PluginErrorDetails details) {
        AppMetrica.reportEvent(identifier, Collections.singletonMap("message", message));
    }

    /** Reports an unhandled exception from a plugin, given only its [details]. */
    public static void a(L0_2 proxy, PluginErrorDetails details) {
        AppMetrica.reportEvent("plugin_unhandled_exception");
    }
}
