/*
 * Loads the city activity list for the home fragment, either fresh from the start or as a further
 * page after a given id, and hands each result to the fragment. A fresh load also stores the first
 * activity's id through Config and broadcasts RefreshHomeInfo over EventBus.
 */
package com.callarix.keji.module.city.presenter;

import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.CityHomeListModel;
import com.callarix.keji.model.CityHomeListParamModel;
import com.callarix.keji.model.RefreshHomeInfo;
import com.callarix.keji.module.city.view.CityHomeFragment;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for the city home list. It keeps no subscriptions; onDestroy releases the view so late responses are ignored.
 */
public class CityHomePresenter extends BasePresenter {
    private CityHomeFragment mView;

    public CityHomePresenter(CityHomeFragment view) {
        mView = view;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    /**
     * Fetches with no cursor. If the list is empty or a field is missing, get(0) or a getter
     * throws and the catch swallows it, so nothing is saved, the fragment keeps its old list and
     * no RefreshHomeInfo is posted.
     */
    public void refreshData() {
        BaseParamModel paramModel = new BaseParamModel();
        ServiceApi.cityInfoList(paramModel, CityHomeListModel.class)
                .subscribe(new HttpObserver<CityHomeListModel>() {
                    @Override
                    public void onNext(CityHomeListModel model) {

                        super.onNext(model);
                        if (mView == null) {
                            return;
                        }
                        try {
                            // The newest id is saved before the view is touched, and the event is
                            // posted only after the fragment has its new list.
                            Config.saveCityLastId(model.getData().getCityActivityList().get(0).getCityActivityId());
                            mView.refreshData(model.getData().getCityActivityList());
                            EventBus.getDefault().post(new RefreshHomeInfo());
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Requests the page after recentId and passes it to the fragment's loadmoreData; unlike
     * refreshData, no id is saved and there is no try/catch around the result. Failures are left
     * to HttpObserver's default handling.
     */
    public void loadmoreData(String recentId) {


        CityHomeListParamModel paramModel = new CityHomeListParamModel();
        paramModel.setRecentId(recentId);
        ServiceApi.cityInfoList(paramModel, CityHomeListModel.class)
                .subscribe(new HttpObserver<CityHomeListModel>() {
                    @Override
                    public void onNext(CityHomeListModel model) {

                        super.onNext(model);
                        if (mView == null) {
                            return;
                        }
                        mView.loadmoreData(model.getData().getCityActivityList());
                    }
                });
    }
}
