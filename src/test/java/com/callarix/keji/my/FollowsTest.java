package com.callarix.keji.my;

import android.content.Intent;

import com.callarix.keji.other.R;
import com.callarix.keji.other.view.CollectionActivity;
import com.callarix.keji.other.view.FollowFansAnswerActivity;
import com.callarix.keji.other.view.LikeListActivity;
import com.callarix.keji.other.view.UserInfoV2Activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** One's follows, fans and likes from one's page, the collection, and one's influence. */
public class FollowsTest extends MeScreens {

    protected static void follow(JsonObject from, JsonObject to) {
        JsonObject body = new JsonObject();
        body.addProperty("likeId", id(to));
        post(from, "user/follow", body);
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
    public void aUserWithoutFansIsToldSo() {
        JsonObject alice = user("Alice");
        signIn(alice);
        page(alice).findViewById(R.id.view_to_fans_list).performClick();
        FollowFansAnswerActivity fans = (FollowFansAnswerActivity) follow();
        waitFor(() -> texts(fans).contains("暂无粉丝"));
    }

    @Test
    public void followingAndLikingAUserAreTwoThingsAndTheLikesAreListed() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        follow(user("Carol"), alice); // a fan who does not like her
        signIn(bob);
        UserInfoV2Activity hers = page(alice);
        hers.findViewById(R.id.view_follow).performClick();
        waitFor(() -> server.store.table("follows").size() == 2);
        pastNavigationWindow();
        hers.findViewById(R.id.view_zan).performClick();
        waitFor(() -> server.store.table("user_likes").size() == 1);
        assertTrue(server.store.table("follows").size() == 2); // liking her left him following her

        pastNavigationWindow();
        signIn(alice);
        page(alice).findViewById(R.id.view_zan).performClick();
        LikeListActivity likes = (LikeListActivity) follow();
        waitFor(() -> texts(likes).contains("Bob"));
        assertTrue(!texts(likes).contains("Carol"));
    }

    @Test
    public void aCollectedQuestionIsInTheCollection() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        JsonObject question = new JsonObject();
        question.addProperty("content", "哪里的火锅最好吃？");
        question.addProperty("latitude", "30.657420"); // the release screen sends where it was asked
        question.addProperty("longitude", "104.080990");
        String questionId = post(bob, "question/post", question).get("questionId").getAsString();
        JsonObject collect = new JsonObject();
        collect.addProperty("itemId", questionId);
        collect.addProperty("itemType", 1);
        post(alice, "system/collect/collect", collect);
        signIn(alice);
        CollectionActivity collection = launch(CollectionActivity.class);
        waitFor(() -> texts(collection).contains("哪里的火锅最好吃？"));
    }

    final java.util.List<com.callarix.keji.event.AtMenberEvent> picked = new java.util.ArrayList<>();

    @org.greenrobot.eventbus.Subscribe
    public void onPicked(com.callarix.keji.event.AtMenberEvent event) {
        picked.add(event);
    }

    /** Taps the row of the mention picker's list of follows that shows name, once it lists them. */
    private static void tapMember(android.app.Activity picker, String name) {
        android.support.v7.widget.RecyclerView members = picker.findViewById(R.id.rv_member);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) members.getAdapter();
        int[] row = {-1};
        waitFor(() -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (name.equals(((com.callarix.keji.model.FollowListModel.FollowListBean) adapter.getData().get(i)).getUsername())) row[0] = i;
            }
            return row[0] >= 0;
        });
        members.scrollToPosition(row[0] + adapter.getHeaderLayoutCount());
        settle();
        members.findViewHolderForAdapterPosition(row[0] + adapter.getHeaderLayoutCount()).itemView.performClick();
    }

    @Test
    public void aFollowedUserIsPickedToMention() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        follow(alice, bob);
        signIn(alice);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/other/AtMemberActivity").withString("tag", "release").navigation();
            com.callarix.keji.other.view.AtMemberActivity picker = (com.callarix.keji.other.view.AtMemberActivity) follow();
            tapMember(picker, "Bob");
            assertTrue(picker.isFinishing());
            assertTrue(picked.size() == 1 && id(bob).equals(picked.get(0).code) && "release".equals(picked.get(0).tag));
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void theInfluenceTabShowsTheUsersLevelAndGenes() {
        JsonObject alice = user("Alice");
        signIn(alice);
        UserInfoV2Activity page = page(alice);
        waitFor(() -> texts(page).contains("lv1"));
        assertTrue(texts(page).contains("生活"));
    }

    @Test
    public void followedUsersArePickedToMentionInANewQuestion() {
        JsonObject alice = user("Alice"), bob = user("Bob");
        follow(alice, bob);
        signIn(alice);
        java.util.List<com.callarix.keji.base.BaseModel.AtBean> at = pickedToMention("Bob");
        assertTrue(at.size() == 1 && id(bob).equals(at.get(0).getUserId()));
    }

    @Test
    public void twoFollowedUsersArePickedToMention() {
        JsonObject alice = user("Alice"), bob = user("Bob"), carol = user("Carol");
        follow(alice, bob);
        follow(alice, carol);
        signIn(alice);
        // Carol is tapped while the hint overlay shown at the first pick is still up
        assertTrue(pickedToMention("Bob", "Carol").size() == 2);
    }

    /** In a new question, the follows named are picked in the mention picker: the mentions the question then holds. */
    private static java.util.List<com.callarix.keji.base.BaseModel.AtBean> pickedToMention(String... names) {
        com.callarix.keji.question.view.QuestionReleaseActivity release = launch(com.callarix.keji.question.view.QuestionReleaseActivity.class);
        try {
            release.findViewById(R.id.iv_at).performClick();
            com.callarix.keji.other.view.AtMultiMemberActivity picker = (com.callarix.keji.other.view.AtMultiMemberActivity) follow();
            for (String name : names) tapMember(picker, name);
            picker.findViewById(R.id.btn_submit).performClick();
            assertTrue(picker.isFinishing());
            settle();
            java.util.List<com.callarix.keji.base.BaseModel.AtBean> at = null;
            for (android.support.v4.app.Fragment f : release.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.callarix.keji.question.view.QuestionRelease1Fragment) at = ((com.callarix.keji.question.view.QuestionRelease1Fragment) f).mSelectAtBean;
            }
            return at;
        } finally {
            com.callarix.keji.WLLibrary.mAcache.remove("at_history"); // the picker's recent picks and its copy of the follows
            com.callarix.keji.WLLibrary.mAcache.remove("follow_list_cache");
        }
    }
}
