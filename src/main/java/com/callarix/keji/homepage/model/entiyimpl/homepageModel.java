package com.callarix.keji.homepage.model.entiyimpl;

import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;
import com.callarix.keji.netData.HttpData.HttpData;

import okhttp3.RequestBody;

import rx.Observer;

/**
 * The home screens' model layer: each method sends one HttpData request and hands the result (or
 * the error) to the presenter that asked.
 */
public class homepageModel {

    public void getTip(RequestBody requestBody, final OnLoadDataListListener<Tip> listListener) {
        HttpData.getInstance().getTipquantity(requestBody, relay(listListener));
    }

    public void getHomeproblem(RequestBody requestBody, final OnLoadDataListListener<Homeproblem> listListener) {
        HttpData.getInstance().getHomeproblem(requestBody, relay(listListener));
    }

    public void getUrban(RequestBody requestBody, final OnLoadDataListListener<Urban> listListener) {
        HttpData.getInstance().getmyUrban_(requestBody, relay(listListener));
    }

    public void getWeather(String cityCode, final OnLoadDataListListener<weather> listListener) {
        HttpData.getInstance().getweather(cityCode, relay(listListener));
    }

    public void getProblemstem(String token, String questionId, String longitude, String latitude, final OnLoadDataListListener<Problemstem> listListener) {
        HttpData.getInstance().myProblemstem(token, questionId, longitude, latitude, relay(listListener));
    }

    public void Childanswer_(RequestBody requestBody, final OnLoadDataListListener<childanswer> listListener) {
        HttpData.getInstance().mychildanswer(requestBody, relay(listListener));
    }

    public void Deletereminders_(RequestBody requestBody, final OnLoadDataListListener<DeleteGif> listListener) {
        HttpData.getInstance().myDeletereminders(requestBody, relay(listListener));
    }

    public void homeinformation_(String token, final OnLoadDataListListener<Homeinformation> listListener) {
        HttpData.getInstance().myHomeinformation(token, relay(listListener));
    }

    public void SingleAnswer_(String token, String questionId, String answerId, final OnLoadDataListListener<Singleanswer> listListener) {
        HttpData.getInstance().mySinganswer(token, questionId, answerId, relay(listListener));
    }

    public void SendQuestion(RequestBody requestBody, final OnLoadDataListListener<DeleteGif> listListener) {
        HttpData.getInstance().SendQuestion(requestBody, relay(listListener));
    }

    /** Hands a request's answer, or its error, to the listener. */
    private static <T> Observer<T> relay(final OnLoadDataListListener<T> listListener) {
        return new Observer<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(T data) {
                listListener.onSuccess(data);
            }
        };
    }
}
