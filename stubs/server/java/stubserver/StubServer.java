package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (not the real one): a small plain-Java HTTP server on 127.0.0.1 that
 * serves the endpoints the app's service interfaces name, with the envelope compat.json.Response reads
 * ({"status":200,"errorCode":null,"msg":"","payload":...}). Data is kept in memory, seeded from the
 * files in seed/, and changed as requests arrive. Each area registers its routes below.
 * Start: java stubserver.StubServer PORT (see README).
 */
public class StubServer {

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not the JSON envelope: raw bytes with an HTTP code. */
    public static class Reply {
        final int code;
        final String contentType;
        final byte[] body;

        public Reply(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Thrown by a handler to answer 403, as the server does for a missing or expired token. */
    public static class Forbidden extends RuntimeException {
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    /** access token -> user id; refresh token -> user id */
    public final Map<String, Integer> accessTokens = new ConcurrentHashMap<>();
    public final Map<String, Integer> refreshTokens = new ConcurrentHashMap<>();

    /** Requests being answered, and when the last one ended (tests wait for the app's calls to settle). */
    public final AtomicInteger busy = new AtomicInteger();
    public volatile long lastReply;

    private final HttpServer http;
    private final LenientFront front;
    private final List<Object[]> routes = new ArrayList<>();
    /** Each area's routes object, found by its class (other areas and tests read its state). */
    private final Map<Class<?>, Object> areas = new ConcurrentHashMap<>();

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new LenientFront(port, http.getAddress());
        http.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                dispatch(exchange);
            } finally {
                lastReply = System.currentTimeMillis();
                busy.decrementAndGet();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool());
        // Each area's routes
        OfflineRoutes.register(this);
        MeRoutes.register(this);
        UserRoutes.register(this);
        WikiRoutes.register(this);
        FieldRoutes.register(this);
        IdentifyRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("stub server at " + server.url());
    }

    public void start() {
        http.start();
        front.start();
    }

    public void stop() {
        front.stop();
        http.stop(0);
    }

    /** Base URL with its trailing slash, as the app's services expect. */
    public String url() {
        return "http://127.0.0.1:" + front.port() + "/";
    }

    void keep(Object area) {
        areas.put(area.getClass(), area);
    }

    <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** pattern: a path such as "users/{id}/messages"; {name} matches one segment. */
    public void route(String method, String pattern, Handler handler) {
        Pattern regex = Pattern.compile("/?" + pattern.replaceAll("\\{([a-zA-Z]+)\\}", "(?<$1>[^/]+)") + "/?");
        routes.add(new Object[]{method, regex, handler});
    }

    public static Map<String, Object> ok(Object payload) {
        return envelope(200, null, "", payload);
    }

    public static Map<String, Object> fail(String errorCode, String msg) {
        return envelope(200, errorCode, msg, null);
    }

    private static Map<String, Object> envelope(int status, String errorCode, String msg, Object payload) {
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("errorCode", errorCode);
        map.put("msg", msg);
        map.put("payload", payload);
        return map;
    }

    /** Reads seed/NAME.json from the class path. */
    public static JsonElement seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object result = new Reply(404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
        try {
            for (Object[] route : routes) {
                Matcher matcher = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(exchange.getRequestMethod()) && matcher.matches()) {
                    result = ((Handler) route[2]).handle(new Request(exchange, matcher));
                    break;
                }
            }
        } catch (Forbidden e) {
            result = new Reply(403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            result = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        Reply reply = result instanceof Reply ? (Reply) result
                : new Reply(200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request: path parameters, query, headers, body. */
    public class Request {
        public final HttpExchange exchange;
        private final Matcher matcher;
        private final Map<String, String> query = new HashMap<>();
        private byte[] body;

        Request(HttpExchange exchange, Matcher matcher) throws IOException {
            this.exchange = exchange;
            this.matcher = matcher;
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        /** A path parameter, else a query parameter, else null. */
        public String param(String name) {
            try {
                String value = matcher.group(name);
                if (value != null) {
                    return URLDecoder.decode(value, "UTF-8");
                }
            } catch (IllegalArgumentException | IOException ignore) {
            }
            return query.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = param(name);
            return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] body() throws IOException {
            if (body == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            return body;
        }

        public <T> T json(Class<T> type) throws IOException {
            return gson.fromJson(new String(body(), StandardCharsets.UTF_8), type);
        }

        /** The signed-in user's id from "Authorization: Bearer TOKEN"; answers 403 without a known token. */
        public int userId() {
            String auth = header("Authorization");
            Integer id = auth == null ? null : accessTokens.get(auth.replaceFirst("^Bearer ", ""));
            if (id == null) {
                throw new Forbidden();
            }
            return id;
        }
    }
}
