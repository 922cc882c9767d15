package com.callarix.keji.model;

import java.io.Serializable;

/** Names of uploaded media: pictures comma-joined, video and voice. */
public class UploadMediaModel implements Serializable {
    private String pic;
    private String video;
    private String voice;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
