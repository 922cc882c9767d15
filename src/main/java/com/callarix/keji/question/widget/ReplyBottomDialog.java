/*
 * Wraps a BottomDialog holding a QuestionBottomSheetView for one reply. The sheet offers copy plus
 * either delete, for the reply's owner, or report, for everyone else, above the author's avatar,
 * name and frame. Everything is built in the constructor, and show only displays it.
 */
package com.callarix.keji.question.widget;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.question.model.ReplayCommentModel;
import com.callarix.keji.question.repository.QuestionRepository;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.widget.button.BottomDialog;
import com.callarix.keji.widget.question.QuestionBottomSheetView;

public class ReplyBottomDialog {
    ReplayCommentModel.ReplyListBean mBean;
    BottomDialog bottomItemDialog;

    public ReplyBottomDialog(Activity activity, ReplayCommentModel.ReplyListBean bean) {
        mBean = bean;

        bottomItemDialog = new BottomDialog(activity);

        QuestionBottomSheetView questionBottomSheetView = new QuestionBottomSheetView(activity);
        questionBottomSheetView.setCallBack(new QuestionBottomSheetView.CallBack() {
            @Override
            public void delete() {
                // Delete and copy hide the dialog afterwards, while report leaves it open.
                QuestionRepository.deleteReply(bean.getVo().getReplyId() + "");
                bottomItemDialog.hide();
            }

            @Override
            public void copy() {
                Copy.copyMsg(mBean.getVo().getContent());
                bottomItemDialog.hide();
            }

            @Override
            public void report() {
                try {
                    ARouter.getInstance().build("/other/ReportActivity").withString("userId", mBean.getVo().getUserId()).withString("itemType", "3").withString("itemId", mBean.getVo().getReplyId() + "").navigation();
                } catch (Exception e) {

                }
            }
        });
        questionBottomSheetView.setDeleteTitle("删除回复");

        // Owners see delete but not report; others see report but not delete. Copy is always
        // shown.
        if (!bean.getVo().isOwner()) {
            questionBottomSheetView.hideDelete();
        } else {
            questionBottomSheetView.hideReport();
        }

        // getVo().getUserVo() must be non-null when the dialog is constructed.
        questionBottomSheetView.setUserInfo(mBean.getVo().getUserVo().getHeadImage(), mBean.getVo().getUserVo().getUsername(), mBean.getVo().getUserVo().getAuthFrame());
        bottomItemDialog.addItem(questionBottomSheetView);
    }

    public void show() {
        bottomItemDialog.show();
    }
}
