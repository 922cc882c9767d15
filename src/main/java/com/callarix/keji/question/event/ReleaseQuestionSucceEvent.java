/*
 * Bundles a question release result, its list of topic strings and a city name in public fields.
 */
package com.callarix.keji.question.event;

import com.callarix.keji.question.model.QuestionReleaseModel;

import java.util.List;

public class ReleaseQuestionSucceEvent {
    public QuestionReleaseModel mQuestionReleaseModel;
    public List<String> mTopicContent;
    public String mCityName;
}
