// Stand-in for the backend's first-version chat API (which can't be had here): the older chat circle's friends, groups, requests and user pages, on the store of the current chat paths.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The first version's chat requests (HttpData and HttpUtil, retcode envelope), whose path names the
 * user by token (or code) and the other user by code: the friend list (message/friendList), the
 * friend requests (message/addFriendList, message/delFriendRequest), deleting a friend
 * (message/delFriend), one's groups (group/queryList), a group's info and members (group/info,
 * group/userList), a user's page (user/other) and following them (user/saveFollow,
 * user/cancelFollow). Friends, requests and groups are ChatPaths' tables, follows MePaths'.
 */
public final class OlderChatPaths {
    private OlderChatPaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;
        s.onPrefix("message/friendList/", r -> {
            JsonObject me = user(st, seg(r, 2));
            if (me == null) return fail();
            JsonArray list = new JsonArray();
            for (JsonObject f : st.table("chat.friends")) {
                JsonObject other = id(me).equals(str(f, "userId")) ? st.user(str(f, "friendId")) : null;
                if (other == null) continue;
                JsonObject view = ChatPaths.friendView(s, other, id(me));
                JsonObject o = new JsonObject();
                o.addProperty("userCode", str(other, "code"));
                o.addProperty("code", str(other, "code"));
                o.addProperty("userName", str(other, "username"));
                o.addProperty("userPhoto", str(other, "headImage"));
                o.addProperty("remarkName", str(view, "remarkName"));
                o.addProperty("sortLetters", letter(str(other, "username")));
                o.addProperty("isSelect", 0);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("friendList", list);
            return ok(data);
        });
        s.onPrefix("message/addFriendList/", r -> {
            JsonObject me = user(st, seg(r, 2));
            if (me == null) return fail();
            JsonArray list = new JsonArray();
            for (JsonObject q : st.table("chat.requests")) {
                JsonObject from = id(me).equals(str(q, "to")) && !q.has("accept") ? st.user(str(q, "from")) : null;
                if (from == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("userCode", str(from, "code"));
                o.addProperty("userName", str(from, "username"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("addFriendList", list);
            return ok(data);
        });
        s.onPrefix("message/delFriendRequest/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject from = user(st, seg(r, 3));
            if (me == null || from == null) return fail();
            st.table("chat.requests").removeIf(q -> id(me).equals(str(q, "to")) && id(from).equals(str(q, "from")));
            return ok(null);
        });
        s.onPrefix("message/delFriend/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject other = user(st, seg(r, 3));
            if (me == null || other == null) return fail();
            st.table("chat.friends").removeIf(f -> id(me).equals(str(f, "userId")) && id(other).equals(str(f, "friendId"))
                    || id(other).equals(str(f, "userId")) && id(me).equals(str(f, "friendId")));
            return ok(null);
        });
        s.onPrefix("group/queryList/", r -> {
            JsonObject me = user(st, seg(r, 2));
            if (me == null) return fail();
            JsonArray list = new JsonArray();
            for (JsonObject g : st.table("chat.groups")) {
                if (!ChatPaths.members(s, str(g, "groupId")).contains(id(me))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("groupId", str(g, "groupId"));
                o.addProperty("groupName", str(g, "name"));
                o.addProperty("groupPhoto", str(g, "headImage"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("groupMailList", list);
            return ok(data);
        });
        s.onPrefix("group/info/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject g = ChatPaths.group(s, seg(r, 3));
            if (me == null || g == null) return fail();
            JsonObject data = new JsonObject();
            data.addProperty("groupName", str(g, "name"));
            data.addProperty("groupNotice", str(g, "notice"));
            data.addProperty("groupQR", str(g, "groupId"));
            data.addProperty("isGroupMaster", id(me).equals(str(g, "master")) ? "1" : "0");
            data.addProperty("photoURL", str(g, "headImage"));
            data.addProperty("groupUserNum", ChatPaths.members(s, str(g, "groupId")).size());
            return ok(data);
        });
        s.onPrefix("group/userList/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject g = ChatPaths.group(s, seg(r, 3));
            if (me == null || g == null) return fail();
            JsonArray list = new JsonArray();
            for (String member : ChatPaths.members(s, str(g, "groupId"))) {
                JsonObject u = st.user(member);
                if (u == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("isGroupMaster", member.equals(str(g, "master")) ? "1" : "0");
                o.addProperty("userName", str(u, "username"));
                o.addProperty("token", str(u, "code"));
                o.addProperty("userPhoto", str(u, "headImage"));
                o.addProperty("sortLetters", letter(str(u, "username")));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("groupUser", list);
            return ok(data);
        });
        s.onPrefix("user/other/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject other = user(st, seg(r, 3));
            if (me == null || other == null) return fail();
            JsonObject view = ChatPaths.friendView(s, other, id(me));
            JsonObject o = new JsonObject();
            o.addProperty("token", str(other, "code"));
            o.addProperty("userName", str(other, "username"));
            o.addProperty("remarkName", str(view, "remarkName"));
            o.addProperty("remarkTel", str(view, "telephone"));
            o.addProperty("sex", other.has("sex") && other.get("sex").getAsBoolean() ? "1" : "2");
            o.addProperty("signature", str(other, "signature"));
            o.addProperty("comeFrom", str(other, "hometown"));
            o.addProperty("photoUrl", str(other, "headImage"));
            o.addProperty("isFriend", ChatPaths.friendRow(s, id(me), id(other)) != null ? "1" : "0");
            o.addProperty("isFollow", follows(st, id(me), id(other)) ? "1" : "0");
            int fans = 0, follow = 0;
            for (JsonObject f : st.table("follows")) {
                if (id(other).equals(str(f, "to"))) fans++;
                if (id(other).equals(str(f, "from"))) follow++;
            }
            o.addProperty("likeNum", fans);
            o.addProperty("followNum", follow);
            o.addProperty("fansNum", fans);
            o.add("picListSmall", other.has("images") ? other.get("images") : new JsonArray());
            o.add("picListBig", other.has("images") ? other.get("images") : new JsonArray());
            JsonObject data = new JsonObject();
            data.add("otherUser", o);
            return ok(data);
        });
        s.onPrefix("user/saveFollow/", r -> follow(st, r, true));
        s.onPrefix("user/cancelFollow/", r -> follow(st, r, false));
    }

    private static Object follow(StubServer.Store st, StubServer.Request r, boolean on) {
        JsonObject me = user(st, seg(r, 2));
        JsonObject other = user(st, seg(r, 3));
        if (me == null || other == null || id(me).equals(id(other))) return fail();
        List<JsonObject> follows = st.table("follows");
        follows.removeIf(f -> id(me).equals(str(f, "from")) && id(other).equals(str(f, "to")));
        if (on) {
            JsonObject f = new JsonObject();
            f.addProperty("from", id(me));
            f.addProperty("to", id(other));
            follows.add(f);
        }
        return ok(null);
    }

    private static boolean follows(StubServer.Store st, String from, String to) {
        for (JsonObject f : st.table("follows")) if (from.equals(str(f, "from")) && to.equals(str(f, "to"))) return true;
        return false;
    }

    /** Segment i of the path ("message/friendList/TOKEN/" has the token at 2). */
    private static String seg(StubServer.Request r, int i) {
        String[] parts = r.path.split("/");
        return i < parts.length ? parts[i] : "";
    }

    /** The user a path names: by token, by code or by id. */
    private static JsonObject user(StubServer.Store st, String key) {
        if (key == null || key.isEmpty()) return null;
        JsonObject u = st.userByToken(key);
        if (u == null) u = OlderPaths.byCode(st, key);
        return u != null ? u : st.user(key);
    }

    /** The letter a name is listed under: its first letter, "#" when that is no Latin letter. */
    private static String letter(String name) {
        char c = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    private static JsonObject ok(JsonObject data) {
        return SharedPaths.retcode("0", "成功", data == null ? new JsonObject() : data);
    }

    private static JsonObject fail() {
        return SharedPaths.retcode("1", "请求有误", null);
    }

    private static String id(JsonObject u) {
        return ChatPaths.id(u);
    }

    private static String str(JsonObject o, String k) {
        return ChatPaths.str(o, k);
    }
}
