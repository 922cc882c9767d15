/*
 * Collects a question to publish: text, up to nine gallery images, one recorded voice clip or one
 * recorded video, a location and reward settings. It then hands the result back to the calling
 * screen with result code 2. The shared QestionPar entity gathers choices from click handlers, the
 * seek bar and onActivityResult. At publish time, imageList, voiceUrl and videoUrl decide the
 * question type. Two presenters fetch the coin balance and the common addresses in the background,
 * and their results come back through the SendQuesView callbacks getTips and AddressSuc. In the
 * reward panel, the seek bar snaps between two modes, readmoney greys out amounts the balance
 * cannot cover, the time buttons pick hours, and bar_wangcheng confirms the choice.
 */
package com.callarix.keji.homepage.view.activity;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IMultiImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.chat.model.entity.DeleteGif;
import com.callarix.keji.homepage.model.entiy.CommonAddress;
import com.callarix.keji.homepage.model.entiy.Homeproblem;
import com.callarix.keji.homepage.model.entiy.QestionPar;
import com.callarix.keji.homepage.model.entiy.Tip;
import com.callarix.keji.homepage.presenter.GetCommonAddressPresenter;
import com.callarix.keji.homepage.presenter.SQ_GetTipsPresenter;
import com.callarix.keji.homepage.view.impl.SendQuesView;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.SystemUtil;
import com.callarix.keji.tools.baseActivity;
import com.callarix.keji.uits.ThreadPoolFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.BaseMediaBitrateConfig;
import mabeijianxi.camera.model.MediaRecorderConfig;
import mabeijianxi.camera.util.DeviceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as both the view for the two presenters and the single click listener: almost every
 * tappable view is routed into onClick and told apart by view id. No network submission happens
 * here. SendQuestion only packs the entity and a display bean into the result Intent and finishes.
 */
public class SendQuestionActivity extends baseActivity implements SendQuesView, View.OnClickListener{

    @BindView(R.id.two_xian)
    TextView twoXian;
    @BindView(R.id.An_icon)
    ImageView AnIcon;
    @BindView(R.id.alltype_text)
    TextView alltypeText;
    @BindView(R.id.allthe_page)
    ImageView allthePage;
    @BindView(R.id.fawen_tipsTotal)
    TextView fawenTipsTotal;
    @BindView(R.id.bar_back)
    ImageButton barBack;
    @BindView(R.id.bar_wangcheng)
    TextView barWangcheng;

    @BindView(R.id.bar_lin)
    LinearLayout barLin;
    @BindView(R.id.time1)
    Button time1;
    @BindView(R.id.time2)
    Button time2;
    @BindView(R.id.time3)
    Button time3;
    @BindView(R.id.time4)
    Button time4;
    @BindView(R.id.time5)
    Button time5;
    @BindView(R.id.time6)
    Button time6;
    @BindView(R.id.seekbar_)
    SeekBar seekbar_;
    @BindView(R.id.fawen_bt2)
    Button fawen_bt2;
    @BindView(R.id.fawen_barlin)
    LinearLayout fawen_barlin;
    @BindView(R.id.line_)
    LinearLayout line_;
    @BindView(R.id.fawen_bt1)
    Button fawen_bt1;
    @BindView(R.id.line_1)
    LinearLayout line_1;
    @BindView(R.id.line_2)
    LinearLayout line_2;
    @BindView(R.id.question_location_icon)
    ImageView questionLocationIcon;
    @BindView(R.id.location_name)
    TextView locationName;
    @BindView(R.id.location_content)
    TextView locationContent;
    @BindView(R.id.close_location)
    LinearLayout closeLocation;
    @BindView(R.id.select_location)
    LinearLayout selectLocation;
    @BindView(R.id.add_location)
    LinearLayout addLocation;

    @BindView(R.id.add_location_btn)
    Button addLocationBtn;
    @BindView(R.id.city_line)
    LinearLayout cityLine;
    @BindView(R.id.city_scroll)
    HorizontalScrollView cityScroll;
    @BindView(R.id.base_location)
    LinearLayout baseLocation;
    @BindView(R.id.voice_anim_white)
    ImageView voiceAnimWhite;
    @BindView(R.id.voice_close)
    ImageButton voiceClose;
    @BindView(R.id.voice_time)
    TextView v_Time;
    @BindView(R.id.voice_layout)
    LinearLayout voiceLayout;
    @BindView(R.id.voice_open)
    LinearLayout voiceOpen;
    @BindView(R.id.base_three_select)
    LinearLayout baseThreeSelect;
    @BindView(R.id.fawen_bt3)
    Button fawen_bt3;
    @BindView(R.id.fawen_bt4)
    Button fawen_bt4;
    @BindView(R.id.fawen_bt5)
    Button fawen_bt5;
    @BindView(R.id.fawen_bt6)
    Button fawen_bt6;
    @BindView(R.id.fawen_bt7)
    Button fawen_bt7;
    @BindView(R.id.fawen_bt8)
    Button fawen_bt8;
    @BindView(R.id.redu)
    TextView redu;
    @BindView(R.id.zhudong)
    TextView zhudong;
    @BindView(R.id.editext_lenth)
    TextView editextLenth;

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.video_re)
    RelativeLayout videoRe;

    @BindView(R.id.select_video)
    ImageView selectVideo;
    @BindView(R.id.publish_back)
    Button publishBack;
    @BindView(R.id.publish_name)
    TextView publishName;
    @BindView(R.id.publish)
    Button publish;

    @BindView(R.id.text_question)
    EditText textQuestion;

    @BindView(R.id.select_photo)
    ImageView selectPhoto;
    @BindView(R.id.select_voice)
    ImageView selectVoice;
    @BindView(R.id.question_rela)
    RelativeLayout questionRela;

    @BindView(R.id.relay_content)
    RelativeLayout relayContent;

    @BindView(R.id.publish_gridview)
    GridView publishGridview;
    @BindView(R.id.publish_add_more)
    ImageView publishAddMore;
    @BindView(R.id.fawen_img)
    HorizontalScrollView fawenImg;
    @BindView(R.id.money_conunt)
    TextView moneyConunt;
    @BindView(R.id.page_redu)
    ImageView pageRedu;
    @BindView(R.id.page_redu_text)
    ImageView pageReduText;
    @BindView(R.id.page_zhudong)
    ImageView pageZhudong;
    @BindView(R.id.page_zhudong_text)
    ImageView pageZhudongText;
    @BindView(R.id.page_question)
    ImageView pageQuestion;
    @BindView(R.id.page_question_text)
    ImageView pageQuestionText;

    /**
     * flag1 stays true until a switch to the zero end (progress 0) has been animated, and flag2
     * does the same for the other end (progress 50). Each switch clears its own flag and sets the
     * other one. Dragging back to the side already shown therefore only snaps the thumb and does
     * not replay the panel animation or reset the entity.
     */
    boolean flag1 = true,flag2 = true;//滑块两端切换的状态
    @BindView(R.id.open_money)
    LinearLayout openMoney;

    @BindView(R.id.sendquestion)
    RelativeLayout sendquestion;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.video_remove)
    LinearLayout videoRemove;


    private String cityCode;
    /**
     * Created in the first image-selection callback. The add-more callback and the per-item remove
     * button both call notifyDataSetChanged on it, so they rely on it already existing.
     */
    private QuestionGridviewAdapter adapter;
    private MediaPlayer mediaPlayer;
    private SQ_GetTipsPresenter getTipsPresenter;
    private GetCommonAddressPresenter commonAddressPresenter;
    /**
     * Request parameters built up over the screen's life: location fields, city id, allot type,
     * tip amount, hours, title and media fields. SendQuestion puts it in the result Intent under
     * "par".
     */
    private QestionPar entity = new QestionPar();
    /**
     * Frame animation for the voice icon while the clip plays. A null value means "not animating",
     * and voice_open uses that to decide whether to start or stop.
     */
    private AnimationDrawable wtxq_voiceanim;
    /**
     * Rebuilt on each back press that has unsaved text or images.
     */
    private SweetAlertDialog sweetAlertdialog;

    /**
     * Each flag is true while the matching amount button fawen_bt1..8 is usable. Only readmoney
     * writes these flags, and it only sets them to false, so a disabled amount stays disabled for
     * the life of the activity. The click handlers recolour a button only while its flag is true,
     * which keeps the grey disabled look intact.
     */
    private boolean btn_1 = true, btn_2 = true, btn_3 = true, btn_4 = true, btn_5 = true, btn_6 = true,btn_7 = true,btn_8 = true;
    /**
     * Only the fawen_bt1 click sets this to true, and clicks on fawen_bt2..8 set it to false. When
     * the panel returns to the zero-reward mode, the "0" button is redrawn as selected only while
     * this is still true.
     */
    private boolean iszero = true;                                                               //判断是否为0主动悬赏
    private List<CommonAddress.UserLocationListBean> commonList = new ArrayList<>();             //常用地址
    /**
     * seek_num holds the last progress reported by the seek bar and is read when the drag ends.
     * tipsTotal is the coin balance from getTips and stays 0 until the server answers. If
     * readmoney runs before then, only the "0" button remains usable in mode 0.
     */
    private int seek_num,tipsTotal;                                                             //seekbar的判断滑动，获取triptatol判断按钮的显示
    /**
     * Local file paths of the picked images, in selection order. A size above 0 makes the question
     * an image question (type "1"), whatever voice or video is also set.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * File extensions kept alongside imageList, including the dot (".jpg"), as produced by
     * getType.
     */
    private List<String> imageType = new ArrayList<>();                                           //图片的后缀类型
    /**
     * Set from the voice and video recorder results in onActivityResult. voice_close and
     * video_remove clear them, which moves SendQuestion on to the next question type.
     */
    private String voiceUrl,videoUrl,videoScreenshot,videoDurtion;
    private int voiceTime;
    private int lenth = 0;
    /**
     * Copied into the display bean. It resets to "0.0" when the current fix or a common address is
     * used, while a manually searched address supplies its own value.
     */
    private String distance = "0.0";

    /**
     * Built as a field with no Looper argument, so it binds to the thread constructing the
     * activity, the main thread. sleep() can therefore post from a pool thread while the view
     * changes here run on the UI thread.
     */
    Handler handler = new Handler(){                                                             //发问动画的执行

        @Override
        public void handleMessage(Message msg) {
            // Message 2 ends a switch to the zero-reward mode: the faded line_2 is removed, and
            // the seek bar and the redu label accept input again.
            if (msg.what == 2){
                line_2.setVisibility(View.GONE);
                seekbar_.setEnabled(true);
                redu.setEnabled(true);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before any presenter or listener touches them. The two network requests
        // are only started here, and their results arrive later through getTips and AddressSuc.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_question);
        ButterKnife.bind(this);
        getTipsPresenter = new SQ_GetTipsPresenter(this);

        // If the caller passes no "citycode" extra, cityCode stays null, and that null becomes the
        // city id when no saved default city applies.
        if (getIntent().getStringExtra("citycode") != null) {
            cityCode = getIntent().getStringExtra("citycode");
        }

        // Sets up the video recorder library's cache folder before the record button can open the
        // recorder.
        initSmallVideo(SendQuestionActivity.this);

        // The balance lands in getTips. Until then tipsTotal is 0, so opening the reward panel
        // early disables every paid amount.
        GetMyTips();                                                                          //查询当前账户加币数量
        GetMyUsallyAddress();                                                                 //获取当前账户的常用地址

        // Installs the snap-to-end behaviour that switches the reward panel between its two modes.
        seekbar_move();                                                                       //seekbar拖动控件


        // Replaces the gallery's max-selection listener so that it shows a toast with the limit.
        getMultiListener();


        // Every view below shares this activity as its listener, and onClick tells them apart by
        // id, so a new clickable view also needs a case there.
        videoRemove.setOnClickListener(this);                                               //移除视频
        openMoney.setOnClickListener(this);                                                 //打开内页
        selectVoice.setOnClickListener(this);                                               //语音
        selectVideo.setOnClickListener(this);                                               //视频
        selectPhoto.setOnClickListener(this);                                               //图片
        closeLocation.setOnClickListener(this);                                       //关闭位置的显示
        addLocationBtn.setOnClickListener(this);                                      //手动搜索更多位置
        publishBack.setOnClickListener(this);                                         //退出发问界面
        publishAddMore.setOnClickListener(this);                                      //添加更多图片
        fawen_bt1.setOnClickListener(this);                                           //内页发文按钮0
        fawen_bt2.setOnClickListener(this);                                           //内页发文按钮50
        fawen_bt3.setOnClickListener(this);                                           //内页发文按钮100
        fawen_bt4.setOnClickListener(this);                                           //内页发文按钮200
        fawen_bt5.setOnClickListener(this);                                           //内页发文按钮500
        fawen_bt6.setOnClickListener(this);                                           //内页发文按钮700
        fawen_bt7.setOnClickListener(this);                                           //内页发文按钮850
        fawen_bt8.setOnClickListener(this);                                           //内页发文按钮1000
        time1.setOnClickListener(this);                                               //时间设置
        time2.setOnClickListener(this);
        time3.setOnClickListener(this);
        time4.setOnClickListener(this);
        time5.setOnClickListener(this);
        time6.setOnClickListener(this);
        barBack.setOnClickListener(this);                                             //内页back
        barWangcheng.setOnClickListener(this);                                        //内页完成
        fawen_barlin.setOnClickListener(this);                                        //阻止下层内页点击
        publish.setOnClickListener(this);                                             //发布
        voiceOpen.setOnClickListener(this);                                           //语音播放
        voiceClose.setOnClickListener(this);                                          //语音关闭
        // A location counts as known when the application's longitude is non-null and non-empty.
        // In that case the short and detailed addresses are shown. Otherwise the grey icon is
        // shown, and the tap handler below sends the user to a settings screen.
        if (MyApplication.getInstance().getLongitude() != null && !"".equals(MyApplication.getInstance().getLongitude())) {
            questionLocationIcon.setImageResource(R.mipmap.question_location_icon_h);
            locationName.setText(MyApplication.getInstance().getAddressAbbreviation());
            locationContent.setVisibility(View.VISIBLE);
            locationContent.setText(MyApplication.getInstance().getMoreaddress());
        }else {
            questionLocationIcon.setImageResource(R.mipmap.question_location_icon_n);
            locationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check is repeated at tap time because a fix may have arrived after
                    // onCreate. In that case the tap does nothing.
                    if (MyApplication.getInstance().getLongitude() == null || "".equals(MyApplication.getInstance().getLongitude())) {
                        Toast.makeText(SendQuestionActivity.this, "请在定位权限中设置允许问聊获取定位权限", Toast.LENGTH_LONG).show();
                        // Picks a vendor-specific permission screen from the reported device
                        // brand, each wrapped in try/catch because the target component may not
                        // exist on that device. Any other brand falls through to the system
                        // location settings.
                        if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("huawei")) {
                            try {
                                Intent intent = new Intent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                                intent.setComponent(comp);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("meizu")) {
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("packageName", "com.callarix.keji");
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (SystemUtil.getDeviceBrand() != null && SystemUtil.getDeviceBrand().equals("xiaomi")) {
                            Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            i.setComponent(componentName);
                            i.putExtra("extra_pkgname", getPackageName());
                            try {
                                startActivity(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }
                }
            });
            locationName.setText("请开启定位");
            locationContent.setVisibility(View.GONE);
        }

        // The question starts at the application's current position. When no fix exists these may
        // be null, and publish then stops at the longitude check.
        entity.setAddress(MyApplication.getInstance().getMoreaddress());                           //详细地址
        entity.setAddressName(MyApplication.getInstance().getAddressAbbreviation());               //简易地址
        entity.setLat(MyApplication.getInstance().getLatitude());                                  //纬度
        entity.setLon(MyApplication.getInstance().getLongitude());                                 //经度

        SharedPreferences sp = getSharedPreferences("sp_city", MODE_PRIVATE);             //默认城市的设置
        // The saved default city id and name are used only when that id is non-empty and a
        // longitude is known. Otherwise the city id comes from the launching Intent's cityCode,
        // possibly null.
        if (sp.getString("nochangeid","") != null && !sp.getString("nochangeid","").equals("") && MyApplication.getInstance().getLongitude() != null && !MyApplication.getInstance().getLongitude().equals("")){

            entity.setCityid(sp.getString("nochangeid",""));
            entity.setCityName(sp.getString("nochangename",""));

        }else{

            entity.setCityid(cityCode);
        }

        textQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the colour of the publish button changes. The publish click checks for
                // empty text on its own.
                if (textQuestion.getText().toString() != null && !textQuestion.getText().toString().equals("")) {
                    publish.setTextColor(Color.parseColor("#000000"));
                }else{
                    publish.setTextColor(Color.parseColor("#cccccc"));
                }
                // Shows the weighted count from length() against 100. For "ab中" the label reads
                // "4/100", since the Chinese character counts twice. The listener only updates
                // this label and does not cut the text.
                editextLenth.setText(length(textQuestion.getText().toString()) + "/" + 100 );

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Counts chars with weights: 1 for a char below 128, 2 for anything else. A null input gives
     * 0. For example, "hi你" gives 1 + 1 + 2 = 4, and "你好" gives 4.
     */
    public int length(String s) {
        if (s == null)
            return 0;
        char[] c = s.toCharArray();
        int len = 0;
        for (int i = 0; i < c.length; i++) {
            len++;
            if (!isLetter(c[i])) {
                len++;
            }
        }
        return len;
    }

    /**
     * char is unsigned, so ch / 128 is 0 exactly for values 0..127. 'A' (65) gives 0 and returns
     * true, while '中' (20013) gives 156 and returns false.
     */
    public boolean isLetter(char ch) {
        int i = 128;
        return ch / i == 0;
    }


    /**
     * Sends a JSON body of token, pageNum "1" and pageSize "1" through the presenter. Clearing the
     * map afterwards does not affect the request, because toJson has already produced the string
     * inside the body.
     */
    public void GetMyTips() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.getInstance().getCode());
        map.put("pageNum", "1");
        map.put("pageSize", "1");
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(map));
        map.clear();
        getTipsPresenter.GetTips(body);
    }

    /**
     * The presenter is created on demand, and the address list comes back in AddressSuc.
     */
    public void GetMyUsallyAddress(){
        commonAddressPresenter = new GetCommonAddressPresenter(this);
        commonAddressPresenter.GetCommonAddress(MyApplication.getInstance().getCode());

    }


    /**
     * Progress callbacks from SendQuesView are left without any visible effect on this screen.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getTips(Tip data) {

        // Stores the balance for readmoney. A panel that is already open is not recalculated; the
        // new limits apply at the next panel open or mode switch.
        tipsTotal = data.getTipsTotal();
        fawenTipsTotal.setText(data.getTipsTotal() +"");
    }

    @Override
    public void AddressSuc(CommonAddress commonAddress) {


        // A null list from the server is replaced with an empty one, so the loop adds no buttons,
        // and the manual search result in onActivityResult can still be appended.
        commonList = commonAddress.getUserLocationList();
        if (commonList == null) {
            commonList = new ArrayList<>();
        }
        if(commonList !=null && commonList.size() > 0){

            for (int i = 0; i <commonList.size(); i++) {
                // One commonaddress_item is inflated per address and its button appended to
                // cityLine in list order. Calling this twice would add a second set of buttons.
                final View view = LayoutInflater.from(this).inflate(R.layout.commonaddress_item,null);
                final Button name = view.findViewById(R.id.location_btn_address);
                name.setText(commonList.get(i).getAddressName());
                // The list position travels with the button as a string inside a DeleteGif tag and
                // is parsed back on tap. For example, the third address carries "2" and reads
                // commonList.get(2). Manual search results are appended to the end of commonList,
                // so these stored indices keep pointing at the same entries.
                DeleteGif data = new DeleteGif();
                data.setData(i+"");
                name.setTag(data);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteGif data = (DeleteGif) name.getTag();
                        int index = Integer.parseInt(data.getData());
                        // Shows the chosen address in place of the common-address strip and copies
                        // its name, address, coordinates and city id into the entity. Distance
                        // resets to "0.0" for this choice.
                        selectLocation.setVisibility(View.VISIBLE);
                        baseLocation.setVisibility(View.GONE);
                        locationName.setText(commonList.get(index).getAddressName());
                        locationContent.setText(commonList.get(index).getAddress());
                        entity.setAddressName(commonList.get(index).getAddressName());
                        entity.setAddress(commonList.get(index).getAddress());
                        entity.setLon(commonList.get(index).getLongitude());
                        entity.setLat(commonList.get(index).getLatitude());
                        entity.setCityid(commonList.get(index).getCityId() + "");
                        entity.setCityName("惠州");
                        distance = "0.0";

                    }
                });

                cityLine.addView(view);
            }
        }
    }

    @Override
    public void showLoadFailMsg() {

    }

    @Override
    protected void onStop() {
        // Pausing here and starting again in onResume keeps the looping muted preview from playing
        // while the screen is hidden.
        if (videoView != null) {
            videoView.pause();
        }

        super.onStop();
    }

    @Override
    protected void onResume() {
        if (videoView != null) {
            videoView.start();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Frees a clip that is still playing or prepared when the screen closes. Setting the field
        // to null lets voice_open build a fresh player if it is called again.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    private void seekbar_move() {
        // Treats the seek bar as a two-position switch. On release, progress below 25 snaps to 0
        // (zero-reward mode) and 25 or more snaps to 50 (paid mode with hours). For example,
        // releasing at 20 gives 0, and releasing at 30 gives 50.
        seekbar_.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Animation animation = null;

                if (seek_num < 25){

                    // setProgress(0) reports back through onProgressChanged and sets seek_num to
                    // 0. That is why the separate ">= 25" block below does not also fire on the
                    // same release.
                    seekbar_.setProgress(0);

                    if (flag1) {
                        flag2 = true;

                        seekbar_.setProgress(0);
                        // readmoney runs after the progress is set to 0, so its progress-dependent
                        // branches use the zero-mode layout of the amount buttons.
                        readmoney();

                        animation = AnimationUtils.loadAnimation(SendQuestionActivity.this,
                                R.anim.question_botbar_top);
                        // line_2 fades out over 500 ms while line_1 plays its animation. The seek
                        // bar stays disabled until sleep() posts message 2 after 510 ms, so a new
                        // drag cannot reverse the switch halfway through the fade.
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(line_2, "alpha",  1f, 0f);
                        animator2.setDuration(500);

                        line_1.startAnimation(animation);
                        animator2.start();

                        seekbar_.setEnabled(false);

                        sleep();

                        flag1 = false;

                        // The zero mode discards any paid setting: allot type "0", tip "0", and no
                        // hours.
                        entity.setAllotType("0");
                        entity.setGivetips("0");
                        entity.setEffective("");
                        fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt1.setText("0");


                        // Redraws "0" as the selected amount only if it was the last amount
                        // picked.
                        if (iszero) {
                            fawen_bt1.setTextColor(0xFFFFFFFF);
                            fawen_bt1.setBackgroundResource(R.drawable.question_tips_red_ground);
                        }

                        fawen_bt2.setText("50");
                        fawen_bt3.setText("100");
                        fawen_bt4.setText("200");
                        fawen_bt5.setText("500");
                        fawen_bt6.setText("700");
                        fawen_bt7.setText("850");
                        fawen_bt8.setText("1000");

                        time1.setBackgroundResource(R.drawable.question_tips_ground);
                        time2.setBackgroundResource(R.drawable.question_tips_ground);
                        time3.setBackgroundResource(R.drawable.question_tips_ground);
                        time4.setBackgroundResource(R.drawable.question_tips_ground);
                        time5.setBackgroundResource(R.drawable.question_tips_ground);
                        time6.setBackgroundResource(R.drawable.question_tips_ground);

                    }
                    // These text colours are reset on every release, even when no switch happened.
                    // Buttons whose btn flag is false keep their grey colour.
                    time1.setTextColor(0xff666666);
                    time2.setTextColor(0xff666666);
                    time3.setTextColor(0xff666666);
                    time4.setTextColor(0xff666666);
                    time5.setTextColor(0xff666666);
                    time6.setTextColor(0xff666666);

                    if (btn_1 == true) {
                        fawen_bt1.setTextColor(0xff666666);
                    }
                    if (btn_2 == true) {
                        fawen_bt2.setTextColor(0xff666666);
                    }
                    if (btn_3 == true) {
                        fawen_bt3.setTextColor(0xff666666);
                    }
                    if (btn_4 == true) {
                        fawen_bt4.setTextColor(0xff666666);
                    }
                    if (btn_5 == true) {
                        fawen_bt5.setTextColor(0xff666666);
                    }
                    if (btn_6 == true) {
                        fawen_bt6.setTextColor(0xff666666);
                    }
                    if (btn_7 == true) {
                        fawen_bt7.setTextColor(0xff666666);
                    }
                    if (btn_8 == true) {
                        fawen_bt8.setTextColor(0xff666666);
                    }


                }

                if (seek_num >= 25){

                    time1.setTextColor(0xff666666);
                    time2.setTextColor(0xff666666);
                    time3.setTextColor(0xff666666);
                    time4.setTextColor(0xff666666);
                    time5.setTextColor(0xff666666);
                    time6.setTextColor(0xff666666);

                    if (btn_1 == true) {
                        fawen_bt1.setTextColor(0xff666666);
                    }
                    if (btn_2 == true) {
                        fawen_bt2.setTextColor(0xff666666);
                    }
                    if (btn_3 == true) {
                        fawen_bt3.setTextColor(0xff666666);
                    }
                    if (btn_4 == true) {
                        fawen_bt4.setTextColor(0xff666666);
                    }
                    if (btn_5 == true) {
                        fawen_bt5.setTextColor(0xff666666);
                    }
                    if (btn_6 == true) {
                        fawen_bt6.setTextColor(0xff666666);
                    }
                    if (btn_7 == true) {
                        fawen_bt7.setTextColor(0xff666666);
                    }
                    if (btn_8 == true) {
                        fawen_bt8.setTextColor(0xff666666);
                    }


                    // The paid side always snaps to 50, the value that the progress checks in
                    // readmoney and open_money treat as non-zero.
                    seekbar_.setProgress(50);

                    if (flag2) {
                        flag1 = true;
                        seekbar_.setProgress(50);
                        readmoney();
                        animation = AnimationUtils.loadAnimation(SendQuestionActivity.this,
                                R.anim.question_botbar_fly);
                        // setFillAfter keeps line_1 at the animation's end position instead of
                        // jumping back.
                        animation.setFillAfter(true);

                        // line_2 has to be visible before its alpha animation, because message 2
                        // from an earlier zero-mode switch left it GONE.
                        line_2.setVisibility(View.VISIBLE);
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(line_2, "alpha",  0f, 1f);
                        animator1.setDuration(500);

                        line_1.startAnimation(animation);
                        animator1.start();

                        flag2 = false;
                        fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);
                        fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                        // In paid mode the amounts shift by one slot (50 up to 1000, with 300
                        // added) and the tip resets to "0". The hours chosen earlier stay in the
                        // entity.
                        entity.setAllotType("1");
                        fawen_bt1.setText("50");
                        fawen_bt2.setText("100");
                        fawen_bt3.setText("200");
                        fawen_bt4.setText("300");
                        fawen_bt5.setText("500");
                        fawen_bt6.setText("700");
                        fawen_bt7.setText("850");
                        fawen_bt8.setText("1000");
                        entity.setAllotType("1");
                        entity.setGivetips("0");
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only records the value. The snapping logic runs once, when the finger lifts.
                seek_num = progress;
            }
        });

    }

    /**
     * Disables the amount buttons the balance cannot cover, using the current progress to know
     * which labels are shown. With tipsTotal 150 at progress 0, buttons 8..5 and button 4 (200) go
     * grey, leaving 0, 50 and 100. At progress 50, buttons 8..5, 4 (300) and 3 (200) go grey,
     * leaving 50 and 100.
     */
    public void readmoney() {                                               //判断页面button中出现的最大数值和是否可用和字体颜色的设置

        if (tipsTotal < 1000) {
            btn_8 = false;
            fawen_bt8.getBackground().setAlpha(80);
            fawen_bt8.setTextColor(0xffcccccc);
            fawen_bt8.setEnabled(false);

        }
        if (tipsTotal < 850) {
            btn_7 = false;
            fawen_bt7.getBackground().setAlpha(80);
            fawen_bt7.setTextColor(0xffcccccc);
            fawen_bt7.setEnabled(false);

        }
        if (tipsTotal < 700) {
            btn_6 = false;
            fawen_bt6.getBackground().setAlpha(80);
            fawen_bt6.setTextColor(0xffcccccc);
            fawen_bt6.setEnabled(false);


        }
        if (tipsTotal < 500) {
            btn_5 = false;
            fawen_bt5.getBackground().setAlpha(80);
            fawen_bt5.setTextColor(0xffcccccc);
            fawen_bt5.setEnabled(false);


        }
        if (tipsTotal < 300) {
            // The 300 threshold applies only in paid mode, where fawen_bt4 reads 300. In zero mode
            // fawen_bt4 reads 200 and is handled by the next block.
            if (seekbar_.getProgress() != 0){
                btn_4 = false;
                fawen_bt4.getBackground().setAlpha(80);
                fawen_bt4.setTextColor(0xffcccccc);
                fawen_bt4.setEnabled(false);

            }
        }
        // Below 200, the button that reads 200 goes grey: fawen_bt4 in zero mode, fawen_bt3 in
        // paid mode.
        if (tipsTotal < 200) {
            if (seekbar_.getProgress() == 0){
                btn_4 = false;
                fawen_bt4.getBackground().setAlpha(80);
                fawen_bt4.setTextColor(0xffcccccc);
                fawen_bt4.setEnabled(false);

            }else{
                btn_3 = false;
                fawen_bt3.getBackground().setAlpha(80);
                fawen_bt3.setTextColor(0xffcccccc);
                fawen_bt3.setEnabled(false);

            }
        }
        // Below 100, the button that reads 100 goes grey: fawen_bt3 in zero mode, fawen_bt2 in
        // paid mode.
        if (tipsTotal < 100) {
            if (seekbar_.getProgress() == 0){
                btn_3 = false;
                fawen_bt3.getBackground().setAlpha(80);
                fawen_bt3.setTextColor(0xffcccccc);
                fawen_bt3.setEnabled(false);

            }else{
                btn_2 = false;
                fawen_bt2.getBackground().setAlpha(80);
                fawen_bt2.setTextColor(0xffcccccc);
                fawen_bt2.setEnabled(false);

            }

        }
        // Below 50, the button that reads 50 goes grey. In zero mode fawen_bt1 ("0") is untouched,
        // so a balance of 0 still allows a zero-reward question. In paid mode every button ends up
        // disabled.
        if (tipsTotal < 50) {
            if (seekbar_.getProgress() == 0){
                btn_2 = false;
                fawen_bt2.getBackground().setAlpha(80);
                fawen_bt2.setTextColor(0xffcccccc);
                fawen_bt2.setEnabled(false);

            }else{
                btn_1 = false;
                fawen_bt1.getBackground().setAlpha(80);
                fawen_bt1.setTextColor(0xffcccccc);
                fawen_bt1.setEnabled(false);
            }

        }

    }

    private void sleep() {                                             //发文动画延缓

        // Waits on a pool thread instead of the UI thread and then hands back to the main-thread
        // handler. The 510 ms wait is 10 ms longer than the 500 ms fade. If the sleep is
        // interrupted, no message is sent and the seek bar stays disabled.
        ThreadPoolFactory.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(510);
                    handler.sendEmptyMessage(2);
                } catch (Exception e) {

                }
            }
        });
    }

    public void hideSoftInputView() {
        // Hides the keyboard only when the window's soft input mode is not set to hidden and some
        // view has focus. Without a focused view there is no window token to pass.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Returns 1 for a portrait image (height greater than width) and 0 otherwise. Square images,
     * unreadable files and any exception also give 0.
     */
    private int ReadImage(String path) {

        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                    new File(path)));
            BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeStream()，返回的bitmap为空，但此时调用options.outHeight时，已经包含了图片的高了
         */
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (options.outHeight > options.outWidth) {
                return 1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public void SendQuestion(){

        // Builds two objects: the entity, which carries the request parameters, and a QuestionBean
        // that mirrors the question for display right away. The bean starts with zero likes and
        // answers, a read count of 1, an empty question id and the "1秒前" date text.
        Homeproblem.QuestionBean bean = new Homeproblem.QuestionBean();
        bean.setLikeNum(0);
        // Distance can be null when a manual search result carried no value, so "0.0" is used
        // instead.
        if (distance != null){
            bean.setDistance(distance);
        }else{
            bean.setDistance("0.0");
        }
        bean.setCanLike("0");
        bean.setAddress(entity.getAddressName());
        bean.setAllotType(entity.getAllotType());
        bean.setAnswerNum(0);
        bean.setCityName(entity.getCityName());
        bean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        bean.setTips(entity.getGivetips());
        bean.setReadNum(1);
        bean.setqUserId(MyApplication.getInstance().getCode());
        bean.setQuestionDate("1秒前");
        bean.setQuestioner(MyApplication.getInstance().getUserName());
        bean.setqUserToken(MyApplication.getInstance().getCode());
        bean.setQuestionId("");
        entity.setTitle(textQuestion.getText().toString());
        bean.setQuestionName(textQuestion.getText().toString());
        // Hours are copied only when a time button set them. In zero mode the value is "", so the
        // bean's time fields stay unset. The time buttons only ever store numeric strings, so
        // parseInt receives digits.
        if (entity.getEffective() != null && !entity.getEffective().equals("")){
            bean.setEffective(Integer.parseInt(entity.getEffective()));
            bean.setOldEffective(Integer.parseInt(entity.getEffective()));
            bean.setResidualTime(entity.getEffective());
        }

        // The question type follows a fixed priority: images "1", then voice "2", then video "3",
        // and plain text "0" when none is present. Only one kind of media is sent even if several
        // were picked.
        if (imageList.size() > 0){
            entity.setQuestiontype("1");
            bean.setQuestionType("1");
            bean.setImagesList(imageList);
            bean.setSmallImagesList(imageList);
            bean.setBigImagesList(imageList);
            // Only the first image's orientation is recorded, as "1" for portrait and "0"
            // otherwise.
            bean.setImgSeat("" + ReadImage(imageList.get(0)));

            // Joins the paths with "#". For example, ["/a.jpg", "/b.png"] becomes "/a.jpg#/b.png",
            // and a single image gives its path with no separator.
            String str = "";
            for (int i =0;i < imageList.size();i++){
                if (i == 0){
                    str = imageList.get(i);
                }else{
                    str += "#" +imageList.get(i);

                }
            }
            entity.setPicArr(str);
        }else if (voiceUrl != null && !"".equals(voiceUrl)){
            entity.setQuestiontype("2");
            bean.setQuestionType("2");
            // The voice length goes to the bean as an int and to the entity as its string form.
            bean.setVoiceLong(voiceTime);
            bean.setVoiceUrl(voiceUrl);
            entity.setVoicelong(voiceTime +"");
            entity.setVoice(voiceUrl);
        }else if (videoUrl != null && !"".equals(videoUrl)){
            entity.setQuestiontype("3");
            // The entity gets the clip's duration, path, thumbnail and thumbnail extension. The
            // bean's second setVodLong call replaces the first, so the bean also ends up with
            // videoDurtion.
            entity.setVodLong(videoDurtion);
            entity.setVodUrl(videoUrl);
            entity.setVodImg(videoScreenshot);
            entity.setVodImgExt(getType(videoScreenshot));
            bean.setQuestionType("3");
            bean.setVodLong("10");
            bean.setVodUrl(videoUrl);
            bean.setVodImg(videoScreenshot);
            bean.setVodLong(videoDurtion);
        }else{
            entity.setQuestiontype("0");
            bean.setQuestionType("0");

        }

        Intent intent = new Intent();
        intent.putExtra("par", entity);
        intent.putExtra("bean", bean);

        // The caller receives result code 2 with the "par" and "bean" extras. finish() closes the
        // screen straight away, so nothing here waits on a server response.
        setResult(2,intent);  //设置返回码为 2
        finish();


    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in onCreate, including the amount, time and panel
        // buttons of the reward sheet.
        switch (v.getId()) {
            case R.id.publish:                                              //发布功能
                // The keyboard is hidden before checking, so toasts and the result are not
                // covered.
                hideSoftInputView();
                // Publish checks three things in order: a login code, non-empty text, then a
                // longitude in the entity. The first failure shows its toast and stops.
                if (MyApplication.getInstance().getCode() != null && !"".equals(MyApplication.getInstance().getCode())) {
                    if (textQuestion.getText() != null && textQuestion.getText().toString() != null && !textQuestion.getText().toString().equals("")) {
                            if (entity.getLon() != null && !entity.getLon().equals("")){
                                SendQuestion();
                            } else {
                                Toast.makeText(this, "请开启定位", Toast.LENGTH_SHORT).show();
                            }
                    } else {
                        Toast.makeText(this, "请输入文字",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先登录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.publish_back:
                // A confirmation dialog appears only when there is text or at least one image. A
                // recorded voice clip or video alone does not trigger it, and the screen finishes
                // at once.
                if(!"".equals(textQuestion.getText().toString()) || imageList.size() > 0){
                    sweetAlertdialog = null;
                    sweetAlertdialog =null;
                    sweetAlertdialog =   new SweetAlertDialog(this,SweetAlertDialog.WARNING_TYPE);
                    sweetAlertdialog.setTitleText("是否退出");
                    sweetAlertdialog.setContentText("你已经编辑了发布内容，退出将不保存!");
                    sweetAlertdialog.setCancelText("否,继续编辑");
                    sweetAlertdialog.setConfirmText("是,狠心退出");
                    sweetAlertdialog.showCancelButton(true);
                    sweetAlertdialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertdialog.dismiss();
                        }
                    });
                    sweetAlertdialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertdialog.dismiss();
                            finish();
                        }
                    });
                    sweetAlertdialog.show();

                }else{
                    finish();
                }
                break;

            case R.id.video_remove:
                // Brings back the three media pickers and clears all three video fields, so
                // SendQuestion no longer sees a video.
                baseThreeSelect.setVisibility(View.VISIBLE);
                videoRe.setVisibility(View.GONE);
                if (videoView != null) {
                    videoView.pause();

                }
                videoUrl = null;
                videoScreenshot = null;
                videoDurtion = null;

                break;

            case R.id.voice_open:
                try {

                    // Each tap flips the frame animation and the player separately. From idle both
                    // are null and both start, and during playback both are set and both stop, so
                    // they stay in step.
                    if (wtxq_voiceanim == null) {
                        wtxq_voiceanim = new AnimationDrawable();
                        wtxq_voiceanim.addFrame(getResources().getDrawable(R.mipmap.voice_white_icon_3), 150);
                        wtxq_voiceanim.addFrame(getResources().getDrawable(R.mipmap.voice_white_icon_2), 150);
                        wtxq_voiceanim.addFrame(getResources().getDrawable(R.mipmap.voice_white_icon), 150);
                        wtxq_voiceanim.setOneShot(false);
                        voiceAnimWhite.setImageDrawable(wtxq_voiceanim);
                        wtxq_voiceanim.start();
                    } else {
                        wtxq_voiceanim.stop();
                        voiceAnimWhite.clearAnimation();
                        wtxq_voiceanim = null;
                        voiceAnimWhite.setImageResource(R.mipmap.voice_white_icon_3);

                    }

                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();

                        // When playback ends, the player and the animation are both torn down and
                        // the icon reset, so the next tap starts from idle.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mediaPlayer.stop();
                                mediaPlayer.release();

                                mediaPlayer = null;
                                wtxq_voiceanim.stop();
                                voiceAnimWhite.clearAnimation();
                                wtxq_voiceanim = null;
                                voiceAnimWhite.setImageResource(R.mipmap.voice_white_icon_3);
                            }


                        });
                        // voiceUrl comes from the VoiceActivity result (request 9). prepare() runs
                        // synchronously on the UI thread, and an IOException is logged and the
                        // player released.
                        mediaPlayer.setDataSource(voiceUrl);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } else {
                        // A second tap during playback stops and frees the player. The animation
                        // was already stopped by the first half of this handler.
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                }
                break;
            case R.id.voice_close:
                // Hides the voice row and clears the path. The recorded file itself is left in
                // place.
                voiceLayout.setVisibility(View.GONE);
                baseThreeSelect.setVisibility(View.VISIBLE);
                voiceUrl = null;
                break;
            case R.id.select_photo:
                // The gallery allows up to 9 picks. Results are appended to imageList rather than
                // replacing it.
                RxGalleryFinalApi.setsize(9);
                RxGalleryFinalApi
                        .getInstance(this)
                        .setImageMultipleResultEvent(
                                new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        Logger.i("多选图片的回调");
                                        for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                            imageList.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                            imageType.add(getType(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                        }
                                        if (imageList.size() > 0) {
                                            baseThreeSelect.setVisibility(View.GONE);
                                            fawenImg.setVisibility(View.VISIBLE);
                                            // At 9 images the add-more button is hidden, since no
                                            // further selection is allowed.
                                            if (imageList.size() == 9){
                                                publishAddMore.setVisibility(View.GONE);
                                            }
                                            // Each callback on this path builds a fresh adapter,
                                            // which the add-more path later reuses.
                                            adapter = new QuestionGridviewAdapter();

                                            DisplayMetrics dm = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                                                float density = dm.density;

                                                // The grid is sized to hold every image in one row
                                                // inside the horizontal scroller. For 3 images at
                                                // density 2.0, allWidth = 91 × 3 × 2 = 546 px, each
                                                // column is 180 px, and there are 3 columns.
                                                int size = imageList.size();
                                                int allWidth = (int) (91 * size * density);
                                                int itemWidth = (int) (90 * density);

                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                                publishGridview.setLayoutParams(params); // 重点
                                                publishGridview.setColumnWidth(itemWidth); // 重点
                                                publishGridview.setHorizontalSpacing(3);
                                                publishGridview.setStretchMode(GridView.NO_STRETCH);
                                                publishGridview.setNumColumns(size); // 重点
                                                adapter.notifyDataSetChanged();


                                                publishGridview.setAdapter(adapter);
                                        }

                                    }
                                }).open();
                break;
            case R.id.select_video:
                // Recorder settings: a 480 × 480 frame, 20 fps at most, recordings between 1200
                // and 12000 ms, no H.264 compression pass, and automatic variable bitrate while
                // recording.
                String width = "480";
                String height = "480";

                String maxFramerate = "20";
                String maxTime = "12000";
                String minTime = "1200";

                BaseMediaBitrateConfig compressMode = null;

                BaseMediaBitrateConfig recordMode = new AutoVBRMode();

                MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                        .doH264Compress(compressMode)//设置是否压缩.
                        .setMediaBitrateConfig(recordMode)//硬编码参数配置，根据机型不同.
                        .smallVideoWidth(Integer.valueOf(width))//设置视频宽度
                        .smallVideoHeight(Integer.valueOf(height))//设置视频高度
                        .recordTimeMax(Integer.valueOf(maxTime))//设置录制的最长时间
                        .maxFrameRate(Integer.valueOf(maxFramerate))//设置最大帧率
                        .captureThumbnailsTime(1)//选择视频截取缩略图时间
                        .recordTimeMin(Integer.valueOf(minTime))// 设置录制的最小时间
                        .build();

                // The recorder is told to return to this class, and its extras ("video_uri",
                // "video_screenshot", "time") are read in the case 8 branch of onActivityResult.
                MediaRecorderActivity.goSmallVideoRecorder(SendQuestionActivity.this,
                        SendQuestionActivity.class.getName(), config);

                break;
            case R.id.select_voice:
                // The voice recorder's result returns as request 9 with the path in "paths" and
                // the length in "yuyintime".
                Intent intent = new Intent(this, VoiceActivity.class);
                startActivityForResult(intent, 9);
                break;
            case R.id.publish_add_more:
                // Limits the gallery to the remaining slots. With 4 images already chosen, at most
                // 5 more can be picked.
                RxGalleryFinalApi.setsize(9 - imageList.size());
                RxGalleryFinalApi
                        .getInstance(this)
                        .setImageMultipleResultEvent(
                                new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                            imageList.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                            imageType.add(getType(imageMultipleResultEvent.getResult().get(i).getOriginalPath()));
                                        }
                                        if (imageList.size() > 0) {

                                            baseThreeSelect.setVisibility(View.GONE);
                                            fawenImg.setVisibility(View.VISIBLE);
                                            if (imageList.size() == 9){
                                                publishAddMore.setVisibility(View.GONE);
                                            }

                                            DisplayMetrics dm = new DisplayMetrics();
                                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                                            float density = dm.density;

                                            int size = imageList.size();
                                            int allWidth = (int) (91 * size * density);
                                            int itemWidth = (int) (90 * density);

                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                                            publishGridview.setLayoutParams(params); // 重点
                                            publishGridview.setColumnWidth(itemWidth); // 重点
                                            publishGridview.setHorizontalSpacing(3);
                                            publishGridview.setStretchMode(GridView.NO_STRETCH);
                                            publishGridview.setNumColumns(size); // 重点
                                            // Reuses the adapter created by the first selection
                                            // rather than creating a new one.
                                            adapter.notifyDataSetChanged();

                                        }

                                    }
                                }).open();
                break;
            case R.id.add_location_btn:                                                //添加地址
                // The search screen answers as request 6. Its result is handled in
                // onActivityResult and becomes the question's location.
                Intent add = new Intent(this,MyLocationSearch.class);
                startActivityForResult(add,6);
                break;
            case R.id.close_location:
                // Clearing the longitude blocks publishing with the "请开启定位" toast until a common
                // or searched address is chosen again.
                selectLocation.setVisibility(View.GONE);
                baseLocation.setVisibility(View.VISIBLE);
                entity.setLon(null);

                break;
            case R.id.open_money:
                  /*
                     打开悬赏设置内页
                           */
                readmoney();

                hideSoftInputView();
                // Progress 0 opens the sheet in zero mode: the hours row (line_2) is hidden and
                // the amounts run from 0. Any other progress opens it in paid mode with the hours
                // row shown.
                if (seekbar_.getProgress() == 0) {
                    line_2.setVisibility(View.GONE);

                    line_.setVisibility(View.VISIBLE);
                    Animation animation2 = AnimationUtils.loadAnimation(this,
                            R.anim.question_botbar_fly);
                    line_.startAnimation(animation2);
                    fawen_barlin.setVisibility(View.VISIBLE);

                    fawen_bt1.setText("0");

                    if (iszero) {
                        fawen_bt1.setTextColor(0xFFFFFFFF);

                        fawen_bt1.setBackgroundResource(R.drawable.question_tips_red_ground);

                    }

                    fawen_bt2.setText("50");
                    fawen_bt3.setText("100");

                    fawen_bt4.setText("200");
                    fawen_bt5.setText("500");
                    fawen_bt6.setText("700");
                    fawen_bt7.setText("850");
                    fawen_bt8.setText("1000");

                    // Opening in zero mode sets only the allot type. Any tip chosen earlier stays
                    // in the entity.
                    entity.setAllotType("0");
                } else {
                    line_2.setVisibility(View.VISIBLE);
                    line_.setVisibility(View.VISIBLE);
                    Animation animation2 = AnimationUtils.loadAnimation(this,
                            R.anim.question_botbar_fly);
                    line_.startAnimation(animation2);
                    fawen_barlin.setVisibility(View.VISIBLE);

                    fawen_bt1.setText("50");
                    fawen_bt2.setText("100");
                    fawen_bt3.setText("200");
                    fawen_bt4.setText("300");
                    fawen_bt5.setText("500");
                    fawen_bt6.setText("700");
                    fawen_bt7.setText("850");
                    fawen_bt8.setText("1000");
                    entity.setAllotType("1");

                }


                break;
            case R.id.bar_back:
            /*
            *
            *内页返回，重置悬赏设置
            **/

                textQuestion.setFocusable(true);
                // Closing the sheet with back drops every reward choice. The entity returns to
                // zero mode with tip "0" and no hours, and the buttons lose their highlight.
                fawen_barlin.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(this,
                        R.anim.question_botbar_fly);

                // line_ and line_2 are hidden only after the slide finishes, so the exit animation
                // stays visible.
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        line_.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                    }
                });
                final Animation animationtwo = AnimationUtils.loadAnimation(this,
                        R.anim.question_bottem);
                line_.startAnimation(animation);
                line_2.startAnimation(animationtwo);
                entity.setGivetips("0");
                entity.setAllotType("0");
                entity.setEffective("");

                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);

                fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);
                fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                // Text colours are reset only for enabled buttons, so disabled amounts keep their
                // grey.
                if (btn_1) {
                    fawen_bt1.setTextColor(0xff666666);
                }
                if (btn_2) {
                    fawen_bt2.setTextColor(0xff666666);
                }
                if (btn_3) {
                    fawen_bt3.setTextColor(0xff666666);
                }
                if (btn_4) {
                    fawen_bt4.setTextColor(0xff666666);
                }
                if (btn_5) {
                    fawen_bt5.setTextColor(0xff666666);
                }
                if (btn_6) {
                    fawen_bt6.setTextColor(0xff666666);
                }
                if (btn_7) {
                    fawen_bt7.setTextColor(0xff666666);
                }
                if (btn_8) {
                    fawen_bt8.setTextColor(0xff666666);
                }


                time1.setTextColor(0xff666666);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xff666666);
                break;
            case R.id.bar_wangcheng:
            /*
            *
            * 内页动画切换和完成发问打开
            *
            */
                textQuestion.setFocusable(true);

                // In paid mode the sheet closes only when hours have been chosen and the tip is
                // non-empty and not "0". Otherwise the sheet stays open with no message. A
                // successful close writes the summary, for example "热度8小时" and "200An币".
                if (entity.getAllotType().equals("1") && !entity.getGivetips().equals("") && entity.getAllotType() != null && entity.getEffective() != null && !entity.getEffective().equals("")  && !"0".equals(entity.getGivetips())){
                        final Animation animation1 = AnimationUtils.loadAnimation(this,
                                R.anim.question_bottem);
                        animation1.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                line_.setVisibility(View.GONE);
                                line_2.setVisibility(View.GONE);
                            }
                        });
                        final Animation animationtwo2 = AnimationUtils.loadAnimation(this,
                                R.anim.question_botbar_top);
                        line_.startAnimation(animation1);
                        line_2.startAnimation(animationtwo2);

                        alltypeText.setText("热度" + entity.getEffective() +  "小时");
                        moneyConunt.setText(entity.getGivetips() + "An币");
                        fawen_barlin.setVisibility(View.GONE);

                }

                // In zero mode the sheet always closes. The summary reads "主动" with the chosen
                // amount, for example "0An币" or "50An币".
                if (entity.getAllotType().equals("0")){

                    if (!entity.getGivetips().equals("") && entity.getAllotType() != null ){

                        Animation animation2 = AnimationUtils.loadAnimation(this,
                                R.anim.question_botbar_fly);
                        line_.startAnimation(animation2);
                        line_.setVisibility(View.GONE);
                        line_2.setVisibility(View.GONE);
                        alltypeText.setText("主动");

                        moneyConunt.setText(entity.getGivetips() + "An币");

                    }
                    if("0".equals(entity.getGivetips())){

                    }


                    fawen_barlin.setVisibility(View.GONE);



                }

                break;
            case R.id.fawen_bt1:
                // Each amount button highlights itself, restores the others that are enabled, and
                // stores its own label as the tip. Because the labels shift, fawen_bt1 gives "0"
                // in zero mode but "50" in paid mode.
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xffffffff);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = true;
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);

                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                // The stored tip is the label currently shown, so readmoney's layout and this
                // value stay consistent.
                entity.setGivetips(fawen_bt1.getText().toString());
                break;
            case R.id.fawen_bt2:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xffffffff);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_red_ground);
                    // Any amount other than fawen_bt1 clears iszero, so switching back to zero
                    // mode will not re-highlight "0".
                    iszero = false;
                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                entity.setGivetips(fawen_bt2.getText().toString());
                break;
            case R.id.fawen_bt3:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xffffffff);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                entity.setGivetips(fawen_bt3.getText().toString());
                break;
            case R.id.fawen_bt4:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xffffffff);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);
                }
                entity.setGivetips(fawen_bt4.getText().toString());

                break;
            case R.id.fawen_bt5:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);
                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xffffffff);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                entity.setGivetips(fawen_bt5.getText().toString());

                break;
            case R.id.fawen_bt6:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xffffffff);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                entity.setGivetips(fawen_bt6.getText().toString());

                break;

            case R.id.fawen_bt7:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xffffffff);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xff666666);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_ground);

                }
                entity.setGivetips(fawen_bt7.getText().toString());

                break;
            case R.id.fawen_bt8:
                if (btn_1 == true) {
                    fawen_bt1.setTextColor(0xff666666);
                    fawen_bt1.setBackgroundResource(R.drawable.question_tips_ground);
                }
                if (btn_2 == true) {
                    fawen_bt2.setTextColor(0xff666666);
                    fawen_bt2.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_3 == true) {
                    fawen_bt3.setTextColor(0xff666666);
                    fawen_bt3.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_4 == true) {
                    fawen_bt4.setTextColor(0xff666666);
                    fawen_bt4.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_5 == true) {
                    fawen_bt5.setTextColor(0xff666666);
                    fawen_bt5.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_6 == true) {
                    fawen_bt6.setTextColor(0xff666666);
                    fawen_bt6.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_7 == true) {
                    fawen_bt7.setTextColor(0xff666666);
                    fawen_bt7.setBackgroundResource(R.drawable.question_tips_ground);

                }

                if (btn_8 == true) {
                    fawen_bt8.setTextColor(0xffffffff);
                    fawen_bt8.setBackgroundResource(R.drawable.question_tips_red_ground);
                    iszero = false;
                }
                entity.setGivetips(fawen_bt8.getText().toString());

                break;
            case R.id.time1:
                // Each time button picks a duration in hours (2, 4, 8, 12, 24 or 48) and also
                // forces the allot type to "1". For example, time3 stores "8", which bar_wangcheng
                // shows as "热度8小时".
                time1.setTextColor(0xffffffff);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xff666666);
                entity.setAllotType("1");
                entity.setEffective("2");
                time1.setBackgroundResource(R.drawable.question_tips_red_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);
                break;
            case R.id.time2:
                time1.setTextColor(0xff666666);
                time2.setTextColor(0xffffffff);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xff666666);
                entity.setAllotType("1");
                entity.setEffective("4");
                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_red_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);
                break;
            case R.id.time3:
                time1.setTextColor(0xff666666);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xffffffff);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xff666666);
                entity.setAllotType("1");
                entity.setEffective("8");

                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_red_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);
                break;
            case R.id.time4:
                time1.setTextColor(0xff666666);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xffffffff);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xff666666);
                entity.setAllotType("1");
                entity.setEffective("12");
                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_red_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);

                break;
            case R.id.time5:
                time1.setTextColor(0xff666666);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xffffffff);
                time6.setTextColor(0xff666666);
                entity.setAllotType("1");
                entity.setEffective("24");
                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);

                time5.setBackgroundResource(R.drawable.question_tips_red_ground);
                time6.setBackgroundResource(R.drawable.question_tips_ground);


                break;
            case R.id.time6:
                time1.setTextColor(0xff666666);
                time2.setTextColor(0xff666666);
                time3.setTextColor(0xff666666);
                time4.setTextColor(0xff666666);
                time5.setTextColor(0xff666666);
                time6.setTextColor(0xffffffff);
                entity.setAllotType("1");
                entity.setEffective("48");
                time1.setBackgroundResource(R.drawable.question_tips_ground);
                time2.setBackgroundResource(R.drawable.question_tips_ground);
                time3.setBackgroundResource(R.drawable.question_tips_ground);
                time4.setBackgroundResource(R.drawable.question_tips_ground);
                time5.setBackgroundResource(R.drawable.question_tips_ground);
                time6.setBackgroundResource(R.drawable.question_tips_red_ground);
                break;
        }
    }

    private String getType(String s) {
        // Returns the extension including its dot, for example "/x/pic.jpeg" gives ".jpeg". A path
        // with no dot gives index -1, and substring then throws.
        int index = s.lastIndexOf(".");
        return s.substring(index);
    }

    public void getMultiListener() {
        // The gallery calls selectedImgMax when the user tries to go past the limit set by
        // setsize, and maxSize is shown in the toast.
        RxGalleryListener.getInstance().setMultiImageCheckedListener(new IMultiImageCheckedListener() {
            @Override
            public void selectedImg(Object t, boolean isChecked) {

            }

            @Override
            public void selectedImgMax(Object t, boolean isChecked, int maxSize) {
                Toast.makeText(getBaseContext(), "你最多只能选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Serves imageList directly to the horizontal GridView. getCount follows the list's current
     * size, so changes appear after notifyDataSetChanged.
     */
    class QuestionGridviewAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their ViewHolder in the tag, so ButterKnife binding happens only
            // when a cell is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(SendQuestionActivity.this).inflate(R.layout.question_gridview_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The path is turned into a file URI for Glide, and DATA caching keeps the original
            // file bytes on disk rather than the resized results.
            GlideApp.with(SendQuestionActivity.this)
                    .load("file://" + imageList.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.publishItemImage);

            holder.publishItemRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position this cell was bound with. notifyDataSetChanged then
                    // rebinds the cells, so the remaining ones get fresh positions before the next
                    // tap.
                    imageList.remove(position);
                    // The add button comes back because the count is now below 9.
                    publishAddMore.setVisibility(View.VISIBLE);

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    float density = dm.density;

                    int size = imageList.size();
                    int allWidth = (int) (91 * size * density);
                    int itemWidth = (int) (90 * density);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(allWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    publishGridview.setLayoutParams(params); // 重点
                    publishGridview.setColumnWidth(itemWidth); // 重点
                    publishGridview.setHorizontalSpacing(3);
                    publishGridview.setStretchMode(GridView.NO_STRETCH);
                    publishGridview.setNumColumns(size); // 重点
                    adapter.notifyDataSetChanged();

                    // Removing the last image brings back the three media pickers, which allows a
                    // voice clip or video again.
                    if (imageList.size() == 0){
                        fawenImg.setVisibility(View.GONE);
                        baseThreeSelect.setVisibility(View.VISIBLE);


                    }

                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.publish_item_image)
            RoundImageView publishItemImage;
            @BindView(R.id.publish_item_remove)
            LinearLayout publishItemRemove;
            @BindView(R.id.RelativeLayout1)
            RelativeLayout RelativeLayout1;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A manually searched address is appended to commonList and becomes the
            // question's location. Unlike the common-address buttons, it also brings its own
            // distance value.
            case 6:                                                                                     //手动添加地址
                // The searched address is appended to commonList so that the list's indices stay
                // in step. No button is added to cityLine for it.
                if (data != null && data.getSerializableExtra("bean") != null) {
                    Location.LocationCityBean bean = (Location.LocationCityBean) data.getSerializableExtra("bean");
                    CommonAddress.UserLocationListBean locationbean = new CommonAddress.UserLocationListBean();
                    locationbean.setAddress(bean.getAddress());
                    locationbean.setAddressName(bean.getAddressAbbreviation());
                    // The coordinates are read from the search bean's getCountryCode (latitude)
                    // and getCountryName (longitude), matching how the entity is filled just
                    // below.
                    locationbean.setLatitude(bean.getCountryCode());
                    locationbean.setLongitude(bean.getCountryName());
                    commonList.add(locationbean);

                    selectLocation.setVisibility(View.VISIBLE);
                    baseLocation.setVisibility(View.GONE);
                    locationName.setText(bean.getAddressAbbreviation());
                    locationContent.setText(bean.getAddress());
                    entity.setAddressName(bean.getAddressAbbreviation());
                    entity.setAddress(bean.getAddress());
                    entity.setLon(bean.getCountryName());
                    entity.setLat(bean.getCountryCode());
                    entity.setCityid(bean.getCityCode());
                    entity.setCityName(bean.getCityname());
                    distance = bean.getProviceCode();
                }
                break;
            case 8:

                // The video result shows the preview area and hides the three media pickers. A
                // null Intent, as when the recorder is cancelled, leaves the screen unchanged.
                if (data != null) {
                    videoUrl = data.getStringExtra("video_uri");
                    videoScreenshot = data.getStringExtra("video_screenshot");
                    videoDurtion = data.getStringExtra("time");
                    baseThreeSelect.setVisibility(View.GONE);
                    videoRe.setVisibility(View.VISIBLE);
                    videoView.setVideoPath(videoUrl);
                    // Playback is muted and restarted when prepared and again on completion, which
                    // gives a silent looping preview. onStop and onResume pause and resume it.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0, 0);
                            mp.start();
                            videoView.start();
                        }
                    });

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.setVolume(0, 0);
                            mp.start();
                            videoView.start();
                        }
                    });
                    videoView.start();

                }
                break;
            case 9:

                // The voice row appears only when a path came back, and the length defaults to 0
                // when "yuyintime" is missing.
                if (data != null && data.getStringExtra("paths") != null) {
                    voiceUrl = data.getStringExtra("paths");
                    voiceTime = data.getIntExtra("yuyintime",0);
                    baseThreeSelect.setVisibility(View.GONE);
                    voiceLayout.setVisibility(View.VISIBLE);
                    v_Time.setText(voiceTime + "");
                }

                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the recorder library's cache folder under the public DCIM directory, then turns on
     * debug logging and initialises the library. It is static, so it uses only the passed Context.
     */
    public static void initSmallVideo(Context context) {
        // 设置拍摄视频缓存路径
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When DeviceUtils' device check is true and DCIM does not exist, the path is rewritten
        // from "/sdcard/" to "/sdcard-ext/" before the cache folder name is added.
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
            } else {
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/",
                        "/sdcard-ext/")
                        + "/mabeijianxi/");
            }
        } else {
            VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(context);
    }
}
