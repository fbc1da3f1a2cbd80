/*
 * Sends a GET request authorized with the stored JWT and, on a 401, refreshes the JWT once and
 * repeats the request. fetchToken() builds and signs the query, sends it with a Bearer header and
 * leaves the body and status in the response and statusCode fields. When it returns false, run()
 * POSTs the old JWT and refresh token to the auth URL. The result goes to a TokenCallbackTask on
 * the activity's UI thread, which reads the same fields: mode 0 when the token stays unusable,
 * mode 1 otherwise.
 */
package app.parsing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.advert.ApiUrls;
import app.base.SearchCallback;
import app.common.builders.UiHelpers;
import app.logging.ErrorReporter;
import app.net.UrlBuilder;
import app.prefs.AbstractUntypedDecoder;
import app.text.StringUtils;

import com.google.android.gms.internal.measurement.Z1_2;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.appmetrica.analytics.AppMetrica;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.managers.UIManager;

public final class TokenFetcher implements Runnable {
    public final String query;
    public final Activity activity;
    /**
     * The caller supplies this array and it needs at least one slot; slot 0 holds the captured
     * request exception and becomes the cause in the error report.
     */
    public final Exception[] errors;
    public final String endpointName;
    public final boolean notify;
    public final SearchCallback listener;
    /**
     * Each request writes this in turn, and TokenCallbackTask reads it in mode 1; fetchToken
     * clears it only once it is online and about to connect.
     */
    public String response;
    /**
     * Starts at 1, below any HTTP status, so a request that got no answer can be told apart.
     */
    public int statusCode;

    /**
     * Starts true and is cleared only when the refresh reply has success set and two non-empty
     * tokens.
     */
    public boolean invalid;

    public TokenFetcher(String query, Activity activity, Exception[] errors, String endpointName, boolean notify, SearchCallback listener) {
        this.query = query;
        this.activity = activity;
        this.errors = errors;
        this.endpointName = endpointName;
        this.notify = notify;
        this.listener = listener;
        this.response = "";
        statusCode = 1;
        invalid = true;
    }

    /**
     * Performs the signed GET request; returns false when the server answers 401.
     */
    public final boolean fetchToken() {
        String req = query;
        // Only one trailing & is removed; an empty query is left as it is.
        if (req.length() > 0 && req.substring(req.length() - 1).contains("&")) {
            req = req.substring(0, req.length() - 1);
        }
        req = UiHelpers.newBuilder(req).append(RequestHelper.buildVersionParams(activity)).toString();
        // With a null activity or no writable database, no AB test parameters are added; two
        // separate DataBaseHelper instances serve the check and the lookup.
        if (activity != null && new DataBaseHelper(activity).getWritableDatabase() != null) {
            String abParams = RequestHelper.buildAbTestParams(new DataBaseHelper(activity).getWritableDatabase(), req);
            if (!TextUtils.isEmpty(abParams)) {
                if (!TextUtils.isEmpty(req) && !req.endsWith("&")) {
                    req = req.concat("&");
                }
                req = StringUtils.appendParam(req, abParams);
            }
        }
        req = req.replaceAll("&&", "&");
        // The signature covers the full query, including the version and AB parameters, so
        // anything appended after this line would be outside it.
        req = req + "&sign=" + UIManager.createSignature(activity, req, "");
        AbstractUntypedDecoder.getStringPref(activity, "JWT");
        // When offline, no request is made and true is returned, so run() goes straight to mode 1;
        // on the first call the body is still "", and the listener gets code 2 unless the device
        // is online again by then.
        if (!UIManager.isOnline(activity)) return true;
        HttpURLConnection urlConnection = null;
        try {
            try {
                URL url = new URL(req);
                response = "";
                URLConnection conn = url.openConnection();
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(conn);
                urlConnection.setUseCaches(false);
                try {
                    PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    urlConnection.setRequestProperty("X-APP-VERSION", "android/" + pInfo.versionCode);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setRequestProperty("Authorization", "Bearer " + AbstractUntypedDecoder.getStringPref(activity, "JWT"));
                urlConnection.setDoOutput(false);
                urlConnection.connect();
                // The body is read before the status; HttpURLConnection throws from getInputStream
                // for error statuses such as 401, which is why the catch asks for the status
                // again.
                BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                response = RequestHelper.readStream(inputStream);
                statusCode = urlConnection.getResponseCode();
            } catch (IOException e) {
                try {
                    statusCode = urlConnection.getResponseCode();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                errors[0] = e;
                e.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    try {
                        statusCode = urlConnection.getResponseCode();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    urlConnection.disconnect();
                }
            }
        } catch (Exception e) {
            if (errors[0] == null) {
                errors[0] = e;
            }
        }
        if (statusCode == 403) {
            RequestHelper.reportForbidden(activity, req, "get", "");
        }
        // Example: a request that got no answer leaves statusCode at 1 with an empty body, so it
        // becomes 1504; a non-empty body keeps the low value.
        if (statusCode < 200 && (response == null || response.length() == 0)) {
            statusCode = 1504;
        }
        // This 401 check runs after the 403 and 1504 steps and skips the error report below; run()
        // answers it with a token refresh.
        if (statusCode == 401) {
            return false;
        }
        // Empty bodies are reported only while online, so offline failures produce no report.
        if (TextUtils.isEmpty(response) && UIManager.isOnline(activity)) {
            if (statusCode != 401) {
                // With endpointName "list" and status 1504, the custom key reads list_1504_get;
                // the reported exception wraps slot 0.
                Exception exc = new Exception(UrlBuilder.buildErrorName(new StringBuilder().append(endpointName).append("_"), statusCode, "_get"), errors[0]);
                ErrorReporter.getInstance().setCustomKey("url", endpointName + "_" + statusCode + "_get");
                ErrorReporter.getInstance().setCustomKey("connection", UIManager.connectionInfo(activity));
                ErrorReporter.getInstance().report(exc);
                Map<String, Object> eventParameters = new HashMap<String, Object>();
                eventParameters.put("connection", UIManager.connectionInfo(activity));
                // Only the text between the first and the second ? goes into the get entry; a
                // query without ? adds no such entry.
                if (req.contains("?") && req.split("\\?").length > 1) {
                    eventParameters.put("get", req.split("\\?")[1]);
                }
                if (!TextUtils.isEmpty(response)) {
                    eventParameters.put("response", response);
                }
                AppMetrica.reportEvent(StringUtils.startBuilder(endpointName, "_").append(statusCode).append("_getToken").toString(), eventParameters);
            }
        }
        return true;
    }

    @Override
    public final void run() {
        // A false result means the first GET got 401; only then is one refresh attempted.
        if (!fetchToken()) {
            String path = ApiUrls.authUrl;
            String oldJwt = AbstractUntypedDecoder.getStringPref(activity, "JWT");
            String refToken = AbstractUntypedDecoder.getStringPref(activity, "REFRESH_TOKEN");
            String params = "jwt=" + oldJwt + "&refreshToken=" +
                    refToken;
            String url = UiHelpers.newBuilder(path).
                    append(RequestHelper.buildVersionParams(activity)).toString();
            // Unlike fetchToken, this passes the POST body to createSignature, so the signature
            // covers both the URL and the parameters.
            url = url + "&sign=" + UIManager.createSignature(activity, url, params);
            // When offline, no refresh is tried and invalid stays true, so mode 0 follows.
            if (UIManager.isOnline(activity)) {
                HttpURLConnection urlConnection = null;

                try {
                    try {
                        URL urlObj = new URL(url);
                        // From here on, response holds the refresh reply instead of the first
                        // GET's body.
                        response = "";
                        URLConnection conn = urlObj.openConnection();
                        urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(conn);

                        try {
                            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(
                                    activity.getPackageName(), 0);
                            urlConnection.setRequestProperty("X-APP-VERSION", "android/" + pInfo.versionCode);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        urlConnection.setRequestProperty("Connection", "close");

                        urlConnection.setUseCaches(false);
                        urlConnection.setRequestMethod("POST");
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);

                        OutputStream os = urlConnection.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(
                                new OutputStreamWriter(os, "UTF-8")
                        );
                        writer.write(params);
                        writer.flush();
                        writer.close();
                        os.close();

                        urlConnection.connect();
                        BufferedInputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        response = RequestHelper.readStream(in);
                        statusCode = urlConnection.getResponseCode();
                        try {
                            JSONObject json = new JSONObject(response);
                            // Tokens are taken only when success is a true boolean; a missing
                            // result, jwt or refreshToken key throws JSONException, which is
                            // printed and leaves invalid set.
                            if (json.has("success") && !json.isNull("success") && json.getBoolean("success")) {
                                JSONObject result = json.getJSONObject("result");
                                String newJWT = result.getString("jwt");
                                String newRefreshTocken = result.getString("refreshToken");
                                // An empty string in either token keeps invalid true, e.g. a jwt
                                // of "" means neither token is passed to Z1_2 and mode 0 follows.
                                if (newJWT != null && newJWT.length() > 0 && newRefreshTocken != null && newRefreshTocken.length() > 0) {
                                    Z1_2.V(activity, newJWT);
                                    Z1_2.W(activity, newRefreshTocken);
                                    invalid = false;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        try {
                            statusCode = urlConnection.getResponseCode();
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    } finally {
                        if (urlConnection != null) {
                            try {
                                statusCode = urlConnection.getResponseCode();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            urlConnection.disconnect();
                        }
                    }
                } catch (Exception e) {
                    // a failed refresh leaves the token marked invalid
                }
            }
            // Any refresh failure, whether offline, an exception, a reply without success or an
            // empty token, ends in mode 0 without repeating the GET.
            if (invalid) {
                if (activity != null) {
                    activity.runOnUiThread(new TokenCallbackTask(this, 0));
                }
                return;
            }
            // Only one repeat is made: a second 401 also ends in mode 0, while any other outcome
            // falls through to mode 1 with the repeated GET's fields.
            if (!fetchToken()) {
                if (activity != null) {
                    activity.runOnUiThread(new TokenCallbackTask(this, 0));
                }
                return;
            }
        }
        // Reached when the first or the repeated GET did not get 401; with a null activity no
        // callback runs.
        if (activity != null) activity.runOnUiThread(new TokenCallbackTask(this, 1));
    }
}
