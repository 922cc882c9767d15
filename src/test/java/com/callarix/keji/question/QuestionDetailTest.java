package com.callarix.keji.question;

import android.content.Intent;
import android.widget.EditText;

import com.callarix.keji.question.view.QuestionDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A question's detail: answering it and liking it. */
public class QuestionDetailTest extends QuestionScreens {

    private static QuestionDetailActivity open(JsonObject q) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        intent.putExtra("question_id", q.get("questionId").getAsString());
        QuestionDetailActivity detail = launch(QuestionDetailActivity.class, intent);
        waitFor(() -> detail.findViewById(R.id.view_like) != null);
        settle();
        return detail;
    }

    @Test
    public void anAnswerTypedUnderTheQuestionIsStoredWithIt() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "周末去哪里爬山？");
        JsonObject alice = signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        ((EditText) detail.findViewById(R.id.et_comment)).setText("香山，秋天的红叶很好看");
        detail.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> !table("answers").isEmpty());
        JsonObject a = table("answers").get(0);
        assertEquals(q.get("questionId").getAsString(), a.get("questionId").getAsString());
        assertEquals(id(alice), a.get("userId").getAsString());
        assertEquals("香山，秋天的红叶很好看", a.get("content").getAsString());
    }

    @Test
    public void likingTheQuestionIsKeptByTheServer() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        JsonObject alice = signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        detail.findViewById(R.id.view_like).performClick();
        waitFor(() -> q.getAsJsonArray("likers").size() == 1);
        assertEquals(id(alice), q.getAsJsonArray("likers").get(0).getAsString());
        assertTrue(q.getAsJsonArray("collectors").size() == 0);
    }
}
