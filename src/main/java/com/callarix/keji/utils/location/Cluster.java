/*
 * Holds one map cluster: a center point, the question items grouped around it, an optional rank
 * entry, and the marker that shows it. The constructor starts the item list empty, so a cluster
 * built for a rank entry has zero items rather than a null list. The m-prefixed accessors and the
 * package-private ones read and write the same fields.
 */
package com.callarix.keji.utils.location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.callarix.keji.model.MapTopListModel;
import com.callarix.keji.model.QuestionMapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个聚合点内的内容点集合
 */
public class Cluster {

    /**
     * Set once at construction or through its setter; items that join later never move it, so it
     * stays at the position of the first item.
     */
    private LatLng mLatLng;
    private List<QuestionMapModel.DataBean.QuestionMapViewListBean> mClusterItems;
    private Marker mMarker;
    /**
     * Set only for rank clusters; when non-null the map draws an avatar marker whatever the item
     * count.
     */
    private MapTopListModel.DataBean.TopViewListBean mRankBean;

    public MapTopListModel.DataBean.TopViewListBean getmRankBean() {
        return mRankBean;
    }

    public void setmRankBean(MapTopListModel.DataBean.TopViewListBean mRankBean) {
        this.mRankBean = mRankBean;
    }

    public LatLng getmLatLng() {
        return mLatLng;
    }

    public void setmLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public List<QuestionMapModel.DataBean.QuestionMapViewListBean> getmClusterItems() {
        return mClusterItems;
    }

    public void setmClusterItems(List<QuestionMapModel.DataBean.QuestionMapViewListBean> mClusterItems) {
        this.mClusterItems = mClusterItems;
    }

    public Marker getmMarker() {
        return mMarker;
    }

    public void setmMarker(Marker mMarker) {
        this.mMarker = mMarker;
    }

    Cluster(LatLng latLng) {
        mLatLng = latLng;
        mClusterItems = new ArrayList<>();
    }

    /**
     * 添加内容
     */
    void addClusterItem(QuestionMapModel.DataBean.QuestionMapViewListBean item) {
        mClusterItems.add(item);
    }

    /**
     * 返回有多少聚合的数目。
     */
    int getClusterCount() {
        return mClusterItems.size();
    }

    /**
     * 返回聚合的中心点。
     *
     * @return 中心点
     */
    LatLng getCenterLatLng() {
        return mLatLng;
    }

    /**
     * 设置聚合显示的Marker
     */
    void setMarker(Marker marker) {
        mMarker = marker;
    }

    /**
     * 获取聚合中心点的Marker
     */
    Marker getMarker() {
        return mMarker;
    }

    /**
     * 获取聚合的内容
     */
    List<QuestionMapModel.DataBean.QuestionMapViewListBean> getClusterItems() {
        return mClusterItems;
    }
}
