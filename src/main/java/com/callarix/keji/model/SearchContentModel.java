package com.callarix.keji.model;

import com.callarix.keji.base.BaseModel;
import java.io.Serializable;
import java.util.List;

public class SearchContentModel extends BaseModel {
    private SearchContentModel.DataBean data;

    public SearchContentModel.DataBean getData() {
        return data;
    }

    public void setData(SearchContentModel.DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<HotTopicModel.DataBean.TopicViewsBean> topicViews;
        private List<SearchContentModel.DataBean.SearchResultListBean> searchResultList;

        public List<HotTopicModel.DataBean.TopicViewsBean> getTopicViews() {
            return topicViews;
        }

        public void setTopicViews(List<HotTopicModel.DataBean.TopicViewsBean> topicViews) {
            this.topicViews = topicViews;
        }

        public List<SearchContentModel.DataBean.SearchResultListBean> getSearchResultList() {
            return searchResultList;
        }

        public void setSearchResultList(List<SearchContentModel.DataBean.SearchResultListBean> searchResultList) {
            this.searchResultList = searchResultList;
        }

        public static class SearchResultListBean implements Serializable {
            private boolean net;
            private String content;
            private int resultId;

            public boolean isNet() {
                return net;
            }

            public void setNet(boolean net) {
                this.net = net;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getResultId() {
                return resultId;
            }

            public void setResultId(int resultId) {
                this.resultId = resultId;
            }
        }
    }
}
