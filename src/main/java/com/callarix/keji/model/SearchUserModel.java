package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SearchUserModel extends BaseModel {
    private SearchUserModel.DataBean data;

    public SearchUserModel.DataBean getData() {
        return data;
    }

    public void setData(SearchUserModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<SearchUserModel.DataBean.SearchViewListBean> searchViewList;

        public List<SearchUserModel.DataBean.SearchViewListBean> getSearchViewList() {
            return searchViewList;
        }

        public void setSearchViewList(List<SearchUserModel.DataBean.SearchViewListBean> searchViewList) {
            this.searchViewList = searchViewList;
        }

        public static class SearchViewListBean implements Serializable {
            private String headImage;
            private String username;
            private String code;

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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }
        }
    }

    public static class UserListBean implements Serializable {
    }
}
