package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in backend (see StubServer): the checkout. Quotes (createQuote, getQuote, actualize, prices,
 * buyer and tourists, route, payment type, coupons, add-ons and insurance prices), the checkout's reference lists
 * (nationalities, saved documents, country details, passport validity, agreements, consents) and the making of orders
 * (createOrder, reserveOrder, updateOrder, confirmOrder, getQuoteStatus). Railway tours go through the same quote
 * endpoints. Replies use the envelope of {@link Api}; shapes are listed in /work/brief/reply-formats.md.
 */
final class CheckoutHandlers {

    private CheckoutHandlers() {
    }

    static String api(int v, String method) {
        return "/api/v" + v + "/" + method + "/";
    }

    static void register(StubServer s) {
        // quotes
        s.route(api(13, "createQuote"), Api.guard(CheckoutHandlers::createQuote));
        s.route(api(3, "createQuote"), Api.guard(CheckoutHandlers::createQuote));
        s.route(api(13, "getQuote"), Api.guard(CheckoutHandlers::getQuote));
        s.route(api(13, "getPaymentTourQuote"), Api.guard(CheckoutHandlers::paymentTourQuote));
        s.route(api(13, "getQuoteStatus"), Api.guard(CheckoutHandlers::quoteStatus));
        s.route(api(13, "actualizeQuote"), Api.guard(req -> actualize(req, false)));
        s.route(api(13, "reactualizeQuote"), Api.guard(req -> actualize(req, true)));
        s.route(api(13, "checkQuotePrice"), Api.guard(CheckoutHandlers::checkPrice));
        s.route(api(13, "getQuotePrepayment"), Api.guard(CheckoutHandlers::prepayment));
        s.route(api(13, "getFirstPaymentDefinitions"), Api.guard(CheckoutHandlers::firstPaymentDefinitions));
        s.route(api(13, "saveQuoteBuyer"), Api.guard(CheckoutHandlers::saveBuyer));
        s.route(api(13, "saveQuoteTourists"), Api.guard(CheckoutHandlers::saveTourists));
        s.route(api(13, "getQuoteOrderData"), Api.guard(CheckoutHandlers::orderData));
        s.route(api(13, "updateQuoteRoute"), Api.guard(CheckoutHandlers::setRoute));
        s.route(api(13, "changeQuotePaymentType"), Api.guard(CheckoutHandlers::changePaymentType));
        s.route(api(13, "completeQuote"), Api.guard(CheckoutHandlers::completeQuote));
        s.route(api(13, "completeHotelOfferQuote"), Api.guard(CheckoutHandlers::completeQuote));
        // coupons
        s.route(api(13, "addQuoteCoupon"), Api.guard(CheckoutHandlers::addCoupon));
        s.route(api(13, "addHotelOfferQuoteCoupon"), Api.guard(CheckoutHandlers::addCoupon));
        s.route(api(13, "removeQuoteCoupon"), Api.guard(CheckoutHandlers::removeCoupon));
        s.route(api(13, "removeHotelOfferQuoteCoupon"), Api.guard(CheckoutHandlers::removeCoupon));
        // add-ons
        s.route(api(13, "addUpsell"), Api.guard(CheckoutHandlers::addUpsell));
        s.route(api(13, "removeUpsellByType"), Api.guard(CheckoutHandlers::removeUpsell));
        s.route(api(13, "getUpsellsOrder"), Api.guard(CheckoutHandlers::upsellsOrder));
        s.route(api(7, "getMedicalInsurance"), Api.guard(req -> insurancePrice(req, "InsuranceProduct")));
        s.route(api(7, "getCancellationInsurance"), Api.guard(req -> insurancePrice(req, "CancellationInsuranceProduct")));
        s.route(api(13, "getConciergeDefaultPrice"), Api.guard(req -> Api.ok(Json.obj("price", Quotes.conciergePrice(),
                "count", Quotes.conciergePrice()))));
        s.route(api(13, "addConcierge"), Api.guard(CheckoutHandlers::addConcierge));
        s.route(api(12, "getInsurances"), Api.guard(CheckoutHandlers::insurances));
        s.route(api(13, "addPriorityBooking"), Api.guard(req -> priority(req, true)));
        s.route(api(13, "removePriorityBooking"), Api.guard(req -> priority(req, false)));
        // no "price": the railway tour page takes any reply's price (totalPrice|price) as the tour's new price
        s.route(api(13, "getServiceFee"), Api.guard(req -> Api.ok(Json.obj("fee", SERVICE_FEE, "serviceFee", SERVICE_FEE,
                "count", SERVICE_FEE))));
        s.route(api(3, "addPromoCode"), Api.guard(CheckoutHandlers::legacyPromoAdd));
        s.route(api(3, "removePromoCode"), Api.guard(CheckoutHandlers::legacyPromoRemove));
        // reference lists of the checkout
        s.route(api(13, "findAllNationalities"), Api.guard(CheckoutHandlers::nationalities));
        s.route(api(13, "getAllDocuments"), Api.guard(CheckoutHandlers::allDocuments));
        s.route(api(13, "countryDetailsForPayment"), Api.guard(CheckoutHandlers::countryDetails));
        s.route(api(13, "passportDue"), Api.guard(CheckoutHandlers::passportDue));
        s.route(api(13, "getPolicyAgreement"), Api.guard(req -> agreement(req, "policy")));
        s.route(api(13, "getOfferAgreement"), Api.guard(req -> agreement(req, "offer")));
        s.route("/mobile/customer/consents/", Api.guard(CheckoutHandlers::customerConsents));
        s.route(api(12, "getMarketingConsent"), Api.guard(CheckoutHandlers::marketingConsent));
        s.route(api(12, "subscribeToMarketing"), Api.guard(CheckoutHandlers::subscribeMarketing));
        // orders
        s.route(api(13, "createOrder"), Api.guard(CheckoutHandlers::createOrder));
        s.route(api(13, "reserveOrder"), Api.guard(CheckoutHandlers::createOrder));
        s.route(api(13, "updateOrder"), Api.guard(CheckoutHandlers::updateOrder));
        s.route(api(13, "confirmOrder"), Api.guard(CheckoutHandlers::confirmOrder));
    }

    // ---- quote ------------------------------------------------------------------------------------

    /** The buyer of the request: customer[...] / customerDocument[...] / flat email, phone, name. */
    static JsonObject buyer(JsonObject tree) {
        JsonObject c = Api.objectOf(tree, "customer");
        JsonObject doc = Api.objectOf(tree, "customerDocument");
        JsonObject b = new JsonObject();
        String email = first(Api.text(c, "email"), Api.text(doc, "email"), Api.text(tree, "email"));
        String phone = first(Api.text(c, "phone"), Api.text(doc, "phone"), Api.text(tree, "phone"));
        String name = first(Api.text(c, "name"), Api.text(tree, "name"));
        if (email != null) {
            b.addProperty("email", email);
        }
        if (phone != null) {
            b.addProperty("phone", phone);
        }
        if (name != null) {
            b.addProperty("name", name);
        }
        JsonObject app = Api.objectOf(c, "customerApp");
        if (app.size() > 0) {
            b.add("customerApp", app);
        }
        return b;
    }

    static String first(String... v) {
        for (String x : v) {
            if (x != null && !x.isBlank()) {
                return x.trim();
            }
        }
        return null;
    }

    /** Takes the buyer into the quote; refuses a malformed e-mail or phone. */
    static void takeBuyer(JsonObject q, JsonObject tree) {
        JsonObject b = buyer(tree);
        String email = Json.str(b, "email");
        if (email != null && !Api.isEmail(email)) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        String phone = Json.str(b, "phone");
        if (phone != null && !Api.isPhone(phone)) {
            throw new Api.Refused("phone_invalid", "Phone is not valid");
        }
        JsonObject cur = Json.objOf(q, "customer");
        for (String k : b.keySet()) {
            cur.add(k, b.get(k));
        }
        JsonObject doc = Api.objectOf(tree, "customerDocument");
        if (doc.size() > 0) {
            q.add("customerDocument", doc);
        }
        String agreed = Api.text(tree, "agreedWithPolicy");
        if (agreed != null) {
            q.addProperty("agreedWithPolicy", agreed.equals("1") || agreed.equalsIgnoreCase("true"));
        }
    }

    /**
     * Tokens for the buyer: a new e-mail gets an account (no password yet) and a session; an e-mail that has an
     * account gets one only when the request already carries that user's token. Null when none is handed out.
     */
    static JsonObject session(StubServer.Req req, JsonObject q) {
        String email = Json.str(Json.objOf(q, "customer"), "email");
        if (email == null) {
            return null;
        }
        State st = req.state();
        JsonObject user = st.users.get(Auth.key(email));
        JsonObject caller = Auth.user(req);
        if (user == null) {
            user = Auth.newUser(st, email);
            String phone = Json.str(Json.objOf(q, "customer"), "phone");
            if (phone != null) {
                user.addProperty("phone", phone);
            }
            return Auth.issue(st, user);
        }
        if (caller != null && Auth.key(Json.str(caller, "email")).equals(Auth.key(email))) {
            return Auth.issue(st, caller);
        }
        return null;
    }

    /** The quote's reply: the quote, its prices, the container flags of the program's DTOs, and a session. */
    static JsonObject quoteReply(StubServer.Req req, JsonObject q, JsonObject tokens) {
        State st = req.state();
        JsonObject view = Quotes.view(st, q, req.server.baseUrl());
        JsonObject d = Quotes.prices(q);
        d.addProperty("uuid", Json.str(q, "uuid"));
        d.addProperty("quoteUuid", Json.str(q, "uuid"));
        d.addProperty("id", Json.num(q, "id", 0));
        d.addProperty("number", Json.str(q, "number"));
        d.addProperty("isValid", true);
        d.addProperty("canProceed", true);
        String orderUuid = Json.str(q, "orderUuid");
        JsonObject order = orderUuid == null ? null : st.orders.get(orderUuid);
        d.addProperty("orderNotCustomerEditable", order != null && Json.num(order, "paidAmount", 0) > 0);
        d.add("orderUuid", Json.of(orderUuid));
        d.add("dalroMex", new JsonArray());
        d.add("quote", view);
        d.add("checkoutConfig", checkoutConfig(q));
        d.add("firstPaymentDefinitions", view.get("firstPaymentDefinitions"));
        d.add("availableTransfers", view.get("availableTransfers"));
        d.add("routes", Json.arrOf(Json.objOf(q, "tour"), "routes"));
        d.add("product", view.get("product"));
        d.add("upsells", view.get("upsells"));
        d.addProperty("promoAvailable", true);
        JsonArray priceList = new JsonArray();
        for (JsonElement e : Quotes.definitions(q)) {
            JsonObject def = e.getAsJsonObject().deepCopy();
            def.addProperty("amount", (int) Math.round(Quotes.total(q) * Json.dbl(def, "firstPaymentPart", 1)));
            priceList.add(def);
        }
        d.add("priceList", priceList);
        JsonArray legs = new JsonArray();
        JsonObject route = Json.objOf(Json.objOf(view, "product"), "currentRoute");
        for (String dir : new String[]{"there", "back"}) {
            for (JsonElement leg : Json.arrOf(Json.objOf(route, dir), "legs")) {
                legs.add(leg);
            }
        }
        d.add("legs", legs);
        d.add("coupon", view.get("coupon"));
        if (tokens != null) {
            d.add("authData", tokens);
            d.add("jwt", tokens.get("jwt"));
            d.add("refreshToken", tokens.get("refreshToken"));
            d.add("accessToken", tokens.get("jwt"));
            // the tour page keeps these two under its own names
            d.add("label", tokens.get("jwt"));
            d.add("hint", tokens.get("refreshToken"));
        } else {
            d.add("authData", JsonNull.INSTANCE);
        }
        return d;
    }

    /** CheckoutConfig: the payment types and acquirings on offer, the passport rule, the concierge price. */
    static JsonObject checkoutConfig(JsonObject q) {
        JsonObject c = new JsonObject();
        c.addProperty("currentTime", Api.now());
        c.addProperty("cacheTill", Api.nowPlusMinutes(15).substring(0, 19));
        c.addProperty("conciergeDefaultPrice", Quotes.conciergePrice());
        c.addProperty("loneMaleAllowed", true);
        JsonArray pt = new JsonArray();
        pt.add(Json.obj("type", "full", "maxAmount", JsonNull.INSTANCE, "order", 1));
        if (Quotes.definitions(q).size() > 0) {
            pt.add(Json.obj("type", "partial", "maxAmount", JsonNull.INSTANCE, "order", 2));
        }
        pt.add(Json.obj("type", "paylate", "maxAmount", 300000, "order", 3));
        c.add("paymentTypes", pt);
        c.add("paymentTypeConfig", pt);
        JsonArray acq = new JsonArray();
        acq.add(Json.obj("type", "OnlineCard", "maxAmount", JsonNull.INSTANCE, "order", 1));
        acq.add(Json.obj("type", "SBP", "maxAmount", 1000000, "order", 2));
        c.add("acquiringTypes", acq);
        c.add("acquiringConfig", acq);
        c.add("passportExpirationRestriction", Json.obj("check", "ON_LEAVE", "unit", "MONTHS", "value", 6,
                "checkPoint", "ON_LEAVE", "periodUnit", "MONTHS", "period", 6));
        c.addProperty("installments", true);
        c.addProperty("installmentsForbidden", false);
        c.add("abTestConfig", JsonNull.INSTANCE);
        return c;
    }

    static StubServer.Reply createQuote(StubServer.Req req) {
        State st = req.state();
        JsonObject tree = Api.tree(req);
        String identity = req.first("identity", "tourIdentity", "tourId", "tour", "productIdentity", "offerIdentity");
        JsonObject q = null;
        String existing = req.first("uuid", "quoteUuid");
        if (existing != null) {
            q = st.quotes.get(existing.trim());
            if (q == null && identity == null && st.bag.containsKey("quota:" + existing.trim())) {
                // the tour page sends back the uuid of its quota check
                identity = existing.trim();
            }
        }
        if (q == null) {
            if (identity == null) {
                throw new Api.Refused("field_required", "Field identity is required");
            }
            JsonObject tour = Quotes.tour(req, identity.trim());
            if (tour == null) {
                throw new Api.Refused("tour_not_found", "Tour is absent or no longer available");
            }
            q = Quotes.create(st, tour, tree);
        }
        takeBuyer(q, tree);
        JsonObject route = Api.objectOf(tree, "currentRoute");
        if (route.size() > 0) {
            int before = routeExtra(q, Json.objOf(q, "tour"));
            q.add("currentRoute", route);
            q.addProperty("basePrice", Json.num(q, "basePrice", 0) - before + routeExtra(q, Json.objOf(q, "tour")));
        }
        int pt = Api.toInt(Api.text(tree, "paymentType"), 0);
        if (pt == Quotes.PAY_FULL || pt == Quotes.PAY_PART) {
            q.addProperty("paymentType", pt);
        }
        return Api.ok(quoteReply(req, q, session(req, q)));
    }

    static StubServer.Reply getQuote(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        return Api.ok(quoteReply(req, q, null));
    }

    /**
     * The tour quote for the tour checkout: {checkoutConfig, quote} in the shapes that checkout's parser reads (payment
     * and acquiring types by their codes, the tour's group in counts, the base insurance, the current route as
     * {id, additionalTax, flights {there|back {legs, duration}}} with legs that name airline and airports by id, the
     * transfers on offer as {name, additionalPrice, transferType}). A refusal carries errorCode and errorMessage in
     * its data.
     */
    static StubServer.Reply paymentTourQuote(StubServer.Req req) {
        JsonObject q;
        try {
            q = Quotes.of(req);
        } catch (Api.Refused r) {
            JsonObject data = r.data == null ? new JsonObject() : r.data.deepCopy();
            data.addProperty("errorCode", r.code);
            data.addProperty("errorMessage", r.getMessage());
            throw new Api.Refused(r.code, r.getMessage(), data);
        }
        JsonObject d = quoteReply(req, q, null);
        JsonObject config = Json.objOf(d, "checkoutConfig");
        config.add("paymentTypes", coded(Json.arrOf(config, "paymentTypes"),
                new String[][]{{"full", "online_full"}, {"partial", "online_first_payment"}, {"paylate", "credit"}}));
        config.add("acquiringTypes", coded(Json.arrOf(config, "acquiringTypes"),
                new String[][]{{"OnlineCard", "online_card"}, {"SBP", "sbp"}}));
        JsonObject quote = Json.objOf(d, "quote");
        JsonObject product = Json.objOf(quote, "product");
        JsonObject group = Json.objOf(product, "touristGroup");
        group.addProperty("adultsCount", Json.num(group, "adults", 1));
        group.addProperty("kidsCount", Json.num(group, "kids", 0));
        group.addProperty("infantsCount", Json.num(group, "infants", 0));
        product.add("baseInsurance", Json.objOf(product, "baseInsurances"));
        product.add("currentRoute", paymentRoute(product.get("currentRoute")));
        JsonArray transfers = new JsonArray();
        for (JsonElement e : Json.arrOf(quote, "availableTransfers")) {
            JsonObject t = e.getAsJsonObject();
            transfers.add(Json.obj("name", Json.str(t, "provider", ""), "additionalPrice", Json.num(t, "price", 0),
                    "transferType", Json.str(t, "serviceClass", "group")));
        }
        quote.add("availableTransfers", transfers);
        JsonArray upsells = new JsonArray();
        for (JsonElement e : Json.arrOf(quote, "upsells")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            if (!u.has("id")) {
                u.addProperty("id", Json.str(u, "type", ""));
            }
            if (!u.has("provider")) {
                u.addProperty("provider", Json.str(u, "type", ""));
            }
            u.addProperty("price", Json.num(u, "price", 0));
            upsells.add(u);
        }
        quote.add("upsells", upsells);
        return Api.ok(Json.obj("checkoutConfig", config, "quote", quote));
    }

    /** The entries with their "type" written as the code the tour checkout reads. */
    private static JsonArray coded(JsonArray entries, String[][] codes) {
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String[] c : codes) {
                if (c[0].equals(Json.str(o, "type"))) {
                    o.addProperty("type", c[1]);
                }
            }
            out.add(o);
        }
        return out;
    }

    /** The quote's route as {id, additionalTax, flights {there, back}}; an empty route for a tour without flights. */
    private static JsonObject paymentRoute(JsonElement route) {
        JsonObject r = route != null && route.isJsonObject() ? route.getAsJsonObject() : new JsonObject();
        JsonObject flights = new JsonObject();
        for (String dir : new String[]{"there", "back"}) {
            JsonObject way = Json.objOf(r, dir);
            if (way == null) {
                continue;
            }
            JsonArray legs = new JsonArray();
            int i = 0;
            for (JsonElement e : Json.arrOf(way, "legs")) {
                JsonObject leg = e.getAsJsonObject();
                legs.add(Json.obj(
                        "id", Json.str(leg, "id", dir + "-" + i),
                        "departureDateTime", String.valueOf(Api.text(leg, "departureDateTime", "departureDate")).replace(' ', 'T'),
                        "arrivalDateTime", String.valueOf(Api.text(leg, "arrivalDateTime", "arrivalDate")).replace(' ', 'T'),
                        "flightNumber", Json.str(leg, "flightNumber", ""),
                        "airlineId", Json.num(leg, "airlineId", Json.num(Json.objOf(leg, "airline"), "id", 0)),
                        "airportDepartureId", Json.num(leg, "airportDepartureId",
                                Json.num(Json.objOf(leg, "airportDeparture"), "id", 0)),
                        "airportArrivalId", Json.num(leg, "airportArrivalId",
                                Json.num(Json.objOf(leg, "airportArrival"), "id", 0)),
                        "flightType", "charter".equals(Json.str(leg, "flightType")) ? "charter" : "regular",
                        "flightTimeInMinutes", Json.num(leg, "flightTimeInMinutes", Json.num(leg, "flightTime", 0))));
                i++;
            }
            flights.add(dir, Json.obj("legs", legs, "duration", way.get("duration")));
        }
        return Json.obj("id", Json.str(r, "id", ""), "additionalTax", Json.num(r, "additionalTax", 0),
                "flights", flights);
    }

    static StubServer.Reply quoteStatus(StubServer.Req req) {
        // the checkouts ask with the quote's uuid; CheckQuoteActivity with the uuid of the quote's order
        String asked = req.first("uuid");
        JsonObject byOrder = asked == null ? null : req.state().orders.get(asked.trim());
        JsonObject q = byOrder == null ? Quotes.of(req) : req.state().quotes.get(Json.str(byOrder, "quoteUuid"));
        if (q == null) {
            throw new Api.Refused("quote_not_found", "Quote not found");
        }
        String orderUuid = Json.str(q, "orderUuid");
        JsonObject order = orderUuid == null ? null : req.state().orders.get(orderUuid);
        JsonObject d = Quotes.prices(q);
        d.addProperty("uuid", Json.str(q, "uuid"));
        d.addProperty("status", Json.str(q, "status"));
        d.add("orderUuid", Json.of(orderUuid));
        int st = order == null ? 0 : Json.num(order, "status", Orders.NEW);
        d.addProperty("orderStatus", st);
        d.addProperty("isPaid", st == Orders.PAID || st == Orders.PART_PAID);
        d.addProperty("selected", st == Orders.PAID || st == Orders.PART_PAID);
        d.addProperty("paidAmount", order == null ? 0 : Json.num(order, "paidAmount", 0));
        // CheckQuoteActivity: a booking that is paid (or part-paid) stands; an order not paid in full goes on to its
        // checkout to be paid, with the quote's tour and chosen first payment; without an order the tour is gone
        d.addProperty("isGuaranteed", st == Orders.PAID || st == Orders.PART_PAID);
        d.addProperty("isSplitPayment", st == Orders.NEW || st == Orders.PART_PAID);
        JsonObject tour = Json.objOf(q, "tour");
        d.add("tour", tour == null ? JsonNull.INSTANCE : tour.deepCopy());
        JsonObject chosen = Json.num(q, "paymentType", Quotes.PAY_FULL) == Quotes.PAY_PART
                ? Quotes.definition(q, Json.num(q, "firstPaymentDefinitionId", 0)) : null;
        d.add("firstPaymentDefinition", chosen == null ? JsonNull.INSTANCE : chosen);
        return Api.ok(d);
    }

    /**
     * Actualization: the tour's price is read again from what the search handed out; a changed price is taken into
     * the quote and reported (priceChanged, oldPrice).
     */
    static StubServer.Reply actualize(StubServer.Req req, boolean again) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        int old = Json.num(q, "basePrice", 0);
        JsonObject tour = Quotes.tour(req, Json.str(q, "identity"));
        if (tour != null) {
            int now = Quotes.tourPrice(tour, old) + routeExtra(q, tour);
            q.addProperty("basePrice", now);
            q.add("tour", tour.deepCopy());
        }
        LocalDate in = Quotes.checkIn(q);
        if (tour == null || !in.isAfter(Data.today())) {
            JsonObject data = Json.obj("isValid", false, "orderNotCustomerEditable", false,
                    "orderUuid", Json.str(q, "orderUuid"), "isPaylate", false, "paylateRedirectLink", JsonNull.INSTANCE);
            throw new Api.Refused("tour_not_available", "Tour is no longer available", data);
        }
        q.addProperty("actualizedAt", Api.now());
        JsonObject d = quoteReply(req, q, null);
        d.addProperty("priceChanged", Json.num(q, "basePrice", 0) != old);
        d.addProperty("oldPrice", old);
        d.addProperty("reactualized", again);
        d.add("surcharge", Json.obj("fuelSurcharge", 0));
        return Api.ok(d);
    }

    static StubServer.Reply checkPrice(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        int old = Quotes.total(q);
        JsonObject tour = Quotes.tour(req, Json.str(q, "identity"));
        if (tour != null) {
            q.addProperty("basePrice", Quotes.tourPrice(tour, Json.num(q, "basePrice", 0)) + routeExtra(q, tour));
        }
        JsonObject d = Quotes.prices(q);
        d.addProperty("uuid", Json.str(q, "uuid"));
        d.addProperty("priceChanged", Quotes.total(q) != old);
        d.addProperty("oldPrice", old);
        return Api.ok(d);
    }

    static StubServer.Reply prepayment(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        JsonObject d = Quotes.prices(q);
        JsonArray defs = Quotes.definitions(q);
        JsonArray priceList = new JsonArray();
        int total = Quotes.total(q);
        for (JsonElement e : defs) {
            JsonObject def = e.getAsJsonObject().deepCopy();
            int amount = (int) Math.round(total * Json.dbl(def, "firstPaymentPart", 1));
            def.addProperty("amount", amount);
            def.addProperty("firstPayment", amount);
            def.addProperty("lastPaymentDate", Quotes.checkIn(q)
                    .minusDays(Json.num(def, "daysBeforeCheckInDateForFullPayment", 0)).toString());
            priceList.add(def);
        }
        d.addProperty("uuid", Json.str(q, "uuid"));
        d.add("firstPaymentDefinitions", defs);
        d.add("priceList", priceList);
        d.addProperty("prepaymentAvailable", defs.size() > 0);
        return Api.ok(d);
    }

    static StubServer.Reply firstPaymentDefinitions(StubServer.Req req) {
        JsonObject q = req.first("uuid", "quoteUuid") == null ? null : Quotes.of(req);
        JsonArray defs = q == null ? new JsonArray() : Quotes.definitions(q);
        return Api.ok(Json.obj("firstPaymentDefinitions", defs));
    }

    static StubServer.Reply saveBuyer(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        JsonObject b = buyer(tree);
        if (Json.str(b, "email") == null) {
            throw new Api.Refused("customer_email_required", "Email is not valid");
        }
        takeBuyer(q, tree);
        JsonObject d = quoteReply(req, q, session(req, q));
        return Api.ok(d);
    }

    static StubServer.Reply saveTourists(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists", "passengers");
        if (docs.isEmpty()) {
            throw new Api.Refused("tourists_required", "Tourists' documents are required");
        }
        int expected = Quotes.tourists(q);
        if (docs.size() != expected) {
            throw new Api.Refused("tourists_count_mismatch",
                    "The tour is for " + expected + " tourists, " + docs.size() + " given");
        }
        q.add("touristDocuments", Quotes.checkTourists(q, docs));
        if (tree.has("customer") || tree.has("customerDocument")) {
            takeBuyer(q, tree);
        }
        return Api.ok(quoteReply(req, q, null));
    }

    static StubServer.Reply orderData(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        JsonObject d = quoteReply(req, q, null);
        d.add("customer", Json.objOf(q, "customer"));
        d.add("touristDocuments", Json.arrOf(q, "touristDocuments"));
        d.addProperty("touristsComplete", Json.arrOf(q, "touristDocuments").size() == Quotes.tourists(q));
        return Api.ok(d);
    }

    static StubServer.Reply setRoute(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        JsonObject route = Api.objectOf(tree, "currentRoute", "route");
        String routeId = first(Api.text(route, "routeId", "id"), Api.text(tree, "routeId"));
        if (routeId == null) {
            throw new Api.Refused("field_required", "Field routeId is required");
        }
        JsonArray routes = Json.arrOf(Json.objOf(q, "tour"), "routes");
        if (routes.size() > 0 && findRoute(routes, routeId) == null) {
            throw new Api.Refused("route_not_found", "Route not found");
        }
        if (route.size() == 0) {
            route.addProperty("routeId", routeId);
        }
        int before = routeExtra(q, Json.objOf(q, "tour"));
        q.add("currentRoute", route);
        int extra = routeExtra(q, Json.objOf(q, "tour"));
        q.addProperty("basePrice", Json.num(q, "basePrice", 0) - before + extra);
        return Api.ok(quoteReply(req, q, null));
    }

    static JsonObject findRoute(JsonArray routes, String routeId) {
        for (JsonElement e : routes) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject r = e.getAsJsonObject();
            for (String k : new String[]{"id", "routeId", "title", "uuid", "pk"}) {
                if (routeId.equals(Json.str(r, k))) {
                    return r;
                }
            }
        }
        return null;
    }

    /** What the quote's chosen route adds to the tour's price (the route's additionalTax, for the group). */
    static int routeExtra(JsonObject q, JsonObject tour) {
        JsonObject cur = Json.objOf(q, "currentRoute");
        String id = cur == null ? null : Api.text(cur, "routeId", "id");
        JsonObject r = id == null ? null : findRoute(Json.arrOf(tour, "routes"), id);
        return r == null ? 0 : Json.num(r, "additionalTax", Json.num(r, "additionalPrice", 0));
    }

    static int paymentTypeOf(String v) {
        if (v == null) {
            return -1;
        }
        String s = v.trim().toLowerCase(Locale.ROOT);
        if (s.equals("1") || s.startsWith("full")) {
            return Quotes.PAY_FULL;
        }
        if (s.equals("5") || s.startsWith("part") || s.startsWith("first") || s.startsWith("prepay")) {
            return Quotes.PAY_PART;
        }
        if (s.equals("4") || s.startsWith("paylate") || s.startsWith("credit")) {
            return Quotes.PAY_CREDIT;
        }
        return -1;
    }

    static StubServer.Reply changePaymentType(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        int pt = paymentTypeOf(req.first("paymentType", "type"));
        if (pt < 0) {
            throw new Api.Refused("payment_type_invalid", "Payment type is not valid");
        }
        if (pt == Quotes.PAY_PART) {
            int defId = Api.toInt(req.first("firstPaymentDefinitionId", "firstPaymentDefinition", "definitionId"), 0);
            JsonArray defs = Quotes.definitions(q);
            if (defs.size() == 0) {
                throw new Api.Refused("first_payment_unavailable", "Payment in parts is not available for this tour");
            }
            if (Quotes.definition(q, defId) == null) {
                defId = Json.num(defs.get(0).getAsJsonObject(), "id", 0);
            }
            q.addProperty("firstPaymentDefinitionId", defId);
        } else {
            q.add("firstPaymentDefinitionId", JsonNull.INSTANCE);
        }
        q.addProperty("paymentType", pt);
        JsonObject d = Quotes.prices(q);
        d.addProperty("paymentType", pt);
        d.addProperty("paymentTypeName", pt == Quotes.PAY_PART ? "partial" : "full");
        d.add("firstPaymentDefinitionId", q.get("firstPaymentDefinitionId"));
        return Api.ok(d);
    }

    /**
     * completeQuote / completeHotelOfferQuote: the buyer, the tourists and the payment type in one go; answers the
     * session (authData) of the buyer when one is handed out.
     */
    static StubServer.Reply completeQuote(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        takeBuyer(q, tree);
        if (Json.str(Json.objOf(q, "customer"), "email") == null) {
            throw new Api.Refused("customer_email_required", "Email is not valid");
        }
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists", "passengers");
        if (!docs.isEmpty()) {
            if (docs.size() != Quotes.tourists(q)) {
                throw new Api.Refused("tourists_count_mismatch",
                        "The tour is for " + Quotes.tourists(q) + " tourists, " + docs.size() + " given");
            }
            q.add("touristDocuments", Quotes.checkTourists(q, docs));
        }
        int pt = paymentTypeOf(req.first("paymentType"));
        if (pt > 0) {
            q.addProperty("paymentType", pt);
            if (pt == Quotes.PAY_PART) {
                int defId = Api.toInt(req.first("firstPaymentDefinitionId"), 0);
                if (Quotes.definition(q, defId) == null) {
                    throw new Api.Refused("first_payment_unavailable", "Payment plan is not available");
                }
                q.addProperty("firstPaymentDefinitionId", defId);
            }
        }
        q.addProperty("status", "completed");
        JsonObject tokens = session(req, q);
        JsonObject d = quoteReply(req, q, tokens);
        return Api.ok(d);
    }

    // ---- coupons ----------------------------------------------------------------------------------

    static JsonObject couponReply(StubServer.Req req, JsonObject q) {
        JsonObject d = quoteReply(req, q, null);
        JsonObject info = Json.obj("totalPrice", Quotes.total(q), "firstPaymentPrice", Quotes.firstPayment(q));
        JsonObject coupon = Json.objOf(q, "coupon");
        d.add("amount", coupon == null ? JsonNull.INSTANCE : Json.of(Json.num(coupon, "amount", 0)));
        d.add("couponCode", coupon == null ? JsonNull.INSTANCE : coupon.get("code"));
        // QuoteCouponResponseDTO.SuccessContainer reads "quote" as {totalPrice, firstPaymentPrice}
        JsonObject quote = d.get("quote").getAsJsonObject();
        quote.add("firstPaymentPrice", info.get("firstPaymentPrice"));
        d.addProperty("selected", coupon != null);
        // the legacy checkouts read the discount as the reply's count and take a positive position as the new price
        d.addProperty("count", Quotes.couponAmount(q));
        d.addProperty("position", payable(q));
        return d;
    }

    static StubServer.Reply addCoupon(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        String code = req.first("couponCode", "coupon", "code", "promoCode", "couponName");
        if (code == null) {
            throw new Api.Refused("coupon_code_incorrect", "Coupon code is incorrect");
        }
        String email = Json.str(Json.objOf(q, "customer"), "email");
        JsonObject caller = Auth.user(req);
        if (email == null && caller != null) {
            email = Json.str(caller, "email");
        }
        Quotes.applyCoupon(req.state(), q, code, email);
        return Api.ok(couponReply(req, q));
    }

    static StubServer.Reply removeCoupon(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        if (Json.objOf(q, "coupon") == null) {
            throw new Api.Refused("coupon_not_applied", "No coupon is applied");
        }
        q.add("coupon", JsonNull.INSTANCE);
        JsonObject d = couponReply(req, q);
        // the checkouts read "selected" of a removal as its success (then re-apply a newly typed code)
        d.addProperty("selected", true);
        return Api.ok(d);
    }

    // ---- add-ons ----------------------------------------------------------------------------------

    static JsonObject upsellReply(StubServer.Req req, JsonObject q, String type) {
        JsonObject d = quoteReply(req, q, null);
        JsonObject u = Json.objOf(Json.objOf(q, "upsells"), type);
        d.addProperty("totalAmount", Quotes.total(q));
        d.addProperty("type", type);
        d.add("upsell", u == null ? JsonNull.INSTANCE : u);
        // the change is made: the checkouts go on after a removal (the transfer re-added) only when it says so
        d.addProperty("selected", true);
        d.addProperty("count", u == null ? 0 : Json.num(u, "price", 0));
        d.addProperty("position", payable(q));
        return d;
    }

    /** The price the checkout asks for: the quote's total, with a railway booking's service fee. */
    static int payable(JsonObject q) {
        return Quotes.total(q) + (Json.bool(q, "railway", false) ? SERVICE_FEE : 0);
    }

    /**
     * The insurance switches some screens send with type=insurance (needMedical, needCancellation: 1/0): the medical
     * and the cancellation insurance are added or dropped to match. Null when the request has neither.
     */
    static StubServer.Reply insuranceSwitches(StubServer.Req req, JsonObject q) {
        String medical = req.first("needMedical");
        String cancellation = req.first("needCancellation");
        if (medical == null && cancellation == null) {
            return null;
        }
        JsonObject tree = Api.tree(req);
        JsonObject ups = Json.objOf(q, "upsells");
        if (medical != null) {
            if ("1".equals(medical) || "true".equalsIgnoreCase(medical)) {
                ups.add("InsuranceProduct", Quotes.priceUpsell(q, "InsuranceProduct", tree));
            } else {
                ups.remove("InsuranceProduct");
            }
        }
        if (cancellation != null) {
            if ("1".equals(cancellation) || "true".equalsIgnoreCase(cancellation)) {
                ups.add("CancellationInsuranceProduct", Quotes.priceUpsell(q, "CancellationInsuranceProduct", tree));
            } else {
                ups.remove("CancellationInsuranceProduct");
            }
        }
        return Api.ok(upsellReply(req, q, "InsuranceProduct"));
    }

    static StubServer.Reply addUpsell(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        StubServer.Reply switched = insuranceSwitches(req, q);
        if (switched != null) {
            return switched;
        }
        String raw = req.first("type", "upsellType", "productType", "upsell");
        String type = Quotes.upsellType(raw);
        if (type == null) {
            throw new Api.Refused("upsell_type_unknown", "Unknown upsell type");
        }
        JsonObject tree = Api.tree(req);
        if (type.equals("VisaProduct") && !Json.bool(Quotes.sub(Json.objOf(q, "tour"), "country", 0, ""), "visaRequired", false)) {
            throw new Api.Refused("visa_not_required", "No visa is needed for this country");
        }
        if (type.equals("TransferProduct")) {
            // a transfer offer by id must be one the quote offers
            for (String dir : new String[]{"there", "back"}) {
                String id = first(Api.text(Api.objectOf(tree, dir), "id"), Api.text(tree, dir + "Id"),
                        tree.has(dir) && tree.get(dir).isJsonPrimitive() ? tree.get(dir).getAsString() : null);
                if (id != null && !offered(q, id)) {
                    throw new Api.Refused("transfer_not_found", "Transfer not found");
                }
            }
        }
        JsonObject u = Quotes.priceUpsell(q, type, tree);
        Json.objOf(q, "upsells").add(type, u);
        return Api.ok(upsellReply(req, q, type));
    }

    static boolean offered(JsonObject q, String transferId) {
        if (Quotes.routeTransfer(q, transferId) != null) {
            return true;
        }
        for (JsonElement e : Quotes.transfers(q)) {
            if (transferId.equals(Json.str(e.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    static StubServer.Reply removeUpsell(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        StubServer.Reply switched = insuranceSwitches(req, q);
        if (switched != null) {
            return switched;
        }
        String type = Quotes.upsellType(req.first("type", "upsellType", "productType", "upsell"));
        if (type == null) {
            throw new Api.Refused("upsell_type_unknown", "Unknown upsell type");
        }
        // Removing an upsell the quote doesn't hold leaves it without one: the checkout clears the visa upsell
        // before each payment whether or not one was chosen.
        JsonObject ups = Json.objOf(q, "upsells");
        if (ups != null) {
            ups.remove(type);
        }
        return Api.ok(upsellReply(req, q, type));
    }

    static StubServer.Reply upsellsOrder(StubServer.Req req) {
        JsonArray order = Json.arr("InsuranceProduct", "TransferProduct", "AdditionalBaggageProduct",
                "FlightSpecificationProduct", "ConciergeProduct", "VisaProduct");
        return Api.ok(Json.obj("order", order, "count", order.size()));
    }

    /** getMedicalInsurance / getCancellationInsurance: the price for the quote's tourists (count = price). */
    static StubServer.Reply insurancePrice(StubServer.Req req, String type) {
        JsonObject q = Quotes.of(req);
        JsonObject tree = Api.tree(req);
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists");
        JsonObject u = Quotes.priceUpsell(q, type, tree);
        int price = Json.num(u, "price", 0);
        JsonArray policies = new JsonArray();
        int n = docs.isEmpty() ? Quotes.tourists(q) : docs.size();
        for (int i = 0; i < n; i++) {
            JsonObject t = i < docs.size() ? docs.get(i) : new JsonObject();
            policies.add(Json.obj("number", i, "firstName", Api.text(t, "firstName"), "lastName", Api.text(t, "lastName"),
                    "birthday", Api.text(t, "birthday"), "price", price / Math.max(1, n)));
        }
        JsonObject d = Json.obj("type", type.equals("CancellationInsuranceProduct") ? "InsuranceProduct" : type,
                "price", price, "totalPrice", price, "count", price, "policies", policies,
                "issuer", "Stand-in Insurance", "tariff", type.startsWith("Cancel") ? "cancellation" : "medical");
        return Api.ok(d);
    }

    /** addConcierge: the concierge service added to an order (orderId, conciergePrice); a new invoice for it. */
    static StubServer.Reply addConcierge(StubServer.Req req) {
        String orderId = req.first("orderId", "orderUuid", "uuid");
        JsonObject order = orderId == null ? null : req.state().orders.get(orderId);
        if (order == null) {
            throw new Api.Refused("order_not_found", "Order not found");
        }
        if (Json.num(order, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        JsonObject ups = Json.objOf(order, "upsells");
        if (ups.has("ConciergeProduct")) {
            throw new Api.Refused("concierge_already_added", "Concierge is already added");
        }
        int price = Quotes.conciergePrice();
        ups.add("ConciergeProduct", Json.obj("type", "ConciergeProduct", "price", price, "totalPrice", price,
                "addedDateTime", Api.localNow(), "purchasedOnSite", false));
        order.addProperty("totalPrice", Json.num(order, "totalPrice", 0) + price);
        JsonObject inv = Orders.openInvoice(order);
        if (inv != null) {
            inv.addProperty("amount", Json.num(inv, "amount", 0) + price);
        } else {
            inv = Orders.addInvoice(order, price, "concierge");
        }
        if (Json.num(order, "status", Orders.NEW) == Orders.PAID) {
            order.addProperty("status", Orders.PART_PAID);
        }
        return Api.ok(Json.obj("orderUuid", Json.str(order, "uuid"), "price", price, "totalPrice",
                Json.num(order, "totalPrice", 0), "invoiceUuid", Json.str(inv, "uuid"), "selected", true));
    }

    /** The service fee of a railway booking (the tour page adds it to each tour). */
    static final int SERVICE_FEE = 590;

    /** The price of priority booking (the operator confirms the order first). */
    static final int PRIORITY_PRICE = 990;

    /** getInsurances: the insurance options for the quote's tourists and dates. */
    static StubServer.Reply insurances(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        JsonArray a = new JsonArray();
        a.add(Json.obj("id", 1, "type", "medical", "name", "Медицинская страховка", "price", Quotes.medicalPrice(q),
                "isDefault", true, "description", "Покрытие 50 000 EUR на время поездки"));
        a.add(Json.obj("id", 2, "type", "cancellation", "name", "Страховка от невыезда", "price", Quotes.cancellationPrice(q),
                "isDefault", false, "description", "Возврат стоимости тура при отмене поездки по болезни или отказе в визе"));
        return Api.ok(a);
    }

    /** add/removePriorityBooking: the priority-booking add-on of a quote (priority = its price, 0 when off). */
    static StubServer.Reply priority(StubServer.Req req, boolean on) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject ups = Json.objOf(q, "upsells");
        if (on) {
            ups.add("PriorityBookingProduct", Json.obj("type", "PriorityBookingProduct", "price", PRIORITY_PRICE,
                    "totalPrice", PRIORITY_PRICE, "addedDateTime", Api.localNow()));
        } else if (ups.remove("PriorityBookingProduct") == null) {
            throw new Api.Refused("upsell_not_found", "Priority booking is not in the quote");
        }
        JsonObject d = upsellReply(req, q, "PriorityBookingProduct");
        d.addProperty("priority", on ? PRIORITY_PRICE : 0);
        return Api.ok(d);
    }

    /** v3 addPromoCode (uuid, promoCode): {totalAmount, discount {amount}}. */
    static StubServer.Reply legacyPromoAdd(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        String code = req.first("promoCode", "promocode", "code", "couponCode");
        if (code == null) {
            throw new Api.Refused("coupon_code_incorrect", "Coupon code is incorrect");
        }
        Quotes.applyCoupon(req.state(), q, code, Json.str(Json.objOf(q, "customer"), "email"));
        return Api.ok(Json.obj("totalAmount", Quotes.total(q), "discount", Json.obj("amount", Quotes.couponAmount(q),
                "code", Json.str(Json.objOf(q, "coupon"), "code"))));
    }

    static StubServer.Reply legacyPromoRemove(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        if (Json.objOf(q, "coupon") == null) {
            throw new Api.Refused("coupon_not_applied", "No coupon is applied");
        }
        q.add("coupon", JsonNull.INSTANCE);
        return Api.ok(Json.obj("totalAmount", Quotes.total(q), "discount", Json.obj("amount", 0)));
    }

    // ---- reference lists --------------------------------------------------------------------------

    /** The nationalities the document forms offer (NationalityDTO {name}). */
    static final String[] NATIONALITIES = {"Россия", "Беларусь", "Казахстан", "Армения", "Азербайджан", "Грузия",
            "Киргизия", "Молдова", "Таджикистан", "Туркменистан", "Узбекистан", "Украина", "Абхазия", "Германия",
            "Израиль", "Италия", "Латвия", "Литва", "Эстония", "Турция", "Франция", "Испания", "США", "Китай",
            "Другое"};

    static StubServer.Reply nationalities(StubServer.Req req) {
        JsonArray a = new JsonArray();
        int id = 1;
        for (String n : NATIONALITIES) {
            a.add(Json.obj("id", id++, "name", n));
        }
        return Api.ok(a);
    }

    /** The saved tourists' documents of the signed-in user (TouristDocumentDTO); empty for a guest. */
    static StubServer.Reply allDocuments(StubServer.Req req) {
        JsonObject user = Auth.user(req);
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonObject t : AccountHandlers.touristsOf(req.state(), user)) {
                for (JsonElement e : Json.arrOf(t, "documents")) {
                    JsonObject d = e.getAsJsonObject();
                    JsonObject doc = new JsonObject();
                    doc.addProperty("type", Json.str(d, "type"));
                    doc.addProperty("firstName", Json.str(d, "firstName", Json.str(t, "firstName", "")));
                    doc.addProperty("lastName", Json.str(d, "lastName", Json.str(t, "lastName", "")));
                    doc.add("middleName", Json.of(Json.str(d, "middleName", Json.str(t, "middleName"))));
                    doc.addProperty("serialNumber", Json.str(d, "serialNumber", ""));
                    doc.add("birthday", Json.of(Json.str(d, "birthday", Json.str(t, "birthday"))));
                    doc.add("sex", Json.of(Json.str(d, "sex", Json.str(t, "sex"))));
                    doc.add("nationality", Json.of(Json.str(d, "nationality")));
                    doc.add("issueExpireDate", Json.of(Json.str(d, "issueExpireDate")));
                    doc.add("issueDate", Json.of(Json.str(d, "issueDate")));
                    doc.addProperty("touristId", Json.str(t, "id"));
                    doc.addProperty("id", Json.str(d, "id"));
                    out.add(doc);
                }
            }
        }
        return Api.ok(out);
    }

    /** The country of the request (countryId) from the data set, else as the tours handed out know it. */
    static JsonObject country(StubServer.Req req) {
        String id = req.first("countryId", "country", "id");
        if (id == null) {
            throw new Api.Refused("field_required", "Field countryId is required");
        }
        Data.Country c = req.data().countries.get(Api.toInt(id, -1));
        if (c != null) {
            return Json.obj("id", c.id(), "name", c.name(), "visaRequired", c.visaRequired(),
                    "visaOnline", c.visaOnline(), "visaDays", c.visaDays());
        }
        for (JsonObject t : req.state().tours.values()) {
            JsonObject tc = Quotes.sub(t, "country", null, null);
            if (id.equals(Json.str(tc, "id"))) {
                return tc;
            }
        }
        throw new Api.Refused("country_not_found", "Country not found");
    }

    static StubServer.Reply countryDetails(StubServer.Req req) {
        JsonObject c = country(req).deepCopy();
        boolean visa = Json.bool(c, "visaRequired", false);
        c.addProperty("visaRequired", visa);
        if (!c.has("visaNote")) {
            c.add("visaNote", visa ? Json.of("Для въезда нужна виза; её можно оформить при бронировании.") : JsonNull.INSTANCE);
        }
        c.addProperty("passportValidityMonths", 6);
        c.addProperty("foreignPassportRequired", !"Россия".equals(Json.str(c, "name")));
        c.addProperty("selected", visa);
        c.addProperty("title", Json.str(c, "name", ""));
        return Api.ok(c);
    }

    /**
     * passportDue: the date until which the passport must be valid: six months after the trip's end (quote uuid),
     * or after the date given (date / dateTo).
     */
    static StubServer.Reply passportDue(StubServer.Req req) {
        LocalDate end;
        if (req.first("uuid", "quoteUuid") != null) {
            JsonObject q = Quotes.of(req);
            end = Quotes.checkIn(q).plusDays(Quotes.nights(q));
        } else {
            end = Api.date(req.first("dateTo", "date", "checkOutDate"));
            if (end == null) {
                throw new Api.Refused("field_required", "Field uuid is required");
            }
        }
        LocalDate due = end.plusMonths(6);
        JsonObject d = Json.obj("date", due.toString(), "passportDue", due.toString(), "months", 6, "count", 6,
                "check", "ON_LEAVE", "unit", "MONTHS", "value", 6, "title", due.toString());
        String expire = req.first("issueExpireDate", "passportExpireDate");
        if (expire != null) {
            LocalDate e = Api.date(expire);
            d.addProperty("valid", e != null && !e.isBefore(due));
            d.addProperty("selected", e != null && !e.isBefore(due));
        }
        return Api.ok(d);
    }

    static StubServer.Reply agreement(StubServer.Req req, String kind) {
        JsonObject q = req.first("uuid", "quoteUuid") == null ? null : Quotes.of(req);
        String operator = q == null ? "" : Json.str(Quotes.sub(Json.objOf(q, "tour"), "operator", 0, ""), "name", "");
        String title = kind.equals("policy") ? "Согласие на обработку персональных данных" : "Договор-оферта";
        String url = req.server.baseUrl() + (kind.equals("policy") ? "/personal-data-agreement.html" : "/offers.html");
        String text = kind.equals("policy")
                ? "<p>Я даю согласие на обработку моих персональных данных и данных туристов для бронирования тура"
                + (operator.isEmpty() ? "" : " у туроператора " + operator) + ".</p>"
                : "<p>Бронируя тур, вы принимаете условия договора-оферты"
                + (operator.isEmpty() ? "" : " и условия туроператора " + operator) + ".</p>";
        return Api.ok(Json.obj("title", title, "text", text, "description", text, "url", url, "selected", true));
    }

    /** customer/consents: GET gives the stored consent of the signed-in user; POST stores it (agreed). */
    static StubServer.Reply customerConsents(StubServer.Req req) {
        JsonObject user = Auth.user(req);
        String email = user != null ? Json.str(user, "email") : req.first("email");
        if (email == null) {
            return Api.ok(Json.obj("agreed", false));
        }
        JsonObject u = req.state().users.get(Auth.key(email));
        String agreed = req.first("agreed", "consent", "marketing", "value");
        if (agreed != null && req.method.equals("POST")) {
            if (u == null) {
                throw new Api.Refused("user_not_found", "User not found");
            }
            u.addProperty("marketingConsent", agreed.equals("1") || agreed.equalsIgnoreCase("true"));
        }
        return Api.ok(Json.obj("agreed", u != null && Json.bool(u, "marketingConsent", false)));
    }

    /** getMarketingConsent?email=...: whether that e-mail agreed to advertising (success/selected/agreed). */
    static StubServer.Reply marketingConsent(StubServer.Req req) {
        String email = req.first("email");
        if (email == null || !Api.isEmail(email)) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        JsonObject u = req.state().users.get(Auth.key(email));
        boolean agreed = u != null && Json.bool(u, "marketingConsent", false);
        JsonObject o = Json.obj("agreed", agreed, "selected", agreed, "email", email);
        if (!agreed) {
            // the legacy screens read a refused check as "no consent"
            return Api.fail("consent_not_given", "Consent not given", o);
        }
        return Api.ok(o);
    }

    static StubServer.Reply subscribeMarketing(StubServer.Req req) {
        String email = req.first("email");
        if (email == null || !Api.isEmail(email)) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        JsonObject u = req.state().users.get(Auth.key(email));
        if (u == null) {
            u = Auth.newUser(req.state(), email);
        }
        boolean agreed = !"0".equals(req.first("agreed", "subscribe")) && !"false".equals(req.first("agreed", "subscribe"));
        u.addProperty("marketingConsent", agreed);
        return Api.ok(Json.obj("agreed", agreed, "selected", agreed, "email", email));
    }

    // ---- orders -----------------------------------------------------------------------------------

    /**
     * createOrder (also reserveOrder, and makePayment when it carries a quote and no card): takes the buyer,
     * tourists and payment type of the request into the quote, checks that it is complete, and makes the order with
     * its first invoice. With card fields the card is charged for that invoice at once (see PaymentHandlers).
     */
    static StubServer.Reply createOrder(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        takeBuyer(q, tree);
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists", "passengers");
        if (!docs.isEmpty()) {
            q.add("touristDocuments", Quotes.checkTourists(q, docs));
        }
        int pt = paymentTypeOf(req.first("paymentType"));
        if (pt > 0) {
            q.addProperty("paymentType", pt);
            if (pt == Quotes.PAY_PART) {
                int defId = Api.toInt(req.first("firstPaymentDefinitionId"), 0);
                JsonArray defs = Quotes.definitions(q);
                if (defs.size() == 0) {
                    throw new Api.Refused("first_payment_unavailable", "Payment in parts is not available for this tour");
                }
                if (Quotes.definition(q, defId) == null) {
                    defId = Json.num(defs.get(0).getAsJsonObject(), "id", 0);
                }
                q.addProperty("firstPaymentDefinitionId", defId);
            }
        }
        JsonObject cust = Json.objOf(q, "customer");
        if (Json.str(cust, "email") == null) {
            throw new Api.Refused("customer_email_required", "Email is not valid");
        }
        if (Json.str(cust, "phone") == null) {
            throw new Api.Refused("customer_phone_required", "Phone is required");
        }
        // agreedWithPolicy is the buyer's consent to advertising (takeBuyer keeps it): no order waits for it
        if (Json.bool(q, "railway", false) && Json.arrOf(q, "touristDocuments").size() == 0) {
            // the railway tour page registers the buyer first (the quote of its reservation); the tourists follow
            // on the railway checkout, whose createOrder makes the order
            return Api.ok(quoteReply(req, q, session(req, q)));
        }
        boolean noGuests = Json.bool(q, "hotelOffer", false) && Json.arrOf(q, "touristDocuments").size() == 0;
        if (!noGuests && Json.arrOf(q, "touristDocuments").size() != Quotes.tourists(q)) {
            throw new Api.Refused("tourists_required", "Tourists' documents are required");
        }
        JsonObject order = Orders.fromQuote(req.state(), q);
        if (pt == Quotes.PAY_CREDIT) {
            // PayLate: the order is paid by the lender, whose application opens with it
            PaymentHandlers.openPaylate(req, order);
        }
        JsonObject tokens = session(req, q);
        JsonObject d = orderReply(req, q, order, tokens);
        if (pt == Quotes.PAY_CREDIT) {
            // the legacy checkout opens the lender's application page that this reply shows (description its address)
            d.addProperty("shown", true);
            d.add("description", d.get("paylateRedirectLink"));
        }
        if (req.has("pan") || req.has("panEncrypted")) {
            JsonObject invoice = Orders.openInvoice(order);
            if (invoice != null) {
                JsonObject pay = PaymentHandlers.payByCard(req, order, invoice);
                for (String k : pay.keySet()) {
                    d.add(k, pay.get(k));
                }
            }
        }
        return Api.ok(d);
    }

    static JsonObject orderReply(StubServer.Req req, JsonObject q, JsonObject order, JsonObject tokens) {
        JsonObject d = quoteReply(req, q, tokens);
        JsonObject v = Orders.view(order);
        d.addProperty("uuid", Json.str(order, "uuid"));
        d.addProperty("orderUuid", Json.str(order, "uuid"));
        d.addProperty("quoteUuid", Json.str(q, "uuid"));
        d.addProperty("number", Json.str(order, "number"));
        d.addProperty("orderNumber", Json.str(order, "number"));
        // CreateOrderResponseDTO: order {uuid, id: String}, invoice {uuid, amount}, paylateStatus, paylateRedirectLink
        JsonObject ov = v.deepCopy();
        ov.addProperty("id", Json.str(order, "id"));
        d.add("order", ov);
        JsonObject open = Orders.openInvoice(order);
        d.add("invoice", open == null ? JsonNull.INSTANCE
                : Json.obj("uuid", Json.str(open, "uuid"), "amount", Json.num(open, "amount", 0)));
        d.add("paylateStatus", v.get("paylateStatus"));
        d.add("paylateRedirectLink", v.get("paylateRedirectLink"));
        d.add("invoiceUuid", v.get("invoiceUuid"));
        d.add("invoices", v.get("invoices"));
        d.addProperty("selected", true);
        d.addProperty("status", Json.num(order, "status", Orders.NEW));
        // what the legacy checkout keeps of this reply (UniversalObject): title the order, description the invoice
        // to pay, count the order's number, priority the server's price (a change of 50 or more is shown), shown
        // false (no PayLate page to open; createOrder shows one for a PayLate order)
        d.addProperty("title", Json.str(order, "uuid"));
        d.add("description", d.get("invoiceUuid"));
        d.addProperty("count", Json.num(order, "number", 0));
        d.addProperty("priority", Json.num(order, "totalPrice", 0));
        d.addProperty("shown", false);
        // its card step (UniversalObject.data): the 3-D Secure redirect, which the stand-in's card payment never needs
        d.add("paymentData", Json.obj("redirectUrl", null, "redirectRequestParams", null));
        return d;
    }

    /** updateOrder: new buyer or tourist data for an order that is not paid yet. */
    static StubServer.Reply updateOrder(StubServer.Req req) {
        JsonObject order;
        JsonObject q;
        if (req.first("orderUuid", "orderId") != null) {
            order = Orders.of(req, null);
            q = req.state().quotes.get(Json.str(order, "quoteUuid"));
        } else {
            q = Quotes.of(req);
            String ou = Json.str(q, "orderUuid");
            order = ou == null ? null : req.state().orders.get(ou);
        }
        if (q == null) {
            throw new Api.Refused("quote_not_found", "Quote not found");
        }
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        takeBuyer(q, tree);
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists", "passengers");
        if (!docs.isEmpty()) {
            q.add("touristDocuments", Quotes.checkTourists(q, docs));
        }
        if (order == null) {
            order = Orders.fromQuote(req.state(), q);
        } else {
            Orders.refresh(order, q);
        }
        return Api.ok(orderReply(req, q, order, session(req, q)));
    }

    /** confirmOrder: the customer confirms the booking; the order must still be bookable. */
    static StubServer.Reply confirmOrder(StubServer.Req req) {
        JsonObject order;
        if (req.first("orderUuid", "orderId") != null) {
            order = Orders.of(req, null);
        } else {
            JsonObject q = Quotes.of(req);
            String ou = Json.str(q, "orderUuid");
            order = ou == null ? null : req.state().orders.get(ou);
            if (order == null) {
                throw new Api.Refused("order_not_found", "Order not found");
            }
        }
        if (Json.num(order, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        long days = ChronoUnit.DAYS.between(Data.today(), Orders.checkIn(order));
        if (days < 0) {
            throw new Api.Refused("tour_not_available", "Tour is no longer available");
        }
        order.addProperty("confirmedAt", Api.now());
        JsonObject v = Orders.view(order);
        v.addProperty("confirmed", true);
        v.addProperty("selected", true);
        v.addProperty("shown", false);
        return Api.ok(v);
    }
}
