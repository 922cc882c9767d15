package com.callarix.keji.question;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.callarix.keji.question.view.QuestionCommentActivity;
import com.callarix.keji.question.view.QuestionDetailActivity;
import com.callarix.keji.question.view.QuestionZanActivity;
import com.callarix.keji.question.widget.ItemCommentView;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.SharedPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A question's detail: answering, liking, comments and replies, accepting, collecting, deleting, reporting. */
public class QuestionDetailTest extends QuestionScreens {

    /** The answer row (or comment head) that shows text. */
    private static View answerRow(View root, String text) {
        waitFor(() -> findText(root, text) != null);
        View v = findText(root, text);
        while (!(v instanceof ItemCommentView)) v = (View) v.getParent();
        return v;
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
    public void likingTheQuestionAndAnAnswerIsKeptByTheServer() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        JsonObject a = answer(q, user("Carol"), "香山");
        JsonObject alice = signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        detail.findViewById(R.id.question_bottom_info).findViewById(R.id.view_like).performClick();
        waitFor(() -> q.getAsJsonArray("likers").size() == 1);
        assertEquals(id(alice), q.getAsJsonArray("likers").get(0).getAsString());
        answerRow(detail.getWindow().getDecorView(), "香山").findViewById(R.id.view_like).performClick();
        waitFor(() -> a.getAsJsonArray("likers").size() == 1);
        assertEquals(id(alice), a.getAsJsonArray("likers").get(0).getAsString());
    }

    @Test
    public void theAskerSeesWhoLikedTheQuestion() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "周末去哪里爬山？");
        q.getAsJsonArray("likers").add(id(user("Alice")));
        signIn(bob);
        QuestionDetailActivity detail = open(q);
        pastNavigationWindow();
        detail.findViewById(R.id.question_bottom_info).findViewById(R.id.view_like).performClick();
        QuestionZanActivity zan = follow(QuestionZanActivity.class);
        waitFor(() -> findText(zan.getWindow().getDecorView(), "Alice") != null);
    }

    @Test
    public void aCommentOnAnAnswerAndAReplyToACommentGoToTheirPeople() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        JsonObject carol = user("Carol");
        JsonObject a = answer(q, carol, "香山");
        JsonObject alice = signIn(user("Alice"));
        commentOnTheAnswer(q);
        JsonObject comment = table("replies").get(0);
        assertEquals(a.get("answerId").getAsString(), comment.get("answerId").getAsString());
        assertEquals(id(alice), comment.get("userId").getAsString());
        assertEquals(id(carol), comment.get("toUserId").getAsString());
        assertEquals("红叶季人很多", comment.get("content").getAsString());

        // Carol answers the comment from the comment screen: tapping Alice's comment addresses her
        signIn(carol);
        pastNavigationWindow();
        QuestionDetailActivity again = open(q);
        ((View) answerRow(again.getWindow().getDecorView(), "香山").getParent()).performClick();
        QuestionCommentActivity hers = follow(QuestionCommentActivity.class);
        waitFor(() -> findText(hers.getWindow().getDecorView(), "回复@Carol：红叶季人很多") != null);
        View row = findText(hers.getWindow().getDecorView(), "回复@Carol：红叶季人很多");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        ((EditText) hers.findViewById(R.id.et_comment)).append("早点去就好");
        hers.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> table("replies").size() == 2);
        assertEquals(id(alice), table("replies").get(1).get("toUserId").getAsString());
        assertEquals("早点去就好", table("replies").get(1).get("content").getAsString());
    }

    @Test
    public void textTypedAfterACommentIsKeptWhenTheAnswerIsAddressed() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        answer(q, user("Carol"), "香山");
        signIn(user("Alice"));
        QuestionCommentActivity comments = commentOnTheAnswer(q);
        EditText text = comments.findViewById(R.id.et_comment);
        waitFor(() -> text.length() == 0);
        text.append("早点去就好");
        // tapping the answer at the top addresses its author
        answerRow(comments.getWindow().getDecorView(), "香山").performClick();
        assertEquals("回复@Carol：早点去就好", text.getText().toString());
    }

    /** Opens the comments of the question's answer "香山" and sends the comment "红叶季人很多". */
    private QuestionCommentActivity commentOnTheAnswer(JsonObject q) {
        QuestionDetailActivity detail = open(q);
        pastNavigationWindow();
        ((View) answerRow(detail.getWindow().getDecorView(), "香山").getParent()).performClick();
        QuestionCommentActivity comments = follow(QuestionCommentActivity.class);
        ((EditText) comments.findViewById(R.id.et_comment)).append("红叶季人很多");
        comments.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> table("replies").size() == 1);
        return comments;
    }

    @Test
    public void theAskerAcceptsOneAnswer() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "周末去哪里爬山？");
        JsonObject a = answer(q, user("Carol"), "香山");
        answer(q, bob, "我自己先说：八达岭");
        signIn(bob);
        QuestionDetailActivity detail = open(q);
        View root = detail.getWindow().getDecorView();
        // the asker may accept another's answer, not his own
        assertFalse(answerRow(root, "我自己先说：八达岭").findViewById(R.id.bt_accept).isShown());
        View accept = answerRow(root, "香山").findViewById(R.id.bt_accept);
        assertTrue(accept.isShown());
        accept.performClick();
        confirm();
        waitFor(() -> a.get("accept").getAsBoolean());
        // once one is accepted, no answer offers it again, and the accepted one shows its mark
        View accepted = answerRow(open(q).getWindow().getDecorView(), "香山");
        assertFalse(accepted.findViewById(R.id.bt_accept).isShown());
        ImageView mark = accepted.findViewById(R.id.iv_accept);
        assertTrue(mark.isShown() && mark.getDrawable() != null);
    }

    @Test
    public void collectingAndReportingFromTheMoreMenu() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "周末去哪里爬山？");
        JsonObject alice = signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        detail.findViewById(R.id.topbar).findViewById(R.id.iv_more).performClick();
        settle();
        assertFalse(detail.findViewById(R.id.view_delete).isShown());
        detail.findViewById(R.id.view_collect).performClick();
        waitFor(() -> q.getAsJsonArray("collectors").size() == 1);
        assertEquals(id(alice), q.getAsJsonArray("collectors").get(0).getAsString());

        // collecting closes the sheet; once it is gone, more opens it again
        waitFor(() -> detail.findViewById(R.id.view_report) == null);
        pastNavigationWindow();
        detail.findViewById(R.id.topbar).findViewById(R.id.iv_more).performClick();
        settle();
        detail.findViewById(R.id.view_report).performClick();
        Intent report = nextScreen();
        assertEquals("com.callarix.keji.other.view.ReportActivity", report.getComponent().getClassName());
        assertEquals(q.get("questionId").getAsString(), report.getStringExtra("itemId"));
        assertEquals(id(bob), report.getStringExtra("userId"));
    }

    @Test
    public void oneDeletesOnesOwnAnswerAndOnesOwnQuestion() {
        JsonObject bob = user("Bob");
        JsonObject q = question(bob, "周末去哪里爬山？");
        answer(q, user("Carol"), "香山");
        answer(q, bob, "我自己先说：八达岭");
        signIn(bob);
        QuestionDetailActivity detail = open(q);
        answerRow(detail.getWindow().getDecorView(), "我自己先说：八达岭").findViewById(R.id.iv_more).performClick();
        settle();
        detail.findViewById(R.id.view_delete).performClick();
        confirm();
        waitFor(() -> table("answers").size() == 1);
        assertEquals("香山", table("answers").get(0).get("content").getAsString());

        detail.findViewById(R.id.topbar).findViewById(R.id.iv_more).performClick();
        settle();
        View delete = null;
        for (View v : detail.getWindow().getDecorView().getTouchables()) if (v.getId() == R.id.view_delete && v.isShown()) delete = v;
        assertNotNull(delete);
        delete.performClick();
        confirm();
        waitFor(() -> table("questions").isEmpty());
        assertTrue(table("answers").isEmpty());
        waitFor(detail::isFinishing);
    }
    @Test
    public void aQuestionAskedWithoutAPlaceIsListedInOnesCollection() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        q.addProperty("latitude", "");
        q.addProperty("longitude", "");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        q.getAsJsonArray("collectors").add(id(alice));
        com.callarix.keji.main.HomeActivity home = launch(com.callarix.keji.main.HomeActivity.class, null);
        home.findViewById(R.id.bottomMy).performClick();
        settle();
        pastNavigationWindow();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.view_collection).performClick();
        com.callarix.keji.other.view.CollectionActivity collection = follow(com.callarix.keji.other.view.CollectionActivity.class);
        waitFor(() -> findText(collection.getWindow().getDecorView(), "周末去哪里爬山？") != null);
    }
    @Test
    public void aShareToQQSharesNothingAndIsRecordedOnceTheScreenIsBack() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.callarix.keji.utils.ToastUtil.class, "lastShowTime", 0L);
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        JsonObject alice = signIn(user("Alice"));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QuestionDetailActivity.class)
                .putExtra("question_id", q.get("questionId").getAsString());
        org.robolectric.android.controller.ActivityController<QuestionDetailActivity> detail =
                org.robolectric.Robolectric.buildActivity(QuestionDetailActivity.class, intent).setup();
        waitFor(() -> findText(detail.get().getWindow().getDecorView(), "周末去哪里爬山？") != null);
        detail.get().findViewById(R.id.question_bottom_info).findViewById(R.id.iv_share).performClick();
        settle();
        detail.get().findViewById(R.id.view_share_qq).performClick();
        settle();
        // QQ is not here: nothing opens and nothing is shared, the sheet stays
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(detail.get().findViewById(R.id.view_share_qq).isShown());
        assertTrue(table("shares").isEmpty());
        // back on the screen, the share is recorded all the same and the server's count is shown
        detail.pause().resume();
        waitFor(() -> table("shares").size() == 1);
        assertEquals(id(alice), table("shares").get(0).get("userId").getAsString());
        waitFor(() -> "分享成功，已分享1次".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
    @Test
    public void answersAreListedByLikesOrByTime() {
        QuestionDetailActivity detail = sortedByTime();
        assertEquals("时间排序", ((android.widget.TextView) detail.findViewById(R.id.tv_sort)).getText().toString());
    }

    /** Opens a question with two answers, listed by likes, and sorts them by time. */
    private QuestionDetailActivity sortedByTime() {
        JsonObject q = question(user("Bob"), "周末去哪里爬山？");
        answer(q, user("Carol"), "香山");
        answer(q, user("Dave"), "八达岭").getAsJsonArray("likers").add(id(user("Erin")));
        signIn(user("Alice"));
        QuestionDetailActivity detail = open(q);
        View root = detail.getWindow().getDecorView();
        waitFor(() -> order(root, "八达岭", "香山"));   // the most liked first
        detail.findViewById(R.id.view_sort).performClick();
        settle();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.view_btn_1).performClick();
        waitFor(() -> order(root, "香山", "八达岭"));   // the first given first
        return detail;
    }

    @Test
    public void theEndOfTheAnswersStaysShownWhenTheSortChanges() {
        View root = sortedByTime().getWindow().getDecorView();
        // the reloaded list still ends with its end line
        View row = answerRow(root, "香山");
        while (!(row instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) row;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertNotNull(findText(root, "没有更多回答了"));
    }

    /** Whether the screen shows both texts, first before second. */
    private static boolean order(View root, String first, String second) {
        java.util.List<String> shown = new java.util.ArrayList<>();
        collectTexts(root, shown);
        return shown.contains(first) && shown.indexOf(first) < shown.indexOf(second);
    }
    @Test
    public void theQuestionIsSavedAsAPictureFromTheShareSheet() throws Exception {
        JsonObject bob = user("Bob");
        // Bob's head image, which the picture shows, is an object of the store
        android.graphics.Bitmap head = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        head.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        SharedPaths.objects(server).put("user/avatar/bob.png", png.toByteArray());
        bob.addProperty("headImage", server.url() + "oss/user/avatar/bob.png");
        JsonObject q = question(bob, "周末去哪里爬山？");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        // the picture carries one's own code, known once one's page (the me tab) has loaded
        com.callarix.keji.main.HomeActivity home = launch(com.callarix.keji.main.HomeActivity.class, null);
        home.findViewById(R.id.bottomMy).performClick();
        waitFor(() -> com.callarix.keji.utils.config.Config.getUserDetailInfo() != null);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QuestionDetailActivity detail = open(q);
        detail.findViewById(R.id.question_bottom_info).findViewById(R.id.iv_share).performClick();
        settle();
        detail.findViewById(R.id.view_save_img).performClick();
        // the picture, drawn while Bob's head image loads, shows his 问聊号 as every screen does
        assertEquals(bob.get("code").getAsString(), ((android.widget.TextView) detail.findViewById(R.id.tvCode1)).getText().toString());
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存成功，请到相册查看") != null);
        java.io.File[] saved = new java.io.File(com.callarix.keji.utils.file.PathUtils.getSDPath(), "callarix").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
