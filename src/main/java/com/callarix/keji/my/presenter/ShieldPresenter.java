/*
 * Loads blocked users page by page and hands each page's list to ShieldActivity.setData. The
 * counter starts at 0 and advances on every getData call, so the first call asks "user/block/list"
 * for page 1 and the next for page 2. Each request is tied to the activity's lifecycle.
 */
package com.callarix.keji.my.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.my.model.BlockListModel;
import com.callarix.keji.my.model.paramModel.ShieldParamModel;
import com.callarix.keji.my.view.ShieldActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShieldPresenter extends BasePresenter {
    private ShieldActivity mView;
    private List<Disposable> mDisposables;
    /**
     * Never reset in this class, so starting again from page 1 needs a new presenter.
     */
    private int mPageNum = 0;

    public ShieldPresenter(ShieldActivity view) {
        this.mView = view;
        mDisposables = new ArrayList<>();
    }

    public void getData() {
        // The counter advances before the request, so a failed request still moves the next call
        // on to the following page.
        mPageNum++;
        ShieldParamModel paramModel = new ShieldParamModel();
        paramModel.setPageNum(mPageNum);
        ServiceApi.basePostRequest("user/block/list", paramModel, BlockListModel.class)
                .compose(RxLifecycleAndroid.bindActivity(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<BlockListModel>>() {
                    @Override
                    public void onNext(Resource<BlockListModel> resource) {
                        super.onNext(resource);
                        if (resource.status == Resource.Status.SUCCESS) {
                            // Non-success responses produce no callback to the view.
                            mView.setData(resource.getData().getBlockList());
                        }
                    }
                });
    }

}
