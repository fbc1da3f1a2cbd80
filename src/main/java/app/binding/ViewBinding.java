package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewBinding {
    public final RelativeLayout badgeView;
    public final TextView priceView;
    public final TextView root;
    public final TextView subtitleView;
    public final TextView titleView;
    
    /**
     * Argument order differs from field order. badgeView comes first, then root, title, subtitle
     * and price.
     */
    public ViewBinding(final RelativeLayout badgeView, final TextView root, final TextView titleView, final TextView subtitleView, final TextView priceView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }
}
