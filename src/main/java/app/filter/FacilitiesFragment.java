/*
 * Full-screen facilities dialog of seven toggles: values 5, 8 and 4 go into criteria.getStops(),
 * and 74, 83, 217 and -250 go into criteria.getRegions(). onCreate builds a working TourCriteria
 * from the "CRITERIA" argument, and onCreateView passes the cached tour operator list through
 * UIManager.prepareList, binds the views and paints them with refreshSelections. A toggle click
 * reads the view's activated state to choose between add and remove, then re-syncs that one view
 * from its list. Apply hands criteria to callback and dismisses, close only dismisses.
 */
package app.filter;

import app.base.CriteriaCallback;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.parsing.PromotionCache;
import app.ui.behavior.BaseFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FacilitiesFragment extends BaseFragment implements View.OnClickListener {

    // parameters supplied from the caller
    public CriteriaCallback callback;

    // view elements
    public View resetButton;
    public View applyButton;
    public View closeButton;

    /**
     * Each option shows its selection through the view's activated state, which UiHelpers sets
     * from list membership and onClick reads back to pick the toggle direction.
     */
    public TextView facilityOption5;
    public TextView facilityOption8;
    public TextView facilityOptionMinus250;
    public TextView facilityOption83;
    public TextView facilityOption74;
    public TextView facilityOption217;
    public TextView facilityOption4;

    // the updated criteria, to activate all the criteria from the parent screen
    public TourCriteria criteria;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  =====   GET THE CURRENT CRITERIA  =====
        // grab the supplied from the caller parameters
        Bundle arguments = getArguments();
        // The arguments Bundle must be non-null and hold a TourCriteria under "CRITERIA"; a null
        // Bundle makes this line throw NullPointerException.
        TourCriteria sent = (TourCriteria) arguments.getParcelable("CRITERIA");

        // and store
        criteria = new TourCriteria();
        criteria.copyFrom(sent);
    }

    /**
     * Called when the current screen is created.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                       Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.spec_facilities, container, false);

        setFullScreen(true);

        // The operator list held by PromotionCache is replaced by what UIManager.prepareList
        // returns, so later readers of the cache get the prepared list; this runs on every
        // onCreateView.
        ArrayList operators = UIManager.prepareList((ArrayList) PromotionCache.from(getActivity()).tourOperators);
        PromotionCache.from(getActivity()).tourOperators = operators;

        //  =====   INITIALIZE ALL OF THE VIEWS  =====
        // buttons
        resetButton = rootView.findViewById(R.id.spec_filter_reset);
        applyButton = rootView.findViewById(R.id.spec_filter_apply);
        closeButton = rootView.findViewById(R.id.spec_filter_close);


        facilityOption5 = (TextView) rootView.findViewById(R.id.spec_facilities_option_5);
        facilityOption8 = (TextView) rootView.findViewById(R.id.spec_facilities_option_8);
        facilityOptionMinus250 = (TextView) rootView.findViewById(R.id.spec_facilities_option_minus_250);
        facilityOption83 = (TextView) rootView.findViewById(R.id.spec_facilities_option_83);
        facilityOption74 = (TextView) rootView.findViewById(R.id.spec_facilities_option_74);
        facilityOption217 = (TextView) rootView.findViewById(R.id.spec_facilities_option_217);
        facilityOption4 = (TextView) rootView.findViewById(R.id.spec_facilities_option_4);

        //  =====   SET THE LISTENER  =====
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        facilityOption217.setOnClickListener(this);
        facilityOption5.setOnClickListener(this);
        facilityOption83.setOnClickListener(this);
        facilityOption8.setOnClickListener(this);
        facilityOptionMinus250.setOnClickListener(this);
        facilityOption4.setOnClickListener(this);
        facilityOption74.setOnClickListener(this);

        // Must come after all seven findViewById calls, because refreshSelections touches every
        // option field.
        refreshSelections();

        z7.d_2 t = ((ZalrorioApplication) getActivity().getApplication()).tracker;

        t.p("Facilities");
        M4.g_2 builder = new z7.b_2(0);
        builder.f("&ec", "Facilities");
        builder.f("&ea", "show");
        t.j(builder.c());

        UIManager.styleViews((ViewGroup) rootView);

        // The spacer takes the status bar height from UIManager; its parent must be a
        // RelativeLayout for this cast to succeed.
        RelativeLayout.LayoutParams empty_param = ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.spec_tour_operator_empty).getLayoutParams());
        empty_param.height = UIManager.getStatusBarHeight(getActivity());
        rootView.findViewById(R.id.spec_tour_operator_empty).setLayoutParams(empty_param);

        return rootView;
    }

    /**
     * Called when it is clicked on a button of the current screen.
     */
    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.spec_facilities_option_5:

                // check if it was active before
                if (facilityOption5.isActivated()) {
                    LayoutUtils.removeInteger(5, criteria.getStops());
                } else {
                    UiHelpers.addIntegerTo(5, criteria.getStops());
                }

                UiHelpers.setActivatedIfContainedBoxed(5,facilityOption5,criteria.getStops());
                break;
            case R.id.spec_facilities_option_74:

                // check if it was active before
                if (facilityOption74.isActivated()) {
                    // 74 lives in regions, not stops, and refreshSelections reads the same list,
                    // so the click and the repaint look at the same entries.
                    LayoutUtils.removeInteger(74, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(74, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(74,facilityOption74,criteria.getRegions());
                break;
            case R.id.spec_facilities_option_8:

                // check if it was active before
                if (facilityOption8.isActivated()) {
                    // Same toggle as option 5: stops [5] with an inactive view becomes [5, 8], and
                    // the view turns active.
                    LayoutUtils.removeInteger(8, criteria.getStops());
                } else {
                    UiHelpers.addIntegerTo(8, criteria.getStops());
                }

                UiHelpers.setActivatedIfContainedBoxed(8,facilityOption8,criteria.getStops());
                break;
            case R.id.spec_facilities_option_minus_250:

                // check if it was active before
                if (facilityOptionMinus250.isActivated()) {
                    // -250 is stored and matched as an ordinary value, e.g. regions [-250, 74]
                    // shows both minus-250 and option 74 as active.
                    LayoutUtils.removeInteger(-250, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(-250, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(-250, facilityOptionMinus250,criteria.getRegions());
            break;
            case R.id.spec_facilities_option_4:

                // check if it was active before
                if (facilityOption4.isActivated()) {
                    // Option 4 shares the stops list with 5 and 8, so stops [4, 8] activates both
                    // options.
                    LayoutUtils.removeInteger(4, criteria.getStops());
                } else {
                    UiHelpers.addIntegerTo(4, criteria.getStops());
                }

                UiHelpers.setActivatedIfContainedBoxed(4, facilityOption4,criteria.getStops());
                break;
            case R.id.spec_facilities_option_83:

                // check if it was active before
                if (facilityOption83.isActivated()) {
                    // If the view and the list disagree, e.g. the view is inactive but 83 is
                    // already in regions, the add branch still runs.
                    LayoutUtils.removeInteger(83, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(83, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(83, facilityOption83,criteria.getRegions());
                break;
            case R.id.spec_facilities_option_217:

                // check if it was active before
                if (facilityOption217.isActivated()) {
                    // After the toggle, setActivatedIfContainedBoxed decides the final look from
                    // regions alone, whatever branch ran.
                    LayoutUtils.removeInteger(217, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(217, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(217, facilityOption217,criteria.getRegions());
                break;
            case R.id.spec_filter_apply:

                // callback is optional; dismiss runs either way.
                if (callback != null)
                    callback.onCriteriaChanged(criteria);
                dialog.dismiss();
                break;
            case R.id.spec_filter_close:

                dialog.dismiss();
                break;
            case R.id.spec_filter_reset:

                // Reset replaces mealTypes with a new empty list and removes 74, 83, 217 and -250
                // from regions; the stop values 5, 8 and 4 keep their state. The boxed -250 makes
                // remove match by value rather than by index.
                criteria.mealTypes = new ArrayList<Integer>();
                LayoutUtils.removeInteger(74, criteria.getRegions());
                LayoutUtils.removeInteger(83, criteria.getRegions());
                LayoutUtils.removeInteger(217, criteria.getRegions());
                criteria.getRegions().remove(new Integer(-250));

                refreshSelections();
                refreshSelections();
                break;
        }
    }

    /**
     * Marks the currently selected criterions.
     */
    public final void refreshSelections() {

        // Syncs all seven options from the two lists, e.g. stops [8] and regions [217] activate
        // only facilityOption8 and facilityOption217.
        UiHelpers.setActivatedIfContained(5, facilityOption5, criteria.getStops());
        UiHelpers.setActivatedIfContained(74, facilityOption74, criteria.getRegions());
        UiHelpers.setActivatedIfContained(83, facilityOption83,criteria.getRegions());
        UiHelpers.setActivatedIfContained(217, facilityOption217,criteria.getRegions());
        UiHelpers.setActivatedIfContained(8,facilityOption8,criteria.getStops());
        UiHelpers.setActivatedIfContained(-250, facilityOptionMinus250,criteria.getRegions());
        UiHelpers.setActivatedIfContained(4, facilityOption4,criteria.getStops());
    }
}
