/*
 * Runs one of three background jobs, chosen by the constructor that was used. That constructor
 * fixes mode and stores the job's inputs in four untyped fields, which run casts back. Mode 0
 * signs and sends a GET request, then passes the body, URL and status to an ErrorDispatcher on the
 * activity's UI thread. Mode 1 opens a media metrics playback session, may attach it to the
 * player's event collector, and records its session id in a SessionHolder. Mode 2 writes a
 * non-fatal crash event through the reporter's persister under the event's session id.
 */
package app.parsing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.media.metrics.PlaybackSession;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import analytics.EventCollector;
import analytics.MetricsSessionListener;
import analytics.SessionHolder;
import analytics.SessionIdUtils;
import app.base.SearchCallback;
import common.DebugUtils;
import crash.CrashReporter;
import crash.EventPersister;
import app.delegates.TaggedDelegate;
import player.PlayerImpl;
import reports.NonFatalEvent;
import ru.zalrorio.app.managers.UIManager;
import app.telemetry.EventMetadata;

public final class RequestWorker implements Runnable {

    /**
     * Only the constructors set this, to 0, 1 or 2, and it picks the branch in run.
     */
    public final int mode;

    /**
     * What these fields hold depends on mode: input is the URL in mode 0, the Context in mode 1
     * and the CrashReporter in mode 2.
     */
    public final Object callback;
    public final Object input;
    public final Object activity;
    public final boolean notify;

    /**
     * Mode 0 constructor; notify is passed on unchanged to ErrorDispatcher.
     */
    public RequestWorker(SearchCallback searchCallback, Activity activity, String url, boolean notify) {
        this.mode = 0;
        this.input = url;
        this.activity = activity;
        this.notify = notify;
        this.callback = searchCallback;
    }

    @Override
    public final void run() {
        // 0: signed GET request, 1: media metrics session, 2: non-fatal crash event
        switch (this.mode) {
            case 0: {
                String rawUrl = (String) this.input;
                String response = "";
                Activity activity = (Activity) this.activity;
                // Starts below 200, so a failure before the status is read turns into 1504 in the
                // catch below.
                int responseCode = 1;
                // Falls back to the unsigned url when building the signed one fails
                String requestUrl = rawUrl;
                try {
                    // Example: "a?x=1&&y=2&" becomes "a?x=1&y=2" before the version parameters are
                    // appended; at most one trailing "&" is removed.
                    String cleaned = rawUrl.replaceAll("&&", "&");
                    String url = (cleaned.endsWith("&") ? cleaned.substring(0, cleaned.length() - 1) : cleaned)
                            + RequestHelper.buildVersionParams(activity);
                    // A/B test parameters from the local database are appended with a single "&"
                    // separator. Any failure here is swallowed, so the request still goes out
                    // without them.
                    try (SQLiteDatabase db = new DataBaseHelper(activity).getWritableDatabase()) {
                        String dbExtraParams = RequestHelper.buildAbTestParams(db, url);
                        if (!TextUtils.isEmpty(dbExtraParams)) {
                            if (!url.endsWith("&")) {
                                url = url.concat("&");
                            }
                            url = url + dbExtraParams;
                        }
                    } catch (Exception ignored) {}

                    // The signature covers the URL without the sign parameter, plus an empty body.
                    requestUrl = url + "&sign=" + UIManager.getSignature(activity, url, "");

                    // When offline, no connection is opened: the code is set to 1504, and the
                    // thrown IOException reaches the outer catch with the response still empty.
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
                            String appVer = "android/" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                            conn.setRequestProperty("X-APP-VERSION", appVer);
                        } catch (Exception pe) {}
                        // The body is read before the status, so if getInputStream throws,
                        // responseCode is still 1 and ends up as 1504.
                        response = RequestHelper.readStream(new BufferedInputStream(conn.getInputStream()));
                        responseCode = conn.getResponseCode();
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                } catch (Exception e) {
                    // A status of 200 or above, already read from the server, is kept; only the
                    // initial 1 becomes 1504.
                    if (responseCode < 200) {
                        responseCode = 1504;
                    }
                }
                SearchCallback cb = (SearchCallback) this.callback;
                // The argument order maps response to the dispatcher's message, the signed URL to
                // its responseText, and the raw URL to its url, which is what a retry uses.
                ErrorDispatcher errorDispatcher = new ErrorDispatcher(this.notify, response, requestUrl, cb, responseCode, activity, rawUrl);
                // With a null activity nothing is dispatched, and the callback is never called.
                if (activity != null) {
                    activity.runOnUiThread(errorDispatcher);
                }
                break;
            }
            case 1: {
                Context context = (Context) this.input;
                boolean param = this.notify;
                PlayerImpl player = (PlayerImpl) this.activity;
                SessionHolder listener = (SessionHolder) this.callback;
                // getSystemService can return null here; then no session is created and only a
                // warning is logged.
                @SuppressLint({"WrongConstant"})
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
                MetricsSessionListener ctxWrapper = null;
                if (mediaMetricsManager != null) {
                    PlaybackSession playbackSession = mediaMetricsManager.createPlaybackSession();
                    ctxWrapper = new MetricsSessionListener(context, playbackSession);
                }
                if (ctxWrapper == null) {
                    DebugUtils.logWarning("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    // notify decides whether the new listener joins the player's event collector
                    // listeners and so receives playback events.
                    if (param) {
                        EventCollector collector = player.eventCollector;
                        collector.listeners.add(ctxWrapper);
                    }
                    LogSessionId sessionId = ctxWrapper.playbackSession.getSessionId();
                    // Locking on the holder keeps the check and the write of the session id
                    // together. The state check expects the stored id to still be none, meaning no
                    // session was assigned before.
                    synchronized (listener) {
                        TaggedDelegate delegate = listener.sessionDelegate;
                        LogSessionId current = (LogSessionId) delegate.objectA;
                        LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
                        DebugUtils.checkState(SessionIdUtils.isNone(current));
                        delegate.objectA = sessionId;
                    }
                }
                break;
            }
            case 2: {
                CrashReporter crashlyticsCoreRef = (CrashReporter) this.input;
                String tag = "FirebaseCrashlytics";
                // 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
                // the tag.
                boolean log = Log.isLoggable(tag, 3);
                if (log) {
                    String msg = "disk worker: log non-fatal event to persistence";
                    Log.d(tag, msg, (Throwable) null);
                }
                EventMetadata metadata = (EventMetadata) this.callback;
                String sessionId = metadata.getSessionId();
                EventPersister manager = (EventPersister) crashlyticsCoreRef.persister;
                NonFatalEvent fileStore = (NonFatalEvent) this.activity;
                // notify goes to persistNonFatal unchanged.
                manager.persistNonFatal(fileStore, sessionId, this.notify);
                break;
            }
        }
    }

    /**
     * Mode 1 constructor: the player goes into activity and the holder into callback.
     */
    public RequestWorker(Context context, boolean notify, PlayerImpl player, SessionHolder holder) {
        this.mode = 1;
        this.input = context;
        this.notify = notify;
        this.activity = player;
        this.callback = holder;
    }

    /**
     * Mode 2 constructor: the event goes into activity and the metadata into callback.
     */
    public RequestWorker(CrashReporter reporter, NonFatalEvent event, EventMetadata metadata, boolean notify) {
        this.mode = 2;
        this.input = reporter;
        this.activity = event;
        this.callback = metadata;
        this.notify = notify;
    }
}
