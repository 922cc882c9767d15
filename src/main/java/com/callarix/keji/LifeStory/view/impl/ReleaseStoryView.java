/*
 * Callbacks a view implements to receive a DeleteGif result, failures and progress changes.
 */
package com.callarix.keji.LifeStory.view.impl;

import com.callarix.keji.chat.model.entity.DeleteGif;

public interface ReleaseStoryView {

    void newdata(DeleteGif order);

    void showLoadFailMsg();

    void showProgress();

    void hideProgress();
}
