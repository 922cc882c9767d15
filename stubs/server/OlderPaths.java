// Stand-in for the backend's older API (which can't be had here): the paths of the older-version screens, on the same store as the current paths.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The older screens read every answer under "data". Questions and answers live in the tables of
 * QuestionPaths ("questions", "answers"), users in the store, follows in "follows": a question
 * posted on the current screens shows on the older ones and the other way round. A user is named
 * by its "code" on these paths. Each part of the older screens registers its paths in its own
 * method here.
 */
public final class OlderPaths {
    static final int PAGE = 20;

    private OlderPaths() {
    }

    public static void register(StubServer s) {
        registerQuestions(s);
        registerHome(s);
        registerChat(s);
        registerMe(s);
        registerFirstHome(s);
        registerFirstDetails(s);
    }

    /**
     * The first version's home (homepage, problem; HttpData, retcode envelope): the question list
     * by page (question/info: a user's questions with toToken, those with keyWord in their words),
     * the collection (question/collection) and collecting or dropping a question
     * (question/saveCollection/TOKEN/ID/, question/delCollection/TOKEN/ID/), on the "questions"
     * table and its "collectors".
     */
    static void registerFirstHome(StubServer s) {
        StubServer.Store st = s.store;
        s.on("question/info", r -> {
            JsonObject me = r.user();
            // toToken names the user by session token, or (from another user's page) by code
            JsonObject of = empty(r.param("toToken")) ? null : st.userByToken(r.param("toToken"));
            if (of == null && !empty(r.param("toToken"))) of = AccountPaths.findUser(r.param("toToken"));
            String word = r.param("keyWord");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : newestFirst(st.table("questions"))) {
                if (of != null && !id(of).equals(str(q, "userId"))) continue;
                if (!empty(word) && !str(q, "content").contains(word)) continue;
                list.add(q);
            }
            return SharedPaths.retcode("0", "成功", questionPage(st, list, r, me));
        });
        s.on("question/collection", r -> {
            JsonObject me = r.user();
            if (me == null) return SharedPaths.retcode("1", "请先登录", null);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : newestFirst(st.table("questions"))) {
                if (contains(array(q.get("collectors")), id(me))) list.add(q);
            }
            return SharedPaths.retcode("0", "成功", questionPage(st, list, r, me));
        });
        for (String path : new String[]{"question/saveCollection/", "question/delCollection/"}) {
            s.onPrefix(path, r -> {
                String[] parts = r.path.split("/");
                JsonObject me = parts.length > 3 ? st.userByToken(parts[2]) : null;
                if (me == null) return SharedPaths.retcode("1", "请先登录", null);
                JsonObject q = find(st.table("questions"), "questionId", parts[3]);
                if (q == null) return SharedPaths.retcode("1", "问题不存在", null);
                synchronized (st) {
                    // collecting what is collected (or dropping what is not) changes nothing
                    if (contains(array(q.get("collectors")), id(me)) != path.startsWith("question/save")) {
                        toggle(q, "collectors", id(me));
                    }
                }
                return SharedPaths.retcode("0", "成功", new JsonObject());
            });
        }
    }

    /**
     * The first version's question details (problem): the question (question/qid/TOKEN/ID/LON/LAT/),
     * its answers with their first replies by page (answer/info), an answer (answer/aid/TOKEN/QID/AID/)
     * with its replies by page (answer/child) and answering or replying
     * (answer/insert: answerId "0" answers the question, another id replies under that answer), on
     * the "answers" table of QuestionPaths.
     */
    static void registerFirstDetails(StubServer s) {
        StubServer.Store st = s.store;
        s.onPrefix("question/qid/", r -> {
            String[] parts = r.path.split("/");
            JsonObject me = parts.length > 2 ? st.userByToken(parts[2]) : null;
            JsonObject q = parts.length > 3 ? find(st.table("questions"), "questionId", parts[3]) : null;
            if (q == null) return SharedPaths.retcode("1", "问题不存在", null);
            JsonObject info = questionPage(st, java.util.Collections.singletonList(q), r, me)
                    .getAsJsonArray("questionList").get(0).getAsJsonObject();
            if (me != null && id(me).equals(str(q, "userId"))) info.addProperty("qUserToken", parts[2]);
            JsonObject view = new JsonObject();
            view.add("questionInfoView", info);
            view.addProperty("collectionNum", array(q.get("collectors")).size());
            JsonObject data = new JsonObject();
            data.add("questionByIdView", view);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("answer/info", r -> {
            JsonObject me = r.user();
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return SharedPaths.retcode("1", "问题不存在", null);
            List<JsonObject> answers = new ArrayList<>();
            boolean accepted = false;
            for (JsonObject a : st.table("answers")) {
                if (!str(q, "questionId").equals(str(a, "questionId")) || a.has("parentId")) continue;
                answers.add(a);
                accepted |= a.has("accept") && a.get("accept").getAsBoolean();
            }
            boolean asker = me != null && id(me).equals(str(q, "userId"));
            int size = r.intParam("pageSize", PAGE);
            int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < answers.size() && i < from + size; i++) {
                JsonObject row = firstAnswerRow(st, answers.get(i), me, r.token(), asker && !accepted);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("answerList", rows);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.onPrefix("answer/aid/", r -> {
            String[] parts = r.path.split("/");
            JsonObject me = parts.length > 2 ? st.userByToken(parts[2]) : null;
            JsonObject a = parts.length > 4 ? find(st.table("answers"), "answerId", parts[4]) : null;
            if (a == null) return SharedPaths.retcode("1", "回答不存在", null);
            JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
            boolean accepted = false;
            for (JsonObject x : st.table("answers")) accepted |= str(a, "questionId").equals(str(x, "questionId")) && x.has("accept") && x.get("accept").getAsBoolean();
            JsonObject data = new JsonObject();
            data.add("answerInfoView", firstAnswerRow(st, a, me, parts[2], q != null && me != null && id(me).equals(str(q, "userId")) && !accepted));
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("answer/child", r -> {
            List<JsonObject> children = children(st, r.param("answerId"));
            int size = r.intParam("pageSize", PAGE);
            int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
            JsonArray rows = new JsonArray();
            for (int i = from; i < children.size() && i < from + size; i++) rows.add(firstChildRow(st, children.get(i)));
            JsonObject data = new JsonObject();
            data.add("answerInfoChildList", rows);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("answer/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return SharedPaths.retcode("1", "请先登录", null);
            String content = r.param("context");
            if (content == null || content.trim().isEmpty()) return SharedPaths.retcode("1", "回答内容不能为空", null);
            JsonObject parent = empty(r.param("answerId")) || "0".equals(r.param("answerId")) ? null
                    : find(st.table("answers"), "answerId", r.param("answerId"));
            if (parent != null && parent.has("parentId")) parent = find(st.table("answers"), "answerId", str(parent, "parentId"));
            JsonObject q = find(st.table("questions"), "questionId", parent != null ? str(parent, "questionId") : r.param("questionId"));
            if (q == null) return SharedPaths.retcode("1", "问题不存在", null);
            JsonObject a = new JsonObject();
            a.addProperty("answerId", st.nextId());
            a.addProperty("questionId", str(q, "questionId"));
            a.addProperty("userId", id(me));
            a.addProperty("content", content);
            a.addProperty("timestamp", System.currentTimeMillis());
            a.add("likers", new JsonArray());
            if (parent != null) a.addProperty("parentId", str(parent, "answerId"));
            st.table("answers").add(a);
            JsonObject data = new JsonObject();
            data.addProperty("answerId", str(a, "answerId"));
            data.addProperty("childContext", content);
            data.addProperty("isAccept", "0");
            data.addProperty("photoUrl", str(me, "headImage"));
            return SharedPaths.retcode("0", "成功", data);
        });
    }

    /** An answer as the first version reads it; mayAccept when the viewer asked and none is accepted yet. */
    static JsonObject firstAnswerRow(StubServer.Store st, JsonObject a, JsonObject me, String token, boolean mayAccept) {
        JsonObject v = answerView(st, a, me);
        JsonObject row = new JsonObject();
        row.addProperty("answerId", str(a, "answerId"));
        row.addProperty("questionId", str(a, "questionId"));
        row.addProperty("context", str(a, "content"));
        row.add("creator", v.get("username"));
        row.add("code", v.get("code"));
        row.addProperty("creatorToken", me != null && id(me).equals(str(a, "userId")) ? token : str(v, "code"));
        row.add("headImage", v.get("headImage"));
        row.add("createTime", v.get("createTime"));
        row.add("likeNum", v.get("likeNum"));
        row.addProperty("canLike", v.get("canLike").getAsBoolean() ? "0" : "1");
        boolean isAccepted = a.has("accept") && a.get("accept").getAsBoolean();
        row.addProperty("isAccept", isAccepted ? "1" : "0");
        // "0" offers the asker the accept button on others' answers while none is accepted
        row.addProperty("isCanAccept", mayAccept && !id(me).equals(str(a, "userId")) ? "0" : "1");
        List<JsonObject> children = children(st, str(a, "answerId"));
        JsonArray first = new JsonArray();
        for (int j = 0; j < children.size() && j < 3; j++) {
            first.add(firstChildRow(st, children.get(j)));
        }
        row.addProperty("childAnswerNum", children.size());
        row.add("answerInfoChildBeanList", first);
        return row;
    }

    /** A reply under an answer as the first version reads it. */
    static JsonObject firstChildRow(StubServer.Store st, JsonObject c) {
        JsonObject cu = st.user(str(c, "userId"));
        JsonObject cv = new JsonObject();
        cv.addProperty("childAnswerId", str(c, "answerId"));
        cv.addProperty("childContext", str(c, "content"));
        cv.addProperty("childCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("timestamp").getAsLong())));
        cv.addProperty("childCreator", str(cu, "username"));
        cv.addProperty("userName", str(cu, "username"));
        cv.addProperty("childHeadImage", str(cu, "headImage"));
        cv.addProperty("childUserCode", str(cu, "code"));
        return cv;
    }

    /** A page (pageNum, pageSize) of questions as the first version's list rows read them. */
    static JsonObject questionPage(StubServer.Store st, List<JsonObject> all, StubServer.Request r, JsonObject me) {
        int size = r.intParam("pageSize", PAGE);
        int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            JsonObject q = all.get(i);
            JsonObject u = st.user(str(q, "userId"));
            JsonObject v = questionView(st, q, me);
            JsonObject row = new JsonObject();
            row.addProperty("questionId", str(q, "questionId"));
            row.addProperty("questioner", str(u, "username"));
            row.addProperty("headImage", str(u, "headImage"));
            row.addProperty("questionName", str(q, "content"));
            row.add("questionDate", v.get("questionDate"));
            row.add("answerNum", v.get("answerNum"));
            row.addProperty("readNum", array(q.get("readers")).size());
            row.add("likeNum", v.get("likeNum"));
            row.addProperty("canLike", v.get("canLike").getAsBoolean() ? "0" : "1");
            row.addProperty("isCollection", v.get("isCollection").getAsBoolean() ? "1" : "0");
            row.addProperty("address", str(q, "address"));
            row.add("effective", v.get("effective"));
            // the asker is named by the viewer's own token on the viewer's questions, else by code
            row.addProperty("qUserToken", me != null && id(me).equals(id(u)) ? r.token() : str(u, "code"));
            row.add("imagesList", array(q.get("images")));
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("questionList", rows);
        data.addProperty("maxQuestionId", all.isEmpty() ? "0" : str(all.get(0), "questionId"));
        return data;
    }

    /**
     * The older profile and report screens (module/other, module/user, myinfo). A report goes to
     * the "complaints" table of MePaths under the same keys, so both report screens fill one list.
     */
    static void registerMe(StubServer s) {
        s.on("system/older/complaint/save", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject rec = new JsonObject();
            rec.addProperty("from", id(me));
            rec.addProperty("itemType", r.param("complaintObject"));
            rec.addProperty("itemId", r.param("complaintObjectId"));
            rec.addProperty("type", r.param("complaintType"));
            rec.addProperty("content", r.param("content"));
            synchronized (s.store) {
                s.store.table("complaints").add(rec);
            }
            return answer(new JsonObject());
        });
    }

    /**
     * The older chat screens (module/chat): the rest of their calls reuse ChatPaths. A group's QR
     * code is its id, the value that "im/group/scanQRCode" resolves.
     */
    static void registerChat(StubServer s) {
        s.on("im/older/qrcode/group", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject g = ChatPaths.group(s, r.param("groupId"));
            if (g == null) return StubServer.fail(20060, "群不存在");
            if (!ChatPaths.members(s, str(g, "groupId")).contains(id(me))) return StubServer.fail(20063, "不在群里");
            JsonObject data = new JsonObject();
            data.addProperty("QRCode", str(g, "groupId"));
            return answer(data);
        });
        // a friend request to the user named by "code", with the greeting "addContent"
        s.on("im/older/friend/request", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject to = byCode(s.store, r.param("code"));
            if (to == null) return StubServer.fail(20050, "用户不存在");
            if (ChatPaths.friendRow(s, id(me), id(to)) != null) return StubServer.fail(20051, "已经是好友了");
            String greeting = r.param("addContent") == null ? "" : r.param("addContent");
            synchronized (s.store) {
                s.store.table("chat.requests").removeIf(q -> id(me).equals(str(q, "from")) && id(to).equals(str(q, "to")));
                JsonObject q = new JsonObject();
                q.addProperty("from", id(me));
                q.addProperty("to", id(to));
                q.addProperty("remark", greeting);
                q.addProperty("accept", false);
                s.store.table("chat.requests").add(q);
            }
            JsonObject content = new JsonObject();
            content.addProperty("operation", "Request");
            content.addProperty("sourceUserId", id(me));
            content.addProperty("targetUserId", id(to));
            content.addProperty("message", greeting);
            ChatPaths.system(s, id(to), "RC:ContactNtf", content);
            return StubServer.ok();
        });
        // deletes the caller's own gifs named in "gifId" (ids joined by commas)
        s.on("im/older/emoji/delete", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            List<String> del = new ArrayList<>();
            for (String gifId : (r.param("gifId") == null ? "" : r.param("gifId")).split(",")) {
                if (!gifId.trim().isEmpty()) del.add(gifId.trim());
            }
            synchronized (s.store) {
                s.store.table("chat.gifs").removeIf(g -> id(me).equals(str(g, "userId")) && del.contains(str(g, "emojiId")));
            }
            return StubServer.ok();
        });
        // the friend requests to the user not yet accepted
        s.on("im/older/friend/remind", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            int n = 0;
            for (JsonObject q : s.store.table("chat.requests")) {
                if (id(me).equals(str(q, "to")) && !q.get("accept").getAsBoolean()) n++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("newFriendNum", n);
            return answer(data);
        });
    }

    /** The older question and topic screens (module/question, module/topic). */
    static void registerQuestions(StubServer s) {
        StubServer.Store st = s.store;
        s.on("question/older/info", r -> {
            // A topic's list comes by page (pageNum), most liked first when hot is "0", else newest
            // first; the home feed continues after the last question it has (recentId).
            List<JsonObject> list = new ArrayList<>();
            String topicId = r.param("topicId");
            String recentId = r.param("recentId");
            List<JsonObject> all = newestFirst(st.table("questions"));
            if ("0".equals(r.param("hot"))) {
                Collections.sort(all, (a, b) -> array(b.get("likers")).size() - array(a.get("likers")).size());
            }
            int skip = (Math.max(1, r.intParam("pageNum", 1)) - 1) * PAGE;
            boolean after = recentId == null || recentId.isEmpty();
            for (JsonObject q : all) {
                if (!after) {
                    after = recentId.equals(str(q, "questionId"));
                    continue;
                }
                if (topicId != null && !topicId.isEmpty() && !topicId.equals(str(q, "topicId"))) continue;
                if (skip > 0) {
                    skip--;
                    continue;
                }
                if (list.size() < PAGE) list.add(q);
            }
            JsonArray items = new JsonArray();
            for (JsonObject q : list) items.add(questionView(st, q, r.user()));
            JsonObject data = new JsonObject();
            data.add("questionList", items);
            data.addProperty("level", r.param("level") == null ? "" : r.param("level"));
            data.addProperty("locationCode", r.param("locationCode") == null ? "" : r.param("locationCode"));
            return answer(data);
        });
        s.on("question/older/detail", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            JsonObject data = new JsonObject();
            data.add("questionView", questionView(st, q, r.user()));
            return answer(data);
        });
        s.on("question/older/like", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            JsonObject data = new JsonObject();
            data.addProperty("canLike", !toggle(q, "likers", id(me)));
            return answer(data);
        });
        s.on("question/older/collect", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject q = find(st.table("questions"), "questionId", r.param("objectId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            JsonObject data = new JsonObject();
            data.addProperty("canCollection", !toggle(q, "collectors", id(me)));
            return answer(data);
        });
        s.on("question/older/vote", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            for (JsonElement e : array(q.get("options"))) {
                if (contains(array(e.getAsJsonObject().get("voters")), id(me))) return StubServer.fail(400, "已经投过票了");
            }
            JsonObject option = null;
            for (JsonElement e : array(q.get("options"))) {
                if (str(e.getAsJsonObject(), "optionId").equals(r.param("optionId"))) option = e.getAsJsonObject();
            }
            if (option == null) return StubServer.fail(404, "选项不存在");
            if (!option.has("voters")) option.add("voters", new JsonArray());
            option.getAsJsonArray("voters").add(id(me));
            JsonObject view = questionView(st, q, me);
            JsonObject data = new JsonObject();
            data.addProperty("info", "投票成功");
            data.addProperty("total", view.get("total").getAsInt());
            data.add("optionViews", view.get("optionViews"));
            return answer(data);
        });
        s.on("question/older/answer/list", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            List<JsonObject> list = new ArrayList<>();
            if (q != null) {
                for (JsonObject a : st.table("answers")) {
                    if (str(q, "questionId").equals(str(a, "questionId")) && !a.has("parentId")) list.add(a);
                }
            }
            int pageNum = Math.max(1, r.intParam("pageNum", 1));
            JsonArray items = new JsonArray();
            for (int i = (pageNum - 1) * PAGE; i < list.size() && i < pageNum * PAGE; i++) {
                items.add(answerView(st, list.get(i), r.user()));
            }
            JsonObject data = new JsonObject();
            data.add("answerList", items);
            return answer(data);
        });
        s.on("question/older/answer/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String content = r.param("content");
            if ((content == null || content.trim().isEmpty()) && empty(r.param("pic"))) return StubServer.fail(400, "回答内容不能为空");
            // answerId "0" answers the question; another id replies under that answer (a reply to
            // a reply hangs under the same answer, addressed to toCode)
            JsonObject parent = "0".equals(r.param("answerId")) ? null : find(st.table("answers"), "answerId", r.param("answerId"));
            if (parent != null && parent.has("parentId")) parent = find(st.table("answers"), "answerId", str(parent, "parentId"));
            if (parent == null && !empty(r.param("answerId")) && !"0".equals(r.param("answerId"))) return StubServer.fail(404, "回答不存在");
            JsonObject q = find(st.table("questions"), "questionId", parent != null ? str(parent, "questionId") : r.param("questionId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            JsonObject a = new JsonObject();
            a.addProperty("answerId", st.nextId());
            a.addProperty("questionId", str(q, "questionId"));
            a.addProperty("userId", id(me));
            a.addProperty("content", content == null ? "" : content);
            a.addProperty("image", r.param("pic") == null ? "" : SharedPaths.url(r, "question/answer/", r.param("pic")));
            a.addProperty("atCode", r.param("atCodes") == null ? "" : r.param("atCodes"));
            a.addProperty("timestamp", System.currentTimeMillis());
            a.add("likers", new JsonArray());
            a.add("dislikers", new JsonArray());
            a.add("at", new JsonArray());
            if (parent != null) {
                a.addProperty("parentId", str(parent, "answerId"));
                a.addProperty("toCode", r.param("toCode") == null ? "" : r.param("toCode"));
            }
            st.table("answers").add(a);
            JsonObject data = new JsonObject();
            data.addProperty("answerId", Integer.parseInt(str(a, "answerId")));
            return answer(data);
        });
        s.on("question/older/answer/aid", r -> {
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(404, "回答不存在");
            JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
            boolean accepted = false;
            for (JsonObject o : st.table("answers")) accepted |= o.has("accept") && o.get("accept").getAsBoolean() && str(a, "questionId").equals(str(o, "questionId"));
            JsonObject data = new JsonObject();
            data.add("answerView", answerView(st, a, r.user()));
            data.addProperty("canAccept", q != null && r.user() != null && id(r.user()).equals(str(q, "userId")) && !accepted);
            return answer(data);
        });
        // an answer's replies in time order, continuing after recentId
        s.on("question/older/answer/child", r -> {
            List<JsonObject> children = children(st, r.param("answerId"));
            String recentId = r.param("recentId");
            JsonArray items = new JsonArray();
            boolean after = empty(recentId) || "0".equals(recentId);
            for (JsonObject c : children) {
                if (!after) {
                    after = recentId.equals(str(c, "answerId"));
                    continue;
                }
                if (items.size() < PAGE) items.add(childView(st, c));
            }
            JsonObject data = new JsonObject();
            data.addProperty("answerInfoChildNum", children.size());
            data.add("answerInfoChildList", items);
            return answer(data);
        });
        s.on("question/older/answer/like", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(404, "回答不存在");
            JsonObject data = new JsonObject();
            data.addProperty("canLike", !toggle(a, "likers", id(me)));
            return answer(data);
        });
        s.on("question/older/answer/accept", r -> {
            JsonObject me = r.user();
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(404, "回答不存在");
            JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
            if (q == null || !id(me).equals(str(q, "userId"))) return StubServer.fail(403, "只有提问者可以采纳");
            for (JsonObject other : st.table("answers")) {
                if (str(q, "questionId").equals(str(other, "questionId")) && other.has("accept") && other.get("accept").getAsBoolean()) {
                    return StubServer.fail(400, "已经采纳过答案了");
                }
            }
            a.addProperty("accept", true);
            return answer(new JsonObject());
        });
        s.on("question/older/answer/comment/delete", r -> {
            JsonObject me = r.user();
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(404, "回答不存在");
            if (!id(me).equals(str(a, "userId"))) return StubServer.fail(403, "只能删除自己的回答");
            st.table("answers").remove(a);
            return answer(new JsonObject());
        });
        s.on("question/older/delete", r -> {
            JsonObject me = r.user();
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(404, "问题不存在");
            if (!id(me).equals(str(q, "userId"))) return StubServer.fail(403, "只能删除自己的问题");
            st.table("questions").remove(q);
            st.table("answers").removeIf(a -> str(q, "questionId").equals(str(a, "questionId")));
            return answer(new JsonObject());
        });
        s.on("question/older/user/follow", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject to = byCode(st, r.param("code"));
            if (to == null) return StubServer.fail(404, "用户不存在");
            JsonObject rel = null;
            for (JsonObject x : st.table("follows")) {
                if (id(me).equals(str(x, "from")) && id(to).equals(str(x, "to"))) rel = x;
            }
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("from", id(me));
                rel.addProperty("to", id(to));
                st.table("follows").add(rel);
            } else {
                st.table("follows").remove(rel);
            }
            JsonObject data = new JsonObject();
            data.addProperty("isFollow", rel != null && st.table("follows").contains(rel));
            return answer(data);
        });
        s.on("question/older/like/record", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            JsonArray list = new JsonArray();
            if (q != null) {
                for (String userId : strings(q.get("likers"))) {
                    JsonObject u = st.user(userId);
                    JsonObject item = new JsonObject();
                    item.addProperty("code", str(u, "code"));
                    item.addProperty("username", str(u, "username"));
                    item.addProperty("headImage", str(u, "headImage"));
                    item.addProperty("isFollow", StoryPaths.follows(st, id(r.user()), userId));
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return answer(data);
        });
        s.on("question/older/read/record", r -> {
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            return answer(data);
        });
        s.on("question/older/topic/hot", r -> {
            JsonObject data = new JsonObject();
            data.add("topicViews", topicViews(st, null));
            return answer(data);
        });
        s.on("question/older/search", r -> {
            String word = r.param("content") == null ? "" : r.param("content");
            JsonArray results = new JsonArray();
            for (JsonElement e : topicViews(st, word)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("net", true);
                item.addProperty("content", str(t, "content"));
                item.addProperty("resultId", t.get("topicId").getAsInt());
                results.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("topicViews", topicViews(st, null));
            data.add("searchResultList", results);
            return answer(data);
        });
    }

    /** The home screen's own paths: release, location, sign-in record, reminders and upload keys. */
    static void registerHome(StubServer s) {
        StubServer.Store st = s.store;
        s.on("question/older/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject b = r.json();
            if (empty(r.param("content")) && empty(r.param("picUrl")) && empty(r.param("video")) && empty(r.param("voice"))) {
                return StubServer.fail(400, "问题内容不能为空");
            }
            JsonObject q = new JsonObject();
            q.addProperty("questionId", st.nextId());
            q.addProperty("userId", id(me));
            q.addProperty("content", r.param("content") == null ? "" : r.param("content"));
            q.addProperty("audio", r.param("voice") == null ? "" : SharedPaths.url(r, "question/audio/", r.param("voice")));
            q.addProperty("video", r.param("video") == null ? "" : SharedPaths.url(r, "question/videos/", r.param("video")));
            JsonArray images = new JsonArray();
            if (!empty(r.param("picUrl"))) for (String pic : r.param("picUrl").split(",")) images.add(SharedPaths.url(r, "question/images/", pic));
            q.add("images", images);
            for (String k : new String[]{"longitude", "latitude", "locationCode"}) q.addProperty(k, r.param(k) == null ? "" : r.param(k));
            q.addProperty("poisName", r.param("poisname") == null ? "" : r.param("poisname"));
            q.addProperty("address", r.param("poisaddress") == null ? "" : r.param("poisaddress"));
            q.addProperty("anCoin", r.intParam("anCoin", 0));
            q.addProperty("endTime", b.has("endTime") ? b.get("endTime").getAsLong() : 0);
            JsonArray options = new JsonArray();
            for (JsonElement e : array(b.get("vote"))) {
                JsonObject o = new JsonObject();
                o.addProperty("optionId", st.nextId());
                o.addProperty("content", str(e.getAsJsonObject(), "option"));
                o.addProperty("result", e.getAsJsonObject().has("selected") && e.getAsJsonObject().get("selected").getAsBoolean());
                o.add("voters", new JsonArray());
                options.add(o);
            }
            q.add("options", options);
            q.addProperty("timestamp", System.currentTimeMillis());
            q.add("likers", new JsonArray());
            q.add("collectors", new JsonArray());
            q.add("at", new JsonArray());
            q.add("genes", new JsonArray());
            st.table("questions").add(q);
            return answer(new JsonObject());
        });
        s.on("question/older/user/active", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            for (String k : new String[]{"latitude", "longitude", "locationCode"}) {
                if (r.param(k) != null) me.addProperty(k, r.param(k));
            }
            return answer(new JsonObject());
        });
        s.on("question/older/sign/record", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            boolean signed = false;
            JsonArray record = new JsonArray();
            for (JsonObject x : st.table("signs")) {
                if (!id(me).equals(str(x, "userId"))) continue;
                signed |= today.equals(str(x, "day"));
                JsonObject day = new JsonObject();
                day.addProperty("signIn", true);
                day.addProperty("day", record.size() + 1);
                record.add(day);
            }
            JsonObject data = new JsonObject();
            data.addProperty("canSign", !signed);
            data.add("signInRecord", record);
            return answer(data);
        });
        s.on("question/older/home/info", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            int answers = 0;
            for (JsonObject a : st.table("answers")) {
                JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
                if (q != null && id(me).equals(str(q, "userId")) && !id(me).equals(str(a, "userId"))) answers++;
            }
            JsonObject remind = new JsonObject();
            remind.addProperty("questionRemindNum", answers);
            remind.addProperty("storyRemindNum", 0);
            JsonObject data = new JsonObject();
            data.addProperty("haveNew", answers > 0);
            data.add("remindNumView", remind);
            return answer(data);
        });
        s.on("question/older/sts", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject sts = new JsonObject();
            sts.addProperty("accessKeyId", "older-" + id(me));
            sts.addProperty("accessKeySecret", r.token());
            sts.addProperty("securityToken", r.token());
            JsonObject data = new JsonObject();
            data.add("stsView", sts);
            return answer(data);
        });
    }

    /** A question in the older list item shape; canLike is true while the viewer has not liked it. */
    static JsonObject questionView(StubServer.Store st, JsonObject q, JsonObject me) {
        JsonObject u = st.user(str(q, "userId"));
        JsonObject v = new JsonObject();
        v.addProperty("questionId", Integer.parseInt(str(q, "questionId")));
        v.addProperty("code", str(u, "code"));
        v.addProperty("username", str(u, "username"));
        v.addProperty("headImage", str(u, "headImage"));
        v.addProperty("content", str(q, "content"));
        v.addProperty("address", str(q, "address"));
        v.addProperty("voice", str(q, "audio"));
        v.addProperty("video", str(q, "video"));
        v.add("imageList", array(q.get("images")));
        v.addProperty("anCoin", q.has("anCoin") ? q.get("anCoin").getAsInt() : 0);
        v.addProperty("questionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(q.get("timestamp").getAsLong())));
        JsonArray likers = array(q.get("likers"));
        v.addProperty("likeNum", likers.size());
        v.addProperty("canLike", !contains(likers, id(me)));
        boolean collected = contains(array(q.get("collectors")), id(me));
        v.addProperty("collection", collected);
        v.addProperty("isCollection", collected);
        int answers = 0;
        for (JsonObject a : st.table("answers")) if (str(q, "questionId").equals(str(a, "questionId")) && !a.has("parentId")) answers++;
        v.addProperty("answerNum", answers);
        v.addProperty("canAnswer", true);
        JsonArray options = new JsonArray();
        int total = 0;
        boolean voted = false;
        for (JsonElement e : array(q.get("options"))) {
            JsonObject o = e.getAsJsonObject();
            JsonArray voters = array(o.get("voters"));
            total += voters.size();
            voted |= contains(voters, id(me));
            JsonObject ov = new JsonObject();
            ov.addProperty("optionId", str(o, "optionId"));
            ov.addProperty("option", str(o, "content"));
            ov.addProperty("poll", voters.size());
            ov.addProperty("voted", contains(voters, id(me)));
            ov.addProperty("selected", o.has("result") && o.get("result").getAsBoolean());
            options.add(ov);
        }
        v.add("optionViews", options);
        v.addProperty("total", total);
        v.addProperty("vote", !voted); // true while the viewer may still vote
        // -1 once the question has ended (its vote time is past or an answer was accepted), else 1
        boolean accepted = false;
        for (JsonObject a : st.table("answers")) accepted |= str(q, "questionId").equals(str(a, "questionId")) && a.has("accept") && a.get("accept").getAsBoolean();
        long end = q.has("endTime") ? q.get("endTime").getAsLong() : 0;
        v.addProperty("effective", accepted || (end > 0 && end < System.currentTimeMillis()) ? -1 : 1);
        v.addProperty("voteType", options.size() == 0 ? 0 : 1);
        v.addProperty("endTime", q.has("endTime") ? q.get("endTime").getAsLong() : 0);
        v.add("topicViews", topicOf(st, q));
        v.add("answererView", new JsonArray());
        return v;
    }

    static JsonObject answerView(StubServer.Store st, JsonObject a, JsonObject me) {
        JsonObject u = st.user(str(a, "userId"));
        JsonObject v = new JsonObject();
        v.addProperty("answerId", Integer.parseInt(str(a, "answerId")));
        v.addProperty("questionId", str(a, "questionId"));
        v.addProperty("code", str(u, "code"));
        v.addProperty("username", str(u, "username"));
        v.addProperty("headImage", str(u, "headImage"));
        v.addProperty("content", str(a, "content"));
        v.addProperty("pic", str(a, "image"));
        v.addProperty("atCode", str(a, "atCode"));
        v.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(a.get("timestamp").getAsLong())));
        JsonArray likers = array(a.get("likers"));
        v.addProperty("likeNum", likers.size());
        v.addProperty("canLike", !contains(likers, id(me)));
        v.addProperty("acceptType", a.has("accept") && a.get("accept").getAsBoolean() ? 0 : 2); // 0 marks the accepted answer, as CommentAdapter reads it
        List<JsonObject> children = children(st, str(a, "answerId"));
        JsonArray first = new JsonArray();
        for (int i = 0; i < children.size() && i < 3; i++) first.add(childView(st, children.get(i)));
        v.addProperty("childAnswerNum", children.size());
        v.add("childAnswerViewList", first);
        return v;
    }

    /** The replies under an answer, oldest first. */
    static List<JsonObject> children(StubServer.Store st, String answerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.table("answers")) if (answerId != null && answerId.equals(str(c, "parentId"))) out.add(c);
        return out;
    }

    /** A reply in the shape of the older child rows (childContent, toName, ...). */
    static JsonObject childView(StubServer.Store st, JsonObject c) {
        JsonObject u = st.user(str(c, "userId"));
        JsonObject to = byCode(st, str(c, "toCode"));
        JsonObject v = new JsonObject();
        v.addProperty("childAnswerId", Integer.parseInt(str(c, "answerId")));
        v.addProperty("childContent", str(c, "content"));
        v.addProperty("childCode", str(u, "code"));
        v.addProperty("childUsername", str(u, "username"));
        v.addProperty("childHeadImage", str(u, "headImage"));
        v.addProperty("childCreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.get("timestamp").getAsLong())));
        v.addProperty("atCode", str(c, "atCode"));
        v.addProperty("pic", str(c, "image"));
        v.addProperty("toCode", to == null ? "" : str(to, "code"));
        v.addProperty("toName", to == null ? "" : str(to, "username"));
        return v;
    }

    private static JsonArray topicOf(StubServer.Store st, JsonObject q) {
        JsonArray out = new JsonArray();
        JsonObject t = find(st.table("topics"), "topicId", str(q, "topicId"));
        if (t != null) {
            JsonObject v = new JsonObject();
            v.addProperty("topicId", str(t, "topicId"));
            v.addProperty("content", str(t, "content"));
            out.add(v);
        }
        return out;
    }

    /** The topics, those with the most questions first; with a word, only those containing it. */
    private static JsonArray topicViews(StubServer.Store st, String word) {
        List<JsonObject> topics = new ArrayList<>(st.table("topics"));
        Collections.sort(topics, (a, b) -> count(st, b) - count(st, a));
        JsonArray out = new JsonArray();
        for (JsonObject t : topics) {
            if (word != null && !str(t, "content").contains(word)) continue;
            JsonObject v = new JsonObject();
            v.addProperty("topicId", Integer.parseInt(str(t, "topicId")));
            v.addProperty("content", str(t, "content"));
            out.add(v);
        }
        return out;
    }

    private static int count(StubServer.Store st, JsonObject topic) {
        int n = 0;
        for (JsonObject q : st.table("questions")) if (str(topic, "topicId").equals(str(q, "topicId"))) n++;
        return n;
    }

    static JsonObject answer(JsonObject data) {
        JsonObject out = StubServer.ok();
        out.add("data", data);
        return out;
    }

    /** Adds or removes the user in the record's list; true when the user is now in it. */
    static boolean toggle(JsonObject rec, String listKey, String userId) {
        JsonArray list = array(rec.get(listKey));
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsString().equals(userId)) {
                list.remove(i);
                rec.add(listKey, list);
                return false;
            }
        }
        list.add(userId);
        rec.add(listKey, list);
        return true;
    }

    static JsonObject byCode(StubServer.Store st, String code) {
        for (JsonObject u : st.users()) if (str(u, "code").equals(code)) return u;
        return null;
    }

    static JsonObject find(List<JsonObject> table, String key, String value) {
        for (JsonObject o : table) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    static List<JsonObject> newestFirst(List<JsonObject> table) {
        List<JsonObject> list = new ArrayList<>(table);
        Collections.sort(list, (a, b) -> Long.compare(b.get("timestamp").getAsLong(), a.get("timestamp").getAsLong()));
        return list;
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        for (JsonElement x : array(e)) out.add(x.getAsString());
        return out;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** A user as the older chat screens read them (data.friendView): named by code, with whether the viewer is their friend. */
    static JsonObject userData(StubServer s, JsonObject u, JsonObject viewer) {
        JsonObject view = ChatPaths.friendView(s, u, viewer == null ? "" : id(viewer));
        view.addProperty("isFriend", viewer != null && ChatPaths.friendRow(s, id(viewer), id(u)) != null);
        JsonObject data = new JsonObject();
        data.add("friendView", view);
        return data;
    }

    static String id(JsonObject u) {
        return StoryPaths.id(u);
    }

    static String str(JsonObject o, String k) {
        return StoryPaths.str(o, k);
    }
}
