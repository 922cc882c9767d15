/*
 * Saves a gif through the gif model from a request body and reports the SaveGif reply to the chat
 * view's saveSuccess, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.chat.model.impl.GetMyGifModel;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class SaveGifPresenter implements OnLoadDataListListener<SaveGif> {
    private ChatView view;
    private GetMyGifModel model;

    public SaveGifPresenter(ChatView view){
        this.view = view;
        model=new GetMyGifModel();
    }
    /**
     * Uses its own GetMyGifModel instance, separate from the ones in the list and check
     * presenters.
     */
    public void SaveGif(RequestBody requestBody){
        view.showProgress();
        model.SaveGif(requestBody,this);
    }
    @Override
    public void onSuccess(SaveGif data) {
        view.saveSuccess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
