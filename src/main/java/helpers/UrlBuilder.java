package helpers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.base.ResponseObject;
import ru.zalrorio.app.dataclasses.ErrorObject;

/**
 * Text, view and dialog-window helpers, and the test for a refusal that carries an error code.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    /** True for an ErrorObject whose reply named an error code (a refused product or tour). */
    public static boolean isProductError(ResponseObject response) {
        return response instanceof ErrorObject && !TextUtils.isEmpty(((ErrorObject) response).errorCode);
    }

    public static boolean isKnownError(ResponseObject response) {
        return isProductError(response);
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

    /** Sizes the dialog's window (-1 is match parent) and returns it. */
    public static Window resizeWindow(Dialog dialog, int width, int height) {
        Window window = dialog.getWindow();
        window.setLayout(width, height);
        return window;
    }

    public static Window resize(Dialog dialog, int width, int height) {
        return resizeWindow(dialog, width, height);
    }

    public static Window setDialogSize(Dialog dialog, int width, int height) {
        return resizeWindow(dialog, width, height);
    }

    /** Gives the window a plain background of the color; 0 makes it transparent. */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setBackgroundColor(int color, Window window) {
        setWindowBackground(color, window);
    }

    public static void applyColor(int color, Window window) {
        setWindowBackground(color, window);
    }

    public static void applyWindowBackground(int color, Window window) {
        setWindowBackground(color, window);
    }
}
