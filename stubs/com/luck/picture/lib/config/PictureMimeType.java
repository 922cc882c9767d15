// Stand-in for PictureSelector 2.x (not served by the registry): the media kinds to pick and the type of a file
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {
    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    public static int ofAudio() {
        return PictureConfig.TYPE_AUDIO;
    }

    /** "image/png", "video/mp4", ... from the file name. */
    public static String createImageType(String path) {
        String name = path == null ? "" : path.toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1) : "jpeg";
        switch (ext) {
            case "mp4": case "3gp": case "avi": case "mkv": case "mov": case "webm":
                return "video/" + ext;
            case "mp3": case "amr": case "aac": case "wav": case "m4a":
                return "audio/" + ext;
            case "jpg":
                return "image/jpeg";
            default:
                return "image/" + ext;
        }
    }

    public static int isPictureType(String pictureType) {
        if (pictureType == null) return PictureConfig.TYPE_IMAGE;
        if (pictureType.startsWith("video")) return PictureConfig.TYPE_VIDEO;
        if (pictureType.startsWith("audio")) return PictureConfig.TYPE_AUDIO;
        return PictureConfig.TYPE_IMAGE;
    }

    public static boolean isGif(String pictureType) {
        return pictureType != null && pictureType.contains("gif");
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
