/*
 * Runs Follow or NotFollow through the people-info model, given token and to_token, and reports
 * either result to the same view method.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.impl.PeopleInfoModel;
import com.callarix.keji.chat.view.impl.peopleinfoView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class FollowPresenter implements OnLoadDataListListener<DeleteGif> {
    private peopleinfoView view;
    private PeopleInfoModel model;

    public FollowPresenter(peopleinfoView view){
        this.view = view;
        model = new PeopleInfoModel();
    }

    public void Follow(String token, String to_token){
        view.showProgress();
        model.Follow(token, to_token, this);
    }

    /**
     * NotFollow shares the listener with Follow, so both replies land in FollowSuccess and cannot
     * be told apart along this path.
     */
    public void NotFollow(String token, String to_token){
        view.showProgress();
        model.NotFollow(token, to_token, this);
    }
    @Override
    public void onSuccess(DeleteGif data) {
        view.FollowSuccess(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
