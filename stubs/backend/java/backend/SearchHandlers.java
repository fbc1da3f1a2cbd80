package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.Data.Airline;
import backend.Data.Airport;
import backend.Data.Criteria;
import backend.Data.Hotel;
import backend.Data.Offer;
import backend.Data.Resort;
import backend.StubServer.Reply;
import backend.StubServer.Req;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): tour search. The asynchronous search of the oldest screens (a
 * session, then its status polled until every operator's job is done, then the results), the plain and last-minute
 * searches, the hotel-only search, the tours of one hotel, the request layer's tour list, and the minimal prices (per
 * saved criteria, per date for the calendar, per country). Every reply is worked out from the request's criteria on
 * the data set ({@link Data#search}). Also the shapes of a hotel and a tour that the legacy parsers read, which the
 * hotel and tour handlers share. Reply shapes: /work/brief/reply-formats.md.
 */
final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/v3/asyncSearch/", req -> startSearch(req, false));
        s.route("/api/v3/getHotelsAsync/", req -> startSearch(req, true));
        s.route("/api/v3/asyncSearchStatus/", SearchHandlers::status);
        s.route("/api/v3/getHotelsAsyncStatus/", SearchHandlers::status);
        s.route("/api/v12/getSearchStatus/", SearchHandlers::status);
        s.route("/api/v3/searchTours/", req -> searchTours(req, false));
        s.route("/api/v3/searchHotTours/", req -> searchTours(req, true));
        s.route("/api/v3/getToursInHotel/", SearchHandlers::toursInHotel);
        s.route("/api/v3/getHotelsOnly/", SearchHandlers::hotelsOnly);
        s.route("/api/v12/getTours/", SearchHandlers::tours);
        s.route("/api/v12/getTourPrices/", SearchHandlers::tourPrices);
        s.route("/api/v12/getMinPricesForCriterias/", SearchHandlers::minPricesForCriterias);
        s.route("/api/v12/getMinPricesByDates/", SearchHandlers::datePrices);
        s.route("/api/v12/getCountriesMinPrices/", SearchHandlers::countryMinPrices);
    }

    // ---- criteria from a request ----------------------------------------------------------------------------------------

    /**
     * The criteria of a request, from wherever it carries them: a JSON "tourCriteria" (or "criteria") parameter, a JSON
     * body, or bracketed parameters ("touristGroup[adults]", "countries[]", "checkInDateRange[from]" ...).
     */
    static Criteria criteria(Req req) {
        for (String name : new String[] {"tourCriteria", "criteria"}) {
            String v = req.param(name);
            if (v != null && v.trim().startsWith("{")) {
                return criteria(flatten(JsonParser.parseString(v.trim()).getAsJsonObject()));
            }
        }
        if (req.json != null && req.json.isJsonObject()) {
            Map<String, List<String>> m = flatten(req.json.getAsJsonObject());
            for (Map.Entry<String, List<String>> e : req.multi.entrySet()) {
                m.putIfAbsent(e.getKey(), e.getValue());
            }
            return criteria(m);
        }
        return criteria(req.multi);
    }

    /** A JSON object as bracketed form names: {"a":{"b":1},"c":[2,3]} gives a[b]=1, c[]=2, c[]=3. */
    static Map<String, List<String>> flatten(JsonObject o) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        flatten("", o, out);
        return out;
    }

    private static void flatten(String prefix, JsonElement e, Map<String, List<String>> out) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                flatten(prefix.isEmpty() ? m.getKey() : prefix + "[" + m.getKey() + "]", m.getValue(), out);
            }
        } else if (e.isJsonArray()) {
            int i = 0;
            for (JsonElement el : e.getAsJsonArray()) {
                if (el.isJsonPrimitive()) {
                    out.computeIfAbsent(prefix + "[]", k -> new ArrayList<>()).add(el.getAsString());
                } else {
                    flatten(prefix + "[" + i + "]", el, out);
                }
                i++;
            }
        } else {
            out.computeIfAbsent(prefix, k -> new ArrayList<>()).add(e.getAsString());
        }
    }

    private static String one(Map<String, List<String>> m, String... names) {
        for (String n : names) {
            List<String> v = Req.listOf(m, n);
            if (!v.isEmpty()) {
                return v.get(0);
            }
        }
        return null;
    }

    private static Set<Integer> ints(Map<String, List<String>> m, String... names) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String n : names) {
            for (String v : Req.listOf(m, n)) {
                try {
                    out.add((int) Double.parseDouble(v));
                } catch (NumberFormatException e) {
                    throw new Data.InvalidCriteria(n, "Неверное значение " + n + ": " + v);
                }
            }
        }
        return out;
    }

    private static Integer intOf(Map<String, List<String>> m, String... names) {
        String v = one(m, names);
        if (v == null || v.isBlank()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Data.InvalidCriteria(names[0], "Неверное значение " + names[0] + ": " + v);
        }
    }

    /** A date as yyyy-MM-dd or dd.MM.yyyy, or (flexible) a number of days from today. */
    static LocalDate date(String v, String field) {
        if (v == null || v.isBlank()) {
            return null;
        }
        String t = v.trim();
        try {
            if (t.matches("-?\\d{1,4}")) {
                return Data.today().plusDays(Math.abs(Integer.parseInt(t)));
            }
            if (t.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            }
            return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t, Data.DAY);
        } catch (DateTimeParseException | NumberFormatException e) {
            throw new Data.InvalidCriteria(field, "Неверная дата: " + v);
        }
    }

    static Criteria criteria(Map<String, List<String>> m) {
        Criteria c = new Criteria();
        Integer city = intOf(m, "departureCity", "departureCity[id]", "departureCityId", "cityId", "city");
        c.city = city == null ? 0 : city;
        c.countries.addAll(ints(m, "countries", "country", "countryId", "countryIds", "country[id]"));
        c.resorts.addAll(ints(m, "resorts", "resort", "resortId", "resortIds"));
        c.hotels.addAll(ints(m, "hotels", "hotel", "hotelId", "hotelIds", "hotelSearchParameters[hotel]"));
        c.meals.addAll(ints(m, "meals", "meal", "mealIds", "hotelSearchParameters[meals]"));
        c.categories.addAll(ints(m, "hotelCategories", "hotelCategory", "categories", "stars"));
        c.operators.addAll(ints(m, "operators", "operator", "operatorId", "operatorIds"));
        c.attributes.addAll(ints(m, "attributes", "hotelAttributes"));
        c.dateFrom = date(one(m, "checkInDateRange[from]", "dateFrom", "checkInDate", "checkInDateFrom",
                "hotelSearchParameters[checkInDate]"), "checkInDateRange");
        c.dateTo = date(one(m, "checkInDateRange[to]", "dateTo", "checkInDateTo"), "checkInDateRange");
        LocalDate checkOut = date(one(m, "hotelSearchParameters[checkOutDate]", "checkOutDate"), "checkOutDate");
        Integer nightsFrom = intOf(m, "nightRange[from]", "nightsFrom", "nightFrom", "minNights", "nights");
        Integer nightsTo = intOf(m, "nightRange[to]", "nightsTo", "nightTo", "maxNights", "nights");
        if (checkOut != null && c.dateFrom != null) {
            nightsFrom = nightsTo = (int) ChronoUnit.DAYS.between(c.dateFrom, checkOut);
            c.dateTo = c.dateFrom;
        }
        if (nightsFrom != null) {
            c.nightsFrom = nightsFrom;
            c.nightsTo = nightsTo == null ? nightsFrom : nightsTo;
        } else if (nightsTo != null) {
            c.nightsFrom = c.nightsTo = nightsTo;
        }
        Integer adults = intOf(m, "touristGroup[adults]", "touristGroup[adultsCount]", "adults", "adultsCount",
                "hotelSearchParameters[rooms][0][adults]");
        Integer kids = intOf(m, "touristGroup[kids]", "touristGroup[kidsCount]", "kids", "kidsCount", "children",
                "hotelSearchParameters[rooms][0][kids]");
        Integer infants = intOf(m, "touristGroup[infants]", "touristGroup[infantsCount]", "infants", "infantsCount",
                "hotelSearchParameters[rooms][0][infants]");
        if (adults != null) {
            c.adults = adults;
        }
        List<Integer> ages = new ArrayList<>();
        for (String n : new String[] {"touristGroup[kidsAges]", "kidsAges"}) {
            for (String v : Req.listOf(m, n)) {
                try {
                    ages.add((int) Double.parseDouble(v));
                } catch (NumberFormatException e) {
                    throw new Data.InvalidCriteria("touristGroup", "Неверный возраст: " + v);
                }
            }
        }
        int k = kids == null ? 0 : kids;
        int inf = infants == null ? 0 : infants;
        if (ages.isEmpty() || (kids != null && ages.size() < k + inf)) {
            c.setCounts(k, inf);
        } else {
            c.kidsAges.addAll(ages);
        }
        Integer priceFrom = intOf(m, "priceRange[from]", "priceFrom", "minPrice");
        Integer priceTo = intOf(m, "priceRange[to]", "priceTo", "maxPrice");
        if (priceFrom != null) {
            c.priceFrom = priceFrom;
        }
        if (priceTo != null && priceTo > 0) {
            c.priceTo = priceTo;
        }
        String rating = one(m, "ratingFrom", "rating", "minRating");
        if (rating != null && !rating.isBlank()) {
            c.ratingFrom = Double.parseDouble(rating);
        }
        String sort = one(m, "sort", "sortBy", "orderBy", "sort[field]");
        if (sort != null && !sort.isBlank()) {
            c.sort = sort;
        }
        String order = one(m, "order", "sortOrder", "direction", "sort[order]");
        c.descending = order != null && order.toLowerCase().startsWith("desc");
        if (sort != null && sort.startsWith("-")) {
            c.sort = sort.substring(1);
            c.descending = true;
        }
        return c;
    }

    /** Runs the search; an input error the service would reject becomes its error reply. */
    static List<Offer> search(Req req, Criteria c) {
        try {
            return req.data().search(c);
        } catch (Data.InvalidCriteria e) {
            throw new StubServer.HttpError(Reply.json(Json.fail(e.getMessage())));
        }
    }

    static Criteria criteriaOrFail(Req req) {
        try {
            return criteria(req);
        } catch (Data.InvalidCriteria e) {
            throw new StubServer.HttpError(Reply.json(Json.fail(e.getMessage())));
        } catch (RuntimeException e) {
            throw new StubServer.HttpError(Reply.json(Json.fail("Неверные параметры поиска: " + e.getMessage())));
        }
    }

    // ---- shapes of the legacy parsers -----------------------------------------------------------------------------------

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String photo(Req req, Hotel h, int n) {
        return req.server.baseUrl() + "/img/hotel/" + h.id() + "/" + n + ".png";
    }

    static JsonArray photos(Req req, Hotel h) {
        JsonArray a = new JsonArray();
        for (int i = 1; i <= 4; i++) {
            a.add(photo(req, h, i));
        }
        return a;
    }

    static String description(Data d, Hotel h) {
        Resort r = d.resortOf(h);
        StringBuilder s = new StringBuilder();
        s.append(h.name()).append(" — отель категории ").append(d.categoryOf(h).name()).append(" на курорте ")
                .append(r.name()).append(" (").append(d.countryOf(h).name()).append("), построен в ")
                .append(h.built()).append(" году, обновлён в ").append(h.renovated()).append(". До пляжа ")
                .append(h.beach()).append(" м, до аэропорта ").append(h.airport() / 1000).append(" км.");
        if (!h.attributes().isEmpty()) {
            s.append(" В отеле:");
            for (int i = 0; i < h.attributes().size(); i++) {
                s.append(i == 0 ? " " : ", ").append(d.attributes.get(h.attributes().get(i)).name().toLowerCase());
            }
            s.append('.');
        }
        return s.toString();
    }

    /**
     * A hotel as ParseManager.parseHotelObject reads it: {id, name, resort {id, name, country {id, name}}, category,
     * rating, reviewsQty, distances {beach, beachMax, airport, center, lift}, data {description, coordinates
     * {latitude, longitude}}, map {lat, lon}, cover, photos, attributes (ids), types, placement, isPopular,
     * isNearToBeach, hasChildrenAttributes, url, clientUrl}; and minPrice when offers are given.
     */
    static JsonObject legacyHotel(Req req, Hotel h, Offer best) {
        Data d = req.data();
        Resort r = d.resortOf(h);
        var country = d.countryOf(h);
        String url = req.server.baseUrl() + "/hotels/" + h.id() + "/";
        JsonObject o = Json.obj(
                "id", h.id(), "name", h.name(),
                "resort", Json.obj("id", r.id(), "name", r.name(),
                        "country", Json.obj("id", country.id(), "name", country.name())),
                "country", Json.obj("id", country.id(), "name", country.name()),
                "category", h.category(), "rating", h.rating(), "reviewsQty", h.reviews(),
                "distances", Json.obj("beach", h.beach(), "beachMax", h.beach() + 100, "airport", h.airport(),
                        "center", h.center(), "lift", null),
                "data", Json.obj("description", description(d, h),
                        "coordinates", Json.obj("latitude", h.lat(), "longitude", h.lon())),
                "map", Json.obj("lat", h.lat(), "lon", h.lon()),
                "cover", photo(req, h, 1), "photos", photos(req, h),
                "attributes", Json.arrOf(h.attributes()), "types", Json.arrOf(h.types()),
                "placement", h.beachLine(), "beachLine", h.beachLine(),
                "isPopular", h.popular(), "isNearToBeach", h.beach() <= 300,
                "hasChildrenAttributes", h.attributes().contains(4) || h.attributes().contains(5),
                "url", url, "clientUrl", url);
        if (best != null) {
            o.addProperty("minPrice", best.price);
            o.addProperty("price", best.price);
        }
        return o;
    }

    static JsonObject airport(Airport a) {
        return Json.obj("id", a.id(), "name", a.name(), "iata", a.iata(), "cityName", a.city(),
                "timezone", a.timezone());
    }

    static JsonObject leg(Data d, Offer o, boolean back) {
        LocalDateTime dep = back ? o.backDeparture() : o.thereDeparture();
        LocalDateTime arr = back ? o.backArrival() : o.thereArrival();
        Airport from = d.airports.get(back ? o.flight.to() : o.flight.from());
        Airport to = d.airports.get(back ? o.flight.from() : o.flight.to());
        Airline al = d.airlines.get(o.flight.airline());
        return Json.obj("type", "flight", "departureDate", dep.format(DATE_TIME),
                "arrivalDate", arr.format(DATE_TIME), "flightNumber", o.flightNumber(back),
                "airline", Json.obj("id", al.id(), "name", al.name(), "iata", al.iata()),
                "airportDeparture", airport(from), "airportArrival", airport(to), "isBusiness", false,
                "flightTime", o.flight.minutes());
    }

    /** The route of a tour as the legacy parsers read it: {id, additionalTax, there {isDirect, legs}, back}. */
    static JsonObject legacyRoute(Data d, Offer o, int additionalTax) {
        return Json.obj("id", "r" + o.flight.index(), "additionalTax", additionalTax,
                "there", Json.obj("isDirect", true, "legs", Json.arr(leg(d, o, false))),
                "back", Json.obj("isDirect", true, "legs", Json.arr(leg(d, o, true))));
    }

    /**
     * A tour as ParseManager.parseNewTourObject reads it: {identity, price (without the fuel surcharge), oilTax,
     * finalPrice (all in), originalPrice, absoluteDiscount, nights, checkInDate, touristGroup, meal {id, name, code},
     * departureCity, country, resort, hotel {id, name}, operator {id, name, cover}, room {code, name},
     * hotelAvailable, isLessTicketsQty, isActualize, routes}.
     */
    static JsonObject legacyTour(Req req, Offer o) {
        Data d = req.data();
        Resort r = o.resort();
        var country = o.country();
        JsonObject t = Json.obj(
                "id", o.numericId(), "identity", o.identity(),
                "price", o.price - o.oilTax, "oilTax", o.oilTax, "finalPrice", o.price, "totalPrice", o.price,
                "originalPrice", o.originalPrice, "absoluteDiscount", o.discount(),
                "discountPercent", o.discountPercent,
                "nights", o.nights, "checkInDate", o.checkIn.format(Data.DAY),
                "checkOutDate", o.checkOut().format(Data.DAY),
                "touristGroup", DirectoryHandlers.touristGroup(o.adults, o.kids(), o.infants(), o.kidsAges),
                "meal", Json.obj("id", o.meal.id(), "name", o.meal.name(), "code", o.meal.code()),
                "country", Json.obj("id", country.id(), "name", country.name()),
                "resort", Json.obj("id", r.id(), "name", r.name()),
                "hotel", Json.obj("id", o.hotel.id(), "name", o.hotel.name(), "category", o.hotel.category()),
                "operator", Json.obj("id", o.operator.id(), "name", o.operator.name(),
                        "nameRu", o.operator.nameRu(),
                        "cover", req.server.baseUrl() + "/img/operator/" + o.operator.id() + ".png"),
                "room", Json.obj("code", o.room.code(), "name", o.room.name(), "beds", o.room.beds()),
                "hotelAvailable", o.places, "isLessTicketsQty", o.places <= 3, "isActualize", true,
                "isHotelOnly", o.hotelOnly, "adults", o.adults, "kids", o.kids(), "infants", o.infants(),
                "kidsAges", Json.arrOf(o.kidsAges));
        if (!o.hotelOnly) {
            var city = d.cities.get(o.city);
            t.add("departureCity", Json.obj("id", city.id(), "name", city.name()));
            t.add("routes", Json.arr(legacyRoute(d, o, 0)));
        }
        // every tour handed out stays findable by its identity (the checkout reads it back); a richer copy (the
        // tour page) is not replaced by a list's
        req.state().tours.putIfAbsent(o.identity(), t);
        return t;
    }

    /** A tour product of the legacy lists: {tour, transferType {id}, medicalInsurance, stopTourInsurance}. */
    static JsonObject legacyProduct(Req req, Offer o) {
        return Json.obj("tour", legacyTour(req, o),
                "transferType", Json.obj("id", o.hotelOnly ? 3 : 1, "name", o.hotelOnly ? "Без трансфера" : "Групповой"),
                "medicalInsurance", !o.hotelOnly, "stopTourInsurance", false);
    }

    // ---- the asynchronous search ----------------------------------------------------------------------------------------

    /**
     * A search started by asyncSearch / getHotelsAsync: its results are worked out at once (only the count of each
     * operator's tours is kept), and one job per operator finishes as the status is polled.
     */
    static final class Search {
        final String id;
        /** Tours found per operator, in the order the jobs finish. */
        final Map<Integer, Integer> perOperator = new LinkedHashMap<>();
        int polls;

        Search(String id, List<Offer> offers) {
            this.id = id;
            for (Offer o : offers) {
                perOperator.merge(o.operator.id(), 1, Integer::sum);
            }
        }

        int jobsCount() {
            return Math.max(1, perOperator.size());
        }

        /** Each poll finishes half the jobs (rounded up), so the second poll sees the search done. */
        synchronized int jobsSuccess() {
            return Math.min(jobsCount(), polls * ((jobsCount() + 1) / 2));
        }

        synchronized int toursFound() {
            int done = jobsSuccess();
            int n = 0;
            int i = 0;
            for (int count : perOperator.values()) {
                if (i++ < done) {
                    n += count;
                }
            }
            return n;
        }
    }

    private static Reply startSearch(Req req, boolean hotelOnly) {
        Criteria c = criteriaOrFail(req);
        c.hotelOnly = hotelOnly;
        if (hotelOnly) {
            c.allRooms = true;
        }
        List<Offer> offers = search(req, c);
        String id = req.state().uuid();
        Search s = new Search(id, offers);
        req.state().searches.put(id, s);
        req.state().bag.put("lastSearch", s);
        return Reply.json(Json.okResult(Json.obj("session", id, "jobsCount", s.jobsCount())));
    }

    private static Reply status(Req req) {
        String id = req.first("session", "searchId", "uuid");
        Search s;
        if (id == null) {
            s = (Search) req.state().bag.get("lastSearch");
            if (s == null) {
                return Reply.json(Json.okResult(Json.obj("jobsCount", 1, "jobsSuccess", 1, "toursCount", 0)));
            }
        } else {
            Object found = req.state().searches.get(id);
            if (!(found instanceof Search)) {
                return Reply.json(Json.fail("Поиск не найден: " + id));
            }
            s = (Search) found;
        }
        synchronized (s) {
            s.polls++;
        }
        return Reply.json(Json.okResult(Json.obj("session", s.id, "jobsCount", s.jobsCount(),
                "jobsSuccess", s.jobsSuccess(), "toursCount", s.toursFound())));
    }

    // ---- searches -----------------------------------------------------------------------------------------------------

    /**
     * searchTours / searchHotTours: {hotels: [hotel], tourProducts: [product]}, the hotels in the asked order (price by
     * default) with up to 20 cheapest tours each; "limit" caps the hotels. Last-minute tours are those with check-in
     * in the next 14 days, best discount first unless a sort is asked.
     */
    private static Reply searchTours(Req req, boolean hot) {
        Criteria c = criteriaOrFail(req);
        if (hot) {
            c.hot = true;
            if (c.dateFrom == null || c.dateFrom.isAfter(Data.today().plusDays(14))) {
                c.dateFrom = Data.today().plusDays(1);
                c.dateTo = Data.today().plusDays(14);
            }
            if (!req.has("sort") && !req.has("sortBy")) {
                c.sort = "discount";
            }
        }
        List<Offer> offers = search(req, c);
        int limit = req.intOf(Integer.MAX_VALUE, "limit");
        JsonArray hotels = new JsonArray();
        JsonArray products = new JsonArray();
        int n = 0;
        for (Map.Entry<Integer, List<Offer>> e : Data.byHotel(offers).entrySet()) {
            if (n++ >= limit) {
                break;
            }
            List<Offer> list = e.getValue();
            Offer best = list.get(0);
            for (Offer o : list) {
                if (o.price < best.price) {
                    best = o;
                }
            }
            hotels.add(legacyHotel(req, best.hotel, best));
            for (int i = 0; i < list.size() && i < 20; i++) {
                products.add(legacyProduct(req, list.get(i)));
            }
        }
        return Reply.json(Json.okResult(Json.obj("hotels", hotels, "tourProducts", products,
                "hotelsCount", hotels.size(), "toursCount", offers.size())));
    }

    /** The tours of the hotels[] for the criteria, every room, cheapest first (up to 300): [product]. */
    private static Reply toursInHotel(Req req) {
        Criteria c = criteriaOrFail(req);
        if (c.hotels.isEmpty()) {
            return Reply.json(Json.fail("Не указан отель"));
        }
        c.allRooms = true;
        List<Offer> offers = search(req, c);
        JsonArray a = new JsonArray();
        for (int i = 0; i < offers.size() && i < 300; i++) {
            a.add(legacyProduct(req, offers.get(i)));
        }
        return Reply.json(Json.okResult(a));
    }

    /**
     * Hotel only (ParseManager.parseHotelsOnly, no envelope): {checkInDate, checkOutDate, offers: [{identity, price,
     * rooms: [{room_name, meal (id)}]}]}.
     */
    private static Reply hotelsOnly(Req req) {
        Criteria c = criteriaOrFail(req);
        c.hotelOnly = true;
        c.allRooms = true;
        if (c.hotels.isEmpty()) {
            return Reply.json(Json.fail("Не указан отель"));
        }
        List<Offer> offers = search(req, c);
        JsonArray a = new JsonArray();
        for (Offer o : offers) {
            a.add(Json.obj("identity", o.identity(), "price", o.price, "nights", o.nights,
                    "rooms", Json.arr(Json.obj("room_name", o.room.name(), "room_code", o.room.code(),
                            "meal", o.meal.id()))));
        }
        return Reply.json(Json.obj("success", true, "checkInDate", c.dateFrom.format(Data.DAY),
                "checkOutDate", c.dateFrom.plusDays(c.nightsFrom).format(Data.DAY), "offers", a));
    }

    /**
     * The request layer's tour list (ApiUrls.TOURS; HotelFragment asks it for one hotel with hotelId, dateFrom, dateTo
     * (dd.MM.yyyy), nightsFrom, nightsTo, adults, kids, departureCity, serpType): {success, result: [tour]}, each tour
     * in the legacy names plus transferType and medicalInsurance, cheapest first. serpType 1 is hotels only, serpType 2
     * railway tours (Railways: the hotel stays with trains from the departure city, where trains serve the resort).
     */
    private static Reply tours(Req req) {
        Criteria c = criteriaOrFail(req);
        int serpType = req.intParam("serpType", 0);
        int railwayCity = c.city;
        if (serpType == 1 || serpType == 2) {
            c.hotelOnly = true;
        }
        if (!c.hotels.isEmpty()) {
            c.allRooms = true;
            if (c.countries.isEmpty() && c.resorts.isEmpty()) {
                c.countries.add(req.data().countryOf(req.data().hotels.get(c.hotels.iterator().next())).id());
            }
        }
        List<Offer> offers = search(req, c);
        int limit = req.intOf(300, "limit");
        JsonArray a = new JsonArray();
        for (int i = 0; i < offers.size() && i < limit; i++) {
            Offer o = offers.get(i);
            if (serpType == 2) {
                JsonObject railway = Railways.tour(req, o, railwayCity);
                if (railway != null) {
                    a.add(railway);
                }
                continue;
            }
            JsonObject t = legacyTour(req, o);
            t.add("transferType", Json.obj("id", o.hotelOnly ? 3 : 1));
            t.addProperty("medicalInsurance", !o.hotelOnly);
            a.add(t);
        }
        return Reply.json(Json.okResult(a));
    }

    /** The hotel's price per check-in date and nights (ApiUrls.TOUR_PRICES): [{date, nights, price}], by date. */
    private static Reply tourPrices(Req req) {
        Criteria c = criteriaOrFail(req);
        c.maxWindow = 62;
        List<Offer> offers = search(req, c);
        Map<String, Offer> best = new LinkedHashMap<>();
        for (Offer o : offers) {
            String key = o.checkIn + "/" + o.nights;
            Offer b = best.get(key);
            if (b == null || o.price < b.price) {
                best.put(key, o);
            }
        }
        List<Offer> list = new ArrayList<>(best.values());
        list.sort(java.util.Comparator.comparing((Offer o) -> o.checkIn).thenComparingInt(o -> o.nights));
        JsonArray a = new JsonArray();
        for (Offer o : list) {
            a.add(Json.obj("date", o.checkIn.format(Data.DAY), "checkInDate", o.checkIn.format(Data.DAY),
                    "nights", o.nights, "price", o.price, "identity", o.identity()));
        }
        return Reply.json(Json.okResult(a));
    }

    /**
     * The minimal price of each saved search (TourCriteriaDialog posts "tourCriterias[]={json}&..."): {success, data:
     * [{criteria (the JSON text as sent), minPrice}]}; a criteria with no tours gets no entry.
     */
    private static Reply minPricesForCriterias(Req req) {
        List<String> list = req.multi.getOrDefault("tourCriterias[]", new ArrayList<>());
        if (list.isEmpty()) {
            list = req.list("tourCriterias");
        }
        if (list.isEmpty()) {
            return Reply.json(Json.fail("Не указаны критерии"));
        }
        JsonArray a = new JsonArray();
        for (String text : list) {
            Criteria c;
            try {
                c = criteria(flatten(JsonParser.parseString(text).getAsJsonObject()));
            } catch (RuntimeException e) {
                return Reply.json(Json.fail("Неверные критерии: " + text));
            }
            List<Offer> offers;
            try {
                offers = req.data().search(c);
            } catch (Data.InvalidCriteria e) {
                continue;
            }
            if (!offers.isEmpty()) {
                int min = Integer.MAX_VALUE;
                for (Offer o : offers) {
                    min = Math.min(min, o.price);
                }
                a.add(Json.obj("criteria", text, "minPrice", min));
            }
        }
        return Reply.json(Json.okData(a));
    }

    /**
     * The calendar's price per check-in date (ApiUrls.DATE_PRICES, ResponseParseTask): {success, data:
     * [{checkindate, price}]} for every date of the window, -1 where no tour starts.
     */
    private static Reply datePrices(Req req) {
        Criteria c = criteriaOrFail(req);
        c.maxWindow = 62;
        List<Offer> offers = search(req, c);
        Map<LocalDate, Integer> min = new LinkedHashMap<>();
        for (LocalDate d = c.dateFrom; !d.isAfter(c.dateTo); d = d.plusDays(1)) {
            min.put(d, -1);
        }
        for (Offer o : offers) {
            Integer m = min.get(o.checkIn);
            if (m != null && (m < 0 || o.price < m)) {
                min.put(o.checkIn, o.price);
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<LocalDate, Integer> e : min.entrySet()) {
            a.add(Json.obj("checkindate", e.getKey().format(Data.DAY), "price", e.getValue()));
        }
        return Reply.json(Json.okData(a));
    }

    /**
     * The cheapest tour to each country from the departure city (ResponseParseTask's COUNTRY_MIN_PRICES): {success,
     * data: [{country, minPrice}]}, for 7 nights and two adults unless the request says otherwise.
     */
    private static Reply countryMinPrices(Req req) {
        int city = DirectoryHandlers.cityParam(req, true);
        JsonArray a = new JsonArray();
        for (var country : req.data().countriesFrom(city)) {
            Criteria c = criteriaOrFail(req);
            c.city = city;
            c.countries.clear();
            c.countries.add(country.id());
            List<Offer> offers = search(req, c);
            if (!offers.isEmpty()) {
                int m = Integer.MAX_VALUE;
                for (Offer o : offers) {
                    m = Math.min(m, o.price);
                }
                a.add(Json.obj("country", country.id(), "minPrice", m));
            }
        }
        return Reply.json(Json.okData(a));
    }
}
