/*
 * Loads the user's info into a MyInfoView. loadData shows progress and calls MyInfoModel.GetMyinfo
 * with the token, and the model calls back here to pass the MyInfo to newData or to report the
 * failure.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.MyInfo;
import com.callarix.keji.myinfo.model.impl.MyInfoModel;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.view.impl.MyInfoView;

public class MyInfoPresenter implements OnLoadDataListListener<MyInfo> {


    private MyInfoView mView;
    private MyInfoModel model;


    public MyInfoPresenter(MyInfoView mView){

        this.mView=mView;
        this.model=new MyInfoModel();


    }

    public void loadData( String token){

        mView.showProgress();
        model.GetMyinfo(token,this);


    }


    @Override
    public void onSuccess(MyInfo data) {
        mView.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {

        mView.showLoadFailMsg();
    }
}
