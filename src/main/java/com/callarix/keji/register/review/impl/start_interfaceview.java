package com.callarix.keji.register.review.impl;

import com.callarix.keji.register.remodel.entiy.Location;

/**
 * 启动界面视图: receives the located city from the presenter.
 */
public interface start_interfaceview {
    void showProgress();

    void hideProgress();

    void newData(Location location);

    void showLoadFailMsg();
}
