package app.common.views;

import android.view.View;

/**
 * Visibility helpers of the tourist data form.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibilityPair(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        root.findViewById(firstId).setVisibility(firstVisibility);
        root.findViewById(secondId).setVisibility(secondVisibility);
    }

    /** Sets the visibility of the view with visibleId, then finds and returns the view with findId. */
    public static View setVisibilityAndFind(View root, int visibleId, int visibility, int findId) {
        root.findViewById(visibleId).setVisibility(visibility);
        return root.findViewById(findId);
    }
}
