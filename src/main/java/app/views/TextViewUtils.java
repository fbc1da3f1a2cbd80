package app.views;

import android.widget.TextView;

import java.net.URLEncoder;

import ru.zalrorio.app.widgets.EditTextWithError;

/**
 * Text reads and comparisons of the railway booking form.
 */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static boolean textEqualsIgnoreCase(TextView view, String text) {
        return view.getText().toString().equalsIgnoreCase(text);
    }

    public static boolean editTextEqualsIgnoreCase(EditTextWithError field, String text) {
        return field.getText().toString().equalsIgnoreCase(text);
    }

    public static int getTextLength(TextView view) {
        return view.getText().toString().length();
    }

    /** Appends the value URL-encoded (spaces become "+") and returns the whole text. */
    public static String appendUrlEncoded(StringBuilder builder, String value) {
        return builder.append(URLEncoder.encode(value)).toString();
    }
}
