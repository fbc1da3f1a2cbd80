package app.ui;

import android.view.View;
import android.widget.TextView;

/**
 * Small view and text helpers of the flight, baggage and transfer views.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** Sets the visibility of two children of root. */
    public static void setVisibilities(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        root.findViewById(firstId).setVisibility(firstVisibility);
        root.findViewById(secondId).setVisibility(secondVisibility);
    }

    /** Sets the visibility of one child of root and returns another (or the same) child. */
    public static View findViewWithVisibility(View root, int id, int visibility, int resultId) {
        root.findViewById(id).setVisibility(visibility);
        return root.findViewById(resultId);
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendToBuilder(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends text to builder and shows the whole text in view. */
    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        builder.append(text);
        view.setText(builder.toString());
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /** Sizes the dialog's window (-1 is match parent) and returns it. */
    public static android.view.Window computeWindowLayout(android.app.Dialog dialog, int width, int height) {
        android.view.Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    /** Gives the window a plain background of the color; 0 makes it transparent. */
    public static void setWindowLayout(int color, android.view.Window window) {
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
    }
}
