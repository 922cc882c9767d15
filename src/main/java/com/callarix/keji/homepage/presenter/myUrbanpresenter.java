package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.Urban;

import okhttp3.RequestBody;

import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Loads a page of city activities and hands it to homepage_view.newData.
 */
public class myUrbanpresenter implements OnLoadDataListListener<Urban> {
    private final homepage_view view;
    private final homepageModel model;

    public myUrbanpresenter(homepage_view view) {
        this.view = view;
        this.model = new homepageModel();
    }

    public void loadUrban(RequestBody body) {
        model.getUrban(body, this);
    }

    @Override
    public void onSuccess(Urban data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
