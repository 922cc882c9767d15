package com.callarix.keji.my;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One's own page, opened from the me tab: its answer tab lists one's answers with their questions. */
public class OwnPageTest extends MeScreens {

    static View tab(View root, String title) {
        if (root instanceof TextView && title.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tab(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user, signed in (and signed for the day), on the home screen's me tab. */
    static HomeActivity meTab(JsonObject user) {
        JsonObject signed = new JsonObject();
        signed.addProperty("userId", id(user));
        signed.addProperty("day", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        server.store.table("signs").add(signed);
        signIn(user);
        HomeActivity home = launch(HomeActivity.class);
        home.findViewById(com.callarix.keji.R.id.bottomMy).performClick();
        settle();
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    @Test
    public void theMeTabOpensOnesPageWhoseAnswerTabListsOnesAnswers() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        JsonObject question = new JsonObject();
        question.addProperty("content", "周末去哪儿？");
        post(bob, "question/post", question);
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", server.store.table("questions").get(0).get("questionId").getAsString());
        answer.addProperty("content", "去西湖走走");
        post(alice, "question/answer/post/v510", answer);
        HomeActivity home = meTab(alice);
        home.findViewById(R.id.view_user_info).performClick();
        UserInfoV2Activity page = (UserInfoV2Activity) follow();
        waitFor(() -> tab(page.getWindow().getDecorView(), "回答(1)") != null);
        View tab = tab(page.getWindow().getDecorView(), "回答(1)");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor(() -> texts(page).contains("去西湖走走"));
        assertTrue(texts(page).contains("周末去哪儿？"));
    }
}
