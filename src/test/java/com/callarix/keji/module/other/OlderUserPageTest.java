package com.callarix.keji.module.other;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.R;
import com.callarix.keji.module.other.view.OccupyActivity;
import com.callarix.keji.module.other.view.OtherDetailedListActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.testutil.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's older page: what it counts, following, blocking and unfriending them, their fans (followed from the list) and places. */
public class OlderUserPageTest extends Screens {
    private JsonObject me, other, fan;
    private OtherUserDetailActivity page;

    @Before
    public void openPage() {
        me = user("小明");
        other = user("小红");
        fan = user("小刚");
        other.addProperty("hometown", "广东省 深圳市 南山区");
        follow(fan, other);
        signIn(me);
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class);
        intent.putExtra("code", other.get("code").getAsString());
        page = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        waitFor(() -> "小红".equals(((TextView) page.findViewById(R.id.tv_username)).getText().toString()));
    }

    @Test
    public void showsTheUserAndFollowsThem() {
        open();
        assertEquals("1", ((TextView) page.findViewById(R.id.fans1)).getText().toString());
        assertEquals("家乡：广东省 深圳市 南山区", ((TextView) page.findViewById(R.id.tv_address)).getText().toString());
        TextView follow = page.findViewById(R.id.bt_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        waitFor(() -> follow.isEnabled() && server.store.table("follows").size() == 2);
        assertEquals("正在关注", follow.getText().toString());
        JsonObject rel = server.store.table("follows").get(1);
        assertEquals(id(me), rel.get("from").getAsString());
        assertEquals(id(other), rel.get("to").getAsString());
    }

    @Test
    public void blocksFromTheMenuAndUnblocks() {
        open();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_shield, 0);
        waitFor(() -> "取消屏蔽".equals(toolbar.getMenu().findItem(R.id.menu_shield).getTitle().toString()));
        JsonObject block = server.store.table("blocks").get(0);
        assertEquals(id(me), block.get("from").getAsString());
        assertEquals(id(other), block.get("to").getAsString());
        toolbar.getMenu().performIdentifierAction(R.id.menu_shield, 0);
        waitFor(() -> server.store.table("blocks").isEmpty());
    }

    @Test
    public void removesAFriendAfterConfirming() {
        server.store.table("chat.friends").add(friend(me, other));
        server.store.table("chat.friends").add(friend(other, me));
        open();
        assertEquals("发送消息", ((TextView) page.findViewById(R.id.tv_send_msg)).getText().toString());
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_delete_friend, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> server.store.table("chat.friends").isEmpty());
    }

    @Test
    public void listsTheirFansAndPlaces() {
        open();
        page.findViewById(R.id.to_fans).performClick();
        Activity list = follow();
        assertTrue(list instanceof OtherDetailedListActivity);
        waitFor(() -> texts(list).contains("小刚"));
        // following the fan from the list
        list.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> server.store.table("follows").size() == 2);
        assertEquals(id(fan), server.store.table("follows").get(1).get("to").getAsString());

        page.findViewById(R.id.to_weeklist).performClick();
        Activity places = follow();
        assertTrue(places instanceof OccupyActivity);
        // the only user from there, with a fan: province, city and district are hers
        waitFor(() -> texts(places).contains("南山区"));
        assertTrue(texts(places).containsAll(java.util.Arrays.asList("广东省", "深圳市")));
    }

    @Test
    public void theMenuOfAUserWhoIsGoneOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserDetailActivity.class);
        intent.putExtra("code", "gone");
        page = Robolectric.buildActivity(OtherUserDetailActivity.class, intent).setup().get();
        waitFor(() -> noRequestsInFlight());
        settle();
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_report, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static JsonObject friend(JsonObject user, JsonObject friend) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", id(user));
        o.addProperty("friendId", id(friend));
        return o;
    }
}
