/*
 * Shows one hotel's tours and books them. onCreate reads the hotel and criteria and registers the
 * two result launchers; onCreateView builds the views and either shows the tours that came with
 * the hotel or calls startSearch. startSearch clears the page state and calls loadProducts, which
 * sends the request through RequestHelper with this fragment as the callback. The reply goes
 * through onFiltersUpdated into onToursLoaded, which groups the tours into calendar days and
 * rebuilds both adapters. The filter fields are shared state: applyFiltersTo copies them into the
 * calendar adapter, and filteredTours applies them to the chosen day's list on every selectDate.
 */
package app.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.data.AppRepository;
import app.dialogs.FragmentListPagerAdapter;
import app.hotelfilter.PriceCalendarAdapter;
import app.messaging.DeliveryMode;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import app.search.TourSearchHelper;
import calendar.DateItem;
import io.appmetrica.analytics.AppMetrica;
import remoteconfig.RemoteConfig;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.TopHotelsReviewsInfo;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.checkout.activities.HotelCheckoutActivity;
import ru.zalrorio.app.modules.tours.activities.HotelInfoActivity;
import ru.zalrorio.app.modules.tours.activities.TourDetailsActivity;
import tours.ui.TourListAdapter;

/**
 * The hotel page: the hotel's photos, its tours found for the search criteria grouped by check-in
 * day in a price calendar, and the list of the chosen day's tours. Filters (availability, tour
 * type, meals, operators) narrow both. A tour opens its page or goes to checkout; checkout's
 * result comes back through ToursResultCallback, the operator picker's through
 * FilterResultCallback.
 *
 * <p>The page takes "HOTEL", "TOUR_CRITERIA" and "SERP_TYPE" from its arguments, or else from its
 * activity's extras. The tours come from ApiUrls.TOURS for the hotel and criteria; the reply
 * reaches onFiltersUpdated as the list of Tour.
 */
public class HotelFragment extends Fragment implements SearchCallback {
    /** Whether the Emirates banner of this search was already reported. */
    static boolean emiratesBannerTracked;

    /**
     * Replaced by an empty Hotel in onCreate when none is passed, so later code reads it without
     * null checks; setTours swaps its tour list on every search and load.
     */
    public Hotel hotel;
    /**
     * Never null after onCreate. applyFilter writes showPrices into it and onActivityResult writes
     * searchStarted, so these filter choices live on the criteria object itself.
     */
    public TourCriteria criteria;
    /** The criteria the page filters by; the same object as criteria. */
    public TourCriteria tourFilter;
    /** The criteria of the last search, or null before a search or after a reload. */
    public TourCriteria searchCriteria;
    /**
     * Bundle.getInt returns 0 when the key is absent; buildToursUrl adds the parameter only for
     * values above 0.
     */
    public int serpType;

    // Filters.
    public DeliveryMode filter = DeliveryMode.ALL;
    /**
     * Set from the best-price flag in applyFilter. It reaches the calendar as setOnlySpecialOffers
     * and the list through filteredTours, and it puts the dot on the filters button.
     */
    public boolean talvoBexOnly;
    /** Tour type filter: 0 every type, 1 hotel only, 2 packages. */
    public int extraFilterCount;
    public ArrayList<Integer> selectedMeals = new ArrayList<>();
    /**
     * adapter2.operators is assigned this same list object, so the tour list adapter reads the
     * page's current operator choice.
     */
    public ArrayList<Operator> selectedOperators = new ArrayList<>();
    /** Every operator that offers a tour of this hotel. */
    public ArrayList<Operator> operators = new ArrayList<>();
    public final TourSearchHelper.Companion filterHelper = TourSearchHelper.Companion;
    public AppRepository calendarPresenter;

    // Tours by day.
    public ArrayList<DateItem> selectedTours = new ArrayList<>();
    /**
     * Index into selectedTours of the shown day. startSearch resets it to 0; a reload keeps it
     * unless the new list of days is too short.
     */
    public int selectedIndex;
    /**
     * Null when selectedIndex is outside selectedTours, and then the tour list is empty.
     */
    public DateItem selectedDay;

    // State.
    public boolean isActive = true;
    /**
     * True from loadProducts until the tours arrive or the request fails. Both adapters get it as
     * a highlight flag, and while it is true the empty view stays hidden.
     */
    public boolean isLoading;
    public boolean isScrolling;
    public boolean isCalendarLoading;
    public boolean filterShown;
    public boolean filterVisible;
    public boolean filterVisible2 = true;
    public boolean atTop;
    public boolean enabled = true;
    public boolean autoScrollStopped;
    public boolean captureBlocked;
    public boolean headerAnimating;
    /** The path of the search status request under ApiUrls.BASE_URL. */
    public String searchText = "getSearchStatus/";

    // Views.
    public View rootView;
    public View contentLayout;
    public View contentView;
    public View emptyView2;
    public View loadingView;
    public ProgressBar loadingBar;
    public ScrollView scrollView;
    public ListView listView;
    public RecyclerView recyclerView;
    public ViewPager galleryPager;
    public FragmentListPagerAdapter galleryAdapter;
    public TextView titleView;
    public TextView priceView;
    public TextView mealsButton;
    public TextView operatorsButton;
    public TextView filtersButton;
    public TextView typeAllButton;
    public TextView typeHotelButton;
    public PriceCalendarAdapter adapter;
    public TourListAdapter adapter2;
    public ListAdapter listAdapter;

    // Timers and animation state of the header and the gallery.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable clickTask = new ViewUpdateTask(this, 8);
    public final Runnable scrollTask = new ViewUpdateTask(this, 9);
    /**
     * Created in onResume only when the gallery has more than one page and no timer is running
     * yet. onPause cancels it and sets it back to null, so at most one runs while the page is
     * resumed.
     */
    public Timer autoScrollTimer;
    public Timer autoScrollTimer2;
    public Timer headerTimer;
    /**
     * startProgressTimer replaces it after cancelling the old one. It is cancelled when tours
     * arrive, when the request fails and in onDestroyView.
     */
    public Timer progressTimer;
    public float dragOffset;
    public float headerOffset;
    public float headerHeight;
    public int screenHeight;

    /**
     * Checkout, tour details and railway details all launch through it, and ToursResultCallback
     * receives their results.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public ActivityResultLauncher<Intent> cancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null arguments bundle is used even when it lacks HOTEL. The activity's extras are
        // read only when the fragment has no arguments at all.
        Bundle extras = getArguments();
        if (extras == null && getActivity() != null) {
            extras = getActivity().getIntent().getExtras();
        }
        if (extras != null) {
            hotel = extras.getParcelable("HOTEL");
            criteria = extras.getParcelable("TOUR_CRITERIA");
            serpType = extras.getInt("SERP_TYPE");
        }
        // Fallbacks so that the view code and the URL builder can dereference hotel and criteria
        // unconditionally.
        if (hotel == null) {
            hotel = new Hotel();
        }
        if (criteria == null) {
            criteria = new TourCriteria();
        }
        tourFilter = criteria;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // AndroidX requires launchers to be registered before the fragment is started, which is
        // why both are created here and not on click.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ToursResultCallback(this));
        cancelListener = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FilterResultCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hotel_page, container, false);
        contentLayout = rootView.findViewById(R.id.hotel_page_content);
        contentView = contentLayout;
        scrollView = rootView.findViewById(R.id.hotel_page_scroll);
        galleryPager = rootView.findViewById(R.id.hotel_page_gallery);
        recyclerView = rootView.findViewById(R.id.hotel_page_calendar);
        listView = rootView.findViewById(R.id.hotel_page_tours);
        loadingBar = rootView.findViewById(R.id.hotel_page_progress);
        loadingView = rootView.findViewById(R.id.hotel_page_loading);
        emptyView2 = rootView.findViewById(R.id.hotel_page_empty);
        titleView = rootView.findViewById(R.id.hotel_page_title);
        priceView = rootView.findViewById(R.id.hotel_page_price);
        filtersButton = rootView.findViewById(R.id.hotel_page_filters);
        mealsButton = rootView.findViewById(R.id.hotel_page_meals);
        operatorsButton = rootView.findViewById(R.id.hotel_page_operators);
        typeAllButton = rootView.findViewById(R.id.hotel_page_type_all);
        typeHotelButton = rootView.findViewById(R.id.hotel_page_type_hotel);

        // The title bar and the header both start with the hotel's name; onHeaderCollapsed sets
        // the bar's title again later.
        titleView.setText(hotel.name);
        ((TextView) rootView.findViewById(R.id.hotel_page_name)).setText(hotel.name);
        rootView.findViewById(R.id.back_button).setOnClickListener(v -> requireActivity().onBackPressed());
        rootView.findViewById(R.id.hotel_page_info).setOnClickListener(v -> openHotelInfo(false));
        filtersButton.setOnClickListener(new HotelPageActions(this, 0));
        typeHotelButton.setOnClickListener(new HotelPageActions(this, 4));
        typeAllButton.setOnClickListener(new HotelPageActions(this, 5));
        operatorsButton.setOnClickListener(new HotelPageActions(this, 6));
        mealsButton.setOnClickListener(new HotelPageActions(this, 7));
        View noteView = rootView.findViewById(R.id.hotel_page_note);
        // The note row becomes visible only when the searched country has a note; otherwise it
        // keeps the visibility given in the layout.
        if (criteria.country != null && criteria.country.note != null) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setOnClickListener(new HotelPageActions(this, 2));
        }

        // galleryAdapter stays null when there are no photos, and onResume then starts no
        // auto-scroll timer.
        if (hotel.photos != null && !hotel.photos.isEmpty()) {
            galleryAdapter = new FragmentListPagerAdapter(this, getChildFragmentManager(), 1);
            galleryPager.setAdapter(galleryAdapter);
            galleryPager.addOnPageChangeListener(new PageScrollListener(this, 0));
        } else {
            galleryPager.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Adapters are built before any data arrives, so the calendar and list exist, empty, while
        // the first search runs.
        setupAdapter();
        UIManager.applyTypefaceByTag((ViewGroup) rootView);

        // Tours handed in with the hotel are shown without a request; an empty or missing list
        // starts a fresh search.
        if (hotel.getTours() == null || hotel.getTours().isEmpty()) {
            startSearch();
        } else {
            onToursLoaded(hotel.getTours());
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // The null check keeps a second timer from starting if onResume runs again without a
        // pause. The first tick comes after 4000 ms and then every 4000 ms.
        if (galleryAdapter != null && galleryAdapter.getCount() > 1 && autoScrollTimer == null) {
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new AnimTimerTask(this, mainHandler, 0), 4000L, 4000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            autoScrollTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the progress ticks and drops every pending Runnable on mainHandler, so none of
        // them touches the views after they are destroyed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    // ---- search --------------------------------------------------------------------------------

    /** A new search for the hotel: the lists are emptied and the tours are requested again. */
    public final void startSearch() {
        // State is cleared before setupAdapter so the rebuilt adapters start over empty lists.
        // Passing false re-arms the one-time Emirates report for this new search.
        searchCriteria = null;
        hotel.setTours(new ArrayList<Tour>());
        selectedTours.clear();
        selectedIndex = 0;
        selectedDay = null;
        trackEmiratesBannerClick(false);
        setupAdapter();
        loadProducts();
    }

    /** Reloads the tours with the current criteria, keeping the page's filters. */
    public final void reloadByProductType() {
        loadProducts();
    }

    /** Requests the hotel's tours for the criteria; the list arrives in onFiltersUpdated. */
    public final void loadProducts() {
        // Without an activity nothing is requested and isLoading stays as it was.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        isLoading = true;
        showLoading(true);
        startProgressTimer();
        // Holds the same object as criteria, not a snapshot; later changes to criteria are visible
        // through it.
        searchCriteria = criteria;
        RequestHelper.startGetRequest(this, activity, buildToursUrl(), false);
    }

    /**
     * Example with no dates, no city, serpType 0, hotelId 42, nights 7 to 10, 2 adults, 1 child
     * and 1 infant: the URL ends "&hotelId=42&nightsFrom=7&nightsTo=10&adults=2&kids=2". Dates use
     * dd.MM.yyyy in Locale.US, so the digits are ASCII whatever the device language.
     */
    final String buildToursUrl() {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        StringBuilder url = new StringBuilder(ApiUrls.TOURS).append("?key=").append(ApiUrls.API_KEY);
        url.append("&hotelId=").append(hotel.hotelId);
        if (criteria.dateFrom != null) {
            url.append("&dateFrom=").append(format.format(criteria.dateFrom));
        }
        if (criteria.dateTo != null) {
            url.append("&dateTo=").append(format.format(criteria.dateTo));
        }
        url.append("&nightsFrom=").append(criteria.minNights).append("&nightsTo=").append(criteria.maxNights);
        url.append("&adults=").append(criteria.adults).append("&kids=").append(criteria.children + criteria.infants);
        if (criteria.city != null) {
            url.append("&departureCity=").append(criteria.city.id);
        }
        if (serpType > 0) {
            url.append("&serpType=").append(serpType);
        }
        return url.toString();
    }

    /**
     * The reply of the search status request (BASE_URL + searchText): once every job of the search
     * has finished the tours are loaded, otherwise the status is asked again a second later.
     */
    public final void onPageRequest(String response, String url) {
        // A missing "result" object, or unparsable JSON, counts as finished so that loading cannot
        // stall. optInt gives 0 for absent fields, so an empty result (0 >= 0) is finished. With
        // jobsCount 5 and jobsSuccess 3 the status is polled again.
        boolean finished = true;
        try {
            JSONObject result = new JSONObject(response).optJSONObject("result");
            if (result != null) {
                finished = result.optInt("jobsSuccess") >= result.optInt("jobsCount");
            }
        } catch (Exception e) {
            finished = true;
        }
        if (finished) {
            loadProducts();
        } else {
            // Each poll uses its own one-shot Timer that fires once after 1000 ms.
            Timer poll = new Timer();
            poll.schedule(new ProgressTimerTask(this, 1), 1000L);
        }
    }

    /** Fills the loading bar step by step while the tours load. */
    public final void startProgressTimer() {
        // Cancelling first keeps only one progress timer alive. The bar restarts at 0, and ticks
        // come every 100 ms, the first after 100 ms.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (loadingBar != null) {
            loadingBar.setProgress(0);
        }
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTimerTask(this, 0), 100L, 100L);
    }

    final void showLoading(boolean loading) {
        // Called before onCreateView, for example through a load that started early, it does
        // nothing because the views do not exist yet.
        if (loadingView == null) {
            return;
        }
        mainHandler.post(new ViewUpdateTask(this, loading ? 9 : 8));
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTourSelected(String response, String url) {
        // The raw reply is parsed off the main thread; per the class contract the parsed list
        // comes back through onFiltersUpdated.
        TourJsonParser.parseInBackground(this, response, url);
    }

    @Override
    public void onDestinationChosen(ResponseObject item, String query) {
    }

    @Override
    public void onFiltersUpdated(String url, ArrayList list) {
        // Only replies to the tours request are handled, and only while the fragment is attached.
        // A null list becomes empty, so the page shows that nothing was found.
        if (url != null && url.contains(ApiUrls.TOURS) && isAdded()) {
            onToursLoaded(list == null ? new ArrayList() : list);
        }
    }

    @Override
    public void onPageLoaded(int code, String url) {
        // A failed request ends the loading; the page then shows that nothing was found.
        if (url != null && url.contains(ApiUrls.TOURS) && isAdded()) {
            // isLoading is cleared before updatePriceAndButtons so that the empty view can show.
            isLoading = false;
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            showLoading(false);
            updatePriceAndButtons();
        }
    }

    /**
     * Tours are sorted by departure date into a copy; a pair with a missing date compares as
     * equal. Grouping by a yyyyMMdd key in a LinkedHashMap keeps the days in that sorted order.
     * Tours without a date still add their operator but go into no day. Operators are deduplicated
     * with contains, that is by equals.
     */
    final void onToursLoaded(ArrayList tours) {
        isLoading = false;
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        hotel.setTours(tours);
        operators = new ArrayList<>();
        LinkedHashMap<String, DateItem> days = new LinkedHashMap<>();
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.US);
        ArrayList<Tour> sorted = new ArrayList<>(tours);
        Collections.sort(sorted, (a, b) -> {
            if (a.getDepartureDate() == null || b.getDepartureDate() == null) {
                return 0;
            }
            return a.getDepartureDate().compareTo(b.getDepartureDate());
        });
        for (Tour tour : sorted) {
            Operator operator = tour.getOperatorOrNew();
            if (operator != null && !operators.contains(operator)) {
                operators.add(operator);
            }
            if (tour.getDepartureDate() == null) {
                continue;
            }
            String day = key.format(tour.getDepartureDate());
            DateItem item = days.get(day);
            if (item == null) {
                item = new DateItem(tour.getDepartureDate());
                days.put(day, item);
            }
            item.getItems().add(tour);
        }
        selectedTours = new ArrayList<>(days.values());
        // The chosen day survives a reload when it still exists. With index 5 and only 3 days, the
        // first day is chosen instead.
        if (selectedIndex >= selectedTours.size()) {
            selectedIndex = 0;
        }
        showLoading(false);
        // The adapters are rebuilt before selectDate, because selectDate fills the new list
        // adapter's items. The labels, the price and the banner are updated after, from the final
        // state.
        setupAdapter();
        selectDate(selectedIndex);
        updateFilterLabels();
        updatePriceAndButtons();
        updateEmiratesBanner();
        mainHandler.post(new ViewUpdateTask(this, 0));
    }

    // ---- adapters and selection ----------------------------------------------------------------

    /** Builds the calendar over selectedTours and the list of the chosen day's tours. */
    public final void setupAdapter() {
        // Nothing happens before the views exist. Each call creates new adapters; the calendar is
        // handed selectedTours, and the list's items are filled later by selectDate.
        FragmentActivity activity = getActivity();
        if (activity == null || recyclerView == null) {
            return;
        }
        adapter = new PriceCalendarAdapter(activity, selectedTours, this);
        adapter.setSelectedPosition(selectedIndex);
        adapter.setHighlightMissing(isLoading);
        applyFiltersTo(adapter);
        recyclerView.setAdapter(adapter);

        adapter2 = new TourListAdapter(activity, this);
        adapter2.operators = selectedOperators;
        adapter2.selectedDay = selectedIndex;
        adapter2.highlightEmpty = isLoading;
        listAdapter = adapter2;
        listView.setAdapter(adapter2);
    }

    /**
     * Pushes all five page filter fields into the calendar, so its day prices follow the same
     * filters as the tour list.
     */
    final void applyFiltersTo(PriceCalendarAdapter calendar) {
        calendar.setOperators(selectedOperators);
        calendar.setSelectedIds(selectedMeals);
        calendar.setStatusFilter(filter);
        calendar.setModeFilter(extraFilterCount);
        calendar.setOnlySpecialOffers(talvoBexOnly);
    }

    /** Shows the tours of the calendar day at index (none when the index is out of range). */
    public final void selectDate(int index) {
        // An index of -1 or one past the last day leaves selectedDay null and shows an empty list.
        // The price update runs last because it reads the adapter2.items set here.
        selectedIndex = index;
        selectedDay = index >= 0 && index < selectedTours.size() ? selectedTours.get(index) : null;
        if (adapter != null) {
            adapter.setSelectedPosition(index);
            adapter.notifyDataSetChanged();
        }
        if (adapter2 != null) {
            adapter2.items = filteredTours(selectedDay == null ? new ArrayList() : selectedDay.getItems());
            adapter2.selectedDay = index;
            adapter2.highlightEmpty = isLoading;
            adapter2.notifyDataSetChanged();
        }
        updatePriceAndButtons();
    }

    /**
     * Besides the page filters, this passes criteria.searchStarted (the direct-flight choice from
     * the filter sheet) and criteria.operatorsLoaded. A null result becomes an empty list.
     */
    final ArrayList filteredTours(ArrayList tours) {
        ArrayList result = TourSearchHelper.filterTours(tours, (ArrayList) selectedMeals, selectedOperators,
                extraFilterCount, filter, criteria.searchStarted, criteria.operatorsLoaded, talvoBexOnly);
        return result == null ? new ArrayList() : result;
    }

    /** Applies the availability, best-price, tour type and miles filters and shows the result. */
    public final void applyFilter(DeliveryMode mode, boolean bestPriceOnly, int tourType, boolean miles) {
        // A null mode means no availability filter. The miles flag is stored on criteria rather
        // than in a page field. selectDate then re-filters the current day with the new values.
        filter = mode == null ? DeliveryMode.ALL : mode;
        talvoBexOnly = bestPriceOnly;
        extraFilterCount = tourType;
        criteria.showPrices = miles;
        if (adapter != null) {
            applyFiltersTo(adapter);
        }
        selectDate(selectedIndex);
    }

    /** The filter sheet (TourFilterFragment, request 12) hands back its choices: the page filters by them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing extras fall back to false and 0. searchStarted is written before applyFilter so
        // that filteredTours already sees the direct-flight choice.
        if (requestCode == 12 && resultCode == android.app.Activity.RESULT_OK && data != null) {
            criteria.searchStarted = data.getBooleanExtra("DIRECT_FLIGHT_FILTER", false);
            applyFilter((DeliveryMode) data.getSerializableExtra("REQUEST_FILTER"), data.getBooleanExtra("BEST_PRICE_FILTER", false),
                    data.getIntExtra("TYPE", 0), data.getBooleanExtra("IS_MILES", false));
            updateFilterLabels();
            updatePriceAndButtons();
        }
    }

    /** Marks the filter buttons that are in use, with the number of chosen meals and operators. */
    public final void updateFilterLabels() {
        if (mealsButton == null) {
            return;
        }
        // For example, two chosen meals give "Питание (2)".
        mealsButton.setText(selectedMeals.isEmpty() ? "Питание" : "Питание (" + selectedMeals.size() + ")");
        operatorsButton.setText(selectedOperators == null || selectedOperators.isEmpty()
                ? "Туроператоры" : "Туроператоры (" + selectedOperators.size() + ")");
        // Only the availability mode and the best-price flag put the dot on the filters button;
        // the tour type shows through the two type buttons instead.
        boolean filtered = filter != DeliveryMode.ALL || talvoBexOnly;
        filtersButton.setText(filtered ? "Фильтры •" : "Фильтры");
        // Tour type 2 leaves both type buttons unselected.
        typeAllButton.setSelected(extraFilterCount == 0);
        typeHotelButton.setSelected(extraFilterCount == 1);
    }

    /** Shows the lowest price of the chosen day, or that no tour matches. */
    public final void updatePriceAndButtons() {
        if (priceView == null) {
            return;
        }
        // Zero or negative prices are skipped. For prices 0, 85000 and 72000 the minimum is 72000,
        // and %,d groups its digits with the separator of the default locale. With no positive
        // price the view is blanked.
        int minPrice = 0;
        if (adapter2 != null) {
            for (Object item : adapter2.items) {
                int price = ((Tour) item).getFullPrice();
                if (price > 0 && (minPrice == 0 || price < minPrice)) {
                    minPrice = price;
                }
            }
        }
        priceView.setText(minPrice > 0 ? String.format("от %,d ₽", minPrice) : "");
        // The empty view appears only once loading has ended and the shown day has no matching
        // tour.
        boolean empty = !isLoading && (adapter2 == null || adapter2.items.isEmpty());
        emptyView2.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** Reports the Emirates offer once per search when the remote setting and departure city allow it. */
    public final void updateEmiratesBanner() {
        // The flag is static, so it is shared by every instance of this page until startSearch
        // clears it. A missing city or the remote "emirates" setting being off skips the report.
        if (emiratesBannerTracked || criteria.city == null || !RemoteConfig.getInstance().getBoolean("emirates")) {
            return;
        }
        // Only departure city ids 1 and 2 report the banner; the flag is set right after the
        // report so that it is sent once.
        if (criteria.city.id == 1 || criteria.city.id == 2) {
            AppMetrica.reportEvent("HotelPageEmiratesBannerShow", analyticsParams());
            trackEmiratesBannerClick(true);
        }
    }

    public static void trackEmiratesBannerClick(boolean tracked) {
        emiratesBannerTracked = tracked;
    }

    /** Called when the header has been pushed up out of view: the hotel's name goes to the bar. */
    public final void onHeaderCollapsed() {
        if (titleView != null) {
            titleView.setText(hotel.name);
        }
    }

    // ---- navigation ----------------------------------------------------------------------------

    public final void openHotelInfo(boolean attributes) {
        // The info button passes false; the HotelPageActions handlers may open the same screen
        // with true.
        Intent intent = new Intent(getActivity(), HotelInfoActivity.class);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("IS_ATTRIBUTES", attributes);
        startActivity(intent);
    }

    /** Books the tour: checkout gets the hotel with only this tour, and answers through resultLauncher. */
    public final void openCheckout(Tour tour) {
        // setTours runs on the object copy() returns, not on hotel, so checkout gets a single-tour
        // list while this page's field keeps its own list.
        Hotel light = hotel.copy();
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add(tour);
        light.setTours(tours);
        Intent intent = new Intent(getActivity(), HotelCheckoutActivity.class);
        intent.putExtra("HOTEL", light);
        intent.putExtra("TOUR", tour);
        intent.putExtra("TOUR_CRITERIA", criteria);
        // Marked inactive before launching, so the event logged next carries isactive 0.
        isActive = false;
        logFirebaseEvent("hotelCheckoutOpen", tour.getCode(), null);
        resultLauncher.launch(intent);
    }

    /** Opens the tour page with the tour and its alternatives (its child tours), and its hotel-only offers. */
    public final void openTourDetails(Tour tour, ArrayList secondaryTours) {
        // The chosen tour comes first in TOURS, followed by its child tours in their own order.
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add(tour);
        for (Object child : tour.getChildTours()) {
            tours.add((Tour) child);
        }
        Intent intent = new Intent(getActivity(), TourDetailsActivity.class);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("TOUR_CRITERIA", criteria);
        intent.putParcelableArrayListExtra("TOURS", tours);
        // this page shows no TopHotels reviews, so the tour page gets none to show
        intent.putExtra("TOPHOTELS_REVIEWS_INFO", new TopHotelsReviewsInfo());
        // HOTEL_OFFERS is added only when a list is given; the tour page then gets no such extra.
        if (secondaryTours != null) {
            intent.putParcelableArrayListExtra("HOTEL_OFFERS", secondaryTours);
        }
        isActive = false;
        resultLauncher.launch(intent);
    }

    /** A railway variant opens like a tour page, marked as a railway search. */
    public final void openRailwayTourDetail(Tour tour) {
        ArrayList<Tour> tours = new ArrayList<>();
        tours.add(tour);
        Intent intent = new Intent(getActivity(), TourDetailsActivity.class);
        intent.putExtra("HOTEL", hotel);
        intent.putExtra("TOUR_CRITERIA", criteria);
        intent.putParcelableArrayListExtra("TOURS", tours);
        // SERP_TYPE 2 marks the railway search. Child tours and the reviews extra are not passed
        // here.
        intent.putExtra("SERP_TYPE", 2);
        isActive = false;
        resultLauncher.launch(intent);
    }

    // ---- analytics -----------------------------------------------------------------------------

    /** The hotel and search parameters the page's events carry. */
    public final HashMap<String, Object> analyticsParams() {
        // Mirrors the request: children counts children plus infants, as kids does in
        // buildToursUrl, and date_from uses the same dd.MM.yyyy format. A missing name is sent as
        // "".
        HashMap<String, Object> params = new HashMap<>();
        params.put("hotel_id", hotel.hotelId);
        params.put("hotel_name", hotel.name == null ? "" : hotel.name);
        params.put("serp_type", serpType);
        params.put("adults", criteria.adults);
        params.put("children", criteria.children + criteria.infants);
        if (criteria.dateFrom != null) {
            params.put("date_from", new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(criteria.dateFrom));
        }
        return params;
    }

    /** Sends a Firebase event with the hotel, the page state and an optional value and extras. */
    public final void logFirebaseEvent(String name, String value, Bundle extras) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The caller's extras are copied into a new Bundle, so the caller's bundle is left
        // unchanged; hid and isactive overwrite any keys of the same name.
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putInt("hid", hotel.hotelId);
        bundle.putInt("isactive", isActive ? 1 : 0);
        // A null or empty value is left out. Otherwise it is URL-encoded as UTF-8, so "A B"
        // becomes "A+B", and the raw text is kept if encoding throws.
        if (value != null && !value.isEmpty()) {
            try {
                bundle.putString("value", URLEncoder.encode(value, "UTF-8"));
            } catch (Exception e) {
                bundle.putString("value", value);
            }
        }
        FirebaseAnalytics.getInstance(activity).logEvent(name, bundle);
    }
}
