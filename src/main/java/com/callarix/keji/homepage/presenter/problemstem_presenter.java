package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Problemstem;

import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Loads one question (its stem) as seen from the given place and hands it to homepage_view.problemstem.
 */
public class problemstem_presenter implements OnLoadDataListListener<Problemstem> {
    private final homepage_view view;
    private final homepageModel model;

    public problemstem_presenter(homepage_view view) {
        this.view = view;
        this.model = new homepageModel();
    }

    public void loadproblemstem(String token, String questionId, String longitude, String latitude) {
        model.getProblemstem(token, questionId, longitude, latitude, this);
    }

    @Override
    public void onSuccess(Problemstem data) {
        view.problemstem(data);
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
