/*
 * Has no fields; its type alone is the whole signal.
 */
package com.callarix.keji.event;

public class QuestionReleaseEvent {
}
