/*
 * Draws a horizontal strip of day cells, one per DatePrice, with each bar's height scaled between
 * the lowest positive price and the highest price, the cheapest and dearest days marked, and the
 * selected day styled apart. renderPrices builds every cell and stores it in the entry's cellView;
 * refreshSelection and highlightMinPrice read those views, so renderPrices must run first. Days
 * are matched by formatting both dates as dd.MM.yyyy, so the time of day never affects a match. A
 * price of 0 shows a "?" bar and a negative price shows an empty disabled bar.
 */
package ru.zalrorio.app.widgets;

import app.calendar.CalendarListener;

import app.dialogs.DocumentClickListener;

import app.ui.gesture.PriceViewLayoutTask;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.compose3.MainThreadTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.managers.UIManager;

import horizontal.refresh.HorizontalPullToRefreshView;

public class CalendarPriceViewNew extends HorizontalPullToRefreshView {
    /**
     * Entries in display order; renderPrices replaces this with its own list, and each entry's
     * cellView points at its rendered cell.
     */
    public ArrayList<DatePrice> prices;
    public Date selectedDate;
    /**
     * Set by refreshSelection to the cell that matches selectedDate and is available; reset to 0
     * by renderPrices and left unchanged when nothing matches.
     */
    public int selectedIndex;
    public LinearLayout container;
    public RelativeLayout rootLayout;
    public CalendarListener listener;
    /**
     * Computed in renderPrices: minPrice only over positive prices, maxPrice over all prices.
     */
    public int minPrice;
    public int maxPrice;
    public final int barScale = 34; //процент ширины высоты дня от макс

    public CalendarPriceViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Created once with a fixed background and removed from rootLayout on each highlightMinPrice
     * call, so a new highlight never finds it already attached.
     */
    public View highlightView;

    /**
     * Locates the bar of the cheapest positive day and posts a PriceViewLayoutTask for it on a
     * Handler bound to the calling thread, so the task runs after the current message finishes.
     */
    public static void highlightMinPrice(CalendarPriceViewNew priceView) {
        float td = priceView.getResources().getDisplayMetrics().density;
        if (priceView.highlightView != null) {
            priceView.rootLayout.removeView(priceView.highlightView);
        } else {
            priceView.highlightView = new View(priceView.getContext());
            priceView.highlightView.setBackgroundColor(0x75f2f1f0);
        }
        int p = priceView.getMinPriceIndex();
        // Guards the empty list, where getMinPriceIndex falls back to 0.
        if (priceView.prices.size() > p) {
            View k = priceView.prices.get(p).cellView.findViewById(R.id.bar);
            Handler h = new Handler();
            PriceViewLayoutTask task = new PriceViewLayoutTask(priceView, k, td, h);
            // getMinPriceIndex also returns 0 when no price is positive, so this skips the task in
            // that case.
            if (priceView.prices.get(p).price > 0) {
                h.post(task);
            }
        }
    }

    public int getContainerWidth() {
        return container.getWidth();
    }

    public ArrayList<DatePrice> getPrices() {
        return prices;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Returns the price of the first available entry on the same day as selectedDate, or 0 when
     * none matches.
     */
    public int getSelectedPrice() {
        for (int i = 0; i < prices.size(); i++) {
            if (dateFormat.format(selectedDate).equals(dateFormat.format(prices.get(i).date))
                    && prices.get(i).available) {
                return prices.get(i).price;
            }
        }
        return 0;
    }

    //Большая ширина, пока контейнер не создан
    @Override
    public int getViewWidth() {
        if (container == null) return 1000000;
        return container.getWidth();
    }

    /**
     * Formats dates to the day only, so two times on one day compare equal as strings.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Returns the first entry on the same day, or null when prices is null or no entry matches.
     */
    public final DatePrice findPriceByDate(Date date) {
        if (prices != null)
            for (int i = 0; i < prices.size(); i++) {
                if (dateFormat.format(date).equals(dateFormat.format(prices.get(i).date)))
                    return prices.get(i);
            }
        return null;
    }

    public int lastLeft;

    /**
     * Copies the given entries into a new list, so later adds or removals in the caller's list do
     * not change this view.
     */
    public final void renderPrices(ArrayList<DatePrice> ps) {
        this.prices = new ArrayList<>();
        prices.addAll(ps);
        minPrice = 0;
        maxPrice = 0;
        selectedIndex = 0;
        lastLeft = 0;

        if (container != null) {
            container.removeAllViews();
        }
        // rootLayout is created and added once; later calls empty it, which also drops the old
        // container and any highlight view.
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(getContext());
            this.addView(rootLayout);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(lp);
        } else {
            rootLayout.removeAllViews();
        }
        float td = getResources().getDisplayMetrics().density;

        container = new LinearLayout(getContext());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The 23 dp top padding is scaled by the density into pixels.
        container.setPadding(0, (int) (23 * td), 0, 0);
        rootLayout.addView(container);
        container.setLayoutParams(lp1);

        // Start values for the scan; with no positive price minPrice stays 100000000 and maxPrice
        // stays at or below 0.
        minPrice = 100000000;
        maxPrice = -1;
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).price > maxPrice) maxPrice = prices.get(i).price;
            if (prices.get(i).price < minPrice && prices.get(i).price > 0)
                minPrice = prices.get(i).price;
        }
        // Spread used to scale the bars; prices 1000, 3000 and 5000 give k1 = 4000.
        int k1 = maxPrice - minPrice;
        int p = getMinPriceIndex();
        int pp = getMaxPriceIndex();
        for (int i = 0; i < prices.size(); i++) {
            LayoutInflater inflater2 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater2.inflate(R.layout.price_day_new, (ViewGroup) findViewById(R.id.prices));
            final View bar = view.findViewById(R.id.bar);
            DatePrice dp = prices.get(i);
            TextView date = (TextView) view.findViewById(R.id.date);
            date.setTypeface(UIManager.defaultTypeface);

            // Price 0 gives a full-height "?" bar; a negative price gives a full-height empty bar
            // with the disabled background.
            if (dp.price <= 0) {
                if (dp.price == 0) {
                    setBarHeight(bar, 100);
                    ((TextView) bar).setTextColor(getResources().getColor(R.color.text_main));
                    String price = "?";
                    ((TextView) bar).setText(price);
                    bar.setBackgroundResource(R.drawable.bg_cal_bar_nobuttons);
                } else {
                    setBarHeight(bar, 100);
                    ((TextView) bar).setTextColor(-0x2425);
                    ((TextView) bar).setText("");
                    bar.setBackgroundResource(R.drawable.bg_cal_bar_disabled);
                }
            } else {
                ((TextView) bar).setText("");

                // Maps a price to 20..100 percent: with min 1000 and spread 4000, price 3000 gives
                // 2000 / 4000 * 80 + 20 = 60. Equal prices give 50.
                if (k1 != 0) setBarHeight(bar, (int) ((double) (dp.price - minPrice) / k1 * 80.0 + 20.0));
                else setBarHeight(bar, 50);
                bar.setBackgroundResource(R.drawable.bg_cal_bar);
                // The cheap background is applied last, so a day that is both cheapest and
                // dearest, as when all prices are equal, shows as cheap.
                if (i == pp)
                    bar.setBackgroundResource(R.drawable.bg_cal_bar_expensive);
                if (i == p)
                    bar.setBackgroundResource(R.drawable.bg_cal_bar_cheap);
            }

            Calendar c = Calendar.getInstance();
            c.setTime(dp.date);
            // Calendar numbers the week from 1 for Sunday to 7 for Saturday, which the cases below
            // follow.
            int dow = c.get(Calendar.DAY_OF_WEEK);

            SimpleDateFormat sf = new SimpleDateFormat("dd.MM");
            // The label is the day and month, a space, then the short weekday name.
            String datr = sf.format(dp.date) + " ";
            String dateStr = "";
            switch (dow) {
                case 1:
                    dateStr = "Вс";
                    break;
                case 2:
                    dateStr = "Пн";
                    break;
                case 3:
                    dateStr = "Вт";
                    break;
                case 4:
                    dateStr = "Ср";
                    break;
                case 5:
                    dateStr = "Чт";
                    break;
                case 6:
                    dateStr = "Пт";
                    break;
                case 7:
                    dateStr = "Сб";
                    break;
            }
            datr += dateStr;
            date.setText(datr);
            // Sunday and Saturday get a separate text color.
            if (dow == 1 || dow == 7) date.setTextColor(-0xace6);
            container.addView(view);
            // Later passes read the cell through this field instead of searching the container.
            dp.cellView = view;
            view.setOnClickListener(new DocumentClickListener(6, this, dp));
        }
        // Posted so it runs after this method returns and the new cells are in the container.
        Handler h = new Handler();
        h.post(new MainThreadTask(25, this, h, false));
        // Applies the selection styling to the new cells right away; selectedDate must already be
        // set, since it is formatted for each cell.
        refreshSelection();
        Handler h2 = new Handler();

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Index of the first highest positive price; ties keep the earliest because the test is
     * strict. Returns 0 when no price is positive.
     */
    private int getMaxPriceIndex() {
        int p = 0;
        int max = 0;
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).price > 0 && prices.get(i).price > max) {
                max = prices.get(i).price;
                p = i;
            }
        }
        return p;
    }

    /**
     * Index of the first lowest positive price, with the same tie and fallback rules as
     * getMaxPriceIndex.
     */
    private int getMinPriceIndex() {
        int p = 0;
        int min = 2000000000;
        for (int i = 0; i < prices.size(); i++) {
            if (prices.get(i).price > 0 && prices.get(i).price < min) {
                min = prices.get(i).price;
                p = i;
            }
        }
        return p;
    }

    /**
     * h is a percent of barScale dp: h = 100 at density 2 gives 100 * 2 * 34 / 100 = 68 px. The
     * bar's layout params must be RelativeLayout.LayoutParams.
     */
    public final void setBarHeight(View bar, int h) {
        float td = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        lp.height = (int) (h * td * barScale / 100);
        bar.setLayoutParams(lp);
    }

    /**
     * Restyles every cell for the current selectedDate without changing bar heights; the selected
     * cell overrides the price-based background.
     */
    public final void refreshSelection() {
        if (prices != null && prices.size() > 0) {
            float td = getResources().getDisplayMetrics().density;
            int p = getMinPriceIndex();
            int pp = getMaxPriceIndex();
            for (int i = 0; i < prices.size(); i++) {
                DatePrice dp = prices.get(i);
                View view = dp.cellView;
                final View bar = view.findViewById(R.id.bar);
                TextView date = (TextView) view.findViewById(R.id.date);

                // An unavailable day is never styled as selected, even on the selected date.
                if (dateFormat.format(selectedDate).equals(dateFormat.format(dp.date)) && dp.available) {
                    bar.setBackgroundResource(R.drawable.bg_cal_bar_selected);
                    date.setTypeface(UIManager.customTypeface);
                    this.selectedIndex = i;

                    bar.getBottom();
                    bar.getHeight();
                    ((TextView) bar).setTextColor(-0x000001);
                    date.setTextColor(-0xb5b5b6);
                } else {
                    date.setTypeface(UIManager.defaultTypeface);
                    if (dp.price <= 0) {
                        if (dp.price == 0) {
                            bar.setBackgroundResource(R.drawable.bg_cal_bar_nobuttons);
                            ((TextView) bar).setTextColor(getResources().getColor(R.color.text_main));
                        } else {
                            ((TextView) bar).setTextColor(-0x2425);
                            ((TextView) bar).setText("");
                            bar.setBackgroundResource(R.drawable.bg_cal_bar_disabled);
                        }
                    } else {
                        bar.setBackgroundResource(R.drawable.bg_cal_bar);
                        if (i == pp)
                            bar.setBackgroundResource(R.drawable.bg_cal_bar_expensive);
                        if (i == p)
                            bar.setBackgroundResource(R.drawable.bg_cal_bar_cheap);
                        // Positive-price cells that are not selected get the medium typeface,
                        // overriding the default set above.
                        date.setTypeface(UIManager.mediumTypeface);
                        Calendar c = Calendar.getInstance();
                        c.setTime(dp.date);
                        int dow = c.get(Calendar.DAY_OF_WEEK);
                        if (dow == 1 || dow == 7)
                            date.setTextColor(-0xace6);
                        else
                            date.setTextColor(-0x464665);
                    }
                }
            }
        }
    }

    /**
     * Restyles at once when cells exist, so a listener set after rendering sees the current
     * selection.
     */
    public void setListener(CalendarListener cl) {
        this.listener = cl;
        if (prices != null && prices.size() > 0) refreshSelection();
    }

    /**
     * Unlike renderPrices, keeps the caller's list and builds no cells; refreshSelection reads
     * each entry's cellView, so entries need rendered cells.
     */
    public void setPrices(ArrayList<DatePrice> prices) {
        this.prices = prices;
    }

    /**
     * Restyles immediately, so prices must have rendered cells or be null or empty.
     */
    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        refreshSelection();
    }
}
