// Stand-in for the backend's older API (which can't be had here): the older profile screens' paths (module/other, module/user), on the same store as the current paths.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The older user pages read a user as data.otherUser / data.selfUser, counted from the current
 * tables: "follows" and "blocks" (from, to: userIds, as MePaths keeps them), "chat.friends" (userId,
 * friendId), the questions and answers of QuestionPaths (their "likers"). A user is named by its
 * "code". Popularity is the likes a user's questions and answers got plus the user's fans; the
 * places are the parts of the user's hometown ("省 市 区 街道"), and a user occupies a place where
 * nobody from there is more popular.
 */
public final class OlderMePaths {
    private OlderMePaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;
        registerFirstVersion(s);
        registerFirstAlbum(s);
        s.on("user/older/other/info", r -> {
            JsonObject u = OlderPaths.byCode(st, r.param("code"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            JsonObject data = new JsonObject();
            data.add("otherUser", userView(st, u, r.user()));
            return OlderPaths.answer(data);
        });
        s.on("user/older/self/info", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject data = new JsonObject();
            data.add("selfUser", userView(st, me, me));
            return OlderPaths.answer(data);
        });
        s.on("user/older/block", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject u = OlderPaths.byCode(st, r.param("code"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            List<JsonObject> blocks = st.table("blocks");
            boolean unblocked = blocks.removeIf(x -> id(me).equals(str(x, "from")) && id(u).equals(str(x, "to")));
            if (!unblocked) blocks.add(relation(id(me), id(u)));
            JsonObject data = new JsonObject();
            data.addProperty("isBlock", !unblocked);
            return OlderPaths.answer(data);
        });
        s.on("user/older/friend/delete", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject u = OlderPaths.byCode(st, r.param("code"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            st.table("chat.friends").removeIf(f -> (id(me).equals(str(f, "userId")) && id(u).equals(str(f, "friendId")))
                    || (id(u).equals(str(f, "userId")) && id(me).equals(str(f, "friendId"))));
            return OlderPaths.answer(new JsonObject());
        });
        s.on("user/older/self/data", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            return userData(st, me, r);
        });
        s.on("user/older/other/data", r -> {
            JsonObject u = OlderPaths.byCode(st, r.param("code"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            return userData(st, u, r);
        });
        s.on("user/older/self/answer", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : OlderPaths.newestFirst(st.table("answers"))) if (id(me).equals(str(a, "userId"))) mine.add(a);
            JsonArray list = new JsonArray();
            boolean past = empty(r.param("recentId")) || "0".equals(r.param("recentId"));
            for (JsonObject a : mine) {
                if (!past) {
                    past = str(a, "answerId").equals(r.param("recentId"));
                    continue;
                }
                if (list.size() == OlderPaths.PAGE) break;
                JsonObject q = OlderPaths.find(st.table("questions"), "questionId", str(a, "questionId"));
                JsonObject b = new JsonObject();
                b.addProperty("answerId", str(a, "answerId"));
                b.addProperty("questionId", str(a, "questionId"));
                b.addProperty("username", str(me, "username"));
                b.addProperty("headImage", str(me, "headImage"));
                b.addProperty("answerContent", str(a, "content"));
                b.addProperty("questionContent", q == null ? "" : str(q, "content"));
                b.addProperty("createTime", a.get("timestamp").getAsLong());
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("myAnswerList", list);
            data.addProperty("num", String.valueOf(mine.size()));
            return OlderPaths.answer(data);
        });
        s.on("user/older/occupy/list", r -> {
            JsonObject u = empty(r.param("code")) ? r.user() : OlderPaths.byCode(st, r.param("code"));
            if (u == null) return StubServer.fail(404, "用户不存在");
            JsonArray list = new JsonArray();
            List<String> places = places(u);
            for (int level = 0; level < places.size(); level++) {
                if (!occupies(st, u, places, level)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", String.valueOf(level + 1));
                o.addProperty("name", places.get(level));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("occupyViewList", list);
            return OlderPaths.answer(data);
        });
        // the popularity of every place (the hometowns of all users), nested country > provinces > cities > counties > towns
        s.on("user/older/popularity/weekly", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String[] levels = {"provinces", "cities", "counties", "towns"};
            JsonObject country = new JsonObject();
            for (JsonObject u : st.users()) {
                int p = popularity(st, u);
                add(country, p);
                JsonObject node = country;
                for (int i = 0; i < places(u).size() && i < levels.length; i++) {
                    if (!node.has(levels[i])) node.add(levels[i], new JsonObject());
                    JsonObject children = node.getAsJsonObject(levels[i]);
                    String name = places(u).get(i);
                    if (!children.has(name)) children.add(name, new JsonObject());
                    node = children.getAsJsonObject(name);
                    add(node, p);
                }
            }
            JsonObject view = new JsonObject();
            view.add("countryView", country);
            view.addProperty("increment", MePaths.exp(st, id(me)));
            view.addProperty("fans", count(st, "follows", null, id(me)));
            view.addProperty("invite", 0);
            view.addProperty("violation", 0);
            JsonObject data = new JsonObject();
            data.add("weeklyPopularityView", view);
            return OlderPaths.answer(data);
        });
    }

    /**
     * The first version's profile requests (HttpData, retcode envelope), where a user is named by
     * its token or its code: one's own page (user/self/TOKEN/), a user's fans, follows or likers
     * (user/selfData, dataType 1/2/3, by pageNum) and a user's answers (answer/self/TOKEN/PAGE/SIZE/).
     */
    static void registerFirstVersion(StubServer s) {
        StubServer.Store st = s.store;
        s.onPrefix("user/self/", r -> {
            String token = r.path.split("/")[2];
            JsonObject u = st.userByToken(token);
            if (u == null) return SharedPaths.retcode("1", "请先登录", null);
            JsonObject self = new JsonObject();
            self.addProperty("token", token);
            self.addProperty("userName", str(u, "username"));
            self.addProperty("sex", u.has("sex") && u.get("sex").getAsBoolean() ? "1" : "2");
            self.addProperty("signature", str(u, "signature"));
            self.addProperty("photoUrl", str(u, "headImage"));
            JsonObject view = userView(st, u, u);
            for (String[] k : new String[][]{{"fansNum", "fansNum"}, {"followNum", "followNum"}, {"likeNum", "likeNum"},
                    {"myAnswerNum", "answerNum"}, {"myQuestionNum", "questionNum"}}) {
                self.addProperty(k[0], Integer.parseInt(view.get(k[1]).getAsString()));
            }
            self.addProperty("addFansNum", 0);
            self.addProperty("addFollowNum", 0);
            JsonObject data = new JsonObject();
            data.add("selfUser", self);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("user/selfData", r -> {
            JsonObject viewer = r.user();
            JsonObject u = firstVersionUser(st, r.param("toToken"));
            if (u == null) return SharedPaths.retcode("1", "用户不存在", null);
            String type = empty(r.param("dataType")) ? "1" : r.param("dataType");
            List<String> ids = dataIds(st, u, type);
            int size = r.intParam("pageSize", OlderPaths.PAGE), skip = Math.max(0, r.intParam("pageNum", 1) - 1) * size;
            JsonArray list = new JsonArray();
            for (String other : new LinkedHashSet<>(ids)) {
                JsonObject o = st.user(other);
                if (o == null || skip-- > 0 || list.size() == size) continue;
                JsonObject b = new JsonObject();
                b.addProperty("token", str(o, "code"));
                b.addProperty("userName", str(o, "username"));
                b.addProperty("photoUrl", str(o, "headImage"));
                b.addProperty("likeNum", "3".equals(type) ? String.valueOf(java.util.Collections.frequency(ids, other)) : "0");
                b.addProperty("isFollow", viewer != null && count(st, "follows", id(viewer), other) > 0 ? "1" : "0");
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("selfUser", list);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.onPrefix("answer/self/", r -> {
            String[] parts = r.path.split("/");
            JsonObject u = firstVersionUser(st, parts[2]);
            if (u == null) return SharedPaths.retcode("1", "用户不存在", null);
            int page = Math.max(1, Integer.parseInt(parts[3])), size = Integer.parseInt(parts[4]);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : OlderPaths.newestFirst(st.table("answers"))) if (id(u).equals(str(a, "userId"))) mine.add(a);
            JsonArray list = new JsonArray();
            for (JsonObject a : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
                JsonObject q = OlderPaths.find(st.table("questions"), "questionId", str(a, "questionId"));
                boolean open = q != null && !(q.has("endTime") && q.get("endTime").getAsLong() > 0 && q.get("endTime").getAsLong() <= System.currentTimeMillis());
                for (JsonObject other : st.table("answers")) {
                    if (q != null && str(q, "questionId").equals(str(other, "questionId")) && other.has("accept") && other.get("accept").getAsBoolean()) open = false;
                }
                JsonObject b = new JsonObject();
                b.addProperty("title", q == null ? "" : str(q, "content"));
                b.addProperty("context", str(a, "content"));
                b.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.get("timestamp").getAsLong())));
                b.addProperty("answerType", a.has("accept") && a.get("accept").getAsBoolean() ? "0" : open ? "1" : "2");
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("myAnsertList", list);
            return SharedPaths.retcode("0", "成功", data);
        });
    }

    /**
     * The first version's album (the user's "images", the names of stored pictures): listed by
     * user/picList/TOKEN/TOTOKEN/, replaced by user/opUserPic, whose "result" is the JSON text
     * {"data":[{picId, picOrderNum, picBase64, picExt}]}: an entry with a picture in picBase64 is
     * stored anew, one with only a picId keeps that picture; the album takes their picOrderNum order.
     */
    static void registerFirstAlbum(StubServer s) {
        StubServer.Store st = s.store;
        s.onPrefix("user/picList/", r -> {
            String[] parts = r.path.split("/");
            JsonObject u = parts.length > 3 ? firstVersionUser(st, parts[3]) : null;
            if (u == null) return SharedPaths.retcode("1", "用户不存在", null);
            return SharedPaths.retcode("0", "成功", album(s, u));
        });
        s.on("user/opUserPic", r -> {
            JsonObject me = r.user();
            if (me == null) return SharedPaths.retcode("1", "请先登录", null);
            JsonArray entries = com.google.gson.JsonParser.parseString(r.param("result")).getAsJsonObject().getAsJsonArray("data");
            List<JsonObject> sorted = new ArrayList<>();
            for (int i = 0; i < entries.size(); i++) sorted.add(entries.get(i).getAsJsonObject());
            sorted.sort((a, b) -> Integer.parseInt(str(a, "picOrderNum")) - Integer.parseInt(str(b, "picOrderNum")));
            JsonArray images = new JsonArray();
            for (JsonObject e : sorted) {
                if (!empty(str(e, "picBase64"))) {
                    String key = "user/album/" + id(me) + "_" + st.nextId() + (empty(str(e, "picExt")) ? ".jpg" : str(e, "picExt"));
                    SharedPaths.objects(s).put(key, java.util.Base64.getMimeDecoder().decode(str(e, "picBase64")));
                    images.add(key);
                } else if (!empty(str(e, "picId"))) {
                    images.add(str(e, "picId"));
                }
            }
            me.add("images", images);
            return SharedPaths.retcode("0", "成功", album(s, me));
        });
    }

    /** A user's album as MyPhoto reads it: each picture's name as its id, its address, its place from 1. */
    private static JsonObject album(StubServer s, JsonObject u) {
        JsonArray list = new JsonArray();
        List<String> names = OlderPaths.strings(u.get("images"));
        for (int i = 0; i < names.size(); i++) {
            JsonObject b = new JsonObject();
            b.addProperty("userPicId", names.get(i));
            b.addProperty("userPicSmall", names.get(i).startsWith("http") ? names.get(i) : s.url() + "oss/" + names.get(i));
            b.addProperty("orderNum", i + 1);
            list.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("userPicBean", list);
        return data;
    }

    /** The user a first-version request names: by its session token, else by its code. */
    private static JsonObject firstVersionUser(StubServer.Store st, String tokenOrCode) {
        if (empty(tokenOrCode)) return null;
        JsonObject u = st.userByToken(tokenOrCode);
        return u != null ? u : OlderPaths.byCode(st, tokenOrCode);
    }

    /** A user as the older pages read it, seen by viewer (or nobody). */
    static JsonObject userView(StubServer.Store st, JsonObject u, JsonObject viewer) {
        String uid = id(u), vid = viewer == null ? "" : id(viewer);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"username", "code", "headImage", "signature", "hometown"}) o.addProperty(k, str(u, k));
        // the store keeps the birthday in seconds (as sign-up sends it); the older pages read yyyy-MM-dd
        String age = str(u, "age");
        o.addProperty("age", age.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(age) * 1000)) : age);
        o.addProperty("sex", u.has("sex") && u.get("sex").getAsBoolean() ? "1" : "2");
        o.add("picList", u.has("images") ? u.get("images") : new JsonArray());
        int questions = 0, answers = 0;
        for (JsonObject q : st.table("questions")) if (uid.equals(str(q, "userId"))) questions++;
        for (JsonObject a : st.table("answers")) if (uid.equals(str(a, "userId"))) answers++;
        o.addProperty("questionNum", String.valueOf(questions));
        o.addProperty("answerNum", String.valueOf(answers));
        o.addProperty("fansNum", String.valueOf(count(st, "follows", null, uid)));
        o.addProperty("followNum", String.valueOf(count(st, "follows", uid, null)));
        o.addProperty("likeNum", String.valueOf(likes(st, u).size()));
        o.addProperty("follow", count(st, "follows", vid, uid) > 0);
        o.addProperty("block", count(st, "blocks", vid, uid) > 0);
        boolean friend = false;
        for (JsonObject f : st.table("chat.friends")) friend |= vid.equals(str(f, "userId")) && uid.equals(str(f, "friendId"));
        o.addProperty("friend", friend);
        int exp = MePaths.exp(st, id(u));
        o.addProperty("level", String.valueOf(exp / 100 + 1));
        o.addProperty("nowExp", exp % 100);
        o.addProperty("levelUpExp", 100);
        String[] nums = {"provinceNum", "cityNum", "districtNum", "townNum"};
        List<String> places = places(u);
        for (int level = 0; level < nums.length; level++) {
            o.addProperty(nums[level], String.valueOf(level < places.size() && occupies(st, u, places, level) ? 1 : 0));
        }
        return o;
    }

    /** Fans (type 1), followed users (type 2) or the users who liked the user's questions and answers (type 3), paged by the last viewId or by pageNum. */
    private static Object userData(StubServer.Store st, JsonObject u, StubServer.Request r) {
        String type = empty(r.param("dataType")) ? "1" : r.param("dataType");
        List<String> ids = dataIds(st, u, type);
        JsonArray list = new JsonArray();
        boolean past = empty(r.param("recentId")) || "0".equals(r.param("recentId"));
        int skip = Math.max(0, r.intParam("pageNum", 1) - 1) * OlderPaths.PAGE;
        for (String other : new LinkedHashSet<>(ids)) {
            if (!past) {
                past = other.equals(r.param("recentId"));
                continue;
            }
            JsonObject o = st.user(other);
            if (o == null || skip-- > 0 || list.size() == OlderPaths.PAGE) continue;
            JsonObject b = new JsonObject();
            b.addProperty("viewId", other);
            b.addProperty("code", str(o, "code"));
            b.addProperty("username", str(o, "username"));
            b.addProperty("headImage", str(o, "headImage"));
            b.addProperty("isFollow", count(st, "follows", r.user() == null ? "" : id(r.user()), other) > 0);
            list.add(b);
        }
        JsonObject data = new JsonObject();
        data.add("userList", list);
        data.addProperty("num", String.valueOf(ids.size()));
        if ("3".equals(type)) {
            JsonObject like = new JsonObject();
            int q = 0, a = 0;
            for (JsonObject x : st.table("questions")) if (id(u).equals(str(x, "userId"))) q += OlderPaths.array(x.get("likers")).size();
            for (JsonObject x : st.table("answers")) if (id(u).equals(str(x, "userId"))) a += OlderPaths.array(x.get("likers")).size();
            like.addProperty("questionLike", String.valueOf(q));
            like.addProperty("answerLike", String.valueOf(a));
            like.addProperty("storyLike", "0");
            like.addProperty("reviewLike", "0");
            data.add("userLike", like);
        }
        return OlderPaths.answer(data);
    }

    /** The ids of u's fans (type 1), of the users u follows (type 2) or of its likers (type 3, once a like). */
    private static List<String> dataIds(StubServer.Store st, JsonObject u, String type) {
        List<String> ids = new ArrayList<>();
        if ("3".equals(type)) {
            ids.addAll(likes(st, u));
        } else {
            for (JsonObject x : st.table("follows")) {
                if ("1".equals(type) && id(u).equals(str(x, "to"))) ids.add(str(x, "from"));
                if ("2".equals(type) && id(u).equals(str(x, "from"))) ids.add(str(x, "to"));
            }
        }
        return ids;
    }

    /** The ids of the users who liked u's questions and answers, once per like. */
    private static List<String> likes(StubServer.Store st, JsonObject u) {
        List<String> ids = new ArrayList<>();
        for (String table : new String[]{"questions", "answers"}) {
            for (JsonObject x : st.table(table)) {
                if (id(u).equals(str(x, "userId"))) ids.addAll(OlderPaths.strings(x.get("likers")));
            }
        }
        return ids;
    }

    private static int popularity(StubServer.Store st, JsonObject u) {
        return likes(st, u).size() + count(st, "follows", null, id(u));
    }

    /** The parts of the hometown: province, city, district, town. */
    private static List<String> places(JsonObject u) {
        List<String> out = new ArrayList<>();
        for (String p : str(u, "hometown").split("[\\s,，]+")) if (!p.isEmpty() && out.size() < 4) out.add(p);
        return out;
    }

    /** Whether nobody from the same place (down to level) is more popular than u; a place needs some popularity. */
    private static boolean occupies(StubServer.Store st, JsonObject u, List<String> places, int level) {
        int mine = popularity(st, u);
        if (mine == 0) return false;
        for (JsonObject o : st.users()) {
            if (o == u || places(o).size() <= level || !places(o).subList(0, level + 1).equals(places.subList(0, level + 1))) continue;
            if (popularity(st, o) > mine) return false;
        }
        return true;
    }

    private static void add(JsonObject node, int popularity) {
        node.addProperty("popularity", (node.has("popularity") ? node.get("popularity").getAsInt() : 0) + popularity);
    }

    private static int count(StubServer.Store st, String table, String from, String to) {
        int n = 0;
        for (JsonObject x : st.table(table)) {
            if ((from == null || from.equals(str(x, "from"))) && (to == null || to.equals(str(x, "to")))) n++;
        }
        return n;
    }

    private static JsonObject relation(String from, String to) {
        JsonObject o = new JsonObject();
        o.addProperty("from", from);
        o.addProperty("to", to);
        return o;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String id(JsonObject u) {
        return OlderPaths.id(u);
    }

    private static String str(JsonObject o, String k) {
        return OlderPaths.str(o, k);
    }
}
