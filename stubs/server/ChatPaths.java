// Stand-in for the app's backend (which can't be had here): the chat paths (IM relay, friends, groups, gifs, notices).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The IM relay that the RongCloud stand-in (io.rong.imlib.RongIMClient) talks to: "im/connect"
 * names the user of a token the server issued at login, "im/send" queues a message for its
 * receivers (the other user of a private chat, every other member of a group), "im/poll" hands a
 * user what is queued for them, "im/upload" and "im/file" store and serve the bytes of pictures.
 * The answers carry their fields in "data".
 * <p>
 * The chat's REST paths keep friends (table "chat.friends": userId, friendId; remarks are MePaths'), friend
 * requests ("chat.requests"), groups ("chat.groups", members in "chat.members"), gifs
 * ("chat.gifs") and gif packages ("chat.gif_packages"); a tapped reminder is answered with the question, story or city it is about.
 */
public final class ChatPaths {
    private ChatPaths() {
    }

    public static void register(StubServer s) {
        s.on("im/connect", req -> {
            JsonObject user = imUser(s, req);
            JsonObject answer = StubServer.ok();
            JsonObject data = new JsonObject();
            if (user != null) data.addProperty("userId", user.get("userId").getAsString());
            answer.add("data", data);
            return answer;
        });
        s.on("im/send", req -> {
            JsonObject user = imUser(s, req);
            if (user == null) return StubServer.fail(401, "token incorrect");
            String from = user.get("userId").getAsString();
            int type = req.intParam("type", 1);
            String targetId = req.param("targetId");
            JsonObject msg = new JsonObject();
            msg.addProperty("uid", "m" + s.store.nextId());
            msg.addProperty("sentTime", System.currentTimeMillis());
            msg.addProperty("type", type);
            msg.addProperty("senderUserId", from);
            msg.addProperty("objectName", req.param("objectName"));
            msg.addProperty("content", req.param("content"));
            msg.addProperty("pushContent", req.param("pushContent"));
            msg.addProperty("pushData", req.param("pushData"));
            List<String> receivers = new ArrayList<>();
            if (type == 3) { // group: every other member, the conversation is the group
                for (String member : members(s, targetId)) {
                    if (!member.equals(from)) receivers.add(member);
                }
                msg.addProperty("targetId", targetId);
            } else { // private or system: the target, the conversation is the sender
                // the older chat screens name the target by its code (问聊号)
                JsonObject byCode = s.store.user(targetId) == null ? OlderPaths.byCode(s.store, targetId) : null;
                receivers.add(byCode != null ? id(byCode) : targetId);
                msg.addProperty("targetId", from);
            }
            for (String to : receivers) {
                JsonObject copy = msg.deepCopy();
                copy.addProperty("to", to);
                s.store.table("im.queue").add(copy);
            }
            JsonObject answer = StubServer.ok();
            JsonObject data = new JsonObject();
            data.addProperty("uid", msg.get("uid").getAsString());
            data.addProperty("sentTime", msg.get("sentTime").getAsLong());
            answer.add("data", data);
            return answer;
        });
        s.on("im/poll", req -> {
            JsonObject user = imUser(s, req);
            if (user == null) return StubServer.fail(401, "token incorrect");
            String me = user.get("userId").getAsString();
            JsonArray out = new JsonArray();
            List<JsonObject> queue = s.store.table("im.queue");
            synchronized (s.store) {
                for (Iterator<JsonObject> it = queue.iterator(); it.hasNext(); ) {
                    JsonObject m = it.next();
                    if (me.equals(m.get("to").getAsString())) {
                        out.add(m);
                        it.remove();
                    }
                }
            }
            JsonObject answer = StubServer.ok();
            JsonObject data = new JsonObject();
            data.add("messages", out);
            answer.add("data", data);
            return answer;
        });
        s.on("im/upload", req -> {
            String id = s.store.nextId();
            s.store.value("im.file." + id, req.body);
            JsonObject answer = StubServer.ok();
            JsonObject data = new JsonObject();
            data.addProperty("url", s.url() + "im/file?id=" + id + "&name=" + req.param("name"));
            answer.add("data", data);
            return answer;
        });
        s.on("im/file", req -> {
            byte[] bytes = s.store.value("im.file." + req.param("id"));
            return bytes == null ? new byte[0] : bytes;
        });

        // ---- friends
        s.on("im/friend/list", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonArray list = new JsonArray();
            for (JsonObject f : s.store.table("chat.friends")) {
                if (id(me).equals(str(f, "userId"))) {
                    JsonObject other = s.store.user(str(f, "friendId"));
                    if (other != null) list.add(friendView(s, other, id(me)));
                }
            }
            JsonObject answer = StubServer.ok();
            answer.add("friendList", list);
            JsonObject data = new JsonObject(); // the older screens read it under "data"
            data.add("friendList", list);
            answer.add("data", data);
            return answer;
        });
        s.on("im/friend/search", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String key = req.param("keyword");
            JsonArray list = new JsonArray();
            for (JsonObject u : s.store.users()) {
                if (key == null || key.isEmpty() || id(u).equals(id(me))) continue;
                if (str(u, "username").contains(key) || key.equals(str(u, "telephone")) || key.equals(str(u, "code"))) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("userId", id(u));
                    vo.addProperty("username", str(u, "username"));
                    vo.addProperty("headImage", str(u, "headImage"));
                    list.add(vo);
                }
            }
            JsonObject answer = StubServer.ok();
            answer.add("userList", list);
            return answer;
        });
        s.on("im/friend/request", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject to = s.store.user(req.param("friendId"));
            if (to == null) return StubServer.fail(20050, "用户不存在");
            if (friendRow(s, id(me), id(to)) != null) return StubServer.fail(20051, "已经是好友了");
            String remark = req.param("remark") != null ? req.param("remark") : req.param("addContent");
            synchronized (s.store) {
                s.store.table("chat.requests").removeIf(r -> id(me).equals(str(r, "from")) && id(to).equals(str(r, "to")));
                JsonObject r = new JsonObject();
                r.addProperty("from", id(me));
                r.addProperty("to", id(to));
                r.addProperty("remark", remark == null ? "" : remark);
                r.addProperty("accept", false);
                s.store.table("chat.requests").add(r);
            }
            JsonObject content = new JsonObject();
            content.addProperty("operation", "Request");
            content.addProperty("sourceUserId", id(me));
            content.addProperty("targetUserId", id(to));
            content.addProperty("message", remark == null ? "" : remark);
            system(s, id(to), "RC:ContactNtf", content);
            return StubServer.ok();
        });
        s.on("im/friend/request/list", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            int page = req.intParam("pageNum", 1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : s.store.table("chat.requests")) {
                if (id(me).equals(str(r, "to"))) mine.add(0, r);
            }
            JsonArray list = new JsonArray();
            JsonArray older = new JsonArray(); // the older screens' rows: the sender named by code
            for (int i = (page - 1) * 20; i >= 0 && i < mine.size() && i < page * 20; i++) {
                JsonObject r = mine.get(i);
                JsonObject from = s.store.user(str(r, "from"));
                JsonObject row = new JsonObject();
                row.addProperty("code", from == null ? "" : str(from, "code"));
                row.addProperty("username", from == null ? "" : str(from, "username"));
                row.addProperty("headImage", from == null ? "" : str(from, "headImage"));
                row.addProperty("content", str(r, "remark"));
                row.addProperty("isAccept", r.get("accept").getAsBoolean());
                older.add(row);
                JsonObject vo = new JsonObject();
                vo.addProperty("userId", Long.parseLong(str(r, "from")));
                vo.addProperty("username", from == null ? "" : str(from, "username"));
                vo.addProperty("headImage", from == null ? "" : str(from, "headImage"));
                vo.addProperty("remark", str(r, "remark"));
                vo.addProperty("accept", r.get("accept").getAsBoolean());
                list.add(vo);
            }
            JsonObject answer = StubServer.ok();
            answer.add("requestList", list);
            JsonObject data = new JsonObject();
            data.add("newFriendList", older);
            answer.add("data", data);
            return answer;
        });
        s.on("im/friend/request/delete", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String from = req.param("friendId");
            synchronized (s.store) {
                s.store.table("chat.requests").removeIf(r -> id(me).equals(str(r, "to"))
                        && (from == null || from.isEmpty() || from.equals(str(r, "from"))));
            }
            return StubServer.ok();
        });
        // adds the friend (accepting a request of theirs), or deletes a friend one already has
        s.on("im/friend", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            // the older screens name the user by code
            JsonObject other = req.param("friendId") == null && req.param("code") != null ? OlderPaths.byCode(s.store, req.param("code")) : s.store.user(req.param("friendId"));
            if (other == null) return StubServer.fail(20050, "用户不存在");
            synchronized (s.store) {
                List<JsonObject> friends = s.store.table("chat.friends");
                if (friendRow(s, id(me), id(other)) != null) {
                    friends.removeIf(f -> (id(me).equals(str(f, "userId")) && id(other).equals(str(f, "friendId")))
                            || (id(other).equals(str(f, "userId")) && id(me).equals(str(f, "friendId"))));
                    return StubServer.ok();
                }
                friends.add(friend(id(me), id(other)));
                friends.add(friend(id(other), id(me)));
                for (JsonObject r : s.store.table("chat.requests")) {
                    if (id(other).equals(str(r, "from")) && id(me).equals(str(r, "to"))) r.addProperty("accept", true);
                }
            }
            JsonObject content = new JsonObject();
            content.addProperty("operation", "AcceptResponse");
            content.addProperty("sourceUserId", id(me));
            content.addProperty("targetUserId", id(other));
            content.addProperty("message", "我们已经是好友了");
            system(s, id(other), "RC:ContactNtf", content);
            return StubServer.ok();
        });
        // the phone's contacts matched against the users: status 0 not registered, 1 registered, 2 a friend
        s.on("im/friend/contacts", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonArray list = new JsonArray();
            JsonElement contacts = req.json().get("contact");
            if (contacts != null && contacts.isJsonArray()) {
                for (JsonElement e : contacts.getAsJsonArray()) {
                    JsonObject c = e.getAsJsonObject();
                    String phone = str(c, "telephone");
                    JsonObject u = s.store.userByPhone(phone);
                    JsonObject vo = new JsonObject();
                    vo.addProperty("telephone", phone);
                    vo.addProperty("remark", str(c, "name"));
                    if (u == null) {
                        vo.addProperty("status", 0);
                        vo.addProperty("username", str(c, "name"));
                    } else {
                        boolean friend = friendRow(s, id(me), id(u)) != null;
                        vo.addProperty("status", friend ? 2 : 1);
                        vo.addProperty("userId", id(u));
                        vo.addProperty("username", str(u, "username"));
                        vo.addProperty("headImage", str(u, "headImage"));
                        vo.addProperty("isFriend", friend);
                        vo.addProperty("friend", friend);
                    }
                    list.add(vo);
                }
            }
            JsonObject answer = StubServer.ok();
            answer.add("contactList", list);
            return answer;
        });

        // ---- groups
        s.on("im/group/create", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject group = new JsonObject();
            String groupId = "g" + s.store.nextId();
            group.addProperty("groupId", groupId);
            String name = req.param("name") != null ? req.param("name") : req.param("groupName");
            group.addProperty("name", name == null || name.isEmpty() ? str(me, "username") + "的群聊" : name);
            String head = req.param("headImage") != null ? req.param("headImage") : req.param("photoName"); // the older screens' name
            group.addProperty("headImage", head == null ? "" : SharedPaths.url(req, "chat/group/", head));
            group.addProperty("master", id(me));
            s.store.table("chat.groups").add(group);
            addMember(s, groupId, id(me));
            for (String uid : ids(req.json().get("userIds"))) addMember(s, groupId, uid);
            for (String code : ids(req.json().get("toCodes"))) { // the older screens name the members by code
                JsonObject u = OlderPaths.byCode(s.store, code);
                if (u != null) addMember(s, groupId, id(u));
            }
            JsonObject answer = StubServer.ok();
            JsonObject vo = new JsonObject();
            vo.addProperty("groupId", groupId);
            vo.addProperty("name", group.get("name").getAsString());
            vo.addProperty("headImage", group.get("headImage").getAsString());
            answer.add("group", vo);
            JsonObject view = new JsonObject(); // the older screens read it as data.groupView
            view.addProperty("groupId", groupId);
            view.addProperty("groupName", group.get("name").getAsString());
            view.addProperty("groupHeadImage", group.get("headImage").getAsString());
            JsonObject data = new JsonObject();
            data.add("groupView", view);
            answer.add("data", data);
            return answer;
        });
        s.on("im/group/list", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonArray list = new JsonArray();
            JsonArray older = new JsonArray(); // the older screens' rows, under data
            for (JsonObject g : s.store.table("chat.groups")) {
                if (members(s, str(g, "groupId")).contains(id(me))) {
                    list.add(groupBean(s, g, id(me)));
                    JsonObject row = new JsonObject();
                    row.addProperty("groupId", str(g, "groupId"));
                    row.addProperty("groupName", str(g, "name"));
                    row.addProperty("groupHeadImage", str(g, "headImage"));
                    older.add(row);
                }
            }
            JsonObject answer = StubServer.ok();
            answer.add("groupList", list);
            JsonObject data = new JsonObject();
            data.add("groupList", older);
            answer.add("data", data);
            return answer;
        });
        s.on("im/group/detail", req -> {
            JsonObject me = req.user();
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            JsonObject answer = StubServer.ok();
            answer.add("group", groupBean(s, g, me == null ? "" : id(me)));
            JsonObject view = new JsonObject();
            view.addProperty("groupId", str(g, "groupId"));
            view.addProperty("groupName", str(g, "name"));
            view.addProperty("groupHeadImage", str(g, "headImage"));
            view.addProperty("groupMasterCode", str(g, "master"));
            view.addProperty("groupMemberNum", members(s, str(g, "groupId")).size());
            view.addProperty("isSave", me != null && saved(g, id(me)));
            answer.add("groupView", view);
            JsonObject data = new JsonObject(); // the older screens read it under data
            data.add("groupView", view);
            answer.add("data", data);
            return answer;
        });
        s.on("im/group/member", req -> {
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            JsonArray list = new JsonArray();
            JsonArray older = new JsonArray(); // the older screens' rows: members named by code
            for (String uid : members(s, str(g, "groupId"))) {
                JsonObject u = s.store.user(uid);
                JsonObject vo = new JsonObject();
                vo.addProperty("userId", uid);
                vo.addProperty("username", u == null ? "" : str(u, "username"));
                vo.addProperty("headImage", u == null ? "" : str(u, "headImage"));
                vo.addProperty("master", uid.equals(str(g, "master")));
                list.add(vo);
                JsonObject row = new JsonObject();
                row.addProperty("code", u == null ? "" : str(u, "code"));
                row.addProperty("username", vo.get("username").getAsString());
                row.addProperty("headImage", vo.get("headImage").getAsString());
                row.addProperty("isGroupMaster", vo.get("master").getAsBoolean());
                older.add(row);
            }
            JsonObject answer = StubServer.ok();
            answer.add("member", list);
            JsonObject data = new JsonObject();
            data.add("groupUserViewList", older);
            answer.add("data", data);
            return answer;
        });
        // adds the users (userIds), or the caller itself when none are given (joining by QR code)
        s.on("im/group/add", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            List<String> add = ids(req.json().get("userIds"));
            if (add.isEmpty()) {
                if (members(s, str(g, "groupId")).contains(id(me))) return StubServer.fail(20061, "已经在群里了");
                add.add(id(me));
            }
            for (String uid : add) addMember(s, str(g, "groupId"), uid);
            return StubServer.ok();
        });
        // removes the users (userIds, the owner only), or the caller itself when none are given
        s.on("im/group/out", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            List<String> out = ids(req.json().get("userIds"));
            if (out.isEmpty()) {
                out.add(id(me));
            } else if (!id(me).equals(str(g, "master"))) {
                return StubServer.fail(20062, "只有群主可以移除成员");
            }
            synchronized (s.store) {
                s.store.table("chat.members").removeIf(m -> str(g, "groupId").equals(str(m, "groupId")) && out.contains(str(m, "userId")));
                List<String> left = members(s, str(g, "groupId"));
                if (left.isEmpty()) {
                    s.store.table("chat.groups").remove(g);
                } else if (out.contains(str(g, "master"))) {
                    g.addProperty("master", left.get(0));
                }
            }
            return StubServer.ok();
        });
        s.on("im/group/update", req -> {
            JsonObject me = req.user();
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            if (me == null || !members(s, str(g, "groupId")).contains(id(me))) return StubServer.fail(20063, "不在群里");
            String name = req.param("groupName");
            if (name == null || name.trim().isEmpty()) return StubServer.fail(20064, "群名不能为空");
            g.addProperty("name", name.trim());
            return StubServer.ok();
        });
        s.on("im/group/transfer", req -> {
            JsonObject me = req.user();
            JsonObject g = group(s, req.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            if (me == null || !id(me).equals(str(g, "master"))) return StubServer.fail(20062, "只有群主可以转让");
            String to = req.param("userId") != null ? req.param("userId") : req.param("code");
            if (!members(s, str(g, "groupId")).contains(to)) return StubServer.fail(20063, "不在群里");
            g.addProperty("master", to);
            return StubServer.ok();
        });
        s.on("im/group/save", req -> {
            JsonObject me = req.user();
            JsonObject g = group(s, req.param("groupId"));
            if (me == null || g == null) return StubServer.fail(20060, "群不存在");
            String key = "save." + id(me);
            boolean save = req.param("isSave") != null ? Boolean.parseBoolean(req.param("isSave")) : !saved(g, id(me));
            g.addProperty(key, save);
            return StubServer.ok();
        });
        // a group's QR code carries its id, which "im/group/scanQRCode" resolves; members only
        s.on("im/group/QRCode", req -> {
            JsonObject me = req.user();
            JsonObject g = group(s, req.param("groupId"));
            if (me == null || g == null) return StubServer.fail(20060, "群不存在");
            if (!members(s, str(g, "groupId")).contains(id(me))) return StubServer.fail(20063, "不在群里");
            JsonObject answer = StubServer.ok();
            answer.addProperty("QRCode", str(g, "groupId"));
            return answer;
        });
        s.on("im/group/scanQRCode", req -> {
            JsonObject g = group(s, req.param("qrCode"));
            if (g == null) return StubServer.fail(20060, "二维码已失效");
            JsonObject answer = StubServer.ok();
            JsonObject data = new JsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("groupId", str(g, "groupId"));
            view.addProperty("groupName", str(g, "name"));
            view.addProperty("groupHeadImage", str(g, "headImage"));
            view.addProperty("groupMemberNum", members(s, str(g, "groupId")).size());
            data.add("groupView", view);
            JsonObject friend = new JsonObject();
            friend.addProperty("code", str(g, "master"));
            data.add("friendView", friend);
            answer.add("data", data);
            return answer;
        });

        // ---- gifs (expressions)
        s.on("im/emoji/list", req -> {
            JsonObject me = req.user();
            JsonArray list = new JsonArray();
            String series = req.param("series");
            for (JsonObject g : s.store.table("chat.gifs")) {
                boolean mine = me != null && id(me).equals(str(g, "userId"));
                if (series == null || "0".equals(series) ? mine : series.equals(str(g, "series"))) list.add(gifView(g));
            }
            JsonObject answer = StubServer.ok();
            answer.add("emojiList", list);
            JsonArray older = new JsonArray(); // the older screens read the gifs under data, by gifId
            for (JsonElement e : list) {
                JsonObject row = new JsonObject();
                row.addProperty("gifId", str(e.getAsJsonObject(), "emojiId"));
                row.addProperty("url", str(e.getAsJsonObject(), "url"));
                older.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("gifViewList", older);
            answer.add("data", data);
            return answer;
        });
        s.on("im/emoji/add", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String md5 = req.param("md5");
            for (JsonObject g : s.store.table("chat.gifs")) {
                if (id(me).equals(str(g, "userId")) && md5 != null && md5.equals(str(g, "md5"))) return StubServer.fail(20070, "已经添加过了");
            }
            JsonObject g = new JsonObject();
            g.addProperty("emojiId", s.store.nextId());
            g.addProperty("userId", id(me));
            g.addProperty("md5", md5 == null ? "" : md5);
            String url = req.param("url") != null ? req.param("url") : req.param("gifUrl");
            g.addProperty("url", url == null ? "" : SharedPaths.url(req, "resources/chat/emoji/", url));
            s.store.table("chat.gifs").add(g);
            JsonObject answer = StubServer.ok();
            answer.add("emoji", gifView(g));
            return answer;
        });
        s.on("im/emoji/delete", req -> {
            JsonObject me = req.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            List<String> del = ids(req.json().get("emojiIds"));
            if (req.param("emojiId") != null) del.add(req.param("emojiId"));
            synchronized (s.store) {
                s.store.table("chat.gifs").removeIf(g -> id(me).equals(str(g, "userId")) && del.contains(str(g, "emojiId")));
            }
            return StubServer.ok();
        });
        // a tapped reminder (the notice list's RmindUtil, the push receiver) asks what it is about
        s.on("im/remind/read/v511", req -> {
            JsonObject answer = StubServer.ok();
            JsonObject remind = remindVo(s.store, req.param("type"), req.param("relateItemId"), req.user());
            if (remind != null) answer.add("remindVo", remind);
            return answer;
        });
        // the gif packages the operators stored ("chat.gif_packages" {packageId, url of its icon}); a package's gifs
        // are the "chat.gifs" of its series
        s.on("im/emoji/icon/list", req -> {
            JsonArray icons = new JsonArray();
            for (JsonObject p : s.store.table("chat.gif_packages")) {
                JsonObject icon = new JsonObject();
                icon.addProperty("packageId", Integer.parseInt(str(p, "packageId")));
                icon.addProperty("url", str(p, "url"));
                icons.add(icon);
            }
            JsonObject answer = StubServer.ok();
            answer.add("iconList", icons);
            return answer;
        });
    }

    /** Queues a message from the system (conversation "325") to a user. */
    static void system(StubServer s, String to, String objectName, JsonObject content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("uid", "m" + s.store.nextId());
        msg.addProperty("sentTime", System.currentTimeMillis());
        msg.addProperty("type", 6);
        msg.addProperty("senderUserId", "325");
        msg.addProperty("targetId", "325");
        msg.addProperty("objectName", objectName);
        msg.addProperty("content", content.toString());
        msg.addProperty("to", to);
        s.store.table("im.queue").add(msg);
    }

    /** The reminders' items: the table of the record (relateItemId) and its key, then the record shown and its key. */
    private static final String[] REMINDED = {"", "questions questionId", "answers answerId questions questionId",
            "replies replyId answers answerId", "stories storyId", "story_reviews reviewId stories storyId",
            "story_replies replyId story_reviews reviewId", "cities cityId", "city_comments commentId cities cityId"};

    /**
     * What a reminder of item type is about, as remindVo {vo: {vo}, pageNum, index}: 1 a question, 2 an
     * answer (its question), 3 an answer's comment (the answer), 4 a story, 5 a story's comment (the
     * story), 6 a reply to one (the comment), 7 a city, 8 a city's comment (the city); pageNum and index
     * place the record in its list (answers by likes, comments and replies as given, pages of ten).
     * Null when the record is gone: the app says the reminder has lapsed.
     */
    static JsonObject remindVo(StubServer.Store st, String type, String relateItemId, JsonObject me) {
        int item = type != null && type.matches("[1-8]") ? Integer.parseInt(type) : 0;
        if (item == 0) return null;
        String[] kind = REMINDED[item].split(" ");
        JsonObject rec = OlderPaths.find(st.table(kind[0]), kind[1], relateItemId);
        JsonObject shown = rec == null || kind.length == 2 ? rec : OlderPaths.find(st.table(kind[2]), kind[3], str(rec, kind[3]));
        if (shown == null) return null;
        JsonObject vo = item <= 2 ? QuestionPaths.questionVo(st, shown, me) : item == 3 ? QuestionPaths.answerVo(st, shown, me)
                : item <= 5 ? StoryPaths.storyVo(st, shown, me) : item == 6 ? StoryPaths.reviewVo(st, shown, me) : StoryPaths.cityVo(st, shown, me);
        if (item == 6) { // the story opens under its author's head
            JsonObject story = OlderPaths.find(st.table("stories"), "storyId", str(shown, "storyId"));
            vo.addProperty("headImage", story == null ? "" : str(StoryPaths.userVo(st, str(story, "userId")), "headImage"));
        }
        List<JsonObject> list = new ArrayList<>();
        if (item == 2) list = QuestionPaths.answersByLikes(st, shown);
        else if (kind.length == 4) for (JsonObject x : st.table(kind[0])) if (str(x, kind[3]).equals(str(shown, kind[3]))) list.add(x);
        int at = Math.max(0, list.indexOf(rec));
        JsonObject inner = new JsonObject();
        inner.add("vo", vo);
        JsonObject remind = new JsonObject();
        remind.add("vo", inner);
        remind.addProperty("pageNum", at / 10 + 1);
        remind.addProperty("index", at % 10);
        return remind;
    }

    static String id(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject friend(String userId, String friendId) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("friendId", friendId);
        return f;
    }

    /** The row of userId's friend friendId, or null. */
    static JsonObject friendRow(StubServer s, String userId, String friendId) {
        for (JsonObject f : s.store.table("chat.friends")) {
            if (userId.equals(str(f, "userId")) && str(f, "friendId").equals(friendId)) return f;
        }
        return null;
    }

    /** A friend as the list shows them, with the remark the user gave them (MePaths' table "remarks"). */
    static JsonObject friendView(StubServer s, JsonObject user, String me) {
        JsonObject remark = null;
        for (JsonObject r : s.store.table("remarks")) {
            if (me.equals(str(r, "from")) && id(user).equals(str(r, "to"))) remark = r;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", id(user));
        vo.addProperty("code", str(user, "code"));
        vo.addProperty("username", str(user, "username"));
        vo.addProperty("headImage", str(user, "headImage"));
        vo.addProperty("telephone", remark != null && !str(remark, "telephone").isEmpty() ? str(remark, "telephone") : str(user, "telephone"));
        if (remark != null) { // no remark given: none
            vo.addProperty("remark", str(remark, "remark"));
            vo.addProperty("remarkName", str(remark, "remark"));
        }
        vo.addProperty("isFriend", true);
        return vo;
    }

    static JsonObject group(StubServer s, String groupId) {
        for (JsonObject g : s.store.table("chat.groups")) {
            if (str(g, "groupId").equals(groupId)) return g;
        }
        return null;
    }

    static void addMember(StubServer s, String groupId, String userId) {
        if (userId == null || userId.isEmpty() || members(s, groupId).contains(userId) || s.store.user(userId) == null) return;
        JsonObject m = new JsonObject();
        m.addProperty("groupId", groupId);
        m.addProperty("userId", userId);
        s.store.table("chat.members").add(m);
    }

    static boolean saved(JsonObject group, String userId) {
        JsonElement e = group.get("save." + userId);
        return e != null && e.getAsBoolean();
    }

    static JsonObject groupBean(StubServer s, JsonObject g, String me) {
        JsonObject vo = new JsonObject();
        vo.addProperty("groupId", str(g, "groupId"));
        vo.addProperty("name", str(g, "name"));
        vo.addProperty("headImage", str(g, "headImage"));
        vo.addProperty("num", members(s, str(g, "groupId")).size());
        vo.addProperty("master", str(g, "master"));
        vo.addProperty("save", saved(g, me));
        return vo;
    }

    static JsonObject gifView(JsonObject g) {
        JsonObject vo = new JsonObject();
        vo.addProperty("emojiId", str(g, "emojiId"));
        vo.addProperty("url", str(g, "url"));
        vo.addProperty("md5", str(g, "md5"));
        return vo;
    }

    /** The ids of a JSON array (or a comma-separated string). */
    static List<String> ids(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement i : e.getAsJsonArray()) out.add(i.getAsString());
        } else {
            for (String i : e.getAsString().split(",")) if (!i.trim().isEmpty()) out.add(i.trim());
        }
        return out;
    }

    /** The user of the IM token: the token issued at login (or a user's "rcToken"). */
    static JsonObject imUser(StubServer s, StubServer.Request req) {
        String token = req.param("token");
        if (token == null) return null;
        JsonObject user = s.store.userByToken(token);
        if (user != null) return user;
        for (JsonObject u : s.store.users()) {
            JsonElement rc = u.get("rcToken");
            if (rc != null && !rc.isJsonNull() && token.equals(rc.getAsString())) return u;
        }
        return null;
    }

    /** The user ids of a group's members. */
    static List<String> members(StubServer s, String groupId) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : s.store.table("chat.members")) {
            if (m.get("groupId").getAsString().equals(groupId)) out.add(m.get("userId").getAsString());
        }
        return out;
    }
}
