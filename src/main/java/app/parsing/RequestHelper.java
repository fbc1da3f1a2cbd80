/*
 * Prepares requests for the app's backend and starts each one on a new thread with a worker
 * Runnable chosen by the kind of call. The start methods return at once on a null activity and
 * derive a tag from the URL path. When progress is requested and the device is online, they call
 * MediaHelper.ensureInstance and dismissFragment before starting the worker. Signed POSTs are
 * built in a fixed order: trim a trailing &, append the version params to the URL, add A/B fields
 * to the body where allowed, collapse &&, then sign URL and body together and append &sign=. The
 * remaining static helpers read response streams, report 403 answers and log requests for
 * debugging.
 */
package app.parsing;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.measurement.E1_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.base.SearchCallback;
import app.common.builders.UiHelpers;
import app.io2.StreamUtils;
import app.loading.MediaHelper;
import app.prefs.AbstractUntypedDecoder;
import app.reporting.ErrorReporter;
import app.text.StringUtils;
import app.util7.WireFormatUtil;

import ru.zalrorio.app.dataclasses.ABTest;
import ru.zalrorio.app.managers.UIManager;

/**
 * Holds only static members and is never instantiated in the shown code.
 */
public abstract class RequestHelper {
    /**
     * Path fragments matched by substring anywhere in the full URL in buildAbTestParams; a URL
     * containing any of them gets no A/B fields.
     */
    public static final String PATH_ANALYTICS_APP_INSTALL = "analytics/appInstall";
    public static final String PATH_COUNTRY_DETAILS_FOR_PAYMENT = "countryDetailsForPayment";
    public static final String PATH_FIND_ALL_NATIONALITIES = "findAllNationalities";
    public static final String PATH_GET_CANCELLATION_INSURANCE = "getCancellationInsurance";
    public static final String PATH_GET_CONCIERGE_PRICE = "getConciergeDefaultPrice";
    public static final String PATH_GET_MEDICAL_INSURANCE = "getMedicalInsurance";
    public static final String PATH_MAKE_PAYMENT = "makePayment";
    public static final String PATH_PASSPORT_DUE = "passportDue";
    public static final String PATH_REMOVE_UPSELL = "removeUpsellByType";
    public static final String PATH_ADD_UPSELL = "addUpsell";
    public static final String PATH_SBP = "/sbp";
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Logs under the tag CURL a curl command equivalent to a form POST. Each header becomes an -H
     * option, a fixed urlencoded Content-Type is added, and double quotes in the body are escaped,
     * e.g. a="b" becomes --data "a=\"b\"". Any failure while building is logged and not rethrown.
     */
    public static void logCurlCommand(String url, HashMap<String, String> headers, String postData) {
        try {
            StringBuilder curlCommand = new StringBuilder();
            curlCommand.append("curl -X POST ");

            // Add URL
            curlCommand.append("\"").append(url).append("\" ");

            // Add headers
            for (Map.Entry<String, String> header : headers.entrySet()) {
                curlCommand.append("-H \"").append(header.getKey()).append(": ").append(header.getValue()).append("\" ");
            }

            // Add x-www-form-urlencoded content type
            curlCommand.append("-H \"Content-Type: application/x-www-form-urlencoded\" ");

            // Add data
            if (!TextUtils.isEmpty(postData)) {
                curlCommand.append("--data \"").append(postData.replace("\"", "\\\"")).append("\"");
            }

            Log.d("CURL", curlCommand.toString());
        } catch (Exception e) {
            Log.e("CURL", "Failed to build curl", e);
        }
    }


    /**
     * Returns the whole stream as text, or an empty string if reading fails or runs out of memory,
     * so callers see a failed read the same way as an empty body.
     */
    public static String readStream(BufferedInputStream is) {
        String response = "";

        try {
            response = StreamUtils.readToString(is);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }

        return response;
    }

    /**
     * The request runs on a new thread through SignedRequestWorker; nothing starts when activity
     * is null.
     */
    public static void startGetRequest(SearchCallback listener, Activity activity, String url, boolean progress) {
        if (activity == null) {
            return;
        }
        if (progress && UIManager.isOnline(activity)) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new SignedRequestWorker(listener, activity, url, progress)).start();
    }

    /** A GET without the progress dialog (see startGetRequest), as the railway tour page loads its tours. */
    public static void fetch(SearchCallback listener, Activity activity, String url) {
        startGetRequest(listener, activity, url, false);
    }

    /**
     * Requires a non-null url, because the tag split below dereferences it even though the &&
     * cleanup is guarded.
     */
    public static void startFragmentRequest(SearchCallback listener, FragmentActivity fragment, String url) {
        if (fragment == null) {
            return;
        }
        if (url != null) {
            url = url.replaceAll("&&", "&");
        }
        String tag = url.split("\\?")[0].split("#")[0];
        UIManager.isOnline(fragment);
        new Thread(new PatchRequestTask(url, fragment, url, listener)).start();
    }

    /**
     * Builds the query suffix &time=...&version=...&appType=android, or returns an empty string
     * when activity is null, the package lookup fails or any exception occurs. A + in the zone
     * offset is replaced by _ because a plus decodes as a space in a query string, so an offset of
     * +03:00 is sent as _03:00.
     */
    public static String buildVersionParams(Activity activity) {
        String params = "";
        try {
            if (activity != null) {
                PackageManager manager = activity.getPackageManager();
                if (manager != null) {
                    String packageName = activity.getPackageName();
                    if (packageName != null) {
                        PackageInfo info = manager.getPackageInfo(packageName, 0);
                        if (info != null) {
                            int version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                            String uuid = AbstractUntypedDecoder.getString(activity, "CLIENT_UUID");
                            if (uuid.length() == 0) {
                                uuid = AbstractUntypedDecoder.getString(activity, "USER_ID");
                            }
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm:ssZZZZZ");
                            params = "&time=" + format.format(new Date()).replace("+", "_") + "&version=" + version + "&appType=android";
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return params;
    }

    /**
     * Works like startGetRequest but hands id to HttpGetTask along with the other arguments.
     */
    public static void startRequestWithId(int id, SearchCallback listener, Activity activity, String url, boolean progress) {
        if (activity == null) {
            return;
        }
        if (progress && UIManager.isOnline(activity)) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new HttpGetTask(id, listener, activity, url, progress)).start();
    }

    /**
     * Returns dalroMex[i] uuid, slug and version fields for each test from E1_2.q, joined by &. It
     * returns an empty string when the database is null or the URL contains quote, Quote,
     * createOrder or any of the PATH_ constants.
     */
    public static String buildAbTestParams(SQLiteDatabase database, String urlWithParams) {
        StringBuilder autoFillParamsBuilder = new StringBuilder();
        if (database == null) {
            return autoFillParamsBuilder.toString();
        }
        ArrayList<ABTest> dalroMex = E1_2.q(database);
        if (urlWithParams.contains(PATH_ANALYTICS_APP_INSTALL) || urlWithParams.contains("quote")
                || urlWithParams.contains("Quote") || urlWithParams.contains("createOrder")
                || urlWithParams.contains(PATH_PASSPORT_DUE) || urlWithParams.contains(PATH_COUNTRY_DETAILS_FOR_PAYMENT)
                || urlWithParams.contains(PATH_GET_CONCIERGE_PRICE) || urlWithParams.contains(PATH_FIND_ALL_NATIONALITIES)
                || urlWithParams.contains(PATH_REMOVE_UPSELL) || urlWithParams.contains(PATH_ADD_UPSELL)
                || urlWithParams.contains(PATH_GET_MEDICAL_INSURANCE) || urlWithParams.contains(PATH_GET_CANCELLATION_INSURANCE)
                || urlWithParams.contains(PATH_MAKE_PAYMENT) || urlWithParams.contains(PATH_SBP)) {
            return autoFillParamsBuilder.toString();
        }

        for (int i = 0; i < dalroMex.size(); i++) {
            // The & goes between tests only, so the first test's fields start the string and the
            // caller adds its own separator.
            if (autoFillParamsBuilder.length() > 0) {
                autoFillParamsBuilder.append("&");
            }
            // One test adds "dalroMex[0][uuid]=G&dalroMex[0][slug]=V&dalroMex[0][version]=b". Variant
            // 1 gives "b"; any other variant gives "a".
            autoFillParamsBuilder.append("dalroMex[").append(i).append("][uuid]=").append(dalroMex.get(i).testGuid);
            autoFillParamsBuilder.append("&dalroMex[").append(i).append("][slug]=").append(dalroMex.get(i).testValue);
            autoFillParamsBuilder.append("&dalroMex[").append(i).append("][version]=").append(dalroMex.get(i).getVariant() == 1 ? "b" : "a");
        }
        return autoFillParamsBuilder.toString();
    }

    public static void startTrackedRequest(SearchCallback listener, Activity activity, String url, boolean progress) {
        if (activity == null) {
            return;
        }
        String tag = url.split("\\?")[0].split("#")[0];
        // A fresh one-element slot for the worker to record an exception in, one per request.
        Exception[] errors = new Exception[1];
        errors[0] = null;
        if (UIManager.isOnline(activity) && progress) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new TokenFetcher(url, activity, errors, tag, progress, listener)).start();
    }

    /** A signed POST of params with the signed-in user's token, as startTokenRequest (account and order calls). */
    public static void sendRequest(Activity activity, SearchCallback listener, String url, String params, boolean progress) {
        startTokenRequest(activity, listener, url, params, progress);
    }

    /** A GET of url, as startGetRequest. */
    public static void loadData(SearchCallback listener, Activity activity, String url, boolean progress) {
        startGetRequest(listener, activity, url, progress);
    }

    /**
     * An analytics form (the search results' analytics): the sender posts it on its scope, away from
     * the main thread, and nobody waits for the reply.
     */
    public static void startSignedPost(kotlinx.coroutines.CoroutineScope scope, userdata.CriteriaOptions sender, String url, String params, boolean progress) {
        app.network.HttpUtils.send(scope, sender, url, params, progress);
    }

    /**
     * Signs on the calling thread and sends on a new one with PostRequestTask. A null params calls
     * onPageLoaded(2, url) on a non-null listener and sends nothing.
     */
    public static void startSignedPost(Activity activity, SearchCallback listener, String url, String params, boolean progress) {
        if (activity == null) {
            return;
        }
        if (params == null) {
            if (listener != null) {
                listener.onPageLoaded(2, url);
            }
            return;
        }
        // The tag is taken before the && cleanup, so it reflects the URL exactly as given.
        String tag = url.split("\\?")[0].split("#")[0];
        url = url.replaceAll("&&", "&");
        if (url.length() > 0 && (url.substring(url.length() - 1)).contains("&")) {
            url = url.substring(0, url.length() - 1);
        }
        String urlWithParams = UiHelpers.newBuilder(url).append(RequestHelper.buildVersionParams(activity)).toString();
        // The database is closed after the tests are read, and any failure, including opening it,
        // only skips the A/B fields.
        try (SQLiteDatabase database = new DataBaseHelper(activity).getWritableDatabase()) {
            String autoFillParams = buildAbTestParams(database, urlWithParams);
            if (!TextUtils.isEmpty(autoFillParams)) {
                if (!params.endsWith("&")) {
                    params += "&";
                }
                params += autoFillParams;
            }
        } catch (Exception e) {
        }
        params = params.replaceAll("&&", "&");
        // The signature covers the final URL and body, so neither may change after this point.
        String urlWithSignature = StringUtils.newBuilder(urlWithParams, "&sign=").append(UIManager.generateSign(activity, urlWithParams, params)).toString();
        if (progress && UIManager.isOnline(activity)) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new PostRequestTask(urlWithSignature, activity, params, progress, listener, tag)).start();
    }

    public static void reportForbidden(Context context, String url, String method, String params) {
        HashMap data = new HashMap<>();
        String request = url + "_" + method;
        if (!TextUtils.isEmpty(params)) {
            request += "_" + params;
        }

        data.put("request", request);
        WireFormatUtil.logAnalyticsEvent(context, "error_403", data);
        Exception err = new Exception(request);
        ErrorReporter.getInstance().setCustomKey("url", request);
        ErrorReporter.getInstance().setCustomKey("connection", UIManager.getConnectionType(context));
        ErrorReporter.getInstance().recordException(err);
    }

    /**
     * Like startSignedPost but without the null check on params or the A/B fields.
     * FormPostRunnable receives both the signed URL and the original url, together with version.
     */
    public static void startRetryPost(Activity activity, SearchCallback listener, String url, String params, boolean progress, int version) {
        if (activity == null) {
            return;
        }
        String tag = url.split("\\?")[0].split("#")[0];
        String cleanUrl = url.replaceAll("&&", "&");
        if (cleanUrl.length() > 0 && (cleanUrl.substring(cleanUrl.length() - 1)).contains("&")) {
            cleanUrl = cleanUrl.substring(0, cleanUrl.length() - 1);
        }
        String urlWithParams = UiHelpers.newBuilder(cleanUrl).append(RequestHelper.buildVersionParams(activity)).toString();
        String urlWithSignature = StringUtils.newBuilder(urlWithParams, "&sign=").append(UIManager.generateSign(activity, urlWithParams, params)).toString();
        if (progress && UIManager.isOnline(activity)) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new FormPostRunnable(urlWithSignature, params, activity, progress, listener, version, tag, url)).start();
    }

    /**
     * Signing, the A/B fields and the 401 token refresh all happen inside AuthRequestTask on the
     * worker thread. A null params calls onPageLoaded(2, url) and starts nothing.
     */
    public static void startTokenRequest(Activity activity, SearchCallback listener, String url, String params, boolean progress) {
        if (activity == null) {
            return;
        }
        String tag = url.split("\\?")[0].split("#")[0];
        Exception[] errors = new Exception[1];
        errors[0] = null;
        if (params == null) {
            listener.onPageLoaded(2, url);
            return;
        }
        if (UIManager.isOnline(activity) && progress) {
            MediaHelper.ensureInstance();
            MediaHelper.dismissFragment(activity);
        }
        new Thread(new AuthRequestTask(url, activity, params, errors, tag, progress, listener)).start();
    }
}
