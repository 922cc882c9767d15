package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class CityListModel extends BaseModel {
    private List<CityListBean> cityList;

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public static class CityListBean {
        private VoBean vo;

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean {
            private String cityId;
            private String title;
            private String cover;
            private String date;
            private UserVoBean userVo;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(UserVoBean userVo) {
                this.userVo = userVo;
            }

            public static class UserVoBean {
                private String userId;
                private String username;
                private String headImage;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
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
}
