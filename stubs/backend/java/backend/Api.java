package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in backend (see StubServer): the reply envelope of the checkout, payment, account and misc
 * handlers, the reading of bracketed form fields ({@code customer[email]}, {@code touristDocuments[0][firstName]})
 * into a tree, and small checks the handlers share.
 *
 * <p>The envelope serves both request layers of the program at once: the Ktor layer reads
 * {@code {"success", "message", "data"}} (BaseResponseDto and its kin), the legacy layer reads
 * {@code {"success", "result"}}; a reply carries both, holding the same payload. A refused request answers HTTP 200
 * with {@code success:false}, a {@code message} that the program maps to its own texts, an {@code errorCode}, and a
 * {@code data} object where the program's error containers read theirs. A missing or bad access token answers 401.
 */
final class Api {

    private Api() {
    }

    /** Raised by a handler to refuse the request with the error envelope (HTTP 200). */
    static final class Refused extends RuntimeException {
        final String code;
        final JsonObject data;

        Refused(String code, String message) {
            this(code, message, null);
        }

        Refused(String code, String message, JsonObject data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * Wraps a handler so that a {@link Refused} becomes the error envelope. The handlers of these parts change
     * shared records (a quote, an order), so they run one at a time (on the session's State).
     */
    static StubServer.Handler guard(StubServer.Handler h) {
        return req -> {
            synchronized (req.state()) {
                try {
                    return h.handle(req);
                } catch (Refused r) {
                    return fail(r.code, r.getMessage(), r.data);
                }
            }
        };
    }

    /** Runs a page handler one at a time with the others (see {@link #guard}). */
    static StubServer.Handler locked(StubServer.Handler h) {
        return req -> {
            synchronized (req.state()) {
                return h.handle(req);
            }
        };
    }

    /** The success envelope with the payload under both "data" and "result". */
    static StubServer.Reply ok(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("message", JsonNull.INSTANCE);
        o.add("error", JsonNull.INSTANCE);
        o.add("data", payload == null ? JsonNull.INSTANCE : payload);
        o.add("result", payload == null ? JsonNull.INSTANCE : payload);
        return StubServer.Reply.json(o);
    }

    /** The success envelope with no payload. */
    static StubServer.Reply ok() {
        return ok(null);
    }

    /** The error envelope (HTTP 200). */
    static StubServer.Reply fail(String code, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        o.addProperty("error", message);
        o.addProperty("errorCode", code);
        JsonArray errors = new JsonArray();
        errors.add(message);
        o.add("errors", errors);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.add("result", JsonNull.INSTANCE);
        return StubServer.Reply.json(o);
    }

    /** 401 with the error envelope: no access token, or one that is unknown or expired. */
    static StubServer.Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", "Unauthorized");
        o.addProperty("error", "Unauthorized");
        o.addProperty("errorCode", "unauthorized");
        o.add("data", JsonNull.INSTANCE);
        return StubServer.Reply.json(401, o);
    }

    // ---- request fields -------------------------------------------------------------------------

    private static final Pattern SEGMENT = Pattern.compile("\\[([^\\]]*)\\]");

    /**
     * Every parameter of the request as a tree: {@code a[b][0][c]=v} becomes {@code {"a":{"b":[{"c":"v"}]}}}.
     * Members whose keys are all numbers become arrays in index order; a JSON body's members come as they are.
     */
    static JsonObject tree(StubServer.Req req) {
        JsonObject root = new JsonObject();
        for (Map.Entry<String, List<String>> e : req.multi.entrySet()) {
            String key = e.getKey();
            List<String> values = e.getValue();
            String value = values.isEmpty() ? null : values.get(values.size() - 1);
            List<String> path = new ArrayList<>();
            int open = key.indexOf('[');
            if (open < 0) {
                path.add(key);
            } else {
                path.add(key.substring(0, open));
                Matcher m = SEGMENT.matcher(key.substring(open));
                while (m.find()) {
                    path.add(m.group(1));
                }
            }
            if (path.size() > 1 && path.get(path.size() - 1).isEmpty()) {
                // name[]=a&name[]=b: a list
                path.remove(path.size() - 1);
                JsonObject parent = walk(root, path.subList(0, path.size() - 1));
                JsonObject list = new JsonObject();
                int i = 0;
                for (String v : values) {
                    list.addProperty(String.valueOf(i++), v);
                }
                parent.add(path.get(path.size() - 1), list);
                continue;
            }
            JsonObject parent = walk(root, path.subList(0, path.size() - 1));
            parent.add(path.get(path.size() - 1), value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
        }
        JsonObject body = req.jsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
        return (JsonObject) arrays(root);
    }

    private static JsonObject walk(JsonObject root, List<String> path) {
        JsonObject cur = root;
        for (String p : path) {
            JsonElement next = cur.get(p);
            if (next == null || !next.isJsonObject()) {
                JsonObject o = new JsonObject();
                cur.add(p, o);
                next = o;
            }
            cur = next.getAsJsonObject();
        }
        return cur;
    }

    /** Objects whose keys are all numbers become arrays (in index order). */
    private static JsonElement arrays(JsonElement el) {
        if (!el.isJsonObject()) {
            return el;
        }
        JsonObject o = el.getAsJsonObject();
        boolean numeric = o.size() > 0;
        for (String k : o.keySet()) {
            if (!k.matches("\\d+")) {
                numeric = false;
                break;
            }
        }
        if (numeric) {
            java.util.TreeMap<Integer, JsonElement> sorted = new java.util.TreeMap<>();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                sorted.put(Integer.parseInt(e.getKey()), arrays(e.getValue()));
            }
            JsonArray a = new JsonArray();
            for (JsonElement v : sorted.values()) {
                a.add(v);
            }
            return a;
        }
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            out.add(e.getKey(), arrays(e.getValue()));
        }
        return out;
    }

    /** The member as an object: an object stays, a JSON text is parsed, anything else gives an empty object. */
    static JsonObject objectOf(JsonObject o, String... names) {
        for (String n : names) {
            JsonElement e = o == null ? null : o.get(n);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
            if (e.isJsonPrimitive()) {
                try {
                    JsonElement p = com.google.gson.JsonParser.parseString(e.getAsString());
                    if (p.isJsonObject()) {
                        return p.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON
                }
            }
        }
        return new JsonObject();
    }

    /** The member as a list of objects: an array, an object of indexed members, or a JSON text of either. */
    static List<JsonObject> objectsOf(JsonObject o, String... names) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : names) {
            JsonElement e = o == null ? null : o.get(n);
            if (e == null || e.isJsonNull()) {
                continue;
            }
            if (e.isJsonPrimitive()) {
                try {
                    e = com.google.gson.JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    continue;
                }
            }
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        out.add(x.getAsJsonObject());
                    }
                }
            } else if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
            if (!out.isEmpty()) {
                return out;
            }
        }
        return out;
    }

    /** A text member (trimmed), or null when absent or blank. */
    static String text(JsonObject o, String... names) {
        for (String n : names) {
            String v = Json.str(o, n);
            if (v != null && !v.isBlank()) {
                return v.trim();
            }
        }
        return null;
    }

    /** A required parameter of the request: refused with "field_required" when it is absent or blank. */
    static String need(StubServer.Req req, String what, String... names) {
        String v = req.first(names);
        if (v == null) {
            throw new Refused("field_required", "Field " + what + " is required");
        }
        return v.trim();
    }

    // ---- dates and numbers ------------------------------------------------------------------------

    static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(3)).withNano(0).format(DATE_TIME);
    }

    static String nowPlusMinutes(long minutes) {
        return OffsetDateTime.now(ZoneOffset.ofHours(3)).withNano(0).plusMinutes(minutes).format(DATE_TIME);
    }

    static String localNow() {
        return LocalDateTime.now(ZoneOffset.ofHours(3)).withNano(0).toString();
    }

    /** A date in yyyy-MM-dd, dd.MM.yyyy or dd/MM/yyyy (a time part is ignored), or null. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        String t = s.trim();
        if (t.length() > 10 && t.charAt(4) == '-') {
            t = t.substring(0, 10);
        }
        for (String p : new String[]{"yyyy-MM-dd", "dd.MM.yyyy", "dd/MM/yyyy"}) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(p));
            } catch (DateTimeParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    static int toInt(String s, int def) {
        if (s == null || s.isBlank()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A plain e-mail check: something@something.tld */
    static boolean isEmail(String s) {
        return s != null && s.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]{2,}$");
    }

    /** A Russian phone number: 10 or 11 digits once the formatting is dropped. */
    static boolean isPhone(String s) {
        if (s == null) {
            return false;
        }
        String d = s.replaceAll("\\D", "");
        return d.length() >= 10 && d.length() <= 12;
    }
}
