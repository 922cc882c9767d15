package com.callarix.keji.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.model.UserDetailModel;
import com.callarix.keji.my.view.SettingActivity;
import com.callarix.keji.other.view.activities.Activities20190911Apply;
import com.callarix.keji.other.view.activities.Activities20190911Rank;
import com.callarix.keji.other.view.activities.Activities20190911School;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.view.AgreementWebActivity;
import com.callarix.keji.view.BaseWebActivity;
import com.callarix.keji.view.ShareActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 2019-09-11 campaign reached from its web link, the agreement and about pages, the weekly report to share. */
public class CampaignTest extends MeScreens {

    @Test
    public void theCampaignLinkOpensTheRankWhereOneAppliesWithASchool() {
        JsonObject alice = user("Alice");
        signIn(alice);
        // the me tab keeps one's details, which the apply form shows
        Config.saveUserDetailInfo(new Gson().fromJson(post(alice, "user/personal", new JsonObject()), UserDetailModel.class));
        BaseWebActivity.toTargetWeb("https://www.app.example/activities/20190911");
        Activities20190911Rank rank = (Activities20190911Rank) follow();
        pastNavigationWindow();
        rank.findViewById(R.id.btnToApply).performClick();
        Activities20190911Apply apply = (Activities20190911Apply) follow();
        apply.findViewById(R.id.btnSubmit).performClick();
        assertTrue(server.store.table("school_entries").isEmpty());

        pastNavigationWindow();
        apply.findViewById(R.id.tvSelectSchool).performClick();
        Intent request = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activities20190911School schools = launch(Activities20190911School.class, request);
        RecyclerView list = schools.findViewById(R.id.rvSchoolName);
        waitFor(() -> list.getAdapter().getItemCount() >= 4);
        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(apply).receiveResult(request, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        ((EditText) apply.findViewById(R.id.etRealName)).setText("李华");
        apply.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> !server.store.table("school_entries").isEmpty());
        assertEquals("清华大学", server.store.table("school_entries").get(0).get("school").getAsString());
        assertEquals("李华", server.store.table("school_entries").get(0).get("username").getAsString());
    }

    static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    static String loaded(Activity page) {
        com.tencent.smtt.sdk.WebView web = page.findViewById(R.id.webview);
        waitFor(() -> web.getUrl() != null);
        return web.getUrl();
    }

    @Test
    public void theAgreementAndAboutPagesLoadTheirTexts() throws Exception {
        signIn(user("Alice"));
        SettingActivity settings = launch(SettingActivity.class);
        settings.findViewById(R.id.view_agreement).performClick();
        AgreementWebActivity agreement = (AgreementWebActivity) follow();
        assertTrue(page(loaded(agreement)).contains("问聊软件许可及服务协议"));

        pastNavigationWindow();
        settings.findViewById(R.id.view_about).performClick();
        AgreementWebActivity about = (AgreementWebActivity) follow();
        assertTrue(texts(about).contains("关于问聊"));
        assertTrue(page(loaded(about)).contains("版本"));
    }

    @Test
    public void theWeeklyReportCountsOnesQuestions() {
        JsonObject alice = user("Alice");
        JsonObject question = new JsonObject();
        question.addProperty("content", "周末去哪儿？");
        post(alice, "question/post", question);
        signIn(alice);
        ShareActivity share = launch(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        waitFor(() -> texts(share).stream().anyMatch(t -> t.contains("我消除了1个疑惑")));
        assertTrue(texts(share).contains(alice.get("code").getAsString()));
    }

    @Test
    public void theWeeklyReportDropsItsEmptyNoteOnceOnesFirstQuestionCounts() {
        JsonObject alice = user("Alice");
        signIn(alice);
        ShareActivity empty = launch(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        waitFor(() -> texts(empty).stream().anyMatch(t -> t.startsWith("您还没有获得上周称号")));
        empty.finish();
        JsonObject question = new JsonObject();
        question.addProperty("content", "周末去哪儿？");
        post(alice, "question/post", question);
        ShareActivity share = launch(ShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        waitFor(() -> texts(share).stream().anyMatch(t -> t.contains("我消除了1个疑惑")));
        assertFalse(texts(share).stream().anyMatch(t -> t.startsWith("您还没有获得上周称号")));
    }

    @Test
    public void theMeTabsInvitationOpensTheInvitePageWithOnesTokenWhichShowsOnesCode() throws Exception {
        JsonObject alice = user("Alice");
        HomeActivity home = OwnPageTest.meTab(alice);
        home.findViewById(R.id.view_invitation).performClick();
        BaseWebActivity invite = (BaseWebActivity) follow();
        // the server stand-in is on the maker's site: the invite page gets the sign-in token
        String url = loaded(invite);
        assertEquals(Config.WEB_URL + "wl-invite/?token=" + Config.getLoginInfo().getUserVo().getToken(), url);
        assertTrue(page(url).contains("我的问聊号 " + alice.get("code").getAsString()));
    }

    @Test
    public void theReportIsSharedAsAPictureToOnesStoryAndNothingReachesQQ() {
        JsonObject alice = user("Alice");
        HomeActivity home = OwnPageTest.meTab(alice);
        home.findViewById(com.callarix.keji.R.id.bottomQuestion).performClick();
        settle();
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.iv_report).performClick();
        ShareActivity share = (ShareActivity) follow();
        waitFor(() -> texts(share).contains(alice.get("code").getAsString()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        share.findViewById(R.id.iv_qq).performClick();
        settle();
        assertFalse(share.isFinishing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        pastNavigationWindow();
        share.findViewById(R.id.iv_story).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent release = next[0];
        assertEquals("com.callarix.keji.story.view.StoryReleaseActivity", release.getComponent().getClassName());
        com.luck.picture.lib.entity.LocalMedia picture = new Gson().fromJson(release.getStringExtra("share_img"), com.luck.picture.lib.entity.LocalMedia.class);
        assertTrue(new java.io.File(picture.getPath()).length() > 0);
    }
}
