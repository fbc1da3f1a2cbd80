/*
 * Replaces the stock layout and page adapter of a MaterialCalendarView. createAdapter installs
 * GenlidMonthPagerAdapter, whose pages are GenlidMonthView instances. setupChildren builds a
 * centred root with a top bar above the month pager; the top bar holds a previous button, the
 * title and a next button, and the buttons move the pager one page back or forward. A timer resets
 * the title size and typeface on the UI thread every 500 ms. updateUi hands the current month to
 * titleChanger with the same size and face.
 */
package ru.zalrorio.app.modules.genlid.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DirectionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Timer;
import java.util.TimerTask;

import ru.zalrorio.app.R;
import ru.zalrorio.app.managers.UIManager;

public class GenlidCalendarView extends MaterialCalendarView {

    private DirectionButton buttonPast;
    private DirectionButton buttonFuture;
    private LinearLayout topbar;

    /**
     * Only this constructor calls UIManager.loadFonts, and it does so after the superclass
     * constructor has returned.
     */
    public GenlidCalendarView(Context context) {
        super(context);

        UIManager.loadFonts(context);
    }

    public GenlidCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createAdapter() {
        adapter = new GenlidMonthPagerAdapter(this, isThreeDays, daysRange);
    }

    @Override
    protected void setupChildren() {
        Resources res = getResources();
        DisplayMetrics dense = res.getDisplayMetrics();

        buttonPast = new DirectionButton(getContext());
        buttonFuture = new DirectionButton(getContext());

        // instantiateItem reads months.get(position), so each page index is one month. Subtracting
        // one shows the previous month with a smooth scroll.
        buttonPast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        buttonFuture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setClipChildren(false);
        root.setClipToPadding(false);

        // All sizes come from one 44 dp step. At a density of 2.0 the step is 88 px, so the root
        // is 7 steps wide (616 px) and 8 high (704 px) whatever the parent's size, and it is
        // centred inside the parent.
        int step = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, dense);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(step*7, step*8);
        layoutParams.gravity = Gravity.CENTER;
        addView(root, layoutParams);

        topbar = new LinearLayout(getContext());
        topbar.setOrientation(LinearLayout.HORIZONTAL);
        topbar.setClipChildren(false);
        topbar.setClipToPadding(false);
        // Height 0 with weight 1 gives the top bar one of the root's eight weight units (88 px in
        // the example above). The pager takes the other seven.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1);
        root.addView(topbar, params);

        buttonPast.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        buttonPast.setImageResource(R.drawable.left);
        topbar.addView(buttonPast, new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1));

        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTypeface(UIManager.ROBOTO_LIGHT);

        // The TimerTask runs on the Timer's own thread. Posting through the Handler created here
        // moves the title changes to the thread that ran setupChildren, because view properties
        // must be changed on the UI thread. The first run comes after 500 ms, then one every 500
        // ms.
        Timer myTimer = new Timer();

        final Handler handler = new Handler();

        // Periodically re-apply the title font and size on the UI thread
        myTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                        title.setTypeface(UIManager.ROBOTO_REGULAR);
                    }
                });
            }
        }, 500, 500);

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Weights 1:4:1 split the top bar's width. With a 616 px root each button gets about 103
        // px and the title about 411 px.
        topbar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 4));

        buttonFuture.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        buttonFuture.setImageResource(R.drawable.right);
        topbar.addView(buttonFuture, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        pager.setId(R.id.mcv_pager);
        pager.setOffscreenPageLimit(1);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7));

    }

    @Override
    protected void updateUi() {
        titleChanger.change(currentMonth, 24, UIManager.ROBOTO_REGULAR);
    }

    /**
     * Builds each pager page as a GenlidMonthView configured from the adapter's shared settings.
     */
    public static class GenlidMonthPagerAdapter extends MonthPagerAdapter {

        public GenlidMonthPagerAdapter(MaterialCalendarView view, boolean threeDays, int daysRang) {
            super(view, threeDays, daysRang);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CalendarDay month = months.get(position);

            GenlidMonthView monthView = new GenlidMonthView(container.getContext(), month, firstDayOfTheWeek);
            monthView.setWeekDayFormatter(weekDayFormatter);
            monthView.setDayFormatter(dayFormatter);
            monthView.setCallbacks(callbacks);

            // Optional settings are applied only when they have been set, so the month view keeps
            // its own defaults otherwise.
            if (color != null) {
                monthView.setSelectionColor(color);
            }

            if (dateTextAppearance != null) {
                monthView.setDateTextAppearance(dateTextAppearance);
            }
            if (weekDayTextAppearance != null) {
                monthView.setWeekDayTextAppearance(weekDayTextAppearance);
            }
            if (showOtherDates != null) {
                monthView.setShowOtherDates(showOtherDates);
            }

            monthView.setThreeDays(isThreeDays);
            monthView.setMinimumDate(minDate);
            monthView.setMaximumDate(maxDate);
            monthView.setSelectedDate(selectedDate);

            // The page joins the container and currentViews before decorators are applied, and it
            // is returned as the key for this position.
            container.addView(monthView);
            currentViews.add(monthView);

            monthView.setDayViewDecorators(decoratorResults);

            return monthView;
        }
    }
}
