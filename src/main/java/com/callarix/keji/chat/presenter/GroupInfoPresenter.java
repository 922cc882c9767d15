/*
 * Loads detailed information for a group, by token and groupid, from the group-info model and
 * passes it to the group-info view's newData.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.GroupdetailedInfo;
import com.callarix.keji.chat.model.impl.GroupInfoModel;
import com.callarix.keji.chat.view.impl.GroupInfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * GroupUserPresenter and AssignmentPresenter drive the same view type but report through
 * UserSuccess and AssiaSuc instead.
 */
public class GroupInfoPresenter implements OnLoadDataListListener<GroupdetailedInfo> {
    private GroupInfoView view;
    private GroupInfoModel model;

    public GroupInfoPresenter(GroupInfoView view){
        this.view = view;
        model = new GroupInfoModel();
    }

    public void GetGroupInfo(String token, String groupid){
        view.showProgress();
        model.GetGroupInfo(token, groupid, this);
    }
    @Override
    public void onSuccess(GroupdetailedInfo data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
