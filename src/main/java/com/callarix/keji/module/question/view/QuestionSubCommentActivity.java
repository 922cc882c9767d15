/*
 * Shows one answer to a question as a header row above a paged list of its child comments, and
 * lets the user reply, mention users, attach one picture, like the answer and accept it. It opens
 * either with the answer bean in the Intent or with only a comment id, in which case the presenter
 * loads the answer and calls back setBean or errorBean. The presenter does the remote work and
 * reports back through the public callbacks addChildReview, submitComment, deleteComment,
 * acceptAnswerResult and the two like callbacks. The answer bean mBean is changed in place by
 * these callbacks and is posted in a QuestionSubCommentUpdateEvent when the activity is destroyed.
 */
package com.callarix.keji.module.question.view;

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
import com.callarix.keji.event.AcceptAnswerEvent;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelNotifyMsgEvent;
import com.callarix.keji.event.QuestionSubCommentUpdateEvent;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.model.QuestionAnswerInfoModel;
import com.callarix.keji.model.QuestionChildAnswerModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.question.adapter.QuestionSubCommentAdapter;
import com.callarix.keji.module.question.presenter.QuestionSubCommentPresenter;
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

public class QuestionSubCommentActivity extends BaseActivity {
    /**
     * Set only on the id-only opening path; its being non-empty is what makes onCreateOptionsMenu
     * add the menu item that opens the question.
     */
    private String commentId;//只传评论ID打开时使用
    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;
    @BindView(R.id.view_bottom_submit)
    LinearLayout viewBottomSubmit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.view_select_pic)
    View viewSelectPic; //选择图片view

    /**
     * These header views are looked up in initView from the inflated header layout, so they stay
     * null until initView has run.
     */
    View viewHeadAccept; //回复头部分的采纳view
    View tvAccept; //提问人看到的采纳按钮
    ImageView ivComment, ivHead;
    TextView tvDate, tvCommentCount;
    MentionTextView tvContent;
    TextView tvUsername;
    View viewZan;
    TextView tvZan;
    ImageView ivZan;

    /**
     * The answer shown in the header; null until the Intent or the presenter supplies it, then
     * changed in place by like, accept, submit and delete.
     */
    private QuestionAnswerInfoModel.DataBean.AnswerListBean mBean;
    /**
     * Present only when the caller passed question data; while it is null the accept button stays
     * invisible whatever isCanAcceptAnswer says.
     */
    private QuesiontInfoModel.DataBean.QuestionListBean mQuestionBean;

    private QuestionSubCommentPresenter mPresenter;
    private QuestionSubCommentAdapter mAdapter;
    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;

    /**
     * toReadId, toCode and toCodeText form one reply target: atMember sets all three, and
     * onClickSubmit clears all three once the text no longer contains toCodeText.
     */
    private String toReadId;//子评论ID
    private String toCode;//选中子评论用户code
    private String toCodeText; //选中子评论的 用户名+:
    /**
     * Mention codes, each followed by a comma, so two picks give "a,b,"; sent with every submit.
     */
    String mAtCode = "";
    //评论图片
    private LocalMedia mCommentPic;
    private boolean isCanAcceptAnswer = false;  //是否可以采纳问题回答

    /**
     * 带回答数据打开
     */
    public static void startThisActivity(Context mContext, QuestionAnswerInfoModel.DataBean.AnswerListBean bean, QuesiontInfoModel.DataBean.QuestionListBean questionBean, boolean isReply, boolean isCanAcceptAnswer) {
        // The keys written here are read back in initIntentData; both beans are read with
        // getSerializableExtra, so they travel serialized.
        Intent intent = new Intent(mContext, QuestionSubCommentActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("question_data", questionBean);
        intent.putExtra("is_reply", isReply);
        intent.putExtra("is_can_accept_answer", isCanAcceptAnswer);
        mContext.startActivity(intent);
    }

    /**
     * 只根据评论ID打开，数据由presenter加载
     */
    public static void startThisActivity(Context mContext, String commentId) {
        // Only the id extra is written, so initIntentData finds no "data" bean and takes the
        // presenter-loading path.
        Intent intent = new Intent(mContext, QuestionSubCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_sub_comment);
        AndroidBug5497Workaround.assistActivity(this);

        setSupportActionBar(toolbar);
        // With a translucent status bar the toolbar would sit under it, so it is padded by the
        // status bar height measured in getStatusBarHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置title的内边距 使back和文字处于systemBar内
            findViewById(R.id.toolbar).setPadding(0, getStatusBarHeight(this), 0, 0);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the question detail for the loaded answer's question; does nothing before mBean
        // arrives, any exception is ignored, and false is returned.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    if (mBean != null) {
                        QuestionDetailActivity.startThisActivity(QuestionSubCommentActivity.this, mBean.getQuestionId() + "");
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        // Runs after the toolbar setup; on the data path it builds the header and list at once, on
        // the id path it waits for the presenter.
        initIntentData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu exists only when opened by comment id; opened with answer data the screen has
        // no menu item.
        if (!TextUtils.isEmpty(commentId)) {
            getMenuInflater().inflate(R.menu.menu_sub_comment, menu);
            menu.findItem(R.id.menu_commit).setTitle("查看问题");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picture selector's result is handled, and only the first picked item is used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                if (list == null || list.size() == 0) {
                    return;
                }
                // The compressed file is preferred; the original path is the fallback, and with
                // neither the pick is ignored.
                String compressPath = list.get(0).getCompressPath();
                if (TextUtils.isEmpty(compressPath))
                    compressPath = list.get(0).getPath();
                if (TextUtils.isEmpty(compressPath)) {
                    return;
                }

                viewSelectPic.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params = null;

                int defaultSize = UIUtils.dip2px(this, 160);
                // The height-to-width ratio picks the preview size: 1000x2000 gives 2.0, so 140dp
                // by 160dp; 2000x1000 gives 0.5, at most 1/1.5, so window width minus 20dp by
                // 160dp; 1000x1000 falls in neither range and gets a 160dp square. A zero width
                // gives Infinity (long case) or NaN for 0/0, which matches neither test and ends
                // square.
                float whPercent = (float) list.get(0).getHeight() / (float) list.get(0).getWidth();
                //长图
                if (whPercent >= 1.5f) {
                    int width = UIUtils.dip2px(this, 120 + 20);
                    params = new FrameLayout.LayoutParams(width, defaultSize);
                }

                //宽图
                if (whPercent <= 1f / 1.5f) {
                    int width = UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this, 20);
                    params = new FrameLayout.LayoutParams(width, defaultSize);
                }

                if (params == null)
                    params = new FrameLayout.LayoutParams(defaultSize, defaultSize);

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                imageView.setTag(R.id.img_tag, compressPath);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag));
                    }
                });
                // Each preview is inserted at index 0, so once the container has more than one
                // child the view at index 0 is removed first and a new pick replaces the earlier
                // one rather than stacking.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(params);
                // The picture is recorded only after its preview view is built; any failure above
                // is swallowed and leaves the previous pick in place.
                mCommentPic = list.get(0);
                GlideLoadUtil.loadPathRoundedCorners(imageView, compressPath, 20);
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.iv_at)
    public void onClickAt(View view) {
        // Puts "@" at the cursor, or appends it when there is no cursor or the cursor is at the
        // end of the text.
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");
        }
    }

    private void initIntentData() {
        // The flag defaults to false, so callers that omit it never see the accept button.
        isCanAcceptAnswer = getIntent().getBooleanExtra("is_can_accept_answer", false);
        QuestionAnswerInfoModel.DataBean.AnswerListBean answerBean = (QuestionAnswerInfoModel.DataBean.AnswerListBean) getIntent().getSerializableExtra("data");
        mQuestionBean = (QuesiontInfoModel.DataBean.QuestionListBean) getIntent().getSerializableExtra("question_data");
        if (answerBean != null) {
            // The presenter gets the question and answer ids as strings; "0" asks for the first
            // page of child comments, later pages pass mAdapter.getLastId().
            this.mPresenter = new QuestionSubCommentPresenter(this, "" + answerBean.getQuestionId(), "" + answerBean.getAnswerId());
            mBean = answerBean;
            initView();
            mPresenter.getChildReview("0");
        } else {
            commentId = getIntent().getStringExtra("comment_id");
            // The presenter knows only the comment id here and is expected to answer through
            // setBean or errorBean.
            mPresenter = new QuestionSubCommentPresenter(this, commentId);
            this.mPresenter.getBean();
        }
    }

    /**
     * Callback for the id-only path; repeats what the data path does in initIntentData once the
     * answer is known.
     */
    public void setBean(QuestionAnswerInfoModel.DataBean.AnswerListBean mBean) {
        this.mBean = mBean;
        initView();
        mPresenter.getChildReview("0");
    }

    /**
     * When the answer cannot be loaded, a DelNotifyMsgEvent tagged with this class name is posted
     * before the screen closes.
     */
    public void errorBean() {
        DelNotifyMsgEvent delNotifyMsgEvent = new DelNotifyMsgEvent();
        delNotifyMsgEvent.tag = QuestionSubCommentActivity.class.getName();
        EventBus.getDefault().post(delNotifyMsgEvent);
        finish();
    }

    private void initView() {
        // Without an answer there is nothing to show, so the screen closes.
        if (mBean == null) {
            finish();
            return;
        }

        // Picture attachment is gated on user level: level 7 or above enables the picture icon,
        // while level 6 gets the disabled icon and the tvNoLevel hint.
        boolean canUploadPic = Config.getUserLevel() >= 7 ? true : false;
        ivCommentPic.setEnabled(canUploadPic);
        ivCommentPic.setImageResource(canUploadPic ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        tvNoLevel.setVisibility(canUploadPic ? View.GONE : View.VISIBLE);
        
        // Inflated without a parent because it becomes the adapter's header view further down.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_question_sub_comment_head, null);
        this.ivHead = headView.findViewById(R.id.iv_head);
        this.tvUsername = headView.findViewById(R.id.tv_username);
        this.tvDate = headView.findViewById(R.id.tv_date);
        this.tvContent = headView.findViewById(R.id.tv_content);
        this.tvZan = headView.findViewById(R.id.tv_zan);
        this.ivZan = headView.findViewById(R.id.iv_zan);
        this.ivComment = headView.findViewById(R.id.iv_comment);
        this.viewHeadAccept = headView.findViewById(R.id.iv_accept);
        this.ivComment = headView.findViewById(R.id.iv_comment);
        this.tvAccept = headView.findViewById(R.id.tv_accept);
        this.tvCommentCount = headView.findViewById(R.id.tv_comment_count);

        // The count label is hidden when there are no child comments; submitComment shows it again
        // later.
        if (mBean.getChildAnswerNum() > 0) {
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildAnswerNum()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
        headView.findViewById(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReply(view);
            }
        });
        // Touching the header's top area hides the keyboard; returning false lets the touch carry
        // on to other handlers.
        headView.findViewById(R.id.view_top).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(QuestionSubCommentActivity.this);
                return false;
            }
        });
        headView.findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvAccept(view);
            }
        });
        headView.findViewById(R.id.tv_hudong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHudong(view);
            }
        });

        viewZan = headView.findViewById(R.id.view_zan);

        CommentPicUtils.setPic(ivComment, mBean.getPic());

        // Focusing the input shows the bottom picture bar; nothing here hides it again.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        if (mQuestionBean != null) {
            if (isCanAcceptAnswer)
                tvAccept.setVisibility(View.VISIBLE);
            else
                tvAccept.setVisibility(View.INVISIBLE);
        } else {
            tvAccept.setVisibility(View.INVISIBLE);
        }
        // Submit starts disabled; twContent enables it as soon as the field holds any text.
        tvSubmit.setEnabled(false);
        etComment.addTextChangedListener(twContent);
        HeadImgUtils.setClick(ivHead, mBean.getCode());
        // The small-head size suffix from OssParameter is appended to the author's image URL.
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage() + OssParameter.smallHeadPic);
        tvUsername.setText(mBean.getUsername());
        tvContent.setCodeMap(mBean.getAtCode());
        tvContent.setText(mBean.getContent());
        tvDate.setText(mBean.getCreateTime());
        AuthenticationUserNameUtil.init(tvUsername, mBean.isAuth());

        mAdapter = new QuestionSubCommentAdapter();
        mAdapter.setHeaderView(headView);

        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more request continues after the last loaded child comment; addChildReview
        // decides whether more pages may follow.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getChildReview(mAdapter.getLastId());
            }
        }, rvData);
        mAdapter.setEnableLoadMore(true);
        // A tap on a child comment opens CommentDialog with that comment's author code and text;
        // delete asks the presenter to remove it by id, and reply either fills the reply prefix at
        // once or, when the input already has text, asks before replacing it.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                CommentDialog commentDialog = new CommentDialog();
                commentDialog.show(QuestionSubCommentActivity.this, mAdapter.getData().get(position).getChildCode(), mAdapter.getData().get(position).getChildContent(),
                        new CommentDialog.CommentClickBack() {
                            @Override
                            public void delete() {
                                mPresenter.deleteComment(mAdapter.getData().get(position).getChildAnswerId() + "");
                            }

                            @Override
                            public void reply() {
                                //回复
                                if (TextUtils.isEmpty(etComment.getText().toString())) {
                                    atMember(position);
                                } else {
                                    new MaterialDialog.Builder(QuestionSubCommentActivity.this)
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
            public void onMentionCharacterInput(String searchKey) {
                // The mention trigger opens the address picker with 1005 passed in.
                ChatAddressActivity.startThisActivity(QuestionSubCommentActivity.this, 1005);
            }
        });
        setLikeBtn();
        // The like is applied locally first and the button is disabled until the presenter reports
        // back: with canLike true and 5 likes, a tap sets canLike false and the count to 6.
        viewZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setEnabled(false);
                mBean.setCanLike(!mBean.isCanLike());
                mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
                setLikeBtn();
                mPresenter.actionLike(mBean.getAnswerId() + "");
            }
        });


        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String searchKey) {
                ChatAddressActivity.startThisActivity(QuestionSubCommentActivity.this, 1005);
            }
        });
        // Touching the comment list hides the keyboard without consuming the touch.
        rvData.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(QuestionSubCommentActivity.this);
                return false;
            }
        });

        // Callers that open the screen to reply get the input focused and the keyboard shown at
        // once.
        if (getIntent().getBooleanExtra("is_reply", false)) {
            onReply(null);
        }

        //说明自身是被采纳的
        if (mBean.getAcceptType() == 0) {
            viewHeadAccept.setVisibility(View.VISIBLE);
        } else {
            viewHeadAccept.setVisibility(View.GONE);
        }


    }

    /**
     * 采纳评论
     */
    public void onTvAccept(View view) {
        // Confirmation before accepting; the presenter reports the outcome to acceptAnswerResult.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("是否采纳此答案，采纳后问题将在地图和列表中消失，同时增加10的影响值")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.acceptAnswer(mBean.getAnswerId() + "");
                    }
                })
                .negativeText("取消")
                .show();
    }

    /**
     * A non-empty result counts as success: the bean is marked accepted, the button hidden, an
     * AcceptAnswerEvent carrying the bean posted and the badge shown; null or empty shows a
     * failure toast.
     */
    public void acceptAnswerResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            mBean.setAcceptType(0);
            this.tvAccept.setVisibility(View.INVISIBLE);
            AcceptAnswerEvent event = new AcceptAnswerEvent();
            event.mBean = mBean;
            EventBus.getDefault().post(event);
            //在header上打上标记
            viewHeadAccept.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "采纳失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view argument is not read, so initView can pass null; focus must be granted before
     * showSoftInput can attach the keyboard to the field.
     */
    public void onReply(View view) {
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
        etComment.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) etComment.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComment, 0);
    }

    /**
     * 点赞成功回调
     */
    public void likeAnswerSuccessReturn() {
        // The like state was already applied when tapped, so success only re-enables the button.
        viewZan.setEnabled(true);
    }

    /**
     * 点赞失败回调
     */
    public void likeAnswerErrorReturn() {
        // Undoes the local like with the same formula: canLike false with 6 likes flips back to
        // true and 5.
        mBean.setCanLike(!mBean.isCanLike());
        mBean.setLikeNum(mBean.isCanLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
        setLikeBtn();
        viewZan.setEnabled(true);
    }

    /**
     * The count is hidden at zero and otherwise shown through NumberUtils.format; the icon follows
     * canLike.
     */
    private void setLikeBtn() {
        this.tvZan.setText("" + NumberUtils.format(this.mBean.getLikeNum()));
        this.tvZan.setVisibility(this.mBean.getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (mBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.zan_icon_n);
        } else {
            ivZan.setImageResource(R.mipmap.zan_icon_h);
        }
    }

    /**
     * For a child comment by Ann the input becomes "回复@Ann:", replacing whatever was typed, and
     * the prefix is registered with the field through addPattern; the target code and child id are
     * kept for submit.
     */
    private void atMember(int position) {
        //回复
        toCode = mAdapter.getData().get(position).getChildCode();
        toCodeText = "回复@" + mAdapter.getData().get(position).getChildUsername() + ":";
        this.toReadId = "" + mAdapter.getData().get(position).getChildAnswerId();
        etComment.addPattern(toCodeText);
        etComment.setText(toCodeText);
    }

    /**
     * Each picked member adds its code with a trailing comma, is handed to the presenter,
     * registered as a pattern, and has its name plus a space inserted at the cursor or appended.
     */
    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        this.mAtCode += event.code + ",";
        this.mPresenter.addAtModel(event);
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
     * Pages hold 20 items: a page of 20 completes loading so another may be requested, while a
     * null list or one of, say, 7 items disables further loading.
     */
    public void addChildReview(List<QuestionChildAnswerModel.DataBean.AnswerInfoChildListBean> List) {
        mAdapter.addData(List);
        if (List == null || List.size() < 20) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 提交评论
     */
    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        // The keyboard is hidden first so it is gone even when validation fails below.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

        String content = etComment.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // If the user removed or edited the reply prefix, the reply target is dropped and the text
        // is sent as a plain comment on the answer.
        if (TextUtils.isEmpty(toCodeText) || !content.contains(toCodeText)) {
            this.toCode = null;
            this.toCodeText = null;
            this.toReadId = null;
        }

        // The prefix itself is not sent as content: "回复@Ann:thanks" becomes "thanks"; text that
        // was only the prefix ends empty and is rejected.
        if (!TextUtils.isEmpty(toCodeText)) {
            content = content.replace(toCodeText, "");
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Input and submit stay disabled until the presenter calls submitComment, which re-enables
        // both on either outcome.
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);

        mPresenter.submitComment(content, mAtCode, toCode, toCodeText, toReadId, mCommentPic);
    }

    public void onHudong(View view) {
        // The question id must be a numeric string, since Integer.parseInt throws on anything
        // else.
        ChatRoomActivity.startThisActivity(this, mBean.getCode(), mBean.getUsername(), mBean.getHeadImage(), "", mBean.getContent(), Integer.parseInt(mBean.getQuestionId()));
    }

    /**
     * Enables submit for any non-empty text; whitespace-only text enables it but is rejected by
     * onClickSubmit's trim check.
     */
    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (charSequence == null || charSequence.length() <= 0) {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_d);
                tvSubmit.setEnabled(false);
            } else {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_h);
                tvSubmit.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // Single-image pick with camera allowed, compression on and cropping off; the result comes
        // back to onActivityResult under CHOOSE_REQUEST.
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
        // Clearing the field means the next submit carries no picture; the preview view stays in
        // its container, only hidden.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }


    /**
     * Presenter callback for a submit; inputs are re-enabled on both outcomes so the user can
     * retry after a failure.
     */
    public void submitComment(boolean isSuccess, String atCode, String toCode, String toName, String content, int childAnswerId) {
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        if (isSuccess)
            viewSelectPic.setVisibility(View.GONE);

        if (isSuccess) {
            LoginModel.UserVoBean loginUser = Config.getLoginInfo().getUserVo();
            // On success the new comment is built locally from the logged-in user's profile and
            // put at the top of the list, with a fixed display time instead of a server timestamp.
            QuestionChildAnswerModel.DataBean.AnswerInfoChildListBean item = new QuestionChildAnswerModel.DataBean.AnswerInfoChildListBean();
            item.setChildCode(loginUser.getCode());
            item.setChildHeadImage(loginUser.getHeadImage());
            item.setChildUsername(loginUser.getUsername());
            item.setChildCreateTime("刚刚");
            item.setChildContent(content);
            item.setAtCode(atCode);
            item.setToCode(toCode);
            item.setToName(toName);
            item.setChildAnswerId(childAnswerId);
            item.setAuth(loginUser.isAuth());
            if (mCommentPic != null) {
                String picPath = mCommentPic.getCompressPath();
                picPath = TextUtils.isEmpty(picPath) ? mCommentPic.getPath() : picPath;
                item.setPic(picPath);
            }
            mAdapter.addData(0, item);

            // The answer's preview list holds at most three entries: with 2 the new comment is
            // added to make 3, with 3 it is not added.
            if (mBean.getChildAnswerViewList() == null || mBean.getChildAnswerViewList().size() < 3) {
                QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean previewBean = new QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean();
                previewBean.setAtCode(atCode);
                previewBean.setToCode(toCode);
                previewBean.setChildContent(content);
                previewBean.setChildCode(loginUser.getCode());
                previewBean.setChildCreateTime("刚刚");
                previewBean.setChildHeadImage(loginUser.getHeadImage());
                previewBean.setChildUsername(loginUser.getUsername());
                previewBean.setChildAnswerId(childAnswerId);
                previewBean.setToName(toName);
                previewBean.setAuth(loginUser.isAuth());
                if (mCommentPic != null) {
                    String picPath = mCommentPic.getCompressPath();
                    picPath = TextUtils.isEmpty(picPath) ? mCommentPic.getPath() : picPath;
                    previewBean.setPic(picPath);
                }
                if (mBean.getChildAnswerViewList() == null)
                    mBean.setChildAnswerViewList(new ArrayList<QuestionAnswerInfoModel.DataBean.AnswerListBean.ChildAnswerViewListBean>());
                mBean.getChildAnswerViewList().add(previewBean);
            }
            // The child count is raised on the shared bean so the header label and the update
            // event posted on destroy both see it.
            mBean.setChildAnswerNum(mBean.getChildAnswerNum() + 1);
            // Clearing the text fires twContent, which disables submit again; on failure the text
            // is kept and submit stays enabled.
            etComment.setText("");
            rvData.smoothScrollToPosition(0);
            // Cleared only after both the list item and the preview have read its path.
            mCommentPic = null;

            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildAnswerNum()));
            tvCommentCount.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
        rvData.smoothScrollToPosition(0);

    }

    /**
     * The bean, possibly null if it never loaded, is posted after the presenter is shut down, and
     * the watcher is removed so no text callback runs on this closing screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mPresenter.onDestroy();
        QuestionSubCommentUpdateEvent event = new QuestionSubCommentUpdateEvent();
        event.setBean(mBean);
        EventBus.getDefault().post(event);
        etComment.removeTextChangedListener(twContent);
        HideInputMethod.hide(this);
    }

    /**
     * Falls back to 25dp when the internal dimension cannot be read by reflection; at density 3
     * that fallback is 75px.
     */
    private static int getStatusBarHeight(Context context) {
        int result = dip2px(context, 25);
        Class<?> c;
        Object obj;
        Field field;
        int resourceId;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 25dp at density 2.75 is 68.75,
     * plus 0.5 is 69.25, giving 69.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Callback after a child comment is deleted; an empty id is reported as a failure and changes
     * nothing.
     */
    public void deleteComment(String childAnswerId) {
        if (TextUtils.isEmpty(childAnswerId)) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The id is compared numerically against the answer's preview list; a null list or a
            // non-numeric id throws, which is swallowed and skips only this step.
            for (int i = 0; i < mBean.getChildAnswerViewList().size(); i++) {
                if (mBean.getChildAnswerViewList().get(i).getChildAnswerId() == Integer.parseInt(childAnswerId)) {
                    mBean.getChildAnswerViewList().remove(i);
                    break;
                }
            }
        } catch (Exception e) {
        }

        // The count drops even when the comment was not in the preview list; at zero the label is
        // hidden.
        mBean.setChildAnswerNum(mBean.getChildAnswerNum() - 1);
        if (mBean.getChildAnswerNum() > 0) {
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getChildAnswerNum()));
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }

        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (TextUtils.equals("" + mAdapter.getData().get(i).getChildAnswerId(), childAnswerId)) {
                mAdapter.getData().remove(i);
                // Adapter positions count the header, so with one header the data item at index 2
                // is notified as position 3.
                mAdapter.notifyItemRemoved(i + mAdapter.getHeaderLayoutCount());
                return;
            }
        }
    }

}
