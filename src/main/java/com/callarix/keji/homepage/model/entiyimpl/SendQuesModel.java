/*
 * Supplies data for the question-sending screen: a tip count requested with a prepared body, and
 * the user's common addresses looked up by token. Both calls go through the HttpData singleton and
 * forward the reply or error to the listener unchanged.
 */
package com.callarix.keji.homepage.model.entiyimpl;

import com.callarix.keji.homepage.model.entiy.CommonAddress;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class SendQuesModel {

    // 获取堵心数量
    public void GetTips(RequestBody requestBodyTip, final OnLoadDataListListener loadDataListener) {

        // The listener receives both outcomes, so whatever is passed here must expect a Tip in
        // onSuccess; SQ_GetTipsPresenter does.
        HttpData.getInstance().getTipquantity(requestBodyTip, new Observer<Tip>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // 告知Presenter层获取数据失败
                loadDataListener.onFailure(e);
            }

            @Override
            public void onNext(Tip tip) {
                //告知Presenter层获取数据成功
                loadDataListener.onSuccess(tip);
            }
        });
    }

    // 获取常用地址
    public void GetCommonAddress(String token, final OnLoadDataListListener listListener) {

        HttpData.getInstance().GetCommonAddress(token, new Observer<CommonAddress>() {


            // Completion is ignored; only onNext or onError reach the listener.
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(CommonAddress commonAddress) {
                listListener.onSuccess(commonAddress);

            }
        });
    }
}
