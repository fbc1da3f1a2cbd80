package display;

import android.app.Dialog;
import android.view.Window;

import app.helpers.UrlBuilder;

/** The dialog window helpers under the name the option filter uses: size and background of a dialog's window. */
public final class DialogWindowHelper {

    private DialogWindowHelper() {
    }

    public static Window layoutWindow(Dialog dialog, int width, int height) {
        return UrlBuilder.layoutWindow(dialog, width, height);
    }

    public static void setWindowBackground(int color, Window window) {
        UrlBuilder.setWindowBackground(color, window);
    }
}
