/*
 * Shows a scrolling calendar for choosing a return date and hands the chosen day back to the
 * calling activity. The departure and any existing return date come from the launching intent.
 * They set the selectable day range and which dates are marked, and colors follow the host
 * activity's tours mode. A tap returns the day in epoch milliseconds under DATE after a short
 * delay.
 */
package ru.zalrorio.app.modules.search.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.calendar_lib.ListCalendarView;
import ru.zalrorio.app.calendar_lib.OnCalendarDaySelectetListener;
import ru.zalrorio.app.modules.search.activities.SelectDateBActivity;

public class SelectDateBFragment extends Fragment implements OnCalendarDaySelectetListener {
    private ListCalendarView mCalendar;
    private View mRootView;
    private Date mDateFrom;
    private Date mDateTo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_select_date_b, container, false);
        mCalendar = (ListCalendarView) mRootView.findViewById(R.id.calendar);
        mRootView.setBackgroundColor(getResources().getColor(((SelectDateBActivity) getActivity()).mCurrentToursFragment == 1 ?
                R.color.zalrorio_blue : R.color.zalrorio_orange));
        // A missing extra reads as 0. A departure of 0 becomes the epoch date, and a return of 0
        // means no return date was chosen yet.
        long dateFrom = getActivity().getIntent().getLongExtra("DATE_FROM", 0);
        long dateTo = getActivity().getIntent().getLongExtra("DATE_BACK", 0);
        mDateFrom = new Date();
        mDateFrom.setTime(dateFrom);
        if (dateTo != 0) {
            mDateTo = new Date();
            mDateTo.setTime(dateTo);
        }
        // plusDay changes the Date it receives, so each call is given a fresh new Date().
        Date finalDate = plusDay(new Date(), 365);
        // Without a return date, days from two days after today to one year ahead are selectable.
        // With a return date, the range starts at departure and ends a fixed millisecond offset
        // later, reusing the finalDate object.
        if (mDateTo == null) {
            mCalendar.setDaysRange(plusDay(new Date(), 2), finalDate);
        } else {
            finalDate.setTime(mDateFrom.getTime() + 2505600000l);
            mCalendar.setDaysRange(mDateFrom, finalDate);
        }
        mCalendar.setActivity(getActivity());
        mCalendar.setDividerHeight(0);
        mCalendar.setDivider(new ColorDrawable(0x0FFFFFFF));
        if (mDateTo != null) {
            mCalendar.setDates(mDateFrom, mDateTo);
        } else {
            // Without a return date, today is passed as the second date.
            mCalendar.setDates(mDateFrom, new Date());
        }
        mCalendar.mCheckedDayDrawable = getResources().getDrawable(R.drawable.circle_trans);
        mCalendar.mSelectedDayDrawable = getResources().getDrawable(R.drawable.circle_white);
        mCalendar.mBackgroundColor = getResources().getColor(((SelectDateBActivity) getActivity())
                .mCurrentToursFragment == 1 ? R.color.zalrorio_blue : R.color.zalrorio_orange);
        mCalendar.setListener(this);
        // Tells the calendar whether an existing return date is present.
        mCalendar.setLastDate(mDateTo == null ? false : true);
        // Months are generated last so that they use the range, dates, drawables, color and
        // listener set above.
        mCalendar.generateMonths();
        return mRootView;
    }

    /**
     * Calendar.add rolls over months and years, so 30 December plus 2 days gives 1 January. The
     * result is written back into the passed Date, which is also returned.
     */
    private Date plusDay(Date date, int daysCount) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());
        c.add(Calendar.DATE, daysCount);
        date.setTime(c.getTimeInMillis());
        return date;
    }

    @Override
    public void onDaySelected(Date date) {
        // Further taps are blocked so that no second result is queued during the 250 ms before the
        // activity finishes.
        mCalendar.isClicable = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("DATE", date.getTime());
                getActivity().setResult(getActivity().RESULT_OK, intent);
                getActivity().finish();
            }
        }, 250);
    }
}
