package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body to follow or unfollow a topic.
 */
public class FollowTopicParamModel extends BaseParamModel {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
