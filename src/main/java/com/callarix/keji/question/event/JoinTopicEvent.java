/*
 * Message object with one public flag, showState, which the sender sets directly.
 */
package com.callarix.keji.question.event;

public class JoinTopicEvent {
    public boolean showState;
}
