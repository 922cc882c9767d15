/*
 * Shows one city-activity comment as a list header, with its child replies paged below, and lets
 * the user like it, reply to a child reply, mention users and attach one picture. When started
 * with the comment bean, the presenter and views are built at once; when started with only an id,
 * the presenter fetches the comment and hands it to setBean before any view is built. The
 * presenter reports back through the public methods (addChildReview, submitComment, deleteComment
 * and the like callbacks), which update the adapter and the shared mBean in place. On destroy the
 * current mBean is posted in a CitySubCommentUpdateEvent on the default EventBus.
 */
package com.callarix.keji.module.city.view;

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
import com.callarix.keji.event.CitySubCommentUpdateEvent;
import com.callarix.keji.model.ChildCommentModel;
import com.callarix.keji.model.CommentInfoModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.city.adapter.CitySubCommentAdapter;
import com.callarix.keji.module.city.presenter.CitySubCommentPresenter;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CitySubCommentActivity extends BaseActivity {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * The header widgets below carry no ButterKnife binding; initView looks them up in the
     * inflated header layout, so they stay null until initView has run.
     */
    ImageView ivHead;

    TextView tvUsername;
    TextView tvDate;
    MentionTextView tvContent;
    View viewZan;
    TextView tvZan;
    ImageView ivZan;
    ImageView ivComment;
    TextView tvCommentCount;

    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.et_comment)
    MentionEditText etCommentNew;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;
    @BindView(R.id.view_bottom_submit)
    LinearLayout viewBottomSubmit;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    @BindView(R.id.view_select_pic)
    View viewSelectPic;


    /**
     * The parent comment on display. It is null until the intent or setBean supplies it, and is
     * then changed in place for likes, the child count and the short child preview list.
     */
    private CommentInfoModel.DataBean.CommentViewListBean mBean;
    private CitySubCommentAdapter mAdapter;
    private CitySubCommentPresenter mPresenter;
    /**
     * Set only when the screen is started by id. Its presence decides whether the options menu is
     * inflated.
     */
    private String commentId;

    /**
     * Accumulates the codes of mentioned users, each followed by a comma: two mentions a and b
     * give "a,b,". It is reset to "" only after a successful submit.
     */
    String mAtCode = "";
    /**
     * Reply target set by atMember. At submit time toCode, toAnswerId and toCodeText are all
     * cleared when the prefix text is no longer in the editor.
     */
    private String toCode;
    private String toAnswerId;
    private String toCodeText;
    private LocalMedia mCommentPic;//评论图片

    /**
     * Starts with a full comment bean. With isReply true, initView opens the keyboard on the
     * editor once the views exist.
     */
    public static void startThisActivity(Context context, CommentInfoModel.DataBean.CommentViewListBean bean, boolean isReply) {
        Intent intent = new Intent(context, CitySubCommentActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("is_reply", isReply);
        context.startActivity(intent);
    }

    /**
     * Starts with only a comment id, so the comment must be loaded before anything is drawn, and
     * is_reply is always false.
     */
    public static void startThisActivity(Context context, String commentId) {
        Intent intent = new Intent(context, CitySubCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("is_reply", false);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_comment);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The menu item opens the activity detail page for mBean's activity id. It does nothing
        // while mBean is still null, and it returns false.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    if (mBean != null) {
                        CityHomeDetailActivity.startThisActivity(CitySubCommentActivity.this, "" + mBean.getCityActivityId());
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });

        AndroidBug5497Workaround.assistActivity(this);
        // On KitKat and later the status bar is made translucent, so the toolbar gets top padding
        // equal to the status bar height to keep its content below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//KITKAT以下版本4.4不设置透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            findViewById(R.id.toolbar).setPadding(0, getStatusBarHeight(this), 0, 0);
        }
        // The watcher is registered here and removed again in onDestroy.
        etCommentNew.addTextChangedListener(twContent);

        // Runs after setContentView so that the layout views exist when initView fills them.
        initIntentData();
    }

    /**
     * Keeps the send button in step with the editor: any text enables it with the highlighted
     * icon, and empty text disables it. Whitespace-only text still enables it, so onClickSubmit
     * checks the trimmed text again.
     */
    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only on the id-start path, when commentId holds a value.
        if (!TextUtils.isEmpty(commentId)) {
            getMenuInflater().inflate(R.menu.menu_sub_comment, menu);
            menu.findItem(R.id.menu_commit).setTitle("查看活动");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item is used. Its compressed path is preferred, the original path
        // is the fallback, and nothing changes when both are empty.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0)
                    return;
                String path = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(path))
                    path = selectList.get(0).getPath();
                if (TextUtils.isEmpty(path))
                    return;
                viewSelectPic.setVisibility(View.VISIBLE);
                int mImgWidth = UIUtils.dip2px(CitySubCommentActivity.this, 160);
                FrameLayout.LayoutParams layoutParams = null;
                // rate is height over width in floating point. At 1500x1000 the rate is 1.5, so
                // the preview is 140dp wide and 160dp tall. At 600x1000 the rate is 0.6, which is
                // at most 2/3, so it spans the window width minus 20dp. Other rates give 160dp by
                // 160dp. A zero width yields Infinity, which takes the tall case, or NaN, which
                // takes the square case; neither throws.
                float rate = (float) selectList.get(0).getHeight() / selectList.get(0).getWidth();
                if (rate >= 1.5f) {
                    layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(this, 140), mImgWidth);
                }
                if (rate <= 2.0f / 3.0f) {
                    layoutParams = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this, 20), mImgWidth);
                }
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(mImgWidth, mImgWidth);
                }
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                imageView.setTag(R.id.img_tag, path);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                    }
                });
                // When the container already holds more than one child, the earlier preview at
                // index 0 is removed, so repeated picks replace the image instead of stacking.
                // With one child or fewer the new image is simply inserted in front.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(layoutParams);
                // Kept until a successful submit or the close button clears it. submitComment
                // reads its paths again to fill the local reply beans.
                mCommentPic = selectList.get(0);

                GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);
            } catch (Exception e) {

            }
        }
    }

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // Opens a single-image gallery with a camera option and compression. The result comes back
        // to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    @OnClick(R.id.iv_close_select_pic)
    public void onClickCloseSelectPic(View view) {
        // Clearing the field is what stops the picture from being sent. The hidden preview stays
        // in the container until the next pick replaces it.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_comment_at)
    public void onClickAt(View view) {
        // Puts "@" at the cursor. When there is no valid selection, or the cursor is at the end,
        // it is appended instead.
        int index = etCommentNew.getSelectionStart();
        Editable editable = etCommentNew.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");
        }
    }


    /**
     * Two start paths. With a bean, the view is built and the first page of child replies is
     * requested with an empty last id. Without one, the comment is fetched by id, and setBean
     * continues the setup.
     */
    public void initIntentData() {
        mBean = (CommentInfoModel.DataBean.CommentViewListBean) getIntent().getSerializableExtra("data");
        if (mBean != null) {
            mPresenter = new CitySubCommentPresenter(this, mBean.getCityActivityId() + "", "" + mBean.getCommentId());
            initView();
            mPresenter.getChildReview("");
        } else {
            commentId = getIntent().getStringExtra("comment_id");
            // This presenter knows only the comment id. setBean later supplies the activity id
            // through setStoryId.
            mPresenter = new CitySubCommentPresenter(this, commentId + "");
            mPresenter.commentInfo();
        }
    }

    /**
     * A null bean from the load ends the screen. Otherwise the same setup as the bean path runs:
     * store the bean, build the view, load the first page.
     */
    public void setBean(CommentInfoModel.DataBean.CommentViewListBean bean) {
        if (bean == null) {
            finish();
        } else {
            mBean = bean;
            mPresenter.setStoryId(mBean.getCityActivityId() + "");
            initView();
            mPresenter.getChildReview("");
        }
    }


    private void initView() {
        boolean canCommentPic = Config.getUserLevel() >= 7;//活动评论可以发布图片的用户等级
        ivCommentPic.setEnabled(canCommentPic);
        ivCommentPic.setImageResource(canCommentPic ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        // Users below the level cannot tap the picture button; they see a disabled icon and the
        // tvNoLevel hint instead.
        tvNoLevel.setVisibility(canCommentPic ? View.GONE : View.VISIBLE);


        // The header is inflated without a parent and becomes the adapter's header, so it scrolls
        // with the child replies.
        View header = LayoutInflater.from(this).inflate(R.layout.item_story_sub_comment_head, null);
        ivHead = header.findViewById(R.id.iv_head);
        tvUsername = header.findViewById(R.id.tv_username);
        tvDate = header.findViewById(R.id.tv_date);
        tvContent = header.findViewById(R.id.tv_content);
        tvZan = header.findViewById(R.id.tv_zan);
        ivZan = header.findViewById(R.id.iv_zan);
        ivComment = header.findViewById(R.id.iv_comment);
        tvCommentCount = header.findViewById(R.id.tv_comment_count);

        // The count line is shown only when there is at least one child reply. submitComment and
        // deleteComment keep it current afterwards.
        if (mBean.getChildCommentNum() > 0) {
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildCommentNum()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        header.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReply(view);
            }
        });
        // Touching the top area of the header hides the keyboard. Returning false lets the touch
        // carry on to the views.
        header.findViewById(R.id.view_top).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(CitySubCommentActivity.this);
                return false;
            }
        });

        viewZan = header.findViewById(R.id.view_zan);
        // The like is applied before the server answers. The button is disabled, canLike is
        // flipped and the count moved: from likeNum 5 with canLike true, the flip gives false and
        // the count becomes 6. The presenter then calls likeCommentSuccessReturn or
        // likeCommentErrorReturn, and both enable the button again.
        viewZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                mBean.setCanLike(!mBean.isCanLike());
                mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
                setLikeBtn();
                mPresenter.actionLike(mBean.getCommentId() + "");
            }
        });


        HeadImgUtils.setClick(ivHead, mBean.getCode());
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage() + OssParameter.smallHeadPic);
        tvUsername.setText(mBean.getUsername());
        AuthenticationUserNameUtil.init(tvUsername, mBean.isAuth());
        tvContent.setCodeMap(mBean.getAtCode());
        tvContent.setText(mBean.getContent());
        tvDate.setText(mBean.getCreateTime());
        CommentPicUtils.setPic(ivComment, mBean.getPic());//设置评论的图片

        // The picture bar appears the first time the editor gains focus. Nothing here hides it
        // again.
        etCommentNew.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });


        // Each further page is requested with the adapter's last id as the cursor. addChildReview
        // decides from the page size whether paging goes on.
        mAdapter = new CitySubCommentAdapter();
        mAdapter.setHeaderView(header);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setHeaderView(header);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getChildReview(mAdapter.getLastId());
            }
        }, rvData);
        mAdapter.setEnableLoadMore(true);
        // Tapping a child reply offers delete or reply. A reply with text already in the editor
        // asks for confirmation first, because atMember replaces the whole text.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new CommentDialog().show(CitySubCommentActivity.this,
                        mAdapter.getData().get(position).getChildCode(),
                        mAdapter.getData().get(position).getChildContent(),
                        new CommentDialog.CommentClickBack() {
                            @Override
                            public void delete() {
                                mPresenter.deleteComment(mAdapter.getData().get(position).getChildCommentId() + "");
                            }


                            @Override
                            public void reply() {
                                if (TextUtils.isEmpty(etCommentNew.getText().toString())) {
                                    atMember(position);
                                } else {
                                    new MaterialDialog.Builder(CitySubCommentActivity.this)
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
        // Typing the mention character opens the address list with request code 1005. Chosen
        // members are handled by onAtMenber when an AtMenberEvent is posted.
        etCommentNew.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String text) {
                ChatAddressActivity.startThisActivity(CitySubCommentActivity.this, 1005);
            }
        });

        setLikeBtn();

        rvData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(CitySubCommentActivity.this);
                return false;
            }
        });

        // The keyboard is opened only after the header and editor are set up, so the requested
        // reply mode starts with focus on the editor.
        if (getIntent().getBooleanExtra("is_reply", false)) {
            onReply(null);
        }
    }

    /**
     * The optimistic change stands, so the like button is only enabled again.
     */
    public void likeCommentSuccessReturn() {
        viewZan.setEnabled(true);
    }

    /**
     * Undoes the optimistic flip by applying the same flip once more: from canLike false and
     * likeNum 6 it returns to true and 5, then redraws the header and enables the button.
     */
    public void likeCommentErrorReturn() {
        mBean.setCanLike(!mBean.isCanLike());
        mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
        setLikeBtn();
        viewZan.setEnabled(true);
    }

    /**
     * At zero the count is INVISIBLE rather than GONE, so the layout keeps its space. canLike true
     * shows zan_icon_n and false shows zan_icon_h.
     */
    private void setLikeBtn() {
        tvZan.setText("" + NumberUtils.format(mBean.getLikeNum()));
        tvZan.setVisibility(mBean.getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (mBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.zan_icon_n);
        } else {
            ivZan.setImageResource(R.mipmap.zan_icon_h);
        }
    }

    /**
     * The view argument is not used, which lets initView call this with null. Making the editor
     * focusable, requesting focus and then showing the soft input puts the keyboard on this
     * editor.
     */
    public void onReply(View view) {

        etCommentNew.setFocusable(true);
        etCommentNew.setFocusableInTouchMode(true);
        etCommentNew.requestFocus();
        etCommentNew.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) etCommentNew.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etCommentNew, 0);
    }

    /**
     * Records the reply target from the tapped child reply and replaces the editor text with the
     * prefix "回复@name:". The prefix is also registered as a pattern on the editor.
     */
    private void atMember(int position) {
        toCode = mAdapter.getData().get(position).getChildCode();
        toCodeText = "回复@" + mAdapter.getData().get(position).getChildUsername() + ":";
        toAnswerId = "" + mAdapter.getData().get(position).getChildCommentId();
        etCommentNew.addPattern(toCodeText);
        etCommentNew.setText(toCodeText);
    }

    /**
     * Adds the member's code to mAtCode, hands the event to the presenter, registers the mention
     * pattern, then inserts the username and a space at the cursor, or at the end when the cursor
     * is invalid or at the end.
     */
    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        mAtCode += event.code + ",";
        mPresenter.addAtModel(event);
        etCommentNew.addAtPattern(event);
        int index = etCommentNew.getSelectionStart();
        Editable editable = etCommentNew.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append(event.username + " ");
        } else {
            editable.insert(index, event.username + " ");
        }
    }

    /**
     * A page of fewer than 20 items, or null, is taken as the last page and turns load-more off. A
     * full page of 20 only completes the current load, so scrolling can fetch the next one.
     */
    public void addChildReview(List<ChildCommentModel.DataBean.CommentChildListBean> commentChildViewList) {
        mAdapter.addData(commentChildViewList);
        if (commentChildViewList == null || commentChildViewList.size() < 20) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The keyboard is hidden first. Text that is empty after trimming only shows a toast and sends
     * nothing.
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentNew.getWindowToken(), 0);
        final String content = etCommentNew.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(CitySubCommentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the user has edited the reply prefix away, the reply target is dropped and the text
        // goes out as a plain comment.
        if (TextUtils.isEmpty(toCodeText) || !content.contains(toCodeText)) {
            toCode = null;
            toCodeText = null;
            toAnswerId = null;
        }
        String sendContent = content;
        // replace removes every occurrence of the prefix: "回复@A:hi" becomes "hi". Text that was
        // only the prefix ends up empty and is refused with the same toast.
        if (!TextUtils.isEmpty(toCodeText)) {
            // 回复前缀含用户名，按字面文本去除
            sendContent = content.replace(toCodeText, "");
            if (TextUtils.isEmpty(sendContent)) {
                Toast.makeText(CitySubCommentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The editor and the button stay disabled until the presenter calls submitComment back,
        // which blocks a second send while one is pending.
        etCommentNew.setEnabled(false);
        tvSubmit.setEnabled(false);
        mPresenter.submitComment(sendContent, mAtCode, toCode, toCodeText, toAnswerId, mCommentPic);
    }


    /**
     * Callback for a send. Both inputs are enabled again in every case. On success a child reply
     * is built locally from the logged-in user and inserted at the top of the list; the picture
     * path is the compressed path, or the original path when that is empty.
     */
    public void submitComment(boolean aSuccess, String atCode, String toCode, String toName, String content, int childCommentId) {
        etCommentNew.setEnabled(true);
        tvSubmit.setEnabled(true);
        if (aSuccess) {
            viewSelectPic.setVisibility(View.GONE);
            EnterModel.DataBean.LoginUserViewBean bean = Config.getLoginInfo().getData().getLoginUserView();

            ChildCommentModel.DataBean.CommentChildListBean childBean = new ChildCommentModel.DataBean.CommentChildListBean();
            childBean.setChildCode(bean.getCode());
            childBean.setChildHeadImage(bean.getHeadImage());
            childBean.setChildUsername(bean.getUsername());
            childBean.setChildCreateTime("刚刚");
            childBean.setChildContent(content);
            childBean.setAtCode(atCode);
            childBean.setToCode(toCode);
            childBean.setToName(toName);
            childBean.setChildCommentId(childCommentId);
            childBean.setAuth(bean.isAuth());
            if (mCommentPic != null) {
                String pic = mCommentPic.getCompressPath();
                childBean.setPic(TextUtils.isEmpty(pic) ? mCommentPic.getPath() : pic);
            }
            mAdapter.addData(0, childBean);

            // mBean's preview list grows only to three entries. With two entries the new reply is
            // added as the third, and with three it is left unchanged. The child count is
            // incremented either way.
            if (mBean.getCommentChildViewList() == null || mBean.getCommentChildViewList().size() < 3) {
                CommentInfoModel.DataBean.CommentViewListBean.CommentChildViewListBean previewBean = new CommentInfoModel.DataBean.CommentViewListBean.CommentChildViewListBean();
                previewBean.setAtCode(atCode);
                previewBean.setToCode(toCode);

                previewBean.setChildContent(content);
                previewBean.setChildCode(bean.getCode());
                previewBean.setChildCreateTime("刚刚");
                previewBean.setChildHeadImage(bean.getHeadImage());
                previewBean.setChildUsername(bean.getUsername());
                previewBean.setChildCommentId(childCommentId);
                previewBean.setToName(toName);

                previewBean.setAuth(bean.isAuth());
                if (mCommentPic != null) {
                    String pic = mCommentPic.getCompressPath();
                    previewBean.setPic(TextUtils.isEmpty(pic) ? mCommentPic.getPath() : pic);
                }
                if (mBean.getCommentChildViewList() == null)
                    mBean.setCommentChildViewList(new ArrayList<CommentInfoModel.DataBean.CommentViewListBean.CommentChildViewListBean>());
                mBean.getCommentChildViewList().add(previewBean);
            }
            mBean.setChildCommentNum(mBean.getChildCommentNum() + 1);
            etCommentNew.setText("");
            mAtCode = "";
            // The new reply sits at adapter data position 0, so the list scrolls to the top to
            // show it. The picture is cleared only after its path has been copied into both beans.
            rvData.smoothScrollToPosition(0);
            mCommentPic=null;
            if (mBean.getChildCommentNum() > 0) {
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildCommentNum()));
            } else {
                tvCommentCount.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(CitySubCommentActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty id is treated as a failed delete. Otherwise the matching entry is first removed
     * from mBean's preview list, where a null list or a bad number is caught. Then the adapter row
     * is removed and the count lowered.
     */
    public void deleteComment(String id) {
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
        } else {
            try {
                for (int i = 0; i < mBean.getCommentChildViewList().size(); i++) {
                    if (mBean.getCommentChildViewList().get(i).getChildCommentId() == Integer.parseInt(id)) {
                        mBean.getCommentChildViewList().remove(i);
                        break;
                    }
                }
            } catch (Exception e) {
            }

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                // Ids are compared as strings; the loop stops at the first match, and only a match
                // lowers the count.
                if (TextUtils.equals(mAdapter.getData().get(i).getChildCommentId() + "", id)) {
                    mBean.setChildCommentNum(mBean.getChildCommentNum() - 1);
                    if (mBean.getChildCommentNum() > 0) {
                        tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildCommentNum()));
                    } else {
                        tvCommentCount.setVisibility(View.GONE);
                    }
                    mAdapter.getData().remove(i);
                    // Adapter data excludes the header, so the row's position in the RecyclerView
                    // is i plus the header count.
                    mAdapter.notifyItemRemoved(i + mAdapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    /**
     * The presenter is told to stop first. mBean, with its updated likes, count and preview list,
     * is posted even when it was never loaded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        etCommentNew.removeTextChangedListener(twContent);
        CitySubCommentUpdateEvent event = new CitySubCommentUpdateEvent();
        event.setBean(mBean);
        EventBus.getDefault().post(event);
        HideInputMethod.hide(this);
    }

    /**
     * Reads the platform's internal status_bar_height dimension through reflection. If any step
     * throws, the 25dp default converted to pixels is returned.
     */
    private static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int resourceId;
        int statusBarHeight = dip2px(context, 25);
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: 25dp at density 2.75 gives 68.75 +
     * 0.5 = 69.25, which becomes 69.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
