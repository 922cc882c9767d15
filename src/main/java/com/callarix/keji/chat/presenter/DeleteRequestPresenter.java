/*
 * Sends a delete-request call for token and to_token through the new-friend model and reports the
 * reply to DeleteSucc, or the failure message, on the new-friend view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.impl.NewFriendModel;
import com.callarix.keji.chat.view.impl.NewFriendView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Shares the NewFriendView and NewFriendModel types with the new-friend list presenter but holds
 * its own model instance.
 */
public class DeleteRequestPresenter implements OnLoadDataListListener<DeleteGif> {
    private NewFriendView view;
    private NewFriendModel model;

    public DeleteRequestPresenter(NewFriendView view) {
        this.view = view;
        model = new NewFriendModel();
    }

    public void DeleteRequest(String token, String to_token){
        view.showProgress();
        model.DeleteRequest(token, to_token, this);
    }
    @Override
    public void onSuccess(DeleteGif data) {
        view.DeleteSucc(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
