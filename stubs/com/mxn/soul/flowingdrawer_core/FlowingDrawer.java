// Stand-in for flowingdrawer (not served by the registry): a side drawer (on the served DrawerLayout)
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class FlowingDrawer extends DrawerLayout {
    public FlowingDrawer(Context context) {
        super(context);
    }

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openMenu() {
        openDrawer(GravityCompat.START);
    }

    public void closeMenu() {
        closeDrawer(GravityCompat.START);
    }

    public void toggleMenu() {
        if (isDrawerOpen(GravityCompat.START)) closeMenu();
        else openMenu();
    }
}
