package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Map;

/**
 * Part of the stand-in backend (see StubServer): small helpers to build and read Gson trees.
 * {@code Json.obj("id", 1, "name", "Sochi")} builds an object from name/value pairs; values may be null, String,
 * Number, Boolean, Character, JsonElement, Map, Collection or arrays (nested the same way).
 */
public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from name/value pairs. */
    public static JsonObject obj(Object... kv) {
        if (kv.length % 2 != 0) {
            throw new IllegalArgumentException("pairs expected");
        }
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add(String.valueOf(kv[i]), of(kv[i + 1]));
        }
        return o;
    }

    /** An array of the values. */
    public static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    /** An array of a collection's values. */
    public static JsonArray arrOf(Collection<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(of(v));
        }
        return a;
    }

    /** A value as a JsonElement. */
    public static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Character) {
            return new JsonPrimitive((Character) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), of(e.getValue()));
            }
            return o;
        }
        if (v instanceof Collection) {
            return arrOf((Collection<?>) v);
        }
        if (v instanceof Object[]) {
            return arr((Object[]) v);
        }
        if (v instanceof int[]) {
            JsonArray a = new JsonArray();
            for (int i : (int[]) v) {
                a.add(i);
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** The member as a String, or def when absent or null. */
    public static String str(JsonObject o, String name, String def) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? def : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String name) {
        return str(o, name, null);
    }

    public static int num(JsonObject o, String name, int def) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static double dbl(JsonObject o, String name, double def) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String name, boolean def) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsBoolean();
    }

    public static JsonObject objOf(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arrOf(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---- envelopes --------------------------------------------------------------------------------------------------
    // Errors go out with HTTP 200: the legacy request layer reads a reply only through getInputStream(), which throws
    // on 4xx/5xx and makes it resend the request; the Ktor layer decodes the envelope of a 200 (and of a 400) alike.

    /** The legacy envelope (ParseManager, ResponseParseTask, the screens' own parsers): {"success":true,"result":..}. */
    public static JsonObject okResult(Object result) {
        return obj("success", true, "result", result, "message", null);
    }

    /**
     * The newer envelope (BasicResponse / ResponseWrapper / BaseResponseDto of the Ktor layer, and the legacy replies
     * that read "data"): {"success":true,"data":..,"error":null,"message":null}.
     */
    public static JsonObject okData(Object data) {
        return obj("success", true, "data", data, "error", null, "message", null);
    }

    /** A rejected request in either envelope: success false, the message under "message" and "error". */
    public static JsonObject fail(String message) {
        return obj("success", false, "result", null, "data", null, "error", message, "message", message);
    }

    /** A deep copy. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
