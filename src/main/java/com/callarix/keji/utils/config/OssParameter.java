package com.callarix.keji.utils.config;

/**
 * Image-processing suffixes of the OSS file links: appended to a picture link they ask the OSS
 * for a smaller copy (head images, review pictures, map avatars, story pictures), and appended to
 * a video link they ask for the video's first frame as a JPEG cover.
 */
public class OssParameter {
    public static final String VideoPic = "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast";
    public static final String smallHeadPic = "?x-oss-process=image/resize,w_100";
    public static final String reviewPic = "?x-oss-process=image/resize,w_200";
    public static final String smallPic = "?x-oss-process=image/resize,w_150";
    public static final String story_pic = "?x-oss-process=image/resize,w_500";

    /** The cover of a video link: the link without its own query, with the snapshot suffix. */
    public static String getVideoPic(String video) {
        if (video == null) return null;
        int query = video.indexOf('?');
        return (query < 0 ? video : video.substring(0, query)) + VideoPic;
    }
}
