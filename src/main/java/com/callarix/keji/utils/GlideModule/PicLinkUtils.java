package com.callarix.keji.utils.GlideModule;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the size that an uploaded picture's address carries ("...&w_640&h_480").
 */
public class PicLinkUtils {
    private static final Pattern WIDTH = Pattern.compile("[?&]w_(\\d+)");
    private static final Pattern HEIGHT = Pattern.compile("[?&]h_(\\d+)");

    /** {"width", "height"} of the picture at url, or null when the address carries no size. */
    public static Map<String, Integer> getPicInfo(String url) {
        Matcher w = WIDTH.matcher(url);
        Matcher h = HEIGHT.matcher(url);
        if (!w.find() || !h.find()) {
            return null;
        }
        Map<String, Integer> map = new HashMap<>();
        map.put("width", Integer.parseInt(w.group(1)));
        map.put("height", Integer.parseInt(h.group(1)));
        return map;
    }
}
