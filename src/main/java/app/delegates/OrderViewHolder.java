/*
 * Plain holder for one order-list row's views. Its fields are public and mutable, and the class
 * has no behavior, so each field stays null until the code that binds the row assigns it. Readers
 * must cope with any view that was never set.
 */
package app.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the order list, looked up once and kept in the row's tag.
 */
public final class OrderViewHolder {
    public View actionButton;
    public ImageView hotelImage;
    public TextView categoryLabel;
    public View infoBlock;
    /**
     * The five star views are separate fields, not an array, so showing a rating means reaching
     * each one by name.
     */
    public View star1;
    public View star2;
    public View star3;
    public View star4;
    public View star5;
    public TextView nameText;
    public TextView locationText;
    public TextView checkInDate;
    public TextView checkInYear;
    public TextView checkOutDate;
    public TextView checkOutYear;
    public TextView paymentLabel;
    public TextView priceText;
    public View surchargeBlock;
    public TextView surchargeDateText;
    public TextView remainingText;
    public TextView orderNumberText;
    public View statusBlock;
    public View separatorBlock;
    public TextView actionText;
    public View statusBackground;
    public ImageView statusIcon;
    public View actionBackground;
    public TextView statusText;
    public View detailsButton;
    public View tourClosedBlock;
    public TextView tourClosedText;
    public ImageView tourClosedIcon;
    public View offerBadge;
    public View bottomSpacer;
}
