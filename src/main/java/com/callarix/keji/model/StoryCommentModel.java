package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoryCommentModel extends BaseModel {
    private StoryCommentModel.DataBean data;

    public StoryCommentModel.DataBean getData() {
        return data;
    }

    public void setData(StoryCommentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<StoryCommentModel.DataBean.ListBean> list;

        public List<StoryCommentModel.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<StoryCommentModel.DataBean.ListBean> list) {
            this.list = list;
        }


        public static class ListBean implements Serializable {
            private int reviewId;
            private boolean canLike;
            private int likeNum;
            private String headImage;
            private String code;
            private String username;
            private boolean auth;
            private String createTime;
            private String atCode;
            private String content;
            private String pic;
            private ArrayList<StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean> reviewChildViewList;
            private int childReviewNum;
            private int storyId;

            public int getReviewId() {
                return reviewId;
            }

            public void setReviewId(int reviewId) {
                this.reviewId = reviewId;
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

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public ArrayList<StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean> getReviewChildViewList() {
                return reviewChildViewList;
            }

            public void setReviewChildViewList(ArrayList<StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean> reviewChildViewList) {
                this.reviewChildViewList = reviewChildViewList;
            }

            public int getChildReviewNum() {
                return childReviewNum;
            }

            public void setChildReviewNum(int childReviewNum) {
                this.childReviewNum = childReviewNum;
            }

            public int getStoryId() {
                return storyId;
            }

            public void setStoryId(int storyId) {
                this.storyId = storyId;
            }

            public static class ReviewChildViewListBean implements Serializable {
                private String atCode;
                private String childCreateTime;
                private int childReviewId;
                private String toName;
                private String pic;
                private String childUsername;
                private String childContent;
                private String childCode;
                private String toCode;
                private String childHeadImage;
                private boolean auth;

                public String getAtCode() {
                    return atCode;
                }

                public void setAtCode(String atCode) {
                    this.atCode = atCode;
                }

                public String getChildCreateTime() {
                    return childCreateTime;
                }

                public void setChildCreateTime(String childCreateTime) {
                    this.childCreateTime = childCreateTime;
                }

                public int getChildReviewId() {
                    return childReviewId;
                }

                public void setChildReviewId(int childReviewId) {
                    this.childReviewId = childReviewId;
                }

                public String getToName() {
                    return toName;
                }

                public void setToName(String toName) {
                    this.toName = toName;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getChildUsername() {
                    return childUsername;
                }

                public void setChildUsername(String childUsername) {
                    this.childUsername = childUsername;
                }

                public String getChildContent() {
                    return childContent;
                }

                public void setChildContent(String childContent) {
                    this.childContent = childContent;
                }

                public String getChildCode() {
                    return childCode;
                }

                public void setChildCode(String childCode) {
                    this.childCode = childCode;
                }

                public String getToCode() {
                    return toCode;
                }

                public void setToCode(String toCode) {
                    this.toCode = toCode;
                }

                public String getChildHeadImage() {
                    return childHeadImage;
                }

                public void setChildHeadImage(String childHeadImage) {
                    this.childHeadImage = childHeadImage;
                }

                public boolean isAuth() {
                    return auth;
                }

                public void setAuth(boolean auth) {
                    this.auth = auth;
                }
            }
        }
    }
}
