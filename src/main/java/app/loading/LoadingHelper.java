package app.loading;

import android.app.Activity;

/**
 * Shows the app's loading dialog over the activity (the one MediaHelper keeps).
 */
public final class LoadingHelper {

    private LoadingHelper() {
    }

    public static void show(Activity activity) {
        MediaHelper.ensureInstance();
        MediaHelper.showDialog(activity);
    }
}
