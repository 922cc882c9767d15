/*
 * Shows one story in full: its author, text, place, like state, an image pager or a video player,
 * and tabs for comments, reads and likes, with a comment box that can take mentions and one
 * picture. A launcher either passes a whole story bean, which builds the screen at once, or only
 * an id, which waits for StoryDetailsPresenter to call loadStoryInfo. User actions (like, comment,
 * delete) go to the presenter, which reports back through the public result methods. mBean holds
 * the shown story and is edited as counts change. On destroy, the final bean is posted on EventBus
 * as a StoryListUpdateEvent.
 */
package com.callarix.keji.module.story.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.BaseFragment;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.DelStoryEvent;
import com.callarix.keji.event.StoryListUpdateEvent;
import com.callarix.keji.model.SotryInfoModel;
import com.callarix.keji.model.StoryCommentModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.other.view.ReportActivity;
import com.callarix.keji.module.story.presenter.StoryDetailsPresenter;
import com.callarix.keji.module.user.adapter.CommentPagerAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.utils.AndroidBug5497Workaround;
import com.callarix.keji.widget.CircleIndicator;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.SquareFragment;
import com.callarix.keji.widget.dialog.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StoryDetailsActivity extends BaseActivity {

    @BindView(R.id.app_bar_scrolling)
    AppBarLayout appBarScrolling;
    @BindView(R.id.vp_img)
    ViewPager vpImg;
    @BindView(R.id.view_imgs)
    View viewImgs;
    @BindView(R.id.et_comment)
    MentionEditText etComment;
    @BindView(R.id.tv_submit)
    ImageView tvSubmit;
    @BindView(R.id.view_media)
    SquareFragment viewMedia;
    @BindView(R.id.story_pary_Video)
    Kplayer storyParyVideo;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.view_zan)
    View viewZan;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.view_title_content)
    LinearLayout mTitleContent;
    @BindView(R.id.tl_layout)
    SlidingTabLayout tlLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.view_info)
    LinearLayout viewInfo;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    MentionTextView tvContent;
    @BindView(R.id.po_image)
    ShineButton shineButton;
    @BindView(R.id.view_bottom_pic)
    View viewBottomPic;
    @BindView(R.id.iv_comment_pic)
    ImageView ivCommentPic;
    @BindView(R.id.view_select_pic)
    View viewSelectPic;
    @BindView(R.id.view_select_pic_content)
    FrameLayout viewSelectPicContent;
    @BindView(R.id.iv_close_select_pic)
    ImageView ivCloseSelectPic;
    @BindView(R.id.ci_img)
    CircleIndicator ciImg;
    @BindView(R.id.tv_no_level)
    TextView tvNoLevel;
    private MenuItem menuItem;
    /**
     * The story on screen; it stays null until the intent or the presenter supplies it, and the
     * like and comment counts are changed on it in place.
     */
    private SotryInfoModel.DataBean.StoryViewListBean mBean;
    private List<BaseFragment> mFragments;
    /**
     * Kept apart from mFragments so a new comment can be pushed into the comment tab without
     * looking it up by position.
     */
    private StoryDetailsFragment mCommentFragment;
    /**
     * Tab titles, in the same order as mFragments (comments, reads, likes); the empty placeholders
     * are filled in initView before the pager adapter reads them.
     */
    private String[] mTitles = {"", "", ""};
    private StoryDetailsPresenter mPresenter;
    private LoadingDialog mLoadingDialog;

    /**
     * The picture picked for the next comment, or null for a text-only comment; it is cleared
     * after a successful submit or when the preview is closed.
     */
    private LocalMedia mCommentPic;

    /**
     * Launch path with a complete story; the bean is read back with getSerializableExtra, so the
     * screen can fill in at once without a network load.
     */
    public static void startThisActivity(Context context, SotryInfoModel.DataBean.StoryViewListBean bean) {
        Intent intent = new Intent(context, StoryDetailsActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    /**
     * Launch path with only an id; initIntentData then asks the presenter to fetch the story, and
     * the screen fills in when loadStoryInfo is called.
     */
    public static void starThisActivity(Context context, String story_id) {
        Intent intent = new Intent(context, StoryDetailsActivity.class);
        intent.putExtra("story_id", story_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag lets the layout draw under the status bar; the toolbar is
        // given top padding below so its content is not covered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_story_details);

        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // A story's owner gets delete and anyone else gets report, matched by comparing
                // the logged-in user's code with the story's author code.
                if (item.getItemId() == R.id.menu_funcation) {
                    if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), mBean.getCode())) {
                        mPresenter.deleteStory("" + mBean.getStoryId());
                    } else {
                        ReportActivity.startThisActivity(StoryDetailsActivity.this, "STORY", "" + mBean.getStoryId());
                    }
                    return true;
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The like animation button needs the activity before it can be used.
        shineButton.init(this);
        AndroidBug5497Workaround.assistActivity(this);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View view = findViewById(R.id.toolbar);
            // The padding equals the status bar height, so the toolbar's items start just under
            // the bar it now overlaps.
            view.setPadding(0, getStatusBarHeight(this), 0, 0);
        }
        mLoadingDialog = new LoadingDialog(this);
        // Shown until initView runs, which on the id path happens only after the presenter
        // delivers the story.
        mLoadingDialog.show();
        initIntentData();
        initAnim();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.story_details, menu);
        // The menu may be built before or after mBean arrives, so the title is set both here and
        // in initView, whichever sees both the item and the bean.
        menuItem = menu.findItem(R.id.menu_funcation);
        if (menuItem != null && mBean != null) {
            if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), mBean.getCode())) {
                menuItem.setTitle("删除");
            } else {
                menuItem.setTitle("举报");
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    private void initAnim() {
        appBarScrolling.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Only the title block's height beyond the toolbar can scroll away. With a 600px
                // title block and a 150px toolbar, max is 450, and the title appears only when the
                // offset reaches -450, which is fully collapsed.
                int max = mTitleContent.getHeight() - toolbar.getHeight();
                System.out.println(max + "  --- " + verticalOffset);
                if (max == Math.abs(verticalOffset)) {
                    getSupportActionBar().setTitle("故事详情");
                } else {
                    getSupportActionBar().setTitle("");
                }
            }
        });
    }

    private void initIntentData() {
        try {
            // A cast failure or any other exception in this setup closes the screen rather than
            // leaving it half built.
            mBean = (SotryInfoModel.DataBean.StoryViewListBean) getIntent().getSerializableExtra("bean");
            if (mBean == null) {
                String story_id = getIntent().getStringExtra("story_id");
                // With no bean the screen stays empty behind the loading dialog until the
                // presenter calls loadStoryInfo.
                mPresenter = new StoryDetailsPresenter(this, "" + story_id);
                mPresenter.getStoryInfo();
            } else {
                mPresenter = new StoryDetailsPresenter(this, "" + mBean.getStoryId());
                initView();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Builds the whole screen from mBean. It is called once, from either launch path, and it needs
     * mBean set and the presenter already made.
     */
    private void initView() {
        if (mBean == null) {
            finish();
            return;
        }

        // picture comments need user level 7 or above
        boolean mEnough = Config.getUserLevel() >= 7;
        ivCommentPic.setEnabled(mEnough);
        // Enabled and disabled icons are swapped, and the no-level hint is shown only when the
        // picture button is off.
        ivCommentPic.setImageResource(mEnough ? R.mipmap.comment_picture_icon_n : R.mipmap.comment_picture_icon_d);
        tvNoLevel.setVisibility(mEnough ? View.GONE : View.VISIBLE);

        if (menuItem != null) {
            if (TextUtils.equals(Config.getLoginInfo().getUserVo().getCode(), mBean.getCode())) {
                menuItem.setTitle("删除");
            } else {
                menuItem.setTitle("举报");
            }
        }
        etComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The picture row appears the first time the comment box gains focus and is not
                // hidden again when focus leaves.
                if (hasFocus) {
                    viewBottomPic.setVisibility(View.VISIBLE);
                }
            }
        });
        etComment.addTextChangedListener(twContent);

        HeadImgUtils.setClick(ivHead, mBean.getCode());
        Typeface fontFace = TypeFaceUtil.getDINCondBoldTypeFace();
        tvZan.setTypeface(fontFace);

        mLoadingDialog.dismiss();
        GlideLoadUtil.loadPathCircleCrop(ivHead, mBean.getHeadImage());
        tvUsername.setText(mBean.getUsername());

        AuthenticationUserNameUtil.init(tvUsername, mBean.isAuth());
        tvTime.setText(mBean.getStoryDate());
        tvZan.setText("" + mBean.getLikeNum());
        // isCanLike true means the user has not liked the story yet, so the grey icon and
        // unchecked button are shown; false shows the red liked state.
        if (mBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.story_like_icon_n);
            tvZan.setTextColor(getResources().getColor(R.color.all9));
            shineButton.setChecked(false);
        } else {
            ivZan.setImageResource(R.mipmap.story_like_icon_h);
            tvZan.setTextColor(getResources().getColor(R.color.base_red));
            shineButton.setChecked(true);
        }

        String strAddress = "";
        String city = mBean.getCityName();
        // An empty or null city gives just the address; otherwise the result reads "city ·
        // address".
        strAddress = (TextUtils.isEmpty(city)) ? mBean.getAddress() : city + " · " + mBean.getAddress();
        tvAddress.setText(strAddress);

        // Types 1 and 2 show the image pager, and types 3 and 4 show the video player; any other
        // type shows neither.
        if (mBean.getStoryType() == 1 || mBean.getStoryType() == 2) {
            viewImgs.setVisibility(View.VISIBLE);
            CommentPagerAdapter adapter = new CommentPagerAdapter(this, mBean.getImageList());
            vpImg.setAdapter(adapter);
            // The dot indicator is tied to the pager only when the image count is not exactly one;
            // a single image or a null list hides it.
            if (mBean != null && mBean.getImageList() != null && mBean.getImageList().size() != 1) {
                ciImg.setViewPager(vpImg);
            } else {
                ciImg.setVisibility(View.GONE);
            }
            adapter.setOnDoubleClickListener(new CommentPagerAdapter.OnDoubleClickListener() {
                @Override
                public void onDoubleClickListener() {
                    // A double tap only ever adds a like. When the story is not yet liked it runs
                    // the same click as the like area. When it is already liked, only the shine
                    // button is clicked, so the like state is not undone.
                    if (mBean.isCanLike()) {
                        viewZan.setSelected(false);
                        viewZan.performClick();
                    } else {
                        shineButton.setChecked(false);
                        shineButton.performClick();
                    }
                }
            });

        } else if (mBean.getStoryType() == 4 || mBean.getStoryType() == 3) {
            storyParyVideo.setVisibility(View.VISIBLE);
            storyParyVideo.setUp(String.valueOf(mBean.getVideo()), 1, "问聊");
            storyParyVideo.bottomProgressBar.setVisibility(View.GONE);
            storyParyVideo.titleTextView.setVisibility(View.GONE);
            storyParyVideo.batteryTimeLayout.setVisibility(View.GONE);
            try {
                // The thumbnail URL is the video URL up to its last '?' plus
                // OssParameter.VideoPic. A URL with no '?' makes lastIndexOf return -1, so
                // substring throws, and the catch appends the suffix to the full URL instead.
                String thumb = mBean.getVideo().substring(0, mBean.getVideo().lastIndexOf("?")) + OssParameter.VideoPic;
                GlideLoadUtil.loadVideoPath(storyParyVideo.thumbImageView, thumb);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(storyParyVideo.thumbImageView, mBean.getVideo() + OssParameter.VideoPic);
            }
            storyParyVideo.setOnDoubleClickListener(new Kplayer.OnDoubleClickListener() {
                @Override
                public void onDoubleClickListener(View view) {
                    // On video a double tap likes only when not yet liked; it never removes a
                    // like.
                    if (mBean.isCanLike())
                        viewZan.performClick();
                }
            });
        }

        mFragments = new ArrayList<>();
        mCommentFragment = StoryDetailsFragment.getInstance(StoryDetailsFragment.COMMENT, "" + mBean.getStoryId());
        mFragments.add(mCommentFragment);
        mFragments.add(StoryDetailsFragment.getInstance(StoryDetailsFragment.READ, "" + mBean.getStoryId()));
        mFragments.add(StoryDetailsFragment.getInstance(StoryDetailsFragment.ZAN, "" + mBean.getStoryId()));
        mTitles[0] = NumberUtils.format(mBean.getReviewNum()) + " 评论";
        mTitles[1] = NumberUtils.format(mBean.getReadNum()) + " 阅读";
        mTitles[2] = NumberUtils.format(mBean.getLikeNum()) + " 点赞";
        // A limit of 3 keeps all three tab fragments alive while switching, so the comment
        // fragment held in mCommentFragment stays attached.
        vpContent.setOffscreenPageLimit(3);
        vpContent.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tlLayout.setViewPager(vpContent);
//空白处输入框隐藏键盘时间处理
        findViewById(R.id.coordinator).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (getCurrentFocus() != null) {
                    // The touch counts as consumed only when the keyboard was actually hidden;
                    // otherwise it returns false and passes on to normal handling.
                    return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        // The same keyboard hiding is added to the tab pager, so touching the lists also dismisses
        // the keyboard.
        vpContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (getCurrentFocus() != null) {
                    return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), 0);
                }
                return false;
            }
        });

        etComment.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String s) {
                // Passing this class name as a tag lets onAtMenber accept only the mention picks
                // that were started from this screen.
                ChatAddressActivity.startThisActivity(StoryDetailsActivity.this, StoryDetailsActivity.class.getName());
            }
        });
        // The mention code map is set before the text is set.
        tvContent.setCodeMap(mBean.getAtCode());
        tvContent.setText(mBean.getContent());
        // The content view is hidden when the story has no text.
        if (TextUtils.isEmpty(mBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(mBean.getContent());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            try {
                // Any failure while reading the result or building the preview is caught and
                // ignored, so a bad pick leaves the comment without a picture.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() == 0) {
                    return;
                }
                // The compressed file is preferred, with the original path as a fallback; when
                // neither is present nothing changes.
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
                // rate is height divided by width. A ratio of 1.5 or more (e.g. 800x1200) gives
                // a 140x160dp preview. A ratio of 2/3 or less gives full window width minus 20dp
                // by 160dp. Anything between stays 160dp square. With a zero width the float
                // division yields Infinity (tall), or NaN when both are zero (square).
                float rate = (float) selectList.get(0).getHeight() / (float) selectList.get(0).getWidth();

                //长
                if (rate >= 1.5) {
                    params = new FrameLayout.LayoutParams(UIUtils.dip2px(this, 140), size);
                }
                //宽图
                if (rate <= (2f / 3f)) {
                    params = new FrameLayout.LayoutParams(UIUtils.getWindowWidth(WLApp.mContext) - UIUtils.dip2px(this, 20), size);
                }

                //方图
                if (params == null) {
                    params = new FrameLayout.LayoutParams(size, size);
                }

                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(params);
                // The path is stored on the view so the click handler can open the full image
                // without holding a reference to the picked media.
                imageView.setTag(R.id.img_tag, path);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag));
                    }
                });
                // New previews always go in at index 0, so once the container holds more than one
                // child the old preview at that index is removed first. Picking again replaces the
                // picture instead of stacking a second one.
                if (viewSelectPicContent.getChildCount() > 1) {
                    viewSelectPicContent.removeViewAt(0);
                }
                viewSelectPicContent.addView(imageView, 0);
                imageView.setLayoutParams(params);
                // Only the first pick is kept; the picker is set for single selection.
                mCommentPic = selectList.get(0);
                GlideLoadUtil.loadPathRoundedCorners(imageView, path, 20);

            } catch (Exception e) {
            }
        }
    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        // Mention picks that were started by other screens arrive here too and are ignored because
        // their tag does not match.
        if (TextUtils.equals(event.tag, StoryDetailsActivity.class.getName())) {
            // Codes are stored as a comma-terminated list; picking users X and then Y gives
            // "X,Y,". The list is sent with the comment and reset after a successful submit.
            mAtCode = mAtCode + event.code + ",";
            mPresenter.addAtModel(event);
            etComment.addAtPattern(event);

            int index = etComment.getSelectionStart();
            Editable editable = etComment.getEditableText();
            // With no valid cursor, or the cursor at the end, the name is appended; otherwise it
            // goes in at the cursor, followed by a space.
            if (index < 0 || index >= editable.length()) {
                editable.append(event.username + " ");
            } else {
                editable.insert(index, event.username + " ");
            }
        }
    }

    TextWatcher twContent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The send button is on for any non-empty text, including text that is only spaces;
            // onClickSubmit trims and rejects that case with a toast.
            if (null != s && s.length() > 0) {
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
     * Serves the fragments and titles from the activity's own lists, so both must be filled before
     * this adapter is set.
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

    @OnClick(R.id.tv_submit)
    public void onClickSubmit(View view) {
        // The keyboard is hidden before the empty check, so it closes even when the toast rejects
        // the input.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComment.getWindowToken(), 0);
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The box and button stay disabled until the presenter calls submitCommentSuccess or
        // submitCommentError, which blocks a second submit while one is running.
        etComment.setEnabled(false);
        tvSubmit.setEnabled(false);
        mPresenter.submitComment(content, mAtCode, mCommentPic);
    }

    @OnClick(R.id.view_zan)
    public void onClickZan(View view) {
        // The like area stays disabled until actionZanResult turns it back on, so rapid taps
        // cannot send overlapping like requests.
        view.setEnabled(false);

        // The count changes on screen before the server answers. With 10 likes and isCanLike true
        // it shows 11, and unliking from 10 shows 9. actionZanResult then sets the values the
        // server returns.
        if (!mBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.story_like_icon_n);
            tvZan.setText("" + (mBean.getLikeNum() - 1));
            tvZan.setTextColor(getResources().getColor(R.color.all9));
            shineButton.setChecked(false);
        } else {
            ivZan.setImageResource(R.mipmap.story_like_icon_h);
            tvZan.setText("" + (mBean.getLikeNum() + 1));
            tvZan.setTextColor(getResources().getColor(R.color.base_red));
            shineButton.performClick();
        }

        mPresenter.actionZan(mBean);
    }

    /**
     * Comma-terminated list of the user codes mentioned in the comment being written; it is built
     * in onAtMenber.
     */
    private String mAtCode = "";

    @OnClick(R.id.iv_at)
    public void onClickAt(View view) {
        int index = etComment.getSelectionStart();
        Editable editable = etComment.getEditableText();
        // The same cursor rule as onAtMenber: append when the cursor is missing or at the end,
        // otherwise insert at the cursor.
        if (index < 0 || index >= editable.length()) {
            editable.append("@");
        } else {
            editable.insert(index, "@");
        }
    }

    @OnClick(R.id.iv_comment_pic)
    public void onClickPic(View view) {
        // Opens the gallery for exactly one compressed still image, with the camera allowed; the
        // result comes back in onActivityResult under CHOOSE_REQUEST.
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
        // Only the pending picture is dropped; the preview view stays in the container and is
        // replaced on the next pick.
        mCommentPic = null;
        viewSelectPic.setVisibility(View.GONE);
    }

    public void submitCommentSuccess(int code, String request) {
        // The count on the bean is updated here so the comment tab title and the bean posted in
        // onDestroy both include the new comment.
        mBean.setReviewNum(mBean.getReviewNum() + 1);
        tlLayout.getTitleView(0).setText(NumberUtils.format(mBean.getReviewNum()) + "评论");
        viewSelectPic.setVisibility(View.GONE);
        // The text and picture are handed to the comment tab before the box and mCommentPic are
        // cleared just below; reversing the order would pass an empty comment.
        mCommentFragment.submitComment(code, etComment.getText().toString(), request, mCommentPic);
        mCommentPic = null;
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        etComment.setText("");
        mAtCode = "";
        etComment.clearPattern();
        // After posting, the header is collapsed and the comment tab is selected with a smooth
        // scroll, so the new comment comes into view.
        appBarScrolling.setExpanded(false);
        tlLayout.setCurrentTab(0, true);
    }

    public void submitCommentError(String s) {
        // The input is turned back on without clearing it, so the user can try again with the same
        // text.
        etComment.setEnabled(true);
        tvSubmit.setEnabled(true);
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    public void loadStoryInfo(SotryInfoModel.DataBean.StoryViewListBean bean) {
        // The path that starts from an id ends here, once the presenter has fetched the story.
        mBean = bean;
        initView();
    }

    public void deleteStorySuccess() {
        DelStoryEvent event = new DelStoryEvent();
        // The story id is posted before the screen closes, so subscribers can remove the story
        // from their own lists.
        event.storyId = mBean.getStoryId();
        EventBus.getDefault().post(event);
        finish();
    }

    public void deleteStoryError() {
        Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
    }

    public void actionZanResult(SotryInfoModel.DataBean.StoryViewListBean storyViewListBean) {
        viewZan.setEnabled(true);
        // The server's bean sets the final state and count, replacing the change made in
        // onClickZan; only a new like plays the scale pulse, from 0.9 to 1.2 over 200ms after a
        // 100ms delay.
        if (storyViewListBean.isCanLike()) {
            ivZan.setImageResource(R.mipmap.story_like_icon_n);
            tvZan.setText("" + storyViewListBean.getLikeNum());
            tvZan.setTextColor(getResources().getColor(R.color.all9));
            shineButton.setChecked(false);
        } else {
            ivZan.setImageResource(R.mipmap.story_like_icon_h);
            tvZan.setText("" + storyViewListBean.getLikeNum());
            tvZan.setTextColor(getResources().getColor(R.color.base_red));
            Animation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setStartOffset(100);
            scaleAnimation.setRepeatCount(0);
            ivZan.clearAnimation();
            ivZan.startAnimation(scaleAnimation);
            shineButton.setChecked(true);
        }
    }

    public void removeComment(StoryCommentModel.DataBean.ListBean model) {
        // Called when a comment is removed; it lowers the count on the bean and in the comment tab
        // title.
        mBean.setReviewNum(mBean.getReviewNum() - 1);
        tlLayout.getTitleView(0).setText(NumberUtils.format(mBean.getReviewNum()) + "评论");
    }

    private static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        // The 25dp default is used whenever the reflection lookup below fails, for example when
        // the internal dimension class or field is not available.
        int resourceId = 0, statusBarHeight = dip2px(context, 25);
        try {
            // The resource id is read from the platform's internal dimension class by reflection,
            // then turned into a pixel size for this device.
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

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 25dp at density 1.5 gives
        // 37.5 + 0.5 = 38, and at density 2.0 gives 50.5, which truncates to 50.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released when the screen leaves the foreground, so video does not keep
        // playing in the background.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed here as well, because on the id path initView may never run and
        // the dialog would still be showing.
        mLoadingDialog.dismiss();
        super.onDestroy();
        mPresenter.onDestroy();
        // The bean, with any like and comment count changes, is posted for list screens to pick
        // up; if the story never loaded, the event carries null.
        StoryListUpdateEvent event = new StoryListUpdateEvent();
        event.setmBean(mBean);
        EventBus.getDefault().post(event);
        etComment.removeTextChangedListener(twContent);
    }
}
