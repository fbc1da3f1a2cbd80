/*
 * Reports a finished checkout to analytics in two sends, then gathers the search details into a
 * Bundle. A revenue figure built from the tour's prices and the applied promo amount goes to
 * AppMetrica as the "Specific lead" event. A product hit with tour code, hotel name, quantity,
 * operator and country goes through the application's shared tracker, with currency, screen name
 * and checkout parameters set first. The Bundle part runs only when the presenter holds both
 * search criteria and a hotel, and packs country, hotel, price, departure cities, dates, party
 * size and night range.
 */
package app.booking;

import android.os.Bundle;

import io.appmetrica.analytics.AppMetrica;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import analytics.AnalyticsTracker;
import analytics.EventBuilder;
import app.checkout2.CheckoutFragment2;
import app.common.builders.UiHelpers;
import app.params.ParamMap;
import app.params.RequestParams;
import app.parsing.PromotionCache;
import text.StringUtils;
import tracking.BaseEventBuilder;
import ru.zalrorio.app.app.ZalrorioApplication;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.TourCriteria;

public abstract class CheckoutAnalytics {
    /**
     * Expects a non-null tour on the presenter and a fragment attached to its activity, since both
     * are dereferenced before any null check.
     */
    public static void reportCheckout(CheckoutFragment2 checkoutFragment2, TouristFormPresenter2 touristFormPresenter2) {
        Hotel hotel = touristFormPresenter2.hotel;
        Tour tour = touristFormPresenter2.tour;
        // Revenue is basePrice + total margin + priority − promoAmount. For example, 50000 +
        // 3000 + 0 − 1000 = 52000.
        int totalMargin = tour.basePrice + tour.getTotalMargin() + tour.priority - checkoutFragment2.promoAmount;
        HashMap map = new HashMap();
        map.put("eventValue", "" + totalMargin);
        new HashMap();
        map.put("eventValue", "" + totalMargin);
        HashMap map2 = new HashMap();
        map2.put("af_revenue", Integer.valueOf(totalMargin));
        map2.put("af_content_id", tour.getCode());
        map2.put("af_currency", "USD");
        AppMetrica.reportEvent("Specific lead", map);
        PromotionCache.getInstance().getClass();
        PromotionCache.getInstance().getClass();
        // Product fields for the tracker hit: id is the tour code, nm the hotel name, qt a fixed
        // quantity of one, br the operator name and ca the country name.
        ParamMap params = new ParamMap();
        params.put("id", tour.getCode());
        params.put("nm", tour.getHotelOrNew().name);
        params.put("qt", Integer.toString(1));
        params.put("br", tour.getOperatorOrNew().getName());
        params.put("ca", tour.getCountryOrNew().name);
        ((ZalrorioApplication) checkoutFragment2.getActivity().getApplication()).getClass();
        // The tracker is a static field on the application class, so currency and screen name are
        // set on an object shared with other callers before this hit is sent.
        AnalyticsTracker analyticsTracker = ZalrorioApplication.tagTracker;
        analyticsTracker.set("&cu", "RUB");
        analyticsTracker.setScreenName("Order");
        RequestParams requestParams = new RequestParams("checkout");
        requestParams.put("&cos", Integer.toString(3));
        BaseEventBuilder eventBuilder = new EventBuilder(2);
        eventBuilder.add(params);
        eventBuilder.requestParams = requestParams;
        analyticsTracker.send(eventBuilder.build());
        // Everything below dereferences tourCriteria and hotel, so the Bundle is skipped when
        // either is missing.
        if (touristFormPresenter2.tourCriteria == null || touristFormPresenter2.hotel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Country country = touristFormPresenter2.hotel.country;
        if (country != null) {
            bundle.putInt("country", (int) country.countryId);
        }
        if (touristFormPresenter2.hotel.name != null) {
            // Hotel is packed as name and id joined by a bar, e.g. "Sea View|123".
            bundle.putString("hotel", touristFormPresenter2.hotel.name + "|" + touristFormPresenter2.hotel.hotelId);
        }
        bundle.putInt("price", touristFormPresenter2.tour.getFullPrice());
        String strO = "";
        // Departure cities are joined with bars, e.g. two cities give "Moscow|Kazan"; with none,
        // the hotel's resort name is used, and with no resort the value stays empty.
        if (touristFormPresenter2.tourCriteria.getDepartureCities().size() > 0) {
            for (int i = 0; i < touristFormPresenter2.tourCriteria.getDepartureCities().size(); i++) {
                if (i != 0) {
                    strO = StringUtils.concat(strO, "|");
                }
                strO = UiHelpers.newBuilder(strO).append(((Resort) touristFormPresenter2.tourCriteria.getDepartureCities().get(i)).resortName).toString();
            }
        } else {
            Resort resort = hotel.resort;
            if (resort != null) {
                strO = touristFormPresenter2.hotel.resort.resortName;
            }
        }
        bundle.putString("country_region", strO);
        // Both criteria dates are formatted as two-digit day, two-digit month and four-digit year
        // separated by dots.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        bundle.putString("dateFrom", simpleDateFormat.format(touristFormPresenter2.tourCriteria.getDateFrom()));
        bundle.putString("dateTo", simpleDateFormat.format(touristFormPresenter2.tourCriteria.getDateTo()));
        bundle.putInt("num_adults", touristFormPresenter2.tourCriteria.adults);
        TourCriteria tourCriteria = touristFormPresenter2.tourCriteria;
        // Infants are counted with children, so 1 child and 1 infant give 2.
        bundle.putInt("num_children", tourCriteria.children + tourCriteria.infants);
        bundle.putInt("from_city", touristFormPresenter2.tourCriteria.city.id);
        bundle.putInt("nights_from", touristFormPresenter2.tourCriteria.minNights);
        bundle.putInt("nights_to", touristFormPresenter2.tourCriteria.maxNights);
    }
}
