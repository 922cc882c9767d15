/*
 * Sends a phone-friend request body from the add-friend view to its model and routes the model's
 * PhoneFriendTotal, or the failure, back to that view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.PhoneFriendTotal;
import com.callarix.keji.chat.model.impl.AddFriendModel;
import com.callarix.keji.chat.view.impl.AddFriendView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class AddFriendPresenter implements OnLoadDataListListener<PhoneFriendTotal> {
    private AddFriendView view;
    private AddFriendModel model;

    public  AddFriendPresenter(AddFriendView view){
        this.view = view;
        model = new AddFriendModel();
    }

    /**
     * Progress is shown before the call; this presenter is the listener, so the answer lands in
     * onSuccess or onFailure.
     */
    public void GetMyPhoneFri(RequestBody requestBody){
        view.showProgress();
        model.GetMyPhoneFriend(requestBody, this);
    }

    @Override
    public void onSuccess(PhoneFriendTotal data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
