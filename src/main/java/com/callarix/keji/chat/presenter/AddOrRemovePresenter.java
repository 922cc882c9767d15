/*
 * Adds users to or removes users from a group through the group model, reporting either result to
 * the same view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.AddGroupUser;
import com.callarix.keji.chat.model.impl.TogroupModel;
import com.callarix.keji.chat.view.impl.ToGroupView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class AddOrRemovePresenter implements OnLoadDataListListener<AddGroupUser> {
    private ToGroupView view;
    private TogroupModel model;

    public AddOrRemovePresenter(ToGroupView view){
        this.view = view;
        model = new TogroupModel();
    }
    public void AddUser(RequestBody requestBody){
        view.showProgress();
        model.AddUserTogroup(requestBody, this);
    }
    /**
     * Removal reuses this presenter as the listener, so add and remove answers both reach
     * AddOrDelSucess and cannot be told apart along this path.
     */
    public void RemoveUser(RequestBody requestBody){
        view.showProgress();
        model.RemoveUserToGroup(requestBody, this);
    }
    @Override
    public void onSuccess(AddGroupUser data) {
        view.AddOrDelSucess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
