/*
 * Lets the user pick an address, first from places near the current position, then from a
 * nationwide keyword search, and returns the pick to the caller. On start it runs one
 * high-accuracy AMap location fix with the input disabled. A successful fix stores the coordinates
 * and asks GetAddressPresenter for nearby addresses. Pressing Enter with a keyword switches to the
 * nationwide search through GetAllAddressPresenter, and clearing the text goes back to the nearby
 * list. Both result callbacks share one list and adapter, with isCountry and PageNum tracking the
 * source and the page. Tapping a row asks MyLocationPresenter to resolve its coordinates, and
 * SearchSucc returns the merged result.
 */
package com.callarix.keji.homepage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.callarix.keji.Constant.Constant;
import com.callarix.keji.R;
import com.callarix.keji.homepage.adapter.MyLocationAdapter;
import com.callarix.keji.homepage.model.entiy.NearAddress;
import com.callarix.keji.homepage.presenter.GetAddressPresenter;
import com.callarix.keji.homepage.presenter.GetAllAddressPresenter;
import com.callarix.keji.homepage.presenter.MyLocationPresenter;
import com.callarix.keji.homepage.view.impl.MyLocationView;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
我的搜索位置界面
 */
public class MyLocationSearch extends baseActivity implements AMapLocationListener, MyLocationView, AdapterView.OnItemClickListener {

    @BindView(R.id.city_search_back)
    Button citySearchBack;
    @BindView(R.id.city_search_name)
    TextView citySearchName;
    @BindView(R.id.location_editext)
    ClearEditText locationEditext;
    @BindView(R.id.location_listview)
    CallaRixListview locationListview;
    @BindView(R.id.search_nothing)
    TextView searchNothing;
    private GetAddressPresenter presenter;
    /**
     * lon and lat hold the current fix as text and are set only on a successful fix. The other
     * five fields hold the tapped row until SearchSucc copies them into the result.
     */
    private String lon,lat,address,moreaddress,searchLat,searchLon;
    private MyLocationPresenter myLocationPresenter;
    private MyLocationAdapter adapter;
    private List<NearAddress.LocationInfoViewBean> list;
    private GetAllAddressPresenter alladdressPresenter;
    /**
     * 1-based page shared by both searches. It is reset to 1 whenever the input switches the mode.
     */
    private int PageNum=1;
    /**
     * True while the list holds nationwide results. The result callbacks set it, and load-more
     * reads it to choose which search to repeat.
     */
    private boolean isCountry=false;
    private String distance;
    private AMapLocationClient mLocationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location_search);
        ButterKnife.bind(this);
        //获取附近地址
        presenter=new GetAddressPresenter(this);
        myLocationPresenter=new MyLocationPresenter(this);
        //搜索所有地址
        alladdressPresenter=new GetAllAddressPresenter(this);
        //开启上拉
        locationListview.setPullRefreshEnable(false);
        locationListview.setPullLoadEnable(true);
        //设置item监听
        locationListview.setOnItemClickListener(this);
        //返回
        citySearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //上拉监听
        locationListview.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before choosing the source, so whichever list is showing gets
                // its next page.
                PageNum+=1;
                if (isCountry){
                    //调取搜索全国地址
                    SearchAlladdress(locationEditext.getText().toString());
                }else{
                    GetMyNearLocation();
                }
            }
        });
        //键盘监听回车搜索事件
        locationEditext.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter searches, so the matching key-up does not send a
                // second request. Returning false leaves the key to the edit text as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (locationEditext.getText()!=null&&!"".equals(locationEditext.getText().toString())){
                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            //搜索全国地址
                            PageNum=1;
                            locationListview.VisFootView();
                            SearchAlladdress(locationEditext.getText().toString());
                        }else{
                            Toast.makeText(MyLocationSearch.this,"请输入关键字查询",Toast.LENGTH_SHORT).show();
                        }
                }
                return false;
            }
        });
        //输入文本框
        locationEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only when the text becomes empty: the list goes back to nearby places from
                // page 1, and the no-result label is hidden.
                if (locationEditext.getText()==null||locationEditext.getText().toString().equals("")){
                    PageNum=1;
                    locationListview.VisFootView();
                    GetMyNearLocation();
                    issearch=false;
                    searchNothing.setVisibility(View.GONE);
                    locationListview.VisFootView();
                    if (adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //获取当前地址
        GetMylocation();
    }

    //定位获取当前地址
    public void GetMylocation(){
        // The input stays disabled until a nearby or nationwide result arrives or the fix fails;
        // all three paths re-enable it.
        locationEditext.setEnabled(false);
        //使用高德地图获得当前地址
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //单次高精度定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient!=null){
            // Releases the location client created in GetMylocation. The null check covers a
            // destroy before the client exists.
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    //搜索范围内小区
    boolean issearch=false;
    public void GetMyNearLocation(){
        // The coordinates and the page are passed as strings.
        presenter.GetNearAddress(lon,lat,PageNum+"");
    }
    //搜索全国小区
    public void SearchAlladdress(String keyword){
        Map<String, String> map = new HashMap<>();
        // The nationwide request carries only keyWord and pageNum, with no page size.
        map.put("keyWord",keyword);
        map.put("pageNum",PageNum+"");
        Gson gson=new Gson();
        RequestBody body = RequestBody.create(MediaType.parse(Constant.API_Title), gson.toJson(map));
        alladdressPresenter.GetAllAddress(body);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An AMap error code of 0 marks a successful fix; any other code re-enables the input
            // and shows a toast.
            if (amapLocation.getErrorCode() == 0) {
                // The coordinates are stored as decimal text by string concatenation.
                lat=amapLocation.getLatitude()+"";
                lon=amapLocation.getLongitude()+"";
                    //使用接口获取附近小区
                    GetMyNearLocation();
            } else {
                locationEditext.setEnabled(true);
                Toast.makeText(this,"定位失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void newData(NearAddress data) {//获取当前地址小区回调
        locationListview.stopLoadMore();
        locationEditext.setEnabled(true);
        // An empty page hides the footer, so no further pull-up loads are offered.
        if (data.getLocationInfoView().size()==0){
            locationListview.GoneFootView();
        }
        // If the list already has rows, this reply either replaces or extends them. It replaces
        // them when they were nationwide results or when this is page 1, and then marks the list
        // as nearby. Example: after two pages of keyword results the user clears the text, so
        // PageNum is 1 and isCountry is true; the list is cleared, refilled with nearby places,
        // and isCountry becomes false.
        if (list!=null&&list.size()>0){
            if (isCountry||PageNum==1){
                list.clear();
                isCountry=false;
            }
            for (int i=0;i<data.getLocationInfoView().size();i++){
                list.add(data.getLocationInfoView().get(i));
            }
            adapter.notifyDataSetChanged();
        }else{
            // With no rows yet, the reply's own list becomes the backing list and a new adapter is
            // created around it.
            list=data.getLocationInfoView();
            if (list!=null){
                adapter=new MyLocationAdapter(this,list);
                locationListview.setAdapter(adapter);
            }
        }
    }

    @Override
    public void AllAddress(NearAddress address) {
        locationListview.stopLoadMore();
        locationEditext.setEnabled(true);
        if (address.getLocationInfoView().size()==0){
            locationListview.GoneFootView();
        }
        if (list!=null&&list.size()>0){
            // Mirrors newData. Rows are replaced when they were nearby results or when this is
            // page 1, and the list is then marked nationwide. Example: Enter on a keyword sets
            // PageNum to 1 and the list is cleared. A later pull-up with PageNum 2 and isCountry
            // true appends to it.
            if (!isCountry||PageNum==1){
                list.clear();
                isCountry=true;
            }
            for (int i=0;i<address.getLocationInfoView().size();i++){
                list.add(address.getLocationInfoView().get(i));
            }
            adapter.notifyDataSetChanged();
        }else{
            list=address.getLocationInfoView();
            if (list!=null){
                adapter=new MyLocationAdapter(this,list);
                locationListview.setAdapter(adapter);
            }
        }
    }

    //搜索成功回调
    @Override
    public void SearchSucc(Location location) {
        // The resolved city object is filled from the tapped row. Latitude goes in CountryCode,
        // longitude in CountryName, and distance in ProviceCode, so the caller must read them from
        // those fields.
        location.getLocationCity().setAddress(address);
        location.getLocationCity().setCountryCode(searchLat);
        location.getLocationCity().setCountryName(searchLon);
        location.getLocationCity().setAddressAbbreviation(moreaddress);
        location.getLocationCity().setProviceCode(distance);
        Intent intent = new Intent();
        intent.putExtra("bean",location.getLocationCity());//城市相关信息
        // The caller receives result code 5 with the city object under the "bean" extra.
        setResult(5,intent);//回传数据相关内容
        finish();
    }

    @Override
    public void showLoadFailMsg() {

    }
    //list点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions reported by the list view run one ahead of the indexes in list, so each lookup
        // subtracts one.
        address=list.get(position-1).getAddress();
        moreaddress=list.get(position-1).getAddressAbbreviation();
        searchLat=list.get(position-1).getLatitude();
        searchLon=list.get(position-1).getLongitude();
        // The distance is made into text with ".0" appended; for example, 350 becomes "350.0".
        distance=list.get(position-1).getDistance()+".0";
        // Longitude is passed first, then latitude; SearchSucc receives the answer.
        myLocationPresenter.SearchLocation(list.get(position-1).getLongitude(),list.get(position-1).getLatitude());
    }
}
