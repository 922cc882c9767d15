package com.callarix.keji.question;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.question.view.QuestionReleaseActivity;
import com.callarix.keji.widget.NoScrollViewPager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Asking a question through the three release steps: text, place and gene, reward. */
public class QuestionReleaseTest extends QuestionScreens {

    private static View page(NoScrollViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    @Test
    public void aQuestionPostedThroughTheStepsIsStored() {
        JsonObject alice = signIn(user("Alice"));
        QuestionReleaseActivity release = launch(QuestionReleaseActivity.class, null);
        NoScrollViewPager pager = release.findViewById(R.id.vp_content);
        ((EditText) page(pager, 0).findViewById(R.id.et_comment)).setText("哪里的咖啡最好喝？");
        release.findViewById(R.id.tv_next).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());

        // the place, as the location screen hands it back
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

        View reward = page(pager, 2);
        waitFor(() -> ((android.widget.TextView) reward.findViewById(R.id.tv_an_coin)).length() > 0);
        settle();
        reward.findViewById(R.id.tv_free).performClick();
        reward.findViewById(R.id.btn_next).performClick();
        waitFor(() -> !table("questions").isEmpty());
        JsonObject q = table("questions").get(0);
        assertEquals("哪里的咖啡最好喝？", q.get("content").getAsString());
        assertEquals(id(alice), q.get("userId").getAsString());
        assertEquals("三里屯", q.get("poisName").getAsString());
        assertEquals(1, q.getAsJsonArray("genes").size());
        assertEquals(0, q.get("anCoin").getAsInt());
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
}
