/*
 * Keeps an activity's content resizing when the soft keyboard opens and closes. It does this by
 * setting the height of the first child of android.R.id.content by hand. A global layout listener
 * on that child runs on every layout pass. The first pass records the starting height. Each pass
 * then compares the visible display height with the root view height and sets the child's height
 * to match. Call it after the content view exists, because the constructor reads the child
 * straight away.
 */
package com.callarix.keji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity (Activity activity) {
        // The object needs no outside reference: the anonymous listener holds it, and the listener
        // is registered on the view tree.
        new AndroidBug5497Workaround(activity);
    }

    /**
     * The child whose LayoutParams height is rewritten; it must already exist when the constructor
     * runs.
     */
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change and applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private boolean isfirst = true;
    /**
     * Height from the first layout pass, taken as the keyboard-hidden height and restored whenever
     * the keyboard is judged closed.
     */
    private int contentHeight;

    private AndroidBug5497Workaround(final Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (isfirst){
                     contentHeight = mChildOfContent.getHeight();
                    isfirst =false;
                }
                possiblyResizeChildOfContent(activity);
            }
        });
        // The cast needs the child's parent to be a FrameLayout. The listener only fires on a
        // later layout pass, so this field is set before it is read.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent(Activity activity) {
        int usableHeightNow = computeUsableHeight(activity);
        // Works only when the visible height has changed since the last applied value.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as the keyboard showing.
            // Example: root 1920 and usable 1100 give a difference of 820, which is more than 480,
            // so the height becomes 1100. Usable 1850 gives a difference of 70, so contentHeight
            // is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            // Storing the value makes the layout pass that requestLayout triggers see no change,
            // so the listener does not resize in a loop.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight(Activity activity) {
        int top = 0;
        Rect decorFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorFrame);
        top = decorFrame.top;
        Rect contentFrame = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(contentFrame);
        // From KitKat the decor frame's top is added back. Example: a visible frame from 75 to
        // 1100 with decor top 75 gives 1025 + 75 = 1100.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT){
           return contentFrame.bottom - contentFrame.top+top;
        }else{
            return contentFrame.bottom - contentFrame.top;
        }
    }

}
