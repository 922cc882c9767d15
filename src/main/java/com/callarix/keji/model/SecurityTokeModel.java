package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class SecurityTokeModel extends BaseModel {
    private SecurityTokeModel.DataBean data;

    public SecurityTokeModel.DataBean getData() {
        return data;
    }

    public void setData(SecurityTokeModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private StsViewBean stsView;

        public StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(StsViewBean stsView) {
            this.stsView = stsView;
        }

        public static class StsViewBean implements Serializable {
            private String securityToken;
            private String accessKeyId;
            private String accessKeySecret;

            public String getSecurityToken() {
                return securityToken;
            }

            public void setSecurityToken(String securityToken) {
                this.securityToken = securityToken;
            }

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public String getAccessKeySecret() {
                return accessKeySecret;
            }

            public void setAccessKeySecret(String accessKeySecret) {
                this.accessKeySecret = accessKeySecret;
            }
        }
    }
}
