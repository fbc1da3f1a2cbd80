package app.tour.search;

import android.widget.ImageView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * One facility row of the hotel information screen: its expandable text and the arrow that shows
 * whether it is open.
 */
public final class FacilityItemHolder {
    public ExpandableLayout expandable;
    public ImageView image;
}
