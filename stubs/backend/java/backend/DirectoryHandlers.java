package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Data.Attribute;
import backend.Data.Category;
import backend.Data.City;
import backend.Data.Country;
import backend.Data.Hotel;
import backend.Data.Meal;
import backend.Data.Resort;
import backend.StubServer.Reply;
import backend.StubServer.Req;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): the directories — departure cities, countries, resorts, meals, hotel
 * categories and attributes, destinations by a typed term, the caller's region, the main banner and offices — for
 * the three request layers (the oldest screens' /api/v3/, the request layer's /api/v12/ and the Ktor layer's
 * api-gateway /mobile/directory/ and /api/v13/). Reply shapes: /work/brief/reply-formats.md.
 */
final class DirectoryHandlers {

    private DirectoryHandlers() {
    }

    static void register(StubServer s) {
        // departure cities
        s.route("/api/v3/getDepartureCities/", req -> Reply.json(Json.okResult(cities(req, true))));
        s.route("/api/v12/getDepartureCities/", req -> Reply.json(Json.okResult(cities(req, true))));
        s.route("/mobile/directory/departureCities/", req -> Reply.json(Json.okData(cities(req, false))));
        // countries
        s.route("/api/v3/getSearchCountries/", req -> countries(req, false));
        s.route("/api/v3/getHotCountries/", req -> countries(req, true));
        s.route("/api/v12/getCountries/", req -> countries(req, false));
        s.route("/api/v12/getCountriesByDepartureCity/", req -> countries(req, false));
        s.route("/api/v12/getSeasonalCountries/", req -> countries(req, false));
        s.route("/api/v4/getDestinations/", req -> countries(req, false));
        // resorts
        s.route("/api/v3/getResorts/", DirectoryHandlers::resorts);
        s.route("/api/v12/getResorts/", DirectoryHandlers::resorts);
        s.route("/mobile/directory/resorts/", DirectoryHandlers::resorts);
        // meals, categories, attributes
        s.route("/mobile/directory/meals/", req -> Reply.json(Json.okData(meals(req))));
        s.route("/mobile/directory/hotelCategories/", req -> Reply.json(Json.okData(categories(req))));
        s.route("/mobile/directory/hotelAttributes/", req -> Reply.json(Json.okData(attributes(req))));
        // destinations and suggestions by a typed term
        s.route("/api/v3/searchDestinations/", DirectoryHandlers::legacyDestinations);
        s.route("/mobile/directory/destinations/", DirectoryHandlers::destinations);
        s.route("/api/v12/getSuggestions/", DirectoryHandlers::suggestions);
        s.route("/api/v12/getCountryRestrictions/", req -> Reply.json(Json.okResult(new JsonArray())));
        // region, banner, offices (ping and the CDN image host are MiscHandlers')
        s.route("/api/v13/detectRegionByIp/", DirectoryHandlers::region);
        s.route("/api/v13/getMainBannerParams/", DirectoryHandlers::banner);
        s.route("/api/v3/getOffices/", DirectoryHandlers::offices);
    }

    // ---- parameters ---------------------------------------------------------------------------------------------------

    /** The ids given under any of the names (each as name, name[], name[N], a comma list or a JSON array). */
    static Set<Integer> ids(Req req, String... names) {
        Set<Integer> out = new LinkedHashSet<>();
        for (String n : names) {
            for (String v : req.list(n)) {
                try {
                    out.add((int) Double.parseDouble(v.trim()));
                } catch (NumberFormatException e) {
                    throw new StubServer.HttpError(Reply.json(Json.fail("Неверное значение " + n + ": " + v)));
                }
            }
        }
        return out;
    }

    /** The departure city given (0 when none); an unknown one is an error reply. */
    static int cityParam(Req req, boolean required) {
        Set<Integer> c = ids(req, "departureCity", "departureCityId", "cityId", "city");
        if (c.isEmpty()) {
            if (required) {
                throw new StubServer.HttpError(Reply.json(Json.fail("Не указан город вылета")));
            }
            return 0;
        }
        int id = c.iterator().next();
        if (!req.data().cities.containsKey(id)) {
            throw new StubServer.HttpError(Reply.json(Json.fail("Неизвестный город вылета: " + id)));
        }
        return id;
    }

    /** The request layers that read "result" (/api/v3/ and /api/v12/); the others read "data". */
    static boolean legacy(Req req) {
        return req.path.startsWith("/api/v3/") || req.path.startsWith("/api/v12/");
    }

    static String term(Req req) {
        String t = req.first("term", "query", "q", "search", "name", "text");
        return t == null ? "" : t.trim().toLowerCase(Locale.ROOT);
    }

    // ---- shapes -------------------------------------------------------------------------------------------------------

    /** A departure city in every form the parsers read: {id, name, daysRange, disabled, disabledRailways}. */
    static JsonObject city(City c) {
        return Json.obj("id", c.id(), "name", c.name(), "nameFrom", c.nameFrom(), "daysRange", c.daysRange(),
                "disabled", false, "disabledRailways", !c.railways());
    }

    private static JsonArray cities(Req req, boolean legacy) {
        JsonArray a = new JsonArray();
        for (City c : req.data().cities.values()) {
            a.add(city(c));
        }
        return a;
    }

    /**
     * A tour criteria the country suggests (check-in in 1-2 weeks, 7-10 nights, two adults), in the names of
     * ParseManager.parseCriteria and of DestinationCountryCriteriaDTO.
     */
    static JsonObject defaultCriteria(int weeksAhead) {
        LocalDate from = Data.today().plusDays(7L * weeksAhead);
        return Json.obj(
                "checkInDateRange", Json.obj("from", from.format(Data.DAY), "to", from.plusDays(7).format(Data.DAY)),
                "nightRange", Json.obj("from", 7, "to", 10),
                "priceRange", Json.obj("from", 0, "to", 500000),
                "touristGroup", touristGroup(2, 0, 0, List.of()),
                "meals", new JsonArray(),
                "hotelCategories", Json.arr(4, 5));
    }

    /** A tourist group in the names of the legacy parsers and of TouristGroupDTO. */
    static JsonObject touristGroup(int adults, int kids, int infants, List<Integer> ages) {
        return Json.obj("adults", adults, "kids", kids, "infants", infants,
                "adultsCount", adults, "kidsCount", kids, "infantsCount", infants, "kidsAges", Json.arrOf(ages));
    }

    /** The country alone: {id, name, visaRequired, visaOnline, isVisaRequired, isVisaOnline, visaDays, cover, notes}. */
    static JsonObject country(Req req, Country c) {
        return Json.obj("id", c.id(), "name", c.name(), "visaRequired", c.visaRequired(), "visaOnline", c.visaOnline(),
                "isVisaRequired", c.visaRequired(), "isVisaOnline", c.visaOnline(), "visaDays", c.visaDays(),
                "cover", req.server.baseUrl() + "/img/country/" + c.id() + ".png", "notes", Json.arr(c.note()));
    }

    /**
     * A country of the search form, as ParseManager.parseCountriesJson and DestinationCountryContainerDTO read it:
     * {position, popular (0/1), isPopular (0/1), country, capitalTourCriteria, regionTourCriteria}.
     */
    static JsonObject countryContainer(Req req, Country c) {
        int popular = c.popular() ? 1 : 0;
        return Json.obj("position", c.position(), "popular", popular, "isPopular", popular,
                "country", country(req, c), "capitalTourCriteria", defaultCriteria(1),
                "regionTourCriteria", defaultCriteria(2));
    }

    private static Reply countries(Req req, boolean hot) {
        int city = cityParam(req, false);
        Data d = req.data();
        List<Country> list = city == 0 ? new ArrayList<>(d.countries.values()) : d.countriesFrom(city);
        list.sort(Comparator.comparingInt(Country::position));
        JsonArray a = new JsonArray();
        for (Country c : list) {
            if (hot && !c.popular()) {
                // last-minute tours are sold to the popular countries only
                continue;
            }
            a.add(countryContainer(req, c));
        }
        return Reply.json(legacy(req) ? Json.okResult(a) : Json.okData(a));
    }

    /** A resort: {id, name, isPopular, country, countryId}. */
    static JsonObject resort(Resort r) {
        return Json.obj("id", r.id(), "name", r.name(), "isPopular", r.popular(), "country", r.country(),
                "countryId", r.country());
    }

    private static Reply resorts(Req req) {
        Set<Integer> countryIds = ids(req, "country", "countryId", "countries", "countryIds");
        if (countryIds.isEmpty()) {
            return Reply.json(Json.fail("Не указана страна"));
        }
        JsonArray a = new JsonArray();
        for (int id : countryIds) {
            if (!req.data().countries.containsKey(id)) {
                return Reply.json(Json.fail("Неизвестная страна: " + id));
            }
            for (Resort r : req.data().resortsOf(id)) {
                a.add(resort(r));
            }
        }
        return Reply.json(legacy(req) ? Json.okResult(a) : Json.okData(a));
    }

    /** Meals in MealDTO's names {id, code, name}, by their position; "ids" narrows them. */
    private static JsonArray meals(Req req) {
        Set<Integer> only = ids(req, "ids", "id", "meals");
        List<Meal> list = new ArrayList<>(req.data().meals.values());
        list.sort(Comparator.comparingInt(Meal::position));
        JsonArray a = new JsonArray();
        for (Meal m : list) {
            if (only.isEmpty() || only.contains(m.id())) {
                a.add(Json.obj("id", m.id(), "code", m.code(), "name", m.name()));
            }
        }
        return a;
    }

    /** Hotel categories {id, name}; those of the hotels in the given countries or resorts when one is named. */
    private static JsonArray categories(Req req) {
        Set<Integer> countries = ids(req, "country", "countryId", "countries", "regionIds", "regionId");
        Set<Integer> resorts = ids(req, "resort", "resortId", "resorts");
        Set<Integer> used = new LinkedHashSet<>();
        for (Hotel h : req.data().hotelsOf(countries, resorts)) {
            used.add(h.category());
        }
        JsonArray a = new JsonArray();
        for (Category c : req.data().categories.values()) {
            if (used.contains(c.id())) {
                a.add(Json.obj("id", c.id(), "name", c.name()));
            }
        }
        return a;
    }

    /** Hotel attributes {id, name, category (its name), categoryId}. */
    private static JsonArray attributes(Req req) {
        JsonArray a = new JsonArray();
        for (Attribute at : req.data().attributes.values()) {
            a.add(Json.obj("id", at.id(), "name", at.name(), "category",
                    req.data().attributeCategories.get(at.category()), "categoryId", at.category()));
        }
        return a;
    }

    // ---- destinations ---------------------------------------------------------------------------------------------------

    private interface Sink {
        void add(String type, int id, String name, int country, Resort resort, Hotel hotel);
    }

    /** Countries, resorts and hotels whose name holds the term (all countries and resorts for an empty term). */
    private static void match(Req req, String term, Sink sink) {
        Data d = req.data();
        for (Country c : d.countries.values()) {
            if (c.name().toLowerCase(Locale.ROOT).contains(term)) {
                sink.add("country", c.id(), c.name(), c.id(), null, null);
            }
        }
        for (Resort r : d.resorts.values()) {
            if (r.name().toLowerCase(Locale.ROOT).contains(term)) {
                sink.add("resort", r.id(), r.name(), r.country(), r, null);
            }
        }
        if (term.isEmpty()) {
            return;
        }
        for (Hotel h : d.hotels.values()) {
            if (h.name().toLowerCase(Locale.ROOT).contains(term)) {
                sink.add("hotel", h.id(), h.name(), d.countryOf(h).id(), d.resortOf(h), h);
            }
        }
    }

    /**
     * The oldest search form's typed search (ParseManager.parseDestByTermJson): {type, id, name, country}; a hotel's
     * name is "hotel, category, resort" (the parser takes the first and third parts).
     */
    private static Reply legacyDestinations(Req req) {
        String term = term(req);
        if (term.isEmpty()) {
            return Reply.json(Json.fail("Пустой запрос"));
        }
        JsonArray a = new JsonArray();
        match(req, term, (type, id, name, country, resort, hotel) -> {
            String shown = hotel == null ? name
                    : name + ", " + req.data().categoryOf(hotel).name() + ", " + resort.name();
            a.add(Json.obj("type", type, "id", id, "name", shown, "country", country, "countryId", country));
        });
        return Reply.json(Json.okResult(a));
    }

    /** The newer form's destinations (DestinationDTO): {id, name, type, country, countryId}. */
    private static Reply destinations(Req req) {
        String term = term(req);
        JsonArray a = new JsonArray();
        match(req, term, (type, id, name, country, resort, hotel) ->
                a.add(Json.obj("id", id, "name", name, "type", type, "country", country, "countryId", country)));
        return Reply.json(Json.okData(a));
    }

    /** Names that hold the term (ResponseParseTask's SUGGESTIONS branch reads {name}). */
    private static Reply suggestions(Req req) {
        String term = term(req);
        if (term.isEmpty()) {
            return Reply.json(Json.fail("Пустой запрос"));
        }
        JsonArray a = new JsonArray();
        match(req, term, (type, id, name, country, resort, hotel) ->
                a.add(Json.obj("name", name, "type", type, "id", id)));
        return Reply.json(Json.okResult(a));
    }

    // ---- region, banner, offices --------------------------------------------------------------------------------------

    /**
     * The caller's region (RegionDTO): {id, name, isRegionCapital (0/1), departureCity {id, name}, phoneNumber}. A
     * loopback caller is in the data set's home region; a "regionId" or "cityId" parameter picks another city.
     */
    private static Reply region(Req req) {
        Data d = req.data();
        int cityId = req.intOf(Json.num(d.region, "city", 1), "regionId", "cityId", "departureCity");
        City c = d.cities.get(cityId);
        if (c == null) {
            return Reply.json(Json.fail("Регион не найден"));
        }
        String phone = Json.str(d.region, "phoneNumber");
        return Reply.json(Json.okData(Json.obj("id", c.id(), "name", c.name(),
                "isRegionCapital", c.id() <= 2 ? 1 : 0, "departureCity", Json.obj("id", c.id(), "name", c.name()),
                "phoneNumber", phone)));
    }

    /**
     * The main banner in the names of BannerDTO and of its hand-written serializer: {enabled/isEnabled, text/title,
     * link/linkUrl, linkTitle, logoUrl, backgroundColor, textColor}.
     */
    private static Reply banner(Req req) {
        JsonObject b = req.data().banner;
        String link = req.server.baseUrl() + Json.str(b, "link");
        String logo = req.server.baseUrl() + "/img/banner/logo.png";
        boolean enabled = Json.bool(b, "enabled", false);
        return Reply.json(Json.okData(Json.obj("enabled", enabled, "isEnabled", enabled,
                "text", Json.str(b, "text"), "title", Json.str(b, "text"), "link", link, "linkUrl", link,
                "linkTitle", Json.str(b, "linkTitle"), "logoUrl", logo,
                "backgroundColor", Json.str(b, "backgroundColor"), "textColor", Json.str(b, "textColor"))));
    }

    /** Offices as ParseManager.parseOfficesJson reads them: a bare array. */
    private static Reply offices(Req req) {
        Data d = req.data();
        JsonArray a = new JsonArray();
        for (JsonObject o : d.offices) {
            City region = d.cities.get(Json.num(o, "region", 1));
            a.add(Json.obj("name", Json.str(o, "name"), "address", Json.str(o, "address"),
                    "metroStation", Json.str(o, "metroStation"), "timetable", Json.str(o, "timetable"),
                    "yandexMapLat", Json.dbl(o, "lat", 0), "yandexMapLng", Json.dbl(o, "lon", 0),
                    "region", Json.obj("id", region.id(), "name", region.name()),
                    "contract", Json.obj("type", Json.str(o, "contract"))));
        }
        return Reply.json(a);
    }
}
