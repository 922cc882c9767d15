package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.module.question.adapter.QuestionSubCommentAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.question.view.QuestionSubCommentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Replying to an answer from the older detail screen: the reply hangs under that answer. */
public class OlderReplyTest extends OlderQuestionScreens {

    @Test
    public void replyToAnAnswerIsStoredUnderIt() {
        JsonObject q = question(user("ann"), "哪里的豆汁正宗");
        JsonObject a = answer(q, user("bob"), "护国寺");
        JsonObject carl = signIn(user("carl"));

        QuestionDetailActivity detail = openDetail(q);
        RecyclerView answers = oneAnswer(detail);
        answers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reply).performClick();
        Intent toReplies = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionSubCommentActivity.class.getName(), toReplies.getComponent().getClassName());
        QuestionSubCommentActivity replies = Robolectric.buildActivity(QuestionSubCommentActivity.class, toReplies).setup().get();
        settle();

        EditText input = replies.findViewById(R.id.et_comment);
        input.requestFocus();
        shadowOf(replies).setCurrentFocus(input);
        input.setText("同意，还有焦圈");
        replies.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store.table("answers").size() == 2);
        JsonObject reply = server.store.table("answers").get(1);
        assertEquals("同意，还有焦圈", reply.get("content").getAsString());
        assertEquals(a.get("answerId").getAsString(), reply.get("parentId").getAsString());
        assertEquals(id(carl), reply.get("userId").getAsString());
        QuestionSubCommentAdapter list = (QuestionSubCommentAdapter) ((RecyclerView) replies.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> list.getData().size() == 1 && "同意，还有焦圈".equals(list.getData().get(0).getChildContent()));
    }
}
