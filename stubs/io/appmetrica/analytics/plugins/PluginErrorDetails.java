// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// the details of an error reported from a plugin. The program names the type only.
package io.appmetrica.analytics.plugins;

public final class PluginErrorDetails {
}
