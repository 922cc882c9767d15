// Stand-in for the Aliyun recorder module (not served by the registry): the recording screen asks the system camera for a video and posts it (EventBus)
package com.aliyun.recorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.greenrobot.eventbus.EventBus;

public class WLVideoRecorder extends Activity {

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, WLVideoRecorder.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 1);
        } catch (RuntimeException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            EventBus.getDefault().post(describe(path(data.getData())));
        }
        finish();
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (RuntimeException e) {
            // no media store row: keep the uri
        }
        return uri.toString();
    }

    /** The video's path, size and length (ms), read from the file. */
    static WLRecorderVideoModel describe(String path) {
        WLRecorderVideoModel model = new WLRecorderVideoModel();
        model.setVideoUrl(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            model.setVideoTime(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            model.setVideoWidth(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            model.setVideoHeight(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // not a readable video: size and length stay unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
        return model;
    }
}
