package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class WalletAnCoinModel extends BaseModel {
    private WalletAnCoinModel.DataBean data;

    public WalletAnCoinModel.DataBean getData() {
        return data;
    }

    public void setData(WalletAnCoinModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private WalletAnCoinModel.DataBean.AnCoinInfoBean anCoinInfo;

        public WalletAnCoinModel.DataBean.AnCoinInfoBean getAnCoinInfo() {
            return anCoinInfo;
        }

        public void setAnCoinInfo(WalletAnCoinModel.DataBean.AnCoinInfoBean anCoinInfo) {
            this.anCoinInfo = anCoinInfo;
        }

        public static class AnCoinInfoBean implements Serializable {
            private List<WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean> anCoinViewList;
            private String gain;
            private String pay;

            public List<WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean> getAnCoinViewList() {
                return anCoinViewList;
            }

            public void setAnCoinViewList(List<WalletAnCoinModel.DataBean.AnCoinInfoBean.AnCoinViewListBean> anCoinViewList) {
                this.anCoinViewList = anCoinViewList;
            }

            public String getGain() {
                return gain;
            }

            public void setGain(String gain) {
                this.gain = gain;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public static class AnCoinViewListBean implements Serializable {
                private String anCoinId;
                private String createTime;
                private String title;
                private String income;
                private String anCoin;
                private String icon;
                private String type;
                private String headImage;
                private String username;
                private String code;
                private String objectId;

                public String getAnCoinId() {
                    return anCoinId;
                }

                public void setAnCoinId(String anCoinId) {
                    this.anCoinId = anCoinId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIncome() {
                    return income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public String getAnCoin() {
                    return anCoin;
                }

                public void setAnCoin(String anCoin) {
                    this.anCoin = anCoin;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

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

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getObjectId() {
                    return objectId;
                }

                public void setObjectId(String objectId) {
                    this.objectId = objectId;
                }
            }
        }
    }

    public static class RecordsBean implements Serializable {
    }
}
