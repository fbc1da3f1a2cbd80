package app.url;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Query and message joins of the booking form, and view and dialog-window helpers.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** Logs an analytics event without parameters (the checkout's payment choice). */
    public static void logFirebaseEvent(com.google.firebase.analytics.FirebaseAnalytics analytics, String name) {
        analytics.logEvent(name, null);
    }

    public static String appendBoth(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    /** For example (412, "q", "&v=") gives "q&v=412". */
    public static String appendNumber(int number, String query, String key) {
        return query + key + number;
    }

    public static String concat(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendTo(StringBuilder builder, String value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        view.setText(builder.append(text).toString());
    }

    /** Sets the visibility of the view with visibleId, then finds and returns the view with findId. */
    public static View setVisibilityAndFind(View root, int visibleId, int visibility, int findId) {
        root.findViewById(visibleId).setVisibility(visibility);
        return root.findViewById(findId);
    }

    public static void setVisibilities(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        root.findViewById(firstId).setVisibility(firstVisibility);
        root.findViewById(secondId).setVisibility(secondVisibility);
    }

    /** Sizes the dialog's window (-1 is match parent) and returns it. */
    public static Window setWindowLayout(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}
