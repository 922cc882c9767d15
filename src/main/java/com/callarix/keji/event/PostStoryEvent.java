/*
 * Carries one PostStoryModel, reachable both through the public field and through the getter and
 * setter.
 */
package com.callarix.keji.event;

import com.callarix.keji.model.PostStoryModel;

/**
 * 发表故事成功事件
 *
 */

public class PostStoryEvent {
    public PostStoryModel model;

    public PostStoryModel getModel() {
        return model;
    }

    public void setModel(PostStoryModel model) {
        this.model = model;
    }
}
