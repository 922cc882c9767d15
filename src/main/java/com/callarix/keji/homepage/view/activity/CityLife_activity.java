/*
 * Shows one question's detail screen. A header built from the loaded question (cover picture,
 * title, counts, HTML body, and either an image block or a video player) sits above a ListView of
 * answers that can be liked, replied to or followed into chat. Control runs through a chain of
 * presenter callbacks: init asks problemstem_presenter for the question; problemstem() stores it,
 * builds the header in setdefo and then requests the first 20 answers; getanswer() stores those,
 * adds the header and sets the adapter. A scroll listener turns the list offset into top bar alpha
 * and icon changes for question type "5", or into a sliding title block for type "6", while the
 * answer box posts through huida_presenter and gethuida() appends the new answer locally.
 */
package com.callarix.keji.homepage.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.chat.view.activity.ChatActivity;
import com.callarix.keji.chat.view.activity.PeopleInfoActivity;
import com.callarix.keji.homepage.model.entiy.Homeinformation;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.Problemstem;
import com.callarix.keji.homepage.model.entiy.Singleanswer;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.model.entiy.Urban;
import com.callarix.keji.homepage.model.entiy.answerlike;
import com.callarix.keji.homepage.model.entiy.childanswer;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.presenter.problemstem_presenter;
import com.callarix.keji.homepage.view.impl.homepage_view;
import com.callarix.keji.homepage_Video.JCVideoPlayerStandard;
import com.callarix.keji.netData.HttpData.HttpData;
import com.callarix.keji.problem.model.entiy.Question_answer;
import com.callarix.keji.problem.model.entiy.questionanswer;
import com.callarix.keji.problem.presenter.huida_presenter;
import com.callarix.keji.problem.presenter.problem_presenter;
import com.callarix.keji.problem.view.impl.problem_view;
import com.callarix.keji.tools.CircleImageView;
import com.callarix.keji.tools.baseActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;

/**
 * Of the callbacks overridden from the two view interfaces, only problemstem, getanswer, gethuida
 * and huidaFailed have bodies; every other one is left empty.
 */
public class CityLife_activity extends baseActivity implements homepage_view,problem_view{
    /**
     * The icons of MoreOfficial and officialBack are swapped by the type "5" branch of the scroll
     * listener, depending on how far the list has scrolled.
     */
    @BindView(R.id.More_official)
    ImageButton MoreOfficial;
    @BindView(R.id.offbtn_back)
    ImageButton offbtnBack;
    @BindView(R.id.official_back)
    ImageButton officialBack;
    /**
     * off_Submit and off_edittext form the answer box; the button's text colour tracks whether the
     * box holds any text, and both are switched off once an answer exists.
     */
    @BindView(R.id.off_Submit)
    Button off_Submit;
    @BindView(R.id.off_edittext)
    EditText off_edittext;
    @BindView(R.id.offtitle)
    TextView offtitle;
    /**
     * The background of offTopbar is faded through mutate(), so alpha changes stay on this view's
     * drawable and are not shared with other users of the same resource.
     */
    @BindView(R.id.off_Topbar)
    LinearLayout offTopbar;
    @BindView(R.id.official_list)
    ListView officialList;
    @BindView(R.id.official_title)
    TextView officialTitle;
    /**
     * The video player is set up only when the question type is not "5"; otherwise its container
     * officialReVideo is hidden.
     */
    @BindView(R.id.official_video)
    JCVideoPlayerStandard officialVideo;
    /**
     * For type "6", videoText is moved vertically with setY(question_anim) while the list is near
     * its top.
     */
    @BindView(R.id.video_text)
    LinearLayout videoText;
    @BindView(R.id.off_back)
    ImageButton off_back;
    @BindView(R.id.official_lin)
    LinearLayout officialLin;
    @BindView(R.id.official_re_video)
    RelativeLayout officialReVideo;
    problemstem_presenter presenter;//加载问题详情
    /**
     * The list header is inflated in setdefo, and its child views are looked up there; it is added
     * to the list only in getanswer, so setdefo must have run first.
     */
    View heard;
    Problemstem problemstem;
    /**
     * The adapter is null until getanswer runs; gethuida only calls notifyDataSetChanged when
     * questionanswer_ is set, which happens on the line before the adapter is created.
     */
    official_adapter apadter;
    ImageView background;
    TextView question_type;
    TextView  offvideo_time;
    WebView MyWebView;
    problem_presenter problempresenter;
    huida_presenter huidaPresenter;
    LinearLayout off_webtop;
    /**
     * Holds the top bar alpha as read at the start of contrallheard; each step is computed from
     * this value rather than from a stored target.
     */
    private int topbarAlpha=0;
    TextView text_off,off_genre;
    /**
     * The y position given to videoText.setY. It is reset to 149 or 150 at the top end, and the
     * downward steps can carry it below zero, for example 9 minus 20 gives -11.
     */
    int question_anim=0;
    RelativeLayout official_reimg;
    TextView text_off2;
    FrameLayout offVisitor;
    /**
     * lin_off lives in the header and is shown in place of videoText once the type "6" slide has
     * passed its end; the two views are always toggled together.
     */
    LinearLayout lin_off;
    TextView type_imageorvideo;
    TextView answernum1,answernum,readnum;
    LinearLayout offimg_lin;

    /**
     * This is the answer page shared by the adapter, the like handlers and gethuida. Rows are read
     * from its answer list by position, and new answers are appended to that same list.
     */
    questionanswer  questionanswer_;
    int topbarcolor=0;
    private boolean bfpd=true;
    /**
     * True while videoText is hidden and lin_off is shown. It lets the upward scroll branch
     * restore videoText only once, instead of on every event.
     */
    private boolean videopd=false;
    /**
     * Keeps the most recent JSON request body built by getlistjson or gethuidajson; each call
     * overwrites it.
     */
    RequestBody body;
    int oldVisibleItem=0;
    /**
     * The scroll offset seen on the previous onScroll call that had a visible child. dur is the
     * current offset minus this value, so a positive dur means the content moved further up since
     * that call.
     */
    private int starttop=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_life);
        ButterKnife.bind(this);
        init();

    }
    private int page=1;
    /**
     * Read from the "questionId" extra in init. It is sent in both request bodies, passed to the
     * video player's setUp, and forwarded to PartQuestion_activity.
     */
    private String questionid="";
    /**
     * The question is requested here. Its answers are requested only after it arrives, because
     * getlistjson is called from problemstem().
     */
    private void init() {
        questionid=getIntent().getStringExtra("questionId");
        presenter=new problemstem_presenter(this);
        // The result comes back through problemstem(). The two "0.0" strings are sent exactly as
        // written.
        presenter.loadproblemstem(((MyApplication)getApplication()).getCode(),questionid,"0.0","0.0");
        off_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read from the field itself rather than from s; both hold the same
                // content here. Any non-empty text turns the submit label to the accent colour,
                // and an empty box turns it grey.
                if(off_edittext.getText().toString().length()!=0){
                    off_Submit.setTextColor(0xFFf95361);
                }else{
                    off_Submit.setTextColor(0xFFcccccc);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each click builds and sends a new answer request through gethuidajson. The outcome
        // arrives in gethuida or huidaFailed.
        off_Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gethuidajson();


            }
        });
        off_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // ListView gives no pixel scroll offset, so this listener records the height and top of
        // each first-visible row and rebuilds the offset from those records in getScrollY.
        officialList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mCurrentfirstVisibleItem;
            // Maps an adapter position, counting the header as position 0, to the last height and
            // top seen for that row. Entries are written only for rows that were first-visible at
            // some point.
            private SparseArray recordSp = new SparseArray(0);
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll( AbsListView view, int firstVisibleItem,
                                  int visibleItemCount, int totalItemCount) {

                mCurrentfirstVisibleItem = firstVisibleItem;
                // getChildAt(0) is the top on-screen child, which is the view for
                // firstVisibleItem. When the list has no children yet, the whole update is skipped
                // and starttop keeps its old value.
                View firstVisibleItemView = officialList.getChildAt(0);
                if (firstVisibleItemView != null) {

                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    // The record is overwritten on every event, so it always holds the latest
                    // measurement of the row currently at the top.
                    itemRecod.height = firstVisibleItemView.getHeight();
                    itemRecod.top = firstVisibleItemView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);
                    // h is the rebuilt offset in pixels, and dur is the change since the previous
                    // event. For example, an h of 340 after a starttop of 320 gives a dur of 20.
                    int h = getScrollY();
                    int dur=h-starttop;

                   // Type "5" branch. It reads problemstem, which is assigned in the problemstem()
                   // callback.
                   if ("5".equals(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionType())){
                       // At offset 0 the bar background is made fully transparent, and the
                       // clear-style icons are set.
                       if(h ==0){
                           offTopbar.getBackground().mutate().setAlpha(0);
                           officialBack.setImageResource(R.mipmap.question_detail_back_);
                           MoreOfficial.setImageResource(R.mipmap.question_detail_more_clearity);

                       }
                       // Between 0 and 660 the bar alpha moves by a step derived from dur in
                       // contrallheard. When the offset has not changed since the last event (dur
                       // 0), nothing is touched. An offset of exactly 660 matches neither this
                       // branch nor the next, so the bar keeps its last state.
                       if(h >0 && h <660) {
                           if (starttop == h) {

                           } else {
                               contrallheard(dur);
                               officialBack.setImageResource(R.mipmap.question_detail_back_);
                               MoreOfficial.setImageResource(R.mipmap.question_detail_more_clearity);
                           }
                       }else if (h >660) {
                           if (starttop == h) {

                           } else {
                               offtitle.setTextColor(Color.argb(255,0,0,0));
                               offTopbar.getBackground().mutate().setAlpha(255);
                               officialBack.setImageResource(R.mipmap.question_detail_back_);
                               MoreOfficial.setImageResource(R.mipmap.topbar_close_btn_2);
                           }
                       }


                       // The title alpha and offbtnBack alpha follow the top of the first visible
                       // child in 15 px bands, each band adding 10 to the title alpha. For
                       // example, a top of -100 falls in (-105, -90) and gives a title alpha of 60
                       // and a button alpha of 160. The comparisons are strict, so a top of
                       // exactly -15, -30 and so on matches no band and leaves both values as they
                       // were.
                       if(firstVisibleItemView.getTop()<=0&&firstVisibleItemView.getTop()>-15) {
                           offtitle.setTextColor(Color.argb(0,0,0,0));
                           offbtnBack.setAlpha(100);
                       }else if (firstVisibleItemView.getTop()<-15&&firstVisibleItemView.getTop()>-30){
                           offtitle.setTextColor(Color.argb(10,0,0,0));
                           offbtnBack.setAlpha(110);
                       }else if (firstVisibleItemView.getTop()<-30&&firstVisibleItemView.getTop()>-45){
                           offtitle.setTextColor(Color.argb(20,0,0,0));
                           offbtnBack.setAlpha(120);
                       }else if (firstVisibleItemView.getTop()<-45&&firstVisibleItemView.getTop()>-60){
                           offtitle.setTextColor(Color.argb(30,0,0,0));
                           offbtnBack.setAlpha(130);
                       }else if (firstVisibleItemView.getTop()<-60&&firstVisibleItemView.getTop()>-75){
                           offtitle.setTextColor(Color.argb(40,0,0,0));
                           offbtnBack.setAlpha(140);
                       }else if (firstVisibleItemView.getTop()<-75&&firstVisibleItemView.getTop()>-90){
                           offtitle.setTextColor(Color.argb(50,0,0,0));
                           offbtnBack.setAlpha(150);
                       }else if (firstVisibleItemView.getTop()<-90&&firstVisibleItemView.getTop()>-105){
                           offtitle.setTextColor(Color.argb(60,0,0,0));
                           offbtnBack.setAlpha(160);
                       }else if (firstVisibleItemView.getTop()<-105&&firstVisibleItemView.getTop()>-120){
                           offtitle.setTextColor(Color.argb(70,0,0,0));
                           offbtnBack.setAlpha(170);
                       }else if (firstVisibleItemView.getTop()<-120&&firstVisibleItemView.getTop()>-135){
                           offtitle.setTextColor(Color.argb(80,0,0,0));
                           offbtnBack.setAlpha(180);
                       }else if (firstVisibleItemView.getTop()<-135&&firstVisibleItemView.getTop()>-150){
                           offtitle.setTextColor(Color.argb(90,0,0,0));
                           offbtnBack.setAlpha(190);
                       }else if (firstVisibleItemView.getTop()<-150&&firstVisibleItemView.getTop()>-165){
                           offtitle.setTextColor(Color.argb(100,0,0,0));
                           offbtnBack.setAlpha(200);
                       }else if (firstVisibleItemView.getTop()<-165&&firstVisibleItemView.getTop()>-180){
                           offtitle.setTextColor(Color.argb(110,0,0,0));
                           offbtnBack.setAlpha(210);
                       }else if (firstVisibleItemView.getTop()<-180&&firstVisibleItemView.getTop()>-195){
                           offtitle.setTextColor(Color.argb(120,0,0,0));
                           offbtnBack.setAlpha(220);
                       }else if (firstVisibleItemView.getTop()<-195&&firstVisibleItemView.getTop()>-210){
                           offtitle.setTextColor(Color.argb(130,0,0,0));
                           offbtnBack.setAlpha(230);
                       }else if (firstVisibleItemView.getTop()<-210&&firstVisibleItemView.getTop()>-225){
                           offtitle.setTextColor(Color.argb(140,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-240) {
                           offtitle.setTextColor(Color.argb(150,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-250){
                           offtitle.setTextColor(Color.argb(160,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-260){
                           offtitle.setTextColor(Color.argb(170,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-270){
                           offtitle.setTextColor(Color.argb(180,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-280){
                           offtitle.setTextColor(Color.argb(190,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-290){
                           offtitle.setTextColor(Color.argb(200,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-300){
                           offtitle.setTextColor(Color.argb(210,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-310){
                           offtitle.setTextColor(Color.argb(220,0,0,0));
                           offbtnBack.setAlpha(255);
                       }else if (firstVisibleItemView.getTop()<-225&&firstVisibleItemView.getTop()>-320){
                           offtitle.setTextColor(Color.argb(255,0,0,0));
                           offbtnBack.setAlpha(255);
                       }
                   }
                   // Type "6" branch. It only acts while the offset is between 0 and 200
                   // inclusive.
                   if ("6".equals(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionType())) {
                       if (h >= 0 && h <= 200) {
                           // dur below zero means the offset shrank, so the content moved back
                           // down toward the top.
                           if (dur < 0 && dur != 0) {
                               // When the first row's top is at or above -70 and lin_off is
                               // showing, the two views swap back and videoText restarts from a y
                               // of 149.
                               if (firstVisibleItemView.getTop() >= -70) {
                                   if (videopd) {
                                       videopd=false;
                                       videoText.setVisibility(View.VISIBLE);
                                       lin_off.setVisibility(View.GONE);
                                       question_anim=149;
                                   }
                               }
                               // Each event lowers question_anim by an amount that grows with the
                               // size of dur: 20 for a dur from -1 to -5, 40 down to -10, 60 down
                               // to -15, and 80 down to -20. Any larger jump sets it straight to
                               // 0. For example, from 149 a dur of -7 gives 109. Once
                               // question_anim is below zero, the value stays where it is.
                               if (question_anim >= 0) {
                                   if (dur < 0 & dur >= -5) {

                                       question_anim = question_anim - 20;
                                   } else if (dur < -5 & dur >= -10) {

                                       question_anim = question_anim - 40;
                                   } else if (dur < 10 & dur >= -15) {

                                       question_anim = question_anim - 60;
                                   } else if (dur < 15 & dur >= -20) {

                                       question_anim = question_anim - 80;
                                   } else {
                                       question_anim=0;
                                   }
                               }else { if (question_anim >=0) {
                                   if (dur < 0 & dur >= -5) {
                                       question_anim = question_anim - 10;
                                   } else if (dur < 5 & dur >= -10) {
                                       question_anim = question_anim - 20;
                                   } else if (dur < 10 & dur >= -15) {
                                       question_anim = question_anim - 30;
                                   } else if (dur < 15 & dur >= -20) {
                                       question_anim = question_anim - 40;
                                   }
                               }
                               }
                               // The position is applied even when no step was taken, so videoText
                               // always sits at the current question_anim.
                               videoText.setY(question_anim);
                           }
                           // dur above zero means the offset grew, so the content moved up.
                           if (dur > 0 && dur != 0) {


                               // Any upward move of up to 25 px raises question_anim by 10. A
                               // larger move jumps it to 150, hides videoText and shows lin_off.
                               // For example, from 100 a dur of 8 gives 110, and a dur of 40 ends
                               // the slide.
                               if (question_anim <= 150) {
                                   if (dur > 0 && dur <= 5) {
                                       question_anim = question_anim + 10;
                                   } else if (dur > 5 && dur <= 10) {
                                       question_anim = question_anim + 10;
                                   } else if (dur > 10 && dur <= 15) {
                                       question_anim = question_anim + 10;
                                   } else if (dur > 15 && dur <= 20) {
                                       question_anim = question_anim + 10;
                                   } else if (dur > 20 && dur <= 25) {
                                       question_anim = question_anim + 10;
                                   } else {
                                       question_anim = 150;
                                       videopd = true;
                                       videoText.setVisibility(View.GONE);
                                       lin_off.setVisibility(View.VISIBLE);
                                   }
                               } else {            videopd = true;
                                   videoText.setVisibility(View.GONE);
                                   lin_off.setVisibility(View.VISIBLE);
                                   question_anim = 150;

                               }
                               // setY is skipped only when the value is above 150; at exactly 150
                               // the view is placed there even though it has just been hidden.
                               if (question_anim <=150) {
                                   videoText.setY(question_anim);
                               }
                           }
                       }
                   }
                    // This runs for every event that had a visible child, including the types that
                    // skip both branches, so the next dur is always measured from this event.
                    starttop = h;
                }
            }
            // Sums the recorded heights of all rows above the first visible one, then subtracts
            // that row's top. For example, with rows 0 and 1 recorded at 300 and 200 px and row 2
            // first-visible with a top of -50, the result is 550. A row above that never reached
            // the top has no record and adds 0, so the sum can fall short after a fast fling.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        // 统计出当前View每一个item的整体高度
                        height += itemRecod.height;
                    }
                }
                //如果item_0的高度为200，那么item_0滑到一半时height等于item_0，getTop()等于-100
                // height - top 始终等于Scroll滑过的距离，滑上去距离增加，滑下来距离减少
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            // A per-row measurement. When a record is missing, both fields default to 0.
            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });

    }

    /**
     * The homepage callbacks below come from the shared view interface; this screen gives them no
     * work.
     */
    @Override
    public void Homeinfor(Homeinformation homeinformation) {
    }

    @Override
    public void newData(Homeproblem homeproblem) {

    }

    /**
     * This is the second step of the load chain. It keeps the question for setdefo, the scroll
     * listener and the chat intent, then starts the answer request.
     */
    @Override
    public void problemstem(Problemstem problemstem) {
        this.problemstem=problemstem;
        // Any answer status other than "0" locks the box: submit is hidden and the field shows a
        // fixed notice instead of accepting input. A null status would throw here.
        if(!problemstem.getQuestionByIdView().getQuestionInfoView().getAnswerStatus().equals("0")){
            off_Submit.setVisibility(View.GONE);
            off_edittext.setText("已经发表过你的想法了,去回复更多的评论吧...");
            off_edittext.setEnabled(false);
        }

        // setdefo must run before getlistjson, because getanswer adds the header that setdefo
        // inflates.
        setdefo();
        getlistjson();

    }

    @Override
    public void singleanswer(Singleanswer singleanswer) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void Deletereminde(DeleteGif deleteGif) {

    }

    @Override
    public void SendSucc(DeleteGif deleteGif) {
    }



    @Override
    public void newData(Tip tip) {

    }

    @Override
    public void newData(weather weather) {

    }

    @Override
    public void newData(Urban urban) {


    }

    /**
     * This is the last step of the load chain. The list is stored before the adapter is built,
     * because getCount and getView read questionanswer_ directly. The header is added before
     * setAdapter, which older platform versions require.
     */
    @Override
    public void getanswer(questionanswer questionanswer) {
        questionanswer_=questionanswer;
        apadter=new official_adapter ();
        officialList.addHeaderView(heard);
        officialList.setAdapter(apadter);


    }

    /**
     * Builds a local row for the answer just posted, so it shows at the end of the list without a
     * reload. Its canLike of "1" shows the filled like icon. Because its creator token is the
     * app's own code, the like handler ignores clicks on it.
     */
    @Override
    public void gethuida(Question_answer question_answer) {
        questionanswer.AnswerListBean  answerListBean=new  questionanswer.AnswerListBean();
        answerListBean.setCanLike("1");
        answerListBean.setLikeNum(1);
        answerListBean.setAnswerId(question_answer.getAnswerId());
        answerListBean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        answerListBean.setCreator(MyApplication.getInstance().getUserName());
        answerListBean.setCreatorToken(MyApplication.getInstance().getCode());
        answerListBean.setCreateTime("1秒前");
        // The answer text is read from the box before the field is overwritten with the notice a
        // few lines below. Swapping these steps would store the notice as the answer's content.
        answerListBean.setContext(off_edittext.getText().toString());
        // If no answer page has loaded yet, the new row is not shown, but the box is still locked.
        if(questionanswer_!=null){
            questionanswer_.getAnswerList().add(answerListBean);
            apadter.notifyDataSetChanged();
        }
        off_edittext.setText("已经发表过你的想法了,去回复更多的评论吧...");
        off_edittext.setEnabled(false);
        off_Submit.setVisibility(View.GONE);


    }

    @Override
    public void huidaFailed() {
        // Not posted: the text stays in the box and can be sent again.
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void WeatherFailed() {

    }

    @Override
    public void SendFailed() {

    }
    /**
     * Each row shows one answer from questionanswer_ and up to three of its child replies, with
     * like, reply, chat and profile actions.
     */
    public class official_adapter extends BaseAdapter {

        /**
         * The adapter is only created after questionanswer_ is assigned, so the list is never null
         * when this runs.
         */
        @Override
        public int getCount() {
            return questionanswer_.getAnswerList().size();
        }

        /**
         * getItem always returns null and every id is 0; rows are read straight from
         * questionanswer_ by position.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Uses the holder pattern: lookups happen once per inflated row, and every bind resets
         * visibility, text and listeners so that a recycled view shows no data from its last row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Viewholer  holer;
            if(convertView==null){
                // The row is inflated with a null parent, so the list supplies its own layout
                // params when it attaches the row.
                convertView = LayoutInflater.from(CityLife_activity.this).inflate(R.layout.wtxq_li, null);

                holer=new Viewholer();
                holer.Little_head3 = convertView.findViewById(R.id.Little_head3);
                holer.Little_head2 = convertView.findViewById(R.id.Little_head2);
                holer.Little_head1=convertView.findViewById(R.id.Little_head1);
                holer.huifu_num=convertView.findViewById(R.id.huifu_num);
                holer.Little_content3 = convertView.findViewById(R.id.Little_content3);
                holer.Little_content2 = convertView.findViewById(R.id.Little_content2);
                holer.Little_content1=convertView.findViewById(R.id.Little_content1);
                holer.Little_name3 = convertView.findViewById(R.id.Little_name3);
                holer.Little_name2 = convertView.findViewById(R.id.Little_name2);
                holer.Little_name1=convertView.findViewById(R.id.Little_name1);
                holer.Little_time3 = convertView.findViewById(R.id.Little_time3);
                holer.Little_time2 = convertView.findViewById(R.id.Little_time2);
                holer.Little_time1=convertView.findViewById(R.id.Little_time1);
                holer.huifu_lin1=convertView.findViewById(R.id.huifu_lin1);
                holer.huifu_lin2 = convertView.findViewById(R.id.huifu_lin2);
                holer.huifu_lin3 = convertView.findViewById(R.id.huifu_lin3);
                holer.lzl_Lin = convertView.findViewById(R.id.lzl_Lin);
                holer.wtxq_huifu = convertView.findViewById(R.id.wtxq_huifu);
                holer.aixin_re=convertView.findViewById(R.id.aixin_re);
                holer.wtxq_pinlun=convertView.findViewById(R.id.wtxq_pinlun);
                holer.wtxq_pinlun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                          // The row this button shows now, set at each bind, not the row it was
                          // first made for.
                          int position = (Integer) v.getTag();
                          // Answers whose creator token equals the app's code show a toast instead
                          // of opening chat.
                          if( questionanswer_.getAnswerList().get(position).getCreatorToken().equals(((MyApplication)getApplication()).getCode())){
                              Toast.makeText(CityLife_activity.this,"不能追问自己哦，亲",Toast.LENGTH_LONG).show();
                          }else{
                              // The chat screen gets the answerer's code, picture and name, the
                              // question id and title, and the answer text. The title comes from
                              // problemstem, not from the answer.
                              Intent intent2=new Intent(CityLife_activity.this, ChatActivity.class);
                              intent2.putExtra("code",questionanswer_.getAnswerList().get(position).getCreatorToken());
                              intent2.putExtra("PhotoUrl",questionanswer_.getAnswerList().get(position).getHeadImage());
                              intent2.putExtra("Username",questionanswer_.getAnswerList().get(position).getCreator());
                              intent2.putExtra("Type",0);
                              intent2.putExtra("questionid","" +questionanswer_.getAnswerList().get(position).getQuestionId());
                              intent2.putExtra("questiontitle",problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionName());
                              intent2.putExtra("answer",questionanswer_.getAnswerList().get(position).getContext());
                              intent2.putExtra("status",1);
                              startActivity(intent2);
                          }
                    }
                });

                holer.wtxq_aixin = convertView.findViewById(R.id.wtxq_aixin);
                holer.wtxq_img=convertView.findViewById(R.id.wtxq_img);
                holer.wtxq_name=convertView.findViewById(R.id.wtxq_name);
                holer.wtxq_neirong = convertView.findViewById(R.id.wtxq_neirong);
                holer.wtxq_time = convertView.findViewById(R.id.wtxq_time);
                holer.wtxq_num = convertView.findViewById(R.id.wtxq_num);
                convertView.setTag(holer);
            }else {
                holer = (Viewholer) convertView.getTag();
            }
            // The tag must be refreshed on every bind, or a recycled button would open chat for
            // the row it was first created for.
            holer.wtxq_pinlun.setTag(position);
            // A null child list hides the whole reply block. An empty list shows the block with
            // all three slots hidden.
            if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList() != null) {
                holer.lzl_Lin.setVisibility(View.VISIBLE);

                // The slots are filled from children 0, 1 and 2; any slot without a matching child
                // is hidden. Extra children beyond three are not shown here.
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 1) {
                    Glide.with(CityLife_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildHeadImage()).into(holer.Little_head1);
                    holer.Little_time1.setText("" + questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildCreateTime());
                    holer.Little_name1.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildCreator());
                    holer.Little_content1.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildContext());
                    holer.huifu_lin1.setVisibility(View.VISIBLE);
                    // The click opens that child's profile by its user code. Any exception thrown
                    // while building or starting the intent is dropped, so a failed tap does
                    // nothing.
                    holer.Little_head1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Intent intent=new Intent(CityLife_activity.this,PeopleInfoActivity.class);
                                intent.putExtra("code",questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(0).getChildUserCode());
                                startActivity(intent);
                            }catch (Exception e){}
                        }
                    });
                } else {
                    holer.huifu_lin1.setVisibility(View.GONE);
                }
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 2) {
                    Glide.with(CityLife_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildHeadImage()).into(holer.Little_head2);
                    holer.Little_time2.setText("" + questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildCreateTime());
                    holer.Little_name2.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildCreator());
                    holer.Little_content2.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildContext());
                    holer.huifu_lin2.setVisibility(View.VISIBLE);
                    holer.Little_head2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Intent intent=new Intent(CityLife_activity.this,PeopleInfoActivity.class);
                                intent.putExtra("code",questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(1).getChildUserCode());
                                startActivity(intent);
                            }catch (Exception e){}
                        }
                    });
                } else {
                    holer.huifu_lin2.setVisibility(View.GONE);
                }
                if (questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().size() >= 3) {
                    Glide.with(CityLife_activity.this).load(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildHeadImage()).into(holer.Little_head3);
                    holer.Little_time3.setText("" + questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildCreateTime());
                    holer.Little_name3.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildCreator());
                    holer.Little_content3.setText(questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildContext());
                    holer.huifu_lin3.setVisibility(View.VISIBLE);
                    holer.Little_head3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Intent intent=new Intent(CityLife_activity.this,PeopleInfoActivity.class);
                                intent.putExtra("code",questionanswer_.getAnswerList().get(position).getAnswerInfoChildBeanList().get(2).getChildUserCode());
                                startActivity(intent);
                            }catch (Exception e){}
                        }
                    });
                } else {
                    holer.huifu_lin3.setVisibility(View.GONE);
                }
            } else {
                holer.lzl_Lin.setVisibility(View.GONE);
            }
        // The reply count label appears only above three replies. For example, a ChildAnswerNum of
        // 5 shows the count and an arrow, while 3 hides it.
        if(questionanswer_.getAnswerList().get(position).getChildAnswerNum()>3){
            holer.huifu_num.setText("已有"+questionanswer_.getAnswerList().get(position).getChildAnswerNum()+"条回复 >");
            holer.huifu_num.setVisibility(View.VISIBLE);

        }else{
            holer.huifu_num.setVisibility(View.GONE);
        }
            holer.huifu_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Opens PartQuestion_activity for this answer, passing the question id under the key
            // "queationId", the answer id as a string, a title of "-1" and the answerer's name.
            holer.wtxq_huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(CityLife_activity.this,PartQuestion_activity.class);
                    intent.putExtra("queationId",questionid);
                    intent.putExtra("answerId","" + questionanswer_.getAnswerList().get(position).getAnswerId());
                    intent.putExtra("title","-1");
                    intent.putExtra("name",questionanswer_.getAnswerList().get(position).getCreator());

                    startActivity(intent);
                }
            });

            // The avatar opens the answerer's profile by creator token. As with the reply avatars,
            // exceptions are swallowed.
            holer.wtxq_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent intent=new Intent(CityLife_activity.this,PeopleInfoActivity.class);
                        intent.putExtra("code",questionanswer_.getAnswerList().get(position).getCreatorToken());
                        startActivity(intent);
                    }catch (Exception e){}

                }
            });
            Glide.with(CityLife_activity.this).load(questionanswer_.getAnswerList().get(position).getHeadImage()).into(holer.wtxq_img);
            holer.wtxq_neirong.setText(questionanswer_.getAnswerList().get(position).getContext());
            holer.wtxq_name.setText(questionanswer_.getAnswerList().get(position).getCreator());
            holer.wtxq_time.setText(questionanswer_.getAnswerList().get(position).getCreateTime());

            holer.wtxq_num.setText( questionanswer_.getAnswerList().get(position).getLikeNum()+" 次赞");

         // A canLike of "0" shows the grey icon and anything else shows the filled one. The click
         // handler uses the same test to choose between like and unlike.
         if(questionanswer_.getAnswerList().get(position).getCanLike().equals("0")){
             holer.wtxq_aixin.setImageResource(R.mipmap.agree_btnhui);
         }else {
             holer.wtxq_aixin.setImageResource(R.mipmap.agree_btn_);
         }


            // Returning false leaves every touch unconsumed, so clicks and scrolls on the answer
            // text pass on as usual.
            holer.wtxq_neirong.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_DOWN:
                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            // Clicks update this holder's views in place instead of calling notifyDataSetChanged.
            // The listener is replaced on each bind, so it always matches the row bound last.
            final Viewholer viewholer = holer;
            holer.aixin_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the app's code is empty or null, the offVisitor frame is shown and
                    // nothing else changes.
                    if(!"".equals(((MyApplication)getApplication()).getCode())&&((MyApplication)getApplication()).getCode()!=null){
                        // Clicks on the user's own answer are ignored, with no message.
                        if(!((MyApplication)getApplication()).getCode().equals(questionanswer_.getAnswerList().get(position).getCreatorToken())) {
                            // A "0" flag means the answer is not yet liked. The count goes up by
                            // one, the icon is filled, and the flag becomes "1"; for example, 4
                            // likes become 5.
                            if (questionanswer_.getAnswerList().get(position).getCanLike().equals("0")) {
                                questionanswer_.getAnswerList().get(position).setLikeNum(questionanswer_.getAnswerList().get(position).getLikeNum() + 1);
                                viewholer.wtxq_aixin.setImageResource(R.mipmap.agree_btn_);
                                viewholer.wtxq_num.setText(questionanswer_.getAnswerList().get(position).getLikeNum() + " 次赞");
                                Animation animation = AnimationUtils.loadAnimation(CityLife_activity.this, R.anim.dianzan);
                                animation.setFillAfter(true);
                                viewholer.wtxq_aixin.startAnimation(animation);
                                // The like request is sent from onAnimationStart, so it fires when
                                // the animation begins. The Observer methods are empty, so the
                                // reply never changes the row.
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        HttpData.getInstance().myanswerlike(MyApplication.getInstance().getCode(), "" + questionanswer_.getAnswerList().get(position).getAnswerId(), new Observer<answerlike>() {
                                            @Override
                                            public void onCompleted() {

                                            }
                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                            @Override
                                            public void onNext(answerlike likeStory) {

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
                                // The flag flips right away, before the request completes, so a
                                // second click takes the unlike path.
                                questionanswer_.getAnswerList().get(position).setCanLike("1");
                            } else {
                                questionanswer_.getAnswerList().get(position).setLikeNum(questionanswer_.getAnswerList().get(position).getLikeNum() - 1);
                                viewholer.wtxq_num.setText(questionanswer_.getAnswerList().get(position).getLikeNum() + " 次赞");
                                viewholer.wtxq_aixin.setImageResource(R.mipmap.agree_btnhui);
                                Animation animation = AnimationUtils.loadAnimation(CityLife_activity.this, R.anim.dianzan);
                                animation.setFillAfter(true);
                                viewholer.wtxq_aixin.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {
                                        HttpData.getInstance().myanswerUnlike(MyApplication.getInstance().getCode(), "" + questionanswer_.getAnswerList().get(position).getAnswerId(), new Observer<answerlike>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }
                                            @Override
                                            public void onNext(answerlike likeStory) {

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
                                questionanswer_.getAnswerList().get(position).setCanLike("0");
                            }
                        }

                    }else {
                        // The offVisitor frame is shown when the app's code is empty or null.
                        offVisitor.setVisibility(View.VISIBLE);
                    }
                }
            });

            return convertView;
        }
}
    /**
     * Holds one row's views and is stored as the row's tag. The Little_* fields and huifu_lin1 to
     * huifu_lin3 are the three fixed child reply slots, and lzl_Lin wraps all three.
     */
    public class Viewholer{
        CircleImageView Little_head1,Little_head2,Little_head3;
        TextView Little_name1,Little_name2,Little_name3;
        TextView Little_content1,Little_content2,Little_content3;
        TextView Little_time1,Little_time2,Little_time3;
        TextView huifu_num;
        ImageView wtxq_img,wtxq_aixin;
        TextView wtxq_name,wtxq_neirong,wtxq_time,wtxq_num,wtxq_huifu;
        LinearLayout huifu_lin1,huifu_lin2,huifu_lin3,lzl_Lin;
       RelativeLayout aixin_re;
        ImageButton wtxq_pinlun;

    }
    /**
     * Renders the question's HTML body in the header WebView with no base URL. JavaScript and a
     * WebChromeClient are enabled after the load call. Any exception, such as a missing part of
     * the question, is printed and leaves the WebView empty.
     */
    private void localHtmlZh() {
        try {
           String  html=problemstem.getQuestionByIdView().getQuestionInfoView().getContext();

            MyWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            MyWebView.getSettings().setJavaScriptEnabled(true);
            MyWebView.setWebChromeClient(new WebChromeClient());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
  /**
   * Inflates the list header and fills it, and several activity views, from problemstem. It also
   * chooses between the image layout and the video layout, so it must run after problemstem is set
   * and before getanswer adds the header.
   */
  public void setdefo(){
      heard = LayoutInflater.from(this).inflate(R.layout.official_top_xml, null);
      off_genre = heard.findViewById(R.id.off_genre);
      off_webtop=heard.findViewById(R.id.off_webtop);
      background=heard.findViewById(R.id.offical_top_imageview);
      answernum1=heard.findViewById(R.id.offical_top_answernum1);
      answernum = heard.findViewById(R.id.offical_top_answernum);
      readnum = heard. findViewById(R.id.offical_top_readnum);
      offvideo_time=heard.findViewById(R.id.offvideo_time);
      offimg_lin=heard.findViewById(R.id.offimg_lin);
      question_type=heard.findViewById(R.id.offical_top_type);
      official_reimg=heard.findViewById(R.id.official_reimg);
      text_off2=heard.findViewById(R.id.text_off2);
      type_imageorvideo=heard.findViewById(R.id.offical_top_imgorvideo);
      MyWebView = heard.findViewById(R.id.offical_top_context);
      text_off=heard.findViewById(R.id.text_off);
      lin_off=heard.findViewById(R.id.lin_off);
      // The date line is always made visible and given the question's true date.
      offvideo_time.setVisibility(View.VISIBLE);
      offvideo_time.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionTrueDate());
      off_genre.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle());
      // A cover title longer than 20 characters gets "..." appended to its full text; nothing is
      // cut. For example, a 25-character title is shown as 28 characters.
      if(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle().length()>20) {
          String content = problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle();
          officialTitle.setText(content+"...");
          text_off2.setText(content+"...");
          text_off.setText(content+"...");
      }else {
          officialTitle.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle());
          text_off2.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle());
          text_off.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle());
      }
      Glide.with(this).load(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverPic()).into(background);

      // A null or empty answer count shows fixed placeholder labels. Otherwise the raw value is
      // placed into both labels, for example "12" becomes a count label and a bracketed total.
      if(problemstem.getQuestionByIdView().getQuestionInfoView().getAnswerNum() != null&&!problemstem.getQuestionByIdView().getQuestionInfoView().getAnswerNum().equals("")){
          answernum1.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getAnswerNum()+"评论");
          answernum.setText("全部评论("+problemstem.getQuestionByIdView().getQuestionInfoView().getAnswerNum()+")");
      }else{
          answernum1.setText("回答");
          answernum.setText("暂无评论" );
      }

      readnum.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getReadNum()+"次阅");
      localHtmlZh();
      // Only "5" gets the image block. Any other type, not just "6", hides it and sets up the
      // video player with the question's video URL and a thumbnail.
      if(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionType().equals("5")){
          type_imageorvideo.setText("图文");
          official_reimg.setVisibility(View.VISIBLE);
          officialReVideo.setVisibility(View.GONE);
      }else{
          official_reimg.setVisibility(View.GONE);
          type_imageorvideo.setText("视频");
          officialReVideo.setVisibility(View.VISIBLE);
          officialVideo.setUp(this, problemstem.getQuestionByIdView().getQuestionInfoView().getVodUrl(), questionid);
          Glide.with(this).load(problemstem.getQuestionByIdView().getQuestionInfoView().getHeadImage()).into(officialVideo.thumbImageView);
      }
      offtitle.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getCoverTitle());
      question_type.setText(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestioner());
      // This second test adjusts the header and top bar layout for "5" and "6" only. A type that
      // is neither keeps the video choice made above and the layout file's defaults.
      if("5".equals(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionType())) {
          officialLin.setVisibility(View.GONE);
          offbtnBack.setVisibility(View.VISIBLE);
          offimg_lin.setVisibility(View.VISIBLE);
          official_reimg.setVisibility(View.VISIBLE);
          officialReVideo.setVisibility(View.GONE);
          videoText.setVisibility(View.GONE);
          offtitle.setVisibility(View.VISIBLE);
      }else if ("6".equals(problemstem.getQuestionByIdView().getQuestionInfoView().getQuestionType())){
          // For type "6" the header's web block gets margins of 40 px left and 160 px top. These
          // are raw pixel values, not density-scaled.
          LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) off_webtop.getLayoutParams();
          layoutParams.setMargins(40,160,0,0);
          off_webtop.setLayoutParams(layoutParams);
          officialLin.setVisibility(View.VISIBLE);
          offbtnBack.setVisibility(View.GONE);
          offtitle.setVisibility(View.GONE);
          offimg_lin.setVisibility(View.GONE);
          videoText.setVisibility(View.VISIBLE);
          official_reimg.setVisibility(View.GONE);
          officialReVideo.setVisibility(View.VISIBLE);
      }
      }
      /**
       * Drawable.getAlpha needs API 19, hence the annotation. The method moves the bar alpha by a
       * step derived from dur and clamps the result to the range 0 to 255.
       */
      @TargetApi(19)
      public void contrallheard(int dur){
          // Reads the bar's current alpha each time, so the fade builds on whatever the previous
          // call or the offset-0 and above-660 branches left behind.
          topbarAlpha=offTopbar.getBackground().mutate().getAlpha();

          if (dur>0){

              int   alphaStep;
              // For a positive dur, the step is |dur| below 10, half of it below 20, a quarter
              // below 40 and an eighth below 80; from 80 up, the whole dur is used. For example, a
              // dur of 30 gives a step of 7, so an alpha of 100 becomes 107, while a dur of 100
              // adds 100.
              if (dur<10) {
                  alphaStep=  Math.abs(dur);
              }else if(dur>=10&&dur<20){
                  alphaStep=  Math.abs(dur)/2;
              }else if(dur>=20&&dur<40){
                  alphaStep=  Math.abs(dur)/4;
              }else if(dur>=40&&dur<80){
                  alphaStep=  Math.abs(dur)/8;
              }else {alphaStep=  Math.abs(dur);}
              // Any sum of 255 or more is set to exactly 255.
              if (topbarAlpha+alphaStep>=255){
                  offTopbar.getBackground().mutate().setAlpha(255);
              }else {
                  offTopbar.getBackground().mutate().setAlpha(topbarAlpha+alphaStep);
              }
          }else {
              int alphaStep;
              if (dur<10) {
                  alphaStep=  Math.abs(dur);
              }else if(dur>=10&&dur<20){
                  alphaStep=  Math.abs(dur)/2;
              }else if(dur>=20&&dur<40){
                  alphaStep=  Math.abs(dur)/4;
              }else if(dur>=40&&dur<80){
                  alphaStep=  Math.abs(dur)/8;
              }else {alphaStep=  Math.abs(dur);}
              if(topbarAlpha+dur<=0) {
                  offTopbar.getBackground().mutate().setAlpha(0);
              }else{ offTopbar.getBackground().mutate().setAlpha(topbarAlpha-alphaStep); }
          }
      }
    /**
     * Requests the first page of answers, 20 at most. The result arrives in getanswer, which
     * builds the list.
     */
    private void getlistjson() {
        problempresenter=new problem_presenter(this);
        Map<String,String > map=new HashMap<>();
        map.put("token",((MyApplication)getApplication()).getCode());
        map.put("questionId",questionid);
        map.put("pageNum","1");
        map.put("pageSize","20");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The map is serialised with Gson and sent as a UTF-8 JSON body. The page number is always
        // "1" here.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        problempresenter.loadProblem(body);

    }
    /**
     * Posts the box's current text as an answer to this question. Success arrives in gethuida,
     * which appends the answer locally; failure arrives in huidaFailed.
     */
    private void gethuidajson() {
        huidaPresenter=new huida_presenter(this);
        Map<String,String > map=new HashMap<>();
        map.put("token",((MyApplication)getApplication()).getCode());
        map.put("questionId",questionid);
        // The body always carries an answerId of "0", together with the token, the question id and
        // the text as typed.
        map.put("answerId","0");
        map.put("context",off_edittext.getText().toString());
        Gson gson = new Gson();
        String json = gson.toJson(map);
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        huidaPresenter.loadhuida(body);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void Childanswer(childanswer childanswer) {
    }

}
