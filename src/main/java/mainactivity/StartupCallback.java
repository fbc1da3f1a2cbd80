/*
 * Receives AppMetrica startup parameters for one request attempt. On success it saves the device
 * id hash as a string preference; on error it schedules a retry.
 */
package mainactivity;

import io.appmetrica.analytics.StartupParamsCallback;

import app.prefs.AbstractUntypedDecoder;

import ru.zalrorio.app.modules.main.activities.MainActivity;

public final class StartupCallback implements StartupParamsCallback {
    public final MainActivity activity;
    public final int attempt;

    public StartupCallback(MainActivity activity, int attempt) {
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public final void onReceive(StartupParamsCallback.Result result) {
        // A null result leaves the stored preference unchanged.
        if (result != null) {
            String deviceIdHash = result.deviceIdHash;
            AbstractUntypedDecoder.putStringPref(this.activity.getApplicationContext(), "APP_METRICA_DEVICE_ID", deviceIdHash);
        }
    }

    @Override
    public final void onRequestError(StartupParamsCallback.Reason reason, StartupParamsCallback.Result result) {
        // Retries the request after a delay.
        this.activity.handler.postDelayed(new RetryRunnable(this), 2500L);
    }
}
