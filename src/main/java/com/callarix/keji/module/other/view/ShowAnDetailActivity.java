/*
 * Shows one reward question together with its answer. onCreate reads the id passed by
 * startThisActivity and sends a single award request through ServiceApi. The response is stored in
 * mBean, and setView then fills the header, coin badge, voice, video, images, address, answer
 * block and vote options from it. The companion binding class assigns the view fields and routes
 * taps on the voice area to onClickViewVoice, which reads the question back from mBean. The
 * request's Disposable and the MediaUtil2 player are kept as fields so that onDestroy can release
 * them.
 */
package com.callarix.keji.module.other.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.model.AwardModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionParamModel;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.module.user.adapter.QuestionMultipleImgAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.ShowVoteView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShowAnDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;//用户头像
    @BindView(R.id.tv_username)
    TextView tvUsername;//用户名
    @BindView(R.id.tv_date)
    TextView tvDate;//时间
    @BindView(R.id.tv_an_coin)
    TextView tvAnCoin;//An币
    @BindView(R.id.tv_free)
    TextView tvFree;//免费
    @BindView(R.id.tv_msg)
    TextView tvMsg;//问题内容

    @BindView(R.id.view_video)
    Kplayer viewVideo;//问题-视频
    @BindView(R.id.view_voice)
    View viewVoice;//问题-语音
    @BindView(R.id.tv_voice_tip)
    TextView tvVoiceTip;//点击播放
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.view_img)
    View viewImg;//问题-图片
    @BindView(R.id.iv_single_img)
    ImageView ivSingleImg;//一张图片
    @BindView(R.id.rv_multiple_img)
    RecyclerView rvMultipleImg;//多张图片

    @BindView(R.id.tv_address)
    TextView tvAddress;//坐标

    @BindView(R.id.iv_comment_head)
    ImageView ivCommentHead;//用户头像
    @BindView(R.id.tv_comment_username)
    TextView tvCommentUsername;//用户名
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;//内容
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;//图片
    @BindView(R.id.tv_comment_date)
    TextView tvCommentDate;//时间

    @BindView(R.id.view_show_vote)
    ShowVoteView showVoteView;//回答投票

    @BindView(R.id.view_answer)
    View viewAnswer;
    @BindView(R.id.view_address)
    View viewAddress;

    /**
     * Read from the "question_id" extra. A null or empty value ends the activity in onCreate
     * before any request is sent.
     */
    private String questionId;
    /**
     * Created in onCreate only after the id check passes, and released in onDestroy. The voice
     * handler gives it the time, animation and tip views before each play call.
     */
    private MediaUtil2 mMediaUtil;
    /**
     * Response of the award request. It stays null until onNext runs, and setView, setAnswerView
     * and onClickViewVoice all read the question or answer through this field.
     */
    private AwardModel mBean;

    /**
     * Kept from onSubscribe so onDestroy can dispose a pending request, which stops a late onNext
     * from filling views of a finished activity.
     */
    private Disposable disposable;//请求接口


    /**
     * Stores the id under the same "question_id" key that onCreate reads, so the two keys must
     * stay in sync.
     */
    public static void startThisActivity(Context context, String questionId) {
        Intent intent = new Intent(context, ShowAnDetailActivity.class);
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_an_detail);

        setSupportActionBar(toolbar);
        // The back arrow only finishes the activity; no result is set for the caller.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        questionId = getIntent().getStringExtra("question_id");
        // A missing or empty id shows a toast and finishes. Returning here leaves mMediaUtil null
        // and skips the request, which is why onDestroy null-checks both fields.
        if (TextUtils.isEmpty(questionId)) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        mMediaUtil = new MediaUtil2(WLApp.mContext);
        getData();
    }

    /**
     * Sends one award request for questionId. A response is stored and rendered in the observer
     * callbacks. Errors go only to HttpObserver's own handling, so the views stay unfilled on
     * failure.
     */
    private void getData() {
        QuestionParamModel infoParamModel = new QuestionParamModel();
        infoParamModel.setQuestionId(questionId);
        ServiceApi.award(infoParamModel, AwardModel.class)
                .subscribe(new HttpObserver<AwardModel>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull AwardModel bean) {
                        super.onNext(bean);
                        // The bean is stored before setView because setView and setAnswerView read
                        // from the field, not from this parameter.
                        mBean = bean;
                        setView();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * Fills every question section from data.questionView. Sections are switched to VISIBLE only
     * when their source is present and are not hidden here, so a missing voice, video or image
     * leaves its view at the layout's own visibility.
     */
    private void setView() {
        QuesiontInfoModel.DataBean.QuestionListBean questionViewBean = mBean.getData().getQuestionView();
        GlideLoadUtil.loadPathCircleCrop(ivHead, questionViewBean.getHeadImage());
        tvUsername.setText(questionViewBean.getUsername());
        tvDate.setText(questionViewBean.getQuestionDate());
        tvMsg.setText(questionViewBean.getContent());
        AuthenticationUserNameUtil.init(tvUsername, questionViewBean.isAuth());

        // A zero coin count shows the free badge and hides the coin text. Otherwise the count is
        // printed as plain digits in the TypeFaceUtil face, e.g. 50 shows "50".
        if (questionViewBean.getAnCoin() == 0) {
            tvFree.setVisibility(View.VISIBLE);
            tvAnCoin.setVisibility(View.GONE);
        } else {
            tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            tvAnCoin.setText("" + questionViewBean.getAnCoin());
        }


        if (!TextUtils.isEmpty(questionViewBean.getVoice())) {
            viewVoice.setVisibility(View.VISIBLE);
            // The tag holds the question bean, but the click handler reads mBean instead of this
            // tag.
            viewVoice.setTag(questionViewBean);
            // The query attributes of the voice URL are parsed, and the "L" attribute is shown
            // with an "s" suffix, e.g. 12 becomes "12s".
            Map<String, String> map = StringUtils.getUrlAttribute(questionViewBean.getVoice());
            tvVoiceTime.setText(map.get("L") + "s");
            tvVoiceTip.setText("点击播放");
        }


        if (!TextUtils.isEmpty(questionViewBean.getVideo())) {
            viewVideo.setVisibility(View.VISIBLE);
            viewVideo.setUp(questionViewBean.getVideo(), 1, "问聊");
            String path;
            try {
                // The cover URL is the video URL cut at its last "?" with OssParameter.VideoPic
                // appended. With no "?", lastIndexOf returns -1 and substring throws, so the catch
                // appends the suffix to the whole URL.
                path = questionViewBean.getVideo().substring(0, questionViewBean.getVideo().lastIndexOf("?")) + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(viewVideo.thumbImageView, path);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(viewVideo.thumbImageView, questionViewBean.getVideo() + OssParameter.VideoPic);
            }//视频封面固定格式
        }

        // Exactly one image uses the single image view with 6dp rounded corners and opens a full
        // view on tap. More than one uses the horizontal list. A null or empty list touches
        // neither view.
        if (questionViewBean.getImageList() != null && questionViewBean.getImageList().size() == 1) {
            viewImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(ivSingleImg, questionViewBean.getImageList().get(0) , UIUtils.dip2px(this, 6));
            ivSingleImg.setTag(R.id.img_tag, questionViewBean.getImageList().get(0));
            ivSingleImg.setVisibility(View.VISIBLE);
            rvMultipleImg.setVisibility(View.GONE);
            ivSingleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(ivSingleImg, questionViewBean.getImageList().get(0));
                }
            });
        } else if (questionViewBean.getImageList() != null && questionViewBean.getImageList().size() > 1) {
            viewImg.setVisibility(View.VISIBLE);
            // The adapter and layout manager are created once and reused, so a later setView call
            // only replaces the list data.
            if (rvMultipleImg.getAdapter() == null) {
                QuestionMultipleImgAdapter adapter = new QuestionMultipleImgAdapter(this);
                rvMultipleImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvMultipleImg.setAdapter(adapter);
                adapter.setLayoutManager(rvMultipleImg.getLayoutManager());
            }
            ((QuestionMultipleImgAdapter) rvMultipleImg.getAdapter()).setData(questionViewBean.getImageList());
            ivSingleImg.setVisibility(View.GONE);
            rvMultipleImg.setVisibility(View.VISIBLE);
        }

        tvAddress.setVisibility(View.VISIBLE);
        // The text is built as the distance part, then city and address joined by " · ", or
        // whichever of the two is present. For example, a non-zero distance with city X and
        // address Y gives "<formatted distance>Km X · Y".
        String address = "";
        if (questionViewBean.getDistance() != 0)
            address += StringUtils.getkilobit3(questionViewBean.getDistance()) + "Km ";
        if (!TextUtils.isEmpty(questionViewBean.getCityName()) && !TextUtils.isEmpty(questionViewBean.getAddress())) {
            address += questionViewBean.getCityName() + " · " + questionViewBean.getAddress();
        } else if (!TextUtils.isEmpty(questionViewBean.getCityName())) {
            address += questionViewBean.getCityName();
        } else if (!TextUtils.isEmpty(questionViewBean.getAddress())) {
            address += questionViewBean.getAddress();
        } else if (TextUtils.isEmpty(address)) {
            viewAddress.setVisibility(View.GONE);
        }
        tvAddress.setText(address);

        //悬赏回答
        if (mBean.getData().getAnswerView() != null) {
            setAnswerView();
        } else {
            viewAnswer.setVisibility(View.GONE);
        }


        //选项
        if (questionViewBean.getOptionViews() != null && questionViewBean.getOptionViews().size() > 0) {
            List<ShowVoteItemModel> data = new ArrayList<>();
            ShowVoteItemModel itemModel;
            for (int i = 0; i < questionViewBean.getOptionViews().size(); i++) {
                itemModel = new ShowVoteItemModel();
                itemModel.index = i + 1;
                itemModel.msg = questionViewBean.getOptionViews().get(i).getOption();
                itemModel.voteCount = questionViewBean.getOptionViews().get(i).getPoll();
                itemModel.occupancy = questionViewBean.getTotal() == 0 ? 0 : questionViewBean.getOptionViews().get(i).getPoll() / (float) questionViewBean.getTotal();
                itemModel.isVoted = questionViewBean.getOptionViews().get(i).isVoted();// 是否投票
                itemModel.isSelected = questionViewBean.getOptionViews().get(i).isSelected();
                data.add(itemModel);
            }
            showVoteView.setData(data);
        }
    }

    /**
     * Fills the answer block from data.answerView. The picture is loaded only when a pic URL is
     * present, and its tag stores that URL for the tap handler to read back.
     */
    private void setAnswerView() {
        AwardModel.DataBean.AnswerBean answerView = mBean.getData().getAnswerView();
        GlideLoadUtil.loadPathCircleCrop(ivCommentHead, answerView.getHeadImage());
        tvCommentUsername.setText(answerView.getUsername());

        tvCommentContent.setText(answerView.getContent());
        tvCommentDate.setText(answerView.getCreateTime());
        AuthenticationUserNameUtil.init(tvCommentUsername, answerView.isAuth());

        if (!TextUtils.isEmpty(answerView.getPic())) {
            ivCommentPic.setTag(R.id.img_tag, answerView.getPic());
            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                }
            });
            // The picture is center-cropped, then given rounded corners of radius 20 with margin
            // 0. The same placeholder image is shown while loading and on error.
            MultiTransformation multi = new MultiTransformation<Bitmap>(new CenterCrop(),
                    new RoundedCornersTransformation(20, 0));
            Glide.with(this)
                    .asBitmap()
                    .load(answerView.getPic())
                    .apply(RequestOptions.bitmapTransform(multi)
                            .placeholder(GlideLoadUtil.mImgnone)
                            .error(GlideLoadUtil.mImgnone))
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Height is 100dp and width follows the aspect ratio. If 100dp is
                            // 200px, a 1000x900 picture gives rw 200*1000/900 = 222. A ratio of
                            // 0.75 or less, i.e. 4:3 or wider, gets a fixed 178dp width. A ratio
                            // of 1.3333334 or more, i.e. 3:4 or taller, gets 100dp by 75dp.
                            int rh = UIUtils.dip2px(ShowAnDetailActivity.this, 100);
                            int rw = rh * width / height;

                            float whRatio = (float) height / (float) width;
                            if (whRatio <= 0.75f) {
                                rw = UIUtils.dip2px(ShowAnDetailActivity.this, 178);//default
                            }
                            if (whRatio >= 1.3333334f) { // 限定图片最大显示比例为3:4
                                rh = UIUtils.dip2px(ShowAnDetailActivity.this, 100);//default
                                rw = (int) (rh * 0.75f);
                            }

                            ViewGroup.LayoutParams para = ivCommentPic.getLayoutParams();
                            para.height = rh;
                            para.width = rw;
                            ivCommentPic.setImageBitmap(resource);
                        }
                    });
        }
    }


    //问题-点击音频控件
    @OnClick(R.id.view_voice)
    public void onClickViewVoice(View view) {
        // The voice URL is parsed again on each tap for its "L" length. The item's own time,
        // animation and tip views are passed to the player before the question's voice URL is
        // played.
        Map<String, String> map = StringUtils.getUrlAttribute(mBean.getData().getQuestionView().getVoice());
        mMediaUtil.setTimeDownView((TextView) view.findViewById(R.id.tv_voice_time), map.get("L"));
        mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
        mMediaUtil.setFlagTip((TextView) view.findViewById(R.id.tv_voice_tip));
        mMediaUtil.play(mBean.getData().getQuestionView().getVoice());
    }


    @Override
    protected void onDestroy() {
        // Disposing stops a response that arrives after destroy from calling setView. Both fields
        // can be null when onCreate returned early, hence the checks.
        super.onDestroy();
        //回收网络请求
        if (disposable != null) {
            disposable.dispose();
        }
        //语音播放器处理
        if (mMediaUtil != null) {
            mMediaUtil.onDestory();
        }
    }
}
