package app.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups of the view-bound screens: the first view with the id at or below a root,
 * searching the children in order, or null.
 */
public class AppHelpers {

    public static View findViewByIdDeep(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i).findViewById(id);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static View findChildViewById(View root, int id) {
        return findViewByIdDeep(root, id);
    }
}
