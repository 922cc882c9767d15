/*
 * Loads photo data for a SavePhotoView. GetMyPhoto shows progress and asks SavePhotoModel for the
 * MyPhoto belonging to two tokens, with this presenter as the listener. The result goes to newData
 * and any error to showLoadFailMsg.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.MyPhoto;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.model.impl.SavePhotoModel;
import com.callarix.keji.myinfo.view.impl.SavePhotoView;

public class GetMyphotoPresenter implements OnLoadDataListListener<MyPhoto> {

    private SavePhotoView view;
    private SavePhotoModel model;

    public GetMyphotoPresenter(SavePhotoView view){

        this.view=view;
        this.model=new SavePhotoModel();


    }

    public void GetMyPhoto(String token, String totoken){

        view.showProgress();
        model.GetMyphoto(token,totoken,this);

    }

    @Override
    public void onSuccess(MyPhoto data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {

        view.showLoadFailMsg();

    }
}
