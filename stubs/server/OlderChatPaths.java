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
 * user/cancelFollow), one's gifs (user/queryUserGif, checkUserGif, saveUserGif.do, delUserGif.do)
 * and the group changes (group/create, joinIn, signOut, update, transfer, cancel, save). Friends,
 * requests, groups and gifs are ChatPaths' tables, follows MePaths'.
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
            if (view.has("remarkName")) o.addProperty("remarkName", str(view, "remarkName")); // no remark given: none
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

        // ---- gifs: ChatPaths' "chat.gifs" rows (emojiId, userId, md5, url)
        s.onPrefix("user/queryUserGif/", r -> {
            JsonObject me = user(st, seg(r, 2));
            if (me == null) return fail();
            JsonArray list = new JsonArray();
            for (JsonObject g : st.table("chat.gifs")) if (id(me).equals(str(g, "userId"))) list.add(gif(g));
            JsonObject data = new JsonObject();
            data.add("sysUsergifViewList", list);
            return ok(data);
        });
        s.onPrefix("user/checkUserGif/", r -> {
            JsonObject me = user(st, seg(r, 2));
            if (me == null) return fail();
            JsonObject data = new JsonObject();
            data.addProperty("isExistence", "no");
            for (JsonObject g : st.table("chat.gifs")) {
                if (id(me).equals(str(g, "userId")) && seg(r, 3).equals(str(g, "md5"))) {
                    data.addProperty("isExistence", "yes");
                    data.addProperty("gifUlr", str(g, "url"));
                }
            }
            return ok(data);
        });
        s.on("user/saveUserGif.do", r -> {
            JsonObject me = user(st, r.param("token"));
            if (me == null) return fail();
            JsonObject g = new JsonObject();
            g.addProperty("emojiId", st.nextId());
            g.addProperty("userId", id(me));
            g.addProperty("md5", r.param("md5Str") == null ? "" : r.param("md5Str"));
            g.addProperty("url", r.param("gifUrl") == null ? "" : SharedPaths.url(r, "resources/chat/emoji/", r.param("gifUrl")));
            st.table("chat.gifs").add(g);
            JsonObject data = new JsonObject();
            data.add("sysUsergifView", gif(g));
            return ok(data);
        });
        s.on("user/delUserGif.do", r -> {
            JsonObject me = user(st, r.param("token"));
            if (me == null) return fail();
            List<String> del = ChatPaths.ids(r.json().get("ids"));
            st.table("chat.gifs").removeIf(g -> id(me).equals(str(g, "userId")) && del.contains(str(g, "emojiId")));
            return ok(null);
        });

        // ---- groups: ChatPaths' "chat.groups" and "chat.members"; members are named by code
        s.on("group/create", r -> {
            JsonObject me = user(st, r.param("token"));
            if (me == null) return fail();
            String groupId = "g" + st.nextId();
            JsonObject g = new JsonObject();
            g.addProperty("groupId", groupId);
            String name = r.param("groupName");
            g.addProperty("name", empty(name) ? str(me, "username") + "的群聊" : name);
            g.addProperty("headImage", "");
            g.addProperty("master", id(me));
            st.table("chat.groups").add(g);
            ChatPaths.addMember(s, groupId, id(me));
            for (String code : ChatPaths.ids(r.json().get("toTokens"))) {
                JsonObject u = user(st, code);
                if (u != null) ChatPaths.addMember(s, groupId, id(u));
            }
            JsonObject data = new JsonObject();
            data.addProperty("groupId", groupId);
            data.addProperty("groupPhoto", "");
            return ok(data);
        });
        s.on("group/joinIn", r -> members(s, r, true));
        s.on("group/signOut", r -> members(s, r, false));
        s.on("group/update", r -> {
            JsonObject me = user(st, r.param("token"));
            JsonObject g = ChatPaths.group(s, r.param("groupId"));
            if (me == null || g == null || !ChatPaths.members(s, r.param("groupId")).contains(id(me))) return fail();
            if (!empty(r.param("groupName"))) g.addProperty("name", r.param("groupName").trim());
            if (r.param("groupNotice") != null) g.addProperty("notice", r.param("groupNotice"));
            return ok(null);
        });
        s.onPrefix("group/transfer/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject to = user(st, seg(r, 3));
            JsonObject g = ChatPaths.group(s, seg(r, 4));
            if (me == null || to == null || g == null || !id(me).equals(str(g, "master"))
                    || !ChatPaths.members(s, str(g, "groupId")).contains(id(to))) return fail();
            g.addProperty("master", id(to));
            return ok(null);
        });
        s.onPrefix("group/cancel/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject g = ChatPaths.group(s, seg(r, 3));
            if (me == null || g == null) return fail();
            synchronized (st) {
                st.table("chat.members").removeIf(m -> str(g, "groupId").equals(str(m, "groupId")) && id(me).equals(str(m, "userId")));
                List<String> left = ChatPaths.members(s, str(g, "groupId"));
                if (left.isEmpty()) st.table("chat.groups").remove(g);
                else if (id(me).equals(str(g, "master"))) g.addProperty("master", left.get(0));
            }
            return ok(null);
        });
        s.onPrefix("group/save/", r -> {
            JsonObject me = user(st, seg(r, 2));
            JsonObject g = ChatPaths.group(s, seg(r, 3));
            if (me == null || g == null) return fail();
            g.addProperty("save." + id(me), !ChatPaths.saved(g, id(me)));
            return ok(null);
        });
    }

    /** Adds (joinIn) or removes (signOut, the owner's) the members named in toTokens. */
    private static Object members(StubServer s, StubServer.Request r, boolean add) {
        StubServer.Store st = s.store;
        JsonObject me = user(st, r.param("token"));
        JsonObject g = ChatPaths.group(s, r.param("groupId"));
        if (me == null || g == null || !ChatPaths.members(s, str(g, "groupId")).contains(id(me))) return fail();
        if (!add && !id(me).equals(str(g, "master"))) return fail();
        for (String code : ChatPaths.ids(r.json().get("toTokens"))) {
            JsonObject u = user(st, code);
            if (u == null) continue;
            if (add) ChatPaths.addMember(s, str(g, "groupId"), id(u));
            else st.table("chat.members").removeIf(m -> str(g, "groupId").equals(str(m, "groupId")) && id(u).equals(str(m, "userId")));
        }
        JsonObject data = new JsonObject();
        data.addProperty("friendGroupSize", ChatPaths.members(s, str(g, "groupId")).size());
        data.addProperty("groupName", str(g, "name"));
        return ok(data);
    }

    private static JsonObject gif(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(g, "emojiId"));
        o.addProperty("md5Str", str(g, "md5"));
        o.addProperty("url", str(g, "url"));
        o.addProperty("isselect", 0);
        return o;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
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
