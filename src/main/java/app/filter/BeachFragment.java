/*
 * Full-screen filter dialog that edits a private TourCriteria through three groups of controls: a
 * flag toggled by the refund row (includeFlights), a nightsMax choice from 0 to 3, and three
 * region values (136, 137, 211) that can be toggled one by one or cleared together. onCreate fills
 * the working criteria from the "CRITERIA" argument, and onCreateView binds every view with this
 * fragment as click listener, then paints the first state. Each click in onClick changes criteria
 * and then calls refreshSelections, which repaints every highlight from criteria alone, so the
 * views never hold state of their own. The caller sees the result only when apply passes criteria
 * to callback; close dismisses without calling it.
 */
package app.filter;

import app.base.CriteriaCallback;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.booking.tourist.CheckChangeListener;
import app.common.builders.UiHelpers;
import app.common.input.LayoutUtils;
import app.ui.behavior.BaseFragment;
import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class BeachFragment extends BaseFragment implements View.OnClickListener {

    // parameters supplied from the caller
    public CriteriaCallback callback;

    // view elements
    public View resetButton;
    public View applyButton;
    public View closeButton;
    public View refundToggle;

    // the updated criteria - to activate all the criteria from the parent screen
    public TourCriteria criteria;
    public CheckBox checkbox;

    // night options group
    public View rangeOptionZero;
    public View rangeOptionOne;
    public View rangeOptionTwo;
    public View rangeOptionThree;

    /**
     * By the code, tagOption136 is the clear-all option, tagOption137 toggles region 136,
     * tagOption211 toggles 137 and tagOption211View toggles 211, in both onClick and
     * refreshSelections.
     */
    public View tagOption136;
    public View tagOption137;
    public View tagOption211;
    public View tagOption211View;

    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //  =====   GET THE CURRENT CRITERIA  =====
        // grab the supplied from the caller parameters
        Bundle arguments = getArguments();
        // Requires a non-null arguments Bundle: calling getParcelable on null throws
        // NullPointerException, so the fragment must be created with a TourCriteria under
        // "CRITERIA".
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


        // attachToRoot is false because the returned view is attached to container by the fragment
        // framework; passing true would add it a second time.
        rootView = inflater.inflate(R.layout.spec_beach, container, false);

        setFullScreen(true);

        //  =====   INITIALIZE ALL OF THE VIEWS  =====
        // buttons
        resetButton = rootView.findViewById(R.id.spec_filter_reset);
        applyButton = rootView.findViewById(R.id.spec_filter_apply);
        closeButton = rootView.findViewById(R.id.spec_filter_close);

        // The refund row is handled in onClick, while the checkbox inside it gets its own
        // CheckChangeListener below.
        refundToggle =  rootView.findViewById(R.id.spec_beach_refund_set);

        checkbox = (CheckBox) rootView.findViewById(R.id.spec_beach_refund_checkbox);

        rangeOptionZero = rootView.findViewById(R.id.spec_beach_no_tag);
        rangeOptionOne = rootView.findViewById(R.id.spec_beach_one_tag);
        rangeOptionTwo = rootView.findViewById(R.id.spec_beach_two_tags);
        rangeOptionThree = rootView.findViewById(R.id.spec_beach_three_tags);

        tagOption136 = rootView.findViewById(R.id.spec_beach_tag_option_1_label);
        tagOption137 = rootView.findViewById(R.id.spec_beach_tag_option_2_label);
        tagOption211 = rootView.findViewById(R.id.spec_beach_tag_option_3_label);
        tagOption211View = rootView.findViewById(R.id.spec_beach_tag_option_3_label_label);

        //  =====   SET THE LISTENER  =====
        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        refundToggle.setOnClickListener(this);

        rangeOptionZero.setOnClickListener(this);
        rangeOptionOne.setOnClickListener(this);
        rangeOptionTwo.setOnClickListener(this);
        rangeOptionThree.setOnClickListener(this);

        tagOption136.setOnClickListener(this);
        tagOption137.setOnClickListener(this);
        tagOption211View.setOnClickListener(this);

        tagOption211.setOnClickListener(this);

        // Registered before refreshSelections runs, so the first call to setChecked below already
        // notifies this listener whenever the box has to change.
        checkbox.setOnCheckedChangeListener(new CheckChangeListener(this, 2));

        // Paints the starting state, e.g. nightsMax 2 and regions [137] highlight rangeOptionTwo
        // and tagOption211, with the clear-all option left plain.
        refreshSelections();

        z7.d_2 t = ((ZalrorioApplication) getActivity().getApplication()).tracker;

        t.p("Beach");
        M4.g_2 builder = new z7.b_2(0);
        builder.f("&ec", "Beach");
        builder.f("&ea", "show");
        t.j(builder.c());

        UIManager.styleViews((ViewGroup) rootView);
        // The spacer spec_tour_operator_empty takes the status bar height from UIManager; the cast
        // requires its parent to be a RelativeLayout, otherwise ClassCastException is thrown.
        RelativeLayout.LayoutParams empty_param = ((RelativeLayout.LayoutParams) rootView.findViewById(R.id.spec_tour_operator_empty).getLayoutParams());
        empty_param.height = UIManager.getStatusBarHeight(getActivity());
        rootView.findViewById(R.id.spec_tour_operator_empty).setLayoutParams(empty_param);

        UIManager.styleViews((ViewGroup) rootView);


        return rootView;
    }

    /**
     * Called when it is clicked on a button of the current screen.
     */
    @Override
    public final void onClick(View view) {

        switch (view.getId()) {
            case R.id.spec_filter_apply:

                // callback is optional; the dialog is dismissed in either case.
                if (callback != null)
                    callback.onCriteriaChanged(criteria);
                dialog.dismiss();
                break;
            case R.id.spec_beach_refund_set:

                // state changed
                criteria.includeFlights = !criteria.includeFlights;
                refreshSelections();
                break;
            case R.id.spec_filter_close:

                dialog.dismiss();
                break;
            case R.id.spec_beach_no_tag:

                // changing state
                criteria.nightsMax = 0;
                refreshSelections();
                break;
            case R.id.spec_beach_one_tag:

                criteria.nightsMax = 1;
                refreshSelections();
                break;
            case R.id.spec_beach_two_tags:

                criteria.nightsMax = 2;
                refreshSelections();
                break;
            case R.id.spec_beach_three_tags:

                criteria.nightsMax = 3;
                refreshSelections();
                break;
            case R.id.spec_beach_tag_option_1_label:

                // clear all of the tags
                LayoutUtils.removeInteger(136, criteria.getRegions());
                LayoutUtils.removeInteger(137, criteria.getRegions());
                criteria.getRegions().remove(new Integer(211));

                refreshSelections();
                break;
            case R.id.spec_beach_tag_option_2_label:

                // check if it was active before
                if (criteria.getRegions().contains(136)) {
                    LayoutUtils.removeInteger(136, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(136, criteria.getRegions());
                }

                refreshSelections();

                break;
            case R.id.spec_beach_tag_option_3_label:

                // check if it was active before
                if (criteria.getRegions().contains(137)) {
                    LayoutUtils.removeInteger(137, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(137, criteria.getRegions());
                }

                refreshSelections();
                break;
            case R.id.spec_beach_tag_option_3_label_label:

                // check if it was active before
                if (criteria.getRegions().contains(211)) {
                    LayoutUtils.removeInteger(211, criteria.getRegions());
                } else {
                    UiHelpers.addIntegerTo(211, criteria.getRegions());
                }

                refreshSelections();
                break;
            case R.id.spec_filter_reset:

                // Reset clears the three regions, sets nightsMax to 0 and includeFlights to false,
                // which refreshSelections shows as option zero, clear-all highlighted and an
                // unchecked box. It neither dismisses nor calls callback, so apply is still
                // needed.
                LayoutUtils.removeInteger(136, criteria.getRegions());
                LayoutUtils.removeInteger(137, criteria.getRegions());
                LayoutUtils.removeInteger(211, criteria.getRegions());

                criteria.nightsMax = 0;
                criteria.includeFlights = false;

                refreshSelections();
                refreshSelections();
        }
    }

    /**
     * Marks the currently selected criterions.
     */
    public final void refreshSelections() {

        // set the checkbox
        if (criteria.includeFlights) {
            // Box and flag are brought into agreement here; any change goes through the
            // CheckChangeListener registered in onCreateView.
            if (! checkbox.isChecked()) {
                checkbox.setChecked(true);
            }
        } else {
            if (checkbox.isChecked()) {
                checkbox.setChecked(false);
            }
        }

        // refresh the range opts
        switch (criteria.nightsMax) {
            // default covers 0 and every value outside 1 to 3, e.g. -1 or 5, so one option is
            // always highlighted; setBackgroundColor(0) makes the other three transparent.
            default:
                rangeOptionZero.setBackgroundResource(R.drawable.border_filter_option_active);
                rangeOptionOne.setBackgroundColor(0);
                rangeOptionTwo.setBackgroundColor(0);
                rangeOptionThree.setBackgroundColor(0);
                break;
            case 1:
                rangeOptionZero.setBackgroundColor(0);
                rangeOptionOne.setBackgroundResource(R.drawable.border_filter_option_active);
                rangeOptionTwo.setBackgroundColor(0);
                rangeOptionThree.setBackgroundColor(0);
                break;
            case 2:
                rangeOptionZero.setBackgroundColor(0);
                rangeOptionOne.setBackgroundColor(0);
                rangeOptionTwo.setBackgroundResource(R.drawable.border_filter_option_active);
                rangeOptionThree.setBackgroundColor(0);
                break;
            case 3:
                rangeOptionZero.setBackgroundColor(0);
                rangeOptionOne.setBackgroundColor(0);
                rangeOptionTwo.setBackgroundColor(0);
                rangeOptionThree.setBackgroundResource(R.drawable.border_filter_option_active);
                break;
        }

        // check the tags
        if (criteria.getRegions().contains(136) || criteria.getRegions().contains(137) || criteria.getRegions().contains(211)) {
            tagOption136.setBackgroundColor(0);
        } else {
            tagOption136.setBackgroundResource(R.drawable.border_filter_option_active);
        }

        // Each remaining option follows the value it toggles, so regions [136, 211] highlights
        // tagOption137 and tagOption211View.
        if (criteria.getRegions().contains(136)) {
            tagOption137.setBackgroundResource(R.drawable.border_filter_option_active);
        } else {
            tagOption137.setBackgroundColor(0);
        }

        if (criteria.getRegions().contains(137)) {
            tagOption211.setBackgroundResource(R.drawable.border_filter_option_active);
        } else {
            tagOption211.setBackgroundColor(0);
        }

        if (criteria.getRegions().contains(211)) {
            tagOption211View.setBackgroundResource(R.drawable.border_filter_option_active);
        } else {
            tagOption211View.setBackgroundColor(0);
        }
    }

}
