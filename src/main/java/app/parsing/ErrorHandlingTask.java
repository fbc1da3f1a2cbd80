/*
 * Handles a failed request: it may post an empty loader task first, then passes a non-empty error
 * message to the callback, or re-issues the request with the next attempt number, or, once from
 * reaches 3, reports the exception and signals the callback with page 1.
 */
package app.parsing;

import android.app.Activity;
import android.text.TextUtils;

import app.base.SearchCallback;
import app.loading.MediaHelper;
import app.reporting.ErrorReporter;
import app.util.StringUtils;

public final class ErrorHandlingTask implements Runnable {
	public final boolean showLoader;
	public final String errorMessage;
	public final SearchCallback callback;
	public final String url;
	public final int from;
	public final int count;
	public final Exception ex;
	public final Activity activity;
	public final String name;

	public ErrorHandlingTask(final boolean showLoader, final String errorMessage, final SearchCallback callback, final String url, final int from,
			final int count, final Exception ex, final Activity activity, final String name) {
		super();
		this.showLoader = showLoader;
		this.errorMessage = errorMessage;
		this.callback = callback;
		this.url = url;
		this.from = from;
		this.count = count;
		this.ex = ex;
		this.activity = activity;
		this.name = name;
	}

	@Override
	public final void run() {
		if (showLoader) {
			MediaHelper.postEmptyTask();
		}

		// TextUtils.isEmpty treats null and "" alike, so either one takes the retry path below;
		// only a real message skips retrying.
		if (!TextUtils.isEmpty(errorMessage)) {
			if (callback != null) {
				callback.onTourSelected(errorMessage, url);
			}
		} else {
			// retry up to three times before reporting the failure
			if (from < 3) {
				RequestHelper.startRequestWithId(from + 1, callback, activity, name, showLoader);
			} else {
				// The reported message is the URL, an underscore and count, so URL U with count 5
				// gives "U_5", and ex is attached as the cause.
				ErrorReporter.getInstance().report(new Exception(StringUtils.newBuilder(url, "_").append(count).toString(), ex));
				if (callback != null) {
					callback.onPageLoaded(1, url);
				}
			}
		}
	}
}
