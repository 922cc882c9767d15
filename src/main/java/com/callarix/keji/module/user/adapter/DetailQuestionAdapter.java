/*
 * Shows questions in a RecyclerView, one row per QuestionListBean. setData replaces the list and
 * addData appends to it. onCreateViewHolder inflates item_question and caches the context,
 * inflater and corner radii from the first parent, and onBindViewHolder fills a row from its bean,
 * choosing among voice, video, one image or an image strip. Row taps open the question or the
 * asker's profile, like taps go to the CurrentView callback, and voice taps play through the
 * shared MediaUtil2, which onStop, stopVoice and onDestory stop or release.
 */
package com.callarix.keji.module.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.user.view.UserInfoActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.widget.player.Kplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailQuestionAdapter extends RecyclerView.Adapter<DetailQuestionAdapter.DetailQuestionViewHolder> {


    private CurrentView mView;

    /**
     * Corner radii in pixels for the answerer heads and the single image, converted from 2dp and
     * 6dp when the first row is created; both are 0 until then.
     */
    private int mAnswerHeadRadius;
    private int mSingleImgRadius;
    /**
     * Backing list where row position equals list index, which the like tap and the payload bind
     * rely on.
     */
    private List<QuesiontInfoModel.DataBean.QuestionListBean> mDatas;

    /**
     * One player shared by all rows, so voice from any row goes through the same object that the
     * host stops with onStop or stopVoice.
     */
    private MediaUtil2 mMediaUtil;


    public DetailQuestionAdapter(CurrentView currentView) {
        this.mView = currentView;
        mDatas = new ArrayList<>();
        mMediaUtil = new MediaUtil2(mContext);
    }

    private LayoutInflater mLayoutInflater;
    /**
     * Taken from the first parent in onCreateViewHolder and used for resources and for starting
     * activities; it is null until the first row is created.
     */
    private Context mContext;


    /**
     * Replaces all rows and redraws the whole list. A null or empty list returns early, so the
     * current rows stay as they are instead of being cleared.
     */
    public void setData(List<QuesiontInfoModel.DataBean.QuestionListBean> questionListBeans) {

        if (questionListBeans == null || questionListBeans.size() == 0) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(questionListBeans);
        this.notifyDataSetChanged();

    }

    /**
     * Appends rows and announces only the new range: with 10 rows and 5 new ones,
     * notifyItemRangeInserted(10, 5) is sent. A null list adds nothing.
     */
    public void addData(List<QuesiontInfoModel.DataBean.QuestionListBean> questionListBeans) {


        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (questionListBeans == null) {
            return;
        }
        int indexStart = mDatas.size();
        mDatas.addAll(questionListBeans);
        notifyItemRangeInserted(indexStart, questionListBeans.size());
    }


    public MediaUtil2 getMediaUtil() {
        return mMediaUtil;
    }

    /**
     * Returns the question id of the last row as a string, or an empty string when there are no
     * rows.
     */
    public String getLastId() {
        if (mDatas == null || mDatas.size() == 0) {
            return "";
        }
        return mDatas.get(mDatas.size() - 1).getQuestionId() + "";
    }

    @NonNull
    @Override
    public DetailQuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            mLayoutInflater = LayoutInflater.from(mContext);
            mAnswerHeadRadius = UIUtils.dip2px(mContext, 2);
            mSingleImgRadius = UIUtils.dip2px(mContext, 6);
        }
        View itemView = mLayoutInflater.inflate(R.layout.item_question, parent, false);


        return new DetailQuestionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailQuestionViewHolder holder, int position, List<Object> payloads) {
        holder.viewLike.setEnabled(true);
        // An empty payload list falls through to the full bind. A non-empty one, such as the list
        // holding 1 sent by notifyItemChangedFormBean, leaves the media, images and texts
        // untouched.
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            // Partial update: only the like state is refreshed
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = mDatas.get(position);
            // isCanLike true picks the zan_icon_n icon and the all9 colour, and false picks
            // zan_icon_h and base_red; the full bind applies the same rule.
            if (questionListBean.isCanLike()) {
                holder.ivLike.setImageResource(R.mipmap.zan_icon_n);
                holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
            } else {
                holder.ivLike.setImageResource(R.mipmap.zan_icon_h);
                holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
            }

            if (questionListBean.getLikeNum() > 0) {
                setText(holder.tvLikeNum, questionListBean.getLikeNum() + "");
                holder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvLikeNum.setVisibility(View.INVISIBLE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DetailQuestionViewHolder holder, int position) {


        QuesiontInfoModel.DataBean.QuestionListBean questionListBean = mDatas.get(position);


        // The root view carries the bean for the row tap, and the head image carries it under
        // img_tag for the profile tap; the holder's listeners read these tags.
        holder.mRootView.setTag(questionListBean);
        holder.ivHead.setTag(R.id.img_tag, questionListBean);

        GlideLoadUtil.loadPathCircleCrop(holder.ivHead, questionListBean.getHeadImage());

        setText(holder.tvUsername, questionListBean.getUsername());

        setText(holder.tvDate, questionListBean.getQuestionDate());

        setText(holder.tvMsg, questionListBean.getContent());

        setText(holder.tvAnswerCount, questionListBean.getAnswerNum() + "");

        setText(holder.tvReadCount, questionListBean.getReadNum() + "");

        holder.viewAddress.setVisibility(View.VISIBLE);


        // Built from an optional distance prefix plus the city and address. With distance 0, city
        // "A" and address "B" the text is "A · B", and with only a city it is the city. When the
        // distance is 0 and both names are empty, the last branch hides the row. A non-zero
        // distance with no names leaves the row shown with only the distance.
        String address = "";
        if (questionListBean.getDistance() != 0) {
            address = questionListBean.getDistance() + "Km ";
        }

        if (!TextUtils.isEmpty(questionListBean.getCityName()) && !TextUtils.isEmpty(questionListBean.getAddress())) {
            address += questionListBean.getCityName() + " · " + questionListBean.getAddress();
        } else if (!TextUtils.isEmpty(questionListBean.getCityName())) {
            address += questionListBean.getCityName();
        } else if (!TextUtils.isEmpty(questionListBean.getAddress())) {
            address += questionListBean.getAddress();

        } else if (TextUtils.isEmpty(address)) {
            holder.viewAddress.setVisibility(View.GONE);
        }

        setText(holder.tvAddress, address);


        if (questionListBean.getEffective() >= 0) {
            holder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_ffa043));
        } else {
            holder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_allc));
        }

        // A coin amount above 0 shows the icon and the amount in the DIN bold typeface on the
        // ffa043 background; otherwise the free label shows on the allc background.
        if (questionListBean.getAnCoin() > 0) {

            holder.ivAnCoin.setVisibility(View.VISIBLE);
            holder.tvAnCoin.setText(questionListBean.getAnCoin() + "");
            holder.tvAnCoin.setVisibility(View.VISIBLE);
            holder.tvFreeCoin.setVisibility(View.GONE);
            holder.tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            holder.viewAnCoin.setBackgroundResource(R.drawable.btn_solid_ffa043);
        } else {
            holder.ivAnCoin.setVisibility(View.GONE);
            holder.tvAnCoin.setVisibility(View.GONE);
            holder.tvFreeCoin.setVisibility(View.VISIBLE);

            holder.viewAnCoin.setBackgroundResource(R.drawable.btn_solid_allc);
        }
        // The position is stored so onClickLike can look up the bean in mDatas.
        holder.viewLike.setTag(position);
        if (questionListBean.isCanLike()) {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_n);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
        } else {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_h);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
        }

        if (questionListBean.getLikeNum() > 0) {
            setText(holder.tvLikeNum, questionListBean.getLikeNum() + "");
            holder.tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikeNum.setVisibility(View.INVISIBLE);
        }

        // Slot i is shown only when the answerer list has more than i entries. With 3
        // answerers, slots 0, 1 and 2 show.
        for (int i = 0; i < 3; i++) {
            if (questionListBean.getAnswererView().size() > i) {


                holder.mHeadImgs[i].setVisibility(View.VISIBLE);
                GlideLoadUtil.loadPathRoundedCorners(holder.mHeadImgs[i], questionListBean.getAnswererView().get(i).getHeadImage(), mAnswerHeadRadius);
            } else {
                holder.mHeadImgs[i].setVisibility(View.GONE);

            }
        }


        // All media blocks are reset before the checks below, so a recycled row shows only what
        // this bean has; voice and video can both end up visible.
        holder.viewVoice.setVisibility(View.GONE);
        holder.viewImg.setVisibility(View.GONE);
        holder.viewVideo.setVisibility(View.GONE);
        holder.viewContent.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(questionListBean.getVoice())) {
            holder.viewVoice.setVisibility(View.VISIBLE);
            holder.viewVoice.setTag(questionListBean);
            // The voice URL's attribute under key "L" is shown with "s" appended, so a value of 12
            // gives "12s"; onClickViewVoice reads the same key for the countdown.
            Map<String, String> attrMap = StringUtils.getUrlAttribute(questionListBean.getVoice());


            holder.tvVoiceTime.setText(attrMap.get("L") + "s");
            holder.tvVoiceTip.setText("点击播放");


        }
        if (!TextUtils.isEmpty(questionListBean.getVideo())) {

            holder.viewVideo.setVisibility(View.VISIBLE);
            holder.viewVideo.setUp(questionListBean.getVideo(), 1, "问聊");

            // The thumbnail URL is the video URL up to the last "?" plus OssParameter.VideoPic, so
            // "a.mp4?x" becomes "a.mp4" followed by VideoPic. With no "?", lastIndexOf gives -1
            // and substring throws, so the catch appends VideoPic to the whole URL instead.
            try {
                String videoImgUrl = questionListBean.getVideo().substring(0, questionListBean.getVideo().lastIndexOf("?")) + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(holder.viewVideo.thumbImageView, videoImgUrl);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(holder.viewVideo.thumbImageView, questionListBean.getVideo() + OssParameter.VideoPic);
            }


        }

        // Exactly one image uses the single image view and tags its path for onClickSingleImg.
        // More than one image uses the horizontal strip, and a null or empty list hides the whole
        // content block.
        if (questionListBean.getImageList() != null && questionListBean.getImageList().size() == 1) {
            holder.viewImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(holder.ivSingleImg, questionListBean.getImageList().get(0), mSingleImgRadius);
            holder.ivSingleImg.setTag(R.id.img_tag, questionListBean.getImageList().get(0));
            holder.ivSingleImg.setVisibility(View.VISIBLE);
            holder.rvMultipleImg.setVisibility(View.GONE);
        } else if (questionListBean.getImageList() != null && questionListBean.getImageList().size() > 1) {
            holder.viewImg.setVisibility(View.VISIBLE);

            // The strip's adapter and layout manager are created once per holder and kept across
            // rebinds; later binds only call setData on that adapter.
            if (holder.rvMultipleImg.getAdapter() == null) {
                QuestionMultipleImgAdapter questionMultipleImgAdapter = new QuestionMultipleImgAdapter(mContext);
                holder.rvMultipleImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                holder.rvMultipleImg.setAdapter(questionMultipleImgAdapter);
                questionMultipleImgAdapter.setLayoutManager(holder.rvMultipleImg.getLayoutManager());
            }

            ((QuestionMultipleImgAdapter) holder.rvMultipleImg.getAdapter()).setData(questionListBean.getImageList());

            holder.ivSingleImg.setVisibility(View.GONE);
            holder.rvMultipleImg.setVisibility(View.VISIBLE);
        } else {
            holder.viewContent.setVisibility(View.GONE);
        }
    }

    /**
     * A null view is skipped. Null or empty text clears the view, so a recycled row does not keep
     * the previous item's text.
     */
    private void setText(TextView textView, String str) {
        if (textView == null) {
            return;
        }
        textView.setText(str);
    }

    @Override
    public int getItemCount() {

        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    /**
     * Finds the bean's position with indexOf, which compares with equals and gives -1 when the
     * bean is not in the list. It then sends a one-element payload, so onBindViewHolder takes the
     * like-only path.
     */
    public void notifyItemChangedFormBean(QuesiontInfoModel.DataBean.QuestionListBean questionListBean) {
        List<Object> objects = new ArrayList<>();
        objects.add(1);

        this.notifyItemChanged(mDatas.indexOf(questionListBean), objects);
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind through the binding class. Being an inner
     * class, its handlers reach mContext, mDatas, mView and mMediaUtil directly.
     */
    class DetailQuestionViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        ImageView ivHead = null;
        @BindView(R.id.tv_username)
        TextView tvUsername = null;
        @BindView(R.id.tv_date)
        TextView tvDate = null;
        @BindView(R.id.tv_msg)
        TextView tvMsg = null;
        @BindView(R.id.tv_answer_count)
        TextView tvAnswerCount = null;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount = null;
        @BindView(R.id.view_content)
        View viewContent = null;
        @BindView(R.id.tv_address)
        TextView tvAddress = null;
        @BindView(R.id.view_address)
        LinearLayout viewAddress = null;
        @BindView(R.id.iv_head1)
        ImageView ivHead1 = null;
        @BindView(R.id.iv_head2)
        ImageView ivHead2 = null;
        @BindView(R.id.iv_head3)
        ImageView ivHead3 = null;
        @BindView(R.id.view_msg)
        LinearLayout viewMsg = null;
        @BindView(R.id.view_zan)
        LinearLayout viewZan = null;
        @BindView(R.id.view_widget)
        LinearLayout viewWidget = null;
        @BindView(R.id.iv_like)
        ImageView ivLike = null;
        @BindView(R.id.view_like)
        LinearLayout viewLike = null;
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum = null;
        @BindView(R.id.view_img)
        View viewImg = null;
        @BindView(R.id.view_voice)
        View viewVoice = null;
        @BindView(R.id.view_video)
        Kplayer viewVideo = null;
        @BindView(R.id.rv_multiple_img)
        RecyclerView rvMultipleImg = null;
        @BindView(R.id.iv_single_img)
        ImageView ivSingleImg = null;
        @BindView(R.id.tv_voice_time)
        TextView tvVoiceTime = null;
        @BindView(R.id.tv_voice_tip)
        TextView tvVoiceTip = null;
        @BindView(R.id.iv_an_coin)
        ImageView ivAnCoin = null;
        @BindView(R.id.tv_an_coin)
        TextView tvAnCoin = null;
        @BindView(R.id.view_an_coin)
        View viewAnCoin = null;
        @BindView(R.id.tv_free)
        TextView tvFreeCoin = null;
        View mRootView;


        /**
         * Answerer head slots in order, so mHeadImgs[i] shows answerer i of the bound bean.
         */
        ImageView[] mHeadImgs;

        public DetailQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mRootView = itemView;
            // The tag is read at tap time, so it is whichever bean the last bind stored; the
            // question id is passed on as a string.
            mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuesiontInfoModel.DataBean.QuestionListBean bean = (QuesiontInfoModel.DataBean.QuestionListBean) v.getTag();
                    QuestionDetailActivity.startThisActivity(mContext, bean.getQuestionId() + "");
                }
            });


            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    QuesiontInfoModel.DataBean.QuestionListBean bean = (QuesiontInfoModel.DataBean.QuestionListBean) v.getTag(R.id.img_tag);


                    // When the asker's code equals the logged-in user's code, the user's own info
                    // screen opens; otherwise the other user's detail screen opens for that code.
                    if (TextUtils.equals(bean.getCode(), Config.getLoginInfo().getData().getLoginUserView().getCode())) {
                        UserInfoActivity.startThisActivity(mContext);
                    } else {
                        OtherUserDetailActivity.startThisActivity(mContext, bean.getCode());
                    }

                }
            });


            mHeadImgs = new ImageView[]{ivHead1, ivHead2, ivHead3,};

        }


        @OnClick(R.id.view_like)
        public void onClickLike(View view) {
            // Disabled at once to block repeat taps while the like is handled; the next bind of
            // this row enables it again.
            view.setEnabled(false);
            int positon = (int) view.getTag();
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = mDatas.get(positon);


            mView.clickLike(questionListBean);
        }


        @OnClick(R.id.view_voice)
        public void onClickViewVoice(View view) {


            // The tapped view is the voice area, so the countdown, animation and tip views are
            // looked up inside it. All three are handed to the player before play is called.
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();

            Map<String, String> attrMap = StringUtils.getUrlAttribute(questionListBean.getVoice());

            mMediaUtil.setTimeDownView((TextView) view.findViewById(R.id.tv_voice_time), attrMap.get("L"));
            mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
            mMediaUtil.setFlagTip((TextView) view.findViewById(R.id.tv_voice_tip));
            mMediaUtil.play(questionListBean.getVoice());

        }

        @OnClick(R.id.iv_single_img)
        public void onClickSingleImg(View view) {
            // The path comes from the img_tag that the bind set on the single image.
            GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
        }


    }




    /**
     * onStop and stopVoice both stop playback on the shared player; onDestory passes the shutdown
     * to it.
     */
    public void onStop() {
        mMediaUtil.stop();

    }

    public void onDestory() {
        mMediaUtil.onDestory();
    }

    public void stopVoice() {
        mMediaUtil.stop();

    }


    /**
     * Implemented by the host; clickLike receives the bean of the tapped row.
     */
    public interface CurrentView {
        void clickLike(QuesiontInfoModel.DataBean.QuestionListBean questionListBean);

        Context getContext();
    }
}
