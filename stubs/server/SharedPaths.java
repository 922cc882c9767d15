// Stand-in for the backend's object storage (OSS) that the shared upload helpers write to: stores the bytes and serves them back.
package server;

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
            "chat/group/"};

    private SharedPaths() {
    }

    public static void register(StubServer s) {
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
