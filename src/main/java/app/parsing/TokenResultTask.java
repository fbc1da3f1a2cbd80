/*
 * Does for an AuthRequestTask what TokenCallbackTask does for a TokenFetcher, turning its fields
 * into listener callbacks on the UI thread. Mode 0 starts a device-token request unless the task's
 * base URL already targets the device URL, then reports 401 with that base URL. Any other mode
 * passes a non-empty responseBody to onTourSelected, or reports 2 when offline and 1 otherwise.
 * The debug flag decides whether MediaHelper.postEmptyTask runs.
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

public final class TokenResultTask implements Runnable {
    public final int mode;
    public final AuthRequestTask task;

    public TokenResultTask(AuthRequestTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        AuthRequestTask task = this.task;
        SearchCallback cb;
        String temp;
        switch (mode) {
            case 0:
                // The match uses the first 75 characters of deviceUrl, so deviceUrl must be at
                // least that long or substring throws; a task aimed at the device URL therefore
                // does not start another request to it.
                boolean isNotDeviceRegistration = !task.baseUrl.contains(ApiUrls.deviceUrl.substring(0, 75));
                Activity activity = task.activity;
                if (isNotDeviceRegistration) {
                    StringBuilder sb = StringUtils.startBuilder("deviceToken="
                            + AbstractUntypedDecoder.getStringPref(activity, "REGISTRATION_ID") + "&type=android",
                            "&version=");

                    try {
                        PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                        String params = sb.append(packageInfo.versionCode).toString();

                        RequestHelper.startTokenRequest(activity, null, ApiUrls.deviceUrl, params, false);
                    } catch (PackageManager.NameNotFoundException e) {
                        // If the app's own package is not found, an unchecked exception is thrown
                        // before Z1_2.b0 and the listener callback can run.
                        throw new RuntimeException("Could not get package name: " + e);
                    }
                }
                Z1_2.b0(activity);
                if (task.debug)
                    MediaHelper.postEmptyTask();
                cb = task.listener;
                if (cb != null) {
                    temp = task.baseUrl;
                    cb.onPageLoaded(401, temp);
                }
                break;
            default:
                if (task.debug)
                    MediaHelper.postEmptyTask();
                // responseBody must not be null here; a non-empty body is passed on even when
                // offline.
                int length = task.responseBody.length();
                cb = task.listener;
                temp = task.baseUrl;
                if (length > 0) {
                    String temp2 = task.responseBody;
                    if (cb != null) {
                        cb.onTourSelected(temp2, temp);
                    }
                } else if (!UIManager.isOnline(task.activity)) {
                    if (cb != null)
                        cb.onPageLoaded(2, temp);
                } else if (cb != null) {
                    cb.onPageLoaded(1, temp);
                }
                break;
        }
    }
}
