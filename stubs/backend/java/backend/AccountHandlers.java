package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): accounts, orders and saved tourists.
 *
 * <p>Auth: register (an e-mail; the activation mail's link carries a one-off token, logged to stderr as the mail
 * would be sent), finishRegister (the password), login, refreshToken, sendActivationMail, changePasswordRequest (a
 * reset mail), checkPasswordToken / setPassword (the mail's token), changePassword, the push device registration.
 * Orders of the signed-in user: the list, details, link, voucher and documents, requests (tickets), cancellation
 * with its fee, refund, invoices, notes, payments, promo codes, notifications. Saved tourists and their documents.
 * Requests of a signed-in user carry {@code Authorization: Bearer JWT}; without it (or with an expired one) they get
 * 401, which the program answers with a token refresh. The order screen's signed reads (details, link, cancellation
 * fee, documents) carry no token: the order's id is their key, and a token, when given, must be the owner's.
 */
final class AccountHandlers {

    private AccountHandlers() {
    }

    static String api(int v, String m) {
        return CheckoutHandlers.api(v, m);
    }

    static void register(StubServer s) {
        // auth
        s.route(api(12, "login"), Api.guard(AccountHandlers::login));
        s.route(api(12, "register"), Api.guard(AccountHandlers::registerUser));
        s.route(api(12, "finishRegister"), Api.guard(AccountHandlers::finishRegister));
        s.route(api(12, "sendActivationMail"), Api.guard(AccountHandlers::activationMail));
        s.route(api(12, "refreshToken"), Api.guard(AccountHandlers::refresh));
        s.route(api(12, "changePasswordRequest"), Api.guard(AccountHandlers::resetRequest));
        s.route(api(12, "checkPasswordToken"), Api.guard(AccountHandlers::checkToken));
        s.route(api(12, "setPassword"), Api.guard(AccountHandlers::setPassword));
        s.route(api(12, "changePassword"), Api.guard(AccountHandlers::changePassword));
        s.route(api(12, "registerPushNotificationDevice"), Api.guard(AccountHandlers::registerDevice));
        s.route(api(12, "addSolmeRiaNotificationTarget"), Api.guard(AccountHandlers::registerDevice));
        s.route(api(12, "logout"), Api.guard(AccountHandlers::logout));
        s.route(api(12, "getCustomer"), Api.guard(AccountHandlers::customer));
        // orders
        s.route(api(12, "getOrders"), Api.guard(AccountHandlers::orders));
        s.route(api(12, "getOrder"), Api.guard(AccountHandlers::order));
        s.route(api(12, "getOrderDetails"), Api.guard(AccountHandlers::order));
        s.route(api(3, "getOrder"), Api.guard(AccountHandlers::legacyOrder));
        s.route(api(3, "createOrderRoom"), Api.guard(AccountHandlers::orderRoom));
        s.route(api(12, "getOrderInfo"), Api.guard(AccountHandlers::orderInfo));
        s.prefix("/order/", Api.locked(AccountHandlers::orderPage));
        s.route(api(12, "getOrderVouchers"), Api.guard(AccountHandlers::voucher));
        s.route(api(12, "getOrderDocuments"), Api.guard(AccountHandlers::documents));
        s.route(api(12, "getOrderDocument"), Api.guard(AccountHandlers::download));
        s.route(api(12, "downloadOrderDocument"), Api.guard(AccountHandlers::download));
        s.route(api(12, "sendOrderRequest"), Api.guard(AccountHandlers::orderRequest));
        s.route(api(12, "sendOrderMessage"), Api.guard(AccountHandlers::orderRequest));
        s.route(api(12, "orderAction"), Api.guard(AccountHandlers::orderAction));
        s.route(api(12, "cancelOrder"), Api.guard(AccountHandlers::cancelOrder));
        s.route(api(12, "getCancellationFee"), Api.guard(AccountHandlers::cancellationFee));
        s.route(api(12, "refundOrder"), Api.guard(AccountHandlers::refund));
        s.route(api(12, "createOrderInvoice"), Api.guard(AccountHandlers::createInvoice));
        s.route(api(3, "createInvoice"), Api.guard(AccountHandlers::createInvoice));
        s.route(api(12, "addOrderNote"), Api.guard(AccountHandlers::addNote));
        s.route(api(12, "getOrderPayments"), Api.guard(AccountHandlers::payments));
        s.route(api(12, "getOrderTickets"), Api.guard(AccountHandlers::tickets));
        s.route(api(12, "removeOrderTicket"), Api.guard(AccountHandlers::removeTicket));
        s.route(api(12, "getTicketErrorText"), Api.guard(AccountHandlers::ticketErrorText));
        s.route(api(12, "getPromoCodes"), Api.guard(AccountHandlers::promoCodes));
        s.route(api(12, "getNotifications"), Api.guard(AccountHandlers::notifications));
        // saved tourists
        s.route(api(12, "getCustomerTourists"), Api.guard(AccountHandlers::tourists));
        s.route(api(12, "getDocumentFormData"), Api.guard(AccountHandlers::documentFormData));
        s.route(api(12, "addCustomerDocument"), Api.guard(req -> saveDocument(req, false)));
        s.route(api(12, "editCustomerDocument"), Api.guard(req -> saveDocument(req, true)));
        s.route(api(12, "removeCustomerTourist"), Api.guard(AccountHandlers::removeTourist));
        s.route(api(12, "deleteCustomerDocument"), Api.guard(AccountHandlers::removeTourist));
    }

    // ---- auth -------------------------------------------------------------------------------------

    static String email(StubServer.Req req) {
        String e = req.first("email", "login", "username", "userEmail");
        if (e == null || !Api.isEmail(e.trim())) {
            throw new Api.Refused("email_invalid", "Email is not valid");
        }
        return e.trim();
    }

    /** The activation or reset link of a mail; the stand-in logs it to stderr instead of sending the mail. */
    static String mail(StubServer.Req req, JsonObject user, String kind) {
        String token = Auth.random(24);
        req.state().mailTokens.put(token, Auth.key(Json.str(user, "email")));
        String link = req.server.baseUrl() + "/" + (kind.equals("reset") ? "changePassword" : "finishRegistration")
                + "?token=" + token;
        user.addProperty("lastMailLink", link);
        System.err.println("[stub-backend] mail to " + Json.str(user, "email") + " (" + kind + "): " + link);
        return link;
    }

    static StubServer.Reply login(StubServer.Req req) {
        String email = email(req);
        String password = req.first("password", "pass");
        if (password == null) {
            throw new Api.Refused("password_required", "Invalid password: the password is required");
        }
        JsonObject user = req.state().users.get(Auth.key(email));
        if (user == null) {
            throw new Api.Refused("user_not_found", "User not found");
        }
        if (!user.has("passwordHash") || !Auth.checkPassword(user, password)) {
            throw new Api.Refused("wrong_password", "Invalid password");
        }
        user.addProperty("lastLoginAt", Api.now());
        return Api.ok(session(user, Auth.issue(req.state(), user)));
    }

    /** The tokens plus the user's name and hash (the legacy screens keep those: title, description). */
    static JsonObject session(JsonObject user, JsonObject tokens) {
        JsonObject d = tokens.deepCopy();
        d.add("authData", tokens);
        d.addProperty("email", Json.str(user, "email"));
        d.addProperty("name", Json.str(user, "name", ""));
        d.addProperty("userHash", Json.str(user, "userHash"));
        d.addProperty("customerUuid", Json.str(user, "uuid"));
        d.addProperty("title", Json.str(user, "name", ""));
        d.addProperty("description", Json.str(user, "userHash"));
        d.addProperty("selected", true);
        return d;
    }

    static StubServer.Reply registerUser(StubServer.Req req) {
        String email = email(req);
        State st = req.state();
        JsonObject user = st.users.get(Auth.key(email));
        boolean isNew = user == null;
        if (user != null && user.has("passwordHash")) {
            throw new Api.Refused("user_exists", "User with given email already exists");
        }
        if (user == null) {
            user = Auth.newUser(st, email);
        }
        String name = req.first("fullName", "name");
        if (name != null) {
            user.addProperty("name", name.trim());
        }
        mail(req, user, "activation");
        return Api.ok(Json.obj("isNewUser", isNew, "email", Json.str(user, "email")));
    }

    /** finishRegister: email, password, rePassword (and the mail's token, when the link is used). */
    static StubServer.Reply finishRegister(StubServer.Req req) {
        String email = email(req);
        State st = req.state();
        JsonObject user = st.users.get(Auth.key(email));
        if (user == null) {
            throw new Api.Refused("user_not_found", "User not found");
        }
        if (user.has("passwordHash")) {
            throw new Api.Refused("user_exists", "User with given email already exists");
        }
        String token = req.first("token");
        if (token != null && !Auth.key(email).equals(st.mailTokens.get(token))) {
            throw new Api.Refused("token_invalid", "Token is invalid or expired");
        }
        String password = newPassword(req);
        Auth.setPassword(user, password);
        user.addProperty("activated", true);
        if (token != null) {
            st.mailTokens.remove(token);
        }
        return Api.ok(session(user, Auth.issue(st, user)));
    }

    static String newPassword(StubServer.Req req) {
        String password = req.first("password", "newPassword");
        String again = req.first("rePassword", "repeatPassword", "confirmPassword");
        if (password == null || !Auth.passwordAllowed(password)) {
            throw new Api.Refused("password_invalid", "Password is not valid: 6 to 30 latin letters, digits or signs");
        }
        if (again != null && !again.equals(password)) {
            throw new Api.Refused("password_mismatch", "Passwords do not match");
        }
        return password;
    }

    static StubServer.Reply activationMail(StubServer.Req req) {
        String email = email(req);
        JsonObject user = req.state().users.get(Auth.key(email));
        if (user == null) {
            throw new Api.Refused("user_not_found", "User not found");
        }
        if (user.has("passwordHash") && Json.bool(user, "activated", false)) {
            throw new Api.Refused("user_active", "User is already activated");
        }
        mail(req, user, "activation");
        return Api.ok();
    }

    /** refreshToken: jwt + refreshToken; the refresh token is used up and a new pair is handed out. */
    static StubServer.Reply refresh(StubServer.Req req) {
        State st = req.state();
        String refresh = req.first("refreshToken", "refresh_token");
        if (refresh == null) {
            throw new Api.Refused("refresh_token_invalid", "Invalid refresh token");
        }
        String email = st.refreshTokens.remove(refresh.trim());
        JsonObject user = email == null ? null : st.users.get(email);
        if (user == null) {
            throw new Api.Refused("refresh_token_invalid", "Invalid refresh token");
        }
        String old = req.first("jwt", "token");
        if (old != null) {
            st.tokens.remove(old);
        }
        return Api.ok(session(user, Auth.issue(st, user)));
    }

    static StubServer.Reply resetRequest(StubServer.Req req) {
        String email = email(req);
        JsonObject user = req.state().users.get(Auth.key(email));
        if (user == null) {
            throw new Api.Refused("user_not_found", "User not found");
        }
        mail(req, user, "reset");
        return Api.ok();
    }

    static JsonObject userOfMailToken(StubServer.Req req) {
        String token = req.first("token");
        String email = token == null ? null : req.state().mailTokens.get(token.trim());
        return email == null ? null : req.state().users.get(email);
    }

    /** checkPasswordToken: a known token answers the user's e-mail (title); an unknown one is refused. */
    static StubServer.Reply checkToken(StubServer.Req req) {
        JsonObject user = userOfMailToken(req);
        if (user == null) {
            throw new Api.Refused("token_invalid", "Token is invalid or expired");
        }
        return Api.ok(Json.obj("valid", true, "email", Json.str(user, "email"), "title", Json.str(user, "email"),
                "selected", true));
    }

    /** setPassword: token (from the mail), password, rePassword; signs the user in. */
    static StubServer.Reply setPassword(StubServer.Req req) {
        JsonObject user = userOfMailToken(req);
        if (user == null) {
            throw new Api.Refused("token_invalid", "Token is invalid or expired");
        }
        String password = newPassword(req);
        Auth.revokeAll(req.state(), Json.str(user, "email"));
        Auth.setPassword(user, password);
        user.addProperty("activated", true);
        req.state().mailTokens.remove(req.first("token").trim());
        return Api.ok(session(user, Auth.issue(req.state(), user)));
    }

    /** changePassword (signed in): oldPassword, newPassword. */
    static StubServer.Reply changePassword(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        String old = req.first("oldPassword", "currentPassword");
        if (old == null || !Auth.checkPassword(user, old)) {
            throw new Api.Refused("wrong_old_password", "Wrong old password");
        }
        String password = req.first("newPassword", "password");
        if (password == null || !Auth.passwordAllowed(password)) {
            throw new Api.Refused("password_invalid", "Password is not valid: 6 to 30 latin letters, digits or signs");
        }
        Auth.revokeAll(req.state(), Json.str(user, "email"));
        Auth.setPassword(user, password);
        return Api.ok(session(user, Auth.issue(req.state(), user)));
    }

    /** The push device (deviceToken, or the token of addSolmeRiaNotificationTarget), kept with the user if signed in. */
    static StubServer.Reply registerDevice(StubServer.Req req) {
        String device = req.first("deviceToken", "fcmToken", "pushToken", "registrationId", "pushId", "target");
        if (device == null) {
            throw new Api.Refused("field_required", "Field deviceToken is required");
        }
        JsonObject dev = MiscHandlers.device(req.state(), device.trim());
        dev.addProperty("type", req.param("type", "android"));
        dev.addProperty("version", req.param("version", ""));
        dev.addProperty("registeredAt", Api.now());
        JsonObject user = Auth.user(req);
        if (user != null) {
            dev.addProperty("email", Json.str(user, "email"));
        }
        return Api.ok(Json.obj("registered", true, "deviceToken", device.trim(), "isNewUser", false,
                "notificationsEnabled", Json.bool(dev, "enabled", true)));
    }

    static StubServer.Reply logout(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        req.state().tokens.remove(req.token());
        String refresh = req.first("refreshToken");
        if (refresh != null) {
            req.state().refreshTokens.remove(refresh);
        }
        return Api.ok(Json.obj("email", Json.str(user, "email")));
    }

    static StubServer.Reply customer(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        return Api.ok(Json.obj("id", Json.num(user, "id", 0), "uuid", Json.str(user, "uuid"),
                "email", Json.str(user, "email"), "name", Json.str(user, "name", ""), "phone", Json.str(user, "phone", ""),
                "userHash", Json.str(user, "userHash"), "marketingConsent", Json.bool(user, "marketingConsent", false)));
    }

    // ---- orders -----------------------------------------------------------------------------------

    /** getOrders: page, limit, type (1 current, 2 past) of the signed-in user's orders; status in the list's codes. */
    static StubServer.Reply orders(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, Math.min(50, req.intParam("limit", 10)));
        int type = req.intParam("type", 1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : Orders.ofUser(req.state(), user)) {
            if ((type == 2) == Orders.past(o)) {
                all.add(o);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject v = Orders.view(all.get(i));
            v.addProperty("status", Orders.listStatus(all.get(i)));
            items.add(v);
        }
        return Api.ok(Json.obj("orders", items, "items", items, "total", all.size(), "count", all.size(),
                "page", page, "limit", limit, "pages", (all.size() + limit - 1) / limit, "type", type));
    }

    static StubServer.Reply order(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.user(req));
        JsonObject v = Orders.view(o);
        JsonObject fee = feeStatus(o);
        v.add("cancellationFeeStatus", fee);
        v.add("tickets", Json.arrOf(o, "tickets"));
        v.add("notes", Json.arrOf(o, "notes"));
        return Api.ok(v);
    }

    /**
     * The legacy order step (v3 getOrder): a quote's order with the buyer and tourists of the request, answered as
     * {id, hash}.
     */
    static StubServer.Reply legacyOrder(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        JsonObject tree = Api.tree(req);
        CheckoutHandlers.takeBuyer(q, tree);
        List<JsonObject> docs = Api.objectsOf(tree, "touristDocuments", "tourists");
        if (!docs.isEmpty()) {
            q.add("touristDocuments", Quotes.checkTourists(q, docs));
        }
        JsonObject o = Orders.fromQuote(req.state(), q);
        JsonObject open = Orders.openInvoice(o);
        return Api.ok(Json.obj("id", Json.num(o, "id", 0), "hash", Json.str(o, "uuid"), "uuid", Json.str(o, "uuid"),
                "invoiceUuid", open == null ? null : Json.str(open, "uuid")));
    }

    /** v3 createOrderRoom: the hotel order of a quote (names and birthdays of the tourists), with its invoice. */
    static StubServer.Reply orderRoom(StubServer.Req req) {
        JsonObject q = Quotes.of(req);
        Quotes.editable(req.state(), q);
        JsonObject tree = Api.tree(req);
        CheckoutHandlers.takeBuyer(q, tree);
        JsonArray docs = new JsonArray();
        int i = 0;
        for (JsonObject d : Api.objectsOf(tree, "touristDocuments", "tourists")) {
            i++;
            if (Api.text(d, "firstName") == null || Api.text(d, "lastName") == null) {
                throw new Api.Refused("tourist_name_required", "Tourist " + i + ": first and last name are required");
            }
            LocalDate b = Api.date(Api.text(d, "birthday"));
            if (b == null || !b.isBefore(Data.today())) {
                throw new Api.Refused("tourist_birthday_invalid", "Tourist " + i + ": birthday is not valid");
            }
            docs.add(d);
        }
        if (docs.size() != Quotes.tourists(q)) {
            throw new Api.Refused("tourists_required", "Tourists' data are required");
        }
        q.add("touristDocuments", docs);
        JsonObject o = Orders.fromQuote(req.state(), q);
        JsonObject open = Orders.openInvoice(o);
        return Api.ok(Json.obj("order", Json.obj("uuid", Json.str(o, "uuid"), "id", Json.num(o, "id", 0)),
                "invoice", open == null ? null : Json.obj("uuid", Json.str(open, "uuid"), "amount", Json.num(open, "amount", 0))));
    }

    /** getOrderInfo: the order's page address (value) that the details screen links to. */
    static StubServer.Reply orderInfo(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.user(req));
        String link = req.server.baseUrl() + "/order/" + Json.str(o, "uuid");
        JsonObject v = Orders.view(o);
        v.addProperty("value", link);
        v.addProperty("url", link);
        return Api.ok(v);
    }

    /** The order's page (the address getOrderInfo gives): its state, sums and tourists. */
    static StubServer.Reply orderPage(StubServer.Req req) {
        String[] tail = req.tail("/order/");
        JsonObject o = tail.length == 0 ? null : req.state().orders.get(tail[0]);
        if (o == null) {
            return StubServer.Reply.html(404, PaymentHandlers.page("Заказ не найден", "<p class=\"err\">Заказ не найден</p>"));
        }
        JsonObject v = Orders.view(o);
        StringBuilder b = new StringBuilder("<p>Статус: ").append(PaymentHandlers.html(Json.str(v, "statusName")))
                .append("<br>Отель: ").append(PaymentHandlers.html(Json.str(Json.objOf(v, "hotel"), "name", "")))
                .append("<br>Даты: ").append(Json.str(v, "checkInDate")).append(" — ").append(Json.str(v, "checkOutDate"))
                .append("<br>Стоимость: ").append(Json.num(o, "totalPrice", 0)).append(" руб., оплачено: ")
                .append(Json.num(o, "paidAmount", 0)).append(" руб.</p><ul>");
        for (JsonElement e : Json.arrOf(o, "touristDocuments")) {
            JsonObject t = e.getAsJsonObject();
            b.append("<li>").append(PaymentHandlers.html(Json.str(t, "lastName", "") + " " + Json.str(t, "firstName", "")))
                    .append("</li>");
        }
        b.append("</ul>");
        return StubServer.Reply.html(200, PaymentHandlers.page("Заказ № " + Json.str(o, "number"), b.toString()));
    }

    static JsonObject docOf(JsonObject o, String type) {
        for (JsonElement e : Json.arrOf(o, "documents")) {
            if (type.equals(Json.str(e.getAsJsonObject(), "type"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** getOrderVouchers: the voucher PDF (Base64 in value) of a paid order. */
    static StubServer.Reply voucher(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        JsonObject doc = docOf(o, "voucher");
        if (doc == null) {
            throw new Api.Refused("voucher_not_ready", "The voucher is issued once the order is paid");
        }
        String b64 = Base64.getEncoder().encodeToString(Orders.documentPdf(o, doc));
        return Api.ok(Json.obj("value", b64, "title", b64, "fileName", "voucher_" + Json.str(o, "number") + ".pdf",
                "mimeType", "application/pdf"));
    }

    /** getOrderDocuments: the documents of the order (number, name, issuer = file type). */
    static StubServer.Reply documents(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.user(req));
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.arrOf(o, "documents")) {
            JsonObject d = e.getAsJsonObject();
            a.add(Json.obj("id", Json.num(d, "id", 0), "number", Json.str(d, "uuid"), "uuid", Json.str(d, "uuid"),
                    "name", Json.str(d, "name"), "givenName", Json.str(d, "name"), "type", Json.str(d, "type"),
                    "issuer", "pdf", "createdAt", Json.str(d, "createdAt")));
        }
        return Api.ok(a);
    }

    /** downloadOrderDocument / getOrderDocument: number (or uuid) of a document of the user's orders; Base64 in title. */
    static StubServer.Reply download(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        String number = req.first("number", "uuid", "documentUuid", "id");
        if (number == null) {
            throw new Api.Refused("field_required", "Field number is required");
        }
        for (JsonObject o : Orders.ofUser(req.state(), user)) {
            for (JsonElement e : Json.arrOf(o, "documents")) {
                JsonObject d = e.getAsJsonObject();
                if (number.equals(Json.str(d, "uuid")) || number.equals(Json.str(d, "id"))) {
                    byte[] pdf = Orders.documentPdf(o, d);
                    if ("1".equals(req.param("raw"))) {
                        return StubServer.Reply.bytes(200, "application/pdf", pdf);
                    }
                    String b64 = Base64.getEncoder().encodeToString(pdf);
                    return Api.ok(Json.obj("title", b64, "value", b64, "fileName", Json.str(d, "name") + ".pdf",
                            "issuer", "pdf", "mimeType", "application/pdf"));
                }
            }
        }
        throw new Api.Refused("document_not_found", "Document not found");
    }

    static JsonObject newTicket(State st, JsonObject o, String subject, String comment, String kind) {
        JsonObject t = new JsonObject();
        long id = st.nextId();
        t.addProperty("id", id);
        t.addProperty("number", "T-" + id);
        t.addProperty("subject", subject);
        t.addProperty("comment", comment == null ? "" : comment);
        t.addProperty("kind", kind);
        t.addProperty("status", 1);
        t.addProperty("statusName", "В работе");
        t.addProperty("deadlineType", 1);
        t.addProperty("cancelable", true);
        t.addProperty("createdAt", Api.now());
        t.addProperty("deadline", Data.today().plusDays(2).toString());
        o.getAsJsonArray("tickets").add(t);
        return t;
    }

    /** sendOrderRequest / sendOrderMessage: a request to the staff about the order (subject, comment/message). */
    static StubServer.Reply orderRequest(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        String text = req.first("comment", "message", "text", "body");
        String subject = req.first("subject", "type", "theme");
        if (text == null && subject == null) {
            throw new Api.Refused("field_required", "Field comment is required");
        }
        JsonObject t = newTicket(req.state(), o, subject == null ? "Вопрос по заказу" : subject, text, "request");
        return Api.ok(Json.obj("ticket", t, "id", Json.num(t, "id", 0), "selected", true));
    }

    /**
     * orderAction (action): "cancel" cancels an unpaid order, or opens a cancellation request for a paid one with
     * the operator's fee; "cancelRequest" withdraws that request; "confirm" confirms.
     */
    static StubServer.Reply orderAction(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        String action = req.param("action", req.param("type", "")).toLowerCase(java.util.Locale.ROOT);
        if (action.contains("cancel") && (action.contains("request") && action.contains("remove")
                || action.equals("cancelrequestremove") || action.equals("withdraw"))) {
            o.remove("cancellation");
        } else if (action.contains("cancel") || action.contains("annul")) {
            cancel(req, o, req.first("reason", "comment"));
        } else if (action.contains("confirm")) {
            o.addProperty("confirmedAt", Api.now());
        } else {
            throw new Api.Refused("action_unknown", "Unknown action");
        }
        return Api.ok(Orders.view(o));
    }

    static void cancel(StubServer.Req req, JsonObject o, String reason) {
        int status = Json.num(o, "status", Orders.NEW);
        if (status == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is already cancelled");
        }
        if (Json.num(o, "paidAmount", 0) == 0) {
            o.addProperty("status", Orders.CANCELLED);
            o.addProperty("cancelledAt", Api.now());
            for (JsonElement e : Json.arrOf(o, "invoices")) {
                JsonObject inv = e.getAsJsonObject();
                if ("new".equals(Json.str(inv, "state"))) {
                    inv.addProperty("state", "cancelled");
                }
            }
            return;
        }
        JsonObject c = Json.obj("state", 3, "mode", 0, "amount", Orders.cancellationFee(o), "reason", reason,
                "requestedAt", Api.now());
        o.add("cancellation", c);
        newTicket(req.state(), o, "Аннуляция заказа", reason, "cancellation");
    }

    static StubServer.Reply cancelOrder(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        cancel(req, o, req.first("reason", "cancellationReason", "comment"));
        return Api.ok(Orders.view(o));
    }

    /** The cancellation fee block: state 0 (none: unpaid or cancelled), 3 (calculated: amount). */
    static JsonObject feeStatus(JsonObject o) {
        int status = Json.num(o, "status", Orders.NEW);
        boolean applies = Json.num(o, "paidAmount", 0) > 0 && status != Orders.CANCELLED;
        int amount = applies ? Orders.cancellationFee(o) : 0;
        int total = Math.max(1, Json.num(o, "totalPrice", 1));
        long days = java.time.temporal.ChronoUnit.DAYS.between(Data.today(), Orders.checkIn(o));
        JsonObject f = new JsonObject();
        f.addProperty("state", applies ? 3 : 0);
        f.addProperty("mode", 0);
        f.addProperty("amount", amount);
        f.addProperty("feeStatus", applies ? 3 : 0);
        f.addProperty("feeValue", amount);
        f.addProperty("penaltyDays", (int) Math.max(0, days));
        f.addProperty("penaltyPercent", (int) Math.round(amount * 100.0 / total));
        return f;
    }

    static StubServer.Reply cancellationFee(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.user(req));
        return Api.ok(feeStatus(o));
    }

    /** refundOrder: a paid order whose cancellation was requested is cancelled; the paid sum less the fee returns. */
    static StubServer.Reply refund(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        if (Json.num(o, "paidAmount", 0) == 0) {
            throw new Api.Refused("order_not_paid", "Order is not paid");
        }
        if (Json.num(o, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is already refunded");
        }
        int fee = Orders.cancellationFee(o);
        int amount = Json.num(o, "paidAmount", 0) - fee;
        JsonObject r = Json.obj("id", req.state().nextId(), "amount", amount, "fee", fee, "createdAt", Api.now(),
                "state", "processing");
        o.getAsJsonArray("refunds").add(r);
        o.addProperty("status", Orders.CANCELLED);
        o.addProperty("cancelledAt", Api.now());
        for (JsonElement e : Json.arrOf(o, "payments")) {
            JsonObject p = req.state().payments.get(e.getAsString());
            if (p != null) {
                p.addProperty("state", PaymentHandlers.REFUNDED);
            }
        }
        for (JsonElement e : Json.arrOf(o, "invoices")) {
            JsonObject inv = e.getAsJsonObject();
            if ("new".equals(Json.str(inv, "state"))) {
                inv.addProperty("state", "cancelled");
            }
        }
        JsonObject d = Orders.view(o);
        d.add("refund", r);
        d.addProperty("refundAmount", amount);
        return Api.ok(d);
    }

    /** createOrderInvoice (v3 createInvoice): the invoice for what is left to pay ({id, uuid, invoiceId, amount}). */
    static StubServer.Reply createInvoice(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.user(req));
        if (Json.num(o, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        JsonObject inv = Orders.openInvoice(o);
        if (inv == null) {
            int rest = Orders.restDue(o);
            if (rest <= 0) {
                throw new Api.Refused("invoice_already_paid", "Order is paid");
            }
            inv = Orders.addInvoice(o, rest, "rest");
        }
        return Api.ok(inv);
    }

    static StubServer.Reply addNote(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        String text = req.first("note", "text", "comment");
        if (text == null) {
            throw new Api.Refused("field_required", "Field note is required");
        }
        JsonObject n = Json.obj("id", req.state().nextId(), "text", text, "createdAt", Api.now());
        o.getAsJsonArray("notes").add(n);
        return Api.ok(n);
    }

    static StubServer.Reply payments(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        JsonArray a = new JsonArray();
        for (JsonElement e : Json.arrOf(o, "payments")) {
            JsonObject p = req.state().payments.get(e.getAsString());
            if (p != null) {
                JsonObject c = p.deepCopy();
                c.remove("otp");
                a.add(c);
            }
        }
        return Api.ok(a);
    }

    /** getOrderTickets (orderId): the requests of the order. */
    static StubServer.Reply tickets(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        return Api.ok(Json.arrOf(o, "tickets"));
    }

    /** removeOrderTicket (ticketId, orderId): withdraws an open request. */
    static StubServer.Reply removeTicket(StubServer.Req req) {
        JsonObject o = Orders.of(req, Auth.need(req));
        String id = Api.need(req, "ticketId", "ticketId", "id");
        for (JsonElement e : Json.arrOf(o, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (id.equals(Json.str(t, "id"))) {
                if (!Json.bool(t, "cancelable", false)) {
                    throw new Api.Refused("ticket_not_cancelable", "The request can't be withdrawn");
                }
                t.addProperty("status", 3);
                t.addProperty("statusName", "Отозван");
                t.addProperty("cancelable", false);
                if ("cancellation".equals(Json.str(t, "kind"))) {
                    o.remove("cancellation");
                }
                return Api.ok(t);
            }
        }
        throw new Api.Refused("ticket_not_found", "Request not found");
    }

    static StubServer.Reply ticketErrorText(StubServer.Req req) {
        String id = req.first("ticketId", "id");
        String text = "Запрос не удалось обработать автоматически. Специалист свяжется с вами в течение двух рабочих дней.";
        return Api.ok(Json.obj("text", text, "title", text, "ticketId", id));
    }

    /** getPromoCodes: the signed-in user's promo codes (the first-order code while no order is paid). */
    static StubServer.Reply promoCodes(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        JsonArray a = new JsonArray();
        boolean first = !Quotes.hasPaidOrder(req.state(), Json.str(user, "email"));
        a.add(Json.obj("code", "WELCOME1000", "amount", 1000, "description", "Скидка 1000 руб. на первый заказ",
                "expiresAt", Data.today().plusMonths(3).toString(), "isActive", first));
        a.add(Json.obj("code", "SALE5", "amount", 5, "isPercent", true, "description", "Скидка 5% на тур",
                "expiresAt", Data.today().plusMonths(1).toString(), "isActive", true));
        return Api.ok(a);
    }

    /** getNotifications: what happened with the user's orders, newest first. */
    static StubServer.Reply notifications(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        JsonArray a = new JsonArray();
        for (JsonObject o : Orders.ofUser(req.state(), user)) {
            int st = Json.num(o, "status", Orders.NEW);
            a.add(Json.obj("id", Json.num(o, "id", 0), "orderUuid", Json.str(o, "uuid"),
                    "title", "Заказ № " + Json.str(o, "number"), "text", Orders.statusName(st),
                    "createdAt", Json.str(o, "updatedAt", Json.str(o, "createdAt"))));
        }
        return Api.ok(a);
    }

    // ---- saved tourists ---------------------------------------------------------------------------

    static List<JsonObject> touristsOf(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String k = Auth.key(Json.str(user, "email"));
        for (JsonObject t : st.tourists.values()) {
            if (k.equals(Json.str(t, "owner"))) {
                out.add(t);
            }
        }
        out.sort((a, b) -> Long.compare(Json.num(a, "id", 0), Json.num(b, "id", 0)));
        return out;
    }

    static StubServer.Reply tourists(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        JsonArray a = new JsonArray();
        for (JsonObject t : touristsOf(req.state(), user)) {
            JsonObject c = t.deepCopy();
            c.remove("owner");
            a.add(c);
        }
        return Api.ok(a);
    }

    static final String[] DOCUMENT_TYPES = {"TouristInternalRussianPassport", "TouristForeignPassport", "BirthCertificate"};

    static StubServer.Reply documentFormData(StubServer.Req req) {
        JsonArray types = new JsonArray();
        String[] names = {"Российский паспорт", "Заграничный паспорт", "Свидетельство о рождении"};
        for (int i = 0; i < DOCUMENT_TYPES.length; i++) {
            types.add(Json.obj("type", DOCUMENT_TYPES[i], "name", names[i]));
        }
        JsonArray nat = new JsonArray();
        for (String n : CheckoutHandlers.NATIONALITIES) {
            nat.add(n);
        }
        return Api.ok(Json.obj("documentTypes", types, "nationalities", nat));
    }

    /**
     * addCustomerDocument / editCustomerDocument: document[...] (type, firstName, lastName, middleName, birthday, sex,
     * nationality, serialNumber, issueDate, issueExpireDate, id for an edit). A tourist is the person; a document of
     * the same type replaces the earlier one.
     */
    static StubServer.Reply saveDocument(StubServer.Req req, boolean edit) {
        JsonObject user = Auth.need(req);
        JsonObject doc = Api.objectOf(Api.tree(req), "document");
        String type = Api.text(doc, "type");
        if (type == null || !java.util.Arrays.asList(DOCUMENT_TYPES).contains(type)) {
            throw new Api.Refused("document_type_invalid", "Document type is not valid");
        }
        String first = Api.text(doc, "firstName");
        String last = Api.text(doc, "lastName");
        if (first == null || last == null) {
            throw new Api.Refused("name_required", "First and last name are required");
        }
        LocalDate birthday = Api.date(Api.text(doc, "birthday"));
        if (birthday == null || !birthday.isBefore(Data.today())) {
            throw new Api.Refused("birthday_invalid", "Birthday is not valid");
        }
        String serial = Api.text(doc, "serialNumber");
        if (serial == null) {
            throw new Api.Refused("document_number_required", "Document number is required");
        }
        if (type.equals("TouristInternalRussianPassport") && serial.replaceAll("\\D", "").length() != 10) {
            throw new Api.Refused("document_number_invalid", "Passport number must have 10 digits");
        }
        if (type.equals("TouristForeignPassport")) {
            LocalDate exp = Api.date(Api.text(doc, "issueExpireDate"));
            if (exp == null || !exp.isAfter(Data.today())) {
                throw new Api.Refused("document_expired", "Passport is expired");
            }
        }
        State st = req.state();
        JsonObject tourist = null;
        String id = Api.text(doc, "id", "touristId");
        if (id != null) {
            tourist = st.tourists.get(id);
            if (tourist == null || !Auth.key(Json.str(user, "email")).equals(Json.str(tourist, "owner"))) {
                throw new Api.Refused("tourist_not_found", "Tourist not found");
            }
        } else if (edit) {
            throw new Api.Refused("field_required", "Field document[id] is required");
        }
        if (tourist == null) {
            tourist = new JsonObject();
            long tid = st.nextId();
            tourist.addProperty("id", String.valueOf(tid));
            tourist.addProperty("owner", Auth.key(Json.str(user, "email")));
            tourist.add("documents", new JsonArray());
            st.tourists.put(String.valueOf(tid), tourist);
        }
        tourist.addProperty("firstName", first);
        tourist.addProperty("lastName", last);
        tourist.add("middleName", Json.of(Api.text(doc, "middleName")));
        tourist.addProperty("birthday", birthday.toString());
        tourist.add("sex", Json.of(Api.text(doc, "sex")));
        JsonObject d = new JsonObject();
        d.addProperty("id", st.nextId());
        for (String k : new String[]{"type", "firstName", "lastName", "middleName", "birthday", "sex", "nationality",
                "serialNumber", "issueDate", "issueExpireDate"}) {
            String v = Api.text(doc, k);
            d.add(k, v == null ? JsonNull.INSTANCE : Json.of(v));
        }
        JsonArray docs = new JsonArray();
        for (JsonElement e : Json.arrOf(tourist, "documents")) {
            if (!type.equals(Json.str(e.getAsJsonObject(), "type"))) {
                docs.add(e);
            }
        }
        docs.add(d);
        tourist.add("documents", docs);
        JsonObject c = tourist.deepCopy();
        c.remove("owner");
        c.addProperty("selected", true);
        return Api.ok(c);
    }

    static StubServer.Reply removeTourist(StubServer.Req req) {
        JsonObject user = Auth.need(req);
        String id = Api.need(req, "touristId", "touristId", "id", "document[id]");
        JsonObject t = req.state().tourists.get(id);
        if (t == null || !Auth.key(Json.str(user, "email")).equals(Json.str(t, "owner"))) {
            throw new Api.Refused("tourist_not_found", "Tourist not found");
        }
        req.state().tourists.remove(id);
        return Api.ok();
    }
}
