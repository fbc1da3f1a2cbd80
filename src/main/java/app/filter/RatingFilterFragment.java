/*
 * Lets the user choose one of five rating rows for a filter, and hands the edited TourCriteria to
 * a TourFiltersFragment on apply. The choice lives in criteria.budget: 0 for "any", or 4.5, 4.0,
 * 3.5 or 3.0 from the matching row. Each row tap writes budget and calls updateRatingSelection,
 * which repaints all five rows from that one field.
 */
package app.filter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.ui.behavior.BaseFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import tracking.AnalyticsHitBuilder;

public class RatingFilterFragment extends BaseFragment implements View.OnClickListener {

    public View resetButton;
    public View applyButton;
    public View closeButton;

    public LinearLayout anyRatingRow;
    public LinearLayout rating45Row;
    public LinearLayout rating40Row;
    public LinearLayout rating35Row;
    public LinearLayout rating30Row;

    public View rootView;

    public TourFiltersFragment listener;

    public TourCriteria criteria;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The caller must put a parcelable TourCriteria under "CRITERIA". Edits go to a new
        // instance filled by copyFrom and reach listener only when apply is pressed.
        TourCriteria tourCriteria = getArguments().getParcelable("CRITERIA");
        criteria = new TourCriteria();
        criteria.copyFrom(tourCriteria);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.filter_rating_main, container, false);
        setCancelable(true);

        resetButton =  rootView.findViewById(R.id.filterMainResetButton);
        applyButton =  rootView.findViewById(R.id.filterMainApplyButton);

        closeButton =  rootView.findViewById(R.id.filterMainCloseButton);

        anyRatingRow = (LinearLayout) rootView.findViewById(R.id.ratingFilterMainAnyRatingRow);
        rating45Row = (LinearLayout) rootView.findViewById(R.id.ratingFilterMainRating45Row);
        rating40Row = (LinearLayout) rootView.findViewById(R.id.ratingFilterMainRating40Row);
        rating35Row = (LinearLayout) rootView.findViewById(R.id.ratingFilterMainRating35Row);
        rating30Row = (LinearLayout) rootView.findViewById(R.id.ratingFilterMainRating30Row);

        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        anyRatingRow.setOnClickListener(this);
        rating45Row.setOnClickListener(this);
        rating40Row.setOnClickListener(this);
        rating35Row.setOnClickListener(this);
        rating30Row.setOnClickListener(this);


        // Paints the rows for the budget copied from the arguments before the screen is shown.
        updateRatingSelection();

        // Reports a "show" event under category "Rating" through the application's static tracker,
        // with the screen name set first.
        ZalrorioApplication application = (ZalrorioApplication) getActivity().getApplication();
        application.getClass();
        AnalyticsTracker tagTracker = ZalrorioApplication.tagTracker;
        tagTracker.setScreenName("Rating");
        AnalyticsHitBuilder eventBuilder = new EventBuilder(0);
        eventBuilder.set("&ec", "Rating");
        eventBuilder.set("&ea", "show");
        tagTracker.send(eventBuilder.build());


        UIManager.styleViews((ViewGroup) rootView);

        // Stretches the main layout to the full screen height reported by UIManager.
        View mainLayout = rootView.findViewById(R.id.filterMainLayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        lp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.filterMainLayout).setLayoutParams(lp);

        return rootView;
    }

    /**
     * Every row is repainted each time, so only the row matching budget stays highlighted. A
     * budget of 0 or below highlights "any". The values 4.5, 4.0, 3.5 and 3.0 are exact in binary
     * floating point, so == matches what the row clicks store. A budget such as 3.7 set elsewhere
     * leaves every row transparent.
     */
    public final void updateRatingSelection() {

        if (criteria.budget <= 0) {
            anyRatingRow.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            anyRatingRow.setBackgroundColor(Color.TRANSPARENT);
        }

        if (criteria.budget == 4.5) {
            rating45Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            rating45Row.setBackgroundColor(Color.TRANSPARENT);
        }

        if (criteria.budget == 4.0) {
            rating40Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            rating40Row.setBackgroundColor(Color.TRANSPARENT);
        }

        if (criteria.budget == 3.5) {
            rating35Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            rating35Row.setBackgroundColor(Color.TRANSPARENT);
        }

        if (criteria.budget == 3.0) {
            rating30Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            rating30Row.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final void onClick(View v) {
        // Close dismisses and drops the edits. Apply passes criteria to listener when one is set,
        // then dismisses. Reset and the "any" row both store 0, which updateRatingSelection shows
        // as "any".
        switch (v.getId()) {
            case R.id.filterMainCloseButton:
                getDialog().dismiss();
                break;
            case R.id.filterMainResetButton:
                criteria.budget = 0;
                updateRatingSelection();
                updateRatingSelection();
                break;
            case R.id.filterMainApplyButton:
                if (listener != null) {
                    listener.setCriteria(criteria);
                }
                getDialog().dismiss();
                break;
            case R.id.ratingFilterMainAnyRatingRow:
                criteria.budget = 0;
                updateRatingSelection();
                break;
            case R.id.ratingFilterMainRating45Row:
                criteria.budget = 4.5;
                updateRatingSelection();
                break;
            case R.id.ratingFilterMainRating40Row:
                criteria.budget = 4.0;
                updateRatingSelection();
                break;
            case R.id.ratingFilterMainRating35Row:
                criteria.budget = 3.5;
                updateRatingSelection();
                break;
            case R.id.ratingFilterMainRating30Row:
                criteria.budget = 3.0;
                updateRatingSelection();
                break;
        }
    }
}
