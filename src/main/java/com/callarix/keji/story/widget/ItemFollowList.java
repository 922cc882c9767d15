package com.callarix.keji.story.widget;

/**
 * 关注列表
 */
public class ItemFollowList {

}
