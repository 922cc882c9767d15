/*
 * Presenter that only keeps the CityAllActivity it is given and defines no requests of its own.
 */
package com.callarix.keji.city.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.city.view.CityAllActivity;

public class CityAllPresenter extends BasePresenter {
    CityAllActivity mView;

    public CityAllPresenter(CityAllActivity view) {
        this.mView = view;
    }

}
