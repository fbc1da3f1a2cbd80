package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in backend (see StubServer): payments. A card payment (payment/makePayment, payOrder, or
 * createOrder with card fields) decrypts the card (see {@link Cards}), checks it, and either settles the invoice at
 * once or asks for 3-D Secure: the reply names this server's ACS page ({@code /payment/acs/UUID}) with PaReq, MD and
 * TermUrl; the program opens it in its WebView through {@code /payment/open3ds?redirectFormAction=...}; the ACS page
 * asks for the one-time code it shows, and posts the result (PaRes) to the TermUrl, which settles the payment.
 * SBP: the banks, a session (a payment link and a QR picture) whose link page pays it, and its status. PayLate: an
 * instalment application for an order, decided on its page, and its status. Payment status and invoice information.
 *
 * <p>Payment state codes (payment/status, SBP status), as the legacy SBP status screen reads them (3 paid, 7 and 8
 * still in progress, any other a failure): 0 new, 8 checking (waiting for 3-D Secure or for the bank), 3 paid,
 * 2 declined, 5 refunded, 6 expired.
 */
final class PaymentHandlers {

    static final int NEW = 0;
    static final int CHECKING = 8;
    static final int CAPTURED = 3;
    static final int DECLINED = 2;
    static final int REFUNDED = 5;
    static final int EXPIRED = 6;

    static String stateName(int state) {
        switch (state) {
            case CHECKING:
                return "checking";
            case CAPTURED:
                return "paid";
            case DECLINED:
                return "declined";
            case REFUNDED:
                return "refunded";
            case EXPIRED:
                return "expired";
            default:
                return "new";
        }
    }

    /** PayLate application states: 0 under review, 1 declined, 2 approved. */
    static final int PAYLATE_REVIEW = 0;
    static final int PAYLATE_DECLINED = 1;
    static final int PAYLATE_APPROVED = 2;
    /** The largest order PayLate lends for. */
    static final int PAYLATE_LIMIT = 300000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PaymentHandlers() {
    }

    static void register(StubServer s) {
        s.route("/api/v4/payment/makePayment/", Api.guard(PaymentHandlers::makePayment));
        s.route("/api/v3/makePayment/", Api.guard(PaymentHandlers::makePayment));
        s.route("/api/v3/payByCard/", Api.guard(PaymentHandlers::cardPageLink));
        s.prefix("/payment/card/", Api.locked(PaymentHandlers::cardPage));
        s.route("/api/v13/payOrder/", Api.guard(PaymentHandlers::payOrder));
        s.route("/api/v4/payment/status/", Api.guard(PaymentHandlers::status));
        s.route("/api/v3/checkPaymentStatus/", Api.guard(PaymentHandlers::status));
        s.route("/api/v4/payment/invoice/", Api.guard(PaymentHandlers::invoiceInfo));
        s.route("/api/v3/createInvoice/", Api.guard(PaymentHandlers::invoiceInfo));
        s.route("/api/v4/payment/info/", Api.guard(PaymentHandlers::invoiceInfo));
        s.route("/api/v3/payInOffice/", Api.guard(PaymentHandlers::payInOffice));
        // 3-D Secure pages
        s.route("/payment/open3ds", Api.locked(PaymentHandlers::open3ds));
        s.prefix("/payment/acs/", Api.locked(PaymentHandlers::acs));
        s.prefix("/payment/3ds/term/", Api.locked(PaymentHandlers::term));
        // SBP
        s.route("/mobile/sbp/banks/", Api.guard(PaymentHandlers::sbpBanks));
        s.prefix("/sbp/logo/", Api.locked(PaymentHandlers::sbpLogo));
        s.route("/mobile/payment/sbp/", Api.guard(PaymentHandlers::sbpCreate));
        s.route("/mobile/payment/sbp/status/", Api.guard(PaymentHandlers::status));
        s.prefix("/sbp/pay/", Api.locked(PaymentHandlers::sbpPayPage));
        // PayLate
        s.route("/api/v12/getPaylateLinkForOrder/", Api.guard(PaymentHandlers::paylateLink));
        s.route("/api/v12/getPaylateStatus/", Api.guard(PaymentHandlers::paylateStatus));
        s.prefix("/paylate/", Api.locked(PaymentHandlers::paylatePage));
    }

    // ---- card -------------------------------------------------------------------------------------

    /**
     * payment/makePayment: invoiceUuid with the encrypted card fields (pan, validDate, cvv, cardholder). Without an
     * invoice, a quote uuid makes (or finds) the quote's order first; without card fields the reply is the order
     * with its invoice to pay.
     */
    static StubServer.Reply makePayment(StubServer.Req req) {
        State st = req.state();
        String invoiceUuid = req.first("invoiceUuid", "invoice", "invoiceId");
        JsonObject order;
        JsonObject invoice;
        if (invoiceUuid != null) {
            JsonObject[] found = Orders.invoice(st, invoiceUuid.trim());
            if (found == null) {
                throw new Api.Refused("invoice_not_found", "Invoice not found");
            }
            order = found[0];
            invoice = found[1];
        } else if (req.first("orderUuid", "orderId") != null
                || (req.first("uuid") != null && st.orders.containsKey(req.first("uuid").trim()))) {
            order = Orders.of(req, null);
            invoice = Orders.openInvoice(order);
            if (!hasCard(req)) {
                return payOrder(req);
            }
        } else if (req.first("uuid", "quoteUuid") != null && st.quotes.containsKey(req.first("uuid", "quoteUuid"))) {
            if (!hasCard(req)) {
                return CheckoutHandlers.createOrder(req);
            }
            JsonObject q = Quotes.of(req);
            order = Orders.fromQuote(st, q);
            invoice = Orders.openInvoice(order);
        } else {
            throw new Api.Refused("field_required", "Field invoiceUuid is required");
        }
        if (invoice == null || !"new".equals(Json.str(invoice, "state"))) {
            throw new Api.Refused("invoice_already_paid", "Invoice is already paid");
        }
        if (Json.num(order, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        if (!hasCard(req)) {
            throw new Api.Refused("card_number_required", "Card number is required");
        }
        return Api.ok(payByCard(req, order, invoice));
    }

    static boolean hasCard(StubServer.Req req) {
        return req.first("pan", "panEncrypted", "encryptedPan") != null;
    }

    /** v3 payByCard: the address of the hosted card page for the order's open invoice (result: the address). */
    static StubServer.Reply cardPageLink(StubServer.Req req) {
        String invoiceUuid = req.first("invoiceUuid", "invoice");
        JsonObject invoice;
        if (invoiceUuid != null) {
            JsonObject[] found = Orders.invoice(req.state(), invoiceUuid.trim());
            if (found == null) {
                throw new Api.Refused("invoice_not_found", "Invoice not found");
            }
            invoice = found[1];
        } else {
            invoice = Orders.openInvoice(Orders.of(req, null));
        }
        if (invoice == null || !"new".equals(Json.str(invoice, "state"))) {
            throw new Api.Refused("invoice_already_paid", "Invoice is already paid");
        }
        return Api.ok(Json.of(req.server.baseUrl() + "/payment/card/" + Json.str(invoice, "uuid")));
    }

    /** The hosted card page: a card form; its submit charges the card (with the 3-D Secure step when asked). */
    static StubServer.Reply cardPage(StubServer.Req req) {
        String[] tail = req.tail("/payment/card/");
        JsonObject[] found = tail.length == 0 ? null : Orders.invoice(req.state(), tail[0]);
        if (found == null) {
            return StubServer.Reply.html(404, page("Счёт не найден", "<p class=\"err\">Счёт не найден</p>"));
        }
        JsonObject order = found[0];
        JsonObject invoice = found[1];
        if (!"new".equals(Json.str(invoice, "state"))) {
            return StubServer.Reply.html(200, page("Счёт оплачен", "<p>Этот счёт уже оплачен.</p>"));
        }
        String error = "";
        if (req.method.equals("POST")) {
            try {
                Cards.Card card = Cards.check(req.param("number"), req.param("expiry"), req.param("cvc"), req.param("holder"));
                JsonObject d = charge(req, order, invoice, card);
                if (!Json.bool(d, "need3ds", false)) {
                    return StubServer.Reply.html(200, page("Оплата прошла успешно", "<p>Платёж принят. Вернитесь в приложение.</p>"));
                }
                JsonObject params = Json.objOf(d, "redirectRequestParams");
                Map<String, String> fields = new java.util.LinkedHashMap<>();
                for (String k : params.keySet()) {
                    fields.put(k, params.get(k).getAsString());
                }
                return StubServer.Reply.html(200, autoPost("Переход к банку", Json.str(d, "redirectUrl"), fields));
            } catch (Api.Refused r) {
                error = "<p class=\"err\">" + html(r.getMessage()) + "</p>";
            }
        }
        String body = "<p>Заказ № " + html(Json.str(order, "number")) + ", к оплате " + Json.num(invoice, "amount", 0) + " руб.</p>"
                + error + "<form method=\"post\">"
                + "<input name=\"number\" inputmode=\"numeric\" placeholder=\"Номер карты\"><br>"
                + "<input name=\"expiry\" placeholder=\"ММ/ГГ\"> <input name=\"cvc\" inputmode=\"numeric\" placeholder=\"CVC\"><br>"
                + "<input name=\"holder\" placeholder=\"Имя на карте\"><br><button type=\"submit\">Оплатить</button></form>";
        return StubServer.Reply.html(200, page("Оплата картой", body));
    }

    /** payOrder: the card payment of an order's open invoice (or the invoice itself when no card is given). */
    static StubServer.Reply payOrder(StubServer.Req req) {
        JsonObject order = Orders.of(req, null);
        String quoteUuid = Json.str(order, "quoteUuid");
        if (!hasCard(req) && quoteUuid != null && req.state().quotes.containsKey(quoteUuid)) {
            // asked for the invoice to pay: an unpaid order first follows its quote's latest prices (Orders.fromQuote)
            Orders.fromQuote(req.state(), req.state().quotes.get(quoteUuid));
        }
        JsonObject invoice = Orders.openInvoice(order);
        if (invoice == null) {
            throw new Api.Refused("invoice_already_paid", "Order is paid");
        }
        if (!hasCard(req)) {
            JsonObject v = Orders.view(order);
            v.add("invoice", Json.obj("uuid", Json.str(invoice, "uuid"), "amount", Json.num(invoice, "amount", 0)));
            // the price this payment takes now (the open invoice), which the checkout compares with its own
            v.addProperty("priority", Json.num(invoice, "amount", 0));
            return Api.ok(v);
        }
        return Api.ok(payByCard(req, order, invoice));
    }

    /** Charges the card for the invoice: settled at once, or waiting for 3-D Secure. Returns the reply payload. */
    static JsonObject payByCard(StubServer.Req req, JsonObject order, JsonObject invoice) {
        Cards.Card card = Cards.read(req.first("pan", "panEncrypted", "encryptedPan"),
                req.first("validDate", "dateEncrypted", "encryptedDate", "date"),
                req.first("cvv", "cvvEncrypted", "encryptedCvv", "cvc"),
                req.first("cardholder", "cardholdernameEncrypted", "encryptedCardholder", "cardHolder"));
        return charge(req, order, invoice, card);
    }

    /** Charges a checked card for the invoice. */
    static JsonObject charge(StubServer.Req req, JsonObject order, JsonObject invoice, Cards.Card card) {
        State st = req.state();
        JsonObject p = newPayment(st, order, invoice, "card");
        p.addProperty("card", card.masked());
        p.addProperty("paymentSystem", card.system());
        String base = req.server.baseUrl();
        String uuid = Json.str(p, "uuid");
        JsonObject d = new JsonObject();
        d.addProperty("payment", uuid);
        d.addProperty("paymentUuid", uuid);
        d.addProperty("cardUuid", uuid);
        d.addProperty("orderUuid", Json.str(order, "uuid"));
        d.addProperty("invoiceUuid", Json.str(invoice, "uuid"));
        d.addProperty("amount", Json.num(invoice, "amount", 0));
        if (card.needs3ds()) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            p.addProperty("otp", code);
            p.addProperty("attempts", 0);
            p.addProperty("state", CHECKING);
            String paReq = Base64.getEncoder().encodeToString(Json.GSON.toJson(Json.obj("payment", uuid,
                    "amount", Json.num(invoice, "amount", 0), "card", card.masked())).getBytes(StandardCharsets.UTF_8));
            p.addProperty("paReq", paReq);
            String acsUrl = base + "/payment/acs/" + uuid;
            String termUrl = base + "/payment/3ds/term/" + uuid;
            p.addProperty("termUrl", termUrl);
            JsonObject params = new JsonObject();
            // the legacy screens iterate these keys into the open3ds address; the Ktor model reads the lower-case ones
            params.addProperty("PaReq", paReq);
            params.addProperty("MD", uuid);
            params.addProperty("TermUrl", termUrl);
            JsonObject kparams = Json.obj("paReq", paReq, "md", uuid, "termUrl", termUrl);
            JsonObject threeDs = Json.obj("need3ds", true, "redirectUrl", acsUrl, "redirectRequestParams", kparams,
                    "termUrl", termUrl);
            d.add("3ds", threeDs);
            d.addProperty("need3ds", true);
            d.addProperty("redirectUrl", acsUrl);
            d.add("redirectRequestParams", params);
            d.addProperty("termUrl", termUrl);
            d.addProperty("open3dsUrl", base + "/payment/open3ds?redirectFormAction=" + enc(acsUrl)
                    + "&redirectFormParams[PaReq]=" + enc(paReq) + "&redirectFormParams[MD]=" + enc(uuid)
                    + "&redirectFormParams[TermUrl]=" + enc(termUrl));
            d.addProperty("state", CHECKING);
        } else {
            capture(st, p);
            d.add("3ds", Json.obj("need3ds", false, "redirectUrl", JsonNull.INSTANCE, "redirectRequestParams", JsonNull.INSTANCE));
            d.addProperty("need3ds", false);
            d.addProperty("state", CAPTURED);
        }
        d.addProperty("success", true);
        return d;
    }

    static JsonObject newPayment(State st, JsonObject order, JsonObject invoice, String method) {
        JsonObject p = new JsonObject();
        String uuid = st.uuid();
        p.addProperty("uuid", uuid);
        p.addProperty("orderUuid", Json.str(order, "uuid"));
        p.addProperty("invoiceUuid", Json.str(invoice, "uuid"));
        p.addProperty("amount", Json.num(invoice, "amount", 0));
        p.addProperty("method", method);
        p.addProperty("state", NEW);
        p.addProperty("createdAt", Api.now());
        st.payments.put(uuid, p);
        return p;
    }

    /** The payment is paid: its invoice is settled. */
    static void capture(State st, JsonObject p) {
        JsonObject[] found = Orders.invoice(st, Json.str(p, "invoiceUuid"));
        if (found == null) {
            p.addProperty("state", DECLINED);
            return;
        }
        if (!"new".equals(Json.str(found[1], "state"))) {
            // paid meanwhile by another payment
            p.addProperty("state", DECLINED);
            p.addProperty("declineReason", "invoice_already_paid");
            return;
        }
        Orders.settle(st, found[0], found[1], Json.str(p, "uuid"), Json.str(p, "method"));
        p.addProperty("state", CAPTURED);
        p.addProperty("paidAt", Api.now());
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String html(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title><style>body{font-family:sans-serif;margin:24px;color:#222}"
                + "button,input{font-size:18px;padding:8px;margin:6px 0}.err{color:#c00}</style></head><body><h2>"
                + html(title) + "</h2>" + body + "</body></html>";
    }

    /** A page that posts the fields to the address at once (with a button, should scripts be off). */
    static String autoPost(String title, String action, Map<String, String> fields) {
        StringBuilder f = new StringBuilder("<form id=\"f\" method=\"post\" action=\"" + html(action) + "\">");
        for (Map.Entry<String, String> e : fields.entrySet()) {
            f.append("<input type=\"hidden\" name=\"").append(html(e.getKey())).append("\" value=\"")
                    .append(html(e.getValue())).append("\">");
        }
        f.append("<button type=\"submit\">Продолжить</button></form><script>document.getElementById('f').submit();</script>");
        return page(title, f.toString());
    }

    /** /payment/open3ds?redirectFormAction=URL&redirectFormParams[K]=V: posts the parameters to the ACS. */
    static StubServer.Reply open3ds(StubServer.Req req) {
        String action = req.param("redirectFormAction");
        if (action == null || action.isBlank()) {
            return StubServer.Reply.html(400, page("Ошибка", "<p class=\"err\">Нет адреса формы</p>"));
        }
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("redirectFormParams[") && k.endsWith("]")) {
                fields.put(k.substring("redirectFormParams[".length(), k.length() - 1), e.getValue());
            }
        }
        return StubServer.Reply.html(200, autoPost("Переход к банку", action, fields));
    }

    static JsonObject paymentOfPath(StubServer.Req req, String prefix) {
        String[] tail = req.tail(prefix);
        String uuid = tail.length > 0 ? tail[0] : req.first("MD", "md");
        return uuid == null ? null : req.state().payments.get(uuid);
    }

    /**
     * The issuer's ACS page: {@code /payment/acs/UUID} shows the one-time code form; {@code /payment/acs/UUID/confirm}
     * checks the code (three tries) and posts PaRes and MD to the TermUrl; {@code cancel=1} gives up.
     */
    static StubServer.Reply acs(StubServer.Req req) {
        JsonObject p = paymentOfPath(req, "/payment/acs/");
        if (p == null || Json.num(p, "state", NEW) != CHECKING) {
            return StubServer.Reply.html(404, page("Платёж не найден", "<p class=\"err\">Платёж не найден или уже завершён</p>"));
        }
        String uuid = Json.str(p, "uuid");
        String termUrl = req.first("TermUrl", "termUrl");
        if (termUrl == null || !termUrl.equals(Json.str(p, "termUrl"))) {
            termUrl = Json.str(p, "termUrl");
        }
        String[] tail = req.tail("/payment/acs/");
        boolean confirm = tail.length > 1 && tail[1].equals("confirm");
        String error = "";
        if (confirm) {
            boolean cancel = "1".equals(req.param("cancel"));
            String code = req.param("code", "").trim();
            boolean ok = !cancel && code.equals(Json.str(p, "otp"));
            int attempts = Json.num(p, "attempts", 0) + (ok || cancel ? 0 : 1);
            p.addProperty("attempts", attempts);
            if (ok || cancel || attempts >= 3) {
                String verdict = ok ? "Y" : "N";
                p.addProperty("pares", verdict);
                Map<String, String> fields = new java.util.LinkedHashMap<>();
                fields.put("PaRes", paRes(uuid, verdict));
                fields.put("MD", uuid);
                return StubServer.Reply.html(200, autoPost("Возврат в магазин", termUrl, fields));
            }
            error = "<p class=\"err\">Неверный код. Осталось попыток: " + (3 - attempts) + "</p>";
        }
        String body = "<p>Магазин: Stand-in Tours<br>Сумма: " + Json.num(p, "amount", 0) + " руб.<br>Карта: "
                + html(Json.str(p, "card", "")) + "</p>"
                + "<p>Код подтверждения отправлен на ваш телефон. Тестовый код этого стенда: <b>" + Json.str(p, "otp") + "</b></p>"
                + error
                + "<form method=\"post\" action=\"/payment/acs/" + uuid + "/confirm\">"
                + "<input type=\"hidden\" name=\"TermUrl\" value=\"" + html(termUrl) + "\">"
                + "<input name=\"code\" inputmode=\"numeric\" autocomplete=\"one-time-code\" placeholder=\"Код\"><br>"
                + "<button type=\"submit\">Подтвердить</button></form>"
                + "<form method=\"post\" action=\"/payment/acs/" + uuid + "/confirm\"><input type=\"hidden\" name=\"cancel\" value=\"1\">"
                + "<input type=\"hidden\" name=\"TermUrl\" value=\"" + html(termUrl) + "\"><button type=\"submit\">Отмена</button></form>";
        return StubServer.Reply.html(200, page("Подтверждение платежа 3-D Secure", body));
    }

    /**
     * PaRes here is only the payment uuid and the verdict, Base64url-encoded, followed by the
     * first 32 hex characters of a SHA-256 over that text and the per-process key. A 3-D Secure
     * 1.0 ACS instead returns a signed XML authentication message, Base64-encoded.
     */
    static String paRes(String uuid, String verdict) {
        String payload = uuid + "." + verdict;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8))
                + "." + Auth.sha256Hex(payload + ":" + STATE_SECRET).substring(0, 32);
    }

    private static final String STATE_SECRET = Auth.random(16);

    /** The TermUrl: checks PaRes and settles (or declines) the payment. */
    static StubServer.Reply term(StubServer.Req req) {
        JsonObject p = paymentOfPath(req, "/payment/3ds/term/");
        if (p == null) {
            return StubServer.Reply.html(404, page("Платёж не найден", "<p class=\"err\">Платёж не найден</p>"));
        }
        int state = Json.num(p, "state", NEW);
        if (state == CHECKING) {
            String given = req.first("PaRes", "pares", "paRes");
            String uuid = Json.str(p, "uuid");
            if (given != null && given.equals(paRes(uuid, "Y"))) {
                capture(req.state(), p);
            } else {
                p.addProperty("state", DECLINED);
                p.addProperty("declineReason", given == null ? "no_pares" : "authentication_failed");
            }
            state = Json.num(p, "state", NEW);
        }
        if (state == CAPTURED) {
            return StubServer.Reply.html(200, page("Оплата прошла успешно",
                    "<p>Платёж на " + Json.num(p, "amount", 0) + " руб. принят. Вернитесь в приложение.</p>"));
        }
        return StubServer.Reply.html(200, page("Оплата отклонена",
                "<p class=\"err\">Платёж не подтверждён. Вернитесь в приложение и попробуйте снова.</p>"));
    }

    // ---- status and invoices ----------------------------------------------------------------------

    /** The payment named by uuid/paymentUuid, or the latest payment of the order named by orderUuid. */
    static JsonObject paymentOf(StubServer.Req req) {
        State st = req.state();
        String id = req.first("paymentUuid", "payment", "uuid", "paymentId");
        if (id != null && st.payments.containsKey(id.trim())) {
            return st.payments.get(id.trim());
        }
        String orderUuid = req.first("orderUuid", "orderId", "uuid", "order");
        if (orderUuid != null) {
            JsonObject latest = null;
            for (JsonObject p : st.payments.values()) {
                if (orderUuid.trim().equals(Json.str(p, "orderUuid"))
                        && (latest == null || Json.str(p, "createdAt", "").compareTo(Json.str(latest, "createdAt", "")) >= 0)) {
                    latest = p;
                }
            }
            if (latest != null) {
                return latest;
            }
            if (st.orders.containsKey(orderUuid.trim())) {
                throw new Api.Refused("payment_not_found", "The order has no payments yet");
            }
        }
        if (id == null && orderUuid == null) {
            throw new Api.Refused("field_required", "Field uuid is required");
        }
        throw new Api.Refused("payment_not_found", "Payment not found");
    }

    static StubServer.Reply status(StubServer.Req req) {
        JsonObject p = paymentOf(req);
        expire(p);
        int state = Json.num(p, "state", NEW);
        JsonObject d = new JsonObject();
        d.addProperty("state", state);
        d.addProperty("status", stateName(state));
        d.addProperty("paymentUuid", Json.str(p, "uuid"));
        d.addProperty("orderUuid", Json.str(p, "orderUuid"));
        d.addProperty("invoiceUuid", Json.str(p, "invoiceUuid"));
        d.addProperty("amount", Json.num(p, "amount", 0));
        d.addProperty("method", Json.str(p, "method"));
        d.addProperty("paid", state == CAPTURED);
        d.addProperty("selected", state == CAPTURED);
        d.add("declineReason", Json.of(Json.str(p, "declineReason")));
        return Api.ok(d);
    }

    /** An SBP session that nobody paid within 15 minutes expires. */
    static void expire(JsonObject p) {
        if (!"sbp".equals(Json.str(p, "method")) || Json.num(p, "state", NEW) != CHECKING) {
            return;
        }
        long created = (long) Json.dbl(p, "createdMillis", 0);
        if (created > 0 && System.currentTimeMillis() - created > 15 * 60 * 1000L) {
            p.addProperty("state", EXPIRED);
        }
    }

    /** payment/invoice and payment/info: the invoice and its order's sums. */
    static StubServer.Reply invoiceInfo(StubServer.Req req) {
        State st = req.state();
        String invoiceUuid = req.first("invoiceUuid", "invoice");
        JsonObject order;
        JsonObject invoice;
        if (invoiceUuid != null) {
            JsonObject[] found = Orders.invoice(st, invoiceUuid.trim());
            if (found == null) {
                throw new Api.Refused("invoice_not_found", "Invoice not found");
            }
            order = found[0];
            invoice = found[1];
        } else {
            order = Orders.of(req, null);
            invoice = Orders.openInvoice(order);
            if (invoice == null) {
                JsonArray all = Json.arrOf(order, "invoices");
                invoice = all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
            }
            if (invoice == null) {
                throw new Api.Refused("invoice_not_found", "Invoice not found");
            }
        }
        String orderUuid = req.first("orderUuid");
        if (orderUuid != null && !orderUuid.equals(Json.str(order, "uuid"))) {
            throw new Api.Refused("invoice_not_found", "Invoice not found");
        }
        JsonObject d = invoice.deepCopy();
        d.addProperty("invoiceUuid", Json.str(invoice, "uuid"));
        d.addProperty("orderUuid", Json.str(order, "uuid"));
        d.addProperty("orderNumber", Json.str(order, "number"));
        d.addProperty("totalPrice", Json.num(order, "totalPrice", 0));
        d.addProperty("paidAmount", Json.num(order, "paidAmount", 0));
        d.addProperty("restAmount", Orders.restDue(order));
        d.addProperty("isPaid", "paid".equals(Json.str(invoice, "state")));
        // OrderPaymentFragment reads the order (title, sent back as orderId to addConcierge) and the invoice's
        // payment state (count: 1 paid, 2 awaiting payment, 3 cancelled)
        d.addProperty("title", Json.str(order, "uuid"));
        String paid = Json.str(invoice, "state");
        d.addProperty("count", "paid".equals(paid) ? 1 : "cancelled".equals(paid) ? 3 : 2);
        d.addProperty("orderStatus", Json.num(order, "status", Orders.NEW));
        d.addProperty("conciergePrice", Quotes.conciergePrice());
        // ... and the concierge price as position (it sends that back to addConcierge and shows it)
        d.addProperty("position", Quotes.conciergePrice());
        d.addProperty("conciergeAdded", Json.objOf(order, "upsells") != null
                && Json.objOf(order, "upsells").has("ConciergeProduct"));
        d.addProperty("email", Json.str(order, "email"));
        return Api.ok(d);
    }

    /** payInOffice: the customer will pay at the office; the open invoice waits for that (till its due date). */
    static StubServer.Reply payInOffice(StubServer.Req req) {
        JsonObject order = Orders.of(req, null);
        JsonObject invoice = Orders.openInvoice(order);
        if (invoice == null) {
            throw new Api.Refused("invoice_already_paid", "Order is paid");
        }
        invoice.addProperty("method", "office");
        JsonObject v = Orders.view(order);
        v.addProperty("selected", true);
        return Api.ok(v);
    }

    // ---- SBP --------------------------------------------------------------------------------------

    /** The banks of the fast-payment system (SbpBankDTO {id, name, logoSrc}). */
    static final String[][] SBP_BANKS = {
            {"100000000111", "Сбербанк", "#21a038"}, {"100000000004", "Т-Банк", "#ffdd2d"},
            {"100000000005", "ВТБ", "#0a2896"}, {"100000000008", "Альфа-Банк", "#ef3124"},
            {"100000000007", "Райффайзенбанк", "#fff200"}, {"100000000001", "Газпромбанк", "#004c98"},
            {"100000000015", "Открытие", "#00b2e3"}, {"100000000010", "Промсвязьбанк", "#f26f21"}};

    static StubServer.Reply sbpBanks(StubServer.Req req) {
        JsonArray a = new JsonArray();
        String base = req.server.baseUrl();
        for (String[] b : SBP_BANKS) {
            a.add(Json.obj("id", b[0], "name", b[1], "logoSrc", base + "/sbp/logo/" + b[0] + ".png", "logo",
                    base + "/sbp/logo/" + b[0] + ".png", "schema", "bank" + b[0]));
        }
        return Api.ok(Json.obj("banks", a));
    }

    /** A bank's logo: a square in the bank's colour (a placeholder picture). */
    static StubServer.Reply sbpLogo(StubServer.Req req) throws Exception {
        String[] tail = req.tail("/sbp/logo/");
        String id = tail.length == 0 ? "" : tail[0].replace(".png", "");
        for (String[] b : SBP_BANKS) {
            if (b[0].equals(id)) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(b[2]));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                return StubServer.Reply.bytes(200, "image/png", png(img));
            }
        }
        return StubServer.Reply.empty(404);
    }

    static byte[] png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A picture for the QR field: a 21x21 grid of the link's hash bits with the three corner squares (a placeholder
     * picture, not a readable code; the link itself opens the payment page).
     */
    static byte[] qrPicture(String text) throws Exception {
        byte[] bits = java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        int n = 21;
        int cell = 8;
        BufferedImage img = new BufferedImage(n * cell, n * cell, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, n * cell, n * cell);
        g.setColor(Color.BLACK);
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                boolean finder = (x < 7 && y < 7) || (x >= n - 7 && y < 7) || (x < 7 && y >= n - 7);
                boolean on;
                if (finder) {
                    int fx = x >= n - 7 ? x - (n - 7) : x;
                    int fy = y >= n - 7 ? y - (n - 7) : y;
                    on = fx == 0 || fy == 0 || fx == 6 || fy == 6 || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4);
                } else {
                    int i = y * n + x;
                    on = ((bits[(i / 8) % bits.length] >> (i % 8)) & 1) == 1;
                }
                if (on) {
                    g.fillRect(x * cell, y * cell, cell, cell);
                }
            }
        }
        g.dispose();
        return png(img);
    }

    /** Creates an SBP session for the order's open invoice (SbpPaymentDTO {prompt {link, qr_id, qr_mediatype, qr}, paymentUuid}). */
    static StubServer.Reply sbpCreate(StubServer.Req req) throws Exception {
        // the legacy bank sheet names the invoice (invoiceUuid), the new checkout the order
        JsonObject[] byInvoice = Orders.invoice(req.state(), req.first("invoiceUuid", "invoice"));
        JsonObject order = byInvoice != null ? byInvoice[0] : Orders.of(req, null);
        if (Json.num(order, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        JsonObject invoice = byInvoice != null ? byInvoice[1] : Orders.openInvoice(order);
        if (invoice == null || !"new".equals(Json.str(invoice, "state"))) {
            throw new Api.Refused("invoice_already_paid", "Order is paid");
        }
        State st = req.state();
        JsonObject p = newPayment(st, order, invoice, "sbp");
        String qrId = "AS" + Auth.random(12).replaceAll("[^A-Za-z0-9]", "X").toUpperCase();
        p.addProperty("qrId", qrId);
        p.addProperty("state", CHECKING);
        p.addProperty("createdMillis", System.currentTimeMillis());
        String bank = req.first("bankId", "bank", "memberId");
        if (bank != null) {
            p.addProperty("bankId", bank);
        }
        String link = req.server.baseUrl() + "/sbp/pay/" + qrId;
        String qr = Base64.getEncoder().encodeToString(qrPicture(link));
        JsonObject prompt = Json.obj("link", link, "qr_id", qrId, "qr_mediatype", "image/png", "qr", qr,
                "qrId", qrId, "qrMediaType", "image/png");
        JsonObject d = Json.obj("prompt", prompt, "paymentUuid", Json.str(p, "uuid"), "payment", Json.str(p, "uuid"),
                "orderUuid", Json.str(order, "uuid"), "amount", Json.num(invoice, "amount", 0), "link", link);
        return Api.ok(d);
    }

    /** The page the SBP link opens (what the bank's app would show): pays the session on "Оплатить". */
    static StubServer.Reply sbpPayPage(StubServer.Req req) {
        String[] tail = req.tail("/sbp/pay/");
        String qrId = tail.length == 0 ? "" : tail[0];
        JsonObject p = null;
        for (JsonObject x : req.state().payments.values()) {
            if (qrId.equals(Json.str(x, "qrId"))) {
                p = x;
            }
        }
        if (p == null) {
            return StubServer.Reply.html(404, page("Платёж не найден", "<p class=\"err\">Ссылка недействительна</p>"));
        }
        expire(p);
        int state = Json.num(p, "state", NEW);
        if (state == CHECKING && req.method.equals("POST")) {
            if ("1".equals(req.param("cancel"))) {
                p.addProperty("state", DECLINED);
                p.addProperty("declineReason", "cancelled_by_payer");
            } else {
                capture(req.state(), p);
            }
            state = Json.num(p, "state", NEW);
        }
        if (state == CAPTURED) {
            return StubServer.Reply.html(200, page("Оплачено", "<p>Платёж на " + Json.num(p, "amount", 0) + " руб. выполнен.</p>"));
        }
        if (state != CHECKING) {
            return StubServer.Reply.html(200, page("Платёж не выполнен", "<p class=\"err\">Статус: " + stateName(state) + "</p>"));
        }
        String body = "<p>Получатель: Stand-in Tours<br>Сумма: " + Json.num(p, "amount", 0) + " руб.</p>"
                + "<form method=\"post\"><button type=\"submit\">Оплатить</button></form>"
                + "<form method=\"post\"><input type=\"hidden\" name=\"cancel\" value=\"1\"><button type=\"submit\">Отклонить</button></form>";
        return StubServer.Reply.html(200, page("Оплата через СБП", body));
    }

    // ---- PayLate ----------------------------------------------------------------------------------

    static JsonObject paylateData(JsonObject order) {
        JsonObject pl = Json.objOf(order, "paylate");
        JsonObject d = new JsonObject();
        d.add("paylateStatus", pl == null ? JsonNull.INSTANCE : pl.get("status"));
        d.add("redirectLink", pl == null ? JsonNull.INSTANCE : pl.get("redirectLink"));
        d.addProperty("orderUuid", Json.str(order, "uuid"));
        d.addProperty("isPaylate", pl != null);
        d.add("paylateRedirectLink", d.get("redirectLink"));
        return d;
    }

    /** getPaylateLinkForOrder: opens (or reopens) the order's instalment application; its page decides it. */
    static StubServer.Reply paylateLink(StubServer.Req req) {
        JsonObject order = Orders.of(req, null);
        openPaylate(req, order);
        return Api.ok(paylateData(order));
    }

    /** Opens the order's instalment application, or keeps the one it has unless that was declined. */
    static void openPaylate(StubServer.Req req, JsonObject order) {
        if (Json.num(order, "status", Orders.NEW) == Orders.CANCELLED) {
            throw new Api.Refused("order_cancelled", "Order is cancelled");
        }
        if (Json.num(order, "paidAmount", 0) > 0) {
            throw new Api.Refused("paylate_unavailable", "PayLate is available for unpaid orders only");
        }
        if (Json.num(order, "totalPrice", 0) > PAYLATE_LIMIT) {
            throw new Api.Refused("paylate_limit_exceeded", "The order is over the PayLate limit");
        }
        JsonObject pl = Json.objOf(order, "paylate");
        if (pl == null || Json.num(pl, "status", PAYLATE_REVIEW) == PAYLATE_DECLINED) {
            pl = Json.obj("status", PAYLATE_REVIEW, "createdAt", Api.now(),
                    "redirectLink", req.server.baseUrl() + "/paylate/" + Json.str(order, "uuid"));
            order.add("paylate", pl);
        }
    }

    static StubServer.Reply paylateStatus(StubServer.Req req) {
        JsonObject order = Orders.of(req, null);
        if (Json.objOf(order, "paylate") == null) {
            throw new Api.Refused("paylate_not_found", "No PayLate application for this order");
        }
        JsonObject d = paylateData(order);
        int status = Json.num(Json.objOf(order, "paylate"), "status", 0);
        d.addProperty("selected", status == PAYLATE_APPROVED);
        // the legacy checkout polls for the application page: count 1 = its address (title) is ready, 2 = refused
        d.addProperty("count", status == PAYLATE_DECLINED ? 2 : 1);
        d.add("title", d.get("redirectLink"));
        return Api.ok(d);
    }

    /**
     * The lender's application page: the customer confirms the application (income is asked); an approved one pays
     * the order's open invoice with the loan.
     */
    static StubServer.Reply paylatePage(StubServer.Req req) {
        String[] tail = req.tail("/paylate/");
        JsonObject order = tail.length == 0 ? null : req.state().orders.get(tail[0]);
        JsonObject pl = order == null ? null : Json.objOf(order, "paylate");
        if (pl == null) {
            return StubServer.Reply.html(404, page("Заявка не найдена", "<p class=\"err\">Заявка не найдена</p>"));
        }
        int status = Json.num(pl, "status", PAYLATE_REVIEW);
        if (status == PAYLATE_REVIEW && req.method.equals("POST")) {
            int income = Api.toInt(req.param("income"), 0);
            int total = Json.num(order, "totalPrice", 0);
            // monthly instalment over 6 months must stay within half of the income
            if ("1".equals(req.param("cancel")) || income <= 0 || total / 6.0 > income / 2.0) {
                pl.addProperty("status", PAYLATE_DECLINED);
            } else {
                pl.addProperty("status", PAYLATE_APPROVED);
                JsonObject invoice = Orders.openInvoice(order);
                if (invoice != null) {
                    // the loan covers the whole rest of the order
                    invoice.addProperty("amount", Orders.restDue(order));
                    JsonObject p = newPayment(req.state(), order, invoice, "paylate");
                    capture(req.state(), p);
                }
            }
            pl.addProperty("decidedAt", Api.now());
            status = Json.num(pl, "status", PAYLATE_REVIEW);
        }
        if (status == PAYLATE_APPROVED) {
            return StubServer.Reply.html(200, page("Заявка одобрена", "<p>Тур оплачен в рассрочку. Вернитесь в приложение.</p>"));
        }
        if (status == PAYLATE_DECLINED) {
            return StubServer.Reply.html(200, page("Заявка отклонена", "<p class=\"err\">К сожалению, заявка отклонена.</p>"));
        }
        String body = "<p>Заказ № " + html(Json.str(order, "number")) + " на " + Json.num(order, "totalPrice", 0)
                + " руб., 6 платежей по " + Math.round(Json.num(order, "totalPrice", 0) / 6.0) + " руб.</p>"
                + "<form method=\"post\"><input name=\"income\" inputmode=\"numeric\" placeholder=\"Доход в месяц, руб.\"><br>"
                + "<button type=\"submit\">Отправить заявку</button></form>"
                + "<form method=\"post\"><input type=\"hidden\" name=\"cancel\" value=\"1\"><button type=\"submit\">Отказаться</button></form>";
        return StubServer.Reply.html(200, page("Рассрочка PayLate", body));
    }
}
