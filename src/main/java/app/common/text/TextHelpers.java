package app.common.text;

import android.widget.TextView;

/** Text helpers of the tour page's views. */
public final class TextHelpers {

    private TextHelpers() {
    }

    /** Shows the text the builder holds with the tail appended. */
    public static void appendAndSetText(StringBuilder builder, String tail, TextView view) {
        view.setText(builder.append(tail).toString());
    }
}
