/*
 * Test screen, routed as /test/VideoPlayerActivity, that hands a fixed remote MP4 address to the
 * StoryDetailPlayer declared in its layout.
 */
package com.callarix.keji.main;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.base.BaseActivity;
import com.callarix.keji.widget.player.StoryDetailPlayer;

@Route(path = "/test/VideoPlayerActivity")
public class VideoPlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.callarix.keji.R.layout.activity_video_player_test);
        StoryDetailPlayer videoPlayer = findViewById(com.callarix.keji.R.id.view_player);
        videoPlayer.setUp("http://media.example/c494b340ff704015bb6682ffde3cd302/64929c369124497593205a4190d7d128-5287d2089db37e62345123a1be272f8b.mp4", 1, "123");
    }

    @Override
    public String getActivityTitle() {
        // The title text reads "video playback" in Chinese.
        return "视频播放";
    }
}
