/*
 * Defines callbacks for showing progress, receiving a login result, and reporting failure.
 */
package com.callarix.keji.register.review.impl;

import com.callarix.keji.register.remodel.entiy.login;

/**
 * 登录视图
 */

public interface LoginView {
    void showProgress();

    void hideProgress();

    void newData(login login);

    void showLoadFailMsg();

}
