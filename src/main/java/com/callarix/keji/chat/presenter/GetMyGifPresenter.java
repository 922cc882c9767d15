/*
 * Fetches the gif list for a token from the gif model and hands the GifUtil result to the chat
 * view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.impl.GetMyGifModel;
import com.callarix.keji.chat.view.impl.ChatView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class GetMyGifPresenter implements OnLoadDataListListener<GifUtil> {
    private ChatView view;
    private GetMyGifModel model;

    public  GetMyGifPresenter(ChatView view){
        this.view = view;
        model=new GetMyGifModel();
    }
    /**
     * Progress is shown first; the token goes to the model as given.
     */
    public void GetMyGif(String token){
        view.showProgress();
        model.GetMyGif(token,this);
    }
    @Override
    public void onSuccess(GifUtil data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
