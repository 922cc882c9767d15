/*
 * Checks a server-supplied version against the installed versionName and, when it is newer,
 * prompts the user to upgrade. It then downloads the APK with OkGo while showing a progress
 * dialog. Control runs from getVersionInfo to a dialog, then UpdateVersionListener.start for
 * storage permissions, then startDownload. The file is handed to install only if
 * matchesInstalledSignature accepts it. Refused permissions, failed downloads and rejected files
 * all go to MarketUtils.toMarketUtils. The static isDownload flag is shared by all instances and
 * stops new prompts once a download has started.
 */
package com.callarix.keji.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.callarix.keji.model.ConfigModel;

import java.io.File;
import java.util.Arrays;

public class AppUpdate {

    /**
     * Static, so every AppUpdate shares it; set in onStart of the download and checked first in
     * getVersionInfo.
     */
    private static boolean isDownload;
    private Activity mActivity;
    private CallBack mCallBack;
    public AppUpdate(Activity mActivity){
        this.mActivity = mActivity;
    }

    public void setCallBack(CallBack mCallBack){
        this.mCallBack = mCallBack;
    }

    /**
     * Returns true when no update is offered: the online version is not higher, or something
     * throws. Returns false when a download is already running or an upgrade dialog was shown.
     */
    public boolean getVersionInfo(final ConfigModel.ConfBean.VersionBean appBean) {
        if (isDownload) return false;
        try {
            PackageManager packageManager = mActivity.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
            String nativeVersion = info.versionName;
            // Versions are compared as integers with the dots removed. Installed "1.2.9" becomes
            // 129 and online "1.3.0" becomes 130, so 130 > 129 offers an update.
            String nativeVersion2 = nativeVersion.replaceAll("\\.", "");
            String onLineVersion = appBean.getNumber();
            String onLineVersion2 = onLineVersion.replaceAll("\\.", "");
            // Integer.decode reads a leading 0 as octal and 0x or # as hex. Any parse failure
            // lands in the catch and returns true.
            int nativeVersion3 = Integer.decode(nativeVersion2);
            int onLineVersion3 = Integer.decode(onLineVersion2);
            String content = appBean.getRemark();
            if (TextUtils.isEmpty(content)) {
                content = "发现新版本是否下载更新？";
            }
            if (onLineVersion3 > nativeVersion3) {
                // An empty link is replaced with a fixed default download address before either
                // dialog uses it.
                if(TextUtils.isEmpty(appBean.getLink())){
                    appBean.setLink("https://files.example/resources/download/app-release.apk");
                }

                // Notified before any dialog is shown, for forced and optional updates alike.
                if (mCallBack != null) mCallBack.needUpdate();
                // A forced update shows a dialog that cannot be dismissed and has only the upgrade
                // button. The optional dialog adds a cancel button that reports cancelUpdate.
                if (appBean.isForce()) {
                    new MaterialDialog.Builder(mActivity)
                            .cancelable(false)
                            .title("更新提示")
                            .content(content).positiveText("升级").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            new UpdateVersionListener(appBean.getLink(), "wl.apk").start();
                        }
                    }).show();
                } else {
                    new MaterialDialog.Builder(mActivity)
                            .title("更新提示")
                            .content(content)
                            .positiveText("升级")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    new UpdateVersionListener(appBean.getLink(), "wl.apk").start();
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                  if (mCallBack != null) mCallBack.cancelUpdate();
                                }
                            }).negativeText("取消")
                            .cancelable(false)
                            .show();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * One download attempt: start handles storage permissions, startDownload runs the request, and
     * materialDialog holds the progress dialog while it lasts.
     */
    class UpdateVersionListener {

        MaterialDialog materialDialog;
        String urlDown;
        String apkName;

        public UpdateVersionListener(String urlDown, String apkName) {
            this.urlDown = urlDown;
            this.apkName = apkName;
        }

        public void start() {
            int checkPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
            int checkPermission2 = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Both read and write must be granted before the download starts.
            if (checkPermission == PackageManager.PERMISSION_DENIED || checkPermission2 == PackageManager.PERMISSION_DENIED) {
                final String[] premission = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};

                // Both permissions are requested together. Refusing them abandons the in-app
                // download and calls MarketUtils.toMarketUtils instead.
                PermissionsUtil.requestPermission(mActivity, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        startDownload();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        MarketUtils.toMarketUtils(mActivity);
                    }
                }, premission);
            } else {
                startDownload();
            }
        }

        public void startDownload() {
            OkGo.<File>get(urlDown)
                    .execute(new FileCallback() {
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            super.onStart(request);
                            isDownload = true;
                            setNotification();
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            materialDialog.dismiss();
                            File apk = response.body();
                            // The file is installed only if its package name and signatures match
                            // the running app; otherwise it is deleted before falling back to
                            // MarketUtils.toMarketUtils.
                            if (matchesInstalledSignature(apk)) {
                                install(apk);
                            } else {
                                if (apk != null) apk.delete();
                                MarketUtils.toMarketUtils(mActivity);
                            }
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            super.downloadProgress(progress);
                            // fraction runs from 0 to 1, so 0.375 becomes 37 after the int cast,
                            // matching the dialog's 0 to 100 range.
                            setNotificationProgress((int) (progress.fraction * 100));
                        }

                        @Override
                        public void onError(Response<File> response) {
                            MarketUtils.toMarketUtils(mActivity);
                            super.onError(response);
                            materialDialog.dismiss();
                        }
                    });
        }

        private void setNotification() {
            // Determinate dialog with a maximum of 100 that the user cannot cancel, so it stays up
            // until onSuccess or onError dismisses it.
            materialDialog = new MaterialDialog.Builder(mActivity).content("升级中，请稍后。")
                    .cancelable(false)
                    .progress(false, 100, true)
                    .show();
        }

        private void setNotificationProgress(int progress) {
            materialDialog.setProgress(progress);
        }

    }


    /**
     * Returns false for a null file, an unparseable archive, a different package name, an empty
     * signature list, or any exception. Arrays.equals also requires the signatures in the same
     * order as the installed package.
     */
    private boolean matchesInstalledSignature(File file) {
        if (file == null) return false;
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mActivity.getPackageName().equals(archive.packageName)) return false;
            PackageInfo installed = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a file Uri cannot be handed to another app, so the APK goes through a
        // FileProvider content Uri with read access granted. The authority must match the provider
        // declared by the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mActivity, "com.callarix.keji.provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions pass the plain file Uri and start the installer in a new task.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
    }

    /**
     * needUpdate fires whenever a newer version is found; cancelUpdate fires only from the
     * optional dialog's cancel button.
     */
    public interface CallBack{

         void needUpdate();

         void cancelUpdate();
    }
}
