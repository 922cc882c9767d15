/*
 * Serializable holder of a public list of history strings with a pinned serialVersionUID.
 */
package com.callarix.keji.model;

import java.io.Serializable;
import java.util.List;

public class CacheTopicSearchHistoryModel implements Serializable {
    private static final long serialVersionUID = 937416882575634L;
    /**
     * mHistoryTopics : 缓存的搜索话题的历史记录
     */
    public List<String> mHistoryTopics;
}
