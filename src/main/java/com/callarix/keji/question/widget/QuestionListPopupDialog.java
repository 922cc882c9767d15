/*
 * Shows a popup with two actions for a question item: collect or uncollect, and delete or report.
 * The caller uses create, then setData, then a show call such as showEverywhere. mBean must be set
 * before initViews runs, because initViews reads its flags to pick icons and labels. Delete asks
 * for confirmation, posts to the server, and on success broadcasts a DeleteQuestionEvent on the
 * EventBus.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteQuestionEvent;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.repository.paramModel.DeleteQuestionParamModel;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.dialog.popup.BasePopup;

import org.greenrobot.eventbus.EventBus;

/**
 * 更多操作(问题)
 */
public class QuestionListPopupDialog extends BasePopup<QuestionListPopupDialog> {

    /**
     * mQuestionId is used for collect, report and the event, while the delete request takes the id
     * from mBean.
     */
    private String mQuestionId;
    private QuestionDataListModel.QuestionListBean.VoBean mBean;

    public static QuestionListPopupDialog create(Context context) {
        return new QuestionListPopupDialog(context);
    }

    private QuestionListPopupDialog(Context context) {
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        // This sets the default animation; showEverywhere replaces it with a top or bottom
        // animation depending on where the popup lands.
        setContentView(R.layout.question_list_more_popu).setAnimationStyle(R.style.PopAnim);
    }

    public QuestionListPopupDialog setData(String questionId, QuestionDataListModel.QuestionListBean.VoBean bean) {
        mQuestionId = questionId;
        mBean = bean;
        return this;
    }

    @Override
    protected void initViews(View view, QuestionListPopupDialog dialog) {
        View btnView1 = findViewById(R.id.view_btn_1);
        View btnView2 = findViewById(R.id.view_btn_2);
        ImageView iconView1 = (ImageView) findViewById(R.id.iv_icon_1);
        ImageView iconView2 = (ImageView) findViewById(R.id.iv_icon_2);
        TextView msgView1 = (TextView) findViewById(R.id.tv_msg1);
        TextView msgView2 = (TextView) findViewById(R.id.tv_msg2);


        //--------set
        iconView1.setImageResource(mBean.isCollect() ? R.drawable.ic_questionlist_more_collect_h : R.drawable.ic_questionlist_more_collect_n);
        // Ownership decides the second button: owners get delete, others get report.
        iconView2.setImageResource(mBean.isOwner() ? R.drawable.ic_questionlist_more_deletel_n : R.drawable.ic_questionlist_more_report_n);
        msgView1.setText(mBean.isCollect() ? "取消收藏" : "收藏问题");
        msgView2.setText(mBean.isOwner() ? "删除问题" : "举报问题");


        //--------onclick
        btnView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes the current collected state, and the popup closes without waiting
                // for the result.
                BasePresenter.collectQuestion(mQuestionId, mBean.isCollect());
                dismiss();
            }
        });

        btnView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean.isOwner()) {
                    // An effective question gets a warning that the impact value will be deducted;
                    // any other question gets a warning that deletion cannot be undone.
                    if (mBean.isEffective()) {
                        deleteQuestion("问题进行中，删除问题将扣除相应的影响值");
                    } else {
                        deleteQuestion("问题删除后不可恢复");
                    }
                } else {
                    try {
                        // Any exception while building this route, such as a missing user, is
                        // ignored.
                        ARouter.getInstance().build("/other/ReportActivity").withString("userId", mBean.getUserVo().getUserId() + "").withString("itemType", "1").withString("itemId", mQuestionId).navigation();
                    } catch (Exception e) {

                    }
                }
                // The popup closes in both branches, before the confirmation is answered; the
                // confirmation is built on mContext, so it does not depend on the popup.
                dismiss();
            }
        });
    }

    private void deleteQuestion(String contentStr) {
        new MaterialDialog.Builder(mContext)
                .title("删除问题")
                .content(contentStr)
                .positiveText("删除")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        DeleteQuestionParamModel paramModel = new DeleteQuestionParamModel();
                        paramModel.setQuestionId(mBean.getQuestionId());

                        // Only a SUCCESS status posts the event. Other statuses and errors get
                        // only HttpObserver's default handling.
                        ServiceApi.basePostRequest("question/delete", paramModel, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>() {
                            @Override
                            public void onNext(Resource<BaseModel> baseModelResource) {
                                super.onNext(baseModelResource);
                                if (baseModelResource.status == Resource.Status.SUCCESS) {
                                    DeleteQuestionEvent model = new DeleteQuestionEvent();
                                    model.action = DeleteQuestionEvent.ACTION_DELETE_SUCCESS;
                                    model.questionId = mQuestionId;
                                    EventBus.getDefault().post(model);
                                }
                            }

                            @Override
                            public void onError(Throwable errorMsg) {
                                super.onError(errorMsg);
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * 自动判断位置在谁的上下
     *
     * @param anchor 基准
     */
    public QuestionListPopupDialog showEverywhere(View anchor) {
        // Puts the popup below the anchor when it fits inside the window height, and above it
        // otherwise. It returns this for chaining.
        int screenHeight = UIUtils.getWindowHeight(mContext);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int y;
        // With a window height of 1920, anchor top 1500, anchor height 100 and popup height 400,
        // the sum is 2000, which is not below 1920, so the popup goes above at y = 1100 +
        // paddingTop.
        if (location[1] + getHeight() + anchor.getHeight() < screenHeight) {
            y = location[1] + anchor.getHeight() - anchor.getPaddingBottom();
            getPopupWindow().setAnimationStyle(R.style.TopPopAnim);
        } else {
            y = location[1] - getHeight() + anchor.getPaddingTop();
            getPopupWindow().setAnimationStyle(R.style.BottomPopAnim);
        }
        // The x position lines up with the anchor's left content edge. The coordinates come from
        // getLocationInWindow and are applied with NO_GRAVITY.
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getPaddingLeft(), y);
        return this;
    }
}
