/*
 * Saves photo changes for a SavePhotoView. ChangeMyphoto shows progress and posts the request body
 * through SavePhotoModel.SavePhoto with this presenter as the listener. Any error goes to
 * showLoadFailMsg.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.MyPhoto;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.model.impl.SavePhotoModel;
import com.callarix.keji.myinfo.view.impl.SavePhotoView;

import okhttp3.RequestBody;

public class SavePhotoPresenter implements OnLoadDataListListener<MyPhoto> {

    private SavePhotoView view;
    private SavePhotoModel model;

    public SavePhotoPresenter(SavePhotoView view){

        this.view=view;
        this.model=new SavePhotoModel();


    }

    public void ChangeMyphoto(RequestBody body){

        view.showProgress();

        model.SavePhoto(body, this);
    }


    @Override
    public void onSuccess(MyPhoto data) {

        // The returned MyPhoto is not passed on; the view is only told that saving succeeded.
        view.saveSucc();

    }

    @Override
    public void onFailure(Throwable e) {

        view.showLoadFailMsg();

    }
}
