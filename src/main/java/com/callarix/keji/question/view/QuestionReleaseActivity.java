/*
 * Runs a multi-page question-posting flow in a ViewPager whose fragments, held by
 * QuestionReleasePagerAdapter, work on the question and media models handed out through the
 * getters. onCreate must run ARouter injection before copying topicId into the question model,
 * then builds the reminder dialog, the binding and the presenter before wiring the pager. The Next
 * button leaves page 0 only after setFirstCanNext(true); nextPager steps forward without that
 * check. submitQuestion stores the coin amount and runs releaseQuestion, which adds media upload
 * folders, vote options and mentioned user ids and passes both models to the presenter; the
 * outcome arrives through releaseSuccess or releaseFaild.
 */
package com.callarix.keji.question.view;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.model.WalletModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.adapter.QuestionReleasePagerAdapter;
import com.callarix.keji.question.databinding.ActivityQuestionReleaseBinding;
import com.callarix.keji.question.event.ReleaseQuestionSucceEvent;
import com.callarix.keji.question.model.QuestionReleaseModel;
import com.callarix.keji.question.model.VoteEditModel;
import com.callarix.keji.question.presenter.QuestionReleasePresenter;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.dialog.ReminderDialog;
import com.callarix.keji.widget.question.AnCoinDialog;
import com.callarix.trimvideo.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/question/QuestionReleaseActivity")
public class QuestionReleaseActivity extends BaseActivity {

    /**
     * Filled from the "topic_id" intent extra by ARouter injection in onCreate, and null before
     * that.
     */
    @Autowired(name = "topic_id")
    String topicId;
    /**
     * Read only when the success event is built, where it becomes the single entry of the event's
     * topic list.
     */
    @Autowired(name = "topic_content")
    String topicContent;

    ActivityQuestionReleaseBinding mDataBind;
    QuestionReleasePresenter mPresenter;
    private QuestionReleasePagerAdapter mPagerAdapter;

    /**
     * Handed out through getParamModel; releaseQuestion and submitQuestion add options, end time,
     * mentions and coin amount before sending it.
     */
    QuestionReleaseParamModel mParamModel = new QuestionReleaseParamModel();
    /**
     * Handed out through getMediaParamModel; releaseQuestion may replace it with null when it
     * holds no video, voice or pictures.
     */
    UploadMediaParamModel mMediaParamModel = new UploadMediaParamModel();

    /**
     * Gate for the Next button on page 0, changed only through setFirstCanNext.
     */
    boolean isFirstCanNext = false;

    AnCoinDialog mAnCoinDialog;

    private long mToastShowTime = 0;
    /**
     * One dialog is reused for every release state: setStatc(0) at creation and at the start of
     * each release, 1 on success, 2 on failure.
     */
    private ReminderDialog mReminderDialog;

    @Override
    public String getActivityTitle() {
        return "问题发布";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_release);
        // Injection must come before the next line, otherwise topicId is still null when it is
        // copied into the question model.
        ARouter.getInstance().inject(this);
        mParamModel.setTopicId(topicId);

        mReminderDialog = new ReminderDialog.Buidler().build(this, ReminderDialog.Buidler.DialogType.postQuestion);
        mReminderDialog.setStatc(0);
        // setReleasePager uses this binding, so it has to be created before that call.
        mDataBind = DataBindingUtil.bind(mContentView);
        mPresenter = new QuestionReleasePresenter(this);
        setSwipeBackEnable(false);
        setReleasePager();
    }

    /**
     * Receives the created question, deletes the trimmed-video directory, then shows the dialog in
     * its success state and defers the event and finish until that dialog is dismissed.
     */
    public void releaseSuccess(QuestionReleaseModel data) {

        String vidoepath = VideoUtil.getTrimmedVideoDir(QuestionReleaseActivity.this, "small_video/trimmedVideo");
        // An empty path means there is no directory to delete.
        if (!TextUtils.isEmpty(vidoepath)) {
            File file = new File(vidoepath);
            VideoUtil.deleteFile(file);
        }

        // The dismiss listener is registered only on success, so dismissing the dialog after a
        // failure does not close the screen.
        mReminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ReleaseQuestionSucceEvent releaseQuestionSucceEvent = new ReleaseQuestionSucceEvent();

                releaseQuestionSucceEvent.mTopicContent = new ArrayList<String>();
                // mTopicContent receives the topicContent extra.
                releaseQuestionSucceEvent.mTopicContent.add(topicContent);
                // The city is read from the second page's fragment, so the adapter must still hold
                // that fragment when the dialog closes.
                releaseQuestionSucceEvent.mCityName = mPagerAdapter.mQuestionRelease2Fragment.mCityName;
                releaseQuestionSucceEvent.mQuestionReleaseModel = data;
                EventBus.getDefault().post(releaseQuestionSucceEvent);
                finish();
            }
        });
        mReminderDialog.setStatc(1);
        mReminderDialog.show();
    }
    /**
     * Shows the same dialog in state 2 and keeps the screen and its entered content open.
     */
    public void releaseFaild() {

        mReminderDialog.setStatc(2);
        mReminderDialog.show();
    }

    /**
     * 设置发布页
     */
    private void setReleasePager() {
        mPagerAdapter = new QuestionReleasePagerAdapter(getSupportFragmentManager());
        mDataBind.vpContent.setAdapter(mPagerAdapter);
        // A limit of 3 keeps the other pages' fragments alive while the user moves between them,
        // so the fragment fields read by getVoteEditModel, getWalletModel and releaseSuccess stay
        // populated.
        mDataBind.vpContent.setOffscreenPageLimit(3);
        mDataBind.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next acts only on page 0 and only after setFirstCanNext(true); onPageSelected
                // hides it on every other page.
                if (mDataBind.vpContent.getCurrentItem() == 0) {
                    if (isFirstCanNext) {
                        // The keyboard is hidden both through the window mode and explicitly
                        // before switching to page 1.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        HideInputMethod.hide(QuestionReleaseActivity.this);
                        mDataBind.vpContent.setCurrentItem(1, true);
                    }
                }
            }
        });
        //返回按钮
        mDataBind.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On any later page the back button steps one page back, for example from page 2
                // to page 1.
                if (mDataBind.vpContent.getCurrentItem() != 0) {
                    mDataBind.vpContent.setCurrentItem(mDataBind.vpContent.getCurrentItem() - 1, true);
                } else {
                    // When the prompt is shown, finishing is left to its confirm button.
                    boolean reminderClearReleaseContent = reminderClearReleaseContent();//有内容就提示用户下
                    if (!reminderClearReleaseContent) {
                        finish();
                    }
                }
            }
        });
        //设置滑动监听
        mDataBind.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Next is visible only on page 0.
                mDataBind.tvNext.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                //左上角按钮关闭，返回
                mDataBind.ivBack.setImageResource(position == 0 ? R.drawable.ic_cloes_n : R.drawable.ic_back_n);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void nextPager() {
        // Advances one page with animation and does not check isFirstCanNext.
        mDataBind.vpContent.setCurrentItem(mDataBind.vpContent.getCurrentItem() + 1, true);
    }

    /**
     * 获取问题内容数据模型
     */
    public QuestionReleaseParamModel getParamModel() {
        return mParamModel;
    }

    /**
     * 获取媒体数据模型
     */
    public UploadMediaParamModel getMediaParamModel() {
        return mMediaParamModel;
    }

    /**
     * 获取投票数据模型
     */
    public VoteEditModel getVoteEditModel() {
        // Returns whatever the first page's fragment reports; releaseQuestion treats null as no
        // vote.
        return mPagerAdapter.mQuestionRelease1Fragment.getVoteEditModel();
    }

    /**
     * 获取钱包数据模型
     */
    public WalletModel getWalletModel() {
        return mPagerAdapter.mQuestionRelease3Fragment.getWalletModel();
    }

    /**
     * 设置第一页是否可以进入下一步
     */
    public void setFirstCanNext(boolean firstCanNext) {
        isFirstCanNext = firstCanNext;
        // Only the unpressed colour changes (base red when allowed, pale pink when not); clicks
        // are still filtered by isFirstCanNext.
        mDataBind.tvNext.setUnPressedColor(firstCanNext ? getResources().getColor(R.color.base_red) : Color.parseColor("#FFCCD0"));
    }

    /**
     * 发布数据
     */
    private void releaseQuestion() {
        // The dialog is reset to state 0 and shown while the request runs.
        mReminderDialog.setStatc(0);
        mReminderDialog.show();

        //如果上传的媒体为空，将媒体对象置空发到后台
        if (mMediaParamModel != null
                && mMediaParamModel.getVideo() == null && mMediaParamModel.getVoice() == null
                && mMediaParamModel.getPics() == null) {
            mMediaParamModel = null;
        }
        // Only a model that has media gets the upload folders from Config and the "QNA" model tag.
        if (mMediaParamModel != null) {
            mMediaParamModel.setPicOssPath(Config.oss_question_images);
            mMediaParamModel.setVideoOssPath(Config.oss_question_videos);
            mMediaParamModel.setVoiceOssPath(Config.oss_question_audio);
            mMediaParamModel.setModel("QNA");
        }

        VoteEditModel voteEditModel = getVoteEditModel();

        //投票材料组装
        if (voteEditModel != null) {
            List<QuestionReleaseParamModel.Options> list = new ArrayList<>();
            // Each answer item becomes one option, kept in the same order.
            for (int i = 0; i < voteEditModel.answerItems.size(); i++) {
                QuestionReleaseParamModel.Options options = new QuestionReleaseParamModel.Options();
                options.content = voteEditModel.answerItems.get(i);
                // Only a guessing vote marks a correct option; defulAnswerItem is one-based, so a
                // value of 2 marks index 1, and 0 marks none.
                options.result = (voteEditModel.type == VoteActivity.guessing_vote && voteEditModel.defulAnswerItem - 1 == i);
                list.add(options);
            }
            mParamModel.setOptions(list);
            mParamModel.setEndTime(voteEditModel.time);
        }

        /*获取@用户列表*/
        List<BaseModel.AtBean> mSelectAtBean =mPagerAdapter.mQuestionRelease1Fragment.mSelectAtBean;
        // The mention list is always set, empty when no users are selected, so an earlier
        // selection does not linger in the model.
        List<String> atBeanList =new ArrayList<>();
        if(mSelectAtBean !=null && mSelectAtBean.size()>0){
            for (BaseModel.AtBean at:mSelectAtBean ) {
                atBeanList.add(at.getUserId());
            }
        }

        mParamModel.setAt(atBeanList);

        // The media model may be null here, meaning the question has no media.
        mPresenter.releaseQuestion(mMediaParamModel, mParamModel);
    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same handler as the on-screen back icon.
        mDataBind.ivBack.performClick();
    }

    /**
     * 提醒用户是否清空当前发布内容
     */
    private boolean reminderClearReleaseContent() {

        // Any non-empty text, video or audio path, or any non-null image list (even an empty one),
        // counts as content.
        boolean hasInputContent = !TextUtils.isEmpty(mParamModel.getContent())
                || !TextUtils.isEmpty(mParamModel.getVideo())
                || !TextUtils.isEmpty(mParamModel.getAudio())
                || mParamModel.getImages() != null;

        // Finish runs only on confirm; cancel leaves the screen open.
        if (hasInputContent) {
            new MaterialDialog.Builder(this)
                    .title("退出编辑")
                    .content("问题快写完了，确定放弃并返回吗")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .positiveText("确定")
                    .negativeText("取消")
                    .show();
        }
        // True tells the caller that a prompt is showing and it must not finish.
        return hasInputContent;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * Stores the chosen coin amount and then starts the release; in this class it is the only path
     * into releaseQuestion.
     */
    public void submitQuestion(int anCoin) {
        mParamModel.setAnCoin(anCoin);
        releaseQuestion();
    }
}
