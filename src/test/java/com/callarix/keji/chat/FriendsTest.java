package com.callarix.keji.chat;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.chat.view.ChatHomeFragment;
import org.robolectric.shadows.ShadowToast;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.chat.view.ChatAddFriendActivity;
import com.callarix.keji.chat.view.SearchUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends: find a user, ask them to be friends, and they accept. */
public class FriendsTest extends ChatScreens {

    @Test
    public void searchAUserSendARequestAndTheOtherAcceptsIt() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signInToChat(bob);
        SearchUserActivity search = launch(SearchUserActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("Alice");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.rv_search_user);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        settle();
        pastNavigationWindow();
        found.getChildAt(0).performClick();

        AddFriendActivity ask = (AddFriendActivity) follow();
        ((EditText) ask.findViewById(R.id.add_friend_edittext)).setText("我是Bob，一起聊聊");
        clickText(ask.findViewById(R.id.toolbar), "发送");
        waitFor(ask::isFinishing);

        signInToChat(alice);
        ChatAddFriendActivity requests = launch(ChatAddFriendActivity.class, null);
        waitFor(() -> texts(requests).contains("我是Bob，一起聊聊"));
        clickText(requests.findViewById(R.id.rv_new_friend), "接受");
        waitFor(() -> table("chat.friends").size() == 2);
        waitFor(() -> texts(requests).contains("已接受"));
        assertEquals(id(bob), table("chat.friends").get(0).get("friendId").getAsString());
    }

    /** Taps the view that shows text, or the nearest of its parents that takes taps (a row, a menu item). */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) root).getText()))) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Another user's page, opened as a head in a list opens it, with its more menu shown. */
    static Activity pageMenu(JsonObject of) {
        pastNavigationWindow();
        ARouter.getInstance().build("/other/UserInfoActivity").withString("user_id", id(of)).navigation();
        Activity page = follow();
        View more = page.findViewById(R.id.iv_more);
        waitFor(() -> more.getVisibility() == View.VISIBLE && more.hasOnClickListeners());
        more.performClick();
        settle();
        return page;
    }

    @Test
    public void aFriendIsDeletedFromTheirPage() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        GroupsTest.befriend(alice, bob);
        signInToChat(alice);
        tap(pageMenu(bob).getWindow().getDecorView(), "删除好友");
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(table("chat.friends").isEmpty());
    }

    @Test
    public void aRemarkSetOnAFriendsPageNamesThemInTheAddressBook() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        GroupsTest.befriend(alice, bob);
        signInToChat(alice);
        Activity page = pageMenu(bob);
        // the page itself was opened through ARouter: its next navigation must fall outside the 500 ms rule
        pastNavigationWindow();
        tap(page.getWindow().getDecorView(), "编辑备注");
        Activity edit = follow();
        ((EditText) edit.findViewById(R.id.et_remark)).setText("老同学");
        edit.findViewById(R.id.tv_save_info).performClick();
        waitFor(edit::isFinishing);

        ChatHomeFragment tab = host((ChatHomeFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false).navigation());
        tab.getView().findViewById(R.id.view_address).performClick();
        Activity address = follow();
        RecyclerView rows = address.findViewById(R.id.rv_address);
        waitFor(() -> texts(rows).contains("Bob(老同学)"));
    }

    /** The phone's address book, as the contacts provider answers it: name and number. */
    public static class Phonebook extends android.content.ContentProvider {
        static final java.util.List<String[]> PEOPLE = new java.util.ArrayList<>();

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            if (selection == null) {
                for (int i = 0; i < PEOPLE.size(); i++) c.addRow(new Object[]{(long) i, PEOPLE.get(i)[0]});
            } else {
                c.addRow(new Object[]{PEOPLE.get(Integer.parseInt(selection.substring(selection.indexOf('=') + 1).trim()))[1]});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void theAddressBookShowsWhoIsHereAndWhoToInvite() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        JsonObject carol = user("Carol");
        GroupsTest.befriend(alice, carol);
        Phonebook.PEOPLE.clear();
        Phonebook.PEOPLE.add(new String[]{"鲍勃", bob.get("telephone").getAsString()});
        Phonebook.PEOPLE.add(new String[]{"卡罗", carol.get("telephone").getAsString()});
        Phonebook.PEOPLE.add(new String[]{"王阿姨", "138 1234 5678"});
        org.robolectric.Robolectric.setupContentProvider(Phonebook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        signInToChat(alice);
        ChatAddFriendActivity requests = launch(ChatAddFriendActivity.class, null);
        requests.findViewById(R.id.view_communication).performClick();
        Activity book = follow();
        RecyclerView rows = book.findViewById(R.id.recycler);
        waitFor(() -> texts(rows).contains("王阿姨"));
        assertTrue(texts(row(rows, "Bob")).contains("添加"));
        assertTrue(texts(row(rows, "Carol")).contains("已添加"));
        assertTrue(texts(row(rows, "王阿姨")).contains("邀请"));

        pastNavigationWindow();
        row(rows, "Bob").findViewById(R.id.bt_accept).performClick();
        assertEquals(AddFriendActivity.class.getName(), follow().getClass().getName());
    }

    @Test
    public void typingInTheAddressBookBeforeItLoadsKeepsThePage() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        signInToChat(user("Alice"));
        ChatAddFriendActivity requests = launch(ChatAddFriendActivity.class, null);
        requests.findViewById(R.id.view_communication).performClick();
        // Only created, so the contacts' answer is not handled yet.
        org.robolectric.android.controller.ActivityController<?> book = org.robolectric.Robolectric.buildActivity(
                com.callarix.keji.chat.view.ChatCreateGroupActivity.class, nextScreen()).create();
        ((android.support.v7.widget.SearchView) book.get().findViewById(R.id.search)).setQuery("王", false);
        assertTrue(!book.get().isFinishing());
        book.destroy();
    }

    /** The app's notices (conversation 65), opened from the chat tab, once what the app sent user there has come. */
    static Activity notices(JsonObject user, JsonObject content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("uid", "m" + server.store.nextId());
        msg.addProperty("sentTime", System.currentTimeMillis());
        msg.addProperty("type", 1);
        msg.addProperty("senderUserId", "65");
        msg.addProperty("targetId", "65");
        msg.addProperty("objectName", "app:remind");
        msg.addProperty("content", content.toString());
        msg.addProperty("to", id(user));
        table("im.queue").add(msg);
        signInToChat(user);

        ChatHomeFragment tab = host((ChatHomeFragment) ARouter.getInstance().build("/chat/ChatHomeFragment")
                .withBoolean("intent_boolean_lazyLoad", false).navigation());
        RecyclerView chats = tab.getView().findViewById(R.id.rv_chat_home);
        waitFor(() -> chats.getChildCount() == 1 && !texts(chats).contains("暂时没有新的聊天消息"));
        pastNavigationWindow();
        chats.getChildAt(0).performClick();
        Activity notices = follow();
        waitFor(() -> texts(notices.findViewById(R.id.rv_notify_date)).contains(content.get("title").getAsString()));
        return notices;
    }

    @Test
    public void aNoticeFromTheAppIsListedAndMarkedRead() {
        JsonObject alice = user("Alice");
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "你的提问被推荐了");
        notice.addProperty("content", "“周末去哪爬山”上了今日推荐");
        Activity notices = notices(alice, notice);
        assertTrue(texts(notices.findViewById(R.id.rv_notify_date)).contains("“周末去哪爬山”上了今日推荐"));
        notices.findViewById(R.id.iv_all_read).performClick();
        confirm();
        assertEquals(0, io.rong.imlib.RongIMClient.getInstance().getUnreadCount(
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE, "65"));
    }

    @Test
    public void aTappedReminderOfAnAnswerOpensItsQuestion() {
        JsonObject alice = user("Alice");
        JsonObject q = new JsonObject(); // Alice's question, and Bob's answer to it
        q.addProperty("questionId", server.store.nextId());
        q.addProperty("userId", id(alice));
        q.addProperty("content", "周末去哪爬山？");
        table("questions").add(q);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", server.store.nextId());
        a.addProperty("questionId", q.get("questionId").getAsString());
        a.addProperty("userId", id(user("Bob")));
        a.addProperty("accept", false);
        table("answers").add(a);
        JsonObject remind = new JsonObject();
        remind.addProperty("title", "Bob回答了你的问题");
        remind.addProperty("from", "2");
        remind.addProperty("relateItemId", a.get("answerId").getAsString());
        Activity notices = notices(alice, remind);
        pastNavigationWindow();
        ((RecyclerView) notices.findViewById(R.id.rv_notify_date)).getChildAt(0).performClick();
        Activity detail = follow(com.callarix.keji.question.view.QuestionDetailActivity.class);
        assertEquals(0, detail.getIntent().getIntExtra("answer_index", -1)); // at Bob's answer
        waitFor(() -> texts(detail).contains("周末去哪爬山？"));
    }
}
