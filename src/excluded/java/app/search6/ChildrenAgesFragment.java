/*
 * Lets the user choose an adult count from one to six and up to three children with their ages,
 * then hands the result to a tours or hotels criteria fragment. newInstance packs the counts and a
 * copy of the age list into arguments, onCreate reads them back, and onCreateView binds the views
 * and draws the state. Each click in onClick changes adultsCount or kidsAges and then calls
 * refreshSelectionViews, which repaints the highlights and rebuilds the age rows from scratch. An
 * age of -1 marks a child whose age is not chosen yet, and confirming is refused while any such
 * entry remains.
 */
package app.search6;

import androidx.fragment.app.DialogFragment;

import snackbar.ScrollController;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.filter3.HotelsCriteriaFragment;
import app.filter3.ToursCriteriaFragment;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

/**
 * Форма выбора взрослых
 */
@SuppressWarnings("JoinCompatibleCollectionMethodWithComplexArgs")
public class ChildrenAgesFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Defaults only; onCreate overwrites all three from the arguments. kidsCount and infantsCount
     * are recomputed from kidsAges on confirm, so only adultsCount and kidsAges drive the display.
     */
    public int adultsCount = 2, kidsCount = 0, infantsCount = 0;
    /**
     * kidsAges holds Integer ages, with -1 for a child whose age is not set, and its size rather
     * than kidsCount is the number of children shown. ageRowViews holds the three age rows in the
     * order they were added to ageRowsContainer and is replaced on each refresh.
     */
    public ArrayList kidsAges, ageRowViews;

    public int tmp;

    public LinearLayout ageRowsContainer;

    public View rootView;

    public TextView
        confirmButton,
        childCountOption1Label,
        childCountOption2Label,
        childCountOption3Label,
        childCountOption4Label,
        childCountOption5Label,
        childCountOption6Label
    ;

    public TextView
        noChildrenLabel,
        oneChildLabel,
        twoChildrenLabel,
        threeChildrenLabel
    ;

    /**
     * Receives the result on confirm; only a ToursCriteriaFragment or a HotelsCriteriaFragment is
     * updated, and a null target just lets the dialog close. Nothing in this class assigns it, so
     * the caller must.
     */
    public DialogFragment targetFragment;

    public ChildrenAgesFragment() {

    }

    /**
     * Keeps all state in arguments so the fragment can be recreated. kidsAges is copied into a new
     * list, so later changes to the caller's list do not reach the dialog, and it must not be null
     * because addAll throws on null. The keys must match those read in onCreate.
     */
    public static ChildrenAgesFragment newInstance(int adultsCount, int kidsCount, int infantsCount, ArrayList kidsAges) {
        ChildrenAgesFragment f = new ChildrenAgesFragment();
        Bundle arguments = new Bundle();

        arguments.putInt("ADULTD_CNT", adultsCount);
        arguments.putInt("KIDS_CNT", kidsCount);
        arguments.putInt("INFANTS_CNT", infantsCount);

        ArrayList tmp = new ArrayList();
        tmp.addAll(kidsAges);
        arguments.putIntegerArrayList("KIDS_AGES", tmp);

        f.setArguments(arguments);
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null unless arguments were set, as newInstance does, so building the
        // fragment with the bare constructor fails here.
        adultsCount = getArguments().getInt("ADULTD_CNT");
        kidsCount = getArguments().getInt("KIDS_CNT");
        infantsCount = getArguments().getInt("INFANTS_CNT");
        kidsAges = getArguments().getIntegerArrayList("KIDS_AGES");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.children_ages_picker_form, container, false);

        setFullScreen(true);

        childCountOption1Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt1Option);
        childCountOption2Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt2Option);
        childCountOption3Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt3Option);
        childCountOption4Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt4Option);
        childCountOption5Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt5Option);
        childCountOption6Label = (TextView)rootView.findViewById(R.id.fChildrenAgesCnt6Option);
        ageRowsContainer = (LinearLayout)rootView.findViewById(R.id.fChildrenAgesAges);
        confirmButton = (TextView)rootView.findViewById(R.id.fPersonTypeConfirm);

        noChildrenLabel = (TextView)rootView.findViewById(R.id.fPersonTypeNoChildren);
        oneChildLabel = (TextView)rootView.findViewById(R.id.fPersonTypeOneChild);
        twoChildrenLabel = (TextView)rootView.findViewById(R.id.fPersonTypeTwoChildren);
        threeChildrenLabel = (TextView)rootView.findViewById(R.id.fPersonTypeThreeChildren);

        // All option labels, the four child-count labels and the confirm button share this
        // fragment as listener; onClick tells them apart by view id.
        childCountOption1Label.setOnClickListener(this);
        childCountOption2Label.setOnClickListener(this);
        childCountOption3Label.setOnClickListener(this);
        childCountOption4Label.setOnClickListener(this);
        childCountOption5Label.setOnClickListener(this);
        childCountOption6Label.setOnClickListener(this);
        noChildrenLabel.setOnClickListener(this);
        oneChildLabel.setOnClickListener(this);
        twoChildrenLabel.setOnClickListener(this);
        threeChildrenLabel.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Draws the initial state from the values read in onCreate; it needs the host activity,
        // which is present while onCreateView runs.
        refreshSelectionViews();

        UIManager.applyStyle((ViewGroup)rootView);

        return rootView;
    }

    /**
     * Repaints the whole form from adultsCount and kidsAges, so callers only change those fields
     * and then call it. Every option is first reset to the normal look, then at most one adult
     * option and one child-count option get the selected background and white text; an adultsCount
     * outside 1 to 6, or more than three ages, leaves that group with nothing highlighted.
     */
    public final void refreshSelectionViews() {
        childCountOption1Label.setBackgroundResource(R.color.select_normal);
        childCountOption2Label.setBackgroundResource(R.color.select_normal);
        childCountOption3Label.setBackgroundResource(R.color.select_normal);
        childCountOption4Label.setBackgroundResource(R.color.select_normal);
        childCountOption5Label.setBackgroundResource(R.color.select_normal);
        childCountOption6Label.setBackgroundResource(R.color.select_normal);

        childCountOption1Label.setTextColor(0xFF82CDE6);
        childCountOption2Label.setTextColor(0xFF82CDE6);
        childCountOption3Label.setTextColor(0xFF82CDE6);
        childCountOption4Label.setTextColor(0xFF82CDE6);
        childCountOption5Label.setTextColor(0xFF82CDE6);
        childCountOption6Label.setTextColor(0xFF82CDE6);

        noChildrenLabel.setBackgroundResource(R.color.select_normal);
        oneChildLabel.setBackgroundResource(R.color.select_normal);
        twoChildrenLabel.setBackgroundResource(R.color.select_normal);
        threeChildrenLabel.setBackgroundResource(R.color.select_normal);
        noChildrenLabel.setTextColor(0xFF82CDE6);
        oneChildLabel.setTextColor(0xFF82CDE6);
        twoChildrenLabel.setTextColor(0xFF82CDE6);
        threeChildrenLabel.setTextColor(0xFF82CDE6);

        switch (this.adultsCount) {
            case 1:
                childCountOption1Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption1Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 2:
                childCountOption2Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption2Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 3:
                childCountOption3Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption3Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 4:
                childCountOption4Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption4Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 5:
                childCountOption5Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption5Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 6:
                childCountOption6Label.setBackgroundResource(R.drawable.select_selected);
                childCountOption6Label.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
        }

        switch (this.kidsAges.size()) {
            case 0:
                noChildrenLabel.setBackgroundResource(R.drawable.select_selected);
                noChildrenLabel.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 1:
                oneChildLabel.setBackgroundResource(R.drawable.select_selected);
                oneChildLabel.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 2:
                twoChildrenLabel.setBackgroundResource(R.drawable.select_selected);
                twoChildrenLabel.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
            case 3:
                threeChildrenLabel.setBackgroundResource(R.drawable.select_selected);
                threeChildrenLabel.setTextColor(requireHostActivity().getResources().getColor(R.color.white));
                break;
        }

        // The rows are rebuilt on every call, so each row's click listener always carries the
        // index and age currently shown.
        ageRowsContainer.removeAllViews();

        ageRowViews = new ArrayList();
        // Three rows are created each time, one per possible child, so ageRowViews.get(i) is valid
        // for i from 0 to 2. For kidsAges [5, -1], row 0 gets age 5, row 1 gets -1, and row 2,
        // past the list end, also gets -1.
        for (int i = 0; i < 3; i++) {
            View row = requireHostActivity().getLayoutInflater().inflate(R.layout.children_ages_picker_cell, null);
            int curAge = -1;
            if (this.kidsAges.size() > i)
                curAge = (int)this.kidsAges.get(i);

            TextView ageTitle = (TextView)row.findViewById(R.id.cCell);
            String title = "";
            // -1 gives the prompt title and 0 to 17 give an age title; any other value leaves the
            // title empty.
            switch (curAge) {
                case -1:
                    title = "Укажите возраст";
                    break;
                case 0:
                    title = "Ребенок до года";
                    break;
                case 1:
                    title = "Ребенок 1 год";
                    break;
                case 2:
                    title = "Ребенок 2 года";
                    break;
                case 3:
                    title = "Ребенок 3 года";
                    break;
                case 4:
                    title = "Ребенок 4 года";
                    break;
                case 5:
                    title = "Ребенок 5 лет";
                    break;
                case 6:
                    title = "Ребенок 6 лет";
                    break;
                case 7:
                    title = "Ребенок 7 лет";
                    break;
                case 8:
                    title = "Ребенок 8 лет";
                    break;
                case 9:
                    title = "Ребенок 9 лет";
                    break;
                case 10:
                    title = "Ребенок 10 лет";
                    break;
                case 11:
                    title = "Ребенок 11 лет";
                    break;
                case 12:
                    title = "Ребенок 12 лет";
                    break;
                case 13:
                    title = "Ребенок 13 лет";
                    break;
                case 14:
                    title = "Ребенок 14 лет";
                    break;
                case 15:
                    title = "Ребенок 15 лет";
                    break;
                case 16:
                    title = "Ребенок 16 лет";
                    break;
                case 17:
                    title = "Ребенок 17 лет";
                    break;
            }
            ageTitle.setText(title);

            // KidsAgeClickListener is given this fragment, the row index and the age shown when
            // the row was built.
            row.setOnClickListener(new KidsAgeClickListener(ChildrenAgesFragment.this, i, curAge));

            ageRowViews.add(row);
            ageRowsContainer.addView(row);
        }



        // Rows past the number of children become INVISIBLE rather than GONE, so they keep their
        // space; with kidsAges [5, -1] only row 2 is hidden, and with three or more ages none are.
        for (int i = this.kidsAges.size(); i < 3; i++) {
            ((View)ageRowViews.get(i)).setVisibility(View.INVISIBLE);
        }

        // Dims the confirm button while any age is negative; the button still takes clicks, and
        // onClick repeats the same check before accepting.
        boolean force = false;
        for (int i = 0; i < this.kidsAges.size(); i++) {
            if ((int)this.kidsAges.get(i) < 0) {
                force = true;
                break;
            }
        }

        if (force) {
            confirmButton.setAlpha(0.2f);
        }
        else {
            confirmButton.setAlpha(1.0f);
        }


        // Sets the container height to the screen height from UIManager on every redraw; the cast
        // expects the host to be a FragmentActivity.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)rootView.findViewById(R.id.fCitySearchContainer).getLayoutParams();
        p.height = UIManager.getScreenHeight((FragmentActivity) requireHostActivity());
        rootView.findViewById(R.id.fCitySearchContainer).setLayoutParams(p);
    }

    /**
     * Returns the host activity, or null once the fragment is detached; refreshSelectionViews uses
     * the result without a check, so it must only run while attached.
     */
    public final Activity requireHostActivity() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity();
    }

    @SuppressWarnings("UnnecessaryReturnStatement")
    @Override
    public final void onClick(View v) {
        // Adult options set adultsCount and redraw, leaving the ages list as it is.
        switch (v.getId()) {
            case R.id.fChildrenAgesCnt1Option:
                this.adultsCount = 1;
                refreshSelectionViews();
                return;
            case R.id.fChildrenAgesCnt2Option:
                this.adultsCount = 2;
                refreshSelectionViews();
                return;
            case R.id.fChildrenAgesCnt3Option:
                this.adultsCount = 3;
                refreshSelectionViews();
                return;
            case R.id.fChildrenAgesCnt4Option:
                this.adultsCount = 4;
                refreshSelectionViews();
                return;
            case R.id.fChildrenAgesCnt5Option:
                this.adultsCount = 5;
                refreshSelectionViews();
                return;
            case R.id.fChildrenAgesCnt6Option:
                this.adultsCount = 6;
                refreshSelectionViews();
                return;
            case R.id.fPersonTypeConfirm: {
                // Confirming needs every age to be 0 or more; an empty list passes and means no
                // children.
                boolean docagecheck = true;
                for (int i = 0; i < this.kidsAges.size(); i++) {
                    if ((int) this.kidsAges.get(i) < 0) {
                        docagecheck = false;
                        break;
                    }
                }

                if (docagecheck) {
                    if (this.targetFragment != null) {
                        // Ages are sorted ascending before counting and handing over, so [7, 1, 3]
                        // becomes [1, 3, 7].
                        Collections.sort(this.kidsAges);

                        // Ages below 2 count as infants and the rest as kids; [1, 3, 7] gives
                        // infantsCount 1 and kidsCount 2.
                        this.infantsCount = 0;
                        this.kidsCount = 0;
                        for (int i = 0; i < this.kidsAges.size(); i++) {
                            if ((int)kidsAges.get(i) < 2)
                                this.infantsCount++;
                            else
                                this.kidsCount++;
                        }

                        // The criteria receives this same kidsAges list object, not a copy, and
                        // updateGuestsLabel then refreshes the target's display.
                        if (this.targetFragment instanceof ToursCriteriaFragment) {
                            ToursCriteriaFragment toursFragment = (ToursCriteriaFragment) this.targetFragment;
                            TourCriteria criteria = toursFragment.tourCriteria;
                            criteria.adultsCount = this.adultsCount;
                            criteria.kidsCount = this.kidsCount;
                            criteria.infantsCount = this.infantsCount;
                            criteria.kidsAges = this.kidsAges;
                            toursFragment.updateGuestsLabel();
                        }
                        if (this.targetFragment instanceof HotelsCriteriaFragment) {
                            HotelsCriteriaFragment hotelsFragment = (HotelsCriteriaFragment) this.targetFragment;
                            TourCriteria criteria = hotelsFragment.tourCriteria;
                            criteria.adultsCount = this.adultsCount;
                            criteria.kidsCount = this.kidsCount;
                            criteria.infantsCount = this.infantsCount;
                            criteria.kidsAges = this.kidsAges;
                            hotelsFragment.updateGuestsLabel();
                        }
                    }
                    // The dialog closes after a valid confirm even when there is no target to
                    // update.
                    if (this.dialog != null)
                        this.dialog.dismiss();
                } else {
                    // Without a host activity the click does nothing and no message appears.
                    if (getActivity() == null) {
                        return;
                    }
                    // Text alignment, colours and duration are set on the returned
                    // ScrollController before show() is called.
                    ScrollController snackbar = ScrollController.make(rootView, "Укажите возраст ребёнка.\nВыберите возраст на момент окончания поездки", 0);

                    ((TextView)snackbar.view.findViewById(R.id.snackbar_text)).setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    ((TextView)snackbar.view.findViewById(R.id.snackbar_text)).setTextColor(0xFFFF531A);
                    snackbar.view.setBackgroundColor(0xFFFFF4F0);
                    snackbar.duration = 4000;

                    snackbar.show();
                }
                return;
            }
            case R.id.fPersonTypeNoChildren:
                // An empty list selects the no-children option and hides all three rows on redraw.
                this.kidsAges.clear();
                refreshSelectionViews();
                return;
            case R.id.fPersonTypeOneChild:
                // Grows an empty list to one unset entry, or trims a longer one to its first entry
                // so an age already chosen survives: [4, 9, -1] becomes [4]. remove(1) gets an int
                // argument, so it deletes by position, not by value.
                if (this.kidsAges.size() < 1) {
                    this.kidsAges.add(-1);
                } else {
                    while (this.kidsAges.size() > 1) {
                        this.kidsAges.remove(1);
                    }
                }

                refreshSelectionViews();
                return;
            case R.id.fPersonTypeTwoChildren:
                // Pads with -1 up to two entries, then trims anything past index 1: [4] becomes
                // [4, -1] and [4, 9, -1] becomes [4, 9].
                while (this.kidsAges.size() < 2) {
                    this.kidsAges.add(-1);
                }
                while (this.kidsAges.size() > 2) {
                    this.kidsAges.remove(2);
                }
                refreshSelectionViews();
                return;
            case R.id.fPersonTypeThreeChildren:
                // Pads with -1 up to three entries; nothing is trimmed, since three is the largest
                // count offered.
                while (this.kidsAges.size() < 3) {
                    this.kidsAges.add(-1);
                }
                refreshSelectionViews();
                return;
        }
    }
}
