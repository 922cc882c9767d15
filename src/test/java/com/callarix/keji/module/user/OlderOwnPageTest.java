package com.callarix.keji.module.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.module.other.view.InfluenceActivity;
import com.callarix.keji.module.user.view.DayReportActivity;
import com.callarix.keji.module.user.view.DetailedListActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.view.UserAgreementActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My older page: its counts, my fans and answers lists, my influence place by place, my day card and the force rules. */
public class OlderOwnPageTest extends Screens {
    private UserInfoActivity page;
    private JsonObject me;

    @Before
    public void openPage() {
        me = user("小明");
        JsonObject fan = user("小刚");
        me.addProperty("hometown", "广东省 深圳市");
        follow(fan, me);
        // the fan asked, I answered and the fan liked the answer
        myAnswer("1", fan, "周末去哪玩", "去海边").getAsJsonArray("likers").add(id(fan));
        signIn(me);
        page = launch(UserInfoActivity.class);
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.fans1)).getText().toString()));
    }

    /** Question q<n>, asked by asker, and my answer a<n> to it, later than any before, with no likes yet. */
    private JsonObject myAnswer(String n, JsonObject asker, String question, String text) {
        JsonObject q = new JsonObject();
        q.addProperty("questionId", "q" + n);
        q.addProperty("userId", id(asker));
        q.addProperty("content", question);
        q.addProperty("timestamp", 2L * Long.parseLong(n) - 1);
        table("questions").add(q);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", "a" + n);
        a.addProperty("questionId", "q" + n);
        a.addProperty("userId", id(me));
        a.addProperty("content", text);
        a.addProperty("timestamp", 2L * Long.parseLong(n));
        a.add("likers", new JsonArray());
        table("answers").add(a);
        return a;
    }

    @Test
    public void listsMyFansAndAnswers() {
        assertEquals("1", ((TextView) page.findViewById(R.id.answer)).getText().toString());
        page.findViewById(R.id.to_fans).performClick();
        Activity fans = follow();
        assertTrue(fans instanceof DetailedListActivity);
        waitFor(() -> texts(fans).contains("小刚"));

        page.findViewById(R.id.to_answer).performClick();
        Activity answers = follow();
        waitFor(() -> texts(answers).contains("去海边"));
        assertTrue(texts(answers).contains("周末去哪玩"));
    }

    @Test
    public void emptyFollowListReloadsOnPullDown() {
        page.findViewById(R.id.to_follow).performClick();
        Activity follows = follow();
        waitFor(() -> texts(follows).contains("暂时没有新的关注"));
        settle();

        // after the empty first page I follow someone; pulling the list down shows them
        follow(me, user("小红"));
        View list = ((View) findText(follows.getWindow().getDecorView(), "暂时没有新的关注").getParent().getParent())
                .findViewById(R.id.refresh_layout);
        pullDown(list);
        waitFor(() -> texts(follows).contains("小红"));
        assertFalse(texts(follows).contains("暂时没有新的关注"));
    }

    @Test
    public void aNewAnswerWithoutTextShowsNoOtherAnswersTextOnPullDown() {
        page.findViewById(R.id.to_answer).performClick();
        Activity answers = follow();
        waitFor(() -> texts(answers).contains("去海边"));
        settle();

        // then I answer another question with a picture only; pulling the list down puts it on top
        myAnswer("2", me, "哪里有好吃的", "");
        View row = findText(answers.getWindow().getDecorView(), "去海边");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        View list = (View) row.getParent().getParent();
        pullDown(list);
        waitFor(() -> texts(answers).contains("哪里有好吃的"));
        settle();
        View top = findText(answers.getWindow().getDecorView(), "哪里有好吃的");
        while (!(top.getParent() instanceof RecyclerView)) top = (View) top.getParent();
        assertEquals("", ((TextView) top.findViewById(R.id.tv_answer)).getText().toString());
    }

    @Test
    public void showsMyInfluenceByPlace() {
        page.findViewById(R.id.to_popularity).performClick();
        Activity influence = follow();
        assertTrue(influence instanceof InfluenceActivity);
        // one answer with one like: 10 + 2 experience
        waitFor(() -> texts(influence).contains("广东省"));
        assertEquals("12 EXP", ((TextView) influence.findViewById(R.id.Exp)).getText().toString());
        influence.findViewById(R.id.tv_name1).performClick();
        waitFor(() -> texts(influence).contains("深圳市"));
    }

    @Test
    public void opensMyDayCardAndTheForceRules() {
        page.findViewById(R.id.to_daily).performClick();
        Activity day = follow();
        assertTrue(day instanceof DayReportActivity);
        assertTrue(texts(day).containsAll(Arrays.asList("小明", Config.getLoginInfo().getUserVo().getCode())));

        page.findViewById(R.id.to_introduce).performClick();
        Activity rules = follow();
        assertTrue(rules instanceof UserAgreementActivity);
        assertEquals(rules.getString(R.string.about_force), ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Drags list down from its top, as a finger pulls it to reload. */
    private static void pullDown(View list) {
        float x = list.getWidth() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float y = action == MotionEvent.ACTION_DOWN ? 10 : 600;
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }
}
