// Stand-in for the AppsFlyer SDK (com.appsflyer), which can't be had here (no attribution server):
// accepts the events and the uninstall token and writes them to the Android log. With no
// attribution server, start() tells the conversion listener, once, that the lookup failed.
// The program calls both logEvent and the older trackEvent.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;
    private boolean started;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        AppsFlyerConversionListener listener;
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
            listener = conversionListener;
        }
        if (listener != null) {
            listener.onConversionDataFail("no attribution server");
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d("AppsFlyer", eventName + " " + eventValues);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        logEvent(context, eventName, eventValues);
    }

    public void updateServerUninstallToken(Context context, String token) {
        Log.d("AppsFlyer", "uninstall token updated");
    }
}
