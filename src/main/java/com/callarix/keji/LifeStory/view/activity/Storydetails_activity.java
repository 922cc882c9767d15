/*
 * Shows one story's comment list, loaded from the server twenty at a time, and lets the user add
 * comments and like other people's comments. The first request starts in onCreate through gjson. A
 * swipe refresh repeats it, and reaching the list's end calls gMorejson for the next page. Each
 * request goes through a fresh Storydetails_presenter whose reply lands in mystorydetails. There
 * storypd decides whether the reply fills or replaces the contents of the shared storydetails_
 * list or is appended to it. Storyadapter draws rows straight from that list, so each change to
 * the list is followed by notifyDataSetChanged. New comments go out through CommentStroy_presenter
 * and come back in mycommentstory.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * 故事详情
 */

public class Storydetails_activity extends baseActivity implements StoryView {
    @BindView(R.id.details_title)
    TextView details_title;
    @BindView(R.id.Storydetails_swipe)
    AutoSwipeRefreshLayout swipe;
    /**
     * This frame and the icon below form the loading overlay. It is shown with a spinning icon
     * until the first page arrives.
     */
    @BindView(R.id.sousuo_frame)
    FrameLayout sousuoFrame;
    @BindView(R.id.sousuo_loading)
    ImageView sousuoLoading;
    @BindView(R.id.Storydetails_list)
    CallaRixListview Storydetails_list;
    /**
     * The comment entry box and the send button under it. The text watcher recolors the button,
     * and the click listener sends the text.
     */
    @BindView(R.id.wtxq_edit)
    EditText wtxq_edit;
    @BindView(R.id.hdwt_)
    Button hdwt_;
    @BindView(R.id.No_comment)
    LinearLayout No_comment;
    @BindView(R.id.wtxqlin_title)
    LinearLayout wtxqlin_title;
    @BindView(R.id.Storydetail_back)
    ImageButton Storydetail_back;
    @BindView(R.id.storyname)
    TextView storyname;
    /**
     * Null until the first page arrives. mystorydetails uses that null to tell the very first
     * reply apart from later refreshes.
     */
    Storyadapter adapter;
    /**
     * Holds the latest request body. Each request builder overwrites it.
     */
    RequestBody body;
    /**
     * Replaced by a new instance on every page request, so this field always refers to the most
     * recent one.
     */
    Storydetails_presenter presenter;
    CommentStroy_presenter comment_presenter;
    /**
     * Set once from the first reply and kept for the activity's life. Later pages and refreshes
     * change its review list in place instead of replacing the object, and the adapter reads it on
     * every call.
     */
    Storydetails storydetails_;
    /**
     * Created on the first startWaiting call. isRotating follows the animation listener's start
     * and end callbacks, so a spin that is already running is not restarted.
     */
    private RotateAnimation rotateAnimation;
    private boolean isRotating = false;
    /**
     * true for the reply to a first-page request (swipe refresh or the first load), false for the
     * reply to a load-more request; each reply sets it before mystorydetails reads it to decide
     * between replacing and appending.
     */
    boolean storypd =true;
    /**
     * storyId goes into every request and must parse as an integer for mycommentstory. usertoken
     * is compared with the current user's code to choose the title, and creator is shown as the
     * title otherwise.
     */
    String storyId ="";
    String usertoken ="";
    String creator ="";
    String reviewId ="";
    /**
     * The last page requested. It is 1 after a refresh and grows by one per load-more: the first
     * load asks for 1, two load-mores ask for 2 and then 3, and a refresh goes back to 1.
     */
    private int pageNum = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, even though the page has an edit box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_storydetails_activity);
        // Binding has to come before startWaiting and init, because both use the bound views.
        butterknife.ButterKnife.bind(this);
        startWaiting();
        sousuoFrame.setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        // The list's own pull-to-refresh is off because the surrounding swipe layout handles
        // refreshing. Only the list's load-more footer stays in use, and mystorydetails sets it
        // from the page size.
        Storydetails_list.setPullRefreshEnable(false);
        Storydetails_list.setPullLoadEnable(true);
        Storydetails_list.setXListViewListener(new CallaRixListview.IXListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                gMorejson();
            }
        });
        swipe.setColorSchemeResources(R.color.middlered);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // A swipe refresh always starts again from page 1.
               gjson();
            }
        });
        hdwt_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box sends nothing. The button stays disabled until the reply comes back,
                // so a second tap cannot send the same text twice.
                if(wtxq_edit.getText().length()!=0){
                    hdwt_.setEnabled(false);
                    Commentstory();
                }
            }
        });
        wtxq_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses one color when the box holds text and another when it is empty, as a hint
                // that a tap will send.
                if(wtxq_edit.getText().toString().length()!=0){
                    hdwt_.setTextColor(0xfff95361);
                }else {
                    hdwt_.setTextColor(0xffcccccc);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Storydetail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Storydetails_activity.this.finish();
            }
        });
        // The extras are read before gjson, which puts storyId into the first request.
        Intent intent =getIntent();
        reviewId = intent.getStringExtra("reviewId");
        storyId = intent.getStringExtra("storyId");
        creator = intent.getStringExtra("creator");
        usertoken = intent.getStringExtra("usertoken");
        // gjson, called just below, replaces this presenter straight away.
        presenter = new Storydetails_presenter(this);
        gjson();
    }


    @Override
    public void mystorylist(storylist storylist) {

    }

    @Override
    public void mystorydetails(Storydetails details) {
        // storypd true means a first-page reply. Inside that case, a null adapter means it is the
        // very first reply.
        if(storypd){
            if(adapter==null){
                rotateAnimation.cancel();
                sousuoFrame.setVisibility(View.GONE);
                storydetails_=details;
                // An empty list shows the no-comment placeholder instead of the header row.
                if(storydetails_.getReviewList().size()==0){
                    wtxqlin_title.setVisibility(View.GONE);
                    No_comment.setVisibility(View.VISIBLE);
                }else {
                    wtxqlin_title.setVisibility(View.VISIBLE);
                    No_comment.setVisibility(View.GONE);
                }
                adapter = new Storyadapter();
                Storydetails_list.setAdapter(adapter);
                // A full page of 20 means more may exist. For example, 20 rows keep load-more on
                // and 13 rows turn it off.
                if(storydetails_.getReviewList().size()<20){
                    Storydetails_list.setPullLoadEnable(false);
                }else {
                    Storydetails_list.setPullLoadEnable(true);
                }
                // The header uses the first review's creator, so it is set only when the list has
                // at least one entry. If the current user's code equals the usertoken passed in,
                // the title gets the fixed "你" text; otherwise it gets the creator extra.
                if(storydetails_.getReviewList().size()!=0){
                    if(((MyApplication)getApplication()).getCode().equals(usertoken)){
                        storyname.setText(storydetails_.getReviewList().get(0).getCreator());
                        details_title.setText("你");
                    }else {
                        storyname.setText(storydetails_.getReviewList().get(0).getCreator());
                        details_title.setText(creator);
                    }
                }
            }else {
                // A refresh clears and refills the same list object, so the adapter's data source
                // stays the one it already reads.
                storydetails_.getReviewList().clear();
                for (int i = 0;i<details.getReviewList().size();i++){
                    storydetails_.getReviewList().add(details.getReviewList().get(i));
                }
                adapter.notifyDataSetChanged();
                Storydetails_list.setPullLoadEnable(details.getReviewList().size()>=20);
            }

            // Ends the swipe spinner. On the first load no spinner is running, and the call
            // changes nothing.
            swipe.setRefreshing(false);
        }else {
            // A load-more reply is appended. For example, 20 existing rows plus a page of 7 give
            // 27 rows, and load-more turns off because 7 is below 20.
            for (int i = 0;i<details.getReviewList().size();i++){
                storydetails_.getReviewList().add(details.getReviewList().get(i));
            }
            adapter.notifyDataSetChanged();
            // Resets the footer state so the next load-more can fire.
            Storydetails_list.stopLoadMore();
            if(details.getReviewList().size()<20){
                Storydetails_list.setPullLoadEnable(false);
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
    public void myfollow(DeleteGif deleteGif) {

    }

    /**
     * Runs after the server accepts a new comment. The row is built locally, with this story's id
     * and the returned review id, instead of reloading the list.
     */
    @Override
    public void mycommentstory(commentstory story) {
        // The row is built from the current user's name, photo and code. canLike "1" and likeNum 1
        // make it start as already liked. Because its creator token equals the user's code,
        // tapping its heart does nothing.
        Storydetails.ReviewListBean bean = new Storydetails.ReviewListBean();
        bean.setCreator(MyApplication.getInstance().getUserName());
        bean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        // The text is read here, before the box is cleared further down. Swapping that order would
        // store an empty comment.
        bean.setContext(wtxq_edit.getText().toString());
        bean.setCanLike("1");
        bean.setCreateTime("1秒前");
        bean.setCreatorToken(MyApplication.getInstance().getCode());
        bean.setLikeNum(1);
        bean.setReviewId(story.getReviewId());
        // Integer.parseInt throws NumberFormatException if storyId is not a plain integer.
        bean.setStoryId(Integer.parseInt(storyId));
        // Before the first page has come there is no list yet, and the row is not added here.
        if(storydetails_!=null){
            storydetails_.getReviewList().add(bean);
            adapter.notifyDataSetChanged();
        }
        wtxq_edit.setText("");
        No_comment.setVisibility(View.GONE);
        ((InputMethodManager)Storydetails_activity.this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(wtxq_edit.getWindowToken(), 0);
        // The send button is enabled again here, or in Commentstory when the comment fails.
        hdwt_.setEnabled(true);
        // A size of 1 means the new comment is the story's first. The header row is then shown and
        // filled the same way as on the first load.
        if(storydetails_!=null&&storydetails_.getReviewList().size()==1){
            wtxqlin_title.setVisibility(View.VISIBLE);
            if(((MyApplication)getApplication()).getCode().equals(usertoken)){
                storyname.setText(storydetails_.getReviewList().get(0).getCreator());
                details_title.setText("你");
            }else {
                storyname.setText(storydetails_.getReviewList().get(0).getCreator());
                details_title.setText(creator);
            }
        }
    }

    @Override
    public void mystoryanswer(story_answer answer) {

    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }

    /**
     * Builds the first-page request as a JSON map of token, storyId, pageNum 1 and pageSize 20,
     * and sends it through a new presenter.
     */
    private void gjson() {
        // Set before sending. The override below sets them again when the reply arrives.
        storypd = true;
        pageNum = 1;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("storyId", storyId);
        map.put("pageNum","1");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The override restores page-1 state because a load-more may have changed storypd and
        // pageNum while this request was pending.
        presenter = new Storydetails_presenter(this) {
            @Override
            public void onSuccess(Storydetails data) {
                // Read as page 1, even if a load-more has been asked for since.
                storypd = true;
                pageNum = 1;
                super.onSuccess(data);
            }
        };
        presenter.loadStorydetails(body);
    }

    /**
     * Raises pageNum before building the request, so it asks for the next page. After page 1 it
     * asks for page 2.
     */
    private void gMorejson() {
        storypd = false;
        pageNum ++;
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("storyId", storyId);
        map.put("pageNum", pageNum+"");
        map.put("pageSize", "20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Captures the requested page, so the reply restores pageNum to the page it actually
        // carries.
        final int page = pageNum;
        presenter = new Storydetails_presenter(this) {
            @Override
            public void onSuccess(Storydetails data) {
                // Read as the page it asked for, even if a refresh has been asked for since.
                storypd = false;
                pageNum = page;
                super.onSuccess(data);
            }
        };
        presenter.loadStorydetails(body);
    }

    /**
     * Sends the box text as a new comment. On success mycommentstory adds the row and re-enables
     * the button. The onFailure override re-enables the button and leaves the text in place.
     */
    private void Commentstory(){
        comment_presenter = new CommentStroy_presenter(this) {
            @Override
            public void onFailure(Throwable data) {
                // Not sent: the text stays in the box and can be sent again.
                hdwt_.setEnabled(true);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("token", ((MyApplication)getApplication()).getCode());
        map.put("storyId", storyId );
        map.put("reviewId", "0" );
        map.put("context", wtxq_edit.getText().toString());
        Gson gson = new Gson();
        gson.toJson(map);
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        comment_presenter.loadCommentStory(body);
    }

    /**
     * Creates the spin animation once, shows the overlay, and starts the spin unless it is already
     * running.
     */
    public void startWaiting() {
        if(rotateAnimation==null){
            // A full turn from 0 to 360 degrees about the icon's center, at half of its own width
            // and height.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            // One second per turn, repeated forever, at constant speed because of the linear
            // interpolator.
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isRotating = true;
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    isRotating = false;
                }
            });
        }
        sousuoFrame.setVisibility(View.VISIBLE);
        if (!isRotating) {
            sousuoLoading.startAnimation(rotateAnimation);
        }
    }
    /**
     * Draws the rows from storydetails_. It must only be created after that field is set, because
     * getCount reads it.
     */
    public class Storyadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return storydetails_.getReviewList().size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId are not used for lookups. getView reads each row directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates and binds a new row, so every row gets its own views and
            // listeners that capture its own position.
            View view = LayoutInflater.from(Storydetails_activity.this).inflate(R.layout.wtxq_li,null);
            final Storyadapter.ViewHolder viewHolder = new Storyadapter.ViewHolder(view);
            // Shows the like count followed by the fixed "次赞" text, for example "4 次赞".
            viewHolder.wtxqNum.setText(storydetails_.getReviewList().get(position).getLikeNum()+" 次赞");
            // The main avatar loads through Glide tied to this activity.
            Glide.with(Storydetails_activity.this).load(storydetails_.getReviewList().get(position).getHeadImage()).into(viewHolder.wtxq_img);
            viewHolder.wtxqName.setText(storydetails_.getReviewList().get(position).getCreator());
            viewHolder.wtxqNeirong.setText(storydetails_.getReviewList().get(position).getContext());
            viewHolder.wtxqTime.setText(storydetails_.getReviewList().get(position).getCreateTime());
            // Tapping the reply text opens PartStory_activity for this comment. The review id
            // travels under the key "reviewed".
            viewHolder.story_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent =new Intent(Storydetails_activity.this,PartStory_activity.class);
                    intent.putExtra("storyId",storydetails_.getReviewList().get(position).getStoryId()+"");
                    intent.putExtra("reviewed",storydetails_.getReviewList().get(position).getReviewId()+"");
                    intent.putExtra("title","-1");
                    intent.putExtra("name",storydetails_.getReviewList().get(position).getCreator());
                    startActivity(intent);
                }
            });
            // A null child list hides the whole reply block. A non-null list shows the block, and
            // each of the three preview slots appears only if the list is long enough. For
            // example, two children show slots 1 and 2 and hide slot 3.
            if(storydetails_.getReviewList().get(position).getReviewInfoChildViewList()!=null){
                viewHolder.lzl_Lin.setVisibility(View.VISIBLE);
                if(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().size()>=1){
                    // The image loads only when on the main thread. It uses the application
                    // context and caches the original data (DATA).
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildHeadImage()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.LittleHead1);
                    }
                    viewHolder.LittleTime1.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildCreateTime()+"");
                    viewHolder.LittleName1.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildCreator());
                    viewHolder.LittleContent1.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(0).getChildContext());
                    viewHolder.huifuLin1.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    viewHolder.huifuLin1.setVisibility(View.GONE);
                }
                if(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().size()>=2){
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildHeadImage()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.LittleHead2);
                    }
                    viewHolder.LittleTime2.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildCreateTime()+"");
                    viewHolder.LittleName2.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildCreator());
                    viewHolder.LittleContent2.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(1).getChildContext());
                    viewHolder.huifuLin2.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    viewHolder.huifuLin2.setVisibility(View.GONE);
                }
                if(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().size()>=3){
                    if (Util.isOnMainThread()) {
                        GlideApp.with(getApplicationContext()).load(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildHeadImage()).diskCacheStrategy(DiskCacheStrategy.DATA).into(viewHolder.LittleHead3);
                    }
                    viewHolder.LittleTime3.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildCreateTime()+"");
                    viewHolder.LittleName3.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildCreator());
                    viewHolder.LittleContent3.setText(storydetails_.getReviewList().get(position).getReviewInfoChildViewList().get(2).getChildContext());
                    viewHolder.huifuLin3.setVisibility(View.VISIBLE);
                    viewHolder.LittleHead3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    viewHolder.huifuLin3.setVisibility(View.GONE);
                }
                // More than three replies shows a link with the total. For example, 5 replies show
                // three previews plus "已有5条回复 >".
                if(storydetails_.getReviewList().get(position).getChildRnswerNum() > 3){
                    viewHolder.huifuNum.setText("已有"+storydetails_.getReviewList().get(position).getChildRnswerNum()+"条回复 >");
                    viewHolder.huifuNum.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.huifuNum.setVisibility(View.GONE);
                }
            }else {
                viewHolder.lzl_Lin.setVisibility(View.GONE);
            }

            // canLike "0" means this user has not liked the comment yet, so the icon is grey. Any
            // other value shows the liked icon.
            if ("0".equals(storydetails_.getReviewList().get(position).getCanLike())){
                viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
            }else {
                viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
            }
            viewHolder.wtxqAixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users cannot like their own comments: the tap is ignored when the current
                    // code matches the comment's creator token.
                    if(!MyApplication.getInstance().getCode().equals(storydetails_.getReviewList().get(position).getCreatorToken())){
                        // The count, icon and flag change locally first. The server call does not
                        // wait for them; a failed call undoes them.
                        if(storydetails_.getReviewList().get(position).getCanLike().equals("0")){
                            // Like branch: likeNum goes from 4 to 5, the icon and count update,
                            // and canLike becomes "1" at the end of this branch.
                            storydetails_.getReviewList().get(position).setLikeNum(storydetails_.getReviewList().get(position).getLikeNum()+1);
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btn_);
                            viewHolder.wtxqNum.setText(storydetails_.getReviewList().get(position).getLikeNum()+" 次赞");
                            Animation animation= AnimationUtils.loadAnimation(Storydetails_activity.this,R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            // The listener is attached after startAnimation but still receives the
                            // start callback, because that callback fires when the view next
                            // draws. The like request goes out at that moment.
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    HttpData.getInstance().myreviewzan(MyApplication.getInstance().getCode(), storydetails_.getReviewList().get(position).getReviewId()+"", new Observer<reviewzan>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Undoes the like on the model: 5 goes back to 4 and
                                            // canLike to "0". The redraw then rebuilds the row
                                            // from the model.
                                            storydetails_.getReviewList().get(position).setLikeNum(storydetails_.getReviewList().get(position).getLikeNum()-1);
                                            storydetails_.getReviewList().get(position).setCanLike("0");
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(reviewzan likeStory) {

                                        }
                                    });

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }
                            });
                            // The flag is set at once, without waiting for the reply, so a second
                            // tap takes the unlike branch.
                            storydetails_.getReviewList().get(position).setCanLike("1");
                        }else {
                            // Unlike branch, the mirror of the like branch: 5 goes to 4, the icon
                            // turns grey and canLike becomes "0". A failed request restores both.
                            storydetails_.getReviewList().get(position).setLikeNum(storydetails_.getReviewList().get(position).getLikeNum()-1);
                            viewHolder.wtxqNum.setText(storydetails_.getReviewList().get(position).getLikeNum()+" 次赞");
                            viewHolder.wtxqAixin.setImageResource(R.mipmap.agree_btnhui);
                            Animation animation= AnimationUtils.loadAnimation(Storydetails_activity.this,R.anim.dianzan);
                            animation.setFillAfter(true);
                            viewHolder.wtxqAixin.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    HttpData.getInstance().myreviewUnzan(MyApplication.getInstance().getCode(), storydetails_.getReviewList().get(position).getReviewId()+"", new Observer<reviewzan>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Undoes the unlike: 4 goes back to 5 and canLike to
                                            // "1", and the row is then redrawn.
                                            storydetails_.getReviewList().get(position).setLikeNum(storydetails_.getReviewList().get(position).getLikeNum()+1);
                                            storydetails_.getReviewList().get(position).setCanLike("1");
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNext(reviewzan likeStory) {

                                        }
                                    });
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                }
                            });
                            storydetails_.getReviewList().get(position).setCanLike("0");
                        }

                    }

                }
            });
            // The reply-count link opens the same screen, with the same extras, as the reply text.
            viewHolder.huifuNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent  intent =new Intent(Storydetails_activity.this,PartStory_activity.class);
                    intent.putExtra("storyId",storydetails_.getReviewList().get(position).getStoryId()+"");
                    intent.putExtra("reviewed",storydetails_.getReviewList().get(position).getReviewId()+"");
                    intent.putExtra("title","-1");
                    intent.putExtra("name",storydetails_.getReviewList().get(position).getCreator());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Holds one row's views. ButterKnife fills these fields in the constructor, and the field
         * names do not always match their ids.
         */
        public class ViewHolder {
            @BindView(R.id.wtxq_img)
            CircleImageView wtxq_img;
            @BindView(R.id.img_123)
            ImageView img123;
            @BindView(R.id.jiangpai)
            ImageView jiangpai;
            @BindView(R.id.wtxq_name)
            TextView wtxqName;
            @BindView(R.id.wtxq_neirong)
            TextView wtxqNeirong;
            @BindView(R.id.wtxq_time)
            TextView wtxqTime;
            @BindView(R.id.wtxq_num)
            TextView wtxqNum;
            @BindView(R.id.wtxq_huifu)
            TextView story_huifu;
            @BindView(R.id.caina)
            ImageButton caina;
            @BindView(R.id.wtxq_pinlun)
            ImageButton wtxqPinlun;
            @BindView(R.id.wtxq_aixin)
            ImageView wtxqAixin;
            @BindView(R.id.aixin_re)
            RelativeLayout aixinRe;
            @BindView(R.id.lzl_Lin)
            LinearLayout lzl_Lin;
            @BindView(R.id.Little_head1)
            CircleImageView LittleHead1;
            @BindView(R.id.Little_name1)
            TextView LittleName1;
            @BindView(R.id.Little_time1)
            TextView LittleTime1;
            @BindView(R.id.Little_content1)
            TextView LittleContent1;
            @BindView(R.id.huifu_lin1)
            LinearLayout huifuLin1;
            @BindView(R.id.Little_head2)
            CircleImageView LittleHead2;
            @BindView(R.id.Little_name2)
            TextView LittleName2;
            @BindView(R.id.Little_time2)
            TextView LittleTime2;
            @BindView(R.id.Little_content2)
            TextView LittleContent2;
            @BindView(R.id.huifu_lin2)
            LinearLayout huifuLin2;
            @BindView(R.id.Little_head3)
            CircleImageView LittleHead3;
            @BindView(R.id.Little_name3)
            TextView LittleName3;
            @BindView(R.id.Little_time3)
            TextView LittleTime3;
            @BindView(R.id.Little_content3)
            TextView LittleContent3;
            @BindView(R.id.huifu_num)
            TextView huifuNum;
            @BindView(R.id.huifu_lin3)
            LinearLayout huifuLin3;
            /**
             * Binding throws if the inflated row lacks any of these ids, so every row layout must
             * contain all of them.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this,view);
            }
        }

    }

}
