/*
 * Drives a tour search results screen: it starts an asynchronous search on the server, polls its
 * status by session, and sends plain and size-limited tour searches whose hotel lists are sorted,
 * stored in the DataManager singleton and shown through SearcHotelsAdapter. Network replies come
 * back through the IRequestDone callbacks, which branch on the request URL. The flags
 * isAsyncResponseFinfshed, isResponseNotEmpty and isHalfAsync then decide whether a reply
 * replaces, merges or triggers another request. Several java.util.Timer loops post to Handlers to
 * animate a loading light, a shrinking progress header and a quick-return header that follows list
 * scrolling. Filters, sorting and hotel details open as activities, and their results re-filter or
 * re-sort the stored hotels. The current TourCriteria is handed back as the activity result on
 * resume and saved as JSON on pause.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.comparators.PriceDownComparator;
import ru.zalrorio.app.comparators.PriceUpComparator;
import ru.zalrorio.app.comparators.RatingComparator;
import ru.zalrorio.app.comparators.RecomendComparator;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dialogs.ContactDialog;
import ru.zalrorio.app.dialogs.NewToursDialog;
import ru.zalrorio.app.dialogs.NewToursInHotelDialog;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.managers.DataManager;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.filters.activities.FiltersActivity;
import ru.zalrorio.app.modules.filters.activities.SortingActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToureActivity;
import ru.zalrorio.app.modules.tours.activities.HotelsMapActivity;
import ru.zalrorio.app.modules.tours.adapters.SearcHotelsAdapter;
import ru.zalrorio.app.widgets.QuickReturnListView;

public class SearchToursFragment extends Fragment implements IRequestDone {

    /**
     * Request codes for startActivityForResult; onActivityResult tells the returning screens apart
     * by these values together with DIALOG_FRAGMENT and DIALOG_SIZE_FRAGMENT, which share the same
     * checks.
     */
    private final int FILTERS_ACTIVITY = 1;
    private final int HOTEL_DETAIL_ACTIVITY = 3;
    private final int SORTING_ACTIVITY = 4;

    private ImageView mIvLight;

    private LinearLayout mLlHeader;

    /**
     * Custom list that can compute its own scroll offset and total height, which the quick-return
     * header logic in setToursListeners reads.
     */
    private QuickReturnListView mLvTours;

    /**
     * Contact button; it is attached to the list's scrolling in onCreateView and again in
     * setToursListeners.
     */
    private FloatingActionButton fab;
    private View mEmptyView;

    /**
     * Search criteria read from the hosting activity's intent; every request URL, filter and title
     * is built from it, and it is replaced when FiltersActivity returns.
     */
    private TourCriteria mCriteria;

    private RelativeLayout mRlProgress;

    private RelativeLayout mRlHeader;
    /**
     * Shared Timer reused by the loading-light loop in progress() and the header-pinning loop
     * after filters, and cancelled on scroll; each new use cancels the previous timer first.
     */
    private Timer mTimer;
    /**
     * Main-thread Handler created in progress(); every method that posts to it assumes progress()
     * has already run.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private TextView mTvShowFilters;

    private TextView mTvEmtyTitle;

    private TextView mTvEmtyDescription;

    private TextView mTvNewCriteria;

    private TextView mTvShowSorting;

    private Timer mAsyncTimer;

    private Timer mAsyncProgressTimer;

    private RelativeLayout mRlAsyncProgress;

    private ProgressBar mPbAsync;

    private TextView mTvAsync;

    /**
     * Spacer inside the list header; its height is animated to make room for the async progress
     * bar.
     */
    private View mTvHeaderTv;

    private RelativeLayout mRlShowFilters;

    private RelativeLayout mRlShowSorting;

    private View header;
    /**
     * Session identifier returned by the async search request and sent with every status poll.
     */
    private String mSession = "";
    /**
     * Set when filters ask for a new search while a hotel is selected, so the next filter result
     * without a hotel runs a full new search even if it does not ask for one.
     */
    private boolean isNeedRefresh = false;
    /**
     * False after a plain search returned no hotels; the status handler then keeps re-searching
     * while the async search runs, and the finished branch rebuilds the whole list.
     */
    private boolean isResponseNotEmpty = true;
    /**
     * Set when a status poll reports the async search finished; the next plain search result is
     * then treated as final, and the flag is cleared.
     */
    private boolean isAsyncResponseFinfshed = false;
    /**
     * Passed to every new adapter; cleared when filters start a new search.
     */
    public boolean isSolmeriaActive = false;
    /**
     * Recreated by initList and by the filter result, but updated in place by the final search and
     * by mergeHotels.
     */
    private SearcHotelsAdapter mAdapter;
    private int count = 0;
    /**
     * Lets startAsyncProgressTimer show the progress bar; set by asyncResponse and cleared once
     * the async search finishes.
     */
    private boolean isTimerStart = true;
    private boolean isPopupWasShow = false;
    /**
     * Marks that the limited search at the status half-way point has been sent, so it is requested
     * at most once per async search; reset when the search finishes.
     */
    private boolean isHalfAsync = false;


    /**
     * Quick-return header state, updated by the scroll listener in setToursListeners: cached
     * header height, total list height, current scroll offset and the lowest raw offset seen.
     */
    private int mCachedVerticalScrollRange = 0;
    private int mQuickReturnHeight;
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    private int mState = STATE_ONSCREEN;
    private int mScrollY;
    private int mMinRawY = 0;
    private boolean isPanelVisible = true;
    public static final int DIALOG_FRAGMENT = 2;
    public static final int DIALOG_SIZE_FRAGMENT = 5;
    public int mSolmeriaId;
    public static final int TOURHANTER_EMAIL_DIALOG = 4;
    private int mPosition = 0;
    private int mFiltersDisplayCount = 0;
    private boolean isFiltersVisibleLastSeconds = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_search_tours, container, false);
        // The header is inflated before initViews because mTvHeaderTv is looked up inside it.
        header = inflater.inflate(R.layout.view_header_50dp, null);
        initViews(rootView);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);

        // Adding the header shifts every hotel row down by one list position.
        mLvTours.addHeaderView(header);

        setListeners();

        // The hosting activity must pass TOUR_CRITERIA in its intent extras; the calls below
        // dereference mCriteria without a check.
        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        // Starts the async search, loads resorts (the resort reply triggers the first plain
        // search) and starts the loading animation; progress() also creates mHandler, which later
        // list setup posts to.
        asyncResponse();
        getResorts();
        progress();

        updateFilters();
        setFonts();
        initActionBar();


        // For a date range, the screen name reports the start date plus three days with
        // _3days=TRUE; otherwise it reports the single check-in date with FALSE. For example, a
        // range starting 10.06 is reported as dateFrom=13.06.
        Date dateTest = new Date();
        String isTrue = "FALSE";
        if (mCriteria.getCheckinDateRangeFrom().getTime() != mCriteria.getCheckinDateRangeTo().getTime()) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            cal.add(Calendar.DAY_OF_MONTH, 3);
            dateTest.setTime(cal.getTimeInMillis());
            isTrue = "TRUE";
        } else {
            dateTest = mCriteria.getCheckinDateRangeFrom();
            isTrue = "FALSE";
        }


        // The screen name packs country, date, night range and group sizes into one string before
        // the view hit is sent.
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.setScreenName("all_search_" + mCriteria.getCountry().getName() + "_dateFrom=" + new SimpleDateFormat("dd.MM").format(dateTest) +
                "_3days=" + isTrue + "_" +
                "nights=" + mCriteria.getNightRangeFrom() + "-" + mCriteria.getNightRangeTo()
                + "_adult=" + mCriteria.getAdultCount()
                + "_children=" + mCriteria.getKidsCount()
                + "_infants=" + mCriteria.getInfantsCount());
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Builds the list from whatever hotels DataManager holds now; it is rebuilt when search
        // results arrive.
        initList();

        fab.attachToListView(mLvTours);


        // When country, city and check-in date are all present, reports the city name, the country
        // name and the check-in week of the year as categories, stamped with the current time.
        if (mCriteria != null &&
                mCriteria.getCountry() != null &&
                mCriteria.getCity() != null &&
                mCriteria.getCheckinDateRangeFrom() != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());

            ((ZalrorioApplication) getActivity().getApplication()).getSociomantic()
                    .reportCategories(
                            Arrays.asList(
                                    mCriteria.getCity().getName(),
                                    mCriteria.getCountry().getName(),
                                    String.valueOf(cal.get(Calendar.WEEK_OF_YEAR))),
                            System.currentTimeMillis());
        }
        return rootView;
    }

    /**
     * Only RESULT_OK triggers filtering or sorting. Returning from hotel details refreshes the
     * adapter whatever the result code.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final FragmentActivity ctx = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FILTERS_ACTIVITY) {
                if (data != null) {
                    // Resets the stored scroll offset so the onResume and scroll-stop checks do
                    // not act on the old list position.
                    rawY = 0;
                    mCriteria = data.getExtras().getParcelable("TOUR_CRITERIA");
                    updateFilters();

                    // A new search runs when the filters screen asks for one or an earlier request
                    // left isNeedRefresh set, but only when the criteria name no specific hotel.
                    if (data.getExtras().getBoolean("IS_NEW_SEARCH") || isNeedRefresh) {


                        if (mCriteria.getHotel() == null) {
                            // Clears the pending refresh and isSolmeriaActive, then repeats the
                            // whole flow: plain search, async search, loading light and progress
                            // overlay. The early return skips the local filtering below.
                            isNeedRefresh = false;
                            isSolmeriaActive = false;
                            if (mAdapter != null) {
                                mAdapter.setIsSolmeriaActive(false);
                            }
                            search();

                            asyncResponse();
                            progress();
                            mRlProgress.setVisibility(View.VISIBLE);
                            updateActionBar();


                            return;
                        }
                    }

                    // With a hotel chosen, a requested new search is put off by setting
                    // isNeedRefresh, and the current results are only filtered locally below.
                    if (data.getExtras().getBoolean("IS_NEW_SEARCH")) {
                        isNeedRefresh = true;
                    }


                    mRlHeader.setTranslationY(0);

                    // Local path: refilters the stored hotels with the new criteria and swaps in a
                    // fresh adapter, showing the empty view when nothing matches.
                    ArrayList<Hotel> hotels = UIManager.getHotelsWithFilter(mCriteria, getActivity());


                    mAdapter = new SearcHotelsAdapter((AppCompatActivity) getActivity(), getBaseOjectsFromHotel(hotels), mCriteria, this, isSolmeriaActive);
                    mLvTours.setAdapter(mAdapter);

                    setToursListeners();

                    if (mAdapter.getCount() == 0) {
                        mLvTours.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mLlHeader.setVisibility(View.GONE);
                    } else {
                        mLvTours.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mLlHeader.setVisibility(View.VISIBLE);
                    }
                    // Pins the header at translation 0 every 10 ms for about 3 seconds, so layout
                    // changes from the new adapter do not leave it shifted; the delayed cancel on
                    // the main thread ends the loop.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mTimer = new Timer();
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    mRlHeader.setTranslationY(0);
                                }
                            });
                        }
                    }, 1, 10);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTimer.cancel();
                        }
                    }, 3000);
                }
            }
            // This dialog result forces price sorting type 1, then re-sorts the stored hotels and
            // rebuilds the list.
            if (requestCode == DIALOG_FRAGMENT) {
                mCriteria.setSortingType(1);
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));
                initList();
            }
            // Re-sorts with the current sorting type unchanged.
            if (requestCode == DIALOG_SIZE_FRAGMENT) {
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));
                initList();
            }
            // SortingActivity must return SORTING_TYPE in its extras; the value is stored in the
            // criteria, so saveCriteria also keeps it.
            if (requestCode == SORTING_ACTIVITY) {
                mCriteria.setSortingType(data.getExtras().getInt("SORTING_TYPE"));
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));
                initList();
                rawY = 0;


            }
        }

        // This check sits outside the RESULT_OK test, so any return from hotel details redraws the
        // rows.
        if (requestCode == HOTEL_DETAIL_ACTIVITY) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hands the raw JSON and its request URL to ParseManager with this fragment as the listener;
     * the URL travels on so the parsed result can be routed by it.
     */
    @Override
    public void actionAfterResponse(String json, String url) {
        ParseManager.parse(this, json, url);
    }

    @Override
    public void actionAfterParse(BaseObject baseObject, String url) {
        // The async-search reply carries the session string; polling starts only once the session
        // is stored.
        if (url.contains(Urls.ASYNC_SEARCH)) {
            UniversalObject object = (UniversalObject) baseObject;
            mSession = object.getString();
            startAsyncStatusTimer();

        }
        // Status replies are ignored once the fragment is detached, since getResources below needs
        // an attached fragment.
        if (url.contains(Urls.ASYNC_STATUS) && this.isAdded()) {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();

            UniversalObject object = (UniversalObject) baseObject;
            // Finished: stops polling, marks the next plain search result as final, keeps the
            // progress bar from restarting, requests the final search and fills the bar to 100.
            if (object.isTrue()) {

                isHalfAsync = false;
                mAsyncTimer.cancel();
                isAsyncResponseFinfshed = true;
                isTimerStart = false;
                search();
                mPbAsync.setProgress(100);
                // Every 40 ms the timer posts a step delayed by 500 ms that shrinks the bar and
                // the header spacer by 1 px each. Once the spacer is at most 110 dp or the bar has
                // no height, the progress area is hidden and the spacer is set to exactly 110 dp
                // (220 px at density 2).
                final Timer timer = new Timer();
                final Handler handler = new Handler();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvAsync.setVisibility(View.GONE);
                                mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPbAsync.getLayoutParams().height - 1));

                                mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTvHeaderTv.getLayoutParams().height - 1));
                                if (mTvHeaderTv.getLayoutParams().height <= (110 * metrics.density) || mPbAsync.getLayoutParams().height <= 0) {
                                    timer.cancel();
                                    mRlAsyncProgress.setVisibility(View.GONE);
                                    mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (110 * metrics.density)));
                                }
                            }
                        }, 500);


                    }
                }, 40, 40);

            } else {
                // Not finished, and the last plain search was empty: searches again whenever the
                // status object's integer is positive, so results can appear before the async
                // search ends.
                if (!isResponseNotEmpty) {
                    if (((UniversalObject) baseObject).getInt() > 0) {

                        search();
                    }
                } else {
                    // Otherwise, the first time the status object's second flag is true, a search
                    // capped at 250 hotels is requested and its reply is merged into the current
                    // list.
                    if (!isHalfAsync) {
                        boolean isHalfAsyncBoolean = ((UniversalObject) baseObject).isTrueSecond();
                        if (isHalfAsyncBoolean) {
                            isHalfAsync = true;
                            searchWithLimit();
                        }
                    }
                }

            }
        }
    }

    /**
     * Routes list results. A SEARCH_TOURS URL containing "limit" is a partial result to merge, and
     * any other SEARCH_TOURS URL is a full result. Every other URL is treated as the resort list.
     */
    @Override
    public void actionAfterParse(ArrayList<BaseObject> baseObjects, String url) {
        if (url.contains(Urls.SEARCH_TOURS)) {

            if (url.contains("limit")) {
                mergeHotels(baseObjects);
            } else {
                // Before the async search finishes, a non-empty result is sorted, enriched by
                // UIManager and shown. A non-empty result also stops the loading light and
                // switches to the list through initFastTimer.
                if (!isAsyncResponseFinfshed) {
                    if (baseObjects != null && baseObjects.size() > 0) {

                        baseObjects = sortHotels(baseObjects);
                        baseObjects = UIManager.setHotelsAllAttributes(baseObjects);

                    }
                    // Runs even for an empty result, which replaces the stored hotels and tours
                    // with empty lists.
                    addHotelsToDatamanager(baseObjects);

                    initList();
                    // mTimer here is the loading-light loop started by progress().
                    if (baseObjects.size() != 0) {
                        mTimer.cancel();
                        initFastTimer();
                        isResponseNotEmpty = true;
                    } else {
                        isResponseNotEmpty = false;
                    }
                } else {


                    // This is the final result after the async search finished; clearing the flag
                    // makes later plain results count as interim again.
                    isAsyncResponseFinfshed = false;
                    // If nothing was shown yet, the final result takes the same path as a first
                    // result, including initFastTimer.
                    if (!isResponseNotEmpty) {
                        mTimer.cancel();
                        initFastTimer();
                        baseObjects = sortHotels(baseObjects);
                        baseObjects = UIManager.setHotelsAllAttributes(baseObjects);
                        addHotelsToDatamanager(baseObjects);
                        initList();
                    } else {
                        // If a list is already shown, only a non-empty final result replaces the
                        // stored hotels. The existing adapter gets the refiltered list instead of
                        // being recreated, so setToursListeners is not run again.
                        if (baseObjects.size() > 0 && DataManager.getInstance(getActivity()).getHotels() != null) {
                            baseObjects = sortHotels(baseObjects);
                            baseObjects = UIManager.setHotelsAllAttributes(baseObjects);
                            DataManager.getInstance(getActivity()).setHotels(baseObjects);
                            ArrayList<Hotel> hotels = UIManager.getHotelsWithFilter(mCriteria, getActivity());


                            for (int i = 0; i < hotels.size(); i++) {
                                hotels.get(i).setCountry(mCriteria.getCountry());
                            }
                            mAdapter.setHotels(getBaseOjects(hotels));
                            mAdapter.notifyDataSetChanged();
                            // With fewer than 3 rows, the header is put back to translation 0
                            // after 0.5 s and again after 1 s.
                            if (mAdapter.getCount() < 3) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRlHeader.setTranslationY(0);
                                    }
                                }, 1000);

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRlHeader.setTranslationY(0);
                                    }
                                }, 500);
                            }
                        }
                    }
                }
            }
        } else {
            // Resort list reply: stores the resorts for the criteria's country, then runs the
            // first plain search, so the plain search always follows resort loading.
            DataManager.getInstance(getActivity()).setResorts(baseObjects);
            search();
        }


    }

    /**
     * Every failure hides the progress overlay. A failed tour search with code 2 shows the
     * internet error with flag true; other codes call showServerErrorWithFinish. For other
     * requests, GET_TOUR_INFO failures show nothing, and the rest show the internet error with
     * flag false or the plain server error.
     */
    @Override
    public void actionOnFail(int errorCode, String url) {
        mRlProgress.setVisibility(View.GONE);
        if (url.contains(Urls.SEARCH_TOURS)) {
            if (errorCode == 2) {
                UIManager.showInternetError(getActivity(), true);
            } else {
                UIManager.showServerErrorWithFinish(getActivity());
            }
        } else {
            if (!url.contains(Urls.GET_TOUR_INFO)) {
                if (errorCode == 2) {
                    UIManager.showInternetError(getActivity(), false);
                } else {
                    UIManager.showServerError(getActivity());
                }

            }
        }

    }

    /**
     * Publishes the current criteria as RESULT_OK so the caller sees filter changes made here.
     * After 1.8 s it calls showFilters if the list is scrolled down (rawY below 0).
     */
    @Override
    public void onResume() {
        Tracker t = ((ZalrorioApplication) getActivity().getApplicationContext()).getTracker();
        t.setScreenName("searchToursSerp");

        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("TOUR_CRITERIA", mCriteria));
        super.onResume();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rawY < 0) {
                    showFilters();
                }
            }
        }, 1800);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveCriteria();
    }

    /**
     * Threshold check against the current list position: departure cities with id 1 or 2 trigger
     * at position 60, all others at position 30, and nothing happens once isPopupWasShow is set.
     * For example, city id 5 at position 30 triggers.
     */
    public void showGenlidPopup(int position) {
        if (!isPopupWasShow) {
            if (mCriteria.getCity().getId() == 1 || mCriteria.getCity().getId() == 2) {
                if (position == 60) {
                    showGenlidPopup();
                }
            } else {
                if (position == 30) {
                    showGenlidPopup();
                }

            }
        }
    }

    public SearcHotelsAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Loading-light loop: hides the list and replaces mTimer and mHandler. Every 3600 ms from 50
     * ms on, it runs one cycle of three frames, each shown for 1000 ms with 200 ms gaps: lights_01
     * at 0, lights_02 at 1200, lights_03 at 2400, hidden at 3400. The timer thread only posts to
     * Handlers created here, so the view changes run on the thread that called progress().
     */
    private void progress() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        long timeStart = System.currentTimeMillis();
        mLvTours.setVisibility(View.GONE);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // mHandler is created only here, so later code that posts to it depends on progress()
        // having run once.
        mHandler = new Handler();
        Handler hand = new Handler();
        Handler hand1 = new Handler();
        Handler hand2 = new Handler();
        Handler hand3 = new Handler();
        Handler hand4 = new Handler();
        Handler hand5 = new Handler();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                hand.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.VISIBLE);
                        mIvLight.setImageResource(R.drawable.lights_01);
                    }
                });
                hand1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 1000);

                hand2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setImageResource(R.drawable.lights_02);
                        mIvLight.setVisibility(View.VISIBLE);
                    }
                }, 1200);
                hand3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 2200);
                hand4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setImageResource(R.drawable.lights_03);
                        mIvLight.setVisibility(View.VISIBLE);
                    }
                }, 2400);
                hand5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 3400);
            }
        }, 50, 3600);

        //3600 - общее время проигрывания анимации
    }

    /**
     * Reports the hotel count for the departure city, then clears the hotels held by the
     * DataManager singleton and stops status polling.
     */
    @Override
    public void onDestroy() {
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Hotel count all")
                .setAction(mCriteria.getCity().getName())
                .setValue(mAdapter.count)
                .build());
        DataManager.getInstance(getActivity()).setHotels(new ArrayList<BaseObject>());
        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Called from the header back button; it finishes the hosting activity.
     */
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * mTvHeaderTv comes from the separately inflated list header, not from the root layout.
     */
    private void initViews(View rootView) {
        mLvTours = (QuickReturnListView) rootView.findViewById(R.id.lv_tours);
        mRlProgress = (RelativeLayout) rootView.findViewById(R.id.rl_progress);
        mIvLight = (ImageView) rootView.findViewById(R.id.iv_light);
        mLlHeader = (LinearLayout) rootView.findViewById(R.id.ll_header);
        mRlHeader = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        mEmptyView = rootView.findViewById(R.id.view_empty);
        mTvShowFilters = (TextView) rootView.findViewById(R.id.tv_show_filters);
        mTvEmtyTitle = (TextView) rootView.findViewById(R.id.tv_empty_title);
        mTvEmtyDescription = (TextView) rootView.findViewById(R.id.tv_empty_description);
        mTvNewCriteria = (TextView) rootView.findViewById(R.id.tv_new_criteria);
        mTvShowSorting = (TextView) rootView.findViewById(R.id.tv_show_sorting);
        mRlAsyncProgress = (RelativeLayout) rootView.findViewById(R.id.rl_async_progress);
        mPbAsync = (ProgressBar) rootView.findViewById(R.id.pb_async);
        mTvAsync = (TextView) rootView.findViewById(R.id.tv_async);
        mTvHeaderTv = header.findViewById(R.id.tv_header_tv);
        mRlShowFilters = (RelativeLayout) rootView.findViewById(R.id.rl_show_filters);
        mRlShowSorting = (RelativeLayout) rootView.findViewById(R.id.rl_show_sorting);
    }

    private void setListeners() {


        mLvTours.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the list header, so hotel rows start at 1 and map to adapter index
                // position - 1; tapping the first hotel gives position 1 and getItem(0).
                if (position > 0 && mAdapter.getCount() >= position) {

                    Class<?> hotelActivity = null;
                    // A remote config value of 0 for is_a_version opens HotelSearcToursActivityNew
                    // and tags the user b_version; any other value opens HotelSearchToureActivity
                    // with a_version. initFastTimer makes the same choice.
                    if (DataManager.getInstance(getActivity()).getRemoteConfig().getLong("is_a_version") == 0) {
                        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "b_version");
                        hotelActivity = HotelSearcToursActivityNew.class;
                    } else {
                        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "a_version");
                        hotelActivity = HotelSearchToureActivity.class;
                    }

                    Intent intent = new Intent(getActivity(), hotelActivity);
                    intent.putExtra(Constants.HOTEL, (Parcelable) mAdapter.getItem(position - 1));
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
                    startActivityForResult(intent, HOTEL_DETAIL_ACTIVITY);
                }
            }
        });
        mRlShowFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), FiltersActivity.class);
                intent.putExtra("ACTIVITY_TITLE", getString(R.string.filters));
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivityForResult(intent, FILTERS_ACTIVITY);
            }
        });
        mTvNewCriteria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the filters label equals the plain show_filters text, the activity finishes
                // with RESULT_OK; otherwise the filters screen opens.
                if (UIManager.getFiltersCountString(getActivity(), mCriteria).equalsIgnoreCase(getString(R.string.show_filters))) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), FiltersActivity.class);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.filters));
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    startActivityForResult(intent, FILTERS_ACTIVITY);
                }
            }
        });
        mRlShowSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SortingActivity.class);
                startActivityForResult(intent, SORTING_ACTIVITY);

            }

        });
        // An empty listener makes the overlay clickable, so taps on it are consumed instead of
        // reaching the list below.
        mRlProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the state was saved, without
        // throwing.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactDialog dialog = new ContactDialog();
                dialog.setCancelable(true);
                if (getChildFragmentManager() != null) {
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.add(dialog, "Solmeria");
                    ft.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Quick-return raw offset: 0 at the top and negative once scrolled, limited by the list's
     * scroll range; reset to 0 when filters or sorting return.
     */
    int rawY;

    /**
     * Builds the header title. A span longer than one hour shows "from - to" as dd.MM, otherwise a
     * single date; the night range follows with the nights word and the ending for the upper
     * bound. For 05.06 to 08.06 and 7 to 10 nights, it starts "05.06 - 08.06, 7 - 10 ".
     */
    private void updateActionBar() {
        TextView mTvTitle = (TextView) mRlHeader.findViewById(R.id.tv_title);
        String title = "";
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");
        if (mCriteria.getCheckinDateRangeTo().getTime() - mCriteria.getCheckinDateRangeFrom().getTime() > 3600 * 1000) {
            title += sdf.format(mCriteria.getCheckinDateRangeFrom());
            title += " - " + sdf.format(mCriteria.getCheckinDateRangeTo());
        } else {
            title += sdf.format(mCriteria.getCheckinDateRangeFrom());
        }
        title += ", ";
        title += mCriteria.getNightRangeFrom() + " - " + mCriteria.getNightRangeTo() + " " + getString(R.string.nights_r) + UIManager.getNightsEnding(mCriteria.getNightRangeTo());
        mTvTitle.setText(title);
    }

    private void updateFilters() {
        mTvShowFilters.setText(UIManager.getFiltersCountString(getActivity(), mCriteria));
    }

    /**
     * Builds the query string shared by the async, plain and limited searches. Each kid is sent as
     * age 7 and each infant as age 1, so 2 adults and 1 kid give
     * touristGroup[kids]=1&touristGroup[adults]=2&touristGroup[infants]=0&touristGroup[kidsAges][]=7.
     */
    private String getTourCriteriaString(TourCriteria criteria) {
        String criteriaString = "";
        criteriaString += "touristGroup[kids]=" + criteria.getKidsCount();
        criteriaString += "&touristGroup[adults]=" + criteria.getAdultCount();
        criteriaString += "&touristGroup[infants]=" + criteria.getInfantsCount();
        for (int i = 0; i < criteria.getKidsCount(); i++) {
            criteriaString += "&touristGroup[kidsAges][]=7";
        }
        for (int i = 0; i < criteria.getInfantsCount(); i++) {
            criteriaString += "&touristGroup[kidsAges][]=1";
        }

        // Date values come from mCriteria, and every caller passes mCriteria as the argument.
        // Flexible dates are sent as day offsets from today, with negative offsets clamped to 0
        // and a type marker added; fixed dates are sent as yyyy-MM-dd.
        if (mCriteria.isCheckInDateFlexible()) {
            Date today = new Date();
            criteriaString += "&checkInDateRange[from]=" + Math.max(0, UIManager.getDateRangeInDays(today, mCriteria.getCheckinDateRangeFrom()));
            criteriaString += "&checkInDateRange[to]=" + Math.max(0, (UIManager.getDateRangeInDays(today, mCriteria.getCheckinDateRangeTo())));
            criteriaString += "&checkInDateRange[type]=" + "CheckInDateRangeFlexible";
        } else {
            criteriaString += "&checkInDateRange[from]=" + (new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeFrom()));
            criteriaString += "&checkInDateRange[to]=" + (new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeTo()));
        }
        criteriaString += "&nightRange[from]=" + criteria.getNightRangeFrom();
        criteriaString += "&nightRange[to]=" + criteria.getNightRangeTo();
        criteriaString += "&countries[]=" + criteria.getCountry().getId();
        criteriaString += "&departureCity=" + criteria.getCity().getId();

        // Meals, hotel categories and resorts repeat their array parameter once per entry, and
        // empty lists add nothing; resort entries must be Resort objects.
        for (int i = 0; i < criteria.getMeals().size(); i++) {
            criteriaString += "&meals[]=" + String.valueOf(criteria.getMeals().get(i));
        }
        for (int i = 0; i < criteria.getHotelsCategories().size(); i++) {
            criteriaString += "&hotelCategories[]=" + String.valueOf(criteria.getHotelsCategories().get(i));
        }
        for (int i = 0; i < criteria.getResorts().size(); i++) {
            criteriaString += "&resorts[]=" + ((Resort) criteria.getResorts().get(i)).getId();
        }
        return criteriaString;
    }

    /**
     * Both helpers copy the Hotel references into a new BaseObject list, so the adapter gets its
     * own list while sharing the hotel objects.
     */
    private ArrayList<BaseObject> getBaseOjects(ArrayList<Hotel> hotels) {
        ArrayList<BaseObject> list = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            list.add(hotels.get(i));
        }
        return list;
    }

    private ArrayList<BaseObject> getBaseOjectsFromHotel(ArrayList<Hotel> hotels) {
        ArrayList<BaseObject> list = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            list.add(hotels.get(i));
        }
        return list;
    }

    /**
     * The resort reply arrives through the list actionAfterParse branch, which then starts the
     * plain search.
     */
    private void getResorts() {
        String url = Urls.GET_RESORTS + "key=API_KEY_PLACEHOLDER&country=" + mCriteria.getCountry().getId();
        RequestManager.get(getActivity(), this, url, false);
    }

    private void search() {
        RequestManager.get(getActivity(), this, Urls.SEARCH_TOURS + "key=API_KEY_PLACEHOLDER&" + getTourCriteriaString(mCriteria), false);
    }

    /**
     * The "limit" text in this URL is what actionAfterParse uses to send the reply to mergeHotels.
     */
    private void searchWithLimit() {
        RequestManager.get(getActivity(), this, Urls.SEARCH_TOURS + "key=API_KEY_PLACEHOLDER&" + getTourCriteriaString(mCriteria) + "&limit=250", false);
    }

    /**
     * Every element must be a Hotel. Stores the hotels and a flat list of all their tours;
     * initFastTimer checks that tour list for emptiness.
     */
    private void addHotelsToDatamanager(ArrayList<BaseObject> hotels) {
        ArrayList<BaseObject> list = new ArrayList<>();
        ArrayList<BaseObject> tours = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            list.add(hotel);

            tours.addAll(hotel.getTours());

        }
        DataManager.getInstance(getActivity()).setTours(tours);

        DataManager.getInstance(getActivity()).setHotels(list);
    }

    private void addNewHotelsToDatamanager(ArrayList<BaseObject> hotels) {
        ArrayList<BaseObject> list = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            list.add(hotel);
        }

        DataManager.getInstance(getActivity()).setNewHotels(list);
    }

    /**
     * Refilters the stored hotels with the criteria, stamps the criteria's country on each, and
     * recreates the adapter and its scroll listeners; the header is reset because the new list
     * starts at the top.
     */
    private void initList() {
        ArrayList<Hotel> hotels = UIManager.getHotelsWithFilter(mCriteria, getActivity());
        for (int i = 0; i < hotels.size(); i++) {
            hotels.get(i).setCountry(mCriteria.getCountry());
        }
        mAdapter = new SearcHotelsAdapter((AppCompatActivity) getActivity(), getBaseOjectsFromHotel(hotels), mCriteria, this, isSolmeriaActive);
        mLvTours.setAdapter(mAdapter);
        setToursListeners();
        mRlHeader.setTranslationY(0);
    }

    /**
     * Switches from the loading light to results. With tours that have a price, it shows the list,
     * the header and the map button; otherwise it shows the empty view and pushes the header 500
     * px up. It then hides the overlay and starts the async progress bar.
     */
    private void initFastTimer() {
        mTimer.cancel();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlHeader.setTranslationY(0);
            }
        }, 50);


        mRlHeader.setTranslationY(0);
        // Either no stored tours or no tour with a price leads to the empty state.
        if (DataManager.getInstance(getActivity()).getTours().size() < 1 ||
                UIManager.getToursWithPrice(mCriteria, getActivity()).size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRlHeader.setTranslationY(-500);
            mLvTours.setVisibility(View.GONE);
            mLlHeader.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mLvTours.setVisibility(View.VISIBLE);
            mLlHeader.setVisibility(View.VISIBLE);

            if (getActivity() != null) {

                setMapVisible();
            }
        }

        mRlProgress.setVisibility(View.GONE);
        startAsyncProgressTimer();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlHeader.setTranslationY(0);
            }
        }, 500);

        // A single hotel found: open it directly
        if (getActivity()!=null
                &&UIManager.getHotelsWithFilter(mCriteria, getActivity())!=null
                && UIManager.getHotelsWithFilter(mCriteria, getActivity()).size() == 1) {
            Class<?> hotelActivity = null;
            if (DataManager.getInstance(getActivity()).getRemoteConfig().getLong("is_a_version") == 0) {
                FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "b_version");
                hotelActivity = HotelSearcToursActivityNew.class;
            } else {
                FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "a_version");
                hotelActivity = HotelSearchToureActivity.class;
            }
            Intent intent = new Intent(getActivity(), hotelActivity);
            intent.putExtra(Constants.HOTEL, (Parcelable) UIManager.getHotelsWithFilter(mCriteria, getActivity()).get(0));
            intent.putExtra("TOUR_CRITERIA", mCriteria);
            intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
            startActivityForResult(intent, HOTEL_DETAIL_ACTIVITY);
        }
    }

    /**
     * Cancels status polling left from an earlier search, allows the progress bar again, and
     * requests a new async search; its reply stores the session and starts polling.
     */
    private void asyncResponse() {
        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }

        isTimerStart = true;

        RequestManager.get(getActivity(), this, Urls.ASYNC_SEARCH + "key=API_KEY_PLACEHOLDER&" + getTourCriteriaString(mCriteria), false);
    }


    private void getAsyncStatus() {
        RequestManager.get(getActivity(), this, Urls.ASYNC_STATUS + "key=API_KEY_PLACEHOLDER&session=" + mSession, false);
    }

    /**
     * The first poll runs after 5 s and then every 5 s on the Timer thread; polling stops when a
     * status reply reports completion.
     */
    private void startAsyncStatusTimer() {
        mAsyncTimer = new Timer();
        mAsyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getAsyncStatus();
            }
        }, 5 * 1000, 5 * 1000);

        // After 60 seconds the search is treated as finished
        Handler handler = new Handler();
        // The made-up status object has isTrue set, so it takes the same finished branch as a real
        // reply, including the final search.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                UniversalObject object = new UniversalObject();
                object.setIsTrue(true);
                actionAfterParse(object, Urls.ASYNC_STATUS);
            }
        }, 60 * 1000);

    }

    private void showPriceDialog() {

        NewToursDialog dialog = new NewToursDialog();
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, DIALOG_FRAGMENT);
            ft.add(dialog, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    private void showSizeDialog(int size) {
        NewToursInHotelDialog dialog = NewToursInHotelDialog.newInstance(size, true);
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, DIALOG_SIZE_FRAGMENT);
            ft.add(dialog, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Sorts the list in place by the criteria's sorting type: 0 RecomendComparator, 1
     * PriceUpComparator, 2 PriceDownComparator, 3 RatingComparator; any other value keeps the
     * order. The sorting label is updated to match, and an IllegalStateException thrown inside is
     * swallowed so the list is still returned.
     */
    private ArrayList<BaseObject> sortHotels(ArrayList<BaseObject> hotels) {
        try {
            if (hotels != null) {
                switch (mCriteria.getSortingType()) {
                    case 0:
                        Collections.sort(hotels, new RecomendComparator());
                        break;
                    case 1:
                        Collections.sort(hotels, new PriceUpComparator());
                        break;
                    case 2:
                        Collections.sort(hotels, new PriceDownComparator());
                        break;
                    case 3:
                        Collections.sort(hotels, new RatingComparator());
                        break;
                }
                mTvShowSorting.setText(UIManager.getSortingString(getActivity(), mCriteria.getSortingType()));
            }
        } catch (IllegalStateException c) {
        }
        return hotels;

    }

    /**
     * Applies the shared Roboto typefaces held in UIManager.
     */
    private void setFonts() {
        ((TextView) mRlProgress.findViewById(R.id.tv_best_prices)).setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvShowFilters.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvShowSorting.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvEmtyDescription.setTypeface(UIManager.ROBOTO_REGULAR);
        mTvEmtyTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvNewCriteria.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    private int getMinPrice(ArrayList<BaseObject> hotels) {
        int minPrice = 10000000;

        if (hotels != null) {
            for (int i = 0; i < hotels.size(); i++) {
                if (((Hotel) hotels.get(i)).getTours() != null &&
                        ((Hotel) hotels.get(i)).getTours().size() > 0 &&
                        ((NewTour) ((Hotel) hotels.get(i)).getNumbers().get(0)).getPrice() < minPrice) {
                    minPrice = ((NewTour) ((Hotel) hotels.get(i)).getNumbers().get(0)).getPrice();
                }
            }
        }
        return minPrice;
    }


    /**
     * Lists with more than 3 rows get the quick-return header; shorter lists get no-op listeners,
     * and the header stays put.
     */
    private void setToursListeners() {
        if (mAdapter.getCount() > 3) {
            mLvTours.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Runs on every layout pass, refreshing the header height, the per-row
                            // scroll offsets and the total list height that onScroll uses.
                            mQuickReturnHeight = mRlHeader.getHeight();
                            mLvTours.computeScrollY(mAdapter);
                            mCachedVerticalScrollRange = mLvTours.getListHeight();
                        }
                    });

            // Resets the header 2 s after setup in case the new list left it shifted.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlHeader.setTranslationY(0);
                }
            }, 2000);


            fab.attachToListView(mLvTours, new ScrollDirectionListener() {
                @Override
                public void onScrollDown() {

                }

                @Override
                public void onScrollUp() {

                }
            }, new AbsListView.OnScrollListener() {

                Handler handler;
                Runnable runnable;

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                    // The header may move up at most 60 dp, or -120 px when resources are
                    // unavailable; at density 3 the floor is -180 px.
                    int min = -120;
                    if (getActivity() != null && getResources() != null && getResources().getDisplayMetrics() != null)
                        min = (int) (-60 * getResources().getDisplayMetrics().density);

                    mScrollY = 0;
                    int translationY = 0;
                    if (mLvTours.scrollYIsComputed()) {
                        mScrollY = mLvTours.getComputedScrollY(firstVisibleItem);
                    }

                    // The raw offset is the negated scroll position, capped at the list's
                    // scrollable range: with a total height of 2000, a list height of 800 and
                    // scrollY 1500, rawY is -1200.
                    rawY = -Math.min(mCachedVerticalScrollRange - mLvTours.getHeight(), mScrollY);

                    // Quick-return state machine. ONSCREEN follows the list until the header is
                    // fully hidden, and OFFSCREEN tracks the lowest offset. RETURNING slides the
                    // header back by however far the user scrolled up from that lowest point.
                    switch (mState) {
                        case STATE_ONSCREEN:
                            // With a 100 px header, rawY -150 passes -100, so the state becomes
                            // OFFSCREEN with mMinRawY at -150.
                            if (rawY < -mQuickReturnHeight) {
                                mState = STATE_OFFSCREEN;
                                mMinRawY = rawY;
                            }
                            translationY = rawY;
                            if (translationY != 0) {
                                isPanelVisible = false;
                            }
                            break;

                        case STATE_OFFSCREEN:
                            if (rawY <= mMinRawY) {
                                mMinRawY = rawY;
                            } else {
                                mState = STATE_RETURNING;
                            }
                            translationY = rawY;
                            isPanelVisible = false;
                            break;

                        case STATE_RETURNING:
                            // With mMinRawY at -300 and rawY at -280, the header sits at 20 - 100
                            // = -80, so 20 px have returned. Positive values clamp to 0 and carry
                            // mMinRawY along, so the header stays fully shown.
                            translationY = (rawY - mMinRawY) - mQuickReturnHeight;
                            if (translationY > 0) {
                                translationY = 0;
                                mMinRawY = rawY - mQuickReturnHeight;
                            }
                            // Scrolling back above the top resumes ONSCREEN, and sliding more than
                            // a header height away again returns to OFFSCREEN.
                            if (rawY > 0) {
                                mState = STATE_ONSCREEN;
                                translationY = rawY;
                            }
                            if (translationY < -mQuickReturnHeight) {
                                mState = STATE_OFFSCREEN;
                                mMinRawY = rawY;
                            }
                            isPanelVisible = true;
                            break;
                    }
                    if (mRlHeader != null) {
                        // Clamped to the floor computed above, so the header never moves up by
                        // more than 60 dp.
                        mRlHeader.setTranslationY(Math.max(translationY, min));
                    }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any scroll state change cancels pending show-filters checks and the
                    // header-pinning loop in mTimer.
                    if (handler != null && runnable != null) {
                        handler.removeCallbacks(runnable);
                    }
                    mTimer.cancel();
                    if (mHandler != null && mRunnable != null) {
                        mHandler.removeCallbacks(mRunnable);
                    }
                    mPosition = 0;

                    // State 0 is SCROLL_STATE_IDLE: after 2.5 s, if the scroll offset has not
                    // changed and the list is scrolled down, showFilters runs and the display
                    // count grows. Any other state resets the counters.
                    if (scrollState == 0) {
                        final int scroll = mScrollY;
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                if (scroll == mScrollY && rawY < 0) {
                                    showFilters();
                                    mFiltersDisplayCount++;

                                }
                            }
                        };
                        Handler handler = new Handler();
                        handler.postDelayed(runnable, 1000 * 2 + 500); //2500

                    } else {
                        isFiltersVisibleLastSeconds = false;
                        mFiltersDisplayCount = 0;
                    }
                }
            });
        } else {
            // Lists of 3 rows or fewer get listeners that do nothing, so scrolling does not move
            // the header.
            mLvTours.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                        }
                    });
            fab.attachToListView(mLvTours, new ScrollDirectionListener() {
                @Override
                public void onScrollDown() {

                }

                @Override
                public void onScrollUp() {

                }
            }, new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    private void showFilters() {
    }

    /**
     * Public, so other code can reveal the map button; initActionBar hides it until results are
     * shown.
     */
    public void setMapVisible() {
        mRlHeader.findViewById(R.id.btn_map).setVisibility(View.VISIBLE);
    }

    /**
     * Wires the back and map buttons. The map opens only when the filtered hotel list is not
     * empty, passing the criteria and fragment type 1.
     */
    private void initActionBar() {
        mRlHeader.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        mRlHeader.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIManager.getHotelsWithFilter(mCriteria, getActivity()).size() > 0) {
                    Intent intent = new Intent(getActivity(), HotelsMapActivity.class);
                    intent.putExtra("ACTIVITY_TITLE", mCriteria.getCountry().getName());
                    intent.putExtra("FRAGMENT_TYPE", 1);
                    intent.putExtra("CURRENT_FRAGMENT", 1);
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    startActivity(intent);
                }
            }
        });
        // The map button stays hidden until initFastTimer finds tours with a price.
        mRlHeader.findViewById(R.id.btn_map).setVisibility(View.GONE);
        TextView mTvTitle = (TextView) mRlHeader.findViewById(R.id.tv_title);
        TextView mTvTitleResort = (TextView) mRlHeader.findViewById(R.id.tv_title_resort);
        mTvTitleResort.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTitle.setTypeface(UIManager.ROBOTO_LIGHT);
        String resortTitle = "";
        resortTitle += mCriteria.getCountry().getName();

        // Resort title: a single named resort is added by name; otherwise a non-zero count is
        // added with the resort word and its ending, so 3 resorts give the country, then ", 3" and
        // that word.
        if (mCriteria.getResorts().size() == 1 && ((Resort) mCriteria.getResorts().get(0)).getName() != null && ((Resort) mCriteria.getResorts().get(0)).getName().length() > 0) {
            resortTitle += ", " + ((Resort) mCriteria.getResorts().get(0)).getName();
        } else {
            if (mCriteria.getResorts().size() != 0) {
                resortTitle += ", " + mCriteria.getResorts().size() + getString(R.string.resort) + UIManager.getEnding(mCriteria.getResorts().size());
            }
        }
        mTvTitleResort.setText(resortTitle);


        // Initial title from the hosting intent's ACTIVITY_TITLE; updateActionBar writes the date
        // summary into the same view right after.
        mTvTitle.setText(getActivity().getIntent().getExtras().getString("ACTIVITY_TITLE"));

        updateActionBar();
    }

    /**
     * Stops the loading light first, then shows and animates the async progress area, but only
     * while attached and before the async search has finished.
     */
    private void startAsyncProgressTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }


        if (this.isAdded() && isTimerStart) {
            if (mAsyncProgressTimer != null) {
                mAsyncProgressTimer.cancel();
            }
            mAsyncProgressTimer = new Timer();
            mRlAsyncProgress.setVisibility(View.VISIBLE);
            mPbAsync.setVisibility(View.VISIBLE);
            mPbAsync.setProgress(0);
            mTvAsync.setVisibility(View.VISIBLE);
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Starts the header spacer at 130 dp and the bar at 25 dp. After 8 s, both shrink by 1
            // px every 15 ms until the spacer is at most 115 dp or the bar at most 10 dp. At
            // density 2 that is 260 to 230 px and 50 to 20 px, both reached after 30 steps, about
            // 0.45 s.
            mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (130 * metrics.density)));
            mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (25 * metrics.density)));

            final Timer timer = new Timer();
            final Handler handler = new Handler();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvAsync.setVisibility(View.GONE);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPbAsync.getLayoutParams().height - 1));

                                    mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTvHeaderTv.getLayoutParams().height - 1));
                                    if (mTvHeaderTv.getLayoutParams().height <= (115 * metrics.density) || mPbAsync.getLayoutParams().height <= (10 * metrics.density)) {
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    }, 15, 15);
                }
            }, 8 * 1000);

            // Every 600 ms, the bar grows by a random 0 to 2 while below 100, so filling it takes
            // at least 50 ticks, about 30 s, unless the finished status sets it to 100 first.
            mAsyncProgressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int progress = mPbAsync.getProgress();
                    if (progress < 100) {
                        progress += new Random().nextInt(3);
                        mPbAsync.setProgress(progress);
                    }
                }
            }, 600, 600);
        }
    }

    private void showGenlidPopup() {
    }

    /**
     * Merges a limited search into the adapter's current list. For a hotel already present by id,
     * the new hotel's first tour is put in front when the first element of the new getNumbers() is
     * cheaper than the old one: 45000 against 50000 prepends, while 55000 leaves the old hotel as
     * it is. Unknown hotels are appended. The merged list is re-sorted, stored and refiltered into
     * the adapter.
     */
    private void mergeHotels(ArrayList<BaseObject> baseObjects) {
        ArrayList<BaseObject> hotels = mAdapter.getHotels();
        for (int i = 0; i < baseObjects.size(); i++) {
            Hotel newHotel = (Hotel) baseObjects.get(i);


            if (getHotelFromId(hotels, newHotel.getId()) != null) {
                Hotel oldHotel = (Hotel) getHotelFromId(hotels, newHotel.getId());
                if (newHotel.getTours().size() > 0 && oldHotel.getTours().size() > 0 &&
                        ((NewTour) newHotel.getNumbers().get(0)).getPrice() < ((NewTour) oldHotel.getNumbers().get(0)).getPrice()) {

                    oldHotel.getTours().add(0, newHotel.getTours().get(0));

                }

            } else {

                hotels.add(newHotel);
            }
        }
        hotels = sortHotels(hotels);
        DataManager.getInstance(getActivity()).setHotels(hotels);
        mAdapter.setHotels(getBaseOjects(UIManager.getHotelsWithFilter(mCriteria, getActivity())));
        mAdapter.notifyDataSetChanged();
        // With fewer than 3 rows, the header is reset 2 s later.
        if (mAdapter.getCount() < 3) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRlHeader.setTranslationY(0);
                }
            }, 2000);
        }
    }

    /**
     * Linear search by id that returns null when the id is absent, which mergeHotels treats as a
     * new hotel; every element must be a Hotel.
     */
    private BaseObject getHotelFromId(ArrayList<BaseObject> hotels, int id) {
        for (int i = 0; i < hotels.size(); i++) {
            if (((Hotel) hotels.get(i)).getId() == id) {
                return hotels.get(i);
            }
        }
        return null;
    }

    /**
     * Serializes the whole criteria with Gson under SAVE_CRITERIA in shared preferences, replacing
     * the earlier value.
     */
    private void saveCriteria() {

        Gson gson = new Gson();
        String json = gson.toJson(mCriteria);

        SharedPrefManager.setString(getActivity(), "SAVE_CRITERIA", json);
    }
}
