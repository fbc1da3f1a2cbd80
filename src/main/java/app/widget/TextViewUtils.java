package app.widget;

import android.widget.TextView;

/** Text helpers of the railway filter's views. */
public final class TextViewUtils {

    private TextViewUtils() {
    }

    /** Shows the phrase with the text appended. */
    public static void appendAndSetText(StringBuilder phrase, String text, TextView view) {
        view.setText(phrase.append(text).toString());
    }
}
