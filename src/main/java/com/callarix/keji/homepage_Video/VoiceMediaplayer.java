/*
 * Lazily created single shared holder for a MediaPlayer; releaseMediaPlayer tears down both the
 * player and the shared instance.
 */
package com.callarix.keji.homepage_Video;

import android.media.MediaPlayer;

public class VoiceMediaplayer {
public static VoiceMediaplayer voiceMediaplayer;
  public MediaPlayer mediaPlayer;

    public static VoiceMediaplayer instance(){
        if (voiceMediaplayer==null){
            voiceMediaplayer=new VoiceMediaplayer();
        }
        return voiceMediaplayer;
    }

      public void Start(){
    }

      public void Stop(){
    }

    public void SetData(String  url){


    }

    /**
     * mediaPlayer must be non-null here; clearing voiceMediaplayer makes the next instance() call
     * build a fresh holder.
     */
    public void releaseMediaPlayer(){
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer=null;
        voiceMediaplayer=null;
    }
}
