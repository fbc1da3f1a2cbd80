/*
 * Holds a route row's views as public, mutable fields that binding code reads and writes directly.
 * The constructor only hands the row to RecyclerView.ViewHolder and sets none of these fields, so
 * each stays null until the adapter assigns it.
 */
package tours.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of one railway route row of RouteAdapter; the adapter looks them up when it creates the row. */
public final class RouteViewHolder extends RecyclerView.ViewHolder {
    public View itemRoot;
    public RelativeLayout container;
    public LinearLayout outboundLegsLayout;
    public LinearLayout inboundLegsLayout;
    public RelativeLayout selectButton;
    public TextView selectText;
    public RelativeLayout flightsLayout;
    public ImageView flightsLogo;
    public LinearLayout operatorFlightsLayout;
    public TextView operatorFlightsText;
    public ImageView operatorLogo;
    public View noticeView;
    public View flightsHeader;
    public View operatorHeader;
    public TextView departureCityText;
    public TextView departureDateText;
    public TextView arrivalCityText;
    public TextView arrivalDateText;
    public TextView returnCityText;
    public TextView returnDateText;
    public TextView returnArrivalCityText;
    public TextView returnArrivalDateText;

    /**
     * itemView becomes the holder's inherited itemView; the separate itemRoot field is not set
     * here.
     */
    public RouteViewHolder(View itemView) {
        super(itemView);
    }
}
