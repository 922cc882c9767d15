package com.callarix.keji.module.chat;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.chat.view.CreateGroupActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Creating a group from the older chat home: the friends picked and the user are its members, and its room opens. */
public class OlderCreateGroupTest extends OlderChatScreens {

    @Test
    public void theFriendsPickedMakeAGroup() {
        JsonObject me = user("小明");
        JsonObject ann = user("小红");
        JsonObject bob = user("小刚");
        befriend(me, ann);
        befriend(me, bob);
        signInToChat(me);
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_create_group, 0);
        CreateGroupActivity page = (CreateGroupActivity) follow();
        RecyclerView friends = page.findViewById(R.id.rv_friend_data);
        waitFor(() -> texts(friends).contains("小红") && texts(friends).contains("小刚"));
        for (int i = 0; i < 2; i++) friends.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb_select).performClick();
        settle();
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
