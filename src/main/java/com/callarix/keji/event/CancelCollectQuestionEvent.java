/*
 * Carries a question id defaulting to -1 and a delete flag defaulting to false.
 */
package com.callarix.keji.event;

public class CancelCollectQuestionEvent {
    public int  questionId = -1;
    public boolean isDelete = false;
}
