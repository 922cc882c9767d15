/*
 * Sends an add-friend request body to the verification model and passes the AddFriend reply to the
 * view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.AddFriend;
import com.callarix.keji.chat.model.impl.VerificationModel;
import com.callarix.keji.chat.view.impl.VerificationView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class VerificationPresenter implements OnLoadDataListListener<AddFriend> {
    private VerificationView view;
    private VerificationModel model;

    /**
     * The view arrives as verificationView and is kept; the model is created here, one per
     * presenter.
     */
    public VerificationPresenter(VerificationView verificationView) {
        this.view = verificationView;
        model = new VerificationModel();
    }

    public void AddFriend(RequestBody requestBody){
        view.showProgress();
        model.AddFriend(requestBody, this);
    }
    @Override
    public void onSuccess(AddFriend data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
