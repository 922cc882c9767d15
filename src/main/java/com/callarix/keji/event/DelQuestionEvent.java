/*
 * Carries the id of a question as a public int, zero by default.
 */
package com.callarix.keji.event;

/**
 * 删除提问的Event
 */

public class DelQuestionEvent {
    public int questionId;
}
