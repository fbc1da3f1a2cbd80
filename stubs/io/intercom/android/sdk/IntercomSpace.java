// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// the parts of the messenger that can be shown.
package io.intercom.android.sdk;

public enum IntercomSpace {
    Home,
    HelpCenter
}
