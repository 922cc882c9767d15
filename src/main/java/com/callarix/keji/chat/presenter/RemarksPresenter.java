/*
 * Sends a remarks request body to the remarks model and returns the reply, typed as DeleteGif, to
 * the view's newData, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.model.impl.RemarksModel;
import com.callarix.keji.chat.view.impl.RemarksView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class RemarksPresenter implements OnLoadDataListListener<DeleteGif> {
    private RemarksView view;
    private RemarksModel model;

    public  RemarksPresenter(RemarksView view){
        this.view = view;
        model = new RemarksModel();
    }

    /**
     * The body is passed on exactly as the caller built it; progress is shown first.
     */
    public void Remarks(RequestBody requestBody){
        view.showProgress();
        model.Remarks(requestBody, this);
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
