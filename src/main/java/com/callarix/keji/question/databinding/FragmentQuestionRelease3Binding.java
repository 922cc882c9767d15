package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Typed view holder for fragment_question_release_3: the reward tiers, the balance, the retry overlay and the next button.
 */
public abstract class FragmentQuestionRelease3Binding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.callarix.keji.widget.button.WLButton btnNext;
  @NonNull
  public final android.widget.ProgressBar pbRetryGetAnCoint;
  @NonNull
  public final android.widget.TextView tv100;
  @NonNull
  public final android.widget.TextView tv1000;
  @NonNull
  public final android.widget.TextView tv200;
  @NonNull
  public final android.widget.TextView tv2000;
  @NonNull
  public final android.widget.TextView tv50;
  @NonNull
  public final android.widget.TextView tv500;
  @NonNull
  public final android.widget.TextView tvAnCoin;
  @NonNull
  public final android.widget.TextView tvFree;
  @NonNull
  public final android.widget.TextView tvRetry;
  @NonNull
  public final android.widget.FrameLayout viewRetry;
  protected FragmentQuestionRelease3Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , com.callarix.keji.widget.button.WLButton btnNext
    , android.widget.ProgressBar pbRetryGetAnCoint
    , android.widget.TextView tv100
    , android.widget.TextView tv1000
    , android.widget.TextView tv200
    , android.widget.TextView tv2000
    , android.widget.TextView tv50
    , android.widget.TextView tv500
    , android.widget.TextView tvAnCoin
    , android.widget.TextView tvFree
    , android.widget.TextView tvRetry
    , android.widget.FrameLayout viewRetry
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.btnNext = btnNext;
    this.pbRetryGetAnCoint = pbRetryGetAnCoint;
    this.tv100 = tv100;
    this.tv1000 = tv1000;
    this.tv200 = tv200;
    this.tv2000 = tv2000;
    this.tv50 = tv50;
    this.tv500 = tv500;
    this.tvAnCoin = tvAnCoin;
    this.tvFree = tvFree;
    this.tvRetry = tvRetry;
    this.viewRetry = viewRetry;
  }
  @NonNull
  public static FragmentQuestionRelease3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQuestionRelease3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentQuestionRelease3Binding)android.databinding.DataBindingUtil.<FragmentQuestionRelease3Binding>inflate(inflater, com.callarix.keji.question.R.layout.fragment_question_release_3, root, attachToRoot, bindingComponent);
  }
  public static FragmentQuestionRelease3Binding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentQuestionRelease3Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentQuestionRelease3Binding)bind(bindingComponent, view, com.callarix.keji.question.R.layout.fragment_question_release_3);
  }
}
