// Stand-in for the backend's further "me" paths: one's own answers (the user page's answer tab) and the invitation web page.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the tables of QuestionPaths ("questions", "answers") and the users of AccountPaths
 * (a user's "inviter" is who invited them).
 */
public final class Me2Paths {
    static final int PAGE = 10;

    private Me2Paths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;

        // a user's answers, newest first, each with its question (asker, vote type, the option the user voted for)
        s.on("question/answer/personal", r -> {
            String userId = r.param("userId");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : st.table("answers")) if (str(a, "userId").equals(userId)) mine.add(0, a);
            int from = Math.max(0, (r.intParam("pageNum", 1) - 1) * PAGE);
            JsonArray list = new JsonArray();
            for (JsonObject a : mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE, mine.size()))) {
                JsonObject q = null;
                for (JsonObject x : st.table("questions")) if (str(x, "questionId").equals(str(a, "questionId"))) q = x;
                if (q == null) continue;
                JsonObject asker = st.user(str(q, "userId"));
                JsonObject o = new JsonObject();
                o.addProperty("questionId", str(q, "questionId"));
                o.addProperty("questionContent", str(q, "content"));
                o.addProperty("username", asker == null ? "" : str(asker, "username"));
                o.addProperty("headImage", asker == null ? "" : str(asker, "headImage"));
                o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(a.get("timestamp").getAsLong())));
                o.addProperty("content", str(a, "content"));
                o.addProperty("accept", a.has("accept") && a.get("accept").getAsBoolean());
                // no options: a plain question (0); options with a right answer: a guess (2); else a poll (1)
                JsonArray options = q.has("options") ? q.getAsJsonArray("options") : new JsonArray();
                int type = options.size() == 0 ? 0 : 1;
                for (int i = 0; i < options.size(); i++) {
                    JsonObject option = options.get(i).getAsJsonObject();
                    if (option.has("result") && option.get("result").getAsBoolean()) type = 2;
                    for (JsonElement voter : option.has("voters") ? option.getAsJsonArray("voters") : new JsonArray()) {
                        if (!voter.getAsString().equals(userId)) continue;
                        JsonObject voted = new JsonObject();
                        voted.addProperty("number", String.valueOf(i + 1));
                        voted.addProperty("content", str(option, "content"));
                        o.add("option", voted);
                    }
                }
                o.addProperty("type", type);
                list.add(o);
            }
            JsonObject out = StubServer.ok();
            out.add("personalAnswerList", list);
            return out;
        });

        // the invitation page: a signed-in user (token) sees their 问聊号 to hand on and whom they invited
        s.on("web/wl-invite/", r -> {
            JsonObject me = st.userByToken(r.param("token"));
            StringBuilder page = new StringBuilder("<html><head><title>邀请好友</title></head><body><h3>邀请好友加入问聊</h3>");
            if (me == null) {
                page.append("<p>登录后邀请好友</p>");
            } else {
                page.append("<p>我的问聊号 ").append(str(me, "code")).append("</p><ul>");
                for (JsonObject u : st.users()) {
                    if (str(u, "inviter").equals(str(me, "userId"))) page.append("<li>").append(str(u, "username")).append("</li>");
                }
                page.append("</ul>");
            }
            return page.append("</body></html>").toString();
        });
    }

    /** How many records of table ("questions", "answers", "stories") are the user's. */
    static int owned(StubServer.Store st, String table, String userId) {
        int n = 0;
        for (JsonObject x : st.table(table)) if (str(x, "userId").equals(userId)) n++;
        return n;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }
}
