/*
 * Lets the user choose only the nights range of a tour search and returns the updated TourCriteria
 * to SelectNightsActivity. onCreateView loads the criteria from the intent and sets up a 1–29
 * range seek bar themed from CURRENT_FRAGMENT. It disables the host's clear action when the night
 * range already equals the day count between check-in and return dates. Moving the seek bar writes
 * the range into the criteria and re-enables clear. setResult returns the chosen range, while
 * clearCriteria resets both bounds to that day count; both finish the activity with RESULT_OK.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.search.activities.SelectNightsActivity;

public class SelectNightsFragment extends Fragment {


    private View mRootView;
    private RangeSeekBar mSbNights;
    private TourCriteria mCriteria;
    private RelativeLayout mRlSelect;
    private TextView mTvSelect;
    private TextView mTvDescription;
    private ImageView mIvArrow;
    private Date mCurrentDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_select_nights, container, false);
        initViews();
        getData();
        initData();
        setListeners();
        // For example, check-in on the 10th and return on the 17th give the day count from
        // UIManager. A 7–7 nights range equal to that count disables clear. The host must be a
        // SelectNightsActivity or the cast throws.
        int diffInDays = UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getDateBack());
        if (diffInDays == mCriteria.getNightRangeFrom() && diffInDays == mCriteria.getNightRangeTo())
            ((SelectNightsActivity)getActivity()).disableClear();
        return mRootView;
    }

    private void initViews() {

        mSbNights = (RangeSeekBar) mRootView.findViewById(R.id.sb_nights);
        mTvDescription = (TextView) mRootView.findViewById(R.id.tv_description);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvSelect = (TextView) mRootView.findViewById(R.id.tv_select);
        mIvArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        // There is no else branch: for value 1, the layout's own colours stay in place.
        if (getActivity().getIntent().getExtras().getInt("CURRENT_FRAGMENT") != 1) {
            mRootView.setBackgroundResource(R.color.zalrorio_orange);
            mTvSelect.setTextColor(getResources().getColor(R.color.zalrorio_orange));
            mIvArrow.setImageResource(R.drawable.line_orange);
        }

    }

    private void initData() {

        mSbNights.setDateScreen();
        mSbNights.setTexts(getString(R.string.tours), getString(R.string.nights_r) + "ей");
        Bitmap b;
        mSbNights.setTextColor(0xFFFFFFFF);
        mSbNights.setLineColor(Color.argb(128, 255, 255, 255));
        mSbNights.DEFAULT_COLOR = 0xFFFFFFFF;
        mSbNights.setRangeValues(1, 29);
        // A stored maximum above the bar's top is lowered on the criteria itself, for example 35
        // becomes 29, so the criteria and the bar agree. The minimum is not clamped.
        if (mCriteria.getNightRangeTo() > 29) mCriteria.setNightRangeTo(29);
        mSbNights.setSelectedMaxValue(mCriteria.getNightRangeTo());
        mSbNights.setSelectedMinValue(mCriteria.getNightRangeFrom());
        // The themes cross over: the orange screen uses the blue thumb, and the blue screen uses
        // the orange one.
        if (getActivity().getIntent().getExtras().getInt("CURRENT_FRAGMENT") != 1) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.selector_gibkie_blue);
        } else {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.selector_gibkie_orange);
        }

        mSbNights.setThumbImage(b);
        // The bold face is applied to the whole view tree first, so the two medium overrides must
        // follow it.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_BOLD);
        mTvSelect.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvDescription.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    private void getData() {
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }


    private void setListeners() {
        mSbNights.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                mCriteria.setNightRangeFrom((int) minValue);
                mCriteria.setNightRangeTo((int) maxValue);
                ((SelectNightsActivity)getActivity()).enableClear();
            }
        });
        mRlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });
    }

    public void setResult() {
        // The bar is read again so an untouched initial range is also returned.
        mCriteria.setNightRangeFrom((int) mSbNights.getSelectedMinValue());
        mCriteria.setNightRangeTo((int) mSbNights.getSelectedMaxValue());

        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_down_out);
    }

    public void clearCriteria() {
        // Resets both bounds to the day count between check-in and return. For example, the 10th
        // to the 17th gives a 7–7 range, which is returned at once without an exit transition.
        mCriteria.setNightRangeFrom(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getDateBack()));
        mCriteria.setNightRangeTo(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getDateBack()));
        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Shifts the given Date in place by count days and returns that same object, so every holder
     * of the Date sees the change. For example, 30 January with count 3 becomes 2 February.
     */
    private Date plusDay(Date date, int count) {
        SimpleDateFormat mDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        c.add(Calendar.DATE, count);
        date.setTime(c.getTimeInMillis());
        return date;
    }
}
