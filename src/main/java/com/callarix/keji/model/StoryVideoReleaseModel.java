/*
 * Plain data holder for one released video: an int type plus the URL, duration, cover picture,
 * width and height, all kept as strings. Callers that need numbers must parse the time, width and
 * height themselves, and every field is only stored and returned, with no checks.
 */
package com.callarix.keji.model;

public class StoryVideoReleaseModel {
    private int Type;
    private String VideoUrl;
    private String VideoTime;
    private String VideoPic;
    private String VideoWidth;
    private String VideoHeight;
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
