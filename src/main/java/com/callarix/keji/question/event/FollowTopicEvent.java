package com.callarix.keji.question.event;

/**
 * Posted when following or unfollowing a topic succeeded.
 */
public class FollowTopicEvent {
    private String topicId;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
