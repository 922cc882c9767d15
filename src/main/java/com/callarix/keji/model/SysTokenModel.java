package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

/** Temporary upload credentials from system/sts. */
public class SysTokenModel extends BaseModel implements Serializable {
    private StsBean sts;

    public StsBean getSts() {
        return sts;
    }

    public void setSts(StsBean sts) {
        this.sts = sts;
    }

    public static class StsBean implements Serializable {
        private String securityToken;
        private String accessKeyId;
        private String accessKeySecret;
        private String expiration;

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

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
