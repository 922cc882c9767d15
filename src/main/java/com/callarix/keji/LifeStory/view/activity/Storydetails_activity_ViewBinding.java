/*
 * Binds the views of the story details layout, including a refresh container, a custom list and a
 * comment input, to fields of a Storydetails_activity instance. It works the same way as the other
 * binding: required lookups in the constructor, then a single unbind that nulls each bound field
 * and the target reference.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.AutoSwipeRefreshLayout;
import com.callarix.keji.tools.CallaRixListview;

public class Storydetails_activity_ViewBinding<T extends Storydetails_activity> implements Unbinder {
    /**
     * Set once in the constructor; null after unbind, which the guard uses to reject a repeated
     * call.
     */
    protected T target;

    @UiThread
    public Storydetails_activity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id throws during construction, with the quoted field name in the message.
        target.wtxqlin_title = Utils.findRequiredViewAsType(source, R.id.wtxqlin_title, "field 'wtxqlin_title'", LinearLayout.class);
        target.storyname = Utils.findRequiredViewAsType(source, R.id.storyname, "field 'storyname'", TextView.class);
        target.sousuoLoading = Utils.findRequiredViewAsType(source, R.id.sousuo_loading, "field 'sousuoLoading'", ImageView.class);
        target.sousuoFrame = Utils.findRequiredViewAsType(source, R.id.sousuo_frame, "field 'sousuoFrame'", FrameLayout.class);
        target.wtxq_edit = Utils.findRequiredViewAsType(source, R.id.wtxq_edit, "field 'wtxq_edit'", EditText.class);
        target.No_comment = Utils.findRequiredViewAsType(source, R.id.No_comment, "field 'No_comment'", LinearLayout.class);
        target.hdwt_ = Utils.findRequiredViewAsType(source, R.id.hdwt_, "field 'hdwt_'", Button.class);
        target.details_title = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'details_title'", TextView.class);
        target.Storydetail_back = Utils.findRequiredViewAsType(source, R.id.Storydetail_back, "field 'Storydetail_back'", ImageButton.class);
        // The field name swipe differs from the id Storydetails_swipe. The quoted text names the
        // field, so an error for this view mentions swipe.
        target.swipe = Utils.findRequiredViewAsType(source, R.id.Storydetails_swipe, "field 'swipe'", AutoSwipeRefreshLayout.class);
        // The cast requires the layout to declare CallaRixListview itself at this id.
        target.Storydetails_list = Utils.findRequiredViewAsType(source, R.id.Storydetails_list, "field 'Storydetails_list'", CallaRixListview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wtxqlin_title = null;
        target.storyname = null;
        target.sousuoLoading = null;
        target.sousuoFrame = null;
        target.wtxq_edit = null;
        target.No_comment = null;
        target.hdwt_ = null;
        target.details_title = null;
        target.Storydetail_back = null;
        target.swipe = null;
        target.Storydetails_list = null;

        // Reset last so the guard only trips after every field has been released.
        this.target = null;
    }
}
