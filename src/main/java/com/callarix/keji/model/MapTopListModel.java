package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class MapTopListModel extends BaseModel {
    private MapTopListModel.DataBean data;

    public MapTopListModel.DataBean getData() {
        return data;
    }

    public void setData(MapTopListModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<TopViewListBean> topViewList;

        public java.util.List<TopViewListBean> getTopViewList() {
            return topViewList;
        }

        public void setTopViewList(java.util.List<TopViewListBean> topViewList) {
            this.topViewList = topViewList;
        }


        public static class TopViewListBean implements Serializable {
            private String locationCode;

            public String getLocationCode() {
                return locationCode;
            }

            public void setLocationCode(String locationCode) {
                this.locationCode = locationCode;
            }

            private double latitude;
            private double longitude;
            private String name;
            private String headImage;

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }
        }
    }
}
