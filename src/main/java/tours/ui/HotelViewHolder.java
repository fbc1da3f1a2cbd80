/*
 * Holds the view references for one row of the hotel and tour list, grouped by block: image and
 * name, dates and price, details, badge, tour and room info, and footer. The class has no
 * constructor logic, so every field stays null until other code assigns it. The five static
 * getters each return one field of the holder passed in.
 */
package tours.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class HotelViewHolder {
    public CardView card;
    public ImageView hotelImage;
    public TextView hotelName;
    public ImageView starIcon;
    public TextView starsText;

    public View priceBlock;
    public TextView dateText;
    public TextView nightsText;

    public TextView priceText;
    public TextView oldPrice;
    public View divider;

    public View detailsBlock;
    public TextView locationText;
    public ImageView arrowIcon;


    public View badgeBlock;
    public TextView badge;

    public ImageView logoImage;

    public ImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView price;
    public View topBar;
    public TextView mealType;

    public TextView ratingText;
    public TextView reviewsText;
    public ImageView closeIcon;
    public ImageView checkIcon;

    public View tourBlock;
    public TextView flightNumber;
    public TextView note;
    public TextView discount;

    public LinearLayout starsRow;

    public LinearLayout priceRow;
    public View warningBlock;
    public TextView topText;
    public View buttonBlock;
    public ImageView infoIcon;
    public View roomBlock;
    public TextView roomType;
    public TextView mealText;
    public View contentBlock;
    public View bottomBar;

    public TextView airline;
    public RelativeLayout footerLayout;
    public TextView footerText;
    public View footerDivider;

    public View shadowView;

    /**
     * These static accessors read the field directly, so a null holder throws NullPointerException
     * and an unassigned field comes back as null.
     */
    public static TextView getPrice(HotelViewHolder holder) {
        return holder.price;
    }

    public static TextView getMealType(HotelViewHolder holder) {
        return holder.mealType;
    }

    public static View getPriceBlock(HotelViewHolder holder) {
        return holder.priceBlock;
    }

    public static View getDivider(HotelViewHolder holder) {
        return holder.divider;
    }

    public static View getDetailsBlock(HotelViewHolder holder) {
        return holder.detailsBlock;
    }
}
