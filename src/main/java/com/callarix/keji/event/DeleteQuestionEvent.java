/*
 * Pairs a question id with an int action, whose values come from the two constants; the class does
 * not check them.
 */
package com.callarix.keji.event;

/**
 * 删除问题EventBus事件
 *
 */

public class DeleteQuestionEvent {
    public static final int ACTION_DELETE = 1;//删除
    public static final int ACTION_DELETE_SUCCESS = 2;//删除成功

    public String questionId;
    public int action;
}
