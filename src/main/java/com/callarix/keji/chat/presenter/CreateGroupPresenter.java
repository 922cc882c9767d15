/*
 * Creates a group through the group model from a request body and returns the Groupinfo to the
 * view's createsucc, or reports failure.
 */
package com.callarix.keji.chat.presenter;

import com.callarix.keji.chat.model.entity.Groupinfo;
import com.callarix.keji.chat.model.impl.TogroupModel;
import com.callarix.keji.chat.view.impl.ToGroupView;
import com.callarix.keji.myinfo.model.impl.OnLoadDataListListener;

import okhttp3.RequestBody;

/**
 * TogroupModel and ToGroupView are also used by the add-or-remove, friend-list and group-user
 * presenters; each presenter builds its own model instance.
 */
public class CreateGroupPresenter implements OnLoadDataListListener<Groupinfo> {
    private ToGroupView view;
    private TogroupModel model;

    public CreateGroupPresenter(ToGroupView view){
        this.view = view;
        model = new TogroupModel();
    }
    public void CreateGroup(RequestBody requestBody){
        view.showProgress();
        model.CreateGroup(requestBody, this);
    }
    @Override
    public void onSuccess(Groupinfo data) {
        view.createsucc(data);
    }

    @Override
    public void onFailure(Throwable e) {
        view.showLoadFailMsg();
    }
}
