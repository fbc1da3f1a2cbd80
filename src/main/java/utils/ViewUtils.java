package utils;

import android.view.View;
import android.widget.EditText;

/** Set-up of the app's text fields. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The form fields are filled by the app, so the system's autofill leaves them alone. */
    public static void prepareEditText(EditText editText) {
        if (editText != null) {
            editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        }
    }
}
