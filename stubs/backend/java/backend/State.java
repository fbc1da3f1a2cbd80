package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

/**
 * Part of the stand-in backend (see StubServer): the state of one server's session, in memory, shared by every
 * handler. Records are Gson objects (or a handler's own classes in {@link #bag}); all maps are thread-safe.
 */
public final class State {

    /** Registered users by e-mail (lower case). */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Access tokens to the e-mail of their user. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Refresh tokens to the e-mail of their user. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** One-off tokens (password reset, activation) to the e-mail of their user. */
    public final Map<String, String> mailTokens = new ConcurrentHashMap<>();
    /** Quotes by uuid. */
    public final Map<String, JsonObject> quotes = new ConcurrentHashMap<>();
    /** Orders by uuid. */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Payments by uuid. */
    public final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    /** Price-watch subscriptions by id. */
    public final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    /** Saved tourists by id. */
    public final Map<String, JsonObject> tourists = new ConcurrentHashMap<>();
    /** Lead requests by id. */
    public final Map<String, JsonObject> leads = new ConcurrentHashMap<>();
    /** Favourite tour or hotel ids by user (e-mail, or "" for an anonymous caller). */
    public final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    /** Searches (SearchHandlers' records) by search id. */
    public final Map<String, Object> searches = new ConcurrentHashMap<>();
    /** Tours that a search or a tour page handed out, by tour id or identity (TourHandlers reads them back). */
    public final Map<String, JsonObject> tours = new ConcurrentHashMap<>();
    /** Anything else a handler keeps, by a key of its own. */
    public final Map<String, Object> bag = new ConcurrentHashMap<>();
    /** Analytics events that were posted, in order (accepted and kept for a look). */
    public final java.util.List<String> events = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    /** The salt that the server hands out for request signatures (pref ESPRESSO). */
    public volatile String salt = UUID.randomUUID().toString().replace("-", "");

    private final AtomicLong ids = new AtomicLong(100000);

    /** A fresh numeric id, unique within the session. */
    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A fresh uuid string. */
    public String uuid() {
        return UUID.randomUUID().toString();
    }

    /** The value kept under the key, made by the factory the first time. */
    @SuppressWarnings("unchecked")
    public <T> T bag(String key, Function<String, T> factory) {
        return (T) bag.computeIfAbsent(key, factory);
    }

    /** The user whose access token this is, or null. */
    public JsonObject userByToken(String token) {
        if (token == null) {
            return null;
        }
        String email = tokens.get(token);
        return email == null ? null : users.get(email);
    }
}
