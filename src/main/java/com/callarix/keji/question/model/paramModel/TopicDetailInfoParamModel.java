package com.callarix.keji.question.model.paramModel;

import com.callarix.keji.base.BaseParamModel;

/**
 * Request body for a topic's detail.
 */
public class TopicDetailInfoParamModel extends BaseParamModel {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
