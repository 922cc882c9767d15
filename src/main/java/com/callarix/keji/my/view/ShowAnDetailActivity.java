/*
 * Shows the detail of one question and its optional answer. startThisActivity passes a question id
 * in the intent, onCreate checks it, and getData posts it to the "pay/ancoin/detail" endpoint. The
 * response is stored in mBean and rendered by setView, which calls setAnswerView when an answer
 * exists. The request is bound to the activity lifecycle through RxLifecycle, so it is disposed
 * when the activity ends. Tapping the voice row reads the audio URL from mBean again, plays it
 * through the shared MediaUtil2 instance, and onDestroy releases that instance.
 */
package com.callarix.keji.my.view;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionAnswerListModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.my.R;
import com.callarix.keji.my.adapter.QuestionMultipleImgAdapter;
import com.callarix.keji.my.model.AncoinDetailModel;
import com.callarix.keji.my.model.paramModel.QuestionParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.question.ShowVoteView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShowAnDetailActivity extends BaseActivity {

    public Toolbar toolbar;
    ImageView ivHead;
    TextView tvUsername;
    TextView tvDate;
    TextView tvAnCoin;
    TextView tvFree;
    TextView tvMsg;
    Kplayer viewVideo;
    View viewVoice;
    TextView tvVoiceTip;
    TextView tvVoiceTime;
    View viewImg;
    ImageView ivSingleImg;
    RecyclerView rvMultipleImg;
    TextView tvAddress;
    ImageView ivCommentHead;
    TextView tvCommentUsername;
    TextView tvCommentContent;
    ImageView ivCommentPic;
    TextView tvCommentDate;
    ShowVoteView showVoteView;
    View viewAnswer;
    View viewAddress;

    /**
     * Read from the "question_id" extra; onCreate goes past the empty check only when it holds a
     * non-empty value.
     */
    private String questionId;
    /**
     * Null until the first successful response; setView, setAnswerView and onClickViewVoice all
     * read from it.
     */
    private AncoinDetailModel mBean;

    /**
     * Created in onCreate only after the id check passes, so it stays null when the activity
     * finishes early; onDestroy guards for that.
     */
    private MediaUtil2 mMediaUtil;

    /**
     * The extra key must match the one read in onCreate, or the activity shows the toast and
     * closes.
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
        findView();
        // Must come after findView, since the toolbar field is null until then.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        questionId = getIntent().getStringExtra("question_id");
        // A missing or empty id finishes the activity, and the return skips creating the player
        // and sending the request.
        if (TextUtils.isEmpty(questionId)) {
            Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Built with WLLibrary.mContext rather than this activity.
        mMediaUtil = new MediaUtil2(WLLibrary.mContext);
        getData();
    }

    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        ivHead = findViewById(R.id.iv_head);
        tvUsername = findViewById(R.id.tv_username);
        tvDate = findViewById(R.id.tv_date);
        tvAnCoin = findViewById(R.id.tv_an_coin);
        tvFree = findViewById(R.id.tv_free);
        tvMsg = findViewById(R.id.tv_msg);
        viewVideo = findViewById(R.id.view_video);
        viewVoice = findViewById(R.id.view_voice);
        tvVoiceTip = findViewById(R.id.tv_voice_tip);
        tvVoiceTime = findViewById(R.id.tv_voice_time);
        viewImg = findViewById(R.id.view_img);
        ivSingleImg = findViewById(R.id.iv_single_img);
        rvMultipleImg = findViewById(R.id.rv_multiple_img);
        tvAddress = findViewById(R.id.tv_address);
        ivCommentHead = findViewById(R.id.iv_comment_head);
        tvCommentUsername = findViewById(R.id.tv_comment_username);
        tvCommentContent = findViewById(R.id.tv_comment_content);
        ivCommentPic = findViewById(R.id.iv_comment_pic);
        tvCommentDate = findViewById(R.id.tv_comment_date);
        showVoteView = findViewById(R.id.view_show_vote);
        viewAnswer = findViewById(R.id.view_answer);
        viewAddress = findViewById(R.id.view_address);
        // The click passes the view_voice row itself, so onClickViewVoice's findViewById calls
        // search only inside that row.
        findViewById(R.id.view_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickViewVoice(view);
            }
        });
    }

    private void getData() {
        // Request body: relateItemId carries the question id, and type is always "1".
        QuestionParamModel paramModel = new QuestionParamModel();
        paramModel.setRelateItemId(questionId);
        paramModel.setType("1");
        // On success the data is stored and drawn at once; onError only runs the base observer's
        // handling, so the screen stays unfilled.
        ServiceApi.basePostRequest("pay/ancoin/detail", paramModel, AncoinDetailModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<AncoinDetailModel>>() {
                    @Override
                    public void onNext(Resource<AncoinDetailModel> value) {
                        super.onNext(value);
                        mBean = value.data;
                        setView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * Each media block below changes visibility only when its field is present; otherwise those
     * views keep whatever the layout declares.
     */
    private void setView() {
        final QuestionDataListModel.QuestionListBean questionViewBean = mBean.getQuestion();
        GlideLoadUtil.loadPathCircleCrop(ivHead, questionViewBean.getVo().getUserVo().getHeadImage());
        tvUsername.setText(questionViewBean.getVo().getUserVo().getUsername());
        tvDate.setText(questionViewBean.getVo().getDate());
        tvMsg.setText(questionViewBean.getVo().getContent());
        // A coin value of 0 shows the free label and hides the amount; any other value is shown as
        // text, e.g. 5 becomes "5".
        if (questionViewBean.getVo().getAnCoin() == 0) {
            tvFree.setVisibility(View.VISIBLE);
            tvAnCoin.setVisibility(View.GONE);
        } else {
            tvAnCoin.setText(questionViewBean.getVo().getAnCoin() + "");
        }
        if (!TextUtils.isEmpty(questionViewBean.getVo().getAudio())) {
            viewVoice.setVisibility(View.VISIBLE);
            viewVoice.setTag(questionViewBean);
            Map<String, String> map = StringUtils.getUrlAttribute(questionViewBean.getVo().getAudio());
            // Duration text is the "L" entry of the map returned for the audio URL with "s"
            // appended; an "L" of 12 shows "12s".
            tvVoiceTime.setText(map.get("L") + "s");
            tvVoiceTip.setText("点击播放");
        }
        if (!TextUtils.isEmpty(questionViewBean.getVo().getVideo())) {
            viewVideo.setVisibility(View.VISIBLE);
            // Any exception from loading the thumbnail is swallowed, so the player stays set up
            // even without a preview image.
            viewVideo.setUp(questionViewBean.getVo().getVideo(), 1, "问聊");
            try {
                GlideLoadUtil.loadVideoPath(viewVideo.thumbImageView, questionViewBean.getVo().getVideo());
            } catch (Exception e) {

            }
        }
        // Exactly one image shows a single picture with 6dp rounded corners that opens a preview
        // on tap. More than one uses a horizontal list, and a null or empty list leaves viewImg as
        // laid out.
        if (questionViewBean.getVo().getImages() != null && questionViewBean.getVo().getImages().size() == 1) {
            viewImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(ivSingleImg, questionViewBean.getVo().getImages().get(0), UIUtils.dip2px(this, 6));
            ivSingleImg.setTag(R.id.img_tag, questionViewBean.getVo().getImages().get(0));
            ivSingleImg.setVisibility(View.VISIBLE);
            rvMultipleImg.setVisibility(View.GONE);
            ivSingleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(ivSingleImg, questionViewBean.getVo().getImages().get(0));
                }
            });
        } else if (questionViewBean.getVo().getImages() != null && questionViewBean.getVo().getImages().size() > 1) {
            viewImg.setVisibility(View.VISIBLE);
            // The adapter and layout manager are created only once; later calls reuse the existing
            // adapter and just replace its data.
            if (rvMultipleImg.getAdapter() == null) {
                final QuestionMultipleImgAdapter adapter = new QuestionMultipleImgAdapter(this);
                rvMultipleImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvMultipleImg.setAdapter(adapter);
                adapter.setLayoutManager(rvMultipleImg.getLayoutManager());
            }
            ((QuestionMultipleImgAdapter) rvMultipleImg.getAdapter()).setData(questionViewBean.getVo().getImages());
            ivSingleImg.setVisibility(View.GONE);
            rvMultipleImg.setVisibility(View.VISIBLE);
        }
        tvAddress.setVisibility(View.VISIBLE);
        // Distance and address are joined with no separator, e.g. "1.2km" and "Park" give
        // "1.2kmPark"; when both are empty the whole address row is hidden.
        String addsString = "";
        if (!TextUtils.isEmpty(questionViewBean.getVo().getDistance())) {
            addsString += questionViewBean.getVo().getDistance();
        }
        if (!TextUtils.isEmpty(questionViewBean.getVo().getAddress())) {
            addsString += questionViewBean.getVo().getAddress();
        }
        if (TextUtils.isEmpty(addsString)){
            viewAddress.setVisibility(View.GONE);
        }
        tvAddress.setText(addsString);
        // The answer block is hidden when the response has no answer.
        if (mBean.getAnswer() != null) {
            setAnswerView();
        } else {
            viewAnswer.setVisibility(View.GONE);
        }

        // Builds one vote item per option, in server order, and passes them to the vote view only
        // when there is at least one option.
        if (questionViewBean.getVo().getVoteVo() != null && questionViewBean.getVo().getVoteVo().getOption().size() > 0) {
            List<ShowVoteItemModel> list = new ArrayList<>();
            for (int i = 0; i < questionViewBean.getVo().getVoteVo().getOption().size(); i++) {
                ShowVoteItemModel model = new ShowVoteItemModel();
                model.index = questionViewBean.getVo().getVoteVo().getOption().get(i).getNumber();
                // Rank is the 1-based position in the list, separate from the option's own number
                // stored in index.
                model.rank = i + 1;
                model.msg = questionViewBean.getVo().getVoteVo().getOption().get(i).getContent();
                model.voteCount = questionViewBean.getVo().getVoteVo().getOption().get(i).getPoll();
                // Share of votes as a float, with 0 when the total is 0 so the division never
                // runs; 3 votes out of 12 give 0.25.
                model.occupancy = questionViewBean.getVo().getVoteVo().getTotal() == 0 ? 0 : questionViewBean.getVo().getVoteVo().getOption().get(i).getPoll() / (float)questionViewBean.getVo().getVoteVo().getTotal();
                model.isVoted = questionViewBean.getVo().getVoteVo().getOption().get(i).isResult();
                model.isSelected = questionViewBean.getVo().getVoteVo().getOption().get(i).isSelect();
                list.add(model);
            }
            showVoteView.setData(list);
        }
    }

    /**
     * Fills the answer row; the picture is loaded and made clickable only when the answer has a
     * non-empty image URL.
     */
    private void setAnswerView() {
        QuestionAnswerListModel.AnswerListBean aswerBean = mBean.getAnswer();
        GlideLoadUtil.loadPathCircleCrop(ivCommentHead, aswerBean.getVo().getUserVo().getHeadImage());
        tvCommentUsername.setText(aswerBean.getVo().getUserVo().getUsername());
        tvCommentContent.setText(aswerBean.getVo().getContent());
        tvCommentDate.setText(aswerBean.getVo().getDate());
        if (!TextUtils.isEmpty(aswerBean.getVo().getImage())) {
            // The URL is kept in the view's tag, and the click handler reads it back from the tag
            // rather than from the bean.
            ivCommentPic.setTag(R.id.img_tag, aswerBean.getVo().getImage());
            ivCommentPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                }
            });
            // Center-crops, then rounds the corners with a 20-pixel radius and no margin; the same
            // placeholder drawable is used for loading and for failure.
            MultiTransformation multi = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(20, 0));
            Glide.with(this).asBitmap().load(aswerBean.getVo().getImage()).apply(RequestOptions.bitmapTransform(multi)
                    .placeholder(GlideLoadUtil.mImgnone).error(GlideLoadUtil.mImgnone)).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The height is fixed at 100dp and the width follows the bitmap's aspect
                    // ratio. Wide images (height/width at most 0.75) get a fixed 178dp width, and
                    // tall ones (at least 4/3) get three quarters of the height. Taking 100dp as
                    // 300px, a square image is 300px wide and a 300x600 image is 225px wide.
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    int hmax = UIUtils.dip2px(ShowAnDetailActivity.this, 100);// 图片最大高度
                    int wmax = hmax * width / height;
                    if ((float) height / width <= 0.75) {
                        wmax = UIUtils.dip2px(ShowAnDetailActivity.this, 178);// 图片最大宽度
                    }
                    if ((float) height / width >= (4f / 3f))
                        wmax = (int) (hmax * 0.75);
                    // Changes the existing layout params in place before setting the bitmap.
                    ViewGroup.LayoutParams para = ivCommentPic.getLayoutParams();
                    para.height = hmax;
                    para.width = wmax;
                    ivCommentPic.setImageBitmap(resource);
                }
            });
        }
    }

    /**
     * Binds the countdown text to the "L" duration, the frame animation and the tip text of the
     * tapped row, then starts playback, so all three views are set before play runs.
     */
    public void onClickViewVoice(View view) {
        Map<String, String> map = StringUtils.getUrlAttribute(mBean.getQuestion().getVo().getAudio());
        mMediaUtil.setTimeDownView((TextView) view.findViewById(R.id.tv_voice_time), map.get("L"));
        mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
        mMediaUtil.setFlagTip((TextView) view.findViewById(R.id.tv_voice_tip));
        mMediaUtil.play(mBean.getQuestion().getVo().getAudio());
    }

    /**
     * Releases the player only if onCreate got far enough to create it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaUtil != null) {
            mMediaUtil.onDestory();
        }
    }

    /**
     * Title text supplied to BaseActivity.
     */
    @Override
    public String getActivityTitle() {
        return "An币详情";
    }
}
