/*
 * Suppresses the long-press hint on a Toolbar's action-menu items by giving each item a long-click
 * listener that consumes the event.
 */
package com.callarix.keji.utils;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class ToolbarUtils {

    public static void cancelToast(final Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // Posted so it runs after the toolbar has laid out its menu; items added later keep their
        // default long-press behaviour.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < toolbar.getChildCount(); i++) {//遍历toolbar
                    View child = toolbar.getChildAt(i);
                    //判断它是否为最终我们要找的目标view
                    if (child instanceof ActionMenuView) {
                        ActionMenuView menuView = (ActionMenuView) child;
                        for (int j = 0; j < menuView.getChildCount(); j++) {
                            final View innerChild = menuView.getChildAt(j);
                            //监听view，监听到执行了longclick后消费掉
                            innerChild.setOnLongClickListener(
                                    new View.OnLongClickListener() {
                                        @Override
                                        public boolean onLongClick(View v) {
                                            // Returning true marks the long press as handled, so
                                            // the default hint is not shown.
                                            return true;
                                        }
                                    });
                        }
                        // Only the first ActionMenuView found is processed.
                        break;
                    }
                }
            }
        });
    }
}
