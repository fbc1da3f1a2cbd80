/*
 * Lets the user toggle highlighted hotel category rows, storing the choice as category codes in a
 * TourCriteria read from the activity's intent. Each row click adds or removes that row's codes in
 * the criteria list, then setViews redraws every row from the list, so the views always follow the
 * list. Clear empties the list, close finishes without a result, and select hands the criteria
 * back to the caller.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterHotelClassFragmentNew extends BaseFilterFragment implements View.OnClickListener {

    private View mRootView;

    private RelativeLayout mRlFiveStars;
    private RelativeLayout mRlForeStars;
    private RelativeLayout mRlThreeStars;
    private RelativeLayout mRlTwoStars;
    private RelativeLayout mRlAppartment;
    private ImageView mIvAppartment;
    private TextView mTvAppartment;
    private TextView mTvClear;
    private ImageView mIvClose;
    private RelativeLayout mRlSelect;

    private TourCriteria mCriteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_filter_class_new, container, false);
        initViews();
        setListeners();
        getCriteria();
        setViews();
        // The medium face is applied to the whole tree first, then the message text is set back to
        // regular.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        TextView tvMessage = (TextView) mRootView.findViewById(R.id.tv_message);
        tvMessage.setTypeface(UIManager.ROBOTO_REGULAR);

        // Logs the same HotelCategory screen name as the checkbox variant.
        Tracker mTracker = ((ZalrorioApplication)getActivity().getApplication()).getTracker();
        mTracker.setScreenName("HotelCategory");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // The toggles below edit this list and then redraw through setViews.
        ArrayList<Integer> cats = mCriteria.getHotelsCategories();
        switch (v.getId()) {
            case R.id.tv_clear:
                // Clear puts in a new empty list, so every row redraws as unselected. Nothing is
                // returned until select is tapped.
                mCriteria.setHotelsCategories(new ArrayList<Integer>());
                setViews();
                break;
            case R.id.iv_close:
                // Close finishes the activity without setting a result.
                getActivity().finish();
                break;
            case R.id.rl_select:
                setResult();
                break;
            case R.id.rl_five_stars:
                // A pair toggles as one: if either code is present, both are removed, otherwise
                // both are added. E.g. [3, 7] becomes [3], and [3] becomes [3, 7, 8]. Boxed
                // Integers make remove delete by value, not by index.
                if (cats.contains(new Integer(7)) || cats.contains(new Integer(8))) {
                    cats.remove(new Integer(7));
                    cats.remove(new Integer(8));
                } else {
                    cats.add(7);
                    cats.add(8);
                }
                setViews();
                break;
            case R.id.rl_fore_stars:
                if (cats.contains(new Integer(9)) || cats.contains(new Integer(4))) {
                    cats.remove(new Integer(4));
                    cats.remove(new Integer(9));
                } else {
                    cats.add(4);
                    cats.add(9);
                }
                setViews();
                break;
            case R.id.rl_three_stars:
                if (cats.contains(new Integer(3))) {
                    cats.remove(new Integer(3));
                } else {
                    cats.add(3);
                }
                setViews();
                break;
            case R.id.rl_two_stars:
                // Only code 2 decides the two-star state. Code 1 is removed and added together
                // with it.
                if (cats.contains(new Integer(2))) {
                    cats.remove(new Integer(2));
                    cats.remove(new Integer(1));
                } else {
                    cats.add(1);
                    cats.add(2);
                }
                setViews();
                break;
            case R.id.rl_appartaments:
                if (cats.contains(new Integer(5)) || cats.contains(new Integer(6))) {
                    cats.remove(new Integer(5));
                    cats.remove(new Integer(6));
                } else {
                    cats.add(5);
                    cats.add(6);
                }
                setViews();
                break;
        }
    }

    @Override
    public void setResult() {
        Intent data = new Intent();
        data.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews() {
        mRlFiveStars = (RelativeLayout) mRootView.findViewById(R.id.rl_five_stars);
        mRlForeStars = (RelativeLayout) mRootView.findViewById(R.id.rl_fore_stars);
        mRlThreeStars = (RelativeLayout) mRootView.findViewById(R.id.rl_three_stars);
        mRlTwoStars = (RelativeLayout) mRootView.findViewById(R.id.rl_two_stars);
        mRlAppartment = (RelativeLayout) mRootView.findViewById(R.id.rl_appartaments);
        mTvAppartment = (TextView) mRootView.findViewById(R.id.tv_appartaments);
        mTvClear = (TextView) mRootView.findViewById(R.id.tv_clear);
        mIvClose = (ImageView) mRootView.findViewById(R.id.iv_close);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mIvAppartment = (ImageView) mRootView.findViewById(R.id.iv_appartments);
    }

    private void setListeners() {
        mTvClear.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mRlSelect.setOnClickListener(this);
        mRlFiveStars.setOnClickListener(this);
        mRlForeStars.setOnClickListener(this);
        mRlThreeStars.setOnClickListener(this);
        mRlTwoStars.setOnClickListener(this);
        mRlAppartment.setOnClickListener(this);
    }

    private void getCriteria() {
        // Requires the activity's intent to carry a TourCriteria under TOUR_CRITERIA. Without
        // extras, getExtras returns null and this line throws.
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    // Recursively marks the row's texts as activated and switches star icons to the selected look
    private void setView(ViewGroup vg, boolean check) {
        // Nested groups are walked so labels and icons deep inside a row all change. Every
        // ImageView reached gets a star drawable, which is why setViews draws the apartment row
        // separately.
        if (check) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setView((ViewGroup) child, check);
                } else {
                    if (child instanceof TextView) {
                        ((TextView) child).setActivated(true);
                    }
                    if (child instanceof ImageView) {
                        ((ImageView) child).setImageResource(R.drawable.star_white);
                    }
                }
            }
        } else {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setView((ViewGroup) child, check);
                } else {
                    if (child instanceof TextView) {
                        ((TextView) child).setActivated(false);
                    }
                    if (child instanceof ImageView) {
                        ((ImageView) child).setImageResource(R.drawable.star_orange);
                    }
                }
            }
        }
    }

    /**
     * The five-star row lights on 7 or 8, four stars on 9, three on 3, and two on 2. The apartment
     * row lights on 5 or 6 and uses its own icons.
     */
    private void setViews() {
        ArrayList<Integer> cats = mCriteria.getHotelsCategories();
        setView(mRlFiveStars, cats.contains(new Integer(7)) || cats.contains(new Integer(8)));
        setView(mRlForeStars, cats.contains(new Integer(9)));
        setView(mRlThreeStars, cats.contains(new Integer(3)));
        setView(mRlTwoStars, cats.contains(new Integer(2)));
        if (cats.contains(new Integer(5)) || cats.contains(new Integer(6))) {
            mIvAppartment.setImageResource(R.drawable.appartments_white);
            mTvAppartment.setActivated(true);
        } else {
            mIvAppartment.setImageResource(R.drawable.appartments);
            mTvAppartment.setActivated(false);
        }
    }
}
