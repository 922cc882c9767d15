// Stand-in for the backend's first-version story paths (LifeStory, HttpData): lists stories, stores a posted one, shows a story with its comments and replies, takes comments, replies and likes, on StoryPaths' tables.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * The first version's stories in its retcode envelope: the list (story/info: dataType 1 or 2 the
 * stories of toToken, a user named by token or code; 3 the good stories, all of them; 4 the hot
 * ones, most liked first; by pageNum and pageSize) and a new story (story/insert: storyType 1/2
 * with Base64 pictures in picArr and their extensions in picExtArr, 3/4 with a video vodUrl and its
 * picture vodImg; 2 and 4 carry a storyTitle; a place by cityId, longitude, latitude). A story keeps
 * its storyType, title and pictures beside the fields StoryPaths gives every story.
 */
public final class LifeStoryPaths {
    private LifeStoryPaths() {
    }

    public static void register(StubServer s) {
        StubServer.Store st = s.store;
        registerPage(s);
        s.on("story/info", r -> {
            JsonObject me = r.user();
            String type = r.param("dataType");
            JsonObject of = null;
            if ("1".equals(type) || "2".equals(type)) {
                String who = r.param("toToken");
                of = st.userByToken(who == null ? "" : who);
                if (of == null) of = OlderPaths.byCode(st, who);
                if (of == null) return SharedPaths.retcode("1", "用户不存在", null);
            }
            List<JsonObject> stories = new ArrayList<>();
            for (JsonObject story : st.table("stories")) {
                if (of == null || OlderPaths.id(of).equals(OlderPaths.str(story, "userId"))) stories.add(0, story);
            }
            if ("4".equals(type)) stories.sort((a, b) -> likers(b).size() - likers(a).size());
            int size = r.intParam("pageSize", 20), from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject story : stories.subList(Math.min(from, stories.size()), Math.min(from + size, stories.size()))) {
                list.add(view(s, st, story, me));
            }
            JsonObject data = new JsonObject();
            data.add("storyInfoViewList", list);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("story/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return SharedPaths.retcode("1", "请先登录", null);
            String type = r.param("storyType");
            JsonObject story = new JsonObject();
            String id = st.nextId();
            story.addProperty("storyId", id);
            story.addProperty("userId", OlderPaths.id(me));
            story.addProperty("storyType", type);
            story.addProperty("content", r.param("storyTitle") == null ? "" : r.param("storyTitle"));
            JsonArray images = new JsonArray();
            if (r.param("picArr") != null && !r.param("picArr").isEmpty()) {
                String[] pics = r.param("picArr").split(",");
                String[] exts = (r.param("picExtArr") == null ? "" : r.param("picExtArr")).split(",");
                for (int i = 0; i < pics.length; i++) {
                    String key = "story/images/" + id + "_" + i + (i < exts.length ? exts[i] : ".jpg");
                    SharedPaths.objects(s).put(key, Base64.getMimeDecoder().decode(pics[i]));
                    images.add(SharedPaths.url(r, "story/images/", key)); // as the current story paths keep them
                }
            }
            story.add("images", images);
            story.addProperty("video", r.param("vodUrl") == null ? "" : r.param("vodUrl"));
            story.addProperty("vodLong", r.param("vodLong") == null ? "" : r.param("vodLong"));
            if (r.param("vodImg") != null && !r.param("vodImg").isEmpty()) {
                String key = "story/images/" + id + "_video" + r.param("vodImgExt");
                SharedPaths.objects(s).put(key, Base64.getMimeDecoder().decode(r.param("vodImg")));
                story.addProperty("vodImg", SharedPaths.url(r, "story/images/", key));
            }
            story.addProperty("address", r.param("cityId") == null ? "" : r.param("cityId"));
            story.addProperty("timestamp", System.currentTimeMillis());
            story.add("likers", new JsonArray());
            st.table("stories").add(story);
            return SharedPaths.retcode("0", "成功", new JsonObject());
        });
    }

    /**
     * A story's page: the story (story/sid/TOKEN/ID/, which counts the viewer's read), its
     * comments with their replies by page (review/info) and commenting (review/insert: reviewId
     * "0" comments on the story, another id replies under that comment), on StoryPaths'
     * "story_reviews" and "story_replies".
     */
    static void registerPage(StubServer s) {
        StubServer.Store st = s.store;
        s.onPrefix("story/sid/", r -> {
            String[] parts = r.path.split("/");
            JsonObject me = parts.length > 2 ? st.userByToken(parts[2]) : null;
            JsonObject story = parts.length > 3 ? OlderPaths.find(st.table("stories"), "storyId", parts[3]) : null;
            if (story == null) return SharedPaths.retcode("1", "该故事已被删除", null);
            if (me != null && where(st.table("story_seen"), "storyId", parts[3]).stream().noneMatch(x -> OlderPaths.id(me).equals(OlderPaths.str(x, "from")))) {
                JsonObject seen = new JsonObject();
                seen.addProperty("from", OlderPaths.id(me));
                seen.addProperty("storyId", parts[3]);
                st.table("story_seen").add(seen);
            }
            JsonObject data = new JsonObject();
            data.add("storyInfoView", view(s, st, story, me));
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("review/info", r -> {
            JsonObject me = r.user();
            String storyId = r.param("storyId");
            if (OlderPaths.find(st.table("stories"), "storyId", storyId) == null) return SharedPaths.retcode("1", "该故事已被删除", null);
            List<JsonObject> reviews = where(st.table("story_reviews"), "storyId", storyId);
            int size = r.intParam("pageSize", 20), from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject review : reviews.subList(Math.min(from, reviews.size()), Math.min(from + size, reviews.size()))) {
                JsonObject b = reviewBean(st, review, me, 2);
                list.add(b);
            }
            JsonObject data = new JsonObject();
            data.addProperty("readNum", where(st.table("story_seen"), "storyId", storyId).size());
            data.addProperty("reviewNum", reviews.size());
            data.add("reviewList", list);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.onPrefix("review/rid/", r -> {
            String[] parts = r.path.split("/");
            JsonObject me = parts.length > 2 ? st.userByToken(parts[2]) : null;
            JsonObject review = parts.length > 4 ? OlderPaths.find(st.table("story_reviews"), "reviewId", parts[4]) : null;
            if (review == null) return SharedPaths.retcode("1", "该评论已被删除", null);
            JsonObject data = new JsonObject();
            data.add("reviewInfoView", reviewBean(st, review, me, Integer.MAX_VALUE));
            return SharedPaths.retcode("0", "成功", data);
        });
        // liking (like) and taking the like back (delLike) a story or a comment: TOKEN/ID/
        for (String path : new String[]{"story/like/", "story/delLike/", "review/like/", "review/delLike/"}) {
            s.onPrefix(path, r -> {
                String[] parts = r.path.split("/");
                JsonObject me = parts.length > 3 ? st.userByToken(parts[2]) : null;
                if (me == null) return SharedPaths.retcode("1", "请先登录", null);
                boolean story = path.startsWith("story/");
                JsonObject rec = OlderPaths.find(st.table(story ? "stories" : "story_reviews"), story ? "storyId" : "reviewId", parts[3]);
                if (rec == null) return SharedPaths.retcode("1", story ? "该故事已被删除" : "该评论已被删除", null);
                synchronized (st) {
                    if (OlderPaths.strings(rec.get("likers")).contains(OlderPaths.id(me)) != path.contains("/like/")) {
                        OlderPaths.toggle(rec, "likers", OlderPaths.id(me));
                    }
                }
                JsonObject data = new JsonObject();
                if (story) {
                    JsonObject like = new JsonObject();
                    like.addProperty("storyId", Long.parseLong(parts[3]));
                    like.addProperty("userToken", parts[2]);
                    like.addProperty("canLike", path.contains("/like/") ? "1" : "0");
                    like.addProperty("likeNum", likers(rec).size());
                    data.add("storyLike", like);
                }
                return SharedPaths.retcode("0", "成功", data);
            });
        }
        s.on("review/child", r -> {
            List<JsonObject> replies = where(st.table("story_replies"), "reviewId", r.param("reviewId"));
            int size = r.intParam("pageSize", 20), from = (Math.max(1, r.intParam("pageNum", 1)) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies.subList(Math.min(from, replies.size()), Math.min(from + size, replies.size()))) {
                list.add(childBean(st, reply));
            }
            JsonObject data = new JsonObject();
            data.add("reviewInfoChildList", list);
            return SharedPaths.retcode("0", "成功", data);
        });
        s.on("review/insert", r -> {
            JsonObject me = r.user();
            if (me == null) return SharedPaths.retcode("1", "请先登录", null);
            JsonObject story = OlderPaths.find(st.table("stories"), "storyId", r.param("storyId"));
            if (story == null) return SharedPaths.retcode("1", "该故事已被删除", null);
            String reviewId = r.param("reviewId");
            JsonObject rec = new JsonObject();
            String id = st.nextId();
            rec.addProperty("userId", OlderPaths.id(me));
            rec.addProperty("storyId", r.param("storyId"));
            rec.addProperty("content", r.param("context") == null ? "" : r.param("context"));
            rec.addProperty("timestamp", System.currentTimeMillis());
            rec.add("likers", new JsonArray());
            if (reviewId == null || reviewId.isEmpty() || "0".equals(reviewId)) {
                rec.addProperty("reviewId", id);
                st.table("story_reviews").add(rec);
            } else {
                JsonObject review = OlderPaths.find(st.table("story_reviews"), "reviewId", reviewId);
                if (review == null) return SharedPaths.retcode("1", "该评论已被删除", null);
                rec.addProperty("replyId", id);
                rec.addProperty("reviewId", reviewId);
                rec.addProperty("toUserId", OlderPaths.str(review, "userId"));
                st.table("story_replies").add(rec);
            }
            JsonObject data = new JsonObject();
            data.addProperty("reviewId", Long.parseLong(id));
            return SharedPaths.retcode("0", "成功", data);
        });
    }

    /** A comment as the first version reads it, with its first limit replies. */
    private static JsonObject reviewBean(StubServer.Store st, JsonObject review, JsonObject me, int limit) {
        JsonObject u = st.user(OlderPaths.str(review, "userId"));
        JsonObject b = new JsonObject();
        b.addProperty("reviewId", Long.parseLong(OlderPaths.str(review, "reviewId")));
        b.addProperty("storyId", Long.parseLong(OlderPaths.str(review, "storyId")));
        b.addProperty("context", OlderPaths.str(review, "content"));
        b.addProperty("creator", u == null ? "" : OlderPaths.str(u, "username"));
        b.addProperty("headImage", u == null ? "" : OlderPaths.str(u, "headImage"));
        b.addProperty("creatorToken", u == null ? "" : OlderPaths.str(u, "code"));
        b.addProperty("createTime", time(review));
        b.addProperty("likeNum", likers(review).size());
        b.addProperty("canLike", me != null && OlderPaths.strings(review.get("likers")).contains(OlderPaths.id(me)) ? "1" : "0");
        List<JsonObject> replies = where(st.table("story_replies"), "reviewId", OlderPaths.str(review, "reviewId"));
        b.addProperty("childRnswerNum", replies.size());
        JsonArray children = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(limit, replies.size()))) {
            JsonObject c = childBean(st, reply);
            children.add(c);
        }
        b.add("reviewInfoChildViewList", children);
        return b;
    }

    /** A reply under a comment as the first version reads it. */
    private static JsonObject childBean(StubServer.Store st, JsonObject reply) {
        JsonObject ru = st.user(OlderPaths.str(reply, "userId"));
        JsonObject c = new JsonObject();
        c.addProperty("childReviewId", Long.parseLong(OlderPaths.str(reply, "replyId")));
        c.addProperty("childContext", OlderPaths.str(reply, "content"));
        c.addProperty("childCreator", ru == null ? "" : OlderPaths.str(ru, "username"));
        c.addProperty("childHeadImage", ru == null ? "" : OlderPaths.str(ru, "headImage"));
        c.addProperty("childUserCode", ru == null ? "" : OlderPaths.str(ru, "code"));
        c.addProperty("childCreateTime", time(reply));
        return c;
    }

    private static List<JsonObject> where(List<JsonObject> table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table) if (value != null && value.equals(OlderPaths.str(o, key))) out.add(o);
        return out;
    }

    private static String time(JsonObject rec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(rec.get("timestamp").getAsLong()));
    }

    /** A story as the first version's list reads it (storylist's StoryInfoViewListBean). */
    private static JsonObject view(StubServer s, StubServer.Store st, JsonObject story, JsonObject me) {
        JsonObject u = st.user(OlderPaths.str(story, "userId"));
        JsonObject b = new JsonObject();
        b.addProperty("storyId", Long.parseLong(OlderPaths.str(story, "storyId")));
        b.addProperty("creator", u == null ? "" : OlderPaths.str(u, "username"));
        b.addProperty("userToken", u == null ? "" : OlderPaths.str(u, "code"));
        b.addProperty("headImage", u == null ? "" : OlderPaths.str(u, "headImage"));
        b.addProperty("storyDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(story.get("timestamp").getAsLong())));
        String type = OlderPaths.str(story, "storyType");
        String video = OlderPaths.str(story, "video");
        b.addProperty("storyType", !type.isEmpty() ? type : video.isEmpty() ? "2" : "4");
        b.addProperty("storyTitle", OlderPaths.str(story, "content"));
        b.addProperty("vodUrl", video);
        b.addProperty("vodImg", url(s, OlderPaths.str(story, "vodImg")));
        b.addProperty("vodLong", OlderPaths.str(story, "vodLong"));
        JsonArray images = new JsonArray();
        for (String key : OlderPaths.strings(story.get("images"))) images.add(url(s, key));
        b.add("imagesList", images);
        b.add("bigImagesList", images);
        b.add("smallImagesList", images);
        b.addProperty("address", OlderPaths.str(story, "address"));
        int reviews = 0;
        for (JsonObject x : st.table("story_reviews")) if (OlderPaths.str(story, "storyId").equals(OlderPaths.str(x, "storyId"))) reviews++;
        b.addProperty("reviewNum", reviews);
        b.addProperty("likeNum", likers(story).size());
        int reads = 0;
        for (JsonObject x : st.table("story_seen")) if (OlderPaths.str(story, "storyId").equals(OlderPaths.str(x, "storyId"))) reads++;
        b.addProperty("readNum", reads);
        b.addProperty("isContentOpen", 0);
        boolean follows = me != null && StoryPaths.follows(st, OlderPaths.id(me), OlderPaths.str(story, "userId"));
        b.addProperty("canFollow", follows ? "1" : "0");
        b.addProperty("canLike", me != null && OlderPaths.strings(story.get("likers")).contains(OlderPaths.id(me)) ? "1" : "0");
        return b;
    }

    private static JsonArray likers(JsonObject story) {
        return OlderPaths.array(story.get("likers"));
    }

    /** The address of a stored object (empty for none); other addresses as they are. */
    private static String url(StubServer s, String key) {
        return key.isEmpty() || key.startsWith("http") ? key : s.url() + "oss/" + key;
    }
}
