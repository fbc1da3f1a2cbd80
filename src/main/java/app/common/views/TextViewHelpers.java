package app.common.views;

import android.widget.TextView;

/** Text helpers of the flight filter's views. */
public final class TextViewHelpers {

    private TextViewHelpers() {
    }

    /** Shows the phrase with the suffix appended. */
    public static void setTextWithSuffix(StringBuilder phrase, String suffix, TextView view) {
        view.setText(phrase.append(suffix).toString());
    }
}
