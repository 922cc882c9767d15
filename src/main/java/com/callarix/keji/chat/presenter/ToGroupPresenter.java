/*
 * Loads a group's users by token and groupid through the group model and reports the GroupUser
 * result to the view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.impl.TogroupModel;
import com.callarix.keji.chat.view.impl.ToGroupView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class ToGroupPresenter implements OnLoadDataListListener<GroupUser> {
    private ToGroupView view;
    private TogroupModel model;

    public ToGroupPresenter(ToGroupView view){
        this.view = view;
        model = new TogroupModel();
    }
    /**
     * Progress is shown first; token and groupid pass to the model unchanged.
     */
    public void GetGroupUser(String token, String groupid){
        view.showProgress();
        model.GetGroupUser(token, groupid, this);
    }
    @Override
    public void onSuccess(GroupUser data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
