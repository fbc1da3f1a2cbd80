package views;

import android.view.View;
import android.widget.TextView;

/**
 * Query and view helpers of the booking form.
 */
public final class ViewTextUtils {

    private ViewTextUtils() {
    }

    /** For example ("q", 1, "&upsell[tourists][", "][name]=") gives "q&upsell[tourists][1][name]=". */
    public static StringBuilder indexedBuilder(String query, int index, String prefix, String suffix) {
        return new StringBuilder().append(query).append(prefix).append(index).append(suffix);
    }

    public static void setTextFrom(StringBuilder builder, String text, TextView view) {
        view.setText(builder.append(text).toString());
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
