package app.views;

import android.widget.EditText;

/** Set-up of the date fields on API 26 and later (see utils.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The field is filled by the app, so the system's autofill leaves it alone. */
    public static void applyApi26Options(EditText editText) {
        utils.ViewUtils.prepareEditText(editText);
    }
}
