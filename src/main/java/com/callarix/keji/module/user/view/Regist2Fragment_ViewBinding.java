/*
 * Binds the head image, username, two sex icons and birthday views from a source view into the
 * registration step fragment's fields, and sends clicks on four of them to the fragment's
 * handlers. The constructor runs on the UI thread once the layout exists. unbind reverses every
 * field assignment and listener, and the instance cannot be used after that. Each clickable view
 * is also kept in a private field, so unbind can still detach its listener after the fragment's
 * own fields are nulled.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;

public class Regist2Fragment_ViewBinding implements Unbinder {
  private Regist2Fragment target;

  private View viewUserHeadimg;

  private View viewUserSexBoy;

  private View viewUserSexGirl;

  private View viewUserBirthday;

  @UiThread
  public Regist2Fragment_ViewBinding(final Regist2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that exception's message. castView reports a view of the wrong type
    // in the same way.
    view = Utils.findRequiredView(source, R.id.user_headimg, "field 'ivHeadImg' and method 'onClickHeadImg'");
    target.ivHeadImg = Utils.castView(view, R.id.user_headimg, "field 'ivHeadImg'", ImageView.class);
    viewUserHeadimg = view;
    // The debouncing listener drops a second click that arrives before the main loop has run
    // again, so a fast double tap calls onClickHeadImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadImg(p0);
      }
    });
    // user_username only gets a field and no click handler, so no private reference is kept for
    // it.
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_sexBoy, "field 'user_sexBoy' and method 'onClickSexBoy'");
    target.user_sexBoy = Utils.castView(view, R.id.user_sexBoy, "field 'user_sexBoy'", ImageView.class);
    viewUserSexBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSexBoy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sexGirl, "field 'user_sexGirl' and method 'onClickSexGirl'");
    target.user_sexGirl = Utils.castView(view, R.id.user_sexGirl, "field 'user_sexGirl'", ImageView.class);
    viewUserSexGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSexGirl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_birthday, "field 'user_birthday' and method 'onClickBirthday'");
    target.user_birthday = Utils.castView(view, R.id.user_birthday, "field 'user_birthday'", TextView.class);
    viewUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist2Fragment target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.user_username = null;
    target.user_sexBoy = null;
    target.user_sexGirl = null;
    target.user_birthday = null;

    // Listeners are cleared through the kept views because the fragment's fields were just set to
    // null.
    viewUserHeadimg.setOnClickListener(null);
    viewUserHeadimg = null;
    viewUserSexBoy.setOnClickListener(null);
    viewUserSexBoy = null;
    viewUserSexGirl.setOnClickListener(null);
    viewUserSexGirl = null;
    viewUserBirthday.setOnClickListener(null);
    viewUserBirthday = null;
  }
}
