package app.support;

import android.view.View;
import android.widget.CompoundButton;

import app.tour.search.FacilityItemHolder;

/**
 * Click on a row that stands for a control inside it; kind picks the target's type.
 * 11: a facility row (FacilityItemHolder): opens or closes its text, and the arrow follows.
 * 12: a filter row: flips its check box.
 */
public final class DispatchClickListener implements View.OnClickListener {
    // The arrow images of the hotel information rows, as HotelInfoActions sets them.
    static final int ARROW_EXPANDED = 2131231465;
    static final int ARROW_COLLAPSED = 2131231466;

    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                FacilityItemHolder holder = (FacilityItemHolder) target;
                boolean expand = !holder.expandable.isExpanded();
                holder.expandable.setExpanded(expand);
                holder.image.setImageResource(expand ? ARROW_EXPANDED : ARROW_COLLAPSED);
                break;
            }
            case 12:
                ((CompoundButton) target).toggle();
                break;
            default:
                break;
        }
    }
}
