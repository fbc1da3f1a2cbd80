package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the program's backend, which can't be had: a small HTTP server on a free loopback port, on the JDK's
 * com.sun.net.httpserver. Runs and tests start it and point the program at {@link #baseUrl()} through the system
 * property {@code zalrorio.api.base} (read by app.advert.ApiUrls). It answers the endpoints that the program's jobs
 * call, in the formats the program's own parsers read, from a small data set it ships (see {@link Data}) and from
 * the state of the session that it keeps in memory (see {@link State}). Each *Handlers class registers its paths in
 * its {@code static void register(StubServer s)}; unknown paths answer 404 with a JSON error and are logged.
 */
public final class StubServer {

    /** One endpoint's work: reads the request, answers a reply. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** An error that a handler throws to answer at once (e.g. an unknown id). */
    public static final class HttpError extends RuntimeException {
        public final Reply reply;

        public HttpError(Reply reply) {
            super(reply.status + "");
            this.reply = reply;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    /** Prefixes, longest first. */
    private final Map<String, Handler> prefixes =
            Collections.synchronizedMap(new TreeMap<>((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b)));
    /** The state of the session, shared by the handlers. */
    public final State state = new State();
    /** The data set. */
    public final Data data = Data.get();
    private final boolean verbose = Boolean.getBoolean("stub.log");

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** Starts a server on 127.0.0.1 on a free port, with every handler registered. */
    public static StubServer start() {
        return start(0);
    }

    /** Starts a server on 127.0.0.1 on the given port (0: a free one). */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            AtomicInteger n = new AtomicInteger();
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-backend-" + n.incrementAndGet());
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(executor);
            StubServer s = new StubServer(http, executor);
            http.createContext("/", s::serve);
            DirectoryHandlers.register(s);
            SearchHandlers.register(s);
            HotelHandlers.register(s);
            TourHandlers.register(s);
            CheckoutHandlers.register(s);
            PaymentHandlers.register(s);
            AccountHandlers.register(s);
            MiscHandlers.register(s);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend can't start", e);
        }
    }

    /** Runs the server alone: {@code java backend.StubServer [port]}; prints the base address, runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** Scheme, host and port, without a trailing slash, e.g. http://127.0.0.1:41234 */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Answers the path exactly (a trailing slash doesn't count), whatever the method. */
    public void route(String path, Handler h) {
        exact.put(norm(path), h);
    }

    /** Answers every path that starts with the prefix (the longest prefix wins; exact routes first). */
    public void prefix(String prefix, Handler h) {
        prefixes.put(prefix, h);
    }

    private static String norm(String path) {
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private Handler find(String path) {
        Handler h = exact.get(norm(path));
        if (h != null) {
            return h;
        }
        synchronized (prefixes) {
            for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                if (path.startsWith(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getRawPath();
        try {
            Req req = new Req(ex, this);
            Handler h = find(req.path);
            if (h == null) {
                System.err.println("[stub-backend] 404 " + ex.getRequestMethod() + " " + ex.getRequestURI());
                JsonObject o = new JsonObject();
                o.addProperty("error", "Not found");
                o.addProperty("message", "Unknown path");
                o.addProperty("path", req.path);
                reply = Reply.json(404, o);
            } else {
                if (verbose) {
                    System.err.println("[stub-backend] " + ex.getRequestMethod() + " " + ex.getRequestURI()
                            + (req.body.isEmpty() ? "" : " " + req.body));
                }
                try {
                    reply = h.handle(req);
                } catch (HttpError e) {
                    reply = e.reply;
                }
                if (reply == null) {
                    reply = Reply.json(200, new JsonObject());
                }
            }
        } catch (Exception e) {
            System.err.println("[stub-backend] 500 " + ex.getRequestMethod() + " " + path + ": " + e);
            e.printStackTrace();
            JsonObject o = new JsonObject();
            o.addProperty("error", "Internal error");
            o.addProperty("message", String.valueOf(e.getMessage()));
            reply = Reply.json(500, o);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    // ------------------------------------------------------------------------------------------------------------

    /** A request: method, path, headers, and the parameters of the query, a form body and a JSON body in one map. */
    public static final class Req {
        public final String method;
        /** The decoded path, e.g. /api/v3/getResorts/ */
        public final String path;
        public final String rawQuery;
        public final String body;
        /** Every parameter, in order of arrival (query first, then the body); the last value of a name wins. */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Every value of each name, in order. */
        public final Map<String, List<String>> multi = new LinkedHashMap<>();
        /** The JSON body (an object or array), or null. */
        public final JsonElement json;
        private final Map<String, List<String>> headers = new LinkedHashMap<>();
        public final StubServer server;

        Req(HttpExchange ex, StubServer server) throws IOException {
            this.server = server;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
            body = readAll(ex.getRequestBody());
            parseForm(rawQuery);
            JsonElement parsed = null;
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            String trimmed = body.trim();
            if (type.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(trimmed);
                } catch (RuntimeException ignored) {
                    parsed = null;
                }
                if (parsed != null && parsed.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        put(e.getKey(), v.isJsonNull() ? null
                                : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (!trimmed.isEmpty() && !type.startsWith("multipart/")) {
                parseForm(body);
            }
            json = parsed;
        }

        private static String readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8);
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void put(String k, String v) {
            params.put(k, v);
            multi.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        /** The parameter's value, or null. */
        public String param(String name) {
            return params.get(name);
        }

        /** The first of these names that is given and not blank, or null. */
        public String first(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null && !v.isBlank()) {
                    return v;
                }
            }
            return null;
        }

        public String param(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public boolean has(String name) {
            String v = params.get(name);
            return v != null && !v.isEmpty();
        }

        /** The parameter as an int; def when it is absent or no number. */
        public int intParam(String name, int def) {
            String v = params.get(name);
            if (v == null || v.isBlank()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The first of these names that holds an int; def if none. */
        public int intOf(int def, String... names) {
            for (String n : names) {
                int v = intParam(n, Integer.MIN_VALUE);
                if (v != Integer.MIN_VALUE) {
                    return v;
                }
            }
            return def;
        }

        public double doubleParam(String name, double def) {
            String v = params.get(name);
            if (v == null || v.isBlank()) {
                return def;
            }
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public boolean boolParam(String name, boolean def) {
            String v = params.get(name);
            if (v == null || v.isBlank()) {
                return def;
            }
            return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes");
        }

        /**
         * The values of an array parameter, in index order, from any of its spellings: {@code name}, {@code name[]},
         * {@code name[0]}, {@code name[1]} ..., comma-separated values, and a JSON array in a JSON body. Blank values
         * are left out.
         */
        public List<String> list(String name) {
            return listOf(multi, name);
        }

        /** {@link #list(String)} over any map of names to values (e.g. a flattened JSON object). */
        public static List<String> listOf(Map<String, List<String>> multi, String name) {
            List<String> out = new ArrayList<>();
            TreeMap<Integer, List<String>> indexed = new TreeMap<>();
            for (Map.Entry<String, List<String>> e : multi.entrySet()) {
                String k = e.getKey();
                if (k.equals(name) || k.equals(name + "[]")) {
                    for (String v : e.getValue()) {
                        addValues(out, v);
                    }
                } else if (k.startsWith(name + "[") && k.endsWith("]")) {
                    String idx = k.substring(name.length() + 1, k.length() - 1);
                    try {
                        indexed.computeIfAbsent(Integer.parseInt(idx), x -> new ArrayList<>()).addAll(e.getValue());
                    } catch (NumberFormatException ignored) {
                        // name[key]: no list element
                    }
                }
            }
            for (List<String> vs : indexed.values()) {
                for (String v : vs) {
                    addValues(out, v);
                }
            }
            return out;
        }

        private static void addValues(List<String> out, String v) {
            if (v == null) {
                return;
            }
            String t = v.trim();
            if (t.startsWith("[")) {
                try {
                    for (JsonElement el : JsonParser.parseString(t).getAsJsonArray()) {
                        if (!el.isJsonNull()) {
                            out.add(el.isJsonPrimitive() ? el.getAsString() : el.toString());
                        }
                    }
                    return;
                } catch (RuntimeException ignored) {
                    // plain text
                }
            }
            for (String part : t.split(",")) {
                if (!part.isBlank()) {
                    out.add(part.trim());
                }
            }
        }

        /** The JSON body as an object (empty when there is none). */
        public JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /** A header (case-insensitive), or null. */
        public String header(String name) {
            List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The bearer token of the Authorization header, else the token parameter, or null. */
        public String token() {
            String auth = header("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                return auth.substring(7).trim();
            }
            return first("token", "accessToken", "access_token");
        }

        /** The path's part after the prefix, without slashes at either end, split at '/'. */
        public String[] tail(String prefix) {
            String rest = path.startsWith(prefix) ? path.substring(prefix.length()) : "";
            rest = rest.replaceAll("^/+|/+$", "");
            return rest.isEmpty() ? new String[0] : rest.split("/");
        }

        public State state() {
            return server.state;
        }

        public Data data() {
            return server.data;
        }
    }

    // ------------------------------------------------------------------------------------------------------------

    /** A reply: status, content type, body, headers. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement body) {
            return json(200, body);
        }

        public static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        /** A body that is already JSON text. */
        public static Reply jsonText(int status, String json) {
            return new Reply(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply html(int status, String html) {
            return new Reply(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        /** An empty reply with the status (e.g. 204). */
        public static Reply empty(int status) {
            return new Reply(status, "text/plain; charset=utf-8", new byte[0]);
        }

        /** {"error": message, "message": message} with the status. */
        public static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("error", message);
            o.addProperty("message", message);
            return json(status, o);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
