/*
 * Deletes a friend, given token and to_token, through the people-info model and reports the reply
 * to DeleteFriSucc, or the failure message, on the view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.impl.PeopleInfoModel;
import com.callarix.keji.chat.view.impl.peopleinfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class DeleteFriendPresenter implements OnLoadDataListListener<DeleteGif> {
    private peopleinfoView view;
    /**
     * The follow and profile presenters each build a separate PeopleInfoModel.
     */
    private PeopleInfoModel model;

    public DeleteFriendPresenter(peopleinfoView view){
        this.view = view;
        model = new PeopleInfoModel();
    }

    /**
     * Both tokens go to the model unchanged after progress is shown.
     */
    public void DeleteFriend(String token, String to_token){
        view.showProgress();
        model.DeleteFriend(token, to_token, this);
    }
    @Override
    public void onSuccess(DeleteGif data) {
        view.DeleteFriSucc(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
