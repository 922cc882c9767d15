/*
 * Connects the reminder-list request to the view. The caller's body goes through this presenter's
 * own StoryModel. On success the ReminderList reaches StoryView.myreminderlist.
 */
package com.callarix.keji.LifeStory.presenter;

import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiympl.StoryModel;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

public class Reminder_presenter implements OnLoadDataListListener<ReminderList> {
    StoryView storyView;
    StoryModel storyModel;

    public Reminder_presenter(StoryView storyView) {
        this.storyView = storyView;
        this.storyModel = new StoryModel();
    }
    public void loadReminderlist(RequestBody body) {
        storyModel.Reminder_list(body,this);
    }
    @Override
    public void onSuccess(ReminderList data) {
        storyView.myreminderlist(data);
    }
    /**
     * Nothing happens on failure, so the view keeps whatever state it had before the request.
     */
    @Override
    public void onFailure(Throwable data) {
    }
}
