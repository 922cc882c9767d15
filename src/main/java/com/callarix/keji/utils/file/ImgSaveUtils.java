/*
 * Renders views to bitmaps and writes bitmaps as JPEG files into several directories, returning
 * the absolute path on success and null on failure. The save methods share one pattern: make sure
 * the target directory exists, name the file by the current millisecond time, compress into a
 * stream closed by try-with-resources, then broadcast a media-scanner request so the gallery picks
 * the image up. saveImgFromPath instead asks for storage permissions and, once they are granted,
 * downloads a URL to a file through OkGo and announces it the same way.
 */
package com.callarix.keji.utils.file;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgSaveUtils {

    /**
     * 对当前view进行截图并获取截图Bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap createViewBitmap(View view) {
        // The view must already be laid out, because createBitmap rejects a width or height of 0
        // and would throw before layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and its children onto the bitmap-backed canvas, without going
        // through the screen.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片文件
     *
     * @param bitmap
     * @param fileName 图片名字
     * @return
     */
    public static String savePicture(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // The base path comes from PathUtils.getSDPath. mkdirs also creates any missing parent
        // levels.
        File destDir = new File(PathUtils.getSDPath() + "/callarix");
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // A file with the same name is overwritten, because FileOutputStream truncates it.
        File file = new File(destDir, fileName);
        try {
            if (!file.exists())
                file.createNewFile();
            boolean success;
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                // Quality 100 is the top JPEG quality. compress returns false rather than throwing
                // when encoding fails, which leads to the null return below.
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            }
            if (!success) {
                return null;
            }
            // The bitmap is recycled only after a successful write, so the caller must not draw it
            // afterwards. On failure it is left usable.
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片到缓存目录并通知图库更新
     *
     * @param context
     * @param bmp
     * @return
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        String path = PathUtils.getCacheFileDir();
        // 首先保存图片
        File storePath = new File(path);
        if (!storePath.exists()) {
            // 如果文件不存在
            storePath.mkdir();
        }
        // The name is the current epoch milliseconds plus ".jpg". Two saves within the same
        // millisecond map to the same file, and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(storePath, fileName);
        try {
            boolean isSuccess;
            try (FileOutputStream fos = new FileOutputStream(appDir)) {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            // 最后通知图库更新
            Uri uri = Uri.fromFile(appDir);
            // The scan broadcast is sent before isSuccess is checked, so it goes out whatever the
            // compression result.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {

                return appDir.getAbsolutePath();
            } else {

                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到 callarix 目录并通知图库更新
     *
     * @param context
     * @param bmp
     * @return
     */
    public static String saveImageToGallery2(Context context, Bitmap bmp) {
        // 首先保存图片
        String path = FilePathUtils.getImgFileCacheDir(context);
        // Follows the same steps as saveImageToGallery, but targets the shared-storage folder from
        // FilePathUtils.getImgFileCacheDir. That method already creates the folder, so this check
        // normally finds it present.
        File storePath = new File(path);
        // 如果文件不存在
        if (!storePath.exists()) {
            // 创建文件夹
            storePath.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(storePath, fileName);
        try {
            boolean success;
            try (FileOutputStream fos = new FileOutputStream(appDir)) {
                success = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // 最后通知图库更新
            Uri uri = Uri.fromFile(appDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return success ? appDir.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存在缓存
     *
     * @param bmp
     */
    public static String saveImageToCache(Bitmap bmp) {
        // Takes no Context and sends its broadcast through WLLibrary.mContext, so it relies on
        // that field being set.
        String path = PathUtils.getCacheFileDir();
        // 首先保存图片
        File storePath = new File(path);
        // 如果保存的文件不存在，先创建目录
        if (!storePath.exists()) {
            // 创建文件夹
            storePath.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(storePath, fileName);

        try {
            boolean success;
            try (FileOutputStream fos = new FileOutputStream(appDir)) {
                success = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // 最后通知图库更新
            Uri uri = Uri.fromFile(appDir);
            WLLibrary.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));


            return success ? appDir.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将图片缩小一半后保存到缓存文件夹
     *
     * @param bitmap
     * @param context
     * @return
     */
    public static String saveMapImg(Bitmap bitmap, Context context) {
        // This directory is not created here. If it is missing, createNewFile throws, and the
        // method returns null through the catch.
        String path = PathUtils.getCacheFileDir();
        String fileName = System.currentTimeMillis()
                + ".jpg";
        String filepath = path + "/" + fileName;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Matrix matrix = new Matrix(); // 创建操作图片用的矩阵对象
            // Both axes are scaled by 0.5 with filtering. For example, a 1080x1920 bitmap becomes
            // 540x960, a quarter of the pixels.
            matrix.postScale(0.5f, 0.5f); // 执行图片的缩放
            // 生成缩小后的图片
            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
                    true);
            File imageFile = new File(filepath);

            imageFile.createNewFile();
            boolean success;
            try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(filepath))) {
                // Quality 70 is lower than the other savers use, giving smaller files for these
                // half-size images.
                success = newBitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
                os.flush();
            }

            return success ? filepath : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveImgFromPath(String pic){
        // Both storage permissions are requested through the grantor library. The download starts
        // only when they are granted; a denial does nothing at all, not even a toast.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        PermissionsUtil.requestPermission(WLLibrary.mContext, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                startDownloadPic(pic);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, permissions);
    }

    private static void startDownloadPic(String camgeImgUrl) {
        // The FileCallback writes the downloaded body to a file using the callback's default
        // location and name, and hands that File to onSuccess.
        OkGo.<File>get(camgeImgUrl).execute(new FileCallback() {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<File> response) {
                ToastUtil.showShort("保存成功");
                // The scan broadcast makes the downloaded file visible to the gallery, just as the
                // local savers do.
                Uri uri = Uri.fromFile(response.body());
                WLLibrary.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                ToastUtil.showShort("保存失败");
            }
        });
    }

}
