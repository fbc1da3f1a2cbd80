package app.parsing;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.base.SearchCallback;
import ru.zalrorio.app.modules.tours.activities.WebViewActivity;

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

    /** Opens the page in the app's web view screen, with the title in its bar. */
    public static void openLink(Fragment fragment, String title, String url) {
        if (fragment == null || fragment.getActivity() == null || url == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("ACTIVITY_TITLE", title == null ? "" : title);
        fragment.startActivity(intent);
    }
}
