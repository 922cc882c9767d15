package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class RankModel extends BaseModel {
    private RankModel.DataBean data;

    public RankModel.DataBean getData() {
        return data;
    }

    public void setData(RankModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<WeeklyListBean> totalList;

        public java.util.List<WeeklyListBean> getTotalList() {
            return totalList;
        }

        public void setTotalList(java.util.List<WeeklyListBean> totalList) {
            this.totalList = totalList;
        }

        private java.util.List<WeeklyListBean> weeklyList;

        public java.util.List<WeeklyListBean> getWeeklyList() {
            return weeklyList;
        }

        public void setWeeklyList(java.util.List<WeeklyListBean> weeklyList) {
            this.weeklyList = weeklyList;
        }


        public static class WeeklyListBean implements Serializable {
            private String headImage;
            private String username;
            private String popularity;
            private boolean auth;
            private int ranking;

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getPopularity() {
                return popularity;
            }

            public void setPopularity(String popularity) {
                this.popularity = popularity;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public int getRanking() {
                return ranking;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }
        }
    }
}
