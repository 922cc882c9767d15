/*
 * Forwards an assignment call for a group between two user tokens to its model and reports the
 * AssignmentUser, or the failure, to the group-info view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.chat.model.impl.AssignmentModel;
import com.callarix.keji.chat.view.impl.GroupInfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class AssignmentPresenter implements OnLoadDataListListener<AssignmentUser> {
    private GroupInfoView view;
    private AssignmentModel model;

    public AssignmentPresenter(GroupInfoView view){
        this.view = view;
        model = new AssignmentModel();
    }

    /**
     * All three strings go to the model unchecked and unchanged; progress is shown first.
     */
    public void Assignment(String token, String to_token, String groupid){
        view.showProgress();
        model.Assignment(token, to_token, groupid, this);
    }
    @Override
    public void onSuccess(AssignmentUser data) {
        view.AssiaSuc(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
