/*
 * Sends a group-info change body to the group-info model and passes the model's reply, typed as
 * DeleteGif, or the failure back to the change view.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.impl.GroupInfoModel;
import com.callarix.keji.chat.view.impl.ChangeGroupinfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

/**
 * DeleteGif is the reply type here, as it is in the remarks, follow, delete-friend and
 * delete-request presenters.
 */
public class ChangeGroupInfoPresenter implements OnLoadDataListListener<DeleteGif> {
    private ChangeGroupinfoView view;
    private GroupInfoModel model;

    public ChangeGroupInfoPresenter(ChangeGroupinfoView view){
        this.view = view;
        model = new GroupInfoModel();
    }

    public void ChangeGroupInfo(RequestBody requestBody){
        view.showProgress();
        model.ChangeGroupInfo(requestBody, this);
    }
    @Override
    public void onSuccess(DeleteGif data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
