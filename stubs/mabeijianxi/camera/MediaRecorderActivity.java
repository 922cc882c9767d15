// Stand-in for small-video-record (mabeijianxi, not served by the registry): the recording screen: asks the system camera for a video within the length limit, then returns its path, a thumbnail and its length
package mabeijianxi.camera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import mabeijianxi.camera.model.MediaRecorderConfig;

public class MediaRecorderActivity extends Activity {

    /** The callers read the recorder's result under this request code. */
    public static final int REQUEST_CODE = 8;
    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String MEDIA_RECORDER_CONFIG_KEY = "media_recorder_config_key";
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";
    public static final String VIDEO_TIME = "time";

    private MediaRecorderConfig config;

    public static void goSmallVideoRecorder(Activity context, String overGOActivityName, MediaRecorderConfig config) {
        context.startActivityForResult(new Intent(context, MediaRecorderActivity.class)
                .putExtra(OVER_ACTIVITY_NAME, overGOActivityName)
                .putExtra(MEDIA_RECORDER_CONFIG_KEY, config), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (MediaRecorderConfig) getIntent().getSerializableExtra(MEDIA_RECORDER_CONFIG_KEY);
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (config != null) capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Math.max(1, config.recordTimeMax / 1000));
        try {
            startActivityForResult(capture, 1);
        } catch (RuntimeException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = path(data.getData());
            Intent result = new Intent().putExtra(VIDEO_URI, path);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                result.putExtra(VIDEO_TIME, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                int second = config == null ? 1 : config.captureThumbnailsTime;
                Bitmap frame = retriever.getFrameAtTime(second * 1000000L);
                if (frame != null) {
                    File shot = new File(getCacheDir(), "video_screenshot_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(shot)) {
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        result.putExtra(VIDEO_SCREENSHOT, shot.getAbsolutePath());
                    }
                }
            } catch (Exception e) {
                // not a readable video: no length or thumbnail
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    // nothing to free
                }
            }
            setResult(RESULT_OK, result);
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
}
