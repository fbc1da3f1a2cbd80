/*
 * Second full-screen facilities dialog: eight toggles add or remove the region values 229, 111,
 * 175, 61, 163, 114, 113 and 112 in criteria.getRegions(), and extraOption142 sets the boolean
 * criteria.isAllInclusive instead of a list entry. onCreate copies the "CRITERIA" argument into a
 * new TourCriteria, and onCreateView rewrites the cached tour operator list through
 * UIManager.prepareList, binds the views and paints them with refreshSelections. A click flips one
 * option and re-syncs its view; apply gives criteria to callback and dismisses, close only
 * dismisses, and reset clears every value this screen manages.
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

public class FacilitiesMoreFragment extends BaseFragment implements View.OnClickListener {

    // parameters supplied from the caller
    public CriteriaCallback callback;

    // view elements
    public View resetButton;
    public View applyButton;
    public View closeButton;

    /**
     * All of these except extraOption142 are backed by entries in the regions list and show
     * selection through their activated state.
     */
    public TextView facilityOption229;
    public TextView facilityOption111;
    public TextView facilityOption175;
    public TextView facilityOption61;
    /**
     * The only option backed by a boolean (isAllInclusive) and not by a list value; no value 142
     * is ever put into a list.
     */
    public TextView extraOption142;

    /**
     * A second group, handled in the same way as the first: the list value decides the activated
     * state.
     */
    public TextView facilityOption163;
    public TextView facilityOption114;
    public TextView facilityOption113;
    public TextView facilityOption112;

    // the updated criteria, to activate all the criteria from the parent screen
    public TourCriteria criteria;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  =====   GET THE CURRENT CRITERIA  =====
        // grab the supplied from the caller parameters
        Bundle arguments = getArguments();
        // The arguments Bundle must be non-null and hold a TourCriteria under "CRITERIA", or this
        // line throws NullPointerException.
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


        rootView = inflater.inflate(R.layout.spec_facilities_2, container, false);

        setFullScreen(true);

        // The cached operator list in PromotionCache is replaced by the list that
        // UIManager.prepareList returns; this runs each time the view is created.
        ArrayList operators = UIManager.prepareList((ArrayList) PromotionCache.from(getActivity()).tourOperators);
        PromotionCache.from(getActivity()).tourOperators = operators;

        //  =====   INITIALIZE ALL OF THE VIEWS  =====
        // buttons
        resetButton = rootView.findViewById(R.id.spec_filter_reset);
        applyButton = rootView.findViewById(R.id.spec_filter_apply);
        closeButton = rootView.findViewById(R.id.spec_filter_close);


        facilityOption229 = (TextView) rootView.findViewById(R.id.spec_facilities_option_229);
        facilityOption111 = (TextView) rootView.findViewById(R.id.spec_facilities_option_111);
        facilityOption175 = (TextView) rootView.findViewById(R.id.spec_facilities_option_175);
        facilityOption61 = (TextView) rootView.findViewById(R.id.spec_facilities_option_61);
        extraOption142 = (TextView) rootView.findViewById(R.id.spec_facilities_option_142);

        facilityOption163 = (TextView) rootView.findViewById(R.id.spec_facilities_option_163);
        facilityOption114 = (TextView) rootView.findViewById(R.id.spec_facilities_option_114);
        facilityOption113 = (TextView) rootView.findViewById(R.id.spec_facilities_option_113);
        facilityOption112 = (TextView) rootView.findViewById(R.id.spec_facilities_option_112);

        //  =====   SET THE LISTENER  =====
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        facilityOption229.setOnClickListener(this);
        facilityOption111.setOnClickListener(this);
        facilityOption175.setOnClickListener(this);
        facilityOption61.setOnClickListener(this);
        extraOption142.setOnClickListener(this);
        facilityOption163.setOnClickListener(this);
        facilityOption114.setOnClickListener(this);
        facilityOption113.setOnClickListener(this);
        facilityOption112.setOnClickListener(this);

        // Runs after every option field is bound, since refreshSelections touches all nine.
        refreshSelections();

        z7.d_2 t = ((ZalrorioApplication) getActivity().getApplication()).tracker;

        t.p("Facilities");
        M4.g_2 builder = new z7.b_2(0);
        builder.f("&ec", "Facilities");
        builder.f("&ea", "show");
        t.j(builder.c());

        UIManager.styleViews((ViewGroup) rootView);
        // The spacer takes the status bar height from UIManager; its parent must be a
        // RelativeLayout for the cast to work.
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
            case R.id.spec_facilities_option_229:

                // check if it was active before
                if (facilityOption229.isActivated()) {
                    LayoutUtils.removeInteger(229, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(229, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(229,facilityOption229,criteria.getRegions());
                break;
            case R.id.spec_facilities_option_175:

                // check if it was active before
                if (facilityOption175.isActivated()) {
                    // The add branch runs whenever the view is inactive, even if 175 is already in
                    // regions.
                    LayoutUtils.removeInteger(175, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(175, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(175,facilityOption175, criteria.getRegions());
                break;
            case R.id.spec_facilities_option_61:

                // check if it was active before
                if (facilityOption61.isActivated()) {
                    // Like the other region toggles: an inactive view with regions [] gives [61],
                    // and the view becomes active.
                    LayoutUtils.removeInteger(61, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(61, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(61,facilityOption61,criteria.getRegions());
                break;
            case R.id.spec_facilities_option_142:

                // check if it was active before
                if (extraOption142.isActivated()) {
                    criteria.isAllInclusive = false;
                } else {
                    criteria.isAllInclusive = true;
                }

                extraOption142.setActivated(criteria.isAllInclusive);
                break;
            case R.id.spec_facilities_option_163:

                // check if it was active before
                if (facilityOption163.isActivated()) {
                    // Options 163, 112, 114, 113 and 111 repeat the same pattern: read the flag,
                    // change regions, then set the flag from regions.
                    LayoutUtils.removeInteger(163, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(163, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(163,facilityOption163, criteria.getRegions());
                break;
            case R.id.spec_facilities_option_112:

                // check if it was active before
                if (facilityOption112.isActivated()) {
                    // As with 163, the final look comes from setActivatedIfContainedBoxed over
                    // regions, so view and list agree after the click.
                    LayoutUtils.removeInteger(112, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(112, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(112, facilityOption112,criteria.getRegions());
                break;
            case R.id.spec_facilities_option_114:

                // check if it was active before
                if (facilityOption114.isActivated()) {
                    LayoutUtils.removeInteger(114, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(114, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(114, facilityOption114, criteria.getRegions());
                break;
            case R.id.spec_facilities_option_113:

                // check if it was active before
                if (facilityOption113.isActivated()) {
                    LayoutUtils.removeInteger(113, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(113, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(113, facilityOption113, criteria.getRegions());
                break;
            case R.id.spec_facilities_option_111:

                // check if it was active before
                if (facilityOption111.isActivated()) {
                    LayoutUtils.removeInteger(111, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(111, criteria.getRegions());
                }

                UiHelpers.setActivatedIfContainedBoxed(111, facilityOption111, criteria.getRegions());
                break;
            case R.id.spec_filter_apply:

                // callback is optional; the dialog is dismissed in either case.
                if (callback != null)
                    callback.onCriteriaChanged(criteria);
                dialog.dismiss();
                break;
            case R.id.spec_filter_close:

                dialog.dismiss();
                break;
            case R.id.spec_filter_reset:

                // Reset sets isAllInclusive to false and removes all eight region values; other
                // region entries, such as 74 or 217 from the first facilities screen, are kept.
                // The boxed 112 makes remove match the value, not an index.
                criteria.isAllInclusive = false;
                LayoutUtils.removeInteger(229, criteria.getRegions());
                LayoutUtils.removeInteger(111, criteria.getRegions());
                LayoutUtils.removeInteger(175, criteria.getRegions());
                LayoutUtils.removeInteger(61, criteria.getRegions());
                LayoutUtils.removeInteger(163, criteria.getRegions());
                LayoutUtils.removeInteger(114, criteria.getRegions());
                LayoutUtils.removeInteger(113, criteria.getRegions());
                criteria.getRegions().remove(new Integer(112));

                refreshSelections();
                refreshSelections();
                break;
        }
    }

    /**
     * Marks the currently selected criterions.
     */
    public final void refreshSelections() {

        // Repaints every option from criteria, e.g. regions [111, 163] and isAllInclusive true
        // activate facilityOption111, facilityOption163 and extraOption142 only.
        UiHelpers.setActivatedIfContained(229, facilityOption229, criteria.getRegions());
        UiHelpers.setActivatedIfContained(111, facilityOption111, criteria.getRegions());
        UiHelpers.setActivatedIfContained(175, facilityOption175,criteria.getRegions());
        UiHelpers.setActivatedIfContained(61, facilityOption61,criteria.getRegions());
        extraOption142.setActivated(criteria.isAllInclusive);

        UiHelpers.setActivatedIfContained(163, facilityOption163, criteria.getRegions());
        UiHelpers.setActivatedIfContained(114, facilityOption114,criteria.getRegions());
        UiHelpers.setActivatedIfContained(113, facilityOption113,criteria.getRegions());
        UiHelpers.setActivatedIfContained(112, facilityOption112,criteria.getRegions());
    }
}
