/*
 * Sends one signed, bearer-authenticated form POST on a worker thread and reports the outcome on
 * the UI thread through TokenResultTask. run() first calls sendSignedPost(), which returns false
 * only for a 401 answer. In that case, unless the base URL contains the no-refresh prefix, run()
 * posts the stored JWT and refresh token to the refresh endpoint. When the reply carries both new
 * tokens, it clears tokenInvalid and calls sendSignedPost() once more. The responseBody and
 * responseCode fields are reused and overwritten by every request the task makes. The errors array
 * belongs to the caller, and a failed post's IOException is kept there so it can become the cause
 * of error reports.
 */
package app.parsing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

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
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.advert.ApiUrls;
import app.base.SearchCallback;
import app.common.builders.UiHelpers;
import app.prefs.AbstractUntypedDecoder;
import app.reporting.ErrorReporter;
import app.text.StringUtils;

import ru.zalrorio.app.managers.UIManager;

public final class AuthRequestTask implements Runnable {
    public final String baseUrl;
    public final Activity activity;
    public final String params;
    /**
     * One-element array supplied by the caller; sendSignedPost writes an IOException into slot 0
     * and later wraps it as the cause of the recorded exception, so it needs a length of at least
     * one.
     */
    public final Exception[] errors;
    /**
     * URL path without query or fragment, used as the prefix of error keys and event names such as
     * tag_1504_post and tag_1504_postToken.
     */
    public final String tag;
    public final boolean debug;
    public final SearchCallback listener;
    public String responseBody;
    /**
     * Starts at 1, a value below 200, so a request that never reads a status ends up counted as
     * 1504 in sendSignedPost.
     */
    public int responseCode;
    public boolean tokenInvalid;

    public AuthRequestTask(String baseUrl, Activity activity, String params, Exception[] errors, String tag, boolean debug, SearchCallback listener) {
        this.baseUrl = baseUrl;
        this.activity = activity;
        this.params = params;
        this.errors = errors;
        this.tag = tag;
        this.debug = debug;
        this.listener = listener;
        this.responseBody = "";
        this.responseCode = 1;
        // Starts true, so run() reports result 0 unless a refresh reply explicitly supplies both
        // tokens and clears it.
        this.tokenInvalid = true;
    }

    @Override
    public final void run() {
        // Any outcome other than a 401, including an offline device or a failed connection, counts
        // as finished and is reported as result 1 in the last branch.
        if (!sendSignedPost()) {
            // The request was rejected with 401: refresh the JWT and retry once
            String refreshUrlPrefix = ApiUrls.NO_REFRESH_URL.substring(0, 75);
            if (!baseUrl.contains(refreshUrlPrefix)) {
                String url = ApiUrls.REFRESH_TOKEN_URL;

                // The refresh body carries the currently stored JWT and refresh token as two form
                // fields.
                String postData = "jwt=" + AbstractUntypedDecoder.getString(activity, "JWT") + "&refreshToken=" + AbstractUntypedDecoder.getString(activity, "REFRESH_TOKEN");

                // Version params are appended first and the signature is computed over that exact
                // URL plus the body, so nothing may be added to url after the sign parameter.
                url = UiHelpers.newBuilder(url).append(RequestHelper.buildVersionParams(activity)).toString();
                url = StringUtils.newBuilder(url, "&sign=").append(UIManager.generateSign(activity, url, postData)).toString();

                // When offline, no refresh is attempted and tokenInvalid stays true, which leads
                // to result 0.
                if (UIManager.isOnline(activity)) {
                    HttpURLConnection connection = null;
                    try {
                        try {
                            URL url1 = new URL(url);
                            responseBody = "";
                            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                            connection.setUseCaches(false);

                            try {
                                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                                // The header reads android/<versionCode>, for example android/412;
                                // if the package lookup fails, the header is left out and the
                                // request still goes ahead.
                                connection.setRequestProperty("X-APP-VERSION", "android/" + pInfo.versionCode);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            connection.setRequestProperty("Connection", "close");
                            connection.setRequestMethod("POST");
                            connection.setDoInput(true);
                            connection.setDoOutput(true);

                            // The body is written and both streams are closed before connect();
                            // the output stream has already opened the connection, so connect()
                            // adds nothing beyond that.
                            OutputStream os = connection.getOutputStream();
                            BufferedWriter writer = new BufferedWriter(
                                    new OutputStreamWriter(os, "UTF-8"));
                            writer.write(postData);

                            writer.flush();
                            writer.close();
                            os.close();

                            connection.connect();
                            BufferedInputStream response = new BufferedInputStream(connection.getInputStream());
                            responseBody = RequestHelper.readStream(response);
                            responseCode = connection.getResponseCode();
                            try {
                                JSONObject obj = new JSONObject(responseBody);
                                // Only a success value of true counts. A missing, null or false
                                // success keeps tokenInvalid true, and an unparsable body throws
                                // JSONException, which is printed and also leaves the flag
                                // unchanged.
                                if (obj.has("success") && !obj.isNull("success") && obj.getBoolean("success")) {
                                    JSONObject result = obj.getJSONObject("result");

                                    // getString throws if either key is missing, which goes to the
                                    // JSONException handler, so the length checks below only have
                                    // to reject empty strings.
                                    String jwt = result.getString("jwt");
                                    String refreshToken = result.getString("refreshToken");

                                    if (jwt != null && jwt.length() > 0
                                            && refreshToken != null && refreshToken.length() > 0
                                    ) {
                                        // The new tokens are passed to Z1_2.V and Z1_2.W before
                                        // the retry; sendSignedPost reads the JWT afresh through
                                        // AbstractUntypedDecoder each time it runs.
                                        Z1_2.V(activity, jwt);
                                        Z1_2.W(activity, refreshToken);
                                        tokenInvalid = false;
                                    }
                                } else {
                                    tokenInvalid = true;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            try {
                                responseCode = connection.getResponseCode();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        } finally {
                            // Reading the status again in finally makes responseCode reflect the
                            // last answer even when reading the body failed, and the connection is
                            // disconnected on every path that opened one.
                            if (connection != null) {
                                try {
                                    responseCode = connection.getResponseCode();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                connection.disconnect();
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // After a successful refresh, the retry gives result 1 unless it is rejected with 401
            // again, which gives 0; a failed or skipped refresh gives 0 without a retry.
            if (!tokenInvalid) {
                if (!sendSignedPost()) {
                    if (activity != null) {
                        activity.runOnUiThread(new TokenResultTask(this, 0));
                    }
                } else {
                    if (activity != null) {
                        activity.runOnUiThread(new TokenResultTask(this, 1));
                    }
                }
            } else {
                if (activity != null) {
                    activity.runOnUiThread(new TokenResultTask(this, 0));
                }
            }
        } else {
            if (activity != null) {
                activity.runOnUiThread(new TokenResultTask(this, 1));
            }
        }
    }

    /**
     * Builds and sends one signed POST with the stored JWT as bearer token, filling responseBody
     * and responseCode. It returns false only when the final status is 401, and true otherwise,
     * including when the device is offline and nothing is sent.
     */
    public final boolean sendSignedPost() {
        String url = baseUrl;
        Exception[] errs = errors;
        if (url.length() > 0 && (url.substring(url.length() - 1)).contains("&")) {
            url = url.substring(0, url.length() - 1);
        }
        String params = this.params;

        String urlWithParams = UiHelpers.newBuilder(url).append(RequestHelper.buildVersionParams(activity)).toString();

        // A/B test fields are merged into the body only when a writable database is available;
        // buildAbTestParams returns an empty string for the excluded booking and payment paths.
        if (activity != null && new DataBaseHelper(activity).getWritableDatabase() != null) {
            String autoFillParams = RequestHelper.buildAbTestParams(new DataBaseHelper(activity).getWritableDatabase(), urlWithParams);
            if (!TextUtils.isEmpty(autoFillParams)) {
                if (!TextUtils.isEmpty(params)) {
                    // Add a separator only between non-empty params and the A/B part, e.g. "a=1"
                    // becomes "a=1&dalroMex[0][uuid]=...".
                    if (!params.endsWith("&")) {
                        params += "&";
                    }
                }
                params = StringUtils.concat(params, autoFillParams);
            }
        }
        // Collapses doubled separators left by empty pieces, e.g. a=1&&b=2 becomes a=1&b=2; the
        // signature is computed over this final body, so the body must not change afterwards.
        params = params.replaceAll("&&", "&");

        String urlWithSignature = StringUtils.newBuilder(urlWithParams, "&sign=").append(UIManager.generateSign(activity, urlWithParams, params)).toString();

        // The JWT is read when the call starts, so the retry in run() uses whatever value is
        // current at that moment.
        String jwt = AbstractUntypedDecoder.getString(activity, "JWT");

        if (UIManager.isOnline(activity)) {
            HttpURLConnection connection = null;
            try {
                try {
                    URL url1 = new URL(urlWithSignature);
                    // Cleared before connecting so a failed attempt leaves an empty body, which
                    // the checks below treat as no answer.
                    responseBody = "";
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                    connection.setUseCaches(false);

                    try {
                        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                        Integer.toString(pInfo.versionCode);
                        connection.setRequestProperty("X-APP-VERSION", "android/" + pInfo.versionCode);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Connection", "close");
                    connection.setRequestProperty("Authorization", "Bearer " + jwt);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);

                    OutputStream os = connection.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(params);

                    writer.flush();
                    writer.close();
                    os.close();

                    connection.connect();
                    BufferedInputStream response = new BufferedInputStream(connection.getInputStream());
                    responseBody = RequestHelper.readStream(response);
                    responseCode = connection.getResponseCode();
                } catch (IOException e) {
                    try {
                        responseCode = connection.getResponseCode();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    errs[0] = e;
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        try {
                            responseCode = connection.getResponseCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        connection.disconnect();
                    }
                }
            } catch (Exception e) {
            }
            String finalHtmlString = responseBody;
            // A status below 200 with an empty body, such as the initial 1 when no status was ever
            // read, is turned into 1504 so reports carry one recognisable code for it.
            if (responseCode < 200 && (finalHtmlString == null || finalHtmlString.length() == 0)) {
                responseCode = 1504;
            }
            // A 403 is reported with the signed URL, the method post and the body.
            if (responseCode == 403) {
                RequestHelper.reportForbidden(activity, urlWithSignature, "post", params);
            }
            if (responseCode == 401) {
                return false;
            }
            // An empty answer while still online is recorded as an exception keyed e.g.
            // search_1504_post, with the connection type, and also sent as an analytics event
            // named tag_code_postToken.
            if (TextUtils.isEmpty(responseBody) && UIManager.isOnline(activity) && responseCode != 401) {
                Exception err = new Exception(tag + "_" + responseCode + "_post", errs[0]);
                ErrorReporter.getInstance().setCustomKey("url", StringUtils.newBuilder(tag, "_").append(responseCode).append("_post").toString());
                ErrorReporter.getInstance().setCustomKey("connection", UIManager.getConnectionType(activity));
                ErrorReporter.getInstance().recordException(err);
                HashMap<String, Object> data = new HashMap<>();
                data.put("connection", UIManager.getConnectionType(activity));
                // The query string after the first ? is sent as get, and the body is sent as post
                // only if it does not contain the word password in any letter case.
                if (urlWithSignature.contains("?") && urlWithSignature.split("\\?").length > 1)
                    data.put("get", urlWithSignature.split("\\?")[1]);
                if (!params.toLowerCase().contains("password"))
                    data.put("post", params);
                if (!TextUtils.isEmpty(responseBody))
                    data.put("response", responseBody);
                String string = StringUtils.newBuilder(tag, "_").append(responseCode).append("_postToken").toString();
                AppMetrica.reportEvent(string, data);
            }
        }
        return true;
    }
}
