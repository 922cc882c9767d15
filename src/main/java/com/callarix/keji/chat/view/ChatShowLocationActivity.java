/*
 * Shows a location shared in a chat message on an AMap map, with its name, address and distance
 * from the device, and offers to open it in a navigation app for driving directions. onCreate
 * reads the LocationMessage from the launching intent, sets up the map and wires the buttons. The
 * map is centered and the pin is placed only once the map has loaded. The navigation button checks
 * which of three map apps are installed, then launches one directly or lets the user pick. Each
 * Activity lifecycle callback is forwarded to the MapView.
 */
package com.callarix.keji.chat.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.chat.R;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.utils.location.AmapUtil;

import io.rong.message.LocationMessage;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path, so the router can open it by path as well as through
 * startThisActivity.
 */
@Route(path = "/chat/ChatShowLocationActivity")
public class ChatShowLocationActivity extends BaseActivity {
    /**
     * The shared location read in onCreate; every label, camera move and navigation URI below uses
     * it, so the launching intent must carry it under "msg".
     */
    LocationMessage mLocationMessage;

    MapView mapView;
    //推荐变量取名字的格式 m+首字母大写
    private AMap mMap;
    ImageView ivMyLocation;
    TextView tvTitle;
    TextView tvAddress;
    View ivToLocation;
    TextView tvDiscount;
    /**
     * Distance text shown after the prefix; it comes from the "discount" extra if set, otherwise
     * onCreate computes it.
     */
    String mDiscount;

    /**
     * Puts only the message under "msg" and sets no "discount" extra, so an activity started this
     * way always computes the distance itself.
     */
    public static void startThisActivity(Context from, LocationMessage message) {
        Intent intent = new Intent(from, ChatShowLocationActivity.class);
        intent.putExtra("msg", message);


        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_chat_show_location);
        findView();
        // Dereferenced without a null check in the map callback, the labels and every navigation
        // call, so a missing "msg" extra fails here.
        mLocationMessage = getIntent().getParcelableExtra("msg");
        mDiscount = getIntent().getStringExtra("discount");


        // The MapView must get onCreate, with the saved state, before getMap and the rest of the
        // setup below.
        mapView.onCreate(savedInstanceState);
        mMap = mapView.getMap();
        // Camera moves and the marker wait until the map has loaded, so they apply to a ready map
        // rather than one still setting up.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng())));
                // A second, separate update: the first only recenters and this one sets zoom level
                // 14 around that center.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
                LatLng desLatLng = new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng());
                Marker myLocationMarker = mMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.drawable.map_my_location)));

                // A high z-index draws this pin above other overlays. The pin sits at the
                // message's coordinates, not at the device.
                myLocationMarker.setZIndex(1000);
                myLocationMarker.setPosition(desLatLng);

            }
        });

        tvTitle.setText(mLocationMessage.getPoi());
        tvAddress.setText(mLocationMessage.getExtra());
        MyLocationStyle myLocationStyle = new MyLocationStyle();


        myLocationStyle.myLocationType(6);
        mMap.setMyLocationStyle(myLocationStyle);

        // The style is set first so the device-location layer uses it once enabled.
        mMap.setMyLocationEnabled(true);
        ivMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever AmapUtil.getLocation() holds at click time, read twice for
                // latitude and longitude, and animates the camera there without changing zoom.
                LatLng myLatLng = new LatLng(AmapUtil.getLocation().getLat(), AmapUtil.getLocation().getLon());

                mMap.animateCamera(CameraUpdateFactory.changeLatLng(myLatLng));

            }
        });

        ivToLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showCallMapDialog();

            }
        });

        // Applies the app's custom map style to this map instance.
        AmapUtil.setMapCustomStyleFile(this, mMap);

        // Only when no distance was passed in: the straight-line distance in meters is cut to an
        // int, e.g. 1234.9 becomes "1234m". AmapUtil.getLocation() must return a location here or
        // this throws.
        if (TextUtils.isEmpty(mDiscount)) {

            LatLng poiLatLng = new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng());
            LocationBean location = AmapUtil.getLocation();
            LatLng myLatLng = new LatLng(location.getLat(), location.getLon());
            float loLine = AMapUtils.calculateLineDistance(poiLatLng, myLatLng);
            mDiscount = (int) loLine + "m";


        }

        // The prefix is joined to a passed-in value exactly as given, so a caller's "discount"
        // string must carry its own unit.
        tvDiscount.setText("距离您 " + mDiscount);


    }

    /**
     * Binds the view fields and must run before onCreate touches them; the close button just
     * finishes the activity.
     */
    private void findView() {
        mapView = findViewById(R.id.map_view);
        ivMyLocation = findViewById(R.id.iv_my_location);
        tvTitle = findViewById(R.id.tv_title);
        tvAddress = findViewById(R.id.tv_address);
        ivToLocation = findViewById(R.id.iv_to_location);
        tvDiscount = findViewById(R.id.tv_discount);

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping the info panel animates the camera back to the shared location.
        findViewById(R.id.view_location_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng())));
            }
        });

    }

    /**
     * 弹出地图选择Dialog
     */
    private void showCallMapDialog() {
        // Collects labels in a fixed order: Baidu, then AMap, then Tencent. With none, a toast is
        // shown; with exactly one, that app opens directly with no dialog; with two or three, a
        // dialog lists them.
        List<String> items = new ArrayList<>();
        if (isAvilible("com.baidu.BaiduMap")) {
            items.add("百度地图");
        }
        if (isAvilible("com.autonavi.minimap")) {
            items.add("高德地图");
        }
        if (isAvilible("com.tencent.map")) {
            items.add("腾讯地图");
        }
        if (items.size() == 0) {
            Toast.makeText(this, "手机没有安装导航APP", Toast.LENGTH_SHORT).show();
            return;
        }
        if (items.size() == 1) {
            if (items.contains("百度地图")) {
                callBaiduMap();
            } else if (items.contains("高德地图")) {
                callGaoDeMap();
            } else if (items.contains("腾讯地图")) {
                callTencentMap();
            }
            return;
        }
        String[] mapItems = items.toArray(new String[items.size()]);
        new MaterialDialog.Builder(this)
                .items(mapItems)
                .title("请选择打开的导航APP")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                        // The chosen item's text is compared with the same label strings added
                        // above, so a label changed in one place and not the other stops that
                        // choice from doing anything.
                        if ("百度地图".equals(text.toString())) {
                            callBaiduMap();
                        } else if ("高德地图".equals(text.toString())) {
                            callGaoDeMap();
                        } else if ("腾讯地图".equals(text.toString())) {
                            callTencentMap();
                        }
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * 检测地图应用是否安装
     *
     * @param packageName
     */
    private boolean isAvilible(String packageName) {
        // A linear, case-insensitive scan of all installed packages; the full list is fetched
        // again on each of the three calls.
        final PackageManager packageManager = getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    /**
     * 使用腾讯地图导航
     */
    private void callTencentMap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Builds a drive route-plan URI with the place name URL-encoded and "lat,lng" as the
        // destination. The resolveActivity check shows a toast instead of launching when nothing
        // handles the URI.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(mLocationMessage.getPoi()) + "&tocoord="
                + mLocationMessage.getLat() + "," + mLocationMessage.getLng()));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
        }
    }

    private void callGaoDeMap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A navigation URI with the encoded place name and destination coordinates. It is started
        // without a resolveActivity check, so it depends on the installed check done before it.
        intent.setData(Uri.parse("androidamap://navi?sourceApplication=DemoApp&poiname=" + Uri.encode(mLocationMessage.getPoi()) + "&lat="
                + mLocationMessage.getLat() + "&lon=" + mLocationMessage.getLng() + "&dev=1&style=2"));
        startActivity(intent);
    }

    private void callBaiduMap() {
        try {
            // The URI string is parsed into an Intent aimed at the Baidu package. If parsing
            // throws URISyntaxException, the catch leaves it silent and no app opens.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "destination=latlng:" + mLocationMessage.getLat() + "," + mLocationMessage.getLng() + "|name:" + Uri.encode(mLocationMessage.getPoi()) +
                    "&mode=driving&" +          //导航路线方式
                    "&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent);
        } catch (URISyntaxException e) {
        }
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Lets the map keep its own state with the Activity's, so it can restore on recreation.
        mapView.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded so the map releases its resources with the Activity.
        mapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }


    @Override
    public String getActivityTitle() {
        // A fixed title string this activity gives to BaseActivity.
        return "定位卡片点击显示定位";
    }
}
