package com.callarix.keji.uits;

/**
 * Upload token of the Qiniu store (videos). The app issues none itself, so
 * it stays empty and Qiniu refuses such an upload; the callers then take their failure path.
 */
public class QiNiuConfig {
    public static String token = "";
}
