package com.callarix.keji.homepage.model.entiy;

import java.io.Serializable;
import java.util.List;

/**
 * The user's tip balance with the list of tip movements (type "0" is a spend).
 */
public class Tip implements Serializable {

    private int tipsTotal;
    private List<TipsInfoBean> tipsInfo;

    public int getTipsTotal() {
        return tipsTotal;
    }

    public void setTipsTotal(int tipsTotal) {
        this.tipsTotal = tipsTotal;
    }

    public List<TipsInfoBean> getTipsInfo() {
        return tipsInfo;
    }

    public void setTipsInfo(List<TipsInfoBean> tipsInfo) {
        this.tipsInfo = tipsInfo;
    }

    public static class TipsInfoBean implements Serializable {

        private String typeName;
        private String createTime;
        private String type;
        private String tips;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
