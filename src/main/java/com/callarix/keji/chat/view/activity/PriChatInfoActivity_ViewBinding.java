/*
 * Generated ButterKnife binding for PriChatInfoActivity. The constructor looks up each required
 * view in source by id, casts it to the field's type and assigns it to the target. unbind nulls
 * those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.callarix.keji.chat.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.RoundImageView;

import toan.android.floatingactionmenu.FloatingActionButton;

public class PriChatInfoActivity_ViewBinding<T extends PriChatInfoActivity> implements Unbinder {
    protected T target;
    @UiThread
    public PriChatInfoActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from the layout or the view has a different type;
        // the quoted text names the field in that error.
        target.priChatinfoBack = Utils.findRequiredViewAsType(source, R.id.pri_chatinfo_back, "field 'priChatinfoBack'", FloatingActionButton.class);
        target.priAddsomeone = Utils.findRequiredViewAsType(source, R.id.pri_addsomeone, "field 'priAddsomeone'", ImageButton.class);
        target.priHeardphoto = Utils.findRequiredViewAsType(source, R.id.pri_heardphoto, "field 'priHeardphoto'", RoundImageView.class);
        target.topToggle = Utils.findRequiredViewAsType(source, R.id.top_toggle, "field 'topToggle'", ToggleButton.class);
        target.messageNorespond = Utils.findRequiredViewAsType(source, R.id.message_norespond, "field 'messageNorespond'", ToggleButton.class);
        target.deleteAllmessage = Utils.findRequiredViewAsType(source, R.id.delete_allmessage, "field 'deleteAllmessage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind: the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.priChatinfoBack = null;
        target.priAddsomeone = null;
        target.priHeardphoto = null;
        target.topToggle = null;
        target.messageNorespond = null;
        target.deleteAllmessage = null;
        this.target = null;
    }
}
