package app.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/** View and window helpers of the checkout forms and their dialogs (app.helpers.UrlBuilder does the work). */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the visibility of two children of root. */
    public static void setVisibilities(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        app.helpers.UrlBuilder.setVisibilities(root, firstId, firstVisibility, secondId, secondVisibility);
    }

    /** Sets the visibility of one child of root and returns another. */
    public static View setVisibilityAndFind(View root, int visibleId, int visibility, int findId) {
        return app.helpers.UrlBuilder.setVisibilityAndFind(root, visibleId, visibility, findId);
    }

    /** Sizes the dialog's window (-1 is match parent) and returns it. */
    public static Window setWindowSize(Dialog dialog, int width, int height) {
        return app.helpers.UrlBuilder.layoutWindow(dialog, width, height);
    }

    /** Gives the window a plain background of the color; 0 makes it transparent. */
    public static void setWindowBackground(int color, Window window) {
        app.helpers.UrlBuilder.setWindowBackground(color, window);
    }
}
