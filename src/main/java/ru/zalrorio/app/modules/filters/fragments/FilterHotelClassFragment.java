/*
 * Lets the user pick hotel categories with checkboxes and returns the edited TourCriteria to the
 * calling activity. onCreateView reads the criteria from the activity's intent and attaches the
 * listeners, then setViews checks boxes to match the criteria. Because the listeners are already
 * attached, those setChecked calls already run through onCheckedChanged and add any missing paired
 * codes. Row clicks only flip a checkbox. Each real change goes through onCheckedChanged, which
 * calls a checkX or uncheckX helper that updates both the boxes and the code list. The "all" box
 * stands for an empty list and is checked again whenever no box is left checked.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterHotelClassFragment extends BaseFilterFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View mRootView;

    private RelativeLayout mRlAll;
    private RelativeLayout mRlFive;
    private RelativeLayout mRlFore;
    private RelativeLayout mRlTwo;

    private RelativeLayout mRlThree;
    private RelativeLayout mRlVilla;

    private CheckBox mCbAll;
    private CheckBox mCbFive;
    private CheckBox mCbFore;
    private CheckBox mCbTwoo;
    private CheckBox mCbThree;
    private CheckBox mCbVilla;

    private TextView mTvAccept;

    /**
     * Read from the starting intent and sent back by setResult. The helpers edit its category list
     * in place, and checkAll replaces it with a new empty list.
     */
    private TourCriteria mCriteria;

    // Set while a single category is being checked, so that unchecking "all" does not check every category
    private boolean isChecked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_filter_hotel_class, container, false);
        initViews();
        setListeners();
        // getCriteria must run before setViews, which reads mCriteria. setListeners runs earlier
        // so the checks in setViews reach onCheckedChanged and add each box's paired codes, e.g. a
        // list of [7] becomes [7, 8] once the five-star box is checked.
        getCriteria();
        setViews();
        setFonts();

        Tracker mTracker = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
        mTracker.setScreenName("HotelCategory");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        return mRootView;
    }

    /**
     * A row click only flips its checkbox. The category list is changed by onCheckedChanged, which
     * the flip triggers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_accept:
                setResult();
                break;
            case R.id.rl_five_stars:
                mCbFive.setChecked(!mCbFive.isChecked());
                break;
            case R.id.rl_fore_stars:
                mCbFore.setChecked(!mCbFore.isChecked());
                break;
            case R.id.rl_three_stars:
                mCbThree.setChecked(!mCbThree.isChecked());
                break;
            case R.id.rl_two_stars:
                mCbTwoo.setChecked(!mCbTwoo.isChecked());
                break;
            case R.id.rl_appartaments:
                mCbVilla.setChecked(!mCbVilla.isChecked());
                break;
            case R.id.rl_all:
                mCbAll.setChecked(!mCbAll.isChecked());
                break;
        }
    }

    /**
     * CompoundButton calls this only when a box really changes state, so the nested setChecked
     * calls in the helpers stop once a box already holds the wanted state. The parameter isChecked
     * hides the field of the same name, so both switches test the new state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_all:
                    checkAll();
                    break;
                case R.id.cb_five_stars:
                    checkFive();
                    break;
                case R.id.cb_fore_stars:
                    checkFore();
                    break;
                case R.id.cb_three_stars:
                    checkThree();
                    break;
                case R.id.cb_two_stars:
                    checkTwo();
                    break;
                case R.id.cb_appartaments:
                    checkVilla();
                    break;
            }
        } else {
            switch (buttonView.getId()) {
                case R.id.cb_all:
                    uncheckAll();
                    break;
                case R.id.cb_five_stars:
                    uncheckFive();
                    break;
                case R.id.cb_fore_stars:
                    uncheckFore();
                    break;
                case R.id.cb_three_stars:
                    uncheckThree();
                    break;
                case R.id.cb_two_stars:
                    uncheckTwo();
                    break;
                case R.id.cb_appartaments:
                    uncheckVilla();
                    break;
            }
            // Keeps at least one box checked. E.g. unchecking three stars when it was the only
            // checked box calls checkAll, and the list becomes empty.
            if (!(mCbFive.isChecked() || mCbFore.isChecked() || mCbThree.isChecked() || mCbTwoo.isChecked() || mCbVilla.isChecked() || mCbAll.isChecked())) {
                checkAll();
            }
        }
    }

    @Override
    public void setResult() {
        // The criteria go back under the same TOUR_CRITERIA key they were read from, with
        // RESULT_OK, and then the hosting activity is finished.
        Intent data = new Intent();
        data.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews() {
        mRlAll = (RelativeLayout) mRootView.findViewById(R.id.rl_all);
        mRlFive = (RelativeLayout) mRootView.findViewById(R.id.rl_five_stars);
        mRlFore = (RelativeLayout) mRootView.findViewById(R.id.rl_fore_stars);
        mRlTwo = (RelativeLayout) mRootView.findViewById(R.id.rl_two_stars);
        mRlThree = (RelativeLayout) mRootView.findViewById(R.id.rl_three_stars);
        mRlVilla = (RelativeLayout) mRootView.findViewById(R.id.rl_appartaments);
        mCbAll = (CheckBox) mRootView.findViewById(R.id.cb_all);
        mCbFive = (CheckBox) mRootView.findViewById(R.id.cb_five_stars);
        mCbFore = (CheckBox) mRootView.findViewById(R.id.cb_fore_stars);
        mCbTwoo = (CheckBox) mRootView.findViewById(R.id.cb_two_stars);
        mCbThree = (CheckBox) mRootView.findViewById(R.id.cb_three_stars);
        mCbVilla = (CheckBox) mRootView.findViewById(R.id.cb_appartaments);
        mTvAccept = (TextView) mRootView.findViewById(R.id.tv_accept);
    }

    private void setListeners() {
        mRlAll.setOnClickListener(this);
        mRlFive.setOnClickListener(this);
        mRlFore.setOnClickListener(this);
        mRlTwo.setOnClickListener(this);
        mRlThree.setOnClickListener(this);
        mRlVilla.setOnClickListener(this);
        mTvAccept.setOnClickListener(this);
        mCbAll.setOnCheckedChangeListener(this);
        mCbFive.setOnCheckedChangeListener(this);
        mCbFore.setOnCheckedChangeListener(this);
        mCbTwoo.setOnCheckedChangeListener(this);
        mCbThree.setOnCheckedChangeListener(this);
        mCbVilla.setOnCheckedChangeListener(this);
    }

    private void getCriteria() {
        // Requires the activity's intent to carry a TourCriteria under TOUR_CRITERIA. Without
        // extras, getExtras returns null and this line throws.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews() {
        // Codes map to boxes: 7 or 8 is five stars, 4 or 9 is four, 3 is three, 2 is two, 5 or 6
        // is apartments. One code of a pair is enough to check its box.
        ArrayList<Integer> cats = mCriteria.getHotelsCategories();
        if (cats.contains(7) || cats.contains(8)) {
            mCbFive.setChecked(true);
        }
        if (cats.contains(4) || cats.contains(9)) {
            mCbFore.setChecked(true);
        }
        if (cats.contains(3)) {
            mCbThree.setChecked(true);
        }
        if (cats.contains(2)) {
            mCbTwoo.setChecked(true);
        }
        if (cats.contains(5) || cats.contains(6)) {
            mCbVilla.setChecked(true);
        }
        // An empty list checks "all", whose listener runs checkAll and puts in a new empty list.
        if (cats.size() == 0) {
            mCbAll.setChecked(true);
        }
    }

    /**
     * Clearing each category box triggers the uncheck helpers, and their removals are then
     * replaced by the new empty list. When this is called from the fallback in onCheckedChanged,
     * the all box is still off, so setChecked(true) enters this method once more through the
     * listener.
     */
    private void checkAll() {
        mCbAll.setChecked(true);
        mCbFive.setChecked(false);
        mCbFore.setChecked(false);
        mCbTwoo.setChecked(false);
        mCbThree.setChecked(false);
        mCbVilla.setChecked(false);
        mCriteria.setHotelsCategories(new ArrayList<Integer>());
    }

    /**
     * Unchecking "all" by hand checks every category, e.g. an empty list becomes [7, 8, 4, 9, 3,
     * 2, 1, 5, 6]. When a checkX helper clears "all" as a side effect, isChecked is true, so only
     * the box is cleared.
     */
    private void uncheckAll() {
        mCbAll.setChecked(false);
        if (!isChecked) {
            checkFive();
            checkFore();
            checkThree();
            checkTwo();
            checkVilla();
        }
    }

    private void checkFive() {
        // The flag is raised before mCbAll is cleared, because that clear calls back into
        // uncheckAll, which must not then check every category. It is lowered again at the end.
        isChecked = true;
        mCbFive.setChecked(true);
        mCbAll.setChecked(false);
        // Testing contains first means repeated checks never add a code twice.
        if (!mCriteria.getHotelsCategories().contains(7)) {
            mCriteria.getHotelsCategories().add(7);
        }
        if (!mCriteria.getHotelsCategories().contains(8)) {
            mCriteria.getHotelsCategories().add(8);
        }
        isChecked = false;
    }

    private void uncheckFive() {
        mCbFive.setChecked(false);
        // Boxing to Integer makes List.remove delete by value. remove(7) with an int would delete
        // the element at index 7 instead.
        mCriteria.getHotelsCategories().remove(new Integer(7));
        mCriteria.getHotelsCategories().remove(new Integer(8));
    }

    private void checkFore() {
        isChecked = true;
        mCbFore.setChecked(true);
        mCbAll.setChecked(false);
        if (!mCriteria.getHotelsCategories().contains(4)) {
            mCriteria.getHotelsCategories().add(4);
        }
        if (!mCriteria.getHotelsCategories().contains(9)) {
            mCriteria.getHotelsCategories().add(9);
        }
        isChecked = false;
    }

    private void uncheckFore() {
        mCbFore.setChecked(false);
        mCriteria.getHotelsCategories().remove(new Integer(4));
        mCriteria.getHotelsCategories().remove(new Integer(9));
    }

    private void checkVilla() {
        isChecked = true;
        mCbVilla.setChecked(true);
        mCbAll.setChecked(false);
        if (!mCriteria.getHotelsCategories().contains(5)) {
            mCriteria.getHotelsCategories().add(5);
        }
        if (!mCriteria.getHotelsCategories().contains(6)) {
            mCriteria.getHotelsCategories().add(6);
        }
        isChecked = false;
    }

    private void uncheckVilla() {
        mCbVilla.setChecked(false);
        mCriteria.getHotelsCategories().remove(new Integer(5));
        mCriteria.getHotelsCategories().remove(new Integer(6));
    }

    private void checkThree() {
        isChecked = true;
        mCbAll.setChecked(false);
        mCbThree.setChecked(true);
        if (!mCriteria.getHotelsCategories().contains(3)) {
            mCriteria.getHotelsCategories().add(3);
        }
        isChecked = false;
    }

    private void uncheckThree() {
        mCbThree.setChecked(false);
        mCriteria.getHotelsCategories().remove(new Integer(3));
    }

    private void checkTwo() {
        isChecked = true;
        mCbAll.setChecked(false);
        mCbTwoo.setChecked(true);
        if (!mCriteria.getHotelsCategories().contains(2)) {
            mCriteria.getHotelsCategories().add(2);
        }
        // The two-star box adds code 1 along with 2, while setViews checks this box from code 2
        // alone.
        if (!mCriteria.getHotelsCategories().contains(1)) {
            mCriteria.getHotelsCategories().add(1);
        }
        isChecked = false;
    }

    private void uncheckTwo() {
        mCbTwoo.setChecked(false);
        mCriteria.getHotelsCategories().remove(new Integer(2));
        mCriteria.getHotelsCategories().remove(new Integer(1));
    }

    private void setFonts() {
        // The medium face goes on the whole view tree first, then the two-star label is set back
        // to regular.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        TextView tvTwo = (TextView) mRootView.findViewById(R.id.tv_two_stars);
        tvTwo.setTypeface(UIManager.ROBOTO_REGULAR);
    }
}
