package dialogs;

import android.app.Dialog;
import android.view.Window;

/** The dialog window helpers under the name the hotel-class filter uses: size and background of a dialog's window. */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static Window applyLayout(Dialog dialog, int width, int height) {
        return app.helpers.UrlBuilder.layoutWindow(dialog, width, height);
    }

    public static void applyBackground(int color, Window window) {
        app.helpers.UrlBuilder.setWindowBackground(color, window);
    }
}
