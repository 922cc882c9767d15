package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.FriendListModel.FriendListBean;
import java.io.Serializable;
import java.util.List;

public class ContactsModel extends BaseModel {
    private List<ContactsModel.ContactListBean> contactList;
    private ContactsModel.DataBean data;

    public List<ContactsModel.ContactListBean> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactsModel.ContactListBean> contactList) {
        this.contactList = contactList;
    }

    public ContactsModel.DataBean getData() {
        return data;
    }

    public void setData(ContactsModel.DataBean data) {
        this.data = data;
    }

    public static class ContactListBean implements Serializable {
        private String userId;
        private boolean friend;
        private String headImage;
        private int status;
        private String remark;
        private String username;
        private String telephone;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public boolean isFriend() {
            return friend;
        }

        public void setFriend(boolean friend) {
            this.friend = friend;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    public static class DataBean implements Serializable {
        private List<FriendListBean> friendList;
        private ContactsModel.DataBean.ContactsViewBean contactsView;
        private ContactsModel.DataBean.GroupViewBean groupView;
        private ContactsModel.DataBean.StsViewBean stsView;

        public List<FriendListBean> getFriendList() {
            return friendList;
        }

        public void setFriendList(List<FriendListBean> friendList) {
            this.friendList = friendList;
        }

        public ContactsModel.DataBean.ContactsViewBean getContactsView() {
            return contactsView;
        }

        public void setContactsView(ContactsModel.DataBean.ContactsViewBean contactsView) {
            this.contactsView = contactsView;
        }

        public ContactsModel.DataBean.GroupViewBean getGroupView() {
            return groupView;
        }

        public void setGroupView(ContactsModel.DataBean.GroupViewBean groupView) {
            this.groupView = groupView;
        }

        public ContactsModel.DataBean.StsViewBean getStsView() {
            return stsView;
        }

        public void setStsView(ContactsModel.DataBean.StsViewBean stsView) {
            this.stsView = stsView;
        }

        public static class ContactsViewBean implements Serializable {
            private List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> friendViewList;
            private List<ContactsModel.DataBean.ContactsViewBean.NotRegisterListBean> notRegisterList;

            public List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> getFriendViewList() {
                return friendViewList;
            }

            public void setFriendViewList(List<ContactsModel.DataBean.ContactsViewBean.FriendViewListBean> friendViewList) {
                this.friendViewList = friendViewList;
            }

            public List<ContactsModel.DataBean.ContactsViewBean.NotRegisterListBean> getNotRegisterList() {
                return notRegisterList;
            }

            public void setNotRegisterList(List<ContactsModel.DataBean.ContactsViewBean.NotRegisterListBean> notRegisterList) {
                this.notRegisterList = notRegisterList;
            }

            public static class FriendViewListBean implements Serializable {
                private String latter;
                private boolean register;
                private boolean fristLatter;
                private String code;
                private String telephone;
                private String headImage;
                private String username;
                private String remarkName;
                private boolean friend;
                private boolean addFriendOp;
                private boolean isFriend;

                public String getLatter() {
                    return latter;
                }

                public void setLatter(String latter) {
                    this.latter = latter;
                }

                public boolean isRegister() {
                    return register;
                }

                public void setRegister(boolean register) {
                    this.register = register;
                }

                public boolean getFristLatter() {
                    return fristLatter;
                }

                public boolean isFristLatter() {
                    return fristLatter;
                }

                public void setFristLatter(boolean fristLatter) {
                    this.fristLatter = fristLatter;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getTelephone() {
                    return telephone;
                }

                public void setTelephone(String telephone) {
                    this.telephone = telephone;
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

                public String getRemarkName() {
                    return remarkName;
                }

                public void setRemarkName(String remarkName) {
                    this.remarkName = remarkName;
                }

                public boolean isFriend() {
                    return friend;
                }

                public void setFriend(boolean friend) {
                    this.friend = friend;
                }

                public boolean isAddFriendOp() {
                    return addFriendOp;
                }

                public void setAddFriendOp(boolean addFriendOp) {
                    this.addFriendOp = addFriendOp;
                }

                public boolean isIsFriend() {
                    return isFriend;
                }

                public void setIsFriend(boolean isFriend) {
                    this.isFriend = isFriend;
                }
            }

            public static class NotRegisterListBean implements Serializable {
                private String telephone;
                private String name;

                public String getTelephone() {
                    return telephone;
                }

                public void setTelephone(String telephone) {
                    this.telephone = telephone;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class GroupViewBean implements Serializable {
        }

        public static class StsViewBean implements Serializable {
        }
    }
}
