package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;

public class QuestionZanListModel extends BaseModel {
    private String userLikeList;

    public String getUserLikeList() {
        return userLikeList;
    }

    public void setUserLikeList(String userLikeList) {
        this.userLikeList = userLikeList;
    }

    public static class UserLikeListBean implements Serializable {
        private QuestionZanListModel.UserLikeListBean.VoBean vo;

        public QuestionZanListModel.UserLikeListBean.VoBean getVo() {
            return vo;
        }

        public void setVo(QuestionZanListModel.UserLikeListBean.VoBean vo) {
            this.vo = vo;
        }

        public static class VoBean implements Serializable {
            private QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean userVo;

            public QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean getUserVo() {
                return userVo;
            }

            public void setUserVo(QuestionZanListModel.UserLikeListBean.VoBean.UserVoBean userVo) {
                this.userVo = userVo;
            }

            public static class UserVoBean implements Serializable {
            }
        }
    }
}
