package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer): quotes (a tour put into the basket) and their prices.
 *
 * <p>A quote is made from a tour that the search or the tour page handed out ({@code State.tours}, by identity or
 * id). Its price is the tour's price for the group, plus the add-ons chosen (insurance, transfer, baggage, flight
 * specification, concierge, visa), less the coupon; the first payment is the whole price, or, when the customer picks
 * a first-payment plan of the operator, that plan's share of it. Quotes live in {@code State.quotes} by uuid.
 */
final class Quotes {

    private Quotes() {
    }

    /** Payment type codes of the program's checkout: 1 the whole price now, 5 a first payment by a plan, 4 PayLate. */
    static final int PAY_FULL = 1;
    static final int PAY_PART = 5;
    static final int PAY_CREDIT = 4;

    /** Coupons the stand-in service knows: code -> {kind, value, firstOrderOnly, expired}. */
    static final Map<String, int[]> COUPONS = Map.of(
            // {percent(1)/rubles(0), value, only first order, expired}
            "WELCOME1000", new int[]{0, 1000, 1, 0},
            "SALE5", new int[]{1, 5, 0, 0},
            "SUMMER3000", new int[]{0, 3000, 0, 0},
            "OLDCODE", new int[]{0, 500, 0, 1});

    // ---- the tour ---------------------------------------------------------------------------------

    /**
     * The tour of this identity (or id, or quota uuid of the tour page), as the tour page shows it (B1's
     * TourHandlers.tourPageJson, worked out from the data set); failing that, a tour the search handed out
     * ({@code State.tours}). Null when none, or when its check-in date has passed.
     */
    static JsonObject tour(StubServer.Req req, String key) {
        if (key == null) {
            return null;
        }
        State st = req.state();
        Object quota = st.bag.get("quota:" + key);
        String identity = quota instanceof String ? (String) quota : key;
        Data.Offer o = TourHandlers.offerOf(req, identity);
        if (o != null) {
            if (!o.checkIn.isAfter(Data.today())) {
                return null;
            }
            JsonObject t = TourHandlers.tourPageJson(req, o);
            Data.Country c = req.data().countries.get(Json.num(Json.objOf(t, "country"), "id", -1));
            if (c != null) {
                Json.objOf(t, "country").addProperty("visaRequired", c.visaRequired());
            }
            return t;
        }
        JsonObject t = st.tours.get(identity);
        if (t == null) {
            for (JsonObject x : st.tours.values()) {
                if (identity.equals(Json.str(x, "identity")) || identity.equals(Json.str(x, "id"))
                        || identity.equals(Json.str(x, "tourId")) || identity.equals(Json.str(x, "code"))) {
                    return x;
                }
            }
        }
        return t;
    }

    /** The tour's price for the whole group, all in. */
    static int tourPrice(JsonObject tour, int def) {
        return intOf(tour, def, "totalPrice", "finalPrice", "price", "minPrice");
    }

    static JsonObject sub(JsonObject o, String name, Object fallbackId, String fallbackName) {
        JsonElement e = o == null ? null : o.get(name);
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        JsonObject r = new JsonObject();
        r.add("id", Json.of(e != null && e.isJsonPrimitive() ? e : fallbackId));
        r.addProperty("name", Json.str(o, name + "Name", fallbackName));
        return r;
    }

    static int intOf(JsonObject o, int def, String... names) {
        for (String n : names) {
            int v = Json.num(o, n, Integer.MIN_VALUE);
            if (v != Integer.MIN_VALUE) {
                return v;
            }
        }
        return def;
    }

    // ---- making a quote ---------------------------------------------------------------------------

    /** A new quote for the tour; the group comes from the tour, or from the request when the tour has none. */
    static JsonObject create(State st, JsonObject tour, JsonObject fields) {
        JsonObject q = new JsonObject();
        long id = st.nextId();
        q.addProperty("id", id);
        q.addProperty("uuid", st.uuid());
        q.addProperty("number", "ZT-" + id);
        q.addProperty("createdAt", Api.now());
        q.addProperty("actualizedAt", Api.now());
        q.addProperty("status", "new");
        q.addProperty("identity", Json.str(tour, "identity", Json.str(tour, "code", Json.str(tour, "id"))));
        q.add("tour", tour.deepCopy());
        q.addProperty("basePrice", tourPrice(tour, 0));
        q.addProperty("adults", Math.max(1, intOf(tour, intOf(fields, 2, "adults"), "adults", "adultCount", "adultsCount")));
        q.addProperty("kids", intOf(tour, intOf(fields, 0, "kids"), "kids", "kidCount", "childrenCount", "children"));
        q.addProperty("infants", intOf(tour, 0, "infants", "infantCount"));
        JsonArray ages = Json.arrOf(tour, "kidsAges");
        q.add("kidsAges", ages.deepCopy());
        q.add("upsells", new JsonObject());
        q.add("coupon", JsonNull.INSTANCE);
        q.addProperty("paymentType", PAY_FULL);
        q.add("firstPaymentDefinitionId", JsonNull.INSTANCE);
        q.add("customer", new JsonObject());
        q.add("customerDocument", JsonNull.INSTANCE);
        q.add("touristDocuments", new JsonArray());
        q.addProperty("agreedWithPolicy", false);
        q.add("orderUuid", JsonNull.INSTANCE);
        q.addProperty("railway", Json.bool(tour, "railway", false) || "railway".equals(Json.str(tour, "type")));
        // the hotel checkout's offer (type=HotelOfferProduct) is booked on the buyer's contacts; guests are optional
        q.addProperty("hotelOffer", "HotelOfferProduct".equals(Api.text(fields, "type")));
        JsonObject route = Json.objOf(tour, "currentRoute");
        q.add("currentRoute", route == null ? JsonNull.INSTANCE : route.deepCopy());
        st.quotes.put(q.get("uuid").getAsString(), q);
        return q;
    }

    /** The quote named by the request (uuid, quoteUuid, quoteId, ...); refused when it is unknown. */
    static JsonObject of(StubServer.Req req) {
        String uuid = req.first("uuid", "quoteUuid", "quoteId", "quote", "quote_uuid", "productId", "id");
        if (uuid == null) {
            throw new Api.Refused("field_required", "Field uuid is required");
        }
        JsonObject q = req.state().quotes.get(uuid.trim());
        if (q == null) {
            JsonObject data = new JsonObject();
            data.addProperty("isValid", false);
            data.addProperty("orderNotCustomerEditable", false);
            data.add("orderUuid", JsonNull.INSTANCE);
            throw new Api.Refused("quote_not_found", "Quote not found", data);
        }
        return q;
    }

    /** Refuses a change to a quote that already became an order that is paid. */
    static void editable(State st, JsonObject q) {
        String orderUuid = Json.str(q, "orderUuid");
        JsonObject order = orderUuid == null ? null : st.orders.get(orderUuid);
        if (order != null && Json.num(order, "paidAmount", 0) > 0) {
            JsonObject data = new JsonObject();
            data.addProperty("isValid", true);
            data.addProperty("orderNotCustomerEditable", true);
            data.addProperty("orderUuid", orderUuid);
            throw new Api.Refused("order_not_customer_editable", "Order is paid and can't be changed", data);
        }
    }

    // ---- prices -----------------------------------------------------------------------------------

    static int tourists(JsonObject q) {
        return Json.num(q, "adults", 1) + Json.num(q, "kids", 0) + Json.num(q, "infants", 0);
    }

    static int nights(JsonObject q) {
        return Math.max(1, intOf(Json.objOf(q, "tour"), 7, "nights", "nightCount", "duration"));
    }

    static LocalDate checkIn(JsonObject q) {
        JsonObject t = Json.objOf(q, "tour");
        LocalDate d = Api.date(Api.text(t, "checkInDate", "checkinDate", "startDate", "date", "dateFrom"));
        return d == null ? Data.today().plusDays(30) : d;
    }

    static int upsellTotal(JsonObject q) {
        int sum = 0;
        for (Map.Entry<String, JsonElement> e : Json.objOf(q, "upsells").entrySet()) {
            sum += Json.num(e.getValue().getAsJsonObject(), "price", 0);
        }
        return sum;
    }

    static int couponAmount(JsonObject q) {
        JsonObject c = Json.objOf(q, "coupon");
        return c == null ? 0 : Json.num(c, "amount", 0);
    }

    static int total(JsonObject q) {
        return Math.max(0, Json.num(q, "basePrice", 0) + upsellTotal(q) - couponAmount(q));
    }

    /** The first payment: the whole price, or the chosen plan's share of it. */
    static int firstPayment(JsonObject q) {
        int total = total(q);
        if (Json.num(q, "paymentType", PAY_FULL) != PAY_PART) {
            return total;
        }
        JsonObject def = definition(q, Json.num(q, "firstPaymentDefinitionId", 0));
        if (def == null) {
            return total;
        }
        return (int) Math.round(total * Json.dbl(def, "firstPaymentPart", 1));
    }

    /** The operator's first-payment plans that this tour's check-in date allows. */
    static JsonArray definitions(JsonObject q) {
        JsonObject tour = Json.objOf(q, "tour");
        JsonArray given = Json.arrOf(tour, "firstPaymentDefinitions");
        JsonArray all = new JsonArray();
        if (given.size() > 0) {
            for (JsonElement e : given) {
                all.add(e);
            }
        } else {
            JsonObject op = sub(tour, "operator", 1, "");
            all.add(plan(1, op, 0.3, 30, 21));
            all.add(plan(2, op, 0.5, 14, 10));
        }
        long days = ChronoUnit.DAYS.between(Data.today(), checkIn(q));
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (e.isJsonObject() && days >= Json.num(e.getAsJsonObject(), "minDaysAvailableBeforeCheckInDate", 0)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject plan(int id, JsonObject operator, double part, int minDays, int fullDays) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        // FirstPaymentDefinitionDTO and the legacy parser read "operator" as the operator's id
        d.addProperty("operator", Json.num(operator, "id", 0));
        d.addProperty("operatorId", Json.num(operator, "id", 0));
        d.addProperty("firstPaymentPart", part);
        d.addProperty("minDaysAvailableBeforeCheckInDate", minDays);
        d.addProperty("daysBeforeCheckInDateForFullPayment", fullDays);
        d.addProperty("daysAfterReservationForFullPayment", 3);
        d.addProperty("minDaysAvailableBeforeFreeCancellationDate", 0);
        d.addProperty("daysBeforeFreeCancellationDateForFullPayment", 0);
        d.addProperty("paymentType", id);
        return d;
    }

    static JsonObject definition(JsonObject q, int id) {
        for (JsonElement e : definitions(q)) {
            if (Json.num(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- add-ons ----------------------------------------------------------------------------------

    /** The add-on type as the program names its products (InsuranceProduct, TransferProduct, ...). */
    static String upsellType(String t) {
        if (t == null) {
            return null;
        }
        String s = t.trim().toLowerCase(Locale.ROOT);
        if (s.startsWith("cancel")) {
            return "CancellationInsuranceProduct";
        }
        if (s.contains("insurance") || s.equals("medical")) {
            return "InsuranceProduct";
        }
        if (s.contains("transfer")) {
            return "TransferProduct";
        }
        if (s.contains("baggage") || s.contains("luggage")) {
            return "AdditionalBaggageProduct";
        }
        if (s.contains("flight") || s.contains("konkretization") || s.contains("specification")) {
            return "FlightSpecificationProduct";
        }
        if (s.contains("concierge")) {
            return "ConciergeProduct";
        }
        if (s.contains("visa")) {
            return "VisaProduct";
        }
        return null;
    }

    static int medicalPrice(JsonObject q) {
        // per tourist per day of the trip
        return tourists(q) * (nights(q) + 1) * 90;
    }

    static int cancellationPrice(JsonObject q) {
        return (int) Math.round(Json.num(q, "basePrice", 0) * 0.04);
    }

    static int conciergePrice() {
        return 1490;
    }

    /** The price of an add-on of this type for the quote, from the request's choices. */
    static JsonObject priceUpsell(JsonObject q, String type, JsonObject fields) {
        int n = Json.num(q, "adults", 1) + Json.num(q, "kids", 0);
        JsonObject u = new JsonObject();
        u.addProperty("type", type);
        int price;
        switch (type) {
            case "InsuranceProduct":
                price = medicalPrice(q);
                break;
            case "CancellationInsuranceProduct":
                price = cancellationPrice(q);
                break;
            case "TransferProduct": {
                String cls = Api.text(fields, "serviceClass", "transferType", "kind");
                if (cls == null) {
                    // the class of the chosen offer (availableTransfers ids name it)
                    cls = String.valueOf(Api.text(Api.objectOf(fields, "there"), "id")) + Api.text(Api.objectOf(fields, "back"), "id")
                            + Api.text(fields, "there", "back", "thereId", "backId");
                }
                boolean individual = cls.toLowerCase(Locale.ROOT).contains("individ");
                u.addProperty("serviceClass", individual ? "individual" : "group");
                int perPerson = individual ? 2500 : 900;
                int legs = 0;
                if (fields.has("there") || fields.has("thereId") || fields.has("back") || fields.has("backId")) {
                    legs += fields.has("there") || fields.has("thereId") ? 1 : 0;
                    legs += fields.has("back") || fields.has("backId") ? 1 : 0;
                } else {
                    legs = 2;
                }
                price = perPerson * n * legs;
                int routePrice = 0;
                boolean onRoute = false;
                for (String dir : new String[]{"there", "back"}) {
                    JsonObject offer = routeTransfer(q, Api.text(Api.objectOf(fields, dir), "id"));
                    if (offer != null) {
                        // a railway route's transfer is offered at its own price, for the group
                        routePrice += Json.num(offer, "price", 0);
                        onRoute = true;
                    }
                }
                if (onRoute) {
                    price = routePrice;
                }
                u.addProperty("legs", legs);
                break;
            }
            case "AdditionalBaggageProduct": {
                int pieces = 0;
                for (String k : new String[]{"there", "back", "checkedBaggage", "handBaggage"}) {
                    JsonElement e = fields.get(k);
                    if (e != null && !e.isJsonNull()) {
                        pieces += e.isJsonObject() ? Math.max(1, intOf(e.getAsJsonObject(), 1, "places", "pieces", "count")) : 1;
                    }
                }
                pieces = Math.max(pieces, Api.toInt(Api.text(fields, "places", "pieces", "count"), 0));
                if (pieces == 0) {
                    pieces = 1;
                }
                price = pieces * 2200;
                u.addProperty("places", pieces);
                break;
            }
            case "FlightSpecificationProduct":
                price = n * 1200;
                break;
            case "ConciergeProduct":
                price = conciergePrice();
                u.addProperty("addedDateTime", Api.localNow());
                u.addProperty("purchasedOnSite", false);
                break;
            case "VisaProduct":
                price = n * 3500;
                break;
            default:
                throw new Api.Refused("upsell_type_unknown", "Unknown upsell type");
        }
        u.addProperty("price", price);
        u.addProperty("totalPrice", price);
        u.addProperty("addedDateTime", Api.localNow());
        detail(q, u, fields);
        return u;
    }

    /** The quote's tourists for an add-on: the documents given, else "Турист N" for each place of the group. */
    static List<JsonObject> people(JsonObject q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.arrOf(q, "touristDocuments")) {
            out.add(e.getAsJsonObject());
        }
        for (int i = out.size(); i < tourists(q); i++) {
            out.add(Json.obj("firstName", "Турист", "lastName", String.valueOf(i + 1), "birthday", ""));
        }
        return out;
    }

    /** The first leg of the chosen route in one direction (there/back), or null. */
    static JsonObject firstLeg(JsonObject q, String dir) {
        JsonElement r = currentRoute(q, Json.objOf(q, "tour"));
        if (r == null || !r.isJsonObject()) {
            return null;
        }
        JsonArray legs = Json.arrOf(Json.objOf(r.getAsJsonObject(), dir), "legs");
        return legs.size() == 0 ? null : legs.get(0).getAsJsonObject();
    }

    /**
     * The parts of an add-on that the program's product models read: an insurance's policies and positions, a
     * transfer's there/back (TransferDTO), baggage's there/back (ExtraBaggageDTO), a visa's tourists.
     */
    static void detail(JsonObject q, JsonObject u, JsonObject fields) {
        String type = Json.str(u, "type");
        int price = Json.num(u, "price", 0);
        List<JsonObject> people = people(q);
        int n = Math.max(1, people.size());
        String now = Api.localNow();
        switch (type) {
            case "InsuranceProduct": {
                JsonArray positions = new JsonArray();
                for (JsonObject t : people) {
                    String first = Json.str(t, "firstName", "");
                    String last = Json.str(t, "lastName", "");
                    positions.add(Json.obj("type", "MedicalInsurance", "price", price / n, "addedDateTime", now,
                            "firstName", first, "lastName", last, "middleName", Json.str(t, "middleName"),
                            "fullName", (last + " " + first).trim(), "birthday", Json.str(t, "birthday", ""),
                            "tariff", "Медицинская страховка 50 000 EUR"));
                }
                u.add("policies", Json.arr(Json.obj("positions", positions, "price", price)));
                break;
            }
            case "CancellationInsuranceProduct":
                u.add("policies", Json.arr(Json.obj("positions", Json.arr(Json.obj("type", "CancellationPosition",
                        "price", price, "addedDateTime", now, "touristsCount", people.size())), "price", price)));
                break;
            case "TransferProduct": {
                JsonObject tour = Json.objOf(q, "tour");
                int resort = Json.num(sub(tour, "resort", 0, ""), "id", 0);
                for (String dir : new String[]{"there", "back"}) {
                    String id = Api.text(Api.objectOf(fields, dir), "id");
                    if (id == null && fields.has(dir) && fields.get(dir).isJsonPrimitive()) {
                        id = fields.get(dir).getAsString();
                    }
                    boolean wanted = id != null || !(fields.has("there") || fields.has("back") || fields.has("thereId")
                            || fields.has("backId"));
                    if (!wanted) {
                        u.add(dir, JsonNull.INSTANCE);
                        continue;
                    }
                    JsonObject leg = firstLeg(q, dir);
                    int airport = leg == null ? 0 : Json.num(dir.equals("there") ? Json.objOf(leg, "airportArrival")
                            : Json.objOf(leg, "airportDeparture"), "id", 0);
                    String cls = Json.str(u, "serviceClass", "group");
                    u.add(dir, Json.obj("id", id == null ? dir + "-" + cls : id, "type", cls, "resort", resort,
                            "airport", airport, "description", dir.equals("there") ? "Аэропорт — отель" : "Отель — аэропорт",
                            "routeTime", "01:30", "price", String.valueOf(price / Math.max(1, Json.num(u, "legs", 1))),
                            "provider", "Stand-in Transfers", "serviceClass", cls, "direction", dir));
                }
                break;
            }
            case "AdditionalBaggageProduct": {
                for (String dir : new String[]{"there", "back"}) {
                    JsonElement e = fields.get(dir);
                    if (e == null || e.isJsonNull()) {
                        u.add(dir, JsonNull.INSTANCE);
                        continue;
                    }
                    int places = e.isJsonObject() ? Math.max(1, intOf(e.getAsJsonObject(), 1, "places", "pieces", "count")) : 1;
                    JsonObject leg = firstLeg(q, dir);
                    u.add(dir, Json.obj("id", dir + "-" + places, "airline", leg == null ? 0 : Json.num(Json.objOf(leg, "airline"), "id", 0),
                            "flightNumber", leg == null ? null : Json.str(leg, "flightNumber"), "size", "158",
                            "weight", 23, "price", places * 2200, "places", places));
                }
                break;
            }
            case "VisaProduct": {
                JsonArray list = new JsonArray();
                for (JsonObject t : people) {
                    list.add(Json.obj("name", (Json.str(t, "lastName", "") + " " + Json.str(t, "firstName", "")).trim(),
                            "birthday", Json.str(t, "birthday", ""), "price", price / n));
                }
                u.add("tourists", list);
                break;
            }
            default:
                break;
        }
    }

    // ---- coupons ----------------------------------------------------------------------------------

    /** Applies the coupon to the quote, or refuses with the codes the program shows texts for. */
    static void applyCoupon(State st, JsonObject q, String code, String customerEmail) {
        String c = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        int[] rule = COUPONS.get(c);
        if (rule == null) {
            throw new Api.Refused("coupon_code_incorrect", "Coupon code is incorrect", couponError(q));
        }
        if (rule[3] == 1 || usedElsewhere(st, c, q)) {
            throw new Api.Refused("coupon_expired_or_used", "Coupon is expired or used", couponError(q));
        }
        if (rule[2] == 1 && customerEmail != null && hasPaidOrder(st, customerEmail)) {
            throw new Api.Refused("only_first_order", "Coupon is valid for the first order only", couponError(q));
        }
        int base = Json.num(q, "basePrice", 0);
        int amount = rule[0] == 1 ? (int) Math.round(base * rule[1] / 100.0) : Math.min(rule[1], base);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("code", c);
        coupon.addProperty("amount", amount);
        q.add("coupon", coupon);
    }

    private static JsonObject couponError(JsonObject q) {
        JsonObject d = new JsonObject();
        d.addProperty("isValid", true);
        d.addProperty("orderNotCustomerEditable", false);
        d.add("orderUuid", Json.of(Json.str(q, "orderUuid")));
        return d;
    }

    private static boolean usedElsewhere(State st, String code, JsonObject q) {
        for (JsonObject o : st.orders.values()) {
            if (code.equals(Json.str(o, "couponCode")) && Json.num(o, "paidAmount", 0) > 0
                    && !Json.str(q, "uuid", "").equals(Json.str(o, "quoteUuid"))) {
                return true;
            }
        }
        return false;
    }

    static boolean hasPaidOrder(State st, String email) {
        String k = Auth.key(email);
        for (JsonObject o : st.orders.values()) {
            if (k.equals(Auth.key(Json.str(o, "email"))) && Json.num(o, "paidAmount", 0) > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- tourists ---------------------------------------------------------------------------------

    /**
     * Checks the tourists' documents the checkout posts ({@code touristDocuments[N][...]}): each needs a first and a
     * last name, a birthday in the past, and a document number; a foreign passport must not expire before the
     * trip's end. Refuses with the first fault; returns the documents as they were given.
     */
    static JsonArray checkTourists(JsonObject q, List<JsonObject> docs) {
        JsonArray out = new JsonArray();
        LocalDate end = checkIn(q).plusDays(nights(q));
        int i = 0;
        for (JsonObject d : docs) {
            String first = Api.text(d, "firstName");
            String last = Api.text(d, "lastName");
            if (first == null || last == null) {
                throw new Api.Refused("tourist_name_required", "Tourist " + (i + 1) + ": first and last name are required");
            }
            LocalDate birthday = Api.date(Api.text(d, "birthday", "birthDate"));
            if (birthday == null || !birthday.isBefore(Data.today())) {
                throw new Api.Refused("tourist_birthday_invalid", "Tourist " + (i + 1) + ": birthday is not valid");
            }
            boolean noPassport = "1".equals(Api.text(d, "childWithoutPassport"))
                    || "true".equalsIgnoreCase(Api.text(d, "childWithoutPassport"));
            if (!noPassport && Api.text(d, "serialNumber", "number") == null) {
                throw new Api.Refused("tourist_document_required", "Tourist " + (i + 1) + ": document number is required");
            }
            String type = Api.text(d, "type");
            LocalDate expire = Api.date(Api.text(d, "issueExpireDate", "expireDate"));
            if (type != null && type.contains("Foreign") && expire != null && expire.isBefore(end)) {
                throw new Api.Refused("passport_expired", "Tourist " + (i + 1) + ": passport expires before the end of the trip");
            }
            out.add(d.deepCopy());
            i++;
        }
        return out;
    }

    // ---- views ------------------------------------------------------------------------------------

    /** Prices of the quote: totalPrice, firstPaymentPrice and their other names. */
    static JsonObject prices(JsonObject q) {
        JsonObject o = new JsonObject();
        int total = total(q);
        int first = firstPayment(q);
        o.addProperty("totalPrice", total);
        o.addProperty("totalAmount", total);
        o.addProperty("price", Json.num(q, "basePrice", 0));
        o.addProperty("newPrice", total);
        o.addProperty("firstPaymentPrice", first);
        o.addProperty("firstPayment", first);
        o.addProperty("upsellTotalAmount", upsellTotal(q));
        o.addProperty("couponAmount", couponAmount(q));
        o.addProperty("paymentType", Json.num(q, "paymentType", PAY_FULL));
        return o;
    }

    /**
     * The quote as the program reads it: the members of QuoteDTO (id, uuid, availableTransfers, customer,
     * customerDocument, firstPaymentDefinition, availableFirstPaymentDefinitions, dalroMex, lastActualizeDateTime,
     * firstPayment, order, totalPrice, isValid, product, upsellPositions) and of PaymentTourQuoteDTO (actualizedAt,
     * price, coupon, upsells, touristDocuments, firstPaymentDefinitions, links) in one object.
     */
    static JsonObject view(State st, JsonObject q, String baseUrl) {
        JsonObject tour = Json.objOf(q, "tour");
        JsonObject o = new JsonObject();
        o.addProperty("id", Json.num(q, "id", 0));
        o.addProperty("uuid", Json.str(q, "uuid"));
        o.addProperty("number", Json.str(q, "number"));
        o.addProperty("status", Json.str(q, "status"));
        o.addProperty("createdAt", Json.str(q, "createdAt"));
        o.addProperty("actualizedAt", Json.str(q, "actualizedAt"));
        o.addProperty("lastActualizeDateTime", Json.str(q, "actualizedAt"));
        o.addProperty("isValid", true);
        o.addProperty("totalPrice", total(q));
        o.addProperty("price", (double) Json.num(q, "basePrice", 0));
        o.addProperty("firstPayment", (double) firstPayment(q));
        o.addProperty("firstPaymentPrice", firstPayment(q));
        o.addProperty("paymentType", Json.num(q, "paymentType", PAY_FULL));
        o.addProperty("agreedWithPolicy", Json.bool(q, "agreedWithPolicy", false));

        JsonObject cust = Json.objOf(q, "customer");
        JsonObject customer = new JsonObject();
        JsonObject user = cust == null ? null : st.users.get(Auth.key(Json.str(cust, "email")));
        customer.add("id", user == null ? JsonNull.INSTANCE : user.get("id"));
        customer.add("uuid", user == null ? JsonNull.INSTANCE : user.get("uuid"));
        customer.add("email", Json.of(Json.str(cust, "email")));
        customer.add("phone", Json.of(Json.str(cust, "phone")));
        o.add("customer", customer);
        JsonElement cd = q.get("customerDocument");
        o.add("customerDocument", cd == null ? JsonNull.INSTANCE : cd);

        JsonObject coupon = Json.objOf(q, "coupon");
        o.add("coupon", coupon == null ? JsonNull.INSTANCE : Json.obj("code", Json.str(coupon, "code"),
                "amount", (double) Json.num(coupon, "amount", 0)));

        JsonArray defs = definitions(q);
        o.add("firstPaymentDefinitions", defs);
        o.add("availableFirstPaymentDefinitions", defs);
        JsonObject chosen = Json.num(q, "paymentType", PAY_FULL) == PAY_PART
                ? definition(q, Json.num(q, "firstPaymentDefinitionId", 0)) : null;
        o.add("firstPaymentDefinition", chosen == null ? JsonNull.INSTANCE : chosen);
        o.add("dalroMex", new JsonArray());
        o.add("availableTransfers", transfers(q));

        String orderUuid = Json.str(q, "orderUuid");
        JsonObject order = orderUuid == null ? null : st.orders.get(orderUuid);
        o.add("order", order == null ? JsonNull.INSTANCE : Json.obj("uuid", orderUuid,
                "number", Json.str(order, "number"), "status", order.get("status")));
        o.add("orderUuid", Json.of(orderUuid));

        o.add("product", product(q, tour));
        JsonArray upsells = new JsonArray();
        JsonArray positions = new JsonArray();
        for (Map.Entry<String, JsonElement> e : Json.objOf(q, "upsells").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject().deepCopy();
            String type = e.getKey().equals("CancellationInsuranceProduct") ? "InsuranceProduct" : e.getKey();
            u.addProperty("type", type);
            upsells.add(u);
            positions.add(Json.obj("type", type, "price", Json.num(u, "price", 0)));
        }
        o.add("upsells", upsells);
        o.add("upsellPositions", positions);
        o.add("touristDocuments", Json.arrOf(q, "touristDocuments").deepCopy());
        o.add("customerBonusCards", new JsonArray());
        String hotelId = Json.str(Quotes.sub(tour, "hotel", 0, ""), "id");
        o.add("links", Json.obj(
                "searchPage", baseUrl + "/search",
                "hotelPage", baseUrl + "/hotel/" + hotelId,
                "tourPage", baseUrl + "/tourPage?identity=" + Json.str(q, "identity", "")));
        return o;
    }

    /** The tour product of the quote (TourProduct / PaymentTourProductDTO members). */
    static JsonObject product(JsonObject q, JsonObject tour) {
        JsonObject p = new JsonObject();
        p.addProperty("type", Json.bool(q, "railway", false) ? "RailwayTourProduct" : "TourProduct");
        p.addProperty("identity", Json.str(q, "identity"));
        p.addProperty("price", Json.num(q, "basePrice", 0));
        p.addProperty("totalPrice", total(q));
        p.addProperty("originalPrice", Json.num(q, "basePrice", 0));
        p.addProperty("nights", nights(q));
        LocalDate in = checkIn(q);
        p.addProperty("checkInDate", in.toString());
        p.addProperty("checkOutDate", in.plusDays(nights(q)).toString());
        p.addProperty("startDate", in.toString());
        p.addProperty("endDate", in.plusDays(nights(q)).toString());
        p.add("departureCity", sub(tour, "departureCity", 1, ""));
        p.add("operator", sub(tour, "operator", 1, ""));
        JsonObject country = sub(tour, "country", 0, "").deepCopy();
        if (!country.has("visaRequired")) {
            country.addProperty("visaRequired", false);
        }
        p.add("country", country);
        p.add("resort", sub(tour, "resort", 0, ""));
        JsonObject hotel = sub(tour, "hotel", 0, "").deepCopy();
        p.add("hotel", hotel);
        JsonObject room = sub(tour, "room", 0, "").deepCopy();
        if (!room.has("roomName")) {
            room.addProperty("roomName", Json.str(room, "name", ""));
        }
        if (!room.has("photos")) {
            room.add("photos", new JsonArray());
        }
        p.add("room", room);
        p.add("meal", sub(tour, "meal", 0, ""));
        JsonObject group = new JsonObject();
        group.addProperty("adults", Json.num(q, "adults", 1));
        group.addProperty("kids", Json.num(q, "kids", 0));
        group.addProperty("infants", Json.num(q, "infants", 0));
        group.add("kidsAges", Json.arrOf(q, "kidsAges"));
        p.add("touristGroup", group);
        p.addProperty("hotelPlacesAvailable", true);
        p.addProperty("cashbackAvailable", false);
        p.add("surcharge", Json.obj("fuelSurcharge", 0));
        p.add("currentRoute", currentRoute(q, tour));
        p.add("routes", Json.arrOf(tour, "routes"));
        p.add("baseInsurances", Json.obj("medicalInsurance", true));
        p.add("baseInsurance", Json.obj("freeCancellationDateBefore", JsonNull.INSTANCE, "policies", new JsonArray()));
        p.add("transfer", Json.obj("name", "Групповой трансфер", "additionalPrice", JsonNull.INSTANCE, "transferType", "group"));
        return p;
    }

    /**
     * The chosen route as the tour page gives it (id, additionalTax, there, back, and flights {there, back} as
     * PaymentRouteDTO reads it), with the customer's leg and tariff choices (currentRoute[there|back][N]); null for
     * a tour without flights.
     */
    static JsonElement currentRoute(JsonObject q, JsonObject tour) {
        JsonObject chosen = Json.objOf(q, "currentRoute");
        String id = chosen == null ? null : Api.text(chosen, "routeId", "id");
        JsonObject r = id == null ? null : CheckoutHandlers.findRoute(Json.arrOf(tour, "routes"), id);
        if (r == null) {
            r = Json.objOf(tour, "currentRoute");
        }
        if (r == null) {
            return chosen == null ? JsonNull.INSTANCE : chosen;
        }
        JsonObject out = r.deepCopy();
        out.add("flights", Json.obj("there", out.get("there"), "back", out.get("back")));
        if (chosen != null) {
            out.add("choice", chosen);
        }
        return out;
    }

    /** The transfer offer of that id on one of the tour's routes (a railway tour's, each way), or null. */
    static JsonObject routeTransfer(JsonObject q, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement r : Json.arrOf(Json.objOf(q, "tour"), "routes")) {
            for (String dir : new String[]{"there", "back"}) {
                JsonObject way = r.isJsonObject() ? Json.objOf(r.getAsJsonObject(), dir) : null;
                for (JsonElement t : Json.arrOf(way, "transfers")) {
                    if (t.isJsonObject() && id.equals(Json.str(t.getAsJsonObject(), "id"))) {
                        return t.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The transfers the customer may add: a group and an individual one, each way. */
    static JsonArray transfers(JsonObject q) {
        JsonObject tour = Json.objOf(q, "tour");
        int n = Json.num(q, "adults", 1) + Json.num(q, "kids", 0);
        String hotelId = Json.str(sub(tour, "hotel", 0, ""), "id");
        JsonArray a = new JsonArray();
        String[][] kinds = {{"group", "900"}, {"individual", "2500"}};
        for (String dir : new String[]{"there", "back"}) {
            for (String[] k : kinds) {
                JsonObject t = new JsonObject();
                t.addProperty("id", dir + "-" + k[0] + "-" + hotelId);
                t.addProperty("provider", "Stand-in Transfers");
                t.addProperty("direction", dir);
                t.addProperty("price", Integer.parseInt(k[1]) * n);
                t.addProperty("airportId", 1);
                t.addProperty("hotelId", Api.toInt(hotelId, 0));
                t.addProperty("serviceClass", k[0]);
                a.add(t);
            }
        }
        return a;
    }

    /** All quotes of a customer (by e-mail), newest first. */
    static List<JsonObject> ofCustomer(State st, String email) {
        List<JsonObject> out = new ArrayList<>();
        String k = Auth.key(email);
        for (JsonObject q : st.quotes.values()) {
            if (k.equals(Auth.key(Json.str(Json.objOf(q, "customer"), "email")))) {
                out.add(q);
            }
        }
        out.sort((a, b) -> Long.compare(Json.num(b, "id", 0), Json.num(a, "id", 0)));
        return out;
    }
}
