package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Data.Airline;
import backend.Data.Airport;
import backend.Data.Country;
import backend.Data.Flight;
import backend.Data.Hotel;
import backend.Data.Offer;
import backend.Data.Operator;
import backend.StubServer.Reply;
import backend.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): one tour — the tour page (the oldest screens' getTourInfo and room
 * actualisation, the request layer's getTour, getTourRoutes, getHotelTours, actualizeTour / recheckTour, checkQuota,
 * sendTourRequest, visa and operator info, favourites, route tariffs) and the api-gateway's getTourById and
 * getTourCriteriaByTourId. A tour is named by the identity a search handed out; its price, flights, routes and
 * tariffs are worked out from it again ({@link Data#offer}). Reply shapes: /work/brief/reply-formats.md.
 *
 * <p>For the checkout handlers: {@link #offerOf(Req, String)} turns an identity into the tour (or null),
 * {@link #tourProduct(Req, Offer, Flight, String)} gives the tour product of a quote in the names of api.models.Tour,
 * and {@link #quotaIdentity(Req, String)} the identity of a quota uuid that checkQuota handed out.
 */
final class TourHandlers {

    private TourHandlers() {
    }

    /** Per-person surcharges of the flight tariffs of each leg, against the base ("ECO"). */
    private static final String[][] TARIFFS = {
            // code, name, per-person price delta, baggage kg, refundable, changeable
            {"LIGHT", "Лайт", "-1500", "0", "false", "false"},
            {"ECO", "Эконом", "0", "20", "false", "true"},
            {"FLEX", "Эконом Плюс", "4000", "23", "true", "true"},
    };

    static void register(StubServer s) {
        s.route("/api/v3/getTourInfo/", TourHandlers::legacyTourInfo);
        s.route("/api/v3/actualizeRooms/", TourHandlers::actualizeRooms);
        s.route("/api/v12/getTour/", TourHandlers::tourPage);
        s.prefix("/api/v12/getTourRoutes/", TourHandlers::tourRoutes);
        s.route("/api/v12/getHotelTours/", TourHandlers::hotelTours);
        s.route("/api/v12/actualizeTour/", TourHandlers::actualize);
        s.route("/api/v12/recheckTour/", TourHandlers::actualize);
        s.route("/api/v12/checkQuota/", TourHandlers::quota);
        s.route("/api/v12/sendTourRequest/", TourHandlers::tourRequest);
        s.route("/api/v12/getTourOperatorInfo/", TourHandlers::operatorInfo);
        s.route("/api/v12/getVisaInfo/", TourHandlers::visa);
        s.route("/api/v12/addFavorite/", req -> favorite(req, true));
        s.route("/api/v12/removeFavorite/", req -> favorite(req, false));
        s.route("/api/v12/getFavorites/", TourHandlers::favorites);
        s.route("/api/v13/getRouteTariffs/", TourHandlers::routeTariffs);
        s.prefix("/mobile/tours/", TourHandlers::gatewayTour);
    }

    // ---- look-ups -------------------------------------------------------------------------------------------------------

    /** The tour of an identity (or of a numeric id a search handed out); null when it names none. */
    static Offer offerOf(Req req, String identity) {
        if (identity == null) {
            return null;
        }
        Offer o = req.data().offer(identity);
        if (o == null) {
            JsonObject known = req.state().tours.get(identity);
            if (known != null) {
                o = req.data().offer(Json.str(known, "identity"));
            }
        }
        return o;
    }

    private static String identityParam(Req req) {
        return req.first("identity", "tourIdentity", "tourId", "id", "code", "uuid");
    }

    /** The tour the request names; a missing or unknown one answers the error reply (HTTP 200). */
    private static Offer tour(Req req) {
        String id = identityParam(req);
        if (id == null) {
            throw new StubServer.HttpError(Reply.json(Json.fail("Не указан тур")));
        }
        Offer o = offerOf(req, id);
        if (o == null) {
            throw new StubServer.HttpError(Reply.json(Json.obj("success", false, "result", null, "data", null,
                    "code", 404, "error", "Тур устарел или не найден", "message", "Тур устарел или не найден")));
        }
        if (!o.checkIn.isAfter(Data.today())) {
            throw new StubServer.HttpError(Reply.json(Json.obj("success", false, "result", null, "data", null,
                    "code", 410, "error", "Тур устарел", "message", "Тур устарел")));
        }
        return o;
    }

    /** The identity of the tour whose quota uuid checkQuota handed out, or null. */
    static String quotaIdentity(Req req, String uuid) {
        Object v = uuid == null ? null : req.state().bag.get("quota:" + uuid);
        return v == null ? null : v.toString();
    }

    // ---- flights, routes, tariffs ------------------------------------------------------------------------------------

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static int seats(Offer o) {
        return o.adults + o.kids();
    }

    /** The tariffs of one leg: [{id, tariffId, code, name, title, label, price (for the group), baggage ...}]. */
    static JsonArray tariffs(Offer o, String legId) {
        JsonArray a = new JsonArray();
        for (String[] t : TARIFFS) {
            int delta = Integer.parseInt(t[2]) * seats(o);
            int kg = Integer.parseInt(t[3]);
            boolean refundable = Boolean.parseBoolean(t[4]);
            boolean changeable = Boolean.parseBoolean(t[5]);
            JsonObject policy = Json.obj("refundable", refundable, "changeable", changeable,
                    "refundableIsFree", false, "changeableIsFree", false);
            a.add(Json.obj("id", legId + ":" + t[0], "tariffId", legId + ":" + t[0], "code", t[0], "name", t[1],
                    "title", t[1], "label", t[1], "tariffName", t[1], "type", t[0].toLowerCase(),
                    "price", delta, "isDefault", t[0].equals("ECO"),
                    "baggage", Json.obj("status", kg > 0 ? "included" : "notIncluded", "places", kg > 0 ? 1 : 0,
                            "weight", kg),
                    "handLuggage", Json.obj("places", 1, "weight", 10),
                    "cancellationPolicy", policy, "rules", policy));
        }
        return a;
    }

    /** A flight leg in the legacy parsers' names and in those of OldLegDTO / LegDTO, with its tariffs. */
    static JsonObject leg(Data d, Offer o, boolean back) {
        JsonObject l = SearchHandlers.leg(d, o, back);
        LocalDateTime dep = back ? o.backDeparture() : o.thereDeparture();
        LocalDateTime arr = back ? o.backArrival() : o.thereArrival();
        Airport from = d.airports.get(back ? o.flight.to() : o.flight.from());
        Airport to = d.airports.get(back ? o.flight.from() : o.flight.to());
        Airline al = d.airlines.get(o.flight.airline());
        String id = "L" + o.flight.index() + "-" + dep.toLocalDate().format(Data.DAY) + (back ? "-B" : "-T");
        l.addProperty("id", id);
        l.addProperty("legId", id);
        l.addProperty("departureDateTime", dep.format(DATE_TIME));
        l.addProperty("arrivalDateTime", arr.format(DATE_TIME));
        l.addProperty("airlineId", al.id());
        l.addProperty("airportDepartureId", from.id());
        l.addProperty("airportArrivalId", to.id());
        l.addProperty("flightTimeInMinutes", (int) ChronoUnit.MINUTES.between(
                dep.atZone(java.time.ZoneId.of(from.timezone())), arr.atZone(java.time.ZoneId.of(to.timezone()))));
        l.addProperty("flightType", 1);
        l.addProperty("baggageStatus", 1);
        l.addProperty("tariffId", id + ":ECO");
        l.addProperty("tariffName", "Эконом");
        l.addProperty("tariffCode", "ECO");
        l.add("description", Json.obj("baggagePlace", 1, "baggageWeight", 20, "handLuggagePlace", 1,
                "handLuggageWeight", 10, "isBaggage", true, "isBusiness", false, "isChange", true, "isRefund", false,
                "isChangeFree", false, "isRefundFree", false, "type", "charter"));
        l.add("tariffs", tariffs(o, id));
        return l;
    }

    /**
     * A route of the tour (one of the flights from the departure city to the resort): {id, title, routeId,
     * departureCode, additionalTax = surcharge (for the group, against the tour's flight), price (the tour with this route),
     * isDirect, there {isDirect, routeTime, routeTimeInMinutes, transfers, legs}, back {...}}.
     */
    static JsonObject route(Data d, Offer base, Offer o) {
        int tax = o.price - base.price;
        String id = "r" + o.flight.index();
        JsonObject there = Json.obj("isDirect", true, "routeTime", o.flight.minutes(),
                "routeTimeInMinutes", o.flight.minutes(), "transfers", new JsonArray(),
                "transfersIds", new JsonArray(), "legs", Json.arr(leg(d, o, false)));
        JsonObject back = Json.obj("isDirect", true, "routeTime", o.flight.minutes() + 15,
                "routeTimeInMinutes", o.flight.minutes() + 15, "transfers", new JsonArray(),
                "transfersIds", new JsonArray(), "legs", Json.arr(leg(d, o, true)));
        return Json.obj("id", id, "title", id, "routeId", id, "uuid", id, "pk", id,
                "departureCode", d.airports.get(o.flight.from()).iata(), "additionalTax", tax, "surcharge", tax, "price", o.price,
                "identity", o.identity(), "isDirect", true, "there", there, "back", back);
    }

    /** The tour with each flight that serves it, its own flight first. */
    static List<Offer> routeOffers(Req req, Offer o) {
        List<Offer> out = new ArrayList<>();
        out.add(o);
        if (o.hotelOnly) {
            return out;
        }
        for (Flight f : req.data().flights(o.city, o.resort())) {
            if (f.index() != o.flight.index()) {
                Offer other = req.data().withFlight(o, f);
                if (other != null) {
                    out.add(other);
                }
            }
        }
        return out;
    }

    static JsonArray routes(Req req, Offer o) {
        JsonArray a = new JsonArray();
        if (!o.hotelOnly) {
            for (Offer r : routeOffers(req, o)) {
                a.add(route(req.data(), o, r));
            }
        }
        return a;
    }

    // ---- the tour page ------------------------------------------------------------------------------------------------

    /** The visa of the tour's country: {required, online, days, adultPrice, childPrice, infantPrice, description}. */
    static JsonObject visaOf(Country c) {
        int price = c.visaRequired() ? 6500 : 0;
        return Json.obj("required", c.visaRequired(), "isRequired", c.visaRequired(), "online", c.visaOnline(),
                "days", c.visaRequired() ? 10 : 0, "stayDays", c.visaDays(), "rate", price,
                "adultPrice", price, "childPrice", price / 2, "infantPrice", 0, "inscribedChildPrice", 0,
                "inscribedInfantPrice", 0, "showFee", c.visaRequired(), "hasProcessingTime", c.visaRequired(),
                "description", c.note());
    }

    /**
     * The tour page: the legacy tour (SearchHandlers.legacyTour) with every route, the current route, the hotel, the
     * surcharges, the transfer, the visa, guests and validity.
     */
    static JsonObject tourPageJson(Req req, Offer o) {
        JsonObject t = SearchHandlers.legacyTour(req, o);
        t.addProperty("code", o.identity());
        t.add("routes", routes(req, o));
        if (!o.hotelOnly) {
            t.add("currentRoute", route(req.data(), o, o));
        }
        t.add("hotel", SearchHandlers.legacyHotel(req, o.hotel, o));
        t.addProperty("guestCount", o.adults + o.kidsAges.size());
        t.addProperty("hotelPlacesAvailable", o.places);
        t.addProperty("startDate", o.checkIn.format(Data.DAY));
        t.addProperty("endDate", o.checkOut().format(Data.DAY));
        t.addProperty("serviceFee", 0);
        t.addProperty("isValid", true);
        t.addProperty("valid", true);
        t.add("surcharge", Json.obj("fuelSurcharge", o.oilTax, "fuelSurchargeInfants", 0, "surchargeGalaDinner", 0,
                "flightSpecification", 0));
        t.add("transfer", Json.obj("name", o.hotelOnly ? "Без трансфера" : "Групповой трансфер",
                "additionalPrice", 0, "transferType", o.hotelOnly ? "none" : "group"));
        t.add("visa", visaOf(o.country()));
        t.addProperty("medicalInsurance", !o.hotelOnly);
        t.addProperty("freeCancellation", false);
        return t;
    }

    /** getTour (ApiUrls.TOUR / TOUR_PAGE): {success, result: tour page}; an unknown identity answers 404. */
    private static Reply tourPage(Req req) {
        String id = identityParam(req);
        if (id == null) {
            return Reply.json(Json.fail("Не указан тур"));
        }
        Offer o = offerOf(req, id);
        if (o == null) {
            // getTour is one of the request layer's GETs whose 404 means "gone" (ErrorDispatcher)
            return Reply.error(404, "Тур не найден");
        }
        JsonObject page = tourPageJson(req, o);
        req.state().tours.put(o.identity(), page);
        return Reply.json(Json.okResult(page));
    }

    /** getTourRoutes/{code}?identity=: the tour page, for the routes of the tour the path (or identity) names. */
    private static Reply tourRoutes(Req req) {
        String[] tail = req.tail("/api/v12/getTourRoutes/");
        String id = identityParam(req);
        if (id == null && tail.length > 0) {
            id = tail[0];
        }
        if (Railways.isRailway(id)) {
            return railwayTour(req, id);
        }
        Offer o = offerOf(req, id);
        if (o == null) {
            return Reply.json(Json.obj("success", false, "code", 404, "message", "Тур не найден",
                    "error", "Тур не найден"));
        }
        return Reply.json(Json.okResult(tourPageJson(req, o)));
    }

    /**
     * A railway tour (Railways) as it stands now, with its routes; gone (a past date, or trains no longer serve it):
     * {success:false, code 404/410}.
     */
    private static Reply railwayTour(Req req, String identity) {
        JsonObject t = Railways.tourOf(req, identity);
        if (t == null) {
            return Reply.json(Json.obj("success", false, "result", null, "data", null, "code", 404,
                    "error", "Тур устарел или не найден", "message", "Тур устарел или не найден"));
        }
        if (!LocalDate.parse(Json.str(t, "checkInDate")).isAfter(Data.today())) {
            return Reply.json(Json.obj("success", false, "result", null, "data", null, "code", 410,
                    "error", "Тур устарел", "message", "Тур устарел"));
        }
        t.addProperty("isActual", true);
        t.addProperty("isActualize", true);
        return Reply.json(Json.okResult(t));
    }

    /** The oldest tour screen's actualisation (ParseManager.parseActualizationJson): {tour, transferType ...}. */
    private static Reply legacyTourInfo(Req req) {
        Offer o = tour(req);
        return Reply.json(Json.okResult(SearchHandlers.legacyProduct(req, o)));
    }

    /** actualizeRooms (ParseManager.actualiseRoom): {price} of the identity's room today. */
    private static Reply actualizeRooms(Req req) {
        Offer o = tour(req);
        return Reply.json(Json.okResult(Json.obj("price", o.price, "identity", o.identity(),
                "isActual", true)));
    }

    /**
     * actualizeTour / recheckTour: the tour page as the operator confirms it now, with "isActual" and the price
     * change against the price the client shows ("price" parameter, if sent).
     */
    private static Reply actualize(Req req) {
        if (Railways.isRailway(identityParam(req))) {
            return railwayTour(req, identityParam(req));
        }
        Offer o = tour(req);
        JsonObject page = tourPageJson(req, o);
        int shown = req.intOf(o.price, "price", "tourPrice");
        page.addProperty("isActual", true);
        page.addProperty("isActualize", true);
        page.addProperty("priceChanged", shown != o.price);
        page.addProperty("priceDifference", o.price - shown);
        req.state().tours.put(o.identity(), page);
        return Reply.json(Json.okResult(page));
    }

    /** The other tours of the tour's hotel on nearby dates (TOUR_LIST): [tour], cheapest first. */
    private static Reply hotelTours(Req req) {
        Data.Criteria c;
        String id = identityParam(req);
        Offer base = id == null ? null : offerOf(req, id);
        if (base != null) {
            c = new Data.Criteria();
            c.city = base.city;
            c.hotels.add(base.hotel.id());
            c.dateFrom = base.checkIn.minusDays(3);
            c.dateTo = base.checkIn.plusDays(3);
            c.nightsFrom = Math.max(1, base.nights - 2);
            c.nightsTo = base.nights + 2;
            c.adults = base.adults;
            c.kidsAges.addAll(base.kidsAges);
            c.hotelOnly = base.hotelOnly;
        } else {
            c = SearchHandlers.criteriaOrFail(req);
            if (c.hotels.isEmpty()) {
                return Reply.json(Json.fail("Не указан тур"));
            }
        }
        c.allRooms = true;
        List<Offer> offers = SearchHandlers.search(req, c);
        JsonArray a = new JsonArray();
        for (int i = 0; i < offers.size() && i < 100; i++) {
            a.add(SearchHandlers.legacyTour(req, offers.get(i)));
        }
        return Reply.json(Json.okResult(a));
    }

    /**
     * checkQuota: whether the operator still holds places; the quota's uuid (also as "title", the client sends it back
     * as "uuid" with the booking) keeps the identity for the checkout. No places left answers success false.
     */
    private static Reply quota(Req req) {
        Offer o = tour(req);
        int tourists = o.adults + o.kidsAges.size();
        if (o.places < 1) {
            return Reply.json(Json.fail("Нет мест"));
        }
        String uuid = req.state().uuid();
        req.state().bag.put("quota:" + uuid, o.identity());
        req.state().tours.put(o.identity(), tourPageJson(req, o));
        return Reply.json(Json.okResult(Json.obj("uuid", uuid, "title", uuid, "available", true,
                "places", o.places, "tourists", tourists, "price", o.price, "identity", o.identity())));
    }

    /** sendTourRequest: a request to find the tour when it's gone; kept with the leads. */
    private static Reply tourRequest(Req req) {
        String email = req.first("email", "customer[email]");
        String phone = req.first("phone", "customer[phone]");
        if ((email == null || email.isBlank()) && (phone == null || phone.isBlank())) {
            return Reply.json(Json.fail("Укажите email или телефон"));
        }
        String id = String.valueOf(req.state().nextId());
        JsonObject lead = Json.obj("id", id, "type", "tourRequest", "identity", identityParam(req),
                "email", email, "phone", phone, "created", java.time.Instant.now().toString());
        req.state().leads.put(id, lead);
        return Reply.json(Json.okResult(Json.obj("id", id, "success", true)));
    }

    /** The tour operator's registry card: {id, name, fullName, registryNumber, financialSecurity ...}. */
    private static Reply operatorInfo(Req req) {
        int id = req.intOf(0, "operatorId", "operator", "id");
        Operator op = req.data().operators.get(id);
        if (op == null) {
            return Reply.json(Json.fail("Неизвестный туроператор: " + id));
        }
        int countryId = req.intOf(0, "countryId", "country");
        Country c = req.data().countries.get(countryId);
        return Reply.json(Json.okResult(Json.obj("id", op.id(), "name", op.name(), "nameRu", op.nameRu(),
                "fullName", "ООО «" + op.nameRu() + "»", "legalName", "ООО «" + op.nameRu() + "»",
                "registryNumber", "РТО 0" + (10000 + op.id() * 137), "inn", String.valueOf(7700000000L + op.id()),
                "address", "Москва, ул. Примерная, " + op.id(),
                "financialSecurity", Json.obj("amount", 50000000, "insurer", "Страховое общество «Надёжное»",
                        "period", Data.today().getYear() + "-01-01 — " + Data.today().getYear() + "-12-31"),
                "country", c == null ? null : Json.obj("id", c.id(), "name", c.name()),
                "cover", req.server.baseUrl() + "/img/operator/" + op.id() + ".png")));
    }

    /** getVisaInfo (countryId, departureCity): the visa of the country. */
    private static Reply visa(Req req) {
        int countryId = req.intOf(0, "countryId", "country");
        Country c = req.data().countries.get(countryId);
        if (c == null) {
            return Reply.json(Json.fail(countryId == 0 ? "Не указана страна" : "Неизвестная страна: " + countryId));
        }
        return Reply.json(Json.okResult(visaOf(c)));
    }

    // ---- favourites -------------------------------------------------------------------------------------------------

    private static String owner(Req req) {
        JsonObject user = req.state().userByToken(req.token());
        if (user != null) {
            return Json.str(user, "email", "");
        }
        String device = req.first("deviceId", "deviceToken", "androidId", "uuid");
        return device == null ? "" : "device:" + device;
    }

    /** addFavorite / removeFavorite (identity, or hotelId): {success, result: {count}}. */
    private static Reply favorite(Req req, boolean add) {
        String id = identityParam(req);
        String key;
        if (id != null && offerOf(req, id) != null) {
            key = offerOf(req, id).identity();
        } else {
            int hotelId = req.intOf(0, "hotelId", "hotel");
            if (!req.data().hotels.containsKey(hotelId)) {
                return Reply.json(Json.fail(id == null && hotelId == 0 ? "Не указан тур" : "Тур не найден"));
            }
            key = "hotel:" + hotelId;
        }
        Set<String> set = req.state().favorites.computeIfAbsent(owner(req),
                k -> java.util.Collections.synchronizedSet(new LinkedHashSet<>()));
        if (add) {
            set.add(key);
        } else {
            set.remove(key);
        }
        return Reply.json(Json.okResult(Json.obj("count", set.size(), "added", add)));
    }

    /** getFavorites: [{identity, tour} | {hotel}] of the caller. */
    private static Reply favorites(Req req) {
        Set<String> set = req.state().favorites.getOrDefault(owner(req), new LinkedHashSet<>());
        JsonArray a = new JsonArray();
        synchronized (set) {
            for (String key : set) {
                if (key.startsWith("hotel:")) {
                    Hotel h = req.data().hotels.get(Integer.parseInt(key.substring(6)));
                    a.add(Json.obj("type", "hotel", "hotel", SearchHandlers.legacyHotel(req, h, null)));
                } else {
                    Offer o = req.data().offer(key);
                    if (o != null) {
                        a.add(Json.obj("type", "tour", "identity", key, "tour", SearchHandlers.legacyTour(req, o),
                                "hotel", SearchHandlers.legacyHotel(req, o.hotel, o)));
                    }
                }
            }
        }
        return Reply.json(Json.okResult(a));
    }

    /**
     * getRouteTariffs (departureCode, route, and the tour's identity): {adults, kids, infants, routes: [route with the
     * tariffs of each leg]} for every route of the tour from that airport.
     */
    private static Reply routeTariffs(Req req) {
        Offer o = tour(req);
        String code = req.param("departureCode");
        JsonArray routes = new JsonArray();
        for (Offer r : routeOffers(req, o)) {
            if (code == null || code.isBlank()
                    || req.data().airports.get(r.flight.from()).iata().equalsIgnoreCase(code)) {
                routes.add(route(req.data(), o, r));
            }
        }
        return Reply.json(Json.okResult(Json.obj("adults", o.adults, "kids", o.kids(), "infants", o.infants(),
                "passengerCount", o.adults, "childCount", o.kids(), "infantCount", o.infants(), "routes", routes)));
    }

    // ---- the api-gateway's tours ----------------------------------------------------------------------------------------

    /**
     * The tour product of a quote, in the names of api.models.Tour / TourProductSerializer: {identity, price, nights,
     * checkInDate, touristGroup, meal, country, resort, hotel {id, name, category}, hotelPlacesAvailable, operator,
     * room {beds, name, categoryId, categoryName}, isCashbackAvailable, startDate, endDate, baseInsurances,
     * departureCity, totalPrice, originalPrice, surcharge, transfer, currentRoute, routes, flightType}. The flight may
     * be another route of the tour (null: its own).
     */
    static JsonObject tourProduct(Req req, Offer o, Flight flight, String routeId) {
        Data d = req.data();
        Offer chosen = o;
        if (flight != null && !o.hotelOnly) {
            Offer other = d.withFlight(o, flight);
            if (other != null) {
                chosen = other;
            }
        }
        var country = chosen.country();
        var category = d.categoryOf(chosen.hotel);
        JsonObject room = Json.obj("beds", chosen.room.beds(), "name", chosen.room.name(),
                "categoryId", chosen.room.category(), "categoryName", chosen.room.name(), "code", chosen.room.code());
        JsonObject p = Json.obj(
                "identity", chosen.identity(), "price", chosen.price, "totalPrice", chosen.price,
                "originalPrice", chosen.originalPrice, "nights", chosen.nights,
                "checkInDate", chosen.checkIn.format(Data.DAY),
                "touristGroup", DirectoryHandlers.touristGroup(chosen.adults, chosen.kids(), chosen.infants(),
                        chosen.kidsAges),
                "meal", Json.obj("id", chosen.meal.id(), "code", chosen.meal.code(), "name", chosen.meal.name()),
                "country", Json.obj("id", country.id(), "name", country.name()),
                "resort", Json.obj("id", chosen.resort().id(), "name", chosen.resort().name()),
                "hotel", Json.obj("id", chosen.hotel.id(), "name", chosen.hotel.name(),
                        "category", Json.obj("id", category.id(), "name", category.name())),
                "hotelPlacesAvailable", chosen.places,
                "operator", Json.obj("id", chosen.operator.id(), "name", chosen.operator.name(),
                        "nameRu", chosen.operator.nameRu(),
                        "cover", req.server.baseUrl() + "/img/operator/" + chosen.operator.id() + ".png"),
                "room", room, "isCashbackAvailable", false, "cashbackAvailable", false,
                "startDate", chosen.checkIn.format(Data.DAY), "endDate", chosen.checkOut().format(Data.DAY),
                "baseInsurances", Json.obj("medicalInsurance", !chosen.hotelOnly),
                "surcharge", Json.obj("fuelSurcharge", chosen.oilTax, "fuelSurchargeInfants", 0,
                        "surchargeGalaDinner", 0, "flightSpecification", 0),
                "transfer", Json.obj("name", chosen.hotelOnly ? "Без трансфера" : "Групповой трансфер",
                        "additionalPrice", 0, "transferType", chosen.hotelOnly ? "none" : "group"),
                "flightType", "charter", "tourFlightType", "charter");
        if (!chosen.hotelOnly) {
            var city = d.cities.get(chosen.city);
            p.add("departureCity", Json.obj("id", city.id(), "name", city.name()));
            JsonObject current = route(d, o, chosen);
            if (routeId != null) {
                current.addProperty("id", routeId);
            }
            p.add("currentRoute", current);
            p.add("routes", routes(req, o));
        } else {
            p.add("routes", new JsonArray());
        }
        return p;
    }

    /**
     * /mobile/tours/{id}/ (getTourById): the tour in TourDTO's names; /mobile/tours/{id}/criteria/
     * (getTourCriteriaByTourId): the search criteria that find it, in TourCriteriaDTO's names.
     */
    private static Reply gatewayTour(Req req) {
        String[] tail = req.tail("/mobile/tours/");
        String id = tail.length > 0 ? tail[0] : identityParam(req);
        if (id == null) {
            return Reply.json(Json.fail("Не указан тур"));
        }
        Offer o = offerOf(req, id);
        if (o == null) {
            return Reply.json(Json.fail("Тур не найден: " + id));
        }
        Data d = req.data();
        Country country = o.country();
        var category = d.categoryOf(o.hotel);
        JsonObject countryDto = DirectoryHandlers.country(req, country);
        JsonObject resortDto = DirectoryHandlers.resort(o.resort());
        JsonObject hotelDto = HotelHandlers.hotelDto(req, o.hotel);
        JsonObject categoryDto = Json.obj("id", category.id(), "name", category.name());
        JsonObject operatorDto = Json.obj("id", o.operator.id(), "name", o.operator.name(),
                "nameRu", o.operator.nameRu(), "cover", req.server.baseUrl() + "/img/operator/" + o.operator.id()
                        + ".png");
        JsonObject mealDto = Json.obj("id", o.meal.id(), "code", o.meal.code(), "name", o.meal.name());
        JsonObject group = DirectoryHandlers.touristGroup(o.adults, o.kids(), o.infants(), o.kidsAges);
        // TourDTO and TourCriteriaDTO need a departure city: a hotel-only tour has none of its own, so the caller's region's
        var city = d.cities.get(o.hotelOnly ? Json.num(d.region, "city", 1) : o.city);
        JsonObject cityDto = Json.obj("id", city.id(), "name", city.name());
        if (tail.length > 1 && tail[1].equals("criteria")) {
            return Reply.json(Json.okData(Json.obj("departureCity", cityDto, "country", countryDto,
                    "nightRange", Json.obj("from", o.nights, "to", o.nights), "touristGroup", group,
                    "resort", resortDto, "meal", mealDto, "hotel", hotelDto, "hotelCategory", categoryDto,
                    "operator", operatorDto,
                    "checkInDateRange", Json.obj("from", o.checkIn.format(Data.DAY), "to", o.checkIn.format(Data.DAY)),
                    "priceRange", Json.obj("from", 0, "to", o.price), "directFlight", true, "block", false)));
        }
        if (!o.checkIn.isAfter(Data.today())) {
            // a tour whose check-in day has come is gone (as the tour requests tell); the criteria that found it stay
            return Reply.json(Json.obj("success", false, "result", null, "data", null,
                    "code", 410, "error", "Тур устарел", "message", "Тур устарел"));
        }
        JsonArray legs = new JsonArray();
        JsonArray airlines = new JsonArray();
        JsonArray airports = new JsonArray();
        JsonArray tariffs = new JsonArray();
        if (!o.hotelOnly) {
            JsonObject there = leg(d, o, false);
            JsonObject back = leg(d, o, true);
            legs.add(Json.obj("id", Json.str(there, "id"), "tariffs", Json.arrOf(List.of(
                    Json.obj("id", Json.str(there, "tariffId"), "price", 0))), "transfer", null));
            legs.add(Json.obj("id", Json.str(back, "id"), "tariffs", Json.arrOf(List.of(
                    Json.obj("id", Json.str(back, "tariffId"), "price", 0))), "transfer", null));
            Airline al = d.airlines.get(o.flight.airline());
            airlines.add(Json.obj("id", al.id(), "name", al.name(), "iata", al.iata()));
            airports.add(SearchHandlers.airport(d.airports.get(o.flight.from())));
            airports.add(SearchHandlers.airport(d.airports.get(o.flight.to())));
            tariffs = tariffs(o, Json.str(there, "id"));
            // The reply's fares carry their cabin (all three are economy fares) where the leg lists carry the code.
            for (var t : tariffs) {
                t.getAsJsonObject().addProperty("type", "economy");
            }
        }
        // The reply's route legs name their flight type (1 is a charter) as the leg replies of the gateway do.
        JsonArray routes = routes(req, o);
        for (var r : routes) {
            for (String way : new String[] {"there", "back"}) {
                for (var l : r.getAsJsonObject().getAsJsonObject(way).getAsJsonArray("legs")) {
                    l.getAsJsonObject().addProperty("flightType", "charter");
                }
            }
        }
        JsonObject room = Json.obj("id", o.hotel.id() + "-" + o.room.code(), "name", o.room.name(),
                "beds", o.room.beds(), "extraBeds", null, "standardName", o.room.name(), "description", o.room.beds(),
                "photos", new JsonArray(), "hotel", o.hotel.id(), "hotelId", o.hotel.id(),
                "category", o.room.category());
        return Reply.json(Json.okData(Json.obj(
                "id", o.identity(), "price", o.price, "checkInDate", o.checkIn.format(Data.DAY),
                "touristGroup", group, "hotelAvailable", o.places > 3 ? "2" : "1",
                "medicalInsurance", !o.hotelOnly, "maxHistoricalPrice", o.originalPrice, "room", room,
                "meal", mealDto, "country", countryDto, "resort", resortDto, "hotel", hotelDto,
                "hotelCategory", categoryDto, "operator", operatorDto, "firstPaymentDefinitions", new JsonArray(),
                "cashbackAvailable", false, "discount", o.discount(),
                "nights", Json.obj("hotel", o.nights, "tour", o.nights), "oilTax", o.oilTax,
                "transfer", o.hotelOnly ? "public" : "group", "flightType", "charter", "departureCity", cityDto,
                "routes", routes, "legs", legs, "tariffs", tariffs, "airlines", airlines,
                "airports", airports, "freeCancellation", false, "transfers", new JsonArray())));
    }
}
