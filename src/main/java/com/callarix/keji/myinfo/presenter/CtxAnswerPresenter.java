/*
 * Connects CtxAnswerView to CtxAnswModel. GetMyAnswer shows progress and requests a page of
 * answers with this presenter as the listener. The model's callbacks then come back here, passing
 * the MyAnswer to newData or showing the failure message.
 */
package com.callarix.keji.myinfo.presenter;

import com.callarix.keji.myinfo.model.entity.MyAnswer;
import com.callarix.keji.myinfo.model.impl.CtxAnswModel;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.myinfo.view.impl.CtxAnswerView;

public class CtxAnswerPresenter implements  OnLoadDataListListener<MyAnswer>{

    private CtxAnswerView view;
    private CtxAnswModel model;


    public CtxAnswerPresenter(CtxAnswerView view){

        this.view=view;
        model=new CtxAnswModel();

    }

    public void GetMyAnswer(String code, String numPage, String numPerPage){

        view.showProgress();
        model.GetMyanswer(code, numPage, numPerPage,this);

    }


    @Override
    public void onSuccess(MyAnswer data) {

        view.newData(data);

    }

    @Override
    public void onFailure(Throwable e) {

        view.showLoadFailMsg();

    }


}
