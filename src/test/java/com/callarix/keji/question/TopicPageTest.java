package com.callarix.keji.question;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.question.adapter.QuestionAdapter;
import com.callarix.keji.question.view.DefultTopicActivity;
import com.callarix.keji.question.view.FollowerListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A topic's page, opened from the topic tag of a question in the feed: its questions, following it (unfollowing asks first), its followers. */
public class TopicPageTest extends QuestionScreens {

    @Test
    public void theTopicTagOfAQuestionOpensTheTopicWhichIsFollowed() {
        JsonObject topic = topic("爬山");
        JsonObject bob = user("Bob");
        question(bob, "香山几点开门？").addProperty("topicId", topic.get("topicId").getAsString());
        question(bob, "哪里吃烤鸭？");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        ViewPager tabs = home.findViewById(R.id.vp_question);
        final TextView[] title = new TextView[1];
        waitFor(() -> (title[0] = findText(tabs, "#爬山 香山几点开门？")) != null);
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((Spanned) title[0].getText()).getSpans(0, 3, ClickableSpan.class)[0].onClick(title[0]);
        DefultTopicActivity page = follow(DefultTopicActivity.class);
        waitFor(() -> "#爬山".contentEquals(((TextView) page.findViewById(R.id.tv_topic_title)).getText()));
        waitFor(() -> findText(page.findViewById(R.id.view_page), "#爬山 香山几点开门？") != null);
        assertNull(findText(page.findViewById(R.id.view_page), "哪里吃烤鸭？"));

        page.findViewById(R.id.view_follow_btn).performClick();
        waitFor(() -> topic.getAsJsonArray("followers").size() == 1);
        assertEquals(id(alice), topic.getAsJsonArray("followers").get(0).getAsString());
        waitFor(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tv_follow_count)).getText()));

        pastNavigationWindow();
        page.findViewById(R.id.view_follower).performClick();
        FollowerListActivity followers = follow(FollowerListActivity.class);
        waitFor(() -> findText(followers.getWindow().getDecorView(), "Alice") != null);

        // unfollowing asks first
        page.findViewById(R.id.view_follow_btn).performClick();
        assertEquals(1, topic.getAsJsonArray("followers").size());
        confirm();
        waitFor(() -> topic.getAsJsonArray("followers").size() == 0);
        waitFor(() -> "0".contentEquals(((TextView) page.findViewById(R.id.tv_follow_count)).getText()));
    }

    @Test
    public void aTopicsQuestionsLoadPageByPageAsTheListScrolls() {
        JsonObject topic = topic("爬山");
        JsonObject bob = user("Bob");
        for (int i = 1; i <= 21; i++) question(bob, "问题" + i).addProperty("topicId", topic.get("topicId").getAsString());
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefultTopicActivity.class)
                .putExtra("topic_id", topic.get("topicId").getAsString());
        DefultTopicActivity page = launch(DefultTopicActivity.class, intent);
        RecyclerView list = page.findViewById(R.id.view_page).findViewById(R.id.rv_data);
        QuestionAdapter rows = (QuestionAdapter) list.getAdapter();
        for (int loaded : new int[]{10, 20}) {
            waitFor(() -> rows.getData().size() >= loaded);
            list.scrollToPosition(rows.getItemCount() - 1);
            settle();
        }
        waitFor(() -> rows.getData().size() == 21);
        assertEquals("问题1", rows.getData().get(20).getQuestionBean().getContent());
    }
}
