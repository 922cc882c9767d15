package com.callarix.keji.utils;

import android.support.design.widget.FloatingActionButton;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

/**
 * 为 FloatingActionButton 生成徽章控件
 */
@BGABadge(FloatingActionButton.class)
public class BGABadgeInit{
}
