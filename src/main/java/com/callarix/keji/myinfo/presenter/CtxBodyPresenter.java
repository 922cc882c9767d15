/*
 * Connects CtxView to CtxModel. Getctx shows progress and sends the request body with this
 * presenter as the listener; the HisCtx result then goes to newData and any error to
 * showLoadFailMsg.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.HisCtx;
import com.callarix.keji.myinfo.model.impl.CtxModel;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.view.impl.CtxView;

import okhttp3.RequestBody;

public class CtxBodyPresenter implements OnLoadDataListListener<HisCtx> {

    private CtxView view;
    private CtxModel model;


    public CtxBodyPresenter(CtxView view){

        this.view=view;
        this.model=new CtxModel();


    }

    public void Getctx(RequestBody body){

       view.showProgress();
        model.GetCtx(body, this);
    }


    @Override
    public void onSuccess(HisCtx data) {

        view.newData(data);

    }

    @Override
    public void onFailure(Throwable e) {

        view.showLoadFailMsg();

    }
}
