/*
 * Draws question and rank entries as markers on an AMap view, grouping nearby question points into
 * clusters whose radius follows the current zoom. When a camera move ends, loadData
 * reverse-geocodes the map center and passes its town code to the presenter. setRimData and
 * setRankData rebuild markers in two main-thread steps: a pass that keeps on-screen markers still
 * matching the new data and removes the rest, then addSingleClusterToMap for each cluster that
 * still needs a marker. Each marker carries its Cluster as its object, which is how later passes
 * compare old markers with new data, while the center pin has a null object and is left out of
 * these passes.
 */
package com.callarix.keji.utils.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.LocationChangeEvent;
import com.callarix.keji.model.MapTopListModel;
import com.callarix.keji.model.QuestionMapModel;
import com.callarix.keji.module.question.presenter.MapPresenter;
import com.callarix.keji.module.question.view.MapFragment;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the camera callbacks, only the one fired when a move finishes does any work; onCameraChange
 * is empty.
 */
public class MapViewUtil implements AMap.OnCameraChangeListener {
    /**
     * Shared by every new marker: it grows from half size to full size over 800 ms, using the
     * spring curve set in the constructor.
     */
    private ScaleAnimation mAddAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f);
    private TextureMapView mMap;
    private AMap mAMap;
    /**
     * Ground meters covered by one screen pixel at the current zoom; multiplied by mClusterSize it
     * gives mClusterDistance, the radius in meters within which a point joins a cluster.
     */
    private float mPXInMeters;
    private double mClusterDistance;
    private Context mContext;
    private List<Cluster> mClusters;
    private MapPresenter mPresenter;
    /**
     * Cluster radius in pixels, which is 40 dp converted for the screen density.
     */
    private int mClusterSize;
    /**
     * The value 1 makes loadData request question data; any other value requests rank data.
     */
    private int mCurrentPageType = 1;
    /**
     * Center pin added by setCententMarker and kept out of every clustering pass.
     */
    private Marker mLocationMarker;
    private Animation mCenterMarkerAnimation;
    /**
     * Time in ms when the last pin bounce started, used to ignore calls that come less than 500 ms
     * apart.
     */
    private long oldAnimation = 0;
    /**
     * Bumped whenever a pass reads or clears the markers, so avatar loads started earlier are
     * dropped.
     */
    private int mMarkerGeneration;


    /**
     * The radius computed here uses the scale at construction time. For example, if 40 dp is 120
     * px and the scale is 5 m per pixel, the radius is 600 m. It is recomputed each time a camera
     * move finishes.
     */
    public MapViewUtil(TextureMapView map, Context context, MapPresenter presenter) {
        mMap = map;
        mAMap = map.getMap();
        mContext = context;
        mPresenter = presenter;
        mAMap.setMinZoomLevel(4);
        mClusterSize = UIUtils.dip2px(mContext, 40);
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        mClusters = new ArrayList<>();
        mAddAnimation.setDuration(800L);
        setAddAnimationInterpolator();
    }

    private void setAddAnimationInterpolator() {
        mAddAnimation.setInterpolator(new SpringScaleInterpolator(0.4f));
    }


    /**
     * Subscription of the latest rank pass; a new pass disposes of it so that a superseded pass
     * does not add markers.
     */
    private Disposable mRankDisposable;

    /**
     * Replaces the on-screen rank markers with beans: the map step removes stale markers and
     * returns only the clusters that have no marker, and onNext then adds one marker for each
     * returned cluster.
     */
    public void setRankData(final List<MapTopListModel.DataBean.TopViewListBean> beans) {
        // Matching against existing markers and adding new markers both run on the main thread.
        Observable.just(beans).subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<MapTopListModel.DataBean.TopViewListBean>, List<Cluster>>() {
                    @Override
                    public List<Cluster> apply(List<MapTopListModel.DataBean.TopViewListBean> beans) throws Exception {
                        return clusterOverlayRank(beans);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Cluster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing of the previous subscription stops an earlier pass that has
                        // not yet delivered, so it cannot add duplicate markers on top of this
                        // one.
                        if (mRankDisposable != null) {
                            mRankDisposable.dispose();
                        }
                        mRankDisposable = d;
                    }

                    @Override
                    public void onNext(List<Cluster> clusters) {
                        for (final Cluster cluster : clusters) {
                            addSingleClusterToMap(cluster);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 从地图移除没用的marker，返回需要新添加到地图上的聚合点
     */
    private List<Cluster> clusterOverlayRank(List<MapTopListModel.DataBean.TopViewListBean> rankBeans) {
        // Every rank bean becomes its own one-bean cluster; rank points are never merged by
        // distance.
        List<Cluster> rankClusters = new ArrayList<>();
        // Bumps the marker generation, so avatar loads started by earlier passes are dropped when
        // they finish.
        List<Marker> oldRankMarkers = getMapMarker();
        //初始化rankClusters
        for (MapTopListModel.DataBean.TopViewListBean rankBean : rankBeans) {
            LatLng rankLatLng = new LatLng(rankBean.getLatitude(), rankBean.getLongitude());
            Cluster cluster = new Cluster(rankLatLng);
            cluster.setmRankBean(rankBean);
            rankClusters.add(cluster);
        }

        List<Marker> reusedRankMarkers = new ArrayList<>();
        for (Marker oldRankMarker : oldRankMarkers) {
            // Each marker's object is the Cluster it was drawn for. Question clusters have no rank
            // bean, so they never match and their markers are removed here.
            Cluster cluster = (Cluster) oldRankMarker.getObject();
            for (Cluster rankCluster : rankClusters) {
                // A marker is kept only when latitude, longitude and name all match exactly; for
                // example, the same name at a moved position gives one removed marker and one new
                // one.
                if (cluster.getmRankBean() != null && cluster.getmRankBean().getLatitude() == rankCluster.getmRankBean().getLatitude()
                        && cluster.getmRankBean().getLongitude() == rankCluster.getmRankBean().getLongitude()
                        && TextUtils.equals(cluster.getmRankBean().getName(), rankCluster.getmRankBean().getName())) {
                    reusedRankMarkers.add(oldRankMarker);
                    // Removing the matched cluster keeps it from being drawn twice, and the break
                    // right after ends the inner loop before the for-each goes on over the changed
                    // list.
                    rankClusters.remove(rankCluster);
                    break;
                }
            }
        }

        oldRankMarkers.removeAll(reusedRankMarkers);

        //删除可以移除的marker
        for (Marker marker : oldRankMarkers) {
            marker.remove();
        }
        // Returns only the beans that have no marker on screen yet. An empty input removes every
        // on-screen marker except the pin and returns an empty list.
        return rankClusters;
    }

    private Disposable mRimDisposable;

    public void setRimData(final List<QuestionMapModel.DataBean.QuestionMapViewListBean> beans) {
        Observable.just("").subscribeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, List<Cluster>>() {
                    @Override
                    public List<Cluster> apply(String s) throws Exception {
                        return clusterOverlay(beans);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Cluster>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mRimDisposable != null) {
                            mRimDisposable.dispose();
                        }
                        mRimDisposable = d;
                    }

                    @Override
                    public void onNext(List<Cluster> clusters) {
                        for (final Cluster cluster : clusters) {
                            addSingleClusterToMap(cluster);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 从地图移除没用的marker，返回需要新添加到地图上的聚合点
     */
    private List<Cluster> clusterOverlay(List<QuestionMapModel.DataBean.QuestionMapViewListBean> questionBeans) {
        List<Cluster> questionClusters = new ArrayList<>();
        List<Marker> oldQuestionMarkers = getMapMarker();
        // Only points inside the currently visible region are clustered; the others get no marker
        // in this pass.
        LatLngBounds bounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        //初始化questionClusters
        for (QuestionMapModel.DataBean.QuestionMapViewListBean questionBean : questionBeans) {
            LatLng latLng = new LatLng(questionBean.getLatitude(), questionBean.getLongitude());
            if (bounds.contains(latLng)) {
                // First-fit grouping: a point joins the first cluster whose center is within
                // mClusterDistance. Example with a 600 m radius: A, then B 400 m from A, then C
                // 900 m from A gives the clusters {A, B} and {C}.
                Cluster availableCluster = getCluster(latLng, questionClusters);
                if (availableCluster != null) {
                    availableCluster.addClusterItem(questionBean);
                } else {
                    Cluster cluster = new Cluster(latLng);
                    questionClusters.add(cluster);
                    cluster.addClusterItem(questionBean);
                }
            }
        }
        List<Marker> reusedQuestionMarkers = new ArrayList<>();
        for (final Marker oldQuestionMarker : oldQuestionMarkers) {
            Cluster cluster = (Cluster) oldQuestionMarker.getObject();
            for (Cluster questionCluster : questionClusters) {
                // Old markers are paired with new clusters only when the centers are exactly
                // equal; any shift leads to a removal plus a new marker.
                if (cluster.getClusterItems() != null && cluster.getCenterLatLng() != null && cluster.getCenterLatLng().latitude == questionCluster.getCenterLatLng().latitude
                        && cluster.getCenterLatLng().longitude == questionCluster.getCenterLatLng().longitude) {
                    // A single point reuses the marker only if the old marker also showed exactly
                    // one point with the same question id, because its icon is that question's
                    // avatar.
                    if (questionCluster.getClusterItems().size() == 1) { // 单个点
                        if (cluster.getClusterItems().size() == 1
                                && questionCluster.getClusterItems().get(0).getQuestionId() == cluster.getClusterItems().get(0).getQuestionId()) {  // 点的id相等
                            reusedQuestionMarkers.add(oldQuestionMarker);
                            questionClusters.remove(questionCluster);
                            break;
                        }
                    } else {
                        // A multi-point cluster at the same center always reuses the marker. The
                        // count icon is redrawn and the old Cluster takes the new item list, so
                        // the marker's object stays current. Counts above 99 show +99: 150 items
                        // show +99, while 99 items show 99.
                        View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_text, null);
                        TextView textView = view.findViewById(R.id.tv);
                        textView.setText("" + (questionCluster.getClusterItems().size() > 99 ? "+99" : questionCluster.getClusterItems().size() + ""));
                        oldQuestionMarker.setIcon(BitmapDescriptorFactory.fromBitmap(MapFragment.convertViewToBitmap(view)));
                        cluster.setmClusterItems(questionCluster.getClusterItems());
                        reusedQuestionMarkers.add(oldQuestionMarker);
                        questionClusters.remove(questionCluster);
                        break;
                    }
                }
            }
        }
        // The markers left match no new cluster; removing them clears points that moved, vanished
        // or were regrouped.
        oldQuestionMarkers.removeAll(reusedQuestionMarkers);

        //删除可以移除的marker
        for (Marker marker : oldQuestionMarkers) {
            marker.remove();
        }
        // The clusters still in this list have no marker and are drawn by onNext in setRimData.
        return questionClusters;
    }

    /**
     * Takes the on-screen markers and drops the center pin, whose object is null, so the passes
     * only cast real Cluster objects. Each call also starts a new marker generation.
     */
    private List<Marker> getMapMarker() {
        mMarkerGeneration++;
        List<Marker> oldMarkers = mAMap.getMapScreenMarkers();
        oldMarkers.remove(mLocationMarker);
        return oldMarkers;
    }

    /**
     * Clears all cluster markers before loading, so markers of the previous page type are not left
     * behind.
     */
    public void switchType(int type) {
        mCurrentPageType = type;
        removeAllMarker();
        loadData();
    }

    /**
     * 清除所有用于聚合显示的Marker
     */
    public void removeAllMarker() {
        // The generation bump drops avatar loads still in progress, which would otherwise add
        // markers after the clear.
        mMarkerGeneration++;
        List<Marker> oldMarkers = mAMap.getMapScreenMarkers();
        for (Marker marker : oldMarkers) {
            // Only markers with an object are cluster markers; the center pin has a null object
            // and stays.
            if (marker.getObject() != null) {
                marker.remove();
            }
        }
    }

    // 向地图添加Marker点
    private void addSingleClusterToMap(final Cluster mCluster) {
        // Rank clusters and one-point clusters are drawn as round avatars loaded asynchronously;
        // larger clusters get a count icon straight away.
        final LatLng latlng = mCluster.getCenterLatLng();


        if (mCluster.getmRankBean() != null || mCluster.getClusterItems() == null || mCluster.getClusterItems().size() == 1) {  // 聚合点只有单个  或者榜单单个点
            String headImage = mCluster.getmRankBean() != null ? mCluster.getmRankBean().getHeadImage() : mCluster.getClusterItems().get(0).getHeadImage();
            // Captured when the load starts. If another pass or a clear has bumped the generation
            // by the time the image arrives, no marker is added. Loads started in a pass's own
            // onNext stay valid, because that pass bumped the counter before returning.
            final int generation = mMarkerGeneration;
            GlideApp.with(mContext).asBitmap()
                    .load(headImage + OssParameter.smallPic)
                    .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .thumbnail(0.2f)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (generation != mMarkerGeneration) {
                                return;
                            }
                            View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_small_bg, null);
                            ImageView imageView = view.findViewById(R.id.iv);
                            imageView.setImageBitmap(resource);
                            Marker marker = mAMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromBitmap(MapFragment.convertViewToBitmap(view))));

                            // Attaching the cluster lets later passes compare this marker with new
                            // data.
                            marker.setObject(mCluster);
                            marker.setAnimation(mAddAnimation);
                            marker.startAnimation();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }
                    });


        } else {  // 聚合点有多个
            // The count icon is built synchronously, so this marker appears within the same onNext
            // call.
            View view = LayoutInflater.from(WLApp.mContext).inflate(R.layout.marker_text, null);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText("" + (mCluster.getClusterItems().size() > 99 ? "+99" : mCluster.getClusterItems().size() + ""));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapFragment.convertViewToBitmap(view));

            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(bitmapDescriptor));

            marker.setObject(mCluster);
            marker.setAnimation(mAddAnimation);
            marker.startAnimation();
        }
    }

    /**
     * 在已有的聚合基础上，对添加的单个item，判断是否可以加入某个聚合内，不能则返回null
     */
    private Cluster getCluster(LatLng latLng, List<Cluster> clusters) {
        // Returns the first cluster, in creation order, whose center is closer than
        // mClusterDistance meters in a straight line. A point exactly at the radius starts a new
        // cluster, and an empty list returns null.
        for (Cluster cluster : clusters) {
            LatLng centerLatLng = cluster.getCenterLatLng();
            double distance = AMapUtils.calculateLineDistance(latLng, centerLatLng);
            float zoom = mAMap.getCameraPosition().zoom;
            System.out.println(zoom + "");
            if (distance < mClusterDistance) {
                return cluster;
            }
        }
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The scale per pixel changes with zoom, so the radius is recomputed before reloading;
        // zooming in shrinks the radius in meters and splits clusters.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        loadData();
    }

    private void loadData() {
        // Reverse-geocodes the map center; nothing is posted or requested unless the result
        // carries a town code.
        LatLng centerLatLng = AmapUtil.getMapCenterPoint(mMap);
        AmapUtil.regeocodeQuery(new LatLonPoint(centerLatLng.latitude, centerLatLng.longitude), new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getTowncode() != null) {
                    LocationChangeEvent event = new LocationChangeEvent();
                    event.locationCode = regeocodeResult.getRegeocodeAddress().getTowncode();
                    // Other listeners receive the town code before the presenter request is made.
                    EventBus.getDefault().post(event);
                    // Page type 1 requests question data with the town code and zoom; other types
                    // also pass the whole geocode result.
                    if (mCurrentPageType == 1) {
                        mPresenter.questionMapUser(regeocodeResult.getRegeocodeAddress().getTowncode(), mAMap.getCameraPosition().zoom);
                    } else {
                        mPresenter.getMapUser(regeocodeResult, mAMap.getCameraPosition().zoom, regeocodeResult.getRegeocodeAddress().getTowncode());
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    /**
     * Damped spring curve f(v) = 2^(-10v)·sin((v − factor/4)·2π/factor) + 1. At v = 0 the sine is
     * −1, so f(0) = 0. With factor 0.4 it peaks at 1.25 when v is 0.2, then swings with a period
     * of 0.4 and settles near 1.
     */
    public class SpringScaleInterpolator implements Interpolator {
        private float factor;

        public SpringScaleInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float v) {
            return (float) (Math.pow(2, -10 * v) * Math.sin((v - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }


    /**
     * Puts the pin at the screen pixel of the camera target and fixes it by pixels rather than by
     * coordinate. The high z-index keeps it above cluster markers, and the null object keeps
     * removeAllMarker from clearing it.
     */
    public void setCententMarker() {
        LatLng latLng = mAMap.getCameraPosition().target;
        Point point = mAMap.getProjection().toScreenLocation(latLng);
        mLocationMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.landmark_pic)));//添加标记
        mLocationMarker.setZIndex(1000);
        mLocationMarker.setPositionByPixels(point.x, point.y);
        mLocationMarker.setObject(null);
    }

    public void startCententMarkerAnim() {
        // A call within 500 ms of the last started bounce does nothing, and the timestamp is
        // updated even when no pin exists yet.
        if (System.currentTimeMillis() - oldAnimation > 500) {
            oldAnimation = System.currentTimeMillis();
            if (mLocationMarker != null) {
                //设置移动动画

                LatLng startPoint = mLocationMarker.getPosition();
                Point startPixels = mAMap.getProjection().toScreenLocation(startPoint);
                // The target is 30 dp above the pin, converted back to a coordinate for the
                // translate animation.
                startPixels.y = startPixels.y - UIUtils.dip2px(mContext, 30);
                LatLng startLatLng = mAMap.getProjection().fromScreenLocation(startPixels);

                mCenterMarkerAnimation = new TranslateAnimation(startLatLng);
                mCenterMarkerAnimation.setInterpolator(new Interpolator() {
                    @Override
                    public float getInterpolation(float input) {
                        // The fraction rises from 0 to 0.5 over the first half and falls back to 0
                        // over the second half: at 0.25 it is 0.375, and at 1 it is 0. So the pin
                        // hops up about 15 dp and lands where it started.
                        if (input <= 0.5) {
                            return (float) (0.5 - 2 * (0.5 - input) * (0.5 - input));
                        } else {
                            return (float) (0.5 - Math.sqrt((input - 0.5f) * (1.5f - input)));
                        }
                    }
                });
                //整个移动所需要的时间
                mCenterMarkerAnimation.setDuration(300);
                //设置动画
                mLocationMarker.setAnimation(mCenterMarkerAnimation);
                //开始动画
                mLocationMarker.startAnimation();
            }
        }


    }
}
