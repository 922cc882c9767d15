/*
 * Pairs an answer id with a reply count in one message object. replyCount stays 0 until
 * setReplyCount is called.
 */
package com.callarix.keji.question.event;

public class NotifyReplyDataEvent {
    private String answerId;

    private int replyCount;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }
}
