/*
 * Shows a QR code for the group whose code arrives in the group_code extra and lets the user save
 * it to the gallery. onCreate starts an asynchronous Glide load of the group's head image, found
 * through the local database, into mCenter. It then posts getQRCode so that it runs once the image
 * view has been laid out. getQRCode asks the server for the group's QR value, encodes it at the
 * view's size and passes along whatever mCenter holds at that moment. The save menu item goes
 * through a storage permission check before the save view is snapshotted to a file.
 */
package com.callarix.keji.module.chat.view;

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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.callarix.keji.GlideApp;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.database.WLDataBaseDao;
import com.callarix.keji.model.EnterModel;
import com.callarix.keji.model.LoginModel;
import com.callarix.keji.model.GroupQRCodeModel;
import com.callarix.keji.model.GroupQRCodeParamModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.file.ImgSaveUtils;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.utils.EncodingUtils;

import io.reactivex.disposables.Disposable;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ChatQrcodeActivity extends BaseActivity {
    private ImageView ivQrcode;
    /**
     * Group id from the intent; it serves for the local group lookup and is sent as the group id
     * in the QR request.
     */
    private String mGroupCode;
    /**
     * Filled only when the Glide load finishes; until then it is null, and getQRCode passes
     * whatever it holds when the response arrives.
     */
    private Bitmap mCenter;

    /**
     * The group code goes in under the key group_code, which onCreate reads back.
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
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
        TextView tvCallarix = findViewById(R.id.tv_callarix);

        tvCallarix.setTypeface(TypeFaceUtil.getDinTextBoldTypeFace());
        mGroupCode = getIntent().getStringExtra("group_code");
        // Anything thrown by the database lookup or the Glide setup is caught, so the screen still
        // opens and requests the QR code.
        try {
            String groupHeadImage = WLDataBaseDao.loadGroupInfo(mGroupCode).getGroupHeadImage();
            // The image is center-cropped first, then its corners are rounded with radius 20 and
            // margin 0.
            MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0));

            GlideApp.with(this)
                    .asBitmap()
                    .load(groupHeadImage)
                    .apply(RequestOptions.bitmapTransform(multiTransformation)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(GlideLoadUtil.mImgnone)
                    )
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mCenter = resource;
                        }
                    });
        } catch (Exception e) {
            // Without group info the QR code is drawn without a center image
        }
        // Posting defers the request until after layout, so ivQrcode has its real width and height
        // to size the QR bitmap; called directly in onCreate, both would still be 0.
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
        getMenuInflater().inflate(R.menu.menu_my_qrcode, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void checkStoragePermission() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Saving needs both read and write storage access; if they are not held, the user is
        // asked, and a denial only shows a toast.
        if (PermissionsUtil.hasPermission(this, permissions)) {
            saveBitmap();
        } else {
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
        }
    }

    private void saveBitmap() {
        // The file name is the current time in milliseconds, e.g. 1234567.jpg, so each save gets a
        // new name unless two saves land in the same millisecond.
        String currentTime = System.currentTimeMillis() + ".jpg";
        View SaveView = findViewById(R.id.view_save_qrcode);
        // Snapshots the whole view_save_qrcode container through its drawing cache, so whatever
        // that layout shows is saved, not only the QR bitmap.
        SaveView.setDrawingCacheEnabled(true);
        SaveView.buildDrawingCache();
        String fileName = ImgSaveUtils.savePicture(SaveView.getDrawingCache(), currentTime);
        String[] filePath = new String[]{fileName};
        // The media scan registers the new file so gallery apps can list it.
        MediaScannerConnection.scanFile(ChatQrcodeActivity.this, filePath, null, null);
        Toast.makeText(ChatQrcodeActivity.this, "保存到系统相册", Toast.LENGTH_LONG).show();

    }

    private void initView() {

    }

    public void getQRCode() {
        // Requires a stored login, because the QR request carries the user's code from it together
        // with mGroupCode.
        LoginModel enterModel = Config.getLoginInfo();
        GroupQRCodeParamModel groupQRCodeParamModel = new GroupQRCodeParamModel();

        groupQRCodeParamModel.setCode(enterModel.getUserVo().getCode());
        groupQRCodeParamModel.setGroupId(mGroupCode);
        ServiceApi.queryGroupQRCode(groupQRCodeParamModel, GroupQRCodeModel.class).subscribe(new HttpObserver<GroupQRCodeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onNext(GroupQRCodeModel groupQRCodeModel) {
                super.onNext(groupQRCodeModel);
                // The server's QR value is appended to a fixed URL prefix and encoded at the image
                // view's current width and height.
                Bitmap qrCodeBit = EncodingUtils.createQRCode("http://www.qrcode.example/g/" + groupQRCodeModel.getData().getQRCode()
                        , ivQrcode.getWidth(), ivQrcode.getHeight(), mCenter);
                ivQrcode.setImageBitmap(qrCodeBit);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
