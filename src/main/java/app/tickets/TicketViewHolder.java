/*
 * Holds the six text views of a single ticket row so they can be reused when binding.
 */
package app.tickets;

import android.widget.TextView;

public final class TicketViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView routeView;
    public TextView dateView;
    public TextView statusView;
    public TextView priceView;
}
