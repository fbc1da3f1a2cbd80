/*
 * Lets the user pick a check-in date and a nights range for a tour search, then hands the updated
 * TourCriteria back to the calling activity. onCreateView inflates the layout and themes it from
 * the CURRENT_FRAGMENT intent extra. It then reads the criteria parcelable, preselects a calendar
 * day from the criteria's current check-in range, and wires the listeners. The calendar and seek
 * bar listeners keep mCurrentDate and the criteria's night range current. setResult is run from
 * the select row or by outside callers; it turns the chosen day into a single date or a window
 * spread by the city's days range, then finishes the activity with RESULT_OK.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateChangedListener;
import com.yahoo.mobile.client.android.util.rangeseekbar.RangeSeekBar;

import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.widgets.RangeSeekBarNights;

public class SelectDateFragment extends Fragment {


    private View mRootView;
    private MaterialCalendarView mCalendar;
    private RangeSeekBarNights mSbNights;
    private TourCriteria mCriteria;
    private RelativeLayout mRlSelect;
    private TextView mTvSelect;
    private ImageView mIvArrow;
    /**
     * The day that setResult turns into the check-in range. It is set by initData from the
     * criteria and by the calendar listener; when it is still null, setResult falls back to the
     * calendar's selected day.
     */
    private Date mCurrentDate;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_select_date, container, false);
        // initViews must run first because initData and setListeners use the view fields, and
        // getData must precede initData, which reads mCriteria.
        initViews();
        getData();
        initData();
        setListeners();
        mTvSelect.setTypeface(UIManager.ROBOTO_REGULAR);
        return mRootView;
    }

    private void initViews() {
        mCalendar = (MaterialCalendarView) mRootView.findViewById(R.id.calendarView);
        mSbNights = (RangeSeekBarNights) mRootView.findViewById(R.id.sb_nights);
        mRlSelect = (RelativeLayout) mRootView.findViewById(R.id.rl_select);
        mTvSelect = (TextView) mRootView.findViewById(R.id.tv_select);
        mIvArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        // Any CURRENT_FRAGMENT value other than 1 selects the orange theme. getExtras() returns
        // null when the intent carries no extras, so this fragment needs an activity started with
        // extras.
        if (getActivity().getIntent().getExtras().getInt("CURRENT_FRAGMENT") != 1) {
            mRootView.setBackgroundResource(R.color.zalrorio_orange);
            mTvSelect.setTextColor(getResources().getColor(R.color.zalrorio_orange));
            mIvArrow.setImageResource(R.drawable.line_orange);
        } else mRootView.setBackgroundResource(R.color.zalrorio_blue);

    }

    private void initData() {
        mCalendar.setBlueColor(getActivity());
        // The calendar's days range is 5 only when the city's range is exactly 5, and 3 for every
        // other value.
        mCalendar.setDaysRange(mCriteria.getCity().getDaysRange() == 5 ? 5 : 3);
        // The same value is applied again one second later through a Handler bound to the looper
        // of the thread running onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCalendar.setDaysRange(mCriteria.getCity().getDaysRange() != 5 ? 3 : 5);
            }
        }, 1000);
        // Preselects a day from the length of the existing range. For example, a range from the
        // 10th to the 15th (5 days) selects the 13th (from + 3), a 12-day range selects from + 5,
        // and under 3 days selects from itself. A range of exactly 8 days matches none of the
        // three branches, so no day is preselected here.
        if (UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) >=3 && UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) < 8) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            calendar.add(Calendar.DATE, 3);
            mCalendar.setSelectedDate(calendar);
            Date date = new Date();
            date.setTime(calendar.getTimeInMillis());
            mCurrentDate = date;
        }
        if (UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) > 8) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            calendar.add(Calendar.DATE, 5);
            mCalendar.setSelectedDate(calendar);
            Date date = new Date();
            date.setTime(calendar.getTimeInMillis());
            mCurrentDate = date;
        }
        if(UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo()) < 3) {
            mCalendar.setSelectedDate(mCriteria.getCheckinDateRangeFrom());
            mCurrentDate = mCriteria.getCheckinDateRangeFrom();
        }

        mSbNights.setDateScreen();
        mSbNights.setTexts(getString(R.string.tours), getString(R.string.nights_r) + "ей");
        mSbNights.setTextColor(0xFFFFFFFF);
        mSbNights.setLineColor(0x4D1D1D26);
        mSbNights.DEFAULT_COLOR = 0xFFFFFFFF;
        // The seek bar spans 1 to 29 nights, and the criteria's night values are passed in without
        // clamping.
        mSbNights.setRangeValues(1, 29);
        mSbNights.setSelectedMaxValue(mCriteria.getNightRangeTo());
        mSbNights.setSelectedMinValue(mCriteria.getNightRangeFrom());

        Bitmap b;
        // Both themes use the same handle bitmap; the seek bar highlight and calendar colours are
        // swapped, so the orange theme gets a blue highlight.
        if (getActivity().getIntent().getExtras().getInt("CURRENT_FRAGMENT") != 1) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.handle_new);
            mSbNights.selectedColor = getResources().getColor(R.color.zalrorio_blue);
            mCalendar.setTextColor(getResources().getColor(R.color.zalrorio_orange));
            mCalendar.setOrangeColor(getActivity());
        } else {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.handle_new);
            mSbNights.selectedColor = getResources().getColor(R.color.zalrorio_orange);
            mCalendar.setTextColor(getResources().getColor(R.color.zalrorio_blue));
            mCalendar.setBlueColor(getActivity());
        }

        mSbNights.setThumbImage(b);

        int diffInDays = UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), mCriteria.getCheckinDateRangeTo());
        // Three-day mode turns on only for ranges longer than 3 days: 4 days gives true, 3 gives
        // false.
        if (diffInDays > 3) {
            mCalendar.setThreeDays(true);
        } else mCalendar.setThreeDays(false);

        // The earliest selectable day is tomorrow at the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        Date date = new Date();
        date.setTime(calendar.getTimeInMillis());
        mCalendar.setMinimumDate(date);

        // The calendar is already one day ahead, so the maximum is 366 days from now. The Calendar
        // itself is passed as the maximum.
        calendar.add(Calendar.DATE, 365);
        date.setTime(calendar.getTimeInMillis());
        mCalendar.setMaximumDate(calendar);
        mCalendar.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        mCalendar.title.setTypeface(UIManager.ROBOTO_LIGHT);
    }

    private void getData() {
        // The criteria is null if the TOUR_CRITERIA extra is absent, and initData would then throw
        // on its first use.
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
    }

    /**
     * Can be called by the host before onCreateView has assigned the calendar; such calls are
     * ignored.
     */
    public void selectThreeDays(boolean select) {
        if (mCalendar != null)
            mCalendar.setThreeDays(select);
    }

    private void setListeners() {
        mSbNights.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                // The boxed values are cast straight to int, which holds for the Integer values
                // given by setRangeValues(1, 29).
                mCriteria.setNightRangeFrom((int) minValue);
                mCriteria.setNightRangeTo((int) maxValue);
            }
        });
        mCalendar.setOnDateChangedListener(new OnDateChangedListener() {
            @Override
            public void onDateChanged(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date) {
                // Records the tapped day as the date setResult will use.
                mCurrentDate = date.getDate();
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
        // Covers a preselected day that never reached mCurrentDate, such as the 8-day case in
        // initData.
        if(mCurrentDate == null && mCalendar != null && mCalendar.getSelectedDate() != null ) {
            mCurrentDate = mCalendar.getSelectedDate().getDate();
        }

        if (mCurrentDate == null || mCalendar == null || mCalendar.getSelectedDate() == null) {
            // The activity finishes without an explicit result, so the caller receives the default
            // RESULT_CANCELED.
            getActivity().finish();
            return;
        }

        if (mCalendar.isThreeDays()) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();

            if (mCurrentDate != null && calendar != null) {
                // Spread the check-in range by the city's days range around the selected date
                calendar.setTimeInMillis(mCurrentDate.getTime());
                calendar.add(Calendar.DATE, -mCriteria.getCity().getDaysRange());
                date.setTime(calendar.getTimeInMillis());
                mCriteria.setCheckinDateRangeFrom(date);

                // Worked example: a selected 20th with a days range of 3 gives from = 17th, and
                // adding 3 * 2 = 6 gives to = 23rd.
                calendar.add(Calendar.DATE, mCriteria.getCity().getDaysRange() * 2);

                Date date1 = new Date();
                date1.setTime(calendar.getTimeInMillis());
                mCriteria.setCheckinDateRangeTo(date1);

                // The range can't start earlier than tomorrow
                Date date2 = new Date();
                calendar.setTimeInMillis(date2.getTime());
                calendar.add(Calendar.DATE, 1);
                // If the 17th is earlier than this moment plus one day, from moves up to tomorrow;
                // the end of the range is not changed.
                if (date.getTime() < calendar.getTimeInMillis()) {
                    date.setTime(calendar.getTimeInMillis());
                }
                // Set again so the clamped value reaches the criteria even if the earlier setter
                // kept a copy of the Date.
                mCriteria.setCheckinDateRangeFrom(date);

            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
                Toast.makeText(getActivity(), "Произла ошибка. Повторите выбор даты", Toast.LENGTH_SHORT).show();
                getActivity().finish();
                return;
            }
        } else {
            // Outside three-day mode, both bounds get the same Date instance, giving a one-day
            // range.
            mCriteria.setCheckinDateRangeFrom(mCurrentDate);
            mCriteria.setCheckinDateRangeTo(mCurrentDate);
        }

        mCriteria.setIsCheckInDateFlexible(false);
        // The seek bar is read again so that untouched initial values are also stored.
        mCriteria.setNightRangeFrom((int) mSbNights.getSelectedMinValue());
        mCriteria.setNightRangeTo((int) mSbNights.getSelectedMaxValue());
        Intent intent = new Intent();
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        getActivity().finish();
    }
}
