package ru.zalrorio.app.factorys;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one modal progress dialog of the oldest screens. create() forgets a dialog left from an
 * earlier screen; show() opens a new one over the activity; dismiss() closes it. All calls run on
 * the main thread.
 */
public final class ProgressDialogBuilder {

    private static ProgressDialog dialog;

    private ProgressDialogBuilder() {
    }

    public static void create() {
        dismiss();
    }

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The window was already gone with its activity.
            }
            dialog = null;
        }
    }
}
