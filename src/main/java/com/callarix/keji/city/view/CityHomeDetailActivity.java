/*
 * Shows the detail page for one city-area entry and lets the user comment on it. onCreate binds
 * the views, sets up the toolbar and the keyboard panel, then passes the "city_id" extra to the
 * presenter. setBeanResult stores the returned detail in mBean and calls initView. initView builds
 * the RecyclerView rows: info, web view, an optional topic row, an optional discount row and a
 * comment-count row, followed by comment rows that loadCommentData appends. Most handlers read
 * mBean, so they rely on setBeanResult having run first; the others take results back into the
 * list, or sync mentions and sub-comment edits through EventBus.
 */
package com.callarix.keji.city.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.city.R;
import com.callarix.keji.city.adapter.CityHomeDetailAdapter2;
import com.callarix.keji.city.event.CitySubCommentUpdateEvent;
import com.callarix.keji.city.event.GetDiscountsEvent;
import com.callarix.keji.city.model.CityCommentListModel;
import com.callarix.keji.city.model.CityDetailModel;
import com.callarix.keji.city.model.CityHomeDetailAdapterModel;
import com.callarix.keji.city.presenter.CityHomeDetailPresenter;
import com.callarix.keji.city.weight.CityMoreBottomDialog;
import com.callarix.keji.city.weight.CommentDialog;
import com.callarix.keji.city.weight.WebLoadPogressBar;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.widget.LinearLayoutManagerWithSmoothScroller;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.MentionEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers this activity with ARouter under this path, so other screens open it through ARouter.
 */
@Route(path = "/city/CityHomeDetailActivity")
public class CityHomeDetailActivity extends BaseActivity {
    /**
     * Records whether the collapsing toolbar is currently showing the entry title, so the scroll
     * listener sets the title only when it changes and not on every scroll event.
     */
    boolean isShowTitle = false;
    private String mActivityId;
    private Toolbar mToolbar;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * The loaded detail entry; it stays null until setBeanResult receives a non-null bean.
     */
    private CityDetailModel.CityVoBean.VoBean mBean;
    private CityHomeDetailAdapter2 mDetailAdapter;
    private CityHomeDetailPresenter mPresenter;
    RecyclerView rvContent;
    ImageView ivTitleBar;
    MentionEditText etComment;
    ImageView tvSubmit;
    ImageView ivCloseSelectPic;
    TextView tvCannetComment;
    AppBarLayout appBarLayout;
    View viewBottomPic;
    View viewSelectPic;
    FrameLayout viewSelectPicContent;
    ImageView ivCommentPic;
    TextView tvNoLevel;
    View viewRoot;
    FrameLayout mFrameLayout;
    View rootView;
    KPSwitchFSPanelFrameLayout mTemp;
    WebLoadPogressBar mWebLoadPogressBar;
    /**
     * The single picture picked for the next comment, or null when none is picked; together with
     * the text it decides whether submit is enabled.
     */
    private LocalMedia mCommentPic;
    /**
     * The last progress value reported by the web view's chrome client.
     */
    private int mCurrentLoadPogress = 0;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_home_detail);
        setViewStatusBarPlaceHeight(0);
        findView();
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // Shown while a comment is being submitted; submitCommentSuccess and submitCommentError
        // dismiss it.
        mLoadingDialog = new LoadingDialog(this, "正在提交");
        setSupportActionBar(mToolbar);

        // The toolbar's own title is hidden because the scroll listener sets the title on the
        // collapsing toolbar layout instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_share) {
                    try {
                        // The share dialog needs the loaded entry; before it arrives, the click is
                        // consumed and nothing happens.
                        if(mBean==null)
                        {
                            return true;
                        }
                        // A missing nested value, such as a null user object, throws here; the
                        // catch swallows it, so the dialog is simply not shown.
                        CityMoreBottomDialog cityMoreBottomDialog = new CityMoreBottomDialog(CityHomeDetailActivity.this, mBean.getTitle(), mBean.getCover(), mBean.getCityId(), mBean.getUserVo().getUsername());
                        cityMoreBottomDialog.show();
                    } catch (Exception e) {

                    }

                    return true;
                }
                return false;
            }
        });
        mTemp.setTag(viewBottomPic);
        // Ties the picture toolbar to the soft keyboard: it appears when the keyboard opens and is
        // hidden when it closes.
        KeyboardUtil.attach(this, mTemp, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                } else {
                    viewBottomPic.setVisibility(View.GONE);
                }
            }
        });
        // Lets the panel library handle keyboard and panel conflicts for the comment field; no
        // switch button is passed.
        KPSwitchConflictUtil.attach(mTemp, null, etComment);
        mPresenter = new CityHomeDetailPresenter(this);
        // Submit stays disabled until checkCanSubmit finds text or a picture.
        tvSubmit.setEnabled(false);

        // Runs last because it calls mPresenter, which is created just above.
        initIntentData();
    }

    /**
     * Binds every view field and click handler; it must run before onCreate touches mTemp,
     * etComment or tvSubmit.
     */
    private void findView() {
        rvContent = findViewById(R.id.view_content);
        ivTitleBar = findViewById(R.id.image_scrolling_top);
        etComment = findViewById(R.id.et_comment);
        tvSubmit = findViewById(R.id.tv_submit);
        tvCannetComment = findViewById(R.id.tv_cannt_comment);
        appBarLayout = findViewById(R.id.app_bar_scrolling);
        viewBottomPic = findViewById(R.id.view_bottom_pic);
        ivCloseSelectPic = findViewById(R.id.iv_close_select_pic);
        viewSelectPic = findViewById(R.id.view_select_pic);
        viewSelectPicContent = findViewById(R.id.view_select_pic_content);
        ivCommentPic = findViewById(R.id.iv_comment_pic);
        tvNoLevel = findViewById(R.id.tv_no_level);
        viewRoot = findViewById(R.id.root_view);
        mFrameLayout = findViewById(R.id.frameLayout);
        rootView = findViewById(R.id.root);
        mTemp = findViewById(R.id.temp);
        mWebLoadPogressBar = findViewById(R.id.web_load_pb);

        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit(v);
            }
        });

        findViewById(R.id.iv_comment_at).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAt(v);
            }
        });

        findViewById(R.id.iv_comment_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPic(v);
            }
        });

        findViewById(R.id.iv_close_select_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseSelectPic(v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            try {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) return;
                // Prefers the compressed file and falls back to the original path; if neither
                // exists, nothing is shown.
                String path = selectList.get(0).getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(0).getPath();
                }
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                viewSelectPic.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams framelayoutParams = null;
                // Height over width picks the preview size. A 1000×2000 image gives 2.0, a tall
                // preview 140dp wide and 160dp high. A 3000×1000 image gives 0.33, a wide preview
                // of window width minus 20dp by 160dp. Anything between gets 160×160. A zero width
                // gives Infinity for a non-zero height, which counts as tall, or NaN for a zero
                // height, which fails both tests and falls to the square.
                float radio = (float) selectList.get(0).getHeight() / (float) selectList.get(0).getWidth();
                int width = UIUtils.dip2px(this, 160);
                // 长图
                if (radio >= 1.5f)
                    framelayoutParams = new FrameLayout.LayoutParams(UIUtils.dip2px(this, 140), width);
                // 宽图
                if (radio <= 0.66666667f)
                    framelayoutParams = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(this, 20), width);
                // 斩头去尾
                if (framelayoutParams == null)
                    framelayoutParams = new FrameLayout.LayoutParams(width, width);

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(framelayoutParams);
                // The path is stored on the view so its click handler can open a full-size preview
                // of that same file.
                imageView.setTag(R.id.img_tag, path);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag));
                    }
                });
                // A preview is always inserted at index 0. When the container already holds more
                // than one child, the previous preview at index 0 is removed first, so only one
                // preview is kept.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(framelayoutParams);
                // Only the first selected item is kept; the selector is limited to one image
                // anyway.
                mCommentPic = selectList.get(0);
                GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);
            } catch (Exception e) {

            }
        }
        checkCanSubmit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_city_home_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The id may be null if the extra is missing; it is passed to the presenter as is.
     */
    private void initIntentData() {
        mActivityId = getIntent().getStringExtra("city_id");
        mPresenter.getBean(mActivityId);
    }

    @Override
    public String getActivityTitle() {
        return "城市周边详情";
    }

    /**
     * A null result closes the screen. Otherwise the bean must be stored before initView, which
     * reads mBean throughout.
     */
    public void setBeanResult(CityDetailModel.CityVoBean.VoBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        mBean = bean;
        initView();
    }

    /**
     * Sets up input behaviour, the header image and the list rows, then requests the first
     * comments. It runs once per loaded bean and assumes mBean is set.
     */
    private void initView() {
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });

        // Touching the root or the list hides the keyboard; returning false lets the touch
        // continue to normal scrolling and clicks.
        viewRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(CityHomeDetailActivity.this);
                return false;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HideInputMethod.hide(CityHomeDetailActivity.this);
                return false;
            }
        });


        // The picture button is enabled only when Config allows sending pictures; otherwise the
        // no-level hint is shown instead.
        boolean hasLevel = Config.isCanSendPic();
        ivCommentPic.setEnabled(hasLevel);
        ivCommentPic.setImageResource(hasLevel ? R.drawable.ic_questionlist_detail_tabbar_picture_n : R.drawable.ic_questionlist_detail_tabbar_picture_d);
        tvNoLevel.setVisibility(hasLevel ? View.GONE : View.VISIBLE);

        // 显示顶部图片
        GlideLoadUtil.base2(ivTitleBar, mBean.getCover());
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideLoadUtil.showTopImgSingle(v, mBean.getCover());
            }
        });

        // 设置Detail 图文
        rvContent.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        // 进入的时候是 有分享id
        String cityId = mActivityId;
        if (TextUtils.isEmpty(cityId)) {
            cityId = mBean.getCityId();
        }
        mDetailAdapter = new CityHomeDetailAdapter2(this, null, cityId);
        mDetailAdapter.setWebChromeClient(new InsideWebChromeClient());
        rvContent.setAdapter(mDetailAdapter);
        // Change animations are turned off so that notifyItemChanged calls, such as like or count
        // updates, redraw rows in place without a cross-fade. The cast relies on the list's
        // default item animator being a SimpleItemAnimator.
        final SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) rvContent.getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        rvContent.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // Title transitions: scrolling away from row 0 shows the entry title once, and
                // returning to row 0 resets it to a single space.
                if (position == 0) {
                    if (isShowTitle) {
                        mCollapsingToolbarLayout.setTitle(" ");
                        isShowTitle = false;
                    }
                } else if (isShowTitle == false) {
                    mCollapsingToolbarLayout.setTitle(mBean.getTitle());
                    isShowTitle = true;
                }

            }
        });
        mDetailAdapter.setDefultEmptyView("暂无评论");
        // Each load-more request asks the presenter for comments on the same city id. Load-more
        // starts disabled here, and the first page is requested directly further down.
        mDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadCommentInfo(mBean.getCityId());
            }
        }, rvContent);
        mDetailAdapter.setEnableLoadMore(false);
        // Header rows are added in a fixed order: info, web view, topic if present, discount if
        // present, then comment count. Comment rows always come after these, which
        // submitCommentSuccess relies on when it inserts new comments.
        CityHomeDetailAdapterModel data = new CityHomeDetailAdapterModel();
        data.type = CityHomeDetailAdapterModel.MSG_INFO;
        data.mInfoBean = mBean;
        mDetailAdapter.addData(data);

        CityHomeDetailAdapterModel dataWebView = new CityHomeDetailAdapterModel();
        dataWebView.type = CityHomeDetailAdapterModel.WEB_VIEW;
        dataWebView.mInfoBean = mBean;
        mDetailAdapter.addData(dataWebView);

        // 话题
        if (mBean.getTopic() != null) {
            CityHomeDetailAdapterModel dataTopic = new CityHomeDetailAdapterModel();
            dataTopic.type = CityHomeDetailAdapterModel.TOPIC;
            dataTopic.mTopicBeans = mBean.getTopic();
            mDetailAdapter.addData(dataTopic);
        }
        if (mBean.getDiscount() != null) {
            CityHomeDetailAdapterModel dataDiscount = new CityHomeDetailAdapterModel();
            dataDiscount.type = CityHomeDetailAdapterModel.DISCOUNTS;
            dataDiscount.mDiscountBean = mBean.getDiscount();
            mDetailAdapter.addData(dataDiscount);
        }

        CityHomeDetailAdapterModel dataCommentCount = new CityHomeDetailAdapterModel();
        dataCommentCount.type = CityHomeDetailAdapterModel.COMMENT_COUNT;
        mDetailAdapter.addData(dataCommentCount);
        // 加载评论数据
        mPresenter.loadCommentInfo(mBean.getCityId());

        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only comment rows react to clicks: they open the sub-comment screen with the
                // comment bean and reply mode set.
                if (mDetailAdapter.getData().get(position).type == CityHomeDetailAdapterModel.COMMENT)
                    // 打开子评论
                    ARouter.getInstance().build("/city/CitySubCommentActivity").withObject("data", mDetailAdapter.getData().get(position).mDataBean).withBoolean("is_reply", true).navigation();
            }
        });
        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String text) {
                // Typing the mention character opens the member picker, tagged with this class
                // name. The pick comes back through onAtMenber, which filters on that tag.
                ARouter.getInstance().build("/other/AtMemberActivity").withString("tag", CityHomeDetailActivity.class.getName()).navigation();
            }
        });
        etComment.setTagClickListener(new MentionEditText.OnTagClickListener() {
            @Override
            public void onTagClickListener(String username) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change re-evaluates whether submit is allowed.
                checkCanSubmit();
            }
        });

        mDetailAdapter.setCallBack(new CityHomeDetailAdapter2.CityHomeDetailCallBack() {
            @Override
            public void receiveDiscounts() {
                // Uses the discount id from the loaded bean; receiveDiscountsResult handles the
                // answer.
                mPresenter.receiveDiscounts(mBean.getDiscount().getDiscountId());
            }

            @Override
            public void clickMore(CityCommentListModel.ReviewListBean.VoBean clickViewModel) {
                CommentDialog commentDialog=new CommentDialog();
                // The dialog receives the comment author's id and the comment text, and calls back
                // for report, delete or reply on this comment.
                commentDialog.show(CityHomeDetailActivity.this, clickViewModel.getUserVo().getUserId(), clickViewModel.getContent(), new CommentDialog.CommentClickBack() {
                    @Override
                    public void report() {
                        try {
                            // The report screen gets the author id, a fixed item type and the
                            // comment id; any exception while building the route is swallowed.
                            ARouter.getInstance().build("/other/ReportActivity").withString("userId", ""+clickViewModel.getUserVo().getUserId()).withString("itemType", "8").withString("itemId", clickViewModel.getCommentId()).navigation();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void delete() {
                        // Only asks the presenter to delete; the row itself is removed later in
                        // deleteComment.
                        mPresenter.deleteComment(""+clickViewModel.getCommentId());
                    }

                    @Override
                    public void reply() {
                        ARouter.getInstance().build("/city/CitySubCommentActivity").withObject("data", clickViewModel).withBoolean("is_reply", true).navigation();
                    }
                });
            }
        });
    }


    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        if (TextUtils.equals(CityHomeDetailActivity.class.getName(), event.tag)) {
            mPresenter.addAtModel(event);
            etComment.addAtPattern(event);
            int curPosition = etComment.getSelectionStart();
            Editable edit = etComment.getEditableText();//获取EditText的文字
            if (curPosition < 0 || curPosition >= edit.length()) {
                edit.append(event.username + " ");
            } else {
                edit.insert(curPosition, event.username + " ");
            }
        }
    }

    @Subscribe
    public void onCitySubCommentUpdateEvent(CitySubCommentUpdateEvent event) {
        for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
            if (mDetailAdapter.getData().get(i).getItemType() == CityHomeDetailAdapterModel.COMMENT) {
                if (TextUtils.equals(mDetailAdapter.getData().get(i).mDataBean.getCommentId(), event.getBean().getCommentId())) {
                    mDetailAdapter.getData().get(i).mDataBean=event.getBean();
                    mDetailAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * With true, the bottom bar gets a white background. With false, it is hidden and given a red
     * background, the hint replaces the input and the send button, and both leave the screen. In
     * both cases submit ends up disabled.
     */
    private void setCanComment(boolean edit) {
        if(edit)
        {
            findViewById(R.id.view_bottom_submit).setBackgroundColor(getResources().getColor(R.color.white));
        }else{
            findViewById(R.id.view_bottom_submit).setVisibility(View.GONE);
            findViewById(R.id.view_bottom_submit).setBackgroundColor(getResources().getColor(R.color.base_red));
        }

        tvCannetComment.setVisibility(edit ? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(edit ? View.VISIBLE : View.GONE);
        etComment.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvSubmit.setEnabled(false);
    }

    /**
     * Wraps each review's inner bean in a comment row and appends all of them in one addData call
     * after the rows already present; an empty list adds nothing.
     */
    public void loadCommentData(List<CityCommentListModel.ReviewListBean> data) {
        List<CityHomeDetailAdapterModel> commentModels = new ArrayList<>();
        for (CityCommentListModel.ReviewListBean item : data) {
            CityHomeDetailAdapterModel commentModel = new CityHomeDetailAdapterModel();
            commentModel.type = CityHomeDetailAdapterModel.COMMENT;
            commentModel.mDataBean = item.getVo();
            commentModels.add(commentModel);
        }
        mDetailAdapter.addData(commentModels);
    }

    /**
     * Stores the count as text on the comment-count row and redraws that row, which it finds again
     * with indexOf.
     */
    public void setCommentNum(int num) {
        for (CityHomeDetailAdapterModel item : mDetailAdapter.getData()) {
            if (item.type == CityHomeDetailAdapterModel.COMMENT_COUNT) {
                item.mCommentCount = "" + num;
                mDetailAdapter.notifyItemChanged(mDetailAdapter.getData().indexOf(item));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter and its web view exist only after initView, so both are checked; the web
        // view is torn down before the activity itself is destroyed.
        if(mDetailAdapter!=null&&mDetailAdapter.webView!=null)
        {
            onDestroyWebView(mDetailAdapter.webView);
        }
        super.onDestroy();
    }

    public void likeComment(String commentId, boolean state) {
        mPresenter.likeComment(commentId, state);
    }

    /**
     * The error path passes the commentId and state the presenter returns, and the adapter
     * restores the like state; the success path only confirms it. Both are skipped when the list
     * has not been built yet.
     */
    public void likeCommentErrorReturn(String commentId, boolean state) {
        if (mDetailAdapter != null) {
            mDetailAdapter.setCommentLikeError(commentId, state);
        }
    }

    public void likeCommentSuccessReturn(String commentId) {
        if (mDetailAdapter != null) {
            mDetailAdapter.setCommentLikeSuccess(commentId);
        }
    }

    /**
     * Hides the keyboard, then rejects a comment that is blank after trimming and has no picture.
     * The text itself is sent untrimmed. Input and submit stay disabled until the success or error
     * handler enables them again, which blocks a second submit while the first is pending.
     */
    public void onClickSubmit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        String text = etComment.getText().toString();
        if (TextUtils.isEmpty(text.trim()) && mCommentPic == null) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);
        mPresenter.submitComment(mBean.getCityId(), text, mCommentPic);
        mLoadingDialog.show();
    }

    /**
     * Types "@" at the cursor the same way onAtMenber types a name: a cursor that is invalid or at
     * the end appends, otherwise it inserts.
     */
    public void onClickAt(View view) {
        int curPosition = etComment.getSelectionStart();
        Editable edit = etComment.getEditableText();//获取EditText的文字
        if (curPosition < 0 || curPosition >= edit.length()) {
            edit.append("@");
        } else {
            edit.insert(curPosition, "@");
        }
    }

    /**
     * Opens the gallery for exactly one image, with the camera allowed, compression on and
     * cropping off; the pick arrives in onActivityResult under CHOOSE_REQUEST.
     */
    public void onClickPic(View view) {
        PictureSelector.create(CityHomeDetailActivity.this)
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

    /**
     * Drops the picked picture and hides its preview; submit then depends on the text alone.
     */
    public void onClickCloseSelectPic(View view) {
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
        checkCanSubmit();
    }

    /**
     * Adds the new comment to the list, bumps the count and resets the input; any exception in
     * these steps is swallowed.
     */
    public void submitCommentSuccess(CityCommentListModel.ReviewListBean.VoBean voBean) {
        try {
            mLoadingDialog.dismiss();
            CityHomeDetailAdapterModel item = new CityHomeDetailAdapterModel();
            item.type = CityHomeDetailAdapterModel.COMMENT;
            item.mDataBean = voBean;
            // The header rows are info, web view, the optional topic and discount rows and the
            // comment count. The slot right below the comment count is the first comment slot, so
            // a new comment lands above the older ones. Otherwise it is appended.
            int insertAt = mDetailAdapter.getData().size();
            for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
                if (mDetailAdapter.getData().get(i).type == CityHomeDetailAdapterModel.COMMENT_COUNT) {
                    insertAt = i + 1;
                    break;
                }
            }
            if (insertAt < mDetailAdapter.getData().size()) {
                mDetailAdapter.addData(insertAt, item);
            } else {
                mDetailAdapter.addData(item);
            }
            // The bean's count is updated first, so setCommentNum below shows the new total.
            mBean.setCommentNum(mBean.getCommentNum() + 1);
            etComment.setEnabled(true);
            tvSubmit.setEnabled(true);
            etComment.setText("");
            setCommentNum(mBean.getCommentNum());
            setCanComment(false);
            appBarLayout.setExpanded(false);
            rvContent.smoothScrollToPosition(3);
            mCommentPic = null;
            viewSelectPic.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * Closes the loading dialog, re-enables input and shows the error message so the user can try
     * again.
     */
    public void submitCommentError(String message) {
        mLoadingDialog.dismiss();
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty id only shows a failure toast. Otherwise comment rows are searched with ids
     * compared as strings; the first match is removed and the count drops by one. When no row
     * matches, the loop ends and setCanComment(true) runs instead.
     */
    public void deleteComment(String commentId) {
        if (TextUtils.isEmpty(commentId)) {
            Toast.makeText(CityHomeDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int i = 0; i < mDetailAdapter.getData().size(); i++) {
            if (mDetailAdapter.getData().get(i).type == CityHomeDetailAdapterModel.COMMENT) {
                if (TextUtils.equals(""+mDetailAdapter.getData().get(i).mDataBean.getCommentId(), commentId)) {
                    mDetailAdapter.getData().remove(i);
                    mDetailAdapter.notifyItemRemoved(i);
                    mBean.setCommentNum(mBean.getCommentNum() - 1);
                    setCommentNum(mBean.getCommentNum());
                    return;
                }
            }
        }
        setCanComment(true);
    }

    /**
     * The send icon and the enabled state follow the same rule as onClickSubmit: trimmed text or a
     * picked picture enables sending.
     */
    private void checkCanSubmit() {
        String text = etComment.getText().toString().trim();
        text = TextUtils.isEmpty(text) ? null : text;
        if (TextUtils.isEmpty(text) && mCommentPic == null) {
            tvSubmit.setImageResource(R.drawable.question_list_send_icon_d);
            tvSubmit.setEnabled(false);
        } else {
            tvSubmit.setImageResource(R.drawable.question_list_send_icon_h);
            tvSubmit.setEnabled(true);
        }
    }

    public void getCommentError() {
        Toast.makeText(this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
    }

    /**
     * On failure, the error text is shown in a dialog. On success, the discount row and the bean's
     * discount lose their id and take the error string as their new name, the row is marked not
     * collectable, and a GetDiscountsEvent with this city id and that text is posted on EventBus.
     */
    public void receiveDiscountsResult(boolean result, String error) {
        if (!result) {
            new MaterialDialog.Builder(this).content(error)
                    .positiveText("确认").show();
            return;
        }
        new MaterialDialog.Builder(this).content("领取成功！可在我的钱包中查看")
                .positiveText("确认").show();
        for (CityHomeDetailAdapterModel item : mDetailAdapter.getData()) {
            if (item.type == CityHomeDetailAdapterModel.DISCOUNTS) {
                item.mDiscountBean.setDiscountId(null);
                item.mDiscountBean.setCanGet(false);
                item.mDiscountBean.setName(error);
                mDetailAdapter.notifyItemChanged(mDetailAdapter.getData().indexOf(item));
                mBean.getDiscount().setName(error);
                mBean.getDiscount().setDiscountId(null);
                GetDiscountsEvent event=new GetDiscountsEvent();
                event.cityId=mBean.getCityId();
                event.text=error;
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Keeps the embedded web view's pause and resume in step with the activity, once the adapter
     * has created it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mDetailAdapter!=null&&mDetailAdapter.webView!=null)
        {
            mDetailAdapter.webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mDetailAdapter!=null&&mDetailAdapter.webView!=null)
        {
            mDetailAdapter.webView.onResume();
        }
    }

    /**
     * Back first walks the web view's own history and closes the screen only when there is nothing
     * to go back to.
     */
    @Override
    public void onBackPressed() {
        // web问答返回
        if(mDetailAdapter!=null&&mDetailAdapter.webView!=null)
        {
            if(mDetailAdapter.webView.canGoBack())
            {
                mDetailAdapter.webView.goBack();
                return;
            }
        }
        super.onBackPressed();
    }


    /**
     * Handles full-screen video from the embedded page and drives the load progress bar. While a
     * custom view is shown it lives in mFrameLayout, the normal content is hidden and the screen
     * is locked to landscape.
     */
    public class InsideWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // A second full-screen request while one is already shown is refused at once through
            // its own callback.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            this.mCustomView = view;
            mFrameLayout.addView(this.mCustomView);
            this.mCustomViewCallback = customViewCallback;
            rootView.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {

            // The normal content is made visible before the null check, so it comes back even when
            // no custom view is held.
            rootView.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }

            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // The callback is told the view is hidden before the reference is cleared, and the
            // orientation then returns to portrait.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            mCurrentLoadPogress = newProgress;
            mWebLoadPogressBar.setCurProgress(newProgress, 3000, new WebLoadPogressBar.OnEndListener() {
                @Override
                public void onEnd(int curProgress) {
                    if (curProgress == 100) {
                        mWebLoadPogressBar.setVisibility(View.GONE);
                    }
                }
            });
            System.out.println("" + newProgress);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

}
