/*
 * Loads the new-friend list for a token through the new-friend model and passes the NewFriend
 * result to the view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.NewFriend;
import com.callarix.keji.chat.model.impl.NewFriendModel;
import com.callarix.keji.chat.view.impl.NewFriendView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class NewFriendPresenter implements OnLoadDataListListener<NewFriend> {
    private NewFriendView view;
    private NewFriendModel model;

    public  NewFriendPresenter(NewFriendView view){
        this.view = view;
        model = new NewFriendModel();
    }

    /**
     * DeleteRequestPresenter drives the same view type but reports to DeleteSucc, so the two
     * presenters' success callbacks stay separate.
     */
    public void GetNewFriendList(String token){
        view.showProgress();
        model.GetMyNewFriend(token, this);
    }

    @Override
    public void onSuccess(NewFriend data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
