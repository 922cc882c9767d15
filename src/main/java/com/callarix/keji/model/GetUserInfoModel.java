package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class GetUserInfoModel extends BaseModel {
    private GetUserInfoModel.DataBean data;

    public GetUserInfoModel.DataBean getData() {
        return data;
    }

    public void setData(GetUserInfoModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private GetUserInfoModel.DataBean.FriendViewBean friendView;
        private String gifPackageList;

        public GetUserInfoModel.DataBean.FriendViewBean getFriendView() {
            return friendView;
        }

        public void setFriendView(GetUserInfoModel.DataBean.FriendViewBean friendView) {
            this.friendView = friendView;
        }

        public String getGifPackageList() {
            return gifPackageList;
        }

        public void setGifPackageList(String gifPackageList) {
            this.gifPackageList = gifPackageList;
        }

        public static class FriendViewBean implements Serializable {
            private String code;
            private boolean isFriend;
            private String headImage;
            private String remarkName;
            private String username;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
            }

            public String getRemarkName() {
                return remarkName;
            }

            public void setRemarkName(String remarkName) {
                this.remarkName = remarkName;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
