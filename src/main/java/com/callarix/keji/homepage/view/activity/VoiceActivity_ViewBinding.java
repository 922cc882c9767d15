/*
 * Connects VoiceActivity's six view fields to the views with matching ids under source, and fails
 * at bind time if any is missing or of another type. unbind clears the fields again.
 */
package com.callarix.keji.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.WhewView;

public class VoiceActivity_ViewBinding<T extends VoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception message when a lookup fails.
    target.voiceWhewview = Utils.findRequiredViewAsType(source, R.id.voice_whewview, "field 'voiceWhewview'", WhewView.class);
    target.timedown = Utils.findRequiredViewAsType(source, R.id.timedown, "field 'timedown'", Chronometer.class);
    target.luyin = Utils.findRequiredViewAsType(source, R.id.luyin, "field 'luyin'", ImageButton.class);
    target.voiceComplent = Utils.findRequiredViewAsType(source, R.id.voice_complent, "field 'voiceComplent'", TextView.class);
    target.voiceReset = Utils.findRequiredViewAsType(source, R.id.voice_reset, "field 'voiceReset'", TextView.class);
    target.voiceBack = Utils.findRequiredViewAsType(source, R.id.voice_back, "field 'voiceBack'", TextView.class);
  }

  /**
   * Nulls each view field so the activity holds no views after unbinding. A second call throws
   * because target has already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voiceWhewview = null;
    target.timedown = null;
    target.luyin = null;
    target.voiceComplent = null;
    target.voiceReset = null;
    target.voiceBack = null;

    this.target = null;
  }
}
