// Stand-in for OkGo 3.x (not served by the registry): saves the response body to a file, reporting progress
package com.lzy.okgo.convert;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    private String folder;
    private String fileName;
    private Callback<File> callback;

    public FileConvert() {
        this(null, null);
    }

    public FileConvert(String fileName) {
        this(null, fileName);
    }

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        if (TextUtils.isEmpty(folder)) {
            File dir = null;
            if (OkGo.getInstance().getContext() != null) {
                dir = OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir == null) dir = OkGo.getInstance().getContext().getCacheDir();
            }
            if (dir == null) dir = new File(System.getProperty("java.io.tmpdir"), "download");
            folder = dir.getAbsolutePath();
        }
        if (TextUtils.isEmpty(fileName)) {
            String path = response.request().url().encodedPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            fileName = TextUtils.isEmpty(last) ? "download_" + System.currentTimeMillis() : last;
        }
        File dir = new File(folder);
        dir.mkdirs();
        File file = new File(dir, fileName);
        if (file.exists()) file.delete();

        ResponseBody body = response.body();
        if (body == null) return null;
        final Progress progress = new Progress();
        progress.url = url;
        progress.folder = folder;
        progress.fileName = fileName;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        long start = System.currentTimeMillis();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long elapsed = Math.max(1, System.currentTimeMillis() - start);
                progress.speed = progress.currentSize * 1000 / elapsed;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                report(progress);
            }
            out.flush();
        } finally {
            response.close();
        }
        progress.fraction = 1;
        progress.status = Progress.FINISH;
        report(progress);
        return file;
    }

    private void report(Progress progress) {
        if (callback == null) return;
        final Progress copy = new Progress();
        copy.url = progress.url;
        copy.folder = progress.folder;
        copy.fileName = progress.fileName;
        copy.filePath = progress.filePath;
        copy.totalSize = progress.totalSize;
        copy.currentSize = progress.currentSize;
        copy.speed = progress.speed;
        copy.fraction = progress.fraction;
        copy.status = progress.status;
        final Callback<File> cb = callback;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cb.downloadProgress(copy);
            }
        });
    }
}
