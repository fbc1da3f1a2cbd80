package app.helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Query, text and view helpers of the booking forms and dialogs: indexed query parameters, the
 * visibility of two views at once, and the window size and background of a dialog.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** For example ("q", 0, "&guestDocuments[", "][firstName]=") gives "q&guestDocuments[0][firstName]=". */
    public static StringBuilder indexedParam(String query, int index, String prefix, String suffix) {
        return new StringBuilder().append(query).append(prefix).append(index).append(suffix);
    }

    public static String appendPhrase(StringBuilder builder, String word, String tail) {
        return builder.append(word).append(tail).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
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
    public static Window layoutWindow(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    public static Window resizeDialog(Dialog dialog, int width, int height) {
        return layoutWindow(dialog, width, height);
    }

    public static Window resizeDialogWindow(Dialog dialog, int width, int height) {
        return layoutWindow(dialog, width, height);
    }

    /** Gives the window a plain background of the color; 0 makes it transparent. */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        setWindowBackground(color, window);
    }
}
