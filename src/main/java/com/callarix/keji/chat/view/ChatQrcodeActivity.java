/*
 * Shows a QR code for a chat group and lets the user save it as an image. On creation it reads the
 * group code from the launching intent and starts loading the group's avatar into a rounded bitmap
 * held in mCenter. Once layout is done it requests the im/group/QRCode endpoint. It appends the
 * returned code to a fixed URL and encodes it into a bitmap sized to the image view, passing
 * mCenter as the center image. The toolbar save action checks storage permissions, then renders
 * the view_save_qrcode view to a JPEG and asks the media scanner to index it.
 */
package com.callarix.keji.chat.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.base.Resource;
import com.callarix.keji.chat.R;
import com.callarix.keji.chat.model.GroupQRCodeModel;
import com.callarix.keji.chat.model.GroupQRCodeParamModel;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.utils.EncodingUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChatQrcodeActivity extends BaseActivity {
    /**
     * Group id read from the "group_code" extra; it is sent as the group id in the QR code
     * request.
     */
    private String mGroupCode;
    /**
     * Avatar bitmap set by the Glide callback; it stays null until that load finishes, and
     * getQRCode passes whatever value it holds when the response arrives.
     */
    private Bitmap mCenter;
    private ImageView ivQrcode;

    /**
     * The extra key here must match the one read in onCreate.
     */
    public static void startThisActivity(Context context, String groupCode) {
        Intent intent = new Intent(context, ChatQrcodeActivity.class);
        intent.putExtra("group_code", groupCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qrcode);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //返回更多事件
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the save item is consumed; returning false lets any other item fall through
                // to default handling.
                if (item.getItemId() == R.id.action_save_qrcode) {
                    checkStoragePermission();
                    return true;
                }
                return false;
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ivQrcode = findViewById(R.id.iv_qrcode);
        mGroupCode = getIntent().getStringExtra("group_code");
        try {
            // Avatar URL from the local group record; if the lookup or load setup throws, the
            // catch leaves mCenter null and the QR code request below still runs.
            String groupHeadImage = WLDataBaseDao.loadGroupInfo(mGroupCode).getGroupHeadImage();
            // Center-crop runs first, then corners are rounded with radius 20 and margin 0, so the
            // rounding applies to the cropped image.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0));
            Glide.with(ChatQrcodeActivity.this)
                    .asBitmap()
                    .load(groupHeadImage).apply(RequestOptions.bitmapTransform(multi)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(GlideLoadUtil.mImgnone))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mCenter = resource;

                        }
                    });

        } catch (Exception e) {

        }
        // Posting defers the request until after layout, so the view's width and height used for
        // the QR bitmap are measured sizes rather than the 0 a view reports before layout.
        ivQrcode.post(new Runnable() {
            @Override
            public void run() {
                getQRCode();
            }
        });
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_qrcode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both read and write storage permissions must be held; if either is missing, the library asks
     * for them and saveBitmap runs only on grant.
     */
    public void checkStoragePermission() {
        // 申请的权限数组
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (!PermissionsUtil.hasPermission(this, permissions)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    saveBitmap();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                    Toast.makeText(ChatQrcodeActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                }
            }, permissions);
        } else {
            saveBitmap();
        }
    }

    private void saveBitmap() {
        // Millisecond timestamp name, so each save gets a new file unless two saves happen in the
        // same millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        View viewSaveQrcode = findViewById(R.id.view_save_qrcode);
        // The drawing cache captures the view as currently drawn, including the QR image and
        // whatever else that layout contains.
        viewSaveQrcode.setDrawingCacheEnabled(true);
        viewSaveQrcode.buildDrawingCache();
        Bitmap cacheBitmap = viewSaveQrcode.getDrawingCache();
        String filePath = ImgSaveUtils.savePicture(cacheBitmap, fileName);
        // Scanning the saved path makes the file visible to gallery apps; MIME type and completion
        // callback are both left null.
        MediaScannerConnection.scanFile(ChatQrcodeActivity.this,
                new String[]{filePath}, null, null);
        Toast.makeText(ChatQrcodeActivity.this, "保存到系统相册", Toast.LENGTH_LONG).show();
    }

    public void getQRCode() {
        LoginModel loginInfo = Config.getLoginInfo();
        GroupQRCodeParamModel groupQRCodeModel = new GroupQRCodeParamModel();
        // The request pairs the logged-in user's id, sent as the code, with the group id.
        groupQRCodeModel.setCode(loginInfo.getUserVo().getUserId());
        groupQRCodeModel.setGroupId(mGroupCode);
        // Binding to the activity lifecycle disposes the subscription when the activity ends, so
        // the callback does not run against a finished screen.
        ServiceApi.basePostRequest("im/group/QRCode", groupQRCodeModel, GroupQRCodeModel.class)
                .compose(RxLifecycleAndroid.bindActivity(lifecycle()))
                .subscribe(new HttpObserver<Resource<GroupQRCodeModel>>() {
                    @Override
                    public void onNext(Resource<GroupQRCodeModel> groupQRCodeModelResource) {
                        super.onNext(groupQRCodeModelResource);
                        if (groupQRCodeModelResource.status == Resource.Status.SUCCESS) {
                            // The bitmap is sized to the image view in pixels, and mCenter goes in
                            // as the center overlay.
                            Bitmap bitmap = EncodingUtils.createQRCode("http://www.groupshare.example/g/" + groupQRCodeModelResource.getData().getQRCode(), ivQrcode.getWidth(), ivQrcode.getHeight(), mCenter);
                            Glide.with(ivQrcode).load(bitmap).into(ivQrcode);
                        } else {
                            // Any non-success status shows a short failure toast instead of a
                            // code.
                            Toast.makeText(ChatQrcodeActivity.this, "获取二维码失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


    }

    private void initView() {

    }

    @Override
    public String getActivityTitle() {
        return "聊天二维码";
    }
}
