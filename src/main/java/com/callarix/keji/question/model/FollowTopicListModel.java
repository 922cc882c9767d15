/*
 * Extends BaseModel with a list of topic entries. followTopicList stays null until
 * setFollowTopicList is called, so a reader may see null rather than an empty list.
 */
package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;

import java.util.List;

public class FollowTopicListModel extends BaseModel {


    private List<TopicDetailInfoModel.TopicBean> followTopicList;

    public List<TopicDetailInfoModel.TopicBean> getFollowTopicList() {
        return followTopicList;
    }

    public void setFollowTopicList(List<TopicDetailInfoModel.TopicBean> followTopicList) {
        this.followTopicList = followTopicList;
    }

}
