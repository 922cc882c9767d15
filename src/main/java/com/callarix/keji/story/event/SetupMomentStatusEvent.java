/*
 * Posted after a story/moment request returns, carrying that request's userId.
 */
package com.callarix.keji.story.event;

public class SetupMomentStatusEvent {
    public int userId;
}
