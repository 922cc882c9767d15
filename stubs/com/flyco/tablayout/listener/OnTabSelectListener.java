// Stand-in for FlycoTabLayout 2.x (not served by the registry): hears tab clicks
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
