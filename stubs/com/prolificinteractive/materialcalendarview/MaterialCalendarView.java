/*
 * Stand-in for the forked material-calendarview (com.prolificinteractive.materialcalendarview). The published 1.4.3
 * is served, but the app's fork differs from it at every point the app touches: the app subclasses the view
 * (createAdapter, setupChildren, updateUi over the fields pager, root, title, titleChanger, currentMonth, isThreeDays,
 * daysRange), its nested MonthPagerAdapter, MonthView (createDays, createWeekDay, updateUi over the selection) and
 * DayView (setEnabled(), generateBackground), which 1.4.3 keeps package-private or lacks, and calls members only the
 * fork has (setThreeDays, setDaysRange, setBlueColor/setOrangeColor/setBlackColor, setTextColor,
 * setOnDateChangedListener). So the fork is replaced wholly, with the served artifact left out of the build.
 * MaterialCalendarView: a month header with previous/next buttons over a pager of months between the minimum and
 * maximum dates. A tap on an allowed day selects it and tells the OnDateChangedListener. In three-day mode the
 * selection spreads daysRange days to either side of the selected day. The colour setters suit the screen it sits on.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends FrameLayout {
    static final int DEFAULT_SELECTION_COLOR = 0xFF059BCE;
    static final int DEFAULT_DAYS_RANGE = 3;
    private static final int DARK_TEXT = 0xFF1F2426;
    private static final int TITLE_SIZE_SP = 18;

    /** Marks days: a day that shouldDecorate matches is disabled. */
    public interface DayViewDecorator {
        boolean shouldDecorate(CalendarDay day);
    }

    public TextView title;
    protected ViewPager pager;
    protected LinearLayout root;
    protected MonthPagerAdapter adapter;
    protected TitleChanger titleChanger;
    protected CalendarDay currentMonth;
    protected boolean isThreeDays;
    protected int daysRange = DEFAULT_DAYS_RANGE;

    private CalendarDay minDate;
    private CalendarDay maxDate;
    private CalendarDay selectedDate;
    private OnDateChangedListener listener;
    private int textColor = DARK_TEXT;
    private int selectedTextColor = Color.WHITE;
    private int selectionColor = DEFAULT_SELECTION_COLOR;
    private DirectionButton buttonPast;
    private DirectionButton buttonFuture;
    private final MonthView.Callbacks callbacks = this::onDayTapped;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        pager = new ViewPager(context);
        titleChanger = new TitleChanger(title);
        currentMonth = CalendarDay.from(Calendar.getInstance());
        setupChildren();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentMonth = adapter.months.get(position);
                updateUi();
            }
        });
        installAdapter();
    }

    /** Makes the month pager adapter; subclasses make their own kind. */
    protected void createAdapter() {
        adapter = new MonthPagerAdapter(this, isThreeDays, daysRange);
    }

    /** Builds the header (previous, title, next) over the pager, in root. */
    protected void setupChildren() {
        int step = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, step * 8));

        LinearLayout topbar = new LinearLayout(getContext());
        topbar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(topbar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        buttonPast = new DirectionButton(getContext());
        buttonPast.setImageDrawable(new Chevron(true));
        buttonPast.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() - 1, true));
        topbar.addView(buttonPast, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        title.setGravity(Gravity.CENTER);
        topbar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 5));

        buttonFuture = new DirectionButton(getContext());
        buttonFuture.setImageDrawable(new Chevron(false));
        buttonFuture.setOnClickListener(v -> pager.setCurrentItem(pager.getCurrentItem() + 1, true));
        topbar.addView(buttonFuture, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        root.addView(pager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 7));
    }

    /** Shows the current month in the header. */
    protected void updateUi() {
        titleChanger.change(currentMonth, TITLE_SIZE_SP, title.getTypeface());
        if (buttonPast != null) buttonPast.setEnabled(pager.getCurrentItem() > 0);
        if (buttonFuture != null) buttonFuture.setEnabled(pager.getCurrentItem() < adapter.getCount() - 1);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Calendar calendar) {
        select(calendar == null ? null : CalendarDay.from(calendar));
    }

    public void setSelectedDate(Date date) {
        select(date == null ? null : CalendarDay.from(date));
    }

    public void setMinimumDate(Date date) {
        minDate = date == null ? null : CalendarDay.from(date);
        installAdapter();
    }

    public void setMaximumDate(Calendar calendar) {
        maxDate = calendar == null ? null : CalendarDay.from(calendar);
        installAdapter();
    }

    public boolean isThreeDays() {
        return isThreeDays;
    }

    public void setThreeDays(boolean threeDays) {
        isThreeDays = threeDays;
        refresh();
    }

    /** How many days the three-day selection spreads to either side of the selected day. */
    public void setDaysRange(int range) {
        daysRange = range;
        refresh();
    }

    /** The selected day's number, on its circle. */
    public void setTextColor(int color) {
        selectedTextColor = color;
        refresh();
    }

    /** For a blue screen: white text and arrows, a white selection circle. */
    public void setBlueColor(Context context) {
        applyScreenColors(Color.WHITE, Color.WHITE);
    }

    /** For an orange screen: white text and arrows, a white selection circle. */
    public void setOrangeColor(Context context) {
        applyScreenColors(Color.WHITE, Color.WHITE);
    }

    /** For a light screen: dark text and arrows, a blue selection circle. */
    public void setBlackColor(Context context) {
        applyScreenColors(DARK_TEXT, DEFAULT_SELECTION_COLOR);
    }

    private void applyScreenColors(int text, int selection) {
        textColor = text;
        selectionColor = selection;
        title.setTextColor(text);
        if (buttonPast != null) buttonPast.setColorFilter(text);
        if (buttonFuture != null) buttonFuture.setColorFilter(text);
        refresh();
    }

    private void onDayTapped(CalendarDay date) {
        select(date);
        if (listener != null) listener.onDateChanged(this, date);
    }

    private void select(CalendarDay date) {
        selectedDate = date;
        refresh();
        int index = adapter.indexOfMonth(date);
        if (index >= 0 && index != pager.getCurrentItem()) pager.setCurrentItem(index, false);
    }

    /** A new adapter over the months between the minimum and maximum dates, showing the selected or current month. */
    private void installAdapter() {
        createAdapter();
        pager.setAdapter(adapter);
        int index = adapter.indexOfMonth(selectedDate);
        if (index < 0) index = adapter.indexOfMonth(CalendarDay.from(Calendar.getInstance()));
        if (index < 0) index = 0;
        pager.setCurrentItem(index, false);
        currentMonth = adapter.months.get(index);
        updateUi();
    }

    /** Hands the view's state to the adapter and to the months on show. */
    private void refresh() {
        if (adapter == null) return;
        adapter.copyState(this);
        for (MonthView view : adapter.currentViews) {
            view.setThreeDays(isThreeDays);
            view.setSelectionColor(selectionColor);
            view.setSelectedDate(selectedDate);
            applyTo(view);
        }
    }

    void applyTo(MonthView view) {
        view.setDaysRange(daysRange);
        view.setTextColors(textColor, selectedTextColor);
        view.updateUi();
    }

    /** The first of each month from the minimum date's month to the maximum date's (a year back and two ahead where unset). */
    private List<CalendarDay> months() {
        Calendar start = minDate != null ? minDate.getCalendar() : Calendar.getInstance();
        if (minDate == null) start.add(Calendar.YEAR, -1);
        Calendar end;
        if (maxDate != null) {
            end = maxDate.getCalendar();
        } else {
            end = (Calendar) start.clone();
            end.add(Calendar.YEAR, 2);
        }
        start.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, 1);
        List<CalendarDay> months = new ArrayList<>();
        do {
            months.add(CalendarDay.from(start));
            start.add(Calendar.MONTH, 1);
        } while (!start.after(end));
        return months;
    }

    /** The pages: one MonthView a month. Subclasses build their own MonthViews in instantiateItem. */
    public static class MonthPagerAdapter extends PagerAdapter {
        private final MaterialCalendarView calendar;
        protected final List<CalendarDay> months;
        protected final int firstDayOfTheWeek = Calendar.getInstance().getFirstDayOfWeek();
        protected final List<MonthView> currentViews = new ArrayList<>();
        protected final List<DayViewDecorator> decoratorResults = new ArrayList<>();
        protected DateFormat weekDayFormatter = MonthView.defaultWeekDayFormat();
        protected DateFormat dayFormatter = MonthView.defaultDayFormat();
        protected MonthView.Callbacks callbacks;
        protected Integer color;
        protected Integer dateTextAppearance;
        protected Integer weekDayTextAppearance;
        protected Boolean showOtherDates;
        protected boolean isThreeDays;
        protected int daysRange;
        protected CalendarDay minDate;
        protected CalendarDay maxDate;
        protected CalendarDay selectedDate;

        public MonthPagerAdapter(MaterialCalendarView view, boolean threeDays, int daysRange) {
            calendar = view;
            months = view.months();
            callbacks = view.callbacks;
            copyState(view);
            this.isThreeDays = threeDays;
            this.daysRange = daysRange;
        }

        void copyState(MaterialCalendarView view) {
            isThreeDays = view.isThreeDays;
            daysRange = view.daysRange;
            color = view.selectionColor;
            minDate = view.minDate;
            maxDate = view.maxDate;
            selectedDate = view.selectedDate;
        }

        int indexOfMonth(CalendarDay day) {
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).isSameMonth(day)) return i;
            }
            return -1;
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView monthView = new MonthView(container.getContext(), months.get(position), firstDayOfTheWeek);
            monthView.setWeekDayFormatter(weekDayFormatter);
            monthView.setDayFormatter(dayFormatter);
            monthView.setCallbacks(callbacks);
            if (color != null) monthView.setSelectionColor(color);
            if (dateTextAppearance != null) monthView.setDateTextAppearance(dateTextAppearance);
            if (weekDayTextAppearance != null) monthView.setWeekDayTextAppearance(weekDayTextAppearance);
            if (showOtherDates != null) monthView.setShowOtherDates(showOtherDates);
            monthView.setThreeDays(isThreeDays);
            monthView.setMinimumDate(minDate);
            monthView.setMaximumDate(maxDate);
            monthView.setSelectedDate(selectedDate);
            container.addView(monthView);
            currentViews.add(monthView);
            monthView.setDayViewDecorators(decoratorResults);
            return monthView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            currentViews.remove(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /** Gives each month on show the view's days range and colours, whoever built it. */
        @Override
        public void finishUpdate(ViewGroup container) {
            for (MonthView view : currentViews) calendar.applyTo(view);
        }
    }

    /** Writes a month's name and year into the title. */
    public static class TitleChanger {
        private final TextView title;

        TitleChanger(TextView title) {
            this.title = title;
        }

        public void change(CalendarDay month, int textSizeSp, Typeface typeface) {
            String text = new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getDate());
            if (!text.isEmpty()) text = text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
            title.setText(text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            if (typeface != null) title.setTypeface(typeface);
        }
    }

    /** The header's arrow: a chevron drawn in the button's colour filter (dark by default). */
    private static final class Chevron extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean left;

        Chevron(boolean left) {
            this.left = left;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(DARK_TEXT);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float size = Math.min(b.width(), b.height()) * 0.3f;
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            float side = left ? size / 4f : -size / 4f;
            paint.setStrokeWidth(Math.max(2f, size / 6f));
            Path path = new Path();
            path.moveTo(cx + side, cy - size / 2f);
            path.lineTo(cx - side, cy);
            path.lineTo(cx + side, cy + size / 2f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
