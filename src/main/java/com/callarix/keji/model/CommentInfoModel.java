/*
 * Describes a page of comments as nested beans: the top-level model wraps a DataBean holding a
 * count and a list of comments, and each comment holds its own list of child replies. Every getter
 * returns the stored field as it is, including List references, so editing a returned list changes
 * the model itself. Nothing is validated or defaulted beyond Java's own null, 0 and false. Both
 * comment levels implement Serializable with their own fixed serialVersionUID, while the wrapper
 * and DataBean do not.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class CommentInfoModel extends BaseModel {


    /**
     * Null until setData is called, so callers of getData must handle a model with no payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept apart from commentViewList and never checked against its size, so num can be 40
         * while the list holds 10 entries; read each on its own.
         */
        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Null until set, so callers can see either null or an empty List and must handle both.
         */
        private List<CommentViewListBean> commentViewList;

        public List<CommentViewListBean> getCommentViewList() {
            return commentViewList;
        }

        public void setCommentViewList(List<CommentViewListBean> commentViewList) {
            this.commentViewList = commentViewList;
        }

        /**
         * Serializable, so instances can go through Java serialization, which also needs every
         * object reachable from their fields to be serializable.
         */
        public static class CommentViewListBean implements Serializable {
            /**
             * Fixed version number checked when serialized data is read back; changing it makes
             * previously serialized comments fail to load with an InvalidClassException.
             */
            private static final long serialVersionUID = 725414342324514L;

            /**
             * Numeric ids default to 0 when unset, so an id of 0 cannot be told apart from a
             * missing one.
             */
            private int commentId;
            private int cityActivityId;
            private String content;
            private String headImage;
            private String username;
            private String createTime;
            private String code;
            private String atCode;
            /**
             * Booleans default to false, so a comment whose data never set auth or canLike reads
             * both as false.
             */
            private boolean auth;
            private int likeNum;
            private boolean canLike;
            /**
             * Stored separately from commentChildViewList, so it can exceed the number of children
             * actually held, for example 12 against a list of 3.
             */
            private int childCommentNum;

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public boolean isAuth() {
                return auth;
            }

            public void setAuth(boolean auth) {
                this.auth = auth;
            }

            public String getAtCode() {
                return atCode;
            }

            public void setAtCode(String atCode) {
                this.atCode = atCode;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public int getCityActivityId() {
                return cityActivityId;
            }

            public void setCityActivityId(int cityActivityId) {
                this.cityActivityId = cityActivityId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public boolean isCanLike() {
                return canLike;
            }

            public void setCanLike(boolean canLike) {
                this.canLike = canLike;
            }

            public int getChildCommentNum() {
                return childCommentNum;
            }

            public void setChildCommentNum(int childCommentNum) {
                this.childCommentNum = childCommentNum;
            }

            /**
             * Null until set; holds the replies nested under this comment as
             * CommentChildViewListBean objects.
             */
            private List<CommentChildViewListBean> commentChildViewList;

            public List<CommentChildViewListBean> getCommentChildViewList() {
                return commentChildViewList;
            }

            public void setCommentChildViewList(List<CommentChildViewListBean> commentChildViewList) {
                this.commentChildViewList = commentChildViewList;
            }

            /**
             * Also Serializable, which Java serialization requires of child objects reached
             * through a serialized parent's commentChildViewList.
             */
            public static class CommentChildViewListBean implements Serializable {
                /**
                 * The child class has its own version number, separate from the parent's, and each
                 * is checked on its own during deserialization.
                 */
                private static final long serialVersionUID = 73213242322617654L;

                /**
                 * Child fields mirror the parent's with a child prefix, and the class adds toCode
                 * and toName, which the parent lacks.
                 */
                private int childCommentId;
                private String childContent;
                private String childHeadImage;
                private String childUsername;
                private String childCreateTime;
                private String childCode;
                private String atCode;
                private boolean auth;

                private String pic;
                /**
                 * toCode and toName are independent Strings; nothing here requires them to be set
                 * together.
                 */
                private String toCode;
                private String toName;


                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public boolean isAuth() {
                    return auth;
                }

                public void setAuth(boolean auth) {
                    this.auth = auth;
                }

                public int getChildCommentId() {
                    return childCommentId;
                }

                public void setChildCommentId(int childCommentId) {
                    this.childCommentId = childCommentId;
                }

                public String getChildContent() {
                    return childContent;
                }

                public void setChildContent(String childContent) {
                    this.childContent = childContent;
                }

                public String getChildHeadImage() {
                    return childHeadImage;
                }

                public void setChildHeadImage(String childHeadImage) {
                    this.childHeadImage = childHeadImage;
                }

                public String getChildUsername() {
                    return childUsername;
                }

                public void setChildUsername(String childUsername) {
                    this.childUsername = childUsername;
                }

                public String getChildCreateTime() {
                    return childCreateTime;
                }

                public void setChildCreateTime(String childCreateTime) {
                    this.childCreateTime = childCreateTime;
                }

                public String getChildCode() {
                    return childCode;
                }

                public void setChildCode(String childCode) {
                    this.childCode = childCode;
                }

                public String getAtCode() {
                    return atCode;
                }

                public void setAtCode(String atCode) {
                    this.atCode = atCode;
                }

                public String getToCode() {
                    return toCode;
                }

                public void setToCode(String toCode) {
                    this.toCode = toCode;
                }

                public String getToName() {
                    return toName;
                }

                public void setToName(String toName) {
                    this.toName = toName;
                }

                /**
                 * Inside this class the name serialVersionUID resolves to the child's own
                 * constant, which hides the parent's, so this returns the child value.
                 */
                public static long getSerialVersionUID() {
                    return serialVersionUID;
                }
            }

            /**
             * Returns CommentViewListBean's constant, not the child's, because each nested class
             * answers with its own field.
             */
            public static long getSerialVersionUID() {
                return serialVersionUID;
            }
        }
    }
}
