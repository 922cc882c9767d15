package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GeneInfoModel extends BaseModel {
    private GeneInfoModel.UserBean user;

    public GeneInfoModel.UserBean getUser() {
        return user;
    }

    public void setUser(GeneInfoModel.UserBean user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {
        private String authId;
        private double popularity;
        private String level;
        private int exp;
        private int next;
        private List<GeneInfoModel.UserBean.GenesBean> genes;
        private String authRank;
        private List<Integer> activeGenes;
        private boolean invite;
        private String userId;
        private String headImage;
        private String username;

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public double getPopularity() {
            return popularity;
        }

        public void setPopularity(double popularity) {
            this.popularity = popularity;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public List<GeneInfoModel.UserBean.GenesBean> getGenes() {
            return genes;
        }

        public void setGenes(List<GeneInfoModel.UserBean.GenesBean> genes) {
            this.genes = genes;
        }

        public String getAuthRank() {
            return authRank;
        }

        public void setAuthRank(String authRank) {
            this.authRank = authRank;
        }

        public List<Integer> getActiveGenes() {
            return activeGenes;
        }

        public void setActiveGenes(List<Integer> activeGenes) {
            this.activeGenes = activeGenes;
        }

        public boolean isInvite() {
            return invite;
        }

        public void setInvite(boolean invite) {
            this.invite = invite;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public static class GenesBean implements Serializable {
            private int type;
            private String questionNum;
            private String intro;
            private int score;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
