package com.callarix.keji.module.topic;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.module.question.OlderQuestionScreens;
import com.callarix.keji.widget.MentionTextView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A topic tag in a question's text opens the older topic screen with that topic's questions. */
public class TopicListTest extends OlderQuestionScreens {

    @Test
    public void topicTagOpensTopicQuestionsAndLikeToggles() {
        JsonObject ann = user("ann");
        JsonObject topic = topic("美食");
        JsonObject hotpot = question(ann, "哪家火锅好吃");
        hotpot.addProperty("topicId", topic.get("topicId").getAsString());
        question(ann, "别的话题").addProperty("topicId", "other");
        signIn(user("bob"));

        // a question's text shows its topic as a tag; tapping the tag opens the topic
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MentionTextView text = new MentionTextView(host);
        QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean tag = new QuesiontInfoModel.DataBean.QuestionListBean.TopicViewBean();
        tag.setContent("美食");
        tag.setTopicId(topic.get("topicId").getAsString());
        text.setTopicCodeMap(Collections.singletonList(tag));
        text.setText("#美食 哪家火锅好吃");
        ((Spanned) text.getText()).getSpans(0, 3, ClickableSpan.class)[0].onClick(text);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), next.getComponent().getClassName());
        TopicListActivity screen = Robolectric.buildActivity(TopicListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_topic);
        QuestionAdapter adapter = (QuestionAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        assertEquals("哪家火锅好吃", adapter.getData().get(0).getContent());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        // liking from the row stores bob as a liker; liking again takes it back
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_like).performClick();
        waitFor(() -> hotpot.getAsJsonArray("likers").size() == 1);
        waitFor(() -> adapter.getData().get(0).getLikeNum() == 1 && !adapter.getData().get(0).isCanLike());
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_like).performClick();
        waitFor(() -> hotpot.getAsJsonArray("likers").size() == 0);
        TopicListActivity.mCurentTopicContent = null;
    }

    @Test
    public void failedLikeKeepsTheCount() {
        JsonObject ann = user("ann");
        JsonObject topic = topic("美食");
        JsonObject hotpot = question(ann, "哪家火锅好吃");
        hotpot.addProperty("topicId", topic.get("topicId").getAsString());
        hotpot.getAsJsonArray("likers").add(id(ann));
        signIn(user("bob"));
        TopicListActivity screen = openTopic(topic);
        RecyclerView list = screen.findViewById(R.id.rv_topic);
        waitFor(() -> ((QuestionAdapter) list.getAdapter()).getData().size() == 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_like_num)).getText().toString());

        // ann deletes the question before bob's like reaches the server: the like fails, the count stays
        table("questions").remove(hotpot);
        row.findViewById(R.id.view_like).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_like).isEnabled());
        assertEquals("1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like_num)).getText().toString());
        TopicListActivity.mCurentTopicContent = null;
    }
}
