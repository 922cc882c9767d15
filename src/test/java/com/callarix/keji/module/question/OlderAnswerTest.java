package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A question opened from the older topic list is answered on its older detail screen. */
public class OlderAnswerTest extends AppTest {

    @Test
    public void answerFromDetailIsStoredAndBlankOneIsRefused() {
        JsonObject ann = AccountPaths.createUser("13800001011", "secret1", "ann");
        JsonObject bob = AccountPaths.createUser("13800001012", "secret1", "bob");
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", server.store.nextId());
        topic.addProperty("content", "旅行");
        server.store.table("topics").add(topic);
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", ann.get("userId").getAsString());
        q.addProperty("content", "去哪里看海");
        q.addProperty("topicId", topic.get("topicId").getAsString());
        q.add("images", new JsonArray());
        q.add("options", new JsonArray());
        q.add("likers", new JsonArray());
        q.add("collectors", new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(bob).toString(), LoginModel.class));

        // the topic list (as a topic tag opens it) lists the question; tapping it opens the detail
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListActivity.startThisActivity(host, "旅行", topic.get("topicId").getAsString());
        Intent toList = shadowOf(host).getNextStartedActivity();
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_topic);
        QuestionAdapter adapter = (QuestionAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, toDetail).setup().get();
        settle();

        EditText input = detail.findViewById(R.id.et_comment);
        input.requestFocus();
        shadowOf(detail).setCurrentFocus(input);
        input.setText("   ");
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        settle();
        input.setText("青岛的海不错");
        detail.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store.table("answers").size() == 1);
        JsonObject a = server.store.table("answers").get(0);
        assertEquals("青岛的海不错", a.get("content").getAsString());
        assertEquals(bob.get("userId").getAsString(), a.get("userId").getAsString());
        assertEquals(q.get("questionId").getAsString(), a.get("questionId").getAsString());
        TopicListActivity.mCurentTopicContent = null;
    }
}
