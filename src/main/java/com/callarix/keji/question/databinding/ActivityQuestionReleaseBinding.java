/*
 * Gives typed access to the back image, next button, title text and paging container of the
 * question release screen's layout. It also provides static factories to inflate that layout or
 * bind an existing view tree from it. Every factory route ends in DataBindingUtil, which builds
 * the concrete subclass and sets these four final fields through the protected constructor.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class ActivityQuestionReleaseBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;
  @NonNull
  public final com.callarix.keji.widget.button.WLButton tvNext;
  @NonNull
  public final android.widget.TextView tvTitle;
  @NonNull
  public final com.callarix.keji.widget.NoScrollViewPager vpContent;
  /**
   * The root view is not among these fields; the subclass keeps it privately.
   */
  protected ActivityQuestionReleaseBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , android.widget.ImageView ivBack, com.callarix.keji.widget.button.WLButton tvNext, android.widget.TextView tvTitle
    , com.callarix.keji.widget.NoScrollViewPager vpContent
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.ivBack = ivBack;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.vpContent = vpContent;
  }
  @NonNull
  public static ActivityQuestionReleaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityQuestionReleaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Only this overload and the two-argument one actually inflate; the others pass defaults into
    // them.
    return (ActivityQuestionReleaseBinding)android.databinding.DataBindingUtil.<ActivityQuestionReleaseBinding>inflate(inflater, com.callarix.keji.question.R.layout.activity_question_release, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityQuestionReleaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityQuestionReleaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityQuestionReleaseBinding)android.databinding.DataBindingUtil.<ActivityQuestionReleaseBinding>inflate(inflater, com.callarix.keji.question.R.layout.activity_question_release, null, false, bindingComponent);
  }
  public static ActivityQuestionReleaseBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityQuestionReleaseBinding bind(@NonNull android.view.View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root inflated from the release layout for the layout id to match.
    return (ActivityQuestionReleaseBinding)bind(bindingComponent, view, com.callarix.keji.question.R.layout.activity_question_release);
  }
}
