package app.network;

import app.base.SearchCallback;
import app.parsing.TourJsonParser;

/**
 * Takes a raw reply of the railway checkout: it is parsed off the main thread and handed back to
 * the screen (TourJsonParser.parseInBackground), error replies as ErrorObject.
 */
public final class RequestErrorHandler {

    private RequestErrorHandler() {
    }

    public static void handleError(SearchCallback callback, String reply, String url) {
        TourJsonParser.parseInBackground(callback, reply, url);
    }
}
