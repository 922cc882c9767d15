/*
 * Presenter whose onDestroy does nothing; it holds no requests or view to release.
 */
package com.callarix.keji.module.user.presenter;

import com.callarix.keji.base.BasePresenter;

public class DetailedListPresenter extends BasePresenter {
    @Override
    public void onDestroy() {

    }
}
