/*
 * Shared base for the story presenters: it gives each one a story cache helper and the location
 * fields their request models read. The constructor fills lat and lon from the last known
 * location, starts locationCode at the default, then begins an asynchronous lookup that may later
 * replace locationCode. Subclasses read these fields when they send each request, so requests sent
 * before the lookup finishes carry the default code.
 */
package com.callarix.keji.story.presenter;

import android.text.TextUtils;

import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.location.LocationUtils;
import com.callarix.keji.utils.story.StoryStoreUtil;

abstract class BaseStoryPresenter extends BasePresenter {
    public StoryStoreUtil mStoreUtils = new StoryStoreUtil();
    public String lat;
    public String lon;
    public String locationCode;
    public LocationUtils mLocationUtils;

    public BaseStoryPresenter() {
        LocationBean locationBean = AmapUtil.getLocation();
        // The later lookup only updates locationCode; lat and lon keep the values read here.
        lat = locationBean.getLat() + "";
        lon = locationBean.getLon() + "";
        locationCode = Config.DEFAULT_LOCATION_CODE;
        mLocationUtils = new LocationUtils();
        mLocationUtils.getLocation(WLLibrary.mContext, new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel data) {
                if (data.isSucc()) {
                    mLocationUtils.Search(WLLibrary.mContext, data, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel mLocationModel) {
                            // Prefer the town code, otherwise pad the district code
                            if (!TextUtils.isEmpty(mLocationModel.getAddressList().getTowncode())) {
                                locationCode = mLocationModel.getAddressList().getTowncode();
                            } else if (!TextUtils.isEmpty(mLocationModel.getAddressList().getAdCode())) {
                                // Six zeros are appended, so an adCode "X" becomes "X000000"; if
                                // both codes are empty the default code stays.
                                locationCode = mLocationModel.getAddressList().getAdCode() + "000000";
                            }
                        }
                    });
                }
            }
        });
    }
}
