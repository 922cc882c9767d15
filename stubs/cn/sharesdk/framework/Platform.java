// Stand-in for ShareSDK (not served by the registry): a sharing platform; no SDK is here, so a share is reported as cancelled (nothing was shared)
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Nothing is shared: the listener hears onCancel on the main thread. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, ACTION_SHARE);
            }
        });
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) { params.put("shareType", shareType); }
        public int getShareType() { Object v = params.get("shareType"); return v == null ? 0 : (Integer) v; }
        public void setTitle(String title) { params.put("title", title); }
        public String getTitle() { return (String) params.get("title"); }
        public void setText(String text) { params.put("text", text); }
        public String getText() { return (String) params.get("text"); }
        public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
        public void setUrl(String url) { params.put("url", url); }
        public String getUrl() { return (String) params.get("url"); }
        public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
        public String getImageUrl() { return (String) params.get("imageUrl"); }
        public void setImagePath(String imagePath) { params.put("imagePath", imagePath); }
        public String getImagePath() { return (String) params.get("imagePath"); }
        public void setImageData(Bitmap imageData) { params.put("imageData", imageData); }
        public Bitmap getImageData() { return (Bitmap) params.get("imageData"); }
        public void setSite(String site) { params.put("site", site); }
        public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }
        public HashMap<String, Object> toMap() { return params; }
    }
}
