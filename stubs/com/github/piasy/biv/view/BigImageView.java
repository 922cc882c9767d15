// Stand-in for BigImageViewer (not served by the registry): shows a (long) image from a file or a URL, downloaded with the served OkHttp, in the served subsampling view
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BigImageView extends FrameLayout {

    private static OkHttpClient client;
    private final SubsamplingScaleImageView mImageView;
    private Uri mUri;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new SubsamplingScaleImageView(context, attrs);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        mImageView.setOnClickListener(listener);
    }

    public SubsamplingScaleImageView getSSIV() {
        return mImageView;
    }

    public void showImage(Uri uri) {
        mUri = uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            download(uri);
        } else {
            mImageView.setImage(ImageSource.uri(uri));
        }
    }

    private synchronized static OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private void download(final Uri uri) {
        final File file = new File(getContext().getCacheDir(), "biv_" + Integer.toHexString(uri.toString().hashCode()));
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!file.exists() || file.length() == 0) {
                    try (Response response = client().newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
                        if (!response.isSuccessful() || response.body() == null) return;
                        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
                        }
                    } catch (Exception e) {
                        file.delete();
                        return;
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri.equals(mUri)) mImageView.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }
                });
            }
        }).start();
    }
}
