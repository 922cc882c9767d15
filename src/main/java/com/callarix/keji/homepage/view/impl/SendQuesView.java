/*
 * View callbacks for progress and load failure, plus delivery of a Tip to getTips and of a
 * CommonAddress to AddressSuc.
 */
package com.callarix.keji.homepage.view.impl;

import com.callarix.keji.homepage.model.entiy.CommonAddress;
import com.callarix.keji.homepage.model.entiy.Tip;

public interface SendQuesView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void getTips(Tip tips);
    void AddressSuc(CommonAddress commonAddress);
}
