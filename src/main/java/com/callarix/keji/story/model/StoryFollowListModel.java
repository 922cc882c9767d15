/*
 * List row for a multi-type adapter. getItemType returns the stored type, and that type decides
 * which payload is filled: one story bean, or a list of recommendation beans. The static getters
 * expose the two type constants to callers that want them as methods.
 */
package com.callarix.keji.story.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.callarix.keji.model.StoryHomeListModel;

import java.util.List;

public class StoryFollowListModel implements MultiItemEntity {
    public static int getRecommend() {
        return recommend;
    }

    public static int getStory() {
        return story;
    }

    public static final int story = 1;
    public static final int recommend = 2;
    /**
     * Meant to hold story or recommend; nothing here checks the value.
     */
    private int type;
    private StoryHomeListModel.StoryListBean storyListBeans;
    private List<StoryHomeListModel.RecommendBean> recommendBean;

    @Override
    public int getItemType() {
        return type;
    }

    public StoryHomeListModel.StoryListBean getStoryListBeans() {
        return storyListBeans;
    }

    public void setStoryListBeans(StoryHomeListModel.StoryListBean storyListBeans) {
        this.storyListBeans = storyListBeans;
    }

    public List<StoryHomeListModel.RecommendBean> getRecommendBean() {
        return recommendBean;
    }

    public void setRecommendBean(List<StoryHomeListModel.RecommendBean> recommendBean) {
        this.recommendBean = recommendBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
