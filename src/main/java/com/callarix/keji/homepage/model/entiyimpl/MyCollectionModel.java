/*
 * Holds the favourites network calls: fetching the collected question list from a request body,
 * and removing or adding a question by token and question id. Each method hands an RxJava Observer
 * to the HttpData singleton and forwards the parsed reply to the listener's onSuccess, or the
 * error to onFailure. Nothing is stored between calls.
 */
package com.callarix.keji.homepage.model.entiyimpl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * 我的收藏功能模块
 */
public class MyCollectionModel {

    /* 请求我的收藏问题列表 */
    public void GetCollection(RequestBody requestBody, final OnLoadDataListListener listListener) {

        HttpData.getInstance().GetCollection(requestBody, new Observer<Homeproblem>() {

            // If the stream completes without emitting an item, the listener receives no callback
            // at all.
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Homeproblem homeproblem) {
                listListener.onSuccess(homeproblem);
            }
        });
    }

    /* 取消问题收藏 */
    public void DeleteCollection(String token, String questionId,final OnLoadDataListListener listListener) {
        // Remove and save both reply with DeleteGif, so a listener cannot tell them apart by
        // result type and callers must track which request they sent.
        HttpData.getInstance().DeleteCollection(token, questionId, new Observer<DeleteGif>() {

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif deleteGif) {
                listListener.onSuccess(deleteGif);
            }
        });
    }

    // 收藏问题
    public void SaveCollection(String token, String questionId, final OnLoadDataListListener listListener) {
        HttpData.getInstance().SaveCollection(token, questionId, new Observer<DeleteGif>() {

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif deleteGif) {
                listListener.onSuccess(deleteGif);
            }
        });

    }
}
