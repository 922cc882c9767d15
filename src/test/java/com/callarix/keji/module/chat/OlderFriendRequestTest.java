package com.callarix.keji.module.chat;

import android.app.Activity;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.callarix.keji.R;
import com.callarix.keji.module.chat.view.ChatCreateGroupActivity;
import com.callarix.keji.module.chat.view.ChatHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older chat home's request tab: a request is listed with its greeting and accepting it makes the two friends; the older address book page. */
public class OlderFriendRequestTest extends OlderChatScreens {

    @Test
    public void acceptingARequestMakesFriends() {
        JsonObject me = user("小明");
        JsonObject other = user("小红");
        JsonObject request = request(other, me);
        signInToChat(me);
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.chat_vp)).setCurrentItem(2);
        settle();
        RecyclerView requests = home.findViewById(R.id.rv_new_friend);
        waitFor(() -> texts(requests).contains("小红"));
        assertTrue(texts(requests).contains("我是小红"));
        TextView accept = requests.findViewById(R.id.bt_accept);
        assertEquals("接受", accept.getText().toString());
        accept.performClick();
        waitFor(() -> table("chat.friends").size() == 2);
        assertEquals(id(me), table("chat.friends").get(0).get("userId").getAsString());
        assertEquals(id(other), table("chat.friends").get(0).get("friendId").getAsString());
        assertTrue(request.get("accept").getAsBoolean());
    }

    @Test
    public void aRequestComingToTheEmptyTabTakesThePlaceOfTheNote() {
        JsonObject me = user("小明");
        JsonObject other = user("小红");
        signInToChat(me);
        ChatHomeActivity home = launch(ChatHomeActivity.class);
        ((ViewPager) home.findViewById(R.id.chat_vp)).setCurrentItem(2);
        settle();
        RecyclerView requests = home.findViewById(R.id.rv_new_friend);
        android.view.View tab = (android.view.View) requests.getParent();
        waitFor(() -> texts(tab).contains("暂无新的朋友"));

        // 小红 asks: the server keeps her request and tells 小明's phone
        request(other, me);
        JsonObject content = new JsonObject();
        content.addProperty("operation", "Request");
        content.addProperty("sourceUserId", id(other));
        content.addProperty("targetUserId", id(me));
        content.addProperty("message", "我是小红");
        JsonObject msg = new JsonObject();
        msg.addProperty("uid", "m" + server.store.nextId());
        msg.addProperty("sentTime", System.currentTimeMillis());
        msg.addProperty("type", 6);
        msg.addProperty("senderUserId", "325");
        msg.addProperty("targetId", "325");
        msg.addProperty("objectName", "RC:ContactNtf");
        msg.addProperty("content", content.toString());
        msg.addProperty("to", id(me));
        table("im.queue").add(msg);

        waitFor(() -> texts(requests).contains("小红"));
        settle();
        assertFalse(texts(tab).contains("暂无新的朋友"));
    }

    /** The phone's address book with one contact, as the contacts provider answers it; it keeps the cursors it gave out. */
    public static class Phonebook extends android.content.ContentProvider {
        static final List<Cursor> GIVEN = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(selection == null ? new Object[]{0L, "王阿姨"} : new Object[]{"138 1234 5678"});
            GIVEN.add(c);
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The older address book page, opened by its own entry as the older new-friends page opens it, before the phone's contacts are matched. */
    private static ActivityController<ChatCreateGroupActivity> addressBook() {
        signIn(user("小明"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ChatCreateGroupActivity.startThisActivity(from, ChatCreateGroupActivity.ADDRESS_BOOK, null, null);
        return Robolectric.buildActivity(ChatCreateGroupActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void typingInTheAddressBookBeforeItLoadsKeepsThePage() {
        ActivityController<ChatCreateGroupActivity> book = addressBook();
        ((SearchView) book.get().findViewById(R.id.search)).setQuery("王", false);
        assertFalse(book.get().isFinishing());
        book.get().finish();
        book.pause().stop().destroy();
    }

    @Test
    public void theAddressBookClosesThePhonesContactsAfterReadingThem() {
        Phonebook.GIVEN.clear();
        Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
        ActivityController<ChatCreateGroupActivity> book = addressBook();
        assertEquals(2, Phonebook.GIVEN.size());
        for (Cursor c : Phonebook.GIVEN) assertTrue(c.isClosed());
        book.get().finish();
        book.pause().stop().destroy();
    }

    /** other's request to me, greeting "我是小红", as the server keeps it. */
    private static JsonObject request(JsonObject other, JsonObject me) {
        JsonObject request = new JsonObject();
        request.addProperty("from", id(other));
        request.addProperty("to", id(me));
        request.addProperty("remark", "我是小红");
        request.addProperty("accept", false);
        table("chat.requests").add(request);
        return request;
    }
}
