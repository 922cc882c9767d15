package com.callarix.keji.my;

import android.content.Intent;

import com.callarix.keji.other.R;
import com.callarix.keji.other.view.FollowFansAnswerActivity;
import com.callarix.keji.other.view.LikeListActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** One's follows, fans and likes from one's page, and one's influence. */
public class FollowsTest extends MeScreens {

    static void follow(JsonObject from, JsonObject to) {
        JsonObject body = new JsonObject();
        body.addProperty("likeId", id(to));
        post(from, "user/like", body);
    }

    static UserInfoV2Activity page(JsonObject user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoV2Activity.class);
        intent.putExtra("user_id", id(user));
        UserInfoV2Activity page = launch(UserInfoV2Activity.class, intent);
        waitFor(() -> texts(page).contains(user.get("username").getAsString()));
        return page;
    }

    @Test
    public void theFollowAndFansListsShowWhoFollowsWhom() {
        JsonObject alice = user("Alice"), bob = user("Bob"), carol = user("Carol");
        follow(alice, bob);
        follow(carol, alice);
        signIn(alice);
        page(alice).findViewById(R.id.view_to_follow_list).performClick();
        FollowFansAnswerActivity lists = (FollowFansAnswerActivity) follow();
        waitFor(() -> texts(lists).contains("Bob"));
        assertTrue(!texts(lists).contains("Carol"));
        assertTrue(texts(lists).contains("粉丝 1"));

        pastNavigationWindow();
        page(alice).findViewById(R.id.view_to_fans_list).performClick();
        FollowFansAnswerActivity fans = (FollowFansAnswerActivity) follow();
        waitFor(() -> texts(fans).contains("Carol"));
    }

    @Test
    public void likingAUserIsListedOnTheirLikes() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        signIn(bob);
        page(alice).findViewById(R.id.view_zan).performClick();
        waitFor(() -> !server.store.table("follows").isEmpty());

        pastNavigationWindow();
        signIn(alice);
        page(alice).findViewById(R.id.view_zan).performClick();
        LikeListActivity likes = (LikeListActivity) follow();
        waitFor(() -> texts(likes).contains("Bob"));
    }

    @Test
    public void theInfluenceTabShowsTheUsersLevelAndGenes() {
        JsonObject alice = user("Alice");
        signIn(alice);
        UserInfoV2Activity page = page(alice);
        waitFor(() -> texts(page).contains("lv1"));
        assertTrue(texts(page).contains("生活"));
    }
}
