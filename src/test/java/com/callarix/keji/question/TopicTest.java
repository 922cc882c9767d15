package com.callarix.keji.question;

import android.content.Intent;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callarix.keji.other.view.UserInfoActivity;
import com.callarix.keji.question.view.DefultTopicActivity;
import com.callarix.keji.question.view.HotTopicActivity;
import com.callarix.keji.question.view.TopicManagerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The special topic page: following it and its managers; the topics a user follows, on their page. */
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
    public void aFollowTheServerRefusesIsNotShownAsDone() {
        JsonObject topic = topic("爬山");
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotTopicActivity.class)
                .putExtra("topic_id", topic.get("topicId").getAsString());
        HotTopicActivity home = launch(HotTopicActivity.class, intent);
        waitFor(() -> "#爬山".contentEquals(((android.widget.TextView) home.findViewById(R.id.tv_topic_title)).getText()));
        String count = ((android.widget.TextView) home.findViewById(R.id.tv_follow_count)).getText().toString();
        table("topics").remove(topic); // removed on the server meanwhile: the follow is refused

        home.findViewById(R.id.view_follow_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        settle();
        assertEquals("该话题不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ((android.widget.TextView) home.findViewById(R.id.tv_follow_count)).getText().toString());
    }

    @Test
    public void aUsersPageListsTheTopicsTheyFollowAndOpensOne() {
        JsonObject bob = user("Bob");
        JsonObject climbing = topic("爬山");
        climbing.getAsJsonArray("followers").add(id(bob));
        topic("露营");
        signIn(user("Alice"));
        // the list is the third tab of the older user page (the current app opens UserInfoV2Activity by the route)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("user_id", id(bob));
        UserInfoActivity page = launch(UserInfoActivity.class, intent);
        ViewPager tabs = page.findViewById(R.id.vp_content);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        assertEquals("关注的话题 1", tabs.getAdapter().getPageTitle(2).toString());
        tabs.setCurrentItem(2);
        settle();
        waitFor(() -> findText(tabs, "#爬山") != null);
        assertNull(findText(tabs, "#露营"));
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View row = findText(tabs, "#爬山");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent topicPage = nextScreen();
        assertEquals(DefultTopicActivity.class.getName(), topicPage.getComponent().getClassName());
        assertEquals(climbing.get("topicId").getAsString(), topicPage.getStringExtra("topic_id"));
    }
}
