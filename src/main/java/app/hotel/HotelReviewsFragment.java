/*
 * Shows a hotel's reviews in three tabs: its own reviews from the hotels API, a topHotels review
 * frame rendered in a WebView, and paged tripAdvisor reviews in a RecyclerView. onCreate reads the
 * arguments that newInstance writes, and onCreateView binds the views, wires the tabs and starts
 * the own-reviews request. The fragment is the SearchCallback for every request it starts and
 * tells the replies apart by substrings of requestId. An own-reviews reply starts the first
 * tripAdvisor page, and each tripAdvisor page rebuilds the list, the header and the "more" button.
 * Tab switches report AppMetrica events whose parameters come from buildEventParams.
 */
package app.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import io.appmetrica.analytics.AppMetrica;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.advert.ApiUrls;
import app.analytics.AnalyticsParams;
import app.base.ResponseObject;
import app.base.SearchCallback;
import app.parsing.PromotionCache;
import app.parsing.RequestHelper;
import app.parsing.TourJsonParser;
import app.prefs.AbstractUntypedDecoder;
import app.solmeria.SolmeriaAdapter;
import app.web.AppWebViewClient;
import ru.zalrorio.app.R;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.TripAdvisorInfoRating;
import ru.zalrorio.app.dataclasses.TripAdvisorReview;
import ru.zalrorio.app.dataclasses.TripAdvisorReviewsResponse;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.managers.UIManager;
import ru.zalrorio.app.modules.tours.activities.HotelSearchToursActivity;
import ru.zalrorio.app.modules.tours.activities.ReviewsActivity;
import tours.ui.ReviewsAdapter;

/**
 * Hosts the reviews UI and receives all request callbacks through SearchCallback, so every
 * response handler has to route on requestId before touching any views.
 */
public class HotelReviewsFragment extends Fragment implements SearchCallback {

    /**
     * Raw resources that loadCertificates parses into certificates; an entry that fails to parse
     * is skipped.
     */
    public static final int[] certificateResIds = {
            R.raw.tophotels_partner_ssl_certificate
    };
    /**
     * Filled by loadCertificates on each onCreateView call and never cleared in this class. It is
     * public, so other code can read it.
     */
    public final ArrayList<SslCertificate> certificates = new ArrayList<>();

    // --- Инициализация ---
    public Hotel hotel;
    /**
     * HTML for the topHotels frame, either passed in through the arguments or taken from a
     * topHotelsReviewsFrameWithCount response; null or empty means it still has to be fetched.
     */
    public String tophotelsJs;
    /**
     * Starts from the argument and is cleared when the frame request reports no reviews or fails,
     * which later makes loadTopHotelsWebView show the empty panel.
     */
    public boolean isTopHotels;

    // --- Views ---
    public View rootView;
    /**
     * Holds the topHotels frame; it is configured and loaded lazily by loadTopHotelsWebView.
     */
    public WebView tophotelsWebView;
    /**
     * Set on the first loadTopHotelsWebView call, so showTopHotelsTab configures and loads the
     * WebView only once and afterwards just switches panels.
     */
    public boolean webViewLoaded = false;

    // --- Адаптеры и списки ---
    public SolmeriaAdapter ownAdapter;
    /**
     * Created on the first tripAdvisor page by updateTripAdvisorAdapter and only notified after
     * that.
     */
    public ReviewsAdapter tripAdvisorAdapter;
    /**
     * ownRecycler gets its adapter in onFiltersUpdated and tripAdvisorRecycler in
     * updateTripAdvisorAdapter; both stay empty until the first response arrives.
     */
    public RecyclerView ownRecycler, tripAdvisorRecycler;
    /**
     * The most recent tripAdvisor page response; null until the first page arrives. Its page field
     * drives next-page numbering, and a null value marks the first response.
     */
    public TripAdvisorReviewsResponse tripAdvisorResponse;
    /**
     * Accumulated tripAdvisor reviews across pages, without entries that contains() already finds.
     * It is created in onCreateView before any tab code can read it.
     */
    public ArrayList<TripAdvisorReview> tripAdvisorReviews;

    // --- Вкладки и панели (Tabs & Panels) ---
    public RelativeLayout panelOwn, panelTopHotels, panelTripAdvisor;
    /**
     * Empty-state panels; they are made visible when a source has no data or its request reports
     * through onPageLoaded.
     */
    public RelativeLayout panelNoOwn, panelNoTopHotels, panelNoTripAdvisor;
    /**
     * Tab labels; updateTabCounts rewrites their text and the show*Tab methods restyle them.
     */
    public TextView tabTopHotels, tabOwn, tabTripAdvisor;

    // --- Ссылки (Links) ---
    public TextView ownLink, topHotelsLink, tripAdvisorLink;

    // --- Подвалы (Footers) ---
    public View ownFooter, topHotelsFooter, tripAdvisorFooter;

    // --- Текстовые заголовки (Hints) ---
    public TextView ownHintText, topHotelsHintText, tripAdvisorHintText;

    // --- Логика TripAdvisor ---
    public TextView moreReviewsButton;
    /**
     * Lives inside tripAdvisorFooterView rather than the fragment layout, so it exists only after
     * initLoadingViews.
     */
    public AVLoadingIndicatorView tripAdvisorLoader;
    /**
     * Inflated without a parent and attached to the tripAdvisor adapter as its footer after each
     * page.
     */
    public View tripAdvisorFooterView; // Loader внизу списка

    // --- Общие (Визуальные элементы, используемые в коде) ---
    public View tripAdvisorHeader;

    // --- Лоадеры ---
    public AVLoadingIndicatorView ownLoader, topHotelsLoader;


    /**
     * True when the host activity is HotelSearchToursActivity. In that mode the lists are capped
     * at three items, the "more" count is forced to zero, and event names change.
     */
    public boolean fromHotelSearch;
    /**
     * Search criteria passed through to analytics and to ReviewsActivity.
     */
    public TourCriteria criteria;

    /**
     * Product kind used by buildEventParams: 0 tour, 1 hotel, 2 railway, -1 hot tours.
     */
    public int reviewType;


    /**
     * Stores the arguments under the keys that onCreate reads back; the keys must stay in sync
     * with onCreate and with openReviewsActivity.
     */
    public static HotelReviewsFragment newInstance(Hotel hotel, String tophotelsJs, boolean isTopHotels, TourCriteria criteria, int type) {
        HotelReviewsFragment fragment = new HotelReviewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HOTEL", hotel);
        bundle.putString("TOPHOTELS_JS", tophotelsJs);
        bundle.putBoolean("IS_TOPHOTELS", isTopHotels);
        bundle.putParcelable("CRITERIA", criteria);
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens the full reviews screen with the fragment's current field values under the same keys
     * as newInstance, so the fields must already be populated by onCreate.
     */
    public static void openReviewsActivity(HotelReviewsFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), ReviewsActivity.class);
        intent.putExtra("HOTEL", fragment.hotel);
        intent.putExtra("IS_TOPHOTELS", fragment.isTopHotels);
        intent.putExtra("TOPHOTELS_JS", fragment.tophotelsJs);
        intent.putExtra("TYPE", fragment.reviewType);
        intent.putExtra("CRITERIA", fragment.criteria);
        fragment.startActivity(intent);
    }

    /**
     * Builds AppMetrica event parameters from reviewType, a preference flag, the lowest-index
     * price of each tour type, the search criteria and the hotel's fields. A reviewType outside 0,
     * 1, 2 and -1 leaves product_type out.
     */
    public final HashMap buildEventParams() {
        HashMap params = new HashMap();

        switch (reviewType) {
            case 0:
                params.put("product_type", "TourProduct");
                break;
            case 1:
                params.put("product_type", "HotelProduct");
                break;
            case 2:
                params.put("product_type", "RailwayProduct");
                break;
            case -1:
                params.put("product_type", "HotTours");
                break;
        }

        params.put("is_entrance", AbstractUntypedDecoder.getBooleanPref(getActivity(), "IS_NATIVE_ENTRANCE"));
        // Each of the three loops scans the tours for the first tour of one type and stores its
        // price. If the scan reaches the last index without a match, it stores 0 instead. For
        // tours of types [1, 0], the tour price comes from index 1, the hotel price from index 0,
        // and the railway price is 0. With no tours at all, none of the three keys is added.
        int hotelIndex = 0;
        while (hotelIndex < hotel.getTours().size()) {
            if (((Tour) hotel.getTours().get(hotelIndex)).tourType == 0) {
                params.put("tour_product_price_from", ((Tour) hotel.getTours().get(hotelIndex)).getPrice());
                break;
            }
            if (hotelIndex == (hotel.getTours().size() - 1)) {
                params.put("tour_product_price_from", 0);
            }
            hotelIndex++;
        }
        hotelIndex = 0;
        while (true) {
            if (hotelIndex >= hotel.getTours().size()) {
                break;
            }
            if (((Tour) hotel.getTours().get(hotelIndex)).tourType == 1) {
                params.put("hotel_product_price_from", ((Tour) hotel.getTours().get(hotelIndex)).getPrice());
                break;
            }
            if (hotelIndex == hotel.getTours().size() - 1) {
                params.put("hotel_product_price_from", 0);
            }
            hotelIndex++;
        }
        hotelIndex = 0;
        while (true) {
            if (hotelIndex < hotel.getTours().size()) {
                if (((Tour)hotel.getTours().get(hotelIndex)).tourType == 2) {
                    params.put("railway_product_price_from", ((Tour)hotel.getTours().get(hotelIndex)).getPrice());
                    break;
                }
                if (hotelIndex == hotel.getTours().size() - 1) {
                    params.put("railway_product_price_from", 0);
                }
                hotelIndex++;
                continue;
            }
            break;
        }

        // The string concatenation turns a null name into the text "null" instead of leaving the
        // key out.
        AnalyticsParams.putSearchCriteria(params, this.criteria);
        params.put("hotel_name", "" + this.hotel.name);
        params.put("hotel_id", "" + this.hotel.hotelId);
        params.put("hotel_category", "" + this.hotel.categoryId);
        params.put("hotel_rating", "" + this.hotel.rating);
        return params;
    }

    /**
     * Requests the topHotels frame for this hotel. The reply arrives in onDestinationChosen, or in
     * onPageLoaded, under a requestId containing topHotelsReviewsFrameWithCount.
     */
    public final void loadTopHotelsReviews() {
        topHotelsLoader.setVisibility(View.VISIBLE);
        topHotelsLoader.b();
        String format = String.format(ApiUrls.TOPHOTELS_REVIEWS_FRAME_URL, String.valueOf(this.hotel.hotelId));
        RequestHelper.startGetRequest(this, getActivity(), format, false);
    }

    /**
     * Requests the next tripAdvisor page of 10 reviews. The reply is handled in
     * onDestinationChosen, or in onPageLoaded, under a requestId containing tripadvisorReviews.
     */
    public final void loadTripAdvisorReviews() {
        this.moreReviewsButton.setVisibility(View.GONE);
        this.tripAdvisorLoader.setVisibility(View.VISIBLE);
        this.tripAdvisorLoader.b();

        // 1. Определяем номер страницы
        int page;
        // The page number comes from the last response, so two calls made before a reply arrives
        // would ask for the same page.
        if (this.tripAdvisorResponse != null) {
            // Если уже что-то загрузили, берем следующую страницу
            page = this.tripAdvisorResponse.page + 1;
        } else {
            // Если это первый запуск, берем 1-ю страницу
            page = 1;
        }

        // 2. URL отзывов TripAdvisor для отеля
        String url = String.format(ApiUrls.TRIPADVISOR_REVIEWS_URL, String.valueOf(this.hotel.hotelId));

        // 3. Добавляем номер страницы и лимит
        url += "?page=" + page + "&limit=10";

        // 4. Отправляем запрос
        RequestHelper.startGetRequest(this, getActivity(), url, page == 1);
    }
    /**
     * Looks up the layout views into fields; it has to run after rootView is inflated and before
     * any method that touches these fields.
     */
    public final void bindViews() {
        // --- Основной контент (WebView, RecyclerView) ---
        this.tophotelsWebView = rootView.findViewById(R.id.tophotelsWebView);
        this.ownRecycler = rootView.findViewById(R.id.ownRecycler);
        this.tripAdvisorRecycler = rootView.findViewById(R.id.tripAdvisorRecycler);

        // --- Кнопки вкладок (Header Tabs) ---
        this.tabTopHotels = rootView.findViewById(R.id.tabTopHotels);
        this.tabOwn = rootView.findViewById(R.id.tabOwn);
        this.tabTripAdvisor = rootView.findViewById(R.id.tabTripAdvisor);

        // --- Панели (Содержимое вкладок) ---
        // Панели с контентом
        this.panelOwn = rootView.findViewById(R.id.panelOwn);
        this.panelTopHotels = rootView.findViewById(R.id.panelTopHotels);
        this.panelTripAdvisor = rootView.findViewById(R.id.panelTripAdvisor);

        // Панели "Отзывов нет"
        this.panelNoOwn = rootView.findViewById(R.id.panelNoOwn);
        this.panelNoTopHotels = rootView.findViewById(R.id.panelNoTopHotels);
        this.panelNoTripAdvisor = rootView.findViewById(R.id.panelNoTripAdvisor);

        // --- Ссылки (Внутри панелей) ---
        this.ownLink = rootView.findViewById(R.id.ownLink);
        this.topHotelsLink = rootView.findViewById(R.id.topHotelsLink);
        this.tripAdvisorLink = rootView.findViewById(R.id.tripAdvisorLink);

        // --- Футеры ---
        this.ownFooter = rootView.findViewById(R.id.ownFooter);
        this.topHotelsFooter = rootView.findViewById(R.id.topHotelsFooter);
        this.tripAdvisorFooter = rootView.findViewById(R.id.tripAdvisorFooter);

        // --- Текста заголовков (Hints) ---
        this.ownHintText = rootView.findViewById(R.id.ownHintText);
        this.topHotelsHintText = rootView.findViewById(R.id.topHotelsHintText);
        this.tripAdvisorHintText = rootView.findViewById(R.id.tripAdvisorHintText);

        // --- Лоадеры (Индикаторы загрузки списков) ---
        this.ownLoader = rootView.findViewById(R.id.ownLoader);
        this.topHotelsLoader = rootView.findViewById(R.id.topHotelsLoader);
    }

    /**
     * Requests up to 500 own reviews, tagged with the promotion config version. The own-reviews
     * reply later starts the tripAdvisor load, so the requests run one after the other and not in
     * parallel.
     */
    public final void loadOwnReviews() {
        this.ownLoader.setVisibility(View.VISIBLE);
        this.ownLoader.b();
        String str = ApiUrls.HOTELS_URL + this.hotel.hotelId + "/reviews/?ab=" + PromotionCache.getInstance().getConfigVersion() + "&limit=500";
        RequestHelper.startGetRequest(this, getActivity(), str, false);
        // The topHotels frame is fetched up front only when the hotel is flagged for it and no
        // HTML came with the arguments; otherwise loadTopHotelsWebView fetches it when the tab is
        // first shown.
        if (this.tophotelsJs == null && this.isTopHotels) {
            loadTopHotelsReviews();
        }
    }

    /**
     * Parses every raw certificate resource as X.509 and wraps each X509Certificate in an android
     * SslCertificate appended to certificates. A resource that fails to parse is skipped and both
     * streams are closed in every case. If no X.509 factory is available, nothing is loaded.
     */
    public final void loadCertificates() {
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X.509");
            InputStream caInput;
            Certificate ca;

            for (int i : certificateResIds) {
                // load certificate from raw resource
                caInput = getResources().openRawResource(i);
                BufferedInputStream bis = new BufferedInputStream(caInput);

                try {
                    ca = cf.generateCertificate(bis);

                    if (ca instanceof X509Certificate) {
                        X509Certificate x509 = (X509Certificate) ca;
                        SslCertificate sslCert = new SslCertificate(x509);
                        certificates.add(sslCert);
                    }

                } catch (CertificateException e) {
                    // invalid certificate is skipped
                } finally {
                    try {
                        bis.close();
                        caInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Sets up and loads the topHotels WebView only when the hotel is flagged for it and has a
     * positive review count; otherwise it shows the empty panel and switches to the topHotels tab.
     */
    public final void loadTopHotelsWebView() {
        // Set before any branch, so a later showTopHotelsTab just switches panels even if the
        // frame is still being fetched.
        this.webViewLoaded = true;
        boolean isTopHotelsUrl = this.isTopHotels && this.hotel.topHotelsReviewCount > 0;
        if (isTopHotelsUrl) {
            // Clears earlier content, turns on JavaScript and keeps file-URL cross access off
            // before the frame HTML is loaded.
            this.tophotelsWebView.clearCache(true);
            this.tophotelsWebView.clearHistory();
            this.tophotelsWebView.getSettings().setJavaScriptEnabled(true);
            this.tophotelsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.tophotelsWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            this.tophotelsWebView.getSettings().setAllowFileAccessFromFileURLs(false);
            this.tophotelsWebView.setWebViewClient(new AppWebViewClient(4, this));
            // With no HTML yet, it fetches the frame instead. onDestinationChosen calls this
            // method again when the reply arrives and the topHotels panel is visible.
            if (this.tophotelsJs == null || this.tophotelsJs.length() <= 0) {
                loadTopHotelsReviews();
                return;
            } else {
                // Renders the stored HTML under the partner base URL so that relative resources
                // and scripts resolve against that host.
                this.tophotelsWebView.loadDataWithBaseURL("http://partner-v2.tophotels.ru", this.tophotelsJs, "text/html", "UTF-8", null);
                return;
            }
        }
        this.panelNoTopHotels.setVisibility(View.VISIBLE);
        this.tophotelsWebView.setVisibility(View.GONE);
        showTopHotelsPanel();
    }

    /**
     * Sends the page-appear event with a "1" or "0" flag for each source: tripAdvisor by response
     * total, own by the review count, and topHotels by the current isTopHotels value. The event
     * name depends on fromHotelSearch.
     */
    public final void reportReviewsPageAppear() {
        HashMap buildEventParams = buildEventParams();
        if (tripAdvisorResponse != null && tripAdvisorResponse.total > 0) {
            buildEventParams.put("TripAdvisorReview", "1");
        } else {
            buildEventParams.put("TripAdvisorReview", "0");
        }
        if (hotel.reviews == null || hotel.reviews.size() <= 0) {
            buildEventParams.put("ZalrorioReview", "0");
        } else {
            buildEventParams.put("ZalrorioReview", "1");
        }
        if (isTopHotels) {
            buildEventParams.put("TopHotelsReview", "1");
        } else {
            buildEventParams.put("TopHotelsReview", "0");
        }
        if (fromHotelSearch) {
            AppMetrica.reportEvent("ReviewsPageAppearFrame", buildEventParams);
        } else {
            AppMetrica.reportEvent("ReviewsPageAppear", buildEventParams);
        }
    }

    /**
     * Rewrites each tab label as its name plus a count in brackets, capped so that 1200 becomes
     * "(999+)". Labels are reset with setText before append, so repeated calls do not stack
     * counts. The tripAdvisor label is touched only once a positive total is known.
     */
    public final void updateTabCounts() {
        String countMax = "(999+)";

        // --- TripAdvisor ---
        if (tripAdvisorResponse != null && tripAdvisorResponse.total > 0) {
            tabTripAdvisor.setText("Tripadvisor ");
            String count = "(" + tripAdvisorResponse.total + ")";
            if (tripAdvisorResponse.total > 999) count = countMax;
            tabTripAdvisor.append(count);
        }
        // --- Собственные отзывы ---
        tabOwn.setText("Voyagio ");
        if (hotel.reviews != null && hotel.reviews.size() > 0) {
            String count = "(" + hotel.reviews.size() + ")";
            if (hotel.reviews.size() > 999) count = countMax;
            tabOwn.append(count);
        }
        // --- TopHotels ---
        tabTopHotels.setText("Tophotels ");
        if (hotel.topHotelsReviewCount > 0) {
            String count = "(" + hotel.topHotelsReviewCount + ")";
            if (hotel.topHotelsReviewCount > 999) count = countMax;
            tabTopHotels.append(count);
        }
    }

    /**
     * Points every hint text and link at one recommended source: own reviews by default, or the
     * source named by hotel.reviewSource when it equals "tophotels" or "tripadvisor", ignoring
     * case.
     */
    public final void setupRecommendationHints() {
        ClickHandler clickListener = new ClickHandler(this, 11);
        String text = "Рекомендуем посмотреть отзывы от Voyagio";

        if (!TextUtils.isEmpty(hotel.reviewSource) && hotel.reviewSource.equalsIgnoreCase("tophotels")) {
            clickListener = new ClickHandler(this, 0);
            text = "Рекомендуем посмотреть отзывы от Tophotels";
        }
        if (!TextUtils.isEmpty(hotel.reviewSource) && hotel.reviewSource.equalsIgnoreCase("tripadvisor")) {
            clickListener = new ClickHandler(this, 1);
            text = "Рекомендуем посмотреть отзывы от TripAdvisor";
        }

        // This runs after setupTabClickListeners in onCreateView, so these listeners replace the
        // ones set there for ownLink and topHotelsLink.
        this.ownLink.setOnClickListener(clickListener);
        this.topHotelsLink.setOnClickListener(clickListener);
        this.tripAdvisorLink.setOnClickListener(clickListener);

        this.topHotelsHintText.setText(text);
        this.ownHintText.setText(text);
        this.tripAdvisorHintText.setText(text);
    }

    /**
     * Tab views and footers each get their own ClickHandler with a distinct code. The link
     * listeners set here are later overwritten by setupRecommendationHints.
     */
    public final void setupTabClickListeners() {
        // Вкладки переключения
        this.tabTopHotels.setOnClickListener(new ClickHandler(this, 3));
        this.tabOwn.setOnClickListener(new ClickHandler(this, 4));
        this.tabTripAdvisor.setOnClickListener(new ClickHandler(this, 5));

        // Ссылки и футеры
        this.ownLink.setOnClickListener(new ClickHandler(this, 6));
        this.topHotelsLink.setOnClickListener(new ClickHandler(this, 7));
        this.ownFooter.setOnClickListener(new ClickHandler(this, 8));
        this.topHotelsFooter.setOnClickListener(new ClickHandler(this, 9));
        this.tripAdvisorFooter.setOnClickListener(new ClickHandler(this, 10));
    }

    /**
     * Switches to the tab named by hotel.reviewSource and, outside the search screen, reports
     * which source was chosen. The three values are distinct, so at most one branch runs; an empty
     * or unknown source does nothing.
     */
    public final void reportReviewSource() {
        if (!TextUtils.isEmpty(this.hotel.reviewSource) && this.hotel.reviewSource.equalsIgnoreCase("zalrorio")) {
            if (!this.fromHotelSearch) {
                AppMetrica.reportEvent("ReviewSourceZalrorio", buildEventParams());
            }
            showOwnTab();
        }
        if (!TextUtils.isEmpty(this.hotel.reviewSource) && this.hotel.reviewSource.equalsIgnoreCase("tophotels")) {
            if (!this.fromHotelSearch) {
                AppMetrica.reportEvent("ReviewSourceTopHotels", buildEventParams());
            }
            showTopHotelsTab();
        }
        if (!TextUtils.isEmpty(this.hotel.reviewSource) && this.hotel.reviewSource.equalsIgnoreCase("tripadvisor")) {
            if (!this.fromHotelSearch) {
                AppMetrica.reportEvent("ReviewSourceTripAdvisor", buildEventParams());
            }
            showTripAdvisorTab();
        }
    }

    /**
     * On the first call this goes through loadTopHotelsWebView, which either loads or fetches the
     * frame, or shows the empty panel with the tab switch.
     */
    public final void showTopHotelsTab() {
        // Если WebView TopHotels еще не загружался
        if (!this.webViewLoaded) {
            loadTopHotelsWebView();
            return;
        }

        // Если все готово - просто показываем панель
        showTopHotelsPanel();
    }

    /**
     * Shows panelOwn and styles tabOwn as active. The isAdded check comes first because
     * getResources needs an attached fragment, and this can run from a late response callback.
     */
    public final void showOwnTab() {
        // 1. Безопасность: если фрагмент не подключен к Activity, ничего не делаем
        if (!isAdded()) {
            return;
        }

        // 2. Управление видимостью ПАНЕЛЕЙ (показываем одну, прячем остальные)
        this.panelTopHotels.setVisibility(View.GONE);
        this.panelTripAdvisor.setVisibility(View.GONE);
        this.panelOwn.setVisibility(View.VISIBLE);

        // 3. Управление цветом ТЕКСТА вкладок (сбрасываем все, красим активную в белый)
        this.tabTopHotels.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));
        this.tabOwn.setTextColor(Color.WHITE);
        this.tabTripAdvisor.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));

        // 4. Управление ФОНАМИ вкладок (одна с рамкой/фоном, остальные - null)
        this.tabOwn.setBackgroundResource(R.drawable.rectangle_white_corner);
        this.tabTopHotels.setBackground(null);
        this.tabTripAdvisor.setBackground(null);

        // 5. Логика Footer
        // Если пришли из поиска И отзывы есть -> показываем кнопку
        if (this.fromHotelSearch && this.hotel.reviews.size() > 0) {
            this.ownFooter.setVisibility(View.VISIBLE);
        } else {
            this.ownFooter.setVisibility(View.GONE);
        }
        if (fromHotelSearch) {
            AppMetrica.reportEvent("HotelReviewTabZalrorio", buildEventParams());
        } else {
            AppMetrica.reportEvent("ReviewShowZalrorio", buildEventParams());
        }
    }

    /** The own-reviews tab under the name the click handler uses (see showOwnTab). */
    public final void showOwnReviewsTab() {
        showOwnTab();
    }

    /**
     * Shows panelTripAdvisor and styles tabTripAdvisor as active. It reads tripAdvisorReviews,
     * which onCreateView creates before reportReviewSource can reach this method.
     */
    public final void showTripAdvisorTab() {
        // 1. Защита от краша, если фрагмент закрыт
        if (!this.isAdded()) return;

        // 2. Переключаем видимость контентных панелей
        this.panelTripAdvisor.setVisibility(View.VISIBLE);   // Показываем ее
        this.panelTopHotels.setVisibility(View.GONE);       // Скрываем TopHotels
        this.panelOwn.setVisibility(View.GONE);             // Скрываем собственные отзывы

        // 3. Красим ТЕКСТ вкладок: активная - Белая, остальные - Серые
        this.tabTopHotels.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));
        this.tabOwn.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));
        this.tabTripAdvisor.setTextColor(Color.WHITE);

        // 4. Ставим ФОН активной вкладке
        this.tabTripAdvisor.setBackgroundResource(R.drawable.rectangle_white_corner);

        // 5. Сбрасываем фон с остальных вкладок
        this.tabTopHotels.setBackground(null);
        this.tabOwn.setBackground(null);

        // 6. Управление Footer
        // Показываем кнопку только если данные есть и мы пришли из поиска
        if (this.fromHotelSearch && !this.tripAdvisorReviews.isEmpty()) {
            this.tripAdvisorFooter.setVisibility(View.VISIBLE);
        } else {
            this.tripAdvisorFooter.setVisibility(View.GONE);
        }
        if (fromHotelSearch) {
            AppMetrica.reportEvent("HotelReviewTabTripAdvisor", buildEventParams());
        } else {
            AppMetrica.reportEvent("ReviewShowTripAdvisor", buildEventParams());
        }
    }

    /**
     * Shows panelTopHotels, styles tabTopHotels as active and reports the tab event; the fragment
     * has to be attached first, because getResources is used.
     */
    public final void showTopHotelsPanel() {
        // 1. Защита от краша, если фрагмент закрыт
        if (!this.isAdded()) return;

        // 2. Переключаем видимость контентных панелей
        this.panelTopHotels.setVisibility(View.VISIBLE);     // Показываем ее
        this.panelTripAdvisor.setVisibility(View.GONE);  // Скрываем TripAdvisor
        this.panelOwn.setVisibility(View.GONE);          // Скрываем собственные отзывы

        // 3. Красим ТЕКСТ вкладок: активная - Белая, остальные - Серые
        this.tabTopHotels.setTextColor(Color.WHITE);
        this.tabOwn.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));
        this.tabTripAdvisor.setTextColor(this.getResources().getColor(R.color.solmeria_base_tint));

        // 4. Ставим ФОН активной вкладке
        this.tabTopHotels.setBackgroundResource(R.drawable.rectangle_white_corner);

        // 5. Сбрасываем фон с остальных вкладок
        this.tabOwn.setBackground(null);
        this.tabTripAdvisor.setBackground(null);

        // Both branches hide topHotelsFooter, so it stays hidden whatever the condition gives.
        if (this.fromHotelSearch && this.isTopHotels && this.hotel.topHotelsReviewCount > 0) {
            this.topHotelsFooter.setVisibility(View.GONE);
        } else {
            this.topHotelsFooter.setVisibility(View.GONE);
        }
        if (fromHotelSearch) {
            AppMetrica.reportEvent("HotelReviewTabTopHotels", buildEventParams());
        } else {
            AppMetrica.reportEvent("ReviewShowTopHotels", buildEventParams());
        }
    }

    /**
     * Builds the adapter over tripAdvisorReviews on the first call and only notifies it after
     * that, so pages added to the list later appear on the next call.
     */
    public final void updateTripAdvisorAdapter() {
        if (this.tripAdvisorAdapter == null) {
            this.tripAdvisorAdapter = new ReviewsAdapter(this.getActivity(), this.tripAdvisorReviews);
            this.tripAdvisorRecycler.setAdapter(this.tripAdvisorAdapter);
            this.tripAdvisorRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        } else {
            this.tripAdvisorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a request reply by handing the raw response and requestId to
     * TourJsonParser.parseInBackground. For the own-reviews request it also ends the own loader
     * and starts the first tripAdvisor page. Parsed results later reach onFiltersUpdated or
     * onDestinationChosen.
     */
    @Override
    public final void onTourSelected(String response, String requestId) {
        TourJsonParser.parseInBackground(this, response, requestId);
        // Any requestId without the tripAdvisor or topHotels markers is treated as the own-reviews
        // request.
        if (!requestId.contains("tripadvisorReviews") && !requestId.contains("topHotelsReviewsFrameWithCount")) {
            this.ownLoader.setVisibility(View.GONE);
            this.ownLoader.a();
            loadTripAdvisorReviews();
        }
        if (requestId.contains("topHotelsReviewsFrameWithCount")) {
            this.topHotelsLoader.setVisibility(View.GONE);
            this.topHotelsLoader.a();
        }
    }

    /**
     * Restores the fields from the arguments. On the search screen the hotel's reviews are cut to
     * the first three, and a null list becomes an empty one.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hotel = getArguments().getParcelable("HOTEL");
        this.tophotelsJs = getArguments().getString("TOPHOTELS_JS");
        this.isTopHotels = getArguments().getBoolean("IS_TOPHOTELS");
        this.fromHotelSearch = getActivity() instanceof HotelSearchToursActivity;
        this.criteria = getArguments().getParcelable("CRITERIA");
        this.reviewType = getArguments().getInt("TYPE");
        if (this.fromHotelSearch) {
            ArrayList<Review> temp = new ArrayList();
            if (this.hotel.reviews != null) {
                Iterator it = this.hotel.reviews.iterator();
                while (it.hasNext()) {
                    Review t = (Review) it.next();
                    if (temp.size() < 3) {
                        temp.add(t);
                    } else {
                        break;
                    }
                }
            }
            this.hotel.reviews = temp;
        }
    }

    /**
     * Builds the UI in a fixed order. Inflate, then bind, then create the footer views and
     * listeners, then create tripAdvisorReviews, and only then start requests and switch tabs,
     * because those later steps read the fields set earlier. Any exception gives a blank View
     * instead of the layout.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 1. Вызов родителя
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            // 2. Загрузка XML лэйаута
            this.rootView = inflater.inflate(R.layout.hotel_reviews_fragment, container, false);

            // 3. Загрузка сертификатов и привязка View
            loadCertificates();
            bindViews();

            // 4. Подготовка интерфейса (Лоадеры, Листенеры)
            initLoadingViews();
            setupTabClickListeners();

            // 5. Логика данных
            this.tripAdvisorReviews = new ArrayList();
            loadOwnReviews();
            reportReviewSource();

            // 6. Настройка подсказок и счетчиков вкладок
            setupRecommendationHints();
            updateTabCounts();

        } catch (Exception e) {
            e.printStackTrace();
            // В случае ошибки возвращаем пустое вью
            return new View(getActivity());
        }

        // 7. Стилизация и возврат результата
        UIManager.styleViewGroup((ViewGroup) this.rootView);
        return this.rootView;
    }

    /**
     * Handles replies that come back through this callback with a code rather than parsed data. It
     * shows the empty panel for the source named in requestId. For own reviews it still chains the
     * tripAdvisor load, and for topHotels it clears isTopHotels.
     */
    @Override
    public final void onPageLoaded(int code, String requestId) {
        if (!requestId.contains("tripadvisorReviews") && !requestId.contains("topHotelsReviewsFrameWithCount")) {
            this.ownLoader.setVisibility(View.GONE);
            this.ownLoader.a();
            this.panelNoOwn.setVisibility(View.VISIBLE);
            loadTripAdvisorReviews();
        }
        if (requestId.contains("topHotelsReviewsFrameWithCount")) {
            this.topHotelsLoader.setVisibility(View.GONE);
            this.topHotelsLoader.a();
            this.panelNoTopHotels.setVisibility(View.VISIBLE);
            this.isTopHotels = false;
        }
        if (requestId.contains("tripadvisorReviews")) {
            this.tripAdvisorLoader.setVisibility(View.GONE);
            this.tripAdvisorLoader.a();
            // The tripAdvisor list is hidden only if no earlier page produced reviews, so a failed
            // later page keeps the rows already shown.
            if (this.tripAdvisorResponse == null || this.tripAdvisorResponse.reviews.isEmpty()) {
                this.panelNoTripAdvisor.setVisibility(View.VISIBLE);
                this.tripAdvisorRecycler.setVisibility(View.GONE);
            }
            // On the search screen, own reviews that are already loaded make them the preferred
            // source before the tab switch.
            if (this.fromHotelSearch) {
                if (this.ownAdapter != null && this.ownAdapter.items.size() > 0) {
                    this.hotel.reviewSource = "zalrorio";
                }
                reportReviewSource();
            }
            // The page-appear event is sent here only when no tripAdvisor page ever arrived;
            // otherwise onDestinationChosen sent it for page 1.
            if (this.tripAdvisorResponse == null) {
                reportReviewsPageAppear();
            }
        }
    }

    /**
     * Receives parsed responses. For the topHotels frame it stores the HTML and count, or clears
     * isTopHotels. For a tripAdvisor page it builds the rating header on the first page, merges
     * reviews, updates the "more" button and the adapter, and may switch tabs. Everything is
     * skipped when the fragment has no activity.
     */
    @Override
    public final void onDestinationChosen(ResponseObject response, String requestId) {
        if (getActivity() != null) {
            if (requestId.contains("topHotelsReviewsFrameWithCount")) {
                int reviewCount = ((UniversalObject) response).intValue;
                if (reviewCount > 0) {
                    this.tophotelsJs = ((UniversalObject) response).stringValue;
                    if (reviewCount > 0) {
                        this.hotel.topHotelsReviewCount = reviewCount;
                    }
                } else {
                    this.isTopHotels = false;
                }
                // The frame is loaded right away only if the user is already on the topHotels tab;
                // otherwise showTopHotelsTab loads it later.
                if (this.panelTopHotels.getVisibility() == View.VISIBLE) {
                    loadTopHotelsWebView();
                }
                updateTabCounts();
            }
            if (requestId.contains("tripadvisorReviews")) {
                this.tripAdvisorLoader.setVisibility(View.GONE);
                this.tripAdvisorLoader.a();
                TripAdvisorReviewsResponse advisorResponse = (TripAdvisorReviewsResponse) response;
                // The empty state is shown only if both this page and every earlier page returned
                // no reviews.
                if (advisorResponse.reviews.isEmpty() && (this.tripAdvisorResponse == null || this.tripAdvisorResponse.reviews.isEmpty())) {
                    this.panelNoTripAdvisor.setVisibility(View.VISIBLE);
                    this.tripAdvisorRecycler.setVisibility(View.GONE);
                }
                // The header is built once, from the first page: the total count, the average
                // rating, and one row per sub-rating.
                if (this.tripAdvisorResponse == null && getActivity() != null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
                    this.tripAdvisorHeader = inflater.inflate(R.layout.trip_advisor_info, null);
                    TextView estimationCount = this.tripAdvisorHeader.findViewById(R.id.estimationCount);
                    TextView rating = this.tripAdvisorHeader.findViewById(R.id.rating);
                    LinearLayout ratingsContainer = this.tripAdvisorHeader.findViewById(R.id.ratingsContainer);
                    int ratingCount = advisorResponse.total;
                    estimationCount.setText(String.format("%,d оцен", ratingCount));
                    // Окончание слова "оценка" по числу
                    String endStr;
                    // Picks the Russian plural ending: 1, 21 or 31 take "ка"; 2 to 4 and 22 to 24
                    // take "ки"; 0, 5 to 9 and 11 to 14 take "ок". For example, 12 has last digit
                    // 2 but last two digits 12, so it falls in the 11 to 20 range and gets "ок".
                    int lastDigit = ratingCount % 10;
                    if (lastDigit != 0 && lastDigit < 5) {
                        int lastTwoDigits = ratingCount % 100;
                        if (lastTwoDigits < 11 || lastTwoDigits > 20) {
                            endStr = lastDigit >= 2 && lastDigit <= 4 ? "ки" : "ка";
                        } else {
                            endStr = "ок";
                        }
                    } else {
                        endStr = "ок";
                    }
                    estimationCount.append(endStr);
                    rating.setText(String.format("%.1f", advisorResponse.averageRating));
                    ratingsContainer.removeAllViews();
                    for (Object item : advisorResponse.ratings) {
                        TripAdvisorInfoRating ar = (TripAdvisorInfoRating) item;
                        // Sub-ratings of zero or below get no row.
                        if (ar.rating <= 0.0d) {
                            continue;
                        }
                        View ratingView = inflater.inflate(R.layout.trip_advisor_info_rating, null);
                        ((TextView) ratingView.findViewById(R.id.rating)).setText(String.format("%.2f", new Object[]{Double.valueOf(ar.rating)}));
                        ((TextView) ratingView.findViewById(R.id.ratingTitle)).setText(ar.name);
                        // Rounds half up to whole stars. Then reviewStar1 through reviewStar4 are
                        // blanked from star 1 onward, one for each missing star, up to four. So
                        // 3.6 rounds to 4 and blanks only star 1, while 2.4 rounds to 2 and blanks
                        // stars 1 to 3.
                        int ratingStars = (int) (ar.rating + 0.5d);
                        if (ratingStars < 5) {
                            ratingView.findViewById(R.id.reviewStar1).setBackgroundResource(R.drawable.trip_advisor_rating_star_empty);
                        }
                        if (ratingStars < 4) {
                            ratingView.findViewById(R.id.reviewStar2).setBackgroundResource(R.drawable.trip_advisor_rating_star_empty);
                        }
                        if (ratingStars < 3) {
                            ratingView.findViewById(R.id.reviewStar3).setBackgroundResource(R.drawable.trip_advisor_rating_star_empty);
                        }
                        if (ratingStars < 2) {
                            ratingView.findViewById(R.id.reviewStar4).setBackgroundResource(R.drawable.trip_advisor_rating_star_empty);
                        }
                        ratingsContainer.addView(ratingView);
                    }
                    UIManager.styleViewGroup((ViewGroup) this.tripAdvisorHeader);
                }
                // Replaced only after the header check, because the null test above marks the
                // first page.
                this.tripAdvisorResponse = advisorResponse;
                // Adds reviews that contains() does not already find; on the search screen it
                // stops once the list holds three.
                for (Object item : advisorResponse.reviews) {
                    TripAdvisorReview review = (TripAdvisorReview) item;
                    if (!this.tripAdvisorReviews.contains(review)) {
                        this.tripAdvisorReviews.add(review);
                    }
                    if (this.fromHotelSearch && this.tripAdvisorReviews.size() >= 3) {
                        break;
                    }
                }
                updateTripAdvisorAdapter();
                // Reviews still remaining, capped at one page of 10. With total 37, page 2 gives
                // min(17, 10) = 10, and page 4 gives -3, which hides the button. The search screen
                // always forces 0.
                int v = Math.min(this.tripAdvisorResponse.total - (this.tripAdvisorResponse.page * 10), 10);
                if (this.fromHotelSearch) {
                    v = 0;
                }
                // Окончание слова "отзыв" по числу
                String s;
                // Same plural rule as the header, with endings "", "а" and "ов": 1 and 21 give
                // "отзыв", 3 gives "отзыва", and 10 gives "отзывов".
                int lastDigit = v % 10;
                if (lastDigit != 0 && lastDigit < 5) {
                    int lastTwoDigits = v % 100;
                    if (lastTwoDigits < 11 || lastTwoDigits > 20) {
                        s = lastDigit >= 2 && lastDigit <= 4 ? "а" : "";
                    } else {
                        s = "ов";
                    }
                } else {
                    s = "ов";
                }
                this.moreReviewsButton.setText(String.format("Еще %d отзыв", new Object[]{Integer.valueOf(v)}) + s);
                if (v <= 0) {
                    this.moreReviewsButton.setVisibility(View.GONE);
                } else {
                    this.moreReviewsButton.setVisibility(View.VISIBLE);
                }
                // A fresh listener is set on every page; its click handling lives in ClickHandler.
                this.moreReviewsButton.setOnClickListener(new ClickHandler(this, 2));
                updateTripAdvisorAdapter();
                updateTabCounts();
                // The header and footer views are attached to the adapter again after each page,
                // with an insert notice each time.
                if (this.tripAdvisorHeader != null) {
                    this.tripAdvisorAdapter.setHeaderView(this.tripAdvisorHeader);
                    this.tripAdvisorAdapter.notifyItemInserted(0);
                }
                if (this.tripAdvisorFooterView != null) {
                    this.tripAdvisorAdapter.setFooterView(this.tripAdvisorFooterView);
                    this.tripAdvisorAdapter.notifyItemInserted(this.tripAdvisorAdapter.getItemCount() - 1);
                }
                // From search, the source becomes "tripadvisor" if this page has reviews.
                // Otherwise it becomes "zalrorio" if own reviews were loaded. reportReviewSource
                // then switches to the matching tab.
                if (this.fromHotelSearch) {
                    if (!this.tripAdvisorResponse.reviews.isEmpty()) {
                        this.hotel.reviewSource = "tripadvisor";
                    } else if (this.ownAdapter != null && this.ownAdapter.items.size() > 0) {
                        this.hotel.reviewSource = "zalrorio";
                    }
                    reportReviewSource();
                }
                // The page-appear event is sent once, on the first page.
                if (this.tripAdvisorResponse.page == 1) {
                    reportReviewsPageAppear();
                }
            }
        }
    }

    /**
     * Receives the parsed own reviews and appends them to the hotel, then refreshes the counts. It
     * builds the list for the adapter from all of hotel.reviews, capped at three on the search
     * screen, and records the first review's date as lastReviewDate.
     */
    @Override
    public final void onFiltersUpdated(String requestId, ArrayList reviews) {
        this.hotel.addReviews(reviews);
        updateTabCounts();
        ArrayList<Review> actualReviews = new ArrayList();
        Iterator it = hotel.reviews.iterator();
        while (it.hasNext()) {
            Review t = (Review) it.next();
            if (this.fromHotelSearch && actualReviews.size() >= 3) {
                break;
            }
            actualReviews.add(t);
        }


        // The first call creates and attaches the adapter over actualReviews. Later calls append
        // actualReviews to the adapter's existing items.
        if (this.ownAdapter == null) {
            FragmentActivity activity = this.getActivity();
            SolmeriaAdapter adapter = new SolmeriaAdapter();
            adapter.context = activity;
            adapter.items = actualReviews;
            this.ownAdapter = adapter;
            adapter.hotel = this.hotel;
            this.ownRecycler.setAdapter(adapter);
            this.ownRecycler.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        } else {
            this.ownAdapter.items.addAll(actualReviews);
            this.ownAdapter.notifyDataSetChanged();
        }
        // An empty result shows the empty own panel, and lastReviewDate is left as it was.
        if (actualReviews.size() > 0) {
            this.hotel.lastReviewDate = ((Review) actualReviews.get(0)).date;
        } else {
            this.panelNoOwn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the tripAdvisor footer and takes the loader and "more" button from it. This must
     * run before loadTripAdvisorReviews, which uses both views.
     */
    public final void initLoadingViews() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        this.tripAdvisorFooterView = inflater.inflate(R.layout.trip_advisor_button, null);
        this.tripAdvisorLoader = (AVLoadingIndicatorView) this.tripAdvisorFooterView.findViewById(R.id.loader);
        this.moreReviewsButton = (TextView) this.tripAdvisorFooterView.findViewById(R.id.moreReviewsButton);
        UIManager.styleViewGroup((ViewGroup) this.tripAdvisorFooterView);
    }
}
