package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/banner/v511: the home carousel (scroll) and the city cards.
 */
public class HomeBannerModel extends BaseModel {
    private BannerBean banner;

    public static class BannerBean {
        private int second;
        private List<ScrollBean> scroll;
        private List<CityBannerVOList> cityBannerVOList;

        public static class ScrollBean {
            private String scrollId;
            private int type;
            private String image;
            private String topImage;
            private String url;

            public String getScrollId() {
                return scrollId;
            }

            public void setScrollId(String scrollId) {
                this.scrollId = scrollId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTopImage() {
                return topImage;
            }

            public void setTopImage(String topImage) {
                this.topImage = topImage;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class CityBannerVOList {
            private String cityId;
            private int type;
            private String image;
            private String typeImage;
            private String comment;
            private String date;

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTypeImage() {
                return typeImage;
            }

            public void setTypeImage(String typeImage) {
                this.typeImage = typeImage;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public List<ScrollBean> getScroll() {
            return scroll;
        }

        public void setScroll(List<ScrollBean> scroll) {
            this.scroll = scroll;
        }

        public List<CityBannerVOList> getCityBannerVOList() {
            return cityBannerVOList;
        }

        public void setCityBannerVOList(List<CityBannerVOList> cityBannerVOList) {
            this.cityBannerVOList = cityBannerVOList;
        }
    }

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }
}
