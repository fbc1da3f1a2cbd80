/*
 * Turns the state a TokenFetcher left behind into listener callbacks on the UI thread. Mode 0
 * handles a token that could not be renewed: it sets a preference flag, starts a device-token
 * request that carries the app version code, and reports 401. Any other mode passes on the fetched
 * body, or reports code 2 when offline and code 1 when online with an empty body. Both modes call
 * MediaHelper.postEmptyTask when the fetcher's notify flag is set.
 */
package app.parsing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.advert.ApiUrls;
import app.base.SearchCallback;
import app.loading.MediaHelper;
import app.prefs.AbstractUntypedDecoder;
import app.text.StringUtils;

import com.google.android.gms.internal.measurement.Z1_2;

import ru.zalrorio.app.managers.UIManager;

public final class TokenCallbackTask implements Runnable {
    public final int mode;
    public final TokenFetcher task;

    public TokenCallbackTask(TokenFetcher task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        TokenFetcher task = this.task;
        SearchCallback cbuck;
        String url;
        switch (mode) {
            // TokenFetcher.run posts this mode when the refresh fails or the repeated GET still
            // gets 401; the listener then receives 401 together with the fetcher's query.
            case 0:
                Activity activity = task.activity;
                AbstractUntypedDecoder.putBooleanPref(activity, "IS_SOLMERIA_NOTIFICATIOS_DISABLED", true);
                StringBuilder sb = StringUtils.startBuilder("deviceToken="
                        + AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID") + "&type=android",
                        "&version=");
                String params;
                try {
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    params = sb.append(packageInfo.versionCode).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    // If the app's own package is not found, an unchecked exception is thrown here
                    // on the UI thread and nothing after it runs.
                    throw new RuntimeException("Could not get package name: " + e);
                }
                RequestHelper.startTokenRequest(activity, null, ApiUrls.deviceUrl, params, false);
                Z1_2.b0(task.activity);
                if (task.notify) {
                    MediaHelper.postEmptyTask();
                }
                cbuck = task.listener;
                if (cbuck != null) {
                    url = task.query;
                    cbuck.onPageLoaded(401, url);
                }
                break;
            default:
                if (task.notify) {
                    MediaHelper.postEmptyTask();
                }
                int len = task.response.length();
                cbuck = task.listener;
                url = task.query;
                // A non-empty body is passed on even when offline; the online check only picks
                // between codes 2 and 1 for an empty body, e.g. an empty body while online gives
                // 1.
                if (len > 0) {
                    String directUrl = task.response;
                    if (cbuck != null) {
                        cbuck.onTourSelected(directUrl, url);
                    }
                } else if (!UIManager.isOnline(task.activity)) {
                    if (cbuck != null) {
                        cbuck.onPageLoaded(2, url);
                    }
                } else {
                    if (cbuck != null) {
                        cbuck.onPageLoaded(1, url);
                    }
                }
                break;
        }
    }
}
