/*
 * Sends profile changes through MyInfoModel and routes the WritePhoto answer to one of two view
 * callbacks, chosen by the type recorded when the request was made. Both entry points show
 * progress first, and any failure ends in showLoadFailMsg.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.WritePhoto;
import com.callarix.keji.myinfo.model.impl.MyInfoModel;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.view.impl.ChangeInfoView;

import okhttp3.RequestBody;

public class ChangeInfoPresenter implements OnLoadDataListListener<WritePhoto> {

    private ChangeInfoView view;
    private MyInfoModel model;
    /**
     * ChangeInfo sets this to 0 and ChangeInfoAddress sets the given type. Only the value 1 sends results to AddressSucc.
     */
    private int type;

    public ChangeInfoPresenter(ChangeInfoView view){
        this.view=view;
        this.model=new MyInfoModel();
    }

    public void ChangeInfo(RequestBody body ){

        view.showProgress();

        this.type=0;

        model.ChangeInfo(body, this);
    }

    public void ChangeInfoAddress(RequestBody body , int type){

        view.showProgress();

        // type is read only when the answer arrives, so if two requests overlap, both answers are
        // routed by the type of the later call.
        this.type=type;

        model.ChangeInfo(body,this);
    }

    @Override
    public void onSuccess(WritePhoto data) {

        // For example, ChangeInfoAddress(body, 2) stores 2, so its answer goes to newData just
        // like an answer to ChangeInfo.
        if(type==1){
            view.AddressSucc(data);
        }else{
            view.newData(data);
        }

    }

    @Override
    public void onFailure(Throwable e) {

        view.showLoadFailMsg();

    }
}
