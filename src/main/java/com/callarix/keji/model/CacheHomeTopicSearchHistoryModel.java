/*
 * Serializable holder of topic search history: a public list of entries, each a topic string with
 * an int id; both classes pin serialVersionUID so stored copies still deserialize.
 */
package com.callarix.keji.model;

import java.io.Serializable;
import java.util.List;

public class CacheHomeTopicSearchHistoryModel implements Serializable {
    public static class HistoryModel implements Serializable{
        public String topic;
        public int topicId;
        private static final long serialVersionUID = 937325225712314L;
    }

    /**
     * mHistoryTopics : 缓存的搜索话题的历史记录
     */
    public List<HistoryModel> mHistoryTopics;
    private static final long serialVersionUID = 937416882575634L;
}
