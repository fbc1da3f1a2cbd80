package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in backend (see StubServer): orders. An order is made from a quote when the customer books it;
 * it keeps the quote's tour, tourists, add-ons and prices, and the invoices to pay: the first one for the first
 * payment, the next for the rest. Payments (see PaymentHandlers) settle invoices; a paid order gets its documents
 * (a voucher and a contract, served as small PDFs). Orders live in {@code State.orders} by uuid.
 *
 * <p>Status codes: 1 new (not paid), 2 partly paid, 3 paid, 4 cancelled.
 */
final class Orders {

    static final int NEW = 1;
    static final int PART_PAID = 2;
    static final int PAID = 3;
    static final int CANCELLED = 4;

    private Orders() {
    }

    static String statusName(int s) {
        switch (s) {
            case PART_PAID:
                return "Частично оплачен";
            case PAID:
                return "Оплачен";
            case CANCELLED:
                return "Аннулирован";
            default:
                return "Ожидает оплаты";
        }
    }

    /** Makes the order of a quote (or returns the one it already has). */
    static JsonObject fromQuote(State st, JsonObject q) {
        String existing = Json.str(q, "orderUuid");
        if (existing != null && st.orders.containsKey(existing)) {
            JsonObject o = st.orders.get(existing);
            if (Json.num(o, "paidAmount", 0) == 0 && Json.num(o, "status", NEW) != CANCELLED) {
                // not paid yet: the order follows the quote's latest prices and data
                refresh(o, q);
            }
            return o;
        }
        JsonObject cust = Json.objOf(q, "customer");
        if (cust == null || Api.text(cust, "email") == null) {
            throw new Api.Refused("customer_email_required", "Customer email is required");
        }
        JsonObject o = new JsonObject();
        long id = st.nextId();
        o.addProperty("id", id);
        o.addProperty("uuid", st.uuid());
        o.addProperty("number", String.valueOf(1_000_000 + id));
        o.addProperty("quoteUuid", Json.str(q, "uuid"));
        o.addProperty("email", Json.str(cust, "email"));
        o.addProperty("phone", Json.str(cust, "phone", ""));
        o.addProperty("name", Json.str(cust, "name", ""));
        o.addProperty("createdAt", Api.now());
        o.addProperty("status", NEW);
        o.addProperty("paidAmount", 0);
        o.add("invoices", new JsonArray());
        o.add("payments", new JsonArray());
        o.add("documents", new JsonArray());
        o.add("tickets", new JsonArray());
        o.add("notes", new JsonArray());
        o.add("refunds", new JsonArray());
        o.addProperty("railway", Json.bool(q, "railway", false));
        refresh(o, q);
        st.orders.put(o.get("uuid").getAsString(), o);
        q.addProperty("orderUuid", o.get("uuid").getAsString());
        q.addProperty("status", "ordered");
        return o;
    }

    /** Copies the quote's prices and data into the unpaid order and re-issues its open invoice. */
    static void refresh(JsonObject o, JsonObject q) {
        o.addProperty("updatedAt", Api.now());
        o.add("tour", Json.objOf(q, "tour").deepCopy());
        o.addProperty("identity", Json.str(q, "identity"));
        o.addProperty("totalPrice", Quotes.total(q));
        o.addProperty("basePrice", Json.num(q, "basePrice", 0));
        o.addProperty("firstPayment", Quotes.firstPayment(q));
        o.addProperty("paymentType", Json.num(q, "paymentType", Quotes.PAY_FULL));
        o.add("firstPaymentDefinitionId", q.get("firstPaymentDefinitionId"));
        o.add("upsells", Json.objOf(q, "upsells").deepCopy());
        JsonObject coupon = Json.objOf(q, "coupon");
        o.add("couponCode", coupon == null ? JsonNull.INSTANCE : coupon.get("code"));
        o.addProperty("couponAmount", Quotes.couponAmount(q));
        o.add("touristDocuments", Json.arrOf(q, "touristDocuments").deepCopy());
        JsonElement cd = q.get("customerDocument");
        o.add("customerDocument", cd == null ? JsonNull.INSTANCE : cd.deepCopy());
        o.addProperty("adults", Json.num(q, "adults", 1));
        o.addProperty("kids", Json.num(q, "kids", 0));
        o.addProperty("infants", Json.num(q, "infants", 0));
        JsonArray invoices = Json.arrOf(o, "invoices");
        JsonArray kept = new JsonArray();
        for (JsonElement e : invoices) {
            if (!"new".equals(Json.str(e.getAsJsonObject(), "state"))) {
                kept.add(e);
            }
        }
        o.add("invoices", kept);
        int due = Json.num(o, "paidAmount", 0) == 0 ? Json.num(o, "firstPayment", 0) : restDue(o);
        if (due > 0) {
            addInvoice(o, due, Json.num(o, "paidAmount", 0) == 0 ? "first" : "rest");
        }
    }

    static int restDue(JsonObject o) {
        return Math.max(0, Json.num(o, "totalPrice", 0) - Json.num(o, "paidAmount", 0));
    }

    static JsonObject addInvoice(JsonObject o, int amount, String kind) {
        JsonObject inv = new JsonObject();
        long id = Math.abs(java.util.UUID.randomUUID().getMostSignificantBits() % 1_000_000L);
        inv.addProperty("id", id);
        String uuid = java.util.UUID.randomUUID().toString();
        inv.addProperty("uuid", uuid);
        inv.addProperty("invoiceId", uuid);
        inv.addProperty("orderUuid", Json.str(o, "uuid"));
        inv.addProperty("amount", amount);
        inv.addProperty("kind", kind);
        inv.addProperty("state", "new");
        inv.addProperty("createdAt", Api.now());
        inv.addProperty("dueDate", Data.today().plusDays(3).toString());
        if (!o.has("invoices")) {
            o.add("invoices", new JsonArray());
        }
        o.getAsJsonArray("invoices").add(inv);
        return inv;
    }

    /** The first invoice of the order that is still to be paid, or null. */
    static JsonObject openInvoice(JsonObject o) {
        for (JsonElement e : Json.arrOf(o, "invoices")) {
            if ("new".equals(Json.str(e.getAsJsonObject(), "state"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The invoice with this uuid and the order that holds it: [order, invoice], or null. */
    static JsonObject[] invoice(State st, String invoiceUuid) {
        if (invoiceUuid == null) {
            return null;
        }
        for (JsonObject o : st.orders.values()) {
            for (JsonElement e : Json.arrOf(o, "invoices")) {
                if (invoiceUuid.equals(Json.str(e.getAsJsonObject(), "uuid"))) {
                    return new JsonObject[]{o, e.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** Settles the invoice with a payment: the order's paid amount, status and documents follow. */
    static void settle(State st, JsonObject o, JsonObject invoice, String paymentUuid, String method) {
        if (!"new".equals(Json.str(invoice, "state"))) {
            return;
        }
        invoice.addProperty("state", "paid");
        invoice.addProperty("paidAt", Api.now());
        invoice.addProperty("paymentUuid", paymentUuid);
        invoice.addProperty("method", method);
        int paid = Json.num(o, "paidAmount", 0) + Json.num(invoice, "amount", 0);
        o.addProperty("paidAmount", paid);
        o.getAsJsonArray("payments").add(paymentUuid);
        int total = Json.num(o, "totalPrice", 0);
        o.addProperty("status", paid >= total ? PAID : PART_PAID);
        o.addProperty("updatedAt", Api.now());
        if (paid < total && openInvoice(o) == null) {
            addInvoice(o, total - paid, "rest");
        }
        if (Json.arrOf(o, "documents").size() == 0) {
            JsonArray docs = o.getAsJsonArray("documents");
            docs.add(Json.obj("id", st.nextId(), "uuid", st.uuid(), "type", "contract",
                    "name", "Договор № " + Json.str(o, "number"), "createdAt", Api.now()));
            docs.add(Json.obj("id", st.nextId(), "uuid", st.uuid(), "type", "voucher",
                    "name", "Ваучер № " + Json.str(o, "number"), "createdAt", Api.now()));
        }
    }

    /** The order named by the request (orderUuid, uuid, orderId, ...) and owned by the user when one is given. */
    static JsonObject of(StubServer.Req req, JsonObject user) {
        String id = req.first("orderUuid", "uuid", "orderId", "order", "order_uuid", "id");
        if (id == null) {
            throw new Api.Refused("field_required", "Field orderUuid is required");
        }
        State st = req.state();
        JsonObject o = st.orders.get(id.trim());
        if (o == null && st.quotes.containsKey(id.trim())) {
            String ou = Json.str(st.quotes.get(id.trim()), "orderUuid");
            o = ou == null ? null : st.orders.get(ou);
        }
        if (o == null) {
            for (JsonObject x : st.orders.values()) {
                if (id.trim().equals(Json.str(x, "number")) || id.trim().equals(Json.str(x, "id"))) {
                    o = x;
                    break;
                }
            }
        }
        if (o == null || (user != null && !Auth.key(Json.str(user, "email")).equals(Auth.key(Json.str(o, "email"))))) {
            throw new Api.Refused("order_not_found", "Order not found");
        }
        return o;
    }

    static List<JsonObject> ofUser(State st, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        String k = Auth.key(Json.str(user, "email"));
        for (JsonObject o : st.orders.values()) {
            if (k.equals(Auth.key(Json.str(o, "email")))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(Json.num(b, "id", 0), Json.num(a, "id", 0)));
        return out;
    }

    static LocalDate checkIn(JsonObject o) {
        LocalDate d = Api.date(Api.text(Json.objOf(o, "tour"), "checkInDate", "checkinDate", "startDate", "date"));
        return d == null ? Data.today().plusDays(30) : d;
    }

    static int nights(JsonObject o) {
        return Math.max(1, Quotes.intOf(Json.objOf(o, "tour"), 7, "nights", "nightCount", "duration"));
    }

    /** A finished trip goes to the second tab of "My orders". */
    static boolean past(JsonObject o) {
        return Json.num(o, "status", NEW) == CANCELLED || checkIn(o).plusDays(nights(o)).isBefore(Data.today());
    }

    /**
     * The status as the program's order list codes it: 1 awaiting payment, 18 paid and awaiting the operator's
     * confirmation, 13 confirmed, 12 cancelled unpaid, 17 cancelled at the customer's request after a payment,
     * 31 the trip is over.
     */
    static int listStatus(JsonObject o) {
        int status = Json.num(o, "status", NEW);
        boolean paid = Json.num(o, "paidAmount", 0) > 0;
        if (status == CANCELLED) {
            return paid ? 17 : 12;
        }
        if (past(o)) {
            return 31;
        }
        if (o.has("confirmedAt")) {
            return 13;
        }
        return paid ? 18 : 1;
    }

    /** What the operator keeps when a paid order is cancelled now: a share of the price by days left. */
    static int cancellationFee(JsonObject o) {
        long days = ChronoUnit.DAYS.between(Data.today(), checkIn(o));
        int total = Json.num(o, "totalPrice", 0);
        double share = days > 30 ? 0.1 : days > 14 ? 0.5 : 1.0;
        return Math.min(Json.num(o, "paidAmount", 0), (int) Math.round(total * share));
    }

    /** The order as the lists and the details screen read it. */
    static JsonObject view(JsonObject o) {
        JsonObject tour = Json.objOf(o, "tour");
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "uuid", "number", "quoteUuid", "email", "phone", "name", "createdAt",
                "updatedAt", "totalPrice", "basePrice", "firstPayment", "paidAmount", "paymentType", "couponCode",
                "couponAmount", "adults", "kids", "infants", "identity"}) {
            v.add(k, o.has(k) ? o.get(k) : JsonNull.INSTANCE);
        }
        int status = Json.num(o, "status", NEW);
        v.addProperty("orderUuid", Json.str(o, "uuid"));
        v.addProperty("status", status);
        v.addProperty("statusName", statusName(status));
        v.addProperty("isPaid", status == PAID);
        v.addProperty("isConfirmed", status == PAID || status == PART_PAID);
        v.addProperty("isCancelled", status == CANCELLED);
        v.addProperty("restAmount", status == CANCELLED ? 0 : restDue(o));
        v.addProperty("isPast", past(o));
        v.addProperty("type", Json.bool(o, "railway", false) ? 2 : 0);
        LocalDate in = checkIn(o);
        v.addProperty("checkInDate", in.toString());
        v.addProperty("checkOutDate", in.plusDays(nights(o)).toString());
        v.addProperty("nights", nights(o));
        v.add("hotel", Quotes.sub(tour, "hotel", 0, ""));
        v.add("country", Quotes.sub(tour, "country", 0, ""));
        v.add("resort", Quotes.sub(tour, "resort", 0, ""));
        v.add("departureCity", Quotes.sub(tour, "departureCity", 0, ""));
        v.add("meal", Quotes.sub(tour, "meal", 0, ""));
        v.add("room", Quotes.sub(tour, "room", 0, ""));
        v.add("operator", Quotes.sub(tour, "operator", 0, ""));
        v.add("tour", tour == null ? JsonNull.INSTANCE : tour);
        JsonArray upsells = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : Json.objOf(o, "upsells").entrySet()) {
            upsells.add(e.getValue());
        }
        v.add("upsells", upsells);
        v.add("tourists", Json.arrOf(o, "touristDocuments"));
        v.add("touristDocuments", Json.arrOf(o, "touristDocuments"));
        v.add("invoices", Json.arrOf(o, "invoices"));
        JsonObject open = openInvoice(o);
        v.add("invoiceUuid", open == null ? JsonNull.INSTANCE : open.get("uuid"));
        v.add("documents", Json.arrOf(o, "documents"));
        v.addProperty("needsReload", false);
        JsonObject paylate = Json.objOf(o, "paylate");
        v.add("paylateStatus", paylate == null ? JsonNull.INSTANCE : paylate.get("status"));
        v.add("paylateRedirectLink", paylate == null ? JsonNull.INSTANCE : paylate.get("redirectLink"));
        return v;
    }

    // ---- documents --------------------------------------------------------------------------------

    /** A one-page PDF with the lines of text (Helvetica, Latin letters; other letters are transliterated). */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) {
            content.append('(').append(pdfText(translit(l))).append(") Tj T*\n");
        }
        content.append("ET\n");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                null,
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objs[i] == null) {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "endstream\n");
            } else {
                write(out, objs[i] + "\n");
            }
            write(out, "endobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            write(out, String.format("%010d 00000 n \n", off));
        }
        write(out, "trailer\n<< /Size " + (objs.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    private static String pdfText(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static final String CYR = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    private static final String[] LAT = {"a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "y", "k", "l", "m", "n",
            "o", "p", "r", "s", "t", "u", "f", "kh", "ts", "ch", "sh", "shch", "", "y", "", "e", "yu", "ya"};

    static String translit(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            char lc = Character.toLowerCase(c);
            int i = CYR.indexOf(lc);
            if (i >= 0) {
                String t = LAT[i];
                b.append(c != lc && !t.isEmpty() ? Character.toUpperCase(t.charAt(0)) + t.substring(1) : t);
            } else if (c == '№') {
                b.append("No.");
            } else if (c < 128) {
                b.append(c);
            } else {
                b.append('?');
            }
        }
        return b.toString();
    }

    /** The document's PDF: the order, its tour and its tourists. */
    static byte[] documentPdf(JsonObject o, JsonObject doc) {
        JsonObject v = view(o);
        List<String> lines = new ArrayList<>();
        lines.add(Json.str(doc, "name", "Document"));
        lines.add("");
        lines.add("Order " + Json.str(o, "number") + ", status: " + Json.str(v, "statusName"));
        lines.add("Hotel: " + Json.str(Json.objOf(v, "hotel"), "name", ""));
        lines.add("Country: " + Json.str(Json.objOf(v, "country"), "name", "") + ", "
                + Json.str(Json.objOf(v, "resort"), "name", ""));
        lines.add("Dates: " + Json.str(v, "checkInDate") + " - " + Json.str(v, "checkOutDate")
                + " (" + Json.str(v, "nights") + " nights)");
        lines.add("Price: " + Json.str(o, "totalPrice") + " RUB, paid: " + Json.str(o, "paidAmount") + " RUB");
        lines.add("Tourists:");
        for (JsonElement e : Json.arrOf(o, "touristDocuments")) {
            JsonObject t = e.getAsJsonObject();
            lines.add("  " + Json.str(t, "lastName", "") + " " + Json.str(t, "firstName", "")
                    + ", " + Json.str(t, "birthday", ""));
        }
        return pdf(lines);
    }
}
