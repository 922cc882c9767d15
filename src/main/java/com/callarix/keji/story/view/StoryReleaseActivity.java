/*
 * Screen for composing and publishing a story: text with @mentions, up to nine images or one video
 * (never both), and a location. Image and video choices live in mMediaParamModel, and text and
 * location live in mParamModel. The pickers, the location selector and the mention screen report
 * back through onActivityResult or the EventBus subscriber methods. Each of those paths ends in
 * checkBtn or checkCanNext, which refresh the picker icons and the publish colour. Publishing
 * hands both models to StoryReleasePresenter, which calls back postStorySuccess or postStoryError.
 * ReminderDialog is shown with status 0 while posting, 1 on success and 2 on error.
 */
package com.callarix.keji.story.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.PostStoryEvent;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.model.PostStoryModel;
import com.callarix.keji.model.UploadMediaParamModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.model.paramModel.PostStoryParamModel;
import com.callarix.keji.story.presenter.StoryReleasePresenter;
import com.callarix.keji.utils.GlideModule.SelectPicUtil;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.location.LocationUtils;
import com.callarix.keji.widget.CircleProgressView;
import com.callarix.keji.widget.Topbar;
import com.callarix.keji.widget.dialog.ReminderDialog;
import com.callarix.keji.widget.question.StoryReleaseSelectImgView;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.trimvideo.TrimVideoActivity;
import com.callarix.trimvideo.VideoCameraActivity;
import com.callarix.trimvideo.VideoUtil;
import com.callarix.trimvideo.WLRecorderVideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/story/StoryReleaseActivity")
public class StoryReleaseActivity extends BaseActivity {
    private Topbar topbar;
    private ScrollView scrollView;
    private MentionEditText etContent;
    private CardView viewVideo;
    private VideoView videoPlayer;
    private ImageView ivCloseVideo;
    private StoryReleaseSelectImgView rsSelectImg;
    private LinearLayout storyReleaseLocation;
    private TextView tvAddress;
    private ImageView ivSelectImg;
    private ImageView ivSelectVideo;
    private ImageView ivSelectAt;
    private CircleProgressView storyCircleprogressview;
    private KPSwitchFSPanelFrameLayout viewPanel;

    /**
     * Shared upload parameters. Pics and video stay null when nothing is chosen, and every button
     * and publish check tests for that null rather than for an empty list.
     */
    private UploadMediaParamModel mMediaParamModel;
    /**
     * Holds the post body and the chosen place: POI id, name, address, coordinates and location
     * code. Publishing requires a non-empty location code.
     */
    private PostStoryParamModel mParamModel;
    private StoryReleasePresenter mPresenter;
    private LocationUtils mLocationUtils;


    private ReminderDialog mReminderDialog;   //提示弹框
    /**
     * JSON of a single LocalMedia, filled from the intent by the generated injector. When present,
     * it becomes the first image.
     */
    @Autowired(name = "share_img")
    String mShareImg;
    /**
     * City of the current place, from either automatic location or a chosen one. It is passed to
     * the place selector, which falls back to a fixed city string while this is empty.
     */
    String mCityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_release);
        // Injection must run before mShareImg is read further down in onCreate.
        ARouter.getInstance().inject(this);
        setViewStatusBarPlaceHeight(0);
        mReminderDialog = new ReminderDialog.Buidler().build(this, ReminderDialog.Buidler.DialogType.postStory);
        mReminderDialog.setStatc(0);
        //上传图片，视频，音频的公共参数
        mMediaParamModel = new UploadMediaParamModel();
        mMediaParamModel.setPicOssPath(Config.oss_story_images);
        mMediaParamModel.setVideoOssPath(Config.oss_story_videos);
        mMediaParamModel.setVoiceOssPath(Config.oss_story_audio);
        mMediaParamModel.setModel("STORY");
        mParamModel = new PostStoryParamModel();
        mPresenter = new StoryReleasePresenter(this);
        // findView must run before setupListener and getLocation, because both attach callbacks
        // that touch the views it looks up.
        findView();
        setupListener();
        getLocation();

        //分享内容
        if (!TextUtils.isEmpty(mShareImg)) {
            // The shared item is parsed back into a LocalMedia and added as a one-element list,
            // the same shape the image picker returns.
            LocalMedia localMedia = JsonUtil.fromJson(mShareImg, LocalMedia.class);
            List<LocalMedia> list = new ArrayList<>();
            list.add(localMedia);
            rsSelectImg.addData(list);
        }
    }

    private void findView() {
        topbar = findViewById(R.id.topbar);
        scrollView = findViewById(R.id.scrollView);
        etContent = findViewById(R.id.story_release_edittext);
        viewVideo = findViewById(R.id.view_video);
        videoPlayer = findViewById(R.id.video_player);
        ivCloseVideo = findViewById(R.id.iv_close_video);
        rsSelectImg = findViewById(R.id.rs_select_img);
        storyReleaseLocation = findViewById(R.id.story_release_location);
        tvAddress = findViewById(R.id.tv_address);

        ivSelectImg = findViewById(R.id.iv_select_img);
        ivSelectVideo = findViewById(R.id.iv_select_video);
        ivSelectAt = findViewById(R.id.iv_select_at);
        storyCircleprogressview = findViewById(R.id.story_circleprogressview);

        // Inserts "@" at the cursor when the cursor sits inside the text. When the cursor is at
        // the end or there is no selection (-1), it appends instead. Either way the mention
        // listener fires as if the user typed it.
        ivSelectAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selection = etContent.getSelectionStart();
                Editable edit = etContent.getEditableText();
                if (selection >= 0 && selection < edit.length()) {
                    edit.insert(selection, "@");
                } else {
                    edit.append("@");
                }
            }
        });
        etContent.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String string) {
                // Opens the member picker and tags the request with this class name. The choice
                // comes back as an AtMenberEvent, and onAtMenber accepts only events carrying the
                // same tag.
                ARouter.getInstance()
                        .build("/other/AtMemberActivity")
                        .withString("tag", StoryReleaseActivity.class.getName())
                        .navigation();
            }
        });
        topbar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any text, a video or a non-null image list counts as unsaved work, so leaving
                // asks for confirmation first.
                boolean isEdit = !TextUtils.isEmpty(etContent.getText().toString())
                        || mMediaParamModel.getVideo() != null
                        || mMediaParamModel.getPics() != null;
                if (isEdit) {
                    //弹框
                    new MaterialDialog.Builder(StoryReleaseActivity.this)
                            .title("退出编辑")
                            .content("故事快写完了，确定放弃并返回吗")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    finish();
                                }
                            })
                            .positiveText("确定")
                            .negativeText("取消")
                            .show();
                } else {
                    finish();
                }
            }
        });
        topbar.setTitle("记录");
        topbar.setRightText("发布");
        topbar.setRightTextColor(getResources().getColor(R.color.all9));
        topbar.setRightTextEnable(true);
        // The button stays enabled, and checkCanNext only changes its colour, so the same media
        // and location rules are checked again here on click.
        topbar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaParamModel.getPics() == null && mMediaParamModel.getVideo() == null) {
                    Toast.makeText(StoryReleaseActivity.this, "请添加图片或者视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mParamModel.getLocationCode())) {
                    Toast.makeText(StoryReleaseActivity.this, "请选择定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                //使弹窗可见
                mReminderDialog.setStatc(0);
                mReminderDialog.show();

                // Disabling the button blocks a second submit while posting. Only postStoryError
                // turns it back on, and success finishes the screen instead.
                topbar.setRightTextEnable(false);
                mParamModel.setContent(etContent.getText().toString());
                mPresenter.postStory(mMediaParamModel, mParamModel);
            }
        });


        // Runs after layout so that layout params exist. The height is set to 3/4 of the window
        // width minus 16dp on each side. For example, with a 1080px window at 3x density, 1080 −
        // 2·48 = 984 and the height becomes 738.
        videoPlayer.post(new Runnable() {
            @Override
            public void run() {
                int width = UIUtils.getWindowWidth(WLLibrary.mContext) - UIUtils.dip2px(WLLibrary.mContext, 16) * 2;
                videoPlayer.getLayoutParams().height = width * 3 / 4;
            }
        });
        // The counter's maximum matches the 600 limit of the input filter below.
        storyCircleprogressview.setMaxProgress(600);
        storyCircleprogressview.setProgress(0);
        etContent.setFilters(new InputFilter[]{new StringUtils().getFilter(600)});
        etContent.addTextChangedListener(mContentMsgTW);
        viewPanel = findViewById(R.id.view_panel);
        // The emoji/input panel is shown only while the soft keyboard is up, and the conflict util
        // links the panel to the edit text.
        KeyboardUtil.attach(
                this,
                viewPanel,
                new KeyboardUtil.OnKeyboardShowingListener() {
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                        viewPanel.setVisibility(isShowing ? View.VISIBLE : View.GONE);
                    }
                });
        KPSwitchConflictUtil.attach(viewPanel, null, etContent);
    }

    /**
     * 文字变化监听
     */
    TextWatcher mContentMsgTW = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Progress is the text length as measured by StringUtils.length, recomputed from the
            // whole text on every change.
            int targetMsgLength = (int) StringUtils.length(s.toString());
            storyCircleprogressview.setProgress(targetMsgLength);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher so it no longer updates the counter once the screen is destroyed.
        etContent.removeTextChangedListener(mContentMsgTW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the image picker's code and 189 the video gallery's forResult(189). The
        // two checks are independent, and a null intent is ignored.
        if (data != null && PictureConfig.CHOOSE_REQUEST == requestCode) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty image result is ignored. Returning here cannot skip the video branch,
            // because the request codes differ.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            rsSelectImg.addData(selectList);
        }
        if (data != null && 189 == requestCode) {
            List<LocalMedia> mList = PictureSelector.obtainMultipleResult(data);
            if (mList != null && mList.size() > 0) {
                // Duration is in milliseconds and integer division truncates it. For example,
                // 12999 ms gives 12 and is used directly, while 13000 ms gives 13 and goes to the
                // trim screen.
                if (mList.get(0).getDuration() / 1000 <= 12) {
                    // When the gallery reports no size, 375×375 is used so that the model never
                    // carries a zero or negative dimension.
                    if (mList.get(0).getWidth() <= 0 || mList.get(0).getHeight() <= 0) {
                        mList.get(0).setWidth(375);
                        mList.get(0).setHeight(375);
                    }
                    WLRecorderVideoModel model = new WLRecorderVideoModel();
                    model.setVideoHeight(mList.get(0).getHeight() + "");
                    model.setVideoWidth(mList.get(0).getWidth() + "");
                    model.setVideoTime(mList.get(0).getDuration() + "");
                    model.setVideoUrl(mList.get(0).getPath());
                    // Calls the same handler an EventBus video event would reach, so a gallery
                    // clip and a recorded or trimmed clip end up in the same state.
                    onEventSelectVideo(model);
                } else {
                    //跳入截取视频页面
                    TrimVideoActivity.startActivity(this, mList.get(0).getPath());
                }
            }
        }
    }

    /**
     * 设置监听
     */
    private void setupListener() {
        ivSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only for the slots left out of nine. For example, with 4 images already
                // chosen the picker allows 5 more.
                SelectPicUtil.multiple(StoryReleaseActivity.this, 9 - rsSelectImg.getData().size());
            }
        });
        ivSelectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog
                        .Builder(StoryReleaseActivity.this)
                        .items(R.array.question_select_video)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Item 0 records with the camera after permissions are granted.
                                // Item 1 opens a single-selection video gallery, whose result
                                // returns with request code 189.
                                if (position == 0) {
                                    onOpenCamera();  //拍摄
                                } else if (position == 1) {
                                    // 进入相册
                                    PictureSelector.create(StoryReleaseActivity.this)
                                            .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .theme(R.style.picture_default_style)// 主题样式设置
                                            .imageSpanCount(4)// 每行显示个数
                                            .selectionMode(1)// 多选 or 单选
                                            .isCamera(false)// 是否显示拍照按钮
                                            .isZoomAnim(true) // 图片列表点击 缩放效果
                                            .glideOverride(160, 160)// glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                            .openClickSound(false)// 是否开启点击声音
                                            .forResult(189);//结果回调onActivityResult code

                                }
                            }
                        }).negativeText("取消")
                        .show();
            }
        });

        rsSelectImg.setCallBack(new StoryReleaseSelectImgView.CallBack() {
            @Override
            public void deleteAll() {
                // Resets pics to null rather than an empty list, keeping the null-means-none rule
                // that checkBtn and the publish checks rely on.
                mMediaParamModel.setPics(null);
                checkBtn();
            }

            @Override
            public void change(List<LocalMedia> selectList) {
                // A list that is null or empty also becomes null, for the same reason.
                if (selectList != null && selectList.size() > 0) {
                    mMediaParamModel.setPics(selectList);
                } else {
                    mMediaParamModel.setPics(null);
                }
                checkBtn();
            }
        });

        ivCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops playback and hides the preview before dropping the video. checkBtn then
                // re-enables the image and video pickers.
                videoPlayer.pause();
                viewVideo.setVisibility(View.GONE);
                mMediaParamModel.setVideo(null);
                checkBtn();
            }
        });

        storyReleaseLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected place comes back asynchronously as a ChoseLocation event, handled
                // in onChoseLocationEvent.
                ARouter.getInstance().build("/libView/SelectRimLocationActivity")
                        .withString("cityCode", TextUtils.isEmpty(mCityName) ? "惠州" : mCityName)
                        .navigation();
            }
        });
    }

    private void onOpenCamera() {
        //申请多个权限
        String[] per = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Both camera and microphone must be granted before recording opens. A denial does
        // nothing, so the user stays on this screen.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                VideoCameraActivity.startActivity(StoryReleaseActivity.this);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, per);
    }


    private void getLocation() {
        // The location helper is created once and reused, because onChoseLocationEvent also calls
        // it for reverse geocoding.
        if (mLocationUtils == null) {
            mLocationUtils = new LocationUtils();
        }
        mLocationUtils.getLocation(WLLibrary.mContext, new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(final LocationModel model) {
                // A failed fix is dropped silently, so the place stays empty until the user picks
                // one by hand.
                if (model.isSucc()) {
                    mLocationUtils.Search(getApplicationContext(), model, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel model) {
                            // A place the user already picked is never overwritten by the
                            // automatic result, which may arrive later.
                            if (!TextUtils.isEmpty(mParamModel.getPoisName())) {
                                return;
                            }
                            if (model.getPoiItemList().isEmpty()) {
                                return;
                            }
                            // Only the first nearby POI is used, for the address label, the POI
                            // fields and the city name.
                            tvAddress.setText(model.getPoiItemList().get(0).getTitle());

                            mParamModel.setPoisId(model.getPoiItemList().get(0).getPoiId());

                            mParamModel.setPoisName(model.getPoiItemList().get(0).getTitle());

                            mParamModel.setPoisAddress(model.getPoiItemList().get(0).getSnippet());
                            mCityName = model.getPoiItemList().get(0).getCityName();



                            mParamModel.setLongitude(String.valueOf(model.getaMapLocation().getLongitude()));
                            mParamModel.setLatitude(String.valueOf(model.getaMapLocation().getLatitude()));

                            // Priority for the location code: the town code, then the area code
                            // padded with six zeros, then a fixed constant. For example, an area
                            // code "123456" becomes "123456000000".
                            if (!TextUtils.isEmpty(model.getAddressList().getTowncode())) {
                                mParamModel.setLocationCode(model.getAddressList().getTowncode());
                            } else if (!model.getAddressList().getAdCode().equals("")) {
                                mParamModel.setLocationCode(model.getAddressList().getAdCode() + "000000");
                            } else {
                                mParamModel.setLocationCode("900000000000");
                            }

                            try {
                                if (TextUtils.isEmpty(mParamModel.getLocationCode())) {
                                    mParamModel.setLocationCode(model.getPoiItemList().get(0).getCityCode() + "000000");
                                }
                            } catch (Exception e) {

                            }
                            // Refreshes the publish colour, which can now turn active if media was
                            // already chosen.
                            checkCanNext();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. It is also called directly from
     * onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectVideo(final WLRecorderVideoModel model) {
        mMediaParamModel.setVideo(model);
        videoPlayer.setVideoPath(model.getVideoUrl());
        // The preview plays muted, starting as soon as it is prepared.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
                mp.start();
                videoPlayer.start();
            }
        });
        // On completion playback restarts and looping is switched on, so the preview keeps
        // repeating.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        viewVideo.setVisibility(View.VISIBLE);
        // A video disables both the image and the video pickers.
        checkBtn();
    }

    @Subscribe
    public void onChoseLocationEvent(ChoseLocation event) {
        tvAddress.setText(event.getPoisname());
        mParamModel.setPoisId(event.getPoiId());
        mParamModel.setPoisName(event.getPoisname());
        mParamModel.setPoisAddress(event.getPoisaddress());
        mCityName = event.getCityName();
        mParamModel.setLongitude(String.valueOf(event.getLongitude()));
        mParamModel.setLatitude(String.valueOf(event.getLatitude()));

        // An event without a location code gets Config.DEFAULT_LOCATION_CODE, so the publish check
        // always passes after a manual pick.
        if (!TextUtils.isEmpty(event.getLocationCode())) {
            mParamModel.setLocationCode(event.getLocationCode());
        } else {
            mParamModel.setLocationCode(Config.DEFAULT_LOCATION_CODE);
        }
        // The event carries its coordinates as strings. They are parsed here for reverse
        // geocoding, which runs asynchronously.
        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(event.getLatitude()), Double.parseDouble(event.getLongitude()));
        mLocationUtils.selectLatLng(this, latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                try {
                    // A town code found by reverse geocoding replaces whichever code was set
                    // above. A missing result or an error leaves that code in place.
                    String locationCode = regeocodeResult.getRegeocodeAddress().getTowncode();
                    if (!TextUtils.isEmpty(locationCode)) {
                        mParamModel.setLocationCode(locationCode);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        // Runs before geocoding returns, but the location code is already non-empty, so the
        // publish colour is final at this point.
        checkCanNext();
    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        // Only mention events tagged with this screen's class name are accepted, and events meant
        // for other screens are ignored.
        if (TextUtils.equals(StoryReleaseActivity.class.getName(), event.tag)) {
            // The mention is recorded in both the presenter and the edit text before its text is
            // inserted, presumably so the edit text recognises the inserted name.
            mPresenter.addAtModel(event);
            etContent.addAtPattern(event);
            int selection = etContent.getSelectionStart();
            Editable edit = etContent.getEditableText();
            // The username and a trailing space go in at the cursor, after the "@" already typed.
            // A cursor at the end or no selection appends instead.
            if (selection >= 0 && selection < edit.length()) {
                edit.insert(selection, event.username + " ");
            } else {
                edit.append(event.username + " ");
            }
        }
    }

    /**
     * 校验按钮是否可选
     */
    private void checkBtn() {
        boolean enable;
        //验证视频是否可以添加
        enable = mMediaParamModel.getPics() == null && mMediaParamModel.getVideo() == null;
        ivSelectVideo.setImageResource(
                enable ? R.drawable.ic_questionlist_release_video_n
                        : R.drawable.ic_questionlist_release_video_d);
        ivSelectVideo.setEnabled(enable);
        //验证图片是否可以添加
        enable = (mMediaParamModel.getVideo() == null
                && !(mMediaParamModel.getPics() != null
                && mMediaParamModel.getPics().size() >= 9));
        ivSelectImg.setImageResource(
                enable ? R.drawable.ic_questionlist_release_picture_n
                        : R.drawable.ic_questionlist_release_picture_d);
        ivSelectImg.setEnabled(enable);
        checkCanNext();
    }

    /**
     * 验证发布按钮是否可被点击
     */
    private void checkCanNext() {
        // Ready means at least one image or a video, plus a non-empty location code, which turns
        // the publish text red. Only the colour changes here, and the click handler performs the
        // real check.
        if (
                (mMediaParamModel.getPics() != null || mMediaParamModel.getVideo() != null)
                        && !TextUtils.isEmpty(mParamModel.getLocationCode())) {
            topbar.setRightTextColor(getResources().getColor(R.color.base_red));
        } else {
            topbar.setRightTextColor(getResources().getColor(R.color.all9));
        }
    }

    public void postStorySuccess(final PostStoryModel data) {
        // Trimmed clips are deleted from the trim output folder once the post has succeeded.
        String trimmedVideoDir = VideoUtil.getTrimmedVideoDir(StoryReleaseActivity.this, "small_video/trimmedVideo");
        if (!TextUtils.isEmpty(trimmedVideoDir)) {
            VideoUtil.deleteFile(new File(trimmedVideoDir));
        }
        // The listener is set before the dialog is shown. Dismissing the success dialog is what
        // broadcasts the posted story and closes the screen.
        mReminderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PostStoryEvent postStoryEvent = new PostStoryEvent();
                postStoryEvent.setModel(data);
                EventBus.getDefault().post(postStoryEvent);
                StoryReleaseActivity.this.finish();
            }
        });
        mReminderDialog.setStatc(1);
        mReminderDialog.show();
    }

    public void postStoryError(String msg) {
        // Re-enables publishing so the user can retry, and shows the dialog with status 2.
        topbar.setRightTextEnable(true);
        mReminderDialog.setStatc(2);
        mReminderDialog.show();
    }

    @Override
    public String getActivityTitle() {
        return "发布故事";
    }
}
