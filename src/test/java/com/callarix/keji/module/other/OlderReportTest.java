package com.callarix.keji.module.other;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.callarix.keji.R;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.testutil.Screens;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older report screen: the picked type, the text and the reported object reach the server. */
public class OlderReportTest extends Screens {
    private JsonObject me;
    private ReportActivity activity;

    @Before
    public void openReport() {
        me = signIn(user("小明"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("complaintObject", "group");
        intent.putExtra("complaintId", "g42");
        activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void sendsTheReport() {
        ((RadioButton) activity.findViewById(R.id.sys_report_type3)).setChecked(true);
        ((EditText) activity.findViewById(R.id.sys_report_text)).setText("  spam  ");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        JsonObject rec = server.store.table("complaints").get(0);
        assertEquals(id(me), rec.get("from").getAsString());
        assertEquals("group", rec.get("itemType").getAsString());
        assertEquals("g42", rec.get("itemId").getAsString());
        assertEquals("5", rec.get("type").getAsString());
        assertEquals("spam", rec.get("content").getAsString());
    }

    @Test
    public void aRefusedReportKeepsTheScreenOpen() {
        Config.clearLoginInfo();
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(server.store.table("complaints").isEmpty());
    }

    @Test
    public void aRefusedReportCanBeSentAgain() {
        Config.clearLoginInfo();
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.tv_submit).isEnabled());
        signIn(me);
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, server.store.table("complaints").size());
    }
}
