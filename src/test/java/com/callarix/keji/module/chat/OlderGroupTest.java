package com.callarix.keji.module.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.ScanGroupQRCodeModel;
import com.callarix.keji.module.chat.view.ChatAllMemberActivity;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.chat.view.ModifyGroupNameActivity;
import com.callarix.keji.module.chat.view.ScanGroupIdActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older group screens (renaming a group, joining a scanned one), on the chat's group store. */
public class OlderGroupTest extends OlderChatScreens {
    private JsonObject group;

    @Before
    public void signInWithGroup() {
        JsonObject me = user("群主");
        signInToChat(me);
        group = new JsonObject();
        group.addProperty("groupId", "g1");
        group.addProperty("name", "旧群名");
        group.addProperty("headImage", "");
        group.addProperty("master", id(me));
        table("chat.groups").add(group);
        JsonObject member = new JsonObject();
        member.addProperty("groupId", "g1");
        member.addProperty("userId", id(me));
        table("chat.members").add(member);
    }

    /** The group's settings, reached as the app reaches them: chat home, address book, groups, the group's room. */
    private Activity openSettings() {
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.chat_vp)).setCurrentItem(1);
        settle();
        clickHolderOf(home.findViewById(R.id.rv_address), "群组");
        Activity groups = follow();
        waitFor(() -> texts(groups).contains("旧群名"));
        clickHolderOf(groups.findViewById(R.id.recycler), "旧群名");
        ChatRoomActivity room = (ChatRoomActivity) follow();
        ((Toolbar) room.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_part, 0);
        Activity settings = follow();
        waitFor(() -> texts(settings).contains("旧群名"));
        return settings;
    }

    private ModifyGroupNameActivity rename(String typed) {
        openSettings().findViewById(R.id.view_group_name).performClick();
        ModifyGroupNameActivity activity = (ModifyGroupNameActivity) follow();
        ((EditText) activity.findViewById(R.id.et_group_name)).setText(typed);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save_group_name, 0);
        return activity;
    }

    @Test
    public void quittingLeavesTheGroup() {
        JsonObject other = user("群友");
        JsonObject member = new JsonObject();
        member.addProperty("groupId", "g1");
        member.addProperty("userId", id(other));
        table("chat.members").add(member);
        Activity settings = openSettings();
        settings.findViewById(R.id.tv_out_group).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_yes).performClick();
        waitFor(() -> table("chat.members").size() == 1);
        assertEquals(id(other), table("chat.members").get(0).get("userId").getAsString());
        assertEquals(id(other), group.get("master").getAsString());
    }

    @Test
    public void showsTheGroupsQrCode() {
        openSettings().findViewById(R.id.view_group_qrcode).performClick();
        Activity page = follow();
        ImageView code = page.findViewById(R.id.iv_qrcode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
            assertEquals("http://www.qrcode.example/g/g1", text);
        } catch (NotFoundException e) {
            throw new AssertionError("no QR code shown", e);
        }
    }

    @Test
    public void theAllMembersPageOutlivesATurnOfTheScreen() {
        for (int i = 0; i < 20; i++) {
            JsonObject member = new JsonObject();
            member.addProperty("groupId", "g1");
            member.addProperty("userId", id(user("群友" + i)));
            table("chat.members").add(member);
        }
        Activity settings = openSettings();
        waitFor(() -> texts(settings).contains("全部群成员"));
        clickHolderOf(settings.getWindow().getDecorView(), "全部群成员");
        Intent intent = nextScreen();
        ActivityController<ChatAllMemberActivity> page = Robolectric.buildActivity(ChatAllMemberActivity.class, intent).setup();
        page.recreate();
        assertEquals("全部成员(21)", ((TextView) page.get().findViewById(R.id.tv_title)).getText().toString());
        // closed, then rebuilt by the system after the process was killed: the page closes instead of crashing
        page.get().finish();
        page.pause().stop().destroy();
        assertTrue(Robolectric.buildActivity(ChatAllMemberActivity.class, intent).setup(new Bundle()).get().isFinishing());
    }

    @Test
    public void theHandoverPageOutlivesATurnOfTheScreen() {
        JsonObject member = new JsonObject();
        member.addProperty("groupId", "g1");
        member.addProperty("userId", id(user("群友")));
        table("chat.members").add(member);
        Activity settings = openSettings();
        waitFor(() -> texts(settings).contains("群友"));
        settings.findViewById(R.id.view_change_manager).performClick();
        ActivityController<ChatCreateGroupActivity> page = Robolectric.buildActivity(ChatCreateGroupActivity.class, nextScreen()).setup();
        page.recreate();
        waitFor(() -> texts(page.get().findViewById(R.id.recycler)).contains("群友"));
    }

    @Test
    public void renamingStoresTheTrimmedName() {
        ModifyGroupNameActivity activity = rename("  新群名 ");
        waitFor(activity::isFinishing);
        assertEquals("新群名", group.get("name").getAsString());
    }

    @Test
    public void aBlankNameIsNotSent() {
        ModifyGroupNameActivity activity = rename("   ");
        settle();
        assertEquals("请填写群名", ShadowToast.getTextOfLatestToast());
        assertEquals("旧群名", group.get("name").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void joinsTheScannedGroup() {
        JsonObject guest = signIn(user("访客"));
        ScanGroupQRCodeModel scanned = new Gson().fromJson("{\"data\":{\"groupView\":{\"groupId\":\"g1\",\"groupName\":\"旧群名\","
                + "\"groupHeadImage\":\"\",\"groupMemberNum\":1},\"friendView\":{\"code\":\"\"}}}", ScanGroupQRCodeModel.class);
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        ScanGroupIdActivity.startThisActivity(scanner, scanned);
        ScanGroupIdActivity activity = launch(ScanGroupIdActivity.class, shadowOf(scanner).getNextStartedActivity());
        assertEquals("共1人", ((TextView) activity.findViewById(R.id.tv_group_member)).getText().toString());
        activity.findViewById(R.id.bt_accept).performClick();
        waitFor(activity::isFinishing);
        assertEquals(2, table("chat.members").size());
        assertEquals(id(guest), table("chat.members").get(1).get("userId").getAsString());
    }
}
