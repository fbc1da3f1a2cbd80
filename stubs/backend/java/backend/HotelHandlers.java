package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.Data.Hotel;
import backend.Data.Resort;
import backend.Data.Room;
import backend.StubServer.Reply;
import backend.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the stand-in backend (see StubServer): hotels — the hotel card (the oldest screens' getHotelInfo, the
 * request layer's getHotelDetails and hotels/{id}/), hotel lists and the typed hotel search, the api-gateway hotel
 * directory, the hotel of a site path, reviews (own, TopHotels, TripAdvisor: made up from the data set, the same for
 * a hotel every time), and the pictures: every image address the stand-in hands out (hotel photos, covers, logos)
 * answers a small solid-colour PNG that it draws itself. Reply shapes: /work/brief/reply-formats.md.
 */
final class HotelHandlers {

    private HotelHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/v3/getHotelInfo/", HotelHandlers::legacyHotelInfo);
        s.route("/api/v3/getReviews/", HotelHandlers::legacyReviews);
        s.route("/api/v3/getTopHotelsRating/", HotelHandlers::legacyTopHotels);
        s.route("/api/v3/searchHotels/", HotelHandlers::legacyHotelSearch);
        s.route("/api/v12/getHotelDetails/", req -> hotelDetails(req, hotel(req, true)));
        s.prefix("/api/v12/hotels/", HotelHandlers::hotelsPath);
        s.route("/api/v12/suggestHotels/", HotelHandlers::suggest);
        s.route("/api/v12/searchHotels/", HotelHandlers::hotelList);
        s.route("/api/v12/getHotelsByResort/", HotelHandlers::hotelList);
        s.route("/api/v12/getHotelsByCountry/", HotelHandlers::hotelList);
        s.route("/api/v12/getHotelIdByPath/", HotelHandlers::hotelIdByPath);
        s.route("/mobile/directory/hotels/", HotelHandlers::directoryHotels);
        s.prefix("/img/", HotelHandlers::image);
    }

    // ---- look-ups -------------------------------------------------------------------------------------------------------

    /** The hotel the request names (id, hotelId, hotel); a missing or unknown one answers the error reply. */
    static Hotel hotel(Req req, boolean notFound404) {
        String v = req.first("id", "hotelId", "hotel", "hotelID");
        if (v == null) {
            throw new StubServer.HttpError(Reply.json(Json.fail("Не указан отель")));
        }
        Hotel h = null;
        try {
            h = req.data().hotels.get((int) Double.parseDouble(v.trim()));
        } catch (NumberFormatException ignored) {
            // no such hotel
        }
        if (h == null) {
            // getHotelDetails is one of the request layer's GETs whose 404 means "gone" (ErrorDispatcher)
            throw new StubServer.HttpError(notFound404 ? Reply.error(404, "Отель не найден: " + v)
                    : Reply.json(Json.fail("Отель не найден: " + v)));
        }
        return h;
    }

    // ---- the hotel card -----------------------------------------------------------------------------------------------

    private static Reply legacyHotelInfo(Req req) {
        Hotel h = hotel(req, false);
        return Reply.json(Json.okResult(SearchHandlers.legacyHotel(req, h, null)));
    }

    /**
     * The request layer's hotel card: the legacy hotel plus the attribute groups [{id, name, attributes: [{id,
     * name}]}] (as "attributeGroups"), the rooms [{code, name, beds, photos}], the review counts per source and the
     * meals offered.
     */
    static Reply hotelDetails(Req req, Hotel h) {
        Data d = req.data();
        JsonObject o = SearchHandlers.legacyHotel(req, h, null);
        JsonArray groups = new JsonArray();
        for (var cat : d.attributeCategories.entrySet()) {
            JsonArray items = new JsonArray();
            for (int id : h.attributes()) {
                var a = d.attributes.get(id);
                if (a.category().equals(cat.getKey())) {
                    items.add(Json.obj("id", a.id(), "name", a.name()));
                }
            }
            if (items.size() > 0) {
                groups.add(Json.obj("id", cat.getKey(), "name", cat.getValue(), "attributes", items));
            }
        }
        o.add("attributeGroups", groups);
        JsonArray rooms = new JsonArray();
        for (String code : h.rooms()) {
            Room r = d.rooms.get(code);
            rooms.add(Json.obj("code", r.code(), "id", h.id() + "-" + r.code(), "name", r.name(), "beds", r.beds(),
                    "maxGuests", r.maxGuests(), "photos", Json.arr(req.server.baseUrl() + "/img/room/" + h.id() + "/"
                            + r.code() + ".png")));
        }
        o.add("rooms", rooms);
        JsonArray meals = new JsonArray();
        for (int m : h.meals()) {
            var meal = d.meals.get(m);
            meals.add(Json.obj("id", meal.id(), "code", meal.code(), "name", meal.name()));
        }
        o.add("meals", meals);
        o.addProperty("builtYear", h.built());
        o.addProperty("renovationYear", h.renovated());
        o.addProperty("reviewSource", "zalrorio");
        o.addProperty("topHotelsReviewCount", reviewCount(h) / 2);
        o.addProperty("tripAdvisorReviewCount", reviewCount(h) / 3);
        o.addProperty("isTopHotels", true);
        return Reply.json(Json.okResult(o));
    }

    // ---- reviews --------------------------------------------------------------------------------------------------------

    private static int reviewCount(Hotel h) {
        return Math.min(h.reviews(), 60);
    }

    /** The hotel's i-th review (0-based), the same every time: {id, user, text, rate, meal/location/service rates}. */
    private static JsonObject review(Data d, Hotel h, int i) {
        int seed = h.id() * 31 + i * 7;
        double rate = Math.max(1.0, Math.min(5.0, h.rating() + ((seed % 9) - 4) * 0.15));
        rate = Math.round(rate * 10) / 10.0;
        int sub = (int) Math.round(rate);
        String created = Data.today().minusDays(3 + i * 9L + h.id() % 7).format(Data.DAY) + " 12:00:00";
        String author = d.reviewAuthors.get(seed % d.reviewAuthors.size());
        String text = d.reviewTexts.get((h.id() + i * 3) % d.reviewTexts.size());
        return Json.obj("id", h.id() * 1000 + i + 1, "dataSource", "zalrorio", "rate", rate, "rating", rate,
                "mealRate", Math.max(1, sub - (seed % 2)), "locationRate", sub,
                "serviceRate", Math.max(1, sub - (seed % 3 == 0 ? 1 : 0)),
                "user", author, "author", author, "title", text.split("[.,]")[0], "text", text, "comment", "",
                "created", created, "date", created.substring(0, 10));
    }

    /** getReviews of the oldest screens: {feedbacksCount, feedbacks}, 10 a page (page 1 first). */
    private static Reply legacyReviews(Req req) {
        Hotel h = hotel(req, false);
        int page = Math.max(1, req.intParam("page", 1));
        int total = reviewCount(h);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 10; i < total && i < page * 10; i++) {
            a.add(review(req.data(), h, i));
        }
        return Reply.json(Json.okResult(Json.obj("feedbacksCount", total, "feedbacks", a)));
    }

    /** The TopHotels block: an HTML page listing the hotel's reviews, built here. */
    private static String topHotelsHtml(Req req, Hotel h) {
        StringBuilder s = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>Отзывы об отеле ")
                .append(h.name()).append("</h3><ul>");
        int n = reviewCount(h) / 2;
        for (int i = 0; i < n && i < 10; i++) {
            JsonObject r = review(req.data(), h, i);
            s.append("<li><b>").append(Json.str(r, "user")).append("</b> (").append(Json.str(r, "rate"))
                    .append("): ").append(Json.str(r, "text")).append("</li>");
        }
        return s.append("</ul></body></html>").toString();
    }

    private static Reply legacyTopHotels(Req req) {
        Hotel h = hotel(req, false);
        return Reply.json(Json.obj("success", true, "data", topHotelsHtml(req, h), "message", null));
    }

    /** /api/v12/hotels/{id}/[reviews|tripadvisorReviews|topHotelsReviewsFrameWithCount]/ and the hotel itself. */
    private static Reply hotelsPath(Req req) {
        String[] p = req.tail("/api/v12/hotels/");
        if (p.length == 0) {
            return hotelList(req);
        }
        Hotel h;
        try {
            h = req.data().hotels.get(Integer.parseInt(p[0]));
        } catch (NumberFormatException e) {
            h = null;
        }
        if (h == null) {
            return Reply.error(404, "Отель не найден: " + p[0]);
        }
        String what = p.length > 1 ? p[1].toLowerCase(Locale.ROOT) : "";
        int total = reviewCount(h);
        if (what.equals("reviews")) {
            int limit = req.intParam("limit", 500);
            JsonArray a = new JsonArray();
            for (int i = 0; i < total && i < limit; i++) {
                a.add(review(req.data(), h, i));
            }
            return Reply.json(Json.okResult(a));
        }
        if (what.startsWith("tripadvisor")) {
            int page = Math.max(1, req.intParam("page", 1));
            int limit = Math.max(1, req.intParam("limit", 10));
            int count = total / 3;
            JsonArray a = new JsonArray();
            double sum = 0;
            for (int i = 0; i < count; i++) {
                JsonObject r = review(req.data(), h, i + 100);
                sum += Json.dbl(r, "rate", 0);
                if (i >= (page - 1) * limit && i < page * limit) {
                    a.add(Json.obj("id", Json.num(r, "id", 0), "rating", Json.dbl(r, "rate", 0),
                            "title", Json.str(r, "title"), "text", Json.str(r, "text"),
                            "author", Json.str(r, "user"), "date", Json.str(r, "date"),
                            "url", req.server.baseUrl() + "/hotels/" + h.id() + "/reviews/" + Json.num(r, "id", 0),
                            "language", "ru"));
                }
            }
            double avg = count == 0 ? 0 : Math.round(sum / count * 10) / 10.0;
            JsonArray ratings = Json.arr(Json.obj("name", "Расположение", "rating", Math.min(5.0, avg + 0.2)),
                    Json.obj("name", "Номера", "rating", avg), Json.obj("name", "Сервис", "rating",
                            Math.max(1.0, avg - 0.1)));
            return Reply.json(Json.okResult(Json.obj("total", count, "ratingCount", count * 4,
                    "averageRating", avg, "page", page, "pageCount", (count + limit - 1) / limit,
                    "reviews", a, "ratings", ratings)));
        }
        if (what.startsWith("tophotels")) {
            int count = total / 2;
            String html = topHotelsHtml(req, h);
            return Reply.json(Json.okResult(Json.obj("count", count, "reviewsCount", count, "frame", html,
                    "js", html, "text", html, "visible", count > 0)));
        }
        if (what.isEmpty()) {
            return hotelDetails(req, h);
        }
        return Reply.error(404, "Unknown path");
    }

    // ---- hotel lists and search -----------------------------------------------------------------------------------------

    /** Hotels of the countries/resorts/ids asked, with a term; legacy hotels, most popular first. */
    private static List<Hotel> findHotels(Req req) {
        Set<Integer> countries = DirectoryHandlers.ids(req, "country", "countryId", "countries");
        Set<Integer> resorts = DirectoryHandlers.ids(req, "resort", "resortId", "resorts");
        Set<Integer> ids = DirectoryHandlers.ids(req, "hotels", "ids", "hotelIds");
        String term = DirectoryHandlers.term(req);
        for (int c : countries) {
            if (!req.data().countries.containsKey(c)) {
                throw new StubServer.HttpError(Reply.json(Json.fail("Неизвестная страна: " + c)));
            }
        }
        for (int r : resorts) {
            if (!req.data().resorts.containsKey(r)) {
                throw new StubServer.HttpError(Reply.json(Json.fail("Неизвестный курорт: " + r)));
            }
        }
        List<Hotel> out = new ArrayList<>();
        for (Hotel h : req.data().hotelsOf(countries, resorts)) {
            if ((ids.isEmpty() || ids.contains(h.id())) && h.name().toLowerCase(Locale.ROOT).contains(term)) {
                out.add(h);
            }
        }
        out.sort((a, b) -> a.popular() != b.popular() ? (a.popular() ? -1 : 1) : b.reviews() - a.reviews());
        int limit = req.intParam("limit", Integer.MAX_VALUE);
        return out.size() > limit ? out.subList(0, limit) : out;
    }

    /** The oldest hotel-name search (ParseManager.parseHotelsWithTerm): [{id, name, isPopular, resort, category}]. */
    private static Reply legacyHotelSearch(Req req) {
        if (!req.has("country") && !req.has("countries[]") && req.list("resort").isEmpty()) {
            return Reply.json(Json.fail("Не указана страна"));
        }
        JsonArray a = new JsonArray();
        for (Hotel h : findHotels(req)) {
            a.add(Json.obj("id", h.id(), "name", h.name(), "isPopular", h.popular(), "resort", h.resort(),
                    "category", h.category()));
        }
        return Reply.json(Json.okResult(a));
    }

    /**
     * Hotel suggestions by a typed name (ResponseParseTask's HOTEL_SUGGEST): [{id, name, isPopular, resort, resortName,
     * countryId, countryName, category}].
     */
    private static Reply suggest(Req req) {
        if (DirectoryHandlers.term(req).isEmpty()) {
            return Reply.json(Json.fail("Пустой запрос"));
        }
        Data d = req.data();
        JsonArray a = new JsonArray();
        for (Hotel h : findHotels(req)) {
            Resort r = d.resortOf(h);
            a.add(Json.obj("id", h.id(), "name", h.name(), "isPopular", h.popular(), "resort", r.id(),
                    "resortName", r.name(), "countryId", r.country(), "countryName", d.countryOf(h).name(),
                    "category", h.category()));
        }
        return Reply.json(Json.okResult(a));
    }

    /** searchHotels / getHotelsByResort / getHotelsByCountry: [legacy hotel]. */
    private static Reply hotelList(Req req) {
        JsonArray a = new JsonArray();
        for (Hotel h : findHotels(req)) {
            a.add(SearchHandlers.legacyHotel(req, h, null));
        }
        return Reply.json(Json.okResult(a));
    }

    /** A hotel of the api-gateway directory (HotelDTO and its hand-written serializer's names). */
    static JsonObject hotelDto(Req req, Hotel h) {
        Data d = req.data();
        Resort r = d.resortOf(h);
        JsonObject coords = Json.obj("latitude", h.lat(), "longitude", h.lon());
        return Json.obj("id", h.id(), "name", h.name(), "resort", r.id(), "resortId", r.id(),
                "country", r.country(), "countryId", r.country(), "hotelCategory", h.category(),
                "hotelCategoryId", h.category(), "coords", coords, "coordinates", coords,
                "distances", Json.obj("airport", h.airport(), "beach", h.beach(), "beachMax", h.beach() + 100,
                        "lift", null, "center", h.center()),
                "rating", h.rating(), "attributes", Json.arrOf(h.attributes()), "beachLine", h.beachLine(),
                "reviewsNumber", h.reviews(), "types", Json.arrOf(h.types()), "placement", h.beachLine(),
                "ordersNumber", h.reviews() * 3, "builtDate", h.built(), "builtYear", h.built(),
                "renovationDate", h.renovated(), "renovationYear", h.renovated(),
                "cover", SearchHandlers.photo(req, h, 1), "photos", SearchHandlers.photos(req, h));
    }

    /** The api-gateway hotel directory: [HotelDTO] of the ids (or countries/resorts) asked. */
    private static Reply directoryHotels(Req req) {
        Set<Integer> ids = DirectoryHandlers.ids(req, "ids", "id", "hotelId", "hotelIds", "hotels");
        JsonArray a = new JsonArray();
        if (!ids.isEmpty()) {
            for (int id : ids) {
                Hotel h = req.data().hotels.get(id);
                if (h == null) {
                    return Reply.json(Json.fail("Отель не найден: " + id));
                }
                a.add(hotelDto(req, h));
            }
        } else {
            for (Hotel h : findHotels(req)) {
                a.add(hotelDto(req, h));
            }
        }
        return Reply.json(Json.okData(a));
    }

    /**
     * The hotel of a site path ("/hotels/1001/", "/goto/hotel/1001", or a path ending in the hotel's name as a slug,
     * e.g. "/hotel/turkey/aurora-garden-hotel/"): {hotelId}.
     */
    private static Reply hotelIdByPath(Req req) {
        String path = req.first("path", "url", "link");
        if (path == null) {
            return Reply.json(Json.fail("Не указан путь"));
        }
        String p = path.toLowerCase(Locale.ROOT);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{3,})").matcher(p);
        while (m.find()) {
            int id = Integer.parseInt(m.group(1));
            if (req.data().hotels.containsKey(id)) {
                return Reply.json(Json.okData(Json.obj("hotelId", id)));
            }
        }
        for (Hotel h : req.data().hotels.values()) {
            String slug = h.name().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
            if (p.contains(slug)) {
                return Reply.json(Json.okData(Json.obj("hotelId", h.id())));
            }
        }
        return Reply.json(Json.fail("Отель не найден по пути: " + path));
    }

    // ---- pictures -----------------------------------------------------------------------------------------------------

    /** /img/...: a 240x160 PNG of one colour picked from the path, so each picture differs and all show. */
    private static Reply image(Req req) {
        int h = req.path.hashCode();
        int r = 60 + Math.floorMod(h, 150);
        int g = 90 + Math.floorMod(h >> 8, 130);
        int b = 110 + Math.floorMod(h >> 16, 140);
        return Reply.bytes(200, "image/png", png(240, 160, r, g, b)).header("Cache-Control", "max-age=86400");
    }

    /** A solid-colour PNG (8-bit RGB, no filter). */
    static byte[] png(int width, int height, int r, int g, int b) {
        try {
            byte[] raw = new byte[height * (1 + width * 3)];
            int i = 0;
            for (int y = 0; y < height; y++) {
                raw[i++] = 0;
                for (int x = 0; x < width; x++) {
                    raw[i++] = (byte) r;
                    raw[i++] = (byte) g;
                    raw[i++] = (byte) b;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(width);
            ih.writeInt(height);
            ih.write(new byte[] {8, 2, 0, 0, 0});
            chunk(data, "IHDR", ihdr.toByteArray());
            chunk(data, "IDAT", z.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.writeInt(body.length);
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
