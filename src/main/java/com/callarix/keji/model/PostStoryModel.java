/*
 * Model that adds one int storyId to the fields inherited from BaseModel; storyId is 0 until it is
 * set.
 */
package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;

public class PostStoryModel extends BaseModel {

    private int storyId;

    public int getStoryId() {
        return storyId;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }
}
