package com.callarix.keji.other.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.other.R;
import com.callarix.keji.other.utils.ScanQRcodeUtil;

import device.QrCodeScanner;

/**
 * Scans a QR code with the camera while shown; ScanQRcodeUtil opens what the code stands for
 * (a payment, a coupon, a friend, a group, an invite, a web page).
 */
@Route(path = "/other/ScanQrcodeActivity")
public class ScanQrcodeActivity extends BaseActivity implements QrCodeScanner.Delegate {

    Toolbar toolbar;
    ScanQRcodeUtil mScanQRcodeUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mScanQRcodeUtil = new ScanQRcodeUtil(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QrCodeScanner.open(this);
    }

    @Override
    protected void onPause() {
        QrCodeScanner.close(this);
        super.onPause();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        mScanQRcodeUtil.onScanQRCodeSuccess(result);
    }

    @Override
    public String getActivityTitle() {
        return "扫一扫";
    }
}
