package com.callarix.keji.event;


/**
 * Posted when a user is taken off the shield list.
 */
public class BlockEvent {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
