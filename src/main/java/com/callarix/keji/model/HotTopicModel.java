package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class HotTopicModel extends BaseModel {
    private HotTopicModel.DataBean data;

    public HotTopicModel.DataBean getData() {
        return data;
    }

    public void setData(HotTopicModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<HotTopicModel.DataBean.TopicViewsBean> topicViews;

        public List<HotTopicModel.DataBean.TopicViewsBean> getTopicViews() {
            return topicViews;
        }

        public void setTopicViews(List<HotTopicModel.DataBean.TopicViewsBean> topicViews) {
            this.topicViews = topicViews;
        }

        public static class TopicViewsBean implements Serializable {
            private String content;
            private int topicId;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }
        }
    }

    public static class HotTopicListBean implements Serializable {
    }
}
