/*
 * Runnable posted with a mode number that picks one UI or analytics job on HotelFragment. Most
 * modes read or toggle a few fragment fields and views. Mode 6 gathers the search criteria and the
 * hotel's tours into a ViewProduct event, built from the Mindbox SDK's Ids and CustomFields, and
 * hands it to AnalyticsTracker. Modes 4, 6, 8 and the default check that the fragment is attached
 * first; modes 0 to 3, 5 and 7 do not.
 */
package app.hotel;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cloud.mindbox.mobile_sdk.models.operation.CustomFields;
import cloud.mindbox.mobile_sdk.models.operation.Ids;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.advert.ApiUrls;
import app.analytics.product.AnalyticsEvent;
import app.analytics.AnalyticsIds;
import app.analytics.AnalyticsProduct;
import app.analytics.AnalyticsRequest;
import app.tracking.AnalyticsTracker;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.managers.UIManager;

/**
 * Отложенные задачи фрагмента отеля; вид работы задаётся параметром mode:
 * 0-3 — проверка, помещается ли содержимое в scrollView, 4 — скрытие пустого вида,
 * 5 — обработка ответа на первый запрос, 6 — событие ViewProduct, 7 — запуск таймера прогресса,
 * 8 — скрытие индикатора загрузки, остальные — его показ.
 */
public final class ViewUpdateTask implements Runnable {

    public final HotelFragment fragment;
    public final int mode;

    public ViewUpdateTask(HotelFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HotelFragment h;
        switch (mode) {
            // Modes 0 to 3 run the same check: atTop is true when the scroll view is at least as
            // tall as its first child. A 1600 px view over 1400 px of content gives true; over
            // 2000 px it gives false.
            case 0:
                h = fragment;
                int top = h.scrollView.getChildAt(0).getHeight();
                if (h.scrollView.getHeight() >= top) {
                    h.atTop = true;
                } else {
                    h.atTop = false;
                }
                break;
            case 1:
                h = fragment;
                top = h.scrollView.getChildAt(0).getHeight();
                if (h.scrollView.getHeight() >= top) {
                    h.atTop = true;
                } else {
                    h.atTop = false;
                }
                break;
            case 2:
                h = fragment;
                top = h.scrollView.getChildAt(0).getHeight();
                if (h.scrollView.getHeight() >= top) {
                    h.atTop = true;
                } else {
                    h.atTop = false;
                }
                break;
            case 3:
                h = fragment;
                top = h.scrollView.getChildAt(0).getHeight();
                if (h.scrollView.getHeight() >= top) {
                    h.atTop = true;
                } else {
                    h.atTop = false;
                }
                break;
            case 4:
                h = fragment;
                // The attach check keeps the view change away from a fragment that has no
                // activity.
                if (h.getActivity() != null && h.isAdded()) {
                    h.emptyView2.setVisibility(View.GONE);
                }
                break;
            case 5:
                h = fragment;
                // While a load is running the call is skipped. Otherwise onPageRequest gets a
                // fixed success response, paired with the BASE_URL plus searchText address, as if
                // that request had returned.
                if (!h.isLoading) {
                    h.onPageRequest("{\"success\":true,\"result\":{\"jobsCount\":\"1\",\"jobsSuccess\":\"1\",\"toursCount\":\"81\"},\"message\":null}", ApiUrls.BASE_URL + h.searchText);
                }
                break;
            case 6:
                h = fragment;
                // регистрируем событие ViewProduct в маркетинге

                Hotel openHotel = h.hotel;

                // проверяем, существует ли активити
                FragmentActivity activity = h.getActivity();
                if (activity != null) {
                    // формируем объект с дополнительными полями (ids)
                    Map<String, String> map = new HashMap<>();
                    // The hotel id goes in as a string under the hotels key; the same Ids object
                    // is wrapped again below for the product.
                    map.put("hotels", openHotel.hotelId + "");
                    Ids ids = new Ids(map);
                    new AnalyticsIds(ids);

                    // формируем поля объекта ViewProduct
                    DateFormat tempDf = new SimpleDateFormat("dd.MM.yyyy");
                    CustomFields customFields = new CustomFields(new HashMap<>());
                    AnalyticsEvent analyticsEvent = new AnalyticsEvent(customFields);
                    analyticsEvent.getCustomFields().getFields().put("adults", h.criteria.adults);
                    // Infants are counted into children.
                    analyticsEvent.getCustomFields().getFields().put("children", h.criteria.children + h.criteria.infants);
                    if (h.criteria.getPassengerTypes().size() > 0) {
                        for (int j = 0; j < h.criteria.getPassengerTypes().size(); j++) {
                            double age = h.criteria.getPassengerTypes().get(j);
                            // Ages 0 and 1 are both sent as 0.5, so ages [0, 7] give childrenage1
                            // = 0.5 and childrenage2 = 7.0.
                            if (age == 0 || age == 1) {
                                age = 0.5;
                            }
                            analyticsEvent.getCustomFields().getFields().put("childrenage" + (j + 1), age);
                        }
                    }
                    analyticsEvent.getCustomFields().getFields().put("cityFrom", h.criteria.city.getName());
                    // Both dates are formatted as dd.MM.yyyy, so the criteria must hold a start
                    // and an end date here.
                    analyticsEvent.getCustomFields().getFields().put("dateFrom", tempDf.format(h.criteria.getDateFrom()));
                    analyticsEvent.getCustomFields().getFields().put("dateto", tempDf.format(h.criteria.getDateTo()));
                    analyticsEvent.getCustomFields().getFields().put("nightsfrom", h.criteria.minNights);
                    analyticsEvent.getCustomFields().getFields().put("nightsto", h.criteria.maxNights);

                    String[] resort = new String[1];
                    // The resort comes from the hotel unless its name is empty or contains "is not
                    // defined" in any letter case. Failing that it comes from the only departure
                    // city, if there is exactly one; otherwise the array holds null.
                    if (!TextUtils.isEmpty(openHotel.resort.resortName) && !openHotel.resort.resortName.toLowerCase().contains("is not defined")) {
                        resort[0] = openHotel.resort.resortName;
                    } else {
                        if (h.criteria.getDepartureCities().size() == 1 && !TextUtils.isEmpty(h.criteria.getDepartureCities().get(0).resortName)) {
                            resort[0] = h.criteria.getDepartureCities().get(0).resortName;
                        }
                    }
                    // Country and resort are each sent as a one-element array.
                    String[] country = {openHotel.country.name};
                    analyticsEvent.getCustomFields().getFields().put("countryName", country);
                    analyticsEvent.getCustomFields().getFields().put("resortName", resort);

                    int priceFrom = 0;
                    int pricePlaneFrom = 0;
                    int priceRailwayFrom = 0;

                    // Keeps the lowest full price for each tourType, with 0 meaning not yet set,
                    // so a tour priced 0 never counts; type 1 tours at 50000 and 42000 give 42000.
                    // In a one-day search, tours departing on another day are skipped.
                    for (int k = 0; k < openHotel.getTours().size(); k++) {
                        if (UIManager.isSameDay(h.criteria.getDateFrom(), h.criteria.getDateTo()) && !UIManager.isSameDay(h.criteria.getDateFrom(), openHotel.getTours().get(k).getDepartureDate())) {
                            continue;
                        }
                        // Type 1 feeds the pricehotelFrom field, type 2 feeds pricerailwayFrom,
                        // and every other type feeds priceFrom.
                        switch (openHotel.getTours().get(k).tourType) {
                            case 1:
                                if (pricePlaneFrom == 0
                                        || pricePlaneFrom > openHotel.getTours().get(k).getFullPrice()) {
                                    pricePlaneFrom = openHotel.getTours().get(k).getFullPrice();
                                }
                                break;
                            case 2:
                                if (priceRailwayFrom == 0 || priceRailwayFrom > openHotel.getTours().get(k).getFullPrice()) {
                                    priceRailwayFrom = openHotel.getTours().get(k).getFullPrice();
                                }
                                break;
                            default:
                                if (priceFrom == 0 || priceFrom > openHotel.getTours().get(k).getFullPrice())
                                    priceFrom = openHotel.getTours().get(k).getFullPrice();
                                break;
                        }
                    }
                    // A price field stays out of the event when no tour of that type set it.
                    if (priceFrom > 0)
                        analyticsEvent.getCustomFields().getFields().put("priceFrom", priceFrom);
                    if (pricePlaneFrom > 0)
                        analyticsEvent.getCustomFields().getFields().put("pricehotelFrom", pricePlaneFrom);
                    if (priceRailwayFrom > 0)
                        analyticsEvent.getCustomFields().getFields().put("pricerailwayFrom", priceRailwayFrom);

                    // The getCities() codes become meal labels in the order of the checks below,
                    // not in the list's order; codes 6 and 7 share one label, which is added once.
                    if (h.criteria.getCities().size() > 0) {
                        ArrayList<String> filterMeals = new ArrayList<>();
                        if (h.criteria.getCities().contains(1))
                            filterMeals.add("AI — все включено");
                        if (h.criteria.getCities().contains(8))
                            filterMeals.add("UAI — ультра все включено");
                        if (h.criteria.getCities().contains(2))
                            filterMeals.add("BB — завтрак");
                        if (h.criteria.getCities().contains(3))
                            filterMeals.add("FB — завтрак, обед, ужин");
                        if (h.criteria.getCities().contains(5))
                            filterMeals.add("HB — завтрак, ужин");
                        if (h.criteria.getCities().contains(11))
                            filterMeals.add("AI (noAlc) — все включено (без алкоголя)");
                        if (h.criteria.getCities().contains(10))
                            filterMeals.add("LHB — завтрак, обед");
                        if (h.criteria.getCities().contains(6) || h.criteria.getCities().contains(7))
                            filterMeals.add("RO — без питания");

                        // The labels are copied to a String[] for the filtermeal field; when none
                        // matched, the field is left out.
                        if (filterMeals.size() > 0) {
                            String[] fMeal = new String[filterMeals.size()];
                            for (int n = 0; n < filterMeals.size(); n++) {
                                fMeal[n] = filterMeals.get(n);
                            }
                            analyticsEvent.getCustomFields().getFields().put("filtermeal", fMeal);
                        }

                    }

                    analyticsEvent.getCustomFields().getFields().put("hotelId", openHotel.hotelId);

                    AnalyticsIds analyticsIds = new AnalyticsIds(ids);
                    AnalyticsProduct product = new AnalyticsProduct(analyticsIds, analyticsEvent);
                    // Only the product slot of AnalyticsRequest is filled, and the request is sent
                    // under Mobile.ViewProduct.
                    AnalyticsRequest analyticsRequest = new AnalyticsRequest(null, null, null, null, null, null, null, null, null, null, null, null, product, null);
                    AnalyticsTracker.INSTANCE.trackEvent(activity, "Mobile.ViewProduct", analyticsRequest);
                }
                break;
            case 7:
                fragment.startProgressTimer();
                break;
            case 8:
                h = fragment;
                if (h.getActivity() != null && h.isAdded()) {
                    // filterShown changes together with the loading view: it is true when the view
                    // is hidden here, and false when the default branch shows the view again.
                    h.filterShown = true;
                    h.loadingView.setVisibility(View.GONE);
                }

                break;
            default:
                h = fragment;
                if (h.getActivity() != null && h.isAdded()) {
                    h.filterShown = false;
                    h.loadingView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
