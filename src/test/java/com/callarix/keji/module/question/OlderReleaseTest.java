package com.callarix.keji.module.question;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.callarix.keji.R;
import com.callarix.keji.module.question.view.QuestionReleaseActivity;
import com.callarix.keji.module.topic.view.TopicListActivity;
import com.callarix.keji.widget.dialog.AnCoinDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Asking a question from a topic's older list opens the older release screen, which refuses a question without words or place. */
public class OlderReleaseTest extends OlderQuestionScreens {

    @Test
    public void releaseFromTheTopicListNeedsWordsAndPlace() {
        JsonObject topic = topic("美食");
        signIn(user("bob"));

        TopicListActivity list = openTopic(topic);
        settle();
        list.findViewById(R.id.tv_add_topic).performClick();
        Intent toRelease = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionReleaseActivity.class.getName(), toRelease.getComponent().getClassName());
        QuestionReleaseActivity release = Robolectric.buildActivity(QuestionReleaseActivity.class, toRelease).setup().get();
        settle();

        // without words the question is refused; with words it still needs the place that the
        // screen's location fix gives (the location SDK finds none in the JVM, so none is sent)
        EditText content = release.findViewById(R.id.story_release_edittext);
        assertEquals("#美食 ", content.getText().toString());
        content.setText("");
        release.findViewById(R.id.iv_release).performClick();
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        settle();
        content.setText("#美食 哪家烤鸭最好吃");
        release.findViewById(R.id.iv_release).performClick();
        assertEquals("请选择定位", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, server.store.table("questions").size());
        TopicListActivity.mCurentTopicContent = null;
    }

    @Test
    public void aRewardTappedBeforeTheBalanceLoadsIsNotReported() {
        signIn(user("bob"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnCoinDialog dialog = new AnCoinDialog(host, true, null, false);
        int[] chosen = {-2};
        dialog.setClickCallBack(new AnCoinDialog.AnCoinClick() {
            @Override
            public void OnAnCoinClick(int anCoin) {
                chosen[0] = anCoin;
            }
        });
        dialog.show();
        // 2000 is a vote reward only, and bob has no coins
        dialog.findViewById(R.id.tv_2000).performClick();
        settle();
        dialog.findViewById(R.id.bt_submit).performClick();
        assertEquals(-1, chosen[0]);
    }
}
