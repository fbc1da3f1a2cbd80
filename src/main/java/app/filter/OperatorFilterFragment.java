/*
 * Lets the user pick tour operators for a filter in a dialog-style fragment, and hands the edited
 * TourCriteria to a TourFiltersFragment when apply is pressed. onCreate builds a private
 * TourCriteria from the "CRITERIA" argument. onCreateView gathers the distinct operators of the
 * first tour of each hotel, sorts them and inflates one clickable row per operator.
 * updateSelection repaints those rows from the criteria's operator list, and onClick empties that
 * list or closes the dialog. operators and operatorViews are filled in the same order, so index i
 * of one matches index i of the other.
 */
package app.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.ui.behavior.BaseFragment;
import app.dialogs.DocumentClickListener;
import app.ordering.SortComparator;
import app.parsing.PromotionCache;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import tracking.AnalyticsHitBuilder;

public class OperatorFilterFragment extends BaseFragment implements View.OnClickListener {

    public View resetButton;
    public View applyButton;
    public View closeButton;

    public TextView anyOperatorView;

    public LinearLayout operatorContainer;
    public ArrayList operatorViews;
    public ArrayList operators;

    public View rootView;

    public TourFiltersFragment listener;

    public TourCriteria criteria;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put a parcelable TourCriteria under "CRITERIA". Edits go to a new
        // instance filled by copyFrom, and listener only receives it when apply is pressed.
        TourCriteria tourCriteria = getArguments().getParcelable("CRITERIA");
        criteria = new TourCriteria();
        criteria.copyFrom(tourCriteria);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.filter_operator_main, container, false);
        setCancelable(true);

        // The cached promotion items are passed through UIManager.prepareList, and the result is
        // written back into the shared cache object.
        ArrayList cachedItems = UIManager.prepareList((ArrayList) PromotionCache.obtain(getActivity()).items);
        PromotionCache.obtain(getActivity()).items = cachedItems;

        TourCriteria tmpCriteria = criteria;

        ArrayList tmpOperators = new ArrayList<>();

        TourCriteria tmpTourCriteria = new TourCriteria();
        tmpTourCriteria.copyFrom(tmpCriteria);
        tmpTourCriteria.setOperators(new ArrayList<Operator>());

        ArrayList<Hotel> items = UIManager.getHotels(getActivity());

        // Only the first tour of each hotel is read. Hotels with no tours or a null operator are
        // skipped, and contains (equals) keeps one entry per operator: three hotels whose first
        // tours share operator A add A once.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getTours().size() > 0 && ((Tour) items.get(i).getTours().get(0)).getOperatorOrNew() != null && !tmpOperators.contains(((Tour) items.get(i).getTours().get(0)).getOperatorOrNew())) {
                tmpOperators.add(((Tour) items.get(i).getTours().get(0)).getOperatorOrNew());
            }
        }

        Collections.sort(tmpOperators, new SortComparator(10));

        operators = tmpOperators;

        resetButton = rootView.findViewById(R.id.filterMainResetButton);
        applyButton = rootView.findViewById(R.id.filterMainApplyButton);

        closeButton =  rootView.findViewById(R.id.filterMainCloseButton);

        anyOperatorView = (TextView)rootView.findViewById(R.id.operatorFilterMainAnyOperatorTextView);

        operatorContainer = (LinearLayout) rootView.findViewById(R.id.operatorsContainer);

        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        anyOperatorView.setOnClickListener(this);

        operatorViews = new ArrayList();

        // Each operator gets its own inflated row. The row's TextView goes into operatorViews at
        // the same index as the operator, which updateSelection relies on when it pairs them.
        for (int i = 0; i < operators.size(); i++) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = vi.inflate(R.layout.expandable_list_item_filter_facility, null);

            TextView operatorView = (TextView) v.findViewById(R.id.expandableListItemFilterFacilityNameTextView);
            final Operator operator = (Operator) operators.get(i);

            operatorView.setText(((Operator)operators.get(i)).getName());

            operatorView.setOnClickListener(new DocumentClickListener(8, this, operator));

            operatorContainer.addView(v);
            operatorViews.add(operatorView);
        }

        // A blank spacer 90 dp tall goes below the last row; at a density of 2.0 that is 180 px.
        View dummyView = new View(getActivity());
        dummyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(90 * getResources().getDisplayMetrics().density)));

        operatorContainer.addView(dummyView);

        updateSelection();

        // Reports a "show" event under category "Facilities" through the application's static
        // tracker, with the screen name set first.
        ZalrorioApplication application = (ZalrorioApplication) getActivity().getApplication();
        application.getClass();
        AnalyticsTracker tracker = ZalrorioApplication.tagTracker;
        tracker.setScreenName("Facilities");
        AnalyticsHitBuilder eventBuilder = new EventBuilder(0);
        eventBuilder.set("&ec", "Facilities");
        eventBuilder.set("&ea", "show");
        tracker.send(eventBuilder.build());

        UIManager.styleViews((ViewGroup) rootView);

        // Stretches the main layout to the full screen height reported by UIManager.
        View mainLayout = rootView.findViewById(R.id.filterMainLayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        lp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.filterMainLayout).setLayoutParams(lp);

        return rootView;
    }

    /**
     * The "any" view stays active only while none of the listed operators is in the criteria's
     * list. With rows [A, B, C] and criteria [B], B is activated and "any" is turned off; with an
     * empty list only "any" is active. Operators in the criteria that have no row do not affect
     * "any".
     */
    public final void updateSelection() {

        anyOperatorView.setActivated(true);

        for (int i = 0; i < operatorViews.size(); i++) {
            TextView view = (TextView) operatorViews.get(i);
            Operator operator = (Operator) operators.get(i);

            if (criteria.getOperators().contains(operator)) {
                view.setActivated(true);
                anyOperatorView.setActivated(false);
            } else {
                view.setActivated(false);
            }
        }

    }

    @Override
    public final void onClick(View v) {
        // Close dismisses without passing the criteria on. Apply hands the edited criteria to
        // listener when one is set, then dismisses. Reset and the "any" view both replace the
        // operator list with an empty one and repaint.
        switch (v.getId()) {
            case R.id.filterMainCloseButton:
                getDialog().dismiss();
                break;
            case R.id.filterMainResetButton:
                criteria.setOperators(new ArrayList());
                updateSelection();
                updateSelection();
                break;
            case R.id.filterMainApplyButton:
                if (listener != null) {
                    listener.setCriteria(criteria);
                }
                getDialog().dismiss();
                break;
            case R.id.operatorFilterMainAnyOperatorTextView:
                criteria.setOperators(new ArrayList());
                updateSelection();
                break;
        }
    }
}
