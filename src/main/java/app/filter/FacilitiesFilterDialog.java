/*
 * Lets the user turn hotel facility options on and off, each one stored as a fixed integer in the
 * regions list of a TourCriteria. onCreate builds the TourCriteria the dialog edits from the
 * CRITERIA argument, and onCreateView binds the views, routes every click to onClick and paints
 * the initial state with refreshOptionStates. Each click adds or removes that option's integer in
 * the list and then recomputes the label from the list. Apply hands the edited criteria to
 * listener and dismisses, while close only dismisses; refreshOptionStates needs both onCreate and
 * onCreateView to have run.
 */
package app.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.parsing.PromotionCache;
import app.ui.behavior.BaseFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FacilitiesFilterDialog extends BaseFragment implements View.OnClickListener {
    public View rootView;

    public View closeButton;
    public View applyButton;
    public View resetButton;

    /**
     * Rows around the pool and breakfast labels; they take the clicks, and their background shows
     * a rounded frame when the option is on.
     */
    public View breakfastRow;
    public View poolRow;

    /**
     * Option labels whose activated state reflects whether their integer is present in
     * criteria.getRegions().
     */
    public TextView poolLabel;
    public TextView parkingLabel;
    public TextView breakfastLabel;
    public TextView spaLabel;
    public TextView beachLabel;
    public TextView wifiLabel;
    public TextView airportLabel;
    public TextView starsLabel;
    public TextView bathLabel;

    /**
     * The object all toggles edit; listener only sees it when apply is pressed.
     */
    public TourCriteria criteria;

    /**
     * May be null, in which case apply just dismisses.
     */
    public TourFiltersFragment listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog edits a new TourCriteria filled through copyFrom rather than the parceled
        // instance itself.
        TourCriteria tc = getArguments().getParcelable("CRITERIA");
        criteria = new TourCriteria();
        criteria.copyFrom(tc);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.facilities_filter_layout, container, false);

        setCancelable(true);

        // Runs the cached promotion items through UIManager.prepareList and writes the result back
        // into the same cache, so later readers of promoItems get the prepared list.
        ArrayList items = UIManager.prepareList((ArrayList) PromotionCache.obtain(getActivity()).promoItems);

        PromotionCache.obtain(getActivity()).promoItems = items;

        resetButton = rootView.findViewById(R.id.reset_button);
        applyButton = rootView.findViewById(R.id.apply_btn);
        closeButton = rootView.findViewById(R.id.header_close_btn);

        parkingLabel = (TextView)rootView.findViewById(R.id.parking_txt);
        poolLabel = (TextView)rootView.findViewById(R.id.pool_txt);
        breakfastLabel = (TextView)rootView.findViewById(R.id.breakfast_txt);
        spaLabel = (TextView)rootView.findViewById(R.id.spa_txt);
        beachLabel = (TextView)rootView.findViewById(R.id.beach_txt);
        wifiLabel = (TextView)rootView.findViewById(R.id.wifi_txt);
        airportLabel = (TextView)rootView.findViewById(R.id.airport_txt);
        starsLabel = (TextView)rootView.findViewById(R.id.stars_txt);
        bathLabel = (TextView)rootView.findViewById(R.id.bath_txt);


        breakfastRow = rootView.findViewById(R.id.breakfast_row);
        poolRow = rootView.findViewById(R.id.pool_row);


        // One listener serves every clickable view; onClick tells them apart by view id.
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        parkingLabel.setOnClickListener(this);
        // For pool and breakfast the row, not the label, receives clicks, since the row's
        // background is repainted along with the label's state.
        poolRow.setOnClickListener(this);

        breakfastRow.setOnClickListener(this);
        spaLabel.setOnClickListener(this);
        beachLabel.setOnClickListener(this);
        wifiLabel.setOnClickListener(this);
        airportLabel.setOnClickListener(this);
        starsLabel.setOnClickListener(this);
        bathLabel.setOnClickListener(this);

        // Must come after every label and row above is bound, because it sets activation and
        // backgrounds on all of them.
        refreshOptionStates();

        // ANALYTICS
        AnalyticsTracker tracker = ZalrorioApplication.tracker;
        // Records the screen name and sends an event with category Facilities and action show each
        // time the view is created.
        tracker.setScreenName("Facilities");
        EventBuilder eventBuilder = new EventBuilder(0);
        eventBuilder.set("&ec", "Facilities");
        eventBuilder.set("&ea", "show");
        tracker.send(eventBuilder.build());

        UIManager.styleViews((ViewGroup)rootView);

        // Stretches the rlyt container to the full screen height; the cast requires its parent to
        // be a RelativeLayout, otherwise it throws ClassCastException.
        RelativeLayout.LayoutParams linlp = (RelativeLayout.LayoutParams)rootView.findViewById(R.id.rlyt).getLayoutParams();
        linlp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.rlyt).setLayoutParams(linlp);

        return rootView;
    }

    /**
     * Rebuilds the whole visual state from the list alone, so it can be called after any bulk
     * change such as reset. Pool and breakfast rows get the rounded frame when their label is
     * active and a transparent background otherwise.
     */
    public final void refreshOptionStates() {
        UiHelpers.setActivatedIfContained(111, parkingLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(175, poolLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(61, breakfastLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(60, spaLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(59, beachLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(174, wifiLabel, criteria.getRegions());
        UiHelpers.setActivatedIfContained(173, airportLabel, criteria.getRegions());
        // Stars depends on two integers, and either one is enough: a list holding only 148 still
        // activates the label.
        starsLabel.setActivated(criteria.getRegions().contains(149) || criteria.getRegions().contains(148));
        UiHelpers.setActivatedIfContained(64, bathLabel, criteria.getRegions());
        if(poolLabel.isActivated())
            poolRow.setBackgroundResource(R.drawable.round_frame_agc);
        else
            poolRow.setBackgroundColor(Color.TRANSPARENT);
        UiHelpers.setActivatedIfContainedBoxed(61, breakfastLabel, criteria.getRegions());
        // The row background follows the breakfast label's activated state as just set.
        if(breakfastLabel.isActivated())
            breakfastRow.setBackgroundResource(R.drawable.round_frame_agc);
        else
            breakfastRow.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Each toggle reads the label's current activated state to decide between removing and adding,
     * then recomputes activation from the list rather than flipping it. For example, with pool
     * inactive and the list [111], a click adds 175, giving [111, 175]; the label becomes active
     * and the row gets the frame.
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.pool_row:
                if(poolLabel.isActivated())
                    LayoutUtils.removeInteger(175, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(175, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(175, poolLabel, criteria.getRegions());

                // Repaints the row to match the recomputed pool state.
                if(poolLabel.isActivated())
                    poolRow.setBackgroundResource(R.drawable.round_frame_agc);
                else
                    poolRow.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.parking_txt:
                if(parkingLabel.isActivated())
                    LayoutUtils.removeInteger(111, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(111, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(111, parkingLabel, criteria.getRegions());
                break;
            case R.id.wifi_txt:
                if(wifiLabel.isActivated())
                    LayoutUtils.removeInteger(174, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(174, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(174, wifiLabel, criteria.getRegions());
                break;
            case R.id.airport_txt:
                if(airportLabel.isActivated())
                    LayoutUtils.removeInteger(173, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(173, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(173, airportLabel, criteria.getRegions());
                break;
            case R.id.beach_txt:
                if(beachLabel.isActivated())
                    LayoutUtils.removeInteger(59, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(59, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(59, beachLabel, criteria.getRegions());
                break;
            case R.id.spa_txt:
                if(spaLabel.isActivated())
                    LayoutUtils.removeInteger(60, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(60, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(60, spaLabel, criteria.getRegions());
                break;
            case R.id.stars_txt:
                // Stars adds or removes both of its integers together, but afterwards activation
                // is recomputed from 149 alone.
                if(starsLabel.isActivated()) {
                    LayoutUtils.removeInteger(149, criteria.getRegions());
                    LayoutUtils.removeInteger(148, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(149, criteria.getRegions());
                    UiHelpers.addIntegerTo(148, criteria.getRegions());
                }
                UiHelpers.setActivatedIfContainedBoxed(149, starsLabel, criteria.getRegions());
                break;
            case R.id.bath_txt:
                if(bathLabel.isActivated())
                    LayoutUtils.removeInteger(64, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(64, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(64, bathLabel, criteria.getRegions());
                break;
            case R.id.breakfast_row:
                if(breakfastLabel.isActivated())
                    LayoutUtils.removeInteger(61, criteria.getRegions());
                else
                    UiHelpers.addIntegerTo(61, criteria.getRegions());
                UiHelpers.setActivatedIfContainedBoxed(61, breakfastLabel, criteria.getRegions());

                // Same row repaint as for pool, driven by the recomputed breakfast state.
                if(breakfastLabel.isActivated())
                    breakfastRow.setBackgroundResource(R.drawable.round_frame_agc);
                else
                    breakfastRow.setBackgroundColor(Color.TRANSPARENT);
                break;
            case R.id.header_close_btn:
                // Dismisses without calling listener, so toggles made in this session reach no
                // caller.
                dialog.dismiss();
                break;
            // Reset clears isAllInclusive and every facility integer, including both star values,
            // and keeps the dialog open so the user can still apply or close.
            case R.id.reset_button:
                criteria.isAllInclusive = false;
                LayoutUtils.removeInteger(111, criteria.getRegions());
                LayoutUtils.removeInteger(175, criteria.getRegions());
                LayoutUtils.removeInteger(61, criteria.getRegions());
                LayoutUtils.removeInteger(60, criteria.getRegions());
                LayoutUtils.removeInteger(59, criteria.getRegions());
                LayoutUtils.removeInteger(174, criteria.getRegions());
                LayoutUtils.removeInteger(173, criteria.getRegions());
                LayoutUtils.removeInteger(149, criteria.getRegions());
                LayoutUtils.removeInteger(148, criteria.getRegions());
                // Passing an Integer object selects List.remove(Object), which removes the value
                // 64; an int argument would instead remove the element at index 64.
                criteria.getRegions().remove(new Integer(64));


                // Repaints every label and row from the cleared list.
                refreshOptionStates();

                refreshOptionStates();

                break;
            case R.id.apply_btn:
                // The edited copy goes to listener only when one is set; the dialog is dismissed
                // either way.
                if(listener != null)
                    listener.onCriteriaChanged(criteria);

                dialog.dismiss();
                break;
        }
    }
}
