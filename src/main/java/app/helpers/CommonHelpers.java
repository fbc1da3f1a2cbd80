package app.helpers;

import android.view.View;

/**
 * Query and view helpers of the railway booking form.
 */
public final class CommonHelpers {

    private CommonHelpers() {
    }

    /** For example ("q", 1, "&touristDocuments[", "][lastName]=") gives "q&touristDocuments[1][lastName]=". */
    public static StringBuilder appendIndexed(String query, int index, String prefix, String suffix) {
        return new StringBuilder().append(query).append(prefix).append(index).append(suffix);
    }

    /** Sets the visibility of the view with visibleId, then finds and returns the view with findId. */
    public static View showAndFind(View root, int visibleId, int visibility, int findId) {
        root.findViewById(visibleId).setVisibility(visibility);
        return root.findViewById(findId);
    }

    public static void setVisibilities(View root, int firstId, int firstVisibility, int secondId, int secondVisibility) {
        root.findViewById(firstId).setVisibility(firstVisibility);
        root.findViewById(secondId).setVisibility(secondVisibility);
    }
}
