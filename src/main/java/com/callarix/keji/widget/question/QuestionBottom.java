/*
 * A bottom action bar for a question screen. Each constructor inflates its layout, caches the
 * child views and wires the message, share, like and to-top areas to one registered CallBack; a
 * tap does nothing while no callback is set. Callers choose the comment box's look and tap target
 * with setIsCanAnswer or setupCommentView, fill the counts with setData and isLike, and swap
 * between the message and to-top buttons with showToTopView and showMsgView. Those two methods
 * share the isShowMsgView flag. Listeners read mCallBack when tapped, so setCallBack may be called
 * before or after the layout is wired.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.button.WLPressedLinearLayout;
import com.callarix.keji.wllibrary.R;

/**
 * 问题底部
 */

public class QuestionBottom extends FrameLayout {
    public QuestionBottom(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionBottom(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionBottom(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Views cached by init from view_question_bottom; every public method below relies on init
     * having run, which each constructor does.
     */
    WLPressedLinearLayout commentView;
    ImageView ivHead;
    TextView tvAnswerState;
    TextView tvLikeCount;
    TextView tvCommentCount;
    View viewLike;
    ImageView ivLikeIcon;
    View ivShare;

    View viewMsg;
    View viewToTop;

    /**
     * Records which of viewMsg and viewToTop was last made visible; it starts true, so showMsgView
     * does nothing until showToTopView has run once.
     */
    boolean isShowMsgView = true;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_question_bottom, this);
        commentView = findViewById(R.id.view_comment);
        ivHead = findViewById(R.id.iv_user_head);
        tvAnswerState = findViewById(R.id.tv_answer_state);
        tvLikeCount = findViewById(R.id.tv_like_count);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        viewLike = findViewById(R.id.view_like);
        ivLikeIcon = findViewById(R.id.iv_like_icon);
        ivShare = findViewById(R.id.iv_share);
        viewMsg = findViewById(R.id.view_msg);
        viewToTop = findViewById(R.id.view_to_top);

        // The callback is looked up at tap time rather than captured here, so a callback
        // registered after construction is still reached.
        findViewById(R.id.view_msg).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.onMsgClickListener();
            }
        });
        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.onShareClickListener();
            }
        });
        viewLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.onLikeClickListener();
            }
        });
        viewToTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null)
                    mCallBack.onToTopClickListener();
            }
        });
    }

    /**
     * Empty or null text shows the answer placeholder in the hint colour, and any other text shows
     * in black; for example, "" gives the placeholder and "abc" gives abc.
     */
    public void setCommentText(String commentText) {
        if (TextUtils.isEmpty(commentText)) {
            tvAnswerState.setTextColor(Color.parseColor("#979899"));
            tvAnswerState.setText("写下您的答案...");
        } else {
            tvAnswerState.setTextColor(Color.parseColor("#000000"));
            tvAnswerState.setText(commentText);
        }

    }

    /**
     * Same rule as setCommentText, but with the placeholder used when commenting on an answer.
     */
    public void setCommentAnswerText(String commentText) {
        if (TextUtils.isEmpty(commentText)) {
            tvAnswerState.setTextColor(Color.parseColor("#979899"));
            tvAnswerState.setText("评论答案...");
        } else {
            tvAnswerState.setTextColor(Color.parseColor("#000000"));
            tvAnswerState.setText(commentText);
        }
    }

    /**
     * Switches the bar to comment mode: like and share are removed from the layout, the logged-in
     * user's head image is loaded and a comment tap goes to onCommentClickListener; ivHead
     * visibility and the box colours are left as they were.
     */
    public void setupCommentView() {
        viewLike.setVisibility(GONE);
        ivShare.setVisibility(GONE);
        GlideLoadUtil.loadPathCircleCrop(ivHead, Config.getLoginInfo().getUserVo().getHeadImage());
        tvAnswerState.setText("评论答案...");
        commentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null)
                    mCallBack.onCommentClickListener();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Single listener shared by every tap handler in this view; each setCallBack call replaces it.
     */
    private CallBack mCallBack;

    public interface CallBack {
        void onCommentClickListener();

        void onShareClickListener();

        void onLikeClickListener();

        void onMsgClickListener();

        void onFinishVoteQuestion();

        void onToChatClickListener();

        void onToTopClickListener();
    }


    /**
     * 根据回答状态设置底部评论栏的样式和点击事件
     */
    public void setIsCanAnswer(boolean isCanAnswer, boolean isEval, boolean isEnd, boolean isVoteQuestion) {
        // Answerable case: the head image is shown, the box is rounded by 20 and a tap opens
        // commenting; the label text is not set here, so callers set it with setCommentText or
        // setCommentAnswerText.
        if (isCanAnswer && isEval && !isEnd) {
            commentView.setGravity(Gravity.CENTER_VERTICAL);
            GlideLoadUtil.loadPathCircleCrop(ivHead, Config.getLoginInfo().getUserVo().getHeadImage());
            commentView.setUnPressedColor(Color.parseColor("#F5F6FA"));
            commentView.setRoundRadius(20);
            ivHead.setVisibility(View.VISIBLE);
            tvAnswerState.setTextColor(Color.parseColor("#979899"));
            commentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallBack != null)
                        mCallBack.onCommentClickListener();
                }
            });
        } else {
            // Every other case hides the head, uses a radius of 10 and centres the label.
            ivHead.setVisibility(GONE);
            commentView.setRoundRadius(10);
            commentView.setGravity(Gravity.CENTER);
            // Ended: the listener is cleared so taps do nothing, and the label depends on whether
            // this is a vote and on isEval.
            if (isEnd) {
                commentView.setOnClickListener(null);
                if (isVoteQuestion) {
                    commentView.setUnPressedColor(Color.parseColor("#F7F8FA"));
                    tvAnswerState.setTextColor(Color.parseColor("#B1B1B3"));
                    if (isEval)
                        tvAnswerState.setText("投票进行中");
                    else
                        tvAnswerState.setText("投票已结束");
                } else {
                    commentView.setUnPressedColor(Color.parseColor("#F7F8FA"));
                    tvAnswerState.setTextColor(Color.parseColor("#7E7F80"));
                    if (isEval)
                        tvAnswerState.setText("问题进行中，请采纳");
                    else
                        tvAnswerState.setText("问题已结束");
                }

            } else {
                // Not ended but not answerable, for example isCanAnswer=false, isEval=true,
                // isEnd=false, shows the chat label and routes taps to onToChatClickListener.
                commentView.setUnPressedColor(Color.parseColor("#FF4050"));
                tvAnswerState.setTextColor(Color.parseColor("#FFFFFF"));
                if (isEval)
                    tvAnswerState.setText("已回答，去聊聊");
                else
                    tvAnswerState.setText("已结束，去聊聊");
                commentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null)
                            mCallBack.onToChatClickListener();
                    }
                });
            }
        }
    }

    /**
     * A zero count is shown as an empty label instead of "0"; for example, (0, 5) leaves the like
     * count blank and shows 5 comments. Negative values are shown as they are.
     */
    public void setData(int praiseCount, int commentCount) {
        String praiseCountStr = "" + praiseCount;
        String commentCountStr = "" + commentCount;
        if (praiseCount == 0)
            praiseCountStr = "";
        if (commentCount == 0)
            commentCountStr = "";
        tvLikeCount.setText(praiseCountStr);
        tvCommentCount.setText(commentCountStr);
    }

    /**
     * 更改点赞图标
     *
     * @param isLike
     */
    public void isLike(boolean isLike) {
        // Chooses the filled or outline agree icon and colours the like count to match.
        ivLikeIcon.setImageResource(isLike ? R.drawable.ic_questionlist_detail_tabbar_agree_h
                : R.drawable.ic_questionlist_detail_tabbar_agree_n);
        tvLikeCount.setTextColor(Color.parseColor(isLike ? "#FF4050" : "#000000"));
    }

    public void showKeyBoard() {
        // Simulates a tap on the comment box, so the result depends on the listener installed
        // last; after setIsCanAnswer with isEnd true there is none, and the tap has no effect.
        commentView.performClick();
    }

    public void setCanClickLikeBtn(boolean canClick) {
        // Changes only the clickable flag; the like listener stays installed.
        viewLike.setClickable(canClick);
    }

    public void showToTopView() {
        // The outer check skips the lock when to-top is already showing, and the inner check under
        // the lock makes sure the swap runs once; the animations start before the visibility
        // changes.
        if (isShowMsgView) {
            synchronized (this) {
                if (isShowMsgView) {
                    isShowMsgView = false;
                    viewMsg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.question_bottom_msg_out));
                    viewToTop.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.question_bottom_msg_in));
                    viewMsg.setVisibility(GONE);
                    viewToTop.setVisibility(VISIBLE);
                }
            }

        }
    }

    public void showMsgView() {
        // Mirror of showToTopView: it runs the swap only when to-top is currently showing, then
        // plays the reverse animations.
        if (!isShowMsgView) {
            synchronized (this) {
                if (!isShowMsgView) {
                    isShowMsgView = true;
                    viewMsg.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.question_bottom_to_top_in));
                    viewToTop.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.question_bottom_to_top_out));
                    viewMsg.setVisibility(VISIBLE);
                    viewToTop.setVisibility(GONE);
                }
            }
        }
    }
}
