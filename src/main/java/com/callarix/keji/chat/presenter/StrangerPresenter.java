/*
 * Loads a conversation list from the stranger model in the same way as ConversationPresenter and
 * posts the result or failure to the list view on the main looper.
 */
package com.callarix.keji.chat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.callarix.keji.chat.model.entity.ConversationList;
import com.callarix.keji.chat.model.impl.StrangerModel;
import com.callarix.keji.chat.view.impl.ChatListView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class StrangerPresenter implements OnLoadDataListListener<ConversationList> {
    private ChatListView view;
    private StrangerModel model;

    public StrangerPresenter(ChatListView view){
        this.view = view;
        model = new StrangerModel();
    }
    public void GetConversation(){
        view.showProgress();
        model.GetConversation(this);
    }

    /**
     * data must be final for the anonymous Runnable to capture it; the view receives it only when
     * the main looper runs the post.
     */
    @Override
    public void onSuccess(final ConversationList data) {
        // the model answers on its pool thread; the list is the main thread's
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.ConverSuccess(data);
            }
        });
    }

    @Override
    public void onFailure(Throwable e) {
        // Failures follow the same main-thread route; the throwable is dropped and only the
        // failure message is shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showLoadFailMsg();
            }
        });
    }
}
