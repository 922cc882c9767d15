/*
 * Loads the friend list for a token through the group model and reports the MyFriend result to the
 * view's newFriData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.model.impl.TogroupModel;
import com.callarix.keji.chat.view.impl.ToGroupView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * newFriData keeps this result apart from ToGroupPresenter's newData on the same view type.
 */
public class ToGroupFriPresenter implements OnLoadDataListListener<MyFriend> {
    private ToGroupView view;
    private TogroupModel model;

    public  ToGroupFriPresenter(ToGroupView view){
        this.view = view;
        model = new TogroupModel();
    }
    public void GetMyfriend(String token){
        view.showProgress();
        model.GetMyfriend(token, this);
    }
    @Override
    public void onSuccess(MyFriend data) {
        view.newFriData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
