package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class StoryReadModel extends BaseModel {
    private StoryReadModel.DataBean data;

    public StoryReadModel.DataBean getData() {
        return data;
    }

    public void setData(StoryReadModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private java.util.List<ListBean> list;

        public java.util.List<ListBean> getList() {
            return list;
        }

        public void setList(java.util.List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean implements Serializable {
            private int reviewId;
            private String code;
            private String content;
            private boolean canLike;
            private int likeNum;
            private String createTime;
            private int childReviewNum;
            private String atCode;
            private String reviewChildViewList;
            private String pic;
            private String viewId;
            private String headImage;
            private String username;
            private boolean auth;
            private boolean isFollow;

            public int getReviewId() {
                return reviewId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getChildReviewNum() {
                return childReviewNum;
            }

            public void setChildReviewNum(int childReviewNum) {
                this.childReviewNum = childReviewNum;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public String getReviewChildViewList() {
                return reviewChildViewList;
            }

            public void setReviewChildViewList(String reviewChildViewList) {
                this.reviewChildViewList = reviewChildViewList;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getViewId() {
                return viewId;
            }

            public void setViewId(String viewId) {
                this.viewId = viewId;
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

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }
        }
    }
}
