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

        public static class WeeklyListBean implements Serializable {
            private String headImage;
            private String username;
            private String popularity;
            private boolean auth;
            private String ranking;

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

            public String getRanking() {
                return ranking;
            }

            public void setRanking(String ranking) {
                this.ranking = ranking;
            }
        }
    }
}
