package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.module.question.adapter.QuestionAdapter;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.problem.view.activity.Problemdetails_activity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A question opened from the older topic list is answered on its older detail screen. */
public class OlderAnswerTest extends OlderQuestionScreens {

    @Test
    public void answerFromDetailIsStoredAndBlankOneIsRefused() {
        JsonObject topic = topic("旅行");
        JsonObject q = question(user("ann"), "去哪里看海");
        q.addProperty("topicId", topic.get("topicId").getAsString());
        JsonObject bob = signIn(user("bob"));

        // the topic list (as a topic tag opens it) lists the question; tapping it opens the detail
        TopicListActivity list = openTopic(topic);
        RecyclerView rv = list.findViewById(R.id.rv_topic);
        QuestionAdapter adapter = (QuestionAdapter) rv.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, toDetail).setup().get();
        settle();

        EditText input = detail.findViewById(R.id.et_comment);
        input.requestFocus();
        shadowOf(detail).setCurrentFocus(input);
        input.setText("   ");
        detail.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        settle();
        input.setText("青岛的海不错");
        detail.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store.table("answers").size() == 1);
        JsonObject a = server.store.table("answers").get(0);
        assertEquals("青岛的海不错", a.get("content").getAsString());
        assertEquals(id(bob), a.get("userId").getAsString());
        assertEquals(q.get("questionId").getAsString(), a.get("questionId").getAsString());
        TopicListActivity.mCurentTopicContent = null;
    }

    @Test
    public void detailShowsThePlaceOfAQuestionWithoutCity() {
        JsonObject q = question(user("ann"), "哪里能看长城");
        q.addProperty("address", "八达岭");
        signIn(user("bob"));
        QuestionDetailActivity detail = openDetail(q);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "哪里能看长城？") != null);
        assertEquals("八达岭", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void aTappedVoiceIsShownPlaying() {
        String voice = server.url() + "oss/question/audio/bird.amr?wl-object=info&l_3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        assertEquals("正在播放", tipAfterTappingVoice(voice));
    }

    @Test
    public void aVoiceThatFailsToLoadIsNotShownAsPlaying() {
        String voice = server.url() + "oss/question/audio/gone.amr?wl-object=info&l_3";
        ShadowMediaPlayer.addException(DataSource.toDataSource(voice), new IOException("not found"));
        assertEquals("点击播放", tipAfterTappingVoice(voice));
    }

    /** Opens a question with the voice at link on its older detail screen, taps the voice once the question shows, and gives the voice's tip then. */
    private static String tipAfterTappingVoice(String link) {
        JsonObject q = question(user("ann"), "这是什么鸟在叫");
        q.addProperty("audio", link);
        signIn(user("bob"));
        QuestionDetailActivity detail = openDetail(q);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "这是什么鸟在叫？") != null);
        detail.findViewById(R.id.view_voice).performClick();
        settle();
        return ((TextView) detail.findViewById(R.id.tv_voice_tip)).getText().toString();
    }

    /** An answer that the first detail screen could not post (the question is gone): it says so, and another can be sent. */
    @Test
    public void aRefusedAnswerIsSaidAndCanBeSentAgain() {
        JsonObject q = question(user("ann"), "哪家的包子好吃");
        signIn(user("bob"));
        Homeproblem.QuestionBean bean = new Homeproblem.QuestionBean();
        bean.setAnswerStatus("0");
        Problemdetails_activity page = launch(Problemdetails_activity.class, new Intent()
                .putExtra("QuestionId", q.get("questionId").getAsString()).putExtra("bean", bean));
        waitFor(() -> page.findViewById(R.id.No_comment).getVisibility() == View.VISIBLE);
        server.store.table("questions").remove(q);
        ((EditText) page.findViewById(R.id.wtxq_edit)).setText("狗不理");
        page.findViewById(R.id.hdwt_).performClick();
        waitFor(() -> page.findViewById(R.id.hdwt_).isEnabled());
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
    }
}
