/*
 * Shows a full-screen filter dialog that edits a list of integer codes held in a TourCriteria,
 * where each checkbox row stands for one or two codes and an "any" row stands for the empty list.
 * onCreate fills a working TourCriteria from the fragment arguments, and onCreateView binds the
 * rows and checkboxes and calls refreshCheckBoxes to draw their state from that list. A row click
 * flips its checkbox, onCheckedChanged adds or removes the codes and redraws everything, and Apply
 * hands the working criteria to the listener before dismissing. The views exist only after
 * onCreateView, so refreshCheckBoxes and hasAnyCheckedOption must not run earlier.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import app.ui.click.ClickDispatcher;
import dialogs.UrlBuilder;
import lists.ListHelper;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

/**
 * One instance handles both row clicks and checkbox changes, so a row click only flips a checkbox,
 * and the list edit then happens in onCheckedChanged.
 */
public class TourFilterDialog2 extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Bundle key for the starting TourCriteria, which must be set in the fragment arguments before
     * creation because onCreate calls getArguments() with no null check.
     */
    public static final String TOUR_CRITERIA = "TOUR_CRITERIA";

    /**
     * Inflated in onCreateView; this and every view field below stay null until then.
     */
    public View rootView;

    public View clearButton;
    public View applyButton;

    /**
     * Clickable row containers, each tied to one checkbox through onClick; refreshCheckBoxes
     * paints a row with the selected drawable when its option is on and plain white otherwise.
     */
    public RelativeLayout row_any;
    public RelativeLayout row7and8;
    public RelativeLayout row4and9;
    public RelativeLayout row1and2;
    public RelativeLayout row3;
    public RelativeLayout row5;

    public RelativeLayout anyRow;
    public RelativeLayout row6and11;
    public RelativeLayout row12;
    public RelativeLayout row13;
    public RelativeLayout row14;
    public RelativeLayout row15;
    public RelativeLayout row16;
    public RelativeLayout row17;
    public RelativeLayout row18;
    public RelativeLayout row19;
    public RelativeLayout row20;
    public CheckBox checkBox21;
    public RelativeLayout row22;
    public RelativeLayout row21;

    /**
     * Checkbox states are written by refreshCheckBoxes from the criteria list and read back by
     * hasAnyCheckedOption, so the widgets and the list have to be kept in step.
     */
    public CheckBox checkBoxAny;
    public CheckBox checkBox7and8;
    public CheckBox checkBox4and9;
    public CheckBox checkBox1and2;
    public CheckBox checkBox3;
    public CheckBox checkBox5;

    public CheckBox checkBox6and11;
    public CheckBox checkBox10;
    public CheckBox checkBox12;
    public CheckBox checkBox13;
    public CheckBox checkBox14;
    public CheckBox checkBox15;
    public CheckBox checkBox16;
    public CheckBox checkBox17;
    public CheckBox checkBox18;
    public CheckBox checkBox19;
    public CheckBox checkBox20;
    public CheckBox checkBox22;

    public View closeButton;

    /**
     * Working criteria that every checkbox change edits in place; it reaches the listener only
     * when Apply is pressed, so Close or a cancel leaves the listener's criteria untouched.
     */
    public TourCriteria criteria;

    /**
     * Assigned from outside; when it is null, Apply still dismisses but passes nothing on.
     */
    public TourFiltersFragment listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.criteria = new TourCriteria();
        // The argument object is copied into a fresh TourCriteria, so the toggles below edit this
        // dialog's own instance and not the parcelled object itself.
        this.criteria.copyFrom((TourCriteria) this.getArguments().getParcelable(TOUR_CRITERIA));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // window itself.
        rootView = inflater.inflate(R.layout.tour_filter, container, false);

        // A back press or outside touch dismisses the dialog the same way Close does, without
        // calling the listener.
        this.setCancelable(true);

        clearButton = rootView.findViewById(R.id.tv_clear);
        applyButton = rootView.findViewById(R.id.apply_button);

        row_any = (RelativeLayout) rootView.findViewById(R.id.any_selected_filter);
        row7and8 = (RelativeLayout) rootView.findViewById(R.id.not_shown_new_filter);
        row4and9 = (RelativeLayout) rootView.findViewById(R.id.not_shown_old_filter);
        row1and2 = (RelativeLayout) rootView.findViewById(R.id.not_shown_becoming_old_filter);
        row3 = (RelativeLayout) rootView.findViewById(R.id.excluded_rooms_filter);
        row5 = (RelativeLayout) rootView.findViewById(R.id.waiting_filter);

        checkBoxAny = (CheckBox) rootView.findViewById(R.id.any_selected_checkbox);
        checkBox7and8 = (CheckBox) rootView.findViewById(R.id.not_shown_new_checkbox);
        checkBox4and9 = (CheckBox) rootView.findViewById(R.id.not_shown_old_checkbox);
        checkBox1and2 = (CheckBox) rootView.findViewById(R.id.not_shown_becoming_old_checkbox);
        checkBox3 = (CheckBox) rootView.findViewById(R.id.excluded_rooms_checkbox);
        checkBox5 = (CheckBox) rootView.findViewById(R.id.waiting_checkbox);

        anyRow = (RelativeLayout) rootView.findViewById(R.id.hotel_no_filter);
        row6and11 = (RelativeLayout) rootView.findViewById(R.id.not_have_stars_filter);
        row12 = (RelativeLayout) rootView.findViewById(R.id.not_have_beach_filter);
        row13 = (RelativeLayout) rootView.findViewById(R.id.not_have_mountain_filter);
        row14 = (RelativeLayout) rootView.findViewById(R.id.not_have_green_filter);
        row15 = (RelativeLayout) rootView.findViewById(R.id.not_have_view_filter);
        row16 = (RelativeLayout) rootView.findViewById(R.id.not_have_pool_filter);
        row17 = (RelativeLayout) rootView.findViewById(R.id.not_have_parking_filter);
        row18 = (RelativeLayout) rootView.findViewById(R.id.not_have_wifi_filter);
        row19 = (RelativeLayout) rootView.findViewById(R.id.not_have_spa_filter);
        row20 = (RelativeLayout) rootView.findViewById(R.id.not_have_animation_filter);
        row22 = (RelativeLayout) rootView.findViewById(R.id.not_have_guide_filter);
        row21 = (RelativeLayout) rootView.findViewById(R.id.not_privileged_filter);

        checkBox6and11 = (CheckBox) rootView.findViewById(R.id.not_have_stars_checkbox);
        checkBox10 = (CheckBox) rootView.findViewById(R.id.not_have_beach_checkbox);
        checkBox12 = (CheckBox) rootView.findViewById(R.id.not_have_mountain_checkbox);
        checkBox13 = (CheckBox) rootView.findViewById(R.id.not_have_green_checkbox);
        checkBox14 = (CheckBox) rootView.findViewById(R.id.not_have_view_checkbox);
        checkBox15 = (CheckBox) rootView.findViewById(R.id.not_have_pool_checkbox);
        checkBox16 = (CheckBox) rootView.findViewById(R.id.not_have_parking_checkbox);
        checkBox17 = (CheckBox) rootView.findViewById(R.id.not_have_wifi_checkbox);
        checkBox18 = (CheckBox) rootView.findViewById(R.id.not_have_spa_checkbox);
        checkBox19 = (CheckBox) rootView.findViewById(R.id.not_have_animation_checkbox);
        checkBox20 = (CheckBox) rootView.findViewById(R.id.not_have_guide_checkbox);
        checkBox22 = (CheckBox) rootView.findViewById(R.id.not_privileged_checkbox);
        checkBox21 = (CheckBox) rootView.findViewById(R.id.not_privileged_old_checkbox);

        closeButton = rootView.findViewById(R.id.close_button);

        // Clear, apply and close
        clearButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Row listeners for the first group; each row's click flips its checkbox in onClick.
        row_any.setOnClickListener(this);
        row7and8.setOnClickListener(this);
        row4and9.setOnClickListener(this);
        row1and2.setOnClickListener(this);
        row3.setOnClickListener(this);
        row5.setOnClickListener(this);

        // Every checkbox shares this one handler, which branches on the view id and on the new
        // checked state.
        checkBoxAny.setOnCheckedChangeListener(this);
        checkBox7and8.setOnCheckedChangeListener(this);
        checkBox4and9.setOnCheckedChangeListener(this);
        checkBox1and2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox5.setOnCheckedChangeListener(this);

        anyRow.setOnClickListener(this);
        row6and11.setOnClickListener(this);
        row12.setOnClickListener(this);
        row13.setOnClickListener(this);
        row14.setOnClickListener(this);
        row15.setOnClickListener(this);
        row16.setOnClickListener(this);
        row17.setOnClickListener(this);
        row18.setOnClickListener(this);
        row19.setOnClickListener(this);
        row20.setOnClickListener(this);
        row21.setOnClickListener(this);
        row22.setOnClickListener(this);

        checkBox6and11.setOnCheckedChangeListener(this);
        checkBox10.setOnCheckedChangeListener(this);
        checkBox12.setOnCheckedChangeListener(this);
        checkBox13.setOnCheckedChangeListener(this);
        checkBox14.setOnCheckedChangeListener(this);
        checkBox15.setOnCheckedChangeListener(this);
        checkBox16.setOnCheckedChangeListener(this);
        checkBox17.setOnCheckedChangeListener(this);
        checkBox18.setOnCheckedChangeListener(this);
        checkBox19.setOnCheckedChangeListener(this);
        checkBox20.setOnCheckedChangeListener(this);
        checkBox21.setOnCheckedChangeListener(this);
        checkBox22.setOnCheckedChangeListener(this);

        // Taps on the root view go to a ClickDispatcher built with this fragment as its target,
        // not straight to onClick.
        rootView.setOnClickListener(new ClickDispatcher(5, this));

        rootView.findViewById(R.id.fragment_title).setOnClickListener(this);

        UIManager.setupViewGroup((ViewGroup) rootView);
        // The listeners are attached before this first refresh, so each box it changes also runs
        // onCheckedChanged. A checked pair box adds its missing partner code, so a starting list
        // of [7] becomes [7, 8].
        refreshCheckBoxes();

        // The cast requires sessionMainLayout to sit inside a RelativeLayout, or a
        // ClassCastException is thrown. Its height is then fixed to the screen height from
        // UIManager.
        RelativeLayout.LayoutParams mainLpp = (RelativeLayout.LayoutParams) rootView.findViewById(R.id.sessionMainLayout).getLayoutParams();
        mainLpp.height = UIManager.getScreenHeight(getActivity());
        rootView.findViewById(R.id.sessionMainLayout).setLayoutParams(mainLpp);

        return rootView;
    }

    /**
     * Redraws every checkbox and row background from the criteria list. Pair options show as
     * checked if either of their codes is present, and the "any" option is checked only for an
     * empty list. Because CompoundButton only notifies listeners when the state really changes,
     * each setChecked here that flips a box runs onCheckedChanged again, which calls this method
     * again. The recursion ends once every box already matches the list.
     */
    public final void refreshCheckBoxes() {
        ArrayList<Integer> hotels = criteria.getHotels();

        // Example: a list of [8] has no 7, yet the contains(8) test still checks this box and
        // paints its row as selected.
        if (hotels.contains(7) || hotels.contains(8)) {
            checkBox7and8.setChecked(true);
            row7and8.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox7and8.setChecked(false);
            row7and8.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(4) || hotels.contains(9)) {
            checkBox4and9.setChecked(true);
            row4and9.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox4and9.setChecked(false);
            row4and9.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(3)) {
            checkBox3.setChecked(true);
            row3.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox3.setChecked(false);
            row3.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(2)) {
            checkBox1and2.setChecked(true);
            row1and2.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox1and2.setChecked(false);
            row1and2.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(5)) {
            checkBox5.setChecked(true);
            row5.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox5.setChecked(false);
            row5.setBackgroundColor(Color.WHITE);
        }

        // Single-code options follow the same pattern: the box is checked and the row gets the
        // selected drawable only when that exact code is in the list.
        if (hotels.contains(16)) {
            checkBox16.setChecked(true);
            row16.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox16.setChecked(false);
            row16.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(15)) {
            checkBox15.setChecked(true);
            row15.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox15.setChecked(false);
            row15.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(13)) {
            checkBox13.setChecked(true);
            row13.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox13.setChecked(false);
            row13.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(12)) {
            checkBox12.setChecked(true);
            row12.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox12.setChecked(false);
            row12.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(20)) {
            checkBox20.setChecked(true);
            row20.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox20.setChecked(false);
            row20.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(21)) {
            checkBox21.setChecked(true);
            row21.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox21.setChecked(false);
            row21.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(22)) {
            checkBox22.setChecked(true);
            row22.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox22.setChecked(false);
            row22.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(18)) {
            checkBox18.setChecked(true);
            row18.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox18.setChecked(false);
            row18.setBackgroundColor(Color.WHITE);
        }

        // The pair 6 and 11 works like the other pairs, so the box is checked when either code is
        // present.
        if (hotels.contains(11) || hotels.contains(6)) {
            checkBox6and11.setChecked(true);
            anyRow.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox6and11.setChecked(false);
            anyRow.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(10)) {
            checkBox10.setChecked(true);
            row6and11.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox10.setChecked(false);
            row6and11.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(14)) {
            checkBox14.setChecked(true);
            row14.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox14.setChecked(false);
            row14.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(17)) {
            checkBox17.setChecked(true);
            row17.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox17.setChecked(false);
            row17.setBackgroundColor(Color.WHITE);
        }

        if (hotels.contains(19)) {
            checkBox19.setChecked(true);
            row19.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBox19.setChecked(false);
            row19.setBackgroundColor(Color.WHITE);
        }

        // This "any" block runs last, after every other box has been updated. A non-empty list
        // unchecks "any", and unchecking "any" only forces it back on when no other box is
        // checked, which cannot happen here because a non-empty list leaves at least one box
        // checked.
        if (hotels.size() == 0) {
            checkBoxAny.setChecked(true);
            row_any.setBackgroundResource(R.drawable.filter_row_selected);
        } else {
            checkBoxAny.setChecked(false);
            row_any.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Reads widget state, not the list, so it reflects what refreshCheckBoxes last drew. It checks
     * all 18 option boxes and excludes "any", and it returns false only when every one of them is
     * unchecked. The uncheck paths use it to decide whether to fall back to "any".
     */
    public final boolean hasAnyCheckedOption() {
        return (checkBox7and8.isChecked()
                || checkBox4and9.isChecked()
                || checkBox3.isChecked()
                || checkBox1and2.isChecked()
                || checkBox5.isChecked()
                || checkBox6and11.isChecked()
                || checkBox13.isChecked()
                || checkBox12.isChecked()
                || checkBox20.isChecked()
                || checkBox18.isChecked()
                || checkBox10.isChecked()
                || checkBox14.isChecked()
                || checkBox17.isChecked()
                || checkBox19.isChecked()
                || checkBox15.isChecked()
                || checkBox16.isChecked()
                || checkBox22.isChecked()
                || checkBox21.isChecked());
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked branch adds each code only when it is missing, so repeated checks add no
        // duplicates. Every case then redraws, which also unchecks "any" because the list is no
        // longer empty.
        if(isChecked){
            switch (buttonView.getId()) {
                // Choosing "any" empties the list, and the following refresh unchecks every other
                // box. Each of those unchecks runs the removal branch below, which finds its codes
                // already gone.
                case R.id.any_selected_checkbox:
                    this.criteria.getHotels().clear();
                    refreshCheckBoxes();
                    return;
                // Pair options add both of their codes, so either code alone is later enough to
                // show the box as checked.
                case R.id.not_shown_new_checkbox:
                    if (!criteria.getHotels().contains(7)) {
                        criteria.getHotels().add(7);
                    }
                    if (!criteria.getHotels().contains(8)) {
                        criteria.getHotels().add(8);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_shown_old_checkbox:
                    if (!criteria.getHotels().contains(4)) {
                        criteria.getHotels().add(4);
                    }
                    if (!criteria.getHotels().contains(9)) {
                        criteria.getHotels().add(9);
                    }
                    refreshCheckBoxes();
                    return;
                // Adds 2 before 1, and either order gives the same list contents for the redraw
                // that follows.
                case R.id.not_shown_becoming_old_checkbox:
                    if (!criteria.getHotels().contains(2)) {
                        criteria.getHotels().add(2);
                    }
                    if (!criteria.getHotels().contains(1)) {
                        criteria.getHotels().add(1);
                    }
                    refreshCheckBoxes();
                    return;
                // Single-code options add just their one code; the pattern repeats for the cases
                // below.
                case R.id.excluded_rooms_checkbox:
                    if (!criteria.getHotels().contains(3)) {
                        criteria.getHotels().add(3);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.waiting_checkbox:
                    if (!criteria.getHotels().contains(5)) {
                        criteria.getHotels().add(5);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_stars_checkbox:
                    if (!criteria.getHotels().contains(6)) {
                        criteria.getHotels().add(6);
                    }
                    if (!criteria.getHotels().contains(11)) {
                        criteria.getHotels().add(11);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_beach_checkbox:
                    if (!criteria.getHotels().contains(10)) {
                        criteria.getHotels().add(10);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_mountain_checkbox:
                    if (!criteria.getHotels().contains(12)) {
                        criteria.getHotels().add(12);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_green_checkbox:
                    if (!criteria.getHotels().contains(13)) {
                        criteria.getHotels().add(13);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_view_checkbox:
                    if (!criteria.getHotels().contains(14)) {
                        criteria.getHotels().add(14);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_pool_checkbox:
                    if (!criteria.getHotels().contains(15)) {
                        criteria.getHotels().add(15);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_parking_checkbox:
                    if (!criteria.getHotels().contains(16)) {
                        criteria.getHotels().add(16);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_wifi_checkbox:
                    if (!criteria.getHotels().contains(17)) {
                        criteria.getHotels().add(17);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_spa_checkbox:
                    if (!criteria.getHotels().contains(18)) {
                        criteria.getHotels().add(18);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_animation_checkbox:
                    if (!criteria.getHotels().contains(19)) {
                        criteria.getHotels().add(19);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_guide_checkbox:
                    if (!criteria.getHotels().contains(20)) {
                        criteria.getHotels().add(20);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_privileged_old_checkbox:
                    if (!criteria.getHotels().contains(21)) {
                        criteria.getHotels().add(21);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_privileged_checkbox:
                    if (!criteria.getHotels().contains(22)) {
                        criteria.getHotels().add(22);
                    }
                    refreshCheckBoxes();
                    return;
            }
        } else {
            // The unchecked branch removes the option's codes, falls back to "any" if nothing else
            // is still checked, and then redraws.
            switch (buttonView.getId()) {
                // "any" cannot be switched off by itself. When no other option is checked, it is
                // set back on at once, which re-enters the checked branch and clears an already
                // empty list.
                case R.id.any_selected_checkbox:
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_shown_new_checkbox:
                    // The Integer object passed on the next line makes List.remove match by value.
                    // A plain int such as 8 would choose remove(int index) and remove whatever
                    // element sits at position 8.
                    ListHelper.removeValue(7, this.criteria.getHotels());
                    this.criteria.getHotels().remove(new Integer(8));
                    // When the last checked option is turned off, "any" is checked, so the dialog
                    // never shows every box unchecked. For example, unchecking the only checked
                    // option leaves an empty list with "any" on.
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_shown_old_checkbox:
                    ListHelper.removeValue(4, this.criteria.getHotels());
                    this.criteria.getHotels().remove(new Integer(9));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_shown_becoming_old_checkbox:
                    ListHelper.removeValue(1, this.criteria.getHotels());
                    this.criteria.getHotels().remove(new Integer(2));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                // Options with one code only need the by-value remove. The same remove, fallback
                // and redraw steps repeat for each case below.
                case R.id.excluded_rooms_checkbox:
                    this.criteria.getHotels().remove(new Integer(3));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.waiting_checkbox:
                    this.criteria.getHotels().remove(new Integer(5));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                // Removes both codes of the pair, so the redraw leaves this box unchecked only
                // when neither 6 nor 11 is left.
                case R.id.not_have_stars_checkbox:
                    ListHelper.removeValue(6, this.criteria.getHotels());
                    this.criteria.getHotels().remove(new Integer(11));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_beach_checkbox:
                    this.criteria.getHotels().remove(new Integer(10));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_mountain_checkbox:
                    this.criteria.getHotels().remove(new Integer(12));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_green_checkbox:
                    this.criteria.getHotels().remove(new Integer(13));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_view_checkbox:
                    this.criteria.getHotels().remove(new Integer(14));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_pool_checkbox:
                    this.criteria.getHotels().remove(new Integer(15));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_parking_checkbox:
                    this.criteria.getHotels().remove(new Integer(16));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_wifi_checkbox:
                    this.criteria.getHotels().remove(new Integer(17));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_spa_checkbox:
                    this.criteria.getHotels().remove(new Integer(18));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_animation_checkbox:
                    this.criteria.getHotels().remove(new Integer(19));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_have_guide_checkbox:
                    this.criteria.getHotels().remove(new Integer(20));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                // Code 21 belongs to the box bound to not_privileged_old_checkbox, and code 22 in
                // the next case belongs to the one bound to not_privileged_checkbox.
                case R.id.not_privileged_old_checkbox:
                    this.criteria.getHotels().remove(new Integer(21));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
                case R.id.not_privileged_checkbox:
                    this.criteria.getHotels().remove(new Integer(22));
                    if (!hasAnyCheckedOption()) {
                        checkBoxAny.setChecked(true);
                    }
                    refreshCheckBoxes();
                    return;
            }
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // The title feature is requested here because Window.requestFeature must be called before
        // any content view is set. DialogFragment sets its content view later, so calling this
        // after that point would throw.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped in that case.
        if (dialog != null) {
            // Stretch the dialog window over the whole screen
            UrlBuilder.applyBackground(0, UrlBuilder.applyLayout(dialog, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            // Clearing the translucent-status flag stops the status bar from being drawn over the
            // stretched window.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public final void onClick(View v) {
        // Row and button clicks. Each row case only flips its bound checkbox, and the list change
        // and redraw come from onCheckedChanged.
        switch (v.getId()) {
            case R.id.not_shown_new_filter: {
                checkBox7and8.setChecked(!checkBox7and8.isChecked());
                break;
            }
            case R.id.not_shown_old_filter: {
                checkBox4and9.setChecked(!checkBox4and9.isChecked());
                break;
            }
            case R.id.not_shown_becoming_old_filter: {
                checkBox1and2.setChecked(!checkBox1and2.isChecked());
                break;
            }
            case R.id.excluded_rooms_filter: {
                checkBox3.setChecked(!checkBox3.isChecked());
                break;
            }
            case R.id.waiting_filter: {
                checkBox5.setChecked(!checkBox5.isChecked());
                break;
            }
            case R.id.not_have_stars_filter: {
                checkBox10.setChecked(!checkBox10.isChecked());
                break;
            }
            case R.id.not_have_beach_filter: {
                checkBox12.setChecked(!checkBox12.isChecked());
                break;
            }
            case R.id.not_have_mountain_filter: {
                checkBox13.setChecked(!checkBox13.isChecked());
                break;
            }
            case R.id.not_have_green_filter: {
                checkBox14.setChecked(!checkBox14.isChecked());
                break;
            }
            case R.id.not_have_view_filter: {
                checkBox15.setChecked(!checkBox15.isChecked());
                break;
            }
            case R.id.not_have_pool_filter: {
                checkBox16.setChecked(!checkBox16.isChecked());
                break;
            }
            case R.id.not_have_parking_filter: {
                checkBox17.setChecked(!checkBox17.isChecked());
                break;
            }
            case R.id.not_have_wifi_filter: {
                checkBox18.setChecked(!checkBox18.isChecked());
                break;
            }
            case R.id.not_have_spa_filter: {
                checkBox19.setChecked(!checkBox19.isChecked());
                break;
            }
            case R.id.not_have_animation_filter: {
                checkBox20.setChecked(!checkBox20.isChecked());
                break;
            }
            case R.id.not_have_guide_filter: {
                checkBox22.setChecked(!checkBox22.isChecked());
                break;
            }
            // This container id toggles the pair box for codes 6 and 11.
            case R.id.hotel_no_filter: {
                checkBox6and11.setChecked(!checkBox6and11.isChecked());
                break;
            }
            case R.id.not_privileged_filter: {
                checkBox21.setChecked(!checkBox21.isChecked());
                break;
            }
            // A tap on the "any" row while it is already on turns it off, and onCheckedChanged
            // then turns it back on if nothing else is checked.
            case R.id.any_selected_filter: {
                checkBoxAny.setChecked(!checkBoxAny.isChecked());
                break;
            }

            // Close dismisses without touching the listener, so this dialog's edits are dropped.
            case R.id.close_button: {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            }
            // The working criteria object itself is passed to the listener, and then the dialog
            // closes.
            case R.id.apply_button: {
                if (listener != null) {
                    listener.setCriteria(criteria);
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                break;
            }
            case R.id.tv_clear: {
                // A new empty list is assigned instead of calling clear(), so any other holder of
                // the old list object still sees its old contents. The refresh then checks "any"
                // and unchecks the rest, and their handlers remove codes from the new list, which
                // has none.
                this.criteria.hotels = new ArrayList<>();
                refreshCheckBoxes();
                break;
            }
        }
    }
}
