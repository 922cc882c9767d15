package com.callarix.keji.module.chat;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.model.ChatPeopleModel;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.chat.view.CreateGroupActivity;
import com.callarix.keji.utils.config.Config;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Creating a group from the older chat home or a chat's settings: the friends picked and the user are its members, and its room opens; a group that cannot be made ends the wait and says so. */
public class OlderCreateGroupTest extends OlderChatScreens {

    @Test
    public void theFriendsPickedMakeAGroup() {
        JsonObject me = user("小明");
        CreateGroupActivity page = twoFriendsPicked(me);
        TextView submit = page.findViewById(R.id.tv_submit);
        assertEquals("聊天(2)", submit.getText().toString());
        submit.performClick();

        waitFor(() -> table("chat.groups").size() == 1 && table("chat.members").size() == 3);
        JsonObject group = table("chat.groups").get(0);
        assertEquals(id(me), group.get("master").getAsString());
        ChatRoomActivity room = (ChatRoomActivity) follow();
        assertEquals(group.get("groupId").getAsString(), room.mTargetId);
        assertEquals(true, room.isGroup);
    }

    /** me's create-group page, opened from the older chat home's menu, with its two friends 小红 and 小刚 ticked. */
    private static CreateGroupActivity twoFriendsPicked(JsonObject me) {
        befriend(me, user("小红"));
        befriend(me, user("小刚"));
        signInToChat(me);
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_create_group, 0);
        CreateGroupActivity page = (CreateGroupActivity) follow();
        RecyclerView friends = page.findViewById(R.id.rv_friend_data);
        waitFor(() -> texts(friends).contains("小红") && texts(friends).contains("小刚"));
        for (int i = 0; i < 2; i++) friends.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select).performClick();
        settle();
        return page;
    }

    /** The phone loses its connection: nothing answers the app's requests (the next test's set-up points it back). */
    private static void goOffline() {
        Config.HEADAPI = server.url().replaceFirst(":[0-9]+/$", ":1/");
    }

    /** No group was made: the wait ends on the page, which says so and stays. */
    private static void assertFailureSaid(Activity page) {
        waitFor(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());
        assertTrue(table("chat.groups").isEmpty());
    }

    @Test
    public void aGroupThatCannotBeMadeEndsTheWaitAndSaysSo() {
        CreateGroupActivity page = twoFriendsPicked(user("小明"));
        goOffline();
        page.findViewById(R.id.tv_submit).performClick();

        assertFailureSaid(page);
    }

    @Test
    public void aGroupStartedFromAChatThatCannotBeMadeEndsTheWaitAndSaysSo() {
        JsonObject me = user("小明");
        befriend(me, user("小红"));
        befriend(me, user("小刚"));
        signInToChat(me);
        ChatRoomActivity room = openRoom("小红");
        ((Toolbar) room.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_part, 0);
        Activity settings = follow();
        RecyclerView grid = settings.findViewById(R.id.room_part_peopleList);
        waitFor(() -> grid.getChildCount() == 3);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ChatPeopleModel) grid.getChildAt(i).getTag()).getType() == 1) grid.getChildAt(i).performClick();
        }
        ChatCreateGroupActivity page = (ChatCreateGroupActivity) follow();
        RecyclerView list = page.findViewById(R.id.recycler);
        waitFor(() -> texts(list).contains("小刚"));
        clickHolderOf(list, "小刚");
        goOffline();
        ((Toolbar) page.findViewById(R.id.view_title_bar)).getMenu().performIdentifierAction(R.id.action_sure, 0);

        assertFailureSaid(page);
    }

    @Test
    public void aFriendPickedCountsOnceAfterScrollingTheList() {
        JsonObject me = user("小明");
        for (int i = 0; i < 30; i++) befriend(me, user("好友" + i));
        signInToChat(me);
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_create_group, 0);
        CreateGroupActivity page = (CreateGroupActivity) follow();
        RecyclerView friends = page.findViewById(R.id.rv_friend_data);
        waitFor(() -> friends.getAdapter().getItemCount() == 30 && friends.findViewHolderForAdapterPosition(0) != null);
        friends.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_select).performClick();
        settle();
        friends.scrollToPosition(29);
        settle();
        friends.scrollToPosition(0);
        settle();
        assertEquals("聊天(1)", ((TextView) page.findViewById(R.id.tv_submit)).getText().toString());
    }
}
