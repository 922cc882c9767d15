/*
 * Builds the first page of the question release screen, where the user writes text of up to 150
 * units and attaches images (at most 9), one video or a voice clip, @mentioned friends and an
 * optional vote. The text, images, video and voice are written into parameter models owned by the
 * host QuestionReleaseActivity, which `onAttach` stores before `onCreateViewLazy` reads those
 * models. Picker results come back through `onActivityResult`, and other selections arrive as
 * EventBus events while the view exists. After each media change, `checkBtn` recomputes which
 * media buttons are enabled, so images, video and voice stay mutually constrained.
 */
package com.callarix.keji.question.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.databinding.FragmentQuestionRelease1Binding;
import com.callarix.keji.question.model.VoteEditModel;
import com.callarix.keji.question.repository.paramModel.QuestionReleaseParamModel;
import com.callarix.keji.question.widget.SelectVoteTypeDialog;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.media.MediaUtil;
import com.callarix.keji.view.QuestionVoiceRecoundingActivity;
import com.callarix.keji.widget.question.AtSelectMemberView;
import com.callarix.keji.widget.question.QuestionReleaseSelectImgView;
import com.callarix.trimvideo.TrimVideoActivity;
import com.callarix.trimvideo.VideoCameraActivity;
import com.callarix.trimvideo.WLRecorderVideoModel;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this fragment with ARouter under this path so it can be built by route.
 */
@Route(path = "/question/QuestionRelease1Fragment")
public class QuestionRelease1Fragment extends BaseFragment {
    /**
     * Host activity, cast in `onAttach`; every model below and the "next" state are read from or
     * written to it.
     */
    QuestionReleaseActivity mActivity;
    FragmentQuestionRelease1Binding mDataBind;
    /**
     * Shared with the host activity; the comment watcher writes the current text into its content.
     */
    QuestionReleaseParamModel mParamModel;
    /**
     * Shared with the host activity; holds the selected pictures, the video and the voice, and
     * `checkBtn` reads the video and voice from it.
     */
    UploadMediaParamModel mMediaParamModel;
    /**
     * Stays null until a VoteEditModel event arrives, and is set back to null when the user
     * confirms closing the vote.
     */
    VoteEditModel mVoteEditModel;
    /**
     * Created in `setupVoice` and handed to the voice view; `onPauseLazy` and `onDestroy` both
     * stop it.
     */
    MediaUtil mediaUtil;

    public QuestionRelease1Fragment() {
        // Required empty public constructor
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_question_release_1);
        // Registered here and unregistered in `onDestroyViewLazy`, so the video, voice, mention
        // and vote events only reach this fragment while its view is alive.
        EventBus.getDefault().register(this);
        mDataBind = DataBindingUtil.bind(getContentView());
        // Relies on `onAttach` having already set mActivity; the view setup that follows writes
        // into these models.
        mMediaParamModel = mActivity.getMediaParamModel();
        mParamModel = mActivity.getParamModel();
        initUI();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, but `checkBtn` below still runs.
        if (data != null) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //照片
                    // 图片选择结果回调
                    List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    mDataBind.rsSelectImg.addData(localMedia);
                    toBottom();
                    break;
                // 189 is the request code passed to `forResult` for the gallery video picker in
                // `setupVideo`.
                case 189:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // Duration is in milliseconds with integer division, so 12999 ms gives 12
                        // and is accepted, while 13000 ms gives 13 and goes to the trimmer.
                        if ((selectList.get(0).getDuration() / 1000) <= 12) {
                            // Some gallery entries report no size; the clip then falls back to 375
                            // by 375.
                            if (selectList.get(0).getWidth() <= 0 || selectList.get(0).getHeight() <= 0) {
                                selectList.get(0).setWidth(375);
                                selectList.get(0).setHeight(375);
                            }
                            // Builds the same model the video events carry and calls the
                            // subscriber directly, so a gallery pick and a posted event share one
                            // path.
                            WLRecorderVideoModel wlRecorderVideoModel = new WLRecorderVideoModel();
                            wlRecorderVideoModel.setVideoHeight(selectList.get(0).getHeight() + "");
                            wlRecorderVideoModel.setVideoWidth(selectList.get(0).getWidth() + "");
                            wlRecorderVideoModel.setVideoTime(selectList.get(0).getDuration() + "");
                            wlRecorderVideoModel.setVideoUrl(selectList.get(0).getPath());
                            onEventSelectVideo(wlRecorderVideoModel);
                            toBottom();
                        } else {
                            // Longer clips are opened in the trimming screen, and no video is set
                            // on this page here.
                            TrimVideoActivity.startActivity(getActivity(), selectList.get(0).getPath());
                        }
                    }
                    break;
            }

        }

        // Runs for every result, including cancelled ones, so button states always match the
        // current media.
        checkBtn();
    }

    public VoteEditModel getVoteEditModel() {
        return mVoteEditModel;
    }

    private void initUI() {
        setupEditText();
        setupImgView();
        setupVideo();
        setupVoice();
        setupTipsView();
        setupAt();
        setupVote();

        mDataBind.ivQuestionReleaseHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/libView/AgreementWebActivity")
                        .withInt("type", 5)
                        .navigation();
            }
        });

        // Touching the scroll area hides the keyboard; returning false lets the ScrollView still
        // handle the touch.
        mDataBind.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideKeyboard(mDataBind.etComment);
                return false;
            }
        });

        // A second watcher beside twComment, which keeps the caret line visible while typing.
        mDataBind.etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                scollToEditTextSelection();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupEditText() {
        // Caps input at 150, the same limit shown by the "/150" counter in twComment.
        mDataBind.etComment.setFilters(new InputFilter[]{new StringUtils().getFilter(150)});
        mDataBind.etComment.addTextChangedListener(twComment);
        // The temp panel is shown only while the keyboard is up, and its height is copied to the
        // viewKeyboardHeight spacer so the content can scroll above the keyboard.
        KeyboardUtil.attach(getActivity(), mDataBind.temp, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                mDataBind.temp.setVisibility(isShowing ? View.VISIBLE : View.GONE);

                mDataBind.viewKeyboardHeight.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                mDataBind.viewKeyboardHeight.getLayoutParams().height = mDataBind.temp.getLayoutParams().height;

                if (isShowing) {
                    // Posted so the spacer's new height is laid out before the caret position is
                    // measured.
                    mDataBind.viewKeyboardHeight.post(new Runnable() {
                        @Override
                        public void run() {
                            scollToEditTextSelection();
                        }
                    });
                }
            }
        });
        KPSwitchConflictUtil.attach(mDataBind.temp, null, mDataBind.etComment);
    }

    /**
     * Scrolls just enough to show the caret's line above the bottom button bar. For example, with
     * line height 50, caret on line index 14, scrollY 0, root height 800 and bar height 100:
     * height = 750, bottom = 700, offset = 750 - 700 + 50 = 100, so it scrolls 100 px. A negative
     * offset means the line is already visible.
     */
    private void scollToEditTextSelection() {
        int position = Selection.getSelectionStart(mDataBind.etComment.getText());
        Layout layout = mDataBind.etComment.getLayout();
        // Selection start is -1 when the text has no selection, and then nothing scrolls.
        if (position != -1) {
            //计算输入框中文字的总高度
            int height = (layout.getLineForOffset(position) + 1) * mDataBind.etComment.getLineHeight();
            int scrollYHeight = height - mDataBind.scrollView.getScrollY();
            int bottom = mDataBind.getRoot().getHeight() - mDataBind.viewBottomBtn.getHeight();
            int offset = scrollYHeight - bottom + mDataBind.etComment.getLineHeight();
            if (offset > 0) {
                mDataBind.scrollView.smoothScrollBy(0, offset);
            }
        }
    }

    private void setupImgView() {
        mDataBind.ivPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nine is the picture limit; otherwise the picker is asked only for the remaining
                // slots, so with 4 selected it allows 5 more.
                if (mDataBind.rsSelectImg.getData().size() == 9) {
                    Toast.makeText(mActivity, "您已经选择了9张图片了", Toast.LENGTH_SHORT).show();
                } else {
                    SelectPicUtil.multiple(QuestionRelease1Fragment.this, 9 - mDataBind.rsSelectImg.getData().size());
                }
            }
        });
        mDataBind.rsSelectImg.setCallBack(new QuestionReleaseSelectImgView.CallBack() {
            @Override
            public void deleteAll() {
                checkBtn();
            }

            @Override
            public void change(List<LocalMedia> localMedia) {
                // Keeps the shared model's picture list in step with the grid's contents.
                mMediaParamModel.setPics(localMedia);
            }
        });
    }

    private void setupVideo() {
        mDataBind.ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .items(R.array.question_select_video)//设置字符数组资源
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Item 0 records with the camera after a permission check, and
                                // item 1 opens the single-video gallery picker, whose result comes
                                // back under request code 189.
                                if (position == 0) {
                                    onOpenCamera();
                                } else if (position == 1) {
                                    PictureSelector.create(QuestionRelease1Fragment.this)
                                            .openGallery(PictureMimeType.ofVideo())
                                            .theme(R.style.picture_default_style)
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isCamera(false)
                                            .isZoomAnim(true)
                                            .glideOverride(160, 160)
                                            .openClickSound(false)
                                            .forResult(189);
                                }
                            }
                        })
                        .negativeText("取消")
                        .show();
            }
        });
        // Posted so the window is measured first. The player fills the width minus 16dp on each
        // side at a 4:3 ratio; at 1080 px wide and density 3, i = 1080 - 96 = 984 and the height
        // is 738.
        mDataBind.viewVideo.post(new Runnable() {
            @Override
            public void run() {
                int i = UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(WLLibrary.mContext, 16.0f) * 2;
                mDataBind.videoPlayer.getLayoutParams().height = i * 3 / 4;
            }
        });
        mDataBind.ivCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the video, then running `checkBtn`, re-enables the picture, video and
                // voice buttons as their rules allow.
                mMediaParamModel.setVideo(null);
                mDataBind.viewVideo.setVisibility(View.GONE);
                mDataBind.videoPlayer.pause();
                checkBtn();
            }
        });

    }

    private void setupVoice() {
        mediaUtil = new MediaUtil(getContext());
        mDataBind.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording needs the microphone and storage permissions; the recorder opens only
                // once all are granted.
                String[] per = new String[3];
                per[0] = Manifest.permission.RECORD_AUDIO;
                per[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
                per[2] = Manifest.permission.WRITE_EXTERNAL_STORAGE;

                PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                            @Override
                            public void permissionGranted(@NonNull String[] permissions) {
                                QuestionVoiceRecoundingActivity.startThisActivity(mActivity);
                            }

                            // A denial leaves the page unchanged.
                            @Override
                            public void permissionDenied(@NonNull String[] permissions) {

                            }
                        },
                        per);
            }
        });
        mDataBind.ivCloseVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataBind.voiceContent.setVisibility(View.GONE);
                mMediaParamModel.setVoice(null);
                checkBtn();
            }
        });
    }

    private void setupTipsView() {
        // Today's date as a formatted string; `java.sql.Date` is a `java.util.Date` subclass, so
        // SimpleDateFormat accepts it.
        String format = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis()));
        // The tip stays hidden for the rest of the day once it has been closed, because the stored
        // string equals today's.
        if (TextUtils.equals(WLLibrary.mAcache.getAsString("show_release_tips_time"), format)) {
            mDataBind.viewQuestionReleaseTip.setVisibility(View.GONE);
        }
        mDataBind.ivCloseQuestionReleaseTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataBind.viewQuestionReleaseTip.setVisibility(View.GONE);
                // Stores the date computed when the view was set up, not the date at the moment of
                // the click.
                WLLibrary.mAcache.put("show_release_tips_time", format);
            }
        });
    }

    private void setupAt() {
        mDataBind.ivAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag must match the one `onAtMenberEvent` checks, or the returned selection
                // is ignored; the current selection is passed so the picker can start from it.
                ARouter.getInstance().build("/other/AtMultiMemberActivity")
                        .withString("tag", QuestionRelease2Fragment.class.getName())
                        .withString("title", "您想提到的好友")
                        .withObject("select_at_beans", mSelectAtBean)
                        .navigation();
            }
        });
        mDataBind.atSelectMemberView.setCallBack(new AtSelectMemberView.CallBack() {
            @Override
            public void closeViewClickListener() {
                // Closing the mention strip drops every selected member.
                mSelectAtBean = new ArrayList<>();
                mDataBind.atSelectMemberView.setData(null);
            }

            @Override
            public void enterSelectAtMemberClickListener() {
                ARouter.getInstance().build("/other/AtMultiMemberActivity")
                        .withString("tag", QuestionRelease2Fragment.class.getName())
                        .withString("title", "您想提到的好友")
                        .withObject("select_at_beans", mSelectAtBean)
                        .navigation();
            }
        });
    }

    private void setupVote() {
        mDataBind.ivVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin balance comes from the wallet model when the activity has one,
                // otherwise from the cached user details; `intValue` truncates, so 12.9 becomes
                // 12.
                int anCoin = mActivity.getWalletModel() != null ? new Double(mActivity.getWalletModel().getWallet().getAnCoin()).intValue() : new Double(Config.getUserDetailInfo().getPersonal().getAnCoin()).intValue();
                // The current vote model, which may be null, is handed to the dialog together with
                // the balance.
                new SelectVoteTypeDialog(getContext(), true, null, mVoteEditModel, anCoin).show();
            }
        });
        mDataBind.viewVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteActivity.startThisActivity(getContext(), mVoteEditModel);
            }
        });
        mDataBind.ivCloseVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .title("提示")
                        .content("是否关闭投票功能？")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Confirming removes the vote and re-enables the vote button,
                                // which `onEventVoteEditModel` had disabled.
                                mVoteEditModel = null;
                                mDataBind.viewVote.setVisibility(View.GONE);
                                mDataBind.ivVote.setImageResource(R.drawable.ic_release_vote_n);
                                mDataBind.ivVote.setEnabled(true);
                            }
                        })
                        .positiveText("退出")
                        .negativeText("取消")
                        .show();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectVideo(WLRecorderVideoModel videoModel) {
        mMediaParamModel.setVideo(videoModel);
        mDataBind.videoPlayer.setVideoPath(videoModel.getVideoUrl());
        mDataBind.videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The preview plays muted.
                mp.setVolume(0, 0);
                mp.start();
                mDataBind.videoPlayer.start();
            }
        });
        mDataBind.videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts at the end and turns on looping, so the preview keeps playing.
                mp.start();
                mp.setLooping(true);
            }
        });
        mDataBind.viewVideo.setVisibility(View.VISIBLE);
        checkBtn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVoiceEvent(QuestionVoiceReleaseModel model) {
        mDataBind.voiceContent.setVisibility(View.VISIBLE);
        mDataBind.voiceView.setMedia(mediaUtil);
        mDataBind.voiceView.setPath(model.getVoicePath());
        mDataBind.voiceView.setTime(model.getLong());
        mMediaParamModel.setVoice(model);
        checkBtn();
        toBottom();
    }

    private void toBottom() {
        // Delayed 100 ms so newly shown content is laid out first. ScrollView clamps the target,
        // so Integer.MAX_VALUE lands at the bottom.
        mDataBind.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataBind.scrollView.smoothScrollTo(0, Integer.MAX_VALUE);
            }
        }, 100);
    }

    public List<BaseModel.AtBean> mSelectAtBean = new ArrayList<>();

    /**
     * No thread mode is given, so EventBus uses its default and delivers on the posting thread.
     */
    @Subscribe
    public void onAtMenberEvent(AtMenberEvent event) {
        // Only selections tagged with the same class name used when opening the picker are
        // applied.
        if (TextUtils.equals(event.getTag(), QuestionRelease2Fragment.class.getName())) {
            mSelectAtBean = event.getAt();
            mDataBind.atSelectMemberView.setData(event.getAt());
            toBottom();
        }
    }

    @Subscribe
    public void onEventVoteEditModel(VoteEditModel model) {
        mVoteEditModel = model;
        mDataBind.viewVote.setVisibility(View.VISIBLE);
        mDataBind.ivVoteBg.setImageResource(mVoteEditModel.type == VoteActivity.hot_vote ? R.drawable.pic_release_vote_hot_bg : R.drawable.pic_release_vote_quiz_bg);
        mDataBind.tvVoteType.setText(String.format("你发起了一个 %s 投票", mVoteEditModel.type == VoteActivity.hot_vote ? "热度" : "竞猜"));
        mDataBind.tvVoteItemCount.setText(String.format("共有 %d 个选项", mVoteEditModel.answerItems.size()));
        mDataBind.ivVote.setImageResource(R.drawable.ic_release_vote_d);
        mDataBind.ivVote.setEnabled(false);
    }

    /**
     * Main comment watcher: updates the counter, enables the activity's next step only when the
     * text is non-empty, and copies the text into the shared parameter model.
     */
    private TextWatcher twComment = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // StringUtils.length is cast to int for both the counter and the emptiness check.
            int width = (int) StringUtils.length(mDataBind.etComment.getText().toString());
            mDataBind.tvTextCount.setText(width + "/150");
            mActivity.setFirstCanNext(width > 0);
            mParamModel.setContent(mDataBind.etComment.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a QuestionReleaseActivity; any other activity fails this cast.
        mActivity = (QuestionReleaseActivity) activity;
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Keeps the keyboard hidden when the page returns, and stops any voice playback.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (mediaUtil != null) {
            mediaUtil.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaUtil != null) {
            mediaUtil.stop();
        }
    }

    private void onOpenCamera() {
        String[] per = new String[2];
        per[0] = Manifest.permission.CAMERA;
        per[1] = Manifest.permission.RECORD_AUDIO;

        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        VideoCameraActivity.startActivity(getContext());
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                    }
                },
                per);
    }

    /**
     * Pictures are allowed unless there is a video; video only when there is no video, no picture
     * and no voice; voice only when there is neither voice nor video. For example, with two
     * pictures selected, video is disabled and voice stays enabled.
     */
    private void checkBtn() {
        mDataBind.ivPicture.setEnabled(mMediaParamModel.getVideo() == null);
        mDataBind.ivPicture.setImageResource(mMediaParamModel.getVideo() == null ? R.drawable.ic_questionlist_release_picture_n : R.drawable.ic_questionlist_release_picture_d);
        boolean videoEnable = (mMediaParamModel.getVideo() == null) && (mDataBind.rsSelectImg.getData().size() == 0) && (mMediaParamModel.getVoice() == null);
        mDataBind.ivVideo.setEnabled(videoEnable);
        mDataBind.ivVideo.setImageResource(videoEnable ? R.drawable.ic_questionlist_release_video_n : R.drawable.ic_questionlist_release_video_d);
        boolean voiceEnable = (mMediaParamModel.getVoice() == null) && (mMediaParamModel.getVideo() == null);
        mDataBind.ivVoice.setEnabled(voiceEnable);
        mDataBind.ivVoice.setImageResource(voiceEnable ? R.drawable.ic_questionlist_release_voice_n : R.drawable.ic_questionlist_release_voice_d);
    }
}
