// Stand-in for the trimvideo module's trimming screen: there is no video engine here, so it does not cut the file; when confirmed it hands the whole video on (EventBus), its length given as at most 12 s.
package com.callarix.trimvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class TrimVideoActivity extends Activity {
    static final long MAX_MS = 12000;

    public static void startActivity(Context context, String videoPath) {
        context.startActivity(new Intent(context, TrimVideoActivity.class).putExtra("videoPath", videoPath));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("videoPath");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(path);
        root.addView(name);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(describe(path));
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    static WLRecorderVideoModel describe(String path) {
        WLRecorderVideoModel model = new WLRecorderVideoModel();
        model.setVideoUrl(path);
        long time = 0;
        String width = null, height = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            time = d == null ? 0 : Long.parseLong(d);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (RuntimeException e) {
            // not a readable video: its length and size stay unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing to free
            }
        }
        model.setVideoTime(String.valueOf(Math.min(time, MAX_MS)));
        model.setVideoWidth(width);
        model.setVideoHeight(height);
        return model;
    }
}
