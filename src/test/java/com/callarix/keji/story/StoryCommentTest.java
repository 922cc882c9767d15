package com.callarix.keji.story;

import android.view.View;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.story.view.StoryDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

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
}
