package com.callarix.keji.question.event;

/**
 * Posted when a topic was picked on the topic select screen; taskId names the screen that asked.
 */
public class TopicSelectEvent {
    private String taskId;
    private String topicId;
    private String topicContent;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }
}
