/*
 * Builds and publishes a question made of text with #topics and @mentions, up to nine images or
 * one video, an optional voice clip, a location, an optional vote and a coin amount. onCreate
 * starts an async coin-balance fetch and a location search that fills mParamsModel and then
 * enables the location row. Picked media return through onActivityResult and the event handlers,
 * each of which updates a field and calls setBottomIcon to show previews and enable or disable the
 * pickers. onClickRelease checks the text and location, then shows AnCoinDialog, whose callback
 * runs releaseQuestion. That method gets an STS token, uploads the media, builds
 * StoryReleaseParamsModel2, posts it, and on success sends QuestionReleaseEvent, sets result 10001
 * and finishes.
 */
package com.callarix.keji.module.question.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.AliyunThumbnailFetcherFactory;
import com.aliyun.recorder.AliyunRecorderUtils;
import com.callarix.trimvideo.TrimVideoActivity;
import com.callarix.trimvideo.WLRecorderVideoModel;
import com.callarix.trimvideo.VideoCameraActivity;
import com.aliyun.struct.common.ScaleMode;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.event.AtMenberEvent;
import com.callarix.keji.event.QuestionReleaseEvent;
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.model.AnCoinCountModel;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.model.PathModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SelectImgModel;
import com.callarix.keji.model.SendQuestionSelectTopicEvent;
import com.callarix.keji.model.StoryReleaseParamsModel;
import com.callarix.keji.model.StoryReleaseParamsModel2;
import com.callarix.keji.model.VoteEditModel;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.view.UserAgreementActivity;
import com.callarix.keji.module.question.adapter.QuestionReleseAdapter;
import com.callarix.keji.module.story.view.ChoseLocationActivity;
import com.callarix.keji.module.story.view.QuestionVoiceRecoundingActivity;
import com.callarix.keji.module.topic.view.SearchTopicActivity;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HideInputMethod;
import com.callarix.keji.utils.LocationUtils;
import com.callarix.keji.utils.OSSUploadUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.CircleProgressView;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.dialog.AnCoinDialog;
import com.callarix.keji.widget.dialog.LoadingDialog;
import com.callarix.keji.widget.dialog.SelectVoteTypeDialog;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 发布问答Activity
 */
public class QuestionReleaseActivity extends BaseActivity {
    //    问题标题
    @BindView(R.id.story_release_edittext)
    MentionEditText etReleaseContent;
    //    选择的图片
    List<SelectImgModel> mSelectImg = new ArrayList<>();
    //    选择图片列表展示
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    //    选择的图片列表Adapter
    QuestionReleseAdapter mImgAdapter;
    //    单张图片展示区域
    @BindView(R.id.view_signle_img)
    SquareRelativeLayout viewSignleImg;
    //    单张图片展示的ImageView
    @BindView(R.id.iv_single_img)
    ImageView ivSingleImg;
    //    移除单张图片按钮
    @BindView(R.id.iv_close_single_img)
    ImageView ivCloseSingleImg;
    //    视频播放器
    @BindView(R.id.video_player)
    VideoView videoPlayer;
    //    界面
    @BindView(R.id.view_video)
    SquareRelativeLayout viewVideo;
    //    视频关闭
    @BindView(R.id.iv_close_video)
    ImageView ivCloseVideo;
    //    选中视频的Model
    PathModel mVideoModel;
    //    录音的Model
    QuestionVoiceReleaseModel mVoiceModel;
    //  媒体播放类
    MediaUtil2 mMediaUtil;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Voice preview block. It is shown while mVoiceModel is set and hidden by setBottomIcon or
     * onCloseVoice when it is cleared.
     */
    @BindView(R.id.qna_voice)
    View viewVoice;
    /**
     * Target view that MediaUtil2 runs the voice frame animation on during playback.
     */
    @BindView(R.id.qna_voiceAnimation)
    ImageView ivVoiceAnim;
    @BindView(R.id.qna_voiceText)
    TextView tvVoiceText;
    /**
     * Shows the clip length in seconds. During playback MediaUtil2 also counts down on this view.
     */
    @BindView(R.id.qna_voiceLongText)
    TextView tvVoiceTime;
    /**
     * Shows the title of the first POI from the automatic search, or the name of a POI picked in
     * ChoseLocationActivity.
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Shared release state. The location callbacks and ChoseLocation events write the place
     * fields, the voice and video events write the one-entry path list, and releaseQuestion adds
     * the title and uploaded URLs before copying everything into StoryReleaseParamsModel2.
     */
    StoryReleaseParamsModel mParamsModel;
    LocationUtils mLocationUtils;
    /**
     * Set only when the location search returns a result. onClickRelease and releaseQuestion
     * refuse to publish while it is null.
     */
    LocationModel mLocationModel;
    /**
     * City name from the location fix. It is passed to ChoseLocationActivity under the "cityCode"
     * extra key.
     */
    String mCityName;
    /**
     * Pop-up panel of extra actions (at, topic, vote, help). onClickAddAction shows and hides it.
     */
    @BindView(R.id.view_function)
    View viewFuncation;
    /**
     * Dim overlay behind the action panel. Tapping it closes the panel through onClickViewBg.
     */
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Warning banner. onClickCloseWarn hides it.
     */
    @BindView(R.id.story_release_marquee)
    RelativeLayout storyReleaseMarquee;
    /**
     * Ring showing the current text length against the maximum of 1200 set in initView.
     */
    @BindView(R.id.story_circleprogressview)
    CircleProgressView storyCircleprogressview;
    //    选择短视频
    @BindView(R.id.iv_select_video)
    ImageView ivSelectVideo;
    /**
     * Starts disabled in onCreate. The location search callback enables it once place data exists,
     * so the picker never opens with empty fields.
     */
    @BindView(R.id.story_release_location)
    LinearLayout storyReleaseLocation;
    @BindView(R.id.iv_select_voice)
    ImageView ivSelectVoice;
    @BindView(R.id.iv_select_img)
    ImageView ivSelectImg;
    @BindView(R.id.iv_close_warn)
    ImageView ivCloseWarn;
    /**
     * A new dialog is created for each release attempt. onNext and onError dismiss it.
     */
    LoadingDialog mLoadingDialog;
    /*投票部分start*/
    @BindView(R.id.view_vote)
    View viewVote;
    /**
     * Summary line for the attached vote, written by onEventVoteEditModel.
     */
    @BindView(R.id.tv_vote)
    TextView tvVote;
    /**
     * Null means no vote is attached. onEventVoteEditModel sets it, onClickCloseVote clears it,
     * and releaseQuestion turns it into vote options when it is non-null.
     */
    VoteEditModel mVoteEditModel;
    /*投票部分end*/
    private AnCoinDialog mAnCoinDialog;
    /**
     * Coin amount chosen in AnCoinDialog, kept as a string. It stays "-1" until the dialog returns
     * a value of zero or more, and it is then sent as the question's anCoin.
     */
    private String mAnCoin = "-1";
    /**
     * User's coin balance from getAnCoinCount. It stays at Double.MAX_VALUE until the request
     * succeeds or if it fails. SelectVoteTypeDialog receives this value.
     */
    private double anCoin = Double.MAX_VALUE;
    /**
     * Created on first need for a short gallery video and reused for later picks. onDestroy
     * releases it.
     */
    private AliyunIThumbnailFetcher mThumbnailFetcher;

    /**
     * 问答内容输入框输入字符判定，与输入框输入文字的控制
     */
    TextWatcher mContentMsgTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        // Each change updates the ring. The length comes from StringUtils.length and is cast to
        // int, so it is measured the same way as the 1200 filter set in initView.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            double length =  StringUtils.length(s.toString());
            storyCircleprogressview.setProgress((int) length);

        }

        @Override
        public void afterTextChanged(Editable s) { }
    };
    /**
     * Comma-terminated list of mentioned user codes. For example, mentions with codes 12 and 34
     * give "12,34,", and releaseQuestion removes the last comma before sending.
     */
    String mAtCode = "";


    /**
     * Opens the screen with request code 10001. A successful publish returns result code 10001
     * rather than RESULT_OK, so callers must check for that value.
     */
    public static void startThisActivity(Activity activity) {
        Intent intent = new Intent(activity, QuestionReleaseActivity.class);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * Same as above, plus a "topic" extra that onCreate inserts as a #topic at the start of the
     * text.
     */
    public static void startThisActivity(Activity activity, String content) {
        Intent intent = new Intent(activity, QuestionReleaseActivity.class);
        intent.putExtra("topic", content);
        activity.startActivityForResult(intent, 10001);
    }


    /**
     * Order matters here. mParamsModel and mLocationUtils must exist before initLocation runs,
     * because its callbacks write to both and re-enable the location row.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_release_older);

        // Runs in the background. anCoin keeps its sentinel until the response arrives.
        getAnCoinCount();
        mParamsModel = new StoryReleaseParamsModel();
        mLocationUtils = new LocationUtils();
        storyReleaseLocation.setEnabled(false);
        mMediaUtil = new MediaUtil2(this);
        initView();
        initLocation();
        String topicContent = getIntent().getStringExtra("topic");

        // Routes the extra through addTopicEvent, so a topic passed at launch registers its
        // pattern in the same way as one picked from topic search.
        if (!TextUtils.isEmpty(topicContent)) {
            SendQuestionSelectTopicEvent event = new SendQuestionSelectTopicEvent();
            event.topic = topicContent;
            addTopicEvent(event);
        }
        etReleaseContent.requestFocus();

    }

    /**
     * Requests the balance and stores it in anCoin from onNext. Errors go only to the base
     * observer, so the field keeps Double.MAX_VALUE.
     */
    private void getAnCoinCount() {
        ServiceApi.anCoinCount(new BaseParamModel(), AnCoinCountModel.class).subscribe(
                new HttpObserver<AnCoinCountModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(AnCoinCountModel value) {
                        super.onNext(value);
                        anCoin = value.getData().getAnCoin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_release_question, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Exits at once when there is no text, voice, image or video, and asks for confirmation
     * otherwise. An attached vote or a chosen location alone does not count as content.
     */
    private void checkEditContentAndFinis() {
        if (TextUtils.isEmpty(etReleaseContent.getText().toString()) && mVoiceModel == null
                && (mSelectImg == null || mSelectImg.size() == 0) && mVideoModel == null) {
            // 没有编辑的内容，直接退出
            finish();
            return;
        }

        new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要退出编辑页面吗？")
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .negativeText("取消")
                .show();

    }

    /**
     * 描述: 初始化话View
     */
    private void initView() {
        // Horizontal strip used only when two or more images are selected.
        rvImgs.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // This 1200 must match the input filter limit on the next lines, or the ring and the real
        // limit would disagree.
        storyCircleprogressview.setMaxProgress(1200);
        storyCircleprogressview.setProgress(0);
        etReleaseContent.setFilters(new InputFilter[]{new StringUtils().getFilter(1200)});
        etReleaseContent.addTextChangedListener(mContentMsgTW);

        // Typing the mention character opens the contact picker, tagged with this class name.
        // onAtMenber accepts only events that carry that tag.
        etReleaseContent.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String str) {
                ChatAddressActivity.startThisActivity(QuestionReleaseActivity.this, QuestionReleaseActivity.class.getName());
            }
        });
        mImgAdapter = new QuestionReleseAdapter();
        // 实现移除某张照片的功能
        mImgAdapter.setCloseListener(new QuestionReleseAdapter.CloseListener() {
            @Override
            public void onClose(SelectImgModel model) {
                // The adapter shows mSelectImg itself through setNewData, so removing the item
                // here and calling setBottomIcon refreshes both the previews and the picker icons.
                mSelectImg.remove(model);
                setBottomIcon();
            }
        });
        // 实现点击某张照片跳转到查看大图的功能
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Collects every image path in adapter order, so the viewer opens on the tapped
                // position and can page through all of them.
                List<String> list = new ArrayList<>();
                for (SelectImgModel data: mImgAdapter.getData()) {
                    list.add(data.getPath());
                }
                GlideLoadUtil.showMulideImg(rvImgs.getLayoutManager(), list, position);
            }
        });
        rvImgs.setAdapter(mImgAdapter);

    }

    private void initLocation() {
        mLocationUtils.getLocation(getApplication(), new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel locationModel) {
                // A failed fix is ignored. mLocationModel stays null and the location row stays
                // disabled, which blocks publishing.
                if (locationModel.isSucc()) {
                    mLocationUtils.Search(getApplicationContext(), locationModel, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel mLocationModel) {
                            mCityName = mLocationModel.getaMapLocation().getCity();
                            // Stored before the POI check. A result with no POIs still allows
                            // publishing, but it leaves the POI fields and location code unset.
                            QuestionReleaseActivity.this.mLocationModel = mLocationModel;
                            if (mLocationModel.getPoiItemList().isEmpty()) {
                                return;
                            }

                            // The first POI supplies the title, id, name, snippet and location
                            // code fallback.
                            tvAddress.setText(mLocationModel.getPoiItemList().get(0).getTitle());

                            mParamsModel.setPoiId(mLocationModel.getPoiItemList().get(0).getPoiId());
                            mParamsModel.setPoisname(mLocationModel.getPoiItemList().get(0).getTitle());
                            mParamsModel.setPoisaddress(mLocationModel.getPoiItemList().get(0).getSnippet());
                            mParamsModel.setFormattedAddress(mLocationModel.getAddressList().getFormatAddress());
                            mParamsModel.setLongitude(String.valueOf(mLocationModel.getaMapLocation().getLongitude()));
                            mParamsModel.setLatitude(String.valueOf(mLocationModel.getaMapLocation().getLatitude()));
                            // Location code priority: the town code if present; otherwise the ad
                            // code with "000000" appended (for example "123456" becomes
                            // "123456000000"); otherwise the fixed "900000000000".
                            if (!TextUtils.isEmpty(mLocationModel.getAddressList().getTowncode())) {
                                mParamsModel.setLocationCode(mLocationModel.getAddressList().getTowncode());

                            } else {
                                if (!mLocationModel.getAddressList().getAdCode().equals("")) {
                                    mParamsModel.setLocationCode(mLocationModel.getAddressList().getAdCode() + "000000");
                                } else {
                                    mParamsModel.setLocationCode("900000000000");
                                }
                            }

                            // Last fallback uses the first POI's city code with six zeros
                            // appended. Any exception is swallowed so that the row still gets
                            // enabled below.
                            try {
                                if (TextUtils.isEmpty(mParamsModel.getLocationCode())) {
                                    mParamsModel.setLocationCode(mLocationModel.getPoiItemList().get(0).getCityCode() + "000000");
                                }
                            } catch (Exception e) {
                            }


                            storyReleaseLocation.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return without changing anything.
        if (resultCode == RESULT_OK) {
            SelectImgModel model;
            switch (requestCode) {
                // Image gallery result. Each picked image is added with its width and height,
                // using the compressed file when the selector produced one and the original path
                // otherwise.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (TextUtils.isEmpty(media.getCompressPath())) {
                            model = new SelectImgModel();
                            model.setWidth(media.getWidth());
                            model.setHeight(media.getHeight());
                            model.setPath(media.getPath());
                            mSelectImg.add(model);

                        } else {
                            model = new SelectImgModel();
                            model.setWidth(media.getWidth());
                            model.setHeight(media.getHeight());
                            model.setPath(media.getCompressPath());
                            mSelectImg.add(model);
                        }
                    }
                    // Refreshes the previews and icons after adding images. Selection is capped at
                    // 9 through the max passed in onSelectImg.
                    setBottomIcon();
                    break;
                // 189 is the request code that onSelectVideo's gallery branch uses.
                case 189:
                    final List<LocalMedia> selectVideoList = PictureSelector.obtainMultipleResult(data);
                    if (selectVideoList != null && selectVideoList.size() > 0) {
                        // Duration is in milliseconds and is divided to whole seconds. 12900 gives
                        // 12 and is used as is, while 13000 gives 13 and is sent to
                        // TrimVideoActivity.
                        if ((selectVideoList.get(0).getDuration() / 1000) > 12) {
                            TrimVideoActivity.startActivity(this, selectVideoList.get(0).getPath());
                        } else {
                            // Created once and reused, so later picks add sources to the same
                            // fetcher. onDestroy releases it.
                            if (mThumbnailFetcher == null) {
                                mThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
                            }
                            mThumbnailFetcher.addVideoSource(selectVideoList.get(0).getPath(), 0, Integer.MAX_VALUE);
                            mThumbnailFetcher.setParameters(selectVideoList.get(0).getWidth(), selectVideoList.get(0).getHeight(),
                                    AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 2);

                            // Requests a single frame at time 0 to use as the cover image.
                            mThumbnailFetcher.requestThumbnailImage(new long[]{0}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
                                @Override
                                public void onThumbnailReady(ShareableBitmap bitmap, long time) {
                                    // Saves the frame to a file. An empty path means saving
                                    // failed, and the pick is dropped with a toast.
                                    String shotPath = AliyunRecorderUtils.saveBitmapTofile(bitmap.getData());
                                    if (TextUtils.isEmpty(shotPath)) {
                                        Toast.makeText(QuestionReleaseActivity.this, "获取视频图片失败", Toast.LENGTH_SHORT).show();

                                    } else {
                                        WLRecorderVideoModel videoModel = new WLRecorderVideoModel();

                                        videoModel.setVideoHeight(selectVideoList.get(0).getHeight() + "");
                                        videoModel.setVideoWidth(selectVideoList.get(0).getWidth() + "");
                                        videoModel.setVideoPic(shotPath);
                                        videoModel.setVideoTime("" + selectVideoList.get(0).getDuration());
                                        videoModel.setVideoUrl(selectVideoList.get(0).getPath());

                                        // Posts the same WLRecorderVideoModel that
                                        // onEventSelectVideo handles. That handler uses MAIN
                                        // thread mode, so it runs on the UI thread even if this
                                        // callback does not.
                                        EventBus.getDefault().post(videoModel);
                                    }
                                }

                                @Override
                                public void onError(int error) {
                                    Toast.makeText(QuestionReleaseActivity.this, "获取视频图片失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Back is consumed here so that unsaved content triggers the same confirmation as the close
     * button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){

            checkEditContentAndFinis();

            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * 描述: 根据选择动态显示各个ICon
     */
    private void setBottomIcon() {

        // Three layouts: no images hides both views, one image shows the rounded single preview,
        // and two or more show the strip.
        if (mSelectImg.size() == 0) {
            // 一张图片都没有
            rvImgs.setVisibility(View.GONE);
            viewSignleImg.setVisibility(View.GONE);
        } else if (mSelectImg.size() == 1) {
            // 只有一张图片
            rvImgs.setVisibility(View.GONE);
            viewSignleImg.setVisibility(View.VISIBLE);
            // Rounded corners of 6dp, converted to pixels for this screen's density.
            GlideLoadUtil.loadPathRoundedCorners(ivSingleImg, mSelectImg.get(0).getPath(), UIUtils.dip2px(this, 6));
        } else if (mSelectImg.size() >= 1) {
            // 有多张图片
            rvImgs.setVisibility(View.VISIBLE);
            viewSignleImg.setVisibility(View.GONE);
            mImgAdapter.setNewData(mSelectImg);
        }

        if (mVideoModel != null) {
            viewVideo.setVisibility(View.VISIBLE);
        } else {
            viewVideo.setVisibility(View.GONE);
        }

        if (mVoiceModel != null) {
            viewVoice.setVisibility(View.VISIBLE);
        } else {
            viewVoice.setVisibility(View.GONE);
        }

        // 规定显示哪些Pic，
        setIcon(true, true, true);
        // Picker rules: images need fewer than 9 images and no video; video needs no images, video
        // or voice; voice needs no voice and no video. With one image and nothing else, images and
        // voice stay enabled and video is disabled.
        setIcon(mSelectImg.size() < 9 && mVideoModel == null,
                (mVideoModel == null && mSelectImg.size() == 0) && mVoiceModel == null,
                mVoiceModel == null && mVideoModel == null);

    }

    /**
     * Sets only the image and video pickers and leaves the voice picker as it is.
     */
    private void setIcon(boolean ima, boolean video) {
        setIma(ima);
        setVideoIcon(video);
    }

    private void setIcon(boolean ima, boolean video, boolean Voice) {
        setIma(ima);
        setVideoIcon(video);
        setVoiceIcon(Voice);
    }

    /**
     * Toggles enabled together with the icon, so a greyed picker also ignores taps.
     */
    private void setIma(boolean ima) {
        ivSelectImg.setEnabled(ima);
        if (ima) { ivSelectImg.setImageResource(R.mipmap.album); } else { ivSelectImg.setImageResource(R.mipmap.album_null);}
    }

    private void setVideoIcon(boolean video) {
        ivSelectVideo.setEnabled(video);
        if (video) { ivSelectVideo.setImageResource(R.mipmap.story_release_video); } else { ivSelectVideo.setImageResource(R.mipmap.story_release_video_none);}
    }

    private void setVoiceIcon(boolean voice) {
        ivSelectVoice.setEnabled(voice);
        if (voice) { ivSelectVoice.setImageResource(R.mipmap.qna_voice); } else { ivSelectVoice.setImageResource(R.mipmap.qna_voice_null);}
    }

    /**
     * Detaches the text watcher and releases the audio player and thumbnail fetcher owned by this
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        etReleaseContent.removeTextChangedListener(mContentMsgTW);
        mMediaUtil.onDestory();
        if (mThumbnailFetcher != null) {
            mThumbnailFetcher.release();
        }
    }

    @OnClick(R.id.iv_title_close)
    public void onClickClose(View view) {
        checkEditContentAndFinis();
    }

    /**
     * This close button belongs to the single-image view, which is shown only when exactly one
     * image is selected, so clearing the list removes that image.
     */
    @OnClick(R.id.iv_close_single_img)
    public void onCloseSingleImg(View view) {
        mSelectImg.clear();
        setBottomIcon();
    }

    @OnClick(R.id.iv_select_img)
    public void onSelectImg(View view) {
        hideAddAction();
        // Remaining slots out of 9. With 3 images already selected the gallery allows up to 6
        // more, and with 9 it returns without opening.
        int max = 9 - mSelectImg.size();
        if (max <= 0) {
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style) // 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(max)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .minimumCompressSize(200)// 小于200kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Item 0 opens the camera after the permission check, and item 1 opens a single-video gallery
     * pick that returns under request code 189.
     */
    @OnClick(R.id.iv_select_video)
    public void onSelectVideo(View view) {
        hideAddAction();
        new MaterialDialog.Builder(this)
                .items(R.array.question_select_video)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            onOpenCamera();
                        } else if (position == 1) {
                            PictureSelector.create(QuestionReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .theme(R.style.picture_default_style)// 主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                                    .imageSpanCount(4)// 每行显示个数 int
                                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                                    .isCamera(false)// 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                    .openClickSound(false)// 是否开启点击声音 true or false
                                    .forResult(189);
                        }
                    }
                })
                .positiveText("取消")
                .show();

    }

    /**
     * Reopens the vote editor with the current model. A hot vote keeps its type, and any other
     * type opens as a guessing vote.
     */
    @OnClick(R.id.view_vote)
    public void onViewVote(View view) {
        VoteActivity.startThisActivity(this,
                mVoteEditModel.type == VoteActivity.hot_vote ? VoteActivity.hot_vote : VoteActivity.guessing_vote,
                mVoteEditModel);
    }

    /**
     * Opens the recorder at once when the camera permission is held. Otherwise it asks first, and
     * a denial does nothing.
     */
    private void onOpenCamera() {
        String[] perms = {Manifest.permission.CAMERA};
        if (PermissionsUtil.hasPermission(this, perms)) {
            VideoCameraActivity.startActivity(this);

        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    VideoCameraActivity.startActivity(QuestionReleaseActivity.this);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, perms);
        }
    }

    /**
     * Clears the shared path list that voice also uses. The picker rules keep video and voice from
     * both being picked, so the list holds only this clip.
     */
    @OnClick(R.id.iv_close_video)
    public void onCloseVideo(View view) {
        mVideoModel = null;
        videoPlayer.pause();
        setBottomIcon();
        mParamsModel.setPathModelList(null);
    }

    /**
     * The chosen place comes back as a ChoseLocation event, handled by onLocationMain.
     */
    @OnClick(R.id.story_release_location)
    public void onClickLocation(View view) {
        Intent intent = new Intent(this, ChoseLocationActivity.class);
        intent.putExtra("cityCode", mCityName);
        intent.putExtra("location", mParamsModel.getPoisname());
        startActivity(intent);
    }

    /**
     * Checks text and location first, then asks for the coin amount. The dialog is told whether a
     * vote is attached.
     */
    @OnClick(R.id.story_releae_button)
    public void onClickRelease(View view) {
        if (TextUtils.isEmpty(etReleaseContent.getText().toString())) {
            Toast.makeText(this, "请输入问题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mLocationModel == null) {
            Toast.makeText(this, "请选择定位", Toast.LENGTH_SHORT).show();
            return;
        }
        mAnCoinDialog = new AnCoinDialog(this, true, null, mVoteEditModel != null);

        mAnCoinDialog.setClickCallBack(new AnCoinDialog.AnCoinClick() {
            @Override
            public void OnAnCoinClick(int anCoin) {
                // Only a value of zero or more starts the publish. A negative value leaves the
                // screen as it is.
                if (anCoin >= 0) {
                    mAnCoin = anCoin + "";
                    releaseQuestion();
                }
            }
        });
        mAnCoinDialog.show();
    }

    /**
     * Rechecks text and location because this runs from the dialog callback, after the user may
     * have changed the screen.
     */
    private void releaseQuestion() {
        final String atCode;
        // Removes the trailing comma from the mention list, for example "12,34," becomes "12,34".
        // An empty list stays empty.
        if (!TextUtils.isEmpty(mAtCode)) {
            atCode = mAtCode.substring(0, mAtCode.length() - 1);
        } else {
            atCode = "";
        }
        String content = etReleaseContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入问题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (mLocationModel == null) {
            Toast.makeText(this, "请选择定位", Toast.LENGTH_SHORT).show();
            return;
        }
        mParamsModel.setStoryTitle(content);

        mLoadingDialog = new LoadingDialog(this, "发布中...");

        mLoadingDialog.show();
        // Pipeline: the STS token response is mapped through the uploads, then flatMap sends the
        // insert request and the observer handles the final result. An exception in any step ends
        // in onError.
        ServiceApi
                .getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                .map(new Function<SecurityTokeModel, StoryReleaseParamsModel>() {
                    @Override
                    public StoryReleaseParamsModel apply(SecurityTokeModel baseModel) throws Exception {
                        // Sets up the upload client with the temporary credentials from this
                        // response before any upload below runs.
                        OSSUploadUtils.init(baseModel.getData().getStsView().getSecurityToken(),
                                baseModel.getData().getStsView().getAccessKeyId(),
                                baseModel.getData().getStsView().getAccessKeySecret());
                        // Uploads the clip in the shared path list with the "QNA" prefix and mp3
                        // extension. An empty URL raises an IllegalAccessException whose message
                        // onError shows as the toast.
                        if (mVoiceModel != null) {                         //上传音频文件
                            String voiceUrl = OSSUploadUtils
                                    .easyToUpload_bach(mParamsModel.getPathModelList(), "QNA", "mp3", Config.oss_question_audio);
                            if (TextUtils.isEmpty(voiceUrl)) {
                                throw new IllegalAccessException("语音上传失败");
                            } else {
                                mParamsModel.setVoiceUrl(voiceUrl);
                            }
                        }

                        // Uploads the clip in the shared path list as mp4 to the question video
                        // folder. An empty URL aborts the chain in the same way as the voice
                        // upload.
                        if (mVideoModel != null) {                         //上传视频文件
                            String videoUrl = OSSUploadUtils.easyToUpload_bach(mParamsModel.getPathModelList(), "QNA",
                                    "mp4", Config.oss_question_videos);
                            if (TextUtils.isEmpty(videoUrl)) {
                                throw new IllegalAccessException("语音上传失败");
                            } else {
                                mParamsModel.setVideoUrl(videoUrl);
                            }

                        }

                        // Uploads images one at a time under generated names and builds a
                        // comma-separated list such as
                        // "a.jpg?wl-object=info&w_800&h_600,b.jpg?wl-object=info&w_640&h_480". The
                        // first failed upload stops the chain.
                        String imgUrls = "";
                        if (mSelectImg != null && mSelectImg.size() > 0) {                               //上传多张图片
                            for (int i = 0; i < mSelectImg.size(); i++) {
                                String imgName = StringUtils.getFileName("QNA", "jpg");
                                if (!OSSUploadUtils.easyToUpload2(Config.oss_question_images + imgName, mSelectImg.get(i).getPath())) {
                                    throw new IllegalAccessException("图片上传失败");
                                }
                                imgUrls += imgName + "?wl-object=info&w_" + mSelectImg.get(i).getWidth()
                                        + "&h_" + mSelectImg.get(i).getHeight() + ",";
                            }
                            // Removes the trailing comma added after the last image.
                            imgUrls = imgUrls.length() > 0 ? imgUrls.substring(0, imgUrls.length() - 1) : imgUrls;
                            mParamsModel.setImgUrl(imgUrls);
                        }
                        return mParamsModel;
                    }
                }).flatMap(new Function<StoryReleaseParamsModel, ObservableSource<BaseModel>>() {
            @Override
            public ObservableSource<BaseModel> apply(StoryReleaseParamsModel paramsModel) throws Exception {
                // Copies the text, place fields and uploaded URLs into the request model. Fields
                // that were never set, such as the video URL for a text-only question, are passed
                // on as they are.
                StoryReleaseParamsModel2 model2 = new StoryReleaseParamsModel2();
                model2.setContent(paramsModel.getStoryTitle());

                model2.setLongitude(paramsModel.getLongitude());
                model2.setLatitude(paramsModel.getLatitude());
                model2.setLocationCode(paramsModel.getLocationCode());
                model2.setPoiId(paramsModel.getPoiId());
                model2.setPoisname(paramsModel.getPoisname());
                model2.setPoisaddress(paramsModel.getPoisaddress());
                model2.setFormattedAddress(paramsModel.getFormattedAddress());

                model2.setVideo(paramsModel.getVideoUrl());
                model2.setVoice(paramsModel.getVoiceUrl());
                model2.setPicUrl(paramsModel.getImgUrl());
                model2.setQuestionType(0 + "");
                model2.setAnCoin(mAnCoin);

                // Topics come from the patterns that MentionEditText has registered, not from
                // parsing the raw text again.
                model2.setTopic(etReleaseContent.getTopic());
                model2.setAtCode(atCode);

                // Each vote option becomes an item. Only a guessing vote marks a selected answer,
                // and defulAnswerItem counts from 1, so a value of 2 marks the item at index 1.
                if (mVoteEditModel != null) {
                    List<StoryReleaseParamsModel2.VoteSelectItemModel> models = new ArrayList<>();
                    for (int i = 0; i < mVoteEditModel.answerItems.size(); i++) {
                        StoryReleaseParamsModel2.VoteSelectItemModel voteSelectItemModel
                                = new StoryReleaseParamsModel2.VoteSelectItemModel();
                        voteSelectItemModel.option = mVoteEditModel.answerItems.get(i);

                        voteSelectItemModel.selected = (mVoteEditModel.type == VoteActivity.guessing_vote &&
                                mVoteEditModel.defulAnswerItem - 1 == i);
                        models.add(voteSelectItemModel);

                    }
                    model2.setVote(models);
                    model2.setEndTime(mVoteEditModel.time);
                }

                return ServiceApi.questionInsert(model2, BaseModel.class);
            }
        }).subscribe(new HttpObserver<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            // On success, tells other screens through QuestionReleaseEvent and returns the
            // location code to the caller under result code 10001.
            @Override
            public void onNext(BaseModel value) {
                super.onNext(value);
                mLoadingDialog.dismiss();
                Toast.makeText(QuestionReleaseActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new QuestionReleaseEvent());
                Intent data = new Intent();
                data.putExtra("location_code", mParamsModel.getLocationCode());
                setResult(10001, data);
                finish();
            }

            // IllegalAccessException is raised only by the upload step and carries a message meant
            // for the user. Any other error shows the generic failure text.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof IllegalAccessException) {
                    Toast.makeText(QuestionReleaseActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(QuestionReleaseActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.iv_close_warn)
    public void onClickCloseWarn(View view) {
        storyReleaseMarquee.setVisibility(View.GONE);
    }

    /**
     * Needs microphone and storage access before opening the recorder. A denial does nothing.
     */
    @OnClick(R.id.iv_select_voice)
    public void onSelectVoice(View view) {
        hideAddAction();
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionsUtil.hasPermission(this, perms)) {
            QuestionVoiceRecoundingActivity.startThisActivity(this);

        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    QuestionVoiceRecoundingActivity.startThisActivity(QuestionReleaseActivity.this);
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, perms);
        }
    }

    /**
     * Stops any playback in progress and clears the shared path list. The picker rules keep voice
     * and video apart, so this removes only the clip.
     */
    @OnClick(R.id.iv_close_voice)
    public void onCloseVoice(View view) {
        mVoiceModel = null;
        viewVoice.setVisibility(View.GONE);
        mParamsModel.setPathModelList(null);
        setBottomIcon();
        mMediaUtil.stop();

    }

    /**
     * Toggles playback. Before playing, it connects the countdown, the animation and the status
     * text views to the player with the clip length.
     */
    @OnClick(R.id.qna_voicePlayer)
    public void onClickVoicePlayer(View view) {
        if (mMediaUtil.isPlaying()) {
            mMediaUtil.stop();
        } else {
            mMediaUtil.setTimeDownView(tvVoiceTime, mVoiceModel.getLong());
            mMediaUtil.setLeftVoiceAnimation(ivVoiceAnim, R.drawable.voice_frame);
            mMediaUtil.setFlagTip(tvVoiceText);
            mMediaUtil.play(mVoiceModel.getVoicePath());
        }
    }

    /**
     * Toggles the action panel. Opening rotates the add icon to -45 degrees and fades the overlay
     * up to 0.3 alpha, and closing reverses both. The keyboard is hidden in either case.
     */
    @OnClick(R.id.iv_add_action)
    public void onClickAddAction(View view) {
        if (viewFuncation.isShown()) {
            RotateAnimation ra = new RotateAnimation(-45f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(250);
            ra.setRepeatMode(Animation.REVERSE);
            // Keeps the icon at its rotated angle after the animation ends. Otherwise it would
            // snap back.
            ra.setFillAfter(true);
            findViewById(R.id.iv_add_action).startAnimation(ra);
            viewFuncation.startAnimation(AnimationUtils.loadAnimation(WLApp.mContext, R.anim.dialog_exit_anim));
            viewFuncation.setVisibility(View.GONE);
            AlphaAnimation aa = new AlphaAnimation(0.3f, 0f);
            aa.setDuration(200);
            aa.setFillAfter(false);
            viewBg.startAnimation(aa);
            viewBg.setVisibility(View.GONE);
        } else {
            RotateAnimation ra = new RotateAnimation(0f, -45f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            ra.setDuration(250);
            ra.setRepeatMode(Animation.REVERSE);
            ra.setFillAfter(true);
            findViewById(R.id.iv_add_action).startAnimation(ra);

            viewFuncation.startAnimation(AnimationUtils.loadAnimation(WLApp.mContext, R.anim.dialog_enter_anim));
            viewFuncation.setVisibility(View.VISIBLE);

            AlphaAnimation aa = new AlphaAnimation(0, 0.3f);
            aa.setDuration(200);
            aa.setFillAfter(true);
            viewBg.startAnimation(aa);
            viewBg.setVisibility(View.VISIBLE);


        }
        HideInputMethod.hide(this);
    }

    /**
     * Closes the panel only if it is open, whereas calling onClickAddAction directly always
     * toggles it.
     */
    private void hideAddAction() {
        if (viewFuncation.isShown()) {
            onClickAddAction(null);
        }
    }

    /**
     * These buttons sit inside the panel, so toggling here closes it. The "@" goes at the cursor,
     * or at the end when the cursor is invalid or already at the end.
     */
    @OnClick(R.id.iv_at)
    public void onClickAt(View view) {
        onClickAddAction(null);

        int indexOfTopic = etReleaseContent.getSelectionStart();
        Editable etEditable = etReleaseContent.getEditableText();
        if (indexOfTopic < 0 || indexOfTopic >= etEditable.length()) {
            etEditable.append("@");
        } else {
            etEditable.insert(indexOfTopic, "@");
        }
    }

    /**
     * The topic picked in search comes back through addTopicEvent.
     */
    @OnClick(R.id.iv_topic)
    public void onClickTopic(View view) {
        onClickAddAction(null);
        SearchTopicActivity.starThisActivity(this);
    }

    /**
     * Only one vote per question. When one is attached, a notice is shown instead of the type
     * dialog.
     */
    @OnClick(R.id.iv_vote)
    public void onClickVote(View view) {
        onClickAddAction(null);
        if (mVoteEditModel == null) {
            new SelectVoteTypeDialog(this, true, null, mVoteEditModel, anCoin).show();
        } else {
            new MaterialDialog.Builder(this)
                    .content("已经选择了投票")
                    .negativeText("确定")
                    .show();
        }
    }

    @OnClick(R.id.iv_help)
    public void onClickHelp(View view) {
        onClickAddAction(null);
        UserAgreementActivity.startThisActivity(this, UserAgreementActivity.release_question);
    }

    /**
     * Disables the overlay for about 500 ms so that quick repeated taps do not toggle the panel
     * again while it animates. view.post re-enables it on the UI thread.
     */
    @OnClick(R.id.view_bg)
    public void onClickViewBg(final View view) {
        view.setEnabled(false);
        onClickAddAction(null);

        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setEnabled(true);
                    }
                });
            }
        }.start();
    }

    @OnClick(R.id.iv_close_vote)
    public void onClickCloseVote(View view) {
        mVoteEditModel = null;
        viewVote.setVisibility(View.GONE);
    }

    /*事件部分始*/
    @Subscribe
    public void onEventVoteEditModel(VoteEditModel model) {
        // No thread mode is given, so this runs on the thread that posted the event. The summary
        // shows the vote type label and the number of options.
        mVoteEditModel = model;

        viewVote.setVisibility(View.VISIBLE);
        tvVote.setText(String.format("%s，%d个项目，点击编辑",
                model.type == VoteActivity.hot_vote ? "热度投票" : "竞猜投票",
                model.answerItems.size()));
    }

    /**
     * Shared entry point for a chosen video. It fills mVideoModel and puts the clip in the
     * one-entry path list that the upload step reads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectVideo(WLRecorderVideoModel videoModel) {
        mVideoModel = new PathModel();
        mVideoModel.setPath(videoModel.getVideoUrl());
        mVideoModel.setWidth(videoModel.getVideoWidth());
        mVideoModel.setHeight(videoModel.getVideoHeight());
        mVideoModel.setLongTime(videoModel.getVideoTime());

        List<PathModel> pathModelList = new ArrayList<>();
        pathModelList.add(mVideoModel);
        mParamsModel.setPathModelList(pathModelList);

        videoPlayer.setVideoPath(videoModel.getVideoUrl());
        // Plays the preview muted as soon as it is ready.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0F, 0F);
                mp.start();
                videoPlayer.start();
            }
        });

        // Restarts at the end and sets looping, so the preview keeps repeating.
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        setBottomIcon();
    }

    /**
     * Overwrites all place fields with the chosen POI, then asks for a reverse geocode that may
     * replace the location code with a town code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMain(ChoseLocation location) {
        /*保存状态，以便提交数据*/
        mParamsModel.setFormattedAddress(location.getFormattedAddress());
        mParamsModel.setLatitude(location.getLatitude());
        mParamsModel.setLongitude(location.getLongitude());
        mParamsModel.setLocationCode(location.getLocationCode());
        mParamsModel.setPoiId(location.getPoiId());
        mParamsModel.setPoisaddress(location.getPoisaddress());
        mParamsModel.setPoisname(location.getPoisname());
        /*修改界面地址*/
        tvAddress.setText(location.getPoisname());
        /*解析生成地址编码*/
        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(location.getLatitude()), Double.parseDouble(location.getLongitude()));
        // Reverse geocode result. A non-empty town code replaces the code from the event, and any
        // failure leaves the event's code in place.
        mLocationUtils.selectLatLng(this, latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                try {
                    String towncode = regeocodeResult.getRegeocodeAddress().getTowncode();
                    if (!TextUtils.isEmpty(towncode)) {
                        mParamsModel.setLocationCode(towncode);
                    }
                } catch (Exception e) {}
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });

    }

    /**
     * Shows the voice block and puts the clip in the shared path list as the only entry, replacing
     * any earlier one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVoiceEvent(QuestionVoiceReleaseModel event) {
        viewVoice.setVisibility(View.VISIBLE);
        mVoiceModel = event;
        tvVoiceTime.setText(event.getLong() + "s");

        PathModel pathModel = new PathModel();
        pathModel.setPath(event.getVoicePath());
        pathModel.setLongTime(event.getLong());
        List<PathModel> pathModels = new ArrayList<>();
        pathModels.add(pathModel);
        mParamsModel.setPathModelList(pathModels);

        setBottomIcon();
    }

    /**
     * Registers "#topic " as a pattern and then inserts the same text at the cursor, or at the end
     * when the cursor is invalid. For topic abc the inserted text is "#abc ".
     */
    @Subscribe
    public void addTopicEvent(SendQuestionSelectTopicEvent event) {
        etReleaseContent.addPattern("#" + event.topic + " ");

        int indexOfTopic = etReleaseContent.getSelectionStart();
        Editable etEditable = etReleaseContent.getEditableText();
        if (indexOfTopic < 0 || indexOfTopic >= etEditable.length()) {
            etEditable.append("#" + event.topic + " ");
        } else {
            etEditable.insert(indexOfTopic, "#" + event.topic + " ");
        }

    }

    /**
     * Ignores mention events from other screens. An accepted mention adds its code to mAtCode with
     * a trailing comma and inserts the user name and a space at the cursor.
     */
    @Subscribe
    public void onAtMenber(AtMenberEvent atMenberEvent) {
        if (TextUtils.equals(atMenberEvent.tag, QuestionReleaseActivity.class.getName())) {
            mAtCode += (atMenberEvent.code + ",");
            etReleaseContent.addAtPattern(atMenberEvent);

            int indexOfAt = etReleaseContent.getSelectionStart();
            Editable etEditable = etReleaseContent.getEditableText();
            if (indexOfAt < 0 || indexOfAt >= etEditable.length()) {
                etEditable.append(atMenberEvent.username + " ");
            } else {
                etEditable.insert(indexOfAt, atMenberEvent.username + " ");
            }
        }

    }
    /*事件部分终*/
}
