package com.callarix.keji.question;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callarix.keji.main.HomeActivity;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.question.view.DefultTopicActivity;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.question.view.VoteActivity;
import com.callarix.keji.view.QuestionVoiceRecoundingActivity;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.NoScrollViewPager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import server.SharedPaths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking a question through the three release steps (with a picture, a vote, a voice note or a video); it then shows in the home feed. */
public class QuestionReleaseTest extends QuestionScreens {

    private static View page(NoScrollViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Step two: the place, as the location screen hands it back, and the first of one's genes. */
    private static void placeAndGene(QuestionReleaseActivity release, NoScrollViewPager pager) {
        release.findViewById(R.id.tv_next).performClick();
        settle();
        ChoseLocation place = new ChoseLocation();
        place.setPoisname("三里屯");
        place.setPoisaddress("朝阳区三里屯路");
        place.setAddress("北京市朝阳区");
        place.setLatitude("39.93");
        place.setLongitude("116.45");
        place.setLocationCode("110105000000");
        EventBus.getDefault().post(place);
        page(pager, 1).findViewById(R.id.btn_live).performClick();
        page(pager, 1).findViewById(R.id.btn_next).performClick();
        settle();
        assertEquals(2, pager.getCurrentItem());
    }

    /** The home screen of the signed-in user, and the release screen its release menu opens. */
    private static QuestionReleaseActivity releaseFrom(HomeActivity home) {
        home.findViewById(R.id.viewRelease).performClick();
        settle();
        pastNavigationWindow();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.view_question_release).performClick();
        return follow(QuestionReleaseActivity.class);
    }

    /** Steps two and three (a place, a gene, no reward); the question as the server stored it. */
    private static JsonObject postFree(QuestionReleaseActivity release, NoScrollViewPager pager) {
        placeAndGene(release, pager);
        View reward = page(pager, 2);
        waitFor(() -> ((TextView) reward.findViewById(R.id.tv_an_coin)).length() > 0);
        reward.findViewById(R.id.tv_free).performClick();
        reward.findViewById(R.id.btn_next).performClick();
        waitFor(() -> !table("questions").isEmpty());
        return table("questions").get(0);
    }

    /** The bytes the upload stored for a media address the question carries ("http://HOST/oss/FOLDER/NAME?wl-object=info&..."). */
    private static byte[] uploaded(String folder, String media) {
        return SharedPaths.objects(server).get(folder + media.split("\\?")[0].replace(server.url() + "oss/" + folder, ""));
    }

    /** The home feed's row of the question with this text, once it shows. */
    private static View feedRow(HomeActivity home, String content) {
        View list = home.findViewById(R.id.rv_question_list);
        waitFor(() -> findText(list, content) != null);
        View row = findText(list, content);
        while (row.getParent() != list) row = (View) row.getParent();
        return row;
    }

    /** Taps "done" on the result dialog once the question is posted. */
    private static void closeResult() {
        TextView done = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        waitFor(() -> done.getText().toString().startsWith("完成"));
        done.performClick();
        settle();
    }

    @Test
    public void aQuestionWithAPictureAVoteAPlaceAndARewardIsStoredAndShownInTheFeed() throws Exception {
        JsonObject alice = signIn(user("Alice"));
        alice.addProperty("anCoin", 800);
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        // the coins are known once one's own page has loaded
        home.findViewById(R.id.bottomMy).performClick();
        waitFor(() -> findText(home.findViewById(R.id.vp_home), "800") != null);
        home.findViewById(R.id.bottomQuestion).performClick();
        QuestionReleaseActivity release = releaseFrom(home);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        View text = page(pager, 0);
        ((EditText) text.findViewById(R.id.et_comment)).setText("哪座山最适合看日出？");

        text.findViewById(R.id.iv_picture).performClick();
        File photo = File.createTempFile("question", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        LocalMedia media = new LocalMedia(photo.getPath(), 0, 1, "image/jpeg");
        media.setCompressPath(photo.getPath());
        shadowOf(release).receiveResult(nextScreen(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));

        // a hot vote with two options (it needs 500 coins)
        text.findViewById(R.id.iv_vote).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_hot_vote).performClick();
        VoteActivity vote = follow(VoteActivity.class);
        ((EditText) vote.findViewById(R.id.item_vote1).findViewById(R.id.et_content)).setText("泰山");
        ((EditText) vote.findViewById(R.id.item_vote2).findViewById(R.id.et_content)).setText("黄山");
        ((Toolbar) vote.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_submit, 0);
        assertTrue(vote.isFinishing());
        settle();

        placeAndGene(release, pager);
        View reward = page(pager, 2);
        waitFor(() -> ((TextView) reward.findViewById(R.id.tv_an_coin)).length() > 0);
        assertFalse(reward.findViewById(R.id.tv_50).isEnabled());   // not open to a vote
        reward.findViewById(R.id.tv_500).performClick();
        reward.findViewById(R.id.btn_next).performClick();
        waitFor(() -> !table("questions").isEmpty());
        JsonObject q = table("questions").get(0);
        assertEquals("哪座山最适合看日出？", q.get("content").getAsString());
        assertEquals(id(alice), q.get("userId").getAsString());
        assertEquals(1, q.getAsJsonArray("images").size());
        assertEquals("黄山", q.getAsJsonArray("options").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals("三里屯", q.get("poisName").getAsString());
        assertEquals(1, q.getAsJsonArray("genes").size());
        assertEquals(500, q.get("anCoin").getAsInt());
        assertEquals(300, alice.get("anCoin").getAsInt());

        // the screen closes with its result dialog; the home feed shows the question
        closeResult();
        assertTrue(release.isFinishing());
        waitFor(() -> findText(home.findViewById(R.id.rv_question_list), "哪座山最适合看日出？") != null);
    }

    @Test
    public void aQuestionAskedFromATopicPageCarriesTheTopic() {
        String topicId = topic("爬山").get("topicId").getAsString();
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefultTopicActivity.class).putExtra("topic_id", topicId);
        DefultTopicActivity topicHome = launch(DefultTopicActivity.class, intent);
        waitFor(() -> findText(topicHome.getWindow().getDecorView(), "#爬山") != null);
        pastNavigationWindow();
        topicHome.findViewById(R.id.tv_add_topic).performClick();
        QuestionReleaseActivity release = follow(QuestionReleaseActivity.class);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        ((EditText) page(pager, 0).findViewById(R.id.et_comment)).setText("香山几点开门？");
        JsonObject q = postFree(release, pager);
        assertEquals(topicId, q.get("topicId").getAsString());
        assertEquals(0, q.get("anCoin").getAsInt());
    }

    @Test
    public void theTopicPageCountsTheQuestionAskedFromIt() {
        String topicId = topic("爬山").get("topicId").getAsString();
        signIn(user("Alice"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefultTopicActivity.class).putExtra("topic_id", topicId);
        DefultTopicActivity topicHome = launch(DefultTopicActivity.class, intent);
        TextView count = topicHome.findViewById(R.id.tv_ing_count);
        waitFor(() -> "0".contentEquals(count.getText()));
        pastNavigationWindow();
        topicHome.findViewById(R.id.tv_add_topic).performClick();
        QuestionReleaseActivity release = follow(QuestionReleaseActivity.class);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        ((EditText) page(pager, 0).findViewById(R.id.et_comment)).setText("香山几点开门？");
        postFree(release, pager);
        closeResult();
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void afterPostingTheAskerInvitesTheUsersTheServerRecommends() {
        JsonObject bob = user("Bob");
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle();
        QuestionReleaseActivity release = releaseFrom(home.get());
        home.pause();
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        ((EditText) page(pager, 0).findViewById(R.id.et_comment)).setText("哪里的咖啡最好喝？");
        postFree(release, pager);
        closeResult();

        // back on the home screen the asker is offered the recommended users
        home.resume();
        settle();
        View invite = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) findText(invite, "Bob").getParent()).performClick();
        clickText(invite, "邀请回答");
        waitFor(() -> !table("invites").isEmpty());
        assertEquals(id(bob), table("invites").get(0).get("userId").getAsString());
        assertEquals(table("questions").get(0).get("questionId").getAsString(), table("invites").get(0).get("questionId").getAsString());
    }

    @Test
    public void anEmptyQuestionCannotLeaveTheFirstStep() {
        signIn(user("Alice"));
        QuestionReleaseActivity release = launch(QuestionReleaseActivity.class, null);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        release.findViewById(R.id.tv_next).performClick();
        settle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(table("questions").isEmpty());
    }
    @Test
    public void aQuestionWithAVoiceNoteIsUploadedAndShowsItsLengthInTheFeed() throws Exception {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        QuestionReleaseActivity release = releaseFrom(home);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        View text = page(pager, 0);
        ((EditText) text.findViewById(R.id.et_comment)).setText("这是什么鸟在叫？");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        text.findViewById(R.id.iv_voice).performClick();
        QuestionVoiceRecoundingActivity recorder = follow(QuestionVoiceRecoundingActivity.class);
        TextView left = recorder.findViewById(R.id.mTvShow);
        recorder.findViewById(R.id.btn_recording).performClick();
        waitFor(() -> "00:57".contentEquals(left.getText()));   // two seconds recorded
        // no microphone here: the sound is put into the file the recorder records to
        String path = ReflectionHelpers.getField(recorder, "voicePath");
        byte[] sound = {7, 7, 7, 7};
        Files.write(Paths.get(path), sound);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        recorder.findViewById(R.id.btn_recording).performClick();
        settle();
        recorder.findViewById(R.id.iv_submit).performClick();
        assertTrue(recorder.isFinishing());

        String audio = postFree(release, pager).get("audio").getAsString();
        assertTrue(audio, audio.endsWith("&l_2"));
        assertArrayEquals(sound, uploaded("question/audio/", audio));
        closeResult();
        View voice = feedRow(home, "这是什么鸟在叫？").findViewById(R.id.view_voice);
        assertEquals("2", ((TextView) voice.findViewById(R.id.tv_voice_time)).getText().toString());
    }

    @Test
    public void aQuestionWithAVideoFromTheGalleryIsUploadedAndPlaysInTheFeed() throws Exception {
        JsonObject alice = signIn(user("Alice"));
        signedToday(alice);
        HomeActivity home = launch(HomeActivity.class, null);
        QuestionReleaseActivity release = releaseFrom(home);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        View text = page(pager, 0);
        ((EditText) text.findViewById(R.id.et_comment)).setText("这段路怎么走？");
        text.findViewById(R.id.iv_video).performClick();
        settle();
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((View) findText(choices, "从相册选择").getParent()).performClick();
        byte[] clip = {9, 8, 7, 6, 5};
        File file = File.createTempFile("clip", ".mp4");
        Files.write(file.toPath(), clip);
        LocalMedia media = new LocalMedia(file.getPath(), 5000, PictureMimeType.ofVideo(), "video/mp4");
        shadowOf(release).receiveResult(nextScreen(), Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        assertFalse(text.findViewById(R.id.iv_picture).isEnabled());   // a video goes without pictures

        String video = postFree(release, pager).get("video").getAsString();
        assertTrue(video, video.endsWith("&w_375&h_375&l_5000"));
        assertArrayEquals(clip, uploaded("question/videos/", video));
        closeResult();
        assertEquals(video, ((Kplayer) feedRow(home, "这段路怎么走？").findViewById(R.id.view_video)).url);
    }
}
