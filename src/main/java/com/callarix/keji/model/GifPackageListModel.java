package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GifPackageListModel extends BaseModel {
    private List<GifPackageListModel.IconListBean> iconList;
    private GifPackageListModel.DataBean data;

    public List<GifPackageListModel.IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<GifPackageListModel.IconListBean> iconList) {
        this.iconList = iconList;
    }

    public GifPackageListModel.DataBean getData() {
        return data;
    }

    public void setData(GifPackageListModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<String> friendList;
        private List<GifPackageListBean> gifPackageList;

        public List<GifPackageListBean> getGifPackageList() {
            return gifPackageList;
        }

        public void setGifPackageList(List<GifPackageListBean> gifPackageList) {
            this.gifPackageList = gifPackageList;
        }

        public List<String> getFriendList() {
            return friendList;
        }

        public void setFriendList(List<String> friendList) {
            this.friendList = friendList;
        }

        public static class GifPackageListBean implements Serializable {
            private String cover;
            private String series;
            private String createTime;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSeries() {
                return series;
            }

            public void setSeries(String series) {
                this.series = series;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }

    public static class IconListBean implements Serializable {
        private String url;
        private int packageId;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPackageId() {
            return packageId;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }
    }
}
