package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class CityCidModel extends BaseModel {
    private CityCidModel.DataBean data;

    public CityCidModel.DataBean getData() {
        return data;
    }

    public void setData(CityCidModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private CityCidModel.DataBean.CityActivityDetailViewBean cityActivityDetailView;

        public CityCidModel.DataBean.CityActivityDetailViewBean getCityActivityDetailView() {
            return cityActivityDetailView;
        }

        public void setCityActivityDetailView(CityCidModel.DataBean.CityActivityDetailViewBean cityActivityDetailView) {
            this.cityActivityDetailView = cityActivityDetailView;
        }


        public static class CityActivityDetailViewBean implements Serializable {
            private int commentNum;
            private String cityActivityDate;
            private String coverPic;
            private int readNum;
            private String title;
            private String username;
            private long timestamp;
            private boolean canComment;
            private String content;

            public int getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(int commentNum) {
                this.commentNum = commentNum;
            }

            public String getCityActivityDate() {
                return cityActivityDate;
            }

            public void setCityActivityDate(String cityActivityDate) {
                this.cityActivityDate = cityActivityDate;
            }

            public String getCoverPic() {
                return coverPic;
            }

            public void setCoverPic(String coverPic) {
                this.coverPic = coverPic;
            }

            public int getReadNum() {
                return readNum;
            }

            public void setReadNum(int readNum) {
                this.readNum = readNum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public boolean isCanComment() {
                return canComment;
            }

            public void setCanComment(boolean canComment) {
                this.canComment = canComment;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
