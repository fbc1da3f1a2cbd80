/*
 * Fills a list of hotel tour offers, one row per tour, for an Android list view. A null tour list
 * means the data is still loading, so the adapter reports a single row showing an animated
 * progress indicator. Otherwise each row is built once through initViews and a ViewHolder stored
 * as the view's tag, then filled by getView with room, meal, nights, travellers, price, discount
 * and dates. When a tour has no original price yet, getView starts a HistoricalPriceDownloader
 * with this adapter as its DataUpdater, and updateData later redraws the list.
 */
package ru.zalrorio.app.modules.tours.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.os.NetworkOnMainThreadException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.RejectedExecutionException;

import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.interfaces.DataUpdater;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.HistoricalPriceDownloader;

public class ToursInHotelNewAdapter extends BaseAdapter implements DataUpdater {
    /**
     * Null stands for the loading state; getCount, getItem and getView all branch on it. The list
     * is held by reference, not copied.
     */
    private ArrayList<NewTour> mTours;
    private Context mContext;

    public ToursInHotelNewAdapter(Context context, ArrayList<NewTour> tours) {
        mTours = tours;
        mContext = context;
    }

    @Override
    public int getCount() {
        // One row in the loading state so that the progress row is drawn.
        return mTours == null ? 1 : mTours.size();
    }

    @Override
    public Object getItem(int i) {
        // In the loading state any position gets a fresh empty tour instead of an index into a
        // null list.
        return mTours == null ? new NewTour() : mTours.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (mTours == null) {
            // The progress row is inflated anew on every call and never reuses the recycled view
            // or sets a holder tag.
            view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.row_tour_in_hotel_empty, null);

            AVLoadingIndicatorView progress = ((AVLoadingIndicatorView) view.findViewById(R.id.progress));

            // The indicator is chosen by its fully qualified class name, so renaming that class
            // breaks this lookup.
            progress.setIndicator("ru.zalrorio.app.widgets.MyBallBeatIndicator");
            progress.show();

        } else {
            NewTour tour = mTours.get(i);
            ViewHolder holder;

            // Reuse path: a recycled row already carries its ViewHolder as the tag, which avoids
            // repeated findViewById calls.
            if (view == null) {
                view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_tour_in_hotel_new, null);

                holder = new ViewHolder();

                initViews(view, holder);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The image loader must be initialised before the operator logo is displayed further
            // down.
            if (!ImageLoader.getInstance().isInited()) {
                UIManager.initImageLoader(mContext);
            }

            holder.mTvRoom.setText(tour.getRoomName());
            holder.mTvMeal.setText(tour.getMeal().getName());
            holder.mTvNights.setText((tour.getNights() + " " + mContext.getString(R.string.nights_r)) + UIManager.getNightsEnding(tour.getNights()));

            String persons = "";

            // Counts of 1 or fewer use the fixed singular text.
            if (tour.getAdultCount() > 1) {
                persons +=  +tour.getAdultCount() + " " + mContext.getString(R.string.adults_r);
            } else {
                persons +=  "1 взрослый";
            }

            int kidsCount = tour.getKidsCount();
            int infantsCount = tour.getInfantsCount();

            // With only kids or only infants, the matching singular or plural word is used. With
            // both, they are summed under the kids word, for example 2 kids and 1 infant give
            // ",\n3" followed by that word.
            if (kidsCount + infantsCount != 0) {
                if (kidsCount == 0 || infantsCount == 0) {
                    if (kidsCount == 0) {
                        if (infantsCount > 1) {
                            persons += ",\n" + infantsCount +" младенцев";
                        } else {
                            persons += ",\n1 младенец";
                        }
                    } else {
                        if (kidsCount > 1) {
                            persons += ",\n" + kidsCount + " детей";
                        } else {
                            persons += ",\n1 ребенок";
                        }

                    }
                } else {
                    persons += ",\n" + (kidsCount + infantsCount) + " детей";
                }

            }

            holder.mTvPersons.setText(persons);

            if (tour.getOriginalPrice() > 0) {
                // Discount in whole percent, for example price 90000 and original 120000 give
                // round(100 - 75) = 25.
                int procent = (int)Math.round(100 - (double)tour.getPrice() / (double)tour.getOriginalPrice() * 100);
                // Discounts under 10 percent are not shown. For example, price 95000 against an
                // original of 100000 gives 5, so both the struck price and the badge are hidden.
                if (tour.getOriginalPrice() <= tour.getPrice() || tour.getPrice() == 0 || tour.getOriginalPrice() == 0 || procent < 10) {
                    holder.mTvOriginalPrice.setVisibility(View.GONE);
                    holder.mLlDeal.setVisibility(View.GONE);
                } else {
                    // The original price is recomputed from the rounded percent with integer
                    // division and written back into the tour, so the struck price matches the
                    // badge. For example, price 70000 and original 99000 give 29 percent, and
                    // 7000000 / 71 stores 98591.
                    tour.setOriginalPrice(tour.getPrice() * 100 / (100 - procent));
                    holder.mTvOriginalPrice.setText(String.format("%,d", tour.getOriginalPrice()) + " руб.");
                    holder.mTvOriginalPrice.setPaintFlags(holder.mTvOriginalPrice.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.mTvOriginalPrice.setVisibility(View.VISIBLE);
                    holder.mLlDeal.setVisibility(View.VISIBLE);
                    holder.mTvDeal.setText("-" + procent + "%");
                }
            } else if (tour.getOriginalPrice() != -1){
                // original price not known yet: load it, the adapter is refreshed through updateData()
                try {
                    // Each call here starts a new download task for this tour.
                    new HistoricalPriceDownloader(tour, this).execute();
                } catch (RejectedExecutionException e) {
                    holder.mTvOriginalPrice.setVisibility(View.GONE);
                    holder.mLlDeal.setVisibility(View.GONE);
                } catch (android.os.NetworkOnMainThreadException e) {
                }

            } else {
                // Any value of -1 skips the download and hides the discount views.
                holder.mTvOriginalPrice.setVisibility(View.GONE);
                holder.mLlDeal.setVisibility(View.GONE);
            }

            // Grouping separators follow the default locale.
            holder.mTvPrice.setText(String.format("%,d", tour.getPrice()));

            if (tour.isHotelOnly())
            {
                // Hotel-only offers get their own price background and check-in/check-out icons
                // instead of flight details.
                holder.mLLPrice.setBackgroundColor(mContext.getResources().getColor(R.color.zalrorio_blue));

                // INVISIBLE keeps the logo's space in the layout, so the row does not shift.
                holder.mIvOperatorLogo.setVisibility(View.INVISIBLE);
                holder.mTvAircompanyBackward.setText("Без перелета");
                holder.mTvAirCompanyForward.setText("Без перелета");

                holder.mIvFlyTo.setImageResource(R.drawable.checkin);
                holder.mIvFlyBack.setImageResource(R.drawable.checkout);

                SimpleDateFormat newFormat = new SimpleDateFormat("dd.MM");
                Calendar calendar  = Calendar.getInstance();

                calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the index is 0 to 6.
                // R.array.days must hold seven names starting with Sunday.
                int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                holder.mTvDateForward.setText(newFormat.format(tour.getCheckinDateRange()) + " " + mContext.getResources().getStringArray(R.array.days)[day]);

                Date backward = new Date();
                // The long literals keep the product from overflowing int. With int arithmetic, 25
                // nights would give 2160000000 ms, above the int maximum of 2147483647. Unlike the
                // calendar.add branches below, this adds whole 24-hour spans.
                backward.setTime(tour.getCheckinDateRange().getTime() + tour.getNights() * 24l * 3600l * 1000l);

                calendar.setTimeInMillis(backward.getTime());
                day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                holder.mTvDateBackward.setText(newFormat.format(backward) + " " + mContext.getResources().getStringArray(R.array.days)[day]);

            } else {
                // Tours with flights show the operator's cover image as the logo.
                ImageLoaderManager.displayImageWithWhiteBackground(tour.getOperator().getCover(), holder.mIvOperatorLogo, null);

                // Airline names and flight dates come from the first transfer of each direction,
                // and only when both directions have at least one transfer.
                if (tour.getTransfersForward() != null && tour.getTransfersBackward() != null && tour.getTransfersForward().size() > 0 && tour.getTransfersBackward().size() > 0) {
                    holder.mTvAircompanyBackward.setVisibility(View.VISIBLE);
                    holder.mTvAirCompanyForward.setVisibility(View.VISIBLE);
                    holder.mTvAircompanyBackward.setText(((Transfer) tour.getTransfersBackward().get(0)).getAirlineName());
                    holder.mTvAirCompanyForward.setText(((Transfer) tour.getTransfersForward().get(0)).getAirlineName());

                    // Transfer departure dates are parsed in dd.MM.yyyy form and shown as day and
                    // month with the weekday name.
                    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                    SimpleDateFormat newFormat = new SimpleDateFormat("dd.MM");

                    try {
                        Date startDate = null;
                        Calendar calendar = Calendar.getInstance();
                        if (tour.getTransfersForward() != null && tour.getTransfersForward().size() > 0 &&
                                tour.getTransfersForward().get(0) != null && ((Transfer) tour.getTransfersForward().get(0)).getDepartureDate() != null &&
                                ((Transfer) tour.getTransfersForward().get(0)).getDepartureDate().length() > 0) {
                            startDate = format.parse(((Transfer) tour.getTransfersForward().get(0)).getDepartureDate());
                            calendar.setTimeInMillis(startDate.getTime());
                            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                            holder.mTvDateForward.setText(newFormat.format(startDate) + " " + mContext.getResources().getStringArray(R.array.days)[day]);
                        } else {
                            calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                            holder.mTvDateForward.setText(newFormat.format(tour.getCheckinDateRange()) + " " + mContext.getResources().getStringArray(R.array.days)[day]);
                        }

                        if (tour.getTransfersBackward() != null && tour.getTransfersBackward().size() > 0 &&
                                tour.getTransfersBackward().get(0) != null && ((Transfer) tour.getTransfersBackward().get(0)).getDepartureDate() != null &&
                                ((Transfer) tour.getTransfersBackward().get(0)).getDepartureDate().length() > 0) {
                            Date backwardDate = format.parse(((Transfer) tour.getTransfersBackward().get(0)).getDepartureDate());
                            calendar.setTimeInMillis(backwardDate.getTime());
                            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                            holder.mTvDateBackward.setText(newFormat.format(backwardDate) + " " + mContext.getResources().getStringArray(R.array.days)[day]);
                        } else {
                            // no departure date for the way back: check-in date plus nights
                            calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                            calendar.add(Calendar.DATE, tour.getNights());
                            Date backwardDate = new Date();
                            backwardDate.setTime(calendar.getTimeInMillis());
                            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                            holder.mTvDateBackward.setText(newFormat.format(backwardDate) + " " + mContext.getResources().getStringArray(R.array.days)[day]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The text is set and then hidden at once, so these charter rows show no
                    // airline name.
                    holder.mTvAircompanyBackward.setText(mContext.getString(R.string.charter));
                    holder.mTvAirCompanyForward.setText(mContext.getString(R.string.charter));

                    holder.mTvAircompanyBackward.setVisibility(View.GONE);
                    holder.mTvAirCompanyForward.setVisibility(View.GONE);

                    // "2152" is a placeholder that is replaced with the day of week
                    SimpleDateFormat format = new SimpleDateFormat("dd.MM 2152");
                    Calendar calendar = Calendar.getInstance();

                    String forward, backward;

                    // A missing check-in date is replaced by the current date and stored in the
                    // tour, so later calls see that date too.
                    if (tour.getCheckinDateRange() == null) {
                        tour.setCheckinDateRange(new Date());
                    }

                    calendar.setTimeInMillis(tour.getCheckinDateRange().getTime());
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                    // The weekday name is wrapped in parentheses in this branch, unlike the other
                    // date branches.
                    forward = format.format(tour.getCheckinDateRange()).replaceAll("2152", "%s");
                    forward = String.format(forward, "(" + mContext.getResources().getStringArray(R.array.days)[day] + ")");

                    // The return date is the check-in date plus the night count in calendar days.
                    calendar.add(Calendar.DATE, tour.getNights());
                    Date backwardDate = new Date();
                    backwardDate.setTime(calendar.getTimeInMillis());
                    day = calendar.get(Calendar.DAY_OF_WEEK) - 1;

                    backward = format.format(backwardDate).replaceAll("2152", "%s");
                    backward = String.format(backward, "(" + mContext.getResources().getStringArray(R.array.days)[day] + ")");

                    holder.mTvDateForward.setText(forward);
                    holder.mTvDateBackward.setText(backward);
                }

            }

            // Fonts are applied on every bind, including recycled rows.
            setFonts(view, holder);
        }

        return view;
    }

    /**
     * Returns the adapter's own list reference, or null in the loading state.
     */
    public ArrayList<NewTour> getTours() {
        return mTours;
    }

    /** ***********************************************************************************
     *                               INITIAL UI COMPONENTS
     ************************************************************************************ */
    static class ViewHolder {
        public TextView mTvDateForward; // date of flight to
        public TextView mTvDateBackward; // date of flight from

        public TextView mTvAirCompanyForward; // air company to
        public TextView mTvAircompanyBackward; // air company from

        public TextView mTvNights; // nights
        public TextView mTvRoom; // room
        public TextView mTvMeal; // meal

        public TextView mTvOriginalPrice; // original price
        /**
         * Shows the discount as "-N%"; it is visible only together with mLlDeal.
         */
        private TextView mTvDeal;
        /**
         * Container of the discount badge; shown or hidden together with the struck original
         * price.
         */
        private LinearLayout mLlDeal;

        public ImageView mIvOperatorLogo; // operator cover

        public TextView mTvPrice; // price

        public TextView mTvPersons; // persons

        public ImageView mIvFlyTo; // flight to / check-in icon
        public ImageView mIvFlyBack; // flight back / check-out icon

        /**
         * Background of the final price block, recoloured for hotel-only offers.
         */
        public LinearLayout mLLPrice;

    }

    /**
     * Looks up every holder field in a freshly inflated row_tour_in_hotel_new layout; getView
     * calls it only for new views. The forward date goes to tv_fly_from and the backward date to
     * tv_fly_to.
     */
    private void initViews(View view, ViewHolder holder) {
        holder.mTvDateForward = (TextView) view.findViewById(R.id.tv_fly_from);
        holder.mTvDateBackward = (TextView) view.findViewById(R.id.tv_fly_to);

        holder.mTvAirCompanyForward = (TextView) view.findViewById(R.id.tv_fly_from_company);
        holder.mTvAircompanyBackward = (TextView) view.findViewById(R.id.tv_fly_to_company);

        holder.mTvNights = (TextView) view.findViewById(R.id.tv_nights);
        holder.mTvRoom = (TextView) view.findViewById(R.id.tv_room);
        holder.mTvMeal = (TextView) view.findViewById(R.id.tv_meal);

        holder.mTvOriginalPrice = (TextView) view.findViewById(R.id.tv_original_price);

        holder.mIvOperatorLogo = (ImageView) view.findViewById(R.id.iv_operator_logo);

        holder.mTvPrice = (TextView) view.findViewById(R.id.tv_price);

        holder.mTvPersons = (TextView) view.findViewById(R.id.tv_persons);

        holder.mIvFlyTo = (ImageView) view.findViewById(R.id.iv_fly);
        holder.mIvFlyBack = (ImageView) view.findViewById(R.id.iv_fly_back);

        holder.mLLPrice = (LinearLayout) view.findViewById(R.id.ll_final_price);

        holder.mLlDeal = (LinearLayout) view.findViewById(R.id.ll_deal);
        holder.mTvDeal = (TextView) view.findViewById(R.id.tv_deal);
    }

    /**
     * Applies the light typeface to the whole row first and then overrides four fields. Reversing
     * the order would reset the bold and medium faces to light.
     */
    private void setFonts(View view, ViewHolder holder) {
        UIManager.setTypaface((ViewGroup) view, UIManager.ROBOTO_LIGHT);

        holder.mTvDateForward.setTypeface(UIManager.ROBOTO_BOLD);
        holder.mTvDateBackward.setTypeface(UIManager.ROBOTO_BOLD);
        holder.mTvRoom.setTypeface(UIManager.ROBOTO_MEDIUM);
        holder.mTvPrice.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    @Override
    public void updateData() {
        // Called back through DataUpdater, for example after a price download. It makes the list
        // rebuild visible rows through getView, which shows the stored original price.
        notifyDataSetChanged();
    }
}
