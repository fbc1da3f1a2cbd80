/*
 * Shows a filter sheet for one direction of a flight search, outbound or return as set by isBack:
 * the airports where the routes start and end, plus four stop options, each a checkbox tied to a
 * list in a FlightsCriteria. newInstance packs the arguments, onCreate fills a private
 * FlightsCriteria from them, and onCreateView binds views and collects the airports before the
 * first updateViews. Checkbox listeners (AirportCheckListener, StopCheckListener) edit the
 * criteria and call updateViews, which redraws everything and recounts matching routes. Apply
 * hands the criteria to filterSheet, when set, and dismisses the dialog.
 */
package app.filter3;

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

import app.booking.tourist.CheckBoxToggleListener;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.text.UrlBuilder;
import app.ui.behavior.BaseFragment;
import app.util.StringUtils;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.FlightsCriteria;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.managers.UIManager;

public class FlightsFilterDialog
        extends BaseFragment
        implements View.OnClickListener {
    /**
     * Selects which criteria lists this sheet edits: aircrafts, arrivalTimes and transfers when
     * true; stops, arrivalAirports and departureTimes when false.
     */
    public boolean isBack;
    public View rootView;
    /**
     * Receives the edited criteria and a redraw on apply; skipped when null.
     */
    public FlightFiltersFragment filterSheet;
    public ArrayList<Route> routes;
    /**
     * Distinct departure airports of each route's first leg, filled in onCreateView; they back the
     * origin checkbox rows.
     */
    public ArrayList<Airport> originAirports;
    /**
     * Distinct arrival airports taken from each route's lastLeg, backing the destination checkbox
     * rows.
     */
    public ArrayList<Airport> destinationAirports;
    public String cityFrom;
    public String cityTo;
    public FlightsCriteria criteria;
    public TextView directionLabel;
    public View originSection;
    public TextView originTitle;
    public LinearLayout originList;
    public View destinationSection;
    public TextView destinationTitle;
    public LinearLayout destinationList;
    public View summarySection;
    public TextView summaryTitle;
    public LinearLayout stopsOneRow;
    public CheckBox stopsOneCheck;
    public LinearLayout stopsTwoRow;
    public CheckBox stopsTwoCheck;
    public LinearLayout stopsThreeRow;
    public CheckBox stopsThreeCheck;
    public LinearLayout stopsFourRow;
    public CheckBox stopsFourCheck;
    public TextView resetButton;
    public RelativeLayout applyButton;
    public TextView countLabel;
    public View closeButton;
    /**
     * True while updateViews sets checkboxes, telling the checkbox listeners to ignore the
     * resulting change events.
     */
    public boolean updatingUi = false;

    /**
     * The keys put here must match the ones onCreate reads back from the arguments.
     */
    public static FlightsFilterDialog newInstance(FlightsCriteria flightsCriteria, ArrayList<Route> arrayList, String string, String string2, boolean bl) {
        FlightsFilterDialog flightsFilterDialog = new FlightsFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CRITERIA", flightsCriteria);
        bundle.putParcelableArrayList("ROUTES", arrayList);
        bundle.putString("CITY_FROM", string);
        bundle.putString("CITY_TO", string2);
        bundle.putBoolean("IS_BACK", bl);
        flightsFilterDialog.setArguments(bundle);
        return flightsFilterDialog;
    }

    /**
     * Redraws the whole sheet from isBack, the airport lists and criteria without changing
     * criteria; the checkbox listeners, reset and onCreateView all call it.
     */
    public final void updateViews() {
        int n;
        Object object;
        if (this.isBack) {
            this.directionLabel.setText("обратно");
        } else {
            this.directionLabel.setText("туда");
        }
        String suffix = "";
        String string = "";
        // Joins distinct city names with commas, skipping a name already contained,
        // case-insensitively, anywhere in the text so far; airports in cities A, a and B give "A,
        // B". Because the test is a substring match, a city whose name lies inside an earlier one
        // is also skipped.
        for (n = 0; n < this.originAirports.size(); ++n) {
            if (!string.toLowerCase().contains(this.originAirports.get(n).getCityName().toLowerCase())) {
                if (string.length() > 0) {
                    string = string.concat(", ");
                }
                string = UiHelpers.newBuilder(string).append(this.originAirports.get(n).getCityName()).toString();
            }
        }
        String string2 = "";
        for (n = 0; n < this.destinationAirports.size(); ++n) {
            if (!string2.toLowerCase().contains(this.destinationAirports.get(n).getCityName().toLowerCase())) {
                if (string2.length() > 0) {
                    string2 = string2.concat(", ");
                }
                string2 = UiHelpers.newBuilder(string2).append(this.destinationAirports.get(n).getCityName()).toString();
            }
        }
        // With no airports, the titles fall back to the city names passed to newInstance.
        if (string.length() == 0) {
            string = this.cityFrom;
        }
        String string3 = string2.length() == 0 ? this.cityTo : string2;
        this.destinationTitle.setText((CharSequence)("в г. " + string3));
        this.originTitle.setText((CharSequence)("из г. " + string));
        this.summaryTitle.setText((CharSequence)("из г. " + string));
        // Set before any setChecked below, including those on the rebuilt airport rows, and
        // cleared only at the end of the method.
        this.updatingUi = true;
        // The return sheet keeps its stop selections in aircrafts and the outbound one in stops,
        // matching what StopCheckListener writes.
        ArrayList arrayList = this.criteria.stops;
        if (this.isBack) {
            arrayList = this.criteria.aircrafts;
        }
        // All four options are reset first, so a value removed from the list shows as unchecked.
        // Only values 1 to 4 are then checked; any other value is ignored.
        this.stopsOneCheck.setChecked(false);
        this.stopsFourCheck.setChecked(false);
        this.stopsThreeCheck.setChecked(false);
        this.stopsTwoCheck.setChecked(false);
        this.stopsOneRow.setBackgroundResource(2131100508);
        this.stopsFourRow.setBackgroundResource(2131100508);
        this.stopsThreeRow.setBackgroundResource(2131100508);
        this.stopsTwoRow.setBackgroundResource(2131100508);
        n = 0;
        do {
            if (n >= arrayList.size()) break;
            switch ((Integer)arrayList.get(n)) {
                default: {
                    break;
                }
                case 1: {
                    this.stopsOneCheck.setChecked(true);
                    this.stopsOneRow.setBackgroundResource(2131231014);
                    break;
                }
                case 2: {
                    this.stopsTwoCheck.setChecked(true);
                    this.stopsTwoRow.setBackgroundResource(2131231014);
                    break;
                }
                case 3: {
                    this.stopsThreeCheck.setChecked(true);
                    this.stopsThreeRow.setBackgroundResource(2131231014);
                    break;
                }
                case 4: {
                    this.stopsFourCheck.setChecked(true);
                    this.stopsFourRow.setBackgroundResource(2131231014);
                    break;
                }
            }
            ++n;
        } while (true);
        // Airport rows are rebuilt from scratch on each call, so every row, including the one the
        // user just tapped, becomes a new view with new listeners.
        this.originList.removeAllViews();
        this.destinationList.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater)this.getActivity().getSystemService("layout_inflater");
        for (n = 0; n < this.originAirports.size(); ++n) {
            object = layoutInflater.inflate(2131558794, null);
            TextView textView = (TextView)((View)object).findViewById(2131363628);
            CheckBox checkBox = (CheckBox)((View)object).findViewById(2131361952);
            Airport airport = this.originAirports.get(n);
            View view = ((View)object).findViewById(2131362665);
            textView.setText((CharSequence)airport.name);
            // Row taps go to CheckBoxToggleListener; index 0 on AirportCheckListener routes
            // checkbox changes to the origin lists.
            view.setOnClickListener(new CheckBoxToggleListener(checkBox, 6));
            checkBox.setOnCheckedChangeListener(new AirportCheckListener(this, airport, 0));
            // The initial checked state comes from the same list that AirportCheckListener index 0
            // edits, so each row mirrors the criteria.
            boolean bl = this.isBack ? this.criteria.arrivalTimes.contains((Object)airport) : this.criteria.arrivalAirports.contains((Object)airport);
            checkBox.setChecked(bl);
            if (checkBox.isChecked()) {
                view.setBackgroundResource(2131231014);
            } else {
                view.setBackgroundResource(2131100508);
            }
            this.originList.addView((View)object);
        }
        for (n = 0; n < this.destinationAirports.size(); ++n) {
            object = layoutInflater.inflate(2131558794, null);
            TextView textView = (TextView)((View)object).findViewById(2131363628);
            CheckBox checkBox = (CheckBox)((View)object).findViewById(2131361952);
            Airport airport = this.destinationAirports.get(n);
            View view = ((View)object).findViewById(2131362665);
            textView.setText((CharSequence)airport.name);
            view.setOnClickListener(new CheckBoxToggleListener(checkBox, 7));
            checkBox.setOnCheckedChangeListener(new AirportCheckListener(this, airport, 1));
            // Destination rows read transfers or departureTimes, the lists AirportCheckListener
            // edits for any index other than 0.
            boolean bl = this.isBack ? this.criteria.transfers.contains((Object)airport) : this.criteria.departureTimes.contains((Object)airport);
            checkBox.setChecked(bl);
            if (checkBox.isChecked()) {
                view.setBackgroundResource(2131231014);
            } else {
                view.setBackgroundResource(2131100508);
            }
            this.destinationList.addView((View)object);
        }
        // Counts the routes that pass the current criteria, so the apply button shows how many
        // results the current choice would give.
        n = UIManager.filterRoutes(this.routes, this.criteria).size();
        TextView textView = this.countLabel;
        StringBuilder builder = StringUtils.numberBuilder(n, "Показать ", " перелет");
        // Russian plural ending for the number of flights
        if (n <= 10 || n >= 20) {
            int rest = n % 10;
            if (rest != 1) {
                if (rest > 1 && rest < 5) {
                    suffix = "а";
                } else {
                    suffix = "ов";
                }
            }
        } else {
            suffix = "ов";
        }
        UrlBuilder.appendAndSet(builder, suffix, textView);
        this.updatingUi = false;
    }

    @Override
    public final void onClick(View object) {
        switch (((View)object).getId()) {
            default: {
                break;
            }
            // This id matches resetButton. It replaces only the current direction's three lists
            // with new empty ones, leaving the other direction's choices in place.
            case 2131363758: {
                if (this.isBack) {
                    this.criteria.transfers = new ArrayList();
                    this.criteria.arrivalTimes = new ArrayList();
                    this.criteria.aircrafts = new ArrayList();
                } else {
                    this.criteria.departureTimes = new ArrayList();
                    this.criteria.arrivalAirports = new ArrayList();
                    this.criteria.stops = new ArrayList();
                }
                this.updateViews();
                break;
            }
            // This id matches applyButton. Any stop choice in either direction clears directOnly,
            // the inverse of FilterCheckListener2, which clears both stop lists when directOnly is
            // turned on.
            case 2131363390: {
                if (this.criteria.stops.size() > 0 || this.criteria.aircrafts.size() > 0) {
                    this.criteria.directOnly = false;
                }
                FlightFiltersFragment filterSheet = this.filterSheet;
                if (filterSheet != null) {
                    // The sheet gets this dialog's criteria object itself and is redrawn from it.
                    filterSheet.criteria = this.criteria;
                    filterSheet.updateViews();
                }
                getDialog().dismiss();
                break;
            }
            case 2131362703: {
                getDialog().dismiss();
                break;
            }
            // Taps on the four stop rows flip the matching checkbox; its StopCheckListener then
            // updates the criteria and redraws.
            case 2131362672: {
                object = this.stopsTwoCheck;
                ((CompoundButton)object).setChecked(((CompoundButton)object).isChecked() ^ true);
                break;
            }
            case 2131362823: {
                object = this.stopsOneCheck;
                ((CompoundButton)object).setChecked(((CompoundButton)object).isChecked() ^ true);
                break;
            }
            case 2131362828: {
                object = this.stopsFourCheck;
                ((CompoundButton)object).setChecked(((CompoundButton)object).isChecked() ^ true);
                break;
            }
            case 2131362772: {
                object = this.stopsThreeCheck;
                ((CompoundButton)object).setChecked(((CompoundButton)object).isChecked() ^ true);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The passed criteria is copied into a new FlightsCriteria via copyFrom instead of being
        // used as is, so the sheet edits its own instance until apply.
        FlightsCriteria flightsCriteria = (FlightsCriteria)this.getArguments().getParcelable("CRITERIA");
        this.criteria = new FlightsCriteria();
        this.criteria.copyFrom(flightsCriteria);
        this.routes = this.getArguments().getParcelableArrayList("ROUTES");
        this.cityFrom = this.getArguments().getString("CITY_FROM");
        this.cityTo = this.getArguments().getString("CITY_TO");
        this.isBack = this.getArguments().getBoolean("IS_BACK");
    }

    @Override
    public final View onCreateView(LayoutInflater object, ViewGroup object2, Bundle object3) {
        this.rootView = object.inflate(2131558512, (ViewGroup)object2, false);
        this.E(true);
        this.applyButton = (RelativeLayout)this.rootView.findViewById(2131363390);
        this.countLabel = (TextView)this.rootView.findViewById(2131364150);
        this.resetButton = (TextView)this.rootView.findViewById(2131363758);
        this.closeButton = this.rootView.findViewById(2131362703);
        this.directionLabel = (TextView)this.rootView.findViewById(2131364209);
        this.originSection = this.rootView.findViewById(2131362679);
        this.originTitle = (TextView)this.rootView.findViewById(2131363664);
        this.originList = (LinearLayout)this.rootView.findViewById(2131362680);
        this.destinationSection = this.rootView.findViewById(2131362677);
        this.destinationTitle = (TextView)this.rootView.findViewById(2131363663);
        this.destinationList = (LinearLayout)this.rootView.findViewById(2131362678);
        this.summarySection = this.rootView.findViewById(2131362928);
        this.summaryTitle = (TextView)this.rootView.findViewById(2131364200);
        this.stopsOneRow = (LinearLayout)this.rootView.findViewById(2131362823);
        this.stopsOneCheck = (CheckBox)this.rootView.findViewById(2131362010);
        this.stopsTwoRow = (LinearLayout)this.rootView.findViewById(2131362672);
        this.stopsTwoCheck = (CheckBox)this.rootView.findViewById(2131361953);
        this.stopsThreeRow = (LinearLayout)this.rootView.findViewById(2131362772);
        this.stopsThreeCheck = (CheckBox)this.rootView.findViewById(2131361986);
        this.stopsFourRow = (LinearLayout)this.rootView.findViewById(2131362828);
        this.stopsFourCheck = (CheckBox)this.rootView.findViewById(2131362014);
        this.applyButton.setOnClickListener((View.OnClickListener)this);
        this.resetButton.setOnClickListener((View.OnClickListener)this);
        this.closeButton.setOnClickListener((View.OnClickListener)this);
        this.stopsOneRow.setOnClickListener((View.OnClickListener)this);
        this.stopsTwoRow.setOnClickListener((View.OnClickListener)this);
        this.stopsThreeRow.setOnClickListener((View.OnClickListener)this);
        this.stopsFourRow.setOnClickListener((View.OnClickListener)this);
        // Listener indexes 0 to 3 stand for stop values 1 to 4, which updateViews maps back to
        // these checkboxes.
        this.stopsOneCheck.setOnCheckedChangeListener(new StopCheckListener(this, 0));
        this.stopsTwoCheck.setOnCheckedChangeListener(new StopCheckListener(this, 1));
        this.stopsThreeCheck.setOnCheckedChangeListener(new StopCheckListener(this, 2));
        this.stopsFourCheck.setOnCheckedChangeListener(new StopCheckListener(this, 3));
        this.originAirports = new ArrayList();
        this.destinationAirports = new ArrayList();
        for (int i = 0; i < this.routes.size(); ++i) {
            Route route = this.routes.get(i);
            // Outbound routes count only when they have outbound legs and the first leg has a
            // transportType above 0 and a carrier code; return routes need only inbound legs.
            if (!this.isBack) {
                if (route.getOutboundLegs() == null || route.getOutboundLegs().size() <= 0) continue;
                Leg leg = (Leg)route.getOutboundLegs().get(0);
                Leg lastLeg = (Leg)LayoutUtils.getReversedRouteItem(route, 1, route.getOutboundLegs());
                if (leg.transportType <= 0 || TextUtils.isEmpty((CharSequence)leg.getCarrierCode())) continue;
                // An airport is added only if it has a non-empty name and is not already in the
                // list by equals, so several routes from the same airport give one row.
                if (leg.departureAirport != null && !TextUtils.isEmpty((CharSequence)leg.departureAirport.name) && !this.originAirports.contains(leg.departureAirport)) {
                    this.originAirports.add(leg.departureAirport);
                }
                if (lastLeg.arrivalAirport == null || TextUtils.isEmpty((CharSequence)lastLeg.arrivalAirport.name) || this.destinationAirports.contains(lastLeg.arrivalAirport)) continue;
                this.destinationAirports.add(lastLeg.arrivalAirport);
                continue;
            }
            if (route.getInboundLegs() == null || route.getInboundLegs().size() <= 0) continue;
            Leg leg = (Leg)route.getInboundLegs().get(0);
            Leg lastLeg = (Leg)LayoutUtils.getReversedRouteItemB(route, 1, route.getInboundLegs());
            if (leg.departureAirport != null && !TextUtils.isEmpty((CharSequence)leg.departureAirport.name) && !this.originAirports.contains(leg.departureAirport)) {
                this.originAirports.add(leg.departureAirport);
            }
            if (lastLeg.arrivalAirport == null || TextUtils.isEmpty((CharSequence)lastLeg.arrivalAirport.name) || this.destinationAirports.contains(lastLeg.arrivalAirport)) continue;
            this.destinationAirports.add(lastLeg.arrivalAirport);
        }
        this.updateViews();
        UIManager.styleViews((ViewGroup)this.rootView);
        // Sets the height of the view with this id to UIManager.getInsetHeight for the activity;
        // the cast requires that view to have RelativeLayout parameters.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.rootView.findViewById(2131362745).getLayoutParams();
        layoutParams.height = UIManager.getInsetHeight(this.getActivity());
        this.rootView.findViewById(2131362745).setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        return this.rootView;
    }
}
