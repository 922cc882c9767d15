package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.question.adapter.CommentAdapter;
import com.callarix.keji.module.question.adapter.QuestionSubCommentAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.question.view.QuestionSubCommentActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Replying to an answer from the older detail screen: the reply hangs under that answer. */
public class OlderReplyTest extends AppTest {

    @Test
    public void replyToAnAnswerIsStoredUnderIt() {
        JsonObject ann = AccountPaths.createUser("13800001031", "secret1", "ann");
        JsonObject bob = AccountPaths.createUser("13800001032", "secret1", "bob");
        JsonObject carl = AccountPaths.createUser("13800001033", "secret1", "carl");
        JsonObject q = new JsonObject();
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", ann.get("userId").getAsString());
        q.addProperty("content", "哪里的豆汁正宗");
        q.add("images", new JsonArray());
        q.add("options", new JsonArray());
        q.add("likers", new JsonArray());
        q.add("collectors", new JsonArray());
        q.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("questions").add(q);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", server.store.nextId());
        a.addProperty("questionId", q.get("questionId").getAsString());
        a.addProperty("userId", bob.get("userId").getAsString());
        a.addProperty("content", "护国寺");
        a.add("likers", new JsonArray());
        a.addProperty("timestamp", System.currentTimeMillis());
        server.store.table("answers").add(a);
        Config.saveLoginInfo(JsonUtil.fromJson(AccountPaths.loginAnswer(carl).toString(), LoginModel.class));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuestionDetailActivity.startThisActivity(host, q.get("questionId").getAsString());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.rv_data) != null
                && ((CommentAdapter) ((RecyclerView) detail.findViewById(R.id.rv_data)).getAdapter()).getData().size() == 1);
        settle();
        RecyclerView answers = detail.findViewById(R.id.rv_data);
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
        assertEquals(carl.get("userId").getAsString(), reply.get("userId").getAsString());
        QuestionSubCommentAdapter list = (QuestionSubCommentAdapter) ((RecyclerView) replies.findViewById(R.id.rv_data)).getAdapter();
        waitFor(() -> list.getData().size() == 1 && "同意，还有焦圈".equals(list.getData().get(0).getChildContent()));
    }
}
