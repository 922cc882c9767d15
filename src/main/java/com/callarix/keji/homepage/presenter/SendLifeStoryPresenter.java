/*
 * A listener for DeleteGif results whose success and failure callbacks both do nothing; it holds
 * no view or model.
 */
package com.callarix.keji.homepage.presenter;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

public class SendLifeStoryPresenter implements OnLoadDataListListener<DeleteGif> {

    @Override
    public void onSuccess(DeleteGif data) {

    }

    @Override
    public void onFailure(Throwable e) {
    }
}
