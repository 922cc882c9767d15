/*
 * Carries a story id as a public int, zero until assigned.
 */
package com.callarix.keji.event;

public class DelStoryEvent {
    public int storyId;
}
