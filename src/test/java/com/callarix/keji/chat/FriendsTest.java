package com.callarix.keji.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.callarix.keji.chat.view.AddFriendActivity;
import com.callarix.keji.chat.view.ChatAddFriendActivity;
import com.callarix.keji.chat.view.SearchUserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Friends: find a user, ask them to be friends, and they accept. */
public class FriendsTest extends ChatScreens {

    @Test
    public void searchAUserSendARequestAndTheOtherAcceptsIt() {
        JsonObject alice = user("Alice");
        JsonObject bob = user("Bob");
        signIn(bob);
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

        signIn(alice);
        ChatAddFriendActivity requests = launch(ChatAddFriendActivity.class, null);
        waitFor(() -> texts(requests).contains("我是Bob，一起聊聊"));
        clickText(requests.findViewById(R.id.rv_new_friend), "接受");
        waitFor(() -> server.store.table("chat.friends").size() == 2);
        settle();
        assertTrue(texts(requests).contains("已接受"));
        assertEquals(id(bob), server.store.table("chat.friends").get(0).get("friendId").getAsString());
    }
}
