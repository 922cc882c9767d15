package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class AdModel extends BaseModel {
    private AdModel.DataBean data;

    public AdModel.DataBean getData() {
        return data;
    }

    public void setData(AdModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private AdModel.DataBean.AdViewBean adView;

        public AdModel.DataBean.AdViewBean getAdView() {
            return adView;
        }

        public void setAdView(AdModel.DataBean.AdViewBean adView) {
            this.adView = adView;
        }

        public static class AdViewBean implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
