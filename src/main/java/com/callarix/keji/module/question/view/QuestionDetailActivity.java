/*
 * Shows one question in detail and lets the viewer comment, like, vote, collect, delete or report
 * it. The screen is built from a question bean. The bean either arrives in the intent or is
 * fetched by QuestionDetailPresenter from a question id and delivered later through setBean;
 * initView then fills the header, media, vote block and three paged lists. User actions call into
 * the presenter, whose results come back through public callbacks such as submitCommentSuccess,
 * notifyItemChanged, voteSuccess, collectResult and delQuestionResult, and each of these updates
 * mBean and the views. mBean is the shared state these steps read, so initView must not run before
 * it is set, and on destroy the final bean is broadcast over EventBus.
 */
package com.callarix.keji.module.question.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.moduth.blockcanary.BlockCanary;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.CancelCollectQuestionEvent;
import com.callarix.keji.event.ChangeQuestionItemEvent;
import com.callarix.keji.event.DelQuestionEvent;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.ShowVoteItemModel;
import com.callarix.keji.model.VoteModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.module.question.presenter.QuestionDetailPresenter;
import com.callarix.keji.module.story.view.StoryDetailsFragment;
import com.callarix.keji.module.user.adapter.QuestionMultipleImgAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.ShowCanActionVoteView;
import com.callarix.keji.widget.ShowVoteView;
import com.callarix.keji.widget.dialog.VoteSuccessDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity whose state lives in mBean. The bound views below are filled by initView and updated in
 * place by the presenter callbacks, so those callbacks assume initView has already run.
 */
public class QuestionDetailActivity extends BaseActivity {


    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.app_bar_scrolling2)
    AppBarLayout appBarLayout;
    @BindView(R.id.app_bar_scrolling)
    AppBarLayout appBarScrolling;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_voice_tip)
    TextView tvVoiceTip;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.tv_voice_animation)
    ImageView tvVoiceAnimation;
    @BindView(R.id.view_voice)
    RelativeLayout viewVoice;
    @BindView(R.id.tv_msg)
    MentionTextView tvMsg;
    @BindView(R.id.iv_single_img)
    ImageView ivSingleImg;
    @BindView(R.id.rv_multiple_img)
    RecyclerView rvMultipleImg;
    @BindView(R.id.view_img)
    FrameLayout viewImg;
    @BindView(R.id.iv_an_coin)
    ImageView ivAnCoin;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.tv_an_coin)
    TextView tvAnCoin;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.view_address)
    LinearLayout viewAddress;
    @BindView(R.id.view_an_coin)
    LinearLayout viewAnCoin;
    @BindView(R.id.view_like)
    LinearLayout viewLike;
    @BindView(R.id.tl_layout)
    SlidingTabLayout tlLayout;
    @BindView(R.id.view_video)
    Kplayer viewVideo;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.view_select_pic)
    View viewSelectPic;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;
    @BindView(R.id.view_bottom_submit)
    LinearLayout viewBottomSubmit;
    @BindView(R.id.view_content)
    RelativeLayout viewContent;
    @BindView(R.id.view_vote_tag)
    View viewVoteTag;
    @BindView(R.id.tv_vote_type)
    TextView tvVoteType;
    @BindView(R.id.tv_vote_ancoin)
    TextView tvVoteAnCoin;
    @BindView(R.id.tv_time_vote)
    TextView tvTimeVote;
    @BindView(R.id.view_vote_content)
    View viewVoteContent;
    @BindView(R.id.view_action_vote)
    ShowCanActionVoteView showCanActionVoteView;
    @BindView(R.id.view_show_vote)
    ShowVoteView showVoteView;


    /**
     * The question being shown. It is null until the intent or the presenter supplies it, and
     * notifyItemChanged replaces it whole. Its like, answer, vote and collection fields are edited
     * locally, and it is broadcast in onDestroy.
     */
    private QuesiontInfoModel.DataBean.QuestionListBean mBean;
    /**
     * Created in initIntentData for either entry path; it stays null only if that step threw,
     * which is why onDestroy checks it.
     */
    private QuestionDetailPresenter mPresenter;
    private List<BaseFragment> mFragments;
    /**
     * Kept apart from mFragments so that a successful comment can be pushed straight into the
     * comment page.
     */
    private QeustionDetailsFragment mCommentFragment;
    private int mSingleImgRadius;
    private MediaUtil2 mMediaUtil;
    /**
     * Set only on the id-based entry path; onDestroy parses it when no bean was ever loaded.
     */
    private String mQuestionId;
    /**
     * The single picture attached to the pending comment. It is set from the picker result and
     * cleared by the close button and after a successful submit.
     */
    private LocalMedia mCommentPic;
    /**
     * True when the logged-in user's code equals the question's code; setCloseEditText picks its
     * wording from it.
     */
    private boolean isMeQuestion = false;
    /**
     * Comma-terminated list of mentioned user codes, e.g. two mentions give "a,b,". It is sent
     * with the comment and reset after success.
     */
    private String mAtCode = "";
    /**
     * Tab titles; initView replaces the defaults with count-prefixed labels before the adapter
     * reads them.
     */
    private String[] mTitles = {"评论", "阅读", "点赞"};
    /**
     * Null until onCreateOptionsMenu inflates the menu.
     */
    MenuItem menuCollectItem;
    MenuItem menuDelItem;


    /**
     * Entry path with a full bean: initIntentData builds the screen at once from this serialized
     * extra.
     */
    public static void startThisActivity(Context context, QuesiontInfoModel.DataBean.QuestionListBean bean) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Entry path with only an id: the presenter fetches the bean, and the screen is built when
     * setBean is called.
     */
    public static void startThisActivity(Context context,String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("question_id", questionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail_older);
        AndroidBug5497Workaround.assistActivity(this);
        // Starts BlockCanary monitoring with the app's context configuration each time the
        // activity is created.
        BlockCanary.install(this, new WLApp.AppBlockCanaryContext()).start();

        // From API 19 the status bar is made translucent, so the toolbar is padded down by the
        // status bar height to keep its content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            findViewById(R.id.toolbar).setPadding(0, getStatusBarHeight(this), 0, 0);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Menu items are matched by comparing ids with the stored items, which exist only after
        // onCreateOptionsMenu. The delete item doubles as report: the owner gets a confirmation
        // dialog that asks the presenter to delete, and anyone else is sent to ReportActivity with
        // type "QUESTION" and the id as text.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                if(menuItem.getItemId() == menuCollectItem.getItemId()){
                    mPresenter.collectQuestion(mBean.getQuestionId());
                }else if(menuItem.getItemId() == menuDelItem.getItemId()){
                    if(TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(),mBean.getCode())){
                        new MaterialDialog.Builder(QuestionDetailActivity.this)
                                .title("确定要删除此问题？")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        mPresenter.delQuestion(mBean.getQuestionId());
                                    }
                                })
                                .positiveText("删除")
                                .negativeText("取消")
                                .show();
                    }else{
                        ReportActivity.startThisActivity(QuestionDetailActivity.this,"QUESTION",""+mBean.getQuestionId());
                    }

                }
                return true;
            }
        });
        // Runs last, so the toolbar and its listeners exist before the bean-driven view setup.
        initIntentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the picture chosen in onClickPic. Only the first result is used, and a missing
        // result or path returns without changing the preview.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Any exception in this block is caught and ignored, so a failed result simply adds no
            // new preview.
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // Prefers the compressed file and falls back to the original path when compression
                // gave none.
                String path = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(0).getPath();
                }
                if (TextUtils.isEmpty(path)) {
                    return;
                }

                viewSelectPic.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = null;
                int size = UIUtils.dip2px(this, 160);
                // Sizes the preview by the height-to-width ratio. Height 1600 and width 1000 give
                // 1.6, which is at least 1.5, so the box is a tall 140dp by 160dp. Height 600 and
                // width 1000 give 0.6, at most 2/3, so the box is the window width minus 20dp by
                // 160dp. Anything between stays a 160dp square.
                float rate = (float) selectList.get(0).getHeight() / selectList.get(0).getWidth();
                if (rate >= 1.5f) {
                    params = new FrameLayout.LayoutParams(UIUtils.dip2px(this, 140), size);
                }
                if (rate <= 1.0f * 2 / 3) {
                    params = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this, 20), size);
                }
                if (params == null) {
                    params = new FrameLayout.LayoutParams(size, size);
                }
                final ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                // Stores the path on the view so the click handler can open the full image from
                // the tag.
                imageView.setTag(R.id.img_tag, path);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                    }
                });
                // Index 0 holds the previously picked image. With more than one child present it
                // is removed, so only the newest picture sits ahead of the container's other
                // content.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(params);
                // Remembered for the submit call; the preview and this value are replaced together
                // on the next pick.
                mCommentPic = selectList.get(0);
                GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);

            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_question_my_vote, menu);
        // Stores the items so the click listener can match them and setMenu can retitle them.
        menuCollectItem = menu.findItem(R.id.menu_collect);
        menuDelItem = menu.findItem(R.id.menu_del);
        // setMenu is called both here and from initView because the bean may arrive before or
        // after the menu is created; it does nothing until both exist.
        setMenu();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Titles follow the current state. The collection flag picks collect or cancel-collect. The
     * owner sees delete and everyone else sees report, using the same owner check as the click
     * handler.
     */
    public void setMenu(){
        if(menuCollectItem!=null&&menuDelItem!=null&&mBean!=null){
            if(mBean.isIsCollection()){
                menuCollectItem.setTitle("取消收藏");
            }else{
                menuCollectItem.setTitle("收藏问题");
            }

            if(TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(),mBean.getCode())){
                menuDelItem.setTitle("删除问题");
            }else{
                menuDelItem.setTitle("举报问题");
            }
        }
    }


    /**
     * Chooses the entry path. A bean extra builds the view immediately; otherwise the presenter is
     * created with the id and asked for the bean, and the view waits for setBean. Any exception,
     * such as a failing cast of the extra, closes the activity.
     */
    private void initIntentData() {
        try {
            mMediaUtil = new MediaUtil2(this);
            mBean = (QuesiontInfoModel.DataBean.QuestionListBean) getIntent().getSerializableExtra("data");
            if (mBean != null) {
                // The numeric question id is turned into text for the presenter.
                mPresenter = new QuestionDetailPresenter(this, mBean.getQuestionId() + "");
                initView();
            } else {
                mQuestionId = getIntent().getStringExtra("question_id");
                mPresenter = new QuestionDetailPresenter(this,mQuestionId);
                mPresenter.getBean();

            }
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * Callback for the id path; it stores the bean and builds every section from it.
     */
    public void setBean(QuesiontInfoModel.DataBean.QuestionListBean bean) {
        mBean = bean;
        initView();
    }

    /**
     * Fills every part of the screen from mBean; a null bean closes the screen instead.
     */
    private void initView() {
        if(mBean==null){
            finish();
            return;
        }
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Shows the picture row only when the field gains focus; submitCommentSuccess
                // hides it again.
                if (b) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });
        // Picture attachments require user level 7 or above; below that the button is disabled and
        // the level notice is shown.
        boolean isCan = Config.getUserLevel() >= 7;
        ivCommentPic.setEnabled(isCan);
        ivCommentPic.setImageResource(isCan ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        tvNoLevel.setVisibility(isCan ? View.GONE : View.VISIBLE);
        AuthenticationUserNameUtil.init(tvUsername, mBean.isAuth());
        // Touching the page body or the pager hides the keyboard. Returning false lets the touch
        // continue to the views.
        coordinator.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(QuestionDetailActivity.this);
                return false;
            }
        });
        vpContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(QuestionDetailActivity.this);
                return false;
            }
        });
        etComment.addTextChangedListener(twContent);

        HeadImgUtils.setClick(ivHead, mBean.getCode());

        // Must be set before setCloseEditText runs below, since that method reads it for its
        // wording.
        isMeQuestion = TextUtils.equals(mBean.getCode(), Config.getLoginInfo().getUserVo().getCode());
        // Input is locked when the bean says this user can no longer answer, or when the viewer
        // asked the question.
        if (!mBean.isCanAnswer() || isMeQuestion) {
            //如果自己评论过或者自己就是提问者则关闭输入
            setCloseEditText();
        }
        setMenu();

        mSingleImgRadius = UIUtils.dip2px(this, 6);
        // The mention and topic maps are given before the text so the text view can mark them up.
        tvMsg.setCodeMap(mBean.getAtCode());
        tvMsg.setTopicCodeMap(mBean.getTopicViews());
        //用户头像
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage());
        //用户名
        setText(tvUsername, mBean.getUsername());
        //日期
        setText(tvDate, mBean.getQuestionDate());
        //问题描述
        String msg = mBean.getContent();
        // Adds a full-width question mark unless the text already ends in either form, e.g. "Where
        // to eat" becomes "Where to eat？". For empty content setText ignores the empty string, so
        // the view keeps its previous text.
        if (!TextUtils.isEmpty(msg)) {
            if (!msg.endsWith("?") && !msg.endsWith("？")) {
                msg = msg + "？";
            }
            setText(tvMsg, msg);
        } else {
            setText(tvMsg, "");
        }
        viewAddress.setVisibility(View.VISIBLE);
        // Builds the location line. A non-zero distance adds the formatted value plus "Km ", then
        // city and address joined by " · ", or whichever of the two exists. The row is hidden only
        // when all three are missing; with only a distance it shows the distance alone.
        String address = "";
        if(mBean.getDistance()!=0){
            address = StringUtils.getkilobit3(mBean.getDistance())+"Km ";
        }
        if (!TextUtils.isEmpty(mBean.getCityName()) && !TextUtils.isEmpty(mBean.getAddress())) {
            address += mBean.getCityName() + " · " + mBean.getAddress();
        } else if (!TextUtils.isEmpty(mBean.getCityName())) {
            address += mBean.getCityName();
        } else if (!TextUtils.isEmpty(mBean.getAddress())) {
            address += mBean.getAddress();
        } else if(TextUtils.isEmpty(address)){
            viewAddress.setVisibility(View.GONE);
        }
        setText(tvAddress, address);
        // A negative effective value marks an ended question: the coin badge turns grey and input
        // is locked.
        if (mBean.getEffective() >= 0) {
            viewAnCoin.setBackground(getResources().getDrawable(R.drawable.btn_solid_ffa043));
        } else {
            viewAnCoin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
            setCloseEditText();
        }
        //问币数
        if (mBean.getAnCoin() > 0) {
            ivAnCoin.setVisibility(View.VISIBLE);
            String num = mBean.getAnCoin() + "";
            // Amounts of 1000 and above are shown in whole thousands by integer division, e.g.
            // 2500 becomes "2k" and 999 stays "999". Zero or less hides the coin and shows the
            // free label instead.
            if (mBean.getAnCoin() >= 1000) {
                num = (mBean.getAnCoin() / 1000) + "k";
            }
            tvAnCoin.setText(num);
            tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        } else {
            ivAnCoin.setVisibility(View.GONE);
            tvAnCoin.setVisibility(View.GONE);
            tvFree.setVisibility(View.VISIBLE);
        }
        //点赞
        tvLikeNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        // The bean is kept as the like button's tag. The red icon and text mean the user has
        // already liked, since canLike is then false.
        viewLike.setTag(mBean);
        if (mBean.isCanLike()) {
            ivLike.setImageResource(R.mipmap.zan_icon_n);
            tvLikeNum.setTextColor(getResources().getColor(R.color.all9));
        } else {
            ivLike.setImageResource(R.mipmap.zan_icon_h);
            tvLikeNum.setTextColor(getResources().getColor(R.color.base_red));
        }
        // With no likes the placeholder text is set but made INVISIBLE, which keeps its space in
        // the layout.
        if (mBean.getLikeNum() > 0) {
            setText(tvLikeNum, mBean.getLikeNum() + "");
            tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            tvLikeNum.setText("赞");
            tvLikeNum.setVisibility(View.INVISIBLE);
        }
        //先隐藏语音、图片和视频
        viewVoice.setVisibility(View.GONE);
        viewImg.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);





        //设置语音
        if (!TextUtils.isEmpty(mBean.getVoice())) {
            viewVoice.setVisibility(View.VISIBLE);
            viewVoice.setTag(mBean);
            // The duration is read from the "L" parameter of the voice URL and shown in seconds.
            Map<String, String> attributeMap = StringUtils.getUrlAttribute(mBean.getVoice());
            tvVoiceTime.setText(attributeMap.get("L") + "s");
            tvVoiceTip.setText("点击播放");
        }

        //设置视频
        if (!TextUtils.isEmpty(mBean.getVideo())) {
            viewVideo.setVisibility(View.VISIBLE);
            viewVideo.setUp(mBean.getVideo(), 1, "问聊");
            try {
                // The thumbnail URL is the video URL without its query string, plus
                // OssParameter.VideoPic. With no "?" lastIndexOf gives -1 and substring throws, so
                // the catch appends the suffix to the whole URL instead.
                String url = mBean.getVideo().substring(0, mBean.getVideo().lastIndexOf("?")) + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(viewVideo.thumbImageView, url);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(viewVideo.thumbImageView, mBean.getVideo() + OssParameter.VideoPic);
            }
        }

        //如果有图片则多图显示
        if (mBean.getImageList() != null && mBean.getImageList().size() == 1) {
            viewImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(ivSingleImg, mBean.getImageList().get(0), mSingleImgRadius);
            ivSingleImg.setTag(R.id.img_tag, mBean.getImageList().get(0));
            ivSingleImg.setVisibility(View.VISIBLE);
            rvMultipleImg.setVisibility(View.GONE);
            ivSingleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GlideLoadUtil.showTopImgSingle(ivSingleImg, mBean.getImageList().get(0));
                }
            });
        } else if (mBean.getImageList() != null && mBean.getImageList().size() > 1) {
            viewImg.setVisibility(View.VISIBLE);
            if (rvMultipleImg.getAdapter() == null) {
                QuestionMultipleImgAdapter multipleImgAdapter = new QuestionMultipleImgAdapter(this);
                rvMultipleImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvMultipleImg.setAdapter(multipleImgAdapter);
                multipleImgAdapter.setLayoutManager(rvMultipleImg.getLayoutManager());
            }
            ((QuestionMultipleImgAdapter) rvMultipleImg.getAdapter()).setData(mBean.getImageList());
            ivSingleImg.setVisibility(View.GONE);
            rvMultipleImg.setVisibility(View.VISIBLE);
        }
        TextUtils.equals(mBean.getCode(), Config.getLoginInfo().getUserVo().getCode());

        // Three pages (comments, reads, likes) share the question id and bean, and the comment
        // page is also kept in mCommentFragment. Titles are prefixed with counts, e.g. 12 answers
        // give "12 评论".
        mFragments = new ArrayList<>();
        mCommentFragment = QeustionDetailsFragment.getInstance(StoryDetailsFragment.COMMENT, mBean.getQuestionId() + "", mBean);
        mFragments.add(mCommentFragment);
        mFragments.add(QeustionDetailsFragment.getInstance(StoryDetailsFragment.READ, mBean.getQuestionId() + "", mBean));
        mFragments.add(QeustionDetailsFragment.getInstance(StoryDetailsFragment.ZAN, mBean.getQuestionId() + "", mBean));
        mTitles[0] = mBean.getAnswerNum() + " " + "评论";
        mTitles[1] = mBean.getReadNum() + " " + "阅读";
        mTitles[2] = mBean.getLikeNum() + " " + "点赞";

        // An offscreen limit of 3 keeps all three pages alive while the user switches tabs.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tlLayout.setViewPager(vpContent);

        /**
         * 艾特好友
         */
        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            // Typing the mention character opens the contact picker tagged with this class name;
            // the choice returns through onAtMenber, which checks that tag.
            @Override
            public void onMentionCharacterInput(String character) {
                ChatAddressActivity.startThisActivity(QuestionDetailActivity.this, QuestionDetailActivity.class.getName());
            }
        });

        voteFun();
    }


    /**
     * Builds the vote block when the question has options and hides it otherwise. An effective
     * value of 1 with the vote flag still set shows tappable options that send the choice to the
     * presenter; any other state shows results. voteSuccess clears the flag and calls this again
     * to switch to results.
     */
    private void voteFun(){
        if (mBean.getOptionViews() != null && mBean.getOptionViews().size() > 0) {
            tvVoteAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            if (mBean.getEffective() == 1 && mBean.isVote()) {
                showVoteView.setVisibility(View.GONE);
                showCanActionVoteView.setVisibility(View.VISIBLE);
                showCanActionVoteView.setCallBack(this, new ShowCanActionVoteView.ActionCallBack() {
                    @Override
                    public void onClickListener(String optionId) {
                        mPresenter.actionVote(optionId);
                    }
                });
                showCanActionVoteView.setData(mBean.getOptionViews());
            } else {
                // Result rows are built in a posted task, which runs after the current setup pass
                // instead of during it.
                showVoteView.post(new Runnable() {
                    @Override
                    public void run() {
                        showCanActionVoteView.setVisibility(View.GONE);
                        showVoteView.setVisibility(View.VISIBLE);
                        List<ShowVoteItemModel> voteList = new ArrayList<>();
                        for (int i = 0; i < mBean.getOptionViews().size(); i++) {
                            ShowVoteItemModel voteItem = new ShowVoteItemModel();
                            // Index is 1-based, and occupancy is the share of all votes, e.g. 3 of
                            // 12 votes gives 0.25. A total of 0 gives 0 instead of dividing by
                            // zero.
                            voteItem.index = i + 1;
                            voteItem.msg = mBean.getOptionViews().get(i).getOption();
                            voteItem.voteCount = mBean.getOptionViews().get(i).getPoll();
                            voteItem.occupancy = mBean.getTotal() == 0 ? 0 : mBean.getOptionViews().get(i).getPoll() / (float) mBean.getTotal();
                            voteItem.isVoted = mBean.getOptionViews().get(i).isVoted();
                            voteItem.isSelected = mBean.getOptionViews().get(i).isSelected();
                            voteList.add(voteItem);
                        }
                        showVoteView.setData(voteList);
                    }
                });
            }
            // Splits the time left into days, hours and minutes. With 90,061,000 ms left: 1 day
            // (86,400,000), then 1 hour from the remaining 3,661,000, then 1 minute from the
            // remaining 61,000. A past end time shows zeros.
            long timeLong = mBean.getEndTime() - System.currentTimeMillis();
            long hour = 1000 * 60 * 60;
            long day = 24 * hour;
            long dd = timeLong / day;
            long offsetTime = timeLong - dd * 24 * 60 * 60 * 1000;
            long hh = offsetTime / hour;
            offsetTime = offsetTime - hh * 60 * 60 * 1000;
            long mm = offsetTime / (1000 * 60);

            if (timeLong < 0) {
                mm = 0;
                hh = 0;
                dd = 0;
            }
            // Vote type 1 is labelled a heat vote and any other value a guessing vote, each with
            // its matching tag icon.
            tvVoteType.setText(mBean.getVoteType() == 1 ? "热度投票" : "竞猜投票");
            tvVoteAnCoin.setText(mBean.getAnCoin() + "");
            viewVoteTag.setBackgroundResource(mBean.getVoteType() == 1 ? R.mipmap.question_vote_heat_icon_n : R.mipmap.question_vote_guess_icon_n);
            tvTimeVote.setVisibility(View.VISIBLE);
            // An ended question shows the total vote count in grey with the disabled tag.
            // Otherwise the red line shows the state and the time left. The state reads in
            // progress while the user may still vote or is the asker, and voted once the vote flag
            // is cleared.
            if (mBean.getEffective() == -1) {
                tvTimeVote.setText(String.format("已结束 用时%s 共%d次投票", "", mBean.getTotal()));
                tvTimeVote.setTextColor(getResources().getColor(R.color.all9));
                viewVoteTag.setBackgroundResource(R.mipmap.question_vote_guess_icon_d);
            } else {
                tvTimeVote.setTextColor(getResources().getColor(R.color.base_red));
                String hhStr = mBean.isVote() ? "进行中" : "已投票";
                hhStr = TextUtils.equals(mBean.getCode(), Config.getLoginInfo().getUserVo().getCode()) ? "进行中" : hhStr;
                tvTimeVote.setText(String.format("%s 还剩%d天%d小时%d分", hhStr, dd, hh, mm));
            }
            viewVoteTag.setVisibility(View.VISIBLE);
            // Questions with options never show the coin badge.
            viewAnCoin.setVisibility(View.GONE);
        } else {
            viewVoteTag.setVisibility(View.GONE);
            showVoteView.setVisibility(View.GONE);
            showCanActionVoteView.setVisibility(View.GONE);
            tvTimeVote.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        if (TextUtils.equals(QuestionDetailActivity.class.getName(), event.tag)) {
            mAtCode = mAtCode + event.code + ",";
            mPresenter.addAtModel(event);
            etComment.addAtPattern(event); //添加到输入框
            int index = etComment.getSelectionStart();// 获取光标所在位置
            Editable editable = etComment.getEditableText();//获取EditText的文字
            if (index < 0 || index >= editable.length()) {
                editable.append(event.username+" ");
            } else {
                editable.insert(index, event.username+" ");//光标所在位置插入文字
            }
        }
    }


    /**
     * Skips null views and empty text, so an empty value leaves whatever the view showed before.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text) || textView == null) {
            return;
        }
        textView.setText(text);
    }

    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        try {
            if (mBean.isCanAnswer() && mBean.getEffective() >= 0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                String msg = etComment.getText().toString();
                if (TextUtils.isEmpty(msg.trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                etComment.setEnabled(false);
                tvSubmit.setEnabled(false);
                mPresenter.submitComment(msg, mAtCode, mCommentPic);
            } else {
                ChatRoomActivity.startThisActivity(this,
                        mBean.getCode(), mBean.getUsername(), mBean.getHeadImage(), mBean.getContent(), null, mBean.getQuestionId());
            }
        } catch (Exception e) {
            // On an exception the same submit steps are tried once more while the question is
            // still answerable. In any other case the exception is rethrown into the inner
            // handler, which shows an unknown-error toast.
            try {
                if (!(mBean.isCanAnswer() && mBean.getEffective() >= 0)) throw e;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
                String msg = etComment.getText().toString();
                if (TextUtils.isEmpty(msg.trim())) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                etComment.setEnabled(false);
                tvSubmit.setEnabled(false);
                mPresenter.submitComment(msg, mAtCode, mCommentPic);
            } catch (Exception e1) {
                Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @OnClick(R.id.view_like)
    public void onClickLike(View view) {
        view.setEnabled(false);
        mBean.setCanLike(!mBean.isCanLike());
        if (mBean.isCanLike()) {
            ivLike.setImageResource(R.mipmap.zan_icon_n);
            tvLikeNum.setTextColor(getResources().getColor(R.color.all9));
            tvLikeNum.setText((mBean.getLikeNum() - 1) + "");
        } else {
            ivLike.setImageResource(R.mipmap.zan_icon_h);
            tvLikeNum.setTextColor(getResources().getColor(R.color.base_red));
            tvLikeNum.setText((mBean.getLikeNum() + 1) + "");
        }
        // Hides the count when the displayed value would be zero or less, e.g. removing the only
        // like shows 0 and hides it.
        tvLikeNum.setVisibility((mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1) <= 0 ? View.INVISIBLE : View.VISIBLE);
        mPresenter.likeQuestion(mBean);
    }

    @OnClick(R.id.view_voice)
    public void onClickViewVoice(View view) {
        // Gives the media helper this row's duration, animation and tip views and the "L" duration
        // before it starts playing the voice URL.
        Map<String, String> attributeMap = StringUtils.getUrlAttribute(mBean.getVoice());
        mMediaUtil.setTimeDownView(view.findViewById(R.id.tv_voice_time), attributeMap.get("L"));
        mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
        mMediaUtil.setFlagTip(view.findViewById(R.id.tv_voice_tip));
        mMediaUtil.play(mBean.getVoice());
    }

    @OnClick(R.id.iv_comment_at)
    public void onClickAt(View view) {
        // Inserts a plain "@" at the cursor, or at the end when the cursor is unset or already at
        // the end.
        int index = etComment.getSelectionStart();// 获取光标所在位置
        Editable editable = etComment.getEditableText();//获取EditText的文字
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");//光标所在位置插入文字
        }
    }

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // Opens the gallery for exactly one compressed image with no cropping; the result arrives
        // in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(false)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @OnClick(R.id.iv_close_select_pic)
    public void onClickCloseSelectPic(View view) {
        // Drops the attachment and hides its preview; the image view stays in the container until
        // the next pick replaces it.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    public void notifyItemChanged(QuesiontInfoModel.DataBean.QuestionListBean bean) {
        // Presenter callback after a like request. It re-enables the button and, when a bean is
        // given, replaces mBean and redraws the like state from the real count. A null bean only
        // re-enables the button and leaves the optimistic display.
        viewLike.setEnabled(true);
        if (bean != null) {
            mBean = bean;
            if (mBean.isCanLike()) {
                ivLike.setImageResource(R.mipmap.zan_icon_n);
                tvLikeNum.setTextColor(getResources().getColor(R.color.all9));
                tvLikeNum.setText(mBean.getLikeNum() + "");
            } else {
                ivLike.setImageResource(R.mipmap.zan_icon_h);
                tvLikeNum.setTextColor(getResources().getColor(R.color.base_red));
                tvLikeNum.setText(mBean.getLikeNum() + "");
            }
            tvLikeNum.setVisibility(mBean.getLikeNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Serves the pages and titles prepared in initView; mFragments and mTitles must both be filled
     * before the adapter is set.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * 评论成功，刷新界面
     */
    public void submitCommentSuccess(int bCoin, String userMsg) {
        // Counts the new answer and marks the user as having answered. The field text and picture
        // are passed to the comment page before they are cleared, so this order must be kept.
        // Finally input is locked, the header collapses and the comments tab is selected.
        mBean.setAnswerNum(mBean.getAnswerNum() + 1);
        mBean.setCanAnswer(false);
        viewSelectPic.setVisibility(View.GONE);
        viewBottomPic.setVisibility(View.GONE);
        tlLayout.getTitleView(0).setText(mBean.getAnswerNum() + " 评论");
        mCommentFragment.submitComment(bCoin, etComment.getText().toString(), userMsg, mCommentPic);
        mCommentPic = null;
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        etComment.setText("");
        mAtCode = "";
        etComment.clearPattern();
        setCloseEditText();
        appBarLayout.setExpanded(false);
        tlLayout.setCurrentTab(0, true);
    }

    public void submitCommentError(String msg) {
        // Re-enables the input so the user can retry; the typed text and picture are kept.
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void errorBean() {
        // Presenter callback for a bean that cannot be loaded; it closes the screen.
        finish();
    }

    public void setCloseEditText() {
        // Turns the comment bar into a read-only red notice and needs mBean to be set. The wording
        // depends on whether the question has ended and whether the viewer is the asker; the asker
        // also loses the button.
        viewBottomSubmit.setBackgroundColor(getResources().getColor(R.color.base_red));
        etComment.setTextColor(getResources().getColor(R.color.white));
        etComment.setBackground(null);
        etComment.setEnabled(false);
        etComment.setFocusable(false);
        //写下面这两句话，editText就不会抢焦点了
        etComment.setFocusableInTouchMode(false);
        // For the asker, an open question with a vote type other than 0 reads as in progress;
        // otherwise it asks for a best answer to be accepted.
        if (mBean.getEffective() >= 0) {
            if (isMeQuestion) {
                if (mBean.getVoteType() != 0) {
                    etComment.setText("问题进行中");
                } else {
                    etComment.setText("请采纳最佳答案");
                }
                tvSubmit.setVisibility(View.INVISIBLE);
            } else {
                etComment.setText("你已发表过你的评论");
            }
        } else {
            if (isMeQuestion) {
                etComment.setText("问题已结束");
                tvSubmit.setVisibility(View.INVISIBLE);
            } else {
                etComment.setText("已结束，快去问聊互动吧");
            }
        }
        // Setting the text above fires twContent, which swaps in the send icon and enables the
        // button, so the chat icon must be set after it. The enabled button then leads
        // onClickSubmit to the chat branch.
        tvSubmit.setImageResource(R.mipmap.question_detial_bottombar_chat_n);
    }

    public void setCanAnswer() {
        // Reopens input unless the question has ended. Clearing the text fires twContent, which
        // disables the button and shows the grey send icon until something is typed.
        if (mBean.getEffective() < 0) {
            return;
        }
        tlLayout.getTitleView(0).setText(mBean.getAnswerNum() + " 评论");
        mBean.setCanAnswer(true);
        etComment.setEnabled(true);
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.setText("");
        etComment.setTextColor(getResources().getColor(R.color.black));
        viewBottomSubmit.setBackgroundColor(getResources().getColor(R.color.white));
    }


    public void collectResult(boolean isSuccess){
        // The stored collection flag becomes the opposite of the argument, and the toast follows
        // the same value. False stores collected and shows the collected message; true stores not
        // collected. The menu titles are refreshed afterwards.
        mBean.setIsCollection(!isSuccess);
        Toast.makeText(this,!isSuccess?"收藏成功":"取消收藏成功",Toast.LENGTH_SHORT).show();
        setMenu();
    }

    public void delQuestionResult(boolean isSuccess){
        // On success, other screens are told which question was deleted before this one closes.
        if(isSuccess){
            DelQuestionEvent delQuestionEvent = new DelQuestionEvent();
            delQuestionEvent.questionId = mBean.getQuestionId();
            EventBus.getDefault().post(delQuestionEvent);

            Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            Toast.makeText(this,"删除失败",Toast.LENGTH_SHORT).show();
        }
    }

    public void acceptAnswer(String msg) {
        // Marks the question ended locally after an answer is accepted: the coin badge turns grey
        // and the bar shows the ended text.
        mBean.setEffective(-1);
        viewAnCoin.setBackground(getResources().getDrawable(R.drawable.btn_solid_allc));
        etComment.setText("问题已结束");
    }

    public void voteSuccess(VoteModel data) {
        // Shows the result dialog, stores the new totals and options, and clears the vote flag so
        // voteFun takes the result branch. The container is first fixed to the interactive view's
        // last height, which getHeight still reports right after the view is hidden, so the result
        // view takes the same space.
        new VoteSuccessDialog(this, true, null, data.getData().getInfo()).show();
        showCanActionVoteView.setVisibility(View.GONE);
        mBean.setTotal(data.getData().getTotal());
        mBean.setOptionViews(data.getData().getOptionViews());
        mBean.setVote(false);
        ViewGroup.LayoutParams layoutParams = viewVoteContent.getLayoutParams();
        layoutParams.height = showCanActionVoteView.getHeight();
        viewVoteContent.setLayoutParams(layoutParams);
        voteFun();
    }

    @Override
    protected void onPause() {
        // Stops voice playback and releases all video players whenever the screen leaves the
        // foreground.
        super.onPause();
        mMediaUtil.stop();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMediaUtil.stop();
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, e.g. to leave full screen; the activity
        // closes only when the player reports nothing handled.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the media helper and the presenter and tells other screens the final state of
        // the bean. An uncollected bean also posts a cancel-collect event. When no bean was ever
        // loaded, the id from the intent is parsed and sent with isDelete set; a missing or
        // non-numeric id is silently skipped.
        super.onDestroy();
        mMediaUtil.onDestory();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        etComment.removeTextChangedListener(twContent);
        if(mBean!=null){
            ChangeQuestionItemEvent itemEvent = new ChangeQuestionItemEvent();
            itemEvent.setmBean(mBean);
            EventBus.getDefault().post(itemEvent);
        }

        if(mBean!=null){
            if(!mBean.isCollection()){
                CancelCollectQuestionEvent event = new CancelCollectQuestionEvent();
                event.questionId = mBean.getQuestionId();
                EventBus.getDefault().post(event);
            }
        }else{
            try{
                CancelCollectQuestionEvent event = new CancelCollectQuestionEvent();
                event.questionId = Integer.parseInt(mQuestionId);
                event.isDelete = true;
                EventBus.getDefault().post(event);
            }catch (Exception e){

            }
        }

    }


    /**
     * Enables the send button with the active icon whenever the field has any text, and disables
     * it with the grey icon when the field is empty. It also fires on programmatic setText calls,
     * which setCloseEditText and setCanAnswer rely on.
     */
    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence != null && charSequence.length() > 0) {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_h);
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_d);
                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 得到状态栏的高度
     *
     * @param context
     * @return
     */
    private static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension by reflection. If any step
        // fails, the -1 marker stays and the 25dp fallback is used, e.g. 75px at density 3.0.
        int statusHeight = -1;
        int defStatusHeight = dip2px(context, 25);
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statusHeight == -1) {
                statusHeight = defStatusHeight;
            }
        }

        return statusHeight;
    }

    /**
     * dp转px
     *
     * @param context,dpVale
     * @return px
     */
    public static int dip2px(Context context, float dpVale) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 25dp at density 2.75
        // gives 68.75 + 0.5 = 69.25, which becomes 69.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpVale * scale + 0.5f);
    }

}
