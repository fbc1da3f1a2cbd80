/*
 * Shows one hotel's details (photos, rating, stars, distance, description, reviews) with a tours
 * list and a rooms list beneath, which slide up to cover the header. onCreateView reads the hotel
 * and the TourCriteria from the activity's intent extras and sends GET requests through
 * RequestManager; the IRequestDone callbacks route each result by which Urls constant the url
 * contains, update mHotel and refresh the views. Tour and room searches can switch to an async
 * mode, where the server returns a session string and a Timer polls its status every 10 seconds
 * until it reports true, and then the plain list request is repeated. The switch between the hotel
 * screen and the tours screen is driven by mOffset, which onTouch changes during drags and which
 * the timer animations in showTours and showHotel move to its final value; isScrollStarted blocks
 * touches while an animation runs.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.R;
import ru.zalrorio.app.app.Constants;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.AttributeHotel;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dialogs.AddEmailDialog;
import ru.zalrorio.app.dialogs.SolmeriaMaxDialog;
import ru.zalrorio.app.dialogs.SolmeriaStartDialog;
import app.solmeria.SolmeriaUnsubscribeDialog;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.DataUpdater;
import ru.zalrorio.app.interfaces.IRequestDone;
import ru.zalrorio.app.interfaces.ScrollViewListener;
import ru.zalrorio.app.managers.ParseManager;
import ru.zalrorio.app.managers.RequestManager;
import ru.zalrorio.app.managers.SharedPrefManager;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.HistoricalPriceDownloader;
import ru.zalrorio.app.modules.tours.activities.HotelInfoActivity;
import ru.zalrorio.app.modules.tours.activities.HotelMapActivity;
import ru.zalrorio.app.modules.tours.activities.HotelSearcToursActivityNew;
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivityNew;
import ru.zalrorio.app.modules.tours.activities.ToursActivity;
import ru.zalrorio.app.modules.tours.adapters.ToursInHotelNewAdapter;
import ru.zalrorio.app.modules.tours.presenters.HotelSearchToursPresenter;
import ru.zalrorio.app.widgets.AutoResizeTextView;
import ru.zalrorio.app.widgets.ScrollViewExt;

/**
 * Acts as its own request callback, click and touch listener, scroll listener for the header, and
 * DataUpdater, so network results, gestures and price refreshes all land on the same fields.
 */
public class HotelSearchourFragmentNew extends Fragment implements IRequestDone, View.OnClickListener,
        DataUpdater, View.OnTouchListener, ScrollViewListener {

    /**
     * Sent as the key query parameter by most request builders here; the hotel async status
     * request goes out without it.
     */
    private static final String API_KEY = "YOUR_API_KEY";

    private HotelSearchToursPresenter mPresener;

    //UI
    private View mRootView;
    private LinearLayout mLlRating;
    private RelativeLayout mRlPrice;
    private TextView mTvRating;
    private TextView mTvFewNumbers;
    private ImageView mIvSolmeria;
    private TextView mTvDeal;
    private TextView mTvPrice;
    private ImageView mIvStarsFive;
    private ImageView mIvStarsFore;
    private ImageView mIvStarsThree;
    private ImageView mIvStarsTwo;
    private ImageView mIvStarsOne;
    private TextView mTvBeachDistance;
    private AutoResizeTextView mTvHotelName;
    private TextView mTvResortName;
    private LinearLayout mLlAttributesContainer;
    private TextView mTvRub;
    private TextView mTvHotelDescription;
    /**
     * Replaced by a new adapter on every setViewPager call; the auto-advance timer reads its
     * count.
     */
    public FragmentStatePagerAdapter mVpAdapter;
    private View mBack;
    private View mMap;
    private View mShare;
    private TextView mTvReviews;
    private TextView mTvAttributesCount;
    private ViewPager mVpPhotos;
    private LayoutInflater mInflater;
    private ScrollViewExt mSvHeader;
    /**
     * Read by updateHotelInfo to size the attributes row and the "+N" counter; it is never
     * assigned in this class.
     */
    public ArrayList<AttributeHotel> mAttributes;
    private RelativeLayout mRlShowTours;
    private RelativeLayout mRlRoot;
    private RelativeLayout mRlToursView;

    private LinearLayout mLlTabs;
    private LinearLayout mLlTabTours;
    private LinearLayout mLlTabNumbers;
    private TextView mTvTours;
    private TextView mTvNumbers;
    private View mNumbers;
    private View mTours;
    private ListView mLvTours;
    private ListView mLvNumbers;
    private View mEmpty;

    //Data
    private String mSession = "";
    /**
     * Session string returned by GET_HOTELS_ASYNC and sent by every rooms status poll.
     */
    private String mSessionHotel = "";
    /**
     * Set once the tours async status reports true; only then may an empty tours list show the
     * empty view.
     */
    public boolean isAsyncResponseFinfshed = false;
    /**
     * Set once the rooms async status reports true, so a short rooms result no longer starts
     * another async round.
     */
    public boolean isHotelAsyncResponseFinfshed = false;
    public Hotel mHotel;
    private Timer mAsyncHotelTimer;
    /**
     * Seeded from the review count of the hotel passed in the intent, before GET_REVIEWS replaces
     * the hotel's own count; it stands for the Urls.TOPHOTELS reviews.
     */
    private int mTophotelsReviewsQty = 0;
    /**
     * Cleared when the Urls.TOPHOTELS request fails; after that its count is left out of the total
     * and ReviewsActivity is told so.
     */
    private boolean isTophotelsValid = true;
    /**
     * Raw string from the Urls.TOPHOTELS response, handed unchanged to ReviewsActivity.
     */
    private String mTophotelsJS = "";

    /**
     * Read in onActivityResult for request code 1; it is never assigned in this class.
     */
    public ArrayList<NewTour> mNewTours;

    /**
     * True while the header scroll view sits exactly at its end; kept current by onScrollChanged.
     */
    private boolean isScrollToBottom = false;
    /**
     * True when the header content fits without scrolling; recomputed 500 ms after each view
     * update.
     */
    private boolean isScrollNotNeed = false;

    /**
     * Makes the rooms-tab snack show at most once per fragment.
     */
    private boolean isSnackShow = false;
    /**
     * Makes the tours snack show at most once per fragment.
     */
    private boolean isToursSnackShow = false;

    /**
     * Subscription record built by createTempCriteria; the SOLMERIA_ADD response adds the server
     * id to it before it is stored.
     */
    private JSONObject mTempSolmeria;
    private View mBackTours;
    private View mMapTours;
    private View mShareTours;
    private TextView mTitleTours;


    /**
     * Drives photo auto-advance; replaced on each setViewPager call and cancelled in onDestroy.
     */
    private Timer mPhotoTimer;
    private Timer mAsyncTimer;
    /**
     * Selects which list isListIsAtTop inspects.
     */
    private boolean isToursScreen = true;
    /**
     * Selects which half of the onTouch state machine handles gestures.
     */
    public boolean isHotelScreen = true;

    /**
     * True while showTours or showHotel is animating; onTouch then consumes every event.
     */
    private boolean isScrollStarted = false;

    private ToursInHotelNewAdapter mTourAdapter;
    private ToursInHotelNewAdapter mRoomsAdapter;
    /**
     * False when the criteria carry no country; tours and rooms are then requested only after
     * hotel info supplies one.
     */
    private boolean isCountry = true;
    private TourCriteria mCriteria;

    /**
     * Full slide distance of the header: screen height minus status bar. Example: 1920 px screen
     * with a 72 px status bar gives 1848.
     */
    private int viewHeight;
    /**
     * Vertical translation of rl_root and top margin of the tours view: 0 is the hotel screen,
     * -viewHeight the tours screen.
     */
    private float mOffset;
    /**
     * Set on the first user fling of the photo pager; nothing here resets it, so auto-advance
     * stays off afterwards.
     */
    private boolean isUserScroll = false;

    /**
     * Requires the launching intent's extras to carry both TOUR_CRITERIA and Constants.HOTEL.
     * getHotel runs before initViews and the request methods because all of them read mHotel;
     * setViews then renders what the intent hotel already holds, and the callbacks refresh the
     * rest.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRootView = inflater.inflate(R.layout.fragment_hotel_search_tours_new, container, false);

        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");
        mInflater = inflater;
        mPresener = new HotelSearchToursPresenter(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        viewHeight = metrics.heightPixels;
        viewHeight -= getStatusBarHeight();
        getHotel();
        initViews();
        setListeners();
        getHotelInfo();
        getReviews();
        // With a country id, tours and rooms can be searched now; without one the search waits for
        // GET_HOTEL_INFO to supply the hotel's country.
        if (mCriteria.getCountry() != null && mCriteria.getCountry().getId() != 0) {
            getTours();
            getRooms();
        } else {
            isCountry = false;
        }
        getReviewsTophotels();
        setViews();
        initEmptyTours();
        setFonts();
        mTitleTours.setText(mHotel.getName());
        // The fragment always opens on the tours tab.
        setToursScreen();
        mPresener.sendStartAnalytics(mHotel, mCriteria);
        return mRootView;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; returns 0 if the resource is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only sets the screen name on the analytics Tracker; no hit is sent here.
        Tracker tracker = ((ZalrorioApplication) getActivity().getApplicationContext()).getTracker();
        tracker.setScreenName("Hotel");
    }

    @Override
    public void actionAfterResponse(String value, String url) {
        ParseManager.parse(this, value, url);

        if (url.contains(Urls.SOLMERIA_STOP)) {
            mIvSolmeria.setImageResource(R.drawable.add);
            mPresener.afterSolmeriaStopped(mHotel);
        }
    }

    @Override
    public void actionAfterParse(BaseObject object, String url) {
        // Hotel info arrives: the presenter sorts attributes and takes the parsed object; when the
        // criteria had no country, the hotel's country fills it in and the deferred rooms and
        // tours requests go out.
        if (url.contains(Urls.GET_HOTEL_INFO)) {
            mPresener.sortAttributes(mHotel);
            mPresener.afterHotelInfoDownloaded(object);
            if (!isCountry) {
                mCriteria.setCountry(mHotel.getCountry());
                getRooms();
                getTours();
            }
        }

        // On add, the server's id is put into mTempSolmeria, which is then stored in the
        // "TOURHUNTERS" string set.
        if (url.contains(Urls.SOLMERIA_ADD)) {
            showAddToSolmeriaDialog();
            if(isAdded()) {
                mIvSolmeria.setImageResource(R.drawable.icon_solmeria_active);
            }
            // mTempSolmeria must already exist here; onSolmeriaClick builds it before the add
            // request is sent.
            try {
                mTempSolmeria.put("id", ((UniversalObject)object).getInt());
                SharedPrefManager.addToStringSet(getActivity(), "TOURHUNTERS", mTempSolmeria.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mPresener.afterSolmeriaAdded(mHotel, object);
        }

        // A tours async search started; keep its session and begin polling its status.
        if (url.contains(Urls.ASYNC_SEARCH)) {
            mSession = ((UniversalObject) object).getString();
            startAsyncStatusTimer();
        }

        if(url.contains(Urls.GET_HOTELS_ASYNC)){
            mSessionHotel = ((UniversalObject) object).getString();
            startAsyncHotelTimer();
        }

        // Polling ends on the first true status; the tours request is then repeated to fetch the
        // finished results.
        if (url.contains(Urls.ASYNC_STATUS) && ((UniversalObject) object).isTrue()) {
            mAsyncTimer.cancel();
            isAsyncResponseFinfshed = true;
            getTours();
        }

        // Same pattern for rooms: stop polling, mark it finished and request the rooms list again.
        if (url.contains(Urls.GET_HOTELS_ASYNC_STATUS) && ((UniversalObject) object).isTrue()) {
            mAsyncHotelTimer.cancel();
            isHotelAsyncResponseFinfshed = true;
            getRooms();
        }

        if (url.contains(Urls.TOPHOTELS)) {
            mTophotelsJS = ((UniversalObject) object).getString();
            updateReviewsInfo();
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
        if (isAdded()) {
            // The total review count comes from the first review's getCount, or 0 when the page is
            // empty.
            if (url.contains(Urls.GET_REVIEWS)) {
                mHotel.addReviews(objects);
                if (objects.size() > 0) {
                    mHotel.setReviewsQty(((Review) objects.get(0)).getCount());
                } else {
                    mHotel.setReviewsQty(0);
                }
                updateReviewsInfo();
            }

            if (url.contains(Urls.GET_TOURS_IN_HOTEL)) {
                mPresener.afterToursDownloaded(mCriteria, objects);
                initToursAdapters();
            }

            // Fewer than 5 rooms starts one async room search while the short list is still shown.
            // Example: 3 rooms come back, GET_HOTELS_ASYNC is sent and 3 rows appear; when its
            // status turns true getRooms runs again and the finished flag stops a second async
            // round.
            if (url.contains(Urls.GET_HOTELS_ONLY)) {
                if ((objects == null || objects.size() < 5) && !isHotelAsyncResponseFinfshed) {
                    getRoomsAsync();
                }
                mHotel.setNumbers(mPresener.getTours(objects));
                // Copies the rooms into the hotel cached under this id, then stamps each room with
                // the adult, kid and infant counts from the criteria.
                UIManager.getHotelFromId(mHotel.getId(), getActivity()).setNumbers(mHotel.getNumbers());
                for (int i = 0; i < mHotel.getNumbers().size(); i++) {
                    mHotel.getNumbers().get(i).setAdultCount(mCriteria.getAdultCount());
                    mHotel.getNumbers().get(i).setKidsCount(mCriteria.getKidsCount());
                    mHotel.getNumbers().get(i).setInfantsCount(mCriteria.getInfantsCount());

                }
                initHotelsAdapter();
            }
        }
    }

    @Override
    public void actionOnFail(int code, String url) {
        if (url.contains(Urls.TOPHOTELS)) {
            isTophotelsValid = false;
            updateReviewsInfo();
        }

        if (url.contains(Urls.GET_REVIEWS)) {
            if (mHotel.getReviews() == null) {
                mHotel.setReviews(new ArrayList<>());
            }
            updateReviewsInfo();
        }

        if (url.contains(Urls.GET_TOURS_IN_HOTEL)) {
            mHotel.setTours(new ArrayList<>());
        }

        if (!url.contains(Urls.ASYNC_STATUS)) {
            if (code == 2) {
                UIManager.showInternetError(getActivity(), false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_change_crit:
                getActivity().finish();
                break;

            case R.id.iv_map:
            case R.id.iv_map_tours:
                // A zero sum of latitude and longitude is taken as no coordinates, and a short
                // toast replaces the map screen.
                if (mHotel.getLat() + mHotel.getLon() != 0) {
                    Intent intent = new Intent(getActivity(), HotelMapActivity.class);
                    intent.putExtra(Constants.HOTEL, mHotel);
                    intent.putExtra("ACTIVITY_TITLE", mHotel.getName());
                    intent.putExtra("CURRENT_FRAGMENT",1);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "Не заданы координаты отеля", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_share:
            case R.id.iv_share_tours:
                // Shares plain text holding the link the presenter builds from the hotel and the
                // criteria.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, mPresener.getLinkByCriteria(mHotel, mCriteria));
                startActivity(Intent.createChooser(shareIntent, "Поделиться через:"));
                break;

            case R.id.rl_tours:
                showTours();
                break;

            case R.id.rl_price:
                showTours();
                break;

            case R.id.iv_solmeria:
                onSolmeriaClick();
                break;

            case R.id.tv_reviews:
                startReviewsActivity();
                break;

            case R.id.tv_hotel_description:
                startHotelInfoActivity(false);
                break;

            case R.id.tv_attributes_count:
                startHotelInfoActivity(true);
                break;

            case R.id.btn_back:
                showHotel();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (mNewTours != null && mNewTours.size() > 0) {
                ArrayList<NewTour> tours = new ArrayList<>();
                tours.addAll(mNewTours);
                mTourAdapter = new ToursInHotelNewAdapter(getActivity(), tours);
                mLvTours.setAdapter(mTourAdapter);
                mHotel.setTours(mNewTours);
                UIManager.getHotelFromId(mHotel.getId(), getActivity()).setTours(mHotel.getTours());
                setViews();
                showTours();
                mLvTours.smoothScrollToPosition(2);
            }
        }
    }

    /**
     * diff is how far the last child's bottom lies below the visible bottom. Example: bottom 2000,
     * height 1500, scrollY 500 gives 0, so the header counts as scrolled to its end.
     */
    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        View view = (View) scrollView.getChildAt(scrollView.getChildCount() - 1);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                .getScrollY()));

        if (diff == 0) {
            isScrollToBottom = true;
        } else {
            isScrollToBottom = false;
        }
    }

    /**
     * Also seeds mTophotelsReviewsQty from the intent hotel before any reviews request can change
     * the hotel's count.
     */
    private void getHotel() {
        mHotel = getActivity().getIntent().getExtras().getParcelable(Constants.HOTEL);
        mTophotelsReviewsQty = mHotel.getReviewsQty();
    }

    /**
     * Nearly every header and list view also gets this fragment as touch listener, so the
     * drag-to-slide logic in onTouch sees gestures that start anywhere on screen.
     */
    private void setListeners() {
        mBack.setOnClickListener(this);
        this.mMap.setOnClickListener(this);
        this.mShare.setOnClickListener(this);
        this.mBackTours.setOnClickListener(this);
        this.mMapTours.setOnClickListener(this);
        this.mShareTours.setOnClickListener(this);
        this.mTvHotelDescription.setOnClickListener(this);
        this.mTvReviews.setOnClickListener(this);
        this.mTvAttributesCount.setOnClickListener(this);
        this.mRlShowTours.setOnClickListener(this);
        this.mRlPrice.setOnClickListener(this);
        this.mIvSolmeria.setOnClickListener(this);
        this.mTvHotelDescription.setOnTouchListener(this);
        this.mTvReviews.setOnTouchListener(this);
        this.mTvAttributesCount.setOnTouchListener(this);
        this.mRlShowTours.setOnTouchListener(this);
        this.mRlPrice.setOnTouchListener(this);
        this.mIvSolmeria.setOnTouchListener(this);
        this.mLlAttributesContainer.setOnTouchListener(this);
        this.mVpPhotos.setOnTouchListener(this);
        this.mRootView.findViewById(R.id.rl_scroll).setOnTouchListener(this);
        this.mSvHeader.setScrollViewListener(this);
        this.mSvHeader.setOnTouchListener(this);
        this.mLlTabs.setOnTouchListener(this);
        this.mLlTabTours.setOnTouchListener(this);
        this.mLlTabNumbers.setOnTouchListener(this);
        this.mLvTours.setOnTouchListener(this);
        this.mLvNumbers.setOnTouchListener(this);

        mLlTabNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNumbersScreen();
            }
        });

        mLlTabTours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setToursScreen();
            }
        });

        // Opens tour details with the hotel, the tapped tour and the criteria; when the index
        // falls outside the hotel's list, the adapter's own item is sent instead.
        mLvTours.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), TourDetailsActivityNew.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                if (mHotel.getTours().size() > i) {
                    intent.putExtra("TOUR", mHotel.getNumbers().get(i));
                } else {
                    intent.putExtra("TOUR", (Parcelable) mTourAdapter.getItem(i));
                }
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivity(intent);
            }
        });


        // Same for the rooms list, falling back to the rooms adapter's item when the hotel's rooms
        // list is null or shorter.
        mLvNumbers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), TourDetailsActivityNew.class);
                intent.putExtra(Constants.HOTEL, mHotel);
                if (mHotel.getNumbers() != null && mHotel.getNumbers().size() > i) {
                    intent.putExtra("TOUR", mHotel.getNumbers().get(i));
                } else {
                    intent.putExtra("TOUR", (NewTour) mRoomsAdapter.getItem(i));
                }
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivity(intent);
            }
        });

        mRootView.findViewById(R.id.tv_change_crit).setOnClickListener(this);
    }

    /**
     * Moves the cover to index 0 of the photo list; remove takes out its first occurrence so it
     * appears only once. Example: [a, b, c] with cover b becomes [b, a, c]. With an adapter
     * already attached, it is notified after both the removal and the insert.
     */
    private void setViewPager() {
        if (isAdded()) {
            if (mVpAdapter == null) {
                mHotel.getPhotos().remove(mHotel.getCover());
                mHotel.getPhotos().add(0, mHotel.getCover());
            } else {
                mHotel.getPhotos().remove(mHotel.getCover());
                mVpAdapter.notifyDataSetChanged();
                mHotel.getPhotos().add(0, mHotel.getCover());
                mVpAdapter.notifyDataSetChanged();
            }

            mVpAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return mHotel.getPhotos().size();
                }

                @Override
                public Fragment getItem(int position) {
                    // ImageFragment gets the whole list, a 1-based position and the total count.
                    return ImageFragment.newInstance(mHotel.getPhotos(), position + 1, mHotel.getPhotos().size());
                }
            };

            if (mVpPhotos == null) {
                mVpPhotos = (ViewPager) mRootView.findViewById(R.id.vp_photos);
            }

            if (mVpPhotos != null) {
                try {
                    mVpPhotos.setAdapter(mVpAdapter);
                    mVpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        // Starts at -999, a value matching no ViewPager state, so the first change
                        // cannot look like a drag.
                        int previousState = -999;
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            // A drag followed by settling means the user flung the pager; from
                            // then on auto-advance stops.
                            if ((previousState == ViewPager.SCROLL_STATE_DRAGGING) && (state == ViewPager.SCROLL_STATE_SETTLING)) {
                                isUserScroll = true;
                            }
                            previousState = state;
                        }
                    });
                } catch (Exception e) {
                }

                // Cancels any earlier timer so only one auto-advance runs.
                if (mPhotoTimer != null) {
                    mPhotoTimer.cancel();
                }
                mPhotoTimer = new Timer();
                final Handler handler = new Handler();
                // Every 2 s after a 2 s delay, the timer thread posts a page change through a
                // Handler created on the calling thread. It wraps to the start: with 3 photos on
                // page 2, 3 is not greater than 3, so page 0 follows.
                mPhotoTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isUserScroll) {
                                    int i = 0;
                                    if (mVpAdapter.getCount() > mVpPhotos.getCurrentItem() + 1) {
                                        i = mVpPhotos.getCurrentItem() + 1;
                                    }
                                    mVpPhotos.setCurrentItem(i);
                                }
                            }
                        });
                    }
                }, 2000, 2000);
            }
        }
    }
    public void updateHotelInfo() {
        if (isAdded()) {
            // The pager is built only when the hotel has a non-empty cover and a photo list.
            if (mHotel.getCover() != null && mHotel.getCover().length() > 0 && mHotel.getPhotos() != null) {
                setViewPager();
            }

            setRating();

            mPresener.setAttributes(mLlAttributesContainer, mHotel, mInflater);

            if (mHotel.getAttributesFull() != null) {
                // Shows how many attributes are not in the row. Example: 12 full attributes with 4
                // shown gives "+8".
                mTvAttributesCount.setText("+" + (mHotel.getAttributesFull().size() - mAttributes.size()));
            }

            // The description preview is 60 characters beside the attributes row, or 200 when
            // there are no attributes and the row is hidden.
            int descriptionLenth = 60;
            if (mAttributes == null || mAttributes.size() == 0) {
                mLlAttributesContainer.setVisibility(View.GONE);
                mTvAttributesCount.setVisibility(View.GONE);
                descriptionLenth = 200;
            }

            mTvHotelName.setText(mHotel.getName());

            if (mHotel.getCountry() != null && mHotel.getResort() != null) {
                mTvResortName.setText(mHotel.getCountry().getName() + ", " + mHotel.getResort().getName());
            }

            if (mHotel.getDescription() != null && mHotel.getDescription().length() > 0) {
                // Strips HTML, removes tabs and collapses runs of spaces twice, so four spaces
                // become one. The text is cut to the preview length, given an ellipsis, and
                // followed by a link-coloured label in a second colour.
                String description = String.valueOf(Html.fromHtml(mHotel.getDescription())).replace("\t", "").replace("  ", " ").replace("  ", " ");
                String text = "<font color=#474747>" + description.substring(0, Math.min(descriptionLenth, description.length())) + "...</font>"
                        + "<font color=#059bce>" + "  Подробнее" + "</font>" + " ";
                mTvHotelDescription.setText(Html.fromHtml(text));
            }

            setBeachDistance();
            setCategory();
            // Waits 500 ms so the header has been laid out; isScrollNotNeed is true when the
            // scroll view is at least as tall as its content.
            final Handler dHandler = new Handler();
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int totalHeight = mSvHeader.getChildAt(0).getHeight();
                    if (mSvHeader.getHeight() >= totalHeight) {
                        isScrollNotNeed = true;
                    } else {
                        isScrollNotNeed = false;
                    }
                }
            }, 500);
        }
    }

    /**
     * Fills the price block from the first entry of the hotel's rooms list whenever the tours list
     * is non-empty.
     */
    public void updateToursInfo() {
        if (isAdded()) {

            if (mHotel.getTours() != null && mHotel.getTours().size() > 0) {
                NewTour tour = mHotel.getNumbers().get(0);

                // %,d inserts the default locale's grouping separator, e.g. 123456 becomes 123,456
                // in a locale that groups with commas.
                mTvPrice.setText(String.format("%,d", tour.getPrice()));

                if (tour.isLessTicketsQty() || tour.getHotelAvailable() == 2) {
                    mTvFewNumbers.setVisibility(View.VISIBLE);
                } else {
                    mTvFewNumbers.setVisibility(View.GONE);
                }

                mTvDeal.setVisibility(View.GONE);
                if (tour.getOriginalPrice() > 0) {
                    // Discount percent rounded to an integer. Example: price 80000, original
                    // 100000 gives 20, shown as "-20%"; a 9 % cut stays hidden because 10 is the
                    // minimum.
                    int procent = (int) Math.round(100 - (double) tour.getPrice() / tour.getOriginalPrice() * 100);

                    if (tour.getPrice() < tour.getOriginalPrice() && tour.getPrice() != 0 && tour.getOriginalPrice() != 0 && procent >= 10) {
                        mTvDeal.setVisibility(View.VISIBLE);
                        mTvDeal.setText("-" + procent + "%");
                    } else {
                        mTvDeal.setVisibility(View.GONE);
                    }
                } else if (tour.getOriginalPrice() != -1) {
                    try {
                            new HistoricalPriceDownloader(tour, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (RejectedExecutionException | NetworkOnMainThreadException ignored) {

                    }
                } else {
                    mTvDeal.setVisibility(View.GONE);
                }
            }

            final Handler dHandler = new Handler();
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int totalHeight = mSvHeader.getChildAt(0).getHeight();
                    if (mSvHeader.getHeight() >= totalHeight) {
                        isScrollNotNeed = true;
                    } else {
                        isScrollNotNeed = false;
                    }
                }
            }, 500);
        }
    }

    /**
     * Review total = external count (only while valid) + hotel count; zero hides and disables the
     * reviews text and hides its logo. Example: external source failed and the hotel has 3
     * reviews, so the text is visible.
     */
    private void updateReviewsInfo() {
        if (isAdded()) {
            int reviewsCount = 0;
            if (isTophotelsValid) {
                reviewsCount += mTophotelsReviewsQty;
            }
            if (reviewsCount + mHotel.getReviewsQty() == 0) {
                mTvReviews.setVisibility(View.INVISIBLE);
                mRootView.findViewById(R.id.iv_reviews_logo).setVisibility(View.INVISIBLE);
                mTvReviews.setEnabled(false);
            } else {
                mTvReviews.setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.iv_reviews_logo).setVisibility(View.VISIBLE);
                mTvReviews.setEnabled(true);
            }

            final Handler dHandler = new Handler();
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int totalHeight = mSvHeader.getChildAt(0).getHeight();
                    if (mSvHeader.getHeight() >= totalHeight) {
                        isScrollNotNeed = true;
                    } else {
                        isScrollNotNeed = false;
                    }
                }
            }, 500);
        }
    }

    /**
     * Shows the first positive value in this order: beach, maximum beach, lift, centre. Values
     * under 1000 use the metre string, otherwise kilometres as value/1000, e.g. 1500 shows 1.5.
     * For centre the test is > 1000, so exactly 1000 still uses metres.
     */
    private void setBeachDistance() {
        if (isAdded()) {
            mTvBeachDistance.setVisibility(View.VISIBLE);
            if (mHotel.getDistanceBeach() > 0) {
                if (mHotel.getDistanceBeach() < 1000) {
                    mTvBeachDistance.setText(String.format(getString(R.string.beach_distance_m), mHotel.getDistanceBeach()));
                } else {
                    mTvBeachDistance.setText(String.format(getString(R.string.beach_distance_km), ((double) mHotel.getDistanceBeach()) / 1000));
                }
            } else if (mHotel.getDistanceMaxBeach() > 0) {
                if (mHotel.getDistanceMaxBeach() < 1000) {
                    mTvBeachDistance.setText(String.format(getString(R.string.beach_distance_m), mHotel.getDistanceMaxBeach()));
                } else {
                    mTvBeachDistance.setText(String.format(getString(R.string.beach_distance_km), ((double) mHotel.getDistanceMaxBeach()) / 1000));
                }
            } else if (mHotel.getLift() > 0) {
                if (mHotel.getLift() < 1000) {
                    mTvBeachDistance.setText(String.format(getString(R.string.lift_distance_m), mHotel.getLift()));
                } else {
                    mTvBeachDistance.setText(String.format(getString(R.string.lift_distance_km), ((double) mHotel.getLift()) / 1000));
                }
            } else if (mHotel.getDistanceCenter() > 0) {
                if (mHotel.getDistanceCenter() > 1000) {
                    mTvBeachDistance.setText(String.format(getString(R.string.center_distance_km), ((double) mHotel.getDistanceCenter()) / 1000));
                } else {
                    mTvBeachDistance.setText(String.format(getString(R.string.center_distance_m), mHotel.getDistanceCenter()));
                }
            } else {
                mTvBeachDistance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rounds to one decimal, e.g. 4.46 becomes 4.5. The ifs are not exclusive, so each higher
     * threshold overwrites the background set by the one before it. A rating of 0 hides the block.
     */
    private void setRating() {
        if (isAdded()) {
            if (mHotel.getRating() != 0) {
                mLlRating.setVisibility(View.VISIBLE);
                double rating = Math.round(mHotel.getRating() * 10d) / 10d;
                mTvRating.setText(rating + "");

                if (rating < 3.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_brown_bad);
                }

                if (rating >= 3.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_yellow_middle);
                }

                if (rating >= 4.0) {
                    mLlRating.setBackgroundResource(R.drawable.rating_green_good);
                }

                if (rating >= 4.5) {
                    mLlRating.setBackgroundResource(R.drawable.rating_green_very_good);
                }
            } else {
                mLlRating.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts with all five stars visible and hides from the top. Codes 4 and 9 show four, 7 and 8
     * show five, and any code not listed, 5 and 6 included, hides all five.
     */
    private void setCategory() {
        if(isAdded()) {
            mIvStarsFive.setVisibility(View.VISIBLE);
            mIvStarsFore.setVisibility(View.VISIBLE);
            mIvStarsThree.setVisibility(View.VISIBLE);
            mIvStarsTwo.setVisibility(View.VISIBLE);
            mIvStarsOne.setVisibility(View.VISIBLE);

            switch (mHotel.getCategory()) {
                case 1: //1 звезда
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    mIvStarsFore.setVisibility(View.INVISIBLE);
                    mIvStarsThree.setVisibility(View.INVISIBLE);
                    mIvStarsTwo.setVisibility(View.INVISIBLE);
                    break;
                case 2: //2 звезды
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    mIvStarsFore.setVisibility(View.INVISIBLE);
                    mIvStarsThree.setVisibility(View.INVISIBLE);
                    break;
                case 3: //3 звезды
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    mIvStarsFore.setVisibility(View.INVISIBLE);
                    break;
                case 4: //4 звезды
                case 9: //4 звезды
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    break;
                case 7: //5 звезд
                case 8: //5 звезд
                    break;
                default:
                    mIvStarsFive.setVisibility(View.INVISIBLE);
                    mIvStarsFore.setVisibility(View.INVISIBLE);
                    mIvStarsThree.setVisibility(View.INVISIBLE);
                    mIvStarsTwo.setVisibility(View.INVISIBLE);
                    mIvStarsOne.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /*set all info in UI*/
    public void setViews() {
        // Refreshes hotel info, reviews and price in that order; each also schedules its own
        // delayed scroll-fit check.
        if (isAdded()) {
            updateHotelInfo();
            updateReviewsInfo();
            updateToursInfo();
            final Handler dHandler = new Handler();
            dHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int totalHeight = mSvHeader.getChildAt(0).getHeight();
                    if (mSvHeader.getHeight() >= totalHeight) {
                        isScrollNotNeed = true;
                    } else {
                        isScrollNotNeed = false;
                    }
                }
            }, 500);
        }
    }

    private void getHotelInfo() {
        // Without a connection nothing is requested and the internet error is shown with true.
        if(UIManager.isInternetConnected(getActivity())) {
            String string = Urls.GET_HOTEL_INFO + "id=" + mHotel.getId() + "&key=" + API_KEY;
            RequestManager.get(getActivity(), this, string, false);
        }else{
            UIManager.showInternetError(getActivity(), true);
        }
    }

    /**
     * Requests the next page, counting 10 reviews per page. Example: none loaded asks for page 1;
     * 25 loaded gives 25/10 = 2, so page 3.
     */
    private void getReviews() {
        int page = 0;

        if (mHotel.getReviews() != null && mHotel.getReviews().size() > 0) {
            page = mHotel.getReviews().size() / 10;
        }

        page++;

        String string = Urls.GET_REVIEWS + "hotelId=" + mHotel.getId() + "&key=" + API_KEY + "&page=" + page;
        RequestManager.get(getActivity(), this, string, false);
    }

    private void getReviewsTophotels() {
        String string = Urls.TOPHOTELS + "key=" + API_KEY + "&id=" + mHotel.getId();
        RequestManager.get(getActivity(), this, string, false);
    }

    private void initViews() {
        mLlRating = (LinearLayout) mRootView.findViewById(R.id.ll_rating);
        mRlPrice = (RelativeLayout) mRootView.findViewById(R.id.rl_price);
        mTvRating = (TextView) mRootView.findViewById(R.id.tv_rating);
        mTvFewNumbers = (TextView) mRootView.findViewById(R.id.tv_few_numbers);
        mIvSolmeria = (ImageView) mRootView.findViewById(R.id.iv_solmeria);
        mTvDeal = (TextView) mRootView.findViewById(R.id.tv_deals);
        mTvPrice = (TextView) mRootView.findViewById(R.id.tv_price);
        mVpPhotos = (ViewPager) mRootView.findViewById(R.id.vp_photos);
        mIvStarsFive = (ImageView) mRootView.findViewById(R.id.iv_stars_five);
        mIvStarsFore = (ImageView) mRootView.findViewById(R.id.iv_stars_fore);
        mIvStarsThree = (ImageView) mRootView.findViewById(R.id.iv_stars_three);
        mIvStarsTwo = (ImageView) mRootView.findViewById(R.id.iv_stars_two);
        mIvStarsOne = (ImageView) mRootView.findViewById(R.id.iv_stars_one);
        mTvBeachDistance = (TextView) mRootView.findViewById(R.id.tv_beach_distance);
        mTvHotelName = (AutoResizeTextView) mRootView.findViewById(R.id.tv_hotel_name);
        mTvResortName = (TextView) mRootView.findViewById(R.id.tv_resort_name);
        mLlAttributesContainer = (LinearLayout) mRootView.findViewById(R.id.ll_attributes_container);
        mTvRub = (TextView) mRootView.findViewById(R.id.tv_rub);
        mTvHotelDescription = (TextView) mRootView.findViewById(R.id.tv_hotel_description);
        mBack = mRootView.findViewById(R.id.iv_back);
        mMap = mRootView.findViewById(R.id.iv_map);
        mShare = mRootView.findViewById(R.id.iv_share);
        mTvReviews = (TextView) mRootView.findViewById(R.id.tv_reviews);
        mTvAttributesCount = (TextView) mRootView.findViewById(R.id.tv_attributes_count);
        mRlShowTours = (RelativeLayout) mRootView.findViewById(R.id.rl_tours);
        mSvHeader = (ScrollViewExt) mRootView.findViewById(R.id.sv_header);
        mRlRoot = (RelativeLayout) mRootView.findViewById(R.id.rl_root);
        mRlToursView = (RelativeLayout) mRootView.findViewById(R.id.rl_tours_view);

        mLlTabs = (LinearLayout) mRootView.findViewById(R.id.ll_tabs);
        mLlTabTours = (LinearLayout) mRootView.findViewById(R.id.ll_tab_tours);
        mTvTours = (TextView) mRootView.findViewById(R.id.tv_tab_tours);
        mTours = mRootView.findViewById(R.id.tours);
        mLlTabNumbers = (LinearLayout) mRootView.findViewById(R.id.ll_tab_hotels);
        mTvNumbers = (TextView) mRootView.findViewById(R.id.tv_tab_hotels);
        mNumbers = mRootView.findViewById(R.id.hotels);
        mLvTours = (ListView) mRootView.findViewById(R.id.lv_tours);
        mLvNumbers = (ListView) mRootView.findViewById(R.id.lv_hotels);
        mEmpty = mRootView.findViewById(R.id.rl_empty);

        mBackTours = mRootView.findViewById(R.id.btn_back);
        mMapTours = mRootView.findViewById(R.id.iv_map_tours);
        mShareTours = mRootView.findViewById(R.id.iv_share_tours);
        mTitleTours = (TextView)mRootView.findViewById(R.id.tvTitle);

    }

    /**
     * Tours for this single hotel, with the criteria encoded by the presenter.
     */
    private void getTours() {
        String string = Urls.GET_TOURS_IN_HOTEL + "key=" + API_KEY +
                "&hotels[]=" + mHotel.getId() + "&" + mPresener.getTourCriteriaString(mCriteria);
        RequestManager.get(getActivity(), this, string, false);
    }

    /**
     * Rooms-only search; getRoomsAsync below sends the same presenter parameters to the async
     * endpoint.
     */
    private void getRooms() {
        String url = Urls.GET_HOTELS_ONLY
                + mPresener.getHoleOnlyParams(mCriteria, mHotel);

        RequestManager.get(getActivity(), this, url, false);
    }

    private void getRoomsAsync() {
        String url = Urls.GET_HOTELS_ASYNC
                + mPresener.getHoleOnlyParams(mCriteria, mHotel);

        RequestManager.get(getActivity(), this, url, false);
    }

    /**
     * Highlights the tours tab (ARGB colours) and shows only the tours list; unlike
     * setNumbersScreen it leaves the empty view as it is.
     */
    private void setToursScreen(){
        isToursScreen = true;
        mTvTours.setTextColor(0xff059BCE);
        mTvNumbers.setTextColor(0x991D1D26);
        mTours.setVisibility(View.VISIBLE);
        mNumbers.setVisibility(View.GONE);
        mLvNumbers.setVisibility(View.GONE);
        mLvTours.setVisibility(View.VISIBLE);
    }

    private void setNumbersScreen(){
        if(isAdded()) {
            // Sends a booking-view analytics event, then shows the rooms snack once; the cast
            // requires a HotelSearcToursActivityNew host.
            Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Hotel Booking")
                    .setAction("View").build());

            isToursScreen = false;
            mTvNumbers.setTextColor(0xff059BCE);
            mTvTours.setTextColor(0x991D1D26);
            mNumbers.setVisibility(View.VISIBLE);
            mTours.setVisibility(View.GONE);
            mLvTours.setVisibility(View.GONE);
            mLvNumbers.setVisibility(View.VISIBLE);
            mEmpty.setVisibility(View.GONE);
            if (!isSnackShow) {
                ((HotelSearcToursActivityNew) getActivity()).showSnack();
                isSnackShow = true;
            }
        }
    }

    private void setFonts() {
        // Order matters: medium goes on the whole tree first, light on the attribute row, and the
        // single-view calls override both.
        UIManager.setTypaface((ViewGroup) mRootView, UIManager.ROBOTO_MEDIUM);
        UIManager.setTypaface(mLlAttributesContainer, UIManager.ROBOTO_LIGHT);
        this.mTvRating.setTypeface(UIManager.ROBOTO_BOLD);
        this.mTvFewNumbers.setTypeface(UIManager.ROBOTO_BOLD);
        this.mTvBeachDistance.setTypeface(UIManager.ROBOTO_LIGHT);
        this.mTvReviews.setTypeface(UIManager.ROBOTO_LIGHT);
        this.mTvResortName.setTypeface(UIManager.ROBOTO_LIGHT);
        this.mTvRating.setTypeface(UIManager.ROBOTO_BOLD);
        this.mTvHotelDescription.setTypeface(UIManager.ROBOTO_LIGHT);
        this.mTvDeal.setTypeface(UIManager.ROBOTO_LIGHT);
        this.mTvAttributesCount.setTypeface(UIManager.ROBOTO_LIGHT);
    }

    /**
     * AddEmailDialog targets this fragment with request code 4; commitAllowingStateLoss keeps the
     * commit from throwing after state has been saved.
     */
    private void showDialog(Hotel hotel) {
        AddEmailDialog dialog = AddEmailDialog.newInstance(mCriteria, hotel);
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 4);
            ft.add(dialog, "Solmeria");
            ft.commitAllowingStateLoss();
        }
    }

    private void showAddToSolmeriaDialog() {
        if(isAdded()) {
            SolmeriaStartDialog dialog = SolmeriaStartDialog.newInstance(true);
            if (getFragmentManager() != null) {
                // Added through the child fragment manager, although the null test checks the
                // parent one.
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.add(dialog, "SolmeriaAdd");
                ft.commitAllowingStateLoss();
            }
            mIvSolmeria.setImageResource(R.drawable.icon_solmeria_active);
        }
    }

    /**
     * The unsubscribe dialog targets this fragment with request code 3.
     */
    private void showRemoveFromSolmeriaDialog(String text, int id) {
        SolmeriaUnsubscribeDialog dialog = SolmeriaUnsubscribeDialog.newInstance(text, id);
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 3);
            ft.add(dialog, "SolmeriaAdd");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Builds tourCriteria, hotelName, a prices array holding one entry (timestamp and the first
     * tour's price, or 0 with no tours), cityName, countryName, a resortName only when exactly one
     * resort is chosen, and cover. A JSON error is only logged, leaving the object partly filled.
     */
    private void createTempCriteria() {
        mTempSolmeria = new JSONObject();
        try {
            mTempSolmeria.put("tourCriteria", mPresener.getCriteriaString(mHotel, mCriteria));

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            // kk is the 1-24 hour field, so midnight prints as 24.
            DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy kk:mm:ss");
            Date date = new Date();
            jsonObject.put("date", dateFormat.format(date));

            if(mHotel.getTours() != null && mHotel.getTours().size() > 0) {
                jsonObject.put("price", mHotel.getNumbers().get(0).getPrice());
            } else {
                jsonObject.put("price",0);
            }
            mTempSolmeria.put("hotelName", mHotel.getName());

            jsonArray.put(jsonObject);
            mTempSolmeria.put("prices", jsonArray);
            mTempSolmeria.put("cityName", mCriteria.getCity().getName());
            mTempSolmeria.put("countryName", mCriteria.getCountry().getName());

            if (mCriteria.getResorts() != null && mCriteria.getResorts().size() == 1) {
                mTempSolmeria.put("resortName", ((Resort) mCriteria.getResorts().get(0)).getName());
            }
            if(mHotel != null){
                mTempSolmeria.put("cover", mHotel.getCover());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SolmeriaMaxDialog targets this fragment with request code 4, like the email dialog.
     */
    private void showSolmeriaMaxDialog() {
        SolmeriaMaxDialog dialog = SolmeriaMaxDialog.newInstance(true);
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            dialog.setTargetFragment(this, 4);
            ft.add(dialog, "Solmeria");
            ft.commitAllowingStateLoss();
        }
    }

    public void asyncResponse() {
        // Cancels any running tours poll before a new async search replaces the session.
        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }

        String string = Urls.ASYNC_SEARCH + "key=" + API_KEY +
                "&hotels[]=" + mHotel.getId() + "&" + mPresener.getTourCriteriaString(mCriteria);
        RequestManager.get(getActivity(), this, string, false);
    }

    private void getAsyncStatus() {
        String string = Urls.ASYNC_STATUS + "key=" + API_KEY + "&session=" + mSession;
        RequestManager.get(getActivity(), this, string, false);
    }

    private void getAsyncStatusHotel() {
        // Uses the session from GET_HOTELS_ASYNC; no key parameter is added.
        String string = Urls.GET_HOTELS_ASYNC_STATUS + "session=" + mSessionHotel;
        RequestManager.get(getActivity(), this, string, false);
    }

    /**
     * First poll 10 s after start, then every 10 s; the request is issued from the Timer's
     * background thread.
     */
    private void startAsyncStatusTimer() {
        mAsyncTimer = new Timer();
        mAsyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getAsyncStatus();
            }
        }, 10000, 10000);
    }

    private void startAsyncHotelTimer(){
        mAsyncHotelTimer = new Timer();
        mAsyncHotelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getAsyncStatusHotel();
            }
        }, 10000, 10000);
    }

    /**
     * Cancels the two polling timers and the photo timer; the animation timers in showTours and
     * showHotel are local and cancel themselves on arrival.
     */
    @Override
    public void onDestroy() {
        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }

        if(mAsyncHotelTimer != null){
            mAsyncHotelTimer.cancel();
        }

        if (mPhotoTimer != null) {
            mPhotoTimer.cancel();
        }
        mPhotoTimer = null;
        super.onDestroy();
    }

    @Override
    public void updateData() {
        updateToursInfo();
    }

    private void startToursActivity() {
        Intent intent = new Intent(getActivity(), ToursActivity.class);
        intent.putExtra("TOUR_CRITERIA", mCriteria);
        intent.putExtra(Constants.HOTEL, mHotel);
        getActivity().startActivity(intent);
        // Replaces the default activity transition with the slide animations.
        getActivity().overridePendingTransition(R.anim.side_in_up, R.anim.slide_out_up);
    }

    private void startHotelInfoActivity(boolean isAttribures) {
        Intent intent = new Intent(getActivity(), HotelInfoActivity.class);
        intent.putExtra(Constants.HOTEL, mHotel);
        intent.putExtra(Constants.IS_ATTRIBUTES, isAttribures);
        startActivity(intent);
    }

    /**
     * Opens reviews when the hotel has some or the external source is still valid, passing its raw
     * string along.
     */
    private void startReviewsActivity() {
        if (mHotel.getReviewsQty() > 0 || isTophotelsValid) {
            Intent intent = new Intent(getActivity(), ReviewsActivity.class);
            intent.putExtra(Constants.HOTEL, mHotel);
            intent.putExtra("IS_TOPHOTELS", isTophotelsValid);
            intent.putExtra("TOPHOTELS_JS", mTophotelsJS);
            startActivity(intent);
        }
    }

    /**
     * A hotel can be added only while fewer than 15 are tracked. createTempCriteria must run
     * before the add request, because the add response writes into mTempSolmeria.
     */
    private void onSolmeriaClick() {
        if(UIManager.isInternetConnected(getActivity())) {
            Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Solmeria hotel button")
                    .setAction("clicked")
                    .set("page", mHotel.getName()).build());

            if (!mHotel.isSolmeriaActive()) {
                // Adding is blocked once 15 or more hotels are tracked.
                if (UIManager.getSolmeriaHotelsCount(getActivity()) < 15) {
                    createTempCriteria();
                    // Without a stored email the address is asked for first; otherwise the add
                    // request is posted at once with the presenter's parameters.
                    if (SharedPrefManager.getString(getActivity(), "EMAIL").isEmpty()) {
                        showDialog(mHotel);
                    } else {
                        RequestManager.post(getActivity(), this, Urls.SOLMERIA_ADD + "key=" + API_KEY, mPresener.getParamsString(mHotel, mCriteria), true);
                    }
                } else {
                    showSolmeriaMaxDialog();
                }
            } else {
                // A hotel already tracked opens the unsubscribe dialog with its name and id.
                showRemoveFromSolmeriaDialog(mHotel.getName(), mHotel.getSolmeriaId());
            }
        }else{
            UIManager.showInternetError(getActivity(), false);
        }
    }

    /**
     * Slides the header up by step every tick until mOffset reaches -viewHeight, then snaps to
     * exactly that. step uses integer division first: 1848 / 180 = 10, so from 0 about 185 ticks
     * are needed. Each tick also sets the tours view's top margin to mOffset below rl_root.
     */
    private void showTours(){
        isHotelScreen = false;
        isScrollStarted = true;
        final Timer timer = new Timer();
        final float step = viewHeight / 180;
        final Handler handler = new Handler();
        // The 1 ms timer only posts; all view changes run on the Handler's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOffset + viewHeight > 0) {
                            mOffset -= step;
                            mRootView.findViewById(R.id.rl_root).setTranslationY(mOffset);
                            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                            rp.setMargins(0, Math.round(mOffset), 0, 0);
                            mRlToursView.setLayoutParams(rp);
                        } else {
                            isScrollStarted = false;
                            timer.cancel();
                            mOffset = -viewHeight;
                            mRootView.findViewById(R.id.rl_root).setTranslationY(mOffset);
                            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                            rp.setMargins(0, Math.round(mOffset), 0, 0);
                            mRlToursView.setLayoutParams(rp);
                            // The tours snack is shown on the first full arrival only, and only
                            // while attached to an activity.
                            if (!isToursSnackShow) {
                                isToursSnackShow = true;
                                if (getActivity() != null) {
                                    ((HotelSearcToursActivityNew) getActivity()).showTourSnack();
                                }
                            }
                        }
                    }
                });
            }
        }, 1, 1);
    }

    /**
     * Reverse of showTours: adds step until mOffset is no longer negative, then snaps to 0 and
     * frees touch handling.
     */
    public void showHotel(){
        isHotelScreen = true;
        isScrollStarted = true;
        final Handler handler = new Handler();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                final float step = viewHeight / 180;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOffset < 0) {
                            mOffset += step;
                            mRootView.findViewById(R.id.rl_root).setTranslationY(mOffset);
                            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                            rp.setMargins(0, Math.round(mOffset), 0, 0);
                            mRlToursView.setLayoutParams(rp);
                        } else {
                            timer.cancel();
                            isScrollStarted = false;
                            mOffset = 0;
                            mRootView.findViewById(R.id.rl_root).setTranslationY(mOffset);
                            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                            rp.setMargins(0, Math.round(mOffset), 0, 0);
                            mRlToursView.setLayoutParams(rp);
                        }
                    }
                });
            }
        }, 1, 1);
    }

    /**
     * Finger Y where the current drag was anchored; 0 means not anchored yet.
     */
    private int mPrevPosition;

    /**
     * Returns true to consume the event, false to let the view handle it. During an animation
     * every event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (isScrollStarted) {
            return true;
        }

        // On the hotel screen a drag slides the header only when it is at its end, does not
        // scroll, or is already partly pulled up.
        if (isHotelScreen) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isScrollToBottom || isScrollNotNeed) {
                            mPrevPosition = Math.round(motionEvent.getY());
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!(isScrollNotNeed || isScrollToBottom || (mOffset < 0f))) {
                        mPrevPosition = 0;
                        break;
                    }

                    if (mPrevPosition == 0) {
                        mPrevPosition = Math.round(motionEvent.getY());
                    }

                    // mOffset only decreases during a gesture. Example: anchored at 800 with the
                    // finger now at 700 gives -100.
                    if (mOffset > motionEvent.getY() - mPrevPosition) {
                        mOffset = motionEvent.getY() - mPrevPosition;

                        // With a non-scrolling header, a pull under 2.5 % of the height from rest
                        // returns false so taps still work; past that it re-anchors with mOffset
                        // -1. Example: 2.5 % of 1848 is about 46 px.
                        if (isScrollNotNeed) {
                            if (((double) Math.abs(mOffset) / viewHeight) < 0.025d) {
                                if (mRlRoot.getTranslationY() == 0) {
                                    return false;
                                }
                            }

                            if (mRlRoot.getTranslationY() == 0) {
                                mPrevPosition = Math.round(motionEvent.getY());
                                mOffset = -1;
                            }
                        }

                        if (mOffset < 0) {
                            mRlRoot.setTranslationY(Math.round(mOffset));
                            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                            rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                            rp.setMargins(0, Math.round(mOffset), 0, 0);
                            mRlToursView.setLayoutParams(rp);
                        }
                    }
                    break;

                // Any other action (lift, cancel and so on) settles the slide. The threshold is 5
                // % of the height for a fitting header and 0.5 % for a scrollable one; example at
                // 1848: about 92 px versus 9 px. Below it the header returns, otherwise the tours
                // open.
                default:
                    mPrevPosition = 0;
                    if (mOffset < 0) {
                        mOffset = Math.round(mOffset);
                        if (isScrollNotNeed) {
                            if ((((double) Math.abs(mOffset) / viewHeight) < 0.025d) && (mRlRoot.getTranslationY() == 0)) {
                                mOffset = 0;
                                return false;
                            }
                        }

                        // a scrollable header needs a much smaller pull to open the tours
                        double offset = 0.05d;
                        if (!isScrollNotNeed) {
                            offset /= 10;
                        }

                        if (((double) Math.abs(mOffset) / viewHeight) < offset) {
                            if (isScrollNotNeed || isScrollToBottom || (mOffset < 0f)) {
                                showHotel();
                                return true;
                            }
                        } else {
                            if (isScrollNotNeed || isScrollToBottom || (mOffset < 0f)) {
                                showTours();
                                return true;
                            }
                        }
                    }
                    break;
            }
        } else {
            // On the tours screen a downward drag pulls the header back, but only while the list
            // is at its top or the slide is partway.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isListIsAtTop()) {
                            mPrevPosition = Math.round(motionEvent.getY());
                        }
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (mOffset > -viewHeight || isListIsAtTop()) {
                        if (mPrevPosition == 0) {
                            mPrevPosition = Math.round(motionEvent.getY());
                        }

                        if (mOffset < motionEvent.getY() - mPrevPosition - viewHeight) {
                            // Offset counts from the fully open position. Example: a 300 px pull
                            // at height 1848 gives -1548.
                            mOffset = motionEvent.getY() - mPrevPosition - viewHeight;

                            if (mOffset < 0) {
                                mRlRoot.setTranslationY(Math.round(mOffset));
                                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                        RelativeLayout.LayoutParams.MATCH_PARENT);
                                rp.addRule(RelativeLayout.BELOW, R.id.rl_root);
                                rp.setMargins(0, Math.round(mOffset), 0, 0);
                                mRlToursView.setLayoutParams(rp);
                            }
                        }
                    } else {
                        mPrevPosition = 0;
                    }

                    break;

                default:
                    mPrevPosition = 0;
                    if (mOffset < 0f) {
                        mOffset = Math.round(mOffset);
                        // Less than 4 % of the height pulled back keeps the tours screen; example
                        // at 1848: under about 74 px. Otherwise the header slides back in.
                        if (((mOffset + viewHeight) / viewHeight) < 0.04d) {
                            if (mOffset > -viewHeight || isListIsAtTop()) {
                                showTours();
                                if (((mOffset + viewHeight) / viewHeight) > 0.2d) {
                                    return true;
                                }
                            }
                        } else {
                            if (mOffset > -viewHeight || isListIsAtTop()) {
                                showHotel();
                                return true;
                            }
                        }
                    }
                    break;
            }
        }

        return false;
    }

    /**
     * The tabs stay hidden unless the rooms adapter has items; the empty view appears only once
     * the async tours search has finished with nothing.
     */
    private void initToursAdapters() {
        if (mHotel.getTours() != null && mHotel.getTours().size() > 0) {
            mTourAdapter = new ToursInHotelNewAdapter(getActivity(), mHotel.getNumbers());
        } else {
            mTourAdapter = new ToursInHotelNewAdapter(getActivity(), null);
        }
        mLvTours.setAdapter(mTourAdapter);
        if (mRoomsAdapter == null || mRoomsAdapter.getCount() == 0) {
            mLlTabs.setVisibility(View.GONE);
        }

        if ((mHotel.getTours() == null || mHotel.getTours().size() == 0) && isAsyncResponseFinfshed) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Puts an empty adapter on the tours list before any data arrives, with the same tab rule as
     * initToursAdapters.
     */
    private void initEmptyTours() {
        mTourAdapter = new ToursInHotelNewAdapter(getActivity(), null);
        mLvTours.setAdapter(mTourAdapter);
        if (mRoomsAdapter == null || mRoomsAdapter.getCount() == 0) {
            mLlTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs appear only when the hotel has rooms.
     */
    private void initHotelsAdapter() {
        if (mHotel.getNumbers() != null && mHotel.getNumbers().size() > 0) {
            mRoomsAdapter = new ToursInHotelNewAdapter(getActivity(), mHotel.getNumbers());
            mLvNumbers.setAdapter(mRoomsAdapter);
            mLlTabs.setVisibility(View.VISIBLE);
        } else {
            mLlTabs.setVisibility(View.GONE);
        }
    }

    /**
     * Checks whichever list is showing; a missing list, no adapter, no children or a first visible
     * child with top 0 all count as at top.
     */
    private boolean isListIsAtTop() {
        if (isToursScreen) {
            if (mLvTours == null || mLvTours.getAdapter() == null || mLvTours.getChildCount() == 0 || mLvTours.getChildAt(0).getTop() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            if (mLvNumbers == null || mLvNumbers.getAdapter() == null || mLvNumbers.getChildCount() == 0 || mLvNumbers.getChildAt(0).getTop() == 0) {
                return true;
            } else {
                return false;
            }
        }
    }
}
