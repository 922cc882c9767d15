package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class BlockListModel extends BaseModel {
    private BlockListModel.DataBean data;

    public BlockListModel.DataBean getData() {
        return data;
    }

    public void setData(BlockListModel.DataBean data) {
        this.data = data;
    }

    public static class BlockListBean implements Serializable {
    }

    public static class DataBean implements Serializable {
        private List<BlockListModel.DataBean.UserBlockListBean> userBlockList;

        public List<BlockListModel.DataBean.UserBlockListBean> getUserBlockList() {
            return userBlockList;
        }

        public void setUserBlockList(List<BlockListModel.DataBean.UserBlockListBean> userBlockList) {
            this.userBlockList = userBlockList;
        }


        public static class UserBlockListBean implements Serializable {
            private String code;
            private String username;
            private String headImage;
            private boolean auth;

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

            public String getHeadImage() {
                return headImage;
            }

            public void setHeadImage(String headImage) {
                this.headImage = headImage;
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
