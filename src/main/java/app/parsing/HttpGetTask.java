/*
 * Runs one signed GET request in the background and hands the outcome to an ErrorHandlingTask
 * posted to the activity's UI thread. run() tidies the query, appends version parameters and a
 * signature, and reads the whole body before it records the status code. Any exception is kept and
 * passed along with the body, the final URL and the status.
 */
package app.parsing;

import android.app.Activity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.base.SearchCallback;

import ru.zalrorio.app.managers.UIManager;

public final class HttpGetTask implements Runnable {
    public final String url;
    public final Activity activity;
    public final boolean silent;
    public final SearchCallback callback;
    public final int requestCode;

    public HttpGetTask(int requestCode, SearchCallback callback, Activity activity, String url, boolean silent) {
        this.url = url;
        this.activity = activity;
        this.silent = silent;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        String errorName = url;
        String response = "";
        HttpURLConnection urlConnection = null;
        Exception fullError = null;
        // Only the last step of the try block assigns this, so any failure there leaves it at 1,
        // below 200.
        int statusCode = 1;
        try {
            // A single regex pass collapses doubled separators, and then one trailing & is
            // dropped, e.g. "a=1&&b=2&" becomes "a=1&b=2".
            String request = url.replaceAll("&&", "&");
            if (request.endsWith("&")) {
                request = request.substring(0, request.length() - 1);
            }
            request = request + RequestHelper.buildVersionParams(activity);
            // The signature is computed over the request without the sign parameter; errorName
            // keeps the plain url until this line succeeds, so earlier failures report the
            // unsigned address.
            errorName = request + "&sign=" + UIManager.createSignature(activity, request, "");
            URLConnection conn = new URL(errorName).openConnection();
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(conn);
            urlConnection.setUseCaches(false);
            InputStream in = urlConnection.getInputStream();
            BufferedInputStream inputStream = new BufferedInputStream(in);
            response = RequestHelper.readStream(inputStream);
            statusCode = urlConnection.getResponseCode();
        } catch (Exception x) {
            fullError = x;
            if (statusCode < 200) {
                statusCode = 1504;
            }
        } finally {
            try {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                fullError = e;
                if (statusCode < 200) {
                    statusCode = 1504;
                }
            }
        }

        // With a null activity nothing is delivered and the callback hears nothing of this
        // request.
        if (activity != null) activity.runOnUiThread(new ErrorHandlingTask(silent, response, callback, errorName,
                requestCode, statusCode, fullError, activity, url));
    }

}
