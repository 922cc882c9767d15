package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SignInfoModel extends BaseModel {
    private SignInfoModel.DataBean data;
    private SignInfoModel.RecordBean record;

    public SignInfoModel.DataBean getData() {
        return data;
    }

    public void setData(SignInfoModel.DataBean data) {
        this.data = data;
    }

    public SignInfoModel.RecordBean getRecord() {
        return record;
    }

    public void setRecord(SignInfoModel.RecordBean record) {
        this.record = record;
    }

    public static class DataBean implements Serializable {
        private List<SignInfoModel.DataBean.SignInRecordBean> signInRecord;
        private boolean canSign;

        public List<SignInfoModel.DataBean.SignInRecordBean> getSignInRecord() {
            return signInRecord;
        }

        public void setSignInRecord(List<SignInfoModel.DataBean.SignInRecordBean> signInRecord) {
            this.signInRecord = signInRecord;
        }

        public boolean isCanSign() {
            return canSign;
        }

        public void setCanSign(boolean canSign) {
            this.canSign = canSign;
        }

        public static class SignInRecordBean implements Serializable {
            private boolean signIn;
            private int day;
            private int anCoin;

            public boolean isSignIn() {
                return signIn;
            }

            public void setSignIn(boolean signIn) {
                this.signIn = signIn;
            }

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getAnCoin() {
                return anCoin;
            }

            public void setAnCoin(int anCoin) {
                this.anCoin = anCoin;
            }
        }
    }

    public static class RecordBean implements Serializable {
        private List<SignInfoModel.RecordBean.DaysBean> days;
        private String next;
        private boolean sign;
        private String anCoin;
        private int day;

        public List<SignInfoModel.RecordBean.DaysBean> getDays() {
            return days;
        }

        public void setDays(List<SignInfoModel.RecordBean.DaysBean> days) {
            this.days = days;
        }

        public String getNext() {
            return next;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }

        public String getAnCoin() {
            return anCoin;
        }

        public void setAnCoin(String anCoin) {
            this.anCoin = anCoin;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public static class DaysBean implements Serializable {
            private int day;
            private int type;

            public int getDay() {
                return day;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
