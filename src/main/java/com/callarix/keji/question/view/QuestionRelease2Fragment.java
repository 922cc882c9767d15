/*
 * Runs the location-and-gene step of question release. Once the user grants location permissions,
 * it takes a device fix, searches nearby POIs and fills the activity's shared param model from the
 * first POI. A place picked on the separate picker screen comes back as a ChoseLocation event on
 * EventBus and overwrites those fields. An async reverse geocode may then refine the location
 * code. After each change, checkCanNext recolours the next button, and the click handler runs the
 * same test before calling the activity's nextPager.
 */
package com.callarix.keji.question.view;

import android.Manifest;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.databinding.FragmentQuestionRelease2Binding;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.LocationUtils;
import com.callarix.keji.widget.question.QuestionReleaseSelectAddressView;
import com.callarix.keji.widget.question.QuestionReleaseSelectGeneView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/question/QuestionRelease2Fragment")
public class QuestionRelease2Fragment extends BaseFragment {
    /**
     * Set in onAttach together with mParamModel, which comes from the activity, so all steps of
     * the release flow write into one shared model.
     */
    QuestionReleaseActivity mActivity;
    QuestionReleaseParamModel mParamModel;
    FragmentQuestionRelease2Binding mDataBind;

    /**
     * City of the current location or of the picked place, sent to the picker as cityCode; while
     * it is empty the picker gets a fixed default city name.
     */
    String mCityName;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_release_2);
        // The binding must exist before initUI, which attaches listeners to its views.
        mDataBind = DataBindingUtil.bind(getContentView());
        initUI();
        // Paired with the unregister in onDestroyViewLazy, so each recreated view registers once;
        // EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void initUI(){
        String[] permissions = new String[]{
                // 自己要的是哪些权限请往里面add即可
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE };
        // The location is only fetched on grant; on denial nothing is filled in and the user must
        // use the picker.
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                //用户授予了权限
                getLocation();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                //用户拒绝了权限
            }
        }, permissions);
        mDataBind.selectGene.setCallBack(new QuestionReleaseSelectGeneView.CallBack() {
            @Override
            public void selectGenCallBack() {
                // The selection is copied into the model on every change, so the model always
                // holds the current gene list.
                mParamModel.setGenes(mDataBind.selectGene.getSelectGene());
                checkCanNext();
            }
        });

        mDataBind.selectAddress.setCallBack(new QuestionReleaseSelectAddressView.CallBack() {
            @Override
            public void enterSelectAddress() {
                ARouter.getInstance().build("/libView/SelectRimLocationActivity").withString("cityCode",TextUtils.isEmpty(mCityName) ? "惠州" : mCityName).navigation();
            }
        });

        mDataBind.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same test as checkCanNext: the POI snippet stored as poisAddress, not the
                // address field, decides whether a location counts as chosen.
                boolean isCommit = !TextUtils.isEmpty(mParamModel.getPoisAddress()) && mDataBind.selectGene.getSelectGene().size() > 0;
                if(isCommit){
                    mActivity.nextPager();
                }else{
                    // Location is checked before genes, so at most one toast is shown per click.
                    if(TextUtils.isEmpty(mParamModel.getPoisAddress())){
                        ToastUtil.showShort("请选择定位");
                        return;
                    }
                    if(mDataBind.selectGene.getSelectGene().size() < 1){
                        ToastUtil.showShort("请选择问题所属基因");
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a QuestionReleaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (QuestionReleaseActivity) activity;
        mParamModel = mActivity.getParamModel();
    }
    /**
     * Created lazily and shared by getLocation and onChoseLocationEvent.
     */
    LocationUtils mLocationUtils;
    private void getLocation() {
        if(mLocationUtils == null){
            mLocationUtils = new LocationUtils();
        }
        mLocationUtils.getLocation(WLLibrary.mContext, new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel model) {
                // A failed fix is dropped silently, with no toast and no retry.
                if(model.isSucc()){
                    mLocationUtils.Search(getApplicationContext(),model, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel model) {
                            // If a POI name is already set, for example by a picker result that
                            // arrived first, a late search result does not overwrite it.
                            if(!TextUtils.isEmpty(mParamModel.getPoisName())){
                                return;
                            }
                            // Takes the first POI of the search; nothing is filled in when the
                            // list is empty.
                            if(model.getPoiItemList().isEmpty()){
                                return;
                            }
                            mDataBind.selectAddress.setAddressText(model.getPoiItemList().get(0).getTitle());
                            mParamModel.setPoisId(model.getPoiItemList().get(0).getPoiId());
                            mParamModel.setPoisName(model.getPoiItemList().get(0).getTitle());
                            mParamModel.setPoisAddress(model.getPoiItemList().get(0).getSnippet());
                            // Coordinates and address come from the device fix, not from the
                            // chosen POI.
                            mParamModel.setLongitude(String.valueOf(model.getaMapLocation().getLongitude()));
                            mParamModel.setLatitude(String.valueOf(model.getaMapLocation().getLatitude()));
                            mParamModel.setAddress(model.getaMapLocation().getAddress());
                            mCityName = model.getPoiItemList().get(0).getCityName();
                            // Code priority is the town code, then the adCode padded with six
                            // zeros (adCode "123456" becomes "123456000000"), then a fixed
                            // fallback code.
                            if (!TextUtils.isEmpty(model.getAddressList().getTowncode())) {
                                mParamModel.setLocationCode(model.getAddressList().getTowncode());
                            } else {
                                if (!model.getAddressList().getAdCode().equals("")) {
                                    mParamModel.setLocationCode(model.getAddressList().getAdCode() + "000000");
                                } else {
                                    mParamModel.setLocationCode("900000000000");
                                }
                            }
                            try{
                                if(TextUtils.isEmpty(mParamModel.getLocationCode())){
                                    mParamModel.setLocationCode(model.getPoiItemList().get(0).getCityCode() + "000000");
                                }
                            }catch (Exception e){

                            }
                            // Refreshes the button colour now that poisAddress may have been
                            // filled.
                            checkCanNext();
                        }
                    });
                }
            }
        });
    }

    @Subscribe
    public void onChoseLocationEvent(ChoseLocation event){
        // A picked place overwrites every location field unconditionally, regardless of what the
        // device search filled earlier.
        mDataBind.selectAddress.setAddressText(event.getPoisname());
        mParamModel.setPoisId(event.getPoiId());
        mParamModel.setPoisName(event.getPoisname());
        mParamModel.setPoisAddress(event.getPoisaddress());
        mParamModel.setLongitude(String.valueOf(event.getLongitude()));
        mParamModel.setLatitude(String.valueOf(event.getLatitude()));
        mParamModel.setAddress(event.getAddress());
        // An empty code falls back to Config.DEFAULT_LOCATION_CODE until the reverse geocode below
        // possibly replaces it.
        if (!TextUtils.isEmpty(event.getLocationCode())) {
            mParamModel.setLocationCode(event.getLocationCode());
        } else {
            mParamModel.setLocationCode(Config.DEFAULT_LOCATION_CODE);
        }
        mCityName = event.getCityName();
        // LatLonPoint takes latitude first, then longitude; the event carries both as strings.
        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(event.getLatitude()),Double.parseDouble(event.getLongitude()));
        if(mLocationUtils == null){
            mLocationUtils = new LocationUtils();
        }
        // Async reverse geocode; it replaces the location code only when the result has a
        // non-empty town code, and any exception keeps the code set above.
        mLocationUtils.selectLatLng(getContext(), latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                try {
                    String town = result.getRegeocodeAddress().getTowncode();
                    if (!TextUtils.isEmpty(town)) {
                        mParamModel.setLocationCode(town);
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Runs before the geocode returns, which is fine because the button state does not depend
        // on the location code.
        checkCanNext();
    }

    /**
     * The button turns strong red only when poisAddress is non-empty and at least one gene is
     * selected, otherwise pale.
     */
    private void checkCanNext(){
        boolean isCommit = !TextUtils.isEmpty(mParamModel.getPoisAddress()) && mDataBind.selectGene.getSelectGene().size() > 0;
        mDataBind.btnNext.setUnPressedColor(Color.parseColor(isCommit ? "#FF4050" : "#FFCCD0"));
    }
}
