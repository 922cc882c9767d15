/*
 * Shows one story comment as a list header with its replies below, and lets the user reply to it
 * or to a reply, mention members, attach one picture, like the comment and delete replies. It
 * starts either with the whole comment passed in the intent, or with only a comment id; in the
 * second case the screen is built once setBean receives the comment. A StorySubCommentPresenter
 * loads pages of replies and performs submits, likes and deletes. The public methods that take
 * results (addChildReview, submitComment, the like callbacks, deleteComment) update the screen and
 * the comment bean afterwards. On destroy, the bean, including any changed counts and reply
 * previews, is posted on EventBus.
 */
package com.callarix.keji.module.story.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.QuestionStorySubCommentUpdateEvent;
import com.callarix.keji.model.ChildReviewModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.ReviewInsertParamModel;
import com.callarix.keji.model.StoryCommentModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.story.adapter.StorySubCommentAdapter;
import com.callarix.keji.module.story.presenter.StorySubCommentPresenter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.dialog.CommentDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StorySubCommentActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * The header widgets from here down are not bound by ButterKnife; initView points them into
     * the inflated list header, so they stay null until initView has run.
     */
    MentionTextView tvContent;
    TextView tvUsername;
    TextView tvDate;
    ImageView ivHead;
    ImageView ivComment;
    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    View viewZan;
    ImageView ivZan;
    private StorySubCommentAdapter mAdapter;
    /**
     * The comment shown at the top; its like state, reply count and reply preview list are changed
     * in place and posted to other screens in onDestroy.
     */
    private StoryCommentModel.DataBean.ListBean mBean;
    TextView tvCommentCount, tvZan;
    /**
     * Reply target chosen from a reply's dialog: the user code, the visible "回复@name:" prefix put
     * into the editor, and the reply id. onClickSubmit clears all three if the prefix is no longer
     * in the text.
     */
    private String toCode, toCodeText;
    private String toAnswerId;
    private StorySubCommentPresenter mPresenter;
    /**
     * Set only when the screen was opened by comment id; it also decides whether the options menu
     * is shown.
     */
    private String commentId;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;
    @BindView(R.id.view_bottom_submit)
    LinearLayout viewBottomSubmit;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.view_select_pic)
    View viewSelectPic;
    /**
     * Picture picked for the next reply, or null; submitComment sends it and then resets it.
     */
    private LocalMedia mCommentPic;
    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    /**
     * Codes of the mentioned members, each followed by a comma, for example "12,34,"; it is reset
     * after a successful submit.
     */
    String mAtCode = "";

    /**
     * Entry point used when the caller already holds the comment; isReply true opens the keyboard
     * on the comment as soon as the view is built.
     */
    public static void startThisActivity(Context context, StoryCommentModel.DataBean.ListBean bean, boolean isReply) {
        Intent intent = new Intent(context, StorySubCommentActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("is_reply",isReply);
        context.startActivity(intent);
    }

    /**
     * Entry point when only the comment id is known; the comment is fetched first, and reply mode
     * is always off.
     */
    public static void startThisActivity(Context context, String comentId) {
        Intent intent = new Intent(context, StorySubCommentActivity.class);
        intent.putExtra("comment_id", comentId);
        intent.putExtra("is_reply",false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_comment);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only present when the menu is inflated (comment-id entry); it opens the story once mBean
        // is loaded, and any exception while doing so is ignored.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                try {
                    if (mBean != null) {
                        StoryDetailsActivity.starThisActivity(StorySubCommentActivity.this, "" + mBean.getStoryId());
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        AndroidBug5497Workaround.assistActivity(this);
        /**
         * 全透明状态栏
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // A translucent status bar lets the layout draw underneath it, so the toolbar is
            // padded down by the status bar height to keep its content visible.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = findViewById(R.id.toolbar);
            view.setPadding(0, getStatusBarHeight(this), 0, 0);
        }
        initIntentData();
    }

    public void initIntentData() {
        // The two paths set up the presenter differently: with a bean, the story and review ids
        // are known and the header and first page load at once; with only an id, the presenter
        // fetches the comment info and setBean does the same setup later.
        mBean = (StoryCommentModel.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (mBean != null) {
            mPresenter = new StorySubCommentPresenter(this, "" + mBean.getStoryId(), "" + mBean.getReviewId());
            initView();
            mPresenter.getChildReview("");
        } else {
            commentId = getIntent().getStringExtra("comment_id");
            mPresenter = new StorySubCommentPresenter(this, "" + commentId);
            mPresenter.commentInfo();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title is set here in code, which overrides whatever title the menu resource gives
        // the item.
        if (!TextUtils.isEmpty(commentId)) {//通过评论id进入时，显示查看故事菜单
            getMenuInflater().inflate(R.menu.menu_sub_comment, menu);
            MenuItem item = menu.findItem(R.id.menu_commit);
            item.setTitle("查看故事");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {

            try {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // The compressed file is preferred, with the original path as the fallback; if
                // neither exists, nothing is shown.
                String picPath = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(picPath)) {
                    picPath = selectList.get(0).getPath();
                }
                if (TextUtils.isEmpty(picPath)) {
                    return;
                }
                viewSelectPic.setVisibility(View.VISIBLE);

                int width = UIUtils.dip2px(this, 160);
                // The ratio is height over width and picks the preview frame, with a height of
                // 160dp in every case. For example, 1000x2000 gives 2.0, so the frame is 140dp
                // wide and 160dp high; 2000x1000 gives 0.5, so it is the window width minus 20dp;
                // 1000x1000 gives 1.0, so it is 160x160dp. A zero width gives Infinity (the tall
                // case), or NaN when the height is also zero, which falls to the square case.
                float rate = selectList.get(0).getHeight() / (float) selectList.get(0).getWidth();
                FrameLayout.LayoutParams params = null;

                if (rate >= 1.5f) {
                    params = new FrameLayout.LayoutParams(UIUtils.dip2px(this, 140), width);
                }
                if (rate <= 0.6666667f) {
                    params = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this, 20), width);
                }
                if (params == null) {
                    params = new FrameLayout.LayoutParams(width, width);

                }
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setTag(R.id.img_tag, picPath);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The path is read back from the view tag, so the listener always opens
                        // the image this view was made for.
                        GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag));
                    }
                });
                // Each new preview goes in at index 0. When the container already has more than
                // one child, the old preview at index 0 is dropped first, so picking again
                // replaces the image instead of stacking a second one.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(params);
                // The first selected item is kept as the attachment; since the picker is in single
                // mode, there is only one.
                mCommentPic = selectList.get(0);
                GlideLoadUtil.loadPathRoundedCorners(imageView, picPath, 20);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Second half of the comment-id entry: a null comment closes the screen. Otherwise the story
     * id is given to the presenter, and then the header and first page of replies load just as in
     * the bean path.
     */
    public void setBean(StoryCommentModel.DataBean.ListBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        mBean = bean;
        mPresenter.setStoryId("" + mBean.getStoryId());
        initView();
        mPresenter.getChildReview("");
    }

    private void initView() {
        // Attaching pictures needs user level 7 or above; below that, the picture button is
        // disabled and greyed out, and the level notice is shown.
        boolean canComment = Config.getUserLevel() >= 7;
        ivCommentPic.setEnabled(canComment);
        ivCommentPic.setImageResource(canComment ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        tvNoLevel.setVisibility(canComment ? View.GONE : View.VISIBLE);
        // Inflated without a parent because the adapter hosts it as its header view, so it scrolls
        // with the replies.
        View view = LayoutInflater.from(this).inflate(R.layout.item_story_sub_comment_head, null);
        ivHead = view.findViewById(R.id.iv_head);
        tvUsername = view.findViewById(R.id.tv_username);
        tvDate = view.findViewById(R.id.tv_date);
        tvContent = view.findViewById(R.id.tv_content);
        tvZan = view.findViewById(R.id.tv_zan);
        ivZan = view.findViewById(R.id.iv_zan);
        ivComment = view.findViewById(R.id.iv_comment);
        tvCommentCount = view.findViewById(R.id.tv_comment_count);
        // With zero replies the count line is hidden instead of reading "以下共0条评论".
        if (mBean.getChildReviewNum() > 0) {
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildReviewNum()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReply(v);
            }
        });
        // Returning false hides the keyboard on touch without consuming the event, so taps and
        // scrolls still work.
        view.findViewById(R.id.view_top).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(StorySubCommentActivity.this);
                return false;
            }
        });
        viewZan = view.findViewById(R.id.view_zan);
        viewZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewZan(v);
            }
        });
        // Sending starts disabled; the twContent watcher enables it once the editor holds any
        // text.
        tvSubmit.setEnabled(false);
        tvContent.setCodeMap(mBean.getAtCode());
        // The small-size suffix from OssParameter is appended to the head image URL, so the list
        // loads a small avatar.
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage() + OssParameter.smallHeadPic);
        HeadImgUtils.setClick(ivHead, mBean.getCode());
        CommentPicUtils.setPic(ivComment, mBean.getPic());
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picture and submit bar only appears once the editor gets focus; losing focus
                // does not hide it again.
                if (hasFocus)
                    viewBottomPic.setVisibility(View.VISIBLE);
            }
        });
        tvUsername.setText(mBean.getUsername());
        tvContent.setText(mBean.getContent());
        tvDate.setText(mBean.getCreateTime());
        etComment.addTextChangedListener(twContent);
        AuthenticationUserNameUtil.init(tvUsername, mBean.isAuth());

        mAdapter = new StorySubCommentAdapter();
        mAdapter.setHeaderView(view);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Paging uses the id of the last loaded reply as the cursor; the first page is requested
        // with an empty string.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getChildReview(mAdapter.getLastId());
            }
        }, rvData);
        mAdapter.setEnableLoadMore(true);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                //弹出dialog
                CommentDialog dialog = new CommentDialog();
                // Position is captured when the dialog opens, and delete and reply look the item
                // up again at that position when tapped.
                dialog.show(StorySubCommentActivity.this, mAdapter.getData().get(position).getChildCode(), mAdapter.getData().get(position).getChildContent(), new CommentDialog.CommentClickBack() {
                    @Override
                    public void delete() {
                        mPresenter.deleteComment("" + mAdapter.getData().get(position).getChildReviewId());
                    }

                    @Override
                    public void reply() {
                        // Selecting a reply target replaces the editor text, so non-empty text is
                        // only dropped after the user confirms clearing it.
                        if (TextUtils.isEmpty(etComment.getText().toString())) {
                            atMember(position);
                        } else {
                            new MaterialDialog.Builder(StorySubCommentActivity.this)
                                    .title("是否情况当前编辑内容")
                                    .negativeText("取消")
                                    .positiveText("清空")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            atMember(position);
                                        }
                                    })
                                    .show();
                        }
                    }
                });

            }
        });

        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String text) {
                // Typing the mention character opens the member picker with request code 1005; the
                // chosen member arrives in onAtMenber.
                ChatAddressActivity.startThisActivity(StorySubCommentActivity.this, 1005);
            }
        });

        rvData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(StorySubCommentActivity.this);
                return false;
            }
        });

        // Runs at the end so the header, adapter and listeners are ready before focus and keyboard
        // are requested.
        if(getIntent().getBooleanExtra("is_reply",false)){
            onReply(null);
        }
    }

    private void atMember(int position) {
        // The target reply's author becomes the recipient. The prefix is registered as a pattern
        // and then becomes the whole editor text, so any earlier draft is overwritten.
        toCode = mAdapter.getData().get(position).getChildCode();
        toCodeText = "回复@" + mAdapter.getData().get(position).getChildUsername() + ":";
        toAnswerId = "" + mAdapter.getData().get(position).getChildReviewId();
        etComment.addPattern(toCodeText);
        etComment.setText(toCodeText);
    }

    /**
     * Receives a picked member as an EventBus event. The code is added to mAtCode and to the
     * presenter, and the name plus a space is written at the cursor, or appended when the cursor
     * is invalid or at the end.
     */
    @Subscribe
    public void onAtMenber(AtMenberEvent event) {//@成功的会员
        mAtCode += event.code + ",";
        mPresenter.addAtModel(event);
        etComment.addAtPattern(event);
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append(event.username + " ");
        } else {
            editable.insert(index, event.username + " ");
        }
    }

    /**
     * A page of 20 or more keeps paging on; a shorter page, for example 7 items, is treated as the
     * last one and turns load-more off.
     */
    public void addChildReview(List<ChildReviewModel.DataBean.ReviewChildListBean> list) {
        mAdapter.addData(list);
        if (list == null || list.size() < 20) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Checks, reply-target handling and locking run in that order. The editor and button stay
     * disabled until submitComment reports back, which blocks double sends.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etComment.getWindowToken(), 0);

        String content = etComment.getText().toString();
        // The check is on trimmed text, so a reply of only spaces is refused here even though the
        // watcher enabled the button.
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the user edited away the "回复@name:" prefix, the reply to a specific reply is dropped
        // and the text goes out as a plain reply to the top comment.
        if (TextUtils.isEmpty(toCodeText) || !content.contains(toCodeText)) {
            toCode = null;
            toCodeText = null;
            toAnswerId = null;
        }
        if (!TextUtils.isEmpty(toCodeText)) {
            // Every occurrence of the prefix is removed before sending, and the prefix is matched
            // as plain text. If only the prefix was typed, nothing is left and
            // the submit is refused.
            content = content.replace(toCodeText, "");
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);

        mPresenter.submitComment(content, mAtCode, toCode, toCodeText, toAnswerId, mCommentPic);
    }

    /**
     * The like is shown at once, before the server answers. canLike true means "not yet liked", so
     * after the flip a true value means the like was withdrawn and the count goes down. For
     * example, canLike true with 5 likes becomes false with 6 likes and the highlighted icon. The
     * view stays disabled until one of the two like callbacks runs.
     */
    public void onViewZan(View view) {
        view.setEnabled(false);
        mBean.setCanLike(!mBean.isCanLike());
        mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
        setLikeBtn();
        mPresenter.actionLike("" + mBean.getReviewId());
    }

    @OnClick(R.id.iv_comment_at)
    public void onClickAt(View view) {
        // Only the character is inserted at the cursor, or appended at or past the end; what the
        // editor does with it belongs to MentionEditText.
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");
        }
    }

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // Single image from the gallery or camera, compressed, with cropping off; the result comes
        // back in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(false)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.iv_close_select_pic)
    public void onClickCloseSelectPic(View view) {
        // Dropping the reference is what removes the picture from the next submit; the preview
        // view is only hidden, and it is replaced on the next pick.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    public void likeCommentSuccessReturn() {//点赞评论成功的回调，恢复按钮点击
        viewZan.setEnabled(true);
    }

    /**
     * Applies the same flip and count step as onViewZan a second time, which restores the previous
     * like state and count before re-enabling the button.
     */
    public void likeCommentErrorReturn() {//点赞评论失败的回调，恢复原来的点赞状态
        mBean.setCanLike(!mBean.isCanLike());
        mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
        setLikeBtn();
        viewZan.setEnabled(true);
    }

    private void setLikeBtn() {
        tvZan.setText("" + NumberUtils.format(mBean.getLikeNum()));
        // A count of zero is shown as an invisible label, not as "0"; INVISIBLE keeps its space so
        // the layout does not shift.
        tvZan.setVisibility(mBean.getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (mBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.zan_icon_n);
        } else {
            ivZan.setImageResource(R.mipmap.zan_icon_h);
        }
    }

    /**
     * Result of a submit: the controls are unlocked in every case, and a null model means failure.
     * On success the new reply is built from the logged-in user and the sent model and put at the
     * top of the list with the time "刚刚", without reloading.
     */
    public void submitComment(ReviewInsertParamModel model, String atCode, String toName, int childReviewId) {
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        if (model != null) {
            viewSelectPic.setVisibility(View.GONE);//收起选择的图片
            LoginModel.UserVoBean user = Config.getLoginInfo().getUserVo();
            ChildReviewModel.DataBean.ReviewChildListBean bean = new ChildReviewModel.DataBean.ReviewChildListBean();
            bean.setChildCode(user.getCode());
            bean.setChildHeadImage(user.getHeadImage());
            bean.setChildUsername(user.getUsername());
            bean.setChildCreateTime("刚刚");
            bean.setChildContent(model.getContent());
            bean.setAtCode(atCode);
            bean.setToCode(model.getToCode());
            bean.setToName(toName);
            bean.setChildReviewId(childReviewId);
            bean.setAuth(user.isAuth());
            // The same compressed-or-original choice as the preview, so the local item shows the
            // file that was picked.
            if (mCommentPic != null) {
                String picPath = mCommentPic.getCompressPath();
                bean.setPic(TextUtils.isEmpty(picPath) ? mCommentPic.getPath() : picPath);
            }
            mAdapter.addData(0, bean);
            // The bean keeps at most three reply previews for other screens; new replies are added
            // there only while it holds fewer than three, but the total count below is raised
            // every time.
            if (mBean.getReviewChildViewList() == null || mBean.getReviewChildViewList().size() < 3) {
                StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean previewBean = new StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean();
                previewBean.setAtCode(mAtCode);
                previewBean.setToCode(model.getToCode());
                previewBean.setChildContent(model.getContent());
                previewBean.setChildCode(user.getCode());
                previewBean.setChildCreateTime("刚刚");
                previewBean.setChildHeadImage(user.getHeadImage());
                previewBean.setChildUsername(user.getUsername());
                previewBean.setChildReviewId(childReviewId);
                previewBean.setToName(toName);
                previewBean.setAuth(user.isAuth());
                // This call overwrites the value set a few lines above, so the preview keeps the
                // atCode passed in by the caller.
                previewBean.setAtCode(atCode);
                if (mCommentPic != null) {
                    String picPath = mCommentPic.getCompressPath();
                    previewBean.setPic(TextUtils.isEmpty(picPath) ? mCommentPic.getPath() : picPath);
                }
                if (mBean.getReviewChildViewList() == null) {
                    mBean.setReviewChildViewList(new ArrayList<StoryCommentModel.DataBean.ListBean.ReviewChildViewListBean>());
                }
                mBean.getReviewChildViewList().add(previewBean);
            }
            mBean.setChildReviewNum(mBean.getChildReviewNum() + 1);
            // Clears composing state after success: mention patterns, codes, text and picture. The
            // list scrolls to the top, where the new reply was added.
            etComment.clearPattern();
            mAtCode = "";
            etComment.setText("");
            rvData.smoothScrollToPosition(0);
            mCommentPic = null;
            // The count was just raised by one, so this always reaches the visible branch and also
            // reveals a line that was hidden at zero.
            if (mBean.getChildReviewNum() > 0) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildReviewNum()));
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view argument is not used, which is why it is also called with null. The field is made
     * focusable again before the request so focus and the soft keyboard reach it.
     */
    public void onReply(View view) {//去回复最上层内容
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        //请求获得焦点
        etComment.requestFocus();
        etComment.setCursorVisible(true);// 重新显示光标
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) etComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etComment, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released and the watcher removed before posting, so no later text
        // change or callback touches this screen. The event carries mBean with all local like,
        // count and preview changes.
        mPresenter.onDestroy();
        etComment.removeTextChangedListener(twContent);
        //通知外部评论已更新
        QuestionStorySubCommentUpdateEvent event = new QuestionStorySubCommentUpdateEvent();
        event.setBean(mBean);
        EventBus.getDefault().post(event);
        HideInputMethod.hide(this);
    }

    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, whitespace included, enables sending; onClickSubmit does the
            // stricter trimmed check.
            if (s != null && s.length() > 0) {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_h);
                tvSubmit.setEnabled(true);
            } else {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_d);
                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reads the platform's internal status_bar_height dimension through reflection: the field
     * value is a resource id that is then resolved to pixels. Any failure keeps the 25dp fallback.
     */
    private static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源失败时，使用默认的25dp
        int statusHeight = dip2px(context, 25);
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Rounds to the nearest pixel for positive values: at density 2.75, 25dp gives 68.75 + 0.5 =
     * 69.25, cast to 69.
     */
    public static int dip2px(Context context, float dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Deletion result: an empty id is reported as failure. Otherwise the reply is removed from the
     * bean's preview list, from the total count and from the list on screen.
     */
    public void deleteComment(String id) {
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Only the first preview with a matching id is removed. A null preview list or an id
            // that is not a number throws here and is ignored, so the count and list below are
            // still updated.
            for (int i = 0; i < mBean.getReviewChildViewList().size(); i++) {
                if (mBean.getReviewChildViewList().get(i).getChildReviewId() == Integer.parseInt(id)) {
                    mBean.getReviewChildViewList().remove(i);
                    break;
                }
            }
        } catch (Exception e) {
        }
        // The count is lowered even when the reply was not among the previews, since the previews
        // hold at most three of all the replies.
        mBean.setChildReviewNum(mBean.getChildReviewNum() - 1);
        if (mBean.getChildReviewNum() > 0) {
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildReviewNum()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals("" + mAdapter.getData().get(i).getChildReviewId(), id)) {
                mAdapter.getData().remove(i);
                // The header takes up adapter positions, so the list index is shifted by the
                // header count: with one header, reply 0 sits at adapter position 1.
                mAdapter.notifyItemRemoved(i + mAdapter.getHeaderLayoutCount());
                return;
            }
        }
    }

}
