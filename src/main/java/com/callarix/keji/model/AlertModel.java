package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;

/**
 * The day's alert of the home screen: an image, and the page it opens when url is set.
 */
public class AlertModel extends BaseModel {
    private AlertBean alert;

    public AlertBean getAlert() {
        return alert;
    }

    public void setAlert(AlertBean alert) {
        this.alert = alert;
    }

    public static class AlertBean implements Serializable {
        private String image;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
