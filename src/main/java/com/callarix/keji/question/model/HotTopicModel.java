package com.callarix.keji.question.model;

import com.callarix.keji.base.BaseModel;
import java.util.List;

/**
 * Answer of question/topic/hot: the hot topics, hottest first.
 */
public class HotTopicModel extends BaseModel {
    private List<HotTopicListBean> hotTopicList;

    public static class HotTopicListBean {
        private VoBean vo;

        public static class VoBean {
            private String topicId;
            private String content;

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public VoBean getVo() {
            return vo;
        }

        public void setVo(VoBean vo) {
            this.vo = vo;
        }
    }

    public List<HotTopicListBean> getHotTopicList() {
        return hotTopicList;
    }

    public void setHotTopicList(List<HotTopicListBean> hotTopicList) {
        this.hotTopicList = hotTopicList;
    }
}
