/*
 * Loads the friend list for a token from the friend model and passes the MyFriend result to the
 * view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.MyFriend;
import com.callarix.keji.chat.model.impl.MyfriendModel;
import com.callarix.keji.chat.view.impl.MyfriendView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class MyFriendPresenter implements OnLoadDataListListener<MyFriend> {
    private MyfriendView view;
    private MyfriendModel model;

    public MyFriendPresenter(MyfriendView view){
        this.view = view;
        model = new MyfriendModel();
    }
    /**
     * GetMyfriend forwards to the model's GetMyfrind after progress is shown.
     */
    public void GetMyfriend(String token){
        view.showProgress();
        model.GetMyfrind(token, this);
    }
    @Override
    public void onSuccess(MyFriend data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
