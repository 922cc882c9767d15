/*
 * Builds the bottom action sheet for one answer. The sheet has a header with the answerer's head
 * image, username and auth frame, plus delete, copy and report actions. Delete opens a
 * confirmation dialog and, on confirm, hands the answer id to the CallBack set through
 * setCallBack. Copy passes the answer text to Copy.copyMsg and hides the sheet, and report routes
 * to a report screen. show(), hide() and isShow() pass straight through to the wrapped
 * BottomDialog.
 */
package com.callarix.keji.question.widget;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.utils.Copy;
import com.callarix.keji.widget.button.BottomDialog;
import com.callarix.keji.widget.question.QuestionBottomSheetView;

public class AnswerBottomDialog {
    BottomDialog bottomItemDialog;
    boolean isEffective;

    QuestionAnswerListModel.AnswerListBean.VoBean mBean;

    /**
     * The bean must not be null and must carry a user, because the header is filled from it during
     * construction.
     */
    public AnswerBottomDialog(Activity activity, QuestionAnswerListModel.AnswerListBean.VoBean bean, boolean isEffective) {
        this.mBean = bean;
        this.isEffective = isEffective;

        bottomItemDialog = new BottomDialog(activity);

        QuestionBottomSheetView questionBottomSheetView = new QuestionBottomSheetView(activity);
        questionBottomSheetView.setCallBack(new QuestionBottomSheetView.CallBack() {
            @Override
            public void delete() {
                // isEffective chooses only the warning text. An open question warns that influence
                // points will be deducted; an ended one warns that the answer cannot be added
                // again. The confirm action is the same in both branches.
                if (AnswerBottomDialog.this.isEffective) {
                    new MaterialDialog.Builder(bottomItemDialog.getContext())
                            .title("问题删除")
                            .content("问题未结束，删除答案将会扣除相应的影响值")
                            .positiveText("删除")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The answer id goes to the caller, and the sheet is hidden,
                                    // only when a callback is set. Without one, confirming leaves
                                    // the sheet open.
                                    if (mCallBack != null) {
                                        mCallBack.delete(bean.getAnswerId());
                                        bottomItemDialog.hide();
                                    }
                                }
                            })
                            .show();
                } else {
                    new MaterialDialog.Builder(bottomItemDialog.getContext())
                            .title("问题删除")
                            .content("问题已结束，删除答案后不可重新添加答案")
                            .positiveText("删除")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    if (mCallBack != null) {
                                        mCallBack.delete(bean.getAnswerId());
                                        bottomItemDialog.hide();
                                    }
                                }
                            })
                            .show();
                }
            }

            @Override
            public void copy() {
                Copy.copyMsg(mBean.getContent());
                bottomItemDialog.hide();
            }

            @Override
            public void report() {
                try {
                    // Opens the report screen by route path with the answerer's id, item type 2
                    // and the answer id, all passed as strings. Any exception from building or
                    // navigating the route is dropped, and the sheet is not hidden here.
                    ARouter.getInstance().build("/other/ReportActivity").withString("userId", "" + mBean.getUserVo().getUserId()).withString("itemType", "" + 2).withString("itemId", mBean.getAnswerId()).navigation();
                } catch (Exception e) {
                }
            }
        });
        questionBottomSheetView.setUserInfo(mBean.getUserVo().getHeadImage(), mBean.getUserVo().getUsername(), mBean.getUserVo().getAuthFrame());
        questionBottomSheetView.setDeleteTitle("删除答案");
        // Owners get delete and no report, and everyone else gets report and no delete. Copy stays
        // available in both cases.
        if (!mBean.isOwner()) {
            questionBottomSheetView.hideDelete();
        } else {
            questionBottomSheetView.hideReport();
        }
        bottomItemDialog.addItem(questionBottomSheetView);
    }

    public void show() {
        bottomItemDialog.show();
    }

    public void hide() {
        bottomItemDialog.hide();
    }

    public boolean isShow() {
        return bottomItemDialog.isShow();
    }


    /**
     * This is read when the user confirms a delete, not when the sheet is built, so it only has to
     * be set by then.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public interface CallBack {
        void delete(String answerId);
    }
}
