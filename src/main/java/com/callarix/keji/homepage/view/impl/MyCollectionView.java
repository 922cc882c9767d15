/*
 * View callbacks for showing and hiding progress, reporting a failed load, and receiving a
 * Homeproblem result.
 */
package com.callarix.keji.homepage.view.impl;

import com.callarix.keji.homepage.model.entiy.Homeproblem;

public interface MyCollectionView {
    void showProgress();
    void hideProgress();
    void showLoadFailMsg();
    void newData(Homeproblem homeproblem);

}
