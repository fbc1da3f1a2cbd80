// Stand-in for AppMetrica (io.appmetrica.analytics), which can't be had here (no AppMetrica server):
// receives the startup parameters asked for.
package io.appmetrica.analytics;

public interface StartupParamsCallback {
    String APPMETRICA_DEVICE_ID_HASH = "appmetrica_device_id_hash";

    void onReceive(Result result);

    void onRequestError(Reason reason, Result result);

    final class Result {
        public final String deviceIdHash;

        public Result(String deviceIdHash) {
            this.deviceIdHash = deviceIdHash;
        }
    }

    final class Reason {
        private Reason() {
        }
    }
}
