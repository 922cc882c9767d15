/*
 * Shows one city activity's detail page: a collapsing header image over a RecyclerView and a
 * bottom bar for writing a comment with @-mentions and at most one picture. The list's first three
 * rows are the activity info, its web content and a comment counter, and comment rows follow from
 * position 3. The screen starts either with a ready list bean or with only an id; with an id, the
 * presenter fetches the detail and setBeanResult builds the bean before initView runs. Public
 * methods such as setCityWebContent, loadCommentData, submitCommentSuccess and deleteComment take
 * in results and edit the adapter's rows by fixed position. EventBus handlers take in picked
 * mention targets and edited comments.
 */
package com.callarix.keji.module.city.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.callarix.keji.model.CityCidModel;
import com.callarix.keji.model.CityHomeDetailAdapterModel;
import com.callarix.keji.model.CityHomeListModel;
import com.callarix.keji.model.CommentInfoModel;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.city.adapter.CityHomeDetailAdapter2;
import com.callarix.keji.module.city.presenter.CityHomeDetailPresenter;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.widget.CustomLoadMoreView;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.dialog.CommentDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class CityHomeDetailActivity extends BaseActivity {

    @BindView(R.id.image_scrolling_top)
    ImageView ivTitleBar;
    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.app_bar_scrolling)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_content)
    RecyclerView rvContent;
    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    @BindView(R.id.view_select_pic)
    View viewSelectPic;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.tv_cannt_comment)
    TextView tvCannetComment;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;

    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * The activity being shown; every comment request and counter update reads its id and comment
     * count from here, so it must be set before initView runs.
     */
    private CityHomeListModel.DataBean.CityActivityListBean mBean;
    /**
     * Only set when the screen was started with an id; setBeanResult copies it into the rebuilt
     * bean because the fetched detail bean does not supply it there.
     */
    private String mActivityId;
    private CityHomeDetailAdapter2 mDetailAdapter;
    private CityHomeDetailPresenter mPresenter;
    /**
     * The picture picked for the next comment, or null; it is cleared after a successful submit or
     * when the preview is closed.
     */
    private LocalMedia mCommentPic;
    /**
     * Comma-terminated list of mentioned user codes, for example "a," then "a,b," after two picks;
     * it is sent with the comment and reset to empty after a successful submit.
     */
    private String mAtCode = "";

    /**
     * Opens the page with a bean already loaded from the list, so no detail fetch is needed.
     */
    public static void startThisActivity(Context context, CityHomeListModel.DataBean.CityActivityListBean bean) {
        Intent intent = new Intent(context, CityHomeDetailActivity.class);
        intent.putExtra("data", bean);
        context.startActivity(intent);
    }

    /**
     * Opens the page with only an id; the presenter then fetches the detail.
     */
    public static void startThisActivity(Context context, String cityId) {
        Intent intent = new Intent(context, CityHomeDetailActivity.class);
        intent.putExtra("city_id", cityId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_city_home_detail);
        AndroidBug5497Workaround.assistActivity(this);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mPresenter = new CityHomeDetailPresenter(this);
        // Runs last because it may call initView, which needs the presenter and every bound view
        // to exist.
        initIntentData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is the one passed to forResult in onClickPic.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // The compressed file is preferred, with the original path as a fallback;
                // submitCommentSuccess picks the path the same way.
                String path = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(0).getPath();
                }
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                viewSelectPic.setVisibility(View.VISIBLE);
                // The preview height is always 160dp and only the width depends on the
                // height/width ratio. For 600x1000 the ratio is 1.67, at least 1.5, so it is 140dp
                // wide. For 1000x400 the ratio is 0.4, at most 2/3, so it is the window width
                // minus 20dp. For 1000x1000 the ratio is 1.0, so neither branch sets a size and
                // the square 160x160dp fallback below applies.
                int wh = UIUtils.dip2px(this,160);
                FrameLayout.LayoutParams layoutParams = null;
                float bl = (float) selectList.get(0).getHeight()/selectList.get(0).getWidth();
                if (bl >= 1.5f){
                    layoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(this,140) , wh);
                }
                if (bl <= (2f / 3f)){
                    layoutParams = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this,20) , wh);
                }
                if (layoutParams == null){
                    layoutParams = new FrameLayout.LayoutParams(wh,wh);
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
                // The container holds the previous preview at index 0 plus at least one other
                // child, so an old preview is removed before the new one goes in at index 0 and
                // only one preview is ever shown.
                if (viewSelectPicContent.getChildCount() > 1) viewSelectPicContent.removeViewAt(0);
                viewSelectPicContent.addView(imageView,0);
                imageView.setLayoutParams(layoutParams);
                mCommentPic = selectList.get(0);
                // Tapping the preview opens the full image, using the path stored in the view's
                // tag.
                GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);
            } catch (Exception e) {

            }
        }
    }

    /**
     * A missing or wrong-typed extra ends the screen instead of showing a page without data.
     */
    private void initIntentData() {
        try {
            mBean = (CityHomeListModel.DataBean.CityActivityListBean) getIntent().getSerializableExtra("data");
            if (mBean != null) {
                initView();
            } else {
                mActivityId = getIntent().getStringExtra("city_id");
                mPresenter.getBean(mActivityId);
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * A null result ends the screen. Otherwise the list-bean fields are copied from the detail so
     * initView and the counters work the same way on both start paths.
     */
    public void setBeanResult(CityCidModel.DataBean.CityActivityDetailViewBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        mBean = new CityHomeListModel.DataBean.CityActivityListBean();
        mBean.setCommentNum(bean.getCommentNum());
        mBean.setCityActivityDate(bean.getCityActivityDate());
        mBean.setCityActivityId(mActivityId);
        mBean.setCoverPic(bean.getCoverPic());
        mBean.setReadNum(bean.getReadNum());
        mBean.setTitle(bean.getTitle());
        mBean.setUsername(bean.getUsername());
        mBean.setTimestamp(bean.getTimestamp());

        initView();
    }

    private void initView() {
        // Focusing the input reveals the picture row; losing focus does not hide it again.
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });
        // Attaching a picture needs user level 7 or higher. Below that the picture button is
        // disabled and greyed, and the level notice is shown.
        boolean canComment = Config.getUserLevel() >= 7;
        ivCommentPic.setEnabled(canComment);
        ivCommentPic.setImageResource(canComment ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        tvNoLevel.setVisibility(canComment ? View.GONE : View.VISIBLE);
        GlideLoadUtil.base2(ivTitleBar, mBean.getCoverPic());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        mDetailAdapter = new CityHomeDetailAdapter2(this, null);
        rvContent.setAdapter(mDetailAdapter);
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // The collapsing title stays blank while the info row at position 0 is visible and shows
        // the activity title once it scrolls off. isShowTitle makes each title change happen only
        // once per transition.
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    if (isShowTitle) {
                        mCollapsingToolbarLayout.setTitle(" ");
                        isShowTitle = false;
                    }
                } else {
                    if (!isShowTitle) {
                        mCollapsingToolbarLayout.setTitle(mBean.getTitle());
                        isShowTitle = true;
                    }
                }
            }
        });
        // These three rows fix the positions that other methods rely on: 0 is the info row, 1 the
        // web content and 2 the comment counter. Comments are only added after them.
        CityHomeDetailAdapterModel itemObj = new CityHomeDetailAdapterModel();
        itemObj.type = CityHomeDetailAdapterModel.MSG_INFO;
        itemObj.mInfoBean = mBean;
        mDetailAdapter.addData(itemObj);
        itemObj = new CityHomeDetailAdapterModel();
        itemObj.type = CityHomeDetailAdapterModel.WEB_VIEW;
        mDetailAdapter.addData(itemObj);
        itemObj = new CityHomeDetailAdapterModel();
        itemObj.type = CityHomeDetailAdapterModel.COMMENT_COUNT;
        mDetailAdapter.addData(itemObj);

        // Both requests start together: the web content fills row 1 and the first comment page is
        // appended after row 2.
        mPresenter.onLoadWebData(mBean.getCityActivityId());
        mPresenter.loadCommentInfo(mBean.getCityActivityId());
        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only comment rows open the dialog. Delete sends the comment id as a string, and
                // reply opens the sub-comment screen for that comment.
                if (mDetailAdapter.getData().get(position).type == CityHomeDetailAdapterModel.COMMENT) {
                    new CommentDialog().show(CityHomeDetailActivity.this,
                            mDetailAdapter.getData().get(position).mDataBean.getCode(),
                            mDetailAdapter.getData().get(position).mDataBean.getContent(),
                            new CommentDialog.CommentClickBack() {
                                @Override
                                public void delete() {
                                    mPresenter.deleteComment("" + mDetailAdapter.getData().get(position).mDataBean.getCommentId());
                                }

                                @Override
                                public void reply() {
                                    CitySubCommentActivity.startThisActivity(
                                            CityHomeDetailActivity.this,
                                            mDetailAdapter.getData().get(position).mDataBean,
                                            true
                                            );
                                }
                            });
                }
            }
        });
        // Typing the mention character opens the contact picker with the sub-comment class name as
        // its tag; onAtMenber only accepts events carrying that same tag.
        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String keyWord) {
                ChatAddressActivity.startThisActivity(CityHomeDetailActivity.this, CitySubCommentActivity.class.getName());
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe
    public void onAtMenber(AtMenberEvent event) {
        // Events with other tags belong to other screens and are ignored.
        if (TextUtils.equals(CitySubCommentActivity.class.getName(), event.tag)) {
            mAtCode += (event.code + ",");
            mPresenter.addAtModel(event);
            etComment.addAtPattern(event);
            int start = etComment.getSelectionStart();
            Editable editable = etComment.getEditableText();
            // With no valid cursor or the cursor at the end, the name is appended; otherwise it
            // goes in at the cursor. For example, a cursor at 3 in "hi @x" inserts there, and a
            // cursor at 5 appends.
            if (start < 0 || start >= editable.length()) {
                editable.append(event.username + " ");
            } else {
                editable.insert(start, event.username + " ");
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onCitySubCommentUpdateEvent(CitySubCommentUpdateEvent event) {
        // Replaces every comment row whose id matches the edited comment and redraws only those
        // rows.
        for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
            if (mDetailAdapter.getData().get(i).getItemType() == CityHomeDetailAdapterModel.COMMENT) {
                if (mDetailAdapter.getData().get(i).mDataBean.getCommentId() == event.getBean().getCommentId()) {
                    mDetailAdapter.getData().get(i).mDataBean = event.getBean();
                    mDetailAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    boolean isShowTitle = false;

    /**
     * Row 1 is only filled when a detail came back, but the delayed step runs either way. It waits
     * 500ms on the main thread, scrolls to the top and only then turns on paging, so the first
     * comment page is not followed at once by a load-more request.
     */
    public void setCityWebContent(CityCidModel.DataBean.CityActivityDetailViewBean bean) {
        if (bean != null) {
            mDetailAdapter.loadWebContent(bean);
        }
        Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        rvContent.smoothScrollToPosition(0);
                        mDetailAdapter.setEnableLoadMore(true);
                        mDetailAdapter.setLoadMoreView(new CustomLoadMoreView());
                        mDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                // Each load-more request asks the presenter for the activity's
                                // comments again; loadCommentData appends the result.
                                mPresenter.loadCommentInfo(mBean.getCityActivityId());
                            }
                        },rvContent);
                    }
                });
        if (bean != null) {
            setCanComment(bean.isCanComment());
        }
    }

    /**
     * Shows either the input with the send button or the cannot-comment notice. The send button
     * starts disabled until twContent sees text.
     */
    private void setCanComment(boolean canComment) {
        if (canComment) {
            findViewById(R.id.view_bottom_submit).setBackgroundColor(getResources().getColor(com.callarix.keji.R.color.white));
        }
        else {
            findViewById(R.id.view_bottom_submit).setVisibility(View.GONE);
            findViewById(R.id.view_bottom_submit).setBackgroundColor(getResources().getColor(R.color.base_red));
        }
        tvCannetComment.setVisibility(canComment ? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(canComment ? View.VISIBLE : View.GONE);
        etComment.setVisibility(canComment ? View.VISIBLE : View.GONE);
        tvSubmit.setEnabled(false);
        etComment.addTextChangedListener(twContent);
    }

    /**
     * Swaps the send icon and its enabled state whenever the input goes from empty to non-empty or
     * back.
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
            }
            else {
                tvSubmit.setImageResource(R.mipmap.question_list_send_icon_d);
                tvSubmit.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Each comment is wrapped as a comment row and appended after the existing rows. A page of
     * fewer than 20, for example 7, is treated as the last page, so paging is turned off and the
     * end view is shown.
     */
    public void loadCommentData(List<CommentInfoModel.DataBean.CommentViewListBean> dataBeans) {
        List<CityHomeDetailAdapterModel> allData = new ArrayList<>();
        for (CommentInfoModel.DataBean.CommentViewListBean dataBean : dataBeans) {
            CityHomeDetailAdapterModel itemObj = new CityHomeDetailAdapterModel();
            itemObj.type = CityHomeDetailAdapterModel.COMMENT;
            itemObj.mDataBean = dataBean;
            allData.add(itemObj);
        }
        mDetailAdapter.addData(allData);
        mDetailAdapter.loadMoreComplete();
        if (dataBeans == null || dataBeans.size() < 20) {
            mDetailAdapter.setEnableLoadMore(false);
            mDetailAdapter.loadMoreEnd();
        }
    }

    /**
     * Row 2 gets the server total only while it still reads "0", so a count already raised by a
     * local submit is not overwritten.
     */
    public void setCommentNum(int num) {
        if (TextUtils.equals("0", mDetailAdapter.getData().get(2).mCommentCount)) {
            mDetailAdapter.getData().get(2).mCommentCount = "" + num;
            mDetailAdapter.notifyItemChanged(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources when the screen goes away.
        mPresenter.onDestroy();
    }

    /**
     * Called from the adapter's like action and passed on to the presenter.
     */
    public void likeComment(String commentId, boolean isLike) {
        mPresenter.likeComment(commentId, isLike);
    }

    /**
     * Lets the adapter undo the like state for that comment; the null check covers a reply that
     * arrives before initView.
     */
    public void likeCommentErrorReturn(String commentId, boolean isLike) {
        if (mDetailAdapter != null) {
            mDetailAdapter.setCommentLikeError(commentId, isLike);
        }
    }

    public void likeCommentSuccessReturn(String commentId) {
        if (mDetailAdapter != null) {
            mDetailAdapter.setCommentLikeSuccess(commentId);
        }
    }

    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        String content = etComment.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            Toast toast = Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // Input and button stay disabled while the request runs; submitCommentSuccess and
        // submitCommentError turn them back on.
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);
        mPresenter.submitComment(mBean.getCityActivityId(), content, mAtCode, mCommentPic);
    }

    @OnClick(2131296638)
    public void onClickAt(View view) {
        int start = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        if (start < 0 || start >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(start, "@");
        }
    }

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.iv_close_select_pic)
    public void onClickCloseSelectPic(View view) {
        // Dropping the picture here means the next submit is sent without it.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    /**
     * Builds the new comment locally from the saved login data instead of reloading the page. The
     * text is read from the input before it is cleared below, so it must stay above setText("").
     */
    public void submitCommentSuccess(int commentId, String atCode) {
        EnterModel.DataBean.LoginUserViewBean bean = Config.getLoginInfo().getData().getLoginUserView();
        CommentInfoModel.DataBean.CommentViewListBean dataBean = new CommentInfoModel.DataBean.CommentViewListBean();
        dataBean.setCanLike(true);
        dataBean.setChildCommentNum(0);
        dataBean.setCreateTime("刚刚");
        dataBean.setContent(etComment.getText().toString());
        dataBean.setUsername(bean.getUsername());
        dataBean.setHeadImage(bean.getHeadImage());
        dataBean.setAtCode(atCode);
        dataBean.setCommentId(commentId);
        dataBean.setAuth(bean.isAuth());
        String path = null;
        if (mCommentPic != null) {
            path = mCommentPic.getCompressPath();
            if (TextUtils.isEmpty(path)) path = mCommentPic.getPath();
        }
        dataBean.setPic(path);
        CityHomeDetailAdapterModel itemObj = new CityHomeDetailAdapterModel();
        itemObj.type = CityHomeDetailAdapterModel.COMMENT;
        itemObj.mDataBean = dataBean;
        // Position 3 is the first slot after the fixed rows, so the new comment shows first.
        mDetailAdapter.addData(3, itemObj);
        // The stored count goes up by one and is written into row 2, for example 4 becomes 5.
        mBean.setCommentNum(mBean.getCommentNum() + 1);
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        etComment.setText("");
        mAtCode = "";
        mDetailAdapter.getData().get(2).mCommentCount = "" + mBean.getCommentNum();
        mDetailAdapter.notifyItemChanged(2);
        setCanComment(false);
        // Collapsing the header and scrolling to position 4 brings the new comment into view.
        appBarLayout.setExpanded(false);
        rvContent.smoothScrollToPosition(4);
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    public void submitCommentError(String msg) {
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void deleteComment(String commentId) {
        // An empty id cannot match any row, so only a failure toast is shown.
        if (TextUtils.isEmpty(commentId)) {
            Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes the first comment row whose id matches, lowers the stored count by one and
        // rewrites row 2. It returns right away, so setCanComment(true) below only runs when
        // nothing matched.
        for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
            if (mDetailAdapter.getData().get(i).type == CityHomeDetailAdapterModel.COMMENT) {
                if (TextUtils.equals("" + mDetailAdapter.getData().get(i).mDataBean.getCommentId(), commentId)) {
                    mDetailAdapter.getData().remove(i);
                    mDetailAdapter.notifyItemRemoved(i);
                    mBean.setCommentNum(mBean.getCommentNum() - 1);
                    mDetailAdapter.getData().get(2).mCommentCount = "" + mBean.getCommentNum();
                    mDetailAdapter.notifyItemChanged(2);
                    return;
                }
            }
        }
        setCanComment(true);
    }

}
