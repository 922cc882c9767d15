/*
 * Screen for composing a life-story post from cropped photos or one recorded short video, plus
 * optional text and a location tag. Clicks go through onClick: the photo button opens a gallery
 * whose picks are cropped and picked up in onActivityResult case 7, the video button starts the
 * recorder with video data read in case 8, and the address button opens a location search that
 * returns as case 5. Photos and video exclude each other through the checks on imageList and
 * videoUrl. On publish, SendLifeStory packs the collected state into a display bean and a
 * parameter object, returns both with result code 2, and finishes.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.callarix.keji.wllibrary.GlideApp;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.LifeStory.model.entiy.storylist;
import com.callarix.keji.R;
import com.callarix.keji.homepage.model.entiy.QestionPar;
import com.callarix.keji.homepage.view.activity.MyLocationSearch;
import com.callarix.keji.register.remodel.entiy.Location;
import com.callarix.keji.tools.ClearEditText;
import com.callarix.keji.tools.CropImgeUtils;
import com.callarix.keji.tools.RoundImageView;
import com.callarix.keji.tools.SoftKeyBoardListener;
import com.callarix.keji.tools.baseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import mabeijianxi.camera.MediaRecorderActivity;
import mabeijianxi.camera.VCamera;
import mabeijianxi.camera.model.AutoVBRMode;
import mabeijianxi.camera.model.BaseMediaBitrateConfig;
import mabeijianxi.camera.model.MediaRecorderConfig;
import mabeijianxi.camera.util.DeviceUtils;

public class Release_lifestory extends baseActivity implements View.OnClickListener{
    @BindView(R.id.release_closelocation)
    ImageView releaseCloselocation;
    @BindView(R.id.release_location)
    TextView releaseLocation;
    @BindView(R.id.release_moreaddress)
    TextView releaseMoreaddress;
    @BindView(R.id.release_location_linear)
    LinearLayout releaseLocationLinear;
    @BindView(R.id.release_editext_count)
    TextView releaseEditextCount;
    @BindView(R.id.release_editext)
    ClearEditText releaseEditext;
    @BindView(R.id.release_scrollview)
    ScrollView releaseScrollview;
    @BindView(R.id.release_address)
    ImageButton releaseAddress;
    @BindView(R.id.release_over)
    Button releaseOver;
    @BindView(R.id.release_photo)
    ImageButton releasePhoto;
    @BindView(R.id.release_video)
    ImageButton releaseVideo;
    @BindView(R.id.release_compelent)
    ImageButton releaseCompelent;
    @BindView(R.id.release_gridview)
    GridView releaseGridview;
    @BindView(R.id.release_videoview)
    VideoView releaseVideoview;//发布动态简短视频的预览
    @BindView(R.id.release_video_rela)
    RelativeLayout releaseVideoRela;
    @BindView(R.id.release_removevideo)
    LinearLayout releaseRemovevideo;//动态的视频，如果点击关闭，视频删除
    @BindView(R.id.release_username)
    TextView releaseUsername;//显示用户的昵称。
    /**
     * Plain handler created with the activity on the main thread and used only to post scroll
     * actions; handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private SweetAlertDialog sweetAlertdialog;//提示框
    /**
     * Paths of the cropped images in display order. The adapter, the grid sizing, the publish step
     * and the photo, video and exit guards all read this list or its size.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * File extensions of the added images, appended next to imageList in case 7, e.g. ".jpg".
     */
    private List<String> imageType = new ArrayList<String>();
    private ReleaseAdapter adapter;
    /**
     * Set from the recorder result in case 8 and cleared by the remove-video button; while it is
     * non-null the photo button does nothing.
     */
    private String videoUrl;//视频的地址
    private String videoScreenshot;//视频的截图
    private String videoDurtion;//视频的时长s
    /**
     * Output path written by CropImgeUtils.CropImage in the gallery callback and read back from
     * disk when case 7 arrives.
     */
    private String CropPath = "";
    private Location.LocationCityBean locationCityBean;
    /**
     * Request parameters built up across the screen: location fields in case 5 and content fields
     * in SendLifeStory. The caller gets them as the "par" extra.
     */
    private QestionPar par= new QestionPar();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_lifestory);
        // Views must be bound before any listener below is attached to them.
        ButterKnife.bind(this);
        // Sets the recorder's cache directory and initializes it before the video button can start
        // a recording.
        initSmallVideo(this);//初始化视频
        releaseUsername.setText(MyApplication.getInstance().getUserName());
        SetListener();
        getMultiListener();
        releaseCompelent.setOnClickListener(this);
        releaseCloselocation.setOnClickListener(this);
        releaseOver.setOnClickListener(this);
        releasePhoto.setOnClickListener(this);
        releaseVideo.setOnClickListener(this);
        releaseAddress.setOnClickListener(this);
        releaseRemovevideo.setOnClickListener(this);
        //用户输入多少文字的监听事件，为了发布提交的时候判断，统计文字数量
        releaseEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the weighted length from length(), not the raw char count, so each
                // non-ASCII character counts twice.
                releaseEditextCount.setText(length(releaseEditext.getText().toString())+"");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 计算一段文字的长度
     *
     * @param value 要计算长度的文字
     * @return 返回一段文字长度，如输入 “中国a” 返回 5
     */
    public int length(String value) {
        int valueLength = 0;
        // Null and empty strings both give 0.
        if (value != null&&!"".equals(value)) {
            // 将现在的字符串填入新的数组中
            char[] words = value.toCharArray();
            // 根据中英文不同计算长度
            for (int j = 0; j < words.length; j++) {
                valueLength++;
                // Every char adds 1, and chars at or above 0x80 add a second 1.
                if (!isLetter(words[j])) {
                    valueLength++;
                }
            }
        }
        return valueLength;
    }
    /**
     *判断是否是单字节（ASCII）字符。
     */
    public boolean isLetter(char c) {
        int k = 0x80;
        // Integer division by 0x80 is 0 only for codes 0–127. For example, 'a' (97) gives 0 and
        // counts as a letter, while any Chinese character gives a positive quotient.
        return c / k == 0 ? true : false;
    }
    //界面播放视频时监听软件盘弹出的监听器
    public void SetListener() {
        // Keeps the editor visible: scrolls to the bottom when the keyboard appears and back to
        // the top when it hides. Each scroll is posted to run on a later turn of the main loop
        // rather than inside the callback.
        SoftKeyBoardListener.setListener(Release_lifestory.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        releaseScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void keyBoardHide(int height) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        releaseScrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }
        });
    }

    /**
     * Builds two outputs from the current state: bean, a ready-to-show story record with fresh
     * counters (0 likes, 0 reviews, 1 read) and the user's name, photo and code from
     * MyApplication; and par, the request parameters. Type codes: 1 images, 2 text plus images, 3
     * video, 4 text plus video.
     */
    public void SendLifeStory(){
        Intent intent = new Intent();
        final storylist.StoryInfoViewListBean bean= new storylist.StoryInfoViewListBean();
        if(par.getAddress()!=null){
            bean.setAddress(par.getAddress());
        }
        bean.setCanLike("0");
        bean.setCanFollow("1");
        bean.setLikeNum(0);
        // The same imageList instance is set as the big, normal and small image lists.
        bean.setBigImagesList(imageList);
        bean.setHeadImage(MyApplication.getInstance().getPhotoUrl());
        bean.setCreator(MyApplication.getInstance().getUserName());
        bean.setReadNum(1);
        if(par.getCityName()!=null){
            bean.setCityName(par.getCityName());
        }
        bean.setUserToken(MyApplication.getInstance().getCode());
        bean.setImagesList(imageList);
        bean.setSmallImagesList(imageList);
        bean.setReviewNum(0);
        bean.setStoryDate("1秒前");
        if(imageList.size()>0){
            // Joins paths with '#', e.g. ["/a.jpg", "/b.jpg"] becomes "/a.jpg#/b.jpg".
            String str="";
            for(int i=0;i<imageList.size();i++){
                if(i==0){
                    str= imageList.get(i);
                }else{
                    str=str+"#"+ imageList.get(i);
                }
            }
            par.setPicArr(str);//图片链接数组
            // The title is set only when text was entered. Images are checked first, so they take
            // priority over a video.
            if(releaseEditext.getText().toString()!=null&&!"".equals(releaseEditext.getText().toString())){//文本，图片
                par.setQuestiontype("2");//文本+图片
                bean.setStoryType("2");
                par.setTitle(releaseEditext.getText().toString());
                bean.setStoryTitle(releaseEditext.getText().toString());
            }else{
                par.setQuestiontype("1");//图片
                bean.setStoryType("1");
            }
        }else{
            // Reached only when no image is held; the video fields go into both par and bean.
            if(videoUrl!=null&&!"".equals(videoUrl)) {
                par.setVodImg(videoScreenshot);
                par.setVodUrl(videoUrl);
                par.setVodLong(videoDurtion);
                if(releaseEditext.getText().toString()!=null&&!"".equals(releaseEditext.getText().toString())){//文本，视频
                    par.setQuestiontype("4");//文本+视频
                    bean.setStoryType("4");
                    par.setTitle(releaseEditext.getText().toString());
                    bean.setStoryTitle(releaseEditext.getText().toString());
                }else{
                    par.setQuestiontype("3");//视频
                    bean.setStoryType("3");
                }
                bean.setVodUrl(videoUrl);
                bean.setVodLong(videoDurtion);
                bean.setVodImg(videoScreenshot);
            }else{
                Toast.makeText(this, "请选择图片或视频", Toast.LENGTH_SHORT).show();
            }
        }
        intent.putExtra("bean",bean);
        intent.putExtra("par",par);
        // The caller receives result code 2 with both objects under the "bean" and "par" keys.
        setResult(2, intent);
        finish();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.release_closelocation://关闭发布的地址标签
                releaseLocationLinear.setVisibility(View.GONE);
                break;
            case R.id.release_over://退出
                // The confirmation dialog appears only when images were added. Otherwise,
                // including when only a video or text exists, the screen closes at once.
                if(imageList.size()>0) {
                    sweetAlertdialog=null;
                    sweetAlertdialog = null;
                    sweetAlertdialog = new SweetAlertDialog(this, 3);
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
            case R.id.release_removevideo://删除已录制的视频
                releaseVideoRela.setVisibility(View.GONE);
                // Restores the idle publish and photo icons, since with no video and no images
                // there is nothing to publish and photos can be added again.
                releaseCompelent.setImageResource(R.mipmap.record_interface_publish_btn_n);
                if(releaseVideoview!=null){
                    releaseVideoview.pause();
                }
                // Clearing videoUrl re-enables the photo button, whose guard requires videoUrl ==
                // null.
                videoUrl=null;
                videoScreenshot=null;
                videoDurtion=null;
                releasePhoto.setImageResource(R.mipmap.living_photo_icon_n);
                break;
            case R.id.release_photo://选择图片
                if(imageList.size()<9&&videoUrl==null) {//最多只能添加9张图片,只有当前没有视频才能添加图片
                    RxGalleryFinalApi.setsize(1);
                    RxGalleryFinalApi.getInstance(this)
                            .setImageMultipleResultEvent(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent)
                                        throws Exception {
                                    Logger.i("多选图片的回调");
                                    // Each selected image is cropped with 7 (the value matched by
                                    // the image case of onActivityResult) and a 1.0f by 1.0f
                                    // ratio. CropPath keeps the path from the last call and is
                                    // read when case 7 runs.
                                    for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                        CropPath = CropImgeUtils.CropImage(Release_lifestory.this,imageMultipleResultEvent.getResult().get(i).getOriginalPath(), 7, 1.0f,1.0f);
                                    }
                                }
                            })
                            .open();
                }
                break;
            case R.id.release_video:
                // Recording is offered only while no photo is held, so a post carries either
                // photos or one video.
                if(imageList.size()==0){
                    // Width and height 480, frame rate 20, and maximum 12000 and minimum 1200
                    // record times are kept as strings and parsed with Integer.valueOf in the
                    // builder.
                    String videoWidth = "480";
                    String videoHeight ="480";
                    String videoFramerate="20";
                    String videoSeconds="12000";
                    String  MinTime="1200";
                    BaseMediaBitrateConfig baseMediaBitrateConfig =null;
                    BaseMediaBitrateConfig   autoVBRMode=new AutoVBRMode();
                    MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                            .doH264Compress(baseMediaBitrateConfig)
                            .setMediaBitrateConfig(autoVBRMode)
                            .smallVideoWidth(Integer.valueOf(videoWidth))
                            .smallVideoHeight(Integer.valueOf(videoHeight))
                            .recordTimeMax(Integer.valueOf(videoSeconds))
                            .maxFrameRate(Integer.valueOf(videoFramerate))
                            .captureThumbnailsTime(1)
                            .recordTimeMin(Integer.valueOf( MinTime))
                            .build();
                    MediaRecorderActivity.goSmallVideoRecorder(this, Release_lifestory.class.getName(), config);
                }
                break;
            case R.id.release_address://定位
                // Request code 5 is handled by case 5 in onActivityResult, which fills the
                // location tag and par.
                Intent intent = new Intent(this, MyLocationSearch.class);
                startActivityForResult(intent,5);
                break;
            case R.id.release_compelent:
                // Publishing needs at least one image or a non-empty video path.
                if((imageList.size()>0)||(videoUrl!=null&&!videoUrl.equals(""))){
                    SendLifeStory();
                }else{
                    Toast.makeText(this, "请选择图片或视频", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Branches on requestCode. Cases 5 and 8 need non-null data, while case 7 reads the cropped
     * file at CropPath instead of data.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 5://地址标签回调
                // Copies the picked place into the visible tag and into par, so SendLifeStory can
                // send it.
                if(data!=null&&data.getSerializableExtra("bean")!=null){
                    locationCityBean=(Location.LocationCityBean)data.getSerializableExtra("bean");
                    releaseLocationLinear.setVisibility(View.VISIBLE);
                    releaseLocation.setText(locationCityBean.getCityname());
                    releaseMoreaddress.setText(locationCityBean.getAddressAbbreviation());
                    par.setCityid(locationCityBean.getCityCode());
                    par.setLon(locationCityBean.getCountryName());
                    par.setLat(locationCityBean.getCountryCode());
                    par.setAddress(locationCityBean.getAddressAbbreviation());
                    par.setCityName(locationCityBean.getCityname());
                }
                break;
            case 7://图片的回调。
                try {
                    // Decodes only the image bounds (inJustDecodeBounds), which checks that the
                    // cropped file is a readable image without loading its pixels. A positive
                    // width accepts it.
                    BufferedInputStream in = new BufferedInputStream(
                            new FileInputStream(new File(CropPath)));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    if(options.outWidth>0){
                        imageList.add(CropPath);
                        imageType.add(getType(CropPath));
                        releaseCompelent.setImageResource(R.mipmap.record_interface_publish_btn_h);
                        releaseVideo.setImageResource(R.mipmap.living_video_icon_un);
                        // At nine images the photo icon switches to its disabled look, matching
                        // the < 9 guard in onClick.
                        if(imageList.size()<9){
                            releasePhoto.setImageResource(R.mipmap.living_add_photo_ico);
                        }else{
                            releasePhoto.setImageResource(R.mipmap.living_photo_icon_un);
                        }
                        releaseGridview.setVisibility(View.VISIBLE);
                        // A new adapter is set each time; it reads imageList directly, so it needs
                        // no copy of the data.
                        adapter=new ReleaseAdapter();
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        float density = dm.density;// 屏幕密度
                        int gridviewWidth = 0;
                        int itemWidth = 0;
                        // One column per image, 311 dp of grid width per column and 300 dp
                        // columns. For example, 3 images at density 2.0 give a grid 1866 px wide
                        // with 600 px columns, so the images lie in a single row.
                        int size = imageList.size()  ;//计算列数
                        gridviewWidth = (int) (size * 311 * density);
                        itemWidth = (int) (300.0f  * density);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        releaseGridview.setLayoutParams(params); // 重点
                        releaseGridview.setColumnWidth(itemWidth); // 重点
                        releaseGridview.setHorizontalSpacing(3); // 间距
                        releaseGridview.setStretchMode(GridView.NO_STRETCH);
                        releaseGridview.setNumColumns(size); // 重点
                        adapter.notifyDataSetChanged();
                        releaseGridview.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // 裁剪后的图片无法读取时不添加
                }
                break;
            case 8://视频的处理
                if(data!=null) {
                    releaseCompelent.setImageResource(R.mipmap.record_interface_publish_btn_h);
                    // Reads the recorder's extras "video_uri", "video_screenshot" and "time".
                    videoUrl=data.getStringExtra("video_uri");
                    videoScreenshot=data.getStringExtra("video_screenshot");
                    videoDurtion=data.getStringExtra("time");
                    releasePhoto.setImageResource(R.mipmap.living_photo_icon_un);
                    releaseVideoRela.setVisibility(View.VISIBLE);
                    //播放屏
                    releaseVideoview.setVideoPath(videoUrl);
                    // The preview plays muted and restarts on completion, so it loops silently.
                    releaseVideoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.setVolume(0f, 0f);
                            mp.start();
                            releaseVideoview.start();
                        }
                    });
                    releaseVideoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.setVolume(0f, 0f);
                            mp.start();
                            releaseVideoview.start();
                        }
                    });
                    releaseVideoview.start();
                }
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }
    /**
     * Returns the extension with its dot, e.g. "/x/pic.jpg" gives ".jpg"; a path without '.' makes
     * substring(-1) throw.
     */
    private String getType(String path){
        int index = path.lastIndexOf(".");
        return path.substring(index);
    }
    /**
     * Registers a global gallery listener that reacts only when the selection limit is hit,
     * showing maxSize in a toast.
     */
    public void getMultiListener() {
        RxGalleryListener.getInstance().setMultiImageCheckedListener(
                new IMultiImageCheckedListener() {
                    @Override
                    public void selectedImg(Object t, boolean isChecked) {
                    }
                    @Override
                    public void selectedImgMax(Object t, boolean isChecked, int maxSize) {
                        Toast.makeText(Release_lifestory.this, "你最多只能选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }
    /**
     * Back is consumed (returns true), so the same exit-confirmation flow as the close button runs
     * instead of the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (imageList.size() > 0) {
                sweetAlertdialog = null;
                sweetAlertdialog = null;
                sweetAlertdialog = new SweetAlertDialog(this, 3);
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
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
    /**
     * Must run before recording starts: sets where VCamera caches videos under the public DCIM
     * directory, then initializes it.
     */
    public static void initSmallVideo(Context context) {
        // 设置拍摄视频缓存路径
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // When DeviceUtils.isZte() holds and DCIM does not exist, the path is rewritten from
        // "/sdcard/" to "/sdcard-ext/".
        if (DeviceUtils.isZte()) {
            if (dcim.exists()) {
                VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
            } else {
                VCamera.setVideoCachePath(dcim.getPath().replace("/sdcard/", "/sdcard-ext/") + "/mabeijianxi/");
            }
        } else {
            VCamera.setVideoCachePath(dcim + "/mabeijianxi/");
        }
        // 开启log输出,ffmpeg输出到logcat
        VCamera.setDebugMode(true);
        // 初始化拍摄SDK，必须
        VCamera.initialize(context);
    }


  /**
   * Feeds imageList to the single-row grid; each item id is its position.
   */
  class ReleaseAdapter extends BaseAdapter {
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
      public View getView(final int position, View convertView, ViewGroup parent) {
          ViewHolder holder = null;
          // Reuses rows through the ViewHolder stored as the view tag, inflating a row only when
          // no recycled view is passed in.
          if (convertView == null) {
              convertView = LayoutInflater.from(Release_lifestory.this).inflate(R.layout.release_image_item, null);
              holder=new ViewHolder(convertView);
              convertView.setTag(holder);
          } else {
              holder=(ViewHolder)convertView.getTag();
          }

          GlideApp.with(Release_lifestory.this)
                  .load("file://" +imageList.get(position))
                  .diskCacheStrategy(DiskCacheStrategy.DATA)
                  .into(holder.publishItemImage);

          // Removes the image at the position this row was bound to, then resizes the grid the
          // same way case 7 does. When no images are left it hides the grid and resets the photo
          // and publish icons.
          holder.publishItemRemove.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  imageList.remove(position);
                  DisplayMetrics dm = new DisplayMetrics();
                  getWindowManager().getDefaultDisplay().getMetrics(dm);
                  float density = dm.density;// 屏幕密度
                  int gridviewWidth = 0;
                  int itemWidth = 0;
                  int size = imageList.size();//计算列数
                  gridviewWidth = (int) (size * 311 * density);
                  itemWidth = (int) (300.0f * density);
                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                  releaseGridview.setLayoutParams(params); // 重点
                  releaseGridview.setColumnWidth(itemWidth); // 重点
                  releaseGridview.setHorizontalSpacing(3); // 间距
                  releaseGridview.setStretchMode(GridView.NO_STRETCH);
                  releaseGridview.setNumColumns(size); // 重点
                  adapter.notifyDataSetChanged();
              if(imageList.size()==0){
                  releaseGridview.setVisibility(View.GONE);
                  releasePhoto.setImageResource(R.mipmap.living_photo_icon_n);
                  releaseCompelent.setImageResource(R.mipmap.record_interface_publish_btn_n);
              }
              }
          });
          return convertView;
      }
      /**
       * Row views are filled by ButterKnife.bind through the ViewHolder_ViewBinding class.
       */
      class ViewHolder{
          @BindView(R.id.release_item_image)
          RoundImageView  publishItemImage;
          @BindView(R.id.release_item_remove)
          LinearLayout publishItemRemove;
          ViewHolder(View view) {
              ButterKnife.bind(this, view);
          }
      }
  }
}
