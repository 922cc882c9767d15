/*
 * Displays one story comment row and routes its two taps to the rest of the app through EventBus.
 * setUIFormData keeps the bound bean in mBean and fills avatar, name, date, text, picture, reply
 * count and like state from it. Both click listeners, setHead and setReplyText read mBean, so a
 * row must be bound before it is tapped. A like tap posts a success event at once, then sends the
 * like request and posts an error event for the same review only if the request fails. The more
 * button posts the current bean so another component can open the options dialog.
 */
package com.callarix.keji.widget.story;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.ShowReviewMoreDialogEvent;
import com.callarix.keji.model.ReviewLikeParamModel;
import com.callarix.keji.model.StoryCommentListModel;
import com.callarix.keji.model.StoryReviewLikeErrorEvent;
import com.callarix.keji.model.StoryReviewLikeSuccessEvent;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;
import com.callarix.keji.wllibrary.R;

import org.greenrobot.eventbus.EventBus;

public class ItemStoryComment extends FrameLayout {

    private HeadImageView        hivHead;
    private UserNameView         unvUserName;
    private TextView             tvDate;
    private ImageView            ivMore;
    private MentionTextView      tvReplayText;
    private WLTextView           tvReplayCount;
    private ImageView            ivReplayPic;
    private ImageView            ivLikeIcon;
    private TextView             tvLikeCount;
    private Context              mContext;
    /**
     * Read only by setReplyText; once hideReplyCount clears it, it stays false for the life of
     * this view.
     */
    private boolean              isShowReply = true;
    private View                 viewSotryCommentLike;
    private StoryCommentListModel.ReviewListBean mBean;
    public ItemStoryComment(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemStoryComment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemStoryComment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.item_story_comment,this);
        hivHead = findViewById(R.id.hiv_head);
        unvUserName = findViewById(R.id.unv_user_name);
        tvDate = findViewById(R.id.tv_date);
        tvReplayText = findViewById(R.id.tv_replay_text);
        ivReplayPic = findViewById(R.id.iv_replay_pic);
        ivMore = findViewById(R.id.iv_more);
        tvReplayCount = findViewById(R.id.tv_replay_count);
        ivLikeIcon = findViewById(R.id.iv_like_icon);
        tvLikeCount = findViewById(R.id.tv_like_count);
        viewSotryCommentLike = findViewById(R.id.view_sotry_comment_like);

        viewSotryCommentLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is captured at tap time so the error event names the review that was
                // tapped, even if the row is rebound to another bean before the request fails.
                final StoryCommentListModel.ReviewListBean clickedBean = mBean;
                // The success event goes out before the request is sent, so listeners see the like
                // at once and depend on the later error event to undo it.
                StoryReviewLikeSuccessEvent event = new StoryReviewLikeSuccessEvent();
                event.setReviewId(mBean.getVo().getReviewId());
                EventBus.getDefault().post(event);

                ReviewLikeParamModel model = new ReviewLikeParamModel();
                model.setReviewId(""+mBean.getVo().getReviewId());
                ServiceApi.basePostRequest("story/review/like",model, BaseModel.class).subscribe(new HttpObserver<Resource<BaseModel>>(){
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StoryReviewLikeErrorEvent event = new StoryReviewLikeErrorEvent();
                        event.setReviewId(clickedBean.getVo().getReviewId());
                        EventBus.getDefault().post(event);
                    }
                });
            }
        });

        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowReviewMoreDialogEvent event = new ShowReviewMoreDialogEvent();
                event.setBean(mBean);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Hides the count now and, through the flag, the comment text on every later bind. setReplyNum
     * still makes the count visible again when a later bind has a positive reply number.
     */
    public void hideReplyCount(){
        isShowReply = false;
        tvReplayCount.setVisibility(GONE);
    }

    public void setUIFormData(StoryCommentListModel.ReviewListBean mBean) {
        // Stored first because setHead and setReplyText read the user id and mention map from this
        // field rather than from their arguments.
        this.mBean = mBean;
        // Highlighted rows get the selection background, and every other row is reset to white so
        // a recycled view does not keep an old highlight.
        if(mBean.getVo().isChangeColor()){
            setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
        }else{
            setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        setHead(mBean.getVo().getUserVo().getHeadImage());
        setNickName(mBean.getVo().getUserVo().getUsername());
        setDate(mBean.getVo().getDate());
        setReplyText(mBean.getVo().getContent());
        setReplyPic(mBean.getVo().getImage());
        setReplyNum(mBean.getVo().getReplyNum());
        setLike(mBean.getVo().isLike(),mBean.getVo().getLikeNum());
    }

    public void setHead(String headImage) {
        hivHead.setData(headImage,""+mBean.getVo().getUserVo().getUserId());
    }

    public void setNickName(String nickName) {
        unvUserName.setTextView(nickName);
    }


    public void setDate(String date) {
        tvDate.setText(date);
    }


    public void setReplyText(String replayText) {
        // Text is hidden either when it is empty or when hideReplyCount has cleared the flag; the
        // mention map is applied only on the visible path.
        if(TextUtils.isEmpty(replayText) || !isShowReply){
            tvReplayText.setVisibility(GONE);
        }else{
            tvReplayText.setVisibility(VISIBLE);
            tvReplayText.setCodeMap(mBean.getVo().getAt());
            tvReplayText.setText(replayText);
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


    public void setReplyNum(int number) {
        // A count of zero or less hides the label; a count of 3 becomes "3条回复".
        if(number > 0){
            tvReplayCount.setText(number+"条回复");
            tvReplayCount.setVisibility(VISIBLE);
        }else{
            tvReplayCount.setVisibility(GONE);
        }
    }


    /**
     * The liked state picks both the icon and the count colour. A count of 0 is still written but
     * hidden.
     */
    public void setLike(boolean isLike ,int num) {
        ivLikeIcon.setImageResource(isLike ? R.drawable.ic_story_plaza_detail_comment_like_h : R.drawable.ic_story_plaza_detail_comment_like_n);
        tvLikeCount.setText(""+num);
        if(num > 0){
            tvLikeCount.setVisibility(VISIBLE);
        }else{
            tvLikeCount.setVisibility(GONE);
        }
        if(isLike){
            tvLikeCount.setTextColor(Color.parseColor("#FF3344"));
        }else{
            tvLikeCount.setTextColor(Color.parseColor("#8A8A8F"));
        }
    }
}
