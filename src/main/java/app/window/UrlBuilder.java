package app.window;

import android.app.Dialog;
import android.view.Window;

/** Window helpers of the calendar dialog (app.helpers.UrlBuilder does the work). */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Sizes the dialog's window (-1 is match parent) and returns it. */
    public static Window createWindowParams(Dialog dialog, int width, int height) {
        return app.helpers.UrlBuilder.layoutWindow(dialog, width, height);
    }

    /** Gives the window a plain background of the color; 0 makes it transparent. */
    public static void setWindowAttributes(int color, Window window) {
        app.helpers.UrlBuilder.setWindowBackground(color, window);
    }
}
