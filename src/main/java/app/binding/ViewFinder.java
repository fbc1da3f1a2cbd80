package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up among the descendants of a root view, returning null when there is none.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
