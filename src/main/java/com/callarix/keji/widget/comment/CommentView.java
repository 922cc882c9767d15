/*
 * Provides a comment input bar made of a mention-aware edit text, an optional picture and a submit
 * button that hands the text, picture, mentioned user codes and reply target to a CallBack. Typing
 * @ registers the view on EventBus and opens a member picker with a timestamp tag, and the
 * matching AtMenberEvent inserts the name and is kept in mAtModels for matching on submit. A reply
 * prefix set through setToUser is stripped from the text both when deciding whether submit is
 * enabled and when submitting. Keyboard state is tracked only after setupPan runs with the host
 * activity, and submitSuccess resets the bar after a send.
 */
package com.callarix.keji.widget.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.UnRegisterAtMenberEvent;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类的用途：评论输入框
 * 贴图
 */
public class CommentView extends FrameLayout {

    /**
     * Keyboard/panel container from the kpswitch library, used with etComment whenever the
     * keyboard is shown or hidden.
     */
    private KPSwitchFSPanelFrameLayout kp;
    private MentionEditText etComment;
    private View viewBottomPic;
    private TextView tvSubmit;
    private Context mContext;

    //评论图片
    private ImageView ivCommentPic;
    //已选择的
    private LocalMedia mPic;

    private CallBack mCallBack;
    private View viewSelectPicRoot;
    private FrameLayout viewSelectPicContent;
    private List<String> mAts;

    public CommentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Tag of the pending member-picker request, used so that only the answer to the latest request
     * is accepted; it stays "000" until the first @ is typed.
     */
    private String mTaskId = "000";
    public List<AtMenberEvent> mAtModels = new ArrayList<>();

    //@谁
    private String toUserId = null;
    //回复@用户名：
    private String toUserNameText = "";

    //默认@的人
    private String toDefultUserId = null;

    /**
     * Inflates the layout into this frame, looks up the child views and wires every listener; all
     * three constructors call it, so the views exist before any public method is used.
     */
    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.bottom_comment, this);
        kp = findViewById(R.id.kpSwitchFSPanelFrameLayout);
        etComment = findViewById(R.id.et_comment);
        viewBottomPic = findViewById(R.id.view_bottom_pic);
        tvSubmit = findViewById(R.id.tv_submit);
        viewSelectPicRoot = findViewById(R.id.view_select_pic);
        viewSelectPicContent = findViewById(R.id.view_select_pic_content);
        ivCommentPic = findViewById(R.id.iv_comment_pic);

        // Clicks anywhere on the bottom area are forwarded to the edit text so the whole strip
        // behaves as the input.
        findViewById(R.id.view_bottom).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etComment.performClick();
            }
        });
        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String character) {
                //先注册，再跳转
                EventBus.getDefault().register(CommentView.this);
                // The current time in milliseconds makes each request tag differ from the previous
                // one, so a late event from an older picker does not match.
                mTaskId = System.currentTimeMillis() + "";
                ARouter.getInstance().build("/other/AtMemberActivity")
                        .withString("tag", mTaskId)
                        .navigation();
            }
        });

        //按下@
        findViewById(R.id.iv_comment_at).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A cursor inside the text inserts at that position; a cursor at the end, or -1
                // when there is no selection, falls through to append.
                int cursor = etComment.getSelectionStart();
                Editable editable = etComment.getEditableText();

                if (cursor >= 0 && cursor < editable.length()) {
                    editable.insert(cursor, "@");
                } else {
                    editable.append("@");
                }
            }
        });

        //删除图片
        findViewById(R.id.iv_close_select_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPic = null;
                viewSelectPicRoot.setVisibility(View.GONE);

                ivCommentPic.setEnabled(true);
                ivCommentPic.setImageResource(R.drawable.ic_questionlist_detail_tabbar_picture_n);
                checkCanPost();
            }
        });
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    String content = etComment.getText().toString();
                    // The reply prefix is not part of the comment, so it is removed before
                    // matching mentions and before the text is handed to the callback.
                    if (!TextUtils.isEmpty(toUserNameText)) {
                        content = content.replace(toUserNameText, "");
                    }
                    ArrayList<String> ats = new ArrayList<String>();
                    //被@的用户
                    if (!TextUtils.isEmpty(content)) {
                        for (AtMenberEvent event : mAtModels) {
                            //匹配ats
                            if (content.contains("@" + event.username + " ")) {
                                ats.add(event.code);
                            }
                        }
                    }


                    // targetId stays null until setId(String) has been called; toUserId is null
                    // unless a reply target or default was set.
                    mCallBack.submit(targetId, content, mPic, ats, toUserId);
                }
            }
        });
        ivCommentPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Config.isCanSendPic()) {
                    if (mCallBack != null) {
                        mCallBack.selectPic();
                    }
                } else {
                    Toast.makeText(context, "3级以上可以使用评论图片功能", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                checkCanPost();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        // The level hint is decided once when the view is built, so a change in Config afterwards
        // is not reflected here.
        if (Config.isCanSendPic()) {
            findViewById(R.id.tv_no_level).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_no_level).setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        // Only the reply to the latest picker request is handled, and the view unregisters at once
        // so later events are not received.
        if (TextUtils.equals(mTaskId, event.tag)) {
            EventBus.getDefault().unregister(CommentView.this);
            etComment.addAtPattern(event);
            mAtModels.add(event);
            int cursor = etComment.getSelectionStart();
            Editable editable = etComment.getEditableText();
            // The typed @ is already in the text, so only the name and a space are inserted,
            // forming the "@name " that submit searches for.
            if (cursor >= 0 && cursor < editable.length()) {
                editable.insert(cursor, event.username + " ");
            } else {
                editable.append(event.username + " ");
            }
            // Reopening the keyboard is delayed 200 ms, after the member picker has closed.
            etComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KPSwitchConflictUtil.showKeyboard(kp, etComment);
                }
            }, 200);
        }
    }

    @Subscribe
    public void onUnRegisterAtMenber(UnRegisterAtMenberEvent event) {
        // Lets the picker signal that no member was chosen, so the registration made on @ input is
        // released.
        if (TextUtils.equals(mTaskId, event.tag)) {
            EventBus.getDefault().unregister(CommentView.this);
        }
    }

    /**
     * Id passed through to CallBack.submit; set by setId(String).
     */
    private String targetId;

    /**
     * 设置默认被@的人
     */
    public void setDefultUserId(String toDefultUserId, String toUserNameText) {
        // Remembered so submitSuccess can restore toUserId to this default after each send.
        this.toDefultUserId = toDefultUserId;
        setToUser(toDefultUserId, toUserNameText);
    }

    /**
     * 设置被@的人
     */
    public void setToUser(final String toUserId, final String userName) {
        // commentText is the text left after the reply prefix is removed. With no prefix set, it is
        // the whole input text, so non-empty text still asks for confirmation before it is replaced.
        String commentText = etComment.getText().toString();
        if (!TextUtils.isEmpty(toUserNameText)) {
            String current = etComment.getText().toString();
            current = current.replace(toUserNameText, "");
            commentText = current;
        }

        // An empty remainder is replaced at once; otherwise a dialog asks first, and cancelling
        // leaves the text and reply target unchanged.
        if (TextUtils.isEmpty(commentText)) {
            setToUserInfo(toUserId, userName);
        } else {
            new MaterialDialog.Builder(getContext())
                    .title("是否清空当前编辑内容")
                    .negativeText("取消")
                    .positiveText("清空")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            setToUserInfo(toUserId, userName);
                        }
                    })
                    .show();
        }

    }

    public void setToUserInfo(String toUserId, String userName) {
        this.toUserId = toUserId;
        // For userName "Ann" the prefix becomes "回复@Ann：", which is registered as a pattern on the
        // edit text and later stripped from the content.
        toUserNameText = "回复@" + userName + "：";
        etComment.addPattern(toUserNameText);
        // Replaces the whole text with the prefix, so anything typed before is lost, which is why
        // setToUser confirms first.
        etComment.setText(toUserNameText);
    }

    /**
     * Overloads View.setId(int) with a String parameter; it does not change the view's own id.
     */
    public void setId(String targetId) {
        this.targetId = targetId;
    }


    public void setText(String text) {
        tvSubmit.setText(text);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Must be called with the host activity; until then the keyboard listener is not attached and
     * isShowingKeyBorad stays false.
     */
    public void setupPan(Activity activity) {
        kp.setTag(viewBottomPic);

        //键盘弹出监听
        KeyboardUtil.attach(activity, kp, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // The picture row beneath the input is visible only while the keyboard is shown.
                isShowingKeyBorad = isShowing;
                if (isShowing) {
                    viewBottomPic.setVisibility(VISIBLE);
                } else {
                    viewBottomPic.setVisibility(GONE);
                }
            }
        });
        KPSwitchConflictUtil.attach(kp, null, etComment);
    }

    public void selectPic(LocalMedia localMedia) {
        try {
            // The compressed file is preferred, falling back to the original path; if both are
            // empty nothing changes.
            String imgDomain = localMedia.getCompressPath();

            if (TextUtils.isEmpty(imgDomain)) {
                imgDomain = localMedia.getPath();
            }
            if (TextUtils.isEmpty(imgDomain)) {
                return;
            }
            viewSelectPicRoot.setVisibility(VISIBLE);
            int h = UIUtils.dip2px(160);
            FrameLayout.LayoutParams params = null;
            // Height over width: 1000x3000 gives 3.0, a 140dp-wide by 160dp box; 1000x500 gives
            // 0.5, near window width by 160dp; anything between is a 160dp square. A zero width
            // gives Infinity, the tall box, or NaN for 0x0, the square.
            float rate = (float) localMedia.getHeight() / (float) localMedia.getWidth();
            if (rate >= 1.5f) {
                params = new FrameLayout.LayoutParams(UIUtils.dip2px(140), h);
            }
            if (rate <= 0.66666667f) {
                params = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(20), h);
            }
            if (params == null) {
                params = new FrameLayout.LayoutParams(h, h);
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(params);
            // The path is stored on the view so the click handler can open the full image without
            // holding the LocalMedia.
            imageView.setTag(R.id.img_tag, imgDomain);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag));
                }
            });

            // With more than one child present, the previous picture at index 0 is removed before
            // the new one takes that slot, so repeated picks replace rather than stack.
            if (viewSelectPicContent.getChildCount() > 1) {
                viewSelectPicContent.removeViewAt(0);
            }
            viewSelectPicContent.addView(imageView, 0);
            imageView.setLayoutParams(params);

            // Holding a picture enables submit even with empty text, and the picture button is
            // disabled until the picture is removed.
            mPic = localMedia;
            GlideLoadUtil.loadPathRoundedCorners(imageView, imgDomain, 20);

            ivCommentPic.setEnabled(false);
            ivCommentPic.setImageResource(R.drawable.ic_questionlist_detail_tabbar_picture_d);
            checkCanPost();
        } catch (Exception e) {
        }
    }

    /**
     * 发送成功
     */
    public void submitSuccess() {
        // Clearing the text also fires the text watcher, which rechecks whether submit can be
        // enabled.
        etComment.setText("");
        mAtModels.clear();
        KPSwitchConflictUtil.hidePanelAndKeyboard(kp);
        mPic = null;
        viewSelectPicRoot.setVisibility(View.GONE);
        mAts = new ArrayList<>();
        etComment.clearPattern();

        // The reply target falls back to the default set by setDefultUserId, or null if none was
        // set; the prefix is cleared so nothing is stripped from the next comment.
        toUserId = toDefultUserId;
        toUserNameText = null;

    }

    public void submitFail() {

    }

    public void checkCanPost() {
        // Either a chosen picture or non-empty text enables submit. Text holding only the reply
        // prefix counts as empty.
        boolean canSubmit = mPic != null;
        if (!canSubmit) {
            String text = etComment.getText().toString();
            if (!TextUtils.isEmpty(toUserNameText)) {
                text = text.replace(toUserNameText, "");
            }
            canSubmit = !TextUtils.isEmpty(text);
        }
        if (canSubmit) {
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setEnabled(false);
        }
    }


    /**
     * 回调
     */
    public interface CallBack {
        void submit(String targetId, String content, LocalMedia pic, List<String> atIds, String toUserId);

        void selectPic();
    }

    /**
     * Reused between calls; created on first use with no background dimming.
     */
    Dialog mHideInputDialog;

    /**
     * Time of the last hideKeyboard call that was not skipped, used to ignore repeats within one
     * second.
     */
    private long hideTime = 0;

    /**
     * Shows an undimmed dialog for 100 ms and then dismisses it, which draws window focus away
     * from the edit text; calls less than 1000 ms after the last accepted one return at once.
     */
    public void hideKeyboard() {
        if (System.currentTimeMillis() - hideTime < 1000) {
            return;
        }
        hideTime = System.currentTimeMillis();
        if (mHideInputDialog == null) {
            mHideInputDialog = new Dialog(mContext);
            mHideInputDialog.getWindow().setDimAmount(0);
        }
        mHideInputDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHideInputDialog != null) {
                    mHideInputDialog.dismiss();
                }
            }
        }, 100);
    }

    private boolean isShowingKeyBorad = false;

    /**
     * Returns true and starts hiding only when the keyboard listener last reported the keyboard as
     * shown; otherwise nothing happens and false is returned.
     */
    public boolean checkShowingKeyBorad() {
        if (isShowingKeyBorad) {
            hideKeyboard();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the keyboard for the edit text after 200 ms, the same delay used after a member is
     * picked.
     */
    public void showKeyBoard() {
        etComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KPSwitchConflictUtil.showKeyboard(kp, etComment);
            }
        }, 200);
    }
}
