package com.callarix.keji.chat;

import android.content.Intent;
import android.widget.EditText;

import com.callarix.keji.chat.view.ModifyGroupNameActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Groups: a message reaches every other member; a member renames the group, not to a name over 30 GBK bytes. */
public class GroupsTest extends ChatScreens {

    static JsonObject group(String name, JsonObject... members) {
        JsonObject g = new JsonObject();
        g.addProperty("groupId", "g" + server.store.nextId());
        g.addProperty("name", name);
        g.addProperty("headImage", "");
        g.addProperty("master", id(members[0]));
        server.store.table("chat.groups").add(g);
        for (JsonObject m : members) {
            JsonObject row = new JsonObject();
            row.addProperty("groupId", g.get("groupId").getAsString());
            row.addProperty("userId", id(m));
            server.store.table("chat.members").add(row);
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
        signIn(bob);
        PrivateChatTest.send(openGroupChat(group), "周六早上八点集合");
        for (JsonObject member : new JsonObject[]{alice, carol}) {
            signIn(member);
            com.callarix.keji.chat.view.ChatRoomActivity room = openGroupChat(group);
            waitFor(() -> texts(room).contains("周六早上八点集合"));
        }
    }

    @Test
    public void aMemberRenamesTheGroupButNotToANameTooLong() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject group = group("周末爬山", alice, bob);
        signIn(bob);

        ModifyGroupNameActivity tooLong = rename(group, "这是一个超过十五个汉字长度的群名称呢");
        assertEquals("群名过长", ShadowToast.getTextOfLatestToast());
        assertFalse(tooLong.isFinishing());
        assertEquals("周末爬山", group.get("name").getAsString());

        ModifyGroupNameActivity screen = rename(group, "周末爬山小队");
        waitFor(screen::isFinishing);
        assertEquals("周末爬山小队", group.get("name").getAsString());
    }
}
