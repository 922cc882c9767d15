package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class StoryNotifyMsgModel extends BaseModel {
    private StoryNotifyMsgModel.DataBean data;

    public StoryNotifyMsgModel.DataBean getData() {
        return data;
    }

    public void setData(StoryNotifyMsgModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<StoryNotifyMsgModel.DataBean.RemindListBean> remindList;

        public List<StoryNotifyMsgModel.DataBean.RemindListBean> getRemindList() {
            return remindList;
        }

        public void setRemindList(List<StoryNotifyMsgModel.DataBean.RemindListBean> remindList) {
            this.remindList = remindList;
        }


        public static class RemindListBean implements Serializable {
            private String code;
            private int remindType;
            private int remindObjId;
            private String remindContent;
            private int remindId;
            private boolean read;
            private String headImage;
            private String username;
            private boolean auth;
            private String remindPic;
            private String createTime;
            private String title;
            private String remindDetail;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getRemindType() {
                return remindType;
            }

            public void setRemindType(int remindType) {
                this.remindType = remindType;
            }

            public int getRemindObjId() {
                return remindObjId;
            }

            public void setRemindObjId(int remindObjId) {
                this.remindObjId = remindObjId;
            }

            public String getRemindContent() {
                return remindContent;
            }

            public void setRemindContent(String remindContent) {
                this.remindContent = remindContent;
            }

            public int getRemindId() {
                return remindId;
            }

            public void setRemindId(int remindId) {
                this.remindId = remindId;
            }

            public boolean isRead() {
                return read;
            }

            public void setRead(boolean read) {
                this.read = read;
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

            public String getRemindPic() {
                return remindPic;
            }

            public void setRemindPic(String remindPic) {
                this.remindPic = remindPic;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemindDetail() {
                return remindDetail;
            }

            public void setRemindDetail(String remindDetail) {
                this.remindDetail = remindDetail;
            }
        }
    }
}
