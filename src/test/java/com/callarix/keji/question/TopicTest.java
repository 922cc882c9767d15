package com.callarix.keji.question;

import android.content.Intent;

import com.callarix.keji.question.view.FollowerListActivity;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.question.view.TopicManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A topic's home: its questions, following it, its followers and its managers. */
public class TopicTest extends QuestionScreens {

    @Test
    public void theTopicHomeListsItsQuestionsAndIsFollowedWithItsFollowersAndManagers() {
        JsonObject bob = user("Bob");
        JsonObject topic = topic("爬山");
        topic.addProperty("owner", id(bob));
        JsonArray managers = new JsonArray();
        managers.add(id(user("Carol")));
        topic.add("managers", managers);
        question(bob, "香山几点开门？").addProperty("topicId", topic.get("topicId").getAsString());
        question(bob, "哪里吃烤鸭？");
        JsonObject alice = signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra("topic_id", topic.get("topicId").getAsString());
        HotTopicActivity home = launch(HotTopicActivity.class, intent);
        waitFor(() -> findText(home.findViewById(R.id.vp_content), "#爬山 香山几点开门？") != null);
        assertNull(findText(home.findViewById(R.id.vp_content), "哪里吃烤鸭？"));

        home.findViewById(R.id.view_follow_btn).performClick();
        waitFor(() -> topic.getAsJsonArray("followers").size() == 1);
        assertEquals(id(alice), topic.getAsJsonArray("followers").get(0).getAsString());

        home.findViewById(R.id.view_follow_count).performClick();
        FollowerListActivity followers = follow(FollowerListActivity.class);
        waitFor(() -> findText(followers.getWindow().getDecorView(), "Alice") != null);

        pastNavigationWindow();
        home.findViewById(R.id.view_manager).performClick();
        TopicManagerActivity manage = follow(TopicManagerActivity.class);
        waitFor(() -> findText(manage.getWindow().getDecorView(), "Bob") != null);
        waitFor(() -> findText(manage.getWindow().getDecorView(), "Carol") != null);
    }
}
