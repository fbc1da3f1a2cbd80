package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in backend (see StubServer): the accounts of the session. Passwords are kept as PBKDF2 hashes
 * with a salt of their own; access tokens are signed JWTs (HS256, claims {@code email}, {@code customerUuid},
 * {@code exp}) that the program reads with its JWT library, and are valid while the server knows them and they have
 * not expired; refresh tokens and the one-off mail tokens are random strings. Users live in {@code State.users} by
 * lower-case e-mail; {@code State.tokens} / {@code refreshTokens} / {@code mailTokens} map a token to that e-mail.
 */
final class Auth {

    /** Lifetime of an access token. */
    static final long ACCESS_SECONDS = 30 * 60;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] JWT_KEY = new byte[32];

    static {
        RANDOM.nextBytes(JWT_KEY);
    }

    private Auth() {
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 20000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean checkPassword(JsonObject user, String password) {
        String stored = Json.str(user, "passwordHash");
        if (stored == null || password == null) {
            return false;
        }
        byte[] a = stored.getBytes(StandardCharsets.UTF_8);
        byte[] b = hash(password, Json.str(user, "salt", "")).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(a, b);
    }

    static void setPassword(JsonObject user, String password) {
        String salt = random(16);
        user.addProperty("salt", salt);
        user.addProperty("passwordHash", hash(password, salt));
    }

    /** The password rule of the program's forms: 6 to 30 of letters, digits and @#$%^&+=(),.!?;- */
    static boolean passwordAllowed(String p) {
        return p != null && p.matches("^[a-zA-Z0-9@#$%^&+=(),.!?;-]{6,30}$");
    }

    /** A new user record (no password yet). */
    static JsonObject newUser(State st, String email) {
        JsonObject u = new JsonObject();
        u.addProperty("id", st.nextId());
        u.addProperty("uuid", st.uuid());
        u.addProperty("email", email.trim());
        u.addProperty("name", "");
        u.addProperty("phone", "");
        u.addProperty("activated", false);
        u.addProperty("createdAt", Api.now());
        u.addProperty("notificationsEnabled", true);
        u.addProperty("marketingConsent", false);
        u.addProperty("userHash", sha256Hex(email.trim().toLowerCase(Locale.ROOT) + ":" + u.get("uuid").getAsString()));
        st.users.put(key(email), u);
        return u;
    }

    /** Issues an access and a refresh token for the user: {"jwt", "refreshToken"} (also accessToken, token). */
    static JsonObject issue(State st, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", Json.str(user, "uuid"));
        claims.addProperty("email", Json.str(user, "email"));
        claims.addProperty("customerUuid", Json.str(user, "uuid"));
        claims.addProperty("customerId", Json.num(user, "id", 0));
        claims.addProperty("name", Json.str(user, "name", ""));
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + ACCESS_SECONDS);
        claims.addProperty("jti", random(8));
        String jwt = sign(claims);
        String refresh = random(32);
        String email = key(Json.str(user, "email"));
        st.tokens.put(jwt, email);
        st.refreshTokens.put(refresh, email);
        JsonObject out = new JsonObject();
        out.addProperty("jwt", jwt);
        out.addProperty("refreshToken", refresh);
        out.addProperty("accessToken", jwt);
        out.addProperty("token", jwt);
        out.addProperty("expiresIn", ACCESS_SECONDS);
        return out;
    }

    private static String sign(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(Json.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        String signingInput = header + "." + payload;
        return signingInput + "." + b64.encodeToString(hmac(signingInput));
    }

    private static byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(JWT_KEY, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a JWT this server signed and still knows, not expired; null otherwise. */
    static JsonObject verify(State st, String jwt) {
        if (jwt == null || !st.tokens.containsKey(jwt)) {
            return null;
        }
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = hmac(parts[0] + "." + parts[1]);
        byte[] given;
        try {
            given = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(expected, given)) {
            return null;
        }
        JsonObject claims = com.google.gson.JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (Json.dbl(claims, "exp", 0) < System.currentTimeMillis() / 1000.0) {
            return null;
        }
        return claims;
    }

    /** The user of the request's access token (Authorization: Bearer, or jwt/token parameter), or null. */
    static JsonObject user(StubServer.Req req) {
        String token = req.token();
        if (token == null) {
            token = req.first("jwt");
        }
        if (verify(req.state(), token) == null) {
            return null;
        }
        return req.state().userByToken(token);
    }

    /**
     * The user of the request. A token that is given but unknown or expired answers 401 at once (the program's
     * token requests then refresh the token and send again); a request with no token at all is refused with the
     * error envelope (HTTP 200: the plain request tasks would resend a request with an empty 4xx body for ever).
     */
    static JsonObject need(StubServer.Req req) {
        JsonObject u = user(req);
        if (u != null) {
            return u;
        }
        String token = req.token();
        if (token == null) {
            token = req.first("jwt");
        }
        if (token != null && !token.isBlank()) {
            throw new StubServer.HttpError(Api.unauthorized());
        }
        throw new Api.Refused("unauthorized", "Unauthorized: sign in first");
    }

    /** Drops every access and refresh token of the user (after a password change elsewhere, a logout). */
    static void revokeAll(State st, String email) {
        String k = key(email);
        st.tokens.values().removeIf(k::equals);
        st.refreshTokens.values().removeIf(k::equals);
    }

    static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
