package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/post: the new question's id and the users recommended to invite.
 */
public class QuestionReleaseModel extends BaseModel {
    private String questionId;
    private List<RecommendBean> recommend;

    public static class RecommendBean {
        private int userId;
        private String username;
        private String headImage;
        private boolean select;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }
}
