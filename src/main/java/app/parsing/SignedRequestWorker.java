package app.parsing;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.base.SearchCallback;
import ru.zalrorio.app.managers.UIManager;

/**
 * The signed GET request of the program's screens (RequestHelper.startGetRequest): RequestWorker's mode 0, moved here
 * unchanged. RequestWorker's other modes copy media-metrics and crash-report internals that nothing in the program
 * starts, and it stays out of the build. The reply, or the error code (1504 when offline or failed), reaches the
 * callback on the activity's UI thread through ErrorDispatcher.
 */
public final class SignedRequestWorker implements Runnable {

    public final Object callback;
    public final Object input;
    public final Object activity;
    public final boolean notify;

    public SignedRequestWorker(SearchCallback searchCallback, Activity activity, String url, boolean notify) {
        this.input = url;
        this.activity = activity;
        this.notify = notify;
        this.callback = searchCallback;
    }

    @Override
    public final void run() {
        String rawUrl = (String) this.input;
        String response = "";
        Activity activity = (Activity) this.activity;
        // 1 is a sentinel below any HTTP status, meaning no status was read. A failure
        // before getResponseCode() leaves it, and the catch turns it into 1504.
        int responseCode = 1;
        // Falls back to the unsigned url when building the signed one fails
        String requestUrl = rawUrl;
        try {
            // Collapses doubled separators and drops one trailing "&" before the common
            // params are appended, e.g. "p?a=1&&b=2&" becomes "p?a=1&b=2".
            String cleaned = rawUrl.replaceAll("&&", "&");
            String url = (cleaned.endsWith("&") ? cleaned.substring(0, cleaned.length() - 1) : cleaned)
                    + RequestHelper.buildVersionParams(activity);
            // try-with-resources closes the database. Any failure reading stored params is
            // swallowed and the request goes on without them.
            try (SQLiteDatabase db = new DataBaseHelper(activity).getWritableDatabase()) {
                String dbExtraParams = RequestHelper.buildAbTestParams(db, url);
                if (!TextUtils.isEmpty(dbExtraParams)) {
                    // A separator is added only when the url does not already end with
                    // one.
                    if (!url.endsWith("&")) {
                        url = url.concat("&");
                    }
                    url = url + dbExtraParams;
                }
            } catch (Exception ignored) {}

            // The signature is computed over the url without the sign parameter and with
            // an empty body. Anything appended after this point is not covered by it.
            requestUrl = url + "&sign=" + UIManager.getSignature(activity, url, "");

            // The signed url is built before this check, so the dispatcher still gets it
            // when offline. 1504 is set before the throw so the catch keeps it.
            if (!UIManager.isOnline(activity)) {
                responseCode = 1504;
                throw new IOException("No internet");
            }
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(requestUrl).openConnection());
                conn.setUseCaches(false);
                conn.setRequestProperty("Connection", "close");
                try {
                    // If the version lookup fails, the request is still sent without the
                    // header.
                    String appVer = "android/" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    conn.setRequestProperty("X-APP-VERSION", appVer);
                } catch (Exception pe) {}
                // The body is read before the status. If reading throws, responseCode
                // stays at its sentinel.
                response = RequestHelper.readStream(new BufferedInputStream(conn.getInputStream()));
                responseCode = conn.getResponseCode();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } catch (Exception e) {
            // Only the sentinel is replaced. A code already set, such as 1504 from the
            // offline check, is kept.
            if (responseCode < 200) {
                responseCode = 1504;
            }
        }
        SearchCallback cb = (SearchCallback) this.callback;
        // By argument position, ErrorDispatcher receives requestUrl as its responseText
        // and the unsigned rawUrl as its url.
        ErrorDispatcher errorDispatcher = new ErrorDispatcher(this.notify, response, requestUrl, cb, responseCode, activity, rawUrl);
        // With no activity there is no UI thread to post to, so the callback is never
        // called.
        if (activity != null) {
            activity.runOnUiThread(errorDispatcher);
        }
    }
}
