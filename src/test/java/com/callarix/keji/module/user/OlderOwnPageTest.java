package com.callarix.keji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.module.other.view.InfluenceActivity;
import com.callarix.keji.module.user.view.DayReportActivity;
import com.callarix.keji.module.user.view.DetailedListActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.testutil.AppTest;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.view.UserAgreementActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AccountPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My older page: its counts, my fans and answers lists, my influence place by place, my day card and the force rules. */
public class OlderOwnPageTest extends AppTest {
    private UserInfoActivity page;

    @Before
    public void openPage() {
        JsonObject me = AccountPaths.createUser("13900007001", "secret", "小明");
        JsonObject fan = AccountPaths.createUser("13900007002", "secret", "小刚");
        me.addProperty("hometown", "广东省 深圳市");
        JsonObject follow = new JsonObject();
        follow.addProperty("from", fan.get("userId").getAsString());
        follow.addProperty("to", me.get("userId").getAsString());
        server.store.table("follows").add(follow);
        // the fan asked, I answered and the fan liked the answer
        JsonObject q = new JsonObject();
        q.addProperty("questionId", "q1");
        q.addProperty("userId", fan.get("userId").getAsString());
        q.addProperty("content", "周末去哪玩");
        q.addProperty("timestamp", 1L);
        server.store.table("questions").add(q);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", "a1");
        a.addProperty("questionId", "q1");
        a.addProperty("userId", me.get("userId").getAsString());
        a.addProperty("content", "去海边");
        a.addProperty("timestamp", 2L);
        JsonArray likers = new JsonArray();
        likers.add(fan.get("userId").getAsString());
        a.add("likers", likers);
        server.store.table("answers").add(a);
        Config.saveLoginInfo(new Gson().fromJson(AccountPaths.loginAnswer(me), LoginModel.class));
        page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> "1".equals(((TextView) page.findViewById(R.id.fans1)).getText().toString()));
    }

    @Test
    public void listsMyFansAndAnswers() {
        assertEquals("1", ((TextView) page.findViewById(R.id.answer)).getText().toString());
        page.findViewById(R.id.to_fans).performClick();
        Activity fans = next();
        assertTrue(fans instanceof DetailedListActivity);
        waitFor(() -> texts(fans).contains("小刚"));

        page.findViewById(R.id.to_answer).performClick();
        Activity answers = next();
        waitFor(() -> texts(answers).contains("去海边"));
        assertTrue(texts(answers).contains("周末去哪玩"));
    }

    @Test
    public void showsMyInfluenceByPlace() {
        page.findViewById(R.id.to_popularity).performClick();
        Activity influence = next();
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
        Activity day = next();
        assertTrue(day instanceof DayReportActivity);
        assertTrue(texts(day).containsAll(Arrays.asList("小明", Config.getLoginInfo().getUserVo().getCode())));

        page.findViewById(R.id.to_introduce).performClick();
        Activity rules = next();
        assertTrue(rules instanceof UserAgreementActivity);
        assertEquals(rules.getString(R.string.about_force), ((TextView) rules.findViewById(R.id.tv_content)).getText().toString());
    }

    private Activity next() {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Activity a = Robolectric.buildActivity(Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class), intent[0]).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }
}
