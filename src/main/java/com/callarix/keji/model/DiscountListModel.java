package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A list of discounts in the data / discountViewList shape; a scanned discount comes as one DiscountViewListBean.
 */
public class DiscountListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<DiscountViewListBean> discountViewList;

        public List<DiscountViewListBean> getDiscountViewList() {
            return discountViewList;
        }

        public void setDiscountViewList(List<DiscountViewListBean> discountViewList) {
            this.discountViewList = discountViewList;
        }

        public static class DiscountViewListBean implements Serializable {
            private String discountId;
            private String name;
            private String content;
            private String discountType;
            private String status;
            private String time;
            private boolean canUse;

            public String getDiscountId() {
                return discountId;
            }

            public void setDiscountId(String discountId) {
                this.discountId = discountId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDiscountType() {
                return discountType;
            }

            public void setDiscountType(String discountType) {
                this.discountType = discountType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public boolean isCanUse() {
                return canUse;
            }

            public void setCanUse(boolean canUse) {
                this.canUse = canUse;
            }
        }
    }
}
