/*
 * Filter screen for railway routes, split into outbound and inbound tabs. onCreate reads the
 * criteria and routes from the arguments and keeps a new criteria object built from copy() of each
 * direction. onCreateView binds the views and attaches listeners. It then collects the distinct
 * departure stations, arrival stations and tariff names offered per direction, and calls
 * refreshFilters. refreshFilters redraws every checkbox, row background and the ticket count label
 * from the criteria. Apply hands the criteria object to the host dialog and rebuilds its route
 * adapter; Reset empties both directions and redraws.
 */
package app.filter3;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import app.booking.tourist.CheckBoxToggleListener;
import app.text.StringUtils;
import app.ui.behavior.BaseFragment;
import app.widget.TextViewUtils;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.RailwaysCriteria;
import ru.zalrorio.app.dataclasses.RailwaysDirectionParams;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tariff;
import ru.zalrorio.app.managers.UIManager;
import tours.ui.RouteAdapter;

public class RailwaysFilterFragment extends BaseFragment implements View.OnClickListener{
    public TextView ticketsCountText;
    public RailwaysCriteria criteria;
    public TicketFilterDialog host;
    public View rootView;
    /**
     * Route objects taken from the arguments; counted through UIManager.filterRoutes for the
     * label, never changed here.
     */
    public ArrayList routes;
    public TextView resetButton;
    public View closeButton;
    public RelativeLayout applyButton;

    public TextView outboundTabText;
    public TextView inboundTabText;
    public View outboundPanel;
    public CheckBox outboundAnyFromCheck;
    public LinearLayout outboundFromContainer;
    public LinearLayout outboundToContainer;
    public LinearLayout outboundTariffContainer;
    public CheckBox outboundAnyToCheck;
    public View outboundAnyFromRow;
    public View outboundAnyToRow;
    public View outboundAnyTariffRow;
    public LinearLayout outboundTypeOneRow;
    public CheckBox outboundTypeOneCheck;
    public LinearLayout outboundTypeTwoRow;
    public CheckBox outboundTypeTwoCheck;
    public LinearLayout outboundTypeThreeRow;
    public CheckBox outboundTypeThreeCheck;
    public LinearLayout outboundTypeFourRow;
    public CheckBox outboundTypeFourCheck;
    public CheckBox outboundAnyTariffCheck;
    public View outboundAnyTypeRow;
    public CheckBox outboundAnyTypeCheck;

    public View inboundAnyFromRow;
    public CheckBox inboundAnyFromCheck;
    public View inboundAnyToRow;
    public CheckBox inboundAnyToCheck;
    public View inboundAnyTariffRow;
    public CheckBox inboundAnyTariffCheck;
    public View inboundAnyTypeRow;
    public CheckBox inboundAnyTypeCheck;

    public View inboundPanel;
    public LinearLayout inboundFromContainer;
    public LinearLayout inboundToContainer;
    public LinearLayout inboundTariffContainer;
    public LinearLayout inboundTypeOneRow;
    public CheckBox inboundTypeOneCheck;
    public LinearLayout inboundTypeTwoRow;
    public CheckBox inboundTypeTwoCheck;
    public LinearLayout inboundTypeThreeRow;
    public CheckBox inboundTypeThreeCheck;
    public LinearLayout inboundTypeFourRow;
    public CheckBox inboundTypeFourCheck;

    // true while refreshFilters() updates the views
    public boolean isUpdating = false;
    /**
     * The six value lists hold what can be chosen in each section, built once in onCreateView; the
     * criteria lists hold what is chosen.
     */
    public ArrayList outboundFromValues;
    public ArrayList outboundToValues;
    public ArrayList outboundTariffValues;
    public ArrayList inboundFromValues;
    public ArrayList inboundToValues;
    public ArrayList inboundTariffValues;

    /**
     * Builds one selectable row for a station or tariff name. A row click toggles the checkbox
     * through CheckBoxToggleListener, and the checkbox reports to an ItemToggle bound to the given
     * criteria list and name. The row starts checked, with the selected background, exactly when
     * that list already contains the name.
     */
    public final View createFilterItem(LayoutInflater inflater, String name, ArrayList values){
        // With a null parent the item's own root layout parameters are dropped, and the container
        // supplies defaults on addView.
        View v = inflater.inflate(R.layout.item_jet_filter,null);
        TextView nameText = (TextView) v.findViewById(R.id.name);
        CheckBox cb = (CheckBox) v.findViewById(R.id.checkbox);

        View row = v.findViewById(R.id.rowContainer);
        // An empty or null name shows a fixed placeholder text, but the listener and the contains
        // check still use the name as given.
        if(!TextUtils.isEmpty(name))
            nameText.setText(name);
        else
            nameText.setText("Без наименования");

        row.setOnClickListener(new CheckBoxToggleListener(cb,10));
        // The listener is attached before setChecked, so a row that starts selected fires it;
        // refreshFilters, the caller, keeps isUpdating true meanwhile.
        cb.setOnCheckedChangeListener(new ItemToggle(this,values,name));
        cb.setChecked(values.contains(name));
        if(cb.isChecked())
            row.setBackgroundResource(R.drawable.filter_selected_background);
        else
            row.setBackgroundResource(R.color.white);
        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "CRITERIA" with non-null inbound and outbound, or the copy()
        // calls below throw.
        criteria = getArguments().getParcelable("CRITERIA");
        // Only the two direction objects are carried over; any other field of the incoming
        // criteria takes the new object's default.
        RailwaysCriteria tmpCriteria = new RailwaysCriteria();
        tmpCriteria.inbound = criteria.inbound.copy();
        tmpCriteria.outbound = criteria.outbound.copy();
        criteria = tmpCriteria;
        routes = getArguments().getParcelableArrayList("ROUTES");
    }

    /**
     * Redraws the whole screen from criteria and the value lists, so it must not run before
     * onCreateView has bound the views and filled those lists. It must also run while the fragment
     * is attached, because it reads the activity and resources. It sets isUpdating for the
     * duration, so listeners fired by its setChecked calls can tell a redraw from a user action.
     */
    public final void refreshFilters(){
        isUpdating = true;

        ArrayList options = criteria.outbound.options;
        // All four type boxes are cleared first so that only the options present in the list end
        // up checked.
        outboundTypeOneCheck.setChecked(false);
        outboundTypeFourCheck.setChecked(false);
        outboundTypeThreeCheck.setChecked(false);
        outboundTypeTwoCheck.setChecked(false);

        outboundTypeOneRow.setBackgroundResource(R.color.white);
        outboundTypeFourRow.setBackgroundResource(R.color.white);
        outboundTypeThreeRow.setBackgroundResource(R.color.white);
        outboundTypeTwoRow.setBackgroundResource(R.color.white);

        for(int i=0;i<options.size();i++){
            // Options are unboxed as ints. Values 1 to 4 each check one type row, and any other
            // value matches no case and is ignored.
            switch ((int) options.get(i)){
                case 1:
                    outboundTypeOneCheck.setChecked(true);
                    outboundTypeOneRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 2:
                    outboundTypeTwoCheck.setChecked(true);
                    outboundTypeTwoRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 3:
                    outboundTypeThreeCheck.setChecked(true);
                    outboundTypeThreeRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 4:
                    outboundTypeFourCheck.setChecked(true);
                    outboundTypeFourRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
            }
        }

        // The same reset-then-mark pass for the inbound type boxes.
        options = criteria.inbound.options;
        inboundTypeOneCheck.setChecked(false);
        inboundTypeFourCheck.setChecked(false);
        inboundTypeThreeCheck.setChecked(false);
        inboundTypeTwoCheck.setChecked(false);

        inboundTypeOneRow.setBackgroundResource(R.color.white);
        inboundTypeFourRow.setBackgroundResource(R.color.white);
        inboundTypeThreeRow.setBackgroundResource(R.color.white);
        inboundTypeTwoRow.setBackgroundResource(R.color.white);

        for(int i=0;i<options.size();i++){
            switch ((int) options.get(i)){
                case 1:
                    inboundTypeOneCheck.setChecked(true);
                    inboundTypeOneRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 2:
                    inboundTypeTwoCheck.setChecked(true);
                    inboundTypeTwoRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 3:
                    inboundTypeThreeCheck.setChecked(true);
                    inboundTypeThreeRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
                case 4:
                    inboundTypeFourCheck.setChecked(true);
                    inboundTypeFourRow.setBackgroundResource(R.drawable.filter_selected_background);
                    break;
            }
        }

        // Containers are emptied before rows are regenerated, so repeated calls, such as after
        // Reset, do not duplicate rows.
        outboundFromContainer.removeAllViews();
        outboundToContainer.removeAllViews();
        outboundTariffContainer.removeAllViews();
        inboundFromContainer.removeAllViews();
        inboundToContainer.removeAllViews();
        inboundTariffContainer.removeAllViews();


        // Each generated row's checked state comes from the matching criteria list, e.g. a name
        // found in outbound departureStations starts checked.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for(int i=0;i<outboundFromValues.size();i++){
            View v = createFilterItem(inflater,(String) outboundFromValues.get(i),criteria.outbound.departureStations);
            outboundFromContainer.addView(v);
        }

        for(int i=0;i<outboundToValues.size();i++){
            View v = createFilterItem(inflater,(String) outboundToValues.get(i),criteria.outbound.arrivalStations);
            outboundToContainer.addView(v);
        }

        for(int i=0;i<outboundTariffValues.size();i++){
            View v = createFilterItem(inflater,(String) outboundTariffValues.get(i),criteria.outbound.trainNumbers);
            outboundTariffContainer.addView(v);
        }

        for(int i=0;i<inboundFromValues.size();i++){
            View v = createFilterItem(inflater,(String) inboundFromValues.get(i),criteria.inbound.departureStations);
            inboundFromContainer.addView(v);
        }

        for(int i=0;i<inboundToValues.size();i++){
            View v = createFilterItem(inflater,(String) inboundToValues.get(i),criteria.inbound.arrivalStations);
            inboundToContainer.addView(v);
        }

        for(int i=0;i<inboundTariffValues.size();i++){
            View v = createFilterItem(inflater,(String) inboundTariffValues.get(i),criteria.inbound.trainNumbers);
            inboundTariffContainer.addView(v);
        }

        // Each "any" box is checked exactly when its criteria list is empty; after Reset all eight
        // are checked.
        if(criteria.outbound.departureStations.size()==0)
            outboundAnyFromCheck.setChecked(true);
        else
            outboundAnyFromCheck.setChecked(false);

        if(criteria.outbound.arrivalStations.size()==0)
            outboundAnyToCheck.setChecked(true);
        else
            outboundAnyToCheck.setChecked(false);

        if(criteria.outbound.trainNumbers.size()==0)
            outboundAnyTariffCheck.setChecked(true);
        else
            outboundAnyTariffCheck.setChecked(false);

        if(criteria.outbound.options.size()==0)
            outboundAnyTypeCheck.setChecked(true);
        else
            outboundAnyTypeCheck.setChecked(false);

        if(criteria.inbound.departureStations.size()==0)
            inboundAnyFromCheck.setChecked(true);
        else
            inboundAnyFromCheck.setChecked(false);

        if(criteria.inbound.arrivalStations.size()==0)
            inboundAnyToCheck.setChecked(true);
        else
            inboundAnyToCheck.setChecked(false);

        if(criteria.inbound.trainNumbers.size()==0)
            inboundAnyTariffCheck.setChecked(true);
        else
            inboundAnyTariffCheck.setChecked(false);

        if(criteria.inbound.options.size()==0)
            inboundAnyTypeCheck.setChecked(true);
        else
            inboundAnyTypeCheck.setChecked(false);

        // Backgrounds follow the checked state read back from each box, so they stay in step with
        // the assignments just made.
        if(outboundAnyFromCheck.isChecked())
            outboundAnyFromRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            outboundAnyFromRow.setBackgroundResource(R.color.white);

        if(outboundAnyToCheck.isChecked())
            outboundAnyToRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            outboundAnyToRow.setBackgroundResource(R.color.white);

        if(outboundAnyTariffCheck.isChecked())
            outboundAnyTariffRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            outboundAnyTariffRow.setBackgroundResource(R.color.white);

        if(outboundAnyTypeCheck.isChecked())
            outboundAnyTypeRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            outboundAnyTypeRow.setBackgroundResource(R.color.white);

        if(inboundAnyFromCheck.isChecked())
            inboundAnyFromRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            inboundAnyFromRow.setBackgroundResource(R.color.white);

        if(inboundAnyToCheck.isChecked())
            inboundAnyToRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            inboundAnyToRow.setBackgroundResource(R.color.white);

        if(inboundAnyTariffCheck.isChecked())
            inboundAnyTariffRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            inboundAnyTariffRow.setBackgroundResource(R.color.white);

        if(inboundAnyTypeCheck.isChecked())
            inboundAnyTypeRow.setBackgroundResource(R.drawable.filter_selected_background);
        else
            inboundAnyTypeRow.setBackgroundResource(R.color.white);


        // The count is the number of routes that pass UIManager.filterRoutes with the criteria as
        // edited so far, not as applied.
        int countRoutes = UIManager.filterRoutes(routes,criteria).size();
        StringBuilder label = StringUtils.buildLabel(countRoutes,"Показать "," билет");
        // Russian plural ending of the word for "ticket"
        String tickets = "";
        // Counts from 11 to 19 take "ов". Otherwise the last digit decides: 21 gives "", 23 gives
        // "а", and 25 or 10 give "ов".
        if(countRoutes>10&&countRoutes<20)
            tickets = "ов";
        else {
            switch (countRoutes % 10) {
                case 1:
                    tickets = "";
                    break;
                case 2:
                case 3:
                case 4:
                    tickets = "а";
                    break;
                default:
                    tickets = "ов";
            }
        }
        TextViewUtils.appendAndSetText(label,tickets,ticketsCountText);

        // The reset button is highlighted with the primary color only while at least one filter is
        // selected.
        if(UIManager.countSelectedFilters(criteria)>0)
            resetButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        else
            resetButton.setTextColor(0xFF999999);


        isUpdating = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the screen in an order the later steps rely on: bind views, attach listeners,
        // collect the value lists, then refreshFilters. Listeners come before the first
        // refreshFilters, so its setChecked calls already reach them, with isUpdating set.
        View v = inflater.inflate(R.layout.dialog_railways_filter,container,false);
        rootView = v;
        this.enableStateSaving(true);
        applyButton = (RelativeLayout) v.findViewById(R.id.applyButton);
        ticketsCountText = (TextView) v.findViewById(R.id.ticketsCountTextView);
        resetButton = (TextView) v.findViewById(R.id.resetButton);
        closeButton = v.findViewById(R.id.closeButton);
        TextView titleText = (TextView) v.findViewById(R.id.titleTextView);

        outboundTabText = (TextView)v.findViewById(R.id.outboundTabText);
        inboundTabText = (TextView)v.findViewById(R.id.inboundTabText);

        outboundPanel = v.findViewById(R.id.outboundPanel);
        outboundFromContainer = (LinearLayout)v.findViewById(R.id.outboundFromContainer);
        outboundToContainer = (LinearLayout)v.findViewById(R.id.outboundToContainer);
        outboundTariffContainer = (LinearLayout)v.findViewById(R.id.outboundTariffsContainer);
        outboundTypeOneRow = (LinearLayout)v.findViewById(R.id.outboundTypeOneRow);
        outboundTypeOneCheck = (CheckBox)v.findViewById(R.id.outboundTypeOneCheck);
        outboundTypeTwoRow = (LinearLayout)v.findViewById(R.id.outboundTypeTwoRow);
        outboundTypeTwoCheck = (CheckBox)v.findViewById(R.id.outboundTypeTwoCheck);

        outboundTypeThreeRow = (LinearLayout)v.findViewById(R.id.outboundTypeThreeRow);
        outboundTypeThreeCheck = (CheckBox)v.findViewById(R.id.outboundTypeThreeCheck);
        outboundTypeFourRow = (LinearLayout)v.findViewById(R.id.outboundTypeFourRow);
        outboundTypeFourCheck = (CheckBox)v.findViewById(R.id.outboundTypeFourCheck);

        inboundPanel = v.findViewById(R.id.inboundPanel);
        inboundFromContainer = (LinearLayout)v.findViewById(R.id.inboundFromContainer);
        inboundToContainer = (LinearLayout)v.findViewById(R.id.inboundToContainer);
        inboundTariffContainer = (LinearLayout)v.findViewById(R.id.inboundTariffsContainer);
        inboundTypeOneRow = (LinearLayout)v.findViewById(R.id.inboundTypeOneRow);
        inboundTypeOneCheck = (CheckBox)v.findViewById(R.id.inboundTypeOneCheck);
        inboundTypeTwoRow = (LinearLayout)v.findViewById(R.id.inboundTypeTwoRow);
        inboundTypeTwoCheck = (CheckBox)v.findViewById(R.id.inboundTypeTwoCheck);

        inboundTypeThreeRow = (LinearLayout)v.findViewById(R.id.inboundTypeThreeRow);
        inboundTypeThreeCheck = (CheckBox)v.findViewById(R.id.inboundTypeThreeCheck);
        inboundTypeFourRow = (LinearLayout)v.findViewById(R.id.inboundTypeFourRow);
        inboundTypeFourCheck = (CheckBox)v.findViewById(R.id.inboundTypeFourCheck);


        outboundAnyFromRow = v.findViewById(R.id.outboundAnyFromRow);
        outboundAnyFromCheck = (CheckBox)v.findViewById(R.id.outboundAnyFromCheck);

        outboundAnyToRow = v.findViewById(R.id.outboundAnyToRow);
        outboundAnyToCheck = (CheckBox)v.findViewById(R.id.outboundAnyToCheck);

        outboundAnyTariffRow = v.findViewById(R.id.outboundAnyTariffRow);
        outboundAnyTariffCheck = (CheckBox)v.findViewById(R.id.outboundAnyTariffCheck);

        outboundAnyTypeRow = v.findViewById(R.id.outboundAnyTypeRow);
        outboundAnyTypeCheck = (CheckBox)v.findViewById(R.id.outboundAnyTypeCheck);

        inboundAnyFromRow = v.findViewById(R.id.inboundAnyFromRow);
        inboundAnyFromCheck = (CheckBox)v.findViewById(R.id.inboundAnyFromCheck);

        inboundAnyToRow = v.findViewById(R.id.inboundAnyToRow);
        inboundAnyToCheck = (CheckBox)v.findViewById(R.id.inboundAnyToCheck);

        inboundAnyTariffRow = v.findViewById(R.id.inboundAnyTariffRow);
        inboundAnyTariffCheck = (CheckBox)v.findViewById(R.id.inboundAnyTariffCheck);

        inboundAnyTypeRow = v.findViewById(R.id.inboundAnyTypeRow);
        inboundAnyTypeCheck = (CheckBox)v.findViewById(R.id.inboundAnyTypeCheck);

        // This fragment's onClick handles the buttons, tabs and every type or "any" row,
        // dispatching on the view id.
        applyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        outboundTypeOneRow.setOnClickListener(this);
        outboundTypeTwoRow.setOnClickListener(this);
        outboundTypeThreeRow.setOnClickListener(this);
        outboundTypeFourRow.setOnClickListener(this);

        inboundTypeTwoRow.setOnClickListener(this);
        inboundTypeOneRow.setOnClickListener(this);
        inboundTypeThreeRow.setOnClickListener(this);
        inboundTypeFourRow.setOnClickListener(this);

        outboundTabText.setOnClickListener(this);
        inboundTabText.setOnClickListener(this);

        inboundAnyTariffRow.setOnClickListener(this);
        inboundAnyTypeRow.setOnClickListener(this);
        inboundAnyFromRow.setOnClickListener(this);
        inboundAnyToRow.setOnClickListener(this);

        outboundAnyFromRow.setOnClickListener(this);
        outboundAnyToRow.setOnClickListener(this);
        outboundAnyTariffRow.setOnClickListener(this);
        outboundAnyTypeRow.setOnClickListener(this);

        // Each box gets its own code: 7-10 are outbound types one to four, 11-14 are inbound
        // types, 15 and 0-2 are the outbound "any" boxes, and 3-6 are the inbound ones.
        outboundTypeOneCheck.setOnCheckedChangeListener(new FilterToggle(this,7));
        outboundTypeTwoCheck.setOnCheckedChangeListener(new FilterToggle(this,8));
        outboundTypeThreeCheck.setOnCheckedChangeListener(new FilterToggle(this,9));
        outboundTypeFourCheck.setOnCheckedChangeListener(new FilterToggle(this,10));

        inboundTypeOneCheck.setOnCheckedChangeListener(new FilterToggle(this,11));
        inboundTypeTwoCheck.setOnCheckedChangeListener(new FilterToggle(this,12));
        inboundTypeThreeCheck.setOnCheckedChangeListener(new FilterToggle(this,13));
        inboundTypeFourCheck.setOnCheckedChangeListener(new FilterToggle(this,14));

        outboundAnyFromCheck.setOnCheckedChangeListener(new FilterToggle(this,15));
        outboundAnyToCheck.setOnCheckedChangeListener(new FilterToggle(this,0));
        outboundAnyTariffCheck.setOnCheckedChangeListener(new FilterToggle(this,1));
        outboundAnyTypeCheck.setOnCheckedChangeListener(new FilterToggle(this,2));

        inboundAnyFromCheck.setOnCheckedChangeListener(new FilterToggle(this,3));
        inboundAnyToCheck.setOnCheckedChangeListener(new FilterToggle(this,4));
        inboundAnyTariffCheck.setOnCheckedChangeListener(new FilterToggle(this,5));
        inboundAnyTypeCheck.setOnCheckedChangeListener(new FilterToggle(this,6));

        // The value lists are created here, so refreshFilters reads lists that exist only once the
        // view has been created.
        outboundFromValues = new ArrayList();
        outboundToValues = new ArrayList();
        outboundTariffValues = new ArrayList();
        inboundFromValues = new ArrayList();
        inboundToValues = new ArrayList();
        inboundTariffValues = new ArrayList();

        // Only the first leg of each direction and the first tariff of that leg are read, so every
        // such leg needs at least one tariff. The contains checks use equals, so three routes
        // leaving the same station add one row.
        for(int i=0;i<routes.size();i++){
            Route route = (Route) routes.get(i);
            if(route.getInboundLegs()!=null&&route.getInboundLegs().size()>0){
                Leg leg = (Leg)route.getInboundLegs().get(0);
                if(!inboundFromValues.contains(leg.train.departureStation))
                    inboundFromValues.add(leg.train.departureStation);
                if(!inboundToValues.contains(leg.train.arrivalStation))
                    inboundToValues.add(leg.train.arrivalStation);
                if(!inboundTariffValues.contains(((Tariff) leg.getTariffs().get(0)).name))
                    inboundTariffValues.add(((Tariff) leg.getTariffs().get(0)).name);
            }
            if(route.getOutboundLegs()!=null&&route.getOutboundLegs().size()>0){
                Leg leg = (Leg)route.getOutboundLegs().get(0);
                if(!outboundFromValues.contains(leg.train.departureStation))
                    outboundFromValues.add(leg.train.departureStation);
                if(!outboundToValues.contains(leg.train.arrivalStation))
                    outboundToValues.add(leg.train.arrivalStation);
                if(!outboundTariffValues.contains(((Tariff) leg.getTariffs().get(0)).name))
                    outboundTariffValues.add(((Tariff) leg.getTariffs().get(0)).name);
            }
        }

        // Strings sort in natural order, which compares character codes, so the order is
        // case-sensitive.
        Collections.sort(outboundFromValues);
        Collections.sort(outboundToValues);
        Collections.sort(outboundTariffValues);

        Collections.sort(inboundFromValues);
        Collections.sort(inboundToValues);
        Collections.sort(inboundTariffValues);


        // The first redraw fills the rows and sets every checkbox from the arguments' criteria.
        refreshFilters();


        // Runs after the first redraw so that the generated rows are included.
        UIManager.applyFonts((ViewGroup) v);
        View panelFrame = v.findViewById(R.id.panelFrame);
        // The cast requires panelFrame to sit inside a RelativeLayout; its height is set from
        // UIManager.getDialogHeight.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) panelFrame.getLayoutParams();
        params.height = UIManager.getDialogHeight(getActivity());
        panelFrame.setLayoutParams(params);
        return v;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()){
            // The tapped tab gets the selected background and white text, the other tab loses its
            // background, and only its panel stays visible.
            case R.id.inboundTabText:
                outboundTabText.setBackground(null);
                inboundTabText.setBackgroundResource(R.drawable.filter_tab_background_selected);
                outboundTabText.setTextColor(0xFF82CDE6);
                inboundTabText.setTextColor(0xFFFFFFFF);
                inboundPanel.setVisibility(View.VISIBLE);
                outboundPanel.setVisibility(View.GONE);
                break;
            case R.id.outboundTabText:
                inboundTabText.setBackground(null);
                outboundTabText.setBackgroundResource(R.drawable.filter_tab_background_selected);
                inboundTabText.setTextColor(0xFF82CDE6);
                outboundTabText.setTextColor(0xFFFFFFFF);
                outboundPanel.setVisibility(View.VISIBLE);
                inboundPanel.setVisibility(View.GONE);
                break;
            case R.id.applyButton:
                // host is checked because it is set only when the opener assigns it. The title
                // shows the selected filter count, e.g. "Фильтры по билетам: 3".
                if(host!=null) {
                    // The host takes this fragment's criteria object itself, so edits made later
                    // here reach the host's field.
                    host.criteria = criteria;
                    int count = UIManager.countSelectedFilters(criteria);
                    if(count>0)
                        host.titleView.setText("Фильтры по билетам: " + UIManager.countSelectedFilters(criteria));
                    else
                        host.titleView.setText("Фильтры по билетам");
                    // The host's route key is replaced only when an adapter exists and its
                    // selected route has a non-empty key. findSelectedRoute must not return null,
                    // because its field is read directly.
                    if(host.adapter!=null&&!TextUtils.isEmpty(host.adapter.findSelectedRoute().routeKey))
                        host.route = host.adapter.findSelectedRoute().routeKey;
                    // A new adapter is built from host.buildRouteList() so the list reflects the
                    // applied criteria and keeps the chosen route key.
                    host.adapter = new RouteAdapter(host.getActivity(),host.getTargetFragment(),host.tours,host.buildRouteList(),host.route,host.minPrice);
                    host.recyclerView.setAdapter(host.adapter);
                }

                // The dialog closes whether or not a host was set.
                dialog.dismiss();
                break;
            case R.id.resetButton:
                // Both directions get fresh empty params and the screen is redrawn; the host's
                // criteria change only on Apply.
                criteria.outbound = new RailwaysDirectionParams();
                criteria.inbound = new RailwaysDirectionParams();
                refreshFilters();
                break;
            case R.id.closeButton:
                dialog.dismiss();
                break;
            case R.id.outboundTypeOneRow:
                // A row tap flips its checkbox, and that checkbox's FilterToggle then receives the
                // change with isUpdating false.
                outboundTypeOneCheck.setChecked(!outboundTypeOneCheck.isChecked());
                break;
            case R.id.inboundTypeOneRow:
                inboundTypeOneCheck.setChecked(!inboundTypeOneCheck.isChecked());
                break;
            case R.id.outboundTypeTwoRow:
                outboundTypeTwoCheck.setChecked(!outboundTypeTwoCheck.isChecked());
                break;
            case R.id.inboundTypeTwoRow:
                inboundTypeTwoCheck.setChecked(!inboundTypeTwoCheck.isChecked());
                break;
            case R.id.outboundTypeThreeRow:
                outboundTypeThreeCheck.setChecked(!outboundTypeThreeCheck.isChecked());
                break;
            case R.id.inboundTypeThreeRow:
                inboundTypeThreeCheck.setChecked(!inboundTypeThreeCheck.isChecked());
                break;
            case R.id.outboundTypeFourRow:
                outboundTypeFourCheck.setChecked(!outboundTypeFourCheck.isChecked());
                break;
            case R.id.inboundTypeFourRow:
                inboundTypeFourCheck.setChecked(!inboundTypeFourCheck.isChecked());
                break;
            // The "any" rows work the same way, each flipping its own box and reaching the
            // FilterToggle code listed above.
            case R.id.outboundAnyFromRow:
                outboundAnyFromCheck.setChecked(!outboundAnyFromCheck.isChecked());
                break;
            case R.id.outboundAnyToRow:
                outboundAnyToCheck.setChecked(!outboundAnyToCheck.isChecked());
                break;
            case R.id.outboundAnyTypeRow:
                outboundAnyTypeCheck.setChecked(!outboundAnyTypeCheck.isChecked());
                break;
            case R.id.outboundAnyTariffRow:
                outboundAnyTariffCheck.setChecked(!outboundAnyTariffCheck.isChecked());
                break;
            case R.id.inboundAnyFromRow:
                inboundAnyFromCheck.setChecked(!inboundAnyFromCheck.isChecked());
                break;
            case R.id.inboundAnyToRow:
                inboundAnyToCheck.setChecked(!inboundAnyToCheck.isChecked());
                break;
            case R.id.inboundAnyTypeRow:
                inboundAnyTypeCheck.setChecked(!inboundAnyTypeCheck.isChecked());
                break;
            case R.id.inboundAnyTariffRow:
                inboundAnyTariffCheck.setChecked(!inboundAnyTariffCheck.isChecked());
                break;
        }
    }


}
