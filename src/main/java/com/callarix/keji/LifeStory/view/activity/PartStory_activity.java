/*
 * Shows one comment on a story with its replies, and lets the user like it, open an author's
 * profile, and post a reply. Control runs from onCreate to init to getjson, whose presenter calls
 * back mypartstory to fill the header; that calls Stroyanswer, whose presenter calls back
 * mystoryanswer to attach the reply list. The fields partStory and answer hold the loaded data,
 * and the click handlers and the adapter read them, so both are null until their callbacks arrive.
 * A reply is sent by Commentstory, and mycommentstory appends it locally instead of reloading the
 * list.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.callarix.keji.LifeStory.presenter.PartStory_presenter;
import com.callarix.keji.LifeStory.presenter.storyanswer_presenter;
import com.callarix.keji.LifeStory.view.impl.StoryView;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.CallaRixListview;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * Implements StoryView so the presenters can deliver results here, and routes every click through
 * the single onClick switch below.
 */
public class PartStory_activity extends baseActivity implements StoryView, View.OnClickListener {
    @BindView(R.id.partreminder_heard)
    CircleImageView partreminderHeard;
    @BindView(R.id.partreminder_name)
    TextView partreminderName;
    @BindView(R.id.partreminder_content)
    TextView partreminderContent;
    @BindView(R.id.partreminder_time)
    TextView partreminderTime;
    @BindView(R.id.partreminder_zan)
    TextView partreminderZan;
    @BindView(R.id.partreminder_huifu)
    TextView partreminderHuifu;
    @BindView(R.id.partreminder_chat)
    ImageView partreminderChat;
    @BindView(R.id.partreminder_aixin)
    ImageView partreminderAixin;
    @BindView(R.id.partreminder_list)
    CallaRixListview partreminderList;
    @BindView(R.id.partstory_back)
    ImageButton partstoryBack;
    @BindView(R.id.partstory_status)
    TextView partstoryStatus;
    @BindView(R.id.partstory_edit)
    EditText partstoryEdit;
    @BindView(R.id.partstory_Submit)
    Button partstorySubmit;
    @BindView(R.id.view_story)
    TextView view_story;
    @BindView(R.id.partStory_title)
    TextView partStory_title;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.text_huifu)
    TextView text_huifu;
    /**
     * A new presenter is created for each load, so this field only keeps the most recent one.
     */
    PartStory_presenter presenter;
    /**
     * Shared by Stroyanswer and Commentstory; each overwrites it right before sending.
     */
    RequestBody body;
    /**
     * The empty defaults are replaced in init by the intent extras, which become null when an
     * extra is absent.
     */
    String storyId = "";
    String reviewed = "";
    String title = "";
    String name = "";
    /**
     * Set by mypartstory and null until then; the click handlers check for that before reading it.
     */
    PartStory partStory;
    /**
     * The reply list the adapter reads: set by the first mystoryanswer call, then extended in
     * place by later calls and by mycommentstory.
     */
    story_answer answer;
    storyanswer_presenter story_presenter;
    /**
     * Null until the first reply page arrives; mystoryanswer uses that null to tell the first page
     * from later ones.
     */
    partstory_adapter adapter;
    CommentStroy_presenter comment_presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_story_activity);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Posts a JSON body with the session token, this comment's id and a fixed page 1 of size 20.
     * The 20 matches the threshold mystoryanswer uses to decide whether more pages may exist.
     */
    private void Stroyanswer() {
        story_presenter = new storyanswer_presenter(this);
        Map<String, String> map = new HashMap<>();
        map.put("token", ((MyApplication) this.getApplication()).getCode());
        map.put("reviewId", reviewed);
        map.put("pageNum", 1 + "");
        map.put("pageSize", 20 + "");
        Gson gson = new Gson();
        String cap = gson.toJson(map);  //json串
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cap);

        story_presenter.loadstoryanswer(body);//调用接口获取回复列表
    }

    /**
     * Requests the comment itself; the result arrives in mypartstory, which then starts the reply
     * load.
     */
    private void getjson() {
        presenter = new PartStory_presenter(this);
        presenter.loadPartStory(((MyApplication) this.getApplication()).getCode(), storyId, reviewed);
    }

    /*实例化控件*/
    private void init() {
        // Pull-to-refresh stays off; only load-more is switched, by mystoryanswer.
        partreminderList.setPullRefreshEnable(false);
        partreminderHeard.setOnClickListener(this);
        view_story.setOnClickListener(this);
        partstoryBack.setOnClickListener(this);
        partstorySubmit.setOnClickListener(this);
        partreminderAixin.setOnClickListener(this);
        Intent intent = getIntent();
        storyId = intent.getStringExtra("storyId");
        reviewed = intent.getStringExtra("reviewed");
        title = intent.getStringExtra("title");
        name = intent.getStringExtra("name");
        // A title of "-1" selects a comment-only header (the name followed by the fixed text) and
        // hides the link to the full story; any other title is shown as is.
        if ("-1".equals(title)) {
            text_huifu.setText("回复");
            name1.setText(name);
            partStory_title.setText("的评论");
            view_story.setVisibility(View.GONE);

        } else {
            name1.setText(name);
            partStory_title.setText(title);

        }
        // Runs after the extras are read, because the request uses storyId and reviewed.
        getjson();
        //根据输入内容的多少改变按钮显示的样式
        partstoryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The button is only recoloured, one colour for text and another for an empty box;
                // onClick is what ignores an empty submit.
                if (partstoryEdit.getText().toString().length() != 0) {
                    partstorySubmit.setTextColor(0xFFF95361);
                } else {

                    partstorySubmit.setTextColor(0xFFCCCCCC);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });//输入框发生变化
    }

    /**
     * StoryView callbacks this screen does not use are left empty.
     */
    @Override
    public void mystorylist(storylist storylist) {

    }

    @Override
    public void mystorydetails(Storydetails storydetails) {

    }

    @Override
    public void myreminderlist(ReminderList reminderList) {

    }

    @Override
    public void mypartstory(PartStory partStory) {
        this.partStory = partStory;
        Glide.with(this).load(partStory.getReviewInfoView().getHeadImage()).into(partreminderHeard);
        partreminderName.setText(partStory.getReviewInfoView().getCreator());
        partreminderContent.setText(partStory.getReviewInfoView().getContext());
        partreminderTime.setText(partStory.getReviewInfoView().getCreateTime());
        partreminderZan.setText(partStory.getReviewInfoView().getLikeNum() + " 次赞");
        if("0".equals(partStory.getReviewInfoView().getCanLike())){
            partreminderAixin.setImageResource(R.mipmap.agree_btnhui);}
        else{
            partreminderAixin.setImageResource(R.mipmap.agree_btn_);
        }
        // Replies are requested only after the comment has loaded, so the header is filled first.
        Stroyanswer();
    }

    @Override
    public void myfollow(DeleteGif foll) {

    }

    @Override
    public void mycommentstory(commentstory story) {
        // Called after the server accepted the reply; the new row is built from the edit box and
        // the current user rather than fetched again.
        story_answer.ReviewInfoChildListBean bean = new story_answer.ReviewInfoChildListBean();
        // The box is read here, before it is cleared further down, so that order must be kept.
        bean.setChildContext(partstoryEdit.getText().toString());
        bean.setChildCreator(MyApplication.getInstance().getUserName());
        bean.setChildCreateTime("1秒前");
        bean.setChildUserCode(MyApplication.getInstance().getCode());
        bean.setChildHeadImage(MyApplication.getInstance().getPhotoUrl());
        bean.setChildReviewId(story.getReviewId());
        // If replies are already listed, the new one is appended and the adapter refreshed. If the
        // list is empty, a new adapter is attached. If no reply page has loaded yet (answer is
        // null), the list is left unchanged.
        if(answer!=null&&answer.getReviewInfoChildList().size()!=0){
            answer.getReviewInfoChildList().add(bean);
            adapter.notifyDataSetChanged();
        }
        else if(answer!=null){
            answer.getReviewInfoChildList().add(bean);
            adapter=new partstory_adapter();
            partreminderList.setAdapter(adapter);

        }

        partstoryEdit.setText("");//清空文本
        // Re-enables the button disabled in onClick (Commentstory does on a failure); until then,
        // repeated taps cannot send the same reply twice.
        partstorySubmit.setEnabled(true);
    }

    @Override
    public void mystoryanswer(story_answer answer) {

        if (adapter == null) {
            this.answer = answer;
            adapter = new partstory_adapter();
            partreminderList.setAdapter(adapter);
            if (this.answer.getReviewInfoChildList().size() < 20) {
                partreminderList.setPullLoadEnable(false);
            } else {
                partreminderList.setPullLoadEnable(true);
            }
        } else {
            // On later calls the size test uses the stored list. At 20 or more, the incoming items
            // are appended to it and the load-more footer is stopped.
            if (this.answer.getReviewInfoChildList().size() < 20) {
                partreminderList.setPullLoadEnable(false);
            } else {
                partreminderList.setPullLoadEnable(true);
                for (int i = 0; i < answer.getReviewInfoChildList().size(); i++) {
                    this.answer.getReviewInfoChildList().add(answer.getReviewInfoChildList().get(i));

                }
                adapter.notifyDataSetChanged();
                partreminderList.stopLoadMore();
            }
        }
    }

    @Override
    public void mystorytitle(storytitle storytitle) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.partreminder_heard: {
                // Ignored until the comment has loaded, since the profile needs its creator token.
                if (partStory == null) break;
                Intent intent = new Intent(this, PeopleInfoActivity.class);
                intent.putExtra("code", partStory.getReviewInfoView().getCreatorToken());
                startActivity(intent);
                break;
            }
            case R.id.partreminder_aixin: {
                if (partStory == null) break;
                // Nothing happens when the current user's code equals the creator token, so users
                // cannot like their own comment.
                if (!MyApplication.getInstance().getCode().equals(partStory.getReviewInfoView().getCreatorToken())) {
                    // canLike "0" means not yet liked: the tap likes and sets the flag to "1". Any
                    // other value unlikes and sets it to "0".
                    if (partStory.getReviewInfoView().getCanLike().equals("0")) {
                        // Count and icon update immediately; the like request is sent when the
                        // animation starts. A failed request undoes the local change.
                        partStory.getReviewInfoView().setLikeNum(partStory.getReviewInfoView().getLikeNum()+1);
                        partreminderAixin.setImageResource(R.mipmap.agree_btn_);
                        partreminderZan.setText(partStory.getReviewInfoView().getLikeNum() + " 次赞");
                        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.dianzan);
                        animation.setFillAfter(true);
                        partreminderAixin.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                HttpData.getInstance().myreviewzan(MyApplication.getInstance().getCode(), partStory.getReviewInfoView().getReviewId() + "", new Observer<reviewzan>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        partStory.getReviewInfoView().setLikeNum(partStory.getReviewInfoView().getLikeNum()-1);
                                        partStory.getReviewInfoView().setCanLike("0");
                                        partreminderAixin.setImageResource(R.mipmap.agree_btnhui);
                                        partreminderZan.setText(partStory.getReviewInfoView().getLikeNum() + " 次赞");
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
                        // The flag flips at once, before the request finishes, so a second tap
                        // immediately takes the unlike path; onError puts the flag back.
                        partStory.getReviewInfoView().setCanLike("1");
                    } else {
                        // Mirrors the like path. The count drops and the icon turns grey first,
                        // the unlike request goes out when the animation starts, and an error
                        // restores the count, the flag and the icon.
                        partStory.getReviewInfoView().setLikeNum(partStory.getReviewInfoView().getLikeNum()-1);
                        partreminderZan.setText(partStory.getReviewInfoView().getLikeNum() + " 次赞");
                        partreminderAixin.setImageResource(R.mipmap.agree_btnhui);
                        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.dianzan);
                        animation.setFillAfter(true);
                        partreminderAixin.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                HttpData.getInstance().myreviewUnzan(MyApplication.getInstance().getCode(), partStory.getReviewInfoView().getReviewId() + "", new Observer<reviewzan>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        partStory.getReviewInfoView().setLikeNum(partStory.getReviewInfoView().getLikeNum()+1);
                                        partStory.getReviewInfoView().setCanLike("1");
                                        partreminderAixin.setImageResource(R.mipmap.agree_btn_);
                                        partreminderZan.setText(partStory.getReviewInfoView().getLikeNum() + " 次赞");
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
                        partStory.getReviewInfoView().setCanLike("0");
                    }

                }

                break;
            }
            case R.id.partstory_back:
                finish();
                break;
            case R.id.partstory_Submit:
                // Only null or empty text is ignored; text made only of spaces still gets sent.
                if (partstoryEdit.getText() == null || partstoryEdit.getText().toString().equals("")) {
                } else {
                    hideSoftInputView();
                    // Stays disabled until the reply comes back.
                    partstorySubmit.setEnabled(false);
                    Commentstory();
                }
                break;
            case R.id.view_story: {
                // Passes both ids on so that screen can load the whole story.
                Intent intent = new Intent(this, ViewStory_activity.class);
                intent.putExtra("storyId", storyId);
                intent.putExtra("reviewed", reviewed);
                startActivity(intent);
                break;
            }


        }
    }

    /**
     * Reads answer directly, so it may only be attached after answer is set. getItem returns null
     * and getItemId returns 0, so callers must not rely on them.
     */
    public class partstory_adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return answer.getReviewInfoChildList().size();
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
            // Every call inflates a fresh row and ignores convertView, so rows are never reused.
            View view = LayoutInflater.from(PartStory_activity.this).inflate(R.layout.storyanswer_adapter_xml, null);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.partStoryAnswername.setText(answer.getReviewInfoChildList().get(position).getChildCreator());
            viewHolder.partStoryAnswercontent.setText(answer.getReviewInfoChildList().get(position).getChildContext());
            Glide.with(PartStory_activity.this).load(answer.getReviewInfoChildList().get(position).getChildHeadImage()).into(viewHolder.partStoryAnswerheard);
            viewHolder.partStory_answertime.setText(answer.getReviewInfoChildList().get(position).getChildCreateTime());
            // position is captured as final, so each row's click opens the profile of the reply
            // shown in that row.
            viewHolder.partStoryAnswerheard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(PartStory_activity.this, PeopleInfoActivity.class);
                    intent.putExtra("code", answer.getReviewInfoChildList().get(position).getChildUserCode());
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * ButterKnife.bind fills these four fields through the reply-row binding class that
         * matches this holder by name.
         */
        public class ViewHolder {
            @BindView(R.id.partStory_answerheard)
            CircleImageView partStoryAnswerheard;
            @BindView(R.id.partStory_answername)
            TextView partStoryAnswername;
            @BindView(R.id.partStory_answercontent)
            TextView partStoryAnswercontent;
            @BindView(R.id.partStory_answertime)
            TextView partStory_answertime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Posts the reply text with the token, story id and comment id. Success comes back through
     * mycommentstory, and the overridden onFailure re-enables the send button.
     */
    private void Commentstory() {
        comment_presenter = new CommentStroy_presenter(this) {
            @Override
            public void onFailure(Throwable data) {
                // Not sent: the text stays in the box and can be sent again.
                partstorySubmit.setEnabled(true);
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("token", ((MyApplication) this.getApplication()).getCode());
        map.put("storyId", storyId);
        map.put("reviewId", reviewed);
        map.put("context", partstoryEdit.getText().toString());
        Gson gson = new Gson();
        String js = gson.toJson(map);
        String cap = gson.toJson(map);  //json串
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cap);
        comment_presenter.loadCommentStory(body);
    }
    /*隐藏软键盘*/
    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getSystemService(PartStory_activity.this.INPUT_METHOD_SERVICE));
        // Skipped when the window's soft input mode equals 2, the value of
        // SOFT_INPUT_STATE_HIDDEN. Otherwise the keyboard is hidden only when some view has focus,
        // because its window token is needed.
        if (getWindow().getAttributes().softInputMode != 2) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
