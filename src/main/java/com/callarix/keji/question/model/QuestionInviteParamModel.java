package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseParamModel;
import java.util.List;

/**
 * Request body inviting users (userIds) to answer a question.
 */
public class QuestionInviteParamModel extends BaseParamModel {
    private String questionId;
    private List<String> userIds;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}
