// Stand-in for the Intercom SDK (io.intercom.android.sdk), which can't be had here (no Intercom server):
// told whether a call to the messenger worked.
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
    void onSuccess();

    void onFailure(IntercomError intercomError);
}
