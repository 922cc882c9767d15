/*
 * Loads the conversation list from the list model and delivers the result or failure to the list
 * view by posting onto the main looper instead of calling the view directly.
 */
package com.callarix.keji.chat.presenter;

import android.os.Handler;
import android.os.Looper;

import com.callarix.keji.chat.model.entity.ConversationList;
import com.callarix.keji.chat.model.impl.ChatListModel;
import com.callarix.keji.chat.view.impl.ChatListView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class ConversationPresenter implements OnLoadDataListListener<ConversationList> {
    private ChatListView view;
    private ChatListModel model;

    public ConversationPresenter(ChatListView view){
        this.view = view;
        model = new ChatListModel();
    }
    public void GetConversation(){
        view.showProgress();
        model.GetConversation(this);
    }

    /**
     * data is final so the anonymous Runnable can capture it; the view sees it only when the main
     * looper runs the post.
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
        // A fresh Handler is made for each callback; failures take the same main-thread route as
        // results.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                view.showLoadFailMsg();
            }
        });
    }
}
