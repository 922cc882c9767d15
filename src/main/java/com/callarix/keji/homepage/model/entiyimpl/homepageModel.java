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
        HttpData.getInstance().getTipquantity(requestBody, new Observer<Tip>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Tip data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void getHomeproblem(RequestBody requestBody, final OnLoadDataListListener<Homeproblem> listListener) {
        HttpData.getInstance().getHomeproblem(requestBody, new Observer<Homeproblem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Homeproblem data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void getUrban(RequestBody requestBody, final OnLoadDataListListener<Urban> listListener) {
        HttpData.getInstance().getmyUrban_(requestBody, new Observer<Urban>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Urban data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void getWeather(String cityCode, final OnLoadDataListListener<weather> listListener) {
        HttpData.getInstance().getweather(cityCode, new Observer<weather>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(weather data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void getProblemstem(String token, String questionId, String longitude, String latitude, final OnLoadDataListListener<Problemstem> listListener) {
        HttpData.getInstance().myProblemstem(token, questionId, longitude, latitude, new Observer<Problemstem>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Problemstem data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void Childanswer_(RequestBody requestBody, final OnLoadDataListListener<childanswer> listListener) {
        HttpData.getInstance().mychildanswer(requestBody, new Observer<childanswer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(childanswer data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void Deletereminders_(RequestBody requestBody, final OnLoadDataListListener<DeleteGif> listListener) {
        HttpData.getInstance().myDeletereminders(requestBody, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void homeinformation_(String token, final OnLoadDataListListener<Homeinformation> listListener) {
        HttpData.getInstance().myHomeinformation(token, new Observer<Homeinformation>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Homeinformation data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void SingleAnswer_(String token, String questionId, String answerId, final OnLoadDataListListener<Singleanswer> listListener) {
        HttpData.getInstance().mySinganswer(token, questionId, answerId, new Observer<Singleanswer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(Singleanswer data) {
                listListener.onSuccess(data);
            }
        });
    }

    public void SendQuestion(RequestBody requestBody, final OnLoadDataListListener<DeleteGif> listListener) {
        HttpData.getInstance().SendQuestion(requestBody, new Observer<DeleteGif>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                listListener.onFailure(e);
            }

            @Override
            public void onNext(DeleteGif data) {
                listListener.onSuccess(data);
            }
        });
    }
}
