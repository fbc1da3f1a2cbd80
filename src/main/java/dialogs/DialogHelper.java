package dialogs;

import android.app.Dialog;
import android.view.Window;

/** The dialog window helpers under the name the hotel info dialog uses: size and background of a dialog's window. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static Window layoutWindow(Dialog dialog, int width, int height) {
        return app.helpers.UrlBuilder.layoutWindow(dialog, width, height);
    }

    public static void setBackgroundColor(int color, Window window) {
        app.helpers.UrlBuilder.setWindowBackground(color, window);
    }
}
