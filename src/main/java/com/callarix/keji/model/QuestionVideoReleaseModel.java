/*
 * Holds a video's VideoUrl, VideoTime, VideoPic and size values as Strings, plus an int Type, with
 * no checks on any of them.
 */
package com.callarix.keji.model;

public class QuestionVideoReleaseModel {
    private String VideoUrl;
    private String VideoTime;
    private String VideoPic;
    private String VideoWidth;
    private String VideoHeight;
    /**
     * Type defaults to 0 when unset, while the String size fields stay null, so parsing VideoWidth
     * or VideoHeight needs a null check first.
     */
    private int Type;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String videoTime) {
        VideoTime = videoTime;
    }

    public String getVideoPic() {
        return VideoPic;
    }

    public void setVideoPic(String videoPic) {
        VideoPic = videoPic;
    }

    public String getVideoWidth() {
        return VideoWidth;
    }

    public void setVideoWidth(String videoWidth) {
        VideoWidth = videoWidth;
    }

    public String getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(String videoHeight) {
        VideoHeight = videoHeight;
    }
}
