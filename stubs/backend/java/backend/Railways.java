package backend;

import backend.Data.Offer;
import backend.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): railway tours. A railway tour is a hotel stay (the hotel-only tour
 * of Data) with trains from a station of the departure city to a station of the resort and back; its routes are the
 * pairs of trains there and back, each with its cheapest carriage. The stations and trains are the data set's
 * "railwayStations" and "trains". Identity: the hotel-only identity with 'r' for 'h' and the departure city in its
 * second part, e.g. {@code r1301-1-20250612-7-2-11-STD-2-n-0}. Shapes: /work/brief/reply-formats.md ("Railway tours").
 */
final class Railways {

    private Railways() {
    }

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** The train choice service: its price per adult and child (serviceType 1, see the tour page). */
    static final int SERVICE_PRICE = 500;

    /** The transfers offered at the resort's station: {type, name, price for the group}. */
    private static final Object[][] TRANSFERS = {
            {"public", "Групповой трансфер", 0},
            {"individual", "Индивидуальный трансфер", 2500},
    };

    record Station(int id, String name, String city, int departureCity, int resort) {
    }

    record Carriage(int type, String name, int price) {
    }

    record Train(String number, String name, int from, int to, LocalTime depart, int minutes, List<Carriage> carriages) {
    }

    private static List<Station> stations;
    private static List<Train> trains;

    private static synchronized void load() {
        if (trains != null) {
            return;
        }
        JsonObject d = dataSet();
        List<Station> s = new ArrayList<>();
        for (JsonElement e : Json.arrOf(d, "railwayStations")) {
            JsonObject o = e.getAsJsonObject();
            s.add(new Station(Json.num(o, "id", 0), Json.str(o, "name"), Json.str(o, "city"),
                    Json.num(o, "departureCity", 0), Json.num(o, "resort", 0)));
        }
        List<Train> t = new ArrayList<>();
        for (JsonElement e : Json.arrOf(d, "trains")) {
            JsonObject o = e.getAsJsonObject();
            List<Carriage> cs = new ArrayList<>();
            for (JsonElement c : Json.arrOf(o, "carriages")) {
                JsonObject co = c.getAsJsonObject();
                cs.add(new Carriage(Json.num(co, "type", 0), Json.str(co, "name"), Json.num(co, "price", 0)));
            }
            t.add(new Train(Json.str(o, "number"), Json.str(o, "name"), Json.num(o, "from", 0), Json.num(o, "to", 0),
                    LocalTime.parse(Json.str(o, "depart")), Json.num(o, "minutes", 0), cs));
        }
        stations = s;
        trains = t;
    }

    /** The data set, read as Data reads it (the resource, else the file). */
    private static JsonObject dataSet() {
        try (InputStream in = Railways.class.getResourceAsStream("/backend/dataset.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String property = System.getProperty("stub.data");
            for (Path p : new Path[]{property == null ? null : Paths.get(property),
                    Paths.get("stubs/backend/data/backend/dataset.json")}) {
                if (p != null && Files.isReadable(p)) {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("stub backend: data set /backend/dataset.json not found");
    }

    private static Station station(int id) {
        for (Station s : stations) {
            if (s.id() == id) {
                return s;
            }
        }
        return null;
    }

    /** Trains from a station of the departure city (or, back, of the resort) to one of the resort (of the city). */
    static List<Train> trains(int city, int resort, boolean back) {
        load();
        List<Train> out = new ArrayList<>();
        for (Train t : trains) {
            Station from = station(t.from());
            Station to = station(t.to());
            if (from == null || to == null) {
                continue;
            }
            boolean fits = back ? from.resort() == resort && to.departureCity() == city
                    : from.departureCity() == city && to.resort() == resort;
            if (fits) {
                out.add(t);
            }
        }
        return out;
    }

    /** Whether trains serve the resort from the city both ways. */
    static boolean serves(int city, int resort) {
        return !trains(city, resort, false).isEmpty() && !trains(city, resort, true).isEmpty();
    }

    static boolean isRailway(String identity) {
        return identity != null && identity.startsWith("r") && identity.split("-").length == 10;
    }

    /** The identity of the railway tour of a hotel stay from the city. */
    static String identity(Offer hotelStay, int city) {
        String[] p = hotelStay.identity().split("-");
        p[0] = "r" + p[0].substring(1);
        p[1] = String.valueOf(city);
        return String.join("-", p);
    }

    /** The railway tour an identity names, or null. */
    static JsonObject tourOf(Req req, String identity) {
        if (!isRailway(identity)) {
            return null;
        }
        String[] p = identity.trim().split("-");
        int city;
        try {
            city = Integer.parseInt(p[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        p[0] = "h" + p[0].substring(1);
        p[1] = "0";
        Offer stay = req.data().offer(String.join("-", p));
        return stay == null ? null : tour(req, stay, city);
    }

    private static int seats(Offer o) {
        return o.adults + o.kids();
    }

    /** When the train leaves so as to arrive on the given day (there), or leaves on it (back). */
    private static LocalDateTime departure(Train t, LocalDate day, boolean back) {
        if (back) {
            return day.atTime(t.depart());
        }
        int days = (t.depart().toSecondOfDay() / 60 + t.minutes()) / 1440;
        return day.minusDays(days).atTime(t.depart());
    }

    private static Carriage cheapest(Train t) {
        Carriage best = t.carriages().get(0);
        for (Carriage c : t.carriages()) {
            if (c.price() < best.price()) {
                best = c;
            }
        }
        return best;
    }

    private static JsonObject stationJson(Station s) {
        return Json.obj("id", s.id(), "name", s.name(), "cityName", s.city());
    }

    /**
     * A train leg: {id, type "train", departureDate / arrivalDate (yyyy-MM-dd HH:mm:ss), trainNumber, trainName,
     * carriageType, carriageName, optional, departureStation / arrivalStation {id, name, cityName}, tariffs [{id,
     * code, name, title, price (for the group)}], the chosen carriage first}.
     */
    static JsonObject leg(Offer o, Train t, LocalDateTime dep) {
        Carriage chosen = cheapest(t);
        String id = "TR" + t.number() + "-" + dep.toLocalDate().format(COMPACT);
        JsonArray tariffs = new JsonArray();
        List<Carriage> order = new ArrayList<>();
        order.add(chosen);
        for (Carriage c : t.carriages()) {
            if (c != chosen) {
                order.add(c);
            }
        }
        for (Carriage c : order) {
            tariffs.add(Json.obj("id", id + ":" + c.type(), "code", "C" + c.type(), "name", c.name(), "title", c.name(),
                    "price", c.price() * seats(o)));
        }
        return Json.obj("id", id, "legId", id, "type", "train",
                "departureDate", dep.format(DATE_TIME), "arrivalDate", dep.plusMinutes(t.minutes()).format(DATE_TIME),
                "trainNumber", t.number(), "trainName", t.name(), "carriageType", chosen.type(),
                "carriageName", chosen.name(), "optional", false,
                "departureStation", stationJson(station(t.from())), "arrivalStation", stationJson(station(t.to())),
                "tariffs", tariffs);
    }

    /** The transfers between the hotel and the resort's station (as "airport", the place the page names). */
    private static JsonArray transfers(String end, Station station) {
        JsonArray a = new JsonArray();
        for (Object[] x : TRANSFERS) {
            a.add(Json.obj("id", "tr-" + x[0] + "-" + end, "type", x[0], "name", x[1], "price", x[2],
                    "airport", stationJson(station)));
        }
        return a;
    }

    /**
     * The railway tour of a hotel stay from the city, null when no trains serve its resort both ways: the legacy
     * tour's fields with name, photos, price (the stay and the cheapest trains), nights (from the train there to the
     * train back), hotelNights, serviceType 1 and servicePrice, transferIncluded false, insuranceIncluded true,
     * availability, and routes [{id, pk, surcharge, price, there {legs, transfers}, back {legs, transfers}}].
     */
    static JsonObject tour(Req req, Offer stay, int city) {
        int resort = stay.hotel.resort();
        List<Train> there = trains(city, resort, false);
        List<Train> back = trains(city, resort, true);
        if (there.isEmpty() || back.isEmpty()) {
            return null;
        }
        String identity = identity(stay, city);
        List<JsonObject> routes = new ArrayList<>();
        List<Integer> prices = new ArrayList<>();
        LocalDateTime firstDeparture = null;
        LocalDateTime lastArrival = null;
        for (Train t : there) {
            for (Train b : back) {
                LocalDateTime dep = departure(t, stay.checkIn, false);
                LocalDateTime backDep = departure(b, stay.checkOut(), true);
                int tickets = (cheapest(t).price() + cheapest(b).price()) * seats(stay);
                String pk = identity + ":" + t.number() + ":" + b.number();
                routes.add(Json.obj("id", t.number() + "/" + b.number(), "routeId", t.number() + "/" + b.number(),
                        "pk", pk, "price", tickets, "isDirect", true,
                        "there", Json.obj("isDirect", true, "legs", Json.arr(leg(stay, t, dep)),
                                "transfers", transfers("there", station(t.to()))),
                        "back", Json.obj("isDirect", true, "legs", Json.arr(leg(stay, b, backDep)),
                                "transfers", transfers("back", station(b.from())))));
                prices.add(tickets);
                if (firstDeparture == null || dep.isBefore(firstDeparture)) {
                    firstDeparture = dep;
                }
                LocalDateTime arr = backDep.plusMinutes(b.minutes());
                if (lastArrival == null || arr.isAfter(lastArrival)) {
                    lastArrival = arr;
                }
            }
        }
        int min = Integer.MAX_VALUE;
        for (int p : prices) {
            min = Math.min(min, p);
        }
        // the cheapest route first, as the page takes the first route as the chosen one
        List<Integer> idx = new ArrayList<>();
        for (int i = 0; i < routes.size(); i++) {
            idx.add(i);
        }
        idx.sort((a, b) -> Integer.compare(prices.get(a), prices.get(b)));
        JsonArray routeArray = new JsonArray();
        for (int i : idx) {
            JsonObject r = routes.get(i);
            r.addProperty("surcharge", prices.get(i) - min);
            routeArray.add(r);
        }
        JsonObject t = SearchHandlers.legacyTour(req, stay).deepCopy();
        Data.City from = req.data().cities.get(city);
        int price = stay.price + min;
        int nights = (int) java.time.temporal.ChronoUnit.DAYS.between(firstDeparture.toLocalDate(),
                lastArrival.toLocalDate());
        t.addProperty("id", stay.numericId() + 1);
        t.addProperty("identity", identity);
        t.addProperty("code", identity);
        t.addProperty("type", "railway");
        t.addProperty("railway", true);
        t.addProperty("productType", "RailwayTourProduct");
        t.addProperty("name", "Ж/д тур: " + (from == null ? "" : from.name()) + " — " + stay.resort().name());
        t.addProperty("price", price);
        t.addProperty("finalPrice", price);
        t.addProperty("totalPrice", price);
        t.addProperty("originalPrice", price);
        t.addProperty("absoluteDiscount", 0);
        t.addProperty("discountPercent", 0);
        t.addProperty("oilTax", 0);
        t.addProperty("nights", nights);
        t.addProperty("hotelNights", stay.nights);
        t.addProperty("checkInDate", firstDeparture.toLocalDate().format(Data.DAY));
        t.addProperty("hotelCheckInDate", stay.checkIn.format(Data.DAY));
        t.addProperty("isHotelOnly", false);
        if (from != null) {
            t.add("departureCity", Json.obj("id", from.id(), "name", from.name()));
        }
        t.add("photos", Json.arr(req.server.baseUrl() + "/img/railway/" + stay.hotel.id() + "/1.png",
                req.server.baseUrl() + "/img/railway/" + stay.hotel.id() + "/2.png"));
        t.addProperty("serviceType", 1);
        t.addProperty("servicePrice", SERVICE_PRICE);
        t.addProperty("serviceAdded", false);
        t.addProperty("transferIncluded", false);
        t.addProperty("insuranceIncluded", true);
        t.addProperty("availability", stay.places);
        t.add("routes", routeArray);
        req.state().tours.put(identity, t);
        return t;
    }
}
