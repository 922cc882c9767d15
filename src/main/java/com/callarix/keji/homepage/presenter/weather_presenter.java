package com.callarix.keji.homepage.presenter;

import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.model.entiyimpl.homepageModel;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

/**
 * Loads the live weather of a city code and hands it to homepage_view.newData; a failure is
 * reported through WeatherFailed.
 */
public class weather_presenter implements OnLoadDataListListener<weather> {
    private final homepage_view view;
    private final homepageModel model;

    public weather_presenter(homepage_view view) {
        this.view = view;
        this.model = new homepageModel();
    }

    public void loadData(String cityCode) {
        model.getWeather(cityCode, this);
    }

    @Override
    public void onSuccess(weather data) {
        view.newData(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.WeatherFailed();
    }
}
