package app.advert;

/**
 * Addresses of the program's backend for the request layer (RequestHelper and its tasks).
 *
 * <p>Every address starts from {@link #HOST}, the one setting: the Java system property
 * {@code zalrorio.api.base}, read once here, e.g. {@code -Dzalrorio.api.base=http://127.0.0.1:8080}
 * for a stand-in server on this machine. Without it the placeholder host is used. When the
 * property is set, the api-gateway paths ({@code /mobile/...}) go to the same address.
 *
 * <p>Shapes, as the callers use them:
 * <ul>
 * <li>{@code .../api/vNN/<method>/?key=KEY}: the callers post to it or append {@code &...};
 * RequestHelper adds {@code &time=...&version=...&appType=android&sign=...}.</li>
 * <li>{@code ...?key=KEY&}: the callers append {@code name=value} directly.</li>
 * <li>{@code .../<method>/}: the callers append {@code ?...} themselves, or the constant is only
 * looked for in a reply's URL with {@code contains}.</li>
 * </ul>
 * Replies are told apart by {@code url.contains(constant)}; each endpoint is one path, and names
 * that stand for the same endpoint hold the same address. None of these is a compile-time
 * constant (no switch or annotation uses them).
 */
public final class ApiUrls {

    /** The one setting: the base address of the backend (scheme, host and port). */
    public static final String HOST = setting("https://mobile.tours.example");
    /** The api-gateway host; the same address as {@link #HOST} when the setting is given. */
    public static final String GATEWAY = setting("https://api-gateway.tours.example");
    /** The payment pages host (the 3-D Secure form page, /payment/open3ds); as {@link #HOST} when the setting is given. */
    public static final String PAYMENT_PAGES = setting("https://payment.tours.example");
    /** The key the legacy endpoints take as their first query parameter. */
    public static final String API_KEY = "YOUR_API_KEY";

    private static String setting(String placeholder) {
        String base = System.getProperty("zalrorio.api.base");
        if (base == null || base.isEmpty()) {
            return placeholder;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    private static String api(int version, String method) {
        return HOST + "/api/v" + version + "/" + method + "/";
    }

    private static String keyed(String path) {
        return path + "?key=" + API_KEY;
    }

    private static String keyedAnd(String path) {
        return path + "?key=" + API_KEY + "&";
    }

    // ---- base -----------------------------------------------------------------------------------
    /** Callers append a method path and "?key=..." (search status polling). */
    public static final String BASE_URL = HOST + "/api/v12/";

    // ---- directories and search (replies parsed by ResponseParseTask / TourJsonParser) ----------
    public static final String DEPARTURE_CITIES = api(12, "getDepartureCities");
    public static final String COUNTRIES = api(12, "getCountries");
    public static final String COUNTRIES_FROM_CITY = api(12, "getCountriesByDepartureCity");
    public static final String COUNTRIES_SEASONAL = api(12, "getSeasonalCountries");
    public static final String RESORTS = api(12, "getResorts");
    /** Resorts of a country; callers append "key=...&country[0]=...". */
    public static final String baseUrl = RESORTS + "?";
    public static final String SEARCH_HOTELS = api(12, "searchHotels");
    public static final String SEARCH_HOTELS_BY_RESORT = api(12, "getHotelsByResort");
    public static final String SEARCH_HOTELS_BY_COUNTRY = api(12, "getHotelsByCountry");
    /** Hotels; callers append "{id}/reviews/?...". */
    public static final String HOTELS_URL = HOST + "/api/v12/hotels/";
    public static final String HOTEL = HOTELS_URL;
    /** String.format with the hotel id. */
    public static final String TOPHOTELS_REVIEWS_FRAME_URL = keyed(HOTELS_URL + "%s/topHotelsFrame/");
    /** String.format with the hotel id; callers append "?page=...&limit=...". */
    public static final String TRIPADVISOR_REVIEWS_URL = HOTELS_URL + "%s/tripAdvisorReviews/";
    public static final String HOTEL_DETAILS = api(12, "getHotelDetails");
    public static final String HOTEL_SUGGEST = api(12, "suggestHotels");
    /** Callers append "term=...&countries[]=...". */
    public static final String HOTEL_SUGGEST_URL = keyedAnd(HOTEL_SUGGEST);
    public static final String TOURS = api(12, "getTours");
    public static final String TOUR_PRICES = api(12, "getTourPrices");
    public static final String COUNTRY_MIN_PRICES = api(12, "getCountriesMinPrices");
    /** Callers append "departureCity=...&...". */
    public static final String DATE_PRICES = keyedAnd(api(12, "getMinPricesByDates"));
    public static final String COUNTRY_RESTRICTIONS = api(12, "getCountryRestrictions");
    public static final String SUGGESTIONS = api(12, "getSuggestions");
    public static final String INSURANCES = api(12, "getInsurances");
    /** Minimal prices for the saved search criteria ("tourCriterias[]=..."). */
    public static final String TOURS_SEARCH = keyed(api(12, "getMinPricesForCriterias"));

    // ---- analytics of the program's own backend -------------------------------------------------
    public static final String SEARCH_ANALYTICS_URL = keyed(api(12, "analytics/search"));
    public static final String SIMILAR_SEARCH_ANALYTICS_URL = keyed(api(12, "analytics/similarSearch"));
    public static final String HOTEL_CLICK_ANALYTICS_URL = keyed(api(12, "analytics/hotelClick"));
    public static final String HOTEL_VIEW_ANALYTICS_URL = keyed(api(12, "analytics/hotelView"));
    public static final String searchParamsUrl = keyed(api(12, "analytics/searchParams"));
    public static final String searchResultsUrl = keyed(api(12, "analytics/searchResults"));
    public static final String SEARCH_STATS = keyed(api(12, "analytics/searchStats"));
    public static final String ACTUALIZATION_STATISTICS = keyed(api(12, "analytics/actualization"));

    // ---- tour page --------------------------------------------------------------------------------
    public static final String TOUR = api(12, "getTour");
    public static final String TOUR_PAGE = keyed(TOUR);
    /** Callers append "{tour code}?key=...&identity=...". */
    public static final String TOUR_ROUTES = api(12, "getTourRoutes");
    public static final String TOUR_LIST = api(12, "getHotelTours");
    public static final String ACTUALIZE = api(12, "actualizeTour");
    public static final String TOUR_ACTUALIZE = ACTUALIZE;
    /**
     * The tour with its routes, refreshed: the railway tour page appends the URL-encoded identity, then
     * "?key=...&identity=" and the identity again, as the tour page does with TOUR_ROUTES.
     */
    public static final String TOUR_DETAILS = TOUR_ROUTES;
    public static final String TOUR_RECHECK = api(12, "recheckTour");
    public static final String TOUR_REQUEST = api(12, "sendTourRequest");
    public static final String QUOTA = api(12, "checkQuota");
    /** Callers append "countryId=...&departureCity=...&operatorId=...". */
    public static final String TOUR_OPERATOR_INFO_URL = keyedAnd(api(12, "getTourOperatorInfo"));
    /** Callers append "countryId=...&departureCity=...". */
    public static final String VISA = keyedAnd(api(12, "getVisaInfo"));
    public static final String VISA_INFO = VISA;
    public static final String ADD_FAVORITE = api(12, "addFavorite");
    public static final String ADD_FAVORITE_URL = keyed(ADD_FAVORITE);
    public static final String REMOVE_FAVORITE = api(12, "removeFavorite");
    public static final String REMOVE_FAVORITE_URL = keyed(REMOVE_FAVORITE);
    public static final String FAVORITES = api(12, "getFavorites");
    public static final String PRIORITY_ON_URL = keyed(api(13, "addPriorityBooking"));
    public static final String PRIORITY_OFF_URL = keyed(api(13, "removePriorityBooking"));
    public static final String FEE = keyed(api(13, "getServiceFee"));
    /** String.format with the route's departure code and title. */
    public static final String GET_TARIFFS = keyed(api(13, "getRouteTariffs")) + "&departureCode=%s&route=%s";

    // ---- marketing consent: callers append "?email=...&scope=marketing" -------------------------
    public static final String MARKETING_CONSENT = api(12, "getMarketingConsent");
    public static final String MARKETING_SUBSCRIPTION = MARKETING_CONSENT;
    public static final String MARKETING_SUBSCRIPTION_URL = MARKETING_CONSENT;
    public static final String SUBSCRIBE_URL = MARKETING_CONSENT;
    public static final String subscriptionUrl = MARKETING_CONSENT;
    public static final String CHECK_EMAIL = MARKETING_CONSENT;
    public static final String EMAIL_CHECK = MARKETING_CONSENT;
    public static final String AGREEMENT_CHECK = MARKETING_CONSENT;
    public static final String USER_EMAIL_CONSENT = MARKETING_CONSENT;
    public static final String SUBSCRIBE = keyed(api(12, "subscribeToMarketing"));

    // ---- quote (booking) ----------------------------------------------------------------------------
    /** Makes a quote from a tour ("identity=..."). */
    public static final String BOOKING = keyed(api(13, "createQuote"));
    public static final String BOOKING_URL = BOOKING;
    public static final String CREATE_QUOTE = BOOKING;
    public static final String SUBMIT_DATA = BOOKING;
    public static final String TOUR_PRODUCT_URL = BOOKING;
    public static final String CHECKOUT_TOUR = keyed(api(13, "getQuote"));
    public static final String checkoutUrl = CHECKOUT_TOUR;
    /** Callers append "uuid=...". */
    public static final String BOOKING_STATUS = keyedAnd(api(13, "getQuoteStatus"));
    public static final String statusUrl = BOOKING_STATUS;
    public static final String orderStatusUrl = BOOKING_STATUS;
    public static final String paymentSucceeded = BOOKING_STATUS;
    public static final String ACTUALIZE_TOUR = keyed(api(13, "actualizeQuote"));
    public static final String REACTUALIZE_TOUR = keyed(api(13, "reactualizeQuote"));
    public static final String CHECK_PRICE = keyed(api(13, "checkQuotePrice"));
    public static final String PREPAYMENT = keyed(api(13, "getQuotePrepayment"));
    public static final String PRE_PAYMENT_CHECK = PREPAYMENT;
    public static final String SAVE_BUYER = keyed(api(13, "saveQuoteBuyer"));
    /** Posts the tourists' documents ("tourists[N][...]"); signed with numeric key order. */
    public static final String SAVE_TOURISTS = keyed(api(13, "saveQuoteTourists"));
    public static final String touristsUrl = SAVE_TOURISTS;
    public static final String CHECK_TOURISTS = SAVE_TOURISTS;
    public static final String specialSortPath = api(13, "saveQuoteTourists");
    public static final String ORDER_DATA = keyed(api(13, "getQuoteOrderData"));
    public static final String SET_ROUTE = keyed(api(13, "updateQuoteRoute"));
    public static final String ROUTE_UPDATE_URL = SET_ROUTE;
    public static final String flightSelectionError = SET_ROUTE;
    /** Callers append "countryId=...". */
    public static final String COUNTRY_INFO = keyedAnd(api(13, "countryDetailsForPayment"));
    public static final String countryUrl = COUNTRY_INFO;
    public static final String contentHidden = COUNTRY_INFO;
    public static final String PASSPORT_VALIDITY = keyed(api(13, "passportDue"));
    public static final String CITIZENSHIPS = keyed(api(13, "findAllNationalities"));
    public static final String formDataUrl = keyed(api(13, "getAllDocuments"));
    public static final String tourRefresh = formDataUrl;
    public static final String TERMS_PAGE = keyed(api(13, "getPolicyAgreement"));
    public static final String termsUrl = TERMS_PAGE;
    public static final String POLICY_AGREEMENT = TERMS_PAGE;
    public static final String agreeReset = TERMS_PAGE;
    public static final String RULES_PAGE = keyed(api(13, "getOfferAgreement"));
    public static final String offerUrl = RULES_PAGE;
    /** The older tour checkout posts its hotel offer ("identity=...&type=HotelOfferProduct") here and reads a quote. */
    public static final String OFFER_URL = BOOKING;
    public static final String SORT_ORDER = keyed(api(13, "getUpsellsOrder"));
    public static final String SET_PAYMENT_TYPE = keyed(api(13, "changeQuotePaymentType"));
    public static final String PAYMENT_OPTIONS = SET_PAYMENT_TYPE;
    public static final String paymentTypeUrl = SET_PAYMENT_TYPE;
    public static final String FIRST_PAYMENTS = api(13, "getFirstPaymentDefinitions");
    public static final String FIRST_PAYMENT = FIRST_PAYMENTS;
    public static final String PAYLATE_STATUS = keyed(api(12, "getPaylateStatus"));
    public static final String statusPolling = PAYLATE_STATUS;

    // ---- coupons ----------------------------------------------------------------------------------
    public static final String APPLY_COUPON = keyed(api(13, "addQuoteCoupon"));
    public static final String COUPON_APPLY = APPLY_COUPON;
    public static final String COUPON_APPLY_URL = APPLY_COUPON;
    public static final String couponUrl = APPLY_COUPON;
    public static final String promoApply = APPLY_COUPON;
    public static final String REMOVE_COUPON = keyed(api(13, "removeQuoteCoupon"));
    public static final String RESET_COUPON = REMOVE_COUPON;
    public static final String COUPON_CANCEL_URL = REMOVE_COUPON;
    public static final String COUPON_CHECK = REMOVE_COUPON;
    public static final String promoUrl = REMOVE_COUPON;
    public static final String promoValidate = REMOVE_COUPON;

    // ---- upsells: callers append "&type=..." ---------------------------------------------------
    public static final String ADD_PRODUCT = keyed(api(13, "addUpsell"));
    public static final String ADD_SERVICE = ADD_PRODUCT;
    public static final String upsellUrl = ADD_PRODUCT;
    public static final String productRequestUrl = ADD_PRODUCT;
    public static final String productConfirmed = ADD_PRODUCT;
    public static final String FLIGHT_SPECIFICATION_URL = ADD_PRODUCT;
    public static final String TOUR_DETAILS_URL = ADD_PRODUCT;
    public static final String REMOVE_PRODUCT = keyed(api(13, "removeUpsellByType"));
    public static final String REMOVE_SERVICE = REMOVE_PRODUCT;
    public static final String productUrl = REMOVE_PRODUCT;
    public static final String productFailed = REMOVE_PRODUCT;
    public static final String PRODUCTS = REMOVE_PRODUCT;
    public static final String INSURANCE_PRICE = keyed(api(7, "getMedicalInsurance"));
    public static final String tokenRequest = INSURANCE_PRICE;
    public static final String CANCELLATION_INSURANCE_PRICE = keyed(api(7, "getCancellationInsurance"));
    public static final String tokenStatus = CANCELLATION_INSURANCE_PRICE;
    public static final String secondSpecialSortPath = api(7, "getCancellationInsurance");

    // ---- orders -----------------------------------------------------------------------------------
    public static final String CREATE_ORDER = keyed(api(13, "createOrder"));
    public static final String insuranceRequest = CREATE_ORDER;
    public static final String TOUR_PAYMENT = CREATE_ORDER;
    public static final String SUBMIT_ORDER = CREATE_ORDER;
    /** The railway tour page's reservation: it posts the tour to TOUR_PRODUCT_URL and reads the reply under this name. */
    public static final String RESERVE = TOUR_PRODUCT_URL;
    public static final String UPDATE_ORDER = keyed(api(13, "updateOrder"));
    public static final String REGISTER_ORDER = UPDATE_ORDER;
    public static final String serverError = UPDATE_ORDER;
    public static final String CONFIRM_ORDER = keyed(api(13, "confirmOrder"));
    public static final String orderProcessing = CONFIRM_ORDER;
    public static final String ORDER_PAYMENT = keyed(api(13, "payOrder"));
    public static final String orderError = ORDER_PAYMENT;
    public static final String ORDERS = keyed(api(12, "getOrders"));
    /**
     * An order's PayLate application status; callers append "orderUuid=..." or "uuid=...". The legacy checkout polls
     * it after a PayLate payment (CheckoutFragment2.openOrderPage) and reads the reply under {@link #PAYLATE_STATUS}.
     */
    public static final String ORDER_URL = keyedAnd(api(12, "getPaylateStatus"));
    public static final String ORDER_DETAILS = api(12, "getOrderDetails");
    public static final String ORDER_INFO = keyed(api(12, "getOrderInfo"));
    public static final String ORDER_VOUCHER = api(12, "getOrderVouchers");
    public static final String ORDER_REQUEST = api(12, "sendOrderRequest");
    public static final String ORDER_ACTION = api(12, "orderAction");
    public static final String CANCELLATION_FEE = api(12, "getCancellationFee");
    public static final String ORDER_INVOICE = keyed(api(12, "createOrderInvoice"));
    public static final String ORDER_REFUND = keyed(api(12, "refundOrder"));
    /** Callers append "uuid=...". */
    public static final String ORDER_DOCUMENT = keyedAnd(api(12, "getOrderDocument"));
    public static final String ORDER_NOTE = keyed(api(12, "addOrderNote"));
    public static final String cancelOrder = keyed(api(12, "cancelOrder"));
    public static final String TECH_MESSAGE = keyed(api(12, "sendOrderMessage"));
    public static final String PROMO_CODES = api(12, "getPromoCodes");
    public static final String PAYMENTS = api(12, "getOrderPayments");
    public static final String DOCUMENTS = api(12, "getOrderDocuments");
    public static final String DOCUMENT_DOWNLOAD = api(12, "downloadOrderDocument");
    public static final String NOTIFICATIONS = api(12, "getNotifications");
    /** The questions of the help pages (SupportFragment; ResponseParser.parseQuestions). */
    public static final String FAQ = keyed(api(12, "getFaq"));
    public static final String TICKET_LIST = keyed(api(12, "getOrderTickets"));
    public static final String TICKET_REMOVE = keyed(api(12, "removeOrderTicket"));
    public static final String TICKET_ERROR_TEXT = keyed(api(12, "getTicketErrorText"));
    public static final String CONCIERGE_URL = keyed(api(13, "addConcierge"));

    // ---- payment ----------------------------------------------------------------------------------
    /** Pays by card; the reply carries the payment uuid and the 3-D Secure redirect. */
    public static final String PAYMENT = keyed(api(4, "payment/makePayment"));
    public static final String PAYMENT_URL = PAYMENT;
    /** The checkouts' pay post with the tourists' data makes the order; its reply goes to their CREATE_ORDER branches. */
    public static final String paymentUrl = CREATE_ORDER;
    public static final String PAYMENT_REQUEST = PAYMENT;
    public static final String CREATE_PAYMENT = PAYMENT;
    public static final String threeDsError = PAYMENT;
    /** Callers append "key=...&uuid=..." or "&paymentUuid=...". */
    public static final String PAYMENT_STATUS_URL = api(4, "payment/status") + "?";
    public static final String PAYMENT_RESULT = api(4, "payment/status");
    /** Callers append "invoiceUuid=...". */
    public static final String INVOICE_URL = keyedAnd(api(4, "payment/invoice"));
    /** Callers append "orderUuid=...&invoiceUuid=...". */
    public static final String PAYMENT_INFO_URL = keyedAnd(api(4, "payment/info"));
    /** Fetched as it stands (SbpBankDialog), so it carries the "?" the request params follow. */
    public static final String SBP_BANKS = GATEWAY + "/mobile/sbp/banks/?";
    /** The SBP banks list as ResponseParseTask tells it apart. */
    public static final String BANKS = SBP_BANKS;
    public static final String SBP_PAYMENT = GATEWAY + "/mobile/payment/sbp/";

    // ---- account, customer, documents ------------------------------------------------------------
    public static final String REFRESH_TOKEN_URL = keyed(api(12, "refreshToken"));
    public static final String authUrl = REFRESH_TOKEN_URL;
    /**
     * Push token registration ("deviceToken=...&type=android&version=..."). AuthRequestTask and
     * TokenResultTask compare the first 75 characters of this address, so the path comes first and
     * the address is longer than that for a base of 18 to 36 characters.
     */
    public static final String REGISTER_DEVICE_URL = keyed(api(12, "registerPushNotificationDevice"));
    public static final String deviceUrl = REGISTER_DEVICE_URL;
    /** A 401 on this address is not followed by a token refresh. */
    public static final String NO_REFRESH_URL = REGISTER_DEVICE_URL;
    public static final String CHANGE_PASSWORD_URL = keyed(api(12, "changePassword"));
    public static final String SET_PASSWORD_URL = keyed(api(12, "setPassword"));
    public static final String CHECK_TOKEN_URL = api(12, "checkPasswordToken");
    public static final String CONFIRM_EMAIL_URL = keyed(api(12, "sendActivationMail"));
    public static final String SAVED_TOURISTS = keyed(api(12, "getCustomerTourists"));
    public static final String GET_TOURISTS = SAVED_TOURISTS;
    public static final String TOURISTS_URL = SAVED_TOURISTS;
    public static final String TOURISTS = api(12, "getCustomerTourists");
    public static final String DOCUMENT_FORM_DATA = keyed(api(12, "getDocumentFormData"));
    public static final String ADD_DOCUMENT = keyed(api(12, "addCustomerDocument"));
    public static final String EDIT_DOCUMENT = keyed(api(12, "editCustomerDocument"));
    public static final String SOLMERIA_STATUS_URL = keyed(api(12, "getSolmeRiaNotificationsStatus"));
    public static final String SOLMERIA_SUBSCRIBE = keyed(api(12, "subscribeSolmeRiaNotifications"));
    public static final String SOLMERIA_SUBSCRIBE_URL = SOLMERIA_SUBSCRIBE;
    public static final String SOLMERIA_UNSUBSCRIBE = keyed(api(12, "unsubscribeSolmeRiaNotifications"));
    public static final String SOLMERIA_UNSUBSCRIBE_URL = SOLMERIA_UNSUBSCRIBE;
    /** The support chat page; callers append "?userId=...&userHash=..." or "?userEmail=...". */
    public static final String intercomUrl = HOST + "/mobile/chat/";

    // ---- request-layer lists ----------------------------------------------------------------------
    /** GETs whose 404 is an answer (the tour, hotel or order is gone), not a reason to retry. */
    public static final String GET_PATH_ALLOW_404 = TOUR;
    public static final String GET_PATH_ALLOW_404_ALT = HOTEL_DETAILS;
    public static final String GET_PATH_ALLOW_404_EXTRA = api(12, "getOrderInfo");
    /** POSTs that are never resent after an empty reply (they create orders or payments). */
    public static final String POST_PATH_NO_RETRY = api(13, "createOrder");
    public static final String POST_PATH_NO_RETRY_ALT = api(4, "payment/makePayment");
    public static final String POST_PATH_NO_RETRY_EXTRA = api(13, "payOrder");

    private ApiUrls() {
    }
}
