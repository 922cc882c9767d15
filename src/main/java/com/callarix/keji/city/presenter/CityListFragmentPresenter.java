/*
 * Pages the city list for CityListFragment through "city/list/v510". The constructor builds one
 * parameter object from the current location and the toUserId and topicId filters, and both
 * methods reuse it, changing only the page number. refreshList asks for page 1 and passes the
 * result to refreshData; loadmoreList asks for the next page and passes it to loadmoreData.
 * Requests are bound to the fragment lifecycle, and only SUCCESS responses reach the view.
 */
package com.callarix.keji.city.presenter;

import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.city.model.CityListParamModel;
import com.callarix.keji.city.view.CityListFragment;
import com.callarix.keji.model.CityListModel;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

public class CityListFragmentPresenter extends BasePresenter {
    private CityListFragment mView;
    /**
     * Starts at 0, so a loadmoreList before any refreshList requests page 1.
     */
    private int mPageNum = 0;
    private CityListParamModel mParamModel;

    public CityListFragmentPresenter(CityListFragment view, String toUserId, String topicId) {
        this.mView = view;
        // Location is read once here, and every later request sends these same coordinates.
        LocationBean locationBean = AmapUtil.getLocation();
        mParamModel = new CityListParamModel();
        // Coordinates are sent as strings by appending an empty string.
        mParamModel.setLatitude(locationBean.getLat() + "");
        mParamModel.setLongitude(locationBean.getLon() + "");
        mParamModel.setToUserId(toUserId);
        mParamModel.setTopicId(topicId);
    }


    public void refreshList() {
        mPageNum = 1;
        mParamModel.setPageNum(mPageNum);
        ServiceApi.<CityListModel>basePostRequest("city/list/v510", mParamModel, CityListModel.class)
                .compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<CityListModel>>() {
                    @Override
                    public void onNext(Resource<CityListModel> returnData) {
                        super.onNext(returnData);
                        // Any status other than SUCCESS is dropped and the view gets no call.
                        if(returnData.status == Resource.Status.SUCCESS){
                            mView.refreshData(returnData.data.getCityList());
                        }
                    }
                });
    }

    public void loadmoreList() {
        // The counter rises before the request and the response never changes it, so after a
        // refresh the calls ask for pages 2, 3, 4 in turn, whether or not an earlier one failed.
        mPageNum++;
        mParamModel.setPageNum(mPageNum);
        ServiceApi.<CityListModel>basePostRequest("city/list/v510", mParamModel, CityListModel.class)
                .compose(RxLifecycleAndroid.bindFragment(mView.lifecycle()))
                .subscribe(new HttpObserver<Resource<CityListModel>>() {
                    @Override
                    public void onNext(Resource<CityListModel> returnData) {
                        super.onNext(returnData);
                        if(returnData.status == Resource.Status.SUCCESS){
                            mView.loadmoreData(returnData.data.getCityList());
                        }
                    }
                });
    }
}
