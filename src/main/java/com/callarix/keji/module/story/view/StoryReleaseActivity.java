/*
 * Lets the user compose a story or a question post from text with @mentions, up to nine images,
 * one recorded video or one voice clip, and a location, then publishes it. Picked media lives in
 * mSelectImg and mParamsModel's path list, and the location fields live in mParamsModel. After
 * every change, setBottomIcon redraws the previews and enables or disables each picker button,
 * which keeps the media kinds apart. Images return through onActivityResult; video, voice, chosen
 * location and mentions arrive as EventBus events. Publishing first fetches an STS token and
 * uploads the files to OSS inside an RxJava map step. It then builds a StoryReleaseParamsModel2
 * and calls the story or question insert API, and success closes the page.
 */
package com.callarix.keji.module.story.view;

import android.Manifest;
import android.content.Context;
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
import com.aliyun.recorder.WLRecorderVideoModel;
import com.aliyun.recorder.WLVideoRecorder;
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
import com.callarix.keji.model.QuestionVoiceReleaseModel;
import com.callarix.keji.event.StoryReleaseSuccessEvent;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BaseParamModel;
import com.callarix.keji.model.ChoseLocation;
import com.callarix.keji.model.LocationModel;
import com.callarix.keji.model.PathModel;
import com.callarix.keji.model.SecurityTokeModel;
import com.callarix.keji.model.SelectImgModel;
import com.callarix.keji.model.StoryReleaseParamsModel;
import com.callarix.keji.model.StoryReleaseParamsModel2;
import com.callarix.keji.module.chat.view.ChatAddressActivity;
import com.callarix.keji.module.story.adapter.StoryReleseAdapter;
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
import com.callarix.keji.widget.dialog.LoadingDialog;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoryReleaseActivity extends BaseActivity {

    /**
     * Page-type values passed in the "page_type" extra; STORY hides the voice picker, and any
     * other value is handled as a question in onClickRelease.
     */
    public static final int STORY = 1;
    public static final int QUESTION = 2;

    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs; //多张图片
    @BindView(R.id.iv_single_img)
    ImageView ivSingleImg; //一张图片
    @BindView(R.id.view_signle_img)
    SquareRelativeLayout viewSignleImg; //一张图片的布局
    @BindView(R.id.iv_close_single_img)
    ImageView ivCloseSingleImg;

    @BindView(R.id.view_video)
    SquareRelativeLayout viewVideo;
    @BindView(R.id.video_player)
    VideoView videoPlayer; //视频
    @BindView(R.id.iv_close_video)
    ImageView ivCloseVideo;

    @BindView(R.id.iv_select_img)
    ImageView ivSelectImg;
    @BindView(R.id.iv_select_video)
    ImageView ivSelectVideo;


    @BindView(R.id.story_release_edittext)
    MentionEditText storyReleaseEdittext;
    @BindView(R.id.story_circleprogressview)
    CircleProgressView storyCircleprogressview;
    @BindView(R.id.story_release_marquee)
    RelativeLayout storyReleaseMarquee;
    @BindView(R.id.iv_close_warn)
    ImageView ivCloseWarn;
    @BindView(R.id.story_release_location)
    LinearLayout storyReleaseLocation;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Images chosen so far, in pick order; the total is capped at 9 by onSelectImg and
     * setBottomIcon, and upload order follows this list.
     */
    List<SelectImgModel> mSelectImg = new ArrayList<>();
    /**
     * Accumulates everything sent on release: location fields from initLocation or onLocationMain,
     * the single-entry path list for a video or voice clip, and the uploaded URLs and story type
     * set during publishing.
     */
    StoryReleaseParamsModel mParamsModel;
    LocationUtils mLocationUtils;
    /**
     * City name from the automatic location lookup; stays null until that lookup succeeds, and is
     * passed on to ChoseLocationActivity under the "cityCode" key.
     */
    String mCityName;
    StoryReleseAdapter mImgAdapter;
    LoadingDialog mLoadingDialog;

    /**
     * Set only by onEventSelectVideo and cleared by onCloseVideo; while non-null, setBottomIcon
     * disables every picker and shows the video preview.
     */
    PathModel mVideoModel;

    @BindView(R.id.view_function)
    View viewFuncation;
    @BindView(R.id.view_bg)
    View viewBg;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    //************** 录音相关 ***********//
    QuestionVoiceReleaseModel mVoiceModel;
    @BindView(R.id.qna_voice)
    View viewVoice;
    @BindView(R.id.qna_voiceText)
    TextView tvVoiceText;
    @BindView(R.id.qna_voiceLongText)
    TextView tvVoiceTime;
    @BindView(R.id.qna_voiceAnimation)
    ImageView ivVoiceAnim;
    @BindView(R.id.iv_select_voice)
    ImageView ivSelectVoice;
    MediaUtil2 mMediaUtil;


    @BindView(R.id.iv_release)
    ImageView tvRelease;

    //页面类型 STORY 或 QUESTION
    int mPageType;


    /**
     * Opens the page for the given type; a caller that omits the extra gets STORY, the default
     * read in initView.
     */
    public static void startThisActivity(Context context, int pageType) {
        Intent intent = new Intent(context, StoryReleaseActivity.class);
        intent.putExtra("page_type", pageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_release);
        mParamsModel = new StoryReleaseParamsModel();
        mLocationUtils = new LocationUtils();
        // Created before initView, so the voice row's click handler and onDestroy always find a
        // player instance.
        mMediaUtil = new MediaUtil2(this);
        initView();
        initLocation();
    }

    private void initView() {
        rvImgs.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The counter's maximum matches the 1200 limit of the input filter below, so a full text
        // box shows a full circle.
        storyCircleprogressview.setMaxProgress(1200);
        storyCircleprogressview.setProgress(0);
        storyReleaseEdittext.setFilters(new InputFilter[]{new StringUtils().getFilter(1200)});
        storyReleaseEdittext.addTextChangedListener(mContentMsgTW);
        // When the mention character is typed, the contact picker opens with this class name as
        // its tag; onAtMenber ignores any AtMenberEvent whose tag differs, so replies meant for
        // other screens are dropped.
        storyReleaseEdittext.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionCharacterInput(String s) {
                ChatAddressActivity.startThisActivity(
                        StoryReleaseActivity.this, StoryReleaseActivity.class.getName());
            }
        });
        mImgAdapter = new StoryReleseAdapter();
        // Removing an image from the strip also drops it from mSelectImg, and setBottomIcon then
        // switches the layout (for example, from 2 images down to 1 swaps the strip for the
        // single-image view) and may re-enable pickers.
        mImgAdapter.setCloseListener(new StoryReleseAdapter.CloseListener() {
            @Override
            public void onClose(SelectImgModel selectImgModel) {
                mSelectImg.remove(selectImgModel);
                setBottomIcon();
            }
        });
        mImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the path list from the adapter's current data so the preview index lines
                // up with the tapped position.
                List<String> _list = new ArrayList<>();
                for (SelectImgModel _item : mImgAdapter.getData()) {
                    _list.add(_item.getPath());
                }
                GlideLoadUtil.showMulideImg(rvImgs.getLayoutManager(), _list, position);
            }
        });
        // Read after the listeners are set but before the adapter is attached; only the voice
        // picker's visibility depends on it here.
        mPageType = getIntent().getIntExtra("page_type", STORY);
        if (mPageType == STORY) {
            ivSelectVoice.setVisibility(View.GONE);
        } else {
            ivSelectVoice.setVisibility(View.VISIBLE);
        }
        rvImgs.setAdapter(mImgAdapter);
    }

    private void initLocation() {
        // Two-step lookup: a device fix first, then a nearby-POI and address search on it; nothing
        // is filled when the fix fails.
        mLocationUtils.getLocation(this.getApplication(), new LocationUtils.OnLocationListener() {
            @Override
            public void getLocation(LocationModel locationModel) {
                if (locationModel.isSucc()) {
                    mLocationUtils.Search(getApplicationContext(), locationModel, new LocationUtils.OnSearchListener() {
                        @Override
                        public void SearchResult(LocationModel locationModel) {
                            // Fills in the default location only while no POI has been chosen, so
                            // a location the user picked through onLocationMain before this async
                            // result arrives is not overwritten.
                            if (TextUtils.isEmpty(mParamsModel.getPoiId())) {
                                mCityName = locationModel.getaMapLocation().getCity();
                                // With no nearby POI, only the city name is kept, and the address
                                // label and POI fields stay empty; story release then refuses to
                                // publish until a location is chosen.
                                if (locationModel.getPoiItemList().isEmpty()) {
                                    return;
                                }
                                // The first, nearest-listed POI becomes the default place: its
                                // title goes to the label and poisname, and its snippet goes to
                                // poisaddress.
                                tvAddress.setText(locationModel.getPoiItemList().get(0).getTitle());
                                mParamsModel.setPoiId(locationModel.getPoiItemList().get(0).getPoiId());
                                mParamsModel.setPoisname(locationModel.getPoiItemList().get(0).getTitle());
                                mParamsModel.setPoisaddress(locationModel.getPoiItemList().get(0).getSnippet());
                                mParamsModel.setFormattedAddress(locationModel.getAddressList().getFormatAddress());
                                mParamsModel.setLongitude(String.valueOf(locationModel.getaMapLocation().getLongitude()));
                                mParamsModel.setLatitude(String.valueOf(locationModel.getaMapLocation().getLatitude()));
                                if (!locationModel.getAddressList().getTowncode().equals("")) { //优先取定位详细code
                                    mParamsModel.setLocationCode(locationModel.getAddressList().getTowncode());
                                } else if (!locationModel.getAddressList().getAdCode().equals("")) { //其次行政区code
                                    // Pads the administrative code with six zeros, e.g. "110105"
                                    // becomes "110105000000".
                                    mParamsModel.setLocationCode(locationModel.getAddressList().getAdCode() + "000000");
                                } else { //最后，当实在取不到时，使用默认编码
                                    mParamsModel.setLocationCode("900000000000");
                                }
                                try {
                                    if (TextUtils.isEmpty(mParamsModel.getLocationCode())) {
                                        mParamsModel.setLocationCode(locationModel.getPoiItemList().get(0).getCityCode() + "000000");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored; only the image picker's request code is handled
        // here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // New picks are appended to the images already chosen; onSelectImg limits the
                // picker to the remaining slots, so the total stays at 9 or fewer.
                for (LocalMedia _item : selectList) {
                    // Uses the compressed file when the picker produced one, and the original path
                    // otherwise; width and height always come from the picker entry.
                    if (TextUtils.isEmpty(_item.getCompressPath())) {
                        SelectImgModel selectImgModel = new SelectImgModel();
                        selectImgModel.setWidth(_item.getWidth());
                        selectImgModel.setHeight(_item.getHeight());
                        selectImgModel.setPath(_item.getPath());
                        mSelectImg.add(selectImgModel);
                    } else {
                        SelectImgModel selectImgModel = new SelectImgModel();
                        selectImgModel.setWidth(_item.getWidth());
                        selectImgModel.setHeight(_item.getHeight());
                        selectImgModel.setPath(_item.getCompressPath());
                        mSelectImg.add(selectImgModel);
                    }
                }
                setBottomIcon();
            }
        }
    }

    /**
     * 设置底部图标
     */
    private void setBottomIcon() {
        checkCanRelease();
        //根据已选图片设置显示
        if (mSelectImg.size() == 0) {
            rvImgs.setVisibility(View.GONE);
            viewSignleImg.setVisibility(View.GONE);
        } else if (mSelectImg.size() == 1) {
            rvImgs.setVisibility(View.GONE);
            viewSignleImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(ivSingleImg, mSelectImg.get(0).getPath(), UIUtils.dip2px(this, 6));
        } else if (mSelectImg.size() >= 1) {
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
        setIcon(true, true, true);
        // Picker rules: images while fewer than 9 and no video; video only when there are no
        // images, no video and no voice; voice when there is neither voice nor video. Images and
        // voice can therefore be combined, but video always stands alone.
        boolean canSelectImg = mSelectImg.size() < 9 && mVideoModel == null;
        boolean canSelectVideo = (mSelectImg.size() == 0) && mVideoModel == null && mVoiceModel == null;
        boolean canSelectVoice = (mVoiceModel == null) && mVideoModel == null;
        setIcon(canSelectImg, canSelectVideo, canSelectVoice);
    }

    private void setIcon(boolean canSelectImg, boolean canSelectVideo) {
        setIma(canSelectImg);
        setVideoIcon(canSelectVideo);
    }

    private void setIcon(boolean canSelectImg, boolean canSelectVideo, boolean canSelectVoice) {
        setIma(canSelectImg);
        setVideoIcon(canSelectVideo);
        setVoiceIcon(canSelectVoice);
    }

    private void setIma(boolean status) {
        ivSelectImg.setEnabled(status);
        // Each picker button is both disabled and given a greyed icon, so the enabled state and
        // the look always agree.
        ivSelectImg.setImageResource(status ? R.mipmap.album : R.mipmap.album_null);
    }

    private void setVideoIcon(boolean status) {
        ivSelectVideo.setEnabled(status);
        ivSelectVideo.setImageResource(status ? R.mipmap.story_release_video : R.mipmap.story_release_video_none);

    }

    private void setVoiceIcon(boolean status) {
        ivSelectVoice.setEnabled(status);
        ivSelectVoice.setImageResource(status ? R.mipmap.qna_voice : R.mipmap.qna_voice_null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the text watcher and releases the voice player when the page is destroyed, so
        // neither outlives it.
        storyReleaseEdittext.removeTextChangedListener(mContentMsgTW);
        mMediaUtil.onDestory();
    }

    @OnClick(R.id.iv_close_single_img)
    public void onCloseSingleImg(View view) {
        // The single-image close button clears the whole list; it is only visible when exactly one
        // image is selected.
        mSelectImg.clear();
        setBottomIcon();
    }


    @OnClick(R.id.iv_select_img)
    public void onSelectImg(View view) {
        //如果区域展开，点击后区域收起
        hideAddAction();
        // Remaining slots, e.g. 3 images already picked gives a picker limit of 6; at 9 the picker
        // is not opened.
        int notSelectNum = 9 - mSelectImg.size();

        if (notSelectNum <= 0) {
            return;
        }

        // The result comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//自定义主题
                .maxSelectNum(notSelectNum) // 可选最大数量
                .minSelectNum(1)// 最小选择数
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)//图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩 默认true
                .synOrAsy(false)//同步or异步
                .glideOverride(160, 160)//小于160，160 gif无效
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩阵网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .minimumCompressSize(200)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @OnClick(R.id.iv_select_video)
    public void onSelectVideo(View view) {
        hideAddAction();
        // Recording starts only once the camera permission is held; if the user denies it, nothing
        // happens.
        String[] perms = {Manifest.permission.CAMERA};
        if (PermissionsUtil.hasPermission(this, perms)) {
            onOpenCamera();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            onOpenCamera();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    },
                    perms);
        }
    }

    private void onOpenCamera() {
        // The recorded clip comes back as a WLRecorderVideoModel event handled by
        // onEventSelectVideo.
        WLVideoRecorder.startThisActivity(this);
    }

    @OnClick(R.id.iv_close_video)
    public void onCloseVideo(View view) {
        // Clearing the video also clears the shared path list, so release and the close check no
        // longer see a pending file.
        mVideoModel = null;
        videoPlayer.pause();
        setBottomIcon();
        mParamsModel.setPathModelList(null);
    }

    @OnClick(R.id.story_release_location)
    public void onClickLocation(View view) {
        Intent intent = new Intent(this, ChoseLocationActivity.class);
        // Passes the city from the automatic lookup and the current POI name; the choice comes
        // back as a ChoseLocation event in onLocationMain.
        intent.putExtra("cityCode", mCityName);
        intent.putExtra("location", mParamsModel.getPoisname());
        startActivity(intent);
    }

    @OnClick(R.id.iv_release)
    public void onClickRelease(View view) {
        if (mPageType == STORY) {
            // A story needs at least one image or a video, plus a POI id from either the automatic
            // lookup or a manual choice; questions skip this check here and are validated after
            // upload in releaseQuestion.
            if ((mSelectImg.size() == 0 && mVideoModel == null) || mParamsModel.getPoiId() == null) {
                Toast.makeText(this, "请添加图片或者视频", Toast.LENGTH_SHORT).show();
                return;
            }
            releaseStory();
        } else {
            releaseQuestion();
        }

    }


    @OnClick(R.id.iv_at)
    public void onClickAt(View view) {
        // Toggles the add-action panel, then puts "@" at the caret, or at the end when the caret
        // is at the end or has no valid position.
        onClickAddAction(null);
        int _startIndex = storyReleaseEdittext.getSelectionStart();
        Editable _editable = storyReleaseEdittext.getEditableText();
        if (_startIndex >= 0 && _startIndex < _editable.length()) {
            _editable.insert(_startIndex, "@");
        } else {
            _editable.append("@");
        }
    }

    @OnClick(R.id.view_bg)
    public void onClickViewBg(final View view) {
        // Disables the dim background for 500 ms after a tap, so taps during the panel animation
        // cannot toggle it again; re-enabling is posted back to the view's UI thread.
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

    private void checkCanRelease() {
        if (mPageType == STORY) {

        } else {

        }
    }

    private void releaseStory() {
        // The story type is derived from the media and the text: video with text is 4, video alone
        // 3, images with text 2, images alone 1; e.g. two images and "hello" give 2.
        mParamsModel.setStoryTitle(storyReleaseEdittext.getText().toString());
        if (mVideoModel != null) {
            //视频，判断是否有文字，没有纯视频，有就是视频
            if (!TextUtils.isEmpty(mParamsModel.getStoryTitle())) {
                mParamsModel.setStoryType(4);
            } else {
                mParamsModel.setStoryType(3);
            }

        }

        // Image checks run after the video checks, but the picker rules never allow images and a
        // video together, so only one branch applies.
        if (mSelectImg.size() != 0) {
            //图片，判断是否有文字，没有纯图片，有就是图文
            if (!TextUtils.isEmpty(mParamsModel.getStoryTitle())) {
                mParamsModel.setStoryType(2);
            } else {
                mParamsModel.setStoryType(1);
            }
        }

        // The dialog stays up until onNext or onError dismisses it.
        mLoadingDialog = new LoadingDialog(this, "发布中...");
        mLoadingDialog.show();

        //先上传资源文件
        ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                .map(new Function<SecurityTokeModel, StoryReleaseParamsModel>() {
                    @Override
                    public StoryReleaseParamsModel apply(SecurityTokeModel securityTokeModel) throws Exception {
                        // The temporary credentials from the token call configure OSS before any
                        // file in this step is uploaded.
                        OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(),
                                securityTokeModel.getData().getStsView().getAccessKeyId(),
                                securityTokeModel.getData().getStsView().getAccessKeySecret());

                        //图文
                        if (mParamsModel.getStoryType() != 3 && mParamsModel.getStoryType() != 4) {
                            String _urls = "";
                            for (int i = 0; i < mSelectImg.size(); i++) {
                                String fileName = StringUtils.getFileName("STORY", "jpg");
                                // Each successful upload adds "name?wl-object=info&w_W&h_H,"; e.g.
                                // a 1080x720 file named a.jpg adds
                                // "a.jpg?wl-object=info&w_1080&h_720,". The first failure throws
                                // and aborts the whole release.
                                if (OSSUploadUtils.easyToUpload2(Config.oss_story_images + fileName, mSelectImg.get(i).getPath())) {
                                    _urls += (fileName
                                            + "?wl-object=info&w_" + mSelectImg.get(i).getWidth()
                                            + "&h_" + mSelectImg.get(i).getHeight() + ",");
                                } else {
                                    throw new IllegalAccessException("图片上传失败");
                                }
                            }
                            // Drops the trailing comma, so two images become "x?...,y?..." with no
                            // separator at the end.
                            if (_urls.length() > 0) {
                                _urls = _urls.substring(0, _urls.length() - 1);
                            }

                            mParamsModel.setUrl(_urls);
                        } else {
                            //纯视频
                            String _path = OSSUploadUtils.easyToUpload_bach(
                                    mParamsModel.getPathModelList(), "STORY", "mp4", Config.oss_story_videos);
                            // IllegalAccessException carries a user-facing message, which onError
                            // shows as it is.
                            if (TextUtils.isEmpty(_path)) {
                                throw new IllegalAccessException("视频上传失败");
                            }
                            mParamsModel.setUrl(_path);
                        }

                        return mParamsModel;
                    }
                })
                .flatMap(new Function<StoryReleaseParamsModel, ObservableSource<BaseModel>>() {
                    @Override
                    public ObservableSource<BaseModel> apply(StoryReleaseParamsModel paramsModel) throws Exception {
                        StoryReleaseParamsModel2 paramsModel2 = new StoryReleaseParamsModel2();
                        // The uploaded URL string goes to picUrl for image stories and to video
                        // for video stories; the location fields come from whichever source last
                        // filled mParamsModel.
                        if (paramsModel.getStoryType() == 1 || paramsModel.getStoryType() == 2) {
                            paramsModel2.setPicUrl(paramsModel.getUrl());
                        }
                        if (paramsModel.getStoryType() == 3 || paramsModel.getStoryType() == 4) {
                            paramsModel2.setVideo(paramsModel.getUrl());
                        }
                        paramsModel2.setContent(paramsModel.getStoryTitle());
                        paramsModel2.setLongitude(paramsModel.getLongitude());
                        paramsModel2.setLatitude(paramsModel.getLatitude());
                        paramsModel2.setLocationCode(paramsModel.getLocationCode());
                        paramsModel2.setPoiId(paramsModel.getPoiId());
                        paramsModel2.setPoisname(paramsModel.getPoisname());
                        paramsModel2.setPoisaddress(paramsModel.getPoisaddress());
                        paramsModel2.setFormattedAddress(paramsModel.getFormattedAddress());

                        return ServiceApi.storyInsert(paramsModel2, BaseModel.class);
                    }
                })
                .subscribe(new HttpObserver<BaseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        mLoadingDialog.dismiss();
                        // On success the page closes, a toast is shown, and a
                        // StoryReleaseSuccessEvent tells other screens that a story was published.
                        finish();
                        Toast.makeText(StoryReleaseActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        //通知发布成功
                        EventBus.getDefault().post(new StoryReleaseSuccessEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Upload failures show their own message, and other errors such as network
                        // or API failures show a generic one; the dialog is dismissed either way
                        // and the page stays open.
                        if (e instanceof IllegalAccessException) {
                            Toast.makeText(StoryReleaseActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StoryReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Comma-terminated list of mentioned user codes built by onAtMenber, e.g. "12,34,"; it only
     * ever grows during the page's life.
     */
    String mAtCode = "";

    private void releaseQuestion() {
        mParamsModel.setStoryTitle(storyReleaseEdittext.getText().toString());
        //去掉末尾的逗号，保留原值以便重试
        final String atCode;
        if (!TextUtils.isEmpty(mAtCode)) {
            // Removes the one trailing comma from a copy, e.g. "12,34," becomes "12,34".
            atCode = mAtCode.substring(0, mAtCode.length() - 1);
        } else {
            atCode = "";
        }

        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();
        //先上传资源文件
        ServiceApi.getStsToken(new BaseParamModel(), SecurityTokeModel.class)
                .map(new Function<SecurityTokeModel, StoryReleaseParamsModel>() {
                    @Override
                    public StoryReleaseParamsModel apply(SecurityTokeModel securityTokeModel) throws Exception {
                        OSSUploadUtils.init(securityTokeModel.getData().getStsView().getSecurityToken(),
                                securityTokeModel.getData().getStsView().getAccessKeyId(),
                                securityTokeModel.getData().getStsView().getAccessKeySecret());

                        //语音
                        if (mVoiceModel != null) {
                            // An empty result from the voice upload counts as failure.
                            String _path = OSSUploadUtils.easyToUpload_bach(mParamsModel.getPathModelList(), "QNA", "mp3", Config.oss_question_audio);
                            if (TextUtils.isEmpty(_path)) {
                                throw new IllegalAccessException("语音上传失败");
                            }
                            mParamsModel.setVoiceUrl(_path);
                        }

                        //视频
                        if (mVideoModel != null) {
                            String _path = OSSUploadUtils.easyToUpload_bach(mParamsModel.getPathModelList(), "QNA", "mp4", Config.oss_story_videos);
                            if (TextUtils.isEmpty(_path)) {
                                throw new IllegalAccessException("视频上传失败");
                            }
                            mParamsModel.setVideoUrl(_path);
                        }
                        //图片
                        if (mSelectImg != null && mSelectImg.size() > 0) {
                            String _urls = "";
                            for (int i = 0; i < mSelectImg.size(); i++) {
                                String fileName = StringUtils.getFileName("QNA", "jpg");
                                if (OSSUploadUtils.easyToUpload2(Config.oss_question_images + fileName, mSelectImg.get(i).getPath())) {
                                    _urls += (fileName
                                            + "?wl-object=info&w_" + mSelectImg.get(i).getWidth()
                                            + "&h_" + mSelectImg.get(i).getHeight() + ",");
                                } else {
                                    throw new IllegalAccessException("图片上传失败");
                                }
                            }
                            if (_urls.length() > 0) {
                                _urls = _urls.substring(0, _urls.length() - 1);
                            }
                            mParamsModel.setImgUrl(_urls);
                        }

                        // At least one video or image URL must exist after the uploads; a question
                        // with only voice, or only text, ends here with an error.
                        if (TextUtils.isEmpty(mParamsModel.getVideoUrl()) && TextUtils.isEmpty(mParamsModel.getImgUrl())) {
                            throw new IllegalAccessException("图片或视频上传失败");
                        }

                        return mParamsModel;
                    }
                })
                .flatMap(new Function<StoryReleaseParamsModel, ObservableSource<BaseModel>>() {
                    @Override
                    public ObservableSource<BaseModel> apply(StoryReleaseParamsModel paramsModel) throws Exception {
                        StoryReleaseParamsModel2 paramsModel2 = new StoryReleaseParamsModel2();
                        paramsModel2.setContent(paramsModel.getStoryTitle());
                        paramsModel2.setLongitude(paramsModel.getLongitude());
                        paramsModel2.setLatitude(paramsModel.getLatitude());
                        paramsModel2.setLocationCode(paramsModel.getLocationCode());
                        paramsModel2.setPoiId(paramsModel.getPoiId());
                        paramsModel2.setPoisname(paramsModel.getPoisname());
                        paramsModel2.setPoisaddress(paramsModel.getPoisaddress());
                        paramsModel2.setFormattedAddress(paramsModel.getFormattedAddress());

                        paramsModel2.setVideo(paramsModel.getVideoUrl());
                        paramsModel2.setVoice(paramsModel.getVoiceUrl());
                        paramsModel2.setPicUrl(paramsModel.getImgUrl());

                        // Question type and coin amount are fixed values sent with every question.
                        paramsModel2.setQuestionType("0");
                        paramsModel2.setAnCoin("100");
                        // Uses the trimmed copy captured before the request, while mAtCode keeps
                        // its trailing comma.
                        paramsModel2.setAtCode(atCode);
                        return ServiceApi.questionInsert(paramsModel2, BaseModel.class);
                    }
                })
                .subscribe(new HttpObserver<BaseModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        super.onNext(baseModel);
                        mLoadingDialog.dismiss();
                        // Unlike stories, a successful question posts no success event.
                        finish();
                        Toast.makeText(StoryReleaseActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof IllegalAccessException) {
                            Toast.makeText(StoryReleaseActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StoryReleaseActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                        mLoadingDialog.dismiss();
                    }
                });
    }


    @OnClick(R.id.iv_close_warn)
    public void onClickCloseWarn(View view) {
        // Hides the warning banner for the rest of this page's life.
        storyReleaseMarquee.setVisibility(View.GONE);
    }


    TextWatcher mContentMsgTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Progress follows StringUtils.length of the whole text, truncated to an int, rather
            // than the raw character count.
            double length = StringUtils.length(charSequence.toString());
            storyCircleprogressview.setProgress((int) length);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @OnClick(R.id.iv_select_voice)
    public void onSelectVoice(View view) {
        hideAddAction();
        // Recording needs the microphone and storage permissions; the clip returns as a
        // QuestionVoiceReleaseModel event.
        String[] perms = {Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (PermissionsUtil.hasPermission(this, perms)) {
            QuestionVoiceRecoundingActivity.startThisActivity(this);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            QuestionVoiceRecoundingActivity.startThisActivity(StoryReleaseActivity.this);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                        }
                    },
                    perms);
        }

    }

    @OnClick(R.id.iv_close_voice)
    public void onCloseVoice(View view) {
        // Clears the voice clip and the shared path list, then stops any playback in progress.
        mVoiceModel = null;
        viewVoice.setVisibility(View.GONE);
        mParamsModel.setPathModelList(null);
        setBottomIcon();
        mMediaUtil.stop();
    }

    @OnClick(R.id.qna_voice)
    public void onClickVoicePlayer(View view) {
        // Acts as a toggle: tapping during playback stops it, and otherwise binds the countdown
        // label, the frame animation and the tip text before playing. The row is only shown while
        // mVoiceModel is set.
        if (mMediaUtil.isPlaying()) {
            mMediaUtil.stop();
        } else {
            mMediaUtil.setTimeDownView(tvVoiceTime, mVoiceModel.getLong());
            mMediaUtil.setLeftVoiceAnimation(ivVoiceAnim, R.drawable.voice_frame);
            mMediaUtil.setFlagTip(tvVoiceText);
            mMediaUtil.play(mVoiceModel.getVoicePath());
        }

    }

    @OnClick(R.id.iv_add_action)
    public void onClickAddAction(View view) {
        // Open and close mirror each other: the add icon rotates between 0 and -45 degrees around
        // its centre and keeps its final angle, the panel slides with the dialog animations, and
        // the background fades to or from 0.3 alpha. The keyboard is hidden in both cases.
        if (viewFuncation.isShown()) {
            RotateAnimation rotateAnimation = new RotateAnimation(-45, 0
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(250);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setFillAfter(true);
            findViewById(R.id.iv_add_action).startAnimation(rotateAnimation);
            viewFuncation.startAnimation(AnimationUtils.loadAnimation(WLApp.mContext, R.anim.dialog_exit_anim));
            viewFuncation.setVisibility(View.GONE);

            Animation animation = new AlphaAnimation(0.3f, 0f);
            animation.setDuration(200);
            // Fill-after is off when closing because the view is set to GONE anyway; when opening
            // it holds the 0.3 dim.
            animation.setFillAfter(false);
            viewBg.startAnimation(animation);
            viewBg.setVisibility(View.GONE);
        } else {
            RotateAnimation rotateAnimation = new RotateAnimation(0, -45
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(250);
            rotateAnimation.setRepeatMode(Animation.REVERSE);
            rotateAnimation.setFillAfter(true);
            findViewById(R.id.iv_add_action).startAnimation(rotateAnimation);
            viewFuncation.startAnimation(AnimationUtils.loadAnimation(WLApp.mContext, R.anim.dialog_enter_anim));
            viewFuncation.setVisibility(View.VISIBLE);

            Animation animation = new AlphaAnimation(0f, 0.3f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            viewBg.startAnimation(animation);
            viewBg.setVisibility(View.VISIBLE);
        }


        HideInputMethod.hide(this);
    }

    /**
     * Collapses the panel only if it is showing, so picker actions never open it by mistake.
     */
    private void hideAddAction() {
        if (viewFuncation.isShown()) {
            onClickAddAction(null);
        }
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view) {
        try {
            // Leaves at once when nothing has been entered: no text, no images, and no video or
            // voice in the path list. Otherwise it asks for confirmation, and any exception also
            // just closes the page.
            if (TextUtils.isEmpty(storyReleaseEdittext.getText().toString())
                    && (mSelectImg == null || mSelectImg.size() <= 0)
                    && (mParamsModel == null || mParamsModel.getPathModelList() == null)) {
                finish();
            } else {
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
        } catch (Exception e) {
            finish();
        }
    }


    /**
     * 选择视频回调
     *
     * @param videoModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectVideo(WLRecorderVideoModel videoModel) {
        //显示
        mVideoModel = new PathModel();
        // Stores the recording as the page's only media path, replacing the path list, so release
        // uploads it.
        mVideoModel.setPath(videoModel.getVideoUrl());
        mVideoModel.setWidth(videoModel.getVideoWidth());
        mVideoModel.setHeight(videoModel.getVideoHeight());
        mVideoModel.setLongTime(videoModel.getVideoTime());
        List<PathModel> _list = new ArrayList<>();
        _list.add(mVideoModel);
        mParamsModel.setPathModelList(_list);

        videoPlayer.setVideoPath(videoModel.getVideoUrl());
        // The preview plays muted, and on completion it restarts and turns on looping, so it keeps
        // repeating until closed.
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0, 0);
                mp.start();
                videoPlayer.start();
            }
        });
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
     * 选择地址后回调
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationMain(ChoseLocation model) {
        // A manual choice replaces every location field and the label, and the non-empty POI id
        // then stops initLocation from overwriting it.
        mParamsModel.setFormattedAddress(model.getFormattedAddress());
        mParamsModel.setLatitude(model.getLatitude());
        mParamsModel.setLongitude(model.getLongitude());
        mParamsModel.setLocationCode(model.getLocationCode());
        mParamsModel.setPoiId(model.getPoiId());
        mParamsModel.setPoisaddress(model.getPoisaddress());
        mParamsModel.setPoisname(model.getPoisname());
        tvAddress.setText(model.getPoisname());


        // The latitude and longitude strings are parsed as doubles, so the model must carry
        // numeric values.
        LatLonPoint latLonPoint = new LatLonPoint(
                Double.parseDouble(model.getLatitude()),
                Double.parseDouble(model.getLongitude()));
        // A reverse-geocode then refines the location code to the town code; any failure there is
        // swallowed, leaving the code from the chosen model.
        mLocationUtils.selectLatLng(this, latLonPoint, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                try {
                    mParamsModel.setLocationCode(regeocodeResult.getRegeocodeAddress().getTowncode());
                } catch (Exception e) {
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 选择语音回调
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectVoiceEvent(QuestionVoiceReleaseModel model) {
        // Shows the clip's length as seconds, e.g. 12 becomes "12s", and makes the clip the only
        // entry in the path list.
        viewVoice.setVisibility(View.VISIBLE);
        this.mVoiceModel = model;
        tvVoiceTime.setText(model.getLong() + "s");
        PathModel pathModel = new PathModel();
        pathModel.setPath(model.getVoicePath());
        pathModel.setLongTime(model.getLong());
        List<PathModel> list = new ArrayList<>();
        list.add(pathModel);
        mParamsModel.setPathModelList(list);
        setBottomIcon();
    }

    @Subscribe
    public void onAtMenber(AtMenberEvent event) {
        if (!TextUtils.equals(event.tag, StoryReleaseActivity.class.getName())) {
            return;
        }

        // Records the member's code for the question request, then inserts the name and a trailing
        // space at the caret, or appends it when the caret is at or past the end.
        mAtCode += event.code + ",";
        storyReleaseEdittext.addAtPattern(event);
        int _startIndex = storyReleaseEdittext.getSelectionStart();
        Editable _editable = storyReleaseEdittext.getEditableText();
        if (_startIndex >= 0 && _startIndex < _editable.length()) {
            _editable.insert(_startIndex, event.username + " ");
        } else {
            _editable.append(event.username + " ");
        }
    }
}
