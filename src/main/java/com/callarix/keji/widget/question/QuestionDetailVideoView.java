/*
 * Wraps a Kplayer inflated from view_question_detail_video so a question detail can show one
 * video; setUI gives the URL to the player and loads the thumbnail from the same URL.
 */
package com.callarix.keji.widget.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.wllibrary.R;

public class QuestionDetailVideoView extends FrameLayout {
    Kplayer kplayer;
    public QuestionDetailVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_question_detail_video,this);
        kplayer = findViewById(R.id.view_video);
    }

    /**
     * A failure while loading the thumbnail is caught, so the player stays set up without one.
     */
    public void setUI(String url) {
        kplayer.setUp(url,1,"问聊");
        try {
            GlideLoadUtil.loadVideoPath(kplayer.thumbImageView,url);
        }catch (Exception e){
        }
    }
}
