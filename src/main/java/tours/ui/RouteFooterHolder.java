/*
 * Row holder that finds its four text views and its items layout once, at creation. It keeps them
 * in final fields along with the owning SolmeriaAdapter, so later binding reuses these references
 * instead of searching the view tree.
 */
package tours.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.solmeria.SolmeriaAdapter;

public final class RouteFooterHolder extends RecyclerView.ViewHolder {
    public final SolmeriaAdapter adapter;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView noteText;
    public final LinearLayout itemsLayout;
    public final View root;

    public RouteFooterHolder(SolmeriaAdapter solmeriaAdapter, View view) {
        super(view);
        this.adapter = solmeriaAdapter;
        this.titleText = (TextView) view.findViewById(2131363962);
        this.subtitleText = (TextView) view.findViewById(2131364127);
        this.valueText = (TextView) view.findViewById(2131364103);
        this.noteText = (TextView) view.findViewById(2131363777);
        this.itemsLayout = (LinearLayout) view.findViewById(2131362890);
        // The same view given to the superclass, also kept here as root.
        this.root = view;
    }
}
