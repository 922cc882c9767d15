/*
 * Drives the QR-code screen for adding friends and joining groups. getQRCode asks the server for
 * the logged-in user's own QR code, and the two scan methods send a scanned string to either the
 * friend or the group endpoint. Each response goes whole to a matching method on
 * ChatQrcodeAddFriendActivity. Unlike the other presenters this class does not extend
 * BasePresenter, so its onDestroy is a plain method, not an override.
 */
package com.callarix.keji.module.chat.presenter;

import com.callarix.keji.model.FriendQRcodeParamModel;
import com.callarix.keji.model.GroupQRCodeModel;
import com.callarix.keji.model.ScanGroupQRCodeModel;
import com.callarix.keji.model.ScanQRCodeModel;
import com.callarix.keji.model.ScanQRCodeParamModel;
import com.callarix.keji.module.chat.view.ChatQrcodeAddFriendActivity;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChatQRcodeAddFriendPresenter {

    private ChatQrcodeAddFriendActivity mView;
    private List<Disposable> mDisposables;

    public ChatQRcodeAddFriendPresenter(ChatQrcodeAddFriendActivity view) {
        this.mView = view;
        mDisposables = new ArrayList<>();
    }

    /**
     * The code sent is the current login's user code read from Config; the response is parsed as
     * GroupQRCodeModel and passed whole to setQRcodeView.
     */
    public void getQRCode() {
        FriendQRcodeParamModel model = new FriendQRcodeParamModel();
        String code = Config.getLoginInfo().getUserVo().getCode();
        model.setCode(code);
        ServiceApi.messageQRCode(model, GroupQRCodeModel.class).subscribe(new HttpObserver<GroupQRCodeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(GroupQRCodeModel groupQRCodeModel) {
                super.onNext(groupQRCodeModel);
                mView.setQRcodeView(groupQRCodeModel);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Sends the scanned text unchanged as the qrCode field to the friend scan endpoint.
     */
    public void scanQRCode(String scanContext) {
        ScanQRCodeParamModel paramModel = new ScanQRCodeParamModel();
        paramModel.setQrCode(scanContext);
        ServiceApi.scanQRCode(paramModel, ScanQRCodeModel.class).subscribe(new HttpObserver<ScanQRCodeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(ScanQRCodeModel scanQRCodeModel) {
                super.onNext(scanQRCodeModel);
                mView.scanQRcodeView(scanQRCodeModel);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Uses the same parameter model as scanQRCode, but calls the group scan endpoint and parses a
     * ScanGroupQRCodeModel.
     */
    public void scanGroupQRCode(String scanResult) {
        ScanQRCodeParamModel paramModel = new ScanQRCodeParamModel();
        paramModel.setQrCode(scanResult);
        ServiceApi.scanGroupQRCode(paramModel, ScanGroupQRCodeModel.class).subscribe(new HttpObserver<ScanGroupQRCodeModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void onNext(ScanGroupQRCodeModel scanGroupQRCodeModel) {
                super.onNext(scanGroupQRCodeModel);
                mView.scanGroupQRcodeView(scanGroupQRCodeModel);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Disposes all pending requests; to be called when the view is destroyed.
     */
    public void onDestroy() {
        // Null and already disposed entries are skipped, and the list is then cleared, so a second
        // call finds nothing to do and no finished Disposable stays referenced.
        for (Disposable d : mDisposables) {
            if (d != null && !d.isDisposed()) {
                d.dispose();
            }
        }
        mDisposables.clear();
    }
}
