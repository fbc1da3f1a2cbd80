/*
 * Loads and shows hotels with hot tours that match the TourCriteria passed in the activity intent,
 * and keeps refining that list while a server-side search job runs. onCreateView starts two
 * requests: a direct POST search and an async search that returns a session id. A Timer then polls
 * the job status and, depending on the state flags, triggers a limited search whose hotels are
 * merged in or a final full search that replaces the list. Every response goes through
 * ParseManager back into one of the actionAfterParse overloads. Results are sorted, stored in the
 * shared DataManager, and shown through a HotHotelsAdapter built from UIManager's filtered view.
 * Timers animate the loading lights, a simulated progress bar and a quick-return filter panel that
 * follows the list's scroll.
 */
package ru.zalrorio.app.modules.tours.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivity;
import ru.zalrorio.app.modules.tours.activities.HotelHotTourActivityNey;
import ru.zalrorio.app.modules.tours.activities.HotelsMapActivity;
import ru.zalrorio.app.modules.tours.adapters.HotHotelsAdapter;
import ru.zalrorio.app.widgets.QuickReturnListView;

/**
 * Фрагмент, содержащий список отелей с горящими турами по определенным критериям
 */
public class HotToursFragment extends Fragment implements IRequestDone {

    /**
     * View элементы
     */

    private QuickReturnListView mLvTours;
    /**
     * Full-screen loading overlay; hidden once the first results are shown or a request fails.
     */
    private RelativeLayout mRlProgress;
    /**
     * Header bar above the list; hidden whenever the empty view is shown instead of the list.
     */
    private LinearLayout mLlHeader;
    /**
     * Quick-return panel moved with setTranslationY by the scroll listener; it also holds the
     * title, back and map buttons set up in initActionBar.
     */
    private RelativeLayout mRlHeader;
    private TextView mTvShowFilters;
    /**
     * Shown instead of the list when no hotels or no priced tours pass the filters.
     */
    private View mEmptyView;
    private TextView mTvEmtyTitle;
    private TextView mTvEmtyDescription;
    private TextView mTvNewCriteria;
    private TextView mTvShowSorting;
    /**
     * Container of the simulated progress bar shown while the async search is still running.
     */
    private RelativeLayout mRlAsyncProgress;
    private ProgressBar mPbAsync;
    private TextView mTvAsync;
    /**
     * View inside the list header whose height grows to 130dp while the progress bar is shown and
     * shrinks back to 110dp once the search ends.
     */
    private View mTvHeaderTv;
    /**
     * Cycled through three light images by progress() while the first results load.
     */
    private ImageView mIvLight;
    private FloatingActionButton fab;
    /**
     * List header, inflated and added before any adapter is set, so it occupies list position 0.
     */
    private View header;
    private RelativeLayout mRlShowFilters;
    private RelativeLayout mRlShowSorting;

    /**
     * Поля для поиска
     */
    private TourCriteria mCriteria;

    /**
     * Константы
     */

    private final int FILTERS_ACTIVITY = 1;
    /**
     * The item click listener passes the literal 3 as its request code, and onActivityResult
     * checks the literal 3.
     */
    private final int HOTEL_DETAIL_ACTIVITY = 3;
    private final int SORTING_ACTIVITY = 4;

    //Объекты для вычисления скролла
    private int mLastFirstVisibleItem;
    /**
     * Total list height reported by QuickReturnListView; used to clamp rawY so the panel offset
     * stops at the bottom of the list.
     */
    private int mCachedVerticalScrollRange;
    /**
     * Height of the quick-return panel, cached on every global layout; it is the distance the
     * panel must travel to be fully hidden.
     */
    private int mQuickReturnHeight;
    /**
     * Panel states: ONSCREEN follows the content, OFFSCREEN stays hidden, RETURNING slides back in
     * while the user scrolls up.
     */
    private static final int STATE_ONSCREEN = 0;
    private static final int STATE_OFFSCREEN = 1;
    private static final int STATE_RETURNING = 2;
    /**
     * Current panel state; it persists across onScroll calls, so each call only moves from the
     * state the last call left.
     */
    private int mState = STATE_ONSCREEN;
    /**
     * Scroll offset of the list in pixels, recomputed on every onScroll and read when the scroll
     * state goes idle.
     */
    private int mScrollY;
    /**
     * Lowest rawY reached while the panel is offscreen; this is the baseline from which RETURNING
     * measures how far the user has scrolled back up.
     */
    private int mMinRawY = 0;
    private boolean isScrolling = false;
    private boolean isAnimation = false;


    /**
     * Вспомогательные элементы
     */

    int rawY; // Смещение списка для сдвига панели фильтров

    /**
     * Set when the filters screen asks for a new search but the result is filtered locally because
     * a hotel is chosen; the next filter result without a hotel then runs the pending server
     * search.
     */
    private boolean isNeedRefresh = false; // Показатель выполнения нового поиска
    /**
     * Shared by several animations: the loading lights in progress(), and the header pinning after
     * a filter result. initFastTimer and startAsyncProgressTimer cancel it, so a new Timer must be
     * created before scheduling on it again.
     */
    private Timer mTimer; // Таймер для отображения прогрессбара

    public int mSolmeriaId; // Айди турхантера

    /**
     * Created in progress() on the calling thread; Timer tasks post their UI work through it, so
     * progress() must run before initFastTimer or the filter-result pinning timer.
     */
    private Handler mHandler; // Хандлер для таймера

    /**
     * Created in onCreateView because the scroll listener calls cancel() on it; a cancelled Timer
     * cannot take new tasks, so showFilters creates a fresh one.
     */
    private Timer mPanelTimer; // Таймер для показа панели

    /**
     * Passed unchanged to each HotHotelsAdapter this fragment builds.
     */
    public boolean isSolmeriaActive = false;

    /**
     * Session id returned by the async search request and appended to every status poll URL.
     */
    private String mSession = ""; // Сессия асинхронного поиска

    /**
     * Polls the async job status; it is cancelled when the job reports completion, when a new
     * async search starts, and in onDestroy.
     */
    private Timer mAsyncTimer; // Таймер проверки статуса асинхронного поиска
    private Handler mAsyncHandler; // Хандлер для таймера
    /**
     * Feeds a fixed status JSON into actionAfterResponse as though it came from the status URL for
     * the current session; the finished branch removes it from mAsyncHandler.
     */
    private Runnable mAsyncRunable; // Runable ассинхронной загрузки
    /**
     * Set just before the final full search is sent, so that search's response takes the final
     * branch of actionAfterParse; that branch resets it.
     */
    private boolean isAsyncResponseFinfshed = false; // Показатель завершенного асинхронного поиска
    /**
     * Records whether the last first-stage search returned any hotels. While false, the status
     * handler keeps re-running the full search whenever the job reports a positive count; while
     * true, it waits for a partial result and asks for a limited search instead.
     */
    private boolean isResponseNotEmpty = true; // Показатель получения непустого ответа

    /**
     * While true, SEARCH_HOT_TOURS responses are merged into the current list instead of replacing
     * it; it is cleared when the job reports completion.
     */
    private boolean isHalfAsync = false;
    /**
     * Raises the simulated progress bar every 600 ms; it is restarted by each
     * startAsyncProgressTimer call.
     */
    private Timer mAsyncProgressTimer; // Таймер для отображения прогресс бара

    /**
     * Posted by showFilters' Timer to apply mPosition on the main thread; the scroll listener
     * removes it so a scroll stops the slide-in.
     */
    private Runnable mRunnable; //Runnable для показа панели
    /**
     * False while the panel is scrolled away; showFilters only animates when this is false.
     */
    private boolean isPanelVisible = true;
    /**
     * Current panel offset during the showFilters slide. It stays negative while the slide runs
     * and is held at -100 for 1.5 s after it ends, so showFilters' mPosition >= 0 check blocks a
     * second start during that time.
     */
    private int mPosition = 0;

    /**
     * Checked by showGenlidPopup(int); while false, the count thresholds are evaluated.
     */
    private boolean isPopupWasShow;

    /**
     * Rebuilt by initList on each relisting; it can be null until the first results arrive, so
     * callers check before use.
     */
    private HotHotelsAdapter mAdapter;

    //Статические константы
    public static final int TIMEOUT = 60000;

    /**
     * Order matters here. The header must be inflated before initViews reads mTvHeaderTv from it,
     * and progress() creates mHandler, which later Timer callbacks use. The activity must supply
     * extras containing TOUR_CRITERIA, because the analytics block below reads the criteria before
     * its own null check.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View v = inflater.inflate(R.layout.fragment_hot_tours, container, false);

        // Created up front so that the scroll listener's mPanelTimer.cancel() always has a Timer
        // to cancel.
        mPanelTimer = new Timer();

        // Inflated without a parent; the ListView supplies its layout params when the view is
        // added as a header.
        header = inflater.inflate(R.layout.view_header_50dp, null);
        initViews(v);
        // Because the header takes position 0, the item click listener subtracts one from the
        // clicked position to reach the adapter row.
        mLvTours.addHeaderView(header);

        fab = (FloatingActionButton) v.findViewById(R.id.fab);

        setListeners();

        mCriteria = getActivity().getIntent().getExtras().getParcelable("TOUR_CRITERIA");

        // The direct search gives a quick first result set, while asyncResponse starts the longer
        // server job that later refines or replaces it.
        search();
        // Starts the light animation and creates mHandler, which initFastTimer and the
        // filter-result timer post through.
        progress();
        updateFilters();
        setFonts();
        initActionBar();
        asyncResponse();

        //Настройка гугл аналитики
        String dateSt;
        Date date = new Date();
        // For a date range, the reported date is the range start plus three days and the label
        // reads _3days=TRUE_; for example, a range starting 10.06 is reported as dateFrom=13.06. A
        // single date is reported as is.
        if (mCriteria.getCheckinDateRangeFrom().getTime() != mCriteria.getCheckinDateRangeTo().getTime()) {
            dateSt = "_3days=TRUE_";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            calendar.add(Calendar.DATE, 3);
            date.setTime(calendar.getTimeInMillis());
        }
        else {
            dateSt = "_3days=FALSE_";
            date = mCriteria.getCheckinDateRangeFrom();
        }
        Tracker t = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        // For example, with 2 adults and 7 to 10 nights the name reads
        // hot_search_<country>_dateFrom=13.06_3days=TRUE_nights=7-10_adult=2_children=0_infants=0.
        t.setScreenName("hot_search_" + mCriteria.getCountry().getName() +
                "_dateFrom=" + new SimpleDateFormat("dd.MM").format(date) + dateSt + "nights=" + mCriteria.getNightRangeFrom() + "-" + mCriteria.getNightRangeTo()
                + "_adult=" + mCriteria.getAdultCount() + "_children=" + mCriteria.getKidsCount() + "_infants=" +  mCriteria.getInfantsCount());
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Attaches the floating button to the list at once; setToursListeners attaches it again
        // with scroll listeners once results are listed.
        fab.attachToListView(mLvTours);

        // Reports the departure city name, the country name and the Calendar week of year of the
        // check-in start, with the current time, to the application's reporting object.
        if (mCriteria != null && mCriteria.getCountry() != null && mCriteria.getCity() != null && mCriteria.getCheckinDateRangeFrom() != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mCriteria.getCheckinDateRangeFrom().getTime());
            ((ZalrorioApplication) getActivity().getApplication()).getSociomantic().reportCategories(
                    Arrays.asList(mCriteria.getCity().getName(), mCriteria.getCountry().getName(), String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR))),
                    System.currentTimeMillis());
        }

        return v;
    }

    /**
     * Saves the criteria on every pause, so filter or sorting changes made on this screen are
     * persisted even if the process is later killed.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveCriteria();
    }

    /**
     * Request codes: 1 is the filters screen, 4 is sorting, 2 and 5 come from the price and size
     * dialogs that target this fragment, and 3 is the hotel detail screen. Codes 1, 2, 4 and 5 are
     * acted on only for RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == FILTERS_ACTIVITY) {
                // Resets the panel offset so the rebuilt list starts with the panel fully shown.
                rawY = 0;
                mCriteria = data.getExtras().getParcelable("TOUR_CRITERIA");
                updateFilters();
                // Filters locally when neither a new search is requested nor one is pending, or
                // when a hotel is chosen. Traces: IS_NEW_SEARCH false with nothing pending filters
                // locally; IS_NEW_SEARCH true with no hotel runs a new search; IS_NEW_SEARCH true
                // with a hotel filters locally and marks the search as pending.
                if (!(data.getExtras().getBoolean("IS_NEW_SEARCH") || isNeedRefresh) || mCriteria.getHotel() != null) {
                    if (data.getExtras().getBoolean("IS_NEW_SEARCH")) {
                        // Remembers the server search that was skipped, so the next filter result
                        // without a hotel runs it.
                        isNeedRefresh = true;
                    }
                    mRlHeader.setTranslationY(0);
                    initList();

                    // The adapter has just been rebuilt from the filtered hotels, so its count
                    // decides between the list and the empty view.
                    if (mAdapter.getCount() == 0) {
                        mLvTours.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mLlHeader.setVisibility(View.GONE);

                    } else {
                        mLvTours.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mLlHeader.setVisibility(View.VISIBLE);
                    }

                    // Cancels any running animation first, because mTimer is replaced just below
                    // and only the newest Timer is reachable for cancelling.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }

                    mTimer = new Timer();

                    // Re-pins the panel at 0 every 10 ms, overriding any translation the scroll
                    // listener applies while the new list lays out. The Timer runs on its own
                    // thread, so the view change is posted through mHandler.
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

                    // Stops the pinning after 3 s. It reads the mTimer field when it runs, so it
                    // cancels whatever Timer is current at that moment.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTimer.cancel();
                        }
                    }, 3000);

                } else {
                    // A real new search restarts everything: the direct search, a new async job
                    // with a new session, the loading lights and the overlay. The title is also
                    // refreshed because the dates may have changed.
                    isNeedRefresh = false;
                    search();
                    asyncResponse();
                    progress();
                    mRlProgress.setVisibility(View.VISIBLE);
                    updateActionBar();
                }
            }

            if (requestCode == SORTING_ACTIVITY) {
                rawY = 0;
                // Bundle.getInt returns 0 when the key is absent, which sortHotels treats as the
                // recommended order.
                mCriteria.setSortingType(data.getExtras().getInt("SORTING_TYPE"));

                // sortHotels sorts the shared list in place and returns it, so setHotels receives
                // the same list object.
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));

                initList();
            }

            // Result from the size dialog (target code 5): re-sorts with the current sorting type
            // and relists.
            if (requestCode == 5) {
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));
                initList();
            }

            if (requestCode == 2) {
                // Result from the price dialog (target code 2): forces sorting type 1, which
                // sortHotels maps to PriceUpComparator, before relisting.
                mCriteria.setSortingType(1);
                DataManager.getInstance(getActivity()).setHotels(sortHotels(DataManager.getInstance(getActivity()).getHotels()));
                initList();
            }
        }

        // The detail screen result (code 3) is handled for any result code. It only redraws the
        // rows, which shows any changes made to the shared hotel objects.
        if (mAdapter != null) {
            if (requestCode == 3) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void actionAfterResponse(String response, String url) {
        // ParseManager calls back one of the two actionAfterParse overloads with the same url, and
        // the url decides which branch handles the result.
        ParseManager.parse(this, response, url);
    }

    @Override
    public void actionAfterParse(BaseObject obj, String url) {
        // The async search reply carries the session id; polling can only start once it is known.
        if (url.contains(Urls.ASYNC_SEARCH)) {
            mSession = ((UniversalObject) obj).getString();
            startAsyncStatusTimer();
        }

        if (url.contains(Urls.ASYNC_STATUS)) {
            // Status replies are driven by a Timer and can arrive after the fragment is detached,
            // when getResources() would fail.
            if (isAdded()) {
                final DisplayMetrics metrics = getResources().getDisplayMetrics();
                // The job is finished: polling and the half-async mode stop, and the finished flag
                // is set before the final full search, so that search's reply replaces the list in
                // actionAfterParse.
                if (((UniversalObject) obj).isTrue()) {
                    mAsyncHandler.removeCallbacks(mAsyncRunable);
                    isHalfAsync = false;
                    mAsyncTimer.cancel();
                    isAsyncResponseFinfshed = true;
                    search();
                    mPbAsync.setProgress(100);
                    // Collapses the progress area: every 40 ms a step, run after a further 500 ms
                    // delay, shrinks the bar and the list header by 1 px each. It stops when the
                    // header reaches 110dp or the bar reaches 0, then hides the container and
                    // snaps the header to exactly 110dp. At density 2, the header stops at 220 px.
                    final Timer timer = new Timer();
                    final Handler handler = new Handler();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mTvAsync.setVisibility(View.GONE);
                                    mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPbAsync.getLayoutParams().height - 1));
                                    mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTvHeaderTv.getLayoutParams().height - 1));
                                    if (mTvHeaderTv.getLayoutParams().height <= 110 * metrics.density || mPbAsync.getLayoutParams().height <= 0) {
                                        timer.cancel();
                                        mRlAsyncProgress.setVisibility(View.GONE);
                                        mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (110 * metrics.density)));
                                    }
                                }
                            }, 500);
                        }
                    }, 40, 40);
                } else {
                    // Not finished yet. If the last search found nothing, any positive count from
                    // the status (getInt) triggers another full search, so results appear as soon
                    // as some exist.
                    if (!isResponseNotEmpty) {
                        if (((UniversalObject) obj).getInt() > 0) {
                            search();
                        }
                    } else {
                        // If results were already shown, the first partial-result signal
                        // (isTrueSecond) triggers a single limited search; isHalfAsync makes its
                        // reply merge into the list and stops further limited searches.
                        if (((UniversalObject) obj).isTrueSecond() && !isHalfAsync) {
                            isHalfAsync = true;
                            searchWithLimit();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void actionAfterParse(ArrayList<BaseObject> objects, String url) {
        if (url.contains(Urls.SEARCH_HOT_TOURS)) {
            // In half-async mode, replies are merged by hotel id instead of replacing the list.
            if (!isHalfAsync) {
                if (!isAsyncResponseFinfshed) {

                    // First-stage result: replaces the shared hotels and tours and relists. Only a
                    // non-empty reply reveals the list via initFastTimer; an empty one leaves the
                    // overlay up and lets the status handler retry.
                    ArrayList<BaseObject> hotels = sortHotels(objects);

                    addHotelsToDatamanager(hotels);

                    initList();

                    if (hotels.size() != 0) {
                        initFastTimer();
                        isResponseNotEmpty = true;
                    } else {
                        isResponseNotEmpty = false;
                    }
                } else {
                    // Clears the finished flag so that a later search reply, for example after new
                    // filters, takes the first-stage branch again.
                    isAsyncResponseFinfshed = false;

                    // If nothing was shown before, the final reply is treated like a first result:
                    // the list is revealed and the hotels and tours are stored.
                    if (!isResponseNotEmpty) {
                        initFastTimer();
                        addHotelsToDatamanager(sortHotels(objects));
                        initList();
                    } else {
                        // Otherwise the stored hotels are replaced but the existing adapter is
                        // kept and refreshed in place; an empty final reply leaves the current
                        // list as it is.
                        if (objects.size() > 0) {
                            ArrayList<BaseObject> hotels = sortHotels(objects);
                            DataManager.getInstance(getActivity()).setHotels(hotels);
                            if (mAdapter == null) {
                                mAdapter = new HotHotelsAdapter((AppCompatActivity) getActivity(),
                                        hotels,
                                        mCriteria,
                                        this, isSolmeriaActive);
                            }
                            // The adapter always shows UIManager's filtered view of DataManager,
                            // not the raw reply, so the active filters still apply.
                            mAdapter.setHotels(getBaseOjects(UIManager.getHotelsWithFilter(mCriteria, getActivity())));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                mergeHotels(objects);
            }
        } else {
            // Any other list is stored as the country's resorts, after which a hotel search is
            // run.
            DataManager.getInstance(getActivity()).setResorts(
                    objects);
            search();
        }
    }

    /**
     * Действие в случае ошибки
     * @param code
     * @param url
     */

    @Override
    public void actionOnFail(int code, String url) {
        // The overlay is hidden first, so the user is never left on the spinner. Code 2 shows the
        // internet error and any other code shows a server error. For SEARCH_TOURS URLs, the
        // variants passed true or ending in WithFinish are used.
        mRlProgress.setVisibility(View.GONE);
        if (url.contains(Urls.SEARCH_TOURS)) {
            if (code == 2) {
                UIManager.showInternetError(getActivity(), true);
            } else {
                UIManager.showServerErrorWithFinish(getActivity());
            }
        } else {
            if (code == 2) {
                UIManager.showInternetError(getActivity(), false);
            } else {
                UIManager.showServerError(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        // Sets the screen name on the analytics tracker without sending a hit here.
        Tracker t = ((ZalrorioApplication) getActivity().getApplicationContext()).getTracker();
        t.setScreenName("hotToursSerp");
        super.onResume();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1800);

        // Publishes the current criteria as the activity result on every resume, so the calling
        // screen gets back any filter or sorting changes made here.
        getActivity().setResult(getActivity().RESULT_OK, new Intent().putExtra("TOUR_CRITERIA", mCriteria));
    }

    /**
     * Sends the number of listed hotels for the departure city as an analytics event, clears the
     * shared hotel list so later screens do not see these results, and stops status polling and
     * the loading animation.
     */
    @Override
    public void onDestroy() {
        Tracker tracker = ((ZalrorioApplication) getActivity().getApplication()).getTracker();
        if (mCriteria != null && mAdapter != null) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Hotel count hot")
                    .setAction(mCriteria.getCity().getName())
                    .setValue(mAdapter.count)
                    .build());
        }
        DataManager.getInstance(getActivity()).setHotels(new ArrayList<BaseObject>());

        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        super.onDestroy();
    }

    /**
     * The popup is shown only when count equals the threshold exactly: 60 for departure city ids 1
     * and 2, and 30 for any other city. A count that skips over the threshold never triggers it.
     */
    public void showGenlidPopup(int count) {
        if (!isPopupWasShow) {
            if (mCriteria.getCity().getId() == 1 || mCriteria.getCity().getId() == 2) {
                if (count == 60) {
                    showGenlidPopup();
                }
            } else {
                if (count == 30) {
                    showGenlidPopup();
                }
            }
        }
    }

    public HotHotelsAdapter getAdapter() {
        return mAdapter;
    }

    /*
     * Вспомогательные методы
     */

    /**
     * Отображение анимации загрузки
     */

    private void progress() {

        if (mTimer != null)
            mTimer.cancel();

        long time = System.currentTimeMillis();

        // The list stays hidden behind the animation until initFastTimer or a filter result shows
        // it again.
        mLvTours.setVisibility(View.GONE);

        if (mTimer != null)
            mTimer.cancel();

        // The loading animation owns mTimer from here on. mHandler is recreated on the calling
        // thread, so the posts from initFastTimer and the filter-result timer run there.
        mTimer = new Timer();
        mHandler = new Handler();

        // Each step of the cycle gets its own Handler on the same thread, so all six steps are
        // timed from the same tick.
        final Handler hand1 = new Handler();
        final Handler hand2 = new Handler();
        final Handler hand3 = new Handler();
        final Handler hand4 = new Handler();
        final Handler hand5 = new Handler();
        final Handler hand6 = new Handler();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                hand1.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.VISIBLE);
                        mIvLight.setImageResource(R.drawable.lights_01);
                    }
                });
                hand2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
                hand3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setImageResource(R.drawable.lights_02);
                        mIvLight.setVisibility(View.VISIBLE);
                    }
                }, 1200);
                hand4.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 2200);
                hand5.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setImageResource(R.drawable.lights_03);
                        mIvLight.setVisibility(View.VISIBLE);
                    }
                }, 2400);
                hand6.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIvLight.setVisibility(View.INVISIBLE);
                    }
                }, 3400);
            }
        }, 50, 3600);
    }

    /**
     * Must run after the header has been inflated, because mTvHeaderTv is looked up in the header
     * rather than in the fragment layout.
     */
    private void initViews(View v) {
        mLvTours = (QuickReturnListView) v.findViewById(R.id.lv_tours);
        mRlProgress = (RelativeLayout) v.findViewById(R.id.rl_progress);
        mLlHeader = (LinearLayout) v.findViewById(R.id.ll_header);
        mRlHeader = (RelativeLayout) v.findViewById(R.id.rl_header);
        mTvShowFilters = (TextView) v.findViewById(R.id.tv_show_filters);
        mEmptyView = v.findViewById(R.id.view_empty);
        mTvEmtyTitle = (TextView) v.findViewById(R.id.tv_empty_title);
        mTvEmtyDescription = (TextView) v.findViewById(R.id.tv_empty_description);
        mTvNewCriteria = (TextView) v.findViewById(R.id.tv_new_criteria);
        mTvShowSorting = (TextView) v.findViewById(R.id.tv_show_sorting);
        mRlAsyncProgress = (RelativeLayout) v.findViewById(R.id.rl_async_progress);
        mPbAsync = (ProgressBar) v.findViewById(R.id.pb_async);
        mTvAsync = (TextView) v.findViewById(R.id.tv_async);
        mTvHeaderTv = header.findViewById(R.id.tv_header_tv);
        mIvLight = (ImageView) v.findViewById(R.id.iv_light);
        mRlShowFilters = (RelativeLayout) v.findViewById(R.id.rl_show_filters);
        mRlShowSorting = (RelativeLayout) v.findViewById(R.id.rl_show_sorting);
    }

    /**
     * Назначение листенеров
     */

    private void setListeners() {
        // Opens the detail screen of the tapped hotel with request code 3; its result triggers a
        // redraw in onActivityResult.
        mLvTours.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so valid rows are 1 to the adapter count. For example,
                // with 5 hotels, position 5 opens adapter item 4.
                if (mAdapter.getCount() >= position && position > 0) {
                    Class<?> activityClass;
                    /*
                     * AB-тест
                     */
                    if (DataManager.getInstance(getActivity()).getRemoteConfig().getLong("is_a_version") == 0) {
                        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "b_version");
                        activityClass = HotelHotTourActivityNey.class;
                    } else {
                        FirebaseAnalytics.getInstance(getActivity()).setUserProperty("is_a_version", "a_version");
                        activityClass = HotelHotTourActivity.class;
                    }

                    Intent intent = new Intent(getActivity(), activityClass);
                    intent.putExtra(Constants.HOTEL, (Hotel) mAdapter.getItem(position - 1));
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.select_tour));
                    startActivityForResult(intent, 3);
                }
            }
        });

        // The filters screen receives the current criteria and returns the edited criteria,
        // handled under FILTERS_ACTIVITY.
        mRlShowFilters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FiltersActivity.class);
                intent.putExtra("ACTIVITY_TITLE", getString(R.string.filters));
                intent.putExtra("TOUR_CRITERIA", mCriteria);
                startActivityForResult(intent, FILTERS_ACTIVITY);
            }
        });

        // Setting a click listener makes the empty view clickable, so taps on it do not reach the
        // views behind it.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mTvNewCriteria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the filter label equals the plain show_filters text, no extra filters are set
                // and the screen closes so the user can change the main criteria. Otherwise the
                // filters screen opens so the user can loosen the filters.
                if (UIManager.getFiltersCountString(getActivity(), mCriteria).equals(getString(R.string.show_filters))) {
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), FiltersActivity.class);
                    intent.putExtra("ACTIVITY_TITLE", getString(R.string.filters));
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    startActivityForResult(intent, FILTERS_ACTIVITY);
                }
            }
        });

        // The sorting screen returns SORTING_ACTIVITY with a SORTING_TYPE extra.
        mRlShowSorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SortingActivity.class);
                startActivityForResult(intent, SORTING_ACTIVITY);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact dialog is added to the child fragment manager.
                // commitAllowingStateLoss lets the commit go through even after the state has been
                // saved.
                ContactDialog cd = new ContactDialog();
                cd.setCancelable(true);
                if (getChildFragmentManager() != null) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.add(cd, "Solmeria");
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Обновляет заголовок актионбара
     */

    private void updateActionBar() {
        TextView mTvTitle = (TextView) mRlHeader.findViewById(R.id.tv_title);
        String title = "";

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM");

        // A gap of more than one hour counts as a range; a smaller difference shows a single date.
        if (mCriteria.getCheckinDateRangeTo().getTime() - mCriteria.getCheckinDateRangeFrom().getTime() > 1000 * 60 * 60) {
            title += sdf.format(mCriteria.getCheckinDateRangeFrom()) + " - " + sdf.format(mCriteria.getCheckinDateRangeTo());
        } else {
            title += sdf.format(mCriteria.getCheckinDateRangeFrom());
        }
        title += ", ";
        title += mCriteria.getNightRangeFrom() + " - " + mCriteria.getNightRangeTo() + " " + getString(R.string.nights_r) + UIManager.getNightsEnding(mCriteria.getNightRangeTo());

        mTvTitle.setText(title);
    }

    /**
     * Обновляет фильтр в панели
     */

    private void updateFilters() {
        mTvShowFilters.setText(UIManager.getFiltersCountString(getActivity(), mCriteria));
    }

    /**
     * Получение хранилища BaseObjects из массива hotel
     *
     * @param hotels
     * @return
     */

    private ArrayList<BaseObject> getBaseOjects(ArrayList<Hotel> hotels) {
        ArrayList<BaseObject> objects = new ArrayList<BaseObject>();
        for (int i = 0; i < hotels.size(); i++) {
            objects.add(hotels.get(i));
        }
        return objects;
    }

    /**
     * Replaces both shared lists: the hotels, and a flat list of every tour from every hotel.
     * initFastTimer reads the tours list to decide whether anything can be shown.
     */
    private void addHotelsToDatamanager(ArrayList<BaseObject> hotels) {
        ArrayList<BaseObject> newHotels = new ArrayList<>();
        ArrayList<BaseObject> newTours = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            newHotels.add(hotel);
            newTours.addAll(hotel.getTours());
        }
        DataManager.getInstance(getActivity()).setTours(newTours);
        DataManager.getInstance(getActivity()).setHotels(newHotels);
    }

    /**
     * Инициализация списка отелей
     */

    private void initList() {
        mAdapter = new HotHotelsAdapter((AppCompatActivity) getActivity(),
                getBaseOjects(UIManager.getHotelsWithFilter(mCriteria, getActivity())),
                mCriteria,
                this, isSolmeriaActive);
        mLvTours.setAdapter(mAdapter);

        setToursListeners();
        mRlHeader.setTranslationY(0);
    }

    /**
     * The quick-return panel works only when there are more than three hotels. With fewer, the
     * panel stays fixed and the listeners attached in the other branch do nothing.
     */
    private void setToursListeners() {
        if (mAdapter.getCount() > 3) {
            /**
             * Листенер для сокрытия и показа панели
             */
            mLvTours.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // On every layout, this caches the panel height, lets the list compute
                            // per-row offsets from the adapter and caches the total list height.
                            // onScroll depends on all three values.
                            mQuickReturnHeight = mRlHeader.getHeight();
                            mLvTours.computeScrollY(mAdapter);
                            mCachedVerticalScrollRange = mLvTours.getListHeight();
                        }
                    });


            fab.attachToListView(mLvTours,
                    new ScrollDirectionListener() {
                        @Override
                        public void onScrollDown() {

                        }

                        @Override
                        public void onScrollUp() {

                        }
                    },
                    new AbsListView.OnScrollListener() {
                        Runnable runnable;
                        Handler handler;

                        public void onScroll(AbsListView view,
                                             int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                            //Минимальное смещение панели фильтров
                            int minus = -5 * 24;
                            if (getActivity() != null && getResources() != null && getResources().getDisplayMetrics() != null) {
                                minus = (int) (-2.5 * 24 * getResources().getDisplayMetrics().density);
                            }

                            int translationY = 0;
                            mScrollY = 0;

                            // The list's computed scroll offset is used only once its row offsets
                            // are known; before that the offset is 0.
                            if (mLvTours.scrollYIsComputed()) {
                                mScrollY = mLvTours.getComputedScrollY(firstVisibleItem);
                            }
                            // rawY is the negative scroll offset, capped at the scrollable range.
                            // For example, with a list 3000 px high shown in 1000 px and scrolled
                            // 2500 px, rawY is -2000.
                            rawY = -Math.min(mCachedVerticalScrollRange - mLvTours.getHeight(), mScrollY);

                            switch (mState) {
                                case STATE_OFFSCREEN:
                                    // Offscreen: the panel tracks each new minimum; any upward
                                    // scroll (rawY rising) switches to returning.
                                    if (rawY <= mMinRawY) {
                                        mMinRawY = rawY;
                                    } else {
                                        mState = STATE_RETURNING;
                                    }
                                    translationY = rawY;
                                    isPanelVisible = false;
                                    break;

                                case STATE_ONSCREEN:
                                    // Onscreen: the panel moves with the content and goes
                                    // offscreen once it is scrolled past its own height, recording
                                    // that point as the minimum.
                                    if (rawY < -mQuickReturnHeight) {
                                        mState = STATE_OFFSCREEN;
                                        mMinRawY = rawY;
                                    }
                                    translationY = rawY;
                                    if (translationY != 0) {
                                        isPanelVisible = false;
                                    }
                                    break;

                                case STATE_RETURNING:
                                    // Returning: the panel re-enters by the distance scrolled up
                                    // since the minimum. With height 100, minimum -800 and rawY
                                    // -750, the translation is -50, so the panel is half visible.
                                    translationY = (rawY - mMinRawY) - mQuickReturnHeight;
                                    if (translationY > 0) {
                                        // Once fully shown, the panel is held at 0 and the
                                        // baseline moves with the scroll, so scrolling down again
                                        // hides it immediately instead of after a dead zone.
                                        translationY = 0;
                                        mMinRawY = rawY - mQuickReturnHeight;
                                    }

                                    // A positive rawY, which means the list is at its top, returns
                                    // the panel to following the content.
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
                                // The clamp to minus keeps part of the panel reachable on screen
                                // even in the offscreen state.
                                mRlHeader.setTranslationY(Math.max(translationY, minus));
                            }


                        }

                        // Any change of scroll state stops a running panel slide: the pending
                        // runnables are removed and mPanelTimer is cancelled. mPosition is reset
                        // to 0 so showFilters may start again.
                        public void onScrollStateChanged(
                                AbsListView lw, final int scrollState) {

                            if (handler != null && runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            mPanelTimer.cancel();

                            if (mHandler != null && mRunnable != null) {
                                mHandler.removeCallbacks(mRunnable);
                            }
                            mPosition = 0;

                            if (scrollState == 0 ) {
                                final int oldY = mScrollY;
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                };
                                Handler handler2 = new Handler();
                                handler2.postDelayed(runnable, 2500);
                            }

                        }

                    });
        } else {
            mLvTours.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                        }
                    });


            fab.attachToListView(mLvTours,
                    new ScrollDirectionListener() {
                        @Override
                        public void onScrollDown() {

                        }

                        @Override
                        public void onScrollUp() {

                        }
                    },
                    new AbsListView.OnScrollListener() {
                        public void onScroll(AbsListView view,
                                             int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                        }

                        public void onScrollStateChanged(
                                AbsListView lw, final int scrollState) {



                        }

                    });
        }
    }

    /**
     * Показывает плавно панель фильтров
     */

    private void showFilters() {
        // Starts only when the panel is hidden, no slide is running or cooling down (mPosition >=
        // 0) and the fragment is attached.
        if (mPosition >= 0 && !isPanelVisible && isAdded()) {

            if (mPanelTimer != null && mHandler != null && mRunnable != null) {
                mPanelTimer.cancel();
                mHandler.removeCallbacks(mRunnable);
            }

            mPanelTimer = new Timer();
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            new Handler();
            mPosition = (int) (-110 * metrics.density);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Once mPosition passes 0, the slide stops and the panel is marked visible.
                    // mPosition is held at -100 for 1.5 s, which blocks another start.
                    if (mPosition <= 0) {
                        mRlHeader.setTranslationY(mPosition);
                    } else {
                        mPanelTimer.cancel();
                        isPanelVisible = true;
                        mPosition = -100;

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPosition = 0;
                            }
                        }, 1500);

                        mHandler.removeCallbacks(mRunnable);
                    }
                }
            };

            mPanelTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPosition += 2 * metrics.density;
                    mHandler.post(mRunnable);
                }
            }, 6, 6);
        }
    }

    /**
     * Момент получения первых отелей - резкое скрытие контейнера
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

        // The empty view is shown when no tours are stored or none pass UIManager's price filter.
        // The panel is pushed 500 px up so it stays out of view.
        if (DataManager.getInstance(getActivity()).getTours().size() < 1
                || UIManager.getToursWithPrice(mCriteria, getActivity()).size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mLlHeader.setVisibility(View.GONE);
            mLvTours.setVisibility(View.GONE);
            mRlHeader.setTranslationY(-500);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mLlHeader.setVisibility(View.VISIBLE);
            mLvTours.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                // The map button is revealed only when there are hotels to place on the map.
                setMapVisible();
            }
        }

        if (mAdapter != null && mAdapter.getCount() > 0) {
            startAsyncProgressTimer();
        }

        mRlProgress.setVisibility(View.GONE);
    }

    /**
     * Сортировка отелей
     */

    private ArrayList<BaseObject> sortHotels(ArrayList<BaseObject> objects) {
        switch (mCriteria.getSortingType()) {
            case 1:
                Collections.sort(objects, new PriceUpComparator());
                break;

            case 2:
                Collections.sort(objects, new PriceDownComparator());
                break;

            case 3:
                Collections.sort(objects, new RatingComparator());
                break;

            case 0:
                Collections.sort(objects, new RecomendComparator());
                break;
        }
        mTvShowSorting.setText(UIManager.getSortingString(getActivity(), mCriteria.getSortingType()));
        return objects;
    }

    /**
     * Установка шрифтов для всех элементов
     */

    private void setFonts() {
        TextView mTvTitle = (TextView) mRlProgress.findViewById(R.id.tv_best_prices);
        mTvTitle.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvShowFilters.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvShowSorting.setTypeface(UIManager.ROBOTO_MEDIUM);
    }

    /**
     * Настройка экшенбара
     */

    private void initActionBar() {
        mRlHeader.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRlHeader.findViewById(R.id.btn_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIManager.getHotelsWithFilter(mCriteria, getActivity()).size() > 0) {
                    Intent intent = new Intent(getActivity(), HotelsMapActivity.class);
                    intent.putExtra("ACTIVITY_TITLE", mCriteria.getCountry().getName());
                    intent.putExtra("FRAGMENT_TYPE", 2);
                    intent.putExtra("CURRENT_FRAGMENT", 2);
                    intent.putExtra("TOUR_CRITERIA", mCriteria);
                    startActivity(intent);
                }
            }
        });
        mRlHeader.findViewById(R.id.btn_map).setVisibility(View.GONE);

        TextView mTvTitle = (TextView) mRlHeader.findViewById(R.id.tv_title);
        TextView mTvTitleResort = (TextView) mRlHeader.findViewById(R.id.tv_title_resort);
        mTvTitleResort.setTypeface(UIManager.ROBOTO_MEDIUM);
        mTvTitle.setTypeface(UIManager.ROBOTO_LIGHT);

        String resortsStr = mCriteria.getCountry().getName();
        mTvTitleResort.setText(resortsStr);
        mTvTitle.setText(getActivity().getIntent().getExtras().getString("ACTIVITY_TITLE"));

        updateActionBar();
    }

    public void setMapVisible() {
        mRlHeader.findViewById(R.id.btn_map).setVisibility(View.VISIBLE);
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Запуск асинхронного поиска
     */

    private void asyncResponse() {

        if (mAsyncTimer != null) {
            mAsyncTimer.cancel();
        }

        String url = Urls.ASYNC_SEARCH + "key=YOUR_API_KEY&" + getTourCriteriaGetString(mCriteria);
        RequestManager.get(getActivity(), this, url, false);
    }

    /**
     * Получение строки с параметрами поиска для POST запроса
     *
     * @param criteria
     * @return
     */

    private String getPostTourCriteriaString(TourCriteria criteria, boolean isHalfAsync) {
        JSONObject root = new JSONObject();

        try {
            JSONArray countriesArray = new JSONArray();
            countriesArray.put(criteria.getCountry().getId());

            JSONObject touristGroup = new JSONObject();
            touristGroup.put("kids", criteria.getKidsCount());
            touristGroup.put("adults", criteria.getAdultCount());
            touristGroup.put("infants", criteria.getInfantsCount());

            JSONArray ages = new JSONArray();
            for (int i = 0; i < criteria.getKidsCount(); i++) {
                ages.put(7);
            }
            for (int i = 0; i < criteria.getInfantsCount(); i++) {
                ages.put(1);
            }

            touristGroup.put("kidsAges", ages);

            JSONObject checkInDateJson = new JSONObject();
            // Flexible dates are sent as day counts from UIManager.getDateRangeInDays(check-in
            // date, now), floored at 0. Fixed dates are sent as yyyy-MM-dd strings.
            if (mCriteria.isCheckInDateFlexible()) {
                Date nowDate = new Date();
                checkInDateJson.put("from", Math.max(0, UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeFrom(), nowDate)));
                checkInDateJson.put("type", "CheckInDateRangeFlexible");
                checkInDateJson.put("to", Math.max(0, UIManager.getDateRangeInDays(mCriteria.getCheckinDateRangeTo(), nowDate)));
            } else {
                checkInDateJson.put("from", new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeFrom()));
                checkInDateJson.put("to", new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeTo()));
            }

            JSONArray starsCategory = new JSONArray();
            for (int i = 0; i < criteria.getHotelsCategories().size(); i++) {
                starsCategory.put(criteria.getHotelsCategories().get(i));
            }

            JSONArray mealsArray = new JSONArray();
            for (int i = 0; i < criteria.getMeals().size(); i++) {
                mealsArray.put(criteria.getMeals().get(i));
            }

            if (starsCategory.length() > 0) {
                root.put("hotelCategories", starsCategory);
            }

            if (mealsArray.length() > 0) {
                root.put("meals", mealsArray);
            }

            root.put("checkInDateRange", checkInDateJson);

            JSONObject nightRange = new JSONObject();
            nightRange.put("from", criteria.getNightRangeFrom());
            nightRange.put("to", criteria.getNightRangeTo());
            root.put("nightRange", nightRange);

            root.put("countries", countriesArray);

            root.put("touristGroup", touristGroup);

            root.put("departureCity", "" + criteria.getCity().getId());

            if (isHalfAsync) {
                root.put("limit", 250);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root.toString();
    }

    /**
     * Проверка статуса поиска
     */

    private void getAsyncStatus() {
        RequestManager.get(getActivity(), this, Urls.ASYNC_STATUS + "key=YOUR_API_KEY&session=" + mSession, false);
    }

    /**
     * Старт таймера получения статуса поиска
     */

    private void startAsyncStatusTimer() {
        mAsyncTimer = new Timer();
        mAsyncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getAsyncStatus();
            }
        }, 10000, 5000);

        mAsyncHandler = new Handler();
        mAsyncRunable = new Runnable() {
            @Override
            public void run() {
                actionAfterResponse("{\"success\":true,\"result\":{\"jobsCount\":\"5\",\"jobsSuccess\":\"5\",\"toursCount\":\"0\"},\"message\":null}", Urls.ASYNC_STATUS + "key=YOUR_API_KEY&session=" + mSession);
            }
        };
    }

    /**
     * Получение строки с параметрами для гет запроса
     * @param criteria
     * @return
     */

    private String getTourCriteriaGetString(TourCriteria criteria) {
        String resultStr = "";

        //Дети
        resultStr += "touristGroup[kids]=" + criteria.getKidsCount();

        //Взрослые
        resultStr += "&touristGroup[adults]=" + criteria.getAdultCount();

        //Младенцы
        resultStr += "&touristGroup[infants]=" + criteria.getInfantsCount();

        //Возраст детей
        for (int i = 0; i < criteria.getKidsCount(); i++) {
            resultStr += "&touristGroup[kidsAges][]=7";
        }

        //Возраст младенцев
        for (int i = 0; i < criteria.getInfantsCount(); i++) {
            resultStr += "&touristGroup[kidsAges][]=1";
        }

        //Дата заезда

        if (mCriteria.isCheckInDateFlexible()) {

            Date currentDate = new Date();

            // Here the day count is UIManager.getDateRangeInDays(now, check-in date), floored at
            // 0.
            int dateFrom = UIManager.getDateRangeInDays(currentDate, mCriteria.getCheckinDateRangeFrom());
            resultStr += "&checkInDateRange[from]=" + Math.max(0, dateFrom);

            int dateTo = UIManager.getDateRangeInDays(currentDate, mCriteria.getCheckinDateRangeTo());
            resultStr += "&checkInDateRange[to]=" + Math.max(0, dateTo);
            resultStr += "&checkInDateRange[type]=CheckInDateRangeFlexible";

        } else {
            resultStr += "&checkInDateRange[from]=" + new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeFrom());

            resultStr += "&checkInDateRange[to]=" + new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeTo());
        }

        //Ночей от

        resultStr += "&nightRange[from]=" + criteria.getNightRangeFrom();

        //Ночей до

        resultStr += "&nightRange[to]=" + criteria.getNightRangeTo();

        //Страна назначения

        resultStr += "&countries[]=" + criteria.getCountry().getId();

        //Город вылета

        resultStr += "&departureCity=" + criteria.getCity().getId();

        //Питание

        for (int i = 0; i < criteria.getMeals().size(); i++) {
            resultStr += "&meals[]=" + String.valueOf(criteria.getMeals().get(i));
        }

        //Категории отелей

        for (int i = 0; i < criteria.getHotelsCategories().size(); i++) {
            resultStr += "&hotelCategories[]=" + String.valueOf(criteria.getHotelsCategories().get(i));
        }

        //Курорт

        for (int i = 0; i < criteria.getResorts().size(); i++) {
            resultStr += "&resorts[]=" + ((Resort) criteria.getResorts().get(i)).getId();
        }

        return resultStr;
    }

    /**
     * Получение минимальной цены из массива туров
     *
     * @return
     */

    private int getMinPrice(ArrayList<BaseObject> hotels) {
        int minPrice = 10000000;
        if (hotels != null) {
            for (int i = 0; i < hotels.size(); i++) {
                if (((Hotel) hotels.get(i)).getTours() != null) {
                    if (((Hotel) hotels.get(i)).getTours().size() > 0) {
                        if (((NewTour) (Object) ((Hotel) hotels.get(i)).getTours().get(0)).getPrice() < minPrice) {
                            minPrice = ((NewTour) (Object) ((Hotel) hotels.get(i)).getTours().get(0)).getPrice();
                        }
                    }
                }
            }
        }
        return minPrice;
    }

    /**
     * Stores the given hotels in DataManager's separate new-hotels list, leaving the main hotel
     * list unchanged.
     */
    private void addNewHotelsToDatamanager(ArrayList<BaseObject> hotels) {
        ArrayList<BaseObject> newHotels = new ArrayList<>();
        for (int i = 0; i < hotels.size(); i++) {
            Hotel hotel = (Hotel) hotels.get(i);
            newHotels.add(hotel);
        }
        DataManager.getInstance(getActivity()).setNewHotels(newHotels);
    }

    private void showGenlidPopup() {
    }

    /**
     * The price dialog targets this fragment with request code 2, which makes onActivityResult
     * re-sort by ascending price.
     */
    private void showPriceDialog() {
        NewToursDialog cd = new NewToursDialog();
        if (getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            cd.setTargetFragment(this, 2);
            fragmentTransaction.add(cd, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * The size dialog targets this fragment with request code 5, which makes onActivityResult
     * re-sort with the current sorting type.
     */
    private void showSizeDialog(int size) {
        NewToursInHotelDialog cd = NewToursInHotelDialog.newInstance(size, true);
        if (getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            cd.setTargetFragment(this, 5);
            fragmentTransaction.add(cd, "loading");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Full search without a limit; the state flags at the time of the reply decide whether it
     * replaces the list or is merged.
     */
    private void search() {
        RequestManager.post(getActivity(),
                this,
                Urls.SEARCH_HOT_TOURS,
                "tourCriteria=" + getPostTourCriteriaString(mCriteria, false),
                false);
    }

    /**
     * Limited search of up to 250 results, sent once the job reports partial results; its reply is
     * merged while isHalfAsync is true.
     */
    private void searchWithLimit() {
        RequestManager.post(getActivity(),
                this,
                Urls.SEARCH_HOT_TOURS,
                "tourCriteria=" + getPostTourCriteriaString(mCriteria, true), false);
    }

    /**
     * Builds the same query string as getTourCriteriaGetString from the same criteria fields.
     */
    private String getTourCriteriaString(TourCriteria criteria) {
        String resultStr = "";

        //Дети
        resultStr += "touristGroup[kids]=" + criteria.getKidsCount();

        //Взрослые
        resultStr += "&touristGroup[adults]=" + criteria.getAdultCount();

        //Младенцы
        resultStr += "&touristGroup[infants]=" + criteria.getInfantsCount();

        //Возраст детей
        for (int i = 0; i < criteria.getKidsCount(); i++) {
            resultStr += "&touristGroup[kidsAges][]=7";
        }

        //Возраст младенцев
        for (int i = 0; i < criteria.getInfantsCount(); i++) {
            resultStr += "&touristGroup[kidsAges][]=1";
        }

        //Дата заезда

        if (mCriteria.isCheckInDateFlexible()) {

            Date currentDate = new Date();

            int dateFrom = UIManager.getDateRangeInDays(currentDate, mCriteria.getCheckinDateRangeFrom());
            resultStr += "&checkInDateRange[from]=" + Math.max(0, dateFrom);

            int dateTo = UIManager.getDateRangeInDays(currentDate, mCriteria.getCheckinDateRangeTo());
            resultStr += "&checkInDateRange[to]=" + Math.max(0, dateTo);
            resultStr += "&checkInDateRange[type]=CheckInDateRangeFlexible";

        } else {
            resultStr += "&checkInDateRange[from]=" + new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeFrom());

            resultStr += "&checkInDateRange[to]=" + new SimpleDateFormat("yyyy-MM-dd").format(mCriteria.getCheckinDateRangeTo());
        }

        //Ночей от

        resultStr += "&nightRange[from]=" + criteria.getNightRangeFrom();

        //Ночей до

        resultStr += "&nightRange[to]=" + criteria.getNightRangeTo();

        //Страна назначения

        resultStr += "&countries[]=" + criteria.getCountry().getId();

        //Город вылета

        resultStr += "&departureCity=" + criteria.getCity().getId();

        //Питание

        for (int i = 0; i < criteria.getMeals().size(); i++) {
            resultStr += "&meals[]=" + String.valueOf(criteria.getMeals().get(i));
        }

        //Категории отелей

        for (int i = 0; i < criteria.getHotelsCategories().size(); i++) {
            resultStr += "&hotelCategories[]=" + String.valueOf(criteria.getHotelsCategories().get(i));
        }

        //Курорт

        for (int i = 0; i < criteria.getResorts().size(); i++) {
            resultStr += "&resorts[]=" + ((Resort) criteria.getResorts().get(i)).getId();
        }

        return resultStr;
    }

    /**
     * The resorts reply lands in the non-search branch of the list callback, which stores the
     * resorts and then runs a hotel search.
     */
    private void getResorts() {
        String url = Urls.GET_RESORTS + "key=YOUR_API_KEY&country=" + mCriteria.getCountry().getId();
        RequestManager.get(getActivity(), this, url, false);
    }

    /**
     * Таймер, иммитирующий загрузку
     */

    private void startAsyncProgressTimer() {
        // Stops the loading lights, which share mTimer.
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (isAdded()) {
            if (mAsyncProgressTimer != null) {
                mAsyncProgressTimer.cancel();
            }

            mAsyncProgressTimer = new Timer();

            mRlAsyncProgress.setVisibility(View.VISIBLE);
            mPbAsync.setVisibility(View.VISIBLE);
            mPbAsync.setProgress(0);
            mTvAsync.setVisibility(View.VISIBLE);

            final DisplayMetrics metrics = getResources().getDisplayMetrics();

            mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (130 * metrics.density)));
            mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (25 * metrics.density)));


            final Timer timer = new Timer();
            final Handler handler = new Handler();

            final Handler mainHandler = new Handler();

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvAsync.setVisibility(View.GONE);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mPbAsync.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mPbAsync.getLayoutParams().height - 1));
                                    mTvHeaderTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTvHeaderTv.getLayoutParams().height - 1));
                                    // Both views shrink by the same amount, about 15dp, so at
                                    // density 2 they stop together after about 30 steps: the
                                    // header from 260 to 230 px and the bar from 50 to 20 px.
                                    if (mTvHeaderTv.getLayoutParams().height <= 115 * metrics.density || mPbAsync.getLayoutParams().height <= 10 * metrics.density) {
                                        timer.cancel();
                                    }
                                }
                            });
                        }
                    }, 15, 15);
                }
            }, 8000);

            mAsyncProgressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int progress = mPbAsync.getProgress();
                    if (progress < 100) {
                        Random r = new Random();
                        int increaseProgress = r.nextInt(3);
                        mPbAsync.setProgress(progress + increaseProgress);
                    }
                }
            }, 600, 600);
        }
    }

    /**
     * Merges limited-search hotels into the list by id. A known hotel takes the new first tour
     * only if it is cheaper, and an unknown hotel is appended. For example, an old first tour at
     * 50000 and a new one at 45000: the new tour is inserted at 0 and the old first tour, now at
     * index 1, is removed.
     */
    private void mergeHotels(ArrayList<BaseObject> newObjects) {
        ArrayList<BaseObject> oldObjects;
        // If no list exists yet, one is built from DataManager first, so there is always a hotel
        // list to merge into.
        if (mAdapter == null) {
            initList();
        }

        oldObjects = mAdapter.getHotels();
        Hotel oldHotel;

        for (int i = 0; i < newObjects.size(); i++) {
            Hotel newHotel = (Hotel) newObjects.get(i);
            if (getHotelFromId(oldObjects, newHotel.getId()) != null) {
                oldHotel = (Hotel)getHotelFromId(oldObjects, newHotel.getId());
                if (newHotel.getTours().size() > 0 && oldHotel.getTours().size() > 0) {
                    if (((NewTour) (Object) newHotel.getTours().get(0)).getPrice() < ((NewTour) (Object) oldHotel.getTours().get(0)).getPrice()) {
                        oldHotel.getTours().add(0, newHotel.getTours().get(0));
                        oldHotel.getTours().remove(1);
                    }
                }
            } else {
                oldObjects.add(newHotel);
            }
        }

        // The merged list is re-sorted and stored as the shared hotels. The adapter is then
        // refreshed from the filtered view, so newly added hotels obey the filters.
        oldObjects = sortHotels(oldObjects);
        DataManager.getInstance(getActivity()).setHotels(oldObjects);

        mAdapter.setHotels(getBaseOjects(UIManager.getHotelsWithFilter(mCriteria, getActivity())));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first hotel with the given id, or null when none matches.
     */
    private BaseObject getHotelFromId(ArrayList<BaseObject> hotels, int id) {
        for (int i = 0; i < hotels.size(); i++) {
            if (((Hotel)hotels.get(i)).getId() == id) {
                return hotels.get(i);
            }
        }
        return null;
    }

    /**
     * Serialises the whole criteria with Gson and stores it in shared preferences under
     * SAVE_CRITERIA, replacing the previous value.
     */
    private void saveCriteria() {
        Gson gson = new Gson();
        String tourCriteriaString = gson.toJson(mCriteria);
        SharedPrefManager.setString(getActivity(), "SAVE_CRITERIA", tourCriteriaString);
    }
}
