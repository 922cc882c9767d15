/*
 * Shows one story and its paged comments: a header with the author, text, like and read counts and
 * either an image pager or a video player, a review list below it, and a box for posting a
 * comment. Loading runs as a chain: getstorytop asks for the header, mystorytitle fills the header
 * and then calls gjson for page 1 of the reviews, and mystorydetails either builds the adapter and
 * attaches the header or merges later pages into the list it already holds. The flag viewstorypd
 * and the counter page are shared by swipe refresh, load more and the presenters' success
 * overrides, which set them to match each reply. Likes on the story and on each review change the
 * local data and view at once, send their request when the like animation starts, and undo the
 * change if the request fails.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.callarix.keji.wllibrary.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.model.entiy.PartStory;
import com.callarix.keji.LifeStory.model.entiy.ReminderList;
import com.callarix.keji.LifeStory.model.entiy.Storydetails;
import com.callarix.keji.LifeStory.model.entiy.commentstory;
import com.callarix.keji.LifeStory.model.entiy.reviewzan;
import com.callarix.keji.LifeStory.model.entiy.story_answer;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.LifeStory.model.entiy.storytitle;
import com.callarix.keji.LifeStory.presenter.CommentStroy_presenter;
import com.callarix.keji.LifeStory.presenter.Storydetails_presenter;
import com.callarix.keji.LifeStory.presenter.Storytitle_presenter;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.homepage.model.entiy.LikeStory;
import com.callarix.keji.homepage_Video.JCVideoPlayerStandard;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * Each presenter this screen creates is handed the activity as its StoryView. The activity is also
 * the click listener for the back button, the send button and the header's like, avatar, chat and
 * more buttons; onClick has no case for the chat and more buttons, so taps on them have no effect.
 */
public class ViewStory_activity extends baseActivity implements StoryView, View.OnClickListener {
    @BindView(R.id.ViewStory_back)
    ImageButton ViewStory_back;
    @BindView(R.id.viewstory_list)
    CallaRixListview viewstory_list; //列表
    @BindView(R.id.wtxq_edit)
    EditText wtxqEdit; //输入评论框
    @BindView(R.id.hdwt_)
    Button hdwt; //发送评论按钮
    @BindView(R.id.wtxq_status)
    TextView wtxqStatus;
    /**
     * Pull-to-refresh for the whole screen. Its listener in init restarts the header-then-reviews
     * chain, and mystorydetails stops the spinner when the page 1 reply is handled.
     */
    @BindView(R.id.viewstory_swipe)
    AutoSwipeRefreshLayout viewstory_swipe;
    //全屏提示
    @BindView(R.id.sousuo_loading)
    ImageView sousuoLoading;
    /**
     * Full-screen loading overlay. onCreate shows it and mystorydetails hides it once the first
     * page of reviews has arrived, so the list stays covered until then.
     */
    @BindView(R.id.sousuo_frame)
    FrameLayout sousuoFrame;

    /**
     * Video player in the header. It is made visible for every story type other than "1" and "2",
     * but it is given a video URL only for types "3" and "4".
     */
    private JCVideoPlayerStandard standard;//视频
    /**
     * Image pager in the header; mystorytitle gives it a new PagerAdapter on each header response.
     */
    ViewPager lifePage;//视频图片
    ImageView guideDian;
    //头部xml定义
    TextView storyNum;//评论数量
    TextView storyCity;//城市
    TextView ExpandContent;//话题标签
    TextView storyContent;//内容
    ImageButton storyZan;//赞
    ImageButton storyChat;//评论
    TextView storyZannum;//赞数量
    TextView storyRead;//阅读数量
    RelativeLayout itemRe;//列表头部
    CircleImageView storyHead;//头像
    TextView storyName;//名字
    TextView storyTime;//时间
    ImageButton lifeMore;//更多
    RelativeLayout RestoryPicture;//阡陌图片
    /**
     * Header layout, inflated on the first header response and reused after that. mystorydetails
     * adds it to the list once, when it creates the adapter, so it must exist before the first
     * review page is handled.
     */
    View view;//头部布局

    //储存各种数据
    storytitle storytitle_;//主数据
    /**
     * Holds the first review response for the life of the screen; later responses only swap or
     * extend its review list. It stays null until that first page arrives, and mycommentstory
     * checks for that.
     */
    Storydetails storydetails;//评论内容

    /**
     * Rebuilt by gjson and getMorejson on every review request, each time with its own onSuccess
     * override.
     */
    Storydetails_presenter presenter;//获取阡陌列表presenter
    CommentStroy_presenter comment_presenter;//评论阡陌
    Storytitle_presenter storytitle_presenter;
    /**
     * Request body of the latest review or comment request; each request method overwrites it
     * before sending.
     */
    RequestBody body;
    viewstory_adapter adapter; //适配器
    /**
     * Spinner animation for sousuoLoading. startWaiting builds it once and mystorydetails cancels
     * it on the first review page.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Set by the spinner's listener while it runs, so startWaiting can tell whether to start it.
     */
    private boolean isRotating = false;
    /**
     * Review page last asked for: 1 after a first load or refresh, raised by one for each load
     * more. Example: after two load-mores with no refresh in between it is 3.
     */
    int page = 1;
    /**
     * true means the details response replaces the list; false means it is appended. Each
     * response sets it to match its request before mystorydetails reads it.
     */
    boolean viewstorypd = true;
    int size = 0;
    //上个页面传过来的
    String storyId = "";
    String reviewed = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though the layout holds the
        // comment EditText.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_view_story_activity);
        // Binding must come before startWaiting and init, because both use views that ButterKnife
        // fills here.
        ButterKnife.bind(this);
        // The overlay and spinner are up before any request goes out, so the screen stays covered
        // until mystorydetails handles the first page.
        startWaiting();
        sousuoFrame.setVisibility(View.VISIBLE);
        init();
    }

    //初始化数据
    private void init() {
        // storyId from the caller identifies the story in every header, review and comment request
        // sent from here.
        Intent intent = getIntent();
        storyId = intent.getStringExtra("storyId");//上个页面传过来的
        reviewed = intent.getStringExtra("reviewed");//上个页面传过来的
        // The header presenter is created once and reused by getstorytop for every reload. Review
        // and comment presenters are created anew for each request.
        storytitle_presenter = new Storytitle_presenter(this);//阡陌表头

        ViewStory_back.setOnClickListener(this);

        // Refreshing is handled by the surrounding swipe layout, so the list's own pull-down
        // refresh is off and only its load-more footer is used.
        viewstory_list.setPullRefreshEnable(false);//不可刷新
        viewstory_list.setPullLoadEnable(true);//可加载
        //刷新动画颜色
        viewstory_swipe.setColorSchemeResources(R.color.middlered );
        //刷新
        viewstory_swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the header first. mystorytitle then calls gjson for page 1,
                // and that reply replaces the review list and stops the swipe spinner.
                viewstorypd = true;
                page = 1;
                getstorytop();
            }
        });
        viewstory_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load more asks for the next page. Example: with page 1 loaded, the first pull
                // requests pageNum 2 and its reply is appended to the list.
                viewstorypd = false;
                page += 1;
                getMorejson();
            }
        });

        // The button's layout colours are saved before any text is typed, so clearing the box can
        // restore them exactly rather than falling back to a fixed colour.
        final ColorStateList hdwtColors = hdwt.getTextColors();
        //监听是否已经输入评论
        wtxqEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This switches the send text to the opaque highlight colour (ARGB
                // 0xFFF95361) and back to the layout's colours when the field is emptied.
                if (wtxqEdit.getText().toString().length() != 0) {
                    hdwt.setTextColor(0xFFF95361);
                } else {
                    hdwt.setTextColor(hdwtColors);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The first load starts with the header; the review list is requested only after the
        // header has been handled.
        getstorytop();
    }

    /**
     * StoryView callbacks that this screen does not act on are left empty. Only the header, the
     * review pages and the posted-comment reply change anything here.
     */
    @Override
    public void mystorylist(storylist storylist) {
    }

    @Override
    public void mystorydetails(Storydetails storydetails) {
        // viewstorypd decides how a details response is merged. true (first load or swipe refresh)
        // replaces the review list; false (load more) appends to it. It is set before each request
        // and again, to match that request, when its response arrives.
        if (viewstorypd) {
            // This is the first page. The spinner and overlay go away, this response becomes the
            // object the adapter reads, and the header is attached before the adapter is set.
            if (adapter == null) {
                rotateAnimation.cancel();
                sousuoFrame.setVisibility(View.GONE);
                this.storydetails = storydetails;
                adapter = new viewstory_adapter();
                viewstory_list.addHeaderView(view);
                viewstory_list.setAdapter(adapter);
            } else {
                // A later page-1 reply keeps the same Storydetails object and copies the new
                // reviews into its list in place. The adapter reads storydetails directly, so it
                // shows the new rows after the notify. Other fields of the new reply are not kept.
                this.storydetails.getReviewList().clear();
                for (int i = 0; i < storydetails.getReviewList().size(); i++) {
                    this.storydetails.getReviewList().add(storydetails.getReviewList().get(i));
                }
                adapter.notifyDataSetChanged();
            }
            // A full page of 20 means more may follow. Example: a reply with 20 reviews leaves
            // load more on and one with 12 turns it off; a later refresh turns it back on if page
            // 1 is full again.
            viewstory_list.setPullLoadEnable(storydetails.getReviewList().size() >= 20);
            viewstory_swipe.setRefreshing(false);
        } else {
            // Load-more replies go after everything already shown, including any comment that
            // mycommentstory added locally.
            for (int i = 0; i < storydetails.getReviewList().size(); i++) {
                this.storydetails.getReviewList().add(storydetails.getReviewList().get(i));
            }
            adapter.notifyDataSetChanged();
            // Ends the list's loading footer for this request, whether or not anything was added.
            viewstory_list.stopLoadMore();
            // A short page ends paging, while a full page leaves load more as it was. Example:
            // page 3 coming back with 7 reviews disables further loads.
            if (storydetails.getReviewList().size() < 20) {
                viewstory_list.setPullLoadEnable(false);
            }
        }


    }


    @Override
    public void myreminderlist(ReminderList reminderList) {

    }

    @Override
    public void mypartstory(PartStory partStory) {

    }

    @Override
    public void myfollow(DeleteGif foll) {

    }

    @Override
    public void mycommentstory(commentstory story) {
        // Builds the new review locally from the text box and the logged-in user's profile instead
        // of reloading the list; only the review id comes from the server reply.
        Storydetails.ReviewListBean reviewListBean = new Storydetails.ReviewListBean();
        // The text is read here, before the box is cleared further down, so the order of these
        // steps matters.
        reviewListBean.setContext(wtxqEdit.getText().toString());
        reviewListBean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        reviewListBean.setCreator(MyApplication.getInstance().getUserName());
        // canLike "1" makes getView draw the liked icon for this row. A tap on this row's like is
        // ignored anyway, because the creator token set below equals the current login code.
        reviewListBean.setCanLike("1");
        reviewListBean.setLikeNum(1);
        reviewListBean.setStoryId(storytitle_.getStoryInfoView().getStoryId());
        reviewListBean.setReviewId(story.getReviewId());
        // The time label is fixed text. The entry lives only in the local list until a refresh
        // replaces the list with the server's page 1.
        reviewListBean.setCreateTime("1秒前");
        reviewListBean.setCreatorToken(MyApplication.getInstance().getCode());

        // The entry is appended at the end of whatever reviews are loaded, however many pages that
        // covers; before the first page has come there is no list yet, and it is not added here.
        if (storydetails != null) {
            storydetails.getReviewList().add(reviewListBean);
            adapter.notifyDataSetChanged();
        }
        // Clearing the box also fires the TextWatcher, which puts the send button back to its
        // original colours.
        wtxqEdit.setText("");
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(wtxqEdit.getWindowToken(), 0);
        // Re-enables the send button that onClick disabled before posting.
        hdwt.setEnabled(true);
    }

    @Override
    public void mystoryanswer(story_answer answer) {

    }

    @Override
    public void mystorytitle(storytitle storytitle_) {
        // onClick, mycommentstory and the like handlers read the story id, like count and canLike
        // from this field.
        this.storytitle_ = storytitle_;
        // The header is inflated once and reused on every swipe refresh, so the header fields and
        // click listeners below always point to the view attached to the list.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.viewstory_heard_xml, null);
        }
        // Header views are looked up again on every response. Because the header view is reused,
        // they resolve to the same widgets each time.
        storyNum = view.findViewById(R.id.story_num);
        storyCity = view.findViewById(R.id.story_city);
        ExpandContent = view.findViewById(R.id.Expand_content);
        storyContent = view.findViewById(R.id.story_content);
        storyZan = view.findViewById(R.id.story_zan);
        storyChat = view.findViewById(R.id.story_chat);
        storyZannum = view.findViewById(R.id.story_zannum);
        storyRead = view.findViewById(R.id.story_read);
        itemRe = view.findViewById(R.id.item_re);
        standard = view.findViewById(R.id.life_heard_video);
        lifePage = view.findViewById(R.id.life_page);
        storyHead = view.findViewById(R.id.story_head);
        storyName = view.findViewById(R.id.story_name);
        storyTime = view.findViewById(R.id.story_time);
        lifeMore = view.findViewById(R.id.life_More);
        RestoryPicture = view.findViewById(R.id.Restory_picture);//阡陌图片
        // The send button gets its listener only here, so taps on it before the first header
        // response do nothing.
        hdwt.setOnClickListener(this);
        // setOnClickListener replaces any listener set by an earlier response, so refreshes do not
        // stack handlers.
        storyChat.setOnClickListener(this);
        lifeMore.setOnClickListener(this);
        storyZan.setOnClickListener(this);
        storyHead.setOnClickListener(this);

        //样式赋值
        Glide.with(this).load(
                storytitle_.getStoryInfoView().getHeadImage())
                .into(storyHead);
        // Author name, date and title come straight from the story info; the title fills the
        // content text view.
        storyName.setText(storytitle_.getStoryInfoView().getCreator());
        storyTime.setText(storytitle_.getStoryInfoView().getStoryDate());
        storyContent.setText(storytitle_.getStoryInfoView().getStoryTitle());
        // Counts are shown with text suffixes. Example: likeNum 12, reviewNum 5 and readNum 40
        // give "12赞", "共有5条评论" and "40阅读".
        storyZannum.setText(storytitle_.getStoryInfoView().getLikeNum() + "赞");
        storyNum.setText("共有" + storytitle_.getStoryInfoView().getReviewNum() + "条评论");
        storyRead.setText(storytitle_.getStoryInfoView().getReadNum() + "阅读");

        // Types "1" and "2" are picture stories and show the pager. Every other type shows the
        // video player here, and only "3" and "4" are given a video URL further down.
        if ("1".equals(storytitle_.getStoryInfoView().getStoryType()) || "2".equals(storytitle_.getStoryInfoView().getStoryType())) {
            RestoryPicture.setVisibility(View.VISIBLE);
            standard.setVisibility(View.GONE);
        } else {
            RestoryPicture.setVisibility(View.GONE);
            standard.setVisibility(View.VISIBLE);
        }
        //判断赞图标
        if ("0".equals(storytitle_.getStoryInfoView().getCanLike())) {
            // canLike "0" draws living_story_good_icon_n and any other value draws story_zanred.
            // onClick uses the same test to choose between like and unlike.
            storyZan.setImageResource(R.mipmap.living_story_good_icon_n);
        } else {
            storyZan.setImageResource(R.mipmap.story_zanred);
        }


        // One page is inflated per picture and collected in pageview, which the PagerAdapter below
        // indexes by position.
        LayoutInflater inflater = getLayoutInflater();
        final ArrayList<View> pageview = new ArrayList<View>();
        // This holder finds the nine dot indicators inside the header. Its story_img fields are
        // filled by whichever branch matches the picture count.
        final ViewHolder holder = new ViewHolder(view);
        // The branch is chosen by the size of getBigImagesList, but the URLs come from
        // getImagesList, so the second list must have at least as many entries. A count of 0 or
        // above 9 matches no branch: pageview stays empty and the dots keep their layout state.
        if ("1".equals(storytitle_.getStoryInfoView().getStoryType()) || "2".equals(storytitle_.getStoryInfoView().getStoryType())) {
            //图片
            if (storytitle_.getStoryInfoView().getBigImagesList().size() == 1) {
                // One picture gives a single page, and the whole dots row is hidden because there
                // is nothing to page through.
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                }
                // Pages are added in list order, so pager position 0 shows the first image.
                pageview.add(view1);
                //点
                holder.life_radom.setVisibility(View.GONE);
                // With a single page the individual dots are hidden as well as their row.
                holder.guide_dian1.setVisibility(View.GONE);
                holder.guide_dian2.setVisibility(View.GONE);
                holder.guide_dian3.setVisibility(View.GONE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 2) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                }
                pageview.add(view1);
                pageview.add(view2);
                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.GONE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 3) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);

                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.GONE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 4) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);

                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.GONE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 5) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                String url5 = storytitle_.getStoryInfoView().getImagesList().get(4).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage("file://" + url5,
                            holder.story_img5);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage(url5,
                            holder.story_img5);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);

                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.GONE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 6) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);
                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                String url5 = storytitle_.getStoryInfoView().getImagesList().get(4).toString();
                String url6 = storytitle_.getStoryInfoView().getImagesList().get(5).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage("file://" + url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + url6,
                            holder.story_img6);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage(url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage(url6,
                            holder.story_img6);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);

                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.GONE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 7) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);
                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                String url5 = storytitle_.getStoryInfoView().getImagesList().get(4).toString();
                String url6 = storytitle_.getStoryInfoView().getImagesList().get(5).toString();
                String url7 = storytitle_.getStoryInfoView().getImagesList().get(6).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage("file://" + url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage("file://" + url7,
                            holder.story_img7);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage(url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage(url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage(url7,
                            holder.story_img7);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);

                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.GONE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 8) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);
                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);
                View view8 = inflater.inflate(R.layout.life_image_8, null);
                holder.story_img8 = view8.findViewById(R.id.story_img8);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                String url5 = storytitle_.getStoryInfoView().getImagesList().get(4).toString();
                String url6 = storytitle_.getStoryInfoView().getImagesList().get(5).toString();
                String url7 = storytitle_.getStoryInfoView().getImagesList().get(6).toString();
                String url8 = storytitle_.getStoryInfoView().getImagesList().get(7).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage("file://" + url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage("file://" + url7,
                            holder.story_img7);
                    ImageLoader.getInstance().displayImage("file://" + url8,
                            holder.story_img8);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage(url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage(url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage(url7,
                            holder.story_img7);
                    ImageLoader.getInstance().displayImage(url8,
                            holder.story_img8);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);
                pageview.add(view8);
                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.VISIBLE);
                holder.guide_dian9.setVisibility(View.GONE);
            } else if (storytitle_.getStoryInfoView().getBigImagesList().size() == 9) {
                View view1 = inflater.inflate(R.layout.life_image_1, null);
                holder.story_img1 = view1.findViewById(R.id.story_img1);
                View view2 = inflater.inflate(R.layout.life_image_2, null);
                holder.story_img2 = view2.findViewById(R.id.story_img2);
                View view3 = inflater.inflate(R.layout.life_image_3, null);
                holder.story_img3 = view3.findViewById(R.id.story_img3);
                View view4 = inflater.inflate(R.layout.life_image_4, null);
                holder.story_img4 = view4.findViewById(R.id.story_img4);
                View view5 = inflater.inflate(R.layout.life_image_5, null);
                holder.story_img5 = view5.findViewById(R.id.story_img5);
                View view6 = inflater.inflate(R.layout.life_image_6, null);
                holder.story_img6 = view6.findViewById(R.id.story_img6);
                View view7 = inflater.inflate(R.layout.life_image_7, null);
                holder.story_img7 = view7.findViewById(R.id.story_img7);
                View view8 = inflater.inflate(R.layout.life_image_8, null);
                holder.story_img8 = view8.findViewById(R.id.story_img8);
                View view9 = inflater.inflate(R.layout.life_image_9, null);
                holder.story_img9 = view9.findViewById(R.id.story_img9);
                String url = storytitle_.getStoryInfoView().getImagesList().get(0).toString();
                String url2 = storytitle_.getStoryInfoView().getImagesList().get(1).toString();
                String url3 = storytitle_.getStoryInfoView().getImagesList().get(2).toString();
                String url4 = storytitle_.getStoryInfoView().getImagesList().get(3).toString();
                String url5 = storytitle_.getStoryInfoView().getImagesList().get(4).toString();
                String url6 = storytitle_.getStoryInfoView().getImagesList().get(5).toString();
                String url7 = storytitle_.getStoryInfoView().getImagesList().get(6).toString();
                String url8 = storytitle_.getStoryInfoView().getImagesList().get(7).toString();
                String url9 = storytitle_.getStoryInfoView().getImagesList().get(8).toString();
                if (!(url.length() > 4 && url.substring(0, 4).equals("http"))) {
                    ImageLoader.getInstance().displayImage("file://" + url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage("file://" + url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage("file://" + url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage("file://" + url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage("file://" + url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage("file://" + url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage("file://" + url7,
                            holder.story_img7);
                    ImageLoader.getInstance().displayImage("file://" + url8,
                            holder.story_img8);
                    ImageLoader.getInstance().displayImage("file://" + url9,
                            holder.story_img9);
                } else {
                    ImageLoader.getInstance().displayImage(url,
                            holder.story_img1);
                    ImageLoader.getInstance().displayImage(url2,
                            holder.story_img2);
                    ImageLoader.getInstance().displayImage(url3,
                            holder.story_img3);
                    ImageLoader.getInstance().displayImage(url4,
                            holder.story_img4);
                    ImageLoader.getInstance().displayImage(url5,
                            holder.story_img5);
                    ImageLoader.getInstance().displayImage(url6,
                            holder.story_img6);
                    ImageLoader.getInstance().displayImage(url7,
                            holder.story_img7);
                    ImageLoader.getInstance().displayImage(url8,
                            holder.story_img8);
                    ImageLoader.getInstance().displayImage(url9,
                            holder.story_img9);
                }
                pageview.add(view1);
                pageview.add(view2);
                pageview.add(view3);
                pageview.add(view4);
                pageview.add(view5);
                pageview.add(view6);
                pageview.add(view7);
                pageview.add(view8);
                pageview.add(view9);
                //点
                holder.life_radom.setVisibility(View.VISIBLE);
                holder.guide_dian1.setVisibility(View.VISIBLE);
                holder.guide_dian2.setVisibility(View.VISIBLE);
                holder.guide_dian3.setVisibility(View.VISIBLE);
                holder.guide_dian4.setVisibility(View.VISIBLE);
                holder.guide_dian5.setVisibility(View.VISIBLE);
                holder.guide_dian6.setVisibility(View.VISIBLE);
                holder.guide_dian7.setVisibility(View.VISIBLE);
                holder.guide_dian8.setVisibility(View.VISIBLE);
                holder.guide_dian9.setVisibility(View.VISIBLE);
            }
            // The adapter adds and removes the prebuilt page views on lifePage itself through the
            // older View-container callbacks, so nothing is inflated while paging.
            PagerAdapter mPagerAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    // The page count follows the pictures collected above; it is 0 when no branch
                    // matched.
                    return pageview.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // instantiateItem returns the page view itself as its key, so an identity
                    // comparison is enough.
                    return view == object;
                }

                @Override
                public void destroyItem(View container, int position, Object object) {
                    // A page dropped by the pager is taken off lifePage and re-added from pageview
                    // when needed again, so each view is reused rather than rebuilt.
                    lifePage.removeView(pageview
                            .get(position));
                }

                @Override
                public Object instantiateItem(View container, final int position) {
                    // The same view object goes into the pager and back as the key that
                    // isViewFromObject compares.
                    lifePage.addView(pageview
                            .get(position));
                    return pageview.get(position);
                }
            };
            // A new adapter replaces the one from any earlier header response, so a refresh shows
            // the new picture list.
            lifePage.setAdapter(mPagerAdapter);
            // Every new adapter starts on the first picture.
            lifePage.setCurrentItem(0);
            // This replaces the previous page listener. The new one works on the dots found by
            // this response's holder.
            lifePage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The selected position's dot gets pic_point_n and every other dot gets
                    // pic_point_h. Example: swiping to the third picture (position 2) sets dot 3
                    // to pic_point_n and the rest to pic_point_h. Dots hidden for smaller counts
                    // are still given an image, with no visible effect.
                    if (position == 0) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 1) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 2) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 3) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 4) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 5) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 6) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 7) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_n);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_h);
                    } else if (position == 8) {
                        holder.guide_dian1.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian2.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian3.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian4.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian5.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian6.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian7.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian8.setImageResource(R.mipmap.pic_point_h);
                        holder.guide_dian9.setImageResource(R.mipmap.pic_point_n);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else if ("3".equals(storytitle_.getStoryInfoView().getStoryType()) || "4".equals(storytitle_.getStoryInfoView().getStoryType())) {
            //视频
            standard.setUp(this, storytitle_.getStoryInfoView().getVodUrl()
                    , Integer.valueOf(storytitle_.getStoryInfoView().getStoryId()));
            // The player was set up just above with storyId parsed by Integer.valueOf, so for
            // types "3" and "4" the id must be a decimal int, or a NumberFormatException is
            // thrown. The thumbnail is cached on disk as the fetched data
            // (DiskCacheStrategy.DATA).
            GlideApp.with(this).load(
                    storytitle_.getStoryInfoView().getVodImg())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(standard.thumbImageView);
            // Repeats the visibility choice already made for these types.
            RestoryPicture.setVisibility(View.GONE);
            standard.setVisibility(View.VISIBLE);
        }
        // The first review page is requested only after the header exists, because mystorydetails
        // attaches this header view when it creates the adapter.
        gjson();
    }


    @Override
    public void onClick(View v) {
        // Routes clicks from the back button and from the header widgets registered in
        // mystorytitle; ids with no case fall through with no effect.
        switch (v.getId()) {
            //发送
            case R.id.hdwt_:
                if (wtxqEdit.getText().length() != 0) {
                    // The button is disabled before the request so a double tap cannot post the
                    // same comment twice; the reply turns it back on. Empty text never
                    // reaches Commentstory.
                    hdwt.setEnabled(false);
                    Commentstory();
                }
                break;
            case R.id.ViewStory_back:
                finish();
                break;
            case R.id.story_head:
                // Opens the author's profile, passing the story's user token as the "code" extra.
                Intent intent_2 = new Intent(this, PeopleInfoActivity.class);
                intent_2.putExtra("code", storytitle_.getStoryInfoView().getUserToken());
                startActivity(intent_2);
                break;
            case R.id.story_zan:
                // Likes need a login code, so a null or empty code makes the tap do nothing.
                if (!"".equals(MyApplication.getInstance().getCode()) && MyApplication.getInstance().getCode() != null) {
                    // canLike "0" draws the unliked icon, and a tap likes. The count, flag and
                    // icon change locally at once. The request fires from onAnimationStart, and
                    // a failed request undoes the local change.
                    if (storytitle_.getStoryInfoView().getCanLike().equals("0")) {
                        // Example: likeNum 12 with canLike "0" shows "13赞" at once and stores 13
                        // and canLike "1". If the request then fails, onError sets them back to 12
                        // and "0".
                        storyZannum.setText((storytitle_.getStoryInfoView().getLikeNum() + 1) + "赞");
                        storytitle_.getStoryInfoView().setCanLike("1");
                        storytitle_.getStoryInfoView().setLikeNum(storytitle_.getStoryInfoView().getLikeNum() + 1);
                        storyZan.setImageResource(R.mipmap.story_zanred);
                        Animation animation2 = AnimationUtils.loadAnimation(ViewStory_activity.this, R.anim.dianzan);
                        animation2.setFillAfter(true);
                        storyZan.startAnimation(animation2);
                        // The listener is attached after startAnimation, but onAnimationStart
                        // fires only once the animation begins drawing, so the request is still
                        // sent. setFillAfter keeps the animation's final transform on the icon.
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                                // The story id is sent as a string. The Observer does nothing on
                                // success or completion and acts only on failure.
                                HttpData.getInstance().LikeLifeQuestion(MyApplication.getInstance().getCode(), storytitle_.getStoryInfoView().getStoryId() + "", new Observer<LikeStory>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Rollback works from the current stored count rather than
                                        // a saved one, so it undoes exactly the one step the tap
                                        // took.
                                        storytitle_.getStoryInfoView().setCanLike("0");
                                        storytitle_.getStoryInfoView().setLikeNum(storytitle_.getStoryInfoView().getLikeNum() - 1);
                                        storyZannum.setText(storytitle_.getStoryInfoView().getLikeNum() + "赞");
                                        storyZan.setImageResource(R.mipmap.living_story_good_icon_n);
                                    }

                                    @Override
                                    public void onNext(LikeStory likeStory) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                            }
                        });

                    } else {
                        // Unlike mirrors the like path: the icon, count text and stored count drop
                        // at once, canLike becomes "0", and a failed UnLikeLifeQuestion request
                        // restores them. Example: 13 becomes 12 and goes back to 13 on failure.
                        storyZan.setImageResource(R.mipmap.living_story_good_icon_n);
                        storyZannum.setText((storytitle_.getStoryInfoView().getLikeNum() - 1) + "赞");
                        storytitle_.getStoryInfoView().setLikeNum(storytitle_.getStoryInfoView().getLikeNum() - 1);
                        storytitle_.getStoryInfoView().setCanLike("0");
                        Animation animation2 = AnimationUtils.loadAnimation(ViewStory_activity.this, R.anim.dianzan);
                        animation2.setFillAfter(true);
                        storyZan.startAnimation(animation2);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                                HttpData.getInstance().UnLikeLifeQuestion(MyApplication.getInstance().getCode(), storytitle_.getStoryInfoView().getStoryId() + "", new Observer<LikeStory>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        storytitle_.getStoryInfoView().setCanLike("1");
                                        storytitle_.getStoryInfoView().setLikeNum(storytitle_.getStoryInfoView().getLikeNum() + 1);
                                        storyZannum.setText(storytitle_.getStoryInfoView().getLikeNum() + "赞");
                                        storyZan.setImageResource(R.mipmap.story_zanred);
                                    }

                                    @Override
                                    public void onNext(LikeStory likeStory) {
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {

                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Draws one row per entry in storydetails' review list. It reads that field directly, so any
     * change to the list becomes visible after notifyDataSetChanged.
     */
    public class viewstory_adapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The adapter is created only after the first page has set storydetails, and the field
            // is never set back to null, so the count always has an object to read.
            return storydetails.getReviewList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates and binds a fresh row and ignores convertView, so a row's views
            // and listeners belong to that call only.
            View viewAdapter = LayoutInflater.from(ViewStory_activity.this).inflate(R.layout.wtxq_li, null);
            // This is the nested holder of viewstory_adapter, bound by ButterKnife, not the
            // activity's ViewHolder of the same name.
            ViewHolder viewHolder = new ViewHolder(viewAdapter);
            // The reviewer's avatar loads through Glide tied to this activity.
            Glide.with(ViewStory_activity.this).load(
                    storydetails.getReviewList().get(position).getHeadImage()).into(viewHolder.wtxq_img);
            viewHolder.wtxqName.setText(storydetails.getReviewList().get(position).getCreator());
            viewHolder.wtxqNeirong.setText(storydetails.getReviewList().get(position).getContext());
            viewHolder.wtxqTime.setText(storydetails.getReviewList().get(position).getCreateTime());
            // The like count gets a text suffix; for example, 4 is shown as "4 次赞".
            viewHolder.wtxqNum.setText(storydetails.getReviewList().get(position).getLikeNum() + " 次赞");
            // Tapping the avatar opens the reviewer's profile, with their creator token as "code".
            viewHolder.wtxq_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewStory_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", storydetails.getReviewList().get(position).getCreatorToken());
                    startActivity(intent);
                }
            });
            // The reply action opens PartStory_activity with the story id and review id turned
            // into strings, the reviewer's name, and title "-1".
            viewHolder.wtxqHuifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ViewStory_activity.this, PartStory_activity.class);
                    intent.putExtra("storyId", storydetails.getReviewList().get(position).getStoryId() + "");
                    intent.putExtra("reviewed", storydetails.getReviewList().get(position).getReviewId() + "");
                    intent.putExtra("name", storydetails.getReviewList().get(position).getCreator());
                    intent.putExtra("title", "-1");
                    startActivity(intent);
                }
            });
            viewHolder.wtxqAixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user cannot like their own comment; the tap is ignored when the current
                    // code equals the comment's creator token, or when there is no login code.
                    if (MyApplication.getInstance().getCode() != null && !MyApplication.getInstance().getCode().equals(storydetails.getReviewList().get(position).getCreatorToken())) {
                        // This follows the same optimistic pattern as the story like. Data and row
                        // view change at once, the request goes out when the animation starts, and
                        // a failed request undoes the change. canLike is flipped right after the
                        // listener is set.
                        if (storydetails.getReviewList().get(position).getCanLike().equals("0")) {
                            // Example: a review with 4 likes and canLike "0" shows "5 次赞" and the
                            // agree_btn_ icon at once and is stored as 5 with canLike "1". A
                            // failed myreviewzan call sets it back to 4 and "0".
                            storydetails.getReviewList().get(position).setLikeNum(storydetails.getReviewList().get(position).getLikeNum() + 1);
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
                            viewHolder.wtxqNum.setText(storydetails.getReviewList().get(position).getLikeNum() + " 次赞");
                            Animation animation = AnimationUtils.loadAnimation(ViewStory_activity.this, R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    HttpData.getInstance().myreviewzan(MyApplication.getInstance().getCode(), storydetails.getReviewList().get(position).getReviewId() + "", new Observer<reviewzan>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The rollback redraws through notifyDataSetChanged
                                            // rather than this row's holder, because getView may
                                            // have built a new row for this position since the
                                            // tap.
                                            storydetails.getReviewList().get(position).setLikeNum(storydetails.getReviewList().get(position).getLikeNum() - 1);
                                            storydetails.getReviewList().get(position).setCanLike("0");
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(reviewzan likeStory) {

                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                }
                            });
                            storydetails.getReviewList().get(position).setCanLike("1");
                        } else {
                            // Unliking lowers the count by one and shows agree_btnhui. A failed
                            // myreviewUnzan call adds the one back and restores canLike "1".
                            storydetails.getReviewList().get(position).setLikeNum(storydetails.getReviewList().get(position).getLikeNum() - 1);
                            viewHolder.wtxqNum.setText(storydetails.getReviewList().get(position).getLikeNum() + " 次赞");
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
                            Animation animation = AnimationUtils.loadAnimation(ViewStory_activity.this, R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation arg0) {
                                    HttpData.getInstance().myreviewUnzan(MyApplication.getInstance().getCode(), storydetails.getReviewList().get(position).getReviewId() + "", new Observer<reviewzan>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            storydetails.getReviewList().get(position).setLikeNum(storydetails.getReviewList().get(position).getLikeNum() + 1);
                                            storydetails.getReviewList().get(position).setCanLike("1");
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(reviewzan likeStory) {

                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation arg0) {

                                }

                                @Override
                                public void onAnimationEnd(Animation arg0) {
                                }
                            });
                            storydetails.getReviewList().get(position).setCanLike("0");
                        }
                    }
                }
            });
            // The icon follows the stored canLike each time the row is built, so a redraw after a
            // rollback shows the restored state.
            if ("0".equals(storydetails.getReviewList().get(position).getCanLike())) {
                viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
            } else {
                viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
            }

            // The nested replies block is shown whenever the child list exists, even when it is
            // empty. Up to three child replies fill the three fixed slots, and any others are only
            // counted.
            if (storydetails.getReviewList().get(position).getReviewInfoChildViewList() != null) {
                viewHolder.lzl_Lin.setVisibility(View.VISIBLE);
                // Slot 1 needs at least one child reply; without one it is hidden.
                if (storydetails.getReviewList().get(position).getReviewInfoChildViewList().size() >= 1) {
                    // The avatar loads only when getView runs on the main thread. It uses the
                    // application context, so the request is not tied to this activity's
                    // lifecycle.
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(
                                storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildHeadImage()).

                                diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(viewHolder.LittleHead1);
                    }

                    // The time is turned into text by concatenation, so a null time appears as
                    // "null".
                    viewHolder.LittleTime1.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildCreateTime() + "");
                    viewHolder.LittleName1.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildCreator());
                    viewHolder.LittleContent1.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildContext());

                    // Slot 1's avatar tap opens the first child reply author's profile with their
                    // user code.
                    viewHolder.huifuLin1.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ViewStory_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin1.setVisibility(View.GONE);
                }
                // Slot 2 needs at least two child replies.
                if (storydetails.getReviewList().get(position).getReviewInfoChildViewList().size() >= 2) {
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(
                                storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildHeadImage()).

                                diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(viewHolder.LittleHead2);
                    }

                    viewHolder.LittleTime2.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildCreateTime() + "");
                    viewHolder.LittleName2.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildCreator());
                    viewHolder.LittleContent2.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildContext());

                    viewHolder.huifuLin2.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ViewStory_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin2.setVisibility(View.GONE);
                }
                // Slot 3 needs at least three child replies.
                if (storydetails.getReviewList().get(position).getReviewInfoChildViewList().size() >= 3) {
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(
                                storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildHeadImage()).

                                diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(viewHolder.LittleHead3);
                    }

                    viewHolder.LittleTime3.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildCreateTime() + "");
                    viewHolder.LittleName3.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildCreator());
                    viewHolder.LittleContent3.setText(storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildContext());

                    viewHolder.huifuLin3.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ViewStory_activity.this, PeopleInfoActivity.class);
                            intent.putExtra("code", storydetails.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildUserCode());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.huifuLin3.setVisibility(View.GONE);
                }

                // The count line appears only when there are more replies than the three slots.
                // Example: childRnswerNum 5 shows "已有5条回复 >", while 3 or fewer hides the line.
                if (storydetails.getReviewList().get(position).getChildRnswerNum() > 3) {
                    viewHolder.huifuNum.setText("已有" + storydetails.getReviewList().get(position).getChildRnswerNum() + "条回复 >");
                    viewHolder.huifuNum.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.huifuNum.setVisibility(View.GONE);
                }
            } else {
                // A null child list hides the whole replies block.
                viewHolder.lzl_Lin.setVisibility(View.GONE);
            }
            return viewAdapter;
        }

        /**
         * Fields are bound by ButterKnife from the wtxq_li row layout when the holder is built.
         */
        public class ViewHolder {
            @BindView(R.id.wtxq_img)
            CircleImageView wtxq_img;
            @BindView(R.id.jiangpai)
            ImageView jiangpai;
            @BindView(R.id.wtxq_name)
            TextView wtxqName;
            @BindView(R.id.img_123)
            ImageView img123;
            @BindView(R.id.wtxq_time)
            TextView wtxqTime;
            @BindView(R.id.wtxq_num)
            TextView wtxqNum;
            @BindView(R.id.wtxq_huifu)
            TextView wtxqHuifu;
            @BindView(R.id.wtxq_neirong)
            TextView wtxqNeirong;
            @BindView(R.id.wtxq_aixin)
            ImageView wtxqAixin;
            @BindView(R.id.caina)
            ImageButton caina;
            @BindView(R.id.wtxq_pinlun)
            ImageButton wtxqPinlun;
            @BindView(R.id.aixin_re)
            RelativeLayout aixinRe;
            @BindView(R.id.lzl_Lin)
            LinearLayout lzl_Lin;
            @BindView(R.id.Little_head1)
            CircleImageView LittleHead1;
            @BindView(R.id.Little_name1)
            TextView LittleName1;
            @BindView(R.id.Little_content1)
            TextView LittleContent1;
            @BindView(R.id.Little_time1)
            TextView LittleTime1;
            @BindView(R.id.huifu_lin1)
            LinearLayout huifuLin1;
            @BindView(R.id.Little_head2)
            CircleImageView LittleHead2;
            @BindView(R.id.Little_name2)
            TextView LittleName2;
            @BindView(R.id.Little_content2)
            TextView LittleContent2;
            @BindView(R.id.Little_time2)
            TextView LittleTime2;
            @BindView(R.id.huifu_lin2)
            LinearLayout huifuLin2;
            @BindView(R.id.Little_head3)
            CircleImageView LittleHead3;
            @BindView(R.id.Little_name3)
            TextView LittleName3;
            @BindView(R.id.Little_content3)
            TextView LittleContent3;
            @BindView(R.id.Little_time3)
            TextView LittleTime3;
            @BindView(R.id.huifu_lin3)
            LinearLayout huifuLin3;
            @BindView(R.id.huifu_num)
            TextView huifuNum;

            /**
             * Binding happens in the constructor, so the holder is ready as soon as getView
             * creates it.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }


    }

    //动态加载xml
    public class ViewHolder {
        /**
         * The nine page dots of the header. mystorytitle shows the first n of them for n pictures,
         * and onPageSelected marks the current one.
         */
        public ImageView guide_dian1;
        public ImageView guide_dian2;
        public ImageView guide_dian3;
        public ImageView guide_dian4;
        public ImageView guide_dian5;
        public ImageView guide_dian6;
        public ImageView guide_dian7;
        public ImageView guide_dian8;
        public ImageView guide_dian9;
        /**
         * Image views of the separately inflated picture pages. The branch in mystorytitle sets as
         * many of them as there are pictures and leaves the rest null.
         */
        public ImageView story_img1;
        public ImageView story_img2;
        public ImageView story_img3;
        public ImageView story_img4;
        public ImageView story_img5;
        public ImageView story_img6;
        public ImageView story_img7;
        public ImageView story_img8;
        public ImageView story_img9;
        /**
         * Row that holds the dots; it is hidden when there is a single picture.
         */
        public LinearLayout life_radom;

        /**
         * Only the dots and their row are looked up here, inside the header view; the picture
         * views live in the page layouts.
         */
        public ViewHolder(View itemView) {
            life_radom = itemView.findViewById(R.id.life_item_radom);
            guide_dian1 = itemView.findViewById(R.id.guide_dian1);
            guide_dian2 = itemView.findViewById(R.id.guide_dian2);
            guide_dian3 = itemView.findViewById(R.id.guide_dian3);
            guide_dian4 = itemView.findViewById(R.id.guide_dian4);
            guide_dian5 = itemView.findViewById(R.id.guide_dian5);
            guide_dian6 = itemView.findViewById(R.id.guide_dian6);
            guide_dian7 = itemView.findViewById(R.id.guide_dian7);
            guide_dian8 = itemView.findViewById(R.id.guide_dian8);
            guide_dian9 = itemView.findViewById(R.id.guide_dian9);

        }
    }

    //请求阡陌详情
    private void gjson() {
        // Each call makes a new presenter whose onSuccess marks the reply as page 1 before the
        // shared handling runs.
        presenter = new Storydetails_presenter(this) {
            @Override
            public void onSuccess(Storydetails data) {
                // Read as page 1, even if a load-more has been asked for since.
                viewstorypd = true;
                page = 1;
                super.onSuccess(data);
            }
        };
        // The body is one JSON object of string values: token, storyId, pageNum and pageSize.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("storyId", ViewStory_activity.this.storyId);
        // This always asks for page 1 with 20 reviews per page, the size mystorydetails compares
        // against to decide whether more pages may exist.
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The map is sent as the request body with a UTF-8 JSON content type.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadStorydetails(body);
    }

    //上拉加载(获取更多json数据)
    private void getMorejson() {
        // The page number is captured when the request is made so that the reply can restore it.
        // Example: page is 3 when this runs; a refresh sets it to 1 before the reply comes, and
        // the reply sets it back to 3 and appends.
        final int asked = page;
        presenter = new Storydetails_presenter(this) {
            @Override
            public void onSuccess(Storydetails data) {
                // Read as the page it asked for, even if a refresh has been asked for since.
                viewstorypd = false;
                page = asked;
                super.onSuccess(data);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("storyId", storyId);
        // Sends the page number that onLoadMore already raised before calling here.
        map.put("pageNum", page + "");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.loadStorydetails(body);
    }

    //评论阡陌
    private void Commentstory() {
        // A presenter is created for each post. Its failure override only re-enables the button;
        // after a post, mycommentstory re-enables it.
        comment_presenter = new CommentStroy_presenter(this) {
            @Override
            public void onFailure(Throwable data) {
                // Not sent: the text stays in the box and can be sent again.
                hdwt.setEnabled(true);
            }
        };
        Map<String, String> map = new HashMap<>();
        // The login code goes in as the token, next to the story id.
        map.put("token", ((MyApplication) getApplication()).getCode());
        map.put("storyId", storyId);
        map.put("reviewId", "0");
        // mycommentstory reads the box again for the local entry, so the text it shows is whatever
        // the box holds when the reply comes back.
        map.put("context", wtxqEdit.getText().toString());
        Gson gson = new Gson();
        gson.toJson(map);
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        comment_presenter.loadCommentStory(body);
    }

    /**
     * Loads or reloads the header with the login code and storyId; handling of its reply drives
     * the rest of the loading chain.
     */
    public void getstorytop() {
        //取头部数据
        storytitle_presenter.loadstorytitle(MyApplication.getInstance().getCode(), storyId);
    }

    //开始等待加载过程
    public void startWaiting() {
        // The animation is built only once and reused on later calls.
        if (rotateAnimation == null) {
            // One full turn about the image's centre (pivot 0.5 of its own width and height) every
            // 1000 ms, repeating without end at constant speed.
            rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ViewStory_activity.this.isRotating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewStory_activity.this.isRotating = false;
                }
            });
        }
        // The overlay is shown on every call, whether or not the spinner is already running.
        sousuoFrame.setVisibility(View.VISIBLE);
        // Starting only when the spinner is not already rotating keeps a spin in progress from
        // being reset; the listener above keeps isRotating up to date.
        if (!isRotating) {
            sousuoLoading.startAnimation(rotateAnimation);
        }
    }
}
