package app.util.url;

import android.view.View;
import android.widget.TextView;

/** View helpers of the checkout's tourist forms (app.url.UrlBuilder does the work). */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** Sets the visibility of two children of root. */
    public static void setVisibilities(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        app.url.UrlBuilder.setVisibilities(root, firstId, firstVisibility, secondId, secondVisibility);
    }

    /** Sets the visibility of one child of root and returns another. */
    public static View setVisibilityAndFind(View root, int visibleId, int visibility, int findId) {
        return app.url.UrlBuilder.setVisibilityAndFind(root, visibleId, visibility, findId);
    }

    /** Shows the builder's text followed by text in view. */
    public static void appendAndSetText(StringBuilder builder, String text, TextView view) {
        app.url.UrlBuilder.appendAndSetText(builder, text, view);
    }
}
