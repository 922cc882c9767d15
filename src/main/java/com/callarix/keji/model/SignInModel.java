/*
 * Wraps a sign-in response whose getData payload is typed as SignInfoModel.DataBean. A nested
 * DataBean here holds canSign and a list of SignInRecordBean entries, each with a day number, an
 * anCoin amount and a signIn flag.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class SignInModel extends BaseModel {

    /**
     * Null until setData is called, and callers receive SignInfoModel.DataBean, not the nested
     * type below.
     */
    private SignInfoModel.DataBean data;

    public SignInfoModel.DataBean getData() {
        return data;
    }

    public void setData(SignInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean canSign;
        private List<SignInRecordBean> signInRecord;

        public boolean isCanSign() {
            return canSign;
        }

        public void setCanSign(boolean canSign) {
            this.canSign = canSign;
        }

        public List<SignInRecordBean> getSignInRecord() {
            return signInRecord;
        }

        public void setSignInRecord(List<SignInRecordBean> signInRecord) {
            this.signInRecord = signInRecord;
        }

        public static class SignInRecordBean {
            /**
             * Unset fields take Java defaults: day and anCoin are 0 and signIn is false, so a
             * record with no fields set reads as day 0, not signed in.
             */
            private int day;
            private int anCoin;
            private boolean signIn;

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

            public boolean isSignIn() {
                return signIn;
            }

            public void setSignIn(boolean signIn) {
                this.signIn = signIn;
            }
        }
    }
}
