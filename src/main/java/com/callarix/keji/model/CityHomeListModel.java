package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class CityHomeListModel extends BaseModel {
    private CityHomeListModel.DataBean data;

    public CityHomeListModel.DataBean getData() {
        return data;
    }

    public void setData(CityHomeListModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CityHomeListModel.DataBean.CityActivityListBean> cityActivityList;

        public List<CityHomeListModel.DataBean.CityActivityListBean> getCityActivityList() {
            return cityActivityList;
        }

        public void setCityActivityList(List<CityHomeListModel.DataBean.CityActivityListBean> cityActivityList) {
            this.cityActivityList = cityActivityList;
        }


        public static class CityActivityListBean implements Serializable {
            private String cityActivityId;
            private String coverPic;
            private String title;
            private int commentNum;
            private String username;
            private boolean auth;
            private long timestamp;
            private String cityActivityDate;
            private int readNum;

            public String getCityActivityId() {
                return cityActivityId;
            }

            public void setCityActivityId(String cityActivityId) {
                this.cityActivityId = cityActivityId;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getCityActivityDate() {
                return cityActivityDate;
            }

            public void setCityActivityDate(String cityActivityDate) {
                this.cityActivityDate = cityActivityDate;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }
        }
    }
}
