/*
 * Holds references to the hotel information screen's views in public final fields, which the
 * constructor sets once. The screen then reads these fields directly and does no further lookups.
 * The class only stores the views; it neither inflates, finds nor changes any of them. Its 45
 * fields are two ScrollViews, one ExpandableLayout, one GridLayout, one ImageView, 14
 * LinearLayouts, 3 RelativeLayouts, 21 TextViews and 2 TouchyWebViews.
 */
package app.binding;

import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.zalrorio.app.widgets.TouchyWebView;

/**
 * The views of the hotel information screen (HotelInfoFragment), looked up once. root and
 * scrollView are the same ScrollView, the layout's root.
 */
public final class HotelInfoBinding {
    /**
     * Every field is final, so a binding cannot be pointed at other views later. A layout that is
     * inflated again needs a new HotelInfoBinding.
     */
    public final ScrollView root;
    /**
     * ExpandableLayout comes from the cachapa expandable-layout library. This field is the only
     * view of that type in the binding.
     */
    public final ExpandableLayout expandable;
    public final GridLayout grid;
    public final ImageView arrowIcon;
    public final LinearLayout airportRow;
    public final LinearLayout contentLayout;
    public final LinearLayout beachRow;
    public final LinearLayout ratingRow;
    public final LinearLayout centreRow;
    public final LinearLayout facilitiesContainer;
    public final LinearLayout fsaRow;
    public final LinearLayout attributesContainer;
    public final LinearLayout liftRow;
    public final LinearLayout addressRow;
    public final LinearLayout buildingsRow;
    public final LinearLayout roomsRow;
    public final LinearLayout scoreRow;
    public final LinearLayout areaRow;
    public final RelativeLayout mainTextRow;
    public final RelativeLayout toggleRow;
    public final RelativeLayout noticeRow;
    public final ScrollView scrollView;
    public final TextView addressText;
    public final TextView airportText;
    public final TextView airportValue;
    public final TextView hotelNameText;
    public final TextView beachUnit;
    public final TextView beachValue;
    public final TextView ratingValue;
    public final TextView centreUnit;
    public final TextView centreValue;
    public final TextView fsaNumber;
    public final TextView fsaLink;
    public final TextView titleText;
    public final TextView liftUnit;
    public final TextView liftValue;
    public final TextView buildingsText;
    public final TextView buildingsValue;
    public final TextView roomsText;
    public final TextView roomsValue;
    public final TextView scoreValue;
    public final TextView areaText;
    public final TextView areaValue;
    public final TouchyWebView descriptionWebView;
    public final TouchyWebView noticeWebView;

    /**
     * Arguments are positional and follow the field order exactly. Many share a type (21
     * TextViews, 14 LinearLayouts), so swapping two of them, for example beachUnit and beachValue,
     * still compiles but binds each field to the wrong view. Keep the parameter list and the field
     * list in the same order when adding or removing a view.
     */
    public HotelInfoBinding(
            ScrollView root, ExpandableLayout expandable, GridLayout grid, ImageView arrowIcon,
            LinearLayout airportRow, LinearLayout contentLayout, LinearLayout beachRow,
            LinearLayout ratingRow, LinearLayout centreRow, LinearLayout facilitiesContainer,
            LinearLayout fsaRow, LinearLayout attributesContainer, LinearLayout liftRow,
            LinearLayout addressRow, LinearLayout buildingsRow, LinearLayout roomsRow, LinearLayout scoreRow,
            LinearLayout areaRow, RelativeLayout mainTextRow, RelativeLayout toggleRow,
            RelativeLayout noticeRow, ScrollView scrollView, TextView addressText, TextView airportText,
            TextView airportValue, TextView hotelNameText, TextView beachUnit, TextView beachValue,
            TextView ratingValue, TextView centreUnit, TextView centreValue, TextView fsaNumber,
            TextView fsaLink, TextView titleText, TextView liftUnit, TextView liftValue,
            TextView buildingsText, TextView buildingsValue, TextView roomsText, TextView roomsValue,
            TextView scoreValue, TextView areaText, TextView areaValue, TouchyWebView descriptionWebView,
            TouchyWebView noticeWebView) {
        // The constructor stores each argument as given and checks none of them for null. A view
        // the caller could not supply therefore shows up only later, when the screen uses that
        // field.
        this.root = root;
        this.expandable = expandable;
        this.grid = grid;
        this.arrowIcon = arrowIcon;
        this.airportRow = airportRow;
        this.contentLayout = contentLayout;
        this.beachRow = beachRow;
        this.ratingRow = ratingRow;
        this.centreRow = centreRow;
        this.facilitiesContainer = facilitiesContainer;
        this.fsaRow = fsaRow;
        this.attributesContainer = attributesContainer;
        this.liftRow = liftRow;
        this.addressRow = addressRow;
        this.buildingsRow = buildingsRow;
        this.roomsRow = roomsRow;
        this.scoreRow = scoreRow;
        this.areaRow = areaRow;
        this.mainTextRow = mainTextRow;
        this.toggleRow = toggleRow;
        this.noticeRow = noticeRow;
        // Assigned from its own parameter, separate from root. The two fields refer to one view
        // only because the caller passes the same ScrollView for both, so any change to how the
        // binding is built must keep passing it twice.
        this.scrollView = scrollView;
        this.addressText = addressText;
        this.airportText = airportText;
        this.airportValue = airportValue;
        this.hotelNameText = hotelNameText;
        this.beachUnit = beachUnit;
        this.beachValue = beachValue;
        this.ratingValue = ratingValue;
        this.centreUnit = centreUnit;
        this.centreValue = centreValue;
        this.fsaNumber = fsaNumber;
        this.fsaLink = fsaLink;
        this.titleText = titleText;
        this.liftUnit = liftUnit;
        this.liftValue = liftValue;
        this.buildingsText = buildingsText;
        this.buildingsValue = buildingsValue;
        this.roomsText = roomsText;
        this.roomsValue = roomsValue;
        this.scoreValue = scoreValue;
        this.areaText = areaText;
        this.areaValue = areaValue;
        this.descriptionWebView = descriptionWebView;
        this.noticeWebView = noticeWebView;
    }
}
