// Stand-in for the backend's story and city paths: stories, their comments, replies and likes, city pages and their comments, kept in the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tables: "stories" {storyId, userId, content, images, video, at, address, lat, lon, timestamp,
 * likers}, "story_reviews" {reviewId, storyId, userId, content, image, at, timestamp, likers},
 * "story_replies" {replyId, reviewId, storyId, userId, toUserId, ...}, "story_seen" {from,
 * storyId}; "cities" {cityId, title, cover, address, userId, timestamp, readNum, topicId, topic,
 * discountId} (city pages are made by the operators: tests add them), "city_comments" and
 * "city_replies" like the story ones. A user follows another through MePaths' "follows" records
 * {from, to}. Answers carry the records in the shape of the app's models (a
 * "vo" per item, the author as "userVo", the viewer's own state as like/owner/follow).
 */
public final class StoryPaths {
    static final int PAGE = 10;

    private StoryPaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;
        // ---- stories
        s.on("story/list/v510", r -> storyList(st, r));
        s.on("story/moment/list", r -> momentList(st, r));
        s.on("story/moment", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            for (String id : strings(r.json().get("storyIds"))) {
                if (!seen(st, me, id)) {
                    JsonObject rec = new JsonObject();
                    rec.addProperty("from", id(me));
                    rec.addProperty("storyId", id);
                    st.table("story_seen").add(rec);
                }
            }
            return StubServer.ok();
        });
        s.on("story/detail/v510", r -> {
            JsonObject story = find(st.table("stories"), "storyId", r.param("storyId"));
            if (story == null) return StubServer.fail(10010, "该故事已被删除");
            JsonObject o = StubServer.ok();
            o.add("story", item(storyVo(st, story, r.user())));
            return o;
        });
        s.on("story/post", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonArray images = array(r.json().get("images"));
            String video = r.param("video");
            if (empty(r.param("content")) && images.size() == 0 && empty(video)) {
                return StubServer.fail(400, "内容不能为空");
            }
            JsonObject story = new JsonObject();
            story.addProperty("storyId", st.nextId());
            story.addProperty("userId", id(me));
            story.addProperty("content", r.param("content") == null ? "" : r.param("content"));
            story.add("images", SharedPaths.urls(r, "story/images/", images));
            story.addProperty("video", SharedPaths.url(r, "story/videos/", video));
            story.add("at", array(r.json().get("at")));
            story.addProperty("address", r.param("poisName"));
            story.addProperty("lat", r.param("latitude"));
            story.addProperty("lon", r.param("longitude"));
            story.addProperty("timestamp", System.currentTimeMillis());
            story.add("likers", new JsonArray());
            st.table("stories").add(story);
            JsonObject o = StubServer.ok();
            o.addProperty("storyId", Long.parseLong(str(story, "storyId")));
            return o;
        });
        s.on("story/like", r -> like(st.table("stories"), "storyId", r.param("storyId"), r.user()));
        s.on("story/delete", r -> delete(st, r.user(), "stories", "storyId", r.param("storyId")));
        s.on("story/review/list/v510", r -> {
            List<JsonObject> reviews = where(st.table("story_reviews"), "storyId", r.param("storyId"));
            JsonObject o = StubServer.ok();
            o.add("reviewList", items(page(reviews, r.intParam("pageNum", 1)), x -> reviewVo(st, x, r.user())));
            return o;
        });
        s.on("story/review/post/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (find(st.table("stories"), "storyId", r.param("storyId")) == null) return StubServer.fail(10010, "该故事已被删除");
            JsonObject review = comment(st, me, r, "reviewId");
            review.addProperty("storyId", r.param("storyId"));
            st.table("story_reviews").add(review);
            JsonObject o = StubServer.ok();
            o.add("review", item(reviewVo(st, review, me)));
            return o;
        });
        s.on("story/review/reply/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject review = find(st.table("story_reviews"), "reviewId", r.param("reviewId"));
            if (review == null) return StubServer.fail(10011, "该评论已被删除");
            JsonObject reply = comment(st, me, r, "replyId");
            reply.addProperty("reviewId", str(review, "reviewId"));
            reply.addProperty("storyId", str(review, "storyId"));
            reply.addProperty("toUserId", empty(r.param("toUserId")) ? str(review, "userId") : r.param("toUserId"));
            st.table("story_replies").add(reply);
            JsonObject o = StubServer.ok();
            o.add("reply", item(replyVo(st, reply, me)));
            return o;
        });
        s.on("story/review/reply/list/v510", r -> {
            List<JsonObject> replies = where(st.table("story_replies"), "reviewId", r.param("reviewId"));
            JsonObject o = StubServer.ok();
            o.add("replyList", items(page(replies, r.intParam("pageNum", 1)), x -> replyVo(st, x, r.user())));
            return o;
        });
        s.on("story/review/like", r -> like(st.table("story_reviews"), "reviewId", r.param("reviewId"), r.user()));
        s.on("story/review/delete", r -> delete(st, r.user(), "story_reviews", "reviewId", r.param("reviewId")));
        s.on("story/review/reply/delete", r -> delete(st, r.user(), "story_replies", "replyId", r.param("replyId")));

        // ---- cities
        s.on("city/list/v510", r -> {
            String userId = r.param("toUserId");
            String topicId = r.param("topicId");
            List<JsonObject> cities = new ArrayList<>();
            for (JsonObject c : newestFirst(st.table("cities"))) {
                if (!empty(topicId) && !topicId.equals(str(c, "topicId"))) continue;
                // a topic's cities are all that carry it, whoever posted them (its owner is sent too)
                if (!empty(userId) && empty(topicId) && !userId.equals(str(c, "userId"))
                        && where(where(st.table("city_comments"), "cityId", str(c, "cityId")), "userId", userId).isEmpty()) {
                    continue;
                }
                cities.add(c);
            }
            JsonObject o = StubServer.ok();
            o.add("cityList", items(page(cities, r.intParam("pageNum", 1)), c -> cityVo(st, c, r.user())));
            return o;
        });
        s.on("city/detail/v510", r -> {
            JsonObject city = find(st.table("cities"), "cityId", r.param("cityId"));
            if (city == null) return StubServer.fail(404, "活动不存在");
            city.addProperty("readNum", city.has("readNum") ? city.get("readNum").getAsInt() + 1 : 1);
            JsonObject cityVo = new JsonObject();
            cityVo.add("vo", cityVo(st, city, r.user()));
            JsonObject o = StubServer.ok();
            o.add("cityVo", cityVo);
            return o;
        });
        s.on("city/comment/list/v510", r -> {
            List<JsonObject> comments = newestFirst(where(st.table("city_comments"), "cityId", r.param("cityId")));
            JsonObject o = StubServer.ok();
            o.add("reviewList", items(page(comments, r.intParam("pageNum", 1)), x -> cityCommentVo(st, x, r.user())));
            return o;
        });
        s.on("city/comment/post/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            if (find(st.table("cities"), "cityId", r.param("cityId")) == null) return StubServer.fail(404, "活动不存在");
            JsonObject c = comment(st, me, r, "commentId");
            c.addProperty("cityId", r.param("cityId"));
            st.table("city_comments").add(c);
            JsonObject review = item(cityCommentVo(st, c, me));
            review.addProperty("item", 4);
            JsonObject o = StubServer.ok();
            o.add("review", review);
            return o;
        });
        s.on("city/comment/detail/v510", r -> {
            JsonObject c = find(st.table("city_comments"), "commentId", r.param("commentId"));
            if (c == null) return StubServer.fail(10011, "DELETE_NOTIFY_MSG");
            JsonObject o = StubServer.ok();
            o.add("comment", item(cityCommentVo(st, c, r.user())));
            return o;
        });
        s.on("city/comment/reply/list/v510", r -> {
            List<JsonObject> replies = where(st.table("city_replies"), "commentId", r.param("commentId"));
            JsonObject o = StubServer.ok();
            o.add("replyList", items(page(replies, r.intParam("pageNum", 1)), x -> cityReplyVo(st, x, r.user())));
            return o;
        });
        s.on("city/comment/reply/v510", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject c = find(st.table("city_comments"), "commentId", r.param("commentId"));
            if (c == null) return StubServer.fail(10011, "该评论已被删除");
            JsonObject reply = comment(st, me, r, "replyId");
            reply.addProperty("commentId", str(c, "commentId"));
            reply.addProperty("cityId", str(c, "cityId"));
            reply.addProperty("toUserId", empty(r.param("toUserId")) ? str(c, "userId") : r.param("toUserId"));
            st.table("city_replies").add(reply);
            JsonObject o = StubServer.ok();
            o.add("reply", item(cityReplyVo(st, reply, me)));
            return o;
        });
        s.on("city/comment/like", r -> like(st.table("city_comments"), "commentId", r.param("commentId"), r.user()));
        s.on("city/comment/delete", r -> delete(st, r.user(), "city_comments", "commentId", r.param("commentId")));
        s.on("city/comment/reply/delete", r -> delete(st, r.user(), "city_replies", "replyId", r.param("replyId")));
        registerOlder(s);
    }

    /**
     * The older story screens' paths (module/story): the same stories and comments, answered under
     * "data" in the older shapes, users named by their code.
     */
    static void registerOlder(StubServer s) {
        StubServer.Store st = s.store;
        s.on("story/older/info", r -> {
            JsonObject me = r.user();
            String code = r.param("code");
            String type = r.param("dataType");
            String recentId = r.param("recentId");
            List<JsonObject> stories = new ArrayList<>();
            for (JsonObject story : newestFirst(st.table("stories"))) {
                String author = str(story, "userId");
                if (!empty(recentId) && Long.parseLong(str(story, "storyId")) >= Long.parseLong(recentId)) continue;
                if (!empty(code)) {
                    if (!code.equals(codeOf(st, author))) continue;
                } else if ("3".equals(type)) {
                    if (me == null || !follows(st, id(me), author)) continue;
                } else if (me != null && (id(me).equals(author) || follows(st, id(me), author))) {
                    continue;
                }
                stories.add(story);
                if (stories.size() == 20) break;
            }
            JsonArray list = new JsonArray();
            for (JsonObject story : stories) list.add(olderStory(st, story, me));
            JsonObject data = new JsonObject();
            data.add("storyViewList", list);
            return older(data);
        });
        s.on("story/older/detail", r -> {
            JsonObject story = find(st.table("stories"), "storyId", r.param("storyId"));
            if (story == null) return StubServer.fail(10010, "DELETE_NOTIFY_MSG");
            JsonObject data = new JsonObject();
            data.add("storyView", olderStory(st, story, r.user()));
            return older(data);
        });
        s.on("story/older/like", r -> {
            Object answer = like(st.table("stories"), "storyId", r.param("storyId"), r.user());
            if (!((JsonObject) answer).get("status").getAsBoolean()) return answer;
            JsonObject data = new JsonObject();
            data.addProperty("canLike", !contains(find(st.table("stories"), "storyId", r.param("storyId")).getAsJsonArray("likers"), id(r.user())));
            return older(data);
        });
        s.on("story/older/delete", r -> delete(st, r.user(), "stories", "storyId", r.param("storyId")));
        s.on("story/older/user/recommend", r -> {
            JsonObject me = r.user();
            JsonArray list = new JsonArray();
            for (JsonObject u : st.users()) {
                if (me != null && (id(u).equals(id(me)) || follows(st, id(me), id(u)))) continue;
                if (where(st.table("stories"), "userId", id(u)).isEmpty()) continue;
                JsonObject b = new JsonObject();
                b.addProperty("code", str(u, "code"));
                b.addProperty("username", str(u, "username"));
                b.addProperty("headImage", str(u, "headImage"));
                b.addProperty("follow", false);
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("userCommendList", list);
            return older(data);
        });
        s.on("story/older/review/list", r -> {
            List<JsonObject> reviews = where(st.table("story_reviews"), "storyId", r.param("storyId"));
            JsonArray list = new JsonArray();
            for (JsonObject review : page(reviews, r.intParam("pageNum", 1))) list.add(olderReview(st, review, r.user()));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return older(data);
        });
        s.on("story/older/review/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return StubServer.fail(401, "请先登录");
            JsonObject data = new JsonObject();
            if (!empty(r.param("reviewId")) && !"0".equals(r.param("reviewId"))) { // "0": a top-level comment
                JsonObject review = find(st.table("story_reviews"), "reviewId", r.param("reviewId"));
                if (review == null) return StubServer.fail(10011, "该评论已被删除");
                JsonObject reply = comment(st, me, r, "replyId");
                reply.addProperty("reviewId", str(review, "reviewId"));
                reply.addProperty("storyId", str(review, "storyId"));
                String to = userIdOf(st, r.param("toCode"));
                reply.addProperty("toUserId", to == null ? str(review, "userId") : to);
                reply.addProperty("image", SharedPaths.url(r, "question/answer/", r.param("pic"))); // the older reply's folder
                st.table("story_replies").add(reply);
                data.addProperty("reviewId", Long.parseLong(str(reply, "replyId")));
            } else {
                if (find(st.table("stories"), "storyId", r.param("storyId")) == null) return StubServer.fail(10010, "该故事已被删除");
                JsonObject review = comment(st, me, r, "reviewId");
                review.addProperty("storyId", r.param("storyId"));
                review.addProperty("image", SharedPaths.url(r, "story/review/", r.param("pic")));
                st.table("story_reviews").add(review);
                data.addProperty("reviewId", Long.parseLong(str(review, "reviewId")));
            }
            return older(data);
        });
        s.on("story/older/review/like", r -> like(st.table("story_reviews"), "reviewId", r.param("reviewId"), r.user()));
        s.on("story/older/review/delete", r -> find(st.table("story_reviews"), "reviewId", r.param("reviewId")) != null
                ? delete(st, r.user(), "story_reviews", "reviewId", r.param("reviewId"))
                : delete(st, r.user(), "story_replies", "replyId", r.param("reviewId")));
    }

    private static JsonObject older(JsonObject data) {
        JsonObject o = StubServer.ok();
        o.add("data", data);
        return o;
    }

    private static String codeOf(StubServer.Store st, String userId) {
        JsonObject u = st.user(userId);
        return u == null ? "" : str(u, "code");
    }

    private static String userIdOf(StubServer.Store st, String code) {
        if (empty(code)) return null;
        for (JsonObject u : st.users()) if (code.equals(str(u, "code"))) return id(u);
        return null;
    }

    /** A story as the older screens read it (StoryViewListBean). */
    private static JsonObject olderStory(StubServer.Store st, JsonObject story, JsonObject me) {
        JsonObject u = st.user(str(story, "userId"));
        JsonObject b = new JsonObject();
        b.addProperty("storyId", Long.parseLong(str(story, "storyId")));
        b.addProperty("content", str(story, "content"));
        b.addProperty("code", codeOf(st, str(story, "userId")));
        b.addProperty("username", u == null ? "" : str(u, "username"));
        b.addProperty("headImage", u == null ? "" : str(u, "headImage"));
        b.add("imageList", story.has("images") ? story.get("images") : new JsonArray());
        b.addProperty("video", str(story, "video"));
        b.addProperty("storyType", empty(str(story, "video")) ? 1 : 2);
        b.addProperty("address", str(story, "address"));
        b.addProperty("storyDate", date(story));
        b.addProperty("likeNum", story.getAsJsonArray("likers").size());
        b.addProperty("canLike", me == null || !contains(story.getAsJsonArray("likers"), id(me)));
        b.addProperty("reviewNum", where(st.table("story_reviews"), "storyId", str(story, "storyId")).size());
        b.addProperty("hot", story.getAsJsonArray("likers").size());
        return b;
    }

    /** A comment with its replies as the older screens read it (StoryCommentModel's ListBean). */
    private static JsonObject olderReview(StubServer.Store st, JsonObject review, JsonObject me) {
        JsonObject u = st.user(str(review, "userId"));
        JsonObject b = new JsonObject();
        b.addProperty("reviewId", Long.parseLong(str(review, "reviewId")));
        b.addProperty("storyId", Long.parseLong(str(review, "storyId")));
        b.addProperty("content", str(review, "content"));
        b.addProperty("pic", str(review, "image"));
        b.addProperty("code", codeOf(st, str(review, "userId")));
        b.addProperty("username", u == null ? "" : str(u, "username"));
        b.addProperty("headImage", u == null ? "" : str(u, "headImage"));
        b.addProperty("createTime", date(review));
        b.addProperty("likeNum", review.getAsJsonArray("likers").size());
        b.addProperty("canLike", me == null || !contains(review.getAsJsonArray("likers"), id(me)));
        JsonArray children = new JsonArray();
        for (JsonObject reply : where(st.table("story_replies"), "reviewId", str(review, "reviewId"))) {
            JsonObject ru = st.user(str(reply, "userId"));
            JsonObject c = new JsonObject();
            c.addProperty("childReviewId", Long.parseLong(str(reply, "replyId")));
            c.addProperty("childContent", str(reply, "content"));
            c.addProperty("childCode", codeOf(st, str(reply, "userId")));
            c.addProperty("childUsername", ru == null ? "" : str(ru, "username"));
            c.addProperty("childHeadImage", ru == null ? "" : str(ru, "headImage"));
            c.addProperty("childCreateTime", date(reply));
            c.addProperty("toCode", codeOf(st, str(reply, "toUserId")));
            JsonObject tu = st.user(str(reply, "toUserId"));
            c.addProperty("toName", tu == null ? "" : str(tu, "username"));
            c.addProperty("pic", str(reply, "image"));
            children.add(c);
        }
        b.add("reviewChildViewList", children);
        b.addProperty("childReviewNum", children.size());
        return b;
    }

    // ---- answers

    private static Object storyList(StubServer.Store st, StubServer.Request r) {
        JsonObject me = r.user();
        List<String> ids = strings(r.json().get("storyIds"));
        List<JsonObject> stories = new ArrayList<>();
        boolean follow = "3".equals(r.param("type"));
        if (!ids.isEmpty()) {
            for (String id : ids) {
                JsonObject story = find(st.table("stories"), "storyId", id);
                if (story != null) stories.add(story);
            }
        } else {
            if (follow && me == null) return StubServer.fail(401, "请先登录");
            String toUserId = r.param("toUserId");
            String recentId = r.param("recentId");
            for (JsonObject story : newestFirst(st.table("stories"))) {
                if (!empty(recentId) && Long.parseLong(str(story, "storyId")) >= Long.parseLong(recentId)) continue;
                if (!empty(toUserId) && !toUserId.equals(str(story, "userId"))) continue;
                if (follow && !follows(st, id(me), str(story, "userId"))) continue;
                stories.add(story);
                if (stories.size() == PAGE) break;
            }
        }
        JsonObject o = StubServer.ok();
        o.add("storyList", items(stories, x -> storyVo(st, x, me)));
        if (follow) {
            JsonArray recommend = new JsonArray();
            for (JsonObject u : st.users()) {
                if (id(u).equals(id(me)) || follows(st, id(me), id(u)) || where(st.table("stories"), "userId", id(u)).isEmpty()) continue;
                JsonObject b = userVo(st, id(u));
                b.addProperty("follow", false);
                recommend.add(b);
            }
            o.add("recommend", recommend);
        }
        return o;
    }

    /** The users the viewer follows who have stories, each with their story ids, newest first. */
    private static Object momentList(StubServer.Store st, StubServer.Request r) {
        JsonObject me = r.user();
        if (me == null) return StubServer.fail(401, "请先登录");
        JsonArray moments = new JsonArray();
        List<String> done = new ArrayList<>();
        for (JsonObject story : newestFirst(st.table("stories"))) {
            String author = str(story, "userId");
            if (done.contains(author) || !follows(st, id(me), author)) continue;
            done.add(author);
            JsonObject m = userVo(st, author);
            m.addProperty("userId", Long.parseLong(author));
            JsonArray storyIds = new JsonArray();
            boolean seen = true;
            for (JsonObject x : newestFirst(where(st.table("stories"), "userId", author))) {
                storyIds.add(str(x, "storyId"));
                seen &= seen(st, me, str(x, "storyId"));
            }
            m.add("storyIds", storyIds);
            m.addProperty("num", storyIds.size());
            m.addProperty("seen", seen);
            moments.add(m);
        }
        JsonObject o = StubServer.ok();
        o.add("momentList", moments);
        return o;
    }

    static JsonObject storyVo(StubServer.Store st, JsonObject story, JsonObject me) {
        JsonObject vo = copy(story, "storyId", "content", "images", "video", "address", "lat", "lon", "timestamp");
        // a video story has no picture list (the app shows pictures whenever the list is there)
        if (vo.has("images") && vo.get("images").isJsonArray() && vo.getAsJsonArray("images").size() == 0) vo.remove("images");
        vo.add("at", atBeans(st, story));
        vo.addProperty("date", date(story));
        vo.addProperty("likeNum", story.getAsJsonArray("likers").size());
        vo.addProperty("reviewNum", where(st.table("story_reviews"), "storyId", str(story, "storyId")).size());
        vo.addProperty("like", me != null && contains(story.getAsJsonArray("likers"), id(me)));
        vo.addProperty("owner", me != null && id(me).equals(str(story, "userId")));
        vo.addProperty("follow", me != null && follows(st, id(me), str(story, "userId")));
        vo.add("userVo", userVo(st, str(story, "userId")));
        return vo;
    }

    static JsonObject reviewVo(StubServer.Store st, JsonObject review, JsonObject me) {
        JsonObject vo = commentVo(st, review, me, "reviewId", "storyId");
        vo.addProperty("replyNum", where(st.table("story_replies"), "reviewId", str(review, "reviewId")).size());
        return vo;
    }

    private static JsonObject replyVo(StubServer.Store st, JsonObject reply, JsonObject me) {
        JsonObject vo = commentVo(st, reply, me, "replyId", "reviewId", "toUserId");
        vo.addProperty("toName", str(userVo(st, str(reply, "toUserId")), "username"));
        return vo;
    }

    static JsonObject cityVo(StubServer.Store st, JsonObject city, JsonObject me) {
        JsonObject vo = copy(city, "cityId", "title", "cover", "address", "timestamp", "readNum", "topic");
        vo.addProperty("date", date(city));
        vo.addProperty("commentNum", where(st.table("city_comments"), "cityId", str(city, "cityId")).size());
        vo.add("userVo", userVo(st, str(city, "userId")));
        JsonObject d = find(st.table("discounts"), "discountId", str(city, "discountId"));
        if (d != null) {
            JsonObject discount = copy(d, "discountId", "name");
            discount.addProperty("text", str(d, "name"));
            discount.addProperty("canGet", empty(str(d, "ownerId")));
            vo.add("discount", discount);
        }
        return vo;
    }

    private static JsonObject cityCommentVo(StubServer.Store st, JsonObject c, JsonObject me) {
        JsonObject vo = commentVo(st, c, me, "commentId", "cityId");
        vo.addProperty("replyNum", where(st.table("city_replies"), "commentId", str(c, "commentId")).size());
        return vo;
    }

    private static JsonObject cityReplyVo(StubServer.Store st, JsonObject reply, JsonObject me) {
        JsonObject vo = commentVo(st, reply, me, "replyId", "commentId", "cityId", "toUserId");
        vo.addProperty("toName", str(userVo(st, str(reply, "toUserId")), "username"));
        return vo;
    }

    private static JsonObject commentVo(StubServer.Store st, JsonObject c, JsonObject me, String... keys) {
        JsonObject vo = copy(c, keys);
        for (String k : new String[]{"content", "image"}) vo.addProperty(k, str(c, k));
        vo.add("at", atBeans(st, c));
        vo.addProperty("date", date(c));
        vo.addProperty("likeNum", c.getAsJsonArray("likers").size());
        vo.addProperty("like", me != null && contains(c.getAsJsonArray("likers"), id(me)));
        vo.addProperty("owner", me != null && id(me).equals(str(c, "userId")));
        vo.add("userVo", userVo(st, str(c, "userId")));
        return vo;
    }

    /** A new comment or reply of the viewer, from the request's content, image and at. */
    private static JsonObject comment(StubServer.Store st, JsonObject me, StubServer.Request r, String idKey) {
        JsonObject c = new JsonObject();
        c.addProperty(idKey, st.nextId());
        c.addProperty("userId", id(me));
        c.addProperty("content", r.param("content") == null ? "" : r.param("content"));
        c.addProperty("image", SharedPaths.url(r, r.path.startsWith("city/") ? "city/comment/" : "story/review/", r.param("image")));
        c.add("at", array(r.json().get("at")));
        c.addProperty("timestamp", System.currentTimeMillis());
        c.add("likers", new JsonArray());
        return c;
    }

    // ---- actions

    /** Likes the record for the viewer, or takes the like back when there is one. */
    private static Object like(List<JsonObject> table, String key, String id, JsonObject me) {
        if (me == null) return StubServer.fail(401, "请先登录");
        JsonObject rec = find(table, key, id);
        if (rec == null) return StubServer.fail(404, "内容已被删除");
        JsonArray likers = rec.getAsJsonArray("likers");
        boolean removed = false;
        for (int i = likers.size() - 1; i >= 0; i--) {
            if (likers.get(i).getAsString().equals(id(me))) {
                likers.remove(i);
                removed = true;
            }
        }
        if (!removed) likers.add(id(me));
        return StubServer.ok();
    }

    /** Deletes the viewer's own record (a story takes its comments with it). */
    private static Object delete(StubServer.Store st, JsonObject me, String table, String key, String id) {
        if (me == null) return StubServer.fail(401, "请先登录");
        JsonObject rec = find(st.table(table), key, id);
        if (rec == null) return StubServer.fail(404, "内容已被删除");
        if (!id(me).equals(str(rec, "userId"))) return StubServer.fail(403, "只能删除自己发布的内容");
        st.table(table).remove(rec);
        if (key.equals("storyId")) {
            st.table("story_reviews").removeIf(x -> id.equals(str(x, "storyId")));
            st.table("story_replies").removeIf(x -> id.equals(str(x, "storyId")));
        } else if (key.equals("reviewId")) {
            st.table("story_replies").removeIf(x -> id.equals(str(x, "reviewId")));
        } else if (key.equals("commentId")) {
            st.table("city_replies").removeIf(x -> id.equals(str(x, "commentId")));
        }
        return StubServer.ok();
    }

    // ---- helpers

    static boolean follows(StubServer.Store st, String from, String to) {
        for (JsonObject x : st.table("follows")) {
            if (from.equals(str(x, "from")) && to.equals(str(x, "to"))) return true;
        }
        return false;
    }

    private static boolean seen(StubServer.Store st, JsonObject me, String storyId) {
        for (JsonObject x : st.table("story_seen")) {
            if (id(me).equals(str(x, "from")) && storyId.equals(str(x, "storyId"))) return true;
        }
        return false;
    }

    static JsonObject userVo(StubServer.Store st, String userId) {
        JsonObject u = st.user(userId);
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", userId);
        vo.addProperty("username", u == null ? "" : str(u, "username"));
        vo.addProperty("headImage", u == null ? "" : str(u, "headImage"));
        vo.addProperty("level", MePaths.exp(st, userId) / 100 + 1);
        return vo;
    }

    private static JsonArray atBeans(StubServer.Store st, JsonObject rec) {
        JsonArray at = new JsonArray();
        for (String userId : strings(rec.get("at"))) at.add(userVo(st, userId));
        return at;
    }

    private interface Vo {
        JsonObject of(JsonObject rec);
    }

    private static JsonObject item(JsonObject vo) {
        JsonObject item = new JsonObject();
        item.add("vo", vo);
        return item;
    }

    private static JsonArray items(List<JsonObject> recs, Vo vo) {
        JsonArray a = new JsonArray();
        for (JsonObject rec : recs) a.add(item(vo.of(rec)));
        return a;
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
        java.util.Collections.reverse(out);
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

    private static String date(JsonObject rec) {
        long t = rec.has("timestamp") ? rec.get("timestamp").getAsLong() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String id(JsonObject u) {
        return u == null ? "" : str(u, "userId");
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
