// Stand-in for the Weibo SDK 4.x (not served by the registry): shared text
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {
    public String text;
}
