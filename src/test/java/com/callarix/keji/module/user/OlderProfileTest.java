package com.callarix.keji.module.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ToggleButton;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.homepage.view.activity.NewMessageNotification;
import com.callarix.keji.myinfo.view.activity.WriteselfActivity;
import com.callarix.keji.testutil.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The first version's profile editor (its album) and its new-message settings. */
public class OlderProfileTest extends Screens {

    /** A picked picture that can't be read when the album is saved: the saving dialog ends with a notice. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumSaveWithAPictureThatCantBeReadEndsWithANotice() throws Exception {
        signIn(user("ann"));
        WriteselfActivity page = launch(WriteselfActivity.class);
        waitFor(() -> noRequestsInFlight());
        File pic = File.createTempFile("broken", ".jpg"); // no picture inside
        page.findViewById(R.id.write_add_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.open_photozoom).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
        page.findViewById(R.id.photo_over).performClick();
        waitFor(() -> "操作失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Both new-message toggles turned off: the page shows them off when it is opened again. */
    @Test
    public void noticeTogglesTurnedBothOffStayOff() {
        signIn(user("ann"));
        MyApplication.getInstance().setNoticeType(0); // notification on, vibration off
        ActivityController<NewMessageNotification> first = Robolectric.buildActivity(NewMessageNotification.class).setup();
        first.get().findViewById(R.id.message_notification).performClick();
        first.pause().stop().destroy();
        NewMessageNotification again = launch(NewMessageNotification.class);
        assertFalse(((ToggleButton) again.findViewById(R.id.message_notification)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.message_vibration)).isChecked());
    }
}
