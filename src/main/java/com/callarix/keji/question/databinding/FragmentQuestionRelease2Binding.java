package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Typed view holder for fragment_question_release_2: the place and gene pickers and the next button.
 */
public abstract class FragmentQuestionRelease2Binding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.callarix.keji.widget.button.WLButton btnNext;
  @NonNull
  public final com.callarix.keji.widget.question.QuestionReleaseSelectAddressView selectAddress;
  @NonNull
  public final com.callarix.keji.widget.question.QuestionReleaseSelectGeneView selectGene;
  protected FragmentQuestionRelease2Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , com.callarix.keji.widget.button.WLButton btnNext
    , com.callarix.keji.widget.question.QuestionReleaseSelectAddressView selectAddress
    , com.callarix.keji.widget.question.QuestionReleaseSelectGeneView selectGene
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.btnNext = btnNext;
    this.selectAddress = selectAddress;
    this.selectGene = selectGene;
  }
  @NonNull
  public static FragmentQuestionRelease2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQuestionRelease2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentQuestionRelease2Binding)android.databinding.DataBindingUtil.<FragmentQuestionRelease2Binding>inflate(inflater, com.callarix.keji.question.R.layout.fragment_question_release_2, root, attachToRoot, bindingComponent);
  }
  public static FragmentQuestionRelease2Binding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentQuestionRelease2Binding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (FragmentQuestionRelease2Binding)bind(bindingComponent, view, com.callarix.keji.question.R.layout.fragment_question_release_2);
  }
}
