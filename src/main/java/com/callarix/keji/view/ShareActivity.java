/*
 * Shows the signed-in user's weekly report as a shareable card, turns that card into an image file
 * and hands the file to a story post or a social share. onCreate binds views and click listeners
 * and fills the card from the cached report if one is stored. It then asks the server for the
 * report, and a successful result redraws the card and replaces the cache. The invite QR code and
 * its avatar are drawn last. A share tap first requests the storage permissions, captures the card
 * only when no saved file exists yet, and then acts on the share type string.
 */
package com.callarix.keji.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.event.PostStoryEvent;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.UserReportModel;
import com.callarix.keji.utils.EncodingUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.JsonUtil;
import com.callarix.keji.utils.ShareV2Util;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.text.GradientColorTextView;
import com.callarix.keji.wllibrary.R;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/libView/ShareActivity")
public class ShareActivity extends BaseActivity {

    /**
     * Storage permissions requested before the card is saved and shared.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    View viewPicRoot;
    TextView tvUsername;
    TextView tvLevel;
    TextView tvTime;
    TextView tvEmptyText;
    TextView tvReportDetail;
    View ivEmpty;
    TextView tvWlCode;
    ImageView ivHead;
    TextView tvCity;
    TextView tvCounty;
    TextView tvDetail;
    TextView tvScore;
    TextView tvScoreUnit;
    TextView tvUserTitle;
    GradientColorTextView tvStartTime;
    GradientColorTextView tvEndTime;
    /**
     * Set once a cached report has been drawn; together with hasNetData it gates sharing, which is
     * refused while both are false.
     */
    boolean hasCache = false;
    boolean hasNetData = false;
    /**
     * Path of the saved card image, null until savePic runs; later shares reuse it while the file
     * still exists.
     */
    String mFileNamePath;
    /**
     * Pixel size of the captured card, filled by savePic and sent with the path only for a story
     * share.
     */
    int mImgHeight = 0;
    int mImgWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        setViewStatusBarPlaceHeight(0);
        findView();
        setListener();
        // setData must run after findView because it writes to the bound views; it draws the
        // cached report before getData calls the server, so the card is filled at once and
        // refreshed later.
        setData();
        getData();
        setQrcodePic();
    }

    private void setQrcodePic() {
        // The QR code encodes an invite address that carries the logged-in user's id and is drawn
        // 70 dp square; this needs login info to be present.
        Bitmap qrCode = EncodingUtils.createQRCode(String.format("https://api.app.example/invite/?id=%s#/", Config.getLoginInfo().getUserVo().getUserId()), UIUtils.dip2px(70.0F), UIUtils.dip2px(70.0F), null, 0);
        ImageView ivQurcode = findViewById(R.id.iv_qrcode);
        ivQurcode.setImageBitmap(qrCode);
        GlideLoadUtil.loadChatPathRoundedCorners(findViewById(R.id.iv_qurcode_user_head),
                Config.getLoginInfo().getUserVo().getHeadImage(), UIUtils.dip2px(3.0F));
    }

    /**
     * shareType is one of the strings bound in setListener; the permission callback decides
     * whether a new capture is needed first.
     */
    private void checkPermissions(String shareType) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                if (!hasNetData && !hasCache) {
                    Toast.makeText(ShareActivity.this, "页面加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                int mDelayMillis = 0;
                // Captures only when no file was saved or the saved file is gone. On the first tap
                // the path is null, so savePic runs and the share waits 50 ms; a second tap finds
                // the file and shares with no delay.
                if (mFileNamePath == null || !new File(mFileNamePath).exists()) {
                    savePic();
                    mDelayMillis = 50;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is shared while the path is still null.
                        if (mFileNamePath == null) return;
                        // The story screen receives the image path, width and height as a
                        // LocalMedia serialized to JSON.
                        if ("story".equals(shareType)) {
                            //创建一个图片model
                            LocalMedia media = new LocalMedia();
                            media.setPath(mFileNamePath);
                            media.setWidth(mImgWidth);
                            media.setHeight(mImgHeight);
                            ARouter.getInstance().build("/story/StoryReleaseActivity").withString("share_img", JsonUtil.toJson(media)).navigation();
                        }
                        if ("wechat".equals(shareType)) {
                            // wechat passes 0 and wechat_moment passes 1 to the same helper; qq
                            // and zone likewise differ only by 6 and 1.
                            ShareV2Util.wxImgShare(mFileNamePath, 0);
                        }
                        if ("wechat_moment".equals(shareType)) {
                            ShareV2Util.wxImgShare(mFileNamePath, 1);
                        }
                        if ("weibo".equals(shareType)) {
                        }
                        if ("qq".equals(shareType)) {
                            ShareV2Util.qqImgShare(mFileNamePath, 6);
                        }
                        if ("zone".equals(shareType)) {
                            ShareV2Util.qqImgShare(mFileNamePath, 1);
                        }
                    }
                }, mDelayMillis);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                Toast.makeText(ShareActivity.this, "缺少读取内存卡权限", Toast.LENGTH_SHORT).show();
            }
        }, PERMISSIONS);
    }

    private void setData() {
        // Name, level and avatar come from the stored login info; the report comes from the cache
        // key UserReportModel, which getData writes.
        LoginModel loginInfo = Config.getLoginInfo();
        tvLevel.setText("Lv." + Config.getUserLevel());
        tvUsername.setText(loginInfo.getUserVo().getUsername());
        GlideLoadUtil.loadPathCircleCrop(ivHead, loginInfo.getUserVo().getHeadImage());
        UserReportModel.ReportBean bean = JsonUtil.fromJson(WLLibrary.mAcache.getAsString("UserReportModel"), UserReportModel.ReportBean.class);
        if (bean != null) {
            setNetData(bean, true);
            hasCache = true;
        }
        // Posted so it runs after layout, when sizes are measured. Each label moves right by half
        // its width and vertically by half its height minus half its width; width 200 and height
        // 40 give x+100 and y-80.
        tvUsername.post(new Runnable() {
            @Override
            public void run() {
                tvUsername.setX(tvUsername.getX() + tvUsername.getWidth() / 2);
                tvUsername.setY(tvUsername.getY() - tvUsername.getWidth() / 2 + tvUsername.getHeight() / 2);
                tvLevel.setX(tvLevel.getX() + (tvLevel.getWidth() / 2));
                tvLevel.setY(tvLevel.getY() - (tvLevel.getWidth() / 2) + (tvLevel.getHeight() / 2));
            }
        });
    }

    private void setNetData(UserReportModel.ReportBean bean, boolean hasCache) {
        // dateRange must contain newline, dash, space, newline so the split yields a start and an
        // end; "A", the separator, then "B" gives A and B.
        String[] time = bean.getDateRange().split("\\n- \\n");
        tvWlCode.setText(bean.getCode());
        tvCity.setText(bean.getCity());
        tvCounty.setText(bean.getCounty());
        tvDetail.setText(bean.getDesc());
        tvUserTitle.setText(bean.getTitle());
        tvScore.setText(bean.getRank());
        tvScoreUnit.setText(bean.getUnit());
        tvStartTime.setText(time[0]);
        tvEndTime.setText(time[1]);
        // Each non-zero count adds one HTML line with its number in red. Zero counts are skipped,
        // so an all-zero report leaves the text empty and shows the empty state.
        String detailTxt = "";
        if (bean.getQuestionNum() != 0)
            detailTxt = addStr(detailTxt, String.format("我消除了<start><font color=\"#FF4050\">%d</font></start><start><font face=\"monospace\">个疑惑</font></start>", bean.getQuestionNum()));
        if (bean.getAnswerNum() != 0)
            detailTxt = addStr(detailTxt, String.format("我帮助了<start><font color=\"#FF4050\">%d</font></start>个人", bean.getAnswerNum()));
        if (bean.getAcceptNum() != 0)
            detailTxt = addStr(detailTxt, String.format("<start><font color=\"#FF4050\">%d</font></start>个人认同了我", bean.getAcceptNum()));
        if (bean.getLikeNum() != 0)
            detailTxt = addStr(detailTxt, String.format("<start><font color=\"#FF4050\">%d</font></start>人喜欢我的想法", bean.getLikeNum()));
        if (bean.getSignNum() != 0)
            detailTxt = addStr(detailTxt, String.format("我持续<start><font color=\"#FF4050\">%d</font></start>天努力在解决问题", bean.getSignNum()));
        if (bean.getInviteNum() != 0)
            detailTxt = addStr(detailTxt, String.format("<start><font color=\"#FF4050\">%d</font></start>个人因为您加入问聊", bean.getInviteNum()));
        if (bean.getPopularityNum() != 0)
            detailTxt = addStr(detailTxt, String.format("上周增加了<start><font color=\"#FF4050\">%d</font></start>影响值", bean.getPopularityNum()));
        if (!TextUtils.isEmpty(detailTxt)) {
            tvReportDetail.setText(Html.fromHtml(detailTxt));
            ivEmpty.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.GONE);
        } else {//没有报告
            tvReportDetail.setText("");
            ivEmpty.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.VISIBLE);
        }
        // Only a server result sets and shows the week label; cached data leaves tvTime unchanged.
        // The same after-layout shift as in setData runs before the label is made visible.
        if (!hasCache) {
            tvTime.setText(bean.getWeek());
            tvUsername.post(() -> {
                tvTime.setX(tvTime.getX() + (tvTime.getWidth() / 2));
                tvTime.setY(tvTime.getY() - (tvTime.getWidth() / 2) + (tvTime.getHeight() / 2));
                tvTime.setVisibility(View.VISIBLE);
            });
        }
    }


    private void getData() {
        // Only a SUCCESS result redraws the card, sets hasNetData and caches the report as JSON
        // for the next opening; any other result keeps the cached card on screen.
        ServiceApi.report().subscribe(new HttpObserver<Resource<UserReportModel>>() {
            @Override
            public void onNext(Resource<UserReportModel> userReportModelResource) {
                super.onNext(userReportModelResource);
                if (userReportModelResource.status == Resource.Status.SUCCESS) {
                    UserReportModel.ReportBean bean = userReportModelResource.data.getReport();
                    setNetData(bean, false);
                    hasNetData = true;
                    //保存信息
                    WLLibrary.mAcache.put("UserReportModel", JsonUtil.toJson(bean));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    /**
     * Joins lines with an HTML break: empty plus A gives A, and A plus B gives A<br>B.
     */
    private String addStr(String oldStr, String addStr) {
        return TextUtils.isEmpty(oldStr) ? addStr : oldStr + "<br>" + addStr;
    }

    private void findView() {
        viewPicRoot = findViewById(R.id.view_pic_root);
        tvUsername = findViewById(R.id.tv_username);
        tvLevel = findViewById(R.id.tv_level);
        tvTime = findViewById(R.id.tv_time);
        tvEmptyText = findViewById(R.id.tv_empty_text);
        tvReportDetail = findViewById(R.id.tv_report_detail);
        ivEmpty = findViewById(R.id.iv_empty);
        tvWlCode = findViewById(R.id.tv_wl_code);
        ivHead = findViewById(R.id.iv_head);
        tvCity = findViewById(R.id.tv_city);
        tvCounty = findViewById(R.id.tv_county);
        tvDetail = findViewById(R.id.tv_detail);
        tvScore = findViewById(R.id.tv_score);
        tvScoreUnit = findViewById(R.id.tv_score_unit);
        tvUserTitle = findViewById(R.id.tv_user_title);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // The empty-state views start hidden, and setNetData shows them only when no count is
        // non-zero.
        ivEmpty.setVisibility(View.GONE);
        tvEmptyText.setVisibility(View.GONE);
        tvEmptyText.setText("您还没有获得上周称号，\n请通过回答问题帮助别人，\n产生本周影响力！");
    }

    private void setListener() {
        // Each share icon passes its own type string to checkPermissions.
        findViewById(R.id.iv_story).setOnClickListener(v -> checkPermissions("story"));
        findViewById(R.id.iv_wechat).setOnClickListener(v -> checkPermissions("wechat"));
        findViewById(R.id.iv_wechatmoments).setOnClickListener(v -> checkPermissions("wechat_moment"));
        findViewById(R.id.iv_weibo).setOnClickListener(v -> checkPermissions("weibo"));
        findViewById(R.id.iv_qq).setOnClickListener(v -> checkPermissions("qq"));
        findViewById(R.id.iv_zone).setOnClickListener(v -> checkPermissions("zone"));
        //返回
        findViewById(R.id.iv_back).setOnClickListener(v -> ShareActivity.this.finish());
    }

    private void savePic() {
        // Captures the card through its drawing cache, so the card must already be laid out; the
        // bitmap size is kept for the story share.
        viewPicRoot.setDrawingCacheEnabled(true);
        viewPicRoot.buildDrawingCache();
        Bitmap bitmap = viewPicRoot.getDrawingCache();
        mImgHeight = bitmap.getHeight();
        mImgWidth = bitmap.getWidth();
        mFileNamePath = ImgSaveUtils.savePicture(bitmap, "WLSharePic");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onPostStoryEvent(PostStoryEvent event) {
        finish();
    }

    @Override
    public String getActivityTitle() {
        return "分享页面";
    }
}
