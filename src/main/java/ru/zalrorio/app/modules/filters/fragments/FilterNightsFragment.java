/*
 * Lets the user pick a range of tour nights on a two-thumb seek bar and writes it into the
 * TourCriteria passed in by the host activity. The bar is bounded to 1..29 and starts at the
 * criteria's saved range when both ends are positive. Each change the bar reports is copied into
 * the criteria by its listener. The accept button returns the criteria with RESULT_OK and closes
 * the activity.
 */
package ru.zalrorio.app.modules.filters.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;

public class FilterNightsFragment extends BaseFilterFragment implements View.OnClickListener
{
    // Constants
    private final int MIN_NIGHTS = 1;
    private final int MAX_NIGHTS = 29;

    // UI
    private View mRootView;

    private TextView mTvAccept;

    private RangeSeekBar mSbNights;

    // Data
    private TourCriteria mCriteria;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        mRootView = inflater.inflate(R.layout.fragment_filter_nights_range, container, false);

        initViews();
        setListeners();
        // getCriteria must run before setViews, which reads the saved range from mCriteria.
        getCriteria();
        setViews();

        return mRootView;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Accept is the only click handled; the bar reports through its own listener.
            case R.id.tv_accept: setResult(); break;
        }
    }

    @Override
    public void setResult()
    {
        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }

    private void initViews()
    {
        mTvAccept = (TextView) mRootView.findViewById(R.id.tv_accept);

        mSbNights = (RangeSeekBar) mRootView.findViewById(R.id.sb_nights);
    }

    private void setListeners()
    {
        mTvAccept.setOnClickListener(this);

        mSbNights.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener()
        {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue)
            {
                // The values arrive as Object, and the casts hold because the bar was given int
                // bounds, so it works with Integer values. The criteria change only here, so if
                // the thumbs never move, the criteria keep the range that was passed in.
                mCriteria.setNightRangeFrom((Integer) minValue);
                mCriteria.setNightRangeTo((Integer) maxValue);
            }
        });
    }

    private void getCriteria()
    {
        mCriteria = (TourCriteria) getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    private void setViews()
    {
        mSbNights.setRangeValues(MIN_NIGHTS, MAX_NIGHTS);

        // Bounds are set first and the saved ends are applied inside them. A zero or negative end
        // means no saved range, and the bar keeps its own selection. Example: from 7 and to 14
        // place the thumbs at 7..14, while from 0 leaves them untouched.
        if (mCriteria.getNightRangeFrom() > 0 && mCriteria.getNightRangeTo() > 0)
        {
            mSbNights.setSelectedMaxValue(mCriteria.getNightRangeTo());
            mSbNights.setSelectedMinValue(mCriteria.getNightRangeFrom());
        }

        mSbNights.DEFAULT_COLOR = getResources().getColor(R.color.zalrorio_orange);

        // Labels for the bar; a fixed suffix is appended to the nights string.
        mSbNights.setTexts(getString(R.string.tours), getString(R.string.nights_r)+"ей");

        // The decoded orange bitmap replaces the bar's default thumb image.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_progress_orange);
        mSbNights.setThumbImage(thumb);

        ((TextView) mRootView.findViewById(R.id.tv_title)).setTypeface(UIManager.ROBOTO_REGULAR);
    }
}
