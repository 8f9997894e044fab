/*
 * Stand-in for the cloud-phone backend. The real service is a server that commands other machines, so it is not
 * rebuilt: this is a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver), started in-process by the tests
 * and the start command, serving the endpoints the app calls with the JSON the app parses. Its state lives in
 * memory (State), seeded from cloudphone-seed.json; each area registers its endpoints (MainRoutes, ...).
 */
package cloudphone.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The setting that points the app at this server, e.g. http://127.0.0.1:PORT/ (set by the build). */
    public static final String SETTING = "cloudphone.server";

    private static StandInServer instance;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private volatile State state = new State();

    /** Answers one call with the envelope's data, or throws ApiError for a refusal. */
    public interface Route {
        Object handle(Call call);
    }

    /** A refusal: the envelope carries this code and message instead of data. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as it is, outside the {code, data, msg} envelope. */
    public static final class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** One request: its path, and its query and form fields merged. */
    public static final class Call {
        public final String path;
        public final Map<String, String> params;
        public final State state;

        Call(String path, Map<String, String> params, State state) {
            this.path = path;
            this.params = params;
            this.state = state;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /**
         * The signed-in user the uid/token fields name. A call without a token is refused as not signed in; an
         * unknown token is refused with -3 (token expired), which makes the app sign in again.
         */
        public State.User user() {
            if (param("token") == null || param("token").isEmpty()) throw new ApiError(1, "not signed in");
            State.User user = state.userByToken(param("token"));
            if (user == null || (param("uid") != null && !user.uid.equals(param("uid")))) {
                throw new ApiError(-3, "login expired, please sign in again");
            }
            return user;
        }
    }

    /** The one server of this JVM, on the port the setting names; started on first use. */
    public static synchronized StandInServer get() {
        if (instance == null) {
            instance = new StandInServer(URI.create(System.getProperty(SETTING, "http://127.0.0.1:0/")).getPort());
        }
        return instance;
    }

    private StandInServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", Math.max(port, 0)), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        MainRoutes.register(this);
        PayRoutes.register(this);
        LoginRoutes.register(this);
        MineRoutes.register(this);
        BuyRoutes.register(this);
        GroupRoutes.register(this);
        PhoneRoutes.register(this);
        HomeRoutes.register(this);
        http.start();
        System.setProperty(SETTING, url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Fresh state from the seed data; forgets the requests seen so far. */
    public StandInServer reset() {
        state = new State();
        requests.clear();
        return this;
    }

    public State state() {
        return state;
    }

    /** Requests seen, as "METHOD path?query" (and " form-body" for a form post), in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Registers a route; a "*" path segment matches any one segment (e.g. api/{local}/...). */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private Route find(String method, String path) {
        Route exact = routes.get(method + " " + path);
        if (exact != null) return exact;
        String[] parts = path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] key = e.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != parts.length) continue;
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                match = pattern[i].equals("*") || pattern[i].equals(parts[i]);
            }
            if (match) return e.getValue();
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(query, params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean form = type != null && type.startsWith("application/x-www-form-urlencoded");
        if (form) {
            parseForm(body, params);
        }
        requests.add(method + " " + path + (query == null ? "" : "?" + query) + (form ? " " + body : ""));
        Route route = find(method, path);
        int status = 200;
        Object reply;
        if (route == null) {
            status = 404;
            reply = envelope(404, null, "no such endpoint: " + method + " " + path);
        } else {
            try {
                Object data = route.handle(new Call(path, params, state));
                reply = data instanceof Raw ? ((Raw) data).body : data instanceof byte[] ? data : envelope(0, data, "success");
            } catch (ApiError e) {
                reply = envelope(e.code, null, e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                reply = envelope(500, null, String.valueOf(e));
            }
        }
        // a byte array is a PNG picture; anything else is sent as JSON
        boolean picture = reply instanceof byte[];
        byte[] out = picture ? (byte[]) reply
                : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", picture ? "image/png" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> envelope(int code, Object data, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("data", data);
        map.put("msg", msg);
        return map;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }
}
