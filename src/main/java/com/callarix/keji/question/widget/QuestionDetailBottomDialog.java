/*
 * Builds and runs a bottom sheet of actions for one question: delete (owner only), collect,
 * report, save as image, and sharing. The constructor inflates the layout, wires the click
 * handlers, sets the collect label, then fills the share views from the question model. Deleting
 * posts a local event before the server request and a second one after a successful response. A
 * successful share sets a flag that a later recordShare call consumes, so each success is reported
 * to the server once.
 */
package com.callarix.keji.question.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.DeleteQuestionEvent;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.message.ShareMsg;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.ShareRecordShare;
import com.callarix.keji.question.model.paramModel.ShareParamModel;
import com.callarix.keji.question.repository.paramModel.DeleteQuestionParamModel;
import com.callarix.keji.utils.ToastUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.ShareFriendView;
import com.callarix.keji.widget.ShareThreeView;
import com.callarix.keji.widget.button.BottomDialog;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.question.ShareQuestionDetailView;

import org.greenrobot.eventbus.EventBus;

public class QuestionDetailBottomDialog {

    View moreDialog;
    BottomDialog mMoreDialog;
    TextView tvCollect;
    ImageView ivCollect;

    /**
     * The question every handler reads. The constructor calls setLister and setText, which use it
     * without a null check, so it must be non-null when the dialog is built.
     */
    QuestionDataListModel.QuestionListBean.VoBean mQuestionModel;
    View viewLine2;
    Context mContext;
    LoadingDialog mLoadingDialog;
    /**
     * Container that saveQuestionImg borrows to host an invisible render view at index 0 while the
     * image is produced.
     */
    private ViewGroup mViewGroup;
    private ShareThreeView viewShareThree;
    private ShareFriendView viewShareFriend;

    public QuestionDetailBottomDialog(Activity context, QuestionDataListModel.QuestionListBean.VoBean questionModel, ViewGroup viewGroup) {
        moreDialog = LayoutInflater.from(context).inflate(R.layout.question_dialog_more, null);
        mMoreDialog = new BottomDialog(context);
        mMoreDialog.addItem(moreDialog);
        mQuestionModel = questionModel;
        mContext = context;
        mViewGroup = viewGroup;
        tvCollect = moreDialog.findViewById(R.id.tv_collect);
        ivCollect = moreDialog.findViewById(R.id.iv_collect);
        viewLine2 = moreDialog.findViewById(R.id.view_line_2);
        mLoadingDialog = new LoadingDialog(mContext);
        viewShareThree = moreDialog.findViewById(R.id.view_share_three);
        viewShareFriend = moreDialog.findViewById(R.id.view_share_friend);
        // The order matters: setLister and setText need the views looked up above, and
        // setupShareThree needs both share views.
        setLister();
        setText();

        setupShareThree();
    }

    private void setupShareThree() {
        if (mQuestionModel == null) {
            return;
        }
        String shareTitle;
        // Questions with a vote object get a voting title; all others get a help-request title.
        // Both read getUserVo, so a question without a user fails here.
        if (mQuestionModel.getVoteVo() != null) {
            shareTitle = String.format("“%s”在问聊发布了投票问题，快来投票吧！", mQuestionModel.getUserVo().getUsername());
        } else {
            shareTitle = String.format("“%s”遇到了问题，听说您能帮忙？", mQuestionModel.getUserVo().getUsername());
        }
        String shareDes = mQuestionModel.getContent();
        String sharePic = "";
        if (!TextUtils.isEmpty(mQuestionModel.getVideo())) {
            try {
                // With no "?" in the video URL the whole URL is the base. With
                // "a/b.mp4?x=1" the base is "a/b.mp4" and VideoPic is appended to it.
                int queryIndex = mQuestionModel.getVideo().lastIndexOf("?");
                sharePic = queryIndex >= 0 ? mQuestionModel.getVideo().substring(0, queryIndex) : mQuestionModel.getVideo();
            } catch (Exception e) {
            }
            // OssParameter.VideoPic is appended to the base URL to form the cover image used for
            // sharing.
            sharePic += OssParameter.VideoPic;
        } else {
            if (mQuestionModel.getImages() != null && mQuestionModel.getImages().size() > 0) {
                sharePic = mQuestionModel.getImages().get(0);
            } else {
                // Fallback icon, used when the question has neither a video nor any images.
                sharePic = "https://assets.example/resources/sys/icon/108px.png";
            }
        }
        // The literal {userId} token stays in the query; this class never substitutes it.
        String shareUrl = Config.WEB_URL + "share/v2/question?userId={userId}&questionId=" + mQuestionModel.getQuestionId();

        String shareUrlNoUserId = Config.WEB_URL + "share/v2/question?questionId=" + mQuestionModel.getQuestionId();

        // The message for friend sharing always uses the help-request title and Config.WL_LOGO, in
        // both the vote and non-vote cases, and links to the URL without the user id.
        ShareMsg msg = new ShareMsg(mQuestionModel.getContent(), String.format("“%s”遇到了问题，听说您能帮忙？", mQuestionModel.getUserVo().getUsername()), Config.WL_LOGO, shareUrlNoUserId);
        viewShareFriend.setData(msg);
        // Both setData overloads are called on the same view: one with picture, title, description
        // and URL, the other with the ShareMsg.
        viewShareThree.setData(sharePic, shareTitle, shareDes, shareUrl);
        viewShareThree.setData(msg);
        viewShareThree.setCallBack(new ShareThreeView.CallBack() {
            @Override
            public void shareSuccess() {
                // Only marks the success here; the server call happens when recordShare is next
                // called.
                nextShowRecordShare = true;
            }
        });
    }

    /**
     * Set by the share callback and cleared by recordShare. The method is synchronized, so
     * concurrent recordShare calls send at most one request for each time the flag is set.
     */
    private boolean nextShowRecordShare = false;

    public synchronized void recordShare() {
        // The flag is cleared before the null check, so a success is consumed even when there is
        // no model to report.
        if (nextShowRecordShare) {
            nextShowRecordShare = false;
        } else {
            return;
        }
        if (mQuestionModel == null) {
            return;
        }
        ShareParamModel paramModel = new ShareParamModel();
        paramModel.setRelateItemId(mQuestionModel.getQuestionId());

        paramModel.setType(1);
        ServiceApi.basePostRequest("share/recordShare", paramModel, ShareRecordShare.class)
                .subscribe(new HttpObserver<Resource<ShareRecordShare>>() {
                    @Override
                    public void onNext(Resource<ShareRecordShare> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            String result = value.getData().getResult();
                            if (!TextUtils.isEmpty(result)) {
                                // The regex matches real newline characters, so a result of "a\nb"
                                // is shown as "a b" in a single-line toast.
                                ToastUtil.showLong(result.replaceAll("\\n", " "));
                            }
                        }
                    }
                });
    }

    /**
     * Dismisses only the loading dialog; the bottom sheet itself is closed with hide.
     */
    public void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

    private void setText() {
        // The label and the icon are both chosen from the same isCollect value, so they always
        // agree.
        tvCollect.setText(mQuestionModel.isCollect() ? "取消收藏" : "收藏");
        if (mQuestionModel.isCollect()) {
            Glide.with(ivCollect).load(R.drawable.ic_questionlist_detail_more_collect_h).into(ivCollect);
        } else {
            Glide.with(ivCollect).load(R.drawable.ic_questionlist_detail_more_collect_n).into(ivCollect);
        }
    }

    private void setLister() {
        // Only the owner gets a working delete entry; for everyone else it is removed from the
        // layout with GONE.
        if (mQuestionModel.isOwner()) {
            moreDialog.findViewById(R.id.view_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isEffective only chooses which warning text appears. Both confirmations call
                    // deleteQuestion, and pressing the negative button does nothing.
                    boolean needZuanshi = mQuestionModel.isEffective();
                    if (needZuanshi) {
                        new MaterialDialog.Builder(mContext).title("删除问题").content("问题进行中，删除问题将扣除相应的影响值")
                                .positiveText("删除").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteQuestion();
                            }
                        }).show();
                    } else {
                        new MaterialDialog.Builder(mContext).title("删除问题").content("问题删除后不可恢复")
                                .positiveText("删除").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                deleteQuestion();
                            }
                        }).show();
                    }

                }
            });
        } else {
            moreDialog.findViewById(R.id.view_delete).setVisibility(View.GONE);
        }
        moreDialog.findViewById(R.id.view_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current collect state so the presenter can toggle it. The label does
                // not change here; updateText must be called to refresh it.
                BasePresenter.collectQuestion(mQuestionModel.getQuestionId(), mQuestionModel.isCollect());
            }
        });
        moreDialog.findViewById(R.id.view_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or navigating, such as a missing user, is
                // swallowed, so the click silently does nothing.
                try {
                    ARouter.getInstance().build("/other/ReportActivity").withString("userId", "" + mQuestionModel.getUserVo().getUserId()).
                            withString("itemType", "1").withString("itemId", mQuestionModel.getQuestionId()).navigation();
                } catch (Exception e) {

                }

            }
        });
        moreDialog.findViewById(R.id.view_save_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both storage permissions must be held. If either is missing they are requested,
                // and saving starts only when they are granted; a denial does nothing.
                String[] PERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionsUtil.hasPermission(moreDialog.getContext(), PERMISSION)) {
                    saveQuestionImg();
                } else {
                    PermissionsUtil.requestPermission(moreDialog.getContext(), new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            saveQuestionImg();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    }, PERMISSION);

                }

            }
        });
    }

    private void saveQuestionImg() {
        // The view is built from the sheet's context and kept INVISIBLE, so it renders without
        // being seen.
        ShareQuestionDetailView shareView = new ShareQuestionDetailView(moreDialog.getContext());
        shareView.setVisibility(View.INVISIBLE);
        // It is inserted at index 0 so the callbacks can remove it by position. This relies on
        // nothing else being inserted at index 0 in the meantime.
        mViewGroup.addView(shareView, 0);
        shareView.setCallBack(new ShareQuestionDetailView.CallBack() {
            @Override
            public void loadHeadImgSuccess() {
                // The file is saved before the view is removed, while it is still attached and
                // laid out.
                shareView.saveImgFile();
                mViewGroup.removeViewAt(0);
                new MaterialDialog.Builder(moreDialog.getContext()).content("保存成功，请到相册查看")
                        .positiveText("确定").show();

            }

            @Override
            public void loadHeadImgFailed() {
                mViewGroup.removeViewAt(0);
                ToastUtil.showLong("保存失败");
            }
        });
        // The callback is registered before setQuestionContent, which starts the load that ends in
        // one of the two callbacks.
        shareView.setQuestionContent(mQuestionModel);
    }

    private void deleteQuestion() {
        DeleteQuestionEvent deleteQuestionEvent = new DeleteQuestionEvent();
        deleteQuestionEvent.action = DeleteQuestionEvent.ACTION_DELETE;
        deleteQuestionEvent.questionId = mQuestionModel.getQuestionId();
        // ACTION_DELETE is posted before the request, so subscribers react right away whatever the
        // server answers. ACTION_DELETE_SUCCESS follows only on a SUCCESS status.
        EventBus.getDefault().post(deleteQuestionEvent);
        DeleteQuestionParamModel paramModel = new DeleteQuestionParamModel();
        paramModel.setQuestionId(mQuestionModel.getQuestionId());
        ServiceApi.basePostRequest("question/delete", paramModel, BaseModel.class)
                .subscribe(new HttpObserver<Resource<BaseModel>>() {
                    @Override
                    public void onNext(Resource<BaseModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            DeleteQuestionEvent deletedEvent = new DeleteQuestionEvent();
                            deletedEvent.action = DeleteQuestionEvent.ACTION_DELETE_SUCCESS;
                            deletedEvent.questionId = mQuestionModel.getQuestionId();
                            EventBus.getDefault().post(deletedEvent);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors are only passed to the base observer; no success event is posted
                        // in this case.
                        super.onError(t);
                    }
                });
    }

    /**
     * Re-reads isCollect from the shared model, for use after the collect state changes elsewhere.
     */
    public void updateText() {
        setText();
    }


    public void hideLine2() {
        viewLine2.setVisibility(View.GONE);
    }

    public void showLine2() {
        viewLine2.setVisibility(View.VISIBLE);
    }


    /**
     * show always makes the second divider visible, so hideLine2 only takes effect if it is called
     * after show.
     */
    public void show() {
        showLine2();
        mMoreDialog.show();
    }

    public boolean isShow() {
        return mMoreDialog.isShow();
    }

    public void hide() {
        // Delegates to BottomDialog; isShow reports its state.
        mMoreDialog.hide();
    }
}
