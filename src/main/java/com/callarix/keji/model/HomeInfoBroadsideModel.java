/*
 * Holds a home-screen status payload: a haveNew flag and a RemindNumViewBean with per-category
 * counts, reached through getData and then getRemindNumView. Either level can be null when unset,
 * so reading a count means checking data and remindNumView first. The counts default to 0 and
 * haveNew defaults to false.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
public class HomeInfoBroadsideModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private boolean haveNew;

        public boolean isHaveNew() {
            return haveNew;
        }

        public void setHaveNew(boolean haveNew) {
            this.haveNew = haveNew;
        }

        /**
         * Null unless set, even when haveNew is true, because the two are stored independently.
         */
        private RemindNumViewBean remindNumView;

        public RemindNumViewBean getRemindNumView() {
            return remindNumView;
        }

        public void setRemindNumView(RemindNumViewBean remindNumView) {
            this.remindNumView = remindNumView;
        }

        /**
         * Five int counters, each 0 when absent, so a missing count and a real zero look the same.
         */
        public static class RemindNumViewBean {
            /**
             * level sits beside the counters but is not summed with them; nothing here derives one
             * value from another.
             */
            private int level;
            private int newFansNum;
            private int questionRemindNum;
            private int storyRemindNum;
            private int cityActivityRemindNum;

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getNewFansNum() {
                return newFansNum;
            }

            public void setNewFansNum(int newFansNum) {
                this.newFansNum = newFansNum;
            }

            public int getQuestionRemindNum() {
                return questionRemindNum;
            }

            public void setQuestionRemindNum(int questionRemindNum) {
                this.questionRemindNum = questionRemindNum;
            }

            public int getStoryRemindNum() {
                return storyRemindNum;
            }

            public void setStoryRemindNum(int storyRemindNum) {
                this.storyRemindNum = storyRemindNum;
            }

            public int getCityActivityRemindNum() {
                return cityActivityRemindNum;
            }

            public void setCityActivityRemindNum(int cityActivityRemindNum) {
                this.cityActivityRemindNum = cityActivityRemindNum;
            }
        }
    }
}
