/*
 * Carries one public topic String, read and written directly, with no accessors.
 */
package com.callarix.keji.model;

public class SendQuestionSelectTopicEvent {
    public String topic;
}
