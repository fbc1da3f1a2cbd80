package app.parsing;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.advert.ApiUrls;
import app.base.ResponseObject;
import ru.zalrorio.app.dataclasses.Airport;
import ru.zalrorio.app.dataclasses.CancellationFeeStatus;
import ru.zalrorio.app.dataclasses.City;
import ru.zalrorio.app.dataclasses.Country;
import ru.zalrorio.app.dataclasses.DatePrice;
import ru.zalrorio.app.dataclasses.Document;
import ru.zalrorio.app.dataclasses.ErrorObject;
import ru.zalrorio.app.dataclasses.FirstPayementDefinition;
import ru.zalrorio.app.dataclasses.Hotel;
import ru.zalrorio.app.dataclasses.Leg;
import ru.zalrorio.app.dataclasses.LKOrder;
import ru.zalrorio.app.dataclasses.Meal;
import ru.zalrorio.app.dataclasses.Operator;
import ru.zalrorio.app.dataclasses.Order;
import ru.zalrorio.app.dataclasses.Question;
import ru.zalrorio.app.dataclasses.Resort;
import ru.zalrorio.app.dataclasses.Review;
import ru.zalrorio.app.dataclasses.Route;
import ru.zalrorio.app.dataclasses.Tariff;
import ru.zalrorio.app.dataclasses.Ticket;
import ru.zalrorio.app.dataclasses.Tour;
import ru.zalrorio.app.dataclasses.Tourist;
import ru.zalrorio.app.dataclasses.Train;
import ru.zalrorio.app.dataclasses.Transfer;
import ru.zalrorio.app.dataclasses.UniversalObject;
import ru.zalrorio.app.dataclasses.Visa;

/**
 * Turns the backend's JSON replies into the app's data objects (see /work/brief/reply-formats.md).
 *
 * <p>Every reply has the envelope {@code {"success": bool, "message", "errorCode", "result"}} (the payload may
 * also stand under "data"). {@link #parseResponse} gives one object per reply: an {@link ErrorObject} for a
 * refusal (a {@link UniversalObject} with no status for a refused payment status check), a {@link Tour} for the
 * tour and quote checks, a {@link Visa} for the visa rules, an {@link Order} for the
 * order's details and the quote's status, a {@link CancellationFeeStatus} for its cancellation fee, and a
 * {@link UniversalObject} for every other reply. The list parsers give the list the screen shows, or null when the
 * reply is unreadable or refused.
 *
 * <p>A UniversalObject carries a reply's values in general slots: {@code selected} the yes/no answer (the
 * operation's success unless the reply says otherwise), {@code count} its number, {@code title} its main text
 * (a uuid, a payment id), {@code description} its second text (a link, a 3-D Secure JSON), {@code type} its
 * status; and under their own names the uuid, tokens, amounts and prices that the checkout reads.
 */
public final class ResponseParser {

    private ResponseParser() {
    }

    // ---- envelope -------------------------------------------------------------------------------

    private static JSONObject root(String response) {
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean succeeded(JSONObject root) {
        return root != null && root.optBoolean("success", !root.has("errorCode") && !root.has("error"));
    }

    /** The payload: "result", else "data"; JSONObject.NULL when there is none. */
    private static Object payload(JSONObject root) {
        Object p = root.opt("result");
        if (p == null || p == JSONObject.NULL) {
            p = root.opt("data");
        }
        return p == null ? JSONObject.NULL : p;
    }

    private static JSONObject payloadObject(JSONObject root) {
        Object p = payload(root);
        return p instanceof JSONObject ? (JSONObject) p : new JSONObject();
    }

    /** The payload list: the payload itself, or its first array among the given names. */
    private static JSONArray payloadArray(JSONObject root, String... names) {
        if (!succeeded(root)) {
            return null;
        }
        Object p = payload(root);
        if (p instanceof JSONArray) {
            return (JSONArray) p;
        }
        if (p instanceof JSONObject) {
            for (String name : names) {
                JSONArray a = ((JSONObject) p).optJSONArray(name);
                if (a != null) {
                    return a;
                }
            }
            JSONArray items = ((JSONObject) p).optJSONArray("items");
            if (items != null) {
                return items;
            }
        }
        return new JSONArray();
    }

    private static String str(JSONObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.isNull(name)) {
                Object v = o.opt(name);
                return v instanceof String ? (String) v : String.valueOf(v);
            }
        }
        return null;
    }

    private static int num(JSONObject o, int fallback, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.isNull(name)) {
                Object v = o.opt(name);
                if (v instanceof Number) {
                    return (int) Math.round(((Number) v).doubleValue());
                }
                try {
                    return (int) Math.round(Double.parseDouble(String.valueOf(v)));
                } catch (NumberFormatException e) {
                    // another name may hold a number
                }
            }
        }
        return fallback;
    }

    private static boolean bool(JSONObject o, boolean fallback, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.isNull(name)) {
                Object v = o.opt(name);
                if (v instanceof Boolean) {
                    return (Boolean) v;
                }
                if (v instanceof Number) {
                    return ((Number) v).intValue() != 0;
                }
                return "true".equalsIgnoreCase(String.valueOf(v)) || "1".equals(String.valueOf(v));
            }
        }
        return fallback;
    }

    /** The value as JSON text (an object or array is written out, a string is kept as it is). */
    private static String text(JSONObject o, String... names) {
        for (String name : names) {
            if (o.has(name) && !o.isNull(name)) {
                return String.valueOf(o.opt(name));
            }
        }
        return null;
    }

    private static Date date(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value.length() > 19 ? value.substring(0, 19) : value);
            } catch (ParseException e) {
                // the next pattern may fit
            }
        }
        return null;
    }

    // ---- the single-object reply ----------------------------------------------------------------

    /**
     * The reply as one object, for the screen's onDestinationChosen. Null only when the reply is no JSON.
     */
    public static ResponseObject parseResponse(String response, String url) {
        JSONObject root = root(response);
        if (root == null) {
            return null;
        }
        if (!succeeded(root)) {
            // the payment status polls read every reply as a status: a refused one has none (a failed check)
            return url != null && url.contains(ApiUrls.PAYMENT_RESULT) ? new UniversalObject() : parseError(root);
        }
        if (url == null) {
            url = "";
        }
        Object p = payload(root);
        JSONObject o = p instanceof JSONObject ? (JSONObject) p : new JSONObject();
        if (url.contains(ApiUrls.VISA) && p instanceof JSONObject) {
            return parseVisa(o);
        }
        if (url.contains(ApiUrls.ORDER_DETAILS)) {
            return parseOrderDetails(o);
        }
        if (url.contains(ApiUrls.CANCELLATION_FEE)) {
            return parseCancellationFee(o);
        }
        if (url.contains(ApiUrls.orderStatusUrl) && p instanceof JSONObject) {
            return parseQuoteStatus(o);
        }
        if (isTourUrl(url) && p instanceof JSONObject && (o.has("id") || o.has("identity") || o.has("price")
                || o.has("routes") || o.has("tour"))) {
            return parseTour(o.optJSONObject("tour") != null && !o.has("price") ? o.optJSONObject("tour") : o);
        }
        return parseUniversal(root, p, url);
    }

    /** The replies the screens take as a Tour: the tour page, its routes and checks, and the quote checks. */
    private static boolean isTourUrl(String url) {
        return url.contains(ApiUrls.TOUR_ACTUALIZE) || url.contains(ApiUrls.TOUR_RECHECK) || url.contains(ApiUrls.TOUR_ROUTES)
                || url.contains(ApiUrls.TOUR)
                || url.contains(ApiUrls.ACTUALIZE_TOUR) || url.contains(ApiUrls.REACTUALIZE_TOUR)
                || url.contains(ApiUrls.CHECKOUT_TOUR) || url.contains(ApiUrls.CHECK_PRICE);
    }

    /** A refusal: its text, code and how the screen may go on. */
    public static ErrorObject parseError(JSONObject root) {
        JSONObject data = root.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        String code = str(root, "errorCode", "code");
        if (code == null) {
            code = str(data, "errorCode", "code");
        }
        String message = str(root, "message", "error");
        ErrorObject error = new ErrorObject(message == null ? "" : message, code);
        error.recoverable = bool(root, bool(data, true, "recoverable"), "recoverable");
        error.fatal = bool(root, bool(data, false, "fatal"), "fatal");
        error.processing = bool(root, bool(data, "order_processing".equals(code), "processing"), "processing");
        return error;
    }

    private static UniversalObject parseUniversal(JSONObject root, Object p, String url) {
        UniversalObject u = new UniversalObject();
        JSONObject o = p instanceof JSONObject ? (JSONObject) p : new JSONObject();
        if (p instanceof Boolean) {
            u.selected = (Boolean) p;
        } else {
            u.selected = bool(o, true, "selected", "result", "isSuccess", "consent", "marketingConsent", "sent");
        }
        if (p instanceof Number) {
            u.count = ((Number) p).intValue();
            u.value = u.count;
        } else if (p instanceof String) {
            u.title = (String) p;
            u.stringValue = (String) p;
        }
        if (p instanceof JSONArray) {
            u.items = new ArrayList();
            for (int i = 0; i < ((JSONArray) p).length(); i++) {
                u.items.add(((JSONArray) p).opt(i));
            }
        }
        u.uuid = str(o, "uuid", "quoteUuid", "orderUuid", "hash");
        u.name = str(o, "name", "email");
        if (u.title == null) {
            u.title = str(o, "title", "paymentUuid", "uuid", "name");
        }
        u.description = str(o, "description", "link", "url", "paymentLink", "redirectUrl");
        u.url = str(o, "url", "link", "redirectUrl");
        u.count = num(o, u.count, "count", "state", "price", "amount", "months", "passportValidityMonths", "sortOrder");
        u.type = num(o, 0, "type", "status", "state");
        u.position = num(o, 0, "position", "index");
        u.value = num(o, u.value, "value", "discount", "couponAmount", "id", "orderId");
        u.amount = num(o, 0, "amount", "restAmount", "totalPrice");
        u.newPrice = num(o, 0, "newPrice", "price", "totalPrice");
        u.totalPrice = num(o, 0, "totalPrice", "price");
        u.guestCount = num(o, 0, "guestCount", "guests");
        u.fee = num(o, 0, "fee", "serviceFee");
        u.extraCharge = num(o, 0, "extraCharge", "surcharge");
        u.intValue = num(o, 0, "intValue", "count");
        if (u.stringValue == null) {
            u.stringValue = str(o, "stringValue", "html", "frame");
        }
        u.countryId = num(o, 0, "countryId", "country");
        u.minPrice = num(o, 0, "minPrice");
        u.absent = bool(o, false, "absent", "isAbsent", "exists");
        u.agreed = bool(o, false, "agreed", "agreedWithPolicy", "marketingConsent");
        u.isFlag = bool(o, false, "isFlag", "needsCheck", "checkQuote");
        u.flag = u.isFlag;
        u.shown = bool(o, false, "shown", "isShown");
        u.hint = str(o, "hint", "accessToken", "jwt");
        u.label = str(o, "label", "refreshToken");
        u.accessToken = str(o, "accessToken", "jwt", "token");
        u.refreshToken = str(o, "refreshToken");
        u.userToken = str(o, "userToken", "accessToken", "jwt", "token");
        u.userHash = str(o, "userHash", "refreshToken", "hash");
        u.data = text(o, "data", "payment", "paymentData", "3ds", "threeDs");
        if (url.contains(ApiUrls.PAYMENT) || url.contains(ApiUrls.ORDER_PAYMENT)) {
            // A card payment: title is the payment id, selected tells whether 3-D Secure follows,
            // description is its JSON (redirectUrl, redirectRequestParams with the form's PaReq, MD, TermUrl).
            JSONObject threeDs = o.optJSONObject("3ds");
            if (threeDs == null) {
                threeDs = o.optJSONObject("threeDs");
            }
            u.title = str(o, "paymentUuid", "payment", "uuid");
            u.selected = threeDs != null ? bool(threeDs, false, "need3ds") : bool(o, false, "need3ds");
            u.description = o.has("redirectRequestParams") ? o.toString() : threeDs != null ? threeDs.toString() : str(o, "redirect");
            // the order payment's price as the server now asks it (the checkout shows a change of 50 or more)
            u.priority = num(o, 0, "priority");
        } else if (url.contains(ApiUrls.SBP_PAYMENT)) {
            // An SBP payment: title is the payment id, description the bank link.
            u.title = str(o, "paymentUuid", "uuid", "payment");
            u.description = str(o, "link", "url", "paymentLink", "qrPayload");
        }
        // the older tour checkout reads the yes/no answer as success, the other checkouts' twin branches as selected
        u.success = u.selected;
        return u;
    }

    // ---- objects ----------------------------------------------------------------------------------

    private static Country country(JSONObject o) {
        Country c = new Country();
        if (o != null) {
            c.countryId = num(o, 0, "id", "countryId");
            c.name = str(o, "name", "title");
            c.code = str(o, "code", "isoCode");
            c.isoCode = c.code;
        }
        return c;
    }

    private static Resort resort(JSONObject o) {
        Resort r = new Resort();
        if (o != null) {
            r.resortId = num(o, 0, "id", "resortId");
            r.resortName = str(o, "name", "title");
            r.isPopular = bool(o, false, "isPopular", "popular");
        }
        return r;
    }

    private static City city(JSONObject o) {
        City c = new City();
        if (o != null) {
            c.id = num(o, 0, "id");
            c.name = str(o, "name", "title");
        }
        return c;
    }

    private static Hotel hotel(JSONObject o) {
        Hotel h = new Hotel();
        h.hotelId = num(o, 0, "id", "hotelId");
        h.name = str(o, "name", "title");
        h.categoryId = num(o, 0, "category", "categoryId", "stars");
        h.rating = num(o, h.categoryId, "rating", "category");
        h.photoUrl = str(o, "photoUrl", "photo", "image", "imageUrl", "cover");
        h.summary = str(o, "description", "summary");
        h.price = num(o, 0, "price", "minPrice");
        h.latitude = o.optDouble("latitude", 0);
        h.longitude = o.optDouble("longitude", 0);
        h.city = str(o, "city", "cityName");
        h.region = str(o, "region");
        if (o.optJSONObject("country") != null) {
            h.country = country(o.optJSONObject("country"));
        } else if (o.has("countryId")) {
            h.country = new Country(num(o, 0, "countryId"), str(o, "countryName"));
        }
        if (o.optJSONObject("resort") != null) {
            h.resort = resort(o.optJSONObject("resort"));
        } else if (o.has("resortId") || o.has("resortName")) {
            h.resort = new Resort(num(o, 0, "resortId"), str(o, "resortName"));
        }
        JSONArray photos = o.optJSONArray("photos");
        if (photos != null) {
            h.photos = new ArrayList();
            for (int i = 0; i < photos.length(); i++) {
                Object photo = photos.opt(i);
                h.photos.add(photo instanceof JSONObject ? str((JSONObject) photo, "url", "src") : String.valueOf(photo));
            }
            if (h.photoUrl == null && h.photos.size() > 0) {
                h.photoUrl = (String) h.photos.get(0);
            }
        }
        return h;
    }

    /** One tour: its identity, price, dates, travellers, hotel and places, operator and payment options. */
    public static Tour parseTour(JSONObject o) {
        Tour t = new Tour();
        t.code = str(o, "identity", "code", "id");
        t.externalId = str(o, "id", "tourId");
        t.number = str(o, "number");
        t.operatorName = str(o, "quoteUuid", "uuid");
        t.remark = str(o, "orderId", "remark");
        t.note = str(o, "note");
        t.title = str(o, "title", "name");
        t.basePrice = num(o, 0, "basePrice", "price");
        t.totalPrice = num(o, t.basePrice, "totalPrice", "price");
        if (o.has("absoluteDiscount") && !o.isNull("absoluteDiscount")) {
            t.discount = o.optDouble("absoluteDiscount");
        }
        // the fuel surcharge, as the search mapping's disableWithFee(oilTax): the tour page adds it as "вкл. топливный сбор"
        t.serviceFee = num(o, 0, "oilTax", "serviceFee", "fee");
        t.duration = num(o, 0, "nights", "duration");
        t.adultCount = num(o, 0, "adults", "adultCount");
        t.childCount = num(o, 0, "kids", "children", "childCount");
        t.infantCount = num(o, 0, "infants", "infantCount");
        t.guestCount = num(o, t.adultCount + t.childCount + t.infantCount, "guestCount");
        t.priority = num(o, 0, "priority", "margin");
        t.rank = num(o, t.rank, "rank");
        t.sourceId = num(o, 0, "sourceId");
        t.date = date(str(o, "checkInDate", "date", "startDate"));
        t.updatedTime = System.currentTimeMillis();
        t.checked = bool(o, false, "isChecked", "transfersIncluded");
        t.valid = bool(o, true, "isActual", "valid", "isValid");
        t.visible = bool(o, true, "visible");
        t.urgent = bool(o, false, "urgent", "isUrgent");
        t.refundable = bool(o, false, "refundable", "isRefundable");
        t.promoEnabled = bool(o, true, "isPromoAvailable", "promoEnabled");
        t.offerAvailable = bool(o, false, "hasSpecialOffer", "specialOffer");
        t.charter = bool(o, false, "charter", "isCharter");
        t.closed = bool(o, false, "closed");
        // a hotel without flights is the tour's hotel-only offer (Tour.getSecondaryTour: tourType 1)
        if (bool(o, false, "isHotelOnly")) {
            t.tourType = 1;
        }
        JSONObject dep = o.optJSONObject("departureCity");
        if (dep != null) {
            t.city = city(dep);
            t.departureCity = str(dep, "name");
        } else {
            t.departureCity = str(o, "departureCity");
        }
        if (o.optJSONObject("country") != null) {
            t.country = country(o.optJSONObject("country"));
        }
        if (o.optJSONObject("resort") != null) {
            t.resort = resort(o.optJSONObject("resort"));
        }
        if (o.optJSONObject("hotel") != null) {
            t.hotel = hotel(o.optJSONObject("hotel"));
        }
        JSONObject meal = o.optJSONObject("meal");
        if (meal != null) {
            Meal m = new Meal();
            m.id = num(meal, 0, "id");
            m.name = str(meal, "name");
            m.code = str(meal, "code");
            t.meal = m;
        }
        JSONObject operator = o.optJSONObject("operator");
        if (operator != null) {
            Operator op = new Operator();
            op.id = num(operator, 0, "id");
            op.name = str(operator, "name");
            t.operator = op;
        }
        JSONArray definitions = o.optJSONArray("firstPaymentDefinitions");
        if (definitions != null) {
            t.priceList = new ArrayList();
            for (int i = 0; i < definitions.length(); i++) {
                JSONObject d = definitions.optJSONObject(i);
                if (d != null) {
                    t.priceList.add(parseFirstPaymentDefinition(d));
                }
            }
            if (t.priceList.size() > 0) {
                t.firstPayment = (FirstPayementDefinition) t.priceList.get(0);
            }
        }
        JSONArray kidsAges = o.optJSONArray("kidsAges");
        if (kidsAges != null) {
            t.passengerTypes = new ArrayList();
            for (int i = 0; i < kidsAges.length(); i++) {
                t.passengerTypes.add(kidsAges.optInt(i));
            }
        }
        JSONArray extras = o.optJSONArray("extras");
        t.extras = new ArrayList();
        if (extras != null) {
            for (int i = 0; i < extras.length(); i++) {
                t.extras.add(extras.opt(i));
            }
        }
        // the room's photos (none when the reply names none), as the search mapping fills notes: the tour page counts them
        t.notes = new ArrayList();
        JSONObject room = o.optJSONObject("room");
        JSONArray roomPhotos = room == null ? null : room.optJSONArray("photos");
        for (int i = 0; roomPhotos != null && i < roomPhotos.length(); i++) {
            t.notes.add(roomPhotos.optString(i));
        }
        railwayFields(t, o);
        return t;
    }

    /**
     * What the railway tour page reads of a tour: its name and photos, the train choice service (servicePrice per
     * adult and child, serviceType, serviceAdded), the places left, what it includes (transferIncluded with
     * transferTypeId 2 individual, insuranceIncluded), the nights in the hotel, and its routes: the trains there and
     * back with the transfers offered at each end. The first route is the chosen one.
     */
    private static void railwayFields(Tour t, JSONObject o) {
        t.name = str(o, "name", "title");
        JSONArray photos = o.optJSONArray("photos");
        if (photos != null) {
            t.photos = new ArrayList();
            for (int i = 0; i < photos.length(); i++) {
                Object photo = photos.opt(i);
                t.photos.add(photo instanceof JSONObject ? str((JSONObject) photo, "url", "src") : String.valueOf(photo));
            }
        }
        t.servicePrice = num(o, 0, "servicePrice");
        t.serviceType = num(o, 0, "serviceType");
        t.serviceAdded = bool(o, false, "serviceAdded");
        t.availability = num(o, 0, "availability", "hotelAvailable");
        t.hasTransfer = bool(o, t.hasTransfer, "transferIncluded");
        t.transferType = num(o, t.transferType, "transferTypeId");
        t.hasInsurance = bool(o, t.hasInsurance, "insuranceIncluded");
        t.returnDuration = num(o, t.returnDuration, "hotelNights");
        JSONArray routes = o.optJSONArray("routes");
        if (routes == null) {
            return;
        }
        ArrayList<Route> list = new ArrayList<>();
        for (int i = 0; i < routes.length(); i++) {
            JSONObject r = routes.optJSONObject(i);
            if (r != null) {
                list.add(route(r));
            }
        }
        t.setRoutes(list);
        t.setRouteIndex(0);
    }

    /**
     * A route: id (the title an order names), pk (its key), surcharge (on the tour's price), the legs, and the time of
     * each way in minutes (priceFrom there, priceTo back: the legs views show them as the time in flight).
     */
    private static Route route(JSONObject r) {
        Route route = new Route();
        route.title = str(r, "id", "routeId", "title");
        route.routeKey = str(r, "pk", "key", "uuid", "id");
        route.subtitle = str(r, "subtitle", "name");
        route.seatCount = num(r, 0, "surcharge");
        route.isDirect = bool(r, false, "isDirect");
        JSONObject there = r.optJSONObject("there");
        JSONObject back = r.optJSONObject("back");
        route.priceFrom = there == null ? 0 : num(there, 0, "routeTimeInMinutes");
        route.priceTo = back == null ? 0 : num(back, 0, "routeTimeInMinutes");
        route.outboundLegs = legs(there);
        route.inboundLegs = legs(back);
        route.flightSegments = transfers(there);
        route.transfers = transfers(back);
        return route;
    }

    private static ArrayList<Leg> legs(JSONObject part) {
        ArrayList<Leg> legs = new ArrayList<>();
        JSONArray a = part == null ? null : part.optJSONArray("legs");
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                JSONObject l = a.optJSONObject(i);
                if (l != null) {
                    legs.add(leg(l));
                }
            }
        }
        return legs;
    }

    /** The transfers offered at one end of a route: {id, type (public, group, individual), price, name, airport}. */
    private static ArrayList<Transfer> transfers(JSONObject part) {
        ArrayList<Transfer> list = new ArrayList<>();
        JSONArray a = part == null ? null : part.optJSONArray("transfers");
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                JSONObject x = a.optJSONObject(i);
                if (x != null) {
                    Transfer transfer = new Transfer();
                    transfer.id = str(x, "id");
                    transfer.type = str(x, "type");
                    transfer.price = num(x, 0, "price");
                    transfer.transport = str(x, "name", "transport");
                    transfer.description = str(x, "description");
                    transfer.routeTime = str(x, "routeTime");
                    transfer.airport = station(x.optJSONObject("airport"));
                    list.add(transfer);
                }
            }
        }
        return list;
    }

    /**
     * A leg: id, departureDate / arrivalDate ("yyyy-MM-dd HH:mm:ss"), the train (trainNumber, trainName,
     * carriageType, optional) or flight (flightNumber), the stations or airports ({id, name, cityName}) and the
     * tariffs ({id, code, name, price}).
     */
    private static Leg leg(JSONObject l) {
        Leg leg = new Leg();
        leg.legId = str(l, "id", "legId");
        String departure = str(l, "departureDate", "departureDateTime");
        String arrival = str(l, "arrivalDate", "arrivalDateTime");
        SimpleDateFormat day = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
        Date dep = date(departure);
        Date arr = date(arrival);
        if (dep != null) {
            leg.startDate = day.format(dep);
            leg.startTime = time.format(dep);
        }
        if (arr != null) {
            leg.endDate = day.format(arr);
            leg.endTime = time.format(arr);
        }
        leg.flightNumber = str(l, "flightNumber");
        leg.vehicleNumber = str(l, "trainNumber", "flightNumber");
        // a flight leg's name is its number (the legs view shows it, and equals compares it)
        leg.name = str(l, "trainName", "name", "flightNumber");
        leg.comment = str(l, "comment", "carriageName");
        leg.carriageType = num(l, 0, "carriageType");
        leg.optional = bool(l, false, "optional", "isOptional");
        leg.departureAirport = station(l.optJSONObject(l.has("departureStation") ? "departureStation" : "airportDeparture"));
        leg.arrivalAirport = station(l.optJSONObject(l.has("arrivalStation") ? "arrivalStation" : "airportArrival"));
        Train train = new Train();
        train.name = leg.name;
        train.departureStation = leg.departureAirport != null ? leg.departureAirport.name : null;
        train.arrivalStation = leg.arrivalAirport != null ? leg.arrivalAirport.name : null;
        leg.train = train;
        leg.tariffs = new ArrayList<>();
        JSONArray tariffs = l.optJSONArray("tariffs");
        if (tariffs != null) {
            for (int i = 0; i < tariffs.length(); i++) {
                JSONObject x = tariffs.optJSONObject(i);
                if (x != null) {
                    Tariff tariff = new Tariff();
                    tariff.id = str(x, "id", "tariffId");
                    tariff.code = str(x, "code");
                    tariff.name = str(x, "name", "title");
                    tariff.title = str(x, "title", "name");
                    tariff.label = str(x, "label", "name");
                    tariff.serviceClass = bool(x, false, "isBusiness") ? "business" : "economy";
                    leg.tariffs.add(tariff);
                }
            }
        }
        return leg;
    }

    private static Airport station(JSONObject o) {
        if (o == null) {
            return null;
        }
        Airport station = new Airport();
        station.id = num(o, 0, "id");
        station.name = str(o, "name");
        station.code = str(o, "iata", "code");
        station.cityName = str(o, "cityName", "city");
        station.timeZone = str(o, "timezone");
        return station;
    }

    /**
     * One order as its screen reads it: the number, sums and pay-by date, the payments made, the operator's status,
     * whether it may still be cancelled (neither cancelled nor past), its fee status, and its tour (with the order's
     * type, travellers, hotel and places where the tour leaves them out).
     */
    private static Order parseOrderDetails(JSONObject o) {
        Order order = new Order();
        order.id = str(o, "id");
        order.orderId = str(o, "uuid", "orderUuid");
        order.orderNumber = str(o, "number");
        order.status = num(o, 0, "status");
        order.totalPrice = num(o, 0, "totalPrice", "price");
        order.paidAmount = num(o, 0, "paidAmount");
        order.isPaid = bool(o, false, "isPaid", "paid");
        order.cancellable = bool(o, !bool(o, false, "isCancelled", "cancelled") && !bool(o, false, "isPast"), "cancellable");
        order.payUntil = date(str(o, "lastPaymentDate", "restPaymentDate", "paymentDeadline"));
        order.operatorStatus = str(o, "operatorStatus");
        order.operatorStatusDate = str(o, "operatorStatusDate");
        order.showWarning = bool(o, false, "showWarning");
        order.needsReload = bool(o, false, "needsReload");
        JSONArray payments = o.optJSONArray("payments");
        order.payments = new ArrayList();
        for (int i = 0; payments != null && i < payments.length(); i++) {
            JSONObject p = payments.optJSONObject(i);
            if (p != null) {
                UniversalObject u = new UniversalObject();
                u.amount = num(p, 0, "amount");
                u.title = str(p, "createdAt", "date", "uuid");
                order.payments.add(u);
            }
        }
        if (o.optJSONObject("cancellationFeeStatus") != null) {
            order.cancellationFeeStatus = parseCancellationFee(o.optJSONObject("cancellationFeeStatus"));
        }
        JSONObject tour = o.optJSONObject("tour");
        Tour t = parseTour(tour != null ? tour : o);
        t.tourType = num(o, 0, "type");
        t.adultCount = num(o, t.adultCount, "adults");
        t.childCount = num(o, t.childCount, "kids", "children");
        t.infantCount = num(o, t.infantCount, "infants");
        if (t.hotel == null && o.optJSONObject("hotel") != null) {
            t.hotel = hotel(o.optJSONObject("hotel"));
        }
        if (t.country == null && o.optJSONObject("country") != null) {
            t.country = country(o.optJSONObject("country"));
        }
        if (t.resort == null && o.optJSONObject("resort") != null) {
            t.resort = resort(o.optJSONObject("resort"));
        }
        order.tour = t;
        return order;
    }

    /**
     * The quote's status (getQuoteStatus) as CheckQuoteActivity reads it: its order, whether that order is still to be
     * paid on its checkout (isSplitPayment) and whether the booking stands (isGuaranteed), with the quote's tour and
     * chosen first payment.
     */
    private static Order parseQuoteStatus(JSONObject o) {
        Order order = new Order();
        order.orderId = str(o, "orderUuid");
        order.status = num(o, 0, "orderStatus");
        order.totalPrice = num(o, 0, "totalPrice");
        order.paidAmount = num(o, 0, "paidAmount");
        order.paymentType = num(o, 0, "paymentType");
        order.isPaid = bool(o, false, "isPaid");
        order.isSplitPayment = bool(o, false, "isSplitPayment");
        order.isGuaranteed = bool(o, false, "isGuaranteed");
        if (o.optJSONObject("tour") != null) {
            order.tour = parseTour(o.optJSONObject("tour"));
        }
        if (o.optJSONObject("firstPaymentDefinition") != null) {
            order.firstPaymentDefinition = parseFirstPaymentDefinition(o.optJSONObject("firstPaymentDefinition"));
        }
        return order;
    }

    /** The cancellation fee of an order: its state (0 none, 3 worked out), mode, amount and penalty. */
    private static CancellationFeeStatus parseCancellationFee(JSONObject o) {
        CancellationFeeStatus f = new CancellationFeeStatus();
        f.feeStatus = num(o, 0, "feeStatus", "state");
        f.feeValue = num(o, 0, "feeValue", "amount");
        f.mode = num(o, 0, "mode");
        f.penaltyDays = num(o, 0, "penaltyDays");
        f.penaltyPercent = num(o, 0, "penaltyPercent");
        return f;
    }

    /** A first-payment option: its type, share of the price and deadlines. */
    public static FirstPayementDefinition parseFirstPaymentDefinition(JSONObject o) {
        FirstPayementDefinition d = new FirstPayementDefinition();
        d.paymentType = num(o, 0, "id", "paymentType", "type");
        d.amount = o.optDouble("amount", o.optDouble("share", 1.0));
        d.percent = num(o, (int) Math.round(d.amount * 100), "percent");
        d.dueDays = num(o, 0, "daysAfterConfirmation", "dueDays");
        d.deadlineDays = num(o, 0, "daysBeforeCheckIn", "deadlineDays");
        d.installments = num(o, 0, "daysBeforeCancellationDeadline", "installments");
        d.sortOrder = num(o, 0, "sortOrder");
        d.comment = str(o, "comment", "title", "name");
        return d;
    }

    private static Visa parseVisa(JSONObject o) {
        Visa v = new Visa();
        v.required = bool(o, false, "required", "isRequired");
        v.rate = o.optDouble("rate", 0);
        v.adultPrice = o.optDouble("adultPrice", o.optDouble("price", 0));
        v.childPrice = o.optDouble("childPrice", 0);
        v.infantPrice = o.optDouble("infantPrice", 0);
        v.inscribedChildPrice = o.optDouble("inscribedChildPrice", 0);
        v.inscribedInfantPrice = o.optDouble("inscribedInfantPrice", 0);
        v.showFee = bool(o, false, "showFee");
        v.hasProcessingTime = bool(o, false, "hasProcessingTime");
        v.processingDays = o.optInt("days", 0);
        v.description = str(o, "description", "text");
        return v;
    }

    // ---- lists ------------------------------------------------------------------------------------

    /** Countries as named entries (title = name, count = id): the checkout's nationality lists. */
    public static ArrayList parseCountries(String response, String url) {
        JSONArray a = payloadArray(root(response), "countries");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            Object item = a.opt(i);
            UniversalObject u = new UniversalObject();
            if (item instanceof JSONObject) {
                u.title = str((JSONObject) item, "name", "title");
                u.count = num((JSONObject) item, 0, "id");
                u.countryId = u.count;
                u.description = str((JSONObject) item, "code", "isoCode");
            } else {
                u.title = String.valueOf(item);
            }
            list.add(u);
        }
        return list;
    }

    /** Hotels found by name, place or country. */
    public static ArrayList parseHotelSearch(String response, String url) {
        JSONArray a = payloadArray(root(response), "hotels");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) {
                list.add(hotel(o));
            }
        }
        return list;
    }

    /** One hotel with its description and photos. */
    public static ResponseObject parseHotelDetails(String response) {
        JSONObject root = root(response);
        if (root == null) {
            return null;
        }
        if (!succeeded(root)) {
            return parseError(root);
        }
        return hotel(payloadObject(root));
    }

    public static ArrayList parseReviews(JSONArray a) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Review r = new Review();
            r.id = num(o, 0, "id");
            r.user = str(o, "user", "author", "name");
            r.rating = o.optDouble("rating", 0);
            r.mealRating = num(o, 0, "mealRate", "mealRating");
            r.locationRating = num(o, 0, "locationRate", "locationRating");
            r.serviceRating = num(o, 0, "serviceRate", "serviceRating");
            r.text = str(o, "text", "body");
            r.title = str(o, "title");
            r.dataSource = str(o, "source", "dataSource");
            r.date = date(str(o, "created", "date"));
            list.add(r);
        }
        return list;
    }

    /** The tours of a search or of a hotel. */
    public static ArrayList parseTours(String response) {
        JSONArray a = payloadArray(root(response), "tours", "tourProducts");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) {
                list.add(parseTour(o));
            }
        }
        return list;
    }

    /** The tour as the operator confirms it now. */
    public static ResponseObject parseTourDetails(String response) {
        JSONObject root = root(response);
        if (root == null) {
            return null;
        }
        if (!succeeded(root)) {
            return parseError(root);
        }
        JSONObject o = payloadObject(root);
        return parseTour(o.optJSONObject("tour") != null && !o.has("price") ? o.optJSONObject("tour") : o);
    }

    /** Prices by check-in date. */
    public static ArrayList parseTourPrices(String response) {
        JSONArray a = payloadArray(root(response), "prices", "dates");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            DatePrice dp = new DatePrice();
            dp.date = date(str(o, "checkInDate", "checkindate", "date"));
            dp.price = num(o, 0, "price", "minPrice");
            dp.available = bool(o, true, "available");
            list.add(dp);
        }
        return list;
    }

    /**
     * The customer's orders, as the order list reads them: the hotel, dates and status, the total price in
     * passengerCount, the paid sum, the surcharge deadline in cancelDate, the nights in roomCount and the
     * departure city id in nights.
     */
    public static ArrayList parseOrders(String response) {
        JSONArray a = payloadArray(root(response), "orders");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            LKOrder order = new LKOrder();
            order.orderId = str(o, "number", "id");
            order.createdAt = date(str(o, "createdAt"));
            order.statusCode = num(o, 0, "status", "statusCode");
            order.paid = bool(o, false, "isPaid", "paid");
            order.confirmed = bool(o, false, "isConfirmed", "confirmed");
            order.cancelled = bool(o, false, "isCancelled", "cancelled");
            order.passengerCount = num(o, 0, "totalPrice", "price");
            order.totalPrice = order.passengerCount;
            order.paidAmount = num(o, 0, "paidAmount");
            order.checkIn = date(str(o, "checkInDate", "checkIn"));
            order.checkOut = date(str(o, "checkOutDate", "checkOut"));
            order.cancelDate = date(str(o, "lastPaymentDate", "restPaymentDate", "paymentDeadline"));
            order.roomCount = num(o, 0, "nights");
            JSONObject dep = o.optJSONObject("departureCity");
            order.nights = dep != null ? num(dep, 0, "id") : 0;
            order.adultCount = num(o, 0, "adults");
            order.childCount = num(o, 0, "kids", "children");
            order.infantCount = num(o, 0, "infants");
            order.note = str(o, "productType", "note");
            if (order.note == null) {
                order.note = "";
            }
            order.comment = str(o, "uuid", "orderUuid");
            JSONObject hotel = o.optJSONObject("hotel");
            order.hotel = hotel != null ? hotel(hotel) : new Hotel();
            if (order.hotel.country == null) {
                order.hotel.country = country(o.optJSONObject("country"));
            }
            if (order.hotel.resort == null) {
                order.hotel.resort = resort(o.optJSONObject("resort"));
            }
            list.add(order);
        }
        return list;
    }

    /** Insurance offers as named entries (title, price in count, id in position). */
    public static ArrayList parseInsurances(String response) {
        return namedEntries(response, "insurances");
    }

    public static ArrayList parsePromoCodes(String response) {
        return namedEntries(response, "promoCodes", "codes");
    }

    public static ArrayList parsePayments(String response) {
        return namedEntries(response, "payments");
    }

    public static ArrayList parseNotifications(String response) {
        return namedEntries(response, "notifications");
    }

    /** The saved hotels. */
    public static ArrayList parseFavorites(String response) {
        JSONArray a = payloadArray(root(response), "favorites", "hotels");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) {
                list.add(hotel(o.optJSONObject("hotel") != null ? o.optJSONObject("hotel") : o));
            }
        }
        return list;
    }

    /** The documents of an order: number, name, issuer (its file type) and date. */
    public static ArrayList parseDocuments(String response) {
        JSONArray a = payloadArray(root(response), "documents");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Document d = new Document();
            d.number = str(o, "number", "id");
            d.familyName = str(o, "name", "title");
            d.givenName = str(o, "fileName", "url");
            d.issuer = str(o, "issuer", "type", "fileType");
            d.expiryDate = date(str(o, "date", "createdAt"));
            list.add(d);
        }
        return list;
    }

    /** The requests (tickets) of an order. */
    public static ArrayList parseTickets(String response) {
        JSONArray a = payloadArray(root(response), "tickets");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Ticket t = new Ticket();
            t.id = num(o, 0, "id");
            t.number = str(o, "number", "id");
            t.subject = str(o, "subject", "title");
            t.comment = str(o, "comment", "text");
            t.status = num(o, 0, "status");
            t.deadlineType = num(o, 0, "deadlineType");
            t.cancelable = bool(o, false, "cancelable", "isCancelable");
            t.createdAt = date(str(o, "createdAt", "created"));
            t.deadline = date(str(o, "deadline"));
            list.add(t);
        }
        return list;
    }

    /**
     * The customer's saved tourists, one entry for each of a tourist's documents (a tourist without documents gives
     * one entry of the person alone). The entries keep the fields where the checkout and document forms read them:
     * middleNameLatin the document type; a foreign passport's Latin surname in firstName and given name in lastName,
     * its number in birthDate and its expiry in citizenship; a Russian document's surname in passportIssuer, given
     * name in passportExpiry and patronymic in nationality, its number in phone and its issue date in email; the
     * birth date in passportNumber (getPassportNumber()), the citizenship in patronymic and the tourist's id in order.
     * Dates are dd/MM/yyyy, as the forms write them.
     */
    public static ArrayList parseTourists(String response) {
        JSONArray a = payloadArray(root(response), "tourists");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject person = a.optJSONObject(i);
            if (person == null) {
                continue;
            }
            JSONArray documents = person.optJSONArray("documents");
            if (documents == null || documents.length() == 0) {
                list.add(touristEntry(person, person));
                continue;
            }
            for (int d = 0; d < documents.length(); d++) {
                JSONObject document = documents.optJSONObject(d);
                if (document != null) {
                    list.add(touristEntry(person, document));
                }
            }
        }
        return list;
    }

    /** One saved document of person as the forms read it (see parseTourists). */
    private static Tourist touristEntry(JSONObject person, JSONObject document) {
        Tourist t = new Tourist();
        t.order = num(person, 0, "id");
        String type = str(document, "type", "documentType");
        t.middleNameLatin = type == null ? "" : type;
        String first = first(str(document, "firstName"), str(person, "firstName"));
        String last = first(str(document, "lastName"), str(person, "lastName"));
        String middle = first(str(document, "middleName", "patronymic"), str(person, "middleName", "patronymic"));
        String number = str(document, "serialNumber", "number", "passportNumber");
        if ("TouristForeignPassport".equalsIgnoreCase(type)) {
            t.firstName = last;
            t.lastName = first;
            t.birthDate = number;
            t.citizenship = formDate(str(document, "issueExpireDate", "expireDate"));
        } else {
            t.passportIssuer = last;
            t.passportExpiry = first;
            t.nationality = middle;
            t.phone = number;
            t.email = formDate(str(document, "issueDate"));
        }
        t.passportNumber = formDate(first(str(document, "birthday", "birthDate"), str(person, "birthday", "birthDate")));
        t.patronymic = first(str(document, "nationality", "citizenship"), str(person, "nationality", "citizenship"));
        t.gender = num(document, num(person, 0, "sex", "gender"), "sex", "gender");
        t.isAdult = bool(person, true, "isAdult");
        t.isActive = bool(person, false, "isActive", "childWithoutPassport");
        return t;
    }

    private static String first(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

    /** A yyyy-MM-dd date as dd/MM/yyyy; any other text is kept as it is. */
    private static String formDate(String value) {
        if (value == null || !value.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return value;
        }
        return value.substring(8, 10) + "/" + value.substring(5, 7) + "/" + value.substring(0, 4);
    }

    /** Nationalities as named entries (title = name). */
    public static ArrayList parseCitizenships(String response) {
        return namedEntries(response, "nationalities", "countries");
    }

    /** Answers of the help pages, by category. */
    public static ArrayList parseQuestions(String response) {
        JSONArray a = payloadArray(root(response), "questions", "faq");
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o == null) {
                continue;
            }
            Question q = new Question();
            q.title = str(o, "title", "question");
            q.answer = str(o, "answer", "text");
            q.category = str(o, "category", "section");
            if (q.category == null) {
                // an empty category: the screens list and match it as one, and head its answers "Ответ"
                q.category = "";
            }
            list.add(q);
        }
        return list;
    }

    /** A list of entries as UniversalObject: title (name), description, count (price or amount), position (id). */
    private static ArrayList namedEntries(String response, String... names) {
        JSONArray a = payloadArray(root(response), names);
        if (a == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < a.length(); i++) {
            Object item = a.opt(i);
            UniversalObject u = new UniversalObject();
            if (item instanceof JSONObject) {
                JSONObject o = (JSONObject) item;
                u.title = str(o, "name", "title", "code");
                u.description = str(o, "description", "text", "message");
                u.count = num(o, 0, "price", "amount", "count");
                u.position = num(o, 0, "id");
                u.type = num(o, 0, "type", "status");
                u.uuid = str(o, "uuid");
                u.selected = bool(o, false, "selected", "isActive", "read");
                u.data = o.toString();
            } else {
                u.title = String.valueOf(item);
            }
            list.add(u);
        }
        return list;
    }
}
