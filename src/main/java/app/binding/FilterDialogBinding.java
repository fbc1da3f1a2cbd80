package app.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the filter sheet (FilterDialogFragment): the root, the "all" box, the outer
 * container, the content panel, the list the filter rows go into, the two backgrounds, and the
 * reset, apply and title texts.
 */
public final class FilterDialogBinding {
    public final RelativeLayout root;
    public final CheckBox checkAll;
    public final LinearLayout container;
    public final LinearLayout content;
    public final LinearLayout filterContainer;
    public final RelativeLayout dummy;
    public final RelativeLayout dummy2;
    public final TextView reset;
    public final TextView apply;
    public final TextView title;

    public FilterDialogBinding(RelativeLayout root, CheckBox checkAll, LinearLayout container, LinearLayout content,
            LinearLayout filterContainer, RelativeLayout dummy, RelativeLayout dummy2, TextView reset, TextView apply,
            TextView title) {
        this.root = root;
        this.checkAll = checkAll;
        this.container = container;
        this.content = content;
        this.filterContainer = filterContainer;
        this.dummy = dummy;
        this.dummy2 = dummy2;
        this.reset = reset;
        this.apply = apply;
        this.title = title;
    }
}
