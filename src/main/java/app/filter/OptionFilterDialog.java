/*
 * Shows a fixed set of check boxes, each tied to one integer in the criteria's cities list (1, 2,
 * 3, 5, 7, 8, 10 and 11), plus an "any" box that stands for an empty list. It returns the edited
 * TourCriteria to a TourFiltersFragment on apply. Row taps only flip their check box, and every
 * list edit runs in onCheckedChanged: a checked box calls its select method, and an unchecked box
 * removes its value. The updating flag and the order of setChecked calls keep these callbacks from
 * re-entering in ways that would select everything. restoreSelections rebuilds the boxes from the
 * list when the view is created and after reset.
 */
package app.filter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.click.ClickDispatcher;
import app.common.input.LayoutUtils;
import display.DialogWindowHelper;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class OptionFilterDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public View resetButton;
    public View applyButton;
    public View closeButton;

    public RelativeLayout anyRow;
    public RelativeLayout option1Row;
    public RelativeLayout option11Row;
    public RelativeLayout option8Row;
    public RelativeLayout option2Row;
    public RelativeLayout option3Row;
    public RelativeLayout option5Row;
    public RelativeLayout option7Row;
    public RelativeLayout option10Row;

    public CheckBox anyCheckBox;
    public CheckBox option1CheckBox;
    public CheckBox option11CheckBox;
    public CheckBox option8CheckBox;
    public CheckBox option2CheckBox;
    public CheckBox option3CheckBox;
    public CheckBox option5CheckBox;
    public CheckBox option7CheckBox;
    public CheckBox option10CheckBox;

    public View rootView;

    public TourCriteria criteria;

    public TourFiltersFragment listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before the dialog gets its content, so it is set on
        // the freshly created dialog rather than later in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog reads its criteria under "TOUR_CRITERIA", not "CRITERIA" as the other filter
        // screens do, so callers must use this key. Edits land in a new TourCriteria filled by
        // copyFrom.
        TourCriteria tourCriteria = getArguments().getParcelable("TOUR_CRITERIA");
        criteria = new TourCriteria();
        criteria.copyFrom(tourCriteria);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.filter_option_main, container, false);
        setCancelable(true);

        resetButton = rootView.findViewById(R.id.filterMainResetButton);
        applyButton = rootView.findViewById(R.id.filterMainApplyButton);

        anyRow = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainAnyRow);
        anyCheckBox = (CheckBox) rootView.findViewById(R.id.optionFilterMainAnyCheckBox);

        closeButton = rootView.findViewById(R.id.filterMainCloseButton);

        option1Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption1Row);
        option11Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption11Row);
        option8Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption8Row);
        option2Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption2Row);
        option10Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption10Row);
        option5Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption5Row);
        option3Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption3Row);
        option7Row = (RelativeLayout) rootView.findViewById(R.id.optionFilterMainOption7Row);

        option8CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption8CheckBox);
        option1CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption1CheckBox);
        option11CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption11CheckBox);
        option2CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption2CheckBox);
        option10CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption10CheckBox);
        option5CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption5CheckBox);
        option3CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption3CheckBox);
        option7CheckBox = (CheckBox)rootView.findViewById(R.id.optionFilterMainOption7CheckBox);

        resetButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        anyRow.setOnClickListener(this);
        // Both the rows and the check boxes report to this fragment. A row click arrives in
        // onClick, and the resulting state change arrives in onCheckedChanged.
        anyCheckBox.setOnCheckedChangeListener(this);

        option8Row.setOnClickListener(this);
        option1Row.setOnClickListener(this);
        option11Row.setOnClickListener(this);
        option2Row.setOnClickListener(this);
        option10Row.setOnClickListener(this);
        option5Row.setOnClickListener(this);
        option3Row.setOnClickListener(this);
        option7Row.setOnClickListener(this);
        option1CheckBox.setOnCheckedChangeListener(this);
        option11CheckBox.setOnCheckedChangeListener(this);
        option8CheckBox.setOnCheckedChangeListener(this);
        option2CheckBox.setOnCheckedChangeListener(this);
        option5CheckBox.setOnCheckedChangeListener(this);
        option10CheckBox.setOnCheckedChangeListener(this);
        option3CheckBox.setOnCheckedChangeListener(this);
        option7CheckBox.setOnCheckedChangeListener(this);

        // Setting a click listener makes this view clickable, so taps on it are taken here and do
        // not reach views beneath; onClick has no case for its id.
        View dummyApply = rootView.findViewById(R.id.optionFilterMainDummyApplyButton);
        dummyApply.setOnClickListener(this);
        rootView.setOnClickListener(new ClickDispatcher(6, this));

        // This must run after the check box listeners are attached. Checking a box here fires
        // onCheckedChanged, so for a list [3], selectOption3 highlights row 3 and unchecks "any".
        // Without the listeners the row backgrounds would not follow the restored state.
        restoreSelections();

        View mainLayout = rootView.findViewById(R.id.filterMainLayout);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mainLayout.getLayoutParams();
        lp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.filterMainLayout).setLayoutParams(lp);

        UIManager.styleViews((ViewGroup) rootView);

        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes the dialog window through DialogWindowHelper to MATCH_PARENT in both
            // directions and clears FLAG_TRANSLUCENT_STATUS. getDialog is null when the fragment
            // is not shown as a dialog, hence the check.
            DialogWindowHelper.setWindowBackground(0, DialogWindowHelper.layoutWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public final void onClick(View v) {

        // Row taps only flip the matching check box. The criteria change happens in
        // onCheckedChanged, which that flip triggers.
        switch (v.getId()) {
            case R.id.filterMainCloseButton:
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            // Reset empties the list, then restoreSelections checks "any". If "any" was unchecked,
            // that fires onCheckedChanged, and selectAny then unchecks every option box, whitening
            // each row through its own callback.
            case R.id.filterMainResetButton:
                criteria.cities = new ArrayList<Integer>();
                restoreSelections();
                break;
            // Apply passes the edited criteria to listener when one is set. Both close and apply
            // guard against a null dialog before dismissing.
            case R.id.filterMainApplyButton:
                if (listener != null) {
                    listener.setCriteria(criteria);
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            case R.id.optionFilterMainOption1Row:
                option1CheckBox.setChecked(!option1CheckBox.isChecked());
                break;
            case R.id.optionFilterMainOption2Row:
                option2CheckBox.setChecked(!option2CheckBox.isChecked());
                break;
            case R.id.optionFilterMainOption3Row:
                option3CheckBox.setChecked(!option3CheckBox.isChecked());
                break;
            case R.id.optionFilterMainOption5Row:
                option5CheckBox.setChecked(!option5CheckBox.isChecked());
                break;
            case R.id.optionFilterMainOption7Row:
                option7CheckBox.setChecked(!option7CheckBox.isChecked());
                break;
            case R.id.optionFilterMainOption8Row:
                option8CheckBox.setChecked(!option8CheckBox.isChecked());
                break;
            case R.id.optionFilterMainAnyRow:
                anyCheckBox.setChecked(!anyCheckBox.isChecked());
                break;

            case R.id.optionFilterMainOption10Row:
                option10CheckBox.setChecked(!option10CheckBox.isChecked());
                break;

            case R.id.optionFilterMainOption11Row:
                option11CheckBox.setChecked(!option11CheckBox.isChecked());
                break;
        }
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This runs for every state change, including those made in code by the select methods,
        // selectAny and restoreSelections, not only for user taps. CompoundButton fires it only
        // when the state actually changes, so setChecked with the current state is silent.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.optionFilterMainOption1CheckBox:
                    selectOption1();
                    break;

                case R.id.optionFilterMainOption2CheckBox:
                    selectOption2();
                    break;

                case R.id.optionFilterMainOption8CheckBox:
                    selectOption8();
                    break;

                case R.id.optionFilterMainOption3CheckBox:
                    selectOption3();
                    break;

                case R.id.optionFilterMainOption5CheckBox:
                    selectOption5();
                    break;

                case R.id.optionFilterMainOption11CheckBox:
                    selectOption11();
                    break;

                case R.id.optionFilterMainOption10CheckBox:
                    selectOption10();
                    break;

                case R.id.optionFilterMainOption7CheckBox:
                    selectOption7();
                    break;

                case R.id.optionFilterMainAnyCheckBox:
                    selectAny();
                    break;
            }
        } else {
            // An unchecked option passes its value and the cities list to
            // LayoutUtils.removeInteger and paints its row white. The setChecked(false) call on a
            // box that is already unchecked fires no second callback.
            switch (buttonView.getId()) {
                case R.id.optionFilterMainOption1CheckBox:
                    option1CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(1, criteria.getCities());
                    option1Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption2CheckBox:
                    option2CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(2, criteria.getCities());
                    option2Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption8CheckBox:
                    option8CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(8, criteria.getCities());
                    option8Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption3CheckBox:
                    option3CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(3, criteria.getCities());
                    option3Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption5CheckBox:
                    option5CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(5, criteria.getCities());
                    option5Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption11CheckBox:
                    option11CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(11, criteria.getCities());
                    option11Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption10CheckBox:
                    option10CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(10, criteria.getCities());
                    option10Row.setBackgroundColor(Color.WHITE);
                    break;

                case R.id.optionFilterMainOption7CheckBox:
                    option7CheckBox.setChecked(false);
                    LayoutUtils.removeInteger(7, criteria.getCities());
                    option7Row.setBackgroundColor(Color.WHITE);
                    break;

                // Unchecking "any" by hand (updating false) selects all eight options; starting
                // from an empty list, the list becomes 1, 2, 3, 5, 7, 8, 11, 10 in that order.
                // When a select method unchecks "any", updating is true, so only the row is
                // whitened.
                case R.id.optionFilterMainAnyCheckBox:
                    anyCheckBox.setChecked(false);
                    if (!updating) {
                        selectOption1();
                        selectOption2();
                        selectOption3();
                        selectOption5();
                        selectOption7();
                        selectOption8();
                        selectOption11();
                        selectOption10();
                    }
                    anyRow.setBackgroundColor(Color.WHITE);
                    break;
            }

            // After a box is unchecked, "any" is chosen once no box remains checked. With only box
            // 5 checked, unchecking it removes 5, finds every box clear and calls selectAny, which
            // leaves an empty list. When "any" itself was just unchecked by hand, the eight
            // options are already checked, so this does not fire.
            if (!option1CheckBox.isChecked()
                    && !option2CheckBox.isChecked()
                    && !option3CheckBox.isChecked()
                    && !option5CheckBox.isChecked()
                    && !option7CheckBox.isChecked()
                    && (!anyCheckBox.isChecked())
                    && !option8CheckBox.isChecked()
                    && !option11CheckBox.isChecked()
                    && !option10CheckBox.isChecked()) {
                selectAny();
            }
        }
    }



    // Set while a single option is being selected, so that unchecking the "any" box
    // from there does not select every option.
    public boolean updating = false;

    /**
     * "any" is checked before the options are cleared, so each option's unchecking callback sees
     * "any" checked and does not call selectAny again. Those callbacks also whiten the option
     * rows. The cities field is then replaced by a new empty list, and the "any" row is
     * highlighted.
     */
    public final void selectAny() {
        anyCheckBox.setChecked(true);
        option8CheckBox.setChecked(false);
        option1CheckBox.setChecked(false);
        option11CheckBox.setChecked(false);
        option2CheckBox.setChecked(false);
        option10CheckBox.setChecked(false);
        option5CheckBox.setChecked(false);
        option3CheckBox.setChecked(false);
        option7CheckBox.setChecked(false);
        criteria.cities = new ArrayList<Integer>();
        anyRow.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * updating is true around anyCheckBox.setChecked(false), so the "any" callback only whitens
     * its row and does not select every option. The contains check stops a second copy: when
     * restoreSelections checks box 1 for a list already holding 1, nothing is added.
     */
    public final void selectOption1() {
        updating = true;

        option1CheckBox.setChecked(true);
        anyCheckBox.setChecked(false);

        if (!criteria.getCities().contains(1)) {
            criteria.getCities().add(1);
        }

        updating = false;

        option1Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption1, for value 2 and its row.
     */
    public final void selectOption2() {
        updating = true;

        option2CheckBox.setChecked(true);
        anyCheckBox.setChecked(false);

        if (!criteria.getCities().contains(2)) {
            criteria.getCities().add(2);
        }

        updating = false;

        option2Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption1, for value 8 and its row.
     */
    public final void selectOption8() {
        updating = true;

        option8CheckBox.setChecked(true);
        anyCheckBox.setChecked(false);

        if (!criteria.getCities().contains(8)) {
            criteria.getCities().add(8);
        }

        updating = false;

        option8Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption1, for value 3, except that "any" is unchecked before this box is
     * checked.
     */
    public final void selectOption3() {
        updating = true;

        anyCheckBox.setChecked(false);
        option3CheckBox.setChecked(true);

        if (!criteria.getCities().contains(3)) {
            criteria.getCities().add(3);
        }

        updating = false;

        option3Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption3, for value 5 and its row.
     */
    public final void selectOption5() {
        updating = true;

        anyCheckBox.setChecked(false);
        option5CheckBox.setChecked(true);

        if (!criteria.getCities().contains(5)) {
            criteria.getCities().add(5);
        }

        updating = false;

        option5Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption3, for value 10 and its row.
     */
    public final void selectOption10() {
        updating = true;

        anyCheckBox.setChecked(false);
        option10CheckBox.setChecked(true);

        if (!criteria.getCities().contains(10)) {
            criteria.getCities().add(10);
        }

        updating = false;

        option10Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption1, for value 11 and its row.
     */
    public final void selectOption11() {
        updating = true;

        option11CheckBox.setChecked(true);
        anyCheckBox.setChecked(false);

        if (!criteria.getCities().contains(11)) {
            criteria.getCities().add(11);
        }

        updating = false;

        option11Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Same steps as selectOption1, for value 7 and its row.
     */
    public final void selectOption7() {
        updating = true;

        option7CheckBox.setChecked(true);
        anyCheckBox.setChecked(false);

        if (!criteria.getCities().contains(7)) {
            criteria.getCities().add(7);
        }

        updating = false;

        option7Row.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
    }

    /**
     * Only turns boxes on. Each box it checks fires onCheckedChanged, which runs the matching
     * select method, so rows are highlighted and "any" is unchecked along the way.
     */
    public final void restoreSelections() {
        List<Integer> cities = criteria.getCities();

        if (cities.contains(1)) {
            option1CheckBox.setChecked(true);
        }

        if (cities.contains(8)) {
            option8CheckBox.setChecked(true);
        }

        if (cities.contains(2)) {
            option2CheckBox.setChecked(true);
        }

        if (cities.contains(3)) {
            option3CheckBox.setChecked(true);
        }

        if (cities.contains(5)) {
            option5CheckBox.setChecked(true);
        }

        if (cities.contains(11)) {
            option11CheckBox.setChecked(true);
        }

        if (cities.contains(10)) {
            option10CheckBox.setChecked(true);
        }

        // Value 6 is shown on the same check box as value 7.
        if (cities.contains(7) || cities.contains(6) ) {
            // Checking box 7 runs selectOption7, so a list holding 6 but not 7 also gains 7.
            option7CheckBox.setChecked(true);
        }

        // An empty list checks "any" and highlights its row; otherwise "any" is unchecked and its
        // row whitened.
        if (cities.size() == 0) {
            anyCheckBox.setChecked(true);
            anyRow.setBackgroundResource(R.drawable.bg_button_filter_rectangle_selected);
        } else {
            anyCheckBox.setChecked(false);
            anyRow.setBackgroundColor(Color.WHITE);
        }
    }
}
