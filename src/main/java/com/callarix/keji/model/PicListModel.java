/*
 * Wraps a list of user pictures: the model holds a DataBean whose userPicList contains one
 * UserPicListBean per picture, each with an id, a picture String and an orderNum. The data and the
 * list are null until set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

public class PicListModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<UserPicListBean> userPicList;

        public List<UserPicListBean> getUserPicList() {
            return userPicList;
        }

        public void setUserPicList(List<UserPicListBean> userPicList) {
            this.userPicList = userPicList;
        }

        public static class UserPicListBean {


            private String userPic;
            /**
             * orderNum is stored as given, and nothing here sorts userPicList by it, so code that
             * needs that order has to sort the list itself.
             */
            private int orderNum;
            private int userPicId;

            public int getUserPicId() {
                return userPicId;
            }

            public void setUserPicId(int userPicId) {
                this.userPicId = userPicId;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public int getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }
        }
    }
}
