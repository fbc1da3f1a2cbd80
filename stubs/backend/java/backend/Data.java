/*
 * Data.get() builds one shared instance the first time it is called, under a double-checked lock.
 * It parses dataset.json from the class path, or else from the path in the stub.data system
 * property or one of two relative folders, into id-keyed maps and lists of records. search() first
 * runs validate(), which throws InvalidCriteria or fills in and clamps the dates in the caller's
 * Criteria. It then filters the hotels and, for each hotel left, takes the first flight that
 * serves its resort and the rooms that fit the group. It builds an Offer, priced in its
 * constructor, for every check-in day, night count, meal, operator and room the criteria allow.
 * offer(String), withFlight and withRoom rebuild an Offer from its identity or with one part
 * swapped, so the price is computed again rather than stored.
 */
package backend;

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
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend (see StubServer): the data set it ships (resource /backend/dataset.json, from
 * stubs/backend/data) and the work done on it: finding the tours that match a search's criteria and pricing them.
 *
 * <p>A tour is an {@link Offer}: a hotel, a departure city, a check-in date, nights, a meal, an operator, a room and a
 * group of tourists. Its price is worked out, never stored: the category's night rate x the hotel's factor x the season
 * of the check-in month x the meal's factor x the room's factor for each guest (a child of 2-11 pays half, an infant
 * under 2 nothing, a lone adult 1.6), plus the flights (the country's fare x the departure city's factor, half the
 * season's swing, +8% on Friday and Saturday, -5% on Tuesday and Wednesday; a child 75%, an infant 10%), times the operator's factor, rounded up to tens, plus the fuel
 * surcharge per seat. Early booking (60+ days) takes 7% off, a last-minute tour (14 days or fewer) 10-25%. Every
 * offer has an identity that encodes all of it, so a tour page, an actualisation or a quote can work it out again
 * from the identity alone ({@link #offer(String)}).
 */
public final class Data {

    private static volatile Data instance;

    public final Map<Integer, City> cities = new LinkedHashMap<>();
    public final Map<Integer, Country> countries = new LinkedHashMap<>();
    public final Map<Integer, Resort> resorts = new LinkedHashMap<>();
    public final Map<Integer, Airport> airports = new LinkedHashMap<>();
    public final Map<Integer, Airline> airlines = new LinkedHashMap<>();
    public final List<Flight> flights = new ArrayList<>();
    public final Map<Integer, Operator> operators = new LinkedHashMap<>();
    public final Map<Integer, Meal> meals = new LinkedHashMap<>();
    public final Map<Integer, Category> categories = new LinkedHashMap<>();
    public final Map<String, String> attributeCategories = new LinkedHashMap<>();
    public final Map<Integer, Attribute> attributes = new LinkedHashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<Integer, Hotel> hotels = new LinkedHashMap<>();
    public final List<String> reviewAuthors = new ArrayList<>();
    public final List<String> reviewTexts = new ArrayList<>();
    public final List<JsonObject> offices = new ArrayList<>();
    /** The region a caller is placed in when nothing tells otherwise: {"city", "phoneNumber"}. */
    public final JsonObject region;
    /** The main banner: {"enabled", "text", "link", "linkTitle", "backgroundColor", "textColor"}. */
    public final JsonObject banner;

    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");

    public record City(int id, String name, String nameFrom, int airport, int daysRange, double flightFactor,
                       boolean railways) {
    }

    public record Country(int id, String name, boolean visaRequired, boolean visaOnline, int visaDays, boolean popular,
                          int position, int flightPrice, int oilTax, String timezone, double[] season,
                          List<Integer> cities, String note) {
    }

    public record Resort(int id, String name, int country, int airport, boolean popular) {
    }

    public record Airport(int id, String name, String iata, String city, String timezone) {
    }

    public record Airline(int id, String name, String iata, int flightBase) {
    }

    /** A daily flight from one airport to another; the way back leaves the arrival airport 4 hours after arrival. */
    public record Flight(int index, int from, int to, int airline, LocalTime depart, int minutes) {
    }

    public record Operator(int id, String name, String nameRu, double factor) {
    }

    public record Meal(int id, String code, String name, double factor, int position) {
    }

    public record Category(int id, String name, int nightRate) {
    }

    public record Attribute(int id, String name, String category) {
    }

    public record Room(String code, String name, String beds, double factor, int maxGuests, int category) {
    }

    public record Hotel(int id, String name, int resort, int category, double rating, int reviews, int beach,
                        int airport, int center, double lat, double lon, List<Integer> attributes, List<Integer> meals,
                        List<String> rooms, double factor, int beachLine, List<Integer> types, int built,
                        int renovated, boolean popular, List<Integer> operators) {
    }

    private Data(JsonObject d) {
        for (JsonElement e : d.getAsJsonArray("departureCities")) {
            JsonObject o = e.getAsJsonObject();
            City c = new City(o.get("id").getAsInt(), o.get("name").getAsString(), o.get("nameFrom").getAsString(),
                    o.get("airport").getAsInt(), o.get("daysRange").getAsInt(), o.get("flightFactor").getAsDouble(),
                    o.get("railways").getAsBoolean());
            cities.put(c.id(), c);
        }
        for (JsonElement e : d.getAsJsonArray("countries")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray s = o.getAsJsonArray("season");
            double[] season = new double[12];
            for (int i = 0; i < 12; i++) {
                season[i] = s.get(i).getAsDouble();
            }
            Country c = new Country(o.get("id").getAsInt(), o.get("name").getAsString(),
                    o.get("visaRequired").getAsBoolean(), o.get("visaOnline").getAsBoolean(),
                    o.get("visaDays").getAsInt(), o.get("popular").getAsBoolean(), o.get("position").getAsInt(),
                    o.get("flightPrice").getAsInt(), o.get("oilTax").getAsInt(), o.get("timezone").getAsString(),
                    season, ints(o.getAsJsonArray("cities")), o.get("note").getAsString());
            countries.put(c.id(), c);
        }
        for (JsonElement e : d.getAsJsonArray("resorts")) {
            JsonObject o = e.getAsJsonObject();
            Resort r = new Resort(o.get("id").getAsInt(), o.get("name").getAsString(), o.get("country").getAsInt(),
                    o.get("airport").getAsInt(), o.get("popular").getAsBoolean());
            resorts.put(r.id(), r);
        }
        for (JsonElement e : d.getAsJsonArray("airports")) {
            JsonObject o = e.getAsJsonObject();
            Airport a = new Airport(o.get("id").getAsInt(), o.get("name").getAsString(), o.get("iata").getAsString(),
                    o.get("city").getAsString(), o.get("timezone").getAsString());
            airports.put(a.id(), a);
        }
        for (JsonElement e : d.getAsJsonArray("airlines")) {
            JsonObject o = e.getAsJsonObject();
            Airline a = new Airline(o.get("id").getAsInt(), o.get("name").getAsString(), o.get("iata").getAsString(),
                    o.get("flightBase").getAsInt());
            airlines.put(a.id(), a);
        }
        int index = 0;
        for (JsonElement e : d.getAsJsonArray("flights")) {
            JsonObject o = e.getAsJsonObject();
            flights.add(new Flight(index++, o.get("from").getAsInt(), o.get("to").getAsInt(),
                    o.get("airline").getAsInt(), LocalTime.parse(o.get("depart").getAsString()),
                    o.get("minutes").getAsInt()));
        }
        for (JsonElement e : d.getAsJsonArray("operators")) {
            JsonObject o = e.getAsJsonObject();
            Operator op = new Operator(o.get("id").getAsInt(), o.get("name").getAsString(),
                    o.get("nameRu").getAsString(), o.get("factor").getAsDouble());
            operators.put(op.id(), op);
        }
        for (JsonElement e : d.getAsJsonArray("meals")) {
            JsonObject o = e.getAsJsonObject();
            Meal m = new Meal(o.get("id").getAsInt(), o.get("code").getAsString(), o.get("name").getAsString(),
                    o.get("factor").getAsDouble(), o.get("position").getAsInt());
            meals.put(m.id(), m);
        }
        for (JsonElement e : d.getAsJsonArray("hotelCategories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category(o.get("id").getAsInt(), o.get("name").getAsString(),
                    o.get("nightRate").getAsInt());
            categories.put(c.id(), c);
        }
        for (JsonElement e : d.getAsJsonArray("attributeCategories")) {
            JsonObject o = e.getAsJsonObject();
            attributeCategories.put(o.get("id").getAsString(), o.get("name").getAsString());
        }
        for (JsonElement e : d.getAsJsonArray("attributes")) {
            JsonObject o = e.getAsJsonObject();
            Attribute a = new Attribute(o.get("id").getAsInt(), o.get("name").getAsString(),
                    o.get("category").getAsString());
            attributes.put(a.id(), a);
        }
        for (JsonElement e : d.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = new Room(o.get("code").getAsString(), o.get("name").getAsString(), o.get("beds").getAsString(),
                    o.get("factor").getAsDouble(), o.get("maxGuests").getAsInt(), o.get("category").getAsInt());
            rooms.put(r.code(), r);
        }
        for (JsonElement e : d.getAsJsonArray("hotels")) {
            JsonObject o = e.getAsJsonObject();
            List<String> roomCodes = new ArrayList<>();
            for (JsonElement r : o.getAsJsonArray("rooms")) {
                roomCodes.add(r.getAsString());
            }
            Hotel h = new Hotel(o.get("id").getAsInt(), o.get("name").getAsString(), o.get("resort").getAsInt(),
                    o.get("category").getAsInt(), o.get("rating").getAsDouble(), o.get("reviews").getAsInt(),
                    o.get("beach").getAsInt(), o.get("airport").getAsInt(), o.get("center").getAsInt(),
                    o.get("lat").getAsDouble(), o.get("lon").getAsDouble(), ints(o.getAsJsonArray("attributes")),
                    ints(o.getAsJsonArray("meals")), roomCodes, o.get("factor").getAsDouble(),
                    o.get("beachLine").getAsInt(), ints(o.getAsJsonArray("types")), o.get("built").getAsInt(),
                    o.get("renovated").getAsInt(), o.get("popular").getAsBoolean(),
                    ints(o.getAsJsonArray("operators")));
            hotels.put(h.id(), h);
        }
        for (JsonElement e : d.getAsJsonArray("reviewAuthors")) {
            reviewAuthors.add(e.getAsString());
        }
        for (JsonElement e : d.getAsJsonArray("reviewTexts")) {
            reviewTexts.add(e.getAsString());
        }
        for (JsonElement e : d.getAsJsonArray("offices")) {
            offices.add(e.getAsJsonObject());
        }
        region = d.getAsJsonObject("region");
        banner = d.getAsJsonObject("banner");
    }

    private static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsInt());
        }
        return Collections.unmodifiableList(out);
    }

    /** The data set, loaded once from the class path (or, outside the build, from the source folder). */
    public static Data get() {
        Data d = instance;
        if (d == null) {
            synchronized (Data.class) {
                d = instance;
                if (d == null) {
                    d = new Data(load());
                    instance = d;
                }
            }
        }
        return d;
    }

    private static JsonObject load() {
        try (InputStream in = Data.class.getResourceAsStream("/backend/dataset.json")) {
            if (in != null) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String property = System.getProperty("stub.data");
        List<Path> candidates = new ArrayList<>();
        if (property != null) {
            candidates.add(Paths.get(property));
        }
        candidates.add(Paths.get("stubs/backend/data/backend/dataset.json"));
        candidates.add(Paths.get("src/pending/stubs/backend/data/backend/dataset.json"));
        for (Path p : candidates) {
            if (Files.isReadable(p)) {
                try {
                    return JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("stub backend: data set /backend/dataset.json not found");
    }

    // ---- look-ups ---------------------------------------------------------------------------------------------------

    public Resort resortOf(Hotel h) {
        return resorts.get(h.resort());
    }

    public Country countryOf(Hotel h) {
        return countries.get(resorts.get(h.resort()).country());
    }

    public Category categoryOf(Hotel h) {
        return categories.get(h.category());
    }

    public List<Resort> resortsOf(int countryId) {
        List<Resort> out = new ArrayList<>();
        for (Resort r : resorts.values()) {
            if (r.country() == countryId) {
                out.add(r);
            }
        }
        return out;
    }

    public List<Hotel> hotelsOf(Collection<Integer> countryIds, Collection<Integer> resortIds) {
        List<Hotel> out = new ArrayList<>();
        for (Hotel h : hotels.values()) {
            Resort r = resorts.get(h.resort());
            if ((countryIds == null || countryIds.isEmpty() || countryIds.contains(r.country()))
                    && (resortIds == null || resortIds.isEmpty() || resortIds.contains(r.id()))) {
                out.add(h);
            }
        }
        return out;
    }

    /** The countries the city flies to (a flight from its airport to one of the country's resorts). */
    public List<Country> countriesFrom(int cityId) {
        List<Country> out = new ArrayList<>();
        for (Country c : countries.values()) {
            if (c.cities().contains(cityId) && !flightsTo(cityId, c.id()).isEmpty()) {
                out.add(c);
            }
        }
        return out;
    }

    /** The flights from the city's airport to the resort's airport, first the cheapest. */
    public List<Flight> flights(int cityId, Resort resort) {
        City c = cities.get(cityId);
        List<Flight> out = new ArrayList<>();
        if (c == null) {
            return out;
        }
        Country country = countries.get(resort.country());
        if (!country.cities().contains(cityId)) {
            return out;
        }
        for (Flight f : flights) {
            if (f.from() == c.airport() && f.to() == resort.airport()) {
                out.add(f);
            }
        }
        return out;
    }

    private List<Flight> flightsTo(int cityId, int countryId) {
        List<Flight> out = new ArrayList<>();
        for (Resort r : resortsOf(countryId)) {
            out.addAll(flights(cityId, r));
        }
        return out;
    }

    public Meal mealByCode(String code) {
        for (Meal m : meals.values()) {
            if (m.code().equalsIgnoreCase(code)) {
                return m;
            }
        }
        return null;
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    // ---- search criteria --------------------------------------------------------------------------------------------

    /** What a search asks for. Empty sets mean "any". */
    public static final class Criteria {
        public int city;
        public final Set<Integer> countries = new LinkedHashSet<>();
        public final Set<Integer> resorts = new LinkedHashSet<>();
        public final Set<Integer> hotels = new LinkedHashSet<>();
        public final Set<Integer> meals = new LinkedHashSet<>();
        public final Set<Integer> categories = new LinkedHashSet<>();
        public final Set<Integer> operators = new LinkedHashSet<>();
        public final Set<Integer> attributes = new LinkedHashSet<>();
        public LocalDate dateFrom;
        public LocalDate dateTo;
        public int nightsFrom = 7;
        public int nightsTo = 7;
        public int adults = 2;
        /** Ages of the children, infants (under 2) included. */
        public final List<Integer> kidsAges = new ArrayList<>();
        public int priceFrom;
        public int priceTo = Integer.MAX_VALUE;
        public double ratingFrom;
        /** Hotel only: no flights, no departure city. */
        public boolean hotelOnly;
        /** Every room of a hotel, not only the cheapest that fits. */
        public boolean allRooms;
        /** Last-minute tours only (check-in within 14 days, with their discount). */
        public boolean hot;
        public String sort = "price";
        public boolean descending;
        /** The widest check-in window, in days after its first day. */
        public int maxWindow = 20;

        public int kids() {
            int n = 0;
            for (int a : kidsAges) {
                if (a >= 2) {
                    n++;
                }
            }
            return n;
        }

        public int infants() {
            int n = 0;
            for (int a : kidsAges) {
                if (a < 2) {
                    n++;
                }
            }
            return n;
        }

        /** Sets kids and infants by count, with the ages the legacy screens send (7 and 1). */
        public void setCounts(int kids, int infants) {
            kidsAges.clear();
            for (int i = 0; i < kids; i++) {
                kidsAges.add(7);
            }
            for (int i = 0; i < infants; i++) {
                kidsAges.add(1);
            }
        }
    }

    /** A rejected search: the field at fault and the message. */
    public static final class InvalidCriteria extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final String field;

        public InvalidCriteria(String field, String message) {
            super(message);
            this.field = field;
        }
    }

    /**
     * Checks the criteria as the real service would and fills what may be left out: with no dates, the next two weeks
     * from tomorrow; dates in the past move to tomorrow; the window is cut to 21 days.
     */
    public void validate(Criteria c) {
        if (!c.hotelOnly) {
            if (c.city == 0) {
                throw new InvalidCriteria("departureCity", "Не указан город вылета");
            }
            if (!cities.containsKey(c.city)) {
                throw new InvalidCriteria("departureCity", "Неизвестный город вылета: " + c.city);
            }
        }
        for (int h : c.hotels) {
            if (!hotels.containsKey(h)) {
                throw new InvalidCriteria("hotels", "Неизвестный отель: " + h);
            }
        }
        for (int r : c.resorts) {
            if (!resorts.containsKey(r)) {
                throw new InvalidCriteria("resorts", "Неизвестный курорт: " + r);
            }
        }
        if (c.countries.isEmpty() && c.resorts.isEmpty() && c.hotels.isEmpty()) {
            throw new InvalidCriteria("countries", "Не указана страна");
        }
        for (int id : c.countries) {
            if (!countries.containsKey(id)) {
                throw new InvalidCriteria("countries", "Неизвестная страна: " + id);
            }
        }
        for (int m : c.meals) {
            if (!meals.containsKey(m)) {
                throw new InvalidCriteria("meals", "Неизвестный тип питания: " + m);
            }
        }
        if (c.adults < 1) {
            throw new InvalidCriteria("touristGroup", "Нужен хотя бы один взрослый");
        }
        if (c.adults + c.kidsAges.size() > 6) {
            throw new InvalidCriteria("touristGroup", "Не больше 6 туристов");
        }
        for (int a : c.kidsAges) {
            if (a < 0 || a > 17) {
                throw new InvalidCriteria("touristGroup", "Неверный возраст ребёнка: " + a);
            }
        }
        if (c.nightsFrom < 1 || c.nightsTo < c.nightsFrom || c.nightsTo > 30) {
            throw new InvalidCriteria("nightRange", "Неверное число ночей");
        }
        LocalDate tomorrow = today().plusDays(1);
        if (c.dateFrom == null) {
            c.dateFrom = tomorrow;
        }
        if (c.dateTo == null) {
            c.dateTo = c.dateFrom.plusDays(13);
        }
        if (c.dateTo.isBefore(c.dateFrom)) {
            throw new InvalidCriteria("checkInDateRange", "Дата начала позже даты конца");
        }
        if (c.dateTo.isBefore(tomorrow)) {
            throw new InvalidCriteria("checkInDateRange", "Даты в прошлом");
        }
        if (c.dateFrom.isBefore(tomorrow)) {
            c.dateFrom = tomorrow;
        }
        if (c.dateTo.isAfter(c.dateFrom.plusDays(c.maxWindow))) {
            c.dateTo = c.dateFrom.plusDays(c.maxWindow);
        }
    }

    // ---- offers -------------------------------------------------------------------------------------------------------

    /** One tour (or, for hotel-only offers, a stay) with its price worked out. */
    public final class Offer {
        public final Hotel hotel;
        /** 0 for hotel-only offers. */
        public final int city;
        public final LocalDate checkIn;
        public final int nights;
        public final Meal meal;
        public final Operator operator;
        public final Room room;
        public final int adults;
        public final List<Integer> kidsAges;
        public final boolean hotelOnly;
        /** The flight there (null for hotel-only). */
        public final Flight flight;
        public final int hotelPart;
        public final int flightPart;
        public final int oilTax;
        /** Before the discount. */
        public final int originalPrice;
        /** The price to pay. */
        public final int price;
        public final int discountPercent;
        public final int places;

        Offer(Hotel hotel, int city, LocalDate checkIn, int nights, Meal meal, Operator operator, Room room,
              int adults, List<Integer> kidsAges, boolean hotelOnly, Flight flight) {
            this.hotel = hotel;
            this.city = city;
            this.checkIn = checkIn;
            this.nights = nights;
            this.meal = meal;
            this.operator = operator;
            this.room = room;
            this.adults = adults;
            this.kidsAges = List.copyOf(kidsAges);
            this.hotelOnly = hotelOnly;
            this.flight = flight;
            Country country = countryOf(hotel);
            double season = country.season()[checkIn.getMonthValue() - 1];
            double night = categoryOf(hotel).nightRate() * hotel.factor() * season * meal.factor() * room.factor();
            double guests = adults == 1 && kidsAges.isEmpty() ? 1.6 : adults;
            double seats = adults;
            int payingSeats = adults;
            for (int age : kidsAges) {
                if (age < 2) {
                    seats += 0.1;
                } else if (age < 12) {
                    guests += 0.5;
                    seats += 0.75;
                    payingSeats++;
                } else {
                    guests += 1;
                    seats += 1;
                    payingSeats++;
                }
            }
            this.hotelPart = (int) Math.round(night * nights * guests);
            if (hotelOnly) {
                this.flightPart = 0;
                this.oilTax = 0;
            } else {
                double fare = country.flightPrice() * cities.get(city).flightFactor() * (1 + (season - 1) / 2);
                // Other flights than the first to the resort cost more (a later, or better, airline).
                fare += 1500 * flightRank(flight);
                // Weekend departures cost more, midweek ones less.
                switch (checkIn.getDayOfWeek()) {
                    case FRIDAY, SATURDAY -> fare *= 1.08;
                    case TUESDAY, WEDNESDAY -> fare *= 0.95;
                    default -> { }
                }
                this.flightPart = (int) Math.round(fare * seats);
                this.oilTax = country.oilTax() * payingSeats;
            }
            int full = ceil10((hotelPart + flightPart) * operator.factor()) + oilTax;
            long days = ChronoUnit.DAYS.between(today(), checkIn);
            int pct = 0;
            if (!hotelOnly && days <= 14) {
                pct = 10 + Math.floorMod(hash(), 16);
            } else if (days >= 60) {
                pct = 7;
            }
            this.originalPrice = full;
            this.discountPercent = pct;
            this.price = pct == 0 ? full : ceil10(full * (100 - pct) / 100.0);
            this.places = 1 + Math.floorMod(hash() / 7, 9);
        }

        private int hash() {
            return java.util.Objects.hash(hotel.id(), checkIn.toEpochDay(), nights, operator.id(), room.code());
        }

        public int discount() {
            return originalPrice - price;
        }

        public Resort resort() {
            return resorts.get(hotel.resort());
        }

        public Country country() {
            return countryOf(hotel);
        }

        public LocalDate checkOut() {
            return checkIn.plusDays(nights);
        }

        public int kids() {
            int n = 0;
            for (int a : kidsAges) {
                if (a >= 2) {
                    n++;
                }
            }
            return n;
        }

        public int infants() {
            return kidsAges.size() - kids();
        }

        /**
         * The identity: {@code t|h}, hotel, city, check-in (yyyyMMdd), nights, meal, operator, room, adults, children's
         * ages joined by '.' (or 'n'), flight index; e.g. {@code t1001-1-20250612-7-1-11-STD-2-7.1-0}.
         */
        public String identity() {
            StringBuilder ages = new StringBuilder();
            for (int a : kidsAges) {
                if (ages.length() > 0) {
                    ages.append('.');
                }
                ages.append(a);
            }
            return (hotelOnly ? "h" : "t") + hotel.id() + "-" + city + "-" + checkIn.format(COMPACT) + "-" + nights
                    + "-" + meal.id() + "-" + operator.id() + "-" + room.code() + "-" + adults + "-"
                    + (ages.length() == 0 ? "n" : ages) + "-" + (flight == null ? 0 : flight.index());
        }

        /** A numeric id of the tour (stable for the identity). */
        public long numericId() {
            return Math.floorMod((long) identity().hashCode(), 900_000_000L) + 100_000_000L;
        }

        /** The flight there departs (local time of the departure airport). */
        public LocalDateTime thereDeparture() {
            return checkIn.atTime(flight.depart());
        }

        public LocalDateTime thereArrival() {
            return arrival(thereDeparture(), flight.minutes(), airports.get(flight.from()), airports.get(flight.to()));
        }

        /** The way back leaves 4 hours after the flight there would arrive, on the check-out day. */
        public LocalDateTime backDeparture() {
            return checkOut().atTime(thereArrival().toLocalTime()).plusHours(4);
        }

        public LocalDateTime backArrival() {
            return arrival(backDeparture(), flight.minutes() + 15, airports.get(flight.to()),
                    airports.get(flight.from()));
        }

        public String flightNumber(boolean back) {
            Airline a = airlines.get(flight.airline());
            return a.iata() + " " + (a.flightBase() + flight.index() * 2 + (back ? 1 : 0));
        }
    }

    private int flightRank(Flight f) {
        int rank = 0;
        for (Flight other : flights) {
            if (other.from() == f.from() && other.to() == f.to() && other.index() < f.index()) {
                rank++;
            }
        }
        return rank;
    }

    private static LocalDateTime arrival(LocalDateTime departure, int minutes, Airport from, Airport to) {
        return departure.atZone(ZoneId.of(from.timezone())).plusMinutes(minutes)
                .withZoneSameInstant(ZoneId.of(to.timezone())).toLocalDateTime();
    }

    static int ceil10(double v) {
        return (int) (Math.ceil(v / 10.0) * 10);
    }

    /** The rooms of the hotel that fit the group, cheapest first. */
    public List<Room> roomsFor(Hotel h, int adults, List<Integer> kidsAges) {
        int guests = adults;
        for (int a : kidsAges) {
            if (a >= 2) {
                guests++;
            }
        }
        List<Room> out = new ArrayList<>();
        for (String code : h.rooms()) {
            Room r = rooms.get(code);
            if (r.maxGuests() >= guests) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingDouble(Room::factor));
        return out;
    }

    /** Every offer that matches the criteria (validated first), sorted as they ask. */
    public List<Offer> search(Criteria c) {
        validate(c);
        List<Offer> out = new ArrayList<>();
        for (Hotel h : hotels.values()) {
            Resort r = resorts.get(h.resort());
            if (!c.hotels.isEmpty() && !c.hotels.contains(h.id())) {
                continue;
            }
            if (c.hotels.isEmpty()) {
                if (!c.countries.isEmpty() && !c.countries.contains(r.country())) {
                    continue;
                }
                if (!c.resorts.isEmpty() && !c.resorts.contains(r.id())) {
                    continue;
                }
            }
            if (!c.categories.isEmpty() && !c.categories.contains(h.category())) {
                continue;
            }
            if (h.rating() < c.ratingFrom) {
                continue;
            }
            if (!c.attributes.isEmpty() && !h.attributes().containsAll(c.attributes)) {
                continue;
            }
            Flight flight = null;
            if (!c.hotelOnly) {
                List<Flight> fs = flights(c.city, r);
                if (fs.isEmpty()) {
                    continue;
                }
                flight = fs.get(0);
            }
            List<Room> fitting = roomsFor(h, c.adults, c.kidsAges);
            if (fitting.isEmpty()) {
                continue;
            }
            List<Room> roomList = c.allRooms ? fitting : fitting.subList(0, 1);
            for (LocalDate d = c.dateFrom; !d.isAfter(c.dateTo); d = d.plusDays(1)) {
                if (c.hot && ChronoUnit.DAYS.between(today(), d) > 14) {
                    break;
                }
                for (int n = c.nightsFrom; n <= c.nightsTo; n++) {
                    for (int mealId : h.meals()) {
                        if (!c.meals.isEmpty() && !c.meals.contains(mealId)) {
                            continue;
                        }
                        for (int opId : h.operators()) {
                            if (!c.operators.isEmpty() && !c.operators.contains(opId)) {
                                continue;
                            }
                            for (Room room : roomList) {
                                Offer o = new Offer(h, c.hotelOnly ? 0 : c.city, d, n, meals.get(mealId),
                                        operators.get(opId), room, c.adults, c.kidsAges, c.hotelOnly, flight);
                                if (o.price >= c.priceFrom && o.price <= c.priceTo) {
                                    out.add(o);
                                }
                            }
                        }
                    }
                }
            }
        }
        out.sort(comparator(c.sort, c.descending));
        return out;
    }

    /** Sorts offers: price (default), rating, discount, popularity, date, nights, name, category. */
    public static Comparator<Offer> comparator(String sort, boolean descending) {
        String s = sort == null ? "price" : sort.toLowerCase(Locale.ROOT);
        Comparator<Offer> byPrice = Comparator.comparingInt(o -> o.price);
        Comparator<Offer> cmp;
        if (s.contains("rating")) {
            cmp = Comparator.comparingDouble((Offer o) -> o.hotel.rating()).reversed().thenComparing(byPrice);
        } else if (s.contains("discount")) {
            cmp = Comparator.comparingInt((Offer o) -> o.discountPercent).reversed().thenComparing(byPrice);
        } else if (s.contains("popular") || s.contains("review")) {
            cmp = Comparator.comparingInt((Offer o) -> o.hotel.reviews()).reversed().thenComparing(byPrice);
        } else if (s.contains("date")) {
            cmp = Comparator.comparing((Offer o) -> o.checkIn).thenComparing(byPrice);
        } else if (s.contains("night")) {
            cmp = Comparator.comparingInt((Offer o) -> o.nights).thenComparing(byPrice);
        } else if (s.contains("name")) {
            cmp = Comparator.comparing((Offer o) -> o.hotel.name()).thenComparing(byPrice);
        } else if (s.contains("categor") || s.contains("star")) {
            cmp = Comparator.comparingInt((Offer o) -> o.hotel.category()).reversed().thenComparing(byPrice);
        } else {
            cmp = byPrice.thenComparing(o -> o.checkIn);
        }
        return descending ? cmp.reversed() : cmp;
    }

    /** The cheapest offer of each hotel, in the order of the list (which is sorted already). */
    public static List<Offer> bestPerHotel(List<Offer> offers) {
        Map<Integer, Offer> best = new LinkedHashMap<>();
        for (Offer o : offers) {
            Offer b = best.get(o.hotel.id());
            if (b == null || o.price < b.price) {
                best.put(o.hotel.id(), o);
            }
        }
        return new ArrayList<>(best.values());
    }

    /** The hotels of the offers in the order of their first offer. */
    public static Map<Integer, List<Offer>> byHotel(List<Offer> offers) {
        Map<Integer, List<Offer>> out = new LinkedHashMap<>();
        for (Offer o : offers) {
            out.computeIfAbsent(o.hotel.id(), k -> new ArrayList<>()).add(o);
        }
        return out;
    }

    /** The offer an identity names, worked out again; null when it names nothing the data set has. */
    public Offer offer(String identity) {
        if (identity == null) {
            return null;
        }
        String[] p = identity.trim().split("-");
        if (p.length != 10 || p[0].length() < 2) {
            return null;
        }
        try {
            boolean hotelOnly = p[0].charAt(0) == 'h';
            if (!hotelOnly && p[0].charAt(0) != 't') {
                return null;
            }
            Hotel h = hotels.get(Integer.parseInt(p[0].substring(1)));
            int city = Integer.parseInt(p[1]);
            LocalDate checkIn = LocalDate.parse(p[2], COMPACT);
            int nights = Integer.parseInt(p[3]);
            Meal meal = meals.get(Integer.parseInt(p[4]));
            Operator op = operators.get(Integer.parseInt(p[5]));
            Room room = rooms.get(p[6]);
            int adults = Integer.parseInt(p[7]);
            List<Integer> ages = new ArrayList<>();
            if (!p[8].equals("n")) {
                for (String a : p[8].split("\\.")) {
                    ages.add(Integer.parseInt(a));
                }
            }
            int flightIndex = Integer.parseInt(p[9]);
            if (h == null || meal == null || op == null || room == null || nights < 1 || adults < 1
                    || !h.meals().contains(meal.id()) || !h.operators().contains(op.id())
                    || !h.rooms().contains(room.code())) {
                return null;
            }
            Flight flight = null;
            if (!hotelOnly) {
                if (!cities.containsKey(city) || flightIndex < 0 || flightIndex >= flights.size()) {
                    return null;
                }
                flight = flights.get(flightIndex);
                if (!flights(city, resorts.get(h.resort())).contains(flight)) {
                    return null;
                }
            }
            return new Offer(h, hotelOnly ? 0 : city, checkIn, nights, meal, op, room, adults, ages, hotelOnly,
                    flight);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The same tour with another flight (a route of the tour page); null when that flight doesn't serve it. */
    public Offer withFlight(Offer o, Flight f) {
        if (o.hotelOnly || !flights(o.city, o.resort()).contains(f)) {
            return null;
        }
        return new Offer(o.hotel, o.city, o.checkIn, o.nights, o.meal, o.operator, o.room, o.adults, o.kidsAges,
                false, f);
    }

    /** The same tour in another room; null when the room isn't the hotel's or doesn't fit. */
    public Offer withRoom(Offer o, Room r) {
        if (!roomsFor(o.hotel, o.adults, o.kidsAges).contains(r)) {
            return null;
        }
        return new Offer(o.hotel, o.city, o.checkIn, o.nights, o.meal, o.operator, r, o.adults, o.kidsAges,
                o.hotelOnly, o.flight);
    }
}
