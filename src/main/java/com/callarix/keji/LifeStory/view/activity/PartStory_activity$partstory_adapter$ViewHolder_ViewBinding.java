/*
 * Fills the four views of one reply row into a ViewHolder's fields by looking each id up in the
 * row view, and throws if an id is missing or the view has another type. unbind nulls those fields
 * and then its own target reference.
 */
package com.callarix.keji.LifeStory.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.tools.CircleImageView;

public class PartStory_activity$partstory_adapter$ViewHolder_ViewBinding<T extends PartStory_activity.partstory_adapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PartStory_activity$partstory_adapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.partStoryAnswerheard = Utils.findRequiredViewAsType(source, R.id.partStory_answerheard, "field 'partStoryAnswerheard'", CircleImageView.class);
    target.partStoryAnswername = Utils.findRequiredViewAsType(source, R.id.partStory_answername, "field 'partStoryAnswername'", TextView.class);
    target.partStoryAnswercontent = Utils.findRequiredViewAsType(source, R.id.partStory_answercontent, "field 'partStoryAnswercontent'", TextView.class);
    target.partStory_answertime = Utils.findRequiredViewAsType(source, R.id.partStory_answertime, "field 'partStory_answertime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind fails at once instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.partStoryAnswerheard = null;
    target.partStoryAnswername = null;
    target.partStoryAnswercontent = null;
    target.partStory_answertime = null;

    this.target = null;
  }
}
