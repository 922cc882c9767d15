package com.callarix.keji.module.question;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.callarix.keji.R;
import com.callarix.keji.module.question.adapter.CommentAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.question.QuestionScreens;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the older question and topic tests: the older detail and topic screens (questions, answers and topics as the question tests make them). */
public abstract class OlderQuestionScreens extends QuestionScreens {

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
