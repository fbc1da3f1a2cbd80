package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in backend (see StubServer): price-watch subscriptions ("solmeria": a search or a hotel watched
 * for a lower price; the push notifications switch of a device), the lead-request form, the help questions (FAQ), the
 * analytics endpoints (accepted and kept in {@code State.events}; the gateway's analytics answers the session's
 * uuids, as the program's A/B layer reads them), ping, the image host, and the legacy offer text.
 */
final class MiscHandlers {

    private MiscHandlers() {
    }

    static String api(int v, String m) {
        return CheckoutHandlers.api(v, m);
    }

    static void register(StubServer s) {
        // price watch
        s.route(api(3, "addSolmeRia"), Api.guard(MiscHandlers::addWatch));
        s.route(api(3, "calculateSolmeRia"), Api.guard(MiscHandlers::calculateWatch));
        s.route(api(3, "stopSolmeRia"), Api.guard(MiscHandlers::stopWatch));
        s.route(api(12, "getSolmeRias"), Api.guard(MiscHandlers::watches));
        s.route(api(12, "getSolmeRiaNotificationsStatus"), Api.guard(MiscHandlers::notificationsStatus));
        s.route(api(12, "subscribeSolmeRiaNotifications"), Api.guard(req -> switchNotifications(req, true)));
        s.route(api(12, "unsubscribeSolmeRiaNotifications"), Api.guard(req -> switchNotifications(req, false)));
        // lead form, help, offer
        s.route(api(3, "sendGenlid"), Api.guard(MiscHandlers::lead));
        s.route(api(12, "getFaq"), Api.guard(MiscHandlers::faq));
        s.route(api(12, "getQuestions"), Api.guard(MiscHandlers::faq));
        s.route(api(3, "getOffer"), Api.guard(MiscHandlers::offer));
        s.route(api(3, "getOrderHelp"), Api.guard(MiscHandlers::orderHelp));
        s.route("/mobile/chat/", Api.locked(MiscHandlers::chat));
        // analytics
        s.route("/mobile/analytics/", Api.guard(MiscHandlers::gatewayAnalytics));
        s.prefix("/api/v12/analytics/", Api.guard(MiscHandlers::accept));
        s.prefix("/api/v13/analytics/", Api.guard(MiscHandlers::accept));
        // ping and config
        s.route("/api/ping/", Api.guard(MiscHandlers::ping));
        s.route(api(3, "ping"), Api.guard(MiscHandlers::ping));
        s.route("/mobile/config/imageHost/", Api.guard(req -> Api.ok(Json.obj("cdnHost", req.server.baseUrl()))));
    }

    // ---- devices and notifications ----------------------------------------------------------------

    /** The push device record (enabled, type, version, email), made on first use. */
    static JsonObject device(State st, String token) {
        Map<String, JsonObject> devices = st.bag("devices", k -> new ConcurrentHashMap<String, JsonObject>());
        return devices.computeIfAbsent(token, t -> Json.obj("deviceToken", t, "enabled", true));
    }

    static String deviceToken(StubServer.Req req) {
        String d = req.first("deviceToken", "fcmToken", "pushToken", "registrationId");
        if (d == null) {
            throw new Api.Refused("field_required", "Field deviceToken is required");
        }
        return d.trim();
    }

    /** getSolmeRiaNotificationsStatus: whether the device gets price-watch pushes (selected). */
    static StubServer.Reply notificationsStatus(StubServer.Req req) {
        JsonObject dev = device(req.state(), deviceToken(req));
        boolean on = Json.bool(dev, "enabled", true);
        return Api.ok(Json.obj("enabled", on, "selected", on, "subscribed", on,
                "count", watchesOf(req.state(), deviceToken(req), null).size()));
    }

    static StubServer.Reply switchNotifications(StubServer.Req req, boolean on) {
        JsonObject dev = device(req.state(), deviceToken(req));
        dev.addProperty("enabled", on);
        JsonObject user = Auth.user(req);
        if (user != null) {
            dev.addProperty("email", Json.str(user, "email"));
        }
        return Api.ok(Json.obj("enabled", on, "selected", on, "subscribed", on));
    }

    // ---- price watch ------------------------------------------------------------------------------

    static JsonObject criteria(String text) {
        if (text == null || text.isBlank()) {
            throw new Api.Refused("field_required", "Field tourCriteria is required");
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // refused below
        }
        throw new Api.Refused("criteria_invalid", "Tour criteria are not valid");
    }

    /** The lowest price among the tours handed out that match the criteria (country, hotel, departure city). */
    static int minPrice(State st, JsonObject crit) {
        List<String> countries = new ArrayList<>();
        for (JsonElement e : Json.arrOf(crit, "countries")) {
            countries.add(e.getAsString());
        }
        String country = Json.str(crit, "country");
        if (country != null) {
            countries.add(country);
        }
        List<String> hotels = new ArrayList<>();
        for (JsonElement e : Json.arrOf(crit, "hotels")) {
            hotels.add(e.getAsString());
        }
        String hotel = Json.str(crit, "hotel", Json.str(crit, "hotelId"));
        if (hotel != null) {
            hotels.add(hotel);
        }
        String city = Json.str(crit, "departureCity", Json.str(crit, "cityFrom"));
        int best = Integer.MAX_VALUE;
        for (JsonObject t : st.tours.values()) {
            String tc = Json.str(Quotes.sub(t, "country", null, null), "id");
            String th = Json.str(Quotes.sub(t, "hotel", null, null), "id");
            String tcity = Json.str(Quotes.sub(t, "departureCity", null, null), "id");
            if (!countries.isEmpty() && !countries.contains(tc)) {
                continue;
            }
            if (!hotels.isEmpty() && !hotels.contains(th)) {
                continue;
            }
            if (city != null && tcity != null && !city.equals(tcity)) {
                continue;
            }
            int p = Quotes.tourPrice(t, Integer.MAX_VALUE);
            best = Math.min(best, p);
        }
        return best == Integer.MAX_VALUE ? 0 : best;
    }

    static List<JsonObject> watchesOf(State st, String deviceToken, String email) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.subscriptions.values()) {
            if (Json.bool(w, "active", false) && (deviceToken != null && deviceToken.equals(Json.str(w, "deviceToken"))
                    || email != null && Auth.key(email).equals(Auth.key(Json.str(w, "email"))))) {
                out.add(w);
            }
        }
        out.sort((a, b) -> Long.compare(Json.num(a, "id", 0), Json.num(b, "id", 0)));
        return out;
    }

    /**
     * addSolmeRia: tourCriteria (JSON text), email, deviceToken, intervalForChecking, lastMinimalPrice,
     * subscribeNewsletter. Answers the watch's id (result). Ten active watches at most per device or e-mail.
     */
    static StubServer.Reply addWatch(StubServer.Req req) {
        State st = req.state();
        JsonObject crit = criteria(req.first("tourCriteria", "criteria"));
        String email = req.first("email");
        String device = req.first("deviceToken");
        if ((email == null || !Api.isEmail(email)) && device == null) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        if (watchesOf(st, device, email).size() >= 10) {
            throw new Api.Refused("solmeria_limit", "Too many price watches");
        }
        long id = st.nextId();
        int last = req.intParam("lastMinimalPrice", 0);
        JsonObject w = Json.obj("id", id, "criteria", crit, "email", email, "deviceToken", device,
                "intervalForChecking", req.intParam("intervalForChecking", 14400),
                "lastMinimalPrice", last > 0 ? last : minPrice(st, crit), "active", true, "createdAt", Api.now(),
                "type", req.param("type", "android"));
        st.subscriptions.put(String.valueOf(id), w);
        if (email != null && "1".equals(req.param("subscribeNewsletter"))) {
            JsonObject u = st.users.get(Auth.key(email));
            if (u != null) {
                u.addProperty("marketingConsent", true);
            }
        }
        return Api.ok(Json.of(id));
    }

    static JsonObject watch(StubServer.Req req) {
        String id = req.first("id", "solmeriaId", "solmeRiaId", "subscriptionId");
        JsonObject w = id == null ? null : req.state().subscriptions.get(id.trim());
        if (w == null || !Json.bool(w, "active", false)) {
            throw new Api.Refused("solmeria_not_found", "Price watch not found");
        }
        return w;
    }

    /** calculateSolmeRia (id, or tourCriteria): the current lowest price (newPrice) and the change. */
    static StubServer.Reply calculateWatch(StubServer.Req req) {
        JsonObject crit;
        int last;
        JsonObject w = null;
        if (req.first("id", "solmeriaId", "solmeRiaId") != null) {
            w = watch(req);
            crit = Json.objOf(w, "criteria");
            last = Json.num(w, "lastMinimalPrice", 0);
        } else {
            crit = criteria(req.first("tourCriteria", "criteria"));
            last = req.intParam("lastMinimalPrice", 0);
        }
        int now = minPrice(req.state(), crit);
        if (w != null && now > 0) {
            w.addProperty("lastCheckedAt", Api.now());
            w.addProperty("currentPrice", now);
        }
        return Api.ok(Json.obj("newPrice", now, "oldPrice", last, "difference", now > 0 && last > 0 ? now - last : 0,
                "cheaper", now > 0 && last > 0 && now < last));
    }

    static StubServer.Reply stopWatch(StubServer.Req req) {
        JsonObject w = watch(req);
        w.addProperty("active", false);
        w.addProperty("stoppedAt", Api.now());
        return Api.ok(Json.obj("id", Json.num(w, "id", 0), "selected", true));
    }

    static StubServer.Reply watches(StubServer.Req req) {
        JsonObject user = Auth.user(req);
        String device = req.first("deviceToken");
        List<JsonObject> list = watchesOf(req.state(), device, user == null ? req.first("email") : Json.str(user, "email"));
        JsonArray a = new JsonArray();
        for (JsonObject w : list) {
            a.add(Json.obj("id", Json.num(w, "id", 0), "criteria", Json.GSON.toJson(Json.objOf(w, "criteria")),
                    "lastMinimalPrice", Json.num(w, "lastMinimalPrice", 0), "createdAt", Json.str(w, "createdAt")));
        }
        return Api.ok(a);
    }

    // ---- lead form --------------------------------------------------------------------------------

    /**
     * sendGenlid: the "pick a tour for me" request: a name, a phone or e-mail to answer to, and the wishes
     * (countries, resorts, dates, nights, tourists, budget, comment) as the form sends them. Kept in State.leads.
     */
    static StubServer.Reply lead(StubServer.Req req) {
        JsonObject tree = Api.tree(req);
        String phone = Api.text(tree, "phone", "tel");
        String email = Api.text(tree, "email");
        if (phone == null && email == null) {
            throw new Api.Refused("contact_required", "A phone or an email is required");
        }
        if (phone != null && !Api.isPhone(phone)) {
            throw new Api.Refused("phone_invalid", "Phone is not valid");
        }
        if (email != null && !Api.isEmail(email)) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        String name = Api.text(tree, "name", "fio", "firstName");
        if (name == null) {
            throw new Api.Refused("name_required", "Name is required");
        }
        State st = req.state();
        long id = st.nextId();
        JsonObject lead = tree.deepCopy();
        lead.remove("key");
        lead.remove("sign");
        lead.addProperty("id", id);
        lead.addProperty("createdAt", Api.now());
        lead.addProperty("status", "new");
        st.leads.put(String.valueOf(id), lead);
        return Api.ok(Json.obj("id", id, "number", "L-" + id, "selected", true));
    }

    // ---- help -------------------------------------------------------------------------------------

    /** The help questions (Question {title, answer, category}), by category. */
    static final String[][] FAQ = {
            {"Бронирование", "Как забронировать тур?",
                    "<p>Выберите тур, нажмите «Забронировать», укажите контакты и данные туристов и оплатите заказ.</p>"},
            {"Бронирование", "Можно ли изменить данные туристов?",
                    "<p>До оплаты — в оформлении заказа. После оплаты — через запрос по заказу в разделе «Мои заказы».</p>"},
            {"Оплата", "Какие способы оплаты доступны?",
                    "<p>Банковская карта, СБП и рассрочка. Часть туров можно оплатить в два этапа.</p>"},
            {"Оплата", "Что такое 3-D Secure?",
                    "<p>Подтверждение платежа кодом от банка; страница банка откроется при оплате картой.</p>"},
            {"Документы", "Когда придут документы по туру?",
                    "<p>Ваучер и договор появятся в заказе после его оплаты.</p>"},
            {"Аннуляция", "Как отменить тур?",
                    "<p>В заказе выберите «Аннулировать». Для оплаченного тура туроператор рассчитает фактические затраты.</p>"}};

    static StubServer.Reply faq(StubServer.Req req) {
        JsonArray a = new JsonArray();
        String category = req.first("category");
        int id = 1;
        for (String[] q : FAQ) {
            if (category == null || category.equals(q[0])) {
                a.add(Json.obj("id", id, "category", q[0], "title", q[1], "answer", q[2]));
            }
            id++;
        }
        return Api.ok(a);
    }

    /**
     * The support chat page (ApiUrls.intercomUrl?userId=&userHash= or ?userEmail=): the conversation of that user
     * and a form to write; messages are kept (State.bag "chat:<user>") for the support staff.
     */
    static StubServer.Reply chat(StubServer.Req req) {
        String user = req.first("userEmail", "userId", "email");
        if (user == null) {
            user = "guest";
        }
        List<String> messages = req.state().bag("chat:" + user, k -> java.util.Collections.synchronizedList(new ArrayList<String>()));
        String text = req.param("message");
        if ("POST".equals(req.method) && text != null && !text.isBlank()) {
            messages.add(Api.localNow().replace('T', ' ') + " — " + text.trim());
        }
        StringBuilder b = new StringBuilder("<p>Напишите нам, специалист ответит в рабочее время.</p><ul>");
        for (String m : messages) {
            b.append("<li>").append(PaymentHandlers.html(m)).append("</li>");
        }
        b.append("</ul><form method=\"post\"><input type=\"hidden\" name=\"userEmail\" value=\"")
                .append(PaymentHandlers.html(user)).append("\"><textarea name=\"message\" rows=\"3\" cols=\"30\"></textarea><br>")
                .append("<button type=\"submit\">Отправить</button></form>");
        return StubServer.Reply.html(200, PaymentHandlers.page("Чат поддержки", b.toString()));
    }

    static StubServer.Reply offer(StubServer.Req req) {
        return Api.ok(Json.of("<h3>Договор-оферта</h3><p>Настоящий договор определяет условия бронирования и оплаты"
                + " туристских услуг через приложение.</p>"));
    }

    static StubServer.Reply orderHelp(StubServer.Req req) {
        return Api.ok(Json.obj("title", "Помощь по заказу", "text",
                "Если заказ не оплатился, проверьте данные карты или выберите другой способ оплаты."));
    }

    // ---- analytics, ping, config ------------------------------------------------------------------

    static StubServer.Reply accept(StubServer.Req req) {
        req.state().events.add(req.path + " " + Json.GSON.toJson(req.params));
        return Api.ok(Json.obj("accepted", true));
    }

    /**
     * The gateway's analytics (PostAnalyticsDTO): records the event and answers the uuids of the session
     * (clientUuid, sessionUuid, ... given ones kept, missing ones made) and the A/B test uuids it was told about.
     */
    static StubServer.Reply gatewayAnalytics(StubServer.Req req) {
        State st = req.state();
        st.events.add(req.path + " " + Json.GSON.toJson(req.params));
        JsonObject tree = Api.tree(req);
        Map<String, String> ids = st.bag("analyticsIds", k -> new ConcurrentHashMap<String, String>());
        JsonObject d = new JsonObject();
        for (String k : new String[]{"platformUuid", "applicationUuid", "regionUuid", "abTestUuid", "sessionUuid",
                "clientUuid"}) {
            String v = Api.text(tree, k);
            if (v == null) {
                v = ids.computeIfAbsent(k + ":" + req.param("amDeviceId", req.param("advertId", "")), x -> st.uuid());
            }
            d.addProperty(k, v);
        }
        JsonArray tests = new JsonArray();
        for (JsonObject t : Api.objectsOf(tree, "dalroMex")) {
            String uuid = Api.text(t, "uuid");
            if (uuid != null) {
                tests.add(uuid);
            }
        }
        d.add("dalroMex", tests);
        return Api.ok(d);
    }

    static StubServer.Reply ping(StubServer.Req req) {
        return Api.ok(Json.obj("time", Api.now(), "status", "ok"));
    }
}
