/*
 * Posts a like for one answer and reports the result through the LiveData the caller passes in.
 * The request carries only the answer id. Each response gets the original answer bean attached
 * before it is published, so observers can tell which list item the like belongs to.
 */
package com.callarix.keji.question.utils;

import android.arch.lifecycle.MutableLiveData;

import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.ZanModel;
import com.callarix.keji.question.repository.paramModel.LikeParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class PostZanApi {

    public void postZan(QuestionAnswerListModel.AnswerListBean.VoBean bean, MutableLiveData<Resource<ZanModel>> callBack) {
        LikeParamModel paramModel = new LikeParamModel();
        paramModel.setAnswerId(bean.getAnswerId());
        ServiceApi.<ZanModel>basePostRequest("question/answer/like", paramModel, ZanModel.class)
                .subscribe(new HttpObserver<Resource<ZanModel>>()
                {
                    @Override
                    public void onNext(Resource<ZanModel> resource) {
                        super.onNext(resource);
                        // Attaching the bean lets one LiveData serve many answers, because each
                        // result names the item to update.
                        resource.data.setBean(bean);
                        // setValue, unlike postValue, must run on the main thread, so this depends
                        // on the thread basePostRequest delivers onNext on.
                        callBack.setValue(resource);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
