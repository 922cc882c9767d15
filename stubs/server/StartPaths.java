// Stand-in for the app's backend (which can't be had here): the paths of the start (app configuration).
package server;

import com.google.gson.JsonObject;

/**
 * "system/config": the app's configuration. The version on offer is the store's value
 * "app.version" (none: no update is offered).
 */
public final class StartPaths {
    private StartPaths() {
    }

    public static void register(StubServer s) {
        s.on("system/config", req -> {
            JsonObject answer = StubServer.ok();
            JsonObject conf = new JsonObject();
            JsonObject version = s.store.value("app.version");
            if (version != null) conf.add("version", version);
            answer.add("conf", conf);
            return answer;
        });
    }
}
