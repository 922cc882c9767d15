package com.callarix.keji.story;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.callarix.keji.adapter.CommentListAdapter;

import com.callarix.keji.R;
import com.callarix.keji.story.view.StoryDetailActivity;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Comments under a story. */
public class StoryCommentTest extends StoryScreens {

    private static StoryDetailActivity openStory(JsonObject story) {
        StoryDetailActivity detail = launch(StoryDetailActivity.class, new android.content.Intent()
                .putExtra("mStoryIds", "[\"" + story.get("storyId").getAsString() + "\"]")
                .putExtra("type", StoryDetailActivity.TYPE_MOMENT));
        waitFor(() -> {
            View content = detail.findViewById(R.id.tv_content);
            return content != null && ((android.widget.TextView) content).length() > 0;
        });
        settle();
        return detail;
    }

    /** The bottom sheet (added to the screen's content) that holds view. */
    private static View sheetOf(View view) {
        while (((View) view.getParent()).getId() != android.R.id.content) view = (View) view.getParent();
        return view;
    }

    /** A comment that author left under story earlier (as the server keeps it). */
    private static JsonObject review(JsonObject story, JsonObject author, String content) {
        JsonObject c = said(author, content);
        c.addProperty("reviewId", server.store.nextId());
        c.addProperty("storyId", story.get("storyId").getAsString());
        table("story_reviews").add(c);
        return c;
    }

    /** A reply that author left under review earlier (as the server keeps it). */
    private static void reply(JsonObject review, JsonObject author, String content) {
        JsonObject r = said(author, content);
        r.addProperty("replyId", server.store.nextId());
        r.addProperty("reviewId", review.get("reviewId").getAsString());
        r.addProperty("storyId", review.get("storyId").getAsString());
        r.addProperty("toUserId", review.get("userId").getAsString());
        table("story_replies").add(r);
    }

    private static JsonObject said(JsonObject author, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("userId", id(author));
        c.addProperty("content", content);
        c.add("at", new com.google.gson.JsonArray());
        c.addProperty("timestamp", System.currentTimeMillis());
        c.add("likers", new com.google.gson.JsonArray());
        return c;
    }

    /** Opens the story's comment sheet and waits for its one comment row. */
    private static RecyclerView openComments(StoryDetailActivity detail) {
        detail.findViewById(R.id.view_bottom_comment).performClick();
        settle();
        RecyclerView list = detail.findViewById(R.id.rv_comment_list);
        waitFor(() -> ((CommentListAdapter) list.getAdapter()).getData().size() == 1);
        settle();
        return list;
    }

    private static void write(View root, String text) {
        EditText input = root.findViewById(R.id.et_comment);
        input.setText(text);
        settle();
        root.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void commentIsPostedUnderTheStory() {
        JsonObject ann = user("ann");
        JsonObject story = story(ann, "ann's day");
        JsonObject bob = signIn(user("bob"));
        StoryDetailActivity detail = openStory(story);

        detail.findViewById(R.id.view_bottom_comment).performClick();
        settle();
        View sheet = sheetOf(detail.findViewById(R.id.rv_comment_list));
        write(sheet, "nice day");
        waitFor(() -> table("story_reviews").size() == 1);
        JsonObject review = table("story_reviews").get(0);
        assertEquals("nice day", review.get("content").getAsString());
        assertEquals(id(bob), review.get("userId").getAsString());

    }

    @Test
    public void replyToACommentGoesToItsAuthor() {
        JsonObject ann = user("ann"), carl = user("carl");
        JsonObject story = story(ann, "ann's day");
        JsonObject carls = review(story, carl, "lovely");
        JsonObject bob = signIn(user("bob"));
        RecyclerView list = openComments(openStory(story));

        CommentListAdapter adapter = (CommentListAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
        settle();
        View sub = sheetOf(list.getRootView().findViewById(R.id.rv_sub_comment_list));
        write(sub, "agreed");
        waitFor(() -> table("story_replies").size() == 1);
        JsonObject reply = table("story_replies").get(0);
        assertEquals("agreed", reply.get("content").getAsString());
        assertEquals(carls.get("reviewId").getAsString(), reply.get("reviewId").getAsString());
        assertEquals(id(carl), reply.get("toUserId").getAsString());
        assertEquals(id(bob), reply.get("userId").getAsString());
    }

    @Test
    public void aReplyHoldingOnlyItsPrefixCannotBeSent() {
        JsonObject ann = user("ann"), carl = user("carl");
        JsonObject story = story(ann, "ann's day");
        review(story, carl, "lovely");
        signIn(user("bob"));
        RecyclerView list = openComments(openStory(story));

        CommentListAdapter adapter = (CommentListAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list.getChildAt(0), 0);
        settle();
        View sub = sheetOf(list.getRootView().findViewById(R.id.rv_sub_comment_list));
        assertEquals("回复@carl：", ((EditText) sub.findViewById(R.id.et_comment)).getText().toString());
        assertFalse(sub.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void aReplyNoticeOpensTheRepliesOfItsComment() {
        JsonObject ann = user("ann"), carl = user("carl");
        JsonObject story = story(ann, "ann's day");
        JsonObject carls = review(story, carl, "lovely");
        reply(carls, ann, "thank you");
        signIn(user("bob"));
        String vo = "{\"vo\":{\"reviewId\":" + carls.get("reviewId").getAsString() + ",\"storyId\":\""
                + story.get("storyId").getAsString() + "\",\"content\":\"lovely\",\"userVo\":{\"userId\":\""
                + id(carl) + "\",\"username\":\"carl\"}}}";
        StoryDetailActivity detail = launch(StoryDetailActivity.class, new android.content.Intent()
                .putExtra("mStoryIds", "[\"" + story.get("storyId").getAsString() + "\"]")
                .putExtra("type", StoryDetailActivity.TYPE_MOMENT)
                .putExtra("sub_comment_pageNum", 1)
                .putExtra("sub_comment_index", 0)
                .putExtra("sub_comment_bean_json", vo));
        waitFor(() -> detail.findViewById(R.id.rv_sub_comment_list) != null
                && texts(sheetOf(detail.findViewById(R.id.rv_sub_comment_list)))
                        .containsAll(Arrays.asList("lovely", "回复@carl：thank you")));
    }

    @Test
    public void likingACommentIsStoredAndShown() {
        JsonObject ann = user("ann");
        JsonObject story = story(ann, "ann's day");
        JsonObject anns = review(story, ann, "first!");
        JsonObject bob = signIn(user("bob"));
        RecyclerView list = openComments(openStory(story));

        list.getChildAt(0).findViewById(R.id.view_sotry_comment_like).performClick();
        waitFor(() -> anns.getAsJsonArray("likers").size() == 1);
        assertEquals(id(bob), anns.getAsJsonArray("likers").get(0).getAsString());
        settle();
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like_count)).getText().toString());
    }

    @Test
    public void onlyOnesOwnCommentCanBeDeleted() {
        JsonObject ann = user("ann");
        JsonObject story = story(ann, "ann's day");
        JsonObject bob = signIn(user("bob"));
        review(story, ann, "hers");
        StoryDetailActivity detail = openStory(story);
        RecyclerView list = openComments(detail);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        settle();
        assertNotNull(findText(detail.getWindow().getDecorView(), "举报"));
        assertNull(findText(detail.getWindow().getDecorView(), "删除"));

        table("story_reviews").clear();
        review(story, bob, "mine");
        detail = openStory(story);
        list = openComments(detail);
        list.getChildAt(0).findViewById(R.id.iv_more).performClick();
        settle();
        // the row holding the word takes the tap
        ((View) findText(detail.getWindow().getDecorView(), "删除").getParent()).performClick();
        waitFor(() -> table("story_reviews").isEmpty());
    }
}
