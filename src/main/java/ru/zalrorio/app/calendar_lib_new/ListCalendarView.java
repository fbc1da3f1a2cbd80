/*
 * Lays out a month-by-month calendar as a scrolling list that covers startDate to endDate.
 * buildMonths moves a date cursor across the range and builds one MonthItem per month. Each
 * MonthItem holds week rows of day cells, keyed by the day at local midnight and flagged for
 * whether the day is inside the range. It then builds each month's views and hands the list to a
 * CalendarAdapter. refreshSelection marks the selected day, and in three-day mode its neighbours,
 * on those cells and redraws through the adapter. activity, startDate and endDate must be set
 * before buildMonths, and buildMonths must run before refreshSelection.
 */
package ru.zalrorio.app.calendar_lib_new;

import app.calendar.BooleanPreference;
import app.calendar.CalendarAdapter;
import app.calendar.CalendarListener;
import app.calendar.CalendarTouchListener;
import app.calendar.MonthItem;
import app.calendar.WeekRow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.managers.UIManager;

public class ListCalendarView extends ListView {
    public Activity activity;
    public final boolean enabled;
    public Date endDate;
    public CalendarListener listener;
    public ArrayList months;
    public int monthBackgroundColor;
    /**
     * The number of days on each side of the selected day that three-day mode marks. The default
     * of 1 marks three days in all.
     */
    public int rangeDays = 1;
    public Date selectedDate;
    /**
     * The index in months of the month that holds the selected day. refreshSelection sets it, and
     * buildMonths scrolls to it.
     */
    public int selectedMonthIndex = 0;
    public Date startDate;
    /**
     * When true, refreshSelection also marks the days within rangeDays of the selection.
     */
    public boolean threeDaysMode;

    public ListCalendarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.enabled = true;
    }

    /**
     * Moves the given Date, in place, back to the first day of its current month. On the 14th it
     * adds 1 - 14 = -13 days. If the date is already the 1st, it does not change.
     */
    private void setFirstDayNextMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.add(5, 1 - instance.get(5));
        date.setTime(instance.getTimeInMillis());
    }

    /**
     * Rebuilds months from scratch each time, replacing any earlier list and adapter.
     */
    public final void buildMonths() {
        this.months = new ArrayList();
        Date cursor = new Date();
        cursor.setTime(this.startDate.getTime());
        // The cursor stops once it reaches endDate. If startDate is not before endDate, months
        // stays empty and the adapter gets an empty list.
        while (cursor.getTime() < this.endDate.getTime()) {
            Activity monthActivity = this.activity;
            Date rangeStart = this.startDate;
            Date rangeEnd = this.endDate;
            MonthItem monthItem = new MonthItem();
            monthItem.weeks = new ArrayList();
            // Every month gets the whole range, not its own month's bounds, so the in-range test
            // below works across month edges.
            monthItem.startDate = rangeStart;
            monthItem.endDate = rangeEnd;
            monthItem.activity = monthActivity;
            monthItem.calendarView = this;
            Calendar instance = Calendar.getInstance();
            instance.setTime(cursor);
            int month = instance.get(2);
            Calendar firstDayCalendar = Calendar.getInstance();
            firstDayCalendar.setTime(cursor);
            // For the first month, the cursor is rewound to the 1st. Days before startDate are
            // still built, but are marked out of range.
            firstDayCalendar.add(5, 1 - firstDayCalendar.get(5));
            cursor.setTime(firstDayCalendar.getTimeInMillis());
            // Each pass builds one week row, until the cursor has left the month.
            while (true) {
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.setTime(cursor);
                if (monthCalendar.get(2) != month) {
                    break;
                }
                Calendar weekDayCalendar = Calendar.getInstance();
                weekDayCalendar.setTime(cursor);
                int dayOfWeek = weekDayCalendar.get(7);
                // Weeks start on Monday, so Sunday takes the last column
                if (dayOfWeek == 1) {
                    dayOfWeek = 8;
                }
                // Gives Monday (2) column 0 and Sunday (1, made 8) column 6. A month starting on a
                // Thursday (5) begins its first row at column 3, and columns 0 to 2 stay null. A
                // full row leaves the cursor on a Monday, so later rows start at column 0.
                int column = dayOfWeek - 2;
                WeekRow weekRow = new WeekRow();
                weekRow.days = new BooleanPreference[7];
                monthItem.weeks.add(weekRow);
                DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyy");
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
                while (true) {
                    if (column >= 7) {
                        break;
                    }
                    Calendar dayCalendar = Calendar.getInstance();
                    dayCalendar.setTime(cursor);
                    if (dayCalendar.get(2) != month) {
                        break;
                    }
                    boolean inRange;
                    // The bounds are inclusive. The cursor can carry startDate's time of day,
                    // because the rewinding above only moves it by whole days.
                    if (cursor.getTime() < monthItem.startDate.getTime() || cursor.getTime() > monthItem.endDate.getTime()) {
                        inRange = false;
                    } else {
                        inRange = true;
                    }
                    Date dayDate = new Date();
                    dayDate.setTime(cursor.getTime());
                    try {
                        // Formatting and re-parsing removes the time of day, so the key is the
                        // day's local midnight. refreshSelection compares the selection against
                        // these keys. On a ParseException the key keeps the cursor's time.
                        dayDate = dateTimeFormat.parse(dateFormat.format(dayDate) + " 00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    BooleanPreference calendarDay = new BooleanPreference();
                    calendarDay.key = dayDate;
                    calendarDay.defaultValue = inRange;
                    weekRow.days[column] = calendarDay;
                    column++;
                    new SimpleDateFormat("dd.MM.yyyy");
                    Calendar nextDayCalendar = Calendar.getInstance();
                    nextDayCalendar.setTimeInMillis(cursor.getTime());
                    // Steps by one calendar day instead of adding 86,400,000 ms, so
                    // daylight-saving changes cannot skip or repeat a day.
                    nextDayCalendar.add(5, 1);
                    cursor.setTime(nextDayCalendar.getTimeInMillis());
                }
            }
            Activity itemActivity = monthItem.activity;
            // Inflated without a parent. The container is handed to the adapter through months.
            monthItem.container = (LinearLayout) itemActivity.getLayoutInflater().inflate(2131558440, (ViewGroup) null);
            monthItem.container.setBackgroundColor(monthItem.calendarView.monthBackgroundColor);
            for (int weekIndex = 0; weekIndex < monthItem.weeks.size(); weekIndex++) {
                LinearLayout linearLayout = new LinearLayout((Context) itemActivity);
                linearLayout.setGravity(0);
                ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                // 3 dp of space above and below each week row. At a density of 2.0 that is 6 px.
                marginLayoutParams.setMargins(0, (int) (itemActivity.getResources().getDisplayMetrics().density * 3.0f), 0, (int) (itemActivity.getResources().getDisplayMetrics().density * 3.0f));
                linearLayout.setLayoutParams(marginLayoutParams);
                WeekRow row = (WeekRow) monthItem.weeks.get(weekIndex);
                for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                    // Null cells are the columns before the month's first day and after its last.
                    if (row.days[dayIndex] == null) {
                        // Invisible placeholder keeps the empty column's width
                        TextView textView = new TextView((Context) itemActivity);
                        textView.setText("5");
                        textView.setVisibility(4);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.weight = 1.0f;
                        textView.setLayoutParams(layoutParams);
                        linearLayout.addView(textView);
                    } else {
                        TextView dayView = new TextView((Context) itemActivity);
                        new SimpleDateFormat("dd.MM.yyyy");
                        BooleanPreference[] days = row.days;
                        Date dayDate = (Date) days[dayIndex].key;
                        Calendar dayCalendar = Calendar.getInstance();
                        dayCalendar.setTimeInMillis(dayDate.getTime());
                        // The cell shows only the day of the month, for example "7".
                        dayView.setText("" + dayCalendar.get(5));
                        BooleanPreference day = days[dayIndex];
                        // Gravity 17 centres the number. The weight of 1 gives all seven columns
                        // equal width.
                        dayView.setGravity(17);
                        // Each day view gets its own touch listener, with its month and its cell.
                        dayView.setOnTouchListener(new CalendarTouchListener((MonthItem) monthItem, day));
                        LinearLayout.LayoutParams dayLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                        dayLayoutParams.weight = 1.0f;
                        dayView.setLayoutParams(dayLayoutParams);
                        // The cell keeps a reference to its own view in the preferences field.
                        day.preferences = dayView;
                        dayView.setTypeface(UIManager.defaultTypeface);
                        // Days outside startDate..endDate get one text colour, and days inside get
                        // another.
                        if (!day.defaultValue) {
                            dayView.setTextColor(-2697514);
                        } else {
                            dayView.setTextColor(-13421773);
                        }
                        linearLayout.addView(dayView);
                    }
                }
                monthItem.container.addView(linearLayout);
            }
            // A 1 dp line closes each month. At a density below 1.0 the cast to int gives 0, and
            // the line has no height.
            View view = new View((Context) itemActivity);
            int density = (int) (itemActivity.getResources().getDisplayMetrics().density * 1.0f);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, density));
            view.setBackgroundColor(1358954495);
            monthItem.container.addView(view);
            this.months.add(monthItem);
            // The inner loops stop on the 1st of the next month, so this leaves the cursor there
            // for the next pass.
            setFirstDayNextMonth(cursor);
        }
        Activity adapterActivity = this.activity;
        ArrayList arrayList = this.months;
        CalendarAdapter calendarAdapter = new CalendarAdapter();
        calendarAdapter.activity = adapterActivity;
        calendarAdapter.months = arrayList;
        calendarAdapter.calendarView = this;
        setAdapter(calendarAdapter);
        // Month index i maps to list position 2i + 1. For example, index 2 scrolls to position 5.
        smoothScrollToPosition(((this.selectedMonthIndex + 1) * 2) - 1);
        return;
    }

    /**
     * Does nothing while selectedDate is null. Otherwise it needs buildMonths to have run, because
     * it reads months and casts the adapter to CalendarAdapter.
     */
    public final void refreshSelection() {
        if (this.selectedDate != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
            try {
                // Drops the time of day so the selection can match a cell key exactly.
                this.selectedDate = dateFormat.parse(dateFormat.format(this.selectedDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date rangeStart = new Date();
            // The multiplication uses int arithmetic. It stays correct only while rangeDays is at
            // most 24, because 25 × 86,400,000 is greater than Integer.MAX_VALUE.
            rangeStart.setTime(this.selectedDate.getTime() - this.rangeDays * 86400000);
            Date rangeEnd = new Date();
            rangeEnd.setTime(this.selectedDate.getTime() + this.rangeDays * 86400000);
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
            try {
                // dateFormat reads only the date and ignores the trailing " 00:00:00", so
                // selectedDate stays at local midnight.
                this.selectedDate = dateFormat.parse(dateFormat.format(this.selectedDate) + " 00:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                // Widens the range to whole days. With the 10th selected and rangeDays 1, it runs
                // from the 9th at 00:00:00 to the 11th at 23:59:59.
                rangeStart = dateTimeFormat.parse(dateFormat.format(rangeStart) + " 00:00:00");
                rangeEnd = dateTimeFormat.parse(dateFormat.format(rangeEnd) + " 23:59:59");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            for (int monthIndex = 0; monthIndex < this.months.size(); monthIndex++) {
                MonthItem monthItem = (MonthItem) this.months.get(monthIndex);
                for (int weekIndex = 0; weekIndex < monthItem.weeks.size(); weekIndex++) {
                    for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                        BooleanPreference calendarDay = ((WeekRow) monthItem.weeks.get(weekIndex)).days[dayIndex];
                        if (calendarDay != null) {
                            // Every cell is reset first, so marks from an earlier selection do not
                            // stay.
                            calendarDay.loaded = false;
                            calendarDay.value = false;
                            // An exact millisecond match works because both sides are at local
                            // midnight.
                            if (this.selectedDate.getTime() == ((Date) calendarDay.key).getTime()) {
                                calendarDay.value = true;
                                calendarDay.loaded = true;
                                // If no cell matches, selectedMonthIndex keeps its previous value.
                                this.selectedMonthIndex = monthIndex;
                            } else if (this.threeDaysMode && ((Date) calendarDay.key).getTime() >= rangeStart.getTime() && ((Date) calendarDay.key).getTime() <= rangeEnd.getTime()) {
                                calendarDay.loaded = true;
                            }
                        }
                    }
                }
            }
            ((CalendarAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFrom(boolean from) {
    }

    public void setListener(CalendarListener calendarListener) {
        this.listener = calendarListener;
    }

    /**
     * Marks are applied right away through refreshSelection. If selectedDate is set, buildMonths
     * must already have run.
     */
    public void setThreeDays(boolean threeDays) {
        this.threeDaysMode = threeDays;
        refreshSelection();
    }
}
