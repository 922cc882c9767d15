/*
 * View callbacks for progress and load failure, plus three results: a NearAddress passed to either
 * newData or AllAddress, and a Location passed to SearchSucc.
 */
package com.callarix.keji.homepage.view.impl;

import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.register.remodel.entiy.Location;

public interface MyLocationView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(NearAddress nearAddress);
    void AllAddress(NearAddress nearAddress);
    void SearchSucc(Location location);
}
