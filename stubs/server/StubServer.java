// Stand-in for the app's backend (which can't be had here): a small HTTP server on 127.0.0.1 with in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The backend stand-in. start() runs one server per process on a free port of 127.0.0.1 and sets
 * the system property "keji.server" to its base URL under the name {@link #HOST}, which Config.init
 * reads; every request of the app (ServiceApi, the repositories, HttpData, HttpUtil) then comes here.
 * <p>
 * Each part of the app registers its paths in a class server.XxxPaths with a static
 * {@code register(StubServer)} (listed in PATHS), through {@link #on}. A handler gets the
 * {@link Request} and returns what is sent back: a JsonObject or any object (as JSON), a String,
 * or byte[]. {@link #ok()} and {@link #fail} make the envelope that BaseModel reads (status,
 * infoCode, message); handlers add the fields of the app's response model to it.
 * State lives in {@link #store}; {@link #reset()} empties it (tests do so between cases).
 */
public final class StubServer {
    /** The classes that register paths; one a part. A class not built yet is skipped. */
    static final String[] PATHS = {
            "server.StartPaths", "server.SharedPaths", "server.AccountPaths", "server.QuestionPaths", "server.StoryPaths",
            "server.ChatPaths", "server.MePaths", "server.OlderPaths", "server.OlderMePaths",
            "server.MePaths$AnswersAndInvitation", "server.OlderChatPaths", "server.LifeStoryPaths",
    };

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** This machine under the maker's domain (stubs/server/hosts, which the JVM reads through -Djdk.net.hosts.file). */
    static final String HOST = "local.maker.example";
    private static StubServer instance;
    public final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixHandlers = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final String url;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        http.start();
        url = "http://" + HOST + ":" + http.getAddress().getPort() + "/";
        for (String name : PATHS) {
            try {
                Class.forName(name).getMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that part has no paths yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + name, e);
            }
        }
    }

    /** Starts the server once per process and points the app at it (system property keji.server). */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("keji.server", instance.url);
        return instance;
    }

    /** Forgets all state (users, posts, messages...). */
    public static synchronized void reset() {
        if (instance != null) instance.store.clear();
    }

    public String url() {
        return url;
    }

    /** Handles requests to path (relative, e.g. "user/login"), whatever the method. */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Handles every path that starts with prefix (e.g. "wenliao/"), when no exact path matches. */
    public void onPrefix(String prefix, Handler handler) {
        prefixHandlers.put(prefix, handler);
    }

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("infoCode", 200);
        o.addProperty("message", "成功");
        return o;
    }

    public static JsonObject fail(int infoCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("infoCode", infoCode);
        o.addProperty("message", message);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request(this, ex);
        Handler h = handlers.get(req.path);
        for (Map.Entry<String, Handler> e : prefixHandlers.entrySet()) {
            if (h == null && req.path.startsWith(e.getKey())) h = e.getValue();
        }
        Object out;
        int code = HttpURLConnection.HTTP_OK;
        try {
            if (h == null) {
                code = HttpURLConnection.HTTP_NOT_FOUND;
                out = fail(0, "no such path: " + req.path);
                System.out.println("stub-server: no handler for " + req.path);
            } else {
                // one request at a time against the store, as a backend's transaction: no reader sees half a change
                synchronized (store) {
                    out = h.handle(req);
                }
            }
        } catch (Exception e) {
            code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            out = fail(0, String.valueOf(e));
            e.printStackTrace();
        }
        byte[] body;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = (out instanceof String ? (String) out : Store.GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** One request: its path (without the leading '/'), parameters and the signed-in user. */
    public static final class Request {
        public final String method;
        public final String path;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers = new HashMap<>();
        private final StubServer server;
        private JsonObject json;

        Request(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            method = ex.getRequestMethod();
            java.net.URI uri = ex.getRequestURI();
            // "//a/b" (the OSS client's object paths) parses as authority "a" and path "/b"
            path = ((uri.getScheme() == null && uri.getAuthority() != null ? uri.getAuthority() : "") + uri.getPath()).replaceFirst("^/+", "");
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v));
            body = readAll(ex.getRequestBody());
            parseForm(ex.getRequestURI().getRawQuery());
            String type = header("content-type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(text);
            } else if (text.startsWith("{")) {
                json = JsonParser.parseString(text).getAsJsonObject();
            }
            if (json == null) json = new JsonObject();
        }

        public String header(String name) {
            List<String> v = headers.get(name.toLowerCase());
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The JSON body ({} when the body is not JSON). */
        public JsonObject json() {
            return json;
        }

        /** A parameter from the JSON body, the form or the query; null when absent. */
        public String param(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? defaultValue : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        /** The token that the request carries ("Authorization: Bearer t", or a token parameter). */
        public String token() {
            String auth = header("authorization");
            if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) return auth.substring(7);
            return param("token");
        }

        /** The signed-in user the token belongs to, or null. */
        public JsonObject user() {
            String t = token();
            return t == null ? null : server.store.userByToken(t);
        }

        private void parseForm(String raw) throws IOException {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * The server's state: users (JSON objects with at least "userId", "telephone", "password",
     * "username"), tokens, and named tables that the parts keep their records in.
     */
    public static final class Store {
        public static final Gson GSON = new Gson();
        private final Map<String, JsonObject> users = new LinkedHashMap<>();
        private final Map<String, String> tokens = new HashMap<>();
        private final Map<String, List<JsonObject>> tables = new HashMap<>();
        private final Map<String, Object> values = new HashMap<>();
        private final AtomicLong ids = new AtomicLong(1000);

        synchronized void clear() {
            users.clear();
            tokens.clear();
            tables.clear();
            values.clear();
        }

        /** A new id, unique in this process. */
        public String nextId() {
            return String.valueOf(ids.incrementAndGet());
        }

        public synchronized void putUser(JsonObject user) {
            users.put(user.get("userId").getAsString(), user);
        }

        public synchronized JsonObject user(String userId) {
            return userId == null ? null : users.get(userId);
        }

        public synchronized List<JsonObject> users() {
            return new ArrayList<>(users.values());
        }

        /** The user with this telephone, or null. */
        public synchronized JsonObject userByPhone(String telephone) {
            for (JsonObject u : users.values()) {
                if (u.has("telephone") && u.get("telephone").getAsString().equals(telephone)) return u;
            }
            return null;
        }

        /** Issues a new token for the user. */
        public synchronized String login(JsonObject user) {
            String token = "t" + nextId();
            tokens.put(token, user.get("userId").getAsString());
            return token;
        }

        public synchronized JsonObject userByToken(String token) {
            return users.get(tokens.get(token));
        }

        /** A named list of records, made on first use. */
        public synchronized List<JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** A named value (counters, settings), or null. */
        @SuppressWarnings("unchecked")
        public synchronized <T> T value(String name) {
            return (T) values.get(name);
        }

        public synchronized void value(String name, Object value) {
            values.put(name, value);
        }
    }
}
