/*
 * Gathers media for an upload in one object: LocalMedia pictures, a WLRecorderVideoModel video, a
 * QuestionVoiceReleaseModel voice, a model string and one OSS path string per media kind
 * (picOssPath, videoOssPath, voiceOssPath). Nothing is validated or derived, and every field
 * starts null.
 */
package com.callarix.keji.model;

import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.trimvideo.WLRecorderVideoModel;

import java.util.List;

public class UploadMediaParamModel {


    /**
     * The fields are public and the accessors below read and write these same fields, so direct
     * assignment and setter calls are interchangeable.
     */
    public List<LocalMedia> pics;

    public WLRecorderVideoModel video;

    public QuestionVoiceReleaseModel voice;

    public String model;

    public String picOssPath;

    public String videoOssPath;

    public String voiceOssPath;





    public List<LocalMedia> getPics() {
        return pics;
    }

    public void setPics(List<LocalMedia> pics) {
        this.pics = pics;
    }

    public WLRecorderVideoModel getVideo() {
        return video;
    }

    public void setVideo(WLRecorderVideoModel video) {
        this.video = video;
    }

    public QuestionVoiceReleaseModel getVoice() {
        return voice;
    }

    public void setVoice(QuestionVoiceReleaseModel voice) {
        this.voice = voice;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPicOssPath() {
        return picOssPath;
    }

    public void setPicOssPath(String picOssPath) {
        this.picOssPath = picOssPath;
    }

    public String getVideoOssPath() {
        return videoOssPath;
    }

    public void setVideoOssPath(String videoOssPath) {
        this.videoOssPath = videoOssPath;
    }

    public String getVoiceOssPath() {
        return voiceOssPath;
    }

    public void setVoiceOssPath(String voiceOssPath) {
        this.voiceOssPath = voiceOssPath;
    }
}
