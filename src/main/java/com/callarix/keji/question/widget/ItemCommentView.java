/*
 * Binds one answer from a question's answer list into an inflated layout: the author's head and
 * name, date, accept and hot badges, answer text with a "show all" marker, reply count, picture,
 * like and dislike state, location and an interaction button. A caller either calls setData and
 * then setUI(), or calls setUI(item) directly. The hide methods, setAnswerType and showAllContent
 * set flags or visibility that setUI reads, so they belong before the bind. Click listeners are
 * attached once in init and read the item from each view's tag at click time; setUI refreshes
 * those tags so a reused view reports its current item to the ClickCallBack.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.utils.LocationUtil;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

public class ItemCommentView extends FrameLayout {

    private HeadImageView hivHead;
    private UserNameView userName;
    private TextView tvData;
    private WLButton btAccept;
    private ImageView ivMore;
    private ImageView ivAccept;
    private LinearLayout viewAnswer;
    private MentionTextView tvAnswer;
    private ImageView ivComment;

    private TextView tvReply;

    private View btInteract;
    private RelativeLayout viewLike;
    private ImageView ivLike;
    private TextView tvLinkCount;
    private ImageView ivDislike;
    private ImageView ivHot;
    /**
     * May stay null; every click handler returns early without it.
     */
    private ClickCallBack mClickCallBack;

    private QuestionAnswerListModel.AnswerListBean mItemData;
    private QuestionAnswerListModel.AnswerListBean.VoBean mBean;
    private Context mContext;
    private RelativeLayout viewUserInfo;
    private View viewBottomLine;
    /**
     * Cleared only by hideReplyCount and never set back here, so once hidden the reply count stays
     * hidden across rebinds.
     */
    private boolean isShowReply = true;
    /**
     * Only the value 2 is checked, in setUI, where it allows the bottom divider to show.
     */
    private int mAnswerType = 1;
    private View viewShowAllContent;
    /**
     * Read by setAnswerText and textCheckAll; changed through showAllContent.
     */
    boolean isShowAllAnswer = false;
    private View viewReply;
    View viewAddress;
    TextView tvAddress;

    /**
     * Accept and "more" receive the inner VoBean, while like, dislike and interaction receive the
     * whole AnswerListBean.
     */
    public interface ClickCallBack{
        void onAcceptClickListener(QuestionAnswerListModel.AnswerListBean.VoBean bean);
        void onLikeClickListener(QuestionAnswerListModel.AnswerListBean bean);
        void onDislikeClickListener(QuestionAnswerListModel.AnswerListBean bean);
        void onMoreClickListener(QuestionAnswerListModel.AnswerListBean.VoBean bean);
        void onInteraction(QuestionAnswerListModel.AnswerListBean answerListBean);
    }

    public ItemCommentView(Context context) {
        super(context);
        init();
    }

    public ItemCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated with this view as its parent, so findViewById works right away;
     * setListener must run after the lookups because it uses the found views.
     */
    private void init(){
        mContext = getContext();
        inflate(mContext, R.layout.item_comment_view,this);
        viewUserInfo = findViewById(R.id.view_user_info);
        hivHead = findViewById(R.id.hiv_head);
        userName = findViewById(R.id.userName);
        tvData = findViewById(R.id.tv_data);
        btAccept = findViewById(R.id.bt_accept);
        ivMore = findViewById(R.id.iv_more);
        ivAccept = findViewById(R.id.iv_accept);
        viewAnswer = findViewById(R.id.view_answer);
        tvAnswer = findViewById(R.id.tv_answer);
        ivComment = findViewById(R.id.iv_comment);

        tvReply = findViewById(R.id.tv_reply);

        btInteract = findViewById(R.id.bt_interact);
        viewLike = findViewById(R.id.view_like);
        ivLike = findViewById(R.id.iv_like);
        tvLinkCount = findViewById(R.id.tv_link_count);
        ivDislike = findViewById(R.id.iv_dislike);
        ivHot = findViewById(R.id.iv_hot);
        viewBottomLine = findViewById(R.id.view_bottom_line);
        viewShowAllContent = findViewById(R.id.tv_show_all_content);
        viewReply = findViewById(R.id.view_reply);
        viewAddress = findViewById(R.id.view_address);
        tvAddress = findViewById(R.id.tv_address);

        setListener();
    }

    public void setAnswerType(int type){
        mAnswerType = type;
    }

    /**
     * Only stores the item and touches no view; setUI() must follow to show it. A null item fails
     * at getVo().
     */
    public void setData(QuestionAnswerListModel.AnswerListBean item){
        mItemData = item;
        mBean = mItemData.getVo();
    }

    public void setUI(){
        if (mItemData!=null) setUI(mItemData);
    }

    public void setClickCallBack(ClickCallBack callBack){
        mClickCallBack = callBack;
    }

    public QuestionAnswerListModel.AnswerListBean getBean(){
        return mItemData;
    }

    /**
     * All steps run inside one try block, so an exception from any step ends the bind without
     * notice, and views from later steps keep whatever they showed before.
     */
    public void setUI(QuestionAnswerListModel.AnswerListBean item) {
        try {
            mItemData = item;
            mBean = mItemData.getVo();
            btInteract.setTag(item);
            // Without a user object, the head and name views keep their earlier content.
            if (mBean.getUserVo() != null) {
                setHeadView(mBean.getUserVo().getHeadImage());
                setUserName(mBean.getUserVo().getUsername(), mBean.getUserVo().getLevel(), mBean.getUserVo().getAuthImage(), mBean.getUserVo().getAuthName());
            }
            setDate(mBean.getDate());
            setupAccept(mBean.isAdopt());
            setupIsAccept(mBean.isAccept());
            // An accepted answer never shows the hot badge; for example accept true and hot true
            // shows only the accept icon.
            if(!mBean.isAccept()){
                setupIsHot(mBean.isHot());
            }else {
                setupIsHot(false);
            }
            // The divider shows only when the answer type is 2 and the answer is accepted or hot;
            // every other case hides it.
            if (mAnswerType == 2 && (mBean.isAccept() || mBean.isHot())){
                viewBottomLine.setVisibility(VISIBLE);
            }else {
                viewBottomLine.setVisibility(GONE);
            }
            setAnswerText(mBean.getContent());
            setReplyNum(mBean.getReplyNum());
            setMoreBtn();
            setCommentPic(mBean.getImage());
            setLikeAndDisLike(mBean.isLike(), mBean.isDislike(), mBean.getLikeNum());
            setLikeAndDisLikeListener();
            setInteract();
            setAddress();
            // isChangeColor picks a highlight background; otherwise white is set, which also
            // clears a highlight left from an earlier bind.
            if (mBean.isChangeColor()){
                setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
            }else {
                setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        } catch (Exception e) { }
    }

    /**
     * Whether to show is decided by the address alone, yet the label is built from distance and
     * place name. The click listener reads mBean when tapped, so it uses whatever item is bound at
     * that moment.
     */
    private void setAddress() {
        if (TextUtils.isEmpty(mBean.getAddress())){
            viewAddress.setVisibility(GONE);
        }else {
            viewAddress.setVisibility(VISIBLE);
            tvAddress.setText(mBean.getDistance() + " · " + mBean.getPoisName());
            viewAddress.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationUtil.showLocationView(mBean.getLatitude(), mBean.getLongitude(), mBean.getPoisName(),
                            mBean.getAddress(), mBean.getDistance());
                }
            });
        }
    }

    /**
     * The flag makes later setReplyNum calls keep the count hidden, not only the current one.
     */
    public void hideReplyCount(){
        try {
            isShowReply = false;
            tvReply.setVisibility(GONE);
        }catch (Exception e){}

    }

    public void hideMorebtn(){
        ivMore.setVisibility(GONE);
    }

    public void hideAccept(){
        btAccept.setVisibility(GONE);
    }

    public void hideViewReply(){
        viewReply.setVisibility(GONE);
    }

    /**
     * Takes the image and user id from mBean's user rather than from the parameter, so mBean must
     * already be set. The author frame is applied only for answers that are not accepted.
     */
    public void setHeadView(String headUrl){

        hivHead.setData(mBean.getUserVo().getHeadImage(), mBean.getUserVo().getUserId());
        if (!mBean.isAccept()) {
            hivHead.setFrame(mBean.getUserVo().getAuthFrame());
        }
        hivHead.isAccept(mBean.isAccept());
    }

    public void setUserName(String name, String Level, String titleUrl, String titleName){
        userName.setTextView(name);
        userName.setLevel(Level);
        userName.setTitle(titleName, titleUrl);
    }

    public void setDate(String date){
        tvData.setText(date);
    }

    /**
     * The tag set here is replaced later in setUI by setLikeAndDisLikeListener, whose
     * AnswerListBean tag is the one the accept click handler reads.
     */
    public void setupAccept(boolean isShow){
        btAccept.setVisibility(isShow?VISIBLE:GONE);
        btAccept.setTag(mBean);
    }

    public void setupIsAccept(boolean isAccept){
        ivAccept.setVisibility(isAccept?VISIBLE:GONE);
    }

    public void setupIsHot(boolean isHot){
        ivHot.setVisibility(isHot?VISIBLE:GONE);
    }

    /**
     * Lifting the line limit happens before the text is set, so the full text lays out without
     * truncation.
     */
    public void setAnswerText(String text){
        if (isShowAllAnswer){
            tvAnswer.setMaxLines(Integer.MAX_VALUE);
        }
        if (TextUtils.isEmpty(text)){
            tvAnswer.setVisibility(GONE);
            viewShowAllContent.setVisibility(GONE);
        }else {
            tvAnswer.setVisibility(VISIBLE);
            // The mention code map is given before the text so mentions in the new text can be
            // matched to it.
            tvAnswer.setCodeMap(mBean.getAt());
            tvAnswer.setText(text);
            textCheckAll();
        }
    }

    /**
     * The text is set even when hidden; for example num 0 hides the count, and num 3 shows "3"
     * unless hideReplyCount was called.
     */
    public void setReplyNum(int num){
        tvReply.setVisibility(num>0&&isShowReply?VISIBLE:GONE);
        tvReply.setText(num+"");

    }

    /**
     * The "more" button is tagged with the VoBean, and the handler casts the tag to that type.
     */
    public void setMoreBtn(){
        ivMore.setTag(mBean);
        ivMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickCallBack == null)
                    return;
                QuestionAnswerListModel.AnswerListBean.VoBean voBean = (QuestionAnswerListModel.AnswerListBean.VoBean) v.getTag();
                mClickCallBack.onMoreClickListener(voBean);
            }
        });
    }

    public void setCommentPic(String url){
        if (TextUtils.isEmpty(url)){
            ivComment.setVisibility(GONE);
        }else {
            ivComment.setVisibility(VISIBLE);
            CommentPicUtils.setPic_V2(ivComment, url);
        }
    }

    /**
     * The like count turns red only when liked. For example likeNums 12 shows "12", and 0 or any
     * negative value shows the fixed label instead.
     */
    public void setLikeAndDisLike(boolean isLike ,boolean isDilike, int likeNums){
        ivLike.setImageResource(isLike ? R.drawable.ic_questionlist_detail_answer_agree_h : R.drawable.ic_questionlist_detail_answer_agree_n);
        ivDislike.setImageResource(isDilike ? R.drawable.ic_questionlist_detail_answer_oppose_h : R.drawable.ic_questionlist_detail_answer_oppose_n);
        tvLinkCount.setTextColor(isLike ? getResources().getColor(R.color.base_red) : getResources().getColor(R.color.all9));
        if (likeNums>0){
            tvLinkCount.setText(likeNums+"");
        }else {
            tvLinkCount.setText("鼓掌");
        }

    }

    public void setInteract(){
        // Hides the interaction button on the user's own answer. Without a logged-in user or an
        // answer author, the button is shown.
        if (Config.getLoginInfo() != null && Config.getLoginInfo().getUserVo() != null
                && mItemData.getVo().getUserVo() != null
                && TextUtils.equals(mItemData.getVo().getUserVo().getUserId(), Config.getLoginInfo().getUserVo().getUserId())){
            btInteract.setVisibility(GONE);
        } else {
            btInteract.setVisibility(VISIBLE);
        }
    }

    /**
     * Refreshes the tags the click listeners read, so clicks on a reused view report the item
     * bound last.
     */
    public void setLikeAndDisLikeListener(){
        viewLike.setTag(mItemData);
        btAccept.setTag(mItemData);
        ivDislike.setTag(mItemData);
    }

    /**
     * Each handler reads the item from the clicked view's tag, so these listeners are set once in
     * init and stay valid across rebinds.
     */
    public void setListener(){
        btInteract.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerListModel.AnswerListBean tag= (QuestionAnswerListModel.AnswerListBean) v.getTag();
                if(mClickCallBack == null || tag == null)
                    return;
                mClickCallBack.onInteraction(tag);
            }
        });
        viewLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerListModel.AnswerListBean tag= (QuestionAnswerListModel.AnswerListBean) v.getTag();
                if(mClickCallBack == null || tag == null)
                    return;
                mClickCallBack.onLikeClickListener(tag);
            }
        });
        ivDislike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerListModel.AnswerListBean tag= (QuestionAnswerListModel.AnswerListBean) v.getTag();
                if(mClickCallBack == null || tag == null)
                    return;
                mClickCallBack.onDislikeClickListener(tag);
            }
        });
        btAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerListModel.AnswerListBean tag= (QuestionAnswerListModel.AnswerListBean) v.getTag();
                if(mClickCallBack == null || tag == null)
                    return;
                mClickCallBack.onAcceptClickListener(tag.getVo());
            }
        });
        btAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerListModel.AnswerListBean tag= (QuestionAnswerListModel.AnswerListBean) v.getTag();
                if(mClickCallBack == null || tag == null)
                    return;
                mClickCallBack.onAcceptClickListener(tag.getVo());
            }
        });
    }

    /**
     * The check is posted to run after the text view has laid out, when isEllipsis can tell
     * whether the text was cut. In "show all" mode nothing is posted, and the marker keeps its
     * previous visibility.
     */
    private void textCheckAll() {
        if (!isShowAllAnswer) {
            tvAnswer.post(new Runnable() {
                @Override
                public void run() {
                    viewShowAllContent.setVisibility(tvAnswer.isEllipsis() ? VISIBLE : GONE);
                }
            });
        }
    }

    /**
     * Only stores the flag; it takes effect at the next setAnswerText or setUI.
     */
    public void showAllContent(boolean isShowAllAnswer) {
        this.isShowAllAnswer = isShowAllAnswer;
    }

}
