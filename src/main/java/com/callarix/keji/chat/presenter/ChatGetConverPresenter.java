/*
 * Asks the chat model for a conversation from code, his_photo, his_name and Type and hands the
 * resulting ChatList, or the failure, to the chat view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.ChatList;
import com.callarix.keji.chat.model.impl.ChatModel;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class ChatGetConverPresenter implements OnLoadDataListListener<ChatList> {
    private ChatView view;
    private ChatModel model;

    public  ChatGetConverPresenter(ChatView view){
        this.view = view;
        model = new ChatModel();
    }
    /**
     * The arguments reach the model as received; this presenter does not interpret Type.
     */
    public void GetRongConversion(String code, String his_photo, String his_name, int Type){
        view.showProgress();
        model.GetConversion(code, his_photo, his_name, Type, this);
    }
    @Override
    public void onSuccess(ChatList data) {
        view.ConverSuccess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
