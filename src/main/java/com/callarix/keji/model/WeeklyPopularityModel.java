/*
 * Response wrapper on BaseModel whose payload nests two levels deep: data holds
 * weeklyPopularityView, which holds the weekly counters. Callers reach the counters through
 * getData().getWeeklyPopularityView(), and either step returns null until it is set, so each needs
 * a null check. The counters are plain ints, and the country view is an untyped Object that
 * callers must check and cast.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
public class WeeklyPopularityModel extends BaseModel {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Middle level of the payload; its only job is to hold the weekly popularity view.
     */
    public static class DataBean {

        private WeeklyPopularityViewBean weeklyPopularityView;

        public WeeklyPopularityViewBean getWeeklyPopularityView() {
            return weeklyPopularityView;
        }

        public void setWeeklyPopularityView(WeeklyPopularityViewBean weeklyPopularityView) {
            this.weeklyPopularityView = weeklyPopularityView;
        }

        /**
         * Flat set of weekly counters. Any counter that is never set reads as 0, because Java int
         * fields start at zero, so 0 cannot tell "none" apart from "missing".
         */
        public static class WeeklyPopularityViewBean {
            /**
             * countryView : string
             * increment : 0 近一周增量
             * like : 0 点赞数
             * accept : 0 采纳数
             * post : 0
             * fans : 0 粉丝
             * invite : 0  邀请数
             * violation : 0
             */

            private Object countryView;
            private int increment;
            private int like;
            private int accept;
            private int post;
            private int fans;
            private int invite;
            private int violation;

            /**
             * Returned as a plain Object, so a caller must check its runtime type with instanceof
             * before casting; a wrong cast fails with ClassCastException.
             */
            public Object getCountryView() {
                return countryView;
            }

            public void setCountryView(Object countryView) {
                this.countryView = countryView;
            }

            public int getIncrement() {
                return increment;
            }

            public void setIncrement(int increment) {
                this.increment = increment;
            }

            public int getLike() {
                return like;
            }

            public void setLike(int like) {
                this.like = like;
            }

            public int getAccept() {
                return accept;
            }

            public void setAccept(int accept) {
                this.accept = accept;
            }

            public int getPost() {
                return post;
            }

            public void setPost(int post) {
                this.post = post;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public int getInvite() {
                return invite;
            }

            public void setInvite(int invite) {
                this.invite = invite;
            }

            public int getViolation() {
                return violation;
            }

            public void setViolation(int violation) {
                this.violation = violation;
            }
        }
    }
}
