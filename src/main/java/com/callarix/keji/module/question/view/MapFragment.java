/*
 * Shows a map screen with question and ranking markers, a zoom-scale picker and detail cards for a
 * tapped marker. onCreateView wires the map listeners, then waits for onMapLoaded before building
 * MapViewUtil, the card pager and the first camera position; MapPresenter data then reaches
 * MapViewUtil through showQuestionImg and showRankView. Tapping a marker that carries a Cluster
 * enlarges it and either opens the rank dialog or fills the card pager, while map taps, camera
 * moves and CloseMapCardViewEvent hide the cards and shrink that marker. mCurrentShowMarker and
 * mCurrentShowMarkerId hold the one selection shared by all these listeners, and mOriginalIcons
 * keeps each marker's unframed icon so frames are not stacked.
 */
package com.callarix.keji.module.question.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.CloseMapCardViewEvent;
import com.callarix.keji.model.LocationBean;
import com.callarix.keji.model.MapTopListModel;
import com.callarix.keji.model.QuestionMapModel;
import com.callarix.keji.module.question.adapter.MapCarAdapter;
import com.callarix.keji.module.question.presenter.MapPresenter;
import com.callarix.keji.utils.AnimationTools;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.location.AmapUtil;
import com.callarix.keji.utils.location.Cluster;
import com.callarix.keji.utils.location.MapViewUtil;
import com.callarix.keji.widget.MapRankListDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the camera listener: onCameraChange runs while the camera moves and
 * onCameraChangeFinish once it settles.
 */
public class MapFragment extends Fragment implements AMap.OnCameraChangeListener {

    @BindView(R.id.map_quastion)
    TextureMapView mapQuestion;

    AMap mMap;

    @BindView(R.id.view_select_address)
    RelativeLayout viewSelectAddress;

    @BindView(R.id.qna_mapsmallbutton)
    TextView qnaMapsmallbutton;

    @BindView(R.id.qna_townButton)
    TextView qnaTownButton;
    @BindView(R.id.qna_cityButton)
    TextView qnaCityButton;
    @BindView(R.id.qna_provinceButton)
    TextView qnaProvinceButton;
    @BindView(R.id.qna_countryButton)
    TextView qnaCountryButton;
    View rootView;

    @BindView(R.id.qna_mapbigbutton)
    LinearLayout qnaMapbigbutton;
    @BindView(R.id.qna_nearButton)
    TextView qnaNearButton;
    @BindView(R.id.viewpager)
    ViewPager cardViewPager;
    @BindView(R.id.iv_my_location)
    View mViewMyLocation;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    /**
     * RIM and RANK are the values changeMapType takes; mCurrentPageType starts at RIM, so a first
     * changeMapType(RIM) does nothing.
     */
    public static final int RIM = 1;
    public static final int RANK = 2;
    private int mCurrentPageType = RIM;
    public MapRankListDialog mRankDialog;

    MapPresenter mPresenter;
    MapViewUtil mMapViewUtil;
    HomeActivity mHomeActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_map, container, false);
        // Binding has to come before any @BindView field, mapQuestion included, is used below.
        ButterKnife.bind(this, rootView);
        //present初始化
        mPresenter = new MapPresenter(this);
        //初始化排名列表dialog
        mRankDialog = new MapRankListDialog(getContext(), mPresenter);
        WindowManager.LayoutParams params = mRankDialog.getWindow().getAttributes();
        params.x = 0;
        // Worked example: with a window height of 1920, 1920 / 3 * 2 = 1280, halved to 640, so y =
        // 960 - 640 = 320; integer division rounds each step down.
        params.y = UIUtils.getWindowHeight(WLApp.mContext) / 2 - (UIUtils.getWindowHeight(WLApp.mContext) / 3 * 2) / 2;
        mRankDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mRankDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // The map view gets the saved state before getMap is called; the lifecycle overrides
        // further down forward resume, pause, save and destroy so the map follows the fragment.
        mapQuestion.onCreate(savedInstanceState);
        mMap = mapQuestion.getMap();
        mMap.setOnCameraChangeListener(this);
        // Paired with unregister in onDestroyView; EventBus refuses a second registration of the
        // same subscriber, so the pair must stay balanced when the view is recreated.
        EventBus.getDefault().register(this);
        // mMapViewUtil and mapCarAdapter exist only after this callback, so changeMapType,
        // showQuestionImg, showRankView and onCameraChangeFinish need the map to have loaded
        // first.
        mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                //地图加载，初始化数据层
                mMapViewUtil = new MapViewUtil(mapQuestion, WLApp.mContext, mPresenter);
                AmapUtil.setMapCustomStyleFile(getContext(), mapQuestion.getMap());
                initMap();
                setCardView();
                mMapViewUtil.setCententMarker();
            }
        });
        mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //如果当前点中Id和之前选中Id相同，说明和上次点的是一个marker
                if (TextUtils.equals(marker.getId(), mCurrentShowMarkerId)) {
                    // A second tap on the selected marker leaves it enlarged and its cards as they
                    // are.
                    return true;
                } else {
                    //如果当前不为空，则说明之前点击的是其他marker，需要把之前点击的marker缩小显示
                    if (mCurrentShowMarkerId != null) {
                        // toSmallMarker also clears both selection fields, so a tap on a marker
                        // without a Cluster ends with nothing selected.
                        toSmallMarker(mCurrentShowMarker);
                    }
                }
                //判断当前点击图标是否携带数据
                if (marker.getObject() instanceof Cluster) {
                    // The selection is taken for any Cluster, even one with neither a rank bean
                    // nor items, which then keeps its current size.
                    mCurrentShowMarkerId = marker.getId();
                    mCurrentShowMarker = marker;
                    Cluster item = (Cluster) marker.getObject();
                    if (item.getmRankBean() != null) {
                        //点击的是排名，弹出排名列表弹出框
                        toBigMarker(marker);
                        // The rank check comes first, so a Cluster carrying both a rank bean and
                        // items only opens the dialog.
                        mRankDialog.show(item.getmRankBean());
                    } else if (item.getmClusterItems() != null) {
                        //点击的是图标，放大marker并显示卡片
                        toBigMarker(marker);
                        mapCarAdapter.setData(item.getmClusterItems());
                        cardViewPager.setVisibility(View.VISIBLE);
                        // Going back to the first page keeps a page index left over from the
                        // previous cluster's cards from carrying over.
                        cardViewPager.setCurrentItem(0);
                    }
                }
                // Returning true in every branch marks the tap as handled.
                return true;
            }
        });
        mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //关闭卡片
                if (cardViewPager.isShown()) cardViewPager.setVisibility(View.GONE);
                //如果当前点击的marker不为空，则缩小显示
                if (mCurrentShowMarker != null) {
                    toSmallMarker(mCurrentShowMarker);
                }
            }
        });
        return rootView;
    }

    /**
     * Gives other components the same reset a map tap does: hide the cards and shrink the selected
     * marker.
     */
    @Subscribe
    public void onCloseMapCardViewEvent(CloseMapCardViewEvent closeMapCardViewEvent) {
        //关闭卡片
        if (cardViewPager.isShown()) cardViewPager.setVisibility(View.GONE);
        //如果当前点击的marker不为空，则缩小显示
        if (mCurrentShowMarker != null) {
            toSmallMarker(mCurrentShowMarker);
        }
    }

    /**
     * Selection state read and written by the marker, map and camera listeners and by
     * toSmallMarker.
     */
    public String mCurrentShowMarkerId = "";
    public Marker mCurrentShowMarker;

    /**
     * 展开或收起地区选择按钮
     *
     * @return 是否展开
     */
    private boolean isUnfoldButton() {
        // Works as a toggle: a hidden panel slides in and gives true, and a shown one slides out
        // and gives false.
        if (!qnaMapbigbutton.isShown()) {
            qnaMapbigbutton.startAnimation(AnimationTools.moveToViewLocation());
            qnaMapbigbutton.setVisibility(View.VISIBLE);
            return true;
        }
        qnaMapbigbutton.startAnimation(AnimationTools.moveToViewBottom());
        qnaMapbigbutton.setVisibility(View.GONE);
        return false;
    }

    // Per marker id: the icon before framing, and the framed icon last set here.
    private final Map<String, Bitmap[]> mOriginalIcons = new HashMap<>();

    /**
     * Trace: the first enlargement finds no entry for bitmap A, stores [A, null] and returns A;
     * setFramedIcon then records framed bitmap B as [A, B]. A later shrink sees B as current and B
     * as icons[1], so it wraps A again, not B. If C replaces the icon elsewhere, C differs from B
     * and the entry resets to [C, null].
     */
    private Bitmap originalIcon(Marker marker) {
        Bitmap current = marker.getIcons().get(0).getBitmap();
        Bitmap[] icons = mOriginalIcons.get(marker.getId());
        // An icon set elsewhere (a reused cluster's new count) becomes the new original.
        if (icons == null || icons[1] != current) {
            icons = new Bitmap[]{current, null};
            mOriginalIcons.put(marker.getId(), icons);
        }
        return icons[0];
    }

    private void setFramedIcon(Marker marker, View view) {
        Bitmap framed = convertViewToBitmap(view);
        // Needs the entry that originalIcon creates, so originalIcon must run for this marker
        // first, as both callers do.
        mOriginalIcons.get(marker.getId())[1] = framed;
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(framed));
    }

    private void toBigMarker(Marker marker) {
        View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_big_bg, null);
        ImageView imageView = view.findViewById(R.id.iv);
        // Wraps the marker's original first icon bitmap in the new background layout.
        imageView.setImageBitmap(originalIcon(marker));
        setFramedIcon(marker, view);
        // The ratio is density-free, since both sizes scale alike: at density 3 it is 150 / 180 ≈
        // 0.83, so the framed icon grows from about 83% to full size over 250 ms.
        float percent = (float) UIUtils.dip2px(WLApp.mContext, 50) / UIUtils.dip2px(WLApp.mContext, 60);
        ScaleAnimation scaleAnimation = new ScaleAnimation(percent, 1f, percent, 1f);
        //设置动画执行时间
        scaleAnimation.setDuration(250);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
    }

    /**
     * 缩小marker图标并清除当前选中的marker
     *
     * @param marker
     */
    public synchronized void toSmallMarker(Marker marker) {
        if (marker == null) return;
        // Sets the marker's draw order to 100 before it is reframed.
        marker.setZIndex(100);
        View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_small_bg, null);
        ImageView imageView = view.findViewById(R.id.iv);
        imageView.setImageBitmap(originalIcon(marker));
        setFramedIcon(marker, view);
        // The inverse ratio, 60 / 50 = 1.2, so the small frame starts enlarged and shrinks back to
        // full size.
        float percent = (float) UIUtils.dip2px(WLApp.mContext, 60) / UIUtils.dip2px(WLApp.mContext, 50);
        ScaleAnimation scaleAnimation = new ScaleAnimation(percent, 1, percent, 1);
        //设置动画执行时间
        scaleAnimation.setDuration(250);
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();
        // Clearing here is what ends the selection for every caller; callers never reset these
        // fields themselves.
        mCurrentShowMarker = null;
        mCurrentShowMarkerId = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be HomeActivity; setRankTitle relies on this reference.
        mHomeActivity = (HomeActivity) activity;
    }

    MapCarAdapter mapCarAdapter;

    public void changeMapType(int type) {
        // Asking for the current type again does nothing, not even closing the cards.
        if (type == mCurrentPageType) return;
        //关闭卡片
        if (cardViewPager.isShown()) cardViewPager.setVisibility(View.GONE);
        mCurrentPageType = type;
        mMapViewUtil.switchType(type);
    }

    AMapLocationClient mLocationClient;

    private void initMap() {
        UiSettings uiSettings = mMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);   //不允许倾斜
        uiSettings.setRotateGesturesEnabled(false); //不允许旋转
        // The first camera move, and the first location request, happens here, after the UI
        // settings are fixed.
        moveMyLocation();
    }

    private void setCardView() {
        mapCarAdapter = new MapCarAdapter();
        // Keeps three pages on each side of the current one built.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setAdapter(mapCarAdapter);
        // Posting runs after layout, when the pager has layout params; width example: a 1080 px
        // screen at density 3 gives 1080 - 120 = 960 px.
        cardViewPager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = cardViewPager.getLayoutParams();
                lp.width = UIUtils.getWindowWidth(getActivity()) - UIUtils.dip2px(getContext(), 40);
                cardViewPager.setLayoutParams(lp);
                cardViewPager.setPageMargin(UIUtils.dip2px(getContext(), 0));
            }
        });
    }

    private void moveMyLocation() {
        // Only the first call, or the first after onDestroyView cleared the client, jumps to the
        // cached location and builds the client; later calls just start a new request.
        if (mLocationClient == null) {
            LocationBean locationBean = AmapUtil.getLocation();
            if (locationBean != null) {
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locationBean.getLat(), locationBean.getLon())));
                // The cached position is shown at zoom 14 at once, before the fresh fix arrives.
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
            //重新定位
            //声明mLocationOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //初始化定位
            mLocationClient = new AMapLocationClient(WLApp.mContext);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置单次定位
            mLocationOption.setOnceLocation(true);
            //设置获取最新结果
            mLocationOption.setOnceLocationLatest(true);
            //地址
            mLocationOption.setNeedAddress(true);
            //设置mock
            mLocationOption.setMockEnable(false);
            // Set again so the client holds the options as configured above.
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
        }
        // Runs on every call, so each tap on the location button asks for one new fix.
        mLocationClient.startLocation();
    }

    AmapUtil.LocationListener mLocationListener = new AmapUtil.LocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            super.onLocationChanged(location);
            // The camera moves only on a successful fix; a failed or null result leaves it where
            // it is.
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                mMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(),
                        location.getLongitude())));
                mMap.moveCamera(CameraUpdateFactory.zoomTo(14));
            }
            // Stops the client after any result, success or failure, pairing with the single-fix
            // option.
            mLocationClient.stopLocation();
        }
    };

    /**
     * 圈层数据设置
     * @param itemList
     */
    public void showQuestionImg(List<QuestionMapModel.DataBean.QuestionMapViewListBean> itemList) {
        // Passes ring-layer question data straight to MapViewUtil for drawing.
        mMapViewUtil.setRimData(itemList);
    }

    /**
     * 渲染排名
     */
    public void showRankView(List<MapTopListModel.DataBean.TopViewListBean> topList) {
        // Passes ranking data straight to MapViewUtil, which draws the rank markers.
        mMapViewUtil.setRankData(topList);
    }

    private void setMapHead(final LatLng latLng, String avatar) {
        // Loads the avatar with the OssParameter.smallPic suffix, crops it to a circle, frames it
        // in the small marker layout and adds a marker at latLng; a failed load adds nothing.
        GlideApp.with(getContext())
                .asBitmap()
                .load(avatar + OssParameter.smallPic)
                .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .thumbnail(0.2f)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_small_bg, null);
                        ImageView imageView = view.findViewById(R.id.iv);
                        imageView.setImageBitmap(resource);
                        BitmapDescriptor mapBitmap = BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(view));
                        mMap.addMarker(new MarkerOptions().position(latLng)
                                .icon(mapBitmap));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }
                });
    }

    /**
     * 把view绘制成bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED lets the view take its natural size, because it was inflated
        // without a parent to constrain it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        // The view must be laid out at its measured size before the drawing cache can be built.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's drawing cache, made from a newly inflated view on each
        // call here.
        return view.getDrawingCache();
    }

    /**
     * 点击定位事件
     *
     * @param v
     */
    @OnClick(R.id.iv_my_location)
    public void onToMyLocation(View v) {
        moveMyLocation();
    }

    @OnClick({R.id.qna_provinceButton, R.id.qna_nearButton, R.id.qna_cityButton, R.id.qna_countryButton, R.id.qna_townButton})
    public void onClickSelectAddress(View v) {
        // All five scale buttons go back to grey before the tapped one is marked red and its label
        // copied to the small button.
        qnaNearButton.setTextColor(getResources().getColor(R.color.all9));
        qnaTownButton.setTextColor(getResources().getColor(R.color.all9));
        qnaCityButton.setTextColor(getResources().getColor(R.color.all9));
        qnaProvinceButton.setTextColor(getResources().getColor(R.color.all9));
        qnaCountryButton.setTextColor(getResources().getColor(R.color.all9));
        ((TextView) v).setTextColor(getResources().getColor(R.color.base_red));
        qnaMapsmallbutton.setText(((TextView) v).getText());
        // 14 is the default and applies to the nearby button, which has no case below.
        float zoom = 14;
        switch (v.getId()) {
            case R.id.qna_townButton:
                zoom = 11;
                break;
            case R.id.qna_cityButton:
                zoom = 9;
                break;
            case R.id.qna_provinceButton:
                zoom = 7;
                break;
            case R.id.qna_countryButton:
                zoom = 5.5f;
                break;
        }
        // The zoom is animated, and the panel is then collapsed by the toggle.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        isUnfoldButton();
    }

    @OnClick(R.id.qna_mapsmallbutton)
    public void onClickShowSelectAddress(View v) {
        // Opens the scale panel when it is hidden and closes it when it is shown.
        isUnfoldButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapQuestion.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapQuestion.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map view, stops event delivery and frees the location client; clearing
        // mLocationClient makes the next moveMyLocation build a new client.
        mapQuestion.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapQuestion.onResume();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //关闭卡片
        if (cardViewPager.isShown()) cardViewPager.setVisibility(View.GONE);
        //如果当前点击的marker不为空，则缩小显示
        if (mCurrentShowMarker != null) {
            toSmallMarker(mCurrentShowMarker);
        }
        qnaNearButton.setTextColor(getResources().getColor(R.color.all9));
        qnaTownButton.setTextColor(getResources().getColor(R.color.all9));
        qnaCityButton.setTextColor(getResources().getColor(R.color.all9));
        qnaProvinceButton.setTextColor(getResources().getColor(R.color.all9));
        qnaCountryButton.setTextColor(getResources().getColor(R.color.all9));
        // Mapping in the code: level 3 labels 省 and marks the country button, 2 labels 市 and marks
        // province, 1 labels 区 and marks city; other values change only the reset colours.
        int index = mPresenter.getLevetFormScale(cameraPosition.zoom);
        if (index == 3) {
            qnaMapsmallbutton.setText("省");
            qnaCountryButton.setTextColor(getResources().getColor(R.color.base_red));
        } else if (index == 2) {
            qnaMapsmallbutton.setText("市");
            qnaProvinceButton.setTextColor(getResources().getColor(R.color.base_red));
        } else if (index == 1) {
            qnaMapsmallbutton.setText("区");
            qnaCityButton.setTextColor(getResources().getColor(R.color.base_red));
        } else if (index == 0) {
            // At level 0, zoom 14, the same zoom used for the nearby button and for located
            // positions, splits nearby from street; for example 14.0 shows 周边 and 13.5 shows 街.
            if (cameraPosition.zoom >= 14) {
                qnaMapsmallbutton.setText("周边");
                qnaNearButton.setTextColor(getResources().getColor(R.color.base_red));
            } else {
                qnaMapsmallbutton.setText("街");
                qnaTownButton.setTextColor(getResources().getColor(R.color.base_red));
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        //圈层地图根据地图变化等级进行回调
        mMapViewUtil.onCameraChangeFinish(cameraPosition);
        mMapViewUtil.startCententMarkerAnim();
    }

    public void setRankTitle(String title) {
        // Forwards the rank title to the host activity captured in onAttach.
        mHomeActivity.setRankTitle(title);
    }
}
