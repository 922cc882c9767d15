/*
 * Looks up a profile by token and to_token through the people-info model and passes the PeopleInfo
 * to the view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.PeopleInfo;
import com.callarix.keji.chat.model.impl.PeopleInfoModel;
import com.callarix.keji.chat.view.impl.peopleinfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Shares its view type with the follow and delete-friend presenters, each with its own model and
 * its own success method.
 */
public class PeopleInfoPresenter implements OnLoadDataListListener<PeopleInfo> {
    private peopleinfoView view;
    private PeopleInfoModel model;

    public  PeopleInfoPresenter(peopleinfoView view){
        this.view = view;
        model = new PeopleInfoModel();
    }

    public void LookPeopleInfo(String token, String to_token){
        view.showProgress();
        model.LookPeopleInfo(token, to_token, this);
    }
    @Override
    public void onSuccess(PeopleInfo data) {
        view.newData(data);
    }
    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
