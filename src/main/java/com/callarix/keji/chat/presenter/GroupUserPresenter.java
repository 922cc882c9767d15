/*
 * Loads a group's users by token and groupid from the group-info model and delivers the GroupUser
 * result to the view's UserSuccess, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.impl.GroupInfoModel;
import com.callarix.keji.chat.view.impl.GroupInfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class GroupUserPresenter implements OnLoadDataListListener<GroupUser> {
    private GroupInfoView view;
    private GroupInfoModel model;

    public GroupUserPresenter(GroupInfoView view){
        this.view = view;
        model = new GroupInfoModel();
    }

    /**
     * ToGroupPresenter makes a call of the same name through TogroupModel; this one goes through
     * GroupInfoModel and reports to UserSuccess.
     */
    public void GetGroupUser(String token, String groupid){
        view.showProgress();
        model.GetGroupUser(token, groupid, this);
    }
    @Override
    public void onSuccess(GroupUser data) {
        view.UserSuccess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
