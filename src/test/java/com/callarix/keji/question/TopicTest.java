package com.callarix.keji.question;

import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.question.view.TopicManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The special topic page: following it and its managers; the topics a user follows. */
public class TopicTest extends QuestionScreens {

    @Test
    public void theSpecialTopicPageIsFollowedAndShowsItsManagers() {
        JsonObject bob = user("Bob");
        JsonObject topic = topic("爬山");
        topic.addProperty("owner", id(bob));
        JsonArray managers = new JsonArray();
        managers.add(id(user("Carol")));
        topic.add("managers", managers);
        JsonObject alice = signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra("topic_id", topic.get("topicId").getAsString());
        HotTopicActivity home = launch(HotTopicActivity.class, intent);
        waitFor(() -> "#爬山".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_topic_title)).getText()));

        home.findViewById(R.id.view_follow_btn).performClick();
        waitFor(() -> topic.getAsJsonArray("followers").size() == 1);
        assertEquals(id(alice), topic.getAsJsonArray("followers").get(0).getAsString());

        pastNavigationWindow();
        home.findViewById(R.id.view_manager).performClick();
        TopicManagerActivity manage = follow(TopicManagerActivity.class);
        waitFor(() -> findText(manage.getWindow().getDecorView(), "Bob") != null);
        waitFor(() -> findText(manage.getWindow().getDecorView(), "Carol") != null);
    }

    @Test
    public void aUsersPageListsTheTopicsTheyFollow() {
        JsonObject alice = signIn(user("Alice"));
        topic("爬山").getAsJsonArray("followers").add(id(alice));
        topic("露营");
        // the user page's third tab, as the page builds it
        Fragment list = (Fragment) ARouter.getInstance().build("/question/TopicListFragment").withString("user_id", id(alice)).navigation();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitFor(() -> findText(list.getView(), "#爬山") != null);
        assertNull(findText(list.getView(), "#露营"));
    }
}
