package com.callarix.keji.story.event;

public class DeleteStoryEvent {
    private String storyId;

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }
}
