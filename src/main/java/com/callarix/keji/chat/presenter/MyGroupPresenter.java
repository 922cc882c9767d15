/*
 * Loads the groups for a token from the group-list model and passes the MyGroup result to the
 * view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.MyGroup;
import com.callarix.keji.chat.model.impl.MyGroupModel;
import com.callarix.keji.chat.view.impl.MyGroupView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class MyGroupPresenter implements OnLoadDataListListener<MyGroup>{
    private MyGroupView view;
    private MyGroupModel model;

    public MyGroupPresenter(MyGroupView view){
        this.view = view;
        model = new MyGroupModel();
    }
    /**
     * Progress is shown before the request; the token is passed on unchecked.
     */
    public void GetMygroup(String token){
        view.showProgress();
        model.GetMygroup(token, this);
    }
    @Override
    public void onSuccess(MyGroup data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
