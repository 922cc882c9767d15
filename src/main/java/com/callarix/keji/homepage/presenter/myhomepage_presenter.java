package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Homeproblem;

import okhttp3.RequestBody;

import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Loads a page of home questions for the body's filters and hands it to homepage_view.newData.
 */
public class myhomepage_presenter implements OnLoadDataListListener<Homeproblem> {
    private final homepage_view view;
    private final homepageModel model;

    public myhomepage_presenter(homepage_view view) {
        this.view = view;
        this.model = new homepageModel();
    }

    public void loadHomeproblem(RequestBody body) {
        model.getHomeproblem(body, this);
    }

    @Override
    public void onSuccess(Homeproblem data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
