/*
 * Hosts two tabs in one activity: tab "a" runs ScanQrcodeActivity and tab "b" runs
 * MyErweimaFragment, and two image buttons swap the highlighted icons and the current tab. The
 * "type" extra picks the starting tab: "scan" keeps tab a, any other value or no extra opens tab
 * b. The more button opens a dialog asking whether to save the QR image from MyApplication's URL;
 * confirming loads it with Glide at 200x200 on a pool thread and writes it as a JPEG through
 * SavaImage. The handler then turns that same dialog into a success notice, while a failed load
 * turns it into an error notice. The back button and the back key both finish the activity.
 */
package com.callarix.keji.Qrcode.qrcode;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.callarix.keji.GlideApp;
import com.jaeger.library.StatusBarUtil;
import com.callarix.keji.Application.MyApplication;
import com.callarix.keji.other.view.ScanQrcodeActivity;
import com.callarix.keji.R;
import com.callarix.keji.uits.ThreadPoolFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tab host switching between the QR scanner and the user's own QR code.
 */
public class ErWeiMaImageInfo extends TabActivity implements View.OnClickListener {
    /**
     * View fields assigned in initviews, which onCreate calls right after setContentView.
     */
    private TextView back;
    private ImageView more;
    private TextView title;
    private ImageView scanImageView;
    private ImageView erweimaImageView;

    /**
     * Tab host of this TabActivity; onCreate adds tabs "a" and "b", and onClick switches between
     * them by tag.
     */
    private TabHost host;
    private Intent scanIntent;
    private Intent myCodeIntent;

    /**
     * URL fetched by runnable; empty unless assigned.
     */
    private String qrphoto = "";
    private String wenliaoid = "1";
    /**
     * Stays empty unless the launching intent carries a "type" extra; onCreate compares it with
     * "scan".
     */
    private String type = "";
    /**
     * Bytes downloaded by runnable; null until a download completes.
     */
    private byte[] picByte;
    /**
     * Replaced on each click of the more button; the handler and the error callback update
     * whichever dialog is current.
     */
    private SweetAlertDialog sweetAlertDialog;

    /**
     * Created with the activity on the main thread, so handleMessage and posted runnables run
     * there and may touch the dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && picByte != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(picByte, 0, picByte.length);
                SavaImage(bitmap, "");
            }
            // Message 1 marks a finished save: the progress dialog becomes a success dialog whose
            // OK button just dismisses it.
            if (msg.what == 1) {
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText("Success!");
                sweetAlertDialog.showCancelButton(false);
                sweetAlertDialog.showContentText(false);
                sweetAlertDialog.setConfirmText("OK");
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
            }
        }
    };

    /**
     * Downloads qrphoto with a GET and a 10 s read timeout, stores the bytes in picByte and sends
     * message 1; a non-200 reply or an IOException leaves picByte unchanged and sends nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(qrphoto);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(10000);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream fis = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    int length = 0;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((length = fis.read(bytes)) != -1) {
                        bos.write(bytes, 0, length);
                    }
                    picByte = bos.toByteArray();
                    bos.close();
                    fis.close();

                    // Sending through handle moves the follow-up onto the main thread.
                    Message message = new Message();
                    message.what = 1;
                    handle.sendMessage(message);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
        setContentView(R.layout.erweimaimage_main);
        initviews();
        // Must run before the type check below, which reads the field it sets.
        GetSomeData();
        scanIntent = new Intent(this, ScanQrcodeActivity.class);
        myCodeIntent = new Intent(this, MyErweimaFragment.class);

        host = getTabHost();
        // Both branches add the same two tabs in the same order and differ only in the current tab
        // and icon states. For example, type "scan" leaves tab a current; a missing extra leaves
        // type "", so tab b is chosen.
        if (type.equals("scan")) {
            host.addTab(host.newTabSpec("a").setIndicator("a").setContent(scanIntent));
            host.addTab(host.newTabSpec("b").setIndicator("b").setContent(myCodeIntent));
            scanImageView.setImageResource(R.mipmap.code_interface_scan_code_btn_h);
            erweimaImageView.setImageResource(R.mipmap.code_interface_my_code_btn_n);
        } else {
            host.addTab(host.newTabSpec("a").setIndicator("a").setContent(scanIntent));
            host.addTab(host.newTabSpec("b").setIndicator("b").setContent(myCodeIntent));
            host.setCurrentTabByTag("b");
            scanImageView.setImageResource(R.mipmap.code_interface_scan_code_btn_n);
            erweimaImageView.setImageResource(R.mipmap.code_interface_my_code_btn_h);
        }
    }

    /**
     * Routes all four clickable views to onClick, which tells them apart by id.
     */
    public void initviews() {
        back = findViewById(R.id.qrcode_back);
        more = findViewById(R.id.erweima_more);
        title = findViewById(R.id.erweima_title);
        scanImageView = findViewById(R.id.scan_image);
        erweimaImageView = findViewById(R.id.erweima_image);
        more.setOnClickListener(this);
        back.setOnClickListener(this);
        scanImageView.setOnClickListener(this);
        erweimaImageView.setOnClickListener(this);
    }

    /**
     * The null check keeps type at "" when the extra is absent, so type.equals in onCreate never
     * runs on null.
     */
    public void GetSomeData() {
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

    }

    /**
     * Scan and code buttons set the icons and the current tab together, so the highlight follows
     * the tab the user picked.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.erweima_more:
                // A new dialog is built on every click and replaces the field the handler uses.
                sweetAlertDialog = new SweetAlertDialog(ErWeiMaImageInfo.this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("是否保存二维码图片到相册?");
                sweetAlertDialog.setContentText("保存之后，您可以将二维码分享给好友");
                sweetAlertDialog.setCancelText("否,我不想");
                sweetAlertDialog.setConfirmText("是,高兴保存");
                sweetAlertDialog.showCancelButton(true);
                sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
                // Confirming turns the dialog into a progress spinner before starting the
                // background load.
                sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        sDialog.showCancelButton(false);
                        sDialog.setContentText("");
                        sDialog.setTitleText("保存中....");
                        // Runs on a pool thread because Glide's blocking get() must not be called
                        // on the main thread.
                        ThreadPoolFactory.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Bitmap bitmap = GlideApp.with(getApplicationContext()).asBitmap()
                                            .load(MyApplication.getInstance().getQRURL())
                                            .centerCrop()
                                            .into(200, 200)
                                            .get();
                                    // A failed load throws before this line, and the catch below
                                    // switches the dialog to an error state.
                                    SavaImage(bitmap.copy(Bitmap.Config.ARGB_8888, false), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // The catch runs on the pool thread, so the dialog change is
                                    // posted to the main thread through handle.
                                    handle.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                            sweetAlertDialog.setTitleText("保存失败");
                                            sweetAlertDialog.setConfirmText("OK");
                                            sweetAlertDialog.setConfirmClickListener(null);
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
                sweetAlertDialog.show();
                break;
            case R.id.scan_image:
                scanImageView.setImageResource(R.mipmap.code_interface_scan_code_btn_h);
                erweimaImageView.setImageResource(R.mipmap.code_interface_my_code_btn_n);
                host.setCurrentTabByTag("a");
                break;
            case R.id.erweima_image:
                scanImageView.setImageResource(R.mipmap.code_interface_scan_code_btn_n);
                erweimaImageView.setImageResource(R.mipmap.code_interface_my_code_btn_h);
                host.setCurrentTabByTag("b");
                break;
            // Same result as the back key in onKeyDown.
            case R.id.qrcode_back:
                finish();
                break;
        }
    }

    /**
     * Reacts only to the first back event, repeatCount 0, so holding the key does not call finish
     * again; returning true consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the bitmap as callarix<millis>.jpg under MsgWenChat on external storage, then publishes
     * it and posts message 1. path is not read.
     */
    public void SavaImage(Bitmap bitmap, String path) {
        // Folder MsgWenChat directly under the external storage root; mkdir creates only that one
        // level.
        File file = new File(Environment.getExternalStorageDirectory(), "MsgWenChat");
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            // Name built from the current time in milliseconds: a millis value of 123456 gives
            // callarix123456.jpg, so each save gets a fresh name.
            String fileName = "callarix" + System.currentTimeMillis() + ".jpg";
            File f = new File(file, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(f);
            // The finally closes the stream even when compress throws, and the outer catch then
            // handles the error.
            try {
                // JPEG at quality 100, the top of the 0 to 100 range.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } finally {
                fileOutputStream.close();
            }
            // The bitmap is unusable after recycle; the dialog path passes a copy, so the bitmap
            // Glide returned is not the one recycled.
            bitmap.recycle();

            // A failure to insert into the gallery is ignored, so the media scan broadcast and the
            // success message still go out.
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), f.getAbsolutePath(), fileName, null);
            } catch (Exception e) {
            }

            // Asks the media scanner to index the new file so it appears in gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(f);
            intent.setData(uri);
            this.sendBroadcast(intent);
            // Message 1 tells handle to show the success state on the main thread.
            handle.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
