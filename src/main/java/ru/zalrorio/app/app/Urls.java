package ru.zalrorio.app.app;

import app.advert.ApiUrls;

/**
 * Addresses of the backend for the oldest screens (RequestManager and ParseManager). They start
 * from {@link ApiUrls#HOST}, the one base-address setting. Each ends with "?": the callers append
 * "key=...&..." or their first parameter; ParseManager tells replies apart by
 * {@code url.contains(constant)}, so no address is a part of another.
 */
public final class Urls {

    private static String api(String method) {
        return ApiUrls.HOST + "/api/v3/" + method + "/?";
    }

    // search form
    public static final String GET_DEPARTURE_CITIES = api("getDepartureCities");
    public static final String GET_SEARCH_COUNTRIES = api("getSearchCountries");
    public static final String GET_HOT_COUNTRIES = api("getHotCountries");
    public static final String GET_RESORTS = api("getResorts");
    public static final String INTELIGENT_SEARCH = api("searchDestinations");
    public static final String SEARCH_HOTEL = api("searchHotels");
    public static final String OFFICES_URL = api("getOffices");

    // search results
    public static final String SEARCH_TOURS = api("searchTours");
    public static final String SEARCH_HOT_TOURS = api("searchHotTours");
    public static final String ASYNC_SEARCH = api("asyncSearch");
    public static final String ASYNC_STATUS = api("asyncSearchStatus");
    public static final String GET_HOTELS_ASYNC = api("getHotelsAsync");
    public static final String GET_HOTELS_ASYNC_STATUS = api("getHotelsAsyncStatus");
    public static final String GET_HOTELS_ONLY = api("getHotelsOnly");
    public static final String GET_TOURS_IN_HOTEL = api("getToursInHotel");

    // hotel and tour
    public static final String GET_HOTEL_INFO = api("getHotelInfo");
    public static final String GET_REVIEWS = api("getReviews");
    public static final String TOPHOTELS = api("getTopHotelsRating");
    public static final String GET_TOUR_INFO = api("getTourInfo");
    public static final String ROOMS_ACTUALISATION = api("actualizeRooms");

    // price watch
    public static final String SOLMERIA_ADD = api("addSolmeRia");
    public static final String SOLMERIA_CALCULATE = api("calculateSolmeRia");
    public static final String SOLMERIA_STOP = api("stopSolmeRia");
    /** The watches of a device or an e-mail (the price-watch tab). */
    public static final String SOLMERIA_LIST = ApiUrls.HOST + "/api/v12/getSolmeRias/?";

    // order and payment
    public static final String CREATE_QUOTE = api("createQuote");
    public static final String CREATE_ORDER_ROOM = api("createOrderRoom");
    public static final String ORDER = api("getOrder");
    public static final String CREATE_INVOICE = api("createInvoice");
    public static final String PROMOCODE_ADD = api("addPromoCode");
    public static final String PROMOCODE_REMOVE = api("removePromoCode");
    public static final String PAYEMENT_VISA = api("payByCard");
    public static final String PAYEMENT_IN_OFFICE = api("payInOffice");
    public static final String MAKE_PAYEMENT = api("makePayment");
    public static final String CHECK_PAYEMENT_STATUS = api("checkPaymentStatus");
    public static final String RESULT_HELP = api("getOrderHelp");

    // other
    public static final String OFERT = api("getOffer");
    public static final String GENLID = api("sendGenlid");
    public static final String PING = api("ping");

    private Urls() {
    }
}
