/*
 * Header of a question detail screen. setUI binds one question bean into several parts: mention
 * line, topic-prefixed title, gene tags, reward tag, author, time, heat and location. On the first
 * call only, it also appends video, audio, an image grid and a deferred vote section into
 * viewContent. mBean is shared state: setUI stores it, setAnCoinView and setVoteView read it, and
 * actionVote replaces its vote data after posting to "question/vote". actionVote then rebuilds the
 * vote section and reports outcomes through CallBack; the host should call onDestory to stop any
 * audio playback.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.VoteModel;
import com.callarix.keji.question.model.paramModel.VoteParamModel;
import com.callarix.keji.question.utils.LocationUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.gene.GeneType;
import com.callarix.keji.utils.media.MediaUtil;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.question.FourImageView;
import com.callarix.keji.widget.question.NineImageView;
import com.callarix.keji.widget.question.QuestionDetailVideoView;
import com.callarix.keji.widget.question.SecondImageView;
import com.callarix.keji.widget.question.ShowCanActionVoteView;
import com.callarix.keji.widget.question.ShowVoteView;
import com.callarix.keji.widget.question.SingleImageView;
import com.callarix.keji.widget.question.ThreeImageView;
import com.callarix.keji.widget.question.VoiceView;
import com.callarix.keji.widget.question.VoteBottomInfoView;
import com.callarix.keji.widget.question.VoteTypeHeadView;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问题详情页头部View
 * <p/>
 */
public class QuestionDetailHeadView extends FrameLayout {
    /**
     * Bean from the last setUI call; actionVote also updates its vote data and effectiveness in
     * place after a server reply.
     */
    QuestionDataListModel.QuestionListBean.VoBean mBean;
    HeadImageView hiv;
    UserNameView userNameView;
    TextView tvTime;
    TextView tvHotCount;
    MentionTextView tvAtMember;
    MentionTextView tvQuestionTitle;
    WLTextView tvGeneTag1, tvGeneTag2, tvGeneTag3;
    View viewAddress;
    LinearLayout viewContent;
    /**
     * Created only when the first bound bean carries audio, so it stays null otherwise; onDestory
     * checks for that.
     */
    MediaUtil mediaUtil;
    /**
     * Set by the first setUI; later calls skip the media, image and vote block so those children
     * are not added twice.
     */
    boolean isInit = false;
    TextView tvAddress;
    ImageView ivHotQuestionIcon;
    TextView tvHotWord, tvAnCoinCount;
    View viewAnCoinTag;
    View ivHasDiscount;
    ImageView viewAnFree;

    /**
     * Each constructor runs init, so the layout is inflated whether the view is built in code or
     * from XML.
     */
    public QuestionDetailHeadView(@NonNull Context context) {
        super(context);
        init();
    }

    public QuestionDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionDetailHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which lets the findViewById calls below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.item_question_detail_head_v2, this);

        tvAtMember = findViewById(R.id.tv_at_member);
        tvQuestionTitle = findViewById(R.id.tv_question_title);


        // Three fixed slots that setUI fills in gene order.
        tvGeneTag1 = findViewById(R.id.tv_gene_tag_1);
        tvGeneTag2 = findViewById(R.id.tv_gene_tag_2);
        tvGeneTag3 = findViewById(R.id.tv_gene_tag_3);
        viewAnFree = findViewById(R.id.iv_free);
        tvAnCoinCount = findViewById(R.id.tv_an_coin_count);
        viewAnCoinTag = findViewById(R.id.view_an_coin_tag);
        hiv = findViewById(R.id.hiv_head);
        userNameView = findViewById(R.id.tv_username);
        tvTime = findViewById(R.id.tv_time);
        tvHotCount = findViewById(R.id.tv_hot_count);
        viewAddress = findViewById(R.id.view_address);
        tvAddress = findViewById(R.id.tv_address);
        viewContent = findViewById(R.id.view_content);
        //问题是否热门
        ivHotQuestionIcon = findViewById(R.id.iv_hot_question_icon);
        tvHotWord = findViewById(R.id.tv_hot_word);


        ivHasDiscount = findViewById(R.id.iv_has_discount);
    }

    /***
     * 设置UI
     ****/
    public void setUI(final QuestionDataListModel.QuestionListBean.VoBean bean) {
        // Stored before the helpers run, because setAnCoinView and setVoteView read mBean rather
        // than a parameter.
        mBean = bean;
        // Builds "@name " for each mentioned user, e.g. users a and b give "@a @b ", and hands the
        // list to the view so the mentions can be mapped.
        if (bean.getAt() != null && bean.getAt().size() >= 1) {
            tvAtMember.setVisibility(VISIBLE);
            tvAtMember.setCodeMap(bean.getAt());
            StringBuilder stringBuilder = new StringBuilder();
            for (BaseModel.AtBean atBean : bean.getAt()) {
                stringBuilder.append("@" + atBean.getUsername() + " ");
            }
            tvAtMember.setText(stringBuilder.toString());

        } else {
            tvAtMember.setVisibility(GONE);
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Zero when topics are null or empty; otherwise each topic is prefixed as "#topic ", e.g.
        // topic "x" and content "hi" give "#x hi".
        final int topicCount = bean.getTopic() != null && bean.getTopic().size() > 0 ? bean.getTopic().size() : 0;
        if (topicCount > 0) {
            for (QuestionDataListModel.QuestionListBean.VoBean.TopicBean topicBean : bean.getTopic()) {
                stringBuilder.append("#" + topicBean.getContent() + " ");
            }

            stringBuilder.append(bean.getContent());
        } else {
            stringBuilder.append(bean.getContent());
        }

        // The topic list is passed as it is, even when it is null.
        tvQuestionTitle.setTopicCodeMap(bean.getTopic());
        tvQuestionTitle.setText(stringBuilder.toString());


        // The loop only touches slots that have a gene; the remaining slots keep whatever
        // visibility they already had.
        WLTextView[] wlTextViews = new WLTextView[]{tvGeneTag1, tvGeneTag2, tvGeneTag3};

        for (int i = 0; bean.getGene() != null && i < bean.getGene().size(); i++) {
            String text = GeneType.toCnString(bean.getGene().get(i));
            wlTextViews[i].setText(text);
            wlTextViews[i].setVisibility(VISIBLE);
        }

        // Reads mBean, which was assigned above.
        setAnCoinView();

        // 设置hotIcon
        ivHotQuestionIcon.setVisibility(bean.getQuestionType() == 0 ? GONE : VISIBLE);
        // A non-zero questionType marks a hot question: its icon is loaded from questionImage, and
        // the heat count and label turn red; zero uses black.
        if (bean.getQuestionType() != 0) {
            GlideLoadUtil.loadPath(ivHotQuestionIcon, bean.getQuestionImage());
            tvHotCount.setTextColor(getResources().getColor(R.color.base_red));
            tvHotWord.setTextColor(getResources().getColor(R.color.base_red));
        } else {
            tvHotCount.setTextColor(getResources().getColor(R.color.black));
            tvHotWord.setTextColor(getResources().getColor(R.color.black));
        }
        // The user id is concatenated with an empty string to pass it as text.
        hiv.setData(bean.getUserVo().getHeadImage(), bean.getUserVo().getUserId() + "");
        hiv.setFrame(bean.getUserVo().getAuthFrame());

        userNameView.setTextView(bean.getUserVo().getUsername());
        userNameView.setTitle(bean.getUserVo().isAuth(), bean.getUserVo().getAuthName(), bean.getUserVo().getAuthImage());

        setDate(bean.getDate());
        // The int cast drops any fraction, so a heat of 12.7 shows "12".
        tvHotCount.setText((int) bean.getHot() + "");

        // Distance and address are joined by a space when both exist, e.g. "1km" and "Park" give
        // "1km Park". Either one is used alone otherwise, and the row is hidden when neither
        // exists.
        String locationText = null;
        if (!TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getAddress())) {
            locationText = bean.getDistance() + " " + bean.getAddress();
        } else if (!TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getAddress())) {
            locationText = bean.getDistance();
        } else if (TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getAddress())) {
            locationText = bean.getAddress();
        }
        if (TextUtils.isEmpty(locationText)) {
            viewAddress.setVisibility(View.GONE);
        } else {
            viewAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(locationText);
        }
        // The listener is set even when the row is hidden, and it passes the bean's coordinates,
        // place name, address and distance.
        viewAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationUtil.showLocationView(bean.getLatitude(), bean.getLongitude(), bean.getPoisName(), bean.getAddress(), bean.getDistance());
            }
        });
        // Everything below runs once per view instance, so binding a different bean later does not
        // replace its media, images or vote section.
        if (isInit)
            return;
        isInit = true;
        // Children are appended in this order: video, then audio, then images, and later the vote
        // views.
        if (!TextUtils.isEmpty(bean.getVideo())) {
            QuestionDetailVideoView videoView = new QuestionDetailVideoView(getContext());
            viewContent.addView(videoView);
            videoView.setUI(bean.getVideo());
        }
        if (!TextUtils.isEmpty(bean.getAudio())) {
            // Kept in a field so onDestory can stop playback.
            mediaUtil = new MediaUtil(getContext());
            VoiceView voiceView = new VoiceView(getContext());
            voiceView.setMedia(mediaUtil);
            // The cast below needs the view to be added first, since LinearLayout assigns its
            // LayoutParams type when a child is added.
            viewContent.addView(voiceView);
            ((LinearLayout.LayoutParams) (voiceView.getLayoutParams())).leftMargin = UIUtils.dip2px(5);
            // The audio length is read from the URL's "L" attribute.
            Map<String, String> map = StringUtils.getUrlAttribute(bean.getAudio());
            voiceView.setPath(bean.getAudio());
            voiceView.setTime(map.get("L"));
        }

        // The image count picks the layout: 1 uses single, 2 to 4 use dedicated views, and
        // anything larger uses the grid. A null or empty list adds nothing.
        if (bean.getImages() != null && bean.getImages().size() == 1) {
            SingleImageView singleImageView = new SingleImageView(getContext());
            viewContent.addView(singleImageView);
            singleImageView.setNetLink(bean.getImages().get(0));
            ((LinearLayout.LayoutParams) (singleImageView.getLayoutParams())).leftMargin = UIUtils.dip2px(14);
            ((LinearLayout.LayoutParams) (singleImageView.getLayoutParams())).topMargin = UIUtils.dip2px(7);
        } else if (bean.getImages() != null && bean.getImages().size() == 2) {
            SecondImageView secondImageView = new SecondImageView(getContext());
            secondImageView.setUI(bean.getImages().get(0), bean.getImages().get(1));
            viewContent.addView(secondImageView);
            ((LinearLayout.LayoutParams) (secondImageView.getLayoutParams())).topMargin = UIUtils.dip2px(10);
        } else if (bean.getImages() != null && bean.getImages().size() == 3) {
            ThreeImageView threeImageView = new ThreeImageView(getContext());
            threeImageView.setUI(bean.getImages().get(0), bean.getImages().get(1), bean.getImages().get(2));
            viewContent.addView(threeImageView);
            ((LinearLayout.LayoutParams) (threeImageView.getLayoutParams())).topMargin = UIUtils.dip2px(10);
        } else if (bean.getImages() != null && bean.getImages().size() == 4) {
            FourImageView fourImageView = new FourImageView(getContext());
            fourImageView.setUI(bean.getImages().get(0), bean.getImages().get(1),
                    bean.getImages().get(2), bean.getImages().get(3));
            viewContent.addView(fourImageView);
            ((LinearLayout.LayoutParams) (fourImageView.getLayoutParams())).topMargin = UIUtils.dip2px(10);
        } else if (bean.getImages() != null && bean.getImages().size() > 1) {
            // Reached only for five or more images, since counts 2 to 4 were handled above.
            NineImageView nineImageView = new NineImageView(getContext());
            nineImageView.setUI(bean.getImages());
            viewContent.addView(nineImageView);
            ((LinearLayout.LayoutParams) (nineImageView.getLayoutParams())).topMargin = UIUtils.dip2px(10);
        }

        //设置 是否有 优惠状态
        ivHasDiscount.setVisibility(bean.isCanGetDiscount() ? VISIBLE : GONE);

        // The vote section is built later through the view's message queue, after the children
        // added here.
        post(new Runnable() {
            @Override
            public void run() {
                setVoteView();
            }
        });
    }

    /**
     * An effective question uses the normal drawables and a dark text colour, and an ineffective
     * one uses the grey set. A zero anCoin hides the icon and shows "免费"; otherwise, e.g. 5, the
     * text reads "5An". actionVote calls this again when effectiveness changes.
     */
    private void setAnCoinView() {
        if (mBean.isEffective()) {
            viewAnCoinTag.setBackgroundResource(R.drawable.ic_question_ancoin_bg_n);
            viewAnFree.setImageResource(R.drawable.ic_question_ancoin_shang_n);
            tvAnCoinCount.setTextColor(Color.parseColor("#4D3217"));
        } else {
            viewAnCoinTag.setBackgroundResource(R.drawable.ic_question_ancoin_bg_d);
            viewAnFree.setImageResource(R.drawable.ic_question_ancoin_shang_d);
            tvAnCoinCount.setTextColor(Color.parseColor("#B1B1B3"));
        }
        if (mBean.getAnCoin() == 0) {
            viewAnFree.setVisibility(View.GONE);
            tvAnCoinCount.setText("免费");
        } else {
            viewAnFree.setVisibility(View.VISIBLE);
            tvAnCoinCount.setText(mBean.getAnCoin() + "An");
        }
    }

    /**
     * Builds or rebuilds the vote part of viewContent, and is called both after setUI and after
     * every successful vote reply.
     */
    private void setVoteView() {
        final QuestionDataListModel.QuestionListBean.VoBean bean = mBean;
        // Returns when there is no vote data or no options; getOption() is expected to be non-null
        // whenever voteVo exists.
        if (bean.getVoteVo() == null || bean.getVoteVo().getOption().size() <= 0)
            return;
        boolean hasHead = false;
        // Looks for an existing type header so that repeated calls after voting do not add a
        // second one.
        for (int i = 0; i < viewContent.getChildCount(); i++) {
            if (viewContent.getChildAt(i) instanceof VoteTypeHeadView) {
                hasHead = true;
                break;
            }
        }
        if (!hasHead) {
            VoteTypeHeadView voteTypeHeadView = new VoteTypeHeadView(getContext());
            voteTypeHeadView.setVoteType(mBean.getVoteVo().getType());
            viewContent.addView(voteTypeHeadView);
        }
        // 如果投过票 展示 投票数据
        if (!bean.isEffective() || bean.getVoteVo().isVote()) {
            // Result mode is used when the question is no longer effective or the user has already
            // voted; the interactive view is removed before the results are added.
            for (int i = 0; i < viewContent.getChildCount(); i++) {
                if (viewContent.getChildAt(i) instanceof ShowCanActionVoteView) {
                    viewContent.removeViewAt(i);
                }
            }


            // The result list is followed by the bottom info view built from the whole bean.
            ShowVoteView viewView = new ShowVoteView(getContext());
            viewContent.addView(viewView);

            VoteBottomInfoView voteBottomInfoView = new VoteBottomInfoView(getContext());
            voteBottomInfoView.setData(bean);
            viewContent.addView(voteBottomInfoView);

            // One display item per option, with rank as its 1-based position in the option list.
            List<ShowVoteItemModel> voteItemModels = new ArrayList<>();
            for (int i = 0; i < bean.getVoteVo().getOption().size(); i++) {
                ShowVoteItemModel showVoteItemModel = new ShowVoteItemModel();
                showVoteItemModel.index = bean.getVoteVo().getOption().get(i).getNumber();
                showVoteItemModel.rank = i + 1;
                showVoteItemModel.msg = bean.getVoteVo().getOption().get(i).getContent();
                showVoteItemModel.voteCount = bean.getVoteVo().getOption().get(i).getPoll();
                // The share is poll divided by total, e.g. 3 of 12 gives 0.25; a total of zero
                // gives 0 instead of dividing.
                if (bean.getVoteVo().getTotal() != 0) {
                    showVoteItemModel.occupancy = (float) bean.getVoteVo().getOption().get(i).getPoll() / bean.getVoteVo().getTotal();
                } else {
                    showVoteItemModel.occupancy = 0;
                }
                showVoteItemModel.isVoted = bean.getVoteVo().getOption().get(i).isResult();
                showVoteItemModel.isSelected = bean.getVoteVo().getOption().get(i).isSelect();
                showVoteItemModel.voteId = bean.getVoteVo().getOption().get(i).getOptionId();
                // Clickability comes from whether the current user owns the question, not from the
                // option itself.
                showVoteItemModel.isCanClick = mBean.isOwner();
                showVoteItemModel.voteType = bean.getVoteVo().getType();
                showVoteItemModel.isEffect = bean.isEffective();
                voteItemModels.add(showVoteItemModel);
            }
            viewView.setData(voteItemModels);
        } else {
            // Interactive mode, the reverse of the branch above: any result view is removed before
            // the votable view is added.
            for (int i = 0; i < viewContent.getChildCount(); i++) {
                if (viewContent.getChildAt(i) instanceof ShowVoteView) {
                    viewContent.removeViewAt(i);
                }
            }
            // 可以进行投票数据
            ShowCanActionVoteView viewView = new ShowCanActionVoteView(getContext());
            viewView.setVisibility(VISIBLE);
            // A tap on an option is passed to actionVote with its option id.
            viewView.setCallBack(new ShowCanActionVoteView.ActionCallBack() {
                @Override
                public void onClickListener(String optionId) {
                    actionVote(optionId);
                }
            });
            viewView.setData(bean.getVoteVo());
            viewContent.addView(viewView);
        }
    }

    //获取userinfo的hight
    public int getUserInfoHight() {
        // Returns the measured height of the user-info block, which is 0 until layout has
        // happened.
        return findViewById(R.id.view_user_info_head).getHeight();
    }

    //设置热度数据
    public void setHotCount(String count) {
        tvHotCount.setText(count);
    }

    //设置时间
    public void setDate(String date) {
        tvTime.setText(date);
    }

    /**
     * Stops audio playback when an audio clip was bound; the host is expected to call this when
     * the screen closes.
     */
    public void onDestory() {
        if (mediaUtil != null)
            mediaUtil.stop();
    }

    /**
     * Returns at once if no bean is bound. Otherwise it posts the question id and chosen option,
     * and only a SUCCESS reply is handled here. An empty message means the vote counted. A message
     * means the server reports a changed state, which is applied and then shown in a dialog.
     */
    private void actionVote(String option) {
        if (mBean == null)
            return;
        VoteParamModel model = new VoteParamModel();
        model.setQuestionId(mBean.getQuestionId());
        model.setOptionId(option);
        // The reply callback runs inside the HttpObserver subscription, and its super.onNext call
        // runs before any handling here.
        ServiceApi.basePostRequest("question/vote", model, VoteModel.class)
                .subscribe(new HttpObserver<Resource<VoteModel>>() {
                    @Override
                    public void onNext(Resource<VoteModel> value) {
                        super.onNext(value);
                        if (value.status == Resource.Status.SUCCESS) {
                            // 无信息 投票成功
                            if (TextUtils.isEmpty(value.getData().getMessage())) {
                                // The bean's vote data is replaced before setVoteView, which reads
                                // it from mBean to switch to result mode.
                                mBean.setVoteVo(value.getData().getVoteVo());
                                setVoteView();
                                // If the reply says the discount was granted, the granted dialog
                                // is shown. Otherwise, when the question offered a discount, the
                                // not-granted dialog is shown. Nothing is shown when there is no
                                // callback.
                                if (mCallBack != null && value.getData().getVoteVo().isAlreadyGetDiscount()) {
                                    mCallBack.showGetDiscountDialog();
                                } else if (mCallBack != null && mBean.isCanGetDiscount() && !value.getData().getVoteVo().isAlreadyGetDiscount()) {
                                    mCallBack.showNoGetDiscountDialog();
                                }
                            } else {
                                // Effectiveness is updated first, so that setVoteView and
                                // setAnCoinView both pick the new state, e.g. an expired question
                                // switches to result mode and grey styling.
                                mBean.setEffective(value.getData().getVoteVo().isEffective());
                                mBean.setVoteVo(value.getData().getVoteVo());
                                setVoteView();
                                setAnCoinView();
                                if (mCallBack != null) {
                                    mCallBack.changeEffective(value.getData().getVoteVo().isEffective());
                                }
                                // 有信息 进行提示
                                new MaterialDialog.Builder(getContext())
                                        .content(value.getData().getMessage())
                                        .positiveText("确定")
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * Host hooks for vote outcomes: a change in effectiveness, and the two discount results.
     */
    public interface CallBack {
        void changeEffective(boolean isEffective);

        void showGetDiscountDialog();

        void showNoGetDiscountDialog();
    }

    /**
     * May stay null; every use in actionVote checks for that first.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }
}
