package com.callarix.keji.event;

public class DeleteReviewReplyEvent {
    private String replyId;

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
