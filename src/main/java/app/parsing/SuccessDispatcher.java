/*
 * Delivers a POST result on the UI thread. A non-empty reply goes to onTourSelected with the URL,
 * and an empty reply for one of three no-retry paths goes to onPageLoaded with 1. Any other empty
 * reply starts a retry through RequestHelper.startRetryPost.
 */
package app.parsing;

import android.app.Activity;
import android.text.TextUtils;

import app.base.SearchCallback;
import app.advert.ApiUrls;
import app.loading.MediaHelper;

public final class SuccessDispatcher implements Runnable {

    public final Activity activity;
    public final SearchCallback callback;
    public final String message;
    public final String payload;
    public final boolean notify;
    public final String tag;
    public final String url;

    public SuccessDispatcher(boolean notify, String message, SearchCallback callback, String url, Activity activity, String tag, String payload) {
        this.notify = notify;
        this.message = message;
        this.callback = callback;
        this.url = url;
        this.activity = activity;
        this.tag = tag;
        this.payload = payload;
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
                callback.onTourSelected(message, this.url);
            }
        } else {
            String url = this.url;
            // Matching is by substring, so any URL that contains one of these paths anywhere skips
            // the retry.
            if (url.contains(ApiUrls.POST_PATH_NO_RETRY) || url.contains(ApiUrls.POST_PATH_NO_RETRY_ALT) || url.contains(ApiUrls.POST_PATH_NO_RETRY_EXTRA)) {
                final SearchCallback callback = this.callback;
                if (callback != null) {
                    callback.onPageLoaded(1, url);
                }
            } else {
                // Empty response: retry the post
                final SearchCallback callback = this.callback;
                Activity activity = this.activity;
                String tagStr = this.tag;
                String payload = this.payload;
                // A null callback skips the notifications above, but the retry still runs with it.
                boolean notify = this.notify;
                int nextStep = 2;
                RequestHelper.startRetryPost(activity, callback, tagStr, payload, notify, nextStep);
            }
        }
    }
}
