/*
 * Shows one city comment as a list header above its replies, and lets the user post a reply with
 * optional text, one image and @mentions. onCreate binds views, runs ARouter injection and then
 * initIntentData. That method either builds the screen from an injected bean or asks the presenter
 * for the comment by id and waits for setBean. The public methods setBean, addChildReview,
 * submitComment, deleteComment and the two like returns apply results to the screen. The shared
 * reply target (toCode, toCodeText, toAnswerId) is set by taps and initView, and onClickSubmit
 * reads it. onDestroy posts the updated bean over EventBus.
 */
package com.callarix.keji.city.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.city.R;
import com.callarix.keji.city.adapter.CitySubCommentAdapter;
import com.callarix.keji.city.event.CitySubCommentUpdateEvent;
import com.callarix.keji.city.model.ChildCommentModel;
import com.callarix.keji.city.model.CityCommentListModel;
import com.callarix.keji.city.presenter.CitySubCommentPresenter;
import com.callarix.keji.city.weight.CommentDialog;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** 圈子评论回复 */
@Route(path = "/city/CitySubCommentActivity")
public class CitySubCommentActivity extends BaseActivity {
    /**
     * Created in initIntentData, either from mBean's city and comment ids or from the comment id
     * alone. setBean and every click handler call it, so it must exist before they run.
     */
    private CitySubCommentPresenter mPresenter;

    /**
     * Filled from the "data" extra by injection, or later by setBean. initView and the handlers
     * read it without null checks. Like and reply count changes are written back into it, and
     * onDestroy posts it.
     */
    @Autowired(name = "data")
    public CityCommentListModel.ReviewListBean.VoBean mBean;

    /**
     * When true, initView schedules onReply about 200 ms after layout.
     */
    @Autowired(name = "is_reply") public boolean isReply;

    /**
     * Set only on the path where no bean was injected. onCreateOptionsMenu checks it.
     */
    private String commentId;
    private CitySubCommentAdapter mAdapter;

    RecyclerView rvData;
    MentionEditText etComment;
    ImageView tvSubmit;
    HeadImageView ivHead;
    TextView tvUsername;
    TextView tvDate;
    MentionTextView tvContent;
    TextView tvZan;
    LinearLayout viewBottomSubmit;
    View viewBottomPic;
    ImageView ivZan;
    ImageView ivComment;
    TextView tvCommentCount;
    View viewZan;
    ImageView ivCloseSelectPic;
    View viewSelectPic;
    FrameLayout viewSelectPicContent;
    ImageView ivCommentPic;
    /**
     * Shown while a submission is pending and dismissed in submitComment.
     */
    private LoadingDialog mLoadingDialog;
    TextView tvNoLevel;
    /**
     * The single picked image, or null for none. Together with the text, it decides whether
     * sending is allowed.
     */
    private LocalMedia mCommentPic;
    /**
     * Panel layout shared by the keyboard helpers. It is also the target of the delayed post that
     * triggers onReply.
     */
    KPSwitchFSPanelFrameLayout mTemp;


    /**
     * Puts only the comment id, with no "data" extra. initIntentData reads comment_id when mBean
     * is null.
     */
    public static void startThisActivity(Context context, String commentId){
        Intent intent = new Intent(context, CitySubCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("is_reply", false);
        context.startActivity(intent);
    }

    /**
     * Also carries a reply target. initView reads to_code, to_user_name and to_comment_id only
     * when there is no to_index extra, which neither starter puts. It keeps them only if to_code
     * is non-empty.
     */
    public static void startThisActivity(Context context, String commentId, String toCode, String toUserName, String toCommentId){
        Intent intent = new Intent(context, CitySubCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("is_reply", false);
        intent.putExtra("to_code", toCode);
        intent.putExtra("to_user_name", toUserName);
        intent.putExtra("to_comment_id", toCommentId);
        context.startActivity(intent);
    }

    /**
     * Order matters here. Injection must come before initIntentData, which reads mBean. findView
     * must come before the keyboard hookup and text listener, which use mTemp and etComment.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView2(R.layout.activity_sub_comment);
        setImmersiveStatusBar2(true, Color.WHITE);
        ARouter.getInstance().inject(this);
        findView();
        Topbar mTopbar = findViewById(R.id.topbar);
        mLoadingDialog = new LoadingDialog(this, "正在提交");
        // 设置返回按钮的监听
        mTopbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CitySubCommentActivity.this.finish();
            }
        });

        // 设置标题
        mTopbar.setTitle("评论");
        mTemp.setTag(viewBottomPic);
        // The picture row under the input is visible only while the soft keyboard is showing.
        KeyboardUtil.attach(this, mTemp, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if(isShowing){
                    viewBottomPic.setVisibility(View.VISIBLE);
                }else{
                    viewBottomPic.setVisibility(View.GONE);
                }
            }
        });
        KPSwitchConflictUtil.attach(mTemp, null, etComment);
        // Rechecks the send button on every edit. The same instance is removed in onDestroy.
        etComment.addTextChangedListener(twContent);
        initIntentData();
    }

    /**
     * Binds the views that belong to the activity layout and routes four clicks to the public
     * onClick methods. Header views are bound later, in initView.
     */
    private void findView() {
        rvData = findViewById(R.id.rv_data);
        etComment = findViewById(R.id.et_comment);
        tvSubmit = findViewById(R.id.tv_submit);
        viewBottomSubmit = findViewById(R.id.view_bottom_submit);
        viewBottomPic = findViewById(R.id.view_bottom_pic);
        ivCloseSelectPic = findViewById(R.id.iv_close_select_pic);
        viewSelectPic = findViewById(R.id.view_select_pic);
        viewSelectPicContent = findViewById(R.id.view_select_pic_content);
        ivCommentPic = findViewById(R.id.iv_comment_pic);
        tvNoLevel = findViewById(R.id.tv_no_level);
        mTemp = findViewById(R.id.temp);
        findViewById(R.id.iv_comment_pic).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onClickPic(view);
            }
        });
        findViewById(R.id.iv_close_select_pic).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onClickCloseSelectPic(view);
            }
        });
        findViewById(R.id.iv_comment_at).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onClickAt(view);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                onClickSubmit(view);
            }
        });
    }

    /**
     * Only the id-only path in initIntentData sets commentId, so the menu appears only when the
     * screen was opened by id.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        if(!TextUtils.isEmpty(commentId)){
            getMenuInflater().inflate(R.menu.menu_sub_comment, menu);
            menu.findItem(R.id.menu_commit).setTitle("查看活动");
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * CHOOSE_REQUEST matches forResult in onClickPic. checkCanSubmit runs for every result,
     * including cancelled or failed picks, which leave mCommentPic unchanged.
     */
    @Override protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if(result == null || result.size() == 0) {
                    return;
                }
                // The compressed file is preferred and the original path is the fallback. If
                // neither exists, the pick is ignored.
                String path = result.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = result.get(0).getPath();
                }

                if(TextUtils.isEmpty(path))return;
                viewSelectPic.setVisibility(View.VISIBLE);
                int w = UIUtils.dip2px(CitySubCommentActivity.this, 160);

                // The ratio is height over width and picks the preview box. Example: 800 wide by
                // 1200 tall gives 1.5, so the box is 140dp wide by 160dp tall. 1200 wide by 600
                // tall gives 0.5, so the box is window width minus 20dp by 160dp. Anything in
                // between is a 160dp square. A zero width with nonzero height gives Infinity (tall
                // box); 0/0 gives NaN, which fails both tests and falls through to the square.
                float ratio = (float)result.get(0).getHeight()/result.get(0).getWidth();
                FrameLayout.LayoutParams p = null;
                if(ratio >= 1.5f){
                    p = new FrameLayout.LayoutParams(UIUtils.dip2px(CitySubCommentActivity.this, 140), w);
                }
                if(ratio <= 0.666666667f){
                    p = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(CitySubCommentActivity.this, 20), w);
                }
                if(p == null){
                    p = new FrameLayout.LayoutParams(w, w);
                }
                ImageView mView = new ImageView(CitySubCommentActivity.this);
                mView.setLayoutParams(p);
                mView.setTag(R.id.img_tag, path);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                    }
                });
                // When the container has more than one child, the view at index 0 (the earlier
                // preview) is removed. Repeated picks therefore replace the front preview instead
                // of stacking.
                if(viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(mView, 0);
                mView.setLayoutParams(p);
                mCommentPic = result.get(0);
                GlideLoadUtil.loadPathRoundedCorners(mView, path, 20);
            } catch (Exception e) {
            }
        }
        checkCanSubmit();
    }

    /**
     * Single image only, with the camera allowed and compression on. The result comes back in
     * onActivityResult under CHOOSE_REQUEST.
     */
    public void onClickPic(View v) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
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

    /**
     * Clears the picked image and hides the preview area, though the preview view stays in its
     * container. The send state is then rechecked, since only text can enable it now.
     */
    public void onClickCloseSelectPic(View v) {
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
        checkCanSubmit();
    }

    /**
     * Inserts "@" at the cursor. It appends when there is no selection or the cursor sits at the
     * end; an index equal to the length appends, which gives the same text as inserting there.
     */
    public void onClickAt(View v) {
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");// 光标所在位置插入文字
        }
    }

    /**
     * With an injected bean, the header is built at once and the first page of replies is
     * requested. Otherwise the presenter is created with the comment id from the Intent, and
     * initView runs only when setBean supplies the bean.
     */
    public void initIntentData() {
        if(mBean != null){
            // Ids become strings by concatenation, so a null id would be passed as "null".
            mPresenter = new CitySubCommentPresenter(this, "" + mBean.getCityId(), "" + mBean.getCommentId());
            initView();
            mPresenter.getChildReview(true);
        }else {
            commentId = getIntent().getStringExtra("comment_id");
            mPresenter = new CitySubCommentPresenter(this, "" + commentId);
            mPresenter.commentInfo();
        }
    }

    /**
     * Receives the comment on the id-only path, and a null bean closes the screen. It needs
     * mPresenter from initIntentData, and it requests the first page of replies only after
     * initView has built the adapter.
     */
    public void setBean(CityCommentListModel.ReviewListBean.VoBean bean){
        if(bean == null){
            finish();
            return;
        }
        mBean = bean;
        mPresenter.setStoryId("" + mBean.getCityId());
        initView();
        mPresenter.getChildReview(true);
    }

    /**
     * Builds the header from mBean, wires the reply list and its listeners, and sets the initial
     * reply target. Each call inflates a new header and creates a new adapter.
     */
    private void initView() {
        // Picture posting is gated by Config. When it is not allowed, the picture button is
        // disabled and greyed and the notice is shown.
        boolean isCan = Config.isCanSendPic();
        ivCommentPic.setEnabled(isCan);
        ivCommentPic.setImageResource(isCan ? R.drawable.ic_questionlist_detail_tabbar_picture_n : R.drawable.ic_questionlist_detail_tabbar_picture_d);
        tvNoLevel.setVisibility(isCan ? View.GONE : View.VISIBLE);
        View mHeadView = LayoutInflater.from(this).inflate(R.layout.item_story_sub_comment_head, null);
        ivHead = mHeadView.findViewById(R.id.iv_head);
        tvUsername = mHeadView.findViewById(R.id.tv_username);
        tvDate = mHeadView.findViewById(R.id.tv_time);
        tvContent = mHeadView.findViewById(R.id.tv_content);
        tvZan = mHeadView.findViewById(R.id.tv_zan);
        ivZan = mHeadView.findViewById(R.id.iv_zan);
        ivComment = mHeadView.findViewById(R.id.iv_comment);
        tvCommentCount = mHeadView.findViewById(R.id.tv_comment_count);
        // The count label appears only for a positive reply number; 3, for example, is formatted
        // into the "%d" slot.
        if(mBean.getReplyNum() > 0){
            tvCommentCount.setText(String.format("以下共%d条评论", mBean.getReplyNum()));
        }else {
            tvCommentCount.setVisibility(View.GONE);
        }
        // Tapping the top comment retargets the reply to its author. If the box holds anything
        // other than empty text or exactly the current prefix, a dialog asks first, because
        // setAtMenberText replaces the whole text. Example: "回复@A：hi" asks, while "回复@A：" or ""
        // does not.
        mHeadView.findViewById(R.id.view_top_comment).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(!TextUtils.equals(etComment.getText().toString(), toCodeText) && !TextUtils.isEmpty(etComment.getText().toString())) {
                    new MaterialDialog.Builder(CitySubCommentActivity.this)
                            .title("是否清空当前编辑内容")
                            .negativeText("取消")
                            .positiveText("清空")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                                    toCode = mBean.getUserVo().getUserId();
                                    toCodeText = "回复@" + mBean.getUserVo().getUsername()+"：";
                                    toAnswerId = "" + mBean.getCommentId();
                                    setAtMenberText();
                                }
                            }).show();
                }else {
                    toCode = mBean.getUserVo().getUserId();
                    toCodeText = "回复@" + mBean.getUserVo().getUsername()+"：";
                    toAnswerId = "" + mBean.getCommentId();
                    setAtMenberText();
                }
            }
        });
        // The same retarget-and-confirm rule applies to taps anywhere on the header.
        mHeadView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(!TextUtils.equals(etComment.getText().toString(), toCodeText) && !TextUtils.isEmpty(etComment.getText().toString())) {
                    new MaterialDialog.Builder(CitySubCommentActivity.this)
                            .title("是否清空当前编辑内容")
                            .negativeText("取消")
                            .positiveText("清空")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                                    toCode = mBean.getUserVo().getUserId();
                                    toCodeText = "回复@" + mBean.getUserVo().getUsername()+"：";
                                    toAnswerId = "" + mBean.getCommentId();
                                    setAtMenberText();
                                }
                            }).show();
                }else {
                    toCode = mBean.getUserVo().getUserId();
                    toCodeText = "回复@" + mBean.getUserVo().getUsername()+"：";
                    toAnswerId = "" + mBean.getCommentId();
                    setAtMenberText();
                }
            }
        });

        viewZan = mHeadView.findViewById(R.id.view_zan);
        viewZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until likeCommentSuccessReturn or
                // likeCommentErrorReturn re-enables it, so fast taps cannot send overlapping like
                // requests.
                view.setEnabled(false);
                mBean.setLike(!mBean.isLike());
                // The flag is flipped first, and the count then follows the new state. Example:
                // liked with 5 becomes unliked with 4, and unliked with 4 becomes liked with 5.
                mBean.setLikeNum(!mBean.isLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
                setLikeBtn();
                mPresenter.actionLike("" + mBean.getCommentId());
            }
        });

        HeadImgUtils.setClick(ivHead, mBean.getUserVo().getUserId());
        ivHead.setData(mBean.getUserVo().getHeadImage() + OssParameter.smallHeadPic, mBean.getUserVo().getUserId());
        tvUsername.setText(mBean.getUserVo().getUsername());

        tvContent.setCodeMap(mBean.getAt());
        tvContent.setText(mBean.getContent());
        tvDate.setText(mBean.getDate());
        CommentPicUtils.setPic(ivComment, mBean.getImage());
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View view, boolean hasFocus) {
                // Focus only reveals the picture row; hiding it is left to the keyboard listener.
                if(hasFocus){
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });

        mAdapter = new CitySubCommentAdapter();
        mAdapter.setHeaderView(mHeadView);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        rvData.setAdapter(mAdapter);
        mAdapter.setDefultEmptyView("暂无评论");
        mAdapter.setHeaderView(mHeadView);
        // The initial load passes true and later pages pass false. addChildReview switches this
        // off once a short page arrives.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getChildReview(false);
            }
        }, rvData);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same confirm rule as the header. A tap on a reply makes that reply the target
                // and then opens the keyboard on the input.
                if(!TextUtils.equals(etComment.getText().toString(), toCodeText) && !TextUtils.isEmpty(etComment.getText().toString())) {
                    new MaterialDialog.Builder(CitySubCommentActivity.this)
                            .title("是否清空当前编辑内容")
                            .negativeText("取消")
                            .positiveText("清空")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                                    atMember(position);
                                    KPSwitchConflictUtil.showKeyboard(mTemp, etComment);
                                }
                            }).show();
                }else {
                    atMember(position);
                    KPSwitchConflictUtil.showKeyboard(mTemp, etComment);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view,
                    final int position) {
                // The dialog gets the reply author's id and text. Delete sends the reply id,
                // report opens the report screen with item type "9" and the comment id, and reply
                // retargets without opening the keyboard. position is captured at the long press
                // and reused in each callback.
                CommentDialog commentDialog = new CommentDialog();
                commentDialog.show(CitySubCommentActivity.this,
                        "" + mAdapter.getData().get(position).getVo().getUserVo().getUserId(),
                        mAdapter.getData().get(position).getVo().getContent(), new CommentDialog.CommentClickBack() {
                            @Override public void delete() {
                                mPresenter.deleteComment(""+mAdapter.getData().get(position).getVo().getReplyId());
                            }

                            @Override public void report() {
                                try{
                                    ARouter.getInstance().build("/other/ReportActivity")
                                            .withString("userId", "" + mAdapter.getData().get(position).getVo().getUserVo().getUserId())
                                            .withString("itemType", "9")
                                            .withString("itemId", "" + mAdapter.getData().get(position).getVo().getCommentId())
                                            .navigation();
                                }catch (Exception e){

                                }
                            }

                            @Override public void reply() {
                                if(!TextUtils.equals(etComment.getText().toString(), toCodeText) && !TextUtils.isEmpty(etComment.getText().toString())) {
                                    new MaterialDialog.Builder(CitySubCommentActivity.this)
                                            .title("是否清空当前编辑内容")
                                            .negativeText("取消")
                                            .positiveText("清空")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog,
                                                        @NonNull DialogAction which) {
                                                    atMember(position);
                                                }
                                            }).show();
                                }else {
                                    atMember(position);
                                }
                            }
                        });
                return true;
            }
        });

        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String s) {
                // The picker is tagged with this class name. onAtMenber handles the AtMenberEvent
                // that carries the chosen member.
                ARouter.getInstance().build("/other/AtMemberActivity").withString("tag", CitySubCommentActivity.this.getClass().getName()).navigation();
            }
        });
        setLikeBtn();
        // Any touch on the list hides the keyboard. Returning false leaves the touch unconsumed,
        // so scrolling still works.
        rvData.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View view, MotionEvent motionEvent) {
                HideInputMethod.hide(CitySubCommentActivity.this);
                return false;
            }
        });
        // Posting to mTemp runs once the view's queue is processed after layout. The extra 200 ms
        // delay comes before onReply is tried, and any exception there is swallowed.
        mTemp.post(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        try{
                            if(isReply){
                                onReply(null);
                            }
                        }catch (Exception e){

                        }
                    }
                }, 200);
            }
        });
        // No to_index extra (default -1) means the target comes from the to_* extras. If any of
        // the three target values is empty, it falls back to the top comment's author. Example:
        // with no extras, the box is prefilled with "回复@" plus mBean's user name and "：".
        if(getIntent().getIntExtra("to_index", -1) == -1){
            try {
                toCode = getIntent().getStringExtra("to_code");
                if(!TextUtils.isEmpty(toCode)){
                    toCodeText = "回复@"+ getIntent().getStringExtra("to_user_name")+"：";
                    toAnswerId = ""+getIntent().getStringExtra("to_comment_id");
                }
            }catch (Exception e){

            }
            if(TextUtils.isEmpty(toCode) || TextUtils.isEmpty(toCodeText) || TextUtils.isEmpty(toAnswerId)) {
                toCode = mBean.getUserVo().getUserId();
                toCodeText = "回复@" + mBean.getUserVo().getUsername()+"：";
                toAnswerId = "" + mBean.getCommentId();
            }
            setAtMenberText();
        }
    }

    public void onReply(View view){
    }

    /**
     * Only re-enables the like button, because the optimistic state is already on screen.
     */
    public void likeCommentSuccessReturn() {
        viewZan.setEnabled(true);
    }

    public void likeCommentErrorReturn() {
        // Reverts the optimistic toggle with the same flip. Example: unliked with 4 goes back to
        // liked with 5.
        mBean.setLike(!mBean.isLike());
        mBean.setLikeNum(!mBean.isLike() ? mBean.getLikeNum() - 1 : mBean.getLikeNum() + 1);
        setLikeBtn();
        viewZan.setEnabled(true);
    }

    /**
     * A zero count is hidden with INVISIBLE, so the layout keeps its space. The icon and text
     * colour follow the like flag.
     */
    private void setLikeBtn() {
        tvZan.setText("" + NumberUtils.format( mBean.getLikeNum()));
        tvZan.setVisibility(mBean.getLikeNum() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (!mBean.isLike()) {
            ivZan.setImageResource(R.drawable.question_list_like_icon_n_2);
            tvZan.setTextColor(getResources().getColor(R.color.all9));
        } else {
            ivZan.setImageResource(R.drawable.question_list_like_icon_h);
            tvZan.setTextColor(getResources().getColor(R.color.base_red));
        }
    }

    /**
     * Comma-terminated list of mentioned member codes, e.g. "a,b,". It is appended to by
     * onAtMenber.
     */
    String mAtCode = "";
    /**
     * Unlike the header case, toAnswerId here is the reply's own reply id. Position indexes the
     * adapter's data list.
     */
    private void atMember(int position){
        toCode = "" + mAdapter.getData().get(position).getVo().getUserVo().getUserId();
        toCodeText = "回复@" + mAdapter.getData().get(position).getVo().getUserVo().getUsername()+"：";
        toAnswerId = "" + mAdapter.getData().get(position).getVo().getReplyId();
        setAtMenberText();
    }

    /**
     * Registers the prefix as a pattern on the input and then replaces all text with it,
     * discarding any draft. This is why callers confirm before calling it.
     */
    private void setAtMenberText(){
        etComment.addPattern(toCodeText);
        etComment.setText(toCodeText);
    }

    /**
     * The "@" is already in the box when this runs. The member is recorded in mAtCode, with the
     * presenter and as an input pattern, then the name plus a space goes in at the cursor, or at
     * the end if the cursor is missing or at the end.
     */
    @Subscribe
    public void onAtMenber(AtMenberEvent event){
        mAtCode += event.code + ",";
        mPresenter.addAtModel(event);
        etComment.addAtPattern(event);
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (index < 0 || index >= editable.length()) {
            editable.append(event.username + " ");
        } else {
            editable.insert(index, event.username + " ");// 光标所在位置插入文字
        }
    }

    /**
     * A null page, or one with fewer than 20 replies, ends paging. Example: 20 items keep
     * load-more on, while 7 turn it off.
     */
    public void addChildReview(List<ChildCommentModel.ReplyListBean> beans) {
        mAdapter.addData(beans);
        mAdapter.loadMoreComplete();
        if (beans == null || beans.size() < 20) {
            mAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * The user id of the person being replied to. toCode, toCodeText and toAnswerId are set
     * together and cleared together.
     */
    private String toCode;
    /**
     * The literal prefix put into the input. onClickSubmit uses it to decide whether the reply
     * target still applies.
     */
    private String toCodeText;
    /**
     * The comment id or reply id that the reply attaches to.
     */
    private String toAnswerId;

    public void onClickSubmit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);

        // Example with prefix "回复@A：": text "回复@A：hi" submits "hi" with the target kept. Text "hi"
        // clears the target. Text "回复@A：" alone, with no image, gets the empty-content toast.
        String content = etComment.getText().toString();
        if (TextUtils.isEmpty(content.trim()) && mCommentPic == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // If the prefix was deleted from the text, all three target fields become null before
        // submission.
        if(TextUtils.isEmpty(toCodeText) || !content.contains(toCodeText)){
            toCode = null;
            toCodeText = null;
            toAnswerId = null;
        }

        if(!TextUtils.isEmpty(toCodeText)){
            // the reply prefix contains a user name, so it is removed literally
            content = content.replace(toCodeText, "");
            if(TextUtils.isEmpty(content) && mCommentPic == null) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Both controls stay disabled until submitComment re-enables them.
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);
        mPresenter.submitComment(content, toCode, toAnswerId, mCommentPic);
        mLoadingDialog.show();
    }

    /**
     * A null body means failure and gives a toast. Otherwise the reply is inserted at the top, the
     * count rises, and the text and picked image are cleared. The target fields stay set, but the
     * emptied text no longer contains the prefix, so the next submit clears them.
     */
    public void submitComment(ChildCommentModel.ReplyListBean body) {
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        mLoadingDialog.dismiss();
        if(body != null){
            viewSelectPic.setVisibility(View.GONE);
            mAdapter.addData(0, body);
            mBean.setReplyNum(mBean.getReplyNum() + 1);
            etComment.setText("");
            rvData.smoothScrollToPosition(0);
            mCommentPic = null;
            if(mBean.getReplyNum() > 0){
                tvCommentCount.setText(String.format("以下共%d条评论", mBean.getReplyNum()));
                tvCommentCount.setVisibility(View.VISIBLE);
            }else {
                tvCommentCount.setVisibility(View.GONE);
            }
        }else {
            Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty id means the delete failed. Otherwise the first reply with that id, if found, is
     * removed and the count drops by one.
     */
    public void deleteComment(String replyId) {
        if(TextUtils.isEmpty(replyId)){
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for(int i = 0; i < mAdapter.getData().size(); i++){
            // Ids are compared as strings because getReplyId is concatenated into one.
            if(TextUtils.equals("" + mAdapter.getData().get(i).getVo().getReplyId(), replyId)){
                mBean.setReplyNum(mBean.getReplyNum() - 1);
                if(mBean.getReplyNum() > 0){
                    tvCommentCount.setText(String.format("以下共%d条评论", mBean.getReplyNum()));
                    tvCommentCount.setVisibility(View.VISIBLE);
                }else {
                    tvCommentCount.setVisibility(View.GONE);
                }
                mAdapter.getData().remove(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mBean is posted as it stands, including like and reply counts changed here, so listeners
        // can refresh their copy.
        super.onDestroy();
        etComment.removeTextChangedListener(twContent);
        CitySubCommentUpdateEvent event = new CitySubCommentUpdateEvent();
        event.setBean(mBean);
        EventBus.getDefault().post(event);
        HideInputMethod.hide(this);
    }

    /**
     * Rounds to the nearest pixel. Example: 10dp at density 1.5 gives 15.5, which truncates to 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Whitespace-only text counts as empty. "  " with no image disables send, while a picked image
     * alone enables it. A prefix-only text enables send here, but onClickSubmit then rejects it
     * with a toast.
     */
    private void checkCanSubmit() {
        String content = etComment.getText().toString();
        content = TextUtils.isEmpty(content.trim()) ? null : content;
        if(TextUtils.isEmpty(content) && mCommentPic == null){
            tvSubmit.setImageResource(R.drawable.question_list_send_icon_d);
            tvSubmit.setEnabled(false);
        }else {
            tvSubmit.setImageResource(R.drawable.question_list_send_icon_h);
            tvSubmit.setEnabled(true);
        }
    }

    /**
     * Kept in a field so that onDestroy removes the same instance that onCreate added.
     */
    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkCanSubmit();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public String getActivityTitle() {
        return "城市周边子回复";
    }
}
