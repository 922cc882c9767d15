/*
 * Callback contract for group results: a GroupdetailedInfo, a GroupUser and an AssignmentUser,
 * alongside progress toggling and a load-failure notice.
 */
package com.callarix.keji.chat.view.impl;

import com.callarix.keji.chat.model.entity.AssignmentUser;
import com.callarix.keji.chat.model.entity.GroupUser;
import com.callarix.keji.chat.model.entity.GroupdetailedInfo;

public interface GroupInfoView {
    void showProgress();

    void hideProgress();

    void showLoadFailMsg();

    void newData(GroupdetailedInfo action);
    void UserSuccess(GroupUser action);
    void AssiaSuc(AssignmentUser user);

}
