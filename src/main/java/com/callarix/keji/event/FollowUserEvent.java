package com.callarix.keji.event;

/**
 * Posted when the signed-in user follows (or unfollows) another user; screens showing that user
 * update their follow state.
 */
public class FollowUserEvent {
    private String userId;
    private boolean follow;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
