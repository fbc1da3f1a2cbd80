/*
 * Lets the user edit a copy of a FlightsCriteria taken from the fragment arguments and, on apply,
 * hands that copy to the TourFiltersFragment held in host.payload. onCreate makes the copy and
 * reads the routes and departure city. onCreateView binds the views, sends row and button clicks
 * to onClick and checkbox changes to CriteriaCheckListener, and derives carrier and airport lists
 * from the routes. Option clicks and CriteriaCheckListener both finish by calling updateViews,
 * which redraws every control from criteria and rebuilds the carrier and airport rows. While it
 * runs, its updating flag makes the check listeners ignore the setChecked calls it makes.
 */
package app.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.behavior.BaseFragment;
import app.booking.ItemCheckListener;
import app.booking.tourist.CheckBoxToggleListener;
import app.booking.tourist.CheckedActionListener;
import app.common.builders.UiHelpers;
import app.delegates2.FilterScreenHolder;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.managers.UIManager;

public class FlightsFilterDialog extends BaseFragment implements View.OnClickListener {
    public RelativeLayout applyButton;
    /**
     * Distinct departure airports of the routes' first outbound legs, filled in onCreateView.
     * updateViews shows one row per entry and joins their cities into the header text.
     */
    public ArrayList airports;
    public String cityFrom;
    /**
     * Working copy edited by the controls; in this class only the apply branch of onClick passes
     * it to the filters fragment.
     */
    public FlightsCriteria criteria;
    public View directView;
    public CheckBox directCheck;
    public View eOptionRow;
    public CheckBox eCheck;
    public View fOptionRow;
    public CheckBox fCheck;
    public TextView fromCityText;
    public View bottomView;
    public CheckBox threeTransfersCheck;
    public View spacerView;
    public View firstOptionView;
    public View footerView;
    public TextView cityLabelText;
    /**
     * True while updateViews pushes criteria into the checkboxes. CriteriaCheckListener returns
     * early while it is set, so those programmatic changes neither edit criteria nor call
     * updateViews again.
     */
    public boolean updating = false;
    public View loadingView;
    public TextView onOptionText;
    public TextView offOptionText;
    public LinearLayout routeContainer;
    public LinearLayout fourStopsLayout;
    public CheckBox fourStopsCheck;
    public View separatorView;
    public ArrayList routes;
    public LinearLayout airportContainer;
    public TextView selectButton;
    public View rootView;
    public FilterScreenHolder host;
    public LinearLayout threeStopsLayout;
    /**
     * Parallel to legNames: position i holds a transportType, and legNames position i holds the
     * carrier name first seen for it. Both are built in onCreateView and read by updateViews to
     * make one row per carrier.
     */
    public ArrayList legIds;
    public LinearLayout twoStopsLayout;
    public CheckBox twoStopsCheck;
    public LinearLayout oneStopLayout;
    public CheckBox oneStopCheck;
    public View optionsPanel;
    public ArrayList legNames;
    public View secondOptionView;
    public TextView resetButton;
    public TextView tabZeroText;
    public TextView tabOneText;
    public TextView tabTwoText;

    /**
     * Dispatches on view id. Row ids only flip their checkbox, so the real work happens in that
     * checkbox's listener. Tab and option ids write one criteria field and call updateViews to
     * move the highlight. Unknown ids are ignored.
     */
    @Override
    public final void onClick(View view) {
        FlightsCriteria updatedCriteria;
        TourFiltersFragment filtersFragment;
        CompoundButton checkbox;
        switch (view.getId()) {
            case R.id.apply_button:
                // host.payload must hold the TourFiltersFragment; any other object makes this cast
                // throw ClassCastException.
                filtersFragment = (TourFiltersFragment) host.payload;
                updatedCriteria = criteria;
                // The reference is shared, not copied, so the filters fragment now holds the very
                // object this dialog edited. updateFilterViews, updateApplyButton and
                // showApplyPanel then run on it before the dialog is dismissed.
                filtersFragment.criteria.flightsCriteria = updatedCriteria;
                filtersFragment.updateFilterViews();
                filtersFragment.updateApplyButton();
                filtersFragment.showApplyPanel();
                this.dialog.dismiss();
                return;
            case R.id.close_flight_menu:
                this.dialog.dismiss();
                return;
            // A click on loadingView toggles eCheck, which goes through CriteriaCheckListener
            // index 0 and so flips flexibleDates.
            case R.id.loading_view:
                checkbox = eCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            case R.id.tab_zero_btn:
                // adults values 0, 1 and 2 belong to tabZeroText, tabOneText and tabTwoText;
                // updateViews highlights the matching tab.
                criteria.adults = 0;
                updateViews();
                return;
            case R.id.tab_one_btn:
                criteria.adults = 1;
                updateViews();
                return;
            case R.id.tab_two_btn:
                criteria.adults = 2;
                updateViews();
                return;
            case R.id.first_option_back:
                criteria.returnFlight = false;
                updateViews();
                return;
            case R.id.second_option_back:
                criteria.returnFlight = true;
                updateViews();
                return;
            // Each list is replaced with a new empty one and the flags are cleared. adults goes
            // back to 2, and roundTrip keeps its current value. The single updateViews call then
            // redraws everything, and the updating flag keeps the resulting setChecked events out
            // of criteria.
            case R.id.reset_filter:
                criteria.transfers = new ArrayList<>();
                criteria.arrivalTimes = new ArrayList<>();
                criteria.aircrafts = new ArrayList<>();
                criteria.departureTimes = new ArrayList<>();
                criteria.arrivalAirports = new ArrayList<>();
                criteria.stops = new ArrayList<>();
                criteria.airlines = new ArrayList<>();
                criteria.departureAirports = new ArrayList<>();
                criteria.flexibleDates = false;
                criteria.includeTransfers = false;
                criteria.returnFlight = false;
                criteria.directOnly = false;
                criteria.adults = 2;
                updateViews();
                return;
            case R.id.foption:
                checkbox = fCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            case R.id.direct_flight:
                checkbox = directCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            case R.id.one_stop:
                checkbox = oneStopCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            case R.id.two_stops:
                checkbox = twoStopsCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            // offOptionText sets roundTrip to false and onOptionText sets it to true; updateViews
            // highlights exactly one of the two.
            case R.id.frg_hotels_card_per:
                criteria.roundTrip = false;
                updateViews();
                return;
            case R.id.pint_back:
                criteria.roundTrip = true;
                updateViews();
                return;
            case R.id.three_stops:
                checkbox = threeTransfersCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            case R.id.four_stops:
                checkbox = fourStopsCheck;
                checkbox.setChecked(!checkbox.isChecked());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments must be non-null. A missing CRITERIA entry falls back to a fresh
        // FlightsCriteria, so the copy below always has a source.
        FlightsCriteria parcelable = (FlightsCriteria) this.getArguments().getParcelable("CRITERIA");
        FlightsCriteria sourceCriteria = parcelable == null ? new FlightsCriteria() : parcelable;
        // Work on a copy so changes only reach the caller on apply
        this.criteria = new FlightsCriteria();
        this.criteria.copyFrom(sourceCriteria);
        // onCreateView reads routes without a null check, so the ROUTES argument has to be
        // present. CITY_FROM is used only when no airport city can be shown.
        this.routes = this.getArguments().getParcelableArrayList("ROUTES");
        this.cityFrom = this.getArguments().getString("CITY_FROM");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.dialog_flight_filter, container, false);
        this.setFullScreen(true);
        this.applyButton = (RelativeLayout) this.rootView.findViewById(R.id.apply_button);
        this.selectButton = (TextView) this.rootView.findViewById(R.id.text_select);
        this.resetButton = (TextView) this.rootView.findViewById(R.id.reset_filter);
        this.directView = this.rootView.findViewById(R.id.direct_flight);
        this.directCheck = (CheckBox) this.rootView.findViewById(R.id.directCheck);
        this.optionsPanel = this.rootView.findViewById(R.id.options_panel);
        this.firstOptionView = this.rootView.findViewById(R.id.first_option_back);
        this.secondOptionView = this.rootView.findViewById(R.id.second_option_back);
        this.footerView = this.rootView.findViewById(R.id.regular_fragment_footer);
        this.tabOneText = (TextView) this.rootView.findViewById(R.id.tab_one_btn);
        this.tabTwoText = (TextView) this.rootView.findViewById(R.id.tab_two_btn);
        this.tabZeroText = (TextView) this.rootView.findViewById(R.id.tab_zero_btn);
        this.loadingView = this.rootView.findViewById(R.id.loading_view);
        this.fOptionRow = this.rootView.findViewById(R.id.foption);
        this.eOptionRow = this.rootView.findViewById(R.id.eoption);
        this.fCheck = (CheckBox) this.rootView.findViewById(R.id.fCheck);
        this.eCheck = (CheckBox) this.rootView.findViewById(R.id.eCheck);
        this.separatorView = this.rootView.findViewById(R.id.separator);
        this.routeContainer = (LinearLayout) this.rootView.findViewById(R.id.tickets_detail_route_container);
        this.bottomView = this.rootView.findViewById(R.id.interval_fragment_footer);
        this.onOptionText = (TextView) this.rootView.findViewById(R.id.pint_back);
        this.offOptionText = (TextView) this.rootView.findViewById(R.id.frg_hotels_card_per);
        this.fromCityText = (TextView) this.rootView.findViewById(R.id.text_message);
        this.airportContainer = (LinearLayout) this.rootView.findViewById(R.id.data_container);
        this.spacerView = this.rootView.findViewById(R.id.carrier_header);
        this.cityLabelText = (TextView) this.rootView.findViewById(R.id.text_city);
        this.oneStopLayout = (LinearLayout) this.rootView.findViewById(R.id.one_stop);
        this.oneStopCheck = (CheckBox) this.rootView.findViewById(R.id.oneStopCheck);
        this.twoStopsLayout = (LinearLayout) this.rootView.findViewById(R.id.two_stops);
        this.twoStopsCheck = (CheckBox) this.rootView.findViewById(R.id.twoStopsCheck);
        this.threeStopsLayout = (LinearLayout) this.rootView.findViewById(R.id.three_stops);
        this.threeTransfersCheck = (CheckBox) this.rootView.findViewById(R.id.threeTransfersCheck);
        this.fourStopsLayout = (LinearLayout) this.rootView.findViewById(R.id.four_stops);
        this.fourStopsCheck = (CheckBox) this.rootView.findViewById(R.id.fourStopsCheck);
        // Rows send their clicks to onClick, which flips the checkbox inside. That checkbox's
        // listener then updates criteria, so tapping a row and tapping its box behave alike.
        this.oneStopLayout.setOnClickListener(this);
        this.twoStopsLayout.setOnClickListener(this);
        this.threeStopsLayout.setOnClickListener(this);
        this.fourStopsLayout.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.tabZeroText.setOnClickListener(this);
        this.tabOneText.setOnClickListener(this);
        this.tabTwoText.setOnClickListener(this);
        this.secondOptionView.setOnClickListener(this);
        this.firstOptionView.setOnClickListener(this);
        this.offOptionText.setOnClickListener(this);
        this.onOptionText.setOnClickListener(this);
        this.directView.setOnClickListener(this);
        this.fOptionRow.setOnClickListener(this);
        this.loadingView.setOnClickListener(this);
        this.rootView.findViewById(R.id.close_flight_menu).setOnClickListener(this);
        // The index picks the field CriteriaCheckListener edits: 0 is flexibleDates, 1 is
        // includeTransfers, 2 is directOnly, and 3 to 6 are stop counts 1 to 4.
        this.eCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 0));
        this.fCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 1));
        this.directCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 2));
        this.oneStopCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 3));
        this.twoStopsCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 4));
        this.threeTransfersCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 5));
        this.fourStopsCheck.setOnCheckedChangeListener(new CriteriaCheckListener(this, 6));
        this.legIds = new ArrayList<>();
        this.legNames = new ArrayList<>();
        // Carriers are collected from the first leg of each direction only. A leg is skipped when
        // its list is null or empty, its transportType is 0 or less, or its carrier name is empty.
        // Entries are deduplicated by transportType, so the first name seen wins: first legs (7,
        // "A") then (7, "B") give legIds [7] and legNames ["A"].
        for (int i = 0; i < this.routes.size(); i++) {
            Route route = (Route) this.routes.get(i);
            if (!(route.getOutboundLegs() == null || route.getOutboundLegs().size() <= 0 || ((Leg) route.getOutboundLegs().get(0)).transportType <= 0 || TextUtils.isEmpty(((Leg) route.getOutboundLegs().get(0)).getCarrierName()))) {
                if (!this.legIds.contains(Integer.valueOf(((Leg) route.getOutboundLegs().get(0)).transportType))) {
                    this.legIds.add(Integer.valueOf(((Leg) route.getOutboundLegs().get(0)).transportType));
                    this.legNames.add(((Leg) route.getOutboundLegs().get(0)).getCarrierName());
                }
                if (!this.legIds.contains(Integer.valueOf(((Leg) route.getOutboundLegs().get(0)).transportType))) {
                    this.legIds.add(Integer.valueOf(((Leg) route.getOutboundLegs().get(0)).transportType));
                    this.legNames.add(((Leg) route.getOutboundLegs().get(0)).getCarrierName());
                }
            }
            // Return legs pass the same filter and deduplication, so a carrier found only on the
            // way back still gets a row.
            if (!(route.getReturnLegs() == null || route.getReturnLegs().size() <= 0 || ((Leg) route.getReturnLegs().get(0)).transportType <= 0 || TextUtils.isEmpty(((Leg) route.getReturnLegs().get(0)).getCarrierName()))) {
                if (!this.legIds.contains(Integer.valueOf(((Leg) route.getReturnLegs().get(0)).transportType))) {
                    this.legIds.add(Integer.valueOf(((Leg) route.getReturnLegs().get(0)).transportType));
                    this.legNames.add(((Leg) route.getReturnLegs().get(0)).getCarrierName());
                }
                if (!this.legIds.contains(Integer.valueOf(((Leg) route.getReturnLegs().get(0)).transportType))) {
                    this.legIds.add(Integer.valueOf(((Leg) route.getReturnLegs().get(0)).transportType));
                    this.legNames.add(((Leg) route.getReturnLegs().get(0)).getCarrierName());
                }
            }
        }
        this.airports = new ArrayList<>();
        // Only departure airports of first outbound legs are gathered. The leg must pass the
        // carrier checks above, and the airport must be non-null with a non-empty name.
        // List.contains, which uses Airport.equals, keeps each airport once.
        for (int i2 = 0; i2 < this.routes.size(); i2++) {
            Route route2 = (Route) this.routes.get(i2);
            if (!(route2.getOutboundLegs() == null || route2.getOutboundLegs().size() <= 0 || ((Leg) route2.getOutboundLegs().get(0)).transportType <= 0 || TextUtils.isEmpty(((Leg) route2.getOutboundLegs().get(0)).getCarrierName()) || ((Leg) route2.getOutboundLegs().get(0)).departureAirport == null || TextUtils.isEmpty(((Leg) route2.getOutboundLegs().get(0)).departureAirport.name) || this.airports.contains(((Leg) route2.getOutboundLegs().get(0)).departureAirport))) {
                this.airports.add(((Leg) route2.getOutboundLegs().get(0)).departureAirport);
            }
        }
        // updateViews reads legIds and airports, so it runs only after both lists are built.
        this.updateViews();
        UIManager.applyFonts((ViewGroup) this.rootView);
        // The spacer takes the height reported by UIManager
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.rootView.findViewById(R.id.status_bar_space).getLayoutParams();
        params.height = UIManager.getStatusBarHeight(this.getActivity());
        this.rootView.findViewById(R.id.status_bar_space).setLayoutParams(params);
        return this.rootView;
    }

    // Syncs all controls with the criteria; 'updating' keeps the check listeners from writing back meanwhile
    public final void updateViews() {
        // Raised before any setChecked below, so CriteriaCheckListener returns early instead of
        // editing criteria and re-entering this method.
        updating = true;
        tabZeroText.setBackgroundResource(R.color.card_default_color);
        tabOneText.setBackgroundResource(R.color.card_default_color);
        tabTwoText.setBackgroundResource(R.color.card_default_color);
        // All three tabs are reset first, so an adults value outside 0 to 2 leaves none of them
        // highlighted.
        int switchValue = criteria.adults;
        switch (switchValue) {
            case 0:
                tabZeroText.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                break;
            case 1:
                tabOneText.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                break;
            case 2:
                tabTwoText.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                break;
        }
        if (criteria.directOnly)
        {
            directCheck.setChecked(true);
            directView.setBackgroundResource(R.drawable.rounded_corner_white_blue);
        }
        else
        {
            directCheck.setChecked(false);
            directView.setBackgroundResource(R.color.card_default_color);
        }
        if (criteria.roundTrip)
        {
            onOptionText.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            offOptionText.setBackgroundResource(R.color.card_default_color);
        }
        else
        {
            offOptionText.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            onOptionText.setBackgroundResource(R.color.card_default_color);
        }
        if (criteria.returnFlight)
        {
            secondOptionView.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            firstOptionView.setBackgroundResource(R.color.card_default_color);
        }
        else
        {
            firstOptionView.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            secondOptionView.setBackgroundResource(R.color.card_default_color);
        }
        if (this.criteria.flexibleDates)
        {
            this.eOptionRow.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            this.eCheck.setChecked(true);
        }
        else
        {
            this.eOptionRow.setBackgroundResource(R.color.card_default_color);
            this.eCheck.setChecked(false);
        }
        if (criteria.includeTransfers)
        {
            fOptionRow.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            fCheck.setChecked(true);
        }
        else
        {
            fOptionRow.setBackgroundResource(R.color.card_default_color);
            fCheck.setChecked(false);
        }
        // getActivity must be non-null here, so this method works only while the fragment is
        // attached.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The carrier rows are rebuilt from scratch on every call, each row getting new listeners.
        routeContainer.removeAllViews();
        for (int i = 0; i < legIds.size(); i++)
        {
            View legView = inflater.inflate(R.layout.detail_row_first, null);
            TextView legText = (TextView) legView.findViewById(R.id.txt_operator_data);
            CheckBox legCheck = (CheckBox) legView.findViewById(R.id.detail_row_text);
            View legRow = legView.findViewById(R.id.ticket_detail_row_layout);
            int legIdValue = ((Integer) legIds.get(i)).intValue();
            String legName = (String) legNames.get(i);
            legText.setText(legName);
            legRow.setOnClickListener(new CheckBoxToggleListener(legCheck, 5));
            // The listener is attached before setChecked, so if this call changes the box's state,
            // ItemCheckListener receives that event while updating is still true. The int id is
            // autoboxed, so airlines.contains compares by value.
            legCheck.setOnCheckedChangeListener(new ItemCheckListener(legIdValue, 1, this, legName));
            legCheck.setChecked(criteria.airlines.contains(legIdValue));
            if (legCheck.isChecked())
            {
                legRow.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            }
            else
            {
                legRow.setBackgroundResource(R.color.card_default_color);
            }
            routeContainer.addView(legView);
        }
        loadingView.setVisibility(View.GONE);
        // updating is dropped here and raised again before the stop boxes are reset. The city text
        // code in between calls no setChecked, so no check listener fires in the gap.
        updating = false;
        applyButton.setEnabled(true);
        selectButton.setEnabled(true);
        String cityText = "";
        // Joins distinct city names with ", ". The duplicate test is a case-insensitive substring
        // search over the text built so far: cities Moscow, moscow and Kazan give "Moscow, Kazan".
        for (int i = 0; i < airports.size(); i++)
        {
            if (!cityText.toLowerCase().contains(((Airport) airports.get(i)).getCity().toLowerCase()))
            {
                if (cityText.length() > 0)
                {
                    cityText = cityText + ", ";
                }
                cityText = UiHelpers.newBuilder(cityText).append(((Airport) airports.get(i)).getCity()).toString();
            }
        }
        // When there are no airports, or none adds any text, the departure city from the arguments
        // is shown instead.
        if (cityText.length() == 0)
        {
            cityText = cityFrom;
        }
        fromCityText.setText("из г. " + cityText);
        cityLabelText.setText("из г. " + cityText);
        updating = true;
        // All four stop boxes are unchecked and unhighlighted first. Then one box is checked for
        // each value 1 to 4 found in stops; other values are ignored, and a repeated value just
        // checks the same box again. After direct-only empties the list, all four stay off.
        ArrayList stops = this.criteria.stops;
        oneStopCheck.setChecked(false);
        fourStopsCheck.setChecked(false);
        threeTransfersCheck.setChecked(false);
        twoStopsCheck.setChecked(false);
        oneStopLayout.setBackgroundResource(R.color.card_default_color);
        fourStopsLayout.setBackgroundResource(R.color.card_default_color);
        threeStopsLayout.setBackgroundResource(R.color.card_default_color);
        twoStopsLayout.setBackgroundResource(R.color.card_default_color);
        for (int i = 0; i < stops.size(); i++)
        {
            switch (((Integer) stops.get(i)).intValue())
            {
                case 1:
                    oneStopCheck.setChecked(true);
                    oneStopLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    break;
                case 2:
                    twoStopsCheck.setChecked(true);
                    twoStopsLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    break;
                case 3:
                    threeTransfersCheck.setChecked(true);
                    threeStopsLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    break;
                case 4:
                    fourStopsCheck.setChecked(true);
                    fourStopsLayout.setBackgroundResource(R.drawable.rounded_corner_white_blue);
                    break;
            }
        }
        // Airport rows are rebuilt the same way as the carrier rows. Each box starts checked when
        // criteria.arrivalAirports contains that airport, and its CheckedActionListener is
        // attached before setChecked while updating is set.
        airportContainer.removeAllViews();
        for (int i = 0; i < airports.size(); i++)
        {
            View airportView = inflater.inflate(R.layout.detail_row_first, null);
            TextView airportText = (TextView) airportView.findViewById(R.id.txt_operator_data);
            CheckBox airportCheck = (CheckBox) airportView.findViewById(R.id.detail_row_text);
            Airport airport = (Airport) airports.get(i);
            View airportRow = airportView.findViewById(R.id.ticket_detail_row_layout);
            airportText.setText(airport.name);
            airportRow.setOnClickListener(new CheckBoxToggleListener(airportCheck, 4));
            airportCheck.setOnCheckedChangeListener(new CheckedActionListener(6, this, airport));
            airportCheck.setChecked(criteria.arrivalAirports.contains(airport));
            if (airportCheck.isChecked())
            {
                airportRow.setBackgroundResource(R.drawable.rounded_corner_white_blue);
            }
            else
            {
                airportRow.setBackgroundResource(R.color.card_default_color);
            }
            airportContainer.addView(airportView);
        }
        selectButton.setText("Выбрать");
        // Lowered only at the end, so every setChecked in this method runs with updating set.
        updating = false;
    }
}
