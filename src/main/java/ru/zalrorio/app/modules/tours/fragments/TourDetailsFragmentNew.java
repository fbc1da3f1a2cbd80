/*
 * Shows one chosen package tour or hotel-only room offer: a self-advancing photo carousel, room
 * and meal, dates, travellers, the flight itinerary, a price breakdown, and buttons for map, share
 * and ordering. onCreateView reads the hotel, search criteria and tour from the host activity's
 * intent, binds views and listeners, then tourActualization either sends a refresh request or
 * renders flights and prices at once. Server replies come back through actionAfterResponse,
 * ParseManager and actionAfterParse; both that path and actionOnFail re-render through
 * setTourParams, setFlyInfo and setPrices. All the renderers read the shared mTour, which replies,
 * the order screen's result and setPrices itself may overwrite.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.DataUpdater;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.interfaces.ScrollViewListener;
import ru.zalrorio.app.managers.ImageLoaderManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.order.activities.OrderActivity;
import ru.zalrorio.app.modules.tours.HistoricalPriceDownloader;
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity;
import ru.zalrorio.app.sociomantic.SociomanticProduct;
import ru.zalrorio.app.widgets.AutoResizeTextView;
import ru.zalrorio.app.widgets.ScrollViewExt;

/**
 * Acts as the request callback (IRequestDone) for its own tour refresh and as a DataUpdater whose
 * updateData re-runs setTourParams. Every renderer checks isAdded first, because callbacks can
 * arrive after the fragment has left its activity.
 */
public class TourDetailsFragmentNew extends Fragment implements IRequestDone, DataUpdater
{
    /**
     * Hotel from the intent. It supplies the carousel photos, the name used by the map screen and
     * the product report, and the room list whose first entry is used for the per-person price.
     */
    private Hotel                      mHotel;
    private TourCriteria               mCriteria;
    private RelativeLayout             mRlActionBar;
    private ImageView                  mIvMap;
    private ImageView                  mIvShare;
    private RelativeLayout             mRlDates;
    private RelativeLayout             mRlFlyInfo;
    private LinearLayout               mLlFinalPrice;
    private TextView                   mTvTitlePrice;
    private TextView                   mTvDeal;
    private TextView                   mTvDeals;
    /**
     * Owned by this fragment. setTourParams cancels and replaces it on each call, and onDestroy
     * cancels it so no page changes are posted after destruction.
     */
    private Timer                      mPhotoTimer;
    private FragmentStatePagerAdapter  mVpAdapter;
    /**
     * Becomes true after the user's first manual swipe and is never reset in this class, so
     * automatic page turning stops for the rest of the fragment's life.
     */
    private boolean                    isUserScroll = false;
    /**
     * Current tour that every renderer reads. It is replaced by a tour-info reply or by the order
     * screen's result. setPrices also rewrites its original price, and the no-date branch of
     * setTourParams can fill in its check-in date.
     */
    private NewTour                    mTour;
    /**
     * Stays null until the order screen returns one. It is then handed back to the order screen on
     * the next tap of the order button.
     */
    private Invoice                    mInvoice;
    private ViewPager                  mVpPhotos;
    private ImageView                  mIvBack;
    private RelativeLayout             mRlShortInfo;
    private TextView                   mTvMeal;
    private ImageView                  mIvoperatorLogo;
    private TextView                   mTvDateForward;
    private TextView                   mTvDateBackward;
    private TextView                   mTvNights;
    private TextView                   mTvPersons;
    private TextView                   mTvTitle;
    private LinearLayout               mLlForwardContainer;
    private LinearLayout               mLlBackwardContainer;
    private LinearLayout               mLlOilTaxHead;
    private TextView                   mTvOilTaxHead;
    private RelativeLayout             mRlCharter;
    private TextView                   mTvDescription;
    private LinearLayout               mLlOriginalPrice;
    private LinearLayout               mLlDeal;
    private LinearLayout               mLlOilTax;
    private TextView                   mTvOriginalPrice;
    private TextView                   mTvDealTitle;
    private TextView                   mTvOilTax;
    private TextView                   mTvFinalPrice;
    private TextView                   mTvOrder;
    private RelativeLayout             mRlActualiseInfo;
    private RelativeLayout             mRlProgress;
    AVLoadingIndicatorView mProgressBar;
    private ScrollViewExt              mSvRoot;
    /**
     * Kept from onCreateView so that setFlyInfo can inflate one itinerary row per flight segment
     * later.
     */
    private LayoutInflater             mInflater;
    private View                       mRootView;
    private AutoResizeTextView mTvRoom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        mInflater = inflater;
        UIManager.initImageLoader(getActivity());
        mRootView = inflater.inflate(R.layout.fragment_tour_details_new, container, false);
        // The data comes from the host activity's intent, not from fragment arguments, so that
        // intent must carry extras with these three keys. Otherwise getExtras() or the later mTour
        // calls fail.
        mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        mTour = getActivity().getIntent().getExtras().getParcelable("TOUR");
        // initViews must run first, because the listeners, tourActualization and the renderers all
        // use the view fields it fills.
        initViews();
        setListeners();
        // Either starts an asynchronous refresh, whose reply arrives later, or draws flights and
        // prices right away. In both cases this happens before setTourParams below fills the
        // header fields.
        tourActualization();
        setTypefaces();
        setTourParams();
        // The product view is reported only for package tours that have an id. Hotel-only offers
        // and tours without an id skip it.
        if (mHotel!=null && mTour!=null && mTour.getTourId() != null && !mTour.isHotelOnly())
        {
            SociomanticProduct product = new SociomanticProduct(mTour.getTourId());
            product.setCurrency("RUB");

            // Uses the first room in the hotel's list. The per-person price is the room price
            // divided by all travellers, e.g. 90000 with 2 adults, 1 kid and 0 infants gives
            // 30000. Integer division drops any remainder.
            int originalPrice = mHotel.getNumbers().get(0).getPrice();
            int count = mHotel.getNumbers().get(0).getAdultCount() + mHotel.getNumbers().get(0).getKidsCount();
            int price = originalPrice / (count + mHotel.getNumbers().get(0).getInfantsCount());

            product.setAmount(price);
            product.setPrice(price);

            product.setProductName(mHotel.getName());
            product.setBrand(mTour.getOperator().getName());
            product.setImageUrl(mHotel.getCover());

            NewTour tour = mTour;
            // The date and the categories are added only when the resort, departure city, its name
            // and the check-in date are all known. Otherwise the product is reported without them.
            if (mHotel.getResort() != null && tour != null && !tour.isHotelOnly() && tour.getDepartureCity() != null && tour.getCheckinDateRange() != null && tour.getDepartureCity().getName() != null)
            {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(tour.getCheckinDateRange().getTime());

                // Milliseconds divided by 1000 give Unix seconds, cast to int. The same value is
                // used both as the product date and as its validity end.
                product.setDateTimestamp((int) (tour.getCheckinDateRange().getTime() / 1000));
                product.setValidUntil((int) (tour.getCheckinDateRange().getTime() / 1000));
                // Categories are the departure city, the resort name, and the week number of the
                // check-in date under the default Calendar's week rules.
                product.setCategories(Arrays.asList(tour.getDepartureCity().getName(), mHotel.getResort().getName(), String.valueOf(c.get(Calendar.WEEK_OF_YEAR))));
            }
            // Uses the same link that the share button sends.
            product.setProductUrl(getLinkByCriteria(mHotel, mCriteria));
            ((ZalrorioApplication) getActivity().getApplication()).getSociomantic().reportProductView(product);
        }
        return mRootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one the order button passes to startActivityForResult. Other codes
        // and non-OK results are ignored.
        if (requestCode == 0)
        {
            if (resultCode == getActivity().RESULT_OK)
            {
                // If IS_ABSENT is true, the host activity is closed instead of the screen being
                // updated.
                if (!data.getExtras().getBoolean("IS_ABSENT"))
                {
                    NewTour tour = data.getExtras().getParcelable("TOUR");
                    mInvoice = data.getExtras().getParcelable("INVOICE");
                    // The returned tour decides the order button's state. If the order was sent,
                    // the button becomes INVISIBLE, which keeps its layout space, and the
                    // completion panel appears. Otherwise the button is relabelled for finishing
                    // payment.
                    if (tour.isOrderSend())
                    {
                        mTvOrder.setVisibility(View.INVISIBLE);
                        mRootView.findViewById(R.id.rl_order_complete).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        mTvOrder.setText("Завершить оплату");
                    }
                    // mTour is replaced only after the checks above. Nothing is re-rendered here,
                    // so the visible prices stay as they were, while the next order launch and the
                    // next render use the returned tour.
                    mTour = data.getExtras().getParcelable("TOUR");


                }
                else
                {
                    getActivity().finish();
                }
            }
        }

    }

    /**
     * Every lookup is made inside mRootView, so this must run after the layout is inflated in
     * onCreateView.
     */
    private void initViews()
    {
        mVpPhotos = (ViewPager) mRootView.findViewById(R.id.vp_photos);
        mIvBack = (ImageView) mRootView.findViewById(R.id.iv_back);
        mIvShare = (ImageView) mRootView.findViewById(R.id.iv_share);
        mIvMap = (ImageView) mRootView.findViewById(R.id.iv_map);
        mRlShortInfo = (RelativeLayout) mRootView.findViewById(R.id.rl_short_info);
        mTvRoom = (AutoResizeTextView) mRootView.findViewById(R.id.tv_room);
        mTvMeal = (TextView) mRootView.findViewById(R.id.tv_meal);
        mIvoperatorLogo = (ImageView) mRootView.findViewById(R.id.iv_operator_logo);
        mRlDates = (RelativeLayout) mRootView.findViewById(R.id.rl_dates);
        mTvDateForward = (TextView) mRootView.findViewById(R.id.tv_date_forward);
        mTvDateBackward = (TextView) mRootView.findViewById(R.id.tv_date_backward);
        mTvNights = (TextView) mRootView.findViewById(R.id.tv_nights);
        mTvPersons = (TextView) mRootView.findViewById(R.id.tv_persons);
        mRlFlyInfo = (RelativeLayout) mRootView.findViewById(R.id.rl_fly_info);
        mTvTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mLlForwardContainer = (LinearLayout) mRootView.findViewById(R.id.ll_forward_container);
        mLlBackwardContainer = (LinearLayout) mRootView.findViewById(R.id.ll_backward_container);
        mLlOilTaxHead = (LinearLayout) mRootView.findViewById(R.id.ll_oil_tax_head);
        mTvOilTaxHead = (TextView) mRootView.findViewById(R.id.tv_oil_tax_head);
        mRlCharter = (RelativeLayout) mRootView.findViewById(R.id.rl_charter);
        mTvDescription = (TextView) mRootView.findViewById(R.id.tv_description);
        mLlOriginalPrice = (LinearLayout) mRootView.findViewById(R.id.ll_original_price);
        mLlDeal = (LinearLayout) mRootView.findViewById(R.id.ll_deal);
        mLlOilTax = (LinearLayout) mRootView.findViewById(R.id.ll_oil_tax);
        mLlFinalPrice = (LinearLayout) mRootView.findViewById(R.id.ll_final_price);
        mTvOriginalPrice = (TextView) mRootView.findViewById(R.id.tv_original_price);
        mTvDealTitle = (TextView) mRootView.findViewById(R.id.tv_deal_title);
        mTvDeal = (TextView) mRootView.findViewById(R.id.tv_deal);
        mTvOilTax = (TextView) mRootView.findViewById(R.id.tv_oil_tax);
        mTvFinalPrice = (TextView) mRootView.findViewById(R.id.tv_final_price);
        mTvTitlePrice = (TextView) mRootView.findViewById(R.id.tv_title_price);
        mTvOrder = (TextView) mRootView.findViewById(R.id.tv_show_tours);
        mRlActualiseInfo = (RelativeLayout) mRootView.findViewById(R.id.rl_actualise_info);
        mRlProgress = (RelativeLayout) mRootView.findViewById(R.id.rl_progress);
        mProgressBar = (AVLoadingIndicatorView) mRootView.findViewById(R.id.progress);
        mSvRoot = (ScrollViewExt) mRootView.findViewById(R.id.sv_root);
        mRlActionBar = (RelativeLayout) mRootView.findViewById(R.id.rl_actionbar);
        mTvDeals = (TextView) mRootView.findViewById(R.id.tv_deals);
    }

    private void setTypefaces()
    {
        // The light typeface is applied to the whole tree first. The medium calls below then
        // override selected views; doing it the other way round would undo the medium ones.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_LIGHT);


        mTvRoom.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvDateForward.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvDateBackward.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvOilTaxHead.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTitlePrice.setTypeface(UIManager.ROBOTO_MEDIUM);
        // The whole final-price container, with all its children, gets the medium typeface.
        UIManager.setTypaface(mLlFinalPrice, UIManager.ROBOTO_MEDIUM);
        mTvOrder.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    @Override
    public void actionAfterResponse(String result, String from)
    {
        // ParseManager turns the raw reply into an object and calls back actionAfterParse on this
        // fragment. The from string carries the request address, which actionAfterParse uses to
        // tell replies apart.
        ParseManager.parse(this, result, from);
    }

    @Override
    public void actionAfterParse(BaseObject obj, String from)
    {
        // The reply can arrive after the fragment is detached. Without this check, the view
        // updates and getResources calls in the renderers would run with no activity.
        if (isAdded())
        {
            // Undoes the loading state that tourActualization set when it sent the request.
            mRlActualiseInfo.setVisibility(View.VISIBLE);
            mRlProgress.setVisibility(View.GONE);
            mProgressBar.hide();

            // A tour-info reply is recognised by a substring match, because from holds the full
            // request address including its query.
            if (from.contains(Urls.GET_TOUR_INFO))
            {
                NewTour temp = (NewTour) obj;
                mHotel.getTours();
                // The freshly parsed tour lacks the order state and discount baseline kept on the
                // old tour. Copying the order flag, id, hash and original price lets an order in
                // progress and the discount badge survive the refresh.
                temp.setIsOrderSend(mTour.isOrderSend());
                temp.setOrderId(mTour.getOrderId());
                temp.setOrderHash(mTour.getOrderHash());
                temp.setOriginalPrice(mTour.getOriginalPrice());
                // The refreshed tour is then drawn in full: header fields, itinerary and prices.
                mTour = temp;
                setTourParams();
                try
                {
                    setFlyInfo();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                setPrices();
            }
            else if (obj instanceof NewTour)
            {
                // Other NewTour replies, such as the rooms actualisation sent for hotel-only
                // offers, only update the price. A zero price is ignored and the previous one
                // kept.
                if (((NewTour)obj).getPrice() != 0)
                {
                    mTour.setPrice(((NewTour)obj).getPrice());
                }
                setTourParams();
                try
                {
                    setFlyInfo();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                setPrices();
            }
            else if (obj instanceof UniversalObject)
            {

                // A UniversalObject reply is treated as an expired tour. The alert closes the
                // screen via showInfoAlertWithFinish.
                UIManager.showInfoAlertWithFinish(getActivity(), "Ошибка", "Тур устарел. Пожалуйста, выберите другой тур", "ОК");
            }
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> data, String from)
    {
    }

    @Override
    public void actionOnFail(int errorID, String from)
    {
        // On a failed request, the screen falls back to drawing whatever mTour held from the
        // intent, so it is never left showing only the spinner.
        if (isAdded())
        {
            mRlActualiseInfo.setVisibility(View.VISIBLE);
            mRlProgress.setVisibility(View.GONE);
            mProgressBar.hide();
            setTourParams();
            try
            {
                setFlyInfo();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            setPrices();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The timer exists only if setTourParams ran while the fragment was added, hence the null
        // check before cancelling.
        if (mPhotoTimer != null)
        {
            mPhotoTimer.cancel();
        }
        mPhotoTimer = null;
    }

    /**
     * Chooses between refreshing from the server and drawing right away. Hotel-only offers always
     * request a rooms actualisation. Package tours request tour info only when flagged isActualize
     * and online; otherwise they render flights and prices directly.
     */
    private void tourActualization()
    {

        if (!mTour.isHotelOnly())
        {
            if (mTour.isActualize())
            {
                if (UIManager.isInternetConnected(getActivity()))
                {
                    String tourId = mTour.getTourId();
                    try
                    {
                        // The id is URL-encoded as UTF-8 so that reserved characters survive in
                        // the query string. If the encoding throws, the raw id is used.
                        tourId = URLEncoder.encode(tourId, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                    }

                    String link = Urls.GET_TOUR_INFO + "id=" + tourId + "&key=YOUR_API_KEY";
                    // Sends an asynchronous GET with this fragment as callback. The result goes
                    // through actionAfterResponse, or through actionOnFail on error.
                    RequestManager.get(getActivity(), this, link, false);
                    // Hides the actualised-info block and shows the spinner until a reply or
                    // failure reverses both.
                    mRlActualiseInfo.setVisibility(View.GONE);
                    mRlProgress.setVisibility(View.VISIBLE);
                    mProgressBar.show();
                }
                else
                {
                    // Offline, the tour from the intent is drawn as is, with no refresh attempt.
                    try
                    {
                        setFlyInfo();
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    setPrices();
                }
            }
            else
            {
                // Tours not flagged for actualisation are drawn directly without any network call.
                try
                {
                    setFlyInfo();
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                setPrices();
            }
        }
        else
        {
            String tourId = mTour.getTourId();
            try
            {
                tourId = URLEncoder.encode(tourId, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }

            // Hotel-only offers send the encoded id as the identity parameter, with no
            // connectivity check before the request.
            String link = Urls.ROOMS_ACTUALISATION + "identity=" + tourId;

            RequestManager.get(getActivity(), this, link, false);
            mRlActualiseInfo.setVisibility(View.GONE);
            mRlProgress.setVisibility(View.VISIBLE);
            mProgressBar.show();
        }
    }

    /**
     * Rebuilds the photo adapter, restarts the autoplay timer, and fills room, meal, operator
     * logo, discount badge, dates, nights and travellers from mTour. It is called from
     * onCreateView, after each reply or failure, and from updateData, so every step must tolerate
     * being repeated.
     */
    private void setTourParams()
    {
        if (isAdded())
        {
            // Uses the child fragment manager because the pages are fragments nested in this one.
            // The count reads mHotel's photo list each time it is asked, rather than a stored
            // size.
            mVpAdapter = new FragmentStatePagerAdapter(getChildFragmentManager())
            {
                @Override
                public int getCount()
                {
                    return mHotel.getPhotos().size();
                }

                @Override
                public Fragment getItem(int position)
                {
                    // Passes the page as a 1-based number along with the total, e.g. the third of
                    // 8 photos gets 3 and 8.
                    return ImageFragment.newInstance(mHotel.getPhotos(), position + 1, mHotel.getPhotos().size());
                }
            };
            try{
                mVpPhotos.setAdapter(mVpAdapter);
                // A new listener is added on every call, next to any added before, and each one
                // can set isUserScroll.
                mVpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
                {
                    // The starting value matches none of ViewPager's scroll-state constants, so
                    // the very first state change can never look like the end of a drag.
                    int previousState = -999;

                    @Override
                    public void onPageSelected(int position)
                    {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                    {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state)
                    {
                        // a drag followed by settling means the user swiped manually
                        if (previousState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING)
                        {
                            isUserScroll = true;
                        }
                        // Stores the state so that the next callback can detect the
                        // dragging-to-settling sequence.
                        previousState = state;
                    }
                });
            }
            catch (Exception e){

            }


            // Cancelling the previous timer first keeps repeated calls from leaving several timers
            // all advancing the same pager.
            if (mPhotoTimer != null)
            {
                mPhotoTimer.cancel();
            }
            mPhotoTimer = new Timer();
            // The Handler is bound to the thread that calls setTourParams. TimerTask runs on the
            // timer's own thread, so page changes are posted back through this handler instead of
            // touching the ViewPager directly.
            final Handler handler = new Handler();
            // First tick after 2000 ms, then every 2000 ms until the timer is cancelled.
            mPhotoTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            // The posted work may run after the fragment detaches, so isAdded is
                            // checked again here. A manual swipe also stops the automatic turning.
                            if (isAdded() && !isUserScroll)
                            {
                                int nextPageNum = 0;
                                // Wraps to the first page after the last one. With 5 photos,
                                // current item 4 gives 5, which is not below 5, so the pager goes
                                // to 0; current item 2 goes to 3.
                                if (mVpAdapter.getCount() > mVpPhotos.getCurrentItem() + 1)
                                {
                                    nextPageNum = mVpPhotos.getCurrentItem() + 1;
                                }
                                mVpPhotos.setCurrentItem(nextPageNum);
                            }
                        }
                    });
                }
            }, 2000, 2000);

            mTvRoom.setText(mTour.getRoomName());
            mTvMeal.setText(mTour.getMeal().getName());
            ImageLoaderManager.displayImageWithWhiteBackground(mTour.getOperator().getCover(), mIvoperatorLogo, null);

            // The badge starts hidden and becomes visible only in the discount branch below.
            mTvDeals.setVisibility(View.GONE);
            if (mTour.getOriginalPrice() > 0)
            {
                // The discount is the rounded percentage saved against the original price. For
                // example, 80000 against 100000 gives 100 - 80 = 20, shown as "-20%".
                int procent = (int) Math.round(100 - (double) mTour.getPrice() / (double) mTour.getOriginalPrice() * 100);
                // The badge needs a nonzero price that is lower than the original and a discount
                // of at least 10%. A 9% saving shows no badge.
                if (mTour.getPrice() < mTour.getOriginalPrice() && mTour.getPrice() != 0 && mTour.getOriginalPrice() != 0 && procent >= 10)
                {

                    mTvDeals.setVisibility(View.VISIBLE);
                    mTvDeals.setText("-" + procent + "%");
                }
                else
                {
                    mTvDeals.setVisibility(View.GONE);
                }
            }
            else if (mTour.getOriginalPrice() != -1)
            {
                // An original price of 0, or any negative value other than -1, starts a
                // historical-price download on the shared thread pool, with this fragment passed
                // in. If the pool rejects the task, the exception is swallowed and the badge stays
                // hidden.
                try
                {
                    HistoricalPriceDownloader priceDownloader = new HistoricalPriceDownloader(mTour, this);
                    priceDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                catch (RejectedExecutionException e)
                {
                }
            }
            else
            {
                // An original price of -1 skips the download and keeps the badge hidden.
                mTvDeals.setVisibility(View.GONE);
            }

            if (mTour.isHotelOnly())
            {

                SimpleDateFormat f = new SimpleDateFormat("dd.MM");
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(mTour.getCheckinDateRange().getTime());
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one
                // gives a 0-to-6 index into the days array, starting from Sunday.
                int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                mTvDateForward.setText(f.format(mTour.getCheckinDateRange()) + " (" + getResources().getStringArray(R.array.days)[day] + ")");

                Date tempDate = new Date();
                // The 24L factors keep the product in long arithmetic, so nights times
                // milliseconds cannot overflow int. For example, 7 nights add 604,800,000 ms to
                // the check-in time.
                tempDate.setTime (mTour.getCheckinDateRange().getTime() + mTour.getNights() * 24L * 60L * 60L * 1000L);
                c.setTimeInMillis(tempDate.getTime());
                day = c.get(Calendar.DAY_OF_WEEK) - 1;

                mTvDateBackward.setText(f.format(tempDate) + " (" + getResources().getStringArray(R.array.days)[day] + ")");
                // For room-only offers, the operator logo and its divider are hidden, and the
                // button and price title are relabelled for a room booking.
                mIvoperatorLogo.setVisibility(View.GONE);
                mRootView.findViewById(R.id.divider_2).setVisibility(View.GONE);
                mTvOrder.setText("Забронировать номер");
                ((TextView)mRootView.findViewById(R.id.tv_original_price_title)).setText("Номер");

            }
            else if (mTour.getTransfersForward() != null && mTour.getTransfersBackward() != null && mTour.getTransfersForward().size() > 0 && mTour.getTransfersBackward().size() > 0)
            {
                // When both directions have segments, the dates come from the first segment's
                // departure date in each direction. They are parsed as dd.MM.yyyy and shown as
                // dd.MM with the weekday.
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat f = new SimpleDateFormat("dd.MM");
                Calendar c = Calendar.getInstance();
                try
                {
                    int day;
                    Date tempDate;
                    if (mTour.getTransfersForward().get(0) != null && mTour.getTransfersForward().get(0).getDepartureDate() != null && mTour.getTransfersForward().get(0).getDepartureDate().length() > 0)
                    {
                        tempDate = format.parse(mTour.getTransfersForward().get(0).getDepartureDate());
                        c.setTimeInMillis(tempDate.getTime());
                        day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        mTvDateForward.setText(f.format(tempDate) + " (" + getResources().getStringArray(R.array.days)[day] + ")");
                    }
                    else
                    {
                        // If the outbound segment has no departure date, the check-in date is
                        // shown instead.
                        c.setTimeInMillis(mTour.getCheckinDateRange().getTime());
                        day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        mTvDateForward.setText(f.format(mTour.getCheckinDateRange()) + " (" + getResources().getStringArray(R.array.days)[day] + ")");
                    }

                    if (mTour.getTransfersBackward().get(0) != null && mTour.getTransfersBackward().get(0).getDepartureDate() != null && mTour.getTransfersBackward().get(0).getDepartureDate().length() > 0)
                    {
                        tempDate = format.parse(mTour.getTransfersBackward().get(0).getDepartureDate());
                        c.setTimeInMillis(tempDate.getTime());
                        day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        mTvDateBackward.setText(f.format(tempDate) + " (" + getResources().getStringArray(R.array.days)[day] + ")");
                    }
                    else
                    {
                        c.setTimeInMillis(mTour.getCheckinDateRange().getTime());
                        // If the return segment has no departure date, check-in plus nights is
                        // used. Calendar.add rolls over month and year, e.g. 28.12 plus 7 nights
                        // gives 04.01.
                        c.add(Calendar.DAY_OF_MONTH, mTour.getNights());
                        tempDate = new Date();
                        tempDate.setTime(c.getTimeInMillis());
                        day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        mTvDateBackward.setText(f.format(tempDate) + " (" + getResources().getStringArray(R.array.days)[day] + ")");
                    }

                }
                catch (Exception e)
                {
                    // A parse error or null value in either direction is caught here. Any date
                    // text already set stays, and the rest keeps its previous value.
                    e.printStackTrace();
                }
            }
            else
            {
                // "2152" marks the year position and is replaced by the weekday
                SimpleDateFormat format = new SimpleDateFormat("dd.MM 2152");
                Calendar c = Calendar.getInstance();
                // A missing check-in date is replaced by the current date and stored back into
                // mTour, so later steps see a date too.
                if (mTour.getCheckinDateRange() == null)
                {
                    mTour.setCheckinDateRange (new Date());
                }
                c.setTimeInMillis(mTour.getCheckinDateRange().getTime());
                int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                // The literal is swapped for %s, and String.format then inserts the bracketed
                // weekday name in its place.
                String date = format.format(mTour.getCheckinDateRange()).replaceAll("2152", "%s");
                date = String.format(date, "(" + getResources().getStringArray(R.array.days)[day] + ")");
                // The return date is check-in plus nights through Calendar.add, so month ends roll
                // over correctly.
                c.add(Calendar.DAY_OF_MONTH, mTour.getNights());

                Date tempDate = new Date();
                tempDate.setTime(c.getTimeInMillis());

                day = c.get(Calendar.DAY_OF_WEEK) - 1;
                String date2 = format.format(tempDate).replaceAll("2152", "%s");
                date2 = String.format(date2, "(" + getResources().getStringArray(R.array.days)[day] + ")");

                mTvDateForward.setText(date);
                mTvDateBackward.setText(date2);
            }

            // The night word ending comes from UIManager.getNightsEnding, chosen by the count.
            mTvNights.setText(mTour.getNights() + " " + getString(R.string.nights_r) + UIManager.getNightsEnding(mTour.getNights()));

            String tempPersons = "";
            // Counts above one are shown with the plural word. Any other count, zero included,
            // shows the fixed one-adult text.
            if (mTour.getAdultCount() > 1)
            {
                tempPersons += mTour.getAdultCount() + " " + getString(R.string.adults_r);
            }
            else
            {
                tempPersons += "1 взрослый";
            }
            int childCount = mTour.getKidsCount();
            int infancCount = mTour.getInfantsCount();
            if (childCount + infancCount != 0)
            {
                // When there are both kids and infants, they are merged into a single children
                // count, e.g. 1 kid and 1 infant give ", 2 детей". When only one kind is present,
                // it gets its own singular or plural wording.
                if (childCount != 0 && infancCount != 0)
                {
                    tempPersons += ", " + (childCount + infancCount) + " детей";
                }
                else
                {
                    if (childCount == 0)
                    {
                        if (infancCount > 1)
                        {
                            tempPersons += ", " + infancCount + " младенцев";
                        }
                        else
                        {
                            tempPersons += ", 1 младенец";
                        }
                    }
                    else
                    {
                        if (childCount > 1)
                        {
                            tempPersons += ", " + childCount + " детей";
                        }
                        else
                        {
                            tempPersons += ", 1 ребенок";
                        }
                    }
                }
            }
            mTvPersons.setText(tempPersons);
        }
    }

    /**
     * Builds the outbound and return itinerary rows from the transfer lists: a departure row, one
     * row per connection, and an arrival row for each direction. Date parsing can throw
     * ParseException, which every caller catches and logs. Hotel-only offers just hide the flight
     * block.
     */
    private void setFlyInfo() throws ParseException
    {
        if (isAdded())
        {
            if (mTour.isHotelOnly())
            {
                mRlFlyInfo.setVisibility(View.GONE);
            }
            else
            {
                // The first format parses the incoming dd.MM.yyyy strings. The second shows the
                // day and the month name in the default locale.
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                SimpleDateFormat simpleFormatLocale = new SimpleDateFormat("dd MMM");

                // Both dividers are shown first. Each direction then hides its own divider when it
                // has no segments.
                mRootView.findViewById(R.id.divider_4).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.divider_3).setVisibility(View.VISIBLE);
                String info = "";
                if (mTour.getTransfersForward()!=null && mTour.getTransfersForward().size()>0)
                {

                    // Rows are inflated without a parent, and the container's addView later
                    // supplies their layout params.
                    View flyFirstInfo = mInflater.inflate(R.layout.view_fly, null);

                    ((TextView) flyFirstInfo.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);



                    // A null or "00:00" time counts as no time: the time view is hidden and the
                    // description is re-anchored to the left of the airline icon so it fills the
                    // freed space.
                    if (mTour.getTransfersForward().get(0).getDepartureTime() != null && !mTour.getTransfersForward().get(0).getDepartureTime().equals("00:00"))
                    {
                        ((TextView) flyFirstInfo.findViewById(R.id.tv_time)).setText(mTour.getTransfersForward().get(0).getDepartureTime());
                    }
                    else
                    {
                        flyFirstInfo.findViewById(R.id.tv_time).setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flyFirstInfo.findViewById(R.id.tv_description).getLayoutParams();
                        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_aviacompany);
                    }
                    info = "";
                    String description = "";
                    Date tempDate;
                    Calendar c = Calendar.getInstance();
                    // The date line, with its weekday, is added only when the first segment has a
                    // departure date.
                    if (mTour.getTransfersForward().get(0).getDepartureDate() != null)
                    {
                        tempDate = format.parse(mTour.getTransfersForward().get(0).getDepartureDate());
                        c.setTimeInMillis(tempDate.getTime());
                        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        info += simpleFormatLocale.format(tempDate) + ", " + getResources().getStringArray(R.array.days)[day];
                    }

                    Airport tempAirport = mTour.getTransfersForward().get(0).getAirportDeparture();
                    // The airport name and city are shown only when both exist and the name is
                    // non-empty. Otherwise the outbound departure row falls back to the tour's
                    // departure city.
                    if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                    {
                        info += "\n" + tempAirport.getName() + ", " + tempAirport.getCityName();
                    }
                    else
                    {
                        info += "\n" + mTour.getDepartureCity().getName();
                    }
                    ((TextView) flyFirstInfo.findViewById(R.id.tv_description)).setText(info);

                    flyFirstInfo.findViewById(R.id.iv_aviacompany).setVisibility(View.VISIBLE);
                    // The airline logo address is built from the first segment's airline id with a
                    // .png suffix. Only the first row in each direction shows a logo.
                    String imageUrl = "http://gate.zalrorio.ru/photos/airlines/" + mTour.getTransfersForward().get(0).getAirlineId() + ".png";
                    ImageLoaderManager.displayImageWithWhiteBackground(imageUrl, (ImageView) flyFirstInfo.findViewById(R.id.iv_aviacompany), null);
                    mLlForwardContainer.addView(flyFirstInfo);

                    // With n segments there are n-1 connection rows, indexed from 1, e.g. 3
                    // segments give the rows "1 пересадка" and "2 пересадка". A single-segment
                    // flight has none.
                    for (int i = 1; i < mTour.getTransfersForward().size(); i++)
                    {
                        View p = mInflater.inflate(R.layout.view_fly, null);
                        Transfer first, second;

                        ((TextView) p.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);
                        ((TextView) p.findViewById(R.id.tv_time)).setText(i + " пересадка");
                        ((ImageView) p.findViewById(R.id.iv_fly_type)).setImageResource(R.drawable.change);
                        tempAirport = mTour.getTransfersForward().get(i).getAirportDeparture();
                        description = "";
                        // The connection's location falls back to the city alone when the airport
                        // name is missing, and stays empty when neither is present.
                        if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                        {
                            description = tempAirport.getName() + ", " + tempAirport.getCityName() + "\n";
                        }
                        else if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getCityName().length() > 0)
                        {
                            description = tempAirport.getCityName() + "\n";
                        }
                        first = mTour.getTransfersForward().get(i - 1);
                        second = mTour.getTransfersForward().get(i);
                        // The layover is computed only when the previous segment's arrival date
                        // and time and this segment's departure date and time are all present and
                        // non-empty.
                        if (first.getArrivalTime() != null && first.getArrivalTime().length() > 0 && first.getArrivalDate() != null && first.getArrivalDate().length() > 0 && second.getDepartureTime() != null && second.getDepartureTime().length() > 0 && second.getDepartureDate() != null && second.getDepartureDate().length() > 0)
                        {
                            // Joins date and time into one string, using the pattern kk, whose
                            // hours run from 1 to 24.
                            SimpleDateFormat formatChange = new SimpleDateFormat("dd.MM.yyyy kk:mm");
                            Date prew = formatChange.parse(first.getArrivalDate() + " " + first.getArrivalTime());
                            Date next = formatChange.parse(second.getDepartureDate() + " " + second.getDepartureTime());

                            // Whole hours come first and the remainder gives the minutes. For
                            // example, arriving at 10:15 and leaving at 13:40 the same day gives
                            // 12,300,000 ms, which is 3 h and 25 min.
                            final long diff = next.getTime() - prew.getTime();
                            long hours = diff / 1000 / 60 / 60;
                            long minutes = (diff - (hours * 1000 * 60 * 60)) / 1000 / 60;

                            description += "Время пересадки: " + (int) hours + " ч. " + (int) minutes + " мин.";
                        }
                        ((TextView) p.findViewById(R.id.tv_description)).setText(description);
                        mLlForwardContainer.addView(p);
                    }

                    View flyLastyInfo = mInflater.inflate(R.layout.view_fly, null);
                    // The arrival row uses the last segment. For a single-segment flight, that is
                    // the same segment as the departure row.
                    Transfer transfer = mTour.getTransfersForward().get(mTour.getTransfersForward().size() - 1);

                    ((TextView) flyLastyInfo.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);

                    ((ImageView) flyLastyInfo.findViewById(R.id.iv_fly_type)).setImageResource(R.drawable.to_blue);
                    if (transfer.getArrivalTime() != null && !transfer.getArrivalTime().equals("00:00"))
                    {
                        ((TextView) flyLastyInfo.findViewById(R.id.tv_time)).setText(transfer.getArrivalTime());
                    }
                    else
                    {
                        flyLastyInfo.findViewById(R.id.tv_time).setVisibility(View.GONE);
                    }

                    description = "";
                    // The arrival date line is added only when the arrival date is non-null and
                    // non-empty.
                    if (transfer.getArrivalDate() != null && transfer.getArrivalDate().length() > 0)
                    {
                        tempDate = format.parse(transfer.getArrivalDate());
                        c = Calendar.getInstance();
                        c.setTimeInMillis(tempDate.getTime());
                        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        description += simpleFormatLocale.format(tempDate) + ", " + getResources().getStringArray(R.array.days)[day];
                    }

                    tempAirport = transfer.getAirportArrival();

                    info = "";
                    if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                    {
                        info += description + "\n" + tempAirport.getName() + ", " + tempAirport.getCityName();
                    }
                    else
                    {
                        // Without arrival airport details, the outbound arrival row falls back to
                        // the tour's resort name.
                        info += description + "\n" + mTour.getResort().getName();
                    }
                    ((TextView) flyLastyInfo.findViewById(R.id.tv_description)).setText(info);
                    // Hides the vertical connector on the final row so the drawn line ends there.
                    flyLastyInfo.findViewById(R.id.vetical_view).setVisibility(View.GONE);

                    mLlForwardContainer.addView(flyLastyInfo);
                }
                else
                {
                    mRootView.findViewById(R.id.divider_3).setVisibility(View.GONE);
                }


                // Mirrors the outbound block with the fallbacks swapped: the return departure
                // falls back to the resort, and the return arrival falls back to the departure
                // city.
                if (mTour.getTransfersBackward()!=null && mTour.getTransfersBackward().size()>0)
                {

                    View flyFirstInfo = mInflater.inflate(R.layout.view_fly, null);

                    ((TextView) flyFirstInfo.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);



                    if (mTour.getTransfersBackward().get(0).getDepartureTime() != null && !mTour.getTransfersBackward().get(0).getDepartureTime().equals("00:00"))
                    {
                        ((TextView) flyFirstInfo.findViewById(R.id.tv_time)).setText(mTour.getTransfersBackward().get(0).getDepartureTime());
                    }
                    else
                    {
                        flyFirstInfo.findViewById(R.id.tv_time).setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flyFirstInfo.findViewById(R.id.tv_description).getLayoutParams();
                        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_aviacompany);
                    }
                    info = "";
                    String description = "";
                    Date tempDate;
                    Calendar c = Calendar.getInstance();
                    if (mTour.getTransfersBackward().get(0).getDepartureDate() != null)
                    {
                        tempDate = format.parse(mTour.getTransfersBackward().get(0).getDepartureDate());
                        c = Calendar.getInstance();
                        c.setTimeInMillis(tempDate.getTime());
                        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        info += simpleFormatLocale.format(tempDate) + ", " + getResources().getStringArray(R.array.days)[day];
                    }

                    Airport tempAirport = mTour.getTransfersBackward().get(0).getAirportDeparture();
                    if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                    {
                        info += "\n" + tempAirport.getName() + ", " + tempAirport.getCityName();
                    }
                    else
                    {
                        // Without departure airport details, the return departure row shows the
                        // resort name.
                        info += "\n" + mTour.getResort().getName();
                    }

                    flyFirstInfo.findViewById(R.id.iv_aviacompany).setVisibility(View.VISIBLE);
                    String imageUrl = "http://gate.zalrorio.ru/photos/airlines/" + mTour.getTransfersBackward().get(0).getAirlineId() + ".png";
                    ImageLoaderManager.displayImageWithWhiteBackground(imageUrl, (ImageView) flyFirstInfo.findViewById(R.id.iv_aviacompany), null);

                    ((TextView) flyFirstInfo.findViewById(R.id.tv_description)).setText(info);
                    mLlBackwardContainer.addView(flyFirstInfo);
                    for (int i = 1; i < mTour.getTransfersBackward().size(); i++)
                    {
                        View p = mInflater.inflate(R.layout.view_fly, null);
                        Transfer first, second;

                        ((TextView) p.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);
                        ((TextView) p.findViewById(R.id.tv_time)).setText(i + " пересадка");
                        ((ImageView) p.findViewById(R.id.iv_fly_type)).setImageResource(R.drawable.change);
                        tempAirport = mTour.getTransfersBackward().get(i).getAirportDeparture();
                        description = "";
                        if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                        {
                            description = tempAirport.getName() + ", " + tempAirport.getCityName() + "\n";
                        }
                        else if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getCityName().length() > 0)
                        {
                            description = tempAirport.getCityName() + "\n";
                        }
                        first = mTour.getTransfersBackward().get(i - 1);
                        second = mTour.getTransfersBackward().get(i);
                        if (first.getArrivalTime() != null && first.getArrivalTime().length() > 0 && first.getArrivalDate() != null && first.getArrivalDate().length() > 0 && second.getDepartureTime() != null && second.getDepartureTime().length() > 0 && second.getDepartureDate() != null && second.getDepartureDate().length() > 0)
                        {
                            SimpleDateFormat formatChange = new SimpleDateFormat("dd.MM.yyyy kk:mm");
                            Date prew = formatChange.parse(first.getArrivalDate() + " " + first.getArrivalTime());
                            Date next = formatChange.parse(second.getDepartureDate() + " " + second.getDepartureTime());

                            final long diff = next.getTime() - prew.getTime();
                            long hours = diff / 1000 / 60 / 60;
                            long minutes = (diff - (hours * 1000 * 60 * 60)) / 1000 / 60;

                            description += "Время пересадки: " + (int) hours + " ч. " + (int) minutes + " мин.";
                        }
                        ((TextView) p.findViewById(R.id.tv_description)).setText(description);
                        mLlBackwardContainer.addView(p);
                    }

                    View flyLastyInfo = mInflater.inflate(R.layout.view_fly, null);
                    Transfer transfer = mTour.getTransfersBackward().get(mTour.getTransfersBackward().size() - 1);

                    ((TextView) flyLastyInfo.findViewById(R.id.tv_time)).setTypeface(UIManager.ROBOTO_MEDIUM);

                    ((ImageView) flyLastyInfo.findViewById(R.id.iv_fly_type)).setImageResource(R.drawable.to_blue);
                    if (transfer.getArrivalTime() != null && !transfer.getArrivalTime().equals("00:00"))
                    {
                        ((TextView) flyLastyInfo.findViewById(R.id.tv_time)).setText(transfer.getArrivalTime());
                    }
                    else
                    {
                        flyLastyInfo.findViewById(R.id.tv_time).setVisibility(View.GONE);
                    }

                    description = "";
                    if (transfer.getArrivalDate() != null && transfer.getArrivalDate().length() > 0)
                    {
                        tempDate = format.parse(transfer.getArrivalDate());
                        c = Calendar.getInstance();
                        c.setTimeInMillis(tempDate.getTime());
                        int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                        description += simpleFormatLocale.format(tempDate) + ", " + getResources().getStringArray(R.array.days)[day];
                    }

                    tempAirport = transfer.getAirportArrival();
                    info = "";
                    if (tempAirport != null && tempAirport.getCityName() != null && tempAirport.getName() != null && tempAirport.getName().length() > 0)
                    {
                        info += description + "\n" + tempAirport.getName() + ", " + tempAirport.getCityName();
                    }
                    else
                    {
                        // Without arrival airport details, the return arrival row shows the tour's
                        // departure city.
                        info += description + "\n" + mTour.getDepartureCity().getName();
                    }
                    ((TextView) flyLastyInfo.findViewById(R.id.tv_description)).setText(info);
                    flyLastyInfo.findViewById(R.id.vetical_view).setVisibility(View.GONE);

                    mLlBackwardContainer.addView(flyLastyInfo);
                }
                else
                {
                    mRootView.findViewById(R.id.divider_4).setVisibility(View.GONE);
                }
                // If neither container has any rows, the empty-flight placeholder replaces the
                // charter block.
                if (mLlForwardContainer.getChildCount()==0 && mLlBackwardContainer.getChildCount()==0)
                {
                    mRootView.findViewById(R.id.rl_emty_fly_info).setVisibility(View.VISIBLE);
                    mRootView.findViewById(R.id.rl_charter).setVisibility(View.GONE);
                }
                else
                {
                    mRootView.findViewById(R.id.rl_emty_fly_info).setVisibility(View.GONE);
                    mRootView.findViewById(R.id.rl_charter).setVisibility(View.VISIBLE);
                }
            }
            // The format %,d adds grouping separators for the default locale, e.g. 12500 becomes
            // "12,500" or "12 500". This line runs for hotel-only offers as well.
            mTvOilTaxHead.setText(String.format("%,d", mTour.getOilTaxes()) + " руб.");
        }
    }

    /**
     * Writes the description (who the tour is for and what it includes) and the price rows:
     * original price, discount, oil taxes and final price.
     */
    private void setPrices()
    {
        if (isAdded())
        {
            // Starts from the tour_on text and appends the travellers in the resource strings'
            // grammatical forms, with the same merging rules as the travellers line in
            // setTourParams.
            String tempDescr = getString(R.string.tour_on);
            if (mTour.getAdultCount() > 1)
            {
                tempDescr += mTour.getAdultCount() + " " + getString(R.string.adults_r);
            }
            else
            {
                tempDescr += getString(R.string.one_adult_r);
            }
            int childCount = mTour.getKidsCount();
            int infancCount = mTour.getInfantsCount();
            if (childCount + infancCount != 0)
            {
                if (childCount != 0 && infancCount != 0)
                {

                    tempDescr += getString(R.string.and) + (childCount + infancCount) + getString(R.string.kids_rod);

                }
                else
                {
                    if (childCount == 0)
                    {
                        if (infancCount > 1)
                        {
                            tempDescr += getString(R.string.and) + infancCount + getString(R.string.infants_rod);
                        }
                        else
                        {
                            tempDescr += getString(R.string.and) + getString(R.string.one_infant_rod);
                        }
                    }
                    else
                    {
                        if (childCount > 1)
                        {
                            tempDescr += getString(R.string.and) + childCount + getString(R.string.kids_rod);
                        }
                        else
                        {
                            tempDescr += getString(R.string.and) + getString(R.string.one_kid_rod);
                        }
                    }
                }
            }


            // Package tours list their inclusions, adding transfer only when isTransfer is set.
            // Hotel-only offers state that only accommodation is included.
            if (!mTour.isHotelOnly())
            {
                tempDescr += ". В тур входит: перелет, отель, питание на выбор";
                if (mTour.isTransfer())
                {
                    tempDescr += ", трансфер";
                }
                tempDescr += ", медстраховка";
            }
            else
            {
                tempDescr += ". В стоимость входит только проживание и не входит стоимость перелета";
            }

            // Same percentage formula as the badge in setTourParams.
            int procent = (int) Math.round(100 - (double) mTour.getPrice() / (double) mTour.getOriginalPrice() * 100);
            // The discount row is filled only when the original price is higher and the saving is
            // at least 10%. Otherwise it is hidden.
            if (mTour.getOriginalPrice() > mTour.getPrice() && procent >= 10)
            {
                // The original price is recomputed from the rounded percentage and written back
                // into mTour, so the shown discount matches the label exactly. For example, 70000
                // against 93000 rounds to 25%, the original becomes 70000*100/75 = 93333, and the
                // discount shown is 23333.
                mTour.setOriginalPrice(mTour.getPrice() * 100 / (100 - procent));
                mTvOriginalPrice.setText(String.format("%,d", mTour.getOriginalPrice()) + getString(R.string.rub_liitle));
                mTvDeal.setText(String.format("%,d", mTour.getOriginalPrice() - mTour.getPrice()) + getString(R.string.rub_liitle));
                mTvDealTitle.setText("Скидка (" + procent + "%)");
            }
            else
            {
                mLlDeal.setVisibility(View.GONE);
                // Without a qualifying discount, the current price is shown on the original-price
                // line.
                mTvOriginalPrice.setText(String.format("%,d", mTour.getPrice()) + getString(R.string.rub_liitle));
            }
            mTvOilTax.setText(String.format("%,d", mTour.getOilTaxes()) + getString(R.string.rub_liitle));
            // The final price adds oil taxes to the tour price, e.g. 70000 + 12500 = 82500.
            mTvFinalPrice.setText(String.format("%,d", mTour.getPrice() + mTour.getOilTaxes()) + getString(R.string.rub_liitle));

            mTvDescription.setText(tempDescr);
            if (mTour.isHotelOnly())
            {
                // Hotel-only offers hide the oil-tax row, though the final price above still adds
                // mTour's oil taxes.
                mLlOilTax.setVisibility(View.GONE);
            }
        }
    }

    private void setListeners()
    {
        mIvBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        mIvMap.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The map screen gets the hotel, its name as the title, and the CURRENT_FRAGMENT
                // extra exactly as given here.
                Intent intent = new Intent(getActivity(), HotelMapActivity.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                intent.putExtra("ACTIVITY_TITLE", mHotel.getName());
                intent.putExtra("CURRENT_FRAGMENT", 1);
                startActivity(intent);
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Shares the criteria link as plain text through the system chooser.
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getLinkByCriteria(mHotel, mCriteria));
                startActivity(Intent.createChooser(shareIntent, "Поделиться через:"));
            }
        });

        mTvOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the order screen with the hotel, the current tour and any invoice. Request
                // code 0 is what onActivityResult checks for.
                Intent intent = new Intent(getActivity(), OrderActivity.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                intent.putExtra("TOUR", mTour);
                intent.putExtra("INVOICE", mInvoice);
                startActivityForResult(intent, 0);
            }
        });

        mSvRoot.setScrollViewListener(new ScrollViewListener()
        {
            @Override
            public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy)
            {
                // The threshold is 176 dp converted to pixels, e.g. 352 px at density 2. It reads
                // mSvRoot.getScrollY() rather than the y argument.
                double density = getResources().getDisplayMetrics().density;
                if (mSvRoot.getScrollY() >= 176 * density)
                {
                    // Past the threshold, the bar turns white with gray icons and a divider.
                    mRlActionBar.setBackgroundColor(Color.WHITE);
                    mIvBack.setImageResource(R.drawable.arrow_back);
                    mIvMap.setImageResource(R.drawable.place_gray);
                    mIvShare.setImageResource(R.drawable.share_gray);
                    mRootView.findViewById(R.id.action_bar_divider).setVisibility(View.VISIBLE);
                }
                else
                {
                    // Above the threshold, the gradient background and light icons are restored,
                    // and the divider is hidden.
                    mRlActionBar.setBackgroundResource(R.drawable.gradient_hotel);
                    mIvBack.setImageResource(R.drawable.ic_back);
                    mIvMap.setImageResource(R.drawable.place);
                    mIvShare.setImageResource(R.drawable.share);
                    mRootView.findViewById(R.id.action_bar_divider).setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Builds the hotel link with the search criteria as parameters placed after "#?". It is used
     * both for sharing and for the product report. It reads the criteria's city and both check-in
     * dates, so criteria must carry them.
     */
    public String getLinkByCriteria(Hotel hotel, TourCriteria criteria)
    {
        String link = "http://zalrorio.ru/goto/hotel/" + hotel.getId() + "#?";

        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");

        link += "fromCity=" + criteria.getCity().getId();
        link += "&dateFrom=" + format.format(criteria.getCheckinDateRangeFrom());
        link += "&dateTo=" + format.format(criteria.getCheckinDateRangeTo());
        link += "&nightFrom=" + criteria.getNightRangeFrom();
        link += "&nightTo=" + criteria.getNightRangeTo();
        link += "&priceFrom=" + criteria.getMinPrice();
        link += "&priceTo=" + criteria.getMaxPrice();
        link += "&adults=" + criteria.getAdultCount();

        // The children count covers kids and infants. Ages are written as 7 for each kid and then
        // 1 for each infant, dot-separated. For example, 2 kids and 1 infant give
        // "&children=3&ages=7.7.1".
        int kidsKount = criteria.getKidsCount() + criteria.getInfantsCount();
        if (kidsKount > 0)
        {
            link += "&children=" + kidsKount;
            link += "&ages=";
            for (int i = 0; i < criteria.getKidsCount(); i++)
            {
                link += "7" + ".";
            }
            for (int i = 0; i < criteria.getInfantsCount(); i++)
            {
                link += "1" + ".";
            }
            // The cut always removes a trailing dot, because a positive child count means at least
            // one loop above appended one.
            link = link.substring(0, link.length() - 1);
        }
        // Meals are joined with dots in list order, e.g. the values 2 and 5 give "&meal=2.5". An
        // empty or null list adds no meal parameter.
        if (criteria.getMeals() != null && criteria.getMeals().size() > 0)
        {
            link += "&meal=";
            for (int i = 0; i < criteria.getMeals().size(); i++)
            {
                link += String.valueOf(criteria.getMeals().get(i)) + ".";
            }
            link = link.substring(0, link.length() - 1);
        }
        return link;
    }

    @Override
    public void updateData()
    {
        // Re-runs setTourParams in full. That rebuilds the adapter, restarts the autoplay timer
        // and recomputes the badge from mTour's current prices, and it starts another
        // historical-price download if the original price is still 0 or negative other than -1.
        setTourParams();
    }
}
