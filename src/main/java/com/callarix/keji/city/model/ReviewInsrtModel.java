/*
 * Response to posting a city comment. The review wrapper holds an int item and the posted comment
 * bean, and CityHomeDetailPresenter hands that bean to the view after a successful post.
 */
package com.callarix.keji.city.model;

import com.callarix.keji.base.BaseModel;

public class ReviewInsrtModel extends BaseModel {

    private ReviewBean review;

    public ReviewBean getReview() {
        return review;
    }

    public void setReview(ReviewBean review) {
        this.review = review;
    }

    public static class ReviewBean {

        /**
         * Holds 0, the int default, until it is set.
         */
        private int item;
        private CityCommentListModel.ReviewListBean.VoBean vo;

        public int getItem() {
            return item;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public CityCommentListModel.ReviewListBean.VoBean getVo() {
            return vo;
        }

        public void setVo(CityCommentListModel.ReviewListBean.VoBean vo) {
            this.vo = vo;
        }
    }
}
