// Stand-in for the backend's object storage (OSS) that the shared upload helpers write to: stores the bytes and serves them back.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The object store of the shared upload helpers (OSSUploadUtils, UploadResUtil). The OSS client
 * puts an object at "/BUCKET/KEY" (path style, as the endpoint Config.ossUrl is an IP address) or,
 * for a named endpoint, at "/KEY"; the bytes are kept under KEY and a GET of the same path, or of
 * "oss/KEY", gives them back. A put must carry
 * the credentials that "system/sts" issued, i.e. come from a signed-in user.
 */
public final class SharedPaths {
    static final String BUCKET = "wenliao";
    static final String[] FOLDERS = {"user/avatar/", "question/images/", "question/answer/", "question/audio/",
            "question/videos/", "story/images/", "story/review/", "story/videos/", "story/audio/", "city/comment/",
            "chat/group/", "resources/chat/emoji/"};
    private static StubServer server;

    private SharedPaths() {
    }

    public static void register(StubServer s) {
        server = s;
        StubServer.Handler objects = req -> {
            String key = req.path;
            if (key.startsWith("oss/")) key = key.substring(4);
            if (key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
            Map<String, byte[]> store = objects(s);
            if ("PUT".equals(req.method) || "POST".equals(req.method)) {
                String auth = req.header("Authorization");
                if (auth == null || !auth.startsWith("OSS sts-")) {
                    return StubServer.fail(403, "no upload credentials");
                }
                store.put(key, req.body);
                return "";
            }
            byte[] bytes = store.get(key);
            if (bytes == null) return StubServer.fail(404, "no such object: " + key);
            return bytes;
        };
        s.onPrefix(BUCKET + "/", objects);
        s.onPrefix("oss/", objects);
        // by host name the client puts objects at "/KEY"; the keys start with these folders (Config.oss_*)
        for (String folder : FOLDERS) s.onPrefix(folder, objects);
    }

    /**
     * What the real server answers for an uploaded file the app names: the object store's URL of
     * it at this server's address (the request's Host, else the server's own), "http://HOST/oss/KEY".
     * The app sends a file name (uploaded under folder, its "?wl-object=info&..." kept as the URL's
     * query), a key, or several joined by commas; a stored object of that name gives its own key.
     * A URL, or nothing, stays as it is.
     */
    public static String url(StubServer.Request req, String folder, String names) {
        if (names == null || names.isEmpty() || names.contains("://")) return names;
        String host = req == null ? null : req.header("Host");
        String base = host == null ? server.url() : "http://" + host + "/";
        java.util.StringJoiner out = new java.util.StringJoiner(",");
        for (String name : names.split(",")) {
            String file = name.split("\\?")[0];
            String key = null;
            for (String f : FOLDERS) if (name.startsWith(f)) key = name;
            for (String k : objects(server).keySet()) {
                if (key == null && !file.isEmpty() && k.endsWith("/" + file)) key = k + name.substring(file.length());
            }
            out.add(name.isEmpty() ? "" : base + "oss/" + (key == null ? folder + name : key));
        }
        return out.toString();
    }

    /** {@link #url} of each name of a list (a post's pictures). */
    public static JsonArray urls(StubServer.Request req, String folder, JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement e : names) out.add(e.isJsonPrimitive() ? new com.google.gson.JsonPrimitive(url(req, folder, e.getAsString())) : e);
        return out;
    }

    /** The stored objects by key (e.g. "user/avatar/WL_AND_USER_....jpg"). */
    public static Map<String, byte[]> objects(StubServer s) {
        Map<String, byte[]> store = s.store.value("oss.objects");
        if (store == null) {
            store = new ConcurrentHashMap<>();
            s.store.value("oss.objects", store);
        }
        return store;
    }

    /**
     * The envelope that the older request helper (HttpData) reads: retcode "0" hands data to the
     * caller, any other code is an error (HttpResult, ApiException).
     */
    public static JsonObject retcode(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("retcode", code);
        o.addProperty("retmsg", message);
        if (data != null) o.add("data", data);
        return o;
    }
}
