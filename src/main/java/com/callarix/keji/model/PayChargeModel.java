package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of pay/charge: the signed WeChat Pay order that the recharge hands to WeChat.
 */
public class PayChargeModel extends BaseModel {

    private PayVoBean payVo;

    public PayVoBean getPayVo() {
        return payVo;
    }

    public void setPayVo(PayVoBean payVo) {
        this.payVo = payVo;
    }

    public static class PayVoBean implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timestamp;
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
