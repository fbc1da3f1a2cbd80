package app.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ViewBinding {
    public final TextView badgeView;
    public final TextView priceView;
    public final RelativeLayout root;
    public final TextView subtitleView;
    public final TextView titleView;
    
    /**
     * Argument order differs from field order. root comes first, then badgeView, title, subtitle
     * and price.
     */
    public ViewBinding(final RelativeLayout root, final TextView badgeView, final TextView titleView, final TextView subtitleView, final TextView priceView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }
}
