/*
 * Loads the block list for ShieldActivity. getData wraps recentId in an AnswerParamsModel, calls
 * the blockList endpoint and hands the resulting BlockListModel to the view's setData. Each
 * request's Disposable is kept so onDestroy can release it.
 */
package com.callarix.keji.module.other.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.AnswerParamsModel;
import com.callarix.keji.model.BlockListModel;
import com.callarix.keji.module.other.view.ShieldActivity;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShieldPresenter extends BasePresenter {

    private ShieldActivity mView;

    private List<Disposable> mDisposables;

    /**
     * Cursor sent with each request; it starts at "0" and nothing in this class changes it, so
     * every getData call sends the same value.
     */
    private String recentId = "0";

    public ShieldPresenter(ShieldActivity view){
        mView = view;
        mDisposables = new ArrayList<>();
    }

    public void getData(){
        AnswerParamsModel model = new AnswerParamsModel();
        model.setRecentId(recentId);
        ServiceApi.blockList(model,BlockListModel.class).subscribe(new HttpObserver<BlockListModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(BlockListModel blockListModel) {
                super.onNext(blockListModel);

                mView.setData(blockListModel);

            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to HttpObserver's own handling, and the view is not notified.
                super.onError(e);
            }
        });
    }

    /**
     * Skips disposables already disposed, then empties the list so a second onDestroy finds
     * nothing to do.
     */
    @Override
    public void onDestroy() {
        for (Disposable d : mDisposables) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
        mDisposables.clear();
    }

}
