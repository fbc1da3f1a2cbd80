/*
 * Delivers the outcome of a POST on the UI thread. A non-empty message goes to the listener, an
 * empty one is retried through RequestHelper, and once retries run out the failure is reported and
 * the listener gets code 2. A null listener just skips the callbacks.
 */
package app.parsing;

import android.app.Activity;
import android.text.TextUtils;

import app.base.SearchCallback;
import app.logging.ErrorReporter;
import app.loading.MediaHelper;
import app.net.UrlBuilder;

public final class ResultReporter implements Runnable {
    public final boolean logout;
    public final String message;
    public final SearchCallback listener;
    public final String source;
    public final int attempt;
    public final String prefix;
    public final int code;
    public final Exception error;
    public final Activity activity;
    public final String endpoint;
    public final String payload;

    public ResultReporter(boolean logout, String message, SearchCallback listener, String source, int attempt, String prefix, int code, Exception error, Activity activity, String endpoint, String payload) {
        this.logout = logout;
        this.message = message;
        this.listener = listener;
        this.source = source;
        this.attempt = attempt;
        this.prefix = prefix;
        this.code = code;
        this.error = error;
        this.activity = activity;
        this.endpoint = endpoint;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean logoutLocal = logout;
        if (logoutLocal) {
            MediaHelper.postEmptyTask();
        }
        String msgLocal = message;
        String source = this.source;
        if (!TextUtils.isEmpty(msgLocal)) {
            if (listener != null) listener.onTourSelected(msgLocal, source);
        } else if (attempt < 3) {
            RequestHelper.startRetryPost(activity, listener, endpoint, payload, logoutLocal, attempt + 1);
        } else {
            // The stored error, which may be null, becomes the cause of the reported exception,
            // whose message UrlBuilder builds from the prefix, the code and a post suffix.
            Exception exc = new Exception(UrlBuilder.buildErrorName(new StringBuilder().append(prefix).append("_"), code, "_post"), error);
            ErrorReporter.getInstance().report(exc);
            if (listener != null) listener.onPageLoaded(2, source);
        }
    }
}
