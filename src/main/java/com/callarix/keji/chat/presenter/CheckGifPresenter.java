/*
 * Checks a gif against the gif model by code and md5str and reports the CheckGif answer to the
 * chat view through IsSuccess.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.impl.GetMyGifModel;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * The chat view is shared with the conversation, gif-list and save-gif presenters, each reporting
 * through its own view method.
 */
public class CheckGifPresenter implements OnLoadDataListListener<CheckGif> {
    private ChatView view;
    private GetMyGifModel model;

    public CheckGifPresenter(ChatView view){
        this.view = view;
        model = new GetMyGifModel();
    }

    public void CheckGif(String code, String md5str){
        view.showProgress();
        model.CheckGif(code, md5str, this);
    }
    @Override
    public void onSuccess(CheckGif data) {
        view.IsSuccess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
