package com.callarix.keji.module.story;

import android.content.Intent;

import com.callarix.keji.R;
import com.callarix.keji.module.story.view.StoryDetailsActivity;
import com.callarix.keji.story.StoryScreens;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The older story page (opened from a notice by the story's id): liking the story there. */
public class OlderStoryTest extends StoryScreens {

    @Test
    public void storyIsLikedOnTheOlderPage() {
        JsonObject ann = user("ann");
        JsonObject story = story(ann, "ann's day");
        JsonObject bob = signIn(user("bob"));
        StoryDetailsActivity page = launch(StoryDetailsActivity.class,
                new Intent().putExtra("story_id", story.get("storyId").getAsString()));
        waitFor(() -> {
            java.util.List<String> texts = new java.util.ArrayList<>();
            collectTexts(page.getWindow().getDecorView(), texts);
            return texts.contains("ann's day");
        });
        page.findViewById(R.id.view_zan).performClick();
        waitFor(() -> story.getAsJsonArray("likers").size() == 1);
        assertEquals(id(bob), story.getAsJsonArray("likers").get(0).getAsString());
    }
}
