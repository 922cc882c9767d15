package com.callarix.keji.module.question;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.callarix.keji.R;
import com.callarix.keji.module.question.adapter.CommentAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the older question and topic tests: questions, answers and topics on the server, their screens. */
public abstract class OlderQuestionScreens extends Screens {

    /** A question that author posted earlier, as the server keeps it. */
    protected static JsonObject question(JsonObject author, String content) {
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", id(author));
        q.addProperty("content", content);
        for (String k : new String[]{"images", "options", "likers", "collectors"}) q.add(k, new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        table("questions").add(q);
        return q;
    }

    /** An answer that author gave to q earlier. */
    protected static JsonObject answer(JsonObject q, JsonObject author, String content) {
        JsonObject a = new JsonObject();
        a.addProperty("answerId", server.store.nextId());
        a.addProperty("questionId", q.get("questionId").getAsString());
        a.addProperty("userId", id(author));
        a.addProperty("content", content);
        a.add("likers", new JsonArray());
        a.addProperty("timestamp", System.currentTimeMillis());
        table("answers").add(a);
        return a;
    }

    /** A topic the operators made. */
    protected static JsonObject topic(String content) {
        JsonObject topic = new JsonObject();
        topic.addProperty("topicId", server.store.nextId());
        topic.addProperty("content", content);
        table("topics").add(topic);
        return topic;
    }

    /** q's older detail screen, opened by the question's id (as a chat message or notice opens it). */
    protected static QuestionDetailActivity openDetail(JsonObject q) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionDetailActivity.startThisActivity(host, q.get("questionId").getAsString());
        return Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The older list of a topic's questions, opened as a topic tag opens it. */
    protected static TopicListActivity openTopic(JsonObject topic) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListActivity.startThisActivity(host, topic.get("content").getAsString(), topic.get("topicId").getAsString());
        return Robolectric.buildActivity(TopicListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The detail screen's list of answers, once it shows the one answer. */
    protected static RecyclerView oneAnswer(QuestionDetailActivity detail) {
        waitFor(() -> detail.findViewById(R.id.rv_data) != null
                && ((CommentAdapter) ((RecyclerView) detail.findViewById(R.id.rv_data)).getAdapter()).getData().size() == 1);
        settle();
        return detail.findViewById(R.id.rv_data);
    }
}
