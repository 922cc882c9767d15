// Stand-in for the backend's question paths: questions, answers, replies, likes, votes, topics, genes, invitations and the home screen's daily items, kept in the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Tables: "questions" {questionId, userId, content, images, audio, video, at, poisName, address,
 * latitude, longitude, locationCode, genes, topicId, anCoin, endTime, timestamp, likers,
 * collectors, options [{optionId, content, result, voters}]}, "answers" {answerId, questionId,
 * userId, content, image, at, poisName, address, latitude, longitude, timestamp, likers,
 * dislikers, accept}, "replies" {replyId, answerId, userId, toUserId, content, image, at,
 * timestamp}, "topics" {topicId, content, desc, address, headImage, background, followers, owner, managers} and
 * "banners" {scrollId, type, image, url}, "scrolls" {scrollId, name, desc, background, tag}
 * (topics, banners and scrolls are made by the operators: tests add them), "invites"
 * {questionId, userId, refused}, "signs" {userId, day}, "shares" {userId, itemId, type}.
 * The home's city cards, a topic's cities and the feed's city rows come from StoryPaths' "cities".
 * Answers carry the records in the shape of the app's models: a "vo" per item, the author as
 * "userVo", the viewer's own state as like/owner/collect/answer.
 */
public final class QuestionPaths {
    static final int PAGE = 10;

    private QuestionPaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;
        // ---- questions
        s.on("question/post", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject b = r.json();
            JsonArray images = array(b.get("images"));
            if (empty(r.param("content")) && images.size() == 0 && empty(r.param("video")) && empty(r.param("audio"))) {
                return StubServer.fail(400, "问题内容不能为空");
            }
            // the reward is paid from the asker's coins
            int reward = r.intParam("anCoin", 0);
            double coins = me.has("anCoin") ? me.get("anCoin").getAsDouble() : 0;
            if (reward > coins) return StubServer.fail(10060, "An币余额不足");
            if (reward > 0) me.addProperty("anCoin", coins - reward);
            JsonObject q = new JsonObject();
            q.addProperty("questionId", st.nextId());
            q.addProperty("userId", StoryPaths.id(me));
            for (String k : new String[]{"content", "audio", "video", "poisName", "poisAddress", "address", "latitude", "longitude", "locationCode", "topicId"}) {
                q.addProperty(k, r.param(k) == null ? "" : r.param(k));
            }
            q.addProperty("audio", SharedPaths.url(r, "question/audio/", str(q, "audio")));
            q.addProperty("video", SharedPaths.url(r, "question/videos/", str(q, "video")));
            q.add("images", SharedPaths.urls(r, "question/images/", images));
            q.add("at", array(b.get("at")));
            q.add("genes", array(b.get("genes")));
            q.addProperty("anCoin", r.intParam("anCoin", 0));
            // the app sends the vote's duration; the vote ends that long after the question is posted
            long duration = b.has("endTime") ? b.get("endTime").getAsLong() : 0;
            q.addProperty("endTime", duration > 0 ? System.currentTimeMillis() + duration : 0);
            JsonArray options = new JsonArray();
            for (JsonElement e : array(b.get("options"))) {
                JsonObject o = new JsonObject();
                o.addProperty("optionId", st.nextId());
                o.addProperty("content", str(e.getAsJsonObject(), "content"));
                o.addProperty("result", e.getAsJsonObject().has("result") && e.getAsJsonObject().get("result").getAsBoolean());
                o.add("voters", new JsonArray());
                options.add(o);
            }
            q.add("options", options);
            q.addProperty("timestamp", System.currentTimeMillis());
            q.add("likers", new JsonArray());
            q.add("collectors", new JsonArray());
            st.table("questions").add(q);
            JsonObject out = StubServer.ok();
            out.addProperty("questionId", str(q, "questionId"));
            JsonArray recommend = new JsonArray();
            for (JsonObject u : st.users()) {
                if (!StoryPaths.id(u).equals(StoryPaths.id(me)) && !empty(str(u, "username"))) {
                    JsonObject vo = StoryPaths.userVo(st, StoryPaths.id(u));
                    vo.addProperty("select", false);
                    recommend.add(vo);
                }
            }
            out.add("recommend", recommend);
            return out;
        });
        s.on("question/list/v510", r -> "6".equals(r.param("type")) ? followList(st, r) : questionList(st, r, filter(st, r)));
        s.on("question/detail/v510", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            JsonObject out = StubServer.ok();
            out.add("question", item(questionVo(st, q, r.user())));
            return out;
        });
        s.on("question/delete", r -> {
            JsonObject me = r.user();
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            if (!str(q, "userId").equals(StoryPaths.id(me))) return StubServer.fail(403, "只能删除自己的问题");
            st.table("questions").remove(q);
            st.table("answers").removeAll(where(st.table("answers"), "questionId", str(q, "questionId")));
            return StubServer.ok();
        });
        s.on("question/like", r -> toggle(st, "questions", "questionId", r.param("questionId"), "likers", r.user()));
        s.on("system/collect/collect", r -> collect(st, r, true));
        s.on("system/collect/cancel", r -> collect(st, r, false));
        s.on("system/collect/list/v510", r -> {
            String me = StoryPaths.id(r.user());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : newestFirst(st.table("questions"))) if (contains(array(q.get("collectors")), me)) list.add(q);
            JsonObject out = StubServer.ok();
            out.add("collectList", questionItems(st, page(list, r.intParam("pageNum", 1)), r.user(), 1));
            return out;
        });
        s.on("question/like/list", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            JsonArray list = new JsonArray();
            if (q != null) {
                for (String userId : strings(q.get("likers"))) {
                    JsonObject u = StoryPaths.userVo(st, userId);
                    u.addProperty("follow", StoryPaths.follows(st, StoryPaths.id(r.user()), userId));
                    JsonObject vo = new JsonObject();
                    vo.add("userVo", u);
                    list.add(item(vo));
                }
            }
            JsonObject out = StubServer.ok();
            out.add("userLikeList", list);
            return out;
        });
        s.on("question/hotquestion/top/list", r -> {
            // the last seven days, today last
            JsonArray days = new JsonArray();
            for (int back = 6; back >= 0; back--) {
                long t = System.currentTimeMillis() - back * 24L * 3600 * 1000;
                JsonObject day = new JsonObject();
                day.addProperty("hotTimestamp", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(t)));
                day.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)));
                days.add(day);
            }
            JsonObject out = StubServer.ok();
            out.add("questionList", days);
            return out;
        });
        s.on("question/hotquestion/bottom/list/v510", r -> {
            // the questions asked by the end of the day asked for
            List<JsonObject> list = new ArrayList<>();
            String day = empty(r.param("date")) ? today() : r.param("date");
            for (JsonObject q : st.table("questions")) {
                if (new SimpleDateFormat("yyyy-MM-dd").format(new Date(q.get("timestamp").getAsLong())).compareTo(day) <= 0) list.add(q);
            }
            list.sort((a, b) -> answers(st, b).size() + array(b.get("likers")).size() - answers(st, a).size() - array(a.get("likers")).size());
            JsonArray items = questionItems(st, page(list, r.intParam("pageNum", 1)), r.user(), 17);
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getAsJsonObject().getAsJsonObject("vo").addProperty("rank", (r.intParam("pageNum", 1) - 1) * PAGE + i + 1);
            }
            JsonObject out = StubServer.ok();
            out.add("questionList", items);
            return out;
        });
        s.on("question/banner/v511", r -> {
            JsonObject banner = new JsonObject();
            banner.addProperty("second", 3);
            JsonArray scroll = new JsonArray();
            for (JsonObject b : st.table("banners")) scroll.add(b);
            banner.add("scroll", scroll);
            // the city cards: the cities the operators published, newest first, each opening its page (type 1)
            JsonArray cards = new JsonArray();
            for (JsonObject c : newestFirst(st.table("cities"))) {
                JsonObject card = copy(c, "cityId");
                card.addProperty("type", 1);
                card.addProperty("image", str(c, "cover"));
                card.addProperty("comment", str(c, "title"));
                card.addProperty("date", date(c));
                cards.add(card);
            }
            banner.add("cityBannerVOList", cards);
            JsonObject out = StubServer.ok();
            out.add("banner", banner);
            return out;
        });
        s.on("question/scroll", r -> {
            JsonObject sc = find(st.table("scrolls"), "scrollId", r.param("scrollId"));
            if (sc == null) return StubServer.fail(10010, "该分类不存在");
            JsonObject out = StubServer.ok();
            out.add("scroll", sc);
            return out;
        });
        s.on("share/recordShare", r -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", StoryPaths.id(r.user()));
            rec.addProperty("itemId", r.param("relateItemId"));
            rec.addProperty("type", r.param("type"));
            st.table("shares").add(rec);
            JsonObject out = StubServer.ok();
            out.addProperty("result", "分享成功，已分享" + where(st.table("shares"), "itemId", r.param("relateItemId")).size() + "次");
            return out;
        });
        // ---- invitations
        s.on("question/invite", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            for (String userId : strings(r.json().get("userIds"))) {
                JsonObject rec = new JsonObject();
                rec.addProperty("questionId", str(q, "questionId"));
                rec.addProperty("userId", userId);
                rec.addProperty("refused", false);
                st.table("invites").add(rec);
            }
            return StubServer.ok();
        });
        s.on("question/invite/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject inv : where(st.table("invites"), "userId", StoryPaths.id(r.user()))) {
                JsonObject q = find(st.table("questions"), "questionId", str(inv, "questionId"));
                if (q == null || inv.get("refused").getAsBoolean()) continue;
                JsonObject vo = copy(q, "questionId", "content", "address", "anCoin");
                vo.add("genes", q.get("genes"));
                list.add(vo);
            }
            JsonObject out = StubServer.ok();
            out.add("inviteList", list);
            return out;
        });
        s.on("question/invite/refuse", r -> {
            for (JsonObject inv : where(st.table("invites"), "userId", StoryPaths.id(r.user()))) {
                if (str(inv, "questionId").equals(r.param("questionId"))) inv.addProperty("refused", true);
            }
            return StubServer.ok();
        });
        // ---- answers and replies
        s.on("question/answer/post/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            if (empty(r.param("content")) && empty(r.param("image"))) return StubServer.fail(400, "回答内容不能为空");
            JsonObject a = new JsonObject();
            a.addProperty("answerId", st.nextId());
            a.addProperty("questionId", str(q, "questionId"));
            a.addProperty("userId", StoryPaths.id(me));
            for (String k : new String[]{"content", "image", "poisName", "address", "latitude", "longitude"}) {
                a.addProperty(k, r.param(k) == null ? "" : r.param(k));
            }
            a.addProperty("image", SharedPaths.url(r, "question/answer/", str(a, "image")));
            a.add("at", array(r.json().get("at")));
            a.addProperty("timestamp", System.currentTimeMillis());
            a.add("likers", new JsonArray());
            a.add("dislikers", new JsonArray());
            a.addProperty("accept", false);
            st.table("answers").add(a);
            JsonObject out = StubServer.ok();
            out.add("answer", item(answerVo(st, a, me)));
            return out;
        });
        s.on("question/answer/list/v510", r -> {
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            List<JsonObject> list = r.intParam("type", 2) == 2 ? answersByLikes(st, q) : answers(st, q);
            JsonArray items = new JsonArray();
            for (JsonObject a : page(list, Math.max(1, r.intParam("pageNum", 1)))) items.add(item(answerVo(st, a, r.user())));
            JsonObject out = StubServer.ok();
            out.add("answerList", items);
            return out;
        });
        s.on("question/answer/detail/v510", r -> {
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(10010, "该回答已被删除");
            JsonObject out = StubServer.ok();
            out.add("answerVo", item(answerVo(st, a, r.user())));
            return out;
        });
        s.on("question/answer/like", r -> toggle(st, "answers", "answerId", r.param("answerId"), "likers", r.user()));
        s.on("question/answer/dislike", r -> toggle(st, "answers", "answerId", r.param("answerId"), "dislikers", r.user()));
        s.on("question/answer/accept", r -> {
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(10010, "该回答已被删除");
            JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
            if (q == null || !str(q, "userId").equals(StoryPaths.id(r.user()))) return StubServer.fail(403, "只有提问者可以采纳回答");
            for (JsonObject other : answers(st, q)) if (other.get("accept").getAsBoolean()) return StubServer.fail(10020, "已采纳过回答");
            a.addProperty("accept", true);
            JsonObject out = StubServer.ok();
            out.addProperty("answerId", str(a, "answerId"));
            return out;
        });
        s.on("question/answer/delete", r -> {
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(10010, "该回答已被删除");
            if (!str(a, "userId").equals(StoryPaths.id(r.user()))) return StubServer.fail(403, "只能删除自己的回答");
            st.table("answers").remove(a);
            st.table("replies").removeAll(where(st.table("replies"), "answerId", str(a, "answerId")));
            return StubServer.ok();
        });
        s.on("question/answer/reply/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject a = find(st.table("answers"), "answerId", r.param("answerId"));
            if (a == null) return StubServer.fail(10010, "该回答已被删除");
            if (empty(r.param("content")) && empty(r.param("image"))) return StubServer.fail(400, "回复内容不能为空");
            JsonObject rep = new JsonObject();
            rep.addProperty("replyId", st.nextId());
            rep.addProperty("answerId", str(a, "answerId"));
            rep.addProperty("userId", StoryPaths.id(me));
            rep.addProperty("toUserId", r.param("toUserId") == null ? "" : r.param("toUserId"));
            rep.addProperty("content", r.param("content") == null ? "" : r.param("content"));
            rep.addProperty("image", r.param("image") == null ? "" : SharedPaths.url(r, "question/answer/", r.param("image")));
            rep.add("at", array(r.json().get("at")));
            rep.addProperty("timestamp", System.currentTimeMillis());
            st.table("replies").add(rep);
            JsonObject out = StubServer.ok();
            out.add("reply", item(replyVo(st, rep, me)));
            return out;
        });
        s.on("question/answer/reply/list/v510", r -> {
            JsonArray items = new JsonArray();
            for (JsonObject rep : page(where(st.table("replies"), "answerId", r.param("answerId")), Math.max(1, r.intParam("pageNum", 1)))) {
                items.add(item(replyVo(st, rep, r.user())));
            }
            JsonObject out = StubServer.ok();
            out.add("replyList", items);
            return out;
        });
        s.on("question/answer/reply/delete", r -> {
            JsonObject rep = find(st.table("replies"), "replyId", r.param("replyId"));
            if (rep == null) return StubServer.fail(10010, "该回复已被删除");
            if (!str(rep, "userId").equals(StoryPaths.id(r.user()))) return StubServer.fail(403, "只能删除自己的回复");
            st.table("replies").remove(rep);
            return StubServer.ok();
        });
        // ---- votes
        s.on("question/vote", r -> {
            JsonObject me = r.user();
            JsonObject q = find(st.table("questions"), "questionId", r.param("questionId"));
            if (q == null) return StubServer.fail(10010, "该问题已被删除");
            if (votedOption(q, StoryPaths.id(me)) != null) return StubServer.fail(10030, "已经投过票了");
            JsonObject option = null;
            for (JsonElement e : array(q.get("options"))) {
                if (str(e.getAsJsonObject(), "optionId").equals(r.param("optionId"))) option = e.getAsJsonObject();
            }
            if (option == null) return StubServer.fail(400, "没有这个选项");
            option.getAsJsonArray("voters").add(StoryPaths.id(me));
            JsonObject out = StubServer.ok();
            // a plain vote carries no message (a message tells the voter the question's state changed)
            out.remove("message");
            out.add("voteVo", voteVo(q, me));
            return out;
        });
        s.on("question/vote/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject q : st.table("questions")) {
                for (JsonElement e : array(q.get("options"))) {
                    if (!str(e.getAsJsonObject(), "optionId").equals(r.param("optionId"))) continue;
                    for (String userId : strings(e.getAsJsonObject().get("voters"))) list.add(StoryPaths.userVo(st, userId));
                }
            }
            JsonObject out = StubServer.ok();
            out.add("voteList", list);
            return out;
        });
        // ---- topics
        s.on("question/topic/hot", r -> {
            List<JsonObject> topics = new ArrayList<>(st.table("topics"));
            topics.sort((a, b) -> topicQuestions(st, b).size() - topicQuestions(st, a).size());
            JsonArray list = new JsonArray();
            for (JsonObject t : topics) list.add(item(topicVo(st, t, r.user())));
            JsonObject out = StubServer.ok();
            out.add("hotTopicList", list);
            return out;
        });
        s.on("question/topic/detail", r -> {
            JsonObject t = find(st.table("topics"), "topicId", r.param("topicId"));
            if (t == null) return StubServer.fail(10010, "该话题不存在");
            JsonObject out = StubServer.ok();
            out.add("topic", item(topicVo(st, t, r.user())));
            return out;
        });
        s.on("question/topic/follow", r -> {
            JsonObject t = find(st.table("topics"), "topicId", r.param("topicId"));
            if (t == null) return StubServer.fail(10010, "该话题不存在");
            return toggle(st, "topics", "topicId", r.param("topicId"), "followers", r.user());
        });
        s.on("question/topic/follow/list", r -> {
            String userId = empty(r.param("toUserId")) ? StoryPaths.id(r.user()) : r.param("toUserId");
            JsonArray list = new JsonArray();
            for (JsonObject t : st.table("topics")) if (contains(array(t.get("followers")), userId)) list.add(item(topicVo(st, t, r.user())));
            JsonObject out = StubServer.ok();
            out.add("followTopicList", list);
            return out;
        });
        s.on("question/topic/follower", r -> {
            JsonObject t = find(st.table("topics"), "topicId", r.param("topicId"));
            JsonArray list = new JsonArray();
            List<String> ids = t == null ? new ArrayList<>() : strings(t.get("followers"));
            int from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * PAGE;
            for (String userId : ids.subList(Math.min(from, ids.size()), Math.min(from + PAGE, ids.size()))) list.add(StoryPaths.userVo(st, userId));
            JsonObject out = StubServer.ok();
            out.add("followerList", list);
            return out;
        });
        // ---- genes, score and the home screen's daily items
        s.on("user/gene", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject user = StoryPaths.userVo(st, StoryPaths.id(me));
            int likes = 0;
            for (JsonObject a : st.table("answers")) if (str(a, "userId").equals(StoryPaths.id(me))) likes += array(a.get("likers")).size();
            int exp = MePaths.exp(st, StoryPaths.id(me));
            user.addProperty("exp", exp % 100);
            user.addProperty("next", 100);
            user.addProperty("popularity", likes);
            user.addProperty("invite", !where(st.table("invites"), "userId", StoryPaths.id(me)).isEmpty());
            // a score for each of the six genes, from one's answers to questions of that gene
            JsonArray genes = new JsonArray();
            for (int g = 1; g <= 6; g++) {
                int num = 0;
                for (JsonObject q : st.table("questions")) if (contains(array(q.get("genes")), "" + g)) num++;
                int score = 0;
                for (JsonObject a : where(st.table("answers"), "userId", StoryPaths.id(me))) {
                    JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
                    if (q != null && contains(array(q.get("genes")), "" + g)) score += 10 + 2 * array(a.get("likers")).size();
                }
                JsonObject gene = new JsonObject();
                gene.addProperty("type", g);
                gene.addProperty("questionNum", num);
                gene.addProperty("score", Math.min(100, score));
                gene.addProperty("intro", "");
                genes.add(gene);
            }
            JsonArray active = new JsonArray();
            for (JsonElement g : array(me.get("activeGenes"))) active.add(g.getAsInt());
            user.add("genes", genes);
            user.add("activeGenes", active);
            JsonObject out = StubServer.ok();
            out.add("user", user);
            return out;
        });
        s.on("user/popularity/question/num", r -> {
            String me = StoryPaths.id(r.user());
            int likes = 0;
            for (JsonObject a : st.table("answers")) if (str(a, "userId").equals(me)) likes += array(a.get("likers")).size();
            JsonObject result = new JsonObject();
            result.addProperty("popularity", likes);
            result.addProperty("questionNum", where(st.table("questions"), "userId", me).size());
            JsonObject out = StubServer.ok();
            out.add("result", result);
            return out;
        });
        s.on("user/sign/record", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            List<JsonObject> signs = where(st.table("signs"), "userId", StoryPaths.id(me));
            boolean today = false;
            for (JsonObject x : signs) today |= str(x, "day").equals(today());
            JsonObject record = new JsonObject();
            int day = signs.size() % 7 + (today ? 0 : 1);
            record.addProperty("sign", today);
            record.addProperty("day", Math.max(1, day));
            record.addProperty("anCoin", 10 * Math.max(1, day));
            record.addProperty("next", 10 * (Math.max(1, day) % 7 + 1));
            JsonArray days = new JsonArray();
            for (int i = 1; i <= 7; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("day", i);
                d.addProperty("type", i < day || (i == day && today) ? 1 : 0);
                days.add(d);
            }
            record.add("days", days);
            JsonObject out = StubServer.ok();
            out.add("record", record);
            return out;
        });
        s.on("user/sign", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            for (JsonObject x : where(st.table("signs"), "userId", StoryPaths.id(me))) {
                if (str(x, "day").equals(today())) return StubServer.fail(10040, "今天已经签到过了");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", StoryPaths.id(me));
            rec.addProperty("day", today());
            st.table("signs").add(rec);
            return StubServer.ok();
        });
        s.on("city/alert/", r -> {
            JsonObject alert = st.value("alert");
            JsonObject out = StubServer.ok();
            if (alert != null) out.add("alert", alert);
            return out;
        });
        s.on("system/protocol/content/9", r -> {
            JsonObject protocol = new JsonObject();
            protocol.addProperty("url", s.url() + "protocol/privacy.html");
            JsonObject out = StubServer.ok();
            out.add("protocol", protocol);
            return out;
        });
        s.on("protocol/privacy.html", r -> "<html><body><h3>用户协议与隐私政策</h3></body></html>");
        s.on("user/protocol/update", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            me.addProperty("protocol", true);
            return StubServer.ok();
        });
        s.on("user/active", r -> StubServer.ok());
        s.on("question/wallet", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject wallet = new JsonObject();
            wallet.addProperty("anCoin", me.has("anCoin") ? me.get("anCoin").getAsDouble() : 0);
            wallet.addProperty("free", where(st.table("questions"), "userId", StoryPaths.id(me)).isEmpty() || !me.has("anCoin"));
            JsonObject out = StubServer.ok();
            out.add("wallet", wallet);
            return out;
        });
    }

    // ---- lists

    private static List<JsonObject> filter(StubServer.Store st, StubServer.Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : newestFirst(st.table("questions"))) {
            if (!empty(r.param("toUserId")) && !str(q, "userId").equals(r.param("toUserId"))) continue;
            if (!empty(r.param("geneId")) && !contains(array(q.get("genes")), r.param("geneId"))) continue;
            if (!empty(r.param("topicId")) && !str(q, "topicId").equals(r.param("topicId"))) continue;
            if (!empty(r.param("categoryId")) && !str(q, "categoryId").equals(r.param("categoryId"))) continue;
            // the home feed holds the questions of the area the app sends; one asked without a place is in every area
            if (homeFeed(r) && !empty(str(q, "locationCode")) && !str(q, "locationCode").startsWith(area(r.param("locationCode")))) continue;
            list.add(q);
        }
        return list;
    }

    private static Object questionList(StubServer.Store st, StubServer.Request r, List<JsonObject> list) {
        if ("hot".equals(r.param("type"))) {
            list.sort((a, b) -> answers(st, b).size() + array(b.get("likers")).size() - answers(st, a).size() - array(a.get("likers")).size());
        }
        int pageNum = Math.max(1, r.intParam("pageNum", 1));
        JsonArray items = questionItems(st, page(list, pageNum), r.user(), 1);
        // each page of the home feed that has questions recommends a city (item 7): page n the nth newest
        List<JsonObject> published = newestFirst(st.table("cities"));
        if (homeFeed(r) && items.size() > 0 && pageNum <= published.size()) {
            JsonObject row = item(StoryPaths.cityVo(st, published.get(pageNum - 1), r.user()));
            row.addProperty("item", 7);
            items.add(row);
        }
        // once the area's questions run out, the hot cities follow (item 12), the asked-for one marked as located
        JsonArray cities = homeFeed(r) && pageNum * PAGE >= list.size() ? hotCities(st, cityOf(r.param("locationCode"))) : new JsonArray();
        if (cities.size() > 0) {
            JsonObject row = new JsonObject();
            row.addProperty("item", 12);
            row.add("vo", cities);
            items.add(row);
        }
        JsonObject out = StubServer.ok();
        out.add("questionList", items);
        return out;
    }

    /** The home feed: a list asked for by area (locationCode) and by nothing else. */
    private static boolean homeFeed(StubServer.Request r) {
        for (String k : new String[]{"type", "toUserId", "geneId", "topicId", "categoryId", "questionId"}) if (!empty(r.param(k))) return false;
        return !empty(r.param("locationCode"));
    }

    /** An area code without its trailing zero levels (province 2, city 4, district 6, town 9 digits): "440100000000" gives "4401". */
    static String area(String code) {
        for (int level : new int[]{2, 4, 6, 9}) if (code.length() > level && code.substring(level).matches("0*")) return code.substring(0, level);
        return code;
    }

    /** The name of the city an area code lies in, as the map's place list knows it, or null. */
    static String cityOf(String code) {
        if (empty(code)) return null;
        String prefix = area(code).substring(0, Math.min(4, area(code).length()));
        for (String[] place : StartPaths.PLACES) if (place[4].startsWith(prefix)) return place[1];
        return null;
    }

    /** The (at most three) cities with the most questions. */
    private static JsonArray hotCities(StubServer.Store st, String located) {
        java.util.Map<String, Integer> count = new java.util.LinkedHashMap<>();
        for (JsonObject q : st.table("questions")) {
            String city = cityOf(str(q, "locationCode"));
            if (city != null) count.merge(city, 1, Integer::sum);
        }
        List<String> names = new ArrayList<>(count.keySet());
        names.sort((a, b) -> count.get(b) - count.get(a));
        JsonArray cities = new JsonArray();
        for (String name : names.subList(0, Math.min(3, names.size()))) {
            JsonObject city = new JsonObject();
            city.addProperty("name", name);
            city.addProperty("locate", name.equals(located));
            cities.add(city);
        }
        return cities;
    }

    /** Type 6, the follow tab: the answers of the people the viewer follows, newest first, each with its question. */
    private static Object followList(StubServer.Store st, StubServer.Request r) {
        String me = StoryPaths.id(r.user());
        List<JsonObject> answers = new ArrayList<>();
        for (JsonObject a : newestFirst(st.table("answers"))) if (StoryPaths.follows(st, me, str(a, "userId"))) answers.add(a);
        JsonArray items = new JsonArray();
        for (JsonObject a : page(answers, Math.max(1, r.intParam("pageNum", 1)))) {
            JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
            if (q == null) continue;
            JsonObject vo = questionVo(st, q, r.user());
            JsonObject best = copy(a, "answerId", "image", "poisName");
            best.addProperty("answerContent", str(a, "content"));
            best.addProperty("bestAnswerDate", date(a));
            best.add("userVo", StoryPaths.userVo(st, str(a, "userId")));
            best.addProperty("likeNum", array(a.get("likers")).size());
            best.addProperty("like", contains(array(a.get("likers")), me));
            best.addProperty("replyNum", where(st.table("replies"), "answerId", str(a, "answerId")).size());
            vo.add("bestAnswerVo", best);
            JsonObject it = item(vo);
            it.addProperty("item", 1);
            items.add(it);
        }
        JsonObject out = StubServer.ok();
        out.add("questionList", items);
        return out;
    }

    private static JsonArray questionItems(StubServer.Store st, List<JsonObject> qs, JsonObject me, int itemType) {
        JsonArray a = new JsonArray();
        for (JsonObject q : qs) {
            JsonObject it = item(questionVo(st, q, me));
            it.addProperty("item", itemType);
            a.add(it);
        }
        return a;
    }

    // ---- views in the app's shapes

    static JsonObject questionVo(StubServer.Store st, JsonObject q, JsonObject me) {
        String meId = StoryPaths.id(me);
        JsonObject vo = copy(q, "questionId", "content", "audio", "video", "poisName", "address", "anCoin");
        // the models read the place as numbers; a question asked without a place has none
        if (!empty(str(q, "latitude"))) vo.addProperty("latitude", number(str(q, "latitude")));
        if (!empty(str(q, "longitude"))) vo.addProperty("longitude", number(str(q, "longitude")));
        // a question without pictures has no image list (the feed reads a list as a picture row)
        if (array(q.get("images")).size() > 0) vo.add("images", q.get("images"));
        vo.add("at", atBeans(st, q));
        vo.add("gene", q.get("genes"));
        vo.addProperty("date", date(q));
        vo.addProperty("owner", str(q, "userId").equals(meId));
        vo.addProperty("like", contains(array(q.get("likers")), meId));
        vo.addProperty("likeNum", array(q.get("likers")).size());
        vo.addProperty("collect", contains(array(q.get("collectors")), meId));
        List<JsonObject> answers = answers(st, q);
        boolean answered = false;
        JsonObject accepted = null;
        for (JsonObject a : answers) {
            answered |= str(a, "userId").equals(meId);
            if (a.get("accept").getAsBoolean()) accepted = a;
        }
        vo.addProperty("answer", answered);
        vo.addProperty("answerNum", answers.size());
        // a question runs until an answer is accepted or its vote ends
        long end = q.has("endTime") ? q.get("endTime").getAsLong() : 0;
        vo.addProperty("effective", accepted == null && (end <= 0 || end > System.currentTimeMillis()));
        vo.addProperty("endTime", end);
        vo.add("userVo", StoryPaths.userVo(st, str(q, "userId")));
        JsonArray topic = new JsonArray();
        JsonObject t = find(st.table("topics"), "topicId", str(q, "topicId"));
        if (t != null) topic.add(copy(t, "topicId", "content"));
        vo.add("topic", topic);
        if (array(q.get("options")).size() > 0) vo.add("voteVo", voteVo(q, me));
        if (accepted != null) {
            JsonObject best = copy(accepted, "answerId", "image", "poisName");
            best.addProperty("answerContent", str(accepted, "content"));
            best.add("userVo", StoryPaths.userVo(st, str(accepted, "userId")));
            best.addProperty("likeNum", array(accepted.get("likers")).size());
            best.addProperty("like", contains(array(accepted.get("likers")), meId));
            vo.add("bestAnswer", best);
        }
        return vo;
    }

    private static JsonObject voteVo(JsonObject q, JsonObject me) {
        String meId = StoryPaths.id(me);
        JsonObject vote = new JsonObject();
        int total = 0;
        for (JsonElement e : array(q.get("options"))) total += e.getAsJsonObject().getAsJsonArray("voters").size();
        JsonObject mine = votedOption(q, meId);
        long end = q.has("endTime") ? q.get("endTime").getAsLong() : 0;
        vote.addProperty("vote", mine != null);
        vote.addProperty("total", total);
        vote.addProperty("effective", end <= 0 || end > System.currentTimeMillis());
        vote.addProperty("endTime", end);
        // a vote with a right answer set is a guessing vote (type 2), else a hot vote (type 1)
        int type = 1;
        JsonArray options = new JsonArray();
        for (JsonElement e : array(q.get("options"))) {
            JsonObject o = e.getAsJsonObject();
            JsonObject vo = copy(o, "optionId", "content", "result");
            if (o.get("result").getAsBoolean()) type = 2;
            vo.addProperty("number", options.size() + 1);
            vo.addProperty("poll", o.getAsJsonArray("voters").size());
            vo.addProperty("select", o == mine);
            options.add(vo);
        }
        vote.addProperty("type", type);
        vote.add("option", options);
        return vote;
    }

    private static JsonObject votedOption(JsonObject q, String userId) {
        for (JsonElement e : array(q.get("options"))) {
            if (contains(e.getAsJsonObject().getAsJsonArray("voters"), userId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject answerVo(StubServer.Store st, JsonObject a, JsonObject me) {
        String meId = StoryPaths.id(me);
        JsonObject vo = copy(a, "answerId", "questionId", "content", "image", "poisName", "address", "accept");
        vo.addProperty("latitude", number(str(a, "latitude")));
        vo.addProperty("longitude", number(str(a, "longitude")));
        vo.add("at", atBeans(st, a));
        vo.addProperty("date", date(a));
        vo.addProperty("owner", str(a, "userId").equals(meId));
        vo.addProperty("like", contains(array(a.get("likers")), meId));
        vo.addProperty("likeNum", array(a.get("likers")).size());
        vo.addProperty("dislike", contains(array(a.get("dislikers")), meId));
        // adopt: the viewer may accept this answer (they asked, none is accepted yet, the answer is another's)
        JsonObject q = find(st.table("questions"), "questionId", str(a, "questionId"));
        boolean adopt = q != null && str(q, "userId").equals(meId) && !str(a, "userId").equals(meId);
        if (adopt) for (JsonObject other : answers(st, q)) adopt &= !other.get("accept").getAsBoolean();
        vo.addProperty("adopt", adopt);
        vo.addProperty("replyNum", where(st.table("replies"), "answerId", str(a, "answerId")).size());
        vo.addProperty("effective", true);
        vo.add("userVo", StoryPaths.userVo(st, str(a, "userId")));
        return vo;
    }

    private static JsonObject replyVo(StubServer.Store st, JsonObject rep, JsonObject me) {
        JsonObject vo = copy(rep, "replyId", "answerId", "userId", "toUserId", "content", "image");
        vo.add("at", atBeans(st, rep));
        vo.addProperty("date", date(rep));
        vo.addProperty("owner", str(rep, "userId").equals(StoryPaths.id(me)));
        vo.add("userVo", StoryPaths.userVo(st, str(rep, "userId")));
        if (!empty(str(rep, "toUserId"))) vo.addProperty("toName", str(StoryPaths.userVo(st, str(rep, "toUserId")), "username"));
        return vo;
    }

    private static JsonObject topicVo(StubServer.Store st, JsonObject t, JsonObject me) {
        JsonObject vo = copy(t, "topicId", "content", "desc", "address", "headImage", "background");
        vo.addProperty("type", 1);
        vo.addProperty("master", 0);
        vo.addProperty("follow", contains(array(t.get("followers")), StoryPaths.id(me)));
        vo.addProperty("followNum", array(t.get("followers")).size());
        vo.addProperty("questionNum", topicQuestions(st, t).size());
        // the cities that carry the topic (a city's topicId)
        JsonArray cities = new JsonArray();
        for (JsonObject c : where(st.table("cities"), "topicId", str(t, "topicId"))) cities.add(copy(c, "cityId", "title", "stick"));
        JsonObject city = new JsonObject();
        city.addProperty("num", String.valueOf(cities.size()));
        city.add("city", cities);
        vo.add("topicCity", city);
        // the managers the operators named: an "owner" and "managers" (user ids)
        if (!empty(str(t, "owner"))) {
            JsonObject owner = StoryPaths.userVo(st, str(t, "owner"));
            owner.addProperty("type", 1);
            vo.add("bigOwner", owner);
        }
        JsonArray managers = new JsonArray();
        for (String userId : strings(t.get("managers"))) {
            JsonObject manager = StoryPaths.userVo(st, userId);
            manager.addProperty("type", 2);
            managers.add(manager);
        }
        vo.add("smallOwner", managers);
        return vo;
    }

    private static List<JsonObject> topicQuestions(StubServer.Store st, JsonObject t) {
        return where(st.table("questions"), "topicId", str(t, "topicId"));
    }

    private static List<JsonObject> answers(StubServer.Store st, JsonObject q) {
        return where(st.table("answers"), "questionId", str(q, "questionId"));
    }

    /** A question's answers as its detail lists them first: the most liked first. */
    static List<JsonObject> answersByLikes(StubServer.Store st, JsonObject q) {
        List<JsonObject> list = answers(st, q);
        list.sort((a, b) -> array(b.get("likers")).size() - array(a.get("likers")).size());
        return list;
    }

    private static JsonArray atBeans(StubServer.Store st, JsonObject rec) {
        JsonArray at = new JsonArray();
        for (String userId : strings(rec.get("at"))) at.add(StoryPaths.userVo(st, userId));
        return at;
    }

    // ---- actions

    /** Adds the user to the record's list, or takes them off it when already there. */
    private static Object toggle(StubServer.Store st, String table, String key, String id, String listKey, JsonObject me) {
        if (me == null) return StubServer.fail(401, "请先登录");
        JsonObject rec = find(st.table(table), key, id);
        if (rec == null) return StubServer.fail(10010, "内容已被删除");
        JsonArray list = array(rec.get(listKey));
        JsonArray next = new JsonArray();
        boolean had = false;
        for (JsonElement e : list) {
            if (e.getAsString().equals(StoryPaths.id(me))) had = true;
            else next.add(e);
        }
        if (!had) next.add(StoryPaths.id(me));
        rec.add(listKey, next);
        return StubServer.ok();
    }

    private static Object collect(StubServer.Store st, StubServer.Request r, boolean collect) {
        JsonObject me = r.user();
        if (me == null) return StubServer.fail(401, "请先登录");
        JsonObject q = find(st.table("questions"), "questionId", r.param("itemId"));
        if (q == null) return StubServer.fail(10010, "该问题已被删除");
        boolean has = contains(array(q.get("collectors")), StoryPaths.id(me));
        if (has == collect) return StubServer.fail(10050, collect ? "已经收藏过了" : "没有收藏这个问题");
        return toggle(st, "questions", "questionId", str(q, "questionId"), "collectors", me);
    }

    // ---- helpers

    private static JsonObject item(JsonObject vo) {
        JsonObject item = new JsonObject();
        item.add("vo", vo);
        return item;
    }

    private static List<JsonObject> page(List<JsonObject> list, int pageNum) {
        int from = Math.max(0, (pageNum - 1) * PAGE);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }

    private static List<JsonObject> where(List<JsonObject> table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : table) if (value != null && value.equals(str(x, key))) out.add(x);
        return out;
    }

    private static JsonObject find(List<JsonObject> table, String key, String value) {
        List<JsonObject> all = where(table, key, value);
        return all.isEmpty() ? null : all.get(0);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> table) {
        List<JsonObject> out = new ArrayList<>(table);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k)) o.add(k, from.get(k));
        return o;
    }

    /** A JSON array parameter (also when it came as text), or an empty one. */
    private static JsonArray array(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        String text = e.getAsString();
        if (text.startsWith("[")) return JsonParser.parseString(text).getAsJsonArray();
        JsonArray a = new JsonArray();
        for (String part : text.split(",")) if (!part.isEmpty()) a.add(part);
        return a;
    }

    private static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        for (JsonElement x : array(e)) out.add(x.getAsString());
        return out;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement x : a) if (x.getAsString().equals(value)) return true;
        return false;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(JsonObject rec) {
        long t = rec.has("timestamp") ? rec.get("timestamp").getAsLong() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String str(JsonObject o, String k) {
        return StoryPaths.str(o, k);
    }
}
