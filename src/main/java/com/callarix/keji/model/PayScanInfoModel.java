package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

/**
 * Answer of pay/scan: the trade a payment code stands for, with the payer's coin balance.
 */
public class PayScanInfoModel extends BaseModel {

    private TradeBean trade;

    public TradeBean getTrade() {
        return trade;
    }

    public void setTrade(TradeBean trade) {
        this.trade = trade;
    }

    public static class TradeBean implements Serializable {
        private String tradeNum;
        private String userId;
        private String userName;
        private String headImage;
        private double anCoin;
        private double myAnCoin;

        public String getTradeNum() {
            return tradeNum;
        }

        public void setTradeNum(String tradeNum) {
            this.tradeNum = tradeNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public double getAnCoin() {
            return anCoin;
        }

        public void setAnCoin(double anCoin) {
            this.anCoin = anCoin;
        }

        public double getMyAnCoin() {
            return myAnCoin;
        }

        public void setMyAnCoin(double myAnCoin) {
            this.myAnCoin = myAnCoin;
        }

    }


    /** The older pay screen's trade (data.tradeView): the payee and the amount as text. */
    public static class DataBean implements Serializable {
        public static class TradeViewBean implements Serializable {
            private String username;
            private String headImage;
            private String anCoin;
            private String tradeNum;
            private String code;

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

            public String getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(String anCoin) {
                this.anCoin = anCoin;
            }

            public String getTradeNum() {
                return tradeNum;
            }

            public void setTradeNum(String tradeNum) {
                this.tradeNum = tradeNum;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }
}
