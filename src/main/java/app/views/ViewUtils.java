package app.views;

import android.widget.EditText;

/** Set-up of the date fields on API 26 and later (see utils.ViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** The field is filled by the app, so the system's autofill leaves it alone. */
    public static void applyApi26Options(EditText editText) {
        utils.ViewUtils.prepareEditText(editText);
    }

    /**
     * Sets the visibility of [root]'s child [shownId] and gives back its child [resultId] (often the
     * same view), e.g. to bind a click to it.
     */
    public static android.view.View showChild(android.view.View root, int shownId, int visibility, int resultId) {
        root.findViewById(shownId).setVisibility(visibility);
        return root.findViewById(resultId);
    }
}
