/*
 * Mutable holder of view references for tour rows. Every field is public, starts null and is
 * assigned by other code that finds the views. Nothing here ties a field to a layout id, so any
 * field read before it is assigned is null.
 */
package tours.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TourViewRefs {
    /**
     * The fields down to nightsText cover a tour card: the hotel, meal, room, flight, transfer,
     * insurance, visa and extras rows, the date and city texts, and the operator, price and
     * nights.
     */
    public TextView hotelNameText;
    public TextView resortText;
    public ImageView mealIcon;
    public TextView mealText;
    public View mealRow;
    public View roomRow;
    public View flightRow;
    public View transferRow;
    public View insuranceRow;
    public TextView roomText;
    public View visaRow;
    public View extrasRow;
    public TextView transferText;
    public TextView insuranceText;
    public TextView visaText;
    public TextView extrasText;
    public View topShadow;
    public View bottomShadow;
    /**
     * rootLayout, buttonLayout and detailsLayout are typed RelativeLayout, so whatever view is
     * assigned to them must be one.
     */
    public RelativeLayout rootLayout;
    public TextView buttonText;
    public RelativeLayout buttonLayout;
    public RelativeLayout detailsLayout;
    public LinearLayout operatorLayout;
    public LinearLayout outboundLayout;
    public LinearLayout inboundLayout;
    public ImageView operatorLogo;
    public ImageView outboundLogo;
    public ImageView inboundLogo;
    public View outboundDivider;
    public ImageView hotelImage;
    public View inboundDivider;
    public View separator;
    public View footer;
    /**
     * Departure, arrival, return and return-arrival date and city pairs for a round trip.
     */
    public TextView departureDateText;
    public TextView departureCityText;
    public TextView arrivalDateText;
    public TextView arrivalCityText;
    public TextView returnDateText;
    public TextView returnCityText;
    public TextView returnArrivalDateText;
    public TextView returnArrivalCityText;
    public TextView operatorText;
    public TextView priceText;
    public TextView nightsText;

    // The views of one route row of TourRouteAdapter.
    public RelativeLayout cardRoot;
    public LinearLayout inboundLegs;
    public LinearLayout detailsContainer;
    public TextView titleText;
    public RelativeLayout headerRow;
    public RelativeLayout priceRow;
    public LinearLayout outboundLegs;
    public ImageView airlineLogo;
    public View separatorBottom;
    public View separatorMiddle;
    public TextView routeTitle;
    public TextView nightsLabel;
    public ImageView hotelLogo;
    public View spacer;
    public ImageView expandIcon;
    public View separatorTop;
    public TextView durationText;
    public TextView endCity;
    public TextView startCity;
    public TextView priceLabel;
    public TextView ratingText;
    public TextView reviewsText;
    public TextView statusText;
    public TextView operatorName;
    public TextView countryText;
    public TextView dateText;
    public ImageView logoImage;
    public View topDivider;
    public View middleDivider;
    public View bottomDivider;
    public View selectedOverlay;
    public View footerDivider;
    public TextView countText;
    public View leftBorder;
    public View rightBorder;
    /**
     * A second set of from/to date and city texts, separate from the eight fields above; assigning
     * one set does not fill the other.
     */
    public TextView fromDateText;
    public TextView toDateText;
    public TextView fromCityText;
    public TextView toCityText;
    public View backgroundShade;
    /**
     * root is a plain View, kept apart from cardRoot and rootLayout.
     */
    public View root;
}
