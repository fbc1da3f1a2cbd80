package app.holder;

import android.widget.LinearLayout;

/**
 * One attribute row of the hotel information screen: the row and the group its values go into.
 */
public final class AttributeItemHolder {
    public LinearLayout root;
    public LinearLayout container;
}
