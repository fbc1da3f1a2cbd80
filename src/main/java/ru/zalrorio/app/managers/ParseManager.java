/*
 * Turns the JSON bodies of the app's HTTP responses into data objects and hands them back to the
 * requester through IRequestDone. parse picks a parser by which URL fragment the request URL
 * contains. One group of endpoints yields a list of BaseObject and the other a single BaseObject,
 * and each runs in its own AsyncTask, so parsing happens off the main thread while the callback
 * runs on it. Shared parsers such as parseHotelObject, parseNewTourObject and parseToursArray
 * build the hotels and tours that several endpoints reuse. Some parsers also cache results in
 * DataManager or SharedPrefManager. Saved tour-hunter subscriptions are written by
 * parseGetTourhuntersJson and read back by parseTourhunters through the "TOURHUNTERS" string set,
 * so the write must happen before the read.
 */
package ru.zalrorio.app.managers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zalrorio.app.app.Urls;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.HotelAttribute;
import ru.zalrorio.app.dataclasses.Invoice;
import ru.zalrorio.app.dataclasses.Meal;
import ru.zalrorio.app.dataclasses.NewTour;
import ru.zalrorio.app.dataclasses.Ofert;
import ru.zalrorio.app.dataclasses.Office;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Price;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.TourCriteria;
import ru.zalrorio.app.dataclasses.Solmeria;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.interfaces.BaseObject;
import ru.zalrorio.app.interfaces.IRequestDone;

/**
 * Holds only static members and no instance state; whatever it caches goes to the DataManager
 * singleton or to SharedPrefManager, and lookups of already loaded cities, countries and resorts
 * go through UIManager.
 */
public class ParseManager {

    /**
     * JSON key names shared by the parsers below. Changing a constant is enough only where no
     * parser spells the same key inline, and several do so for keys such as "success", "id" and
     * "name".
     */
    private static final String CODE = "code";
    private static final String NAME = "name";
    private static final String LATINUDE = "latitude";
    private static final String RESULT = "result";
    private static final String SUCCESS = "success";
    private static final String ID = "id";
    private static final String TOUR_PRODUCTS = "tourProducts";
    private static final String HOTELS = "hotels";
    private static final String HOTEL = "hotel";
    private static final String LONGITUDE = "longitude";
    private static final String DATA = "data";
    private static final String CLIENT_URL = "clientUrl";
    private static final String NIGHTS = "nights";
    private static final String MEAL = "meal";
    private static final String DEPARTURE_CITY = "departureCity";
    private static final String IS_ACTUALIZE = "isActualize";
    private static final String HAS_CHILDREN_ATTRIBUTES = "hasChildrenAttributes";
    private static final String FINAL_PRICE = "finalPrice";
    private static final String PRICE = "price";

    private static final String RATING = "rating";
    private static final String USER = "user";
    private static final String TEXT = "text";
    private static final String CREATED = "created";
    private static final String SERVICE_RATE = "serviceRate";
    private static final String DATE = "date";
    private static final String MEAL_RATE = "mealRate";
    private static final String LOCATION_RATE = "locationRate";
    private static final String OPERATOR = "operator";
    private static final String COVER = "cover";
    private static final String REVIEWS_QTY = "reviewsQty";
    private static final String MEALS = "meals";
    private static final String ATTRIBUTES = "attributes";
    private static final String HOTEL_CATEGORIES = "hotelCategories";
    private static final String IS_NEAR_TO_BEACH = "isNearToBeach";

    /**
     * Keys declared public can be referenced from other classes; the private ones are used only
     * here.
     */
    public static final String ARRIVAL_DATE = "arrivalDate";
    private static final String AIRPORT_DEPARTURE = "airportDeparture";
    private static final String AIRPORT_ARRIVAL = "airportArrival";
    private static final String AIRLINE = "airline";
    private static final String FLIGHT_NUMBER = "flightNumber";
    public static final String THERE = "there";
    public static final String BACK = "back";
    private static final String OIL_TAXES = "oilTaxes";
    private static final String ABSOLUDE_DISCOUNT = "absoluteDiscount";
    public final static String ROUTES = "routes";
    private static final String ROOM = "room";
    private static final String FEEDBACKS = "feedbacks";
    private static final String CATEGORY = "category";
    public static final String LEGS = "legs";
    private static final String INFANTS = "infants";
    private static final String KIDS = "kids";
    private static final String ADULTS = "adults";
    private static final String SESSION = "session";
    private static final String IS_POPULAR = "isPopular";
    private static final String TOUR_CRITERIA = "tourCriteria";
    private static final String TRANSFERS = "transfers";
    private static final String CHECKIN_DATE = "checkInDate";
    private static final String ORIGINAL_PRICE = "originalPrice";
    private static final String TOURIST_GROUP = "touristGroup";
    private static final String REGION = "region";
    private static final String FORWARD = "forward";
    public static final String TYPE = "type";
    public static final String IATA = "iata";
    public static final String TIMEZONE = "timezone";
    private static final String TO = "to";
    private static final String FROM = "from";
    private static final String NIGHT_RANGE = "nightRange";
    private static final String DAYS_RANGE = "daysRange";
    private static final String DATA_SOURCE = "dataSource";
    private static final String AIRPORT = "airport";
    private static final String CENTER = "center";
    private static final String LIFT = "lift";
    private static final String DESCRIPTION = "description";
    private static final String COORDINATES = "coordinates";
    private static final String PHOTOS = "photos";
    private static final String URL = "url";
    private static final String ADDRESS = "address";
    private static final String BEACH_MAX = "beachMax";
    private static final String BEACH = "beach";
    private static final String RESORT = "resort";
    private static final String COUNTRY = "country";
    private static final String DISTANCES = "distances";
    private static final String TIMETABLE = "timetable";
    private static final String LON = "lon";
    private static final String LAT = "lat";
    private static final String METRO_STATION = "metroStation";
    private static final String MAP = "map";
    private static final String VISA_REQUIRED = "visaRequired";
    private static final String YANDEX_MAP_LAT = "yandexMapLat";
    private static final String YANDEX_MAP_LNG = "yandexMapLng";
    public static final String IS_DIRECT = "isDirect";
    public static final String IS_BUSINESS = "isBusiness";
    private static final String TIME = "time";
    public static final String DEPARTURE_DATE = "departureDate";
    private static final String BACKWARD = "backward";
    private static final String CHECK_IN_DATE_RANGE = "checkInDateRange";
    public static final String CITY_NAME = "cityName";
    private static final String IDENTITY = "identity";
    private static final String JOBS_COUNT = "jobsCount";
    private static final String JOBS_SUCCESS = "jobsSuccess";
    private static final String PRICE_RANGE = "priceRange";
    private static final String RATE = "rate";
    private static final String TOUR = "tour";
    private static final String TYPES = "types";

    /**
     * Dispatches one finished HTTP response to the parser chosen by url and reports to parent
     * asynchronously. It returns at once, before any parsing, so callers must not expect a result
     * on return. Matching uses String.contains, so one URL can match several fragments and the
     * first test in the chain wins; putting a shorter fragment before a longer one that contains
     * it would take over its responses.
     */
    public static void parse(final IRequestDone parent, final String response, final String url) {

        // Splits endpoints into two groups: a URL containing any of these fragments yields a
        // single object, and every other URL yields a list. This list and the tests in the
        // single-object chain must stay in step. A fragment listed here but not tested there gets
        // an empty Ofert as its result, and one tested there but not listed here is sent to the
        // list parsers instead. The literal "androidquery" belongs to this group alongside the
        // Urls constants.
        if (!url.contains(Urls.OFERT) && !url.contains(Urls.GET_HOTEL_INFO) && !url.contains(Urls.GET_TOUR_INFO) && !url.contains(Urls.ASYNC_SEARCH) && !url.contains(Urls.GET_HOTELS_ASYNC_STATUS)
                && !url.contains(Urls.ORDER) && !url.contains(Urls.GET_HOTELS_ASYNC) && !url.contains(Urls.ASYNC_STATUS) && !url.contains(Urls.SOLMERIA_ADD) && !url.contains(Urls.SOLMERIA_CALCULATE)
                && !url.contains(Urls.PING) && !url.contains(Urls.PAYEMENT_IN_OFFICE) && !url.contains(Urls.CREATE_INVOICE) && !url.contains(Urls.PAYEMENT_VISA) && !url.contains("androidquery")
                && !url.contains(Urls.GENLID) && !url.contains(Urls.PROMOCODE_ADD) && !url.contains(Urls.PROMOCODE_REMOVE) && !url.contains(Urls.TOPHOTELS) && !url.contains(Urls.ROOMS_ACTUALISATION) &&
                !url.contains(Urls.MAKE_PAYEMENT) && !url.contains(Urls.CHECK_PAYEMENT_STATUS) &&
                !url.contains(Urls.CREATE_QUOTE) && !url.contains(Urls.CREATE_ORDER_ROOM))
            try {
                // doInBackground runs on a worker thread and onPostExecute on the main thread, so
                // parent's callbacks may touch views while the parsers must not. The task is
                // executed once and no reference to it is kept, so it cannot be cancelled from
                // outside. If execute is rejected, the exception is swallowed and parent gets no
                // callback at all.
                new AsyncTask<Void, Void, ArrayList<BaseObject>>() {

                    @Override
                    protected ArrayList<BaseObject> doInBackground(Void... params) {

                        // null here means failure to onPostExecute, while any list, even an empty
                        // one, means success; each branch below keeps to that rule.
                        ArrayList<BaseObject> result = null;

                        // Tests run top to bottom and the first matching fragment decides the
                        // parser, so a URL that contains two of these fragments is handled by
                        // whichever test comes first.
                        if (url.contains(Urls.GET_DEPARTURE_CITIES)) {

                            // The city parser also replaces the DataManager city list on success.
                            result = parseCitiesJson(parent, response, url);

                        } else if (url.contains(Urls.GET_SEARCH_COUNTRIES) || url.contains(Urls.GET_HOT_COUNTRIES)) {

                            // Search countries and hot-deal countries share one parser;
                            // parseCountriesJson checks url again to decide which DataManager list
                            // to fill.
                            result = parseCountriesJson(parent, response, url);

                        } else if (url.contains(Urls.GET_RESORTS)) {

                            result = parseResortsJson(parent, response, url);

                        } else if (url.contains(Urls.SEARCH_HOT_TOURS) || url.contains(Urls.SEARCH_TOURS)) {

                            // Both tour searches return hotels and tour products side by side, and
                            // parseToursJson joins them into hotels that carry their tours.
                            result = parseToursJson(parent, response, url);

                        } else if (url.contains(Urls.OFFICES_URL)) {

                            // Offices arrive as a bare JSON array. Their parser returns an empty
                            // list rather than null on bad JSON, so parsing never makes this
                            // endpoint report failure.
                            result = parseOfficesJson(parent, response, url);

                        } else if (url.contains(Urls.GET_REVIEWS)) {

                            // Reviews need no parent or url because their parser caches nothing
                            // and makes no endpoint-specific choice.
                            result = parseReviewsJson(response);

                        } else {

                            // Tours inside one hotel come as an array directly under result,
                            // without the hotels wrapper that parseToursJson expects, so they go
                            // straight to parseToursArray and stay a flat list of tours.
                            if (url.contains(Urls.GET_TOURS_IN_HOTEL)) {

                                try {
                                    JSONObject json = new JSONObject(response);

                                    // getBoolean throws JSONException when success holds a
                                    // non-boolean, which lands in the catch below just as invalid
                                    // JSON does.
                                    if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {

                                        JSONArray tours = json.getJSONArray(RESULT);
                                        result = parseToursArray(tours);

                                        // Returning here skips the hotel-search and fallback
                                        // checks, which would otherwise overwrite the parsed
                                        // tours.
                                        return result;
                                    }

                                } catch (JSONException e) {
                                    // After logging, control goes on to the checks below. A
                                    // tours-in-hotel URL that matches none of them ends with a new
                                    // empty list, which is reported as success rather than
                                    // failure.
                                    e.printStackTrace();
                                }
                            }

                            // an unsuccessful tours-in-hotel response falls through to the checks below
                            if (url.contains(Urls.SEARCH_HOTEL)) {

                                // Hotel search by term returns null on any failure, so
                                // onPostExecute reports code 0 for it.
                                result = parseHotelsWithTerm(response);

                            } else {

                                // A geocoding response is parsed only for its side effect of
                                // storing a phone in preferences. parent is cast to Context here,
                                // so whoever requests such a URL must be a Context, or a
                                // ClassCastException is thrown on the worker thread.
                                if (url.contains("googleapis.com"))
                                    parseLocationJson((Context) parent, response);

                                // Unless the URL also matches intelligent search or hotels-only,
                                // the result is a new empty list. This covers the geocoding case
                                // and any unknown list endpoint.
                                if (url.contains(Urls.INTELIGENT_SEARCH))
                                    result = parseDestByTermJson(response);
                                else if (url.contains(Urls.GET_HOTELS_ONLY))
                                    result = parseHotelsOnly(response);
                                else
                                    result = new ArrayList<BaseObject>();
                            }
                        }

                        return result;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<BaseObject> result) {
                        super.onPostExecute(result);

                        // Any non-null list, even an empty one, goes to actionAfterParse together
                        // with url so the parent can tell its requests apart; null becomes
                        // actionOnFail with code 0.
                        if (result != null)
                            parent.actionAfterParse(result, url);
                        else
                            parent.actionOnFail(0, url);
                    }

                }.execute();
            } catch (RejectedExecutionException e) {

            }
        else {


            try {
                // Single-object endpoints follow the same rule as lists: a null result is a
                // failure and anything else is a success. The exception is an ErrorObject, which
                // becomes a failure with a code chosen from its message.
                new AsyncTask<Void, Void, BaseObject>() {

                    @Override
                    protected BaseObject doInBackground(Void... params) {
                        BaseObject result = null;

                        // The first tests map straight onto parser methods: ofert HTML, hotel
                        // details, tour actualization, async search sessions and their status,
                        // orders and the two solmeria calls. The async search and status parsers
                        // never return null, so those endpoints are reported as successes even
                        // when the server's success flag is false.
                        if (url.contains(Urls.OFERT))
                            result = parseOfertUrl(parent, response, url);
                        else if (url.contains(Urls.GET_HOTEL_INFO)) {
                            // Full hotel details reuse the parser that handles each hotel of a
                            // tour search, so both fill the same Hotel fields.
                            result = parseHotelJson(response);
                        } else if (url.contains(Urls.GET_TOUR_INFO))
                            result = parseActualizationJson(response);
                        else if (url.contains(Urls.ASYNC_SEARCH) || url.contains(Urls.GET_HOTELS_ASYNC))
                            result = parseAsyncSearchJson(response);
                        else if (url.contains(Urls.ASYNC_STATUS) || url.contains(Urls.GET_HOTELS_ASYNC_STATUS))
                            result = parseAsyncStatusJson(response);
                        else if (url.contains(Urls.ORDER))
                            result = parseOrderJson(response);
                        else if (url.contains(Urls.SOLMERIA_ADD))
                            result = parseAddToSolmeriaJson(response);
                        else if (url.contains(Urls.SOLMERIA_CALCULATE)) {
                            // Returns null when result carries no newPrice, so a missing price is
                            // reported as failure code 0.
                            result = parseSolmeRiaCalculate(response);
                        } else if (url.contains(Urls.PING)) {
                            // A ping counts as success only when success is present, not null and
                            // true; the UniversalObject carries nothing but that flag.
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.PAYEMENT_IN_OFFICE)) {
                            // Follows the ping rule: only an explicit true success produces an
                            // object, and anything else leaves result null, which becomes failure
                            // code 0.
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.CREATE_INVOICE)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // An invoice needs success true and a non-null result object, from
                                // which id is read as an int and uuid and invoiceId as strings.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                                    JSONObject result1 = json.getJSONObject(RESULT);
                                    result = new Invoice();
                                    ((Invoice) result).setId(result1.getInt(ID));
                                    ((Invoice) result).setUuid(result1.getString("uuid"));
                                    ((Invoice) result).setInvoiceId(result1.getString("invoiceId"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.PAYEMENT_VISA)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // The payment reply's result is kept as a plain string; getString
                                // also turns a numeric or object value into its text form.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setString(json.getString(RESULT));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains("androidquery")) {

                            try {
                                JSONObject json = new JSONObject(response);
                                // The version reply gives a UniversalObject only when version is
                                // present. The text under dialog.wbody is attached as the second
                                // string, and it is dropped when there is no version, because
                                // result is still null then.
                                if (json.has("version") && !json.isNull("version")) {
                                    result = new UniversalObject();
                                    String version = json.getString("version");
                                    ((UniversalObject) result).setString(version);
                                }
                                if (json.has("dialog") && !json.isNull("dialog")) {
                                    JSONObject dialog = json.getJSONObject("dialog");
                                    if (result != null && dialog.has("wbody") && !dialog.isNull("wbody")) {
                                        String text = dialog.getString("wbody");
                                        ((UniversalObject) result).setSecondString(text);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.GENLID)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Unlike the other flag endpoints, this one always yields an
                                // object whose flag mirrors success. It is reported as failure
                                // only when parsing throws, for instance on invalid JSON or a
                                // non-boolean success.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(true);
                                } else {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains(Urls.PROMOCODE_ADD) || url.contains(Urls.PROMOCODE_REMOVE)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Adding and removing a promo code share this branch. Success sets
                                // the flag, and when result is present its totalAmount is kept as
                                // the int and discount.amount as the double. For example,
                                // totalAmount 1000 with a discount amount of 150.5 gives int 1000
                                // and double 150.5.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(true);

                                    if (json.has(RESULT) && !json.isNull(RESULT)) {
                                        JSONObject res = json.getJSONObject(RESULT);
                                        if (res.has("totalAmount") && !res.isNull("totalAmount"))
                                            ((UniversalObject) result).setInt(res.getInt("totalAmount"));
                                        if (res.has("discount") && !res.isNull("discount")) {
                                            JSONObject disc = res.getJSONObject("discount");
                                            if (disc.has("amount") && !disc.isNull("amount"))
                                                ((UniversalObject) result).setDouble(disc.getDouble("amount"));
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains(Urls.TOPHOTELS)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // Top hotels need both success true and data present. The flag is
                                // set and data is kept as text; getString turns an object or array
                                // under data into its JSON text.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS) && json.has(DATA) && !json.isNull(DATA)) {
                                    result = new UniversalObject();
                                    ((UniversalObject) result).setIsTrue(true);
                                    ((UniversalObject) result).setString(json.getString(DATA));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (url.contains(Urls.ROOMS_ACTUALISATION)) {
                            // Room actualization applies its own rule to success, described at
                            // actualiseRoom.
                            result = actualiseRoom(response);
                        } else if (url.contains(Urls.MAKE_PAYEMENT)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A payment reply needs success true and a data object. The
                                // UniversalObject is created before the optional keys are read, so
                                // an empty data object still yields a success with no strings set.
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS) && json.has(DATA) && !json.isNull(DATA)) {
                                    JSONObject data = json.getJSONObject(DATA);
                                    result = new UniversalObject();
                                    if (data.has("payment") && !data.isNull("payment")) {
                                        ((UniversalObject) result).setString(data.getString("payment"));
                                    }
                                    // The 3ds value is expected to be an object: its whole JSON
                                    // text is kept as the second string and its need3ds flag as
                                    // isTrue. If need3ds is missing, the JSONException is logged
                                    // and the object built so far is still returned.
                                    if (data.has("3ds") && !data.isNull("3ds")) {
                                        ((UniversalObject) result).setSecondString(data.getString("3ds"));
                                        ((UniversalObject) result).setIsTrue(data.getJSONObject("3ds").getBoolean("need3ds"));
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.CHECK_PAYEMENT_STATUS)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                if (json.has(SUCCESS) && !json.isNull(SUCCESS) && json.getBoolean(SUCCESS) && json.has(DATA) && !json.isNull(DATA)) {
                                    JSONObject data = json.getJSONObject(DATA);
                                    result = new UniversalObject();
                                    if (data.has("state") && !data.isNull("state")) {
                                        // State 2 sets isTrue, state 8 leaves both flags false,
                                        // and any other state sets isTrueSecond; for example,
                                        // state 5 yields isTrue false and isTrueSecond true. A
                                        // data object without state looks the same as state 8.
                                        switch (data.getInt("state")) {
                                            case 2:
                                                ((UniversalObject) result).setIsTrue(true);
                                                break;
                                            case 8:
                                                break;
                                            default:
                                                ((UniversalObject) result).setIsTrueSecond(true);
                                                break;
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.CREATE_QUOTE)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A quote needs data.uuid. When data is absent but message is
                                // present, an ErrorObject carries the message to onPostExecute,
                                // which maps it to a failure code.
                                if (json.has(DATA) && !json.isNull(DATA)) {
                                    JSONObject data = json.getJSONObject(DATA);
                                    if (data.has("uuid") && !data.isNull("uuid")) {
                                        result = new UniversalObject();
                                        ((UniversalObject) result).setString(data.getString("uuid"));
                                    }

                                } else if (json.has("message") && !json.isNull("message")) {
                                    result = new ErrorObject();
                                    ((ErrorObject) result).setErrorMessage(json.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else if (url.contains(Urls.CREATE_ORDER_ROOM)) {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A room order returns early with the invoice uuid when one is
                                // present; otherwise only the order uuid is kept, as the second
                                // string. A data object with neither still gives an empty
                                // UniversalObject, which is reported as success.
                                if (json.has(DATA) && !json.isNull(DATA)) {
                                    JSONObject data = json.getJSONObject(DATA);
                                    result = new UniversalObject();
                                    if (data.has("invoice") && !data.isNull("invoice")) {
                                        JSONObject inv = data.getJSONObject("invoice");
                                        if (inv.has("uuid") && !inv.isNull("uuid")) {
                                            ((UniversalObject) result).setString(inv.getString("uuid"));
                                            return result;
                                        }
                                    }

                                    if (data.has("order") && !data.isNull("order")) {
                                        JSONObject order = data.getJSONObject("order");
                                        if (order.has("uuid") && !order.isNull("uuid"))
                                            ((UniversalObject) result).setSecondString(order.getString("uuid"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else result = new Ofert();
                        // Reached by every branch that did not return early; a URL in this group
                        // that matched no test gets the empty Ofert assigned just above.
                        return result;

                    }

                    // Unlike the list task, this one checks for an ErrorObject before the plain
                    // null check.
                    protected void onPostExecute(BaseObject result) {
                        super.onPostExecute(result);

                        if (result != null && result instanceof ErrorObject) {
                            // An error message containing "устарел" or "absent", compared in lower
                            // case, is reported as failure code 5 so the parent can react
                            // differently; other messages give code 0.
                            if (((ErrorObject) result).getErrorMessage() != null && ((ErrorObject) result).getErrorMessage().toLowerCase().contains("устарел") || ((ErrorObject) result).getErrorMessage().toLowerCase().contains("absent"))
                                parent.actionOnFail(5, url);
                            else parent.actionOnFail(0, url);
                        } else if (result != null)
                            parent.actionAfterParse(result, url);
                        else
                            parent.actionOnFail(0, url);
                    }

                }.execute();
            } catch (RejectedExecutionException e) {

            }
        }

    }

    /**
     * Rebuilds the saved subscriptions from the strings stored under "TOURHUNTERS", each one a
     * JSON record like those parseGetTourhuntersJson writes. The embedded criteria are resolved
     * against the cities, countries and resorts already loaded in UIManager. When one is not
     * loaded, a bare object is built from the names stored beside it. A record that fails JSON or
     * date parsing is logged and left out, so the list may be shorter than the stored array and
     * keeps its order.
     */
    public static ArrayList<Solmeria> parseTourhunters(Context context) {

        String[] hunters = SharedPrefManager.getStringSet(context, "TOURHUNTERS");

        ArrayList<Solmeria> result = new ArrayList<Solmeria>();

        for (int k = 0; k < hunters.length; k++) {
            try {
                String str = hunters[k];
                JSONObject json = new JSONObject(str);
                Solmeria hunter = new Solmeria();

                if (json.has(ID) && !json.isNull(ID))
                    hunter.setId(json.getInt(ID));

                // cover and prices are read when a record holds them; parseGetTourhuntersJson
                // itself writes neither key.
                if (json.has(COVER) && !json.isNull(COVER))
                    hunter.setHotelCover(json.getString(COVER));

                if (json.has("prices") && !json.isNull("prices")) {
                    JSONArray ar = json.getJSONArray("prices");
                    ArrayList<Price> prices = new ArrayList<Price>();
                    for (int i = 0; i < ar.length(); i++) {
                        JSONObject priceObj = ar.getJSONObject(i);
                        Price price = new Price();
                        if (priceObj.has(DATE) && !priceObj.isNull(DATE)) {
                            // Price dates use day.month.year followed by a time in which kk counts
                            // hours from 1 to 24, parsed in the device's default locale and time
                            // zone.
                            DateFormat df = new SimpleDateFormat("dd.MM.yyyy kk:mm:ss");
                            price.setDate(df.parse(priceObj.getString(DATE)));
                        }
                        if (priceObj.has(PRICE) && !priceObj.isNull(PRICE))
                            price.setPrice(priceObj.getInt(PRICE));

                        prices.add(price);
                    }

                    hunter.setPrices(prices);
                }

                if (json.has(TOUR_CRITERIA) && !json.isNull(TOUR_CRITERIA)) {
                    // tourCriteria is stored as a string holding JSON, not as a nested object, so
                    // it is read with getString and parsed a second time.
                    JSONObject tour = new JSONObject(json.getString(TOUR_CRITERIA));
                    TourCriteria criteria = new TourCriteria();

                    if (tour.has(DEPARTURE_CITY) && !tour.isNull(DEPARTURE_CITY)) {
                        // A loaded city is preferred. Otherwise a City is built from the id and
                        // the record's own cityName, which must be present or the whole record is
                        // dropped.
                        if (UIManager.getCityFromId(tour.getInt(DEPARTURE_CITY)) != null)
                            criteria.setCity(UIManager.getCityFromId(tour.getInt(DEPARTURE_CITY)));
                        else {
                            City city = new City();
                            city.setId(tour.getInt(DEPARTURE_CITY));
                            city.setName(json.getString(CITY_NAME));
                            criteria.setCity(city);
                        }
                    }

                    if (tour.has("countries") && !tour.isNull("countries")) {
                        // Only the first country id is used. The fallback takes countryName from
                        // the record, and a missing countryName also drops the record.
                        if (UIManager.getCountryById(tour.getJSONArray("countries").getInt(0)) != null)
                            criteria.setCountry(UIManager.getCountryById(tour.getJSONArray("countries").getInt(0)));
                        else {
                            Country country = new Country();
                            country.setId(tour.getJSONArray("countries").getInt(0));
                            country.setName(json.getString("countryName"));
                            criteria.setCountry(country);
                        }
                    }

                    if (tour.has("resorts") && !tour.isNull("resorts")) {
                        JSONArray resorts = tour.getJSONArray("resorts");
                        ArrayList<Resort> newResorts = new ArrayList<Resort>();
                        for (int i = 0; i < resorts.length(); i++) {

                            if (UIManager.getResortFromId(resorts.getInt(i)) != null) {
                                newResorts.add(UIManager.getResortFromId(resorts.getInt(i)));
                            } else {
                                Resort resort = new Resort();

                                // A resort id that is not loaded is kept only when it is the sole
                                // id, because the record stores a single resortName. With several
                                // ids, the unknown ones are dropped and only the loaded ones
                                // remain.
                                if (resorts.length() == 1) {

                                    if (json.has("resortName")) {
                                        resort.setName(json.getString("resortName"));
                                    }
                                    resort.setId(resorts.getInt(i));

                                    newResorts.add(resort);
                                }
                            }

                            criteria.setResorts(newResorts);
                        }
                    }

                    if (tour.has(NIGHT_RANGE) && !tour.isNull(NIGHT_RANGE)) {
                        JSONObject nightRange = tour.getJSONObject(NIGHT_RANGE);
                        // Once nightRange is present, both from and to must be too; a missing
                        // bound throws and drops the record.
                        criteria.setNightRangeFrom(nightRange.getInt(FROM));
                        criteria.setNightRangeTo(nightRange.getInt(TO));
                    }

                    if (tour.has(HOTEL_CATEGORIES) && !tour.isNull(HOTEL_CATEGORIES)) {
                        JSONArray ar = tour.getJSONArray(HOTEL_CATEGORIES);
                        // Categories and meals are appended to the lists the new TourCriteria
                        // already returns from its getters, not set as new lists.
                        for (int i = 0; i < ar.length(); i++)
                            criteria.getHotelsCategories().add(ar.getInt(i));
                    }

                    if (tour.has(MEALS) && !tour.isNull(MEALS)) {
                        JSONArray meals = tour.getJSONArray(MEALS);
                        for (int i = 0; i < meals.length(); i++)
                            criteria.getMeals().add(meals.getInt(i));
                    }

                    if (tour.has(TOURIST_GROUP) && !tour.isNull(TOURIST_GROUP)) {
                        JSONObject touristGroup = tour.getJSONObject(TOURIST_GROUP);

                        // adults, kids and infants are all required inside touristGroup.
                        criteria.setAdultCount(touristGroup.getInt(ADULTS));
                        criteria.setKidsCount(touristGroup.getInt(KIDS));
                        criteria.setInfantsCount(touristGroup.getInt(INFANTS));

                    }

                    if (tour.has(CHECK_IN_DATE_RANGE) && !tour.isNull(CHECK_IN_DATE_RANGE)) {
                        JSONObject checkinDateRange = tour.getJSONObject(CHECK_IN_DATE_RANGE);

                        // integer bounds are day offsets from today
                        if (checkinDateRange.get(FROM) instanceof Integer && checkinDateRange.get(TO) instanceof Integer) {
                            // Example: from 3 and to 10 puts the start three days after now. The
                            // 7-day difference is then added to the same calendar, so the end
                            // falls ten days after now, keeping the current time of day, and the
                            // range is marked flexible.
                            Calendar cal = Calendar.getInstance();
                            cal.add(Calendar.DATE, checkinDateRange.getInt(FROM));
                            Date from = new Date();
                            from.setTime(cal.getTimeInMillis());
                            criteria.setCheckinDateRangeFrom(from);
                            cal.add(Calendar.DATE, checkinDateRange.getInt(TO) - checkinDateRange.getInt(FROM));
                            Date to = new Date();
                            to.setTime(cal.getTimeInMillis());
                            criteria.setCheckinDateRangeTo(to);
                            criteria.setIsCheckInDateFlexible(true);
                        } else {

                            // String bounds are fixed dates in year-month-day form and leave the
                            // flexible flag unset.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date from = sdf.parse(checkinDateRange.getString(FROM));
                            Date to = sdf.parse(checkinDateRange.getString(TO));

                            criteria.setCheckinDateRangeFrom(from);
                            criteria.setCheckinDateRangeTo(to);
                        }

                        // back is read as a separate date in the same form, whichever form the
                        // range bounds used.
                        if (checkinDateRange.has(BACK) && !checkinDateRange.isNull(BACK)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date back = sdf.parse(checkinDateRange.getString(BACK));

                            criteria.setDateBack(back);
                        }
                    }

                    if (tour.has(HOTELS) && !tour.isNull(HOTELS)) {
                        // Only the first hotel id is used. The hotel is named from the record's
                        // hotelName when present, and parseGetTourhuntersJson writes the same
                        // fixed text there for every record.
                        JSONArray hotel = tour.getJSONArray(HOTELS);
                        Hotel hot = new Hotel();

                        if (json.has("hotelName") && !json.isNull("hotelName"))
                            hot.setName(json.getString("hotelName"));

                        hot.setId(hotel.getInt(0));
                        criteria.setHotel(hot);
                    }

                    hunter.setCriteria(criteria);

                }

                // Reached only when every step above succeeded, which is how a failing record is
                // left out.
                result.add(hunter);
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            } catch (ParseException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }

        return result;
    }

    /**
     * Returns an Ofert holding result as HTML only when success is true and result exists; a false
     * or missing success, or bad JSON, gives null.
     */
    private static BaseObject parseOfertUrl(IRequestDone parent, String response, String url) {
        Ofert result = null;
        try {

            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT)) {
                result = new Ofert();
                result.setHtml(json.getString(RESULT));
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds hotels from a term search; each needs id, name, isPopular, resort and category, and
     * one missing key makes the whole call return null. Popular hotels are inserted at a running
     * index, so they lead the list in server order and the rest follow in server order. Example:
     * A, popular B, popular C, D becomes B, C, A, D.
     */
    private static ArrayList<BaseObject> parseHotelsWithTerm(String response) {
        try {
            JSONObject json = new JSONObject(response);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONArray array = json.getJSONArray(RESULT);
                ArrayList<BaseObject> hotels = new ArrayList<BaseObject>();
                int popular = 0;
                for (int i = 0; i < array.length(); i++) {
                    Hotel hotel = new Hotel();
                    JSONObject obj = array.getJSONObject(i);
                    hotel.setId(obj.getInt(ID));
                    hotel.setName(obj.getString(NAME));
                    hotel.setIsPopular(obj.getBoolean(IS_POPULAR));
                    Resort res = new Resort();
                    res.setId(obj.getInt(RESORT));
                    hotel.setResort(res);
                    hotel.setCategory(obj.getInt(CATEGORY));
                    if (hotel.isPopular()) {
                        hotels.add(popular, hotel);
                        popular++;
                    } else
                        hotels.add(hotel);
                }

                return hotels;
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Builds countries with optional popularity, position and two prepared tour criteria. On
     * success it caches the list in DataManager as hot-deal or search countries depending on url.
     * Popular countries are inserted at a running index, as in the hotel term search, so they lead
     * in server order.
     */
    private static ArrayList<BaseObject> parseCountriesJson(IRequestDone parent, String response, String url) {
        ArrayList<BaseObject> result = null;
        try {
            JSONObject json = new JSONObject(response);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONArray countries = json.getJSONArray(RESULT);
                result = new ArrayList<BaseObject>();
                int popular = 0;
                for (int i = 0; i < countries.length(); i++) {
                    Country cnt = new Country();
                    JSONObject object = countries.getJSONObject(i);

                    // popular is an int flag, and any nonzero value counts as popular.
                    if (object.has("popular"))
                        cnt.setIsPopular(object.getInt("popular") != 0);

                    if (object.has("position")) {
                        cnt.setPosition(object.getInt("position"));
                    }

                    // Both prepared criteria are read from the outer object before it is replaced
                    // below. parseCriteria never returns null, so a malformed block still yields a
                    // criteria with defaults.
                    if (object.has("capitalTourCriteria") && !object.isNull("capitalTourCriteria")) {
                        JSONObject tour = object.getJSONObject("capitalTourCriteria");
                        cnt.setCapitalTourCriteria(parseCriteria(tour));
                    }

                    if (object.has("regionTourCriteria") && !object.isNull("regionTourCriteria")) {
                        JSONObject tour = object.getJSONObject("regionTourCriteria");
                        cnt.setRegionTourCriteria(parseCriteria(tour));
                    }

                    if (object.has(COUNTRY) && !object.isNull(COUNTRY)) {
                        // From here object refers to the nested country, so any further outer key
                        // must be read before this line.
                        object = object.getJSONObject(COUNTRY);

                        if (object.has(ID))
                            cnt.setId(object.getLong(ID));

                        if (object.has(NAME))
                            cnt.setName(object.getString(NAME));

                        if (object.has(VISA_REQUIRED))
                            cnt.setIsVisaRequired(object.getBoolean(VISA_REQUIRED));

                        if (object.has("visaOnline") && !object.isNull("visaOnline")) {
                            cnt.setVisaOnline(object.getBoolean("visaOnline"));
                        }

                    }


                    // popular countries are kept at the head of the list
                    if (!cnt.isPopular())
                        result.add(cnt);
                    else {
                        result.add(popular, cnt);
                        popular++;
                    }
                }

                // The cache is filled only on success, and the popular countries are already at
                // the front.
                if (url.contains(Urls.GET_HOT_COUNTRIES))
                    DataManager.getInstance().setHotDealsCountries(result);
                else DataManager.getInstance().setSearchCountries(result);

                return result;
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Turns a criteria block into a TourCriteria, reading each part only when it is present. It
     * never returns null: a JSON or date error stops the reading, is logged to Crashlytics, and
     * whatever was filled so far is returned.
     */
    private static TourCriteria parseCriteria(JSONObject tour) {
        TourCriteria crit = new TourCriteria();
        try {
            if (tour.has(TOURIST_GROUP) && !tour.isNull(TOURIST_GROUP)) {
                JSONObject tourist = tour.getJSONObject(TOURIST_GROUP);
                if (tourist.has(ADULTS))
                    crit.setAdultCount(tourist.getInt(ADULTS));

                if (tourist.has(INFANTS))
                    crit.setInfantsCount(tourist.getInt(INFANTS));

                if (tourist.has(KIDS))
                    crit.setKidsCount(tourist.getInt(KIDS));

            }

            if (tour.has(NIGHT_RANGE) && !tour.isNull(NIGHT_RANGE)) {
                JSONObject nights = tour.getJSONObject(NIGHT_RANGE);

                if (nights.has(FROM))
                    crit.setNightRangeFrom(nights.getInt(FROM));

                if (nights.has(TO))
                    crit.setNightRangeTo(nights.getInt(TO));

            }

            if (tour.has(MEALS) && !tour.isNull(MEALS)) {
                JSONArray meals = tour.getJSONArray(MEALS);

                ArrayList<Integer> mealsList = new ArrayList<Integer>();
                for (int i = 0; i < meals.length(); i++)
                    mealsList.add(meals.getInt(i));

                crit.setMeals(mealsList);

            }

            if (tour.has(HOTEL_CATEGORIES) && !tour.isNull(HOTEL_CATEGORIES)) {
                JSONArray hotel_categories = tour.getJSONArray(HOTEL_CATEGORIES);

                ArrayList<Integer> hotelsCategories = new ArrayList<Integer>();
                for (int i = 0; i < hotel_categories.length(); i++)
                    hotelsCategories.add(hotel_categories.getInt(i));

                crit.setHotelsCategories(hotelsCategories);
            }

            // Price bounds are ints and the upper bound is capped, so a to of 750000 is stored as
            // 500000 while 300000 is kept as is.
            if (tour.has(PRICE_RANGE) && !tour.isNull(PRICE_RANGE)) {
                JSONObject price = tour.getJSONObject(PRICE_RANGE);

                if (price.has(FROM))
                    crit.setMinPrice(price.getInt(FROM));

                if (price.has(TO)) {
                    crit.setMaxPrice(price.getInt(TO));
                    if (crit.getMaxPrice() > 500000)
                        crit.setMaxPrice(500000);
                }

            }

            if (tour.has(CHECK_IN_DATE_RANGE) && !tour.isNull(CHECK_IN_DATE_RANGE)) {
                JSONObject checkIn = tour.getJSONObject(CHECK_IN_DATE_RANGE);
                // Check-in bounds here are always parsed as year-month-day strings. An integer
                // offset, as parseTourhunters accepts, would fail to parse and end the reading.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                if (checkIn.has(FROM))
                    crit.setCheckinDateRangeFrom(sdf.parse(checkIn.getString(FROM)));

                if (checkIn.has(TO))
                    crit.setCheckinDateRangeTo(sdf.parse(checkIn.getString(TO)));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        } catch (ParseException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return crit;
    }

    /**
     * Builds departure cities with id, name and daysRange, and replaces the DataManager city list
     * on success. On failure the cache is left untouched and null is returned.
     */
    private static ArrayList<BaseObject> parseCitiesJson(IRequestDone parent, String response, String url) {
        ArrayList<BaseObject> result = null;
        try {
            JSONObject json = new JSONObject(response);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONArray cities = json.getJSONArray(RESULT);
                result = new ArrayList<BaseObject>();

                for (int i = 0; i < cities.length(); i++) {
                    City cty = new City();
                    JSONObject object = cities.getJSONObject(i);

                    if (object.has(ID))
                        cty.setId(object.getInt(ID));

                    if (object.has(NAME))
                        cty.setName(object.getString(NAME));

                    if (object.has(DAYS_RANGE))
                        cty.setDaysRange(object.getInt(DAYS_RANGE));

                    result.add(cty);
                }
                DataManager.getInstance().setCities(result);

                return result;
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Offices come as a top-level array with no success flag. Each office is kept even when fields
     * are absent, and the list is cached in DataManager. On a JSON error an empty list is returned
     * instead and the cache is not updated.
     */
    private static ArrayList<BaseObject> parseOfficesJson(IRequestDone parent, String response, String url) {
        ArrayList<BaseObject> result = null;
        try {
            JSONArray json = new JSONArray(response);

            result = new ArrayList<BaseObject>();
            JSONObject object;
            Office office;
            for (int i = 0; i < json.length(); i++) {
                object = json.getJSONObject(i);
                office = new Office();

                if (object.has("name"))
                    office.setName(object.getString("name"));

                if (object.has("address"))
                    office.setAddress(object.getString("address"));

                if (object.has("metroStation"))
                    office.setMetroStaition(object.getString("metroStation"));

                if (object.has("timetable"))
                    office.setTimeTable(object.getString("timetable"));

                if (object.has("yandexMapLat"))
                    office.setLat(object.getDouble("yandexMapLat"));

                if (object.has("yandexMapLng"))
                    office.setLon(object.getDouble("yandexMapLng"));

                if (object.has("region")) {
                    JSONObject ob = object.getJSONObject("region");
                    City reg = new City();
                    if (ob.has(ID) && !ob.isNull(ID))
                        reg.setId(ob.getInt(ID));

                    if (ob.has(NAME))
                        reg.setName(ob.getString(NAME));

                    office.setRegion(reg);
                }

                if (object.has("contract")) {
                    JSONObject ob = object.getJSONObject("contract");
                    if (ob.has(TYPE) && !ob.isNull(TYPE)) {
                        String type = ob.getString(TYPE);
                        // An office is marked partner when its contract type contains "partner" in
                        // any letter case; otherwise the flag keeps its default.
                        if (type.toLowerCase().contains("partner"))
                            office.setIsPartner(true);
                    }
                }

                result.add(office);
            }
            DataManager.getInstance().setOffices(result);

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            result = new ArrayList<BaseObject>();
        }

        return result;
    }

    /**
     * Converts the server's subscription list into flat JSON records and writes them all under
     * "TOURHUNTERS", which parseTourhunters reads back. City and country names are looked up in
     * UIManager at this point, so those caches should be loaded first or the names stay empty. Any
     * JSON error, including a subscription with no criteria, aborts the loop before anything is
     * written, and the previously stored set stays.
     */
    public static void parseGetTourhuntersJson(Activity activity, String response) {
        try {
            JSONObject json = new JSONObject(response);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {

                JSONArray tours = json.getJSONArray(RESULT);
                List<String> criterias = new LinkedList<String>();
                for (int i = 0; i < tours.length(); i++) {
                    // id stays 0 and criteria stays empty when their keys are missing, and an
                    // empty criteria string fails to parse just below.
                    int id = 0;
                    String criteria = "";
                    JSONObject tour = tours.getJSONObject(i);
                    if (tour.has(ID))
                        id = tour.getInt(ID);
                    if (tour.has("criteria"))
                        criteria = tour.getString("criteria");

                    String cityName = "";
                    JSONObject jsonCriteria = new JSONObject(criteria);
                    if (jsonCriteria.has(DEPARTURE_CITY)) {
                        int cityId = jsonCriteria.getInt(DEPARTURE_CITY);
                        if (UIManager.getCityFromId(cityId) != null) {
                            if (UIManager.getCityFromId(cityId) != null)
                                cityName = UIManager.getCityFromId(cityId).getName();
                        }

                    }

                    String countryName = "";
                    // Only the first country id is looked up.
                    if (jsonCriteria.has("countries") && jsonCriteria.getJSONArray("countries").length() > 0) {
                        int countryId = jsonCriteria.getJSONArray("countries").getInt(0);
                        if (UIManager.getCityFromId(countryId) != null) {
                            if (UIManager.getCountryById(countryId) != null)
                                countryName = UIManager.getCountryById(countryId).getName();
                        }

                    } else {
                        // With no countries in the criteria, the string is rewritten: its last two
                        // characters are cut and a countries entry with a fixed id, plus a closing
                        // brace, is appended. The country name is set to a fixed value.
                        criteria = criteria.substring(0, criteria.length() - 2);
                        criteria += ",countries=[92]}";
                        countryName = "Турция";
                    }

                    // The keys written here are the ones parseTourhunters reads. tourCriteria goes
                    // in as a string, which is why the reader parses it a second time.
                    JSONObject solmeria = new JSONObject();
                    solmeria.put("id", id);
                    solmeria.put("tourCriteria", criteria);
                    solmeria.put("cityName", cityName);
                    solmeria.put("countryName", countryName);

                    solmeria.put("hotelName", "Отель");

                    criterias.add(solmeria.toString());
                }
                // setStringSet takes an array, so the list is copied into one of exactly its size.
                String[] ar = new String[criterias.size()];
                SharedPrefManager.setStringSet(activity, "TOURHUNTERS", criterias.toArray(ar));

            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }


    /**
     * Builds reviews from the feedbacks array inside result. result must be an object holding that
     * array, or the call returns null.
     */
    private static ArrayList<BaseObject> parseReviewsJson(String response) {

        try {
            JSONObject json = new JSONObject(response);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONObject res = json.getJSONObject(RESULT);
                JSONArray fb = res.getJSONArray(FEEDBACKS);
                ArrayList<BaseObject> feedbacks = new ArrayList<BaseObject>();

                for (int k = 0; k < fb.length(); k++) {
                    JSONObject obj = fb.getJSONObject(k);
                    Review feedback = new Review();

                    // The response's total feedbacksCount is copied into every review, so any
                    // single review can report the overall count.
                    if (res.has("feedbacksCount") && !res.isNull("feedbacksCount"))
                        feedback.setCount(res.getInt("feedbacksCount"));

                    if (obj.has(ID) && !obj.isNull(ID))
                        feedback.setId(obj.getInt(ID));

                    if (obj.has(DATA_SOURCE) && !obj.isNull(DATA_SOURCE))
                        feedback.setDataSource(obj.getString(DATA_SOURCE));

                    if (obj.has(RATE) && !obj.isNull(RATE))
                        feedback.setRating(obj.getDouble(RATE));

                    if (obj.has(MEAL_RATE) && !obj.isNull(MEAL_RATE))
                        feedback.setMealRating(obj.getInt(MEAL_RATE));

                    if (obj.has(LOCATION_RATE) && !obj.isNull(LOCATION_RATE))
                        feedback.setLocationRating(obj.getInt(LOCATION_RATE));

                    if (obj.has(SERVICE_RATE) && !obj.isNull(SERVICE_RATE))
                        feedback.setServiceRating(obj.getInt(SERVICE_RATE));

                    if (obj.has(USER) && !obj.isNull(USER))
                        feedback.setUser(obj.getString(USER));

                    if (obj.has(TEXT) && !obj.isNull(TEXT))
                        feedback.setText(obj.getString(TEXT));

                    if (obj.has(CREATED) && !obj.isNull(CREATED)) {
                        String dateString = obj.getString(CREATED);
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        // A created value that cannot be parsed leaves the date at the moment of
                        // parsing instead of failing the review.
                        Date date = new Date();
                        try {
                            date = dateFormat.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        feedback.setCreated(date);
                    }

                    feedbacks.add(feedback);

                }

                return feedbacks;
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds resorts with id, name and popularity, each starting unselected. The list is not
     * cached here, errors are only printed and not sent to Crashlytics, and null is returned on
     * failure.
     */
    private static ArrayList<BaseObject> parseResortsJson(IRequestDone parent, String response, String url) {
        ArrayList<BaseObject> result = null;
        try {
            JSONObject json = new JSONObject(response);

            if (json.has("success") && json.getBoolean("success")) {
                JSONArray cities = json.getJSONArray(RESULT);
                result = new ArrayList<BaseObject>();

                for (int i = 0; i < cities.length(); i++) {
                    Resort cty = new Resort();
                    JSONObject object = cities.getJSONObject(i);

                    if (object.has("id"))
                        cty.setId(object.getLong("id"));
                    if (object.has("name"))
                        cty.setName(object.getString("name"));
                    if (object.has(IS_POPULAR))
                        cty.setIsPopular(object.getBoolean(IS_POPULAR));

                    cty.setIsSelected(false);

                    result.add(cty);
                }

                return result;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Extracts the search session id from result, or from data when result is absent. It never
     * returns null, so a failed start still reaches the parent as a success, with no string set.
     */
    private static BaseObject parseAsyncSearchJson(String response) {
        UniversalObject result = new UniversalObject();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONObject jsonRes;
                if (json.has(RESULT))
                    jsonRes = json.getJSONObject(RESULT);
                else
                    jsonRes = json.getJSONObject(DATA);
                // A missing session leaves the string unset rather than failing.
                if (jsonRes.has(SESSION))
                    result.setString(jsonRes.getString(SESSION));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Has three outcomes. Success with both id and hash gives them as strings in a
     * UniversalObject. A false success with a message gives an ErrorObject for onPostExecute to
     * map. Anything else, including a success without id or hash, gives null.
     */
    private static BaseObject parseOrderJson(String response) {
        UniversalObject res = new UniversalObject();

        BaseObject obj = res;

        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONObject result = json.getJSONObject(RESULT);

                if (result.has("id") && result.has("hash")) {
                    // id is read as a long and turned into text, so a numeric id wider than an int
                    // still fits.
                    res.setString("" + result.getLong("id"));
                    res.setSecondString(result.getString("hash"));
                    return obj;
                }

            } else if (json.has("message") && !json.isNull("message")) {
                obj = new ErrorObject();
                ((ErrorObject) obj).setErrorMessage(json.getString("message"));
                return obj;
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reports the progress of an async search. It never returns null, and a missing count key
     * counts as 0.
     */
    private static BaseObject parseAsyncStatusJson(String response) {
        UniversalObject result = new UniversalObject();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS)) {
                JSONObject jsonRes;
                if (json.has(RESULT))
                    jsonRes = json.getJSONObject(RESULT);
                else
                    jsonRes = json.getJSONObject(DATA);

                int jobsCount = 0, success = 0;
                if (jsonRes.has("jobsCount"))
                    jobsCount = jsonRes.getInt("jobsCount");

                if (jsonRes.has("jobsSuccess"))
                    success = jsonRes.getInt("jobsSuccess");

                // Example: jobsCount 4 and jobsSuccess 4 set isTrue. With jobsSuccess 3, isTrue is
                // false while isTrueSecond is true because 8 >= 3, and the int holds 3. When both
                // keys are missing, 0 equals 0 and isTrue is set.
                result.setIsTrue(jobsCount == success);
                result.setIsTrueSecond(jobsCount * 2 >= success);
                result.setInt(success);

            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Parses tour search results into hotels with their tours attached.
     */
    @SuppressWarnings("deprecation")
    private static ArrayList<BaseObject> parseToursJson(IRequestDone parent, String jsonstring, String url) {
        // Hotels are parsed before tours because each tour is attached to the hotel whose id it
        // names; a missing hotels or tourProducts array leaves the matching list empty.
        ArrayList<BaseObject> result = null;
        System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject(jsonstring);

            if (json.has(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                JSONObject jsonResult = json.getJSONObject(RESULT);

                ArrayList<BaseObject> hotels = new ArrayList<BaseObject>();
                ArrayList<BaseObject> toursArray = new ArrayList<BaseObject>();

                if (jsonResult.has(HOTELS) && !jsonResult.isNull(HOTELS)) {
                    JSONArray hotelsArray = jsonResult.getJSONArray(HOTELS);
                    hotels = parseHotelsArray(hotelsArray);
                }

                if (jsonResult.has(TOUR_PRODUCTS) && !jsonResult.isNull(TOUR_PRODUCTS)) {
                    JSONArray tours = jsonResult.getJSONArray(TOUR_PRODUCTS);
                    toursArray = parseToursArray(tours);
                }

                addToursToHotels(hotels, toursArray);
                // The hotels list itself is returned, now carrying its tours; null comes back only
                // when success is not true, result is missing, or the JSON fails.
                result = hotels;

            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the shared hotel parse of result, or null when success is not true or result is
     * missing.
     */
    private static Hotel parseHotelJson(String response) {

        Hotel hot = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                JSONObject hotel = json.getJSONObject(RESULT);

                hot = parseHotelObject(hotel);

            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return hot;

    }

    /**
     * Parses an actualized tour from result.tour and reads the transfer and insurance flags from
     * result itself, beside tour. Any transferType id other than 3 marks a transfer, while 3 or no
     * id leaves the default. Returns null when there is no tour object.
     */
    private static NewTour parseActualizationJson(String response) {
        NewTour tr = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                JSONObject result = json.getJSONObject(RESULT);
                if (result.has("tour") && !result.isNull("tour")) {
                    JSONObject tour = result.getJSONObject("tour");
                    tr = parseNewTourObject(tour);

                    if (result.has("transferType") && !result.isNull("transferType")) {
                        JSONObject trans_type = result.getJSONObject("transferType");
                        if (trans_type.has(ID) && !trans_type.isNull(ID)) {
                            if (trans_type.getInt(ID) != 3)
                                tr.setTransfer(true);
                        }
                    }

                    if (result.has("medicalInsurance") && !result.isNull("medicalInsurance"))
                        tr.setMedicalInsurance(result.getBoolean("medicalInsurance"));

                    if (result.has("stopTourInsurance") && !result.isNull("stopTourInsurance"))
                        tr.setStopTourInsurance(result.getBoolean("stopTourInsurance"));

                    return tr;
                }

            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return null;
    }

    private static BaseObject parseAddToSolmeriaJson(String response) {
        UniversalObject result = new UniversalObject();
        try {

            JSONObject json = new JSONObject(response);
            if (json.has("success") && json.getBoolean("success") && json.has("result") && !json.isNull("result")) {
                // result is read with getString and then converted, so both 42 and "42" become the
                // int 42; a missing or null result returns null.
                result.setInt(Integer.parseInt(json.getString("result")));
                return result;
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return null;
    }

    private static BaseObject parseSolmeRiaCalculate(String response) {

        UniversalObject result = new UniversalObject();
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("success") && json.getBoolean("success") && json.has("result") && !json.isNull("result")) {

                // result holds JSON text that is parsed again, and getString also accepts a nested
                // object by turning it into text first. newPrice becomes the int, and null is
                // returned when it is absent.
                JSONObject res = new JSONObject(json.getString("result"));

                if (res.has("newPrice") && !res.isNull("newPrice")) {
                    result.setInt(res.getInt("newPrice"));
                    return result;
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each element goes through parseHotelObject. A non-object element stops the loop, and the
     * hotels parsed so far are returned.
     */
    private static ArrayList<BaseObject> parseHotelsArray(JSONArray hotelsArray) {
        ArrayList<BaseObject> hotels = new ArrayList<BaseObject>();
        JSONObject hotelJson;
        Hotel hot;
        try {
            for (int i = 0; i < hotelsArray.length(); i++) {
                hotelJson = hotelsArray.getJSONObject(i);
                hot = parseHotelObject(hotelJson);
                hotels.add(hot);
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return hotels;
    }

    /**
     * Fills a Hotel from whichever keys are present, accepting two shapes for resort, category and
     * attributes. Order matters: rating is read before isPopular, which depends on it, and map
     * coordinates come after data coordinates and overwrite them. On a JSON error the hotel filled
     * so far is returned, never null.
     */
    private static Hotel parseHotelObject(JSONObject hotelJson) {
        Hotel hot = new Hotel();

        try {
            if (hotelJson.has(ID) && !hotelJson.isNull(ID))
                hot.setId(hotelJson.getInt(ID));

            if (hotelJson.has(RESORT) && !hotelJson.isNull(RESORT)) {

                // A resort object carries its id, name and country. A bare value is taken as a
                // resort id and looked up among the loaded resorts.
                if (hotelJson.get(RESORT) instanceof JSONObject) {
                    JSONObject res = hotelJson.getJSONObject(RESORT);
                    Resort resort = new Resort();

                    if (res.has(ID) && !res.isNull(ID))
                        resort.setId(res.getInt(ID));

                    if (res.has(NAME) && !res.isNull(NAME))
                        resort.setName(res.getString(NAME));

                    hot.setResort(resort);

                    if (res.has(COUNTRY) && !res.isNull(COUNTRY)) {
                        JSONObject cnt = res.getJSONObject(COUNTRY);

                        Country country = new Country();

                        if (cnt.has(ID) && !cnt.isNull(ID))
                            country.setId(cnt.getInt(ID));

                        if (cnt.has(NAME) && !cnt.isNull(NAME))
                            country.setName(cnt.getString(NAME));

                        hot.setCountry(country);
                    }
                } else {
                    // The value is read as a string and converted, so 12 and "12" both work. When
                    // the lookup returns a resort with id 0, that resort is given this id and the
                    // fixed name "Is Not Defined".
                    int hotelId = Integer.valueOf(hotelJson.getString(RESORT));
                    Resort resort = getResortById(hotelId);
                    if (resort.getId() == 0) {
                        resort.setId(hotelId);
                        resort.setName("Is Not Defined");
                    }
                    hot.setResort(resort);

                }
            }

            if (hotelJson.has(NAME) && !hotelJson.isNull(NAME))
                hot.setName(hotelJson.getString(NAME));

            if (hotelJson.has(REVIEWS_QTY) && !hotelJson.isNull(REVIEWS_QTY))
                hot.setReviewsQty(hotelJson.getInt(REVIEWS_QTY));

            if (hotelJson.has(DISTANCES) && !hotelJson.isNull(DISTANCES)) {
                // Each distance is optional and read as an int.
                JSONObject distances = hotelJson.getJSONObject(DISTANCES);
                if (distances.has(BEACH) && !distances.isNull(BEACH))
                    hot.setDistanceBeach(distances.getInt(BEACH));

                if (distances.has(BEACH_MAX) && !distances.isNull(BEACH_MAX))
                    hot.setDistanceMaxBeach(distances.getInt(BEACH_MAX));

                if (distances.has(LIFT) && !distances.isNull(LIFT))
                    hot.setLift(distances.getInt(LIFT));

                if (distances.has(AIRPORT) && !distances.isNull(AIRPORT))
                    hot.setDistanceAirport(distances.getInt(AIRPORT));

                if (distances.has(AIRPORT) && !distances.isNull(AIRPORT))
                    hot.setDistanceAirport(distances.getInt(AIRPORT));

                if (distances.has(CENTER) && !distances.isNull(CENTER))
                    hot.setDistanceCenter(distances.getInt(CENTER));

            }

            // category is either a plain number or an object whose id is used.
            if (hotelJson.has(CATEGORY) && !hotelJson.isNull(CATEGORY)) {
                if (!(hotelJson.get(CATEGORY) instanceof JSONObject))
                    hot.setCategory(hotelJson.getInt(CATEGORY));
                else {
                    JSONObject cat = hotelJson.getJSONObject(CATEGORY);
                    if (cat.has(ID))
                        hot.setCategory(cat.getInt(ID));
                }
            }

            if (hotelJson.has(DATA) && !hotelJson.isNull(DATA)) {
                JSONObject data = hotelJson.getJSONObject(DATA);

                if (data.has(DESCRIPTION) && !data.isNull(DESCRIPTION))
                    hot.setDescription(data.getString(DESCRIPTION));

                if (data.has(COORDINATES) && !data.isNull(COORDINATES)) {
                    JSONObject coord = data.getJSONObject(COORDINATES);

                    if (coord.has(LATINUDE) && !coord.isNull(LATINUDE)) {
                        hot.setLat(coord.getDouble(LATINUDE));
                    }

                    if (coord.has(LONGITUDE) && !coord.isNull(LONGITUDE)) {
                        hot.setLon(coord.getDouble(LONGITUDE));
                    }

                }

            }

            if (hotelJson.has(HAS_CHILDREN_ATTRIBUTES) && !hotelJson.isNull(HAS_CHILDREN_ATTRIBUTES))
                hot.setIsHasChildrenAttributes(hotelJson.getBoolean(HAS_CHILDREN_ATTRIBUTES));

            // The rating is rounded to one decimal: 4.26 times 10 is 42.6, which rounds to 43 and
            // divides back to 4.3.
            if (hotelJson.has(RATING) && !hotelJson.isNull(RATING)) {
                double t = hotelJson.getDouble(RATING);
                double rate = Math.round(t * 10.0) / 10.0;
                hot.setRating(rate);
            }

            if (hotelJson.has(COVER) && !hotelJson.isNull(COVER))
                hot.setCover(hotelJson.getString(COVER));

            if (hotelJson.has(PHOTOS) && !hotelJson.isNull(PHOTOS)) {
                JSONArray photos = hotelJson.getJSONArray(PHOTOS);
                ArrayList<String> photo = new ArrayList<String>();
                for (int i = 0; i < photos.length(); i++)
                    photo.add(photos.getString(i));
                hot.setPhotos(photo);
            }

            if (hotelJson.has(IS_NEAR_TO_BEACH) && !hotelJson.isNull(IS_NEAR_TO_BEACH))
                hot.setIsNearToBeach(hotelJson.getBoolean(IS_NEAR_TO_BEACH));

            // A hotel is marked popular only when its rounded rating is at least 3.8, so 3.75
            // (rounded to 3.8) qualifies while 3.74 (rounded to 3.7) does not; below that the
            // server's flag is ignored.
            if (hotelJson.has(IS_POPULAR) && !hotelJson.isNull(IS_POPULAR)) {
                if (hot.getRating() >= 3.8)
                    hot.setIsPopular(hotelJson.getBoolean(IS_POPULAR));
            }

            if (hotelJson.has(URL) && !hotelJson.isNull(URL))
                hot.setUrl(hotelJson.getString(URL));

            if (hotelJson.has(CLIENT_URL) && !hotelJson.isNull(CLIENT_URL)) {
                hot.setClientUrl(hotelJson.getString(CLIENT_URL));
            }

            if (hotelJson.has(ATTRIBUTES) && !hotelJson.isNull(ATTRIBUTES)) {
                JSONArray attr = hotelJson.getJSONArray(ATTRIBUTES);

                // attributes come either as plain ids or as named groups
                if (attr.length() > 0 && !(attr.get(0) instanceof JSONObject)) {
                    // An empty array goes to the named-group branch, which then stores an empty
                    // full list and still calls UIManager.
                    ArrayList<Integer> attributes = new ArrayList<Integer>();
                    for (int i = 0; i < attr.length(); i++)
                        attributes.add(attr.getInt(i));
                    hot.setAttributes(attributes);
                } else {
                    ArrayList<HotelAttribute> NewAttributes = new ArrayList<HotelAttribute>();

                    for (int i = 0; i < attr.length(); i++) {
                        HotelAttribute attribut = new HotelAttribute();

                        JSONObject attrObj = attr.getJSONObject(i);

                        if (attrObj.has(ID) && !attrObj.isNull(ID))
                            attribut.setId(attrObj.getInt(ID));

                        if (attrObj.has(NAME) && !attrObj.isNull(NAME))
                            attribut.setName(attrObj.getString(NAME));

                        if (attrObj.has(ATTRIBUTES) && !attrObj.isNull(ATTRIBUTES)) {
                            JSONArray arr = attrObj.getJSONArray(ATTRIBUTES);
                            ArrayList<String> list = new ArrayList<String>();

                            // Each inner attribute contributes only its name, and entries without
                            // a name are skipped.
                            for (int j = 0; j < arr.length(); j++) {
                                JSONObject obj = arr.getJSONObject(j);
                                if (obj.has(NAME) && !obj.isNull(NAME))
                                    list.add(obj.getString(NAME));
                            }

                            attribut.setAttributes(list);
                        }

                        NewAttributes.add(attribut);
                    }

                    hot.setAttributesFull(NewAttributes);

                    // The hotel returned by UIManager.setHotelAllAttributes is the one kept from
                    // here on, so every field set afterwards goes onto that object.
                    hot = UIManager.setHotelAllAttributes(hot);
                }
            }

            if (hotelJson.has(TYPES) && !hotelJson.isNull(TYPES)) {
                JSONArray arr = hotelJson.getJSONArray(TYPES);
                ArrayList<Integer> types = new ArrayList<Integer>();
                for (int i = 0; i < arr.length(); i++)
                    types.add(arr.getInt(i));

                hot.setTypes(types);
            }

            if (hotelJson.has("placement") && !hotelJson.isNull("placement")) {
                hot.setPlacement(hotelJson.getInt("placement"));
            }

            // map lat and lon, when present, overwrite the values taken from data.coordinates.
            if (hotelJson.has(MAP) && !hotelJson.isNull(MAP)) {
                JSONObject map = hotelJson.getJSONObject(MAP);
                if (map.has(LAT) && !map.isNull(LAT))
                    hot.setLat(map.getDouble(LAT));

                if (map.has(LON) && !map.isNull(LON))
                    hot.setLon(map.getDouble(LON));

            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return hot;

    }

    /**
     * Builds hotel-only offers as NewTour objects. The stay dates come from the top level and
     * default to the moment of parsing. nights comes from UIManager.getDateRangeInDays, and every
     * offer shares both the dates and nights. Only the first room of each offer supplies the room
     * name and meal. On any error the offers built so far are returned, never null.
     */
    private static ArrayList<BaseObject> parseHotelsOnly(String response) {

        ArrayList<BaseObject> result = new ArrayList<BaseObject>();
        try {
            JSONObject json = new JSONObject(response);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Date checkinDate = new Date();
            Date checkoutDate = new Date();
            // Both dates are parsed as year-month-day; a date that fails throws ParseException
            // before any offer is read, so the result is an empty list.
            if (json.has(CHECKIN_DATE) && !json.isNull(CHECKIN_DATE))
                checkinDate = sdf.parse(json.getString(CHECKIN_DATE));

            if (json.has("checkOutDate") && !json.isNull("checkOutDate"))
                checkoutDate = sdf.parse(json.getString("checkOutDate"));

            // With both dates missing, both default to now, so nights is whatever UIManager gives
            // for a zero-length range.
            int nights = UIManager.getDateRangeInDays(checkinDate, checkoutDate);

            if (json.has("offers") && !json.isNull("offers")) {
                JSONArray offers = json.getJSONArray("offers");
                NewTour tour;
                for (int i = 0; i < offers.length(); i++) {
                    tour = new NewTour();
                    tour.setIsHotelOnly(true);
                    JSONObject offer = offers.getJSONObject(i);
                    if (offer.has(IDENTITY) && !offer.isNull(IDENTITY))
                        tour.setTourId(offer.getString(IDENTITY));

                    if (offer.has(PRICE) && !offer.isNull(PRICE))
                        tour.setPrice(offer.getInt(PRICE));

                    if (offer.has("rooms") && !offer.isNull("rooms")) {
                        JSONArray rooms = offer.getJSONArray("rooms");
                        if (rooms.length() > 0) {
                            JSONObject room = rooms.getJSONObject(0);
                            if (room.has("room_name") && !room.isNull("room_name"))
                                tour.setRoomName(room.getString("room_name"));

                            if (room.has(MEAL) && !room.isNull(MEAL)) {
                                Meal meal = new Meal();
                                // The meal arrives as a bare id here, so setMealById supplies its
                                // code and name.
                                meal.setId(room.getInt(MEAL));
                                setMealById(meal);
                                tour.setMeal(meal);
                            }
                        }
                    }

                    tour.setCheckinDateRange(checkinDate);
                    tour.setNights(nights);

                    result.add(tour);

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;

    }


    /**
     * Only the presence of success is checked, not its value. With a result object the reply
     * becomes a NewTour carrying the new price, and with no result it becomes an empty
     * UniversalObject. With no success key, or bad JSON, null is returned and the parent is told
     * of a failure.
     */
    private static BaseObject actualiseRoom(String response) {
        BaseObject result = null;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && !json.isNull(SUCCESS)) {
                if (json.has(RESULT) && !json.isNull(RESULT)) {
                    JSONObject res = json.getJSONObject(RESULT);
                    result = new NewTour();
                    if (res.has(PRICE) && !res.isNull(PRICE))
                        ((NewTour) result).setPrice(res.getInt(PRICE));
                } else {
                    result = new UniversalObject();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Each element must hold a tour object, parsed by parseNewTourObject, with the transfer and
     * insurance flags read from the element itself as in parseActualizationJson. An element
     * without tour stops the loop, and the tours parsed so far are returned.
     */
    private static ArrayList<BaseObject> parseToursArray(JSONArray toursAr) {

        ArrayList<BaseObject> tours = new ArrayList<BaseObject>();
        NewTour tour;

        JSONObject object;
        JSONObject tourJson;

        try {
            for (int i = 0; i < toursAr.length(); i++) {
                object = toursAr.getJSONObject(i);
                tourJson = object.getJSONObject(TOUR);
                tour = new NewTour();

                tour = parseNewTourObject(tourJson);

                if (object.has("transferType") && !object.isNull("transferType")) {
                    JSONObject trans_type = object.getJSONObject("transferType");
                    if (trans_type.has(ID) && !trans_type.isNull(ID)) {
                        if (trans_type.getInt(ID) != 3)
                            tour.setTransfer(true);
                    }
                }

                if (object.has("medicalInsurance") && !object.isNull("medicalInsurance"))
                    tour.setMedicalInsurance(object.getBoolean("medicalInsurance"));

                if (object.has("stopTourInsurance") && !object.isNull("stopTourInsurance"))
                    tour.setStopTourInsurance(object.getBoolean("stopTourInsurance"));

                tours.add(tour);

            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return tours;
    }

    /**
     * Turns a term search into a mixed list of countries, resorts and hotels in server order.
     * Countries come from UIManager's loaded list, so an id it does not know adds whatever it
     * returns for that id. Elements without a type are skipped, and a JSON error returns the items
     * built so far.
     */
    private static ArrayList<BaseObject> parseDestByTermJson(String response) {

        ArrayList<BaseObject> destByTerm = new ArrayList<BaseObject>();

        try {
            JSONObject json = new JSONObject(response);
            if (json.has(SUCCESS) && json.getBoolean(SUCCESS) && json.has(RESULT) && !json.isNull(RESULT)) {
                JSONArray result = json.getJSONArray(RESULT);
                JSONObject object;
                for (int i = 0; i < result.length(); i++) {
                    object = result.getJSONObject(i);
                    if (object.has(TYPE) && !object.isNull(TYPE)) {

                        if (object.getString(TYPE).equalsIgnoreCase("country"))
                            destByTerm.add(UIManager.getCountryById(object.getInt(ID)));

                        if (object.getString(TYPE).equalsIgnoreCase("resort")) {
                            Resort resort = new Resort();
                            resort.setId(object.getInt(ID));
                            resort.setName(object.getString(NAME));
                            resort.setCountry(UIManager.getCountryById(object.getInt(COUNTRY)));
                            destByTerm.add(resort);
                        }

                        if (object.getString(TYPE).equalsIgnoreCase("hotel")) {
                            Hotel hotel = new Hotel();
                            hotel.setId(object.getInt(ID));
                            // A hotel name holds comma-separated parts. Part 0 becomes the hotel
                            // name and part 2 the resort name, with spacing kept, so "Alpha, Beta,
                            // Gamma" gives "Alpha" and " Gamma".
                            hotel.setName(object.getString(NAME).split("\\,")[0]);
                            Resort res = new Resort();
                            res.setName(object.getString(NAME).split("\\,")[2]);
                            hotel.setResort(res);
                            hotel.setCountry(UIManager.getCountryById(object.getInt(COUNTRY)));

                            destByTerm.add(hotel);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return destByTerm;
    }

    /**
     * Fills a NewTour from whichever keys exist, accepting meal and hotel as either an object or a
     * bare id. Only the first route is read: forward legs come from there and return legs from
     * back. A JSON error stops the reading and returns what was filled so far, never null, so
     * later fields keep their defaults.
     */
    private static NewTour parseNewTourObject(JSONObject tourJson) {
        NewTour tour = new NewTour();
        JSONObject object;

        try {
            if (tourJson.has(IDENTITY) && !tourJson.isNull(IDENTITY))
                tour.setTourId(tourJson.getString(IDENTITY));

            if (tourJson.has(PRICE) && !tourJson.isNull(PRICE))
                tour.setPrice(tourJson.getInt(PRICE));

            if (tourJson.has(NIGHTS) && !tourJson.isNull(NIGHTS))
                tour.setNights(tourJson.getInt(NIGHTS));

            // A check-in date that fails to parse falls back to the moment of parsing.
            if (tourJson.has(CHECKIN_DATE) && !tourJson.isNull(CHECKIN_DATE)) {
                String dateString = tourJson.getString(CHECKIN_DATE);
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = new Date();
                try {
                    date = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tour.setCheckinDateRange(date);
            }

            if (tourJson.has(FINAL_PRICE) && !tourJson.isNull(FINAL_PRICE))
                tour.setFinalFrice(tourJson.getInt(FINAL_PRICE));

            if (tourJson.has(ABSOLUDE_DISCOUNT) && !tourJson.isNull(ABSOLUDE_DISCOUNT))
                tour.setDiscount(tourJson.getInt(ABSOLUDE_DISCOUNT));

            if (tourJson.has(TOURIST_GROUP) && !tourJson.isNull(TOURIST_GROUP)) {
                JSONObject obj = tourJson.getJSONObject(TOURIST_GROUP);

                if (obj.has(ADULTS) && !obj.isNull(ADULTS))
                    tour.setAdultCount(obj.getInt(ADULTS));

                if (obj.has(KIDS) && !obj.isNull(KIDS))
                    tour.setKidsCount(obj.getInt(KIDS));

                if (obj.has(INFANTS) && !obj.isNull(INFANTS))
                    tour.setInfantsCount(obj.getInt(INFANTS));
            }

            // meal may be an object with id, name and code, or a bare id; the bare form leaves
            // name and code unset here.
            if (tourJson.has(MEAL) && !tourJson.isNull(MEAL)) {

                if (tourJson.get(MEAL) instanceof JSONObject) {
                    Meal meal = new Meal();

                    object = tourJson.getJSONObject(MEAL);

                    if (object.has(ID) && !object.isNull(ID))
                        meal.setId(object.getInt(ID));

                    if (object.has(NAME) && !object.isNull(NAME))
                        meal.setName(object.getString(NAME));

                    if (object.has(CODE) && !object.isNull(CODE))
                        meal.setCode(object.getString(CODE));

                    tour.setMeal(meal);
                } else {
                    Meal meal = new Meal();
                    meal.setId(tourJson.getInt(MEAL));
                    tour.setMeal(meal);
                }

            }

            if (tourJson.has(DEPARTURE_CITY) && !tourJson.isNull(DEPARTURE_CITY)) {
                object = tourJson.getJSONObject(DEPARTURE_CITY);

                City city = new City();

                if (object.has(ID) && !object.isNull(ID))
                    city.setId(object.getInt(ID));

                if (object.has(NAME) && !object.isNull(NAME))
                    city.setName(object.getString(NAME));

                tour.setDepartureCity(city);
            }

            if (tourJson.has(COUNTRY) && !tourJson.isNull(COUNTRY)) {
                object = tourJson.getJSONObject(COUNTRY);

                Country country = new Country();

                if (object.has(ID) && !object.isNull(ID))
                    country.setId(object.getInt(ID));

                if (object.has(NAME) && !object.isNull(NAME))
                    country.setName(object.getString(NAME));

                tour.setCountry(country);
            }

            if (tourJson.has(RESORT) && !tourJson.isNull(RESORT)) {
                object = tourJson.getJSONObject(RESORT);

                Resort resort = new Resort();

                if (object.has(ID) && !object.isNull(ID))
                    resort.setId(object.getInt(ID));

                if (object.has(NAME) && !object.isNull(NAME))
                    resort.setName(object.getString(NAME));

                tour.setResort(resort);
            }

            // hotel may likewise be an object or a bare id. Its id is what addToursToHotels later
            // uses to attach the tour.
            if (tourJson.has(HOTEL) && !tourJson.isNull(HOTEL)) {

                if (tourJson.get(HOTEL) instanceof JSONObject) {
                    object = tourJson.getJSONObject(HOTEL);

                    Hotel hotel = new Hotel();

                    if (object.has(ID) && !object.isNull(ID))
                        hotel.setId(object.getInt(ID));

                    if (object.has(NAME) && !object.isNull(NAME))
                        hotel.setName(object.getString(NAME));

                    tour.setHotel(hotel);
                } else {
                    Hotel hotel = new Hotel();
                    hotel.setId(tourJson.getInt(HOTEL));
                    tour.setHotel(hotel);
                }

            }

            if (tourJson.has("hotelAvailable") && !tourJson.isNull("hotelAvailable"))
                tour.setHotelAvailable(tourJson.getInt("hotelAvailable"));

            if (tourJson.has("isLessTicketsQty") && !tourJson.isNull("isLessTicketsQty"))
                tour.setIsLessTicketsQty(tourJson.getBoolean("isLessTicketsQty"));

            // The operator keeps its id, name and cover.
            if (tourJson.has(OPERATOR) && !tourJson.isNull(OPERATOR)) {
                object = tourJson.getJSONObject(OPERATOR);

                Operator opr = new Operator();

                if (object.has(ID) && !object.isNull(ID))
                    opr.setId(object.getInt(ID));

                if (object.has(NAME) && !object.isNull(NAME))
                    opr.setName(object.getString(NAME));

                if (object.has(COVER) && !object.isNull(COVER))
                    opr.setCover(object.getString(COVER));

                tour.setOperator(opr);
            }

            if (tourJson.has(ROOM) && !tourJson.isNull(ROOM)) {
                object = tourJson.getJSONObject(ROOM);

                if (object.has(CODE) && !object.isNull(CODE))
                    tour.setRoomCode(object.getString(CODE));

                if (object.has(NAME) && !object.isNull(NAME))
                    tour.setRoomName(object.getString(NAME));
            }

            // A tour without isActualize is treated as actualized.
            if (tourJson.has(IS_ACTUALIZE) && !tourJson.isNull(IS_ACTUALIZE))
                tour.setIsActualize(tourJson.getBoolean(IS_ACTUALIZE));
            else
                tour.setIsActualize(true);

            if (tourJson.has("oilTax") && !tourJson.isNull("oilTax"))
                tour.setOilTaxes(tourJson.getInt("oilTax"));

            // only the first route is used; its additional tax is added to the oil taxes
            if (tourJson.has(ROUTES) && !tourJson.isNull(ROUTES)) {
                JSONArray routes = tourJson.getJSONArray(ROUTES);
                if (routes.length() > 0) {
                    JSONObject route = routes.getJSONObject(0);

                    // Example: oilTax 1500 with an additionalTax of 300 on the first route gives
                    // oil taxes of 1800.
                    if (route.has("additionalTax") && !route.isNull("additionalTax"))
                        tour.setOilTaxes(tour.getOilTaxes() + route.getInt("additionalTax"));

                    if (route.has(THERE) && !route.isNull(THERE)) {
                        JSONObject there = route.getJSONObject(THERE);
                        if (there.has(LEGS) && !there.isNull(LEGS)) {
                            JSONArray legs = there.getJSONArray(LEGS);
                            if (legs.length() > 0) {
                                // a direct route is represented by its first leg only
                                int count = 1;
                                // isDirect must be present whenever legs are. A non-direct route
                                // keeps every leg, so three legs give three transfers, while a
                                // direct route keeps only the first.
                                if (!there.getBoolean(IS_DIRECT))
                                    count = legs.length();
                                ArrayList<Transfer> forward = new ArrayList<Transfer>();
                                for (int i = 0; i < count; i++) {
                                    Transfer trans = new Transfer();
                                    JSONObject leg = legs.getJSONObject(i);

                                    if (leg.has(DEPARTURE_DATE) && !leg.isNull(DEPARTURE_DATE)) {
                                        // The date part is parsed as year-month-day, which ignores
                                        // the trailing time, and then rewritten as day.month.year.
                                        // The time is cut from the last eight characters without
                                        // the seconds, so a value ending in 10:45:00 gives 10:45.
                                        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            String dateString = leg.getString(DEPARTURE_DATE);
                                            Date date = curFormater.parse(dateString);
                                            SimpleDateFormat postFormater = new SimpleDateFormat("dd.MM.yyyy");
                                            trans.setDepartureDate(postFormater.format(date));
                                            trans.setDepartureTime(dateString.substring(dateString.length() - 8, dateString.length() - 3));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (leg.has(ARRIVAL_DATE) && !leg.isNull(ARRIVAL_DATE)) {
                                        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            String dateString = leg.getString(ARRIVAL_DATE);
                                            Date date = curFormater.parse(dateString);
                                            SimpleDateFormat postFormater = new SimpleDateFormat("dd.MM.yyyy");
                                            trans.setArrivalDate(postFormater.format(date));
                                            trans.setArrivalTime(dateString.substring(dateString.length() - 8, dateString.length() - 3));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (leg.has(TYPE) && !leg.isNull(TYPE))
                                        trans.setType(leg.getString(TYPE));

                                    // Flight number, airline, airports and the business flag are
                                    // read only for legs whose type is flight, ignoring case.
                                    if (trans.getType().equalsIgnoreCase("flight")) {

                                        if (leg.has(FLIGHT_NUMBER) && !leg.isNull(FLIGHT_NUMBER))
                                            trans.setFlightNumber(leg.getString(FLIGHT_NUMBER));

                                        if (leg.has(AIRLINE) && !leg.isNull(AIRLINE)) {
                                            JSONObject airLine = leg.getJSONObject(AIRLINE);

                                            if (airLine.has(NAME) && !airLine.isNull(NAME))
                                                trans.setAirlineName(airLine.getString(NAME));

                                            if (airLine.has(ID) && !airLine.isNull(ID))
                                                trans.setAirlineId(airLine.getInt(ID));
                                        }

                                        if (leg.has(AIRPORT_DEPARTURE) && !leg.isNull(AIRPORT_DEPARTURE)) {
                                            JSONObject airportDep = leg.getJSONObject(AIRPORT_DEPARTURE);
                                            // Departure and arrival airports fill the same fields:
                                            // id, name, iata as the code, city name and time zone.
                                            Airport airport = new Airport();

                                            if (airportDep.has(ID) && !airportDep.isNull(ID))
                                                airport.setId(airportDep.getInt(ID));

                                            if (airportDep.has(NAME) && !airportDep.isNull(NAME))
                                                airport.setName(airportDep.getString(NAME));

                                            if (airportDep.has(IATA) && !airportDep.isNull(IATA))
                                                airport.setCode(airportDep.getString(IATA));

                                            if (airportDep.has(CITY_NAME) && !airportDep.isNull(CITY_NAME))
                                                airport.setCityName(airportDep.getString(CITY_NAME));

                                            if (airportDep.has(TIMEZONE) && !airportDep.isNull(TIMEZONE))
                                                airport.setTimeZone(airportDep.getString(TIMEZONE));

                                            trans.setAirportDeparture(airport);
                                        }

                                        if (leg.has(AIRPORT_ARRIVAL) && !leg.isNull(AIRPORT_ARRIVAL)) {
                                            JSONObject airportAr = leg.getJSONObject(AIRPORT_ARRIVAL);
                                            Airport airport = new Airport();

                                            if (airportAr.has(ID) && !airportAr.isNull(ID))
                                                airport.setId(airportAr.getInt(ID));

                                            if (airportAr.has(NAME) && !airportAr.isNull(NAME))
                                                airport.setName(airportAr.getString(NAME));

                                            if (airportAr.has(IATA) && !airportAr.isNull(IATA))
                                                airport.setCode(airportAr.getString(IATA));

                                            if (airportAr.has(CITY_NAME) && !airportAr.isNull(CITY_NAME))
                                                airport.setCityName(airportAr.getString(CITY_NAME));

                                            if (airportAr.has(TIMEZONE) && !airportAr.isNull(TIMEZONE))
                                                airport.setTimeZone(airportAr.getString(TIMEZONE));

                                            trans.setAirportArrival(airport);
                                        }

                                        if (leg.has(IS_BUSINESS) && !leg.isNull(IS_BUSINESS)) {
                                            trans.setIsBusiness(leg.getBoolean(IS_BUSINESS));
                                        }

                                    }

                                    forward.add(trans);
                                }
                                // The forward list is set only when there is at least one leg.
                                tour.setTransfersForward(forward);
                            }
                        }
                    }

                    if (route.has(BACK) && !route.isNull(BACK)) {
                        JSONObject back = route.getJSONObject(BACK);
                        if (back.has(LEGS) && !back.isNull(LEGS)) {
                            JSONArray legs = back.getJSONArray(LEGS);
                            if (legs.length() > 0) {
                                // Return legs follow the same rules as forward legs, including the
                                // isDirect choice of how many legs to keep.
                                int count = 1;
                                if (!back.getBoolean(IS_DIRECT))
                                    count = legs.length();
                                ArrayList<Transfer> backward = new ArrayList<Transfer>();
                                for (int i = 0; i < count; i++) {
                                    Transfer trans = new Transfer();
                                    JSONObject leg = legs.getJSONObject(i);

                                    if (leg.has(DEPARTURE_DATE) && !leg.isNull(DEPARTURE_DATE)) {
                                        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            String dateString = leg.getString(DEPARTURE_DATE);
                                            Date date = curFormater.parse(dateString);
                                            SimpleDateFormat postFormater = new SimpleDateFormat("dd.MM.yyyy");
                                            trans.setDepartureDate(postFormater.format(date));
                                            trans.setDepartureTime(dateString.substring(dateString.length() - 8, dateString.length() - 3));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (leg.has(ARRIVAL_DATE) && !leg.isNull(ARRIVAL_DATE)) {
                                        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                                        try {
                                            String dateString = leg.getString(ARRIVAL_DATE);
                                            Date date = curFormater.parse(dateString);
                                            SimpleDateFormat postFormater = new SimpleDateFormat("dd.MM.yyyy");
                                            trans.setArrivalDate(postFormater.format(date));
                                            trans.setArrivalTime(dateString.substring(dateString.length() - 8, dateString.length() - 3));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (leg.has(TYPE) && !leg.isNull(TYPE))
                                        trans.setType(leg.getString(TYPE));

                                    if (trans.getType().equalsIgnoreCase("flight")) {

                                        if (leg.has(FLIGHT_NUMBER) && !leg.isNull(FLIGHT_NUMBER))
                                            trans.setFlightNumber(leg.getString(FLIGHT_NUMBER));

                                        if (leg.has(AIRLINE) && !leg.isNull(AIRLINE)) {
                                            JSONObject airLine = leg.getJSONObject(AIRLINE);

                                            if (airLine.has(NAME) && !airLine.isNull(NAME))
                                                trans.setAirlineName(airLine.getString(NAME));

                                            if (airLine.has(ID) && !airLine.isNull(ID))
                                                trans.setAirlineId(airLine.getInt(ID));
                                        }

                                        if (leg.has(AIRPORT_DEPARTURE) && !leg.isNull(AIRPORT_DEPARTURE)) {
                                            JSONObject airportDep = leg.getJSONObject(AIRPORT_DEPARTURE);
                                            Airport airport = new Airport();

                                            if (airportDep.has(ID) && !airportDep.isNull(ID))
                                                airport.setId(airportDep.getInt(ID));

                                            if (airportDep.has(NAME) && !airportDep.isNull(NAME))
                                                airport.setName(airportDep.getString(NAME));

                                            if (airportDep.has(IATA) && !airportDep.isNull(IATA))
                                                airport.setCode(airportDep.getString(IATA));

                                            if (airportDep.has(CITY_NAME) && !airportDep.isNull(CITY_NAME))
                                                airport.setCityName(airportDep.getString(CITY_NAME));

                                            if (airportDep.has(TIMEZONE) && !airportDep.isNull(TIMEZONE))
                                                airport.setTimeZone(airportDep.getString(TIMEZONE));

                                            trans.setAirportDeparture(airport);
                                        }

                                        if (leg.has(AIRPORT_ARRIVAL) && !leg.isNull(AIRPORT_ARRIVAL)) {
                                            JSONObject airportAr = leg.getJSONObject(AIRPORT_ARRIVAL);
                                            Airport airport = new Airport();

                                            if (airportAr.has(ID) && !airportAr.isNull(ID))
                                                airport.setId(airportAr.getInt(ID));

                                            if (airportAr.has(NAME) && !airportAr.isNull(NAME))
                                                airport.setName(airportAr.getString(NAME));

                                            if (airportAr.has(IATA) && !airportAr.isNull(IATA))
                                                airport.setCode(airportAr.getString(IATA));

                                            if (airportAr.has(CITY_NAME) && !airportAr.isNull(CITY_NAME))
                                                airport.setCityName(airportAr.getString(CITY_NAME));

                                            if (airportAr.has(TIMEZONE) && !airportAr.isNull(TIMEZONE))
                                                airport.setTimeZone(airportAr.getString(TIMEZONE));

                                            trans.setAirportArrival(airport);
                                        }

                                        if (leg.has(IS_BUSINESS) && !leg.isNull(IS_BUSINESS)) {
                                            trans.setIsBusiness(leg.getBoolean(IS_BUSINESS));
                                        }

                                    }

                                    backward.add(trans);
                                }
                                tour.setTransfersBackward(backward);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        return tour;
    }

    /**
     * Matches each tour to a hotel by the id of the tour's hotel and appends the tour to that
     * hotel's numbers list, first creating an empty tours list when the hotel has none. The hotels
     * list is changed in place and also returned.
     */
    private static ArrayList<BaseObject> addToursToHotels(ArrayList<BaseObject> hotels, ArrayList<BaseObject> toursArray) {

        NewTour tour;
        for (int i = 0; i < toursArray.size(); i++) {
            tour = (NewTour) toursArray.get(i);
            Hotel hotel = (Hotel) getHotelFromId(hotels, tour.getHotel().getId());
            if (hotel.getTours() == null)
                hotel.setTours(new ArrayList<BaseObject>());

            hotel.getNumbers().add(tour);
        }
        return hotels;

    }

    // falls back to the first hotel when no id matches
    private static BaseObject getHotelFromId(ArrayList<BaseObject> hotels, int id) {
        // The first hotel with an equal id is returned; with an empty hotels list, the fallback
        // get(0) throws IndexOutOfBoundsException.
        Hotel temp;

        BaseObject hotel;

        for (int i = 0; i < hotels.size(); i++) {
            temp = (Hotel) hotels.get(i);
            if (temp.getId() == id)
                return hotel = temp;
        }

        return hotel = hotels.get(0);
    }

    /**
     * Looks up a loaded resort by id in DataManager. With two or more cached resorts, element 0 is
     * the result unless a later element has the id, and among several matches the last one wins.
     * With a null or one-element list, a new Resort is returned.
     */
    private static Resort getResortById(int hotelId) {
        ArrayList<BaseObject> resorts = DataManager.getInstance().getResorts();
        Resort result;
        if (resorts != null && resorts.size() > 1) {
            result = (Resort) resorts.get(0);

            Resort resort;
            for (int i = 1; i < resorts.size(); i++) {
                resort = (Resort) resorts.get(i);
                if (resort.getId() == hotelId)
                    result = resort;
            }
        } else
            result = new Resort();

        return result;
    }

    // picks the contact phone by the region found in a geocoding response
    private static void parseLocationJson(Context context, String jsonstring) {
        try {
            JSONObject json = new JSONObject(jsonstring);
            // The default phone stays when no component matches, and it is saved only when results
            // holds at least one entry.
            String phone = "80000000001";
            if (json.has("results") && !json.isNull("results")) {
                JSONArray cols = json.getJSONArray("results");
                if (cols.length() > 0) {
                    // Only the first geocoding result is scanned, component by component, and the
                    // first component that matches a group decides the phone.
                    JSONArray ar = cols.getJSONObject(0).getJSONArray("address_components");

                    for (int i = 0; i < ar.length(); i++) {
                        JSONObject element = ar.getJSONObject(i);
                        if (element.has("long_name") && !element.isNull("long_name")) {

                            String str = element.getString("long_name");
                            str = str.toLowerCase();
                            // City names are compared whole, while region names are matched as
                            // substrings, all against the lower-cased long_name; the break keeps
                            // the earliest match.
                            if (str.equalsIgnoreCase("moscov") || str.equalsIgnoreCase("moscva") || str.equalsIgnoreCase("москва") || str.contains("moskovskaya obl") || str.contains("московская обл")) {
                                phone = "80000000002";
                                break;
                            } else if (str.contains("sankt-peterburg") || str.contains("sanktpeterburg") || str.contains("санкт-петербург") || str.contains("leningradskaya obl") || str.contains("ленинградская обл")) {
                                phone = "80000000003";
                                break;
                            } else if (str.equalsIgnoreCase("kazakhstan") || str.equalsIgnoreCase("казахстан")) {
                                phone = "80000000004";
                                break;
                            }

                        }
                    }
                    SharedPrefManager.setString(context, "ZALRORIO_PHONE", phone);
                }
            }

        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Supplies the code and display name for a meal known only by its id, as in hotel-only offers;
     * for example, id 2 gets code BB. Unknown ids leave the meal unchanged.
     */
    private static void setMealById(Meal meal) {
        switch (meal.getId()) {
            case 7:
                meal.setCode("RO");
                meal.setName("Без питания");
                break;
            case 2:
                meal.setCode("BB");
                meal.setName("Завтрак");
                break;
            case 5:
                meal.setCode("HB");
                meal.setName("Завтрак+ужин");
                break;
            case 6:
                meal.setCode("HB+");
                meal.setName("Завтрак+ужин, напитки");
                break;
            case 3:
                meal.setCode("FB");
                meal.setName("Завтрак, обед, ужин");
                break;
            case 4:
                meal.setCode("FB+");
                meal.setName("Завтрак, обед, ужин+");
                break;
            case 1:
                meal.setCode("AI");
                meal.setName("Всё включено");
                break;
            case 8:
                meal.setCode("UAI");
                meal.setName("Все включено +");
                break;
            default:
                break;
        }
    }


}
