package app.parsing;

import android.os.Handler;
import android.os.Looper;

import app.base.SearchCallback;

/**
 * Parses a raw reply of the request layer off the main thread and hands the result back to the
 * callback on the main thread, through ResponseParseTask: first the reply as one object
 * (ResponseParser.parseResponse, to onDestinationChosen), then as a list if its URL names a list
 * endpoint (to onFiltersUpdated; an empty list for any other URL). Both go to the callback in that
 * order, so each screen takes the form its request gives.
 */
public final class TourJsonParser {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TourJsonParser() {
    }

    public static void parseInBackground(final SearchCallback callback, final String response, final String url) {
        if (callback == null || response == null || url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ResponseParseTask(callback, response, url, MAIN, 0).run();
                new ResponseParseTask(callback, response, url, MAIN, 1).run();
            }
        }).start();
    }
}
