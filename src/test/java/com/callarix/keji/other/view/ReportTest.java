package com.callarix.keji.other.view;

import android.content.Intent;
import android.widget.EditText;

import com.callarix.keji.other.R;
import com.callarix.keji.testutil.Screens;
import com.callarix.keji.widget.Topbar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Reporting a post: the chosen reason, the text and what is reported reach the server. */
public class ReportTest extends Screens {

    @Test
    public void aReportIsStoredWithItsReason() {
        signIn(user("Alice"));
        // opened as a story's menu opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("userId", "2002");
        intent.putExtra("itemType", "4");
        intent.putExtra("itemId", "77");
        ReportActivity report = launch(ReportActivity.class, intent);
        report.findViewById(R.id.view_check_3).performClick();
        ((EditText) report.findViewById(R.id.sys_report_text)).setText("内容不实");
        ((Topbar) report.findViewById(R.id.topbar)).getRightTextView().performClick();
        waitFor(() -> !server.store.table("complaints").isEmpty());
        JsonObject saved = server.store.table("complaints").get(0);
        assertEquals("3", saved.get("type").getAsString());
        assertEquals("内容不实", saved.get("content").getAsString());
        assertEquals("77", saved.get("itemId").getAsString());
        assertEquals("4", saved.get("itemType").getAsString());
    }
}
