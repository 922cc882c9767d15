/*
 * Displays one reply under a story comment, with the same avatar, name, date, text and picture
 * parts as the comment row but no reply or like counts. setUIFormData keeps the reply in mData,
 * sets the background from its highlight flag and fills each part. setHead and setReplyText read
 * mData, so it must be assigned first. The more button posts the current reply on EventBus for
 * another component to show the options dialog.
 */
package com.callarix.keji.widget.story;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.event.ShowReviewReplyMoreDialogEvent;
import com.callarix.keji.model.StoryReviewReplyListModel;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;
import com.callarix.keji.wllibrary.R;

import org.greenrobot.eventbus.EventBus;

public class ItemStorySubComment extends FrameLayout {
    private HeadImageView        hivHead;
    private UserNameView         unvUserName;
    private TextView             tvDate;
    private ImageView            ivMore;
    private MentionTextView      tvReplayText;
    private ImageView            ivReplayPic;
    private Context              mContext;
    private StoryReviewReplyListModel.ReplyListBean mData;

    public ItemStorySubComment(@NonNull Context context) {
        super(context);
        init();
    }

    public ItemStorySubComment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemStorySubComment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        inflate(mContext, R.layout.item_story_sub_comment,this);
        hivHead = findViewById(R.id.hiv_head);
        unvUserName = findViewById(R.id.unv_user_name);
        tvDate = findViewById(R.id.tv_date);
        tvReplayText = findViewById(R.id.tv_replay_text);
        ivReplayPic = findViewById(R.id.iv_replay_pic);
        ivMore = findViewById(R.id.iv_more);

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowReviewReplyMoreDialogEvent event = new ShowReviewReplyMoreDialogEvent();
                event.setBean(mData);
                EventBus.getDefault().post(event);
            }
        });
    }

    public void setUIFormData(StoryReviewReplyListModel.ReplyListBean mData) {
        this.mData = mData;
        StoryReviewReplyListModel.ReplyListBean.VoBean bean = mData.getVo();
        if(bean.isChangeColor()){
            setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
        }else{
            // Unhighlighted replies get the allf9 background rather than the comment row's white.
            // Every bind resets the background, so a recycled view loses an old highlight.
            setBackgroundColor(mContext.getResources().getColor(R.color.allf9));
        }
        setHead(bean.getUserVo().getHeadImage());
        setNickName(bean.getUserVo().getUsername());
        setDate(bean.getDate());
        setReplyText(bean.getContent());
        setReplyPic(bean.getImage());
    }

    public void setHead(String headImage) {
        hivHead.setData(headImage,mData.getVo().getUserVo().getUserId());
    }

    public void setNickName(String nickName) {
        unvUserName.setTextView(nickName);
    }


    public void setDate(String date) {
        tvDate.setText(date);
    }


    public void setReplyText(String replayText) {
        String content = replayText;
        // Patterns from an earlier bind are cleared first; without this a recycled row could keep
        // a stale @name link.
        tvReplayText.clearPattern();
        // When the reply targets a user, the text gets a prefix and the "@name" part is registered
        // with that user's id. For example, toName "Li" and text "ok" give "回复@Li：ok".
        if(!TextUtils.isEmpty(mData.getVo().getToName())){
            tvReplayText.addPattern("@"+mData.getVo().getToName(),mData.getVo().getToUserId());
            content = "回复@"+mData.getVo().getToName()+"："+replayText;
        }
        tvReplayText.setCodeMap(mData.getVo().getAt());
        // With a target name the prefixed content is never empty, so only a plain reply with no
        // text hides the view.
        if(TextUtils.isEmpty(content)){
            tvReplayText.setVisibility(GONE);
        }else{
            tvReplayText.setVisibility(VISIBLE);
            tvReplayText.setText(content);
        }
    }


    public void setReplyPic(String picPaht) {
        if(TextUtils.isEmpty(picPaht)){
            ivReplayPic.setVisibility(GONE);
        }else{
            ivReplayPic.setVisibility(VISIBLE);
            CommentPicUtils.setPic_V2(ivReplayPic , picPaht);
        }
    }
}
