package windows;

import android.app.Dialog;
import android.view.Window;

import app.helpers.UrlBuilder;

/** The dialog window helpers under the name the ticket filter uses: size and background of a dialog's window. */
public final class DialogWindows {

    private DialogWindows() {
    }

    public static Window resize(Dialog dialog, int width, int height) {
        return UrlBuilder.layoutWindow(dialog, width, height);
    }

    public static void applyColor(int color, Window window) {
        UrlBuilder.setWindowBackground(color, window);
    }
}
