/*
 * Shows a comment panel as a full-screen activity and, after the first layout pass, pins the root
 * view to the size it was laid out at. The size is read inside a posted Runnable because getWidth
 * and getHeight return zero until layout has run.
 */
package com.callarix.keji.story.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.comment.CommentView;

@Route(path = "/story/StoryCommentDialogActivity")
public class StoryCommentDialogActivity extends Activity {

    View viewRoot;
    int rootWidth = 0;
    int rootHeight = 0;
    CommentView commentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_story_comment);
        // Stretches the window to the whole screen in both directions; FILL_PARENT is the older
        // name for MATCH_PARENT.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT);

        commentView = findViewById(R.id.comment_view);
        commentView.setupPan(this);
        viewRoot = findViewById(R.id.view_root);
        viewRoot.post(new Runnable() {
            @Override
            public void run() {
                rootWidth = viewRoot.getWidth();
                rootHeight = viewRoot.getHeight();
                // Writing the measured pixels back into the layout params replaces the match or
                // wrap rules with fixed sizes, so the next layout keeps this size instead of
                // recomputing it.
                viewRoot.getLayoutParams().width = rootWidth;
                viewRoot.getLayoutParams().height = rootHeight;
            }
        });

    }

    /**
     * Public method taking a View, the form used for a click handler declared in XML; it prints
     * the window height reported by UIUtils to standard output.
     */
    public void onTest(View v) {
        int height = UIUtils.getWindowHeight(this);
        System.out.println(height);

    }
}
