/*
 * Binds each question in a Homeproblem's question list to one home-page card, filling in the best
 * answer, city and weather, reward badge, voice clip, video, read count and like state, and wiring
 * taps to other screens. getView reads every value from homeproblem.getQuestionList() by position,
 * and the like buttons write the new count and flag back into that same list so a later rebind
 * shows them. A voice tap downloads the clip on a ThreadPoolFactory thread into one shared file
 * from ischecksdcard(), then messages handler, which plays it through the single shared
 * mediaPlayer and anim fields. The more button stores the row's token and id in fields and then
 * builds PopupWindows, which reads them with keep_pd while it is being constructed.
 */
package com.callarix.keji.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.module.story.view.StoryHomeActivity;
import com.callarix.keji.R;
import com.callarix.keji.chat.view.activity.ChatListActivity;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.weather;
import com.callarix.keji.homepage.view.activity.CityLocation_activity;
import com.callarix.keji.homepage_Video.JCVideoPlayerStandard;
import com.callarix.keji.myinfo.view.activity.MyinfoActivity;
import com.callarix.keji.problem.view.activity.Problemdetails_activity;
import com.callarix.keji.tools.DemoPopupWindow;
import com.callarix.keji.uits.StringBooleanUtil;
import com.callarix.keji.uits.ThreadPoolFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row is inflated from the same activity_homepage layout, so each card carries its own copy
 * of the city, weather and navigation views, and they are filled in on every bind.
 */
public class ContentAdapter extends BaseAdapter {
    /**
     * Supplies the temperature and weather name written to every row; getView reads it with no
     * null check, so it must be set before rows are bound.
     */
    weather weather_;
    private Activity context;
    /**
     * Holds the answerer token of the row whose more button was tapped last, set just before
     * PopupWindows is built; the popup compares it with the app code and passes it on to
     * DemoPopupWindow.
     */
    String token = "";
    DemoPopupWindow window;
    private static final String TAG = "ContentAdapter";
    /**
     * Question id of the row whose more button was tapped last; it goes to DemoPopupWindow
     * together with token.
     */
    String id = "";
    /**
     * Set to the row position once that row's clip has finished downloading, just before the play
     * message is sent.
     */
    private int yuyinpd1;
    private int yuyinpd2 = -1;
    /**
     * Starts at -1; message 0x18 sets it to 0. PopupWindows shows the collection entry for 0, the
     * report entry for 1, and for any other value leaves both as inflated.
     */
    private int keep_pd = -1;
    /**
     * Text shown in a long toast when handler receives message 0x333.
     */
    private String shouchangretmsg;
    /**
     * One player shared by every row; non-null means a clip has been started and not yet finished
     * or stopped, which makes the next play message stop playback instead of starting it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Wave animation of the voice row tapped last; non-null while it runs, so the next tap stops
     * it instead of building a new one.
     */
    public AnimationDrawable anim;
    /**
     * True while a worker thread fetches a clip; a voice tap while it is set only shows the
     * loading toast.
     */
    private boolean isdownload = false;
    private int index;
    /**
     * Source of every row; getCount and getView both index its question list.
     */
    private Homeproblem homeproblem;

    /**
     * Keeps references to the caller's objects, so like toggles in getView change the caller's
     * Homeproblem entries in place.
     */
    public ContentAdapter(Activity context, Homeproblem hlist, weather weather_) {
        this.context = context;
        this.homeproblem = hlist;
        this.weather_ = weather_;

    }

    @Override
    public int getCount() {
        // The row count is the question list size, and every position that getView receives
        // indexes that same list.
        return homeproblem.getQuestionList().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so code that needs a row's question must read
        // homeproblem instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every row, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflation and the findViewById lookups happen only when the list has no recycled view to
        // offer; their results are cached in a ViewHolder.
        if (converView == null) {
            // Inflating with a null parent means the layout's root parameters are not applied
            // against the list.
            converView = LayoutInflater.from(context).inflate(R.layout.activity_homepage, null);
            holder = new ViewHolder();
            holder.a_chat = converView.findViewById(R.id.a_chat);
            holder.alove = converView.findViewById(R.id.a_love);
            holder.Central = converView.findViewById(R.id.Central);
            holder.Best_answer = converView.findViewById(R.id.Best_answer);
            holder.aLikeNum = converView.findViewById(R.id.aLikeNum);
            holder.acontext = converView.findViewById(R.id.acontext);
            holder.aname = converView.findViewById(R.id.aname);
            holder.atime = converView.findViewById(R.id.atime);
            holder.personal_data = converView.findViewById(R.id.personal_data);
            holder.homepage_life = converView.findViewById(R.id.homepage_life);
            holder.Temperature = converView.findViewById(R.id.Temperature);
            holder.tianqi_name = converView.findViewById(R.id.tianqi_name);
            holder.City_Pinyin = converView.findViewById(R.id.City_Pinyin);
            holder.City = converView.findViewById(R.id.City);
            holder.jump_chat = converView.findViewById(R.id.jump_chat);
            holder.home_city = converView.findViewById(R.id.home_city);
            holder.normal_relative = converView.findViewById(R.id.normal_relative);
            holder.imageView = converView.findViewById(R.id.homepage_lin);
            holder.headphoto = converView.findViewById(R.id.info_iv_header);
            holder.sy_Location = converView.findViewById(R.id.sy_Location);
            holder.sy_More = converView.findViewById(R.id.sy_More);
            holder.ab_end = converView.findViewById(R.id.ab_end);
            holder.sy_huida = converView.findViewById(R.id.sy_huida);
            holder.tisp_time = converView.findViewById(R.id.tisp_time);
            holder.content = converView.findViewById(R.id.info_tv_content);
            holder.shouye_yuyin = converView.findViewById(R.id.shouye_yuyin);
            holder.headphoto = converView.findViewById(R.id.info_iv_header);
            holder.disName = converView.findViewById(R.id.info_tv_name);
            holder.time = converView.findViewById(R.id.info_tv_time);
            holder.shouye_tips = converView.findViewById(R.id.tips_money);
            holder.answer_img = converView.findViewById(R.id.answer_img);
            holder.shouye_citytext = converView.findViewById(R.id.shouye_citytext);
            holder.imagesize = converView.findViewById(R.id.fiveimage_size);
            holder.fiveimage_back = converView.findViewById(R.id.fiveimage_back);
            holder.rl4 = converView.findViewById(R.id.rl4);
            holder.model1 = converView.findViewById(R.id.image_model_one);
            holder.model2 = converView.findViewById(R.id.image_model_two);
            holder.model3 = converView.findViewById(R.id.image_model_three_longheight);
            holder.model31 = converView.findViewById(R.id.image_model_three_longwidth);
            holder.model4 = converView.findViewById(R.id.image_model_four_longheight);
            holder.model41 = converView.findViewById(R.id.image_model_four_longwidth);
            holder.model5 = converView.findViewById(R.id.image_model_five);
            holder.model1_image = converView.findViewById(R.id.model_one_image);
            holder.model2_image1 = converView.findViewById(R.id.model_two_image_one);
            holder.model2_image2 = converView.findViewById(R.id.model_two_image_two);
            holder.model3_image1 = converView.findViewById(R.id.model_three_image_one);
            holder.model3_image2 = converView.findViewById(R.id.model_three_image_two);
            holder.model3_image3 = converView.findViewById(R.id.model_three_image_three);
            holder.model31_image1 = converView.findViewById(R.id.model_threeother_image_one);
            holder.model31_image2 = converView.findViewById(R.id.model_threeother_image_two);
            holder.model31_image3 = converView.findViewById(R.id.model_threeother_image_three);
            holder.model4_image1 = converView.findViewById(R.id.model_four_image_one);
            holder.model4_image2 = converView.findViewById(R.id.model_four_image_two);
            holder.model4_image3 = converView.findViewById(R.id.model_four_image_three);
            holder.model4_image4 = converView.findViewById(R.id.model_four_image_four);
            holder.model41_image1 = converView.findViewById(R.id.model_fourother_image_one);
            holder.model41_image2 = converView.findViewById(R.id.model_fourother_image_two);
            holder.model41_image3 = converView.findViewById(R.id.model_fourother_image_three);
            holder.model41_image4 = converView.findViewById(R.id.model_fourother_image_four);
            holder.model5_image1 = converView.findViewById(R.id.model_five_image_one);
            holder.model5_image2 = converView.findViewById(R.id.model_five_image_two);
            holder.model5_image3 = converView.findViewById(R.id.model_five_image_three);
            holder.model5_image4 = converView.findViewById(R.id.model_five_image_four);
            holder.model5_image5 = converView.findViewById(R.id.model_five_image_five);
            holder.yuedu = converView.findViewById(R.id.info_yuedu);
            holder.voiceanim = converView.findViewById(R.id.item_voiceanim);
            holder.viocelong = converView.findViewById(R.id.item_voicelong);
            holder.tipsback = converView.findViewById(R.id.bigs_tips_back);
            holder.redulinear = converView.findViewById(R.id.tips_background);
            holder.voicelinear = converView.findViewById(R.id.item_shouye_voice);
            holder.tags1 = converView.findViewById(R.id.item_tags1);
            holder.tags2 = converView.findViewById(R.id.item_tags2);
            holder.tags3 = converView.findViewById(R.id.item_tags3);
            holder.good_idea = converView.findViewById(R.id.home_good_idea);
            holder.goodideanum = converView.findViewById(R.id.home_goodidea_num);
            holder.standard = converView.findViewById(R.id.video_list_item_playr);
            // The holder travels in the view's tag, so a recycled view skips every lookup above.
            converView.setTag(holder);
        } else {
            // A recycled view still carries the visibility, text, images and listeners of the row
            // it showed before; only what the code below sets is replaced.
            holder = (ViewHolder) converView.getTag();
        }

        // Everything that depends on question data sits inside this check; the city and chat
        // buttons at the end are wired either way.
        if (homeproblem != null) {

            // Its getCode() value serves below as the signed-in test: the more and like taps do
            // nothing while it is null or empty.
            final MyApplication myApplication = ((MyApplication) context.getApplication());

            // Comparing the "" literal first keeps the equals call safe on a null name; the
            // best-answer block shows only when the answerer name is non-empty.
            if (!"".equals(homeproblem.getQuestionList().get(position).getaName()) && homeproblem.getQuestionList().get(position).getaName() != null) {
                holder.Best_answer.setVisibility(View.VISIBLE);
                holder.atime.setText(homeproblem.getQuestionList().get(position).getAnswerDate() + "");
                holder.aname.setText(homeproblem.getQuestionList().get(position).getaName());
                holder.acontext.setText(homeproblem.getQuestionList().get(position).getAnswerContext());

                // With an answer shown, Central's bottom margin is set to 0 so the answer block
                // sits directly beneath it.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.Central.getLayoutParams();
                layoutParams.bottomMargin = 0;
                holder.Central.setLayoutParams(layoutParams);
            } else {
                holder.Best_answer.setVisibility(View.GONE);
            }
            // City names come from the sp_city preferences under keys name and englishname; if
            // they were never saved both are null and the views show empty text.
            SharedPreferences sp = context.getSharedPreferences(
                    "sp_city", Context.MODE_PRIVATE);
            String Cityname = sp.getString("name", null);
            String CityPinyin = sp.getString("englishname", null);
            holder.City.setText(Cityname);
            holder.City_Pinyin.setText(CityPinyin);
            holder.Temperature.setText(weather_.getTemperature());
            holder.tianqi_name.setText(weather_.getWeatherName());
            // These snapshots are final so the listeners below can capture them, but the like
            // handlers read the list again so they see counts changed by earlier taps.
            final String imgseat = homeproblem.getQuestionList().get(position).getImgSeat();
            final String vodurl = homeproblem.getQuestionList().get(position).getVodUrl();
            final String canlike = homeproblem.getQuestionList().get(position).getCanLike();
            final String headpath = homeproblem.getQuestionList().get(position).getaHeadImage();
            final String tips = homeproblem.getQuestionList().get(position).getTips();
            final String name = homeproblem.getQuestionList().get(position).getQuestioner();
            final String time = homeproblem.getQuestionList().get(position).getQuestionDate();
            final String content = homeproblem.getQuestionList().get(position).getQuestionName();
            final int likenum = homeproblem.getQuestionList().get(position).getaLikeNum();
            final int yuedu = homeproblem.getQuestionList().get(position).getReadNum();
            // Opens StoryHomeActivity with no extras.
            holder.homepage_life.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, StoryHomeActivity.class);
                    context.startActivity(intent);
                }
            });

            // A final copy of the holder for the anonymous listeners, since holder itself is
            // reassigned above and cannot be captured.
            final ViewHolder holder1 = holder;
            // token and id must be written before new PopupWindows(...), because that constructor
            // reads them and shows the popup straight away.
            holder.sy_More.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (!"".equals(myApplication.getCode()) && myApplication.getCode() != null) {
                        token = homeproblem.getQuestionList().get(position).getaUserToken();
                        id = homeproblem.getQuestionList().get(position).getQuestionId();
                        new PopupWindows(context, holder1.sy_More);
                    }
                }
            });

            // The a_chat button gets a listener that does nothing when tapped.
            holder.a_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Toggles the answer-like state kept in aCanlike and aLikeNum, separate from the
            // question-like fields used by good_idea below.
            holder.alove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"".equals(myApplication.getCode()) && myApplication.getCode() != null) {
                        // "0" means not yet liked. For example, with aLikeNum 4 the label becomes
                        // "5赞", the flag becomes "1", the stored count becomes 5 and the icon
                        // turns to the liked image.
                        if (homeproblem.getQuestionList().get(position).getaCanlike().equals("0")) {
                            holder1.goodideanum.setText((homeproblem.getQuestionList().get(position).getaLikeNum() + 1) + "赞");
                            homeproblem.getQuestionList().get(position).setaCanlike("1");
                            homeproblem.getQuestionList().get(position).setaLikeNum(homeproblem.getQuestionList().get(position).getaLikeNum() + 1);
                            holder1.alove.setImageResource(R.mipmap.home_card_good);


                            //未点赞
                            final Animation animation2 = AnimationUtils.loadAnimation(
                                    context, R.anim.dianzan);
                            // Fill-after holds the last frame of the dianzan animation on the
                            // button once it ends.
                            animation2.setFillAfter(true);
                            holder1.alove.startAnimation(animation2);
                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    // The parameter map is built on a pool thread when the
                                    // animation starts, with the signed-in code as token and this
                                    // row's question id.
                                    ThreadPoolFactory.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("token", myApplication.getCode());
                                                map.put("questionId", homeproblem.getQuestionList().get(position).getQuestionId());
                                                map.put("likeType", "0");
                                            } catch (Exception e) {
                                            }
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

                        } else {

                            // Any flag other than "0" counts as liked, so the tap undoes it: a
                            // stored 5 becomes "4赞" and 4, and the flag returns to "0".
                            holder1.alove.setImageResource(R.mipmap.home_card_good_icon_n);
                            holder1.goodideanum.setText((homeproblem.getQuestionList().get(position).getaLikeNum() - 1) + "赞");
                            homeproblem.getQuestionList().get(position).setaLikeNum(homeproblem.getQuestionList().get(position).getaLikeNum() - 1);
                            homeproblem.getQuestionList().get(position).setaCanlike("0");
                            final Animation animation2 = AnimationUtils.loadAnimation(
                                    context, R.anim.dianzan);
                            animation2.setFillAfter(true);
                            holder1.alove.startAnimation(animation2);
                            animation2.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                    ThreadPoolFactory.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("token", myApplication.getCode());
                                                map.put("questionId", homeproblem.getQuestionList().get(position).getQuestionId());
                                                map.put("likeType", "0");
                                            } catch (Exception e) {

                                            }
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
                        }
                    }
                }
            });

            // Opens the question detail screen. The extras keys QuestionId, name, token,
            // allottype, eft, ResidualTime and AnswerStatus are how Problemdetails_activity finds
            // these values.
            holder.normal_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Problemdetails_activity.class);
                    List<Homeproblem> aflist = new ArrayList<Homeproblem>();
                    aflist.add(homeproblem);
                    intent.putExtra("QuestionId", homeproblem.getQuestionList().get(position).getQuestionId());
                    intent.putExtra("name", homeproblem.getQuestionList().get(position).getQuestioner());
                    intent.putExtra("token", homeproblem.getQuestionList().get(position).getaUserToken());
                    intent.putExtra("allottype", homeproblem.getQuestionList().get(position).getAllotType());
                    intent.putExtra("eft", homeproblem.getQuestionList().get(position).getEffective());
                    intent.putExtra("ResidualTime", homeproblem.getQuestionList().get(position).getResidualTime());
                    intent.putExtra("AnswerStatus", homeproblem.getQuestionList().get(position).getAnswerStatus());
                    context.startActivity(intent);
                }
            });

            // Opens the same detail screen with no extras.
            holder.answer_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, Problemdetails_activity.class);
                    context.startActivity(intent);
                }
            });

            // Both branches write the count followed by "答案", so "0" shows "0答案" and "3" shows
            // "3答案".
            if ("0".equals(homeproblem.getQuestionList().get(position).getAnswerNum())) {
                holder.sy_huida.setText(homeproblem.getQuestionList().get(position).getAnswerNum() + "答案");

            } else {

                holder.sy_huida.setText(homeproblem.getQuestionList().get(position).getAnswerNum() + "答案");

            }
            // With a negative count, the like label, icon and listener are all left as the view
            // already had them.
            if (likenum >= 0) {
                if (likenum == 0) {
                    holder.goodideanum.setText(likenum + "赞");
                } else {
                    holder.goodideanum.setText(likenum + "赞");
                }

                // A null or empty canlike also skips the icon and the listener, leaving the button
                // as it was.
                if (canlike != null && !canlike.equals("")) {
                    // "0" shows the not-liked icon; any other non-empty value shows the liked one.
                    if (canlike.equals("0")) {

                        holder.good_idea.setImageResource(R.mipmap.home_card_good_icon_n);
                    } else {
                        holder.good_idea.setImageResource(R.mipmap.home_card_good);
                    }
                    // Each tap reads CanLike and LikeNum from the list, not the captured snapshot,
                    // so taps alternate. With LikeNum 7 and CanLike "0", the first tap shows "8赞"
                    // and stores "1", and the next shows "7赞" and stores "0".
                    holder.good_idea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!"".equals(myApplication.getCode()) && myApplication.getCode() != null) {
                                if (homeproblem.getQuestionList().get(position).getCanLike().equals("0")) {
                                    holder1.goodideanum.setText((homeproblem.getQuestionList().get(position).getLikeNum() + 1) + "赞");
                                    homeproblem.getQuestionList().get(position).setCanLike("1");
                                    homeproblem.getQuestionList().get(position).setLikeNum(homeproblem.getQuestionList().get(position).getLikeNum() + 1);
                                    // The icon is swapped before the animation starts, so the
                                    // animation plays on the liked image.
                                    holder1.good_idea.setImageResource(R.mipmap.home_card_good);

                                    //未点赞
                                    final Animation animation2 = AnimationUtils.loadAnimation(
                                            context, R.anim.dianzan);
                                    animation2.setFillAfter(true);
                                    holder1.good_idea.startAnimation(animation2);
                                    animation2.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                            ThreadPoolFactory.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("token", myApplication.getCode());
                                                        map.put("questionId", homeproblem.getQuestionList().get(position).getQuestionId());
                                                        map.put("likeType", "0");
                                                    } catch (Exception e) {
                                                    }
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

                                } else {

                                    // Unlike branch: the icon reverts first, then the label and
                                    // stored count drop by one and the flag goes back to "0".
                                    holder1.good_idea.setImageResource(R.mipmap.home_card_good_icon_n);
                                    holder1.goodideanum.setText((homeproblem.getQuestionList().get(position).getLikeNum() - 1) + "赞");
                                    homeproblem.getQuestionList().get(position).setLikeNum(homeproblem.getQuestionList().get(position).getLikeNum() - 1);
                                    homeproblem.getQuestionList().get(position).setCanLike("0");


                                    final Animation animation2 = AnimationUtils.loadAnimation(
                                            context, R.anim.dianzan);
                                    animation2.setFillAfter(true);
                                    holder1.good_idea.startAnimation(animation2);
                                    animation2.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                            ThreadPoolFactory.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Map<String, String> map = new HashMap<>();
                                                        map.put("token", myApplication.getCode());
                                                        map.put("questionId", homeproblem.getQuestionList().get(position).getQuestionId());
                                                        map.put("likeType", "0");
                                                    } catch (Exception e) {

                                                    }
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
                                }
                            }
                        }
                    });
                }
            }

            // Question types "2" and "3" get the voice bar; every other type hides it and shows
            // the text content instead.
            if ("2".equals(homeproblem.getQuestionList().get(position).getQuestionType()) || "3".equals(homeproblem.getQuestionList().get(position).getQuestionType())) {
                // The bar background goes by length bucket. For 12 seconds, <=5 and <=10 fail and
                // <=20 matches, giving the 20 background. Past the first test, the > 5 checks
                // always hold, and lengths above 60 match no branch, so the background is left
                // unchanged.
                if (homeproblem.getQuestionList().get(position).getVoiceLong() <= 5) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_5_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 10) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_10_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 20) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_20_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 30) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_30_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 40) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_40_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 50) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_50_n);
                } else if (homeproblem.getQuestionList().get(position).getVoiceLong() > 5 && homeproblem.getQuestionList().get(position).getVoiceLong() <= 60) {
                    holder.shouye_yuyin.setBackgroundResource(R.mipmap.voice_background_60_n);
                }
                // The label is the raw length plus "s", for example "12s".
                holder.viocelong.setText(homeproblem.getQuestionList().get(position).getVoiceLong() + "s");
                // Showing the voice bar hides the image header and the video player; the video
                // check further down can show the player again.
                holder.voicelinear.setVisibility(View.VISIBLE);
                holder.rl4.setVisibility(View.GONE);
                holder.standard.setVisibility(View.GONE);
                // A final copy for the voice listener, for the same reason as holder1.
                final ViewHolder holder2 = holder;
//                点击声音条动画实现
                holder.shouye_yuyin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // While a download is in flight, a tap only shows the loading toast and
                        // returns, so no second download starts.
                        if (isdownload) {
                            Toast.makeText(context, "语音加载中...", Toast.LENGTH_LONG).show();
                            return;
                        } else {

                            // A running animation is stopped and the icon is put back to
                            // voice_anim3; otherwise a new loop is built and started.
                            if (anim != null) {
                                anim.stop();
                                holder2.voiceanim.clearAnimation();
                                anim = null;
                                //恢复到原始状态
                                holder2.voiceanim.setImageResource(R.mipmap.voice_anim3);
                            } else {
                                anim = new AnimationDrawable();
                                // Three frames at 150 ms each give a 450 ms cycle, from
                                // voice_anim3 down to voice_anim1.
                                anim.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim3), 150);
                                anim.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim2), 150);
                                anim.addFrame(context.getResources().getDrawable(R.mipmap.voice_anim1), 150);
                                // Not one-shot, so the frames repeat until stop() is called on
                                // this tap, on completion or on failure.
                                anim.setOneShot(false);

                                holder2.voiceanim.setImageDrawable(anim);
                                anim.start();
                            }
                        }
                        // The download runs whether this tap started or stopped the animation; the
                        // 0x463 branch of handler then either stops the current player or starts a
                        // new one.
                        ThreadPoolFactory.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    isdownload = true;
                                    // A null or malformed voice URL throws here and lands in the
                                    // outer catch, which reports the failure.
                                    URL url = new URL(homeproblem.getQuestionList().get(position).getVoiceUrl());
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    try {
                                        // If no connection is made within 5000 ms, the call throws
                                        // into the outer catch.
                                        conn.setConnectTimeout(5000);
                                        // Only status 200 counts as success; any other status
                                        // clears the flag and reports failure.
                                        if (conn.getResponseCode() == 200) {
                                            //取得inputStream,并将流中的信息写入SDCard

                                            //写前准备
                                            InputStream inputStream = conn.getInputStream();
                                            try {
                                                // Every row downloads to the same ss.mp3 in the
                                                // ischecksdcard() folder, so each download replaces
                                                // the last clip.
                                                File file = new File(ischecksdcard() + "/ss.mp3");
                                                if (!file.exists()) {
                                                    file.createNewFile();
                                                }

                                                OutputStream outputStream = new FileOutputStream(file);
                                                try {
                                                    // Copies in 1024-byte chunks until read returns -1
                                                    // at end of stream.
                                                    byte[] bts = new byte[1024];
                                                    int len;
                                                    while ((len = inputStream.read(bts)) != -1) {
                                                        outputStream.write(bts, 0, len);
                                                    }
                                                } finally {
                                                    // The nested finally blocks close the output file,
                                                    // then the input stream, even when the copy throws.
                                                    outputStream.close();
                                                }
                                            } finally {
                                                inputStream.close();
                                            }
                                            // The play message is sent only after both streams are
                                            // closed, so the player opens a complete file.
                                            yuyinpd1 = position;
                                            // Playback happens on handler's thread, because the
                                            // MediaPlayer and anim fields are also changed from UI
                                            // taps.
                                            handler.sendEmptyMessage(0x463);

                                        } else {
                                            isdownload = false;
                                            voiceLoadFailed();
                                        }
                                    } finally {
                                        // The connection is released on every path, including
                                        // failed status codes and exceptions.
                                        conn.disconnect();
                                    }
                                } catch (Exception e) {
                                    // Any failure in connecting, copying or creating the file
                                    // clears the flag and shows the failure toast through
                                    // voiceLoadFailed.
                                    isdownload = false;
                                    voiceLoadFailed();
                                }
                            }
                        });
                    }
                });
            } else {
                // Non-voice rows show the text and hide the player; the video check below can
                // still make the player visible.
                holder.voicelinear.setVisibility(View.GONE);
                holder.content.setVisibility(View.VISIBLE);
                holder.standard.setVisibility(View.GONE);
            }
            // AllotType "0" hides the hot background and shows a coin badge only for a real tip
            // amount.
            if ("0".equals(homeproblem.getQuestionList().get(position).getAllotType())) {

                holder.redulinear.setVisibility(View.GONE);

                // The tip must be non-null and neither "0" nor the text "null"; the last case
                // covers an amount sent as that literal.
                if (homeproblem.getQuestionList().get(position).getTips() != null && !homeproblem.getQuestionList().get(position).getTips().equals("0") && !homeproblem.getQuestionList().get(position).getTips().equals("null")) {

                    holder.tipsback.setVisibility(View.VISIBLE);
                    // Text size 18 here, and 15 for the longer "已结束" label in the expired case.
                    holder.shouye_tips.setTextSize(18);
                    holder.shouye_tips.setText(homeproblem.getQuestionList().get(position).getTips() + "");
                    holder.ab_end.setText("An币");

                    //判断是否过期

                    if (homeproblem.getQuestionList().get(position).getEffective() == -1) {
                        // An effective value of -1 chooses the gray ended background; any other
                        // value gets the normal tip background.
                        holder.tipsback.setBackgroundResource(R.mipmap.home_card_tips_coin_ending_gray_bg);
                    } else {
                        holder.tipsback.setBackgroundResource(R.mipmap.home_tips_number_bg);
                    }

                } else {
                    // With no tip, the badge stays hidden unless the question has expired, in
                    // which case it shows the ended background with "已结束" and "End" and the
                    // countdown is hidden.
                    holder.tipsback.setVisibility(View.GONE);
                    // 悬赏问题过期状态
                    if (homeproblem.getQuestionList().get(position).getEffective() == -1) {
                        holder.tisp_time.setVisibility(View.GONE);
                        holder.tipsback.setBackgroundResource(R.mipmap.home_card_tips_coin_ending_gray_bg);
                        holder.tipsback.setVisibility(View.VISIBLE);
                        holder.shouye_tips.setTextSize(15);
                        holder.shouye_tips.setText("已结束");
                        holder.ab_end.setText("End");
                    }
                }

            } else {
                // Every other AllotType always shows the hot background, the badge and a
                // countdown.
                holder.ab_end.setText("An币");
                holder.redulinear.setVisibility(View.VISIBLE);
                holder.tipsback.setVisibility(View.VISIBLE);
                holder.shouye_tips.setText(homeproblem.getQuestionList().get(position).getTips() + "");
                // ResidualTime is compared as text, so only the exact strings "0" and "0.5" hit
                // these branches; "0.0" would fall through and show "0.0小时".
                if ("0".equals(homeproblem.getQuestionList().get(position).getResidualTime())) {

                    holder.tisp_time.setVisibility(View.VISIBLE);
                    // In the ended state, a non-zero OldEffective shows that many hours, for
                    // example "24小时"; zero shows "已结束".
                    if (homeproblem.getQuestionList().get(position).getOldEffective() != 0) {
                        holder.tisp_time.setText(homeproblem.getQuestionList().get(position).getOldEffective() + "小时");
                    } else {
                        holder.tisp_time.setText("已结束");
                    }
                    holder.redulinear.setBackgroundResource(R.mipmap.hotbg_black);
                    holder.tipsback.setBackgroundResource(R.mipmap.home_card_tips_coin_ending_gray_bg);

                } else if ("0.5".equals(homeproblem.getQuestionList().get(position).getResidualTime())) {

                    holder.tisp_time.setVisibility(View.VISIBLE);
                    // "0.5" shows "1小时内" in place of a half hour.
                    holder.tisp_time.setText("1小时内");
                    holder.redulinear.setBackgroundResource(R.mipmap.hotbg_red);
                    holder.tipsback.setBackgroundResource(R.mipmap.home_tips_number_bg);

                } else {

                    holder.tisp_time.setVisibility(View.VISIBLE);
                    // Any other value is shown as given plus "小时", for example "3" becomes "3小时".
                    holder.tisp_time.setText(homeproblem.getQuestionList().get(position).getResidualTime() + "小时");
                    holder.redulinear.setBackgroundResource(R.mipmap.hotbg_red);
                    holder.tipsback.setBackgroundResource(R.mipmap.home_tips_number_bg);
                }
            }


            // A null or empty name leaves the view's existing text; StringBooleanUtil.replaceBlank
            // is applied to the name before display.
            if (name != null && !name.equals("")) {
                holder.disName.setText(StringBooleanUtil.replaceBlank(name));
            }
            // This runs after the voice branch, so a row with a real video URL shows the player
            // and hides the voice bar even for question types "2" and "3".
            if (vodurl != null && !"".equals(vodurl) && !"null".equals(vodurl)) {
                //  如果有视频  则显示视频
                holder.standard.setVisibility(View.VISIBLE);
                holder.rl4.setVisibility(View.GONE);
                holder.voicelinear.setVisibility(View.GONE);
                // The player is set up with the activity, the video URL and the question id of
                // this row.
                holder.standard.setUp(context, vodurl, homeproblem.getQuestionList().get(position).getQuestionId());
                if (homeproblem.getQuestionList().get(position).getVodImg().length() > 4 && homeproblem.getQuestionList().get(position).getVodImg().subSequence(0, 4).equals("http")) {
                }
            }
            // A missing date shows the literal "unknow".
            if (time != null && !time.equals("")) {
                holder.time.setText(StringBooleanUtil.replaceBlank(time));
            } else {
                holder.time.setText("unknow");
            }


            // Both branches write the read count followed by "阅读", for example "0阅读".
            if (yuedu == 0) {

                holder.yuedu.setText(yuedu + "阅读");

            } else {

                holder.yuedu.setText(yuedu + "阅读");
            }
            // The text "null" counts as missing, like null and the empty string.
            if (content != null && !content.equals("") && !content.equals("null")) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(content);

                // The appended text is the literal word "icon" with no span set on it, so it shows
                // as plain text after the question.
                final SpannableString spanString = new SpannableString("icon");


                holder.content.append(spanString);

                // Linkify runs after the append, so it scans the final text, including the
                // appended word, and turns web URLs into links.
                Linkify.addLinks(holder.content, Linkify.WEB_URLS);
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


            } else {
                holder.content.setText("unknow");
            }

            // A null or empty avatar path puts the default icon image in place.
            if (headpath == null || headpath.equals("")) {
                holder.headphoto.setImageResource(R.mipmap.icon);
            }

            // Opens MyinfoActivity with no extras.
            holder.personal_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyinfoActivity.class);
                    context.startActivity(intent);

                }
            });
            holder.headphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
        // The city picker and chat list buttons are wired on every row, outside the data check.
        holder.home_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CityLocation_activity.class);
                context.startActivity(intent);
            }
        });
        holder.jump_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatListActivity.class);
                context.startActivity(intent);
            }
        });

        // Returns the same view it bound, whether freshly inflated or recycled.
        return converView;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so
     * messages sent from pool threads run on that thread; build the adapter on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0x18) {
                // PopupWindows reads keep_pd as 0 and shows the collection entry in place of the
                // report entry.
                keep_pd = 0;
            }
            if (msg.what == 0x995) {
            }
            if (msg.what == 0x333) {
                // shouchangretmsg must already be set when 0x333 is sent, or the toast shows no
                // text.
                Toast.makeText(context, shouchangretmsg, Toast.LENGTH_LONG).show();
            }
            if (msg.what == 0x11) {
            }
            // Sent by the download worker once ss.mp3 is written.
            if (msg.what == 0x463) {
                try {
                    // Cleared first so that taps made during playback can start a new download.
                    isdownload = false;

                    // An existing player means a clip is still active, so this message stops and
                    // frees it and plays nothing. A tap during playback therefore downloads again
                    // only to stop.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();

                        if (anim != null) {

                            anim.stop();
                            // Frame 0 is voice_anim3, so the icon returns to its resting image.
                            anim.selectDrawable(0);
                            anim = null;
                        }
                        mediaPlayer = null;
                    } else {
                        // A new player reads the shared file through the same ischecksdcard() path
                        // that the download wrote.
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(ischecksdcard() + "/ss.mp3");
                        // prepare() runs synchronously; it works here because the source is a
                        // local file already on disk.
                        mediaPlayer.prepare();
                        mediaPlayer.start();//开始播放
                        mediaPlayer
                                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    // Frees the player and resets the animation on natural
                                    // completion, so the next tap plays again instead of being
                                    // taken as a stop.
                                    public void onCompletion(MediaPlayer mp) {
                                        if (anim != null) {
                                            anim.stop();
                                            anim.selectDrawable(0);
                                            anim = null;

                                        }
                                        mediaPlayer.stop();
                                        // Finished playback: free the player so the next tap plays again
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                });

                    }
                } catch (Exception e) {
                    // On a bad file or a prepare error, both shared fields are cleared so the next
                    // tap starts fresh.
                    Log.e(TAG, "voice playback failed", e);
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (anim != null) {
                        anim.stop();
                        anim.selectDrawable(0);
                        anim = null;
                    }
                }

            }
            if (msg.what == 0x999) {
            }
        }
    };


    /**
     * Caches one card's views in its tag; the fields hold the same views for as long as the row
     * view is recycled.
     */
    private class ViewHolder {
        ImageButton a_chat, alove;
        LinearLayout Central, Best_answer;
        TextView acontext, aname, atime, aLikeNum;
        LinearLayout personal_data;
        LinearLayout homepage_life;
        TextView Temperature;
        LinearLayout imageView;
        TextView tianqi_name;
        TextView City_Pinyin;
        TextView City;
        TextView sy_Location;
        ImageView headphoto;
        TextView disName, time, content, goodideanum;

        RelativeLayout normal_relative;
        LinearLayout model1, model2, model3, model31, model4, model41, model5;
        ImageView fiveimage_back, model1_image, model2_image1, model2_image2,
                model3_image1, model3_image2, model3_image3,
                model31_image1, model31_image2, model31_image3,
                model4_image1, model4_image2, model4_image3, model4_image4,
                model41_image1, model41_image2, model41_image3, model41_image4,
                model5_image1, model5_image2, model5_image3, model5_image4, model5_image5, voiceanim;//五张图片加载

        /**
         * Category tag views, looked up in getView.
         */
        TextView tags1, tags2, tags3;//分类标签
        /**
         * Answer count, tip amount, countdown and unit views of the reward badge.
         */
        TextView sy_huida, shouye_tips, tisp_time, ab_end; //回答 悬赏问题
        LinearLayout shouye_yuyin, jump_chat;
        LinearLayout home_city;
        TextView imagesize, yuedu, viocelong;
        ImageButton good_idea, sy_More;
        TextView shouye_citytext;
        JCVideoPlayerStandard standard;
        /**
         * Backgrounds for the coin badge, the hot bar and the voice bar.
         */
        LinearLayout tipsback, redulinear, voicelinear;//可夺悬赏地址背景etc
        RelativeLayout rl4;//5张图标Head

        ImageView answer_img;

    }

    /**
     * Building an instance shows it at once; the constructor reads the adapter's token, id and
     * keep_pd, so the caller sets those first, as the sy_More listener does.
     */
    public class PopupWindows extends PopupWindow {

        public PopupWindows(Context mContext, View parent) {

            // The inflated root fills the screen, so a tap on it outside the buttons dismisses the
            // menu.
            View view = View.inflate(mContext, R.layout.wenti_more_popup, null);
            final MyApplication myApplication = ((MyApplication) context.getApplication());

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PopupWindows.this.dismiss();
                }
            });

            // The fade_ins animation runs on the content view as the menu appears.
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins);

            view.startAnimation(animation);

            LinearLayout layout = view.findViewById(R.id.linear);
            // Both dimensions match the parent, so the popup covers the whole window.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            setBackgroundDrawable(new BitmapDrawable());

            // Focusable, so while shown the popup takes key input ahead of the activity.
            setFocusable(true);

            setContentView(view);

            // Shown against the parent's window with right gravity and no offset, before the
            // buttons below are looked up and wired.
            showAtLocation(parent, Gravity.RIGHT, 0, 0);

            update();

            LinearLayout bt1 = view
                    .findViewById(R.id.popup_jubao);

            LinearLayout bt2 = view
                    .findViewById(R.id.popup_collection);

            final LinearLayout bt3 = view
                    .findViewById(R.id.popup_delete);

            try {
                // The delete entry shows only when the signed-in code equals the tapped row's
                // answerer token. A null code throws into the empty catch, which also skips the
                // keep_pd check.
                if (myApplication.getCode().equals(token)) {
                    bt3.setVisibility(View.VISIBLE);
                } else {
                    bt3.setVisibility(View.GONE);

                }
                // keep_pd 0 shows collection and hides report, 1 does the opposite, and any other
                // value leaves both as inflated.
                if (keep_pd == 0) {
                    bt1.setVisibility(View.GONE);
                    bt2.setVisibility(View.VISIBLE);

                } else if (keep_pd == 1) {

                    bt2.setVisibility(View.GONE);
                    bt1.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report window for the stored question id and token at
                    // bottom-center of the activity's rl_info view, then closes this menu.
                    window = new DemoPopupWindow(context, id, token);
                    window.showAtLocation((View) context.findViewById(R.id.rl_info),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    PopupWindows.this.dismiss();
                }
            });

            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collection entry only closes the menu.
                    PopupWindows.this.dismiss();
                }
            });

            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete entry only closes the menu.
                    PopupWindows.this.dismiss();
                }
            });
        }
    }

    /**
     * Called from the download worker; it posts to handler so that the animation reset and the
     * toast run on handler's thread, not the pool thread.
     */
    private void voiceLoadFailed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (anim != null) {
                    anim.stop();
                    // Resets the animation to frame 0 and clears the field, so the next tap builds
                    // a fresh one.
                    anim.selectDrawable(0);
                    anim = null;
                }
                Toast.makeText(context, "语音加载失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    //  获得sdcard路径内路径
    private String ischecksdcard() {
        // The mount state is checked on each call, and both the download and playback call this,
        // so they resolve the same folder while that state does not change.
        String setpath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            // With external storage mounted, the folder is "file" under its root, created with any
            // missing parents.
            setpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/file";
            File setfile = new File(setpath);
            if (!setfile.exists()) {
                setfile.mkdirs();
            }
            Log.e("TAG", setpath);
        } else {
            // Without external storage, the app's private files directory is used and is not
            // created here.
            setpath = context.getFilesDir().getAbsolutePath();
        }
        return setpath;
    }
}
