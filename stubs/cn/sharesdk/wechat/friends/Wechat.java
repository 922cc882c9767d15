// Stand-in for ShareSDK (not served by the registry): the name of the Wechat platform
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
