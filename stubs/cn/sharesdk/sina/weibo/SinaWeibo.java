// Stand-in for ShareSDK (not served by the registry): the name of the SinaWeibo platform
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
