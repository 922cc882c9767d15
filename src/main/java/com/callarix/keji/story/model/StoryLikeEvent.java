/*
 * Event carrying the id of a story the user has just liked.
 */
package com.callarix.keji.story.model;

public class StoryLikeEvent {
    public String mStoryId;

    public String getmStoryId() {
        return mStoryId;
    }

    public void setmStoryId(String mStoryId) {
        this.mStoryId = mStoryId;
    }
}
