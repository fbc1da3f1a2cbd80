/*
 * Delivers a GET result on the UI thread. A non-empty response goes to the callback's
 * onTourSelected, and a 404 on one of three allowed paths goes to onPageLoaded. Any other empty
 * result starts the request again through RequestHelper.startRequestWithId.
 */
package app.parsing;

import android.app.Activity;
import android.text.TextUtils;

import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.loading.MediaHelper;

public final class ErrorDispatcher implements Runnable {

    public final Activity activity;
    public final SearchCallback callback;
    public final String message;
    /**
     * When RequestWorker builds this object, this field holds the signed request URL, while url
     * holds the raw unsigned one.
     */
    public final String responseText;
    public final boolean notify;
    public final int statusCode;
    public final String url;

    public ErrorDispatcher(boolean notify, String message, String responseText, SearchCallback callback, int statusCode, Activity activity, String url) {
        this.notify = notify;
        this.message = message;
        this.responseText = responseText;
        this.callback = callback;
        this.statusCode = statusCode;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        // Runs before every branch, including the retry.
        if (this.notify) {
            MediaHelper.postEmptyTask();
        }
        String message = this.message;
        if (!TextUtils.isEmpty(message)) {
            final SearchCallback callback = this.callback;
            if (callback != null) {
                callback.onTourSelected(message, this.responseText);
            }
        } else {
            int code = this.statusCode;
            String pageUrl = this.responseText;
            // A 404 counts as a final answer only when the URL contains one of the three ApiUrls
            // paths; the same code on any other path is retried.
            if (code == 404 && (pageUrl.contains(ApiUrls.GET_PATH_ALLOW_404) || pageUrl.contains(ApiUrls.GET_PATH_ALLOW_404_ALT) || pageUrl.contains(ApiUrls.GET_PATH_ALLOW_404_EXTRA))) {
                final SearchCallback callback = this.callback;
                if (callback != null) {
                    callback.onPageLoaded(this.statusCode, this.responseText);
                }
            } else {
                // Empty response: repeat the request
                final SearchCallback callback = this.callback;
                Activity activity = this.activity;
                // The retry starts from the raw URL, not the signed one. A null callback skips the
                // notifications above, but the retry still runs with it.
                String urlStr = this.url;
                boolean notify = this.notify;
                int nextStep = 2;
                RequestHelper.startRequestWithId(nextStep, callback, activity, urlStr, notify);
            }
        }
    }
}
