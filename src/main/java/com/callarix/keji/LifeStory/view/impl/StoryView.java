/*
 * Callbacks a view implements to take results, one model object per call and no return value.
 * Seven callbacks take story model types from the entiy package; myfollow takes a DeleteGif.
 */
package com.callarix.keji.LifeStory.view.impl;

import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.chat.model.entity.DeleteGif;

public interface StoryView {

    void mystorylist(storylist order);
    void mystorytitle(storytitle Storytitle);
    void mypartstory(PartStory partStory);
    void mystorydetails(Storydetails storydetails);
    void myreminderlist(ReminderList Reminderlist);
    void mycommentstory(commentstory commentstory);
    void mystoryanswer(story_answer storyAnswer);
    /**
     * Takes the same DeleteGif type that ReleaseStoryView.newdata receives.
     */
    void myfollow(DeleteGif deleteGif);
}
