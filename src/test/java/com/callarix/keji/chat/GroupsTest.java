package com.callarix.keji.chat;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.chat.model.ChatPeopleModel;
import com.callarix.keji.chat.view.ChatAllMemberActivity;
import com.callarix.keji.chat.view.ChatHomeFragment;
import com.callarix.keji.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.chat.view.ChatRoomPartActivity;
import com.callarix.keji.chat.view.ModifyGroupNameActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Groups: a message reaches every other member; a member renames the group, not to a name over 30 GBK bytes. */
public class GroupsTest extends ChatScreens {

    static JsonObject group(String name, JsonObject... members) {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "g" + server.store.nextId());
        g.addProperty("name", name);
        g.addProperty("headImage", "");
        g.addProperty("master", id(members[0]));
        table("chat.groups").add(g);
        for (JsonObject m : members) {
            JsonObject row = new JsonObject();
            row.addProperty("groupId", g.get("groupId").getAsString());
            row.addProperty("userId", id(m));
            table("chat.members").add(row);
        }
        return g;
    }

    static ModifyGroupNameActivity rename(JsonObject group, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyGroupNameActivity.class);
        intent.putExtra("groupId", group.get("groupId").getAsString());
        intent.putExtra("groupName", group.get("name").getAsString());
        ModifyGroupNameActivity screen = launch(ModifyGroupNameActivity.class, intent);
        ((EditText) screen.findViewById(R.id.et_group_name)).setText(name);
        clickText(screen.findViewById(R.id.toolbar), "完成");
        return screen;
    }

    static com.callarix.keji.chat.view.ChatRoomActivity openGroupChat(JsonObject group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.callarix.keji.chat.view.ChatRoomActivity.class);
        intent.putExtra("code", group.get("groupId").getAsString());
        intent.putExtra("user_name", group.get("name").getAsString());
        intent.putExtra("head_img", "");
        intent.putExtra("is_group", true);
        return launch(com.callarix.keji.chat.view.ChatRoomActivity.class, intent);
    }

    @Test
    public void aMessageInAGroupReachesEveryOtherMember() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        JsonObject group = group("周末爬山", alice, bob, carol);
        signInToChat(bob);
        PrivateChatTest.send(openGroupChat(group), "周六早上八点集合");
        for (JsonObject member : new JsonObject[]{alice, carol}) {
            signInToChat(member);
            com.callarix.keji.chat.view.ChatRoomActivity room = openGroupChat(group);
            waitFor(() -> texts(room).contains("周六早上八点集合"));
        }
    }

    @Test
    public void aMemberRenamesTheGroupButNotToANameTooLong() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(bob);

        ModifyGroupNameActivity tooLong = rename(group, "这是一个超过十五个汉字长度的群名称呢");
        assertEquals("群名过长", ShadowToast.getTextOfLatestToast());
        assertFalse(tooLong.isFinishing());
        assertEquals("周末爬山", group.get("name").getAsString());

        ModifyGroupNameActivity screen = rename(group, "周末爬山小队");
        waitFor(screen::isFinishing);
        assertEquals("周末爬山小队", group.get("name").getAsString());
    }

    static void befriend(JsonObject a, JsonObject b) {
        for (JsonObject[] pair : new JsonObject[][]{{a, b}, {b, a}}) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(pair[0]));
            row.addProperty("friendId", id(pair[1]));
            table("chat.friends").add(row);
        }
    }

    static java.util.List<String> members(JsonObject group) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonObject m : table("chat.members")) {
            if (m.get("groupId").getAsString().equals(group.get("groupId").getAsString())) out.add(m.get("userId").getAsString());
        }
        return out;
    }

    /** The group's info screen, opened from the group chat's top-right button. */
    static ChatRoomPartActivity info(JsonObject group) {
        com.callarix.keji.chat.view.ChatRoomActivity room = openGroupChat(group);
        pastNavigationWindow();
        ((com.callarix.keji.widget.Topbar) room.findViewById(R.id.topbar)).getIvRight().performClick();
        ChatRoomPartActivity info = (ChatRoomPartActivity) follow();
        android.support.v7.widget.RecyclerView grid = info.findViewById(R.id.room_part_peopleList);
        waitFor(() -> grid.getAdapter().getItemCount() > members(group).size());
        settle();
        return info;
    }

    /** Taps the member grid's add (type 1) or remove (type 2) cell. */
    static void tapCell(ChatRoomPartActivity info, int type) {
        android.support.v7.widget.RecyclerView grid = info.findViewById(R.id.room_part_peopleList);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ChatPeopleModel) grid.getChildAt(i).getTag()).getType() == type) grid.getChildAt(i).performClick();
        }
    }

    /** Taps the member grid's add (type 1) or remove (type 2) cell and ticks the named people. */
    static ChatCreateGroupActivity pick(ChatRoomPartActivity info, int type, String... names) {
        tapCell(info, type);
        ChatCreateGroupActivity screen = (ChatCreateGroupActivity) follow();
        android.support.v7.widget.RecyclerView list = screen.findViewById(R.id.recycler);
        for (String name : names) {
            waitFor(() -> texts(list).contains(name));
            row(list, name).findViewById(R.id.select_people).performClick();
        }
        return screen;
    }

    @Test
    public void theOwnerAddsAFriendToTheGroupAndRemovesAMember() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        befriend(alice, bob);
        befriend(alice, carol);
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(alice);

        ChatCreateGroupActivity add = pick(info(group), 1, "Carol");
        clickText(add.findViewById(R.id.view_title_bar), "确定(1)");
        waitFor(add::isFinishing);
        assertEquals(java.util.Arrays.asList(id(alice), id(bob), id(carol)), members(group));

        pastRoomWindow();
        ChatCreateGroupActivity remove = pick(info(group), 2, "Bob");
        clickText(remove.findViewById(R.id.view_title_bar), "确定(1)");
        waitFor(remove::isFinishing);
        assertEquals(java.util.Arrays.asList(id(alice), id(carol)), members(group));
    }

    @Test
    public void theOwnerHandsTheGroupToAMember() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(alice);
        ChatRoomPartActivity info = info(group);
        pastNavigationWindow();
        clickText(info.getWindow().getDecorView(), "群主管理权转让");
        ChatCreateGroupActivity transfer = (ChatCreateGroupActivity) follow();
        android.support.v7.widget.RecyclerView list = transfer.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("Bob"));
        clickRow(list, "Bob");
        confirm();
        waitFor(transfer::isFinishing);
        assertEquals(id(bob), group.get("master").getAsString());

        // a member who is not the owner is not offered the handover
        // (the cached member list shows first; the server's fresh one hides the row)
        pastRoomWindow();
        ChatRoomPartActivity after = info(group);
        waitFor(() -> !texts(after).contains("群主管理权转让"));
    }

    @Test
    public void theAllMembersPageOutlivesATurnOfTheScreen() {
        JsonObject[] members = new JsonObject[21];
        for (int i = 0; i < members.length; i++) members[i] = user("Hiker" + i);
        JsonObject group = group("周末爬山", members);
        signInToChat(members[1]);
        com.callarix.keji.chat.view.ChatRoomActivity room = openGroupChat(group);
        pastNavigationWindow();
        ((com.callarix.keji.widget.Topbar) room.findViewById(R.id.topbar)).getIvRight().performClick();
        android.app.Activity info = follow();
        waitFor(() -> texts(info).contains("全部群成员"));
        pastNavigationWindow();
        clickText(info.getWindow().getDecorView(), "全部群成员");
        Intent intent = nextScreen();
        ActivityController<ChatAllMemberActivity> page = Robolectric.buildActivity(ChatAllMemberActivity.class, intent).setup();
        page.recreate();
        assertTrue(texts(page.get()).contains("全部成员(21)"));
        // closed, then rebuilt by the system after the process was killed: the page closes instead of crashing
        page.get().finish();
        page.pause().stop().destroy();
        assertTrue(Robolectric.buildActivity(ChatAllMemberActivity.class, intent).setup(new android.os.Bundle()).get().isFinishing());
    }

    @Test
    public void theRemovePageOutlivesATurnOfTheScreen() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(alice);
        tapCell(info(group), 2);
        ActivityController<ChatCreateGroupActivity> remove = Robolectric.buildActivity(ChatCreateGroupActivity.class, nextScreen()).setup();
        remove.recreate();
        android.support.v7.widget.RecyclerView list = remove.get().findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("Bob"));
    }

    @Test
    public void unmutingAGroupLeavesAnotherChatPinned() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject hiking = group("周末爬山", alice, bob);
        JsonObject books = group("读书会", alice, bob);
        signInToChat(bob);
        info(books).findViewById(R.id.sc_top).performClick();
        settle();
        pastRoomWindow();
        ChatRoomPartActivity info = info(hiking);
        info.findViewById(R.id.sc_down_show).performClick();
        settle();
        info.findViewById(R.id.sc_down_show).performClick();
        settle();
        pastRoomWindow();
        assertTrue(((android.support.v7.widget.SwitchCompat) info(books).findViewById(R.id.sc_top)).isChecked());
    }

    @Test
    public void aMemberQuitsTheGroup() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(bob);
        ChatRoomPartActivity info = info(group);
        clickText(info.getWindow().getDecorView(), "删除并退出");
        confirm();
        waitFor(info::isFinishing);
        assertEquals(java.util.Collections.singletonList(id(alice)), members(group));
    }

    @Test
    public void theGroupsQrCodeNamesTheGroup() throws Exception {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signInToChat(bob);
        ChatRoomPartActivity info = info(group);
        pastNavigationWindow();
        clickText(info.getWindow().getDecorView(), "群二维码");
        android.app.Activity qr = follow();
        android.widget.ImageView code = qr.findViewById(R.id.iv_qrcode);
        waitFor(() -> code.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(text, text.endsWith("/g/" + group.get("groupId").getAsString()));
    }

    @Test
    public void theGroupListOpensAGroupsChat() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        group("周末爬山", alice, bob);
        group("读书会", bob);
        group("别人的群", alice);
        signInToChat(bob);
        ChatHomeFragment tab = host((ChatHomeFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false).navigation());
        tab.getView().findViewById(R.id.view_address).performClick();
        android.app.Activity address = follow();
        android.support.v7.widget.RecyclerView rows = address.findViewById(R.id.rv_address);
        waitFor(() -> texts(rows).contains("问聊群"));
        pastRoomWindow();
        row(rows, "问聊群").findViewById(R.id.view_to_group).performClick();
        android.app.Activity groups = follow();
        android.support.v7.widget.RecyclerView list = groups.findViewById(R.id.recycler);
        waitFor(() -> texts(list).containsAll(java.util.Arrays.asList("周末爬山", "读书会")));
        assertFalse(texts(list).contains("别人的群"));
        pastRoomWindow();
        clickRow(list, "读书会");
        com.callarix.keji.chat.view.ChatRoomActivity room = (com.callarix.keji.chat.view.ChatRoomActivity) follow();
        assertTrue(room.isGroup);
        assertTrue(texts(room).contains("读书会"));
    }
}
