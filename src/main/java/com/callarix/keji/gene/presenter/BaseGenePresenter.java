/*
 * Common presenter base for this package, adding nothing to BasePresenter.
 */
package com.callarix.keji.gene.presenter;

import com.callarix.keji.base.BasePresenter;

public class BaseGenePresenter extends BasePresenter {


    public BaseGenePresenter() {
    }
}
