/*
 * Wraps three GIF-related server calls made through the HttpData singleton. Each method gives
 * HttpData an rx Observer that forwards the parsed reply to the listener's onSuccess and any error
 * to onFailure. onCompleted does nothing, so the listener hears only about onNext and onError.
 */
package com.callarix.keji.chat.model.impl;

import com.callarix.keji.chat.model.entity.CheckGif;
import com.callarix.keji.chat.model.entity.GifUtil;
import com.callarix.keji.chat.model.entity.SaveGif;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

public class GetMyGifModel {
    /**
     * Fetches the GIFs for token; the GifUtil reply is passed to the listener as is.
     */
    public void GetMyGif(String token, final OnLoadDataListListener listListener){
        HttpData.getInstance().GetMyGif(token, new Observer<GifUtil>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }
            @Override
            public void onNext(GifUtil gifUtil) {
                listListener.onSuccess(gifUtil);
            }
        });
    }
    /**
     * Sends the token and an MD5 string to the server and forwards the CheckGif reply.
     */
    public void CheckGif(String token, String md5str, final OnLoadDataListListener listListener){
        HttpData.getInstance().CheckGif(token, md5str, new Observer<CheckGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(CheckGif checkGif) {
                listListener.onSuccess(checkGif);
            }
        });
    }
    /**
     * The request body is built by the caller and passed through unchanged; the reply arrives as a
     * SaveGif.
     */
    public void SaveGif(RequestBody requestBody, final OnLoadDataListListener listListener){
        HttpData.getInstance().SaveGif(requestBody, new Observer<SaveGif>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(SaveGif saveGif) {
                listListener.onSuccess(saveGif);
            }
        });
    }
}
