/*
 * Gives typed access to the views of the question comment screen's layout. It also offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each factory ends in DataBindingUtil, which builds the concrete subclass for the layout id and
 * fills the final view fields through the protected constructor.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public abstract class ActivityQuestionCommentBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final com.callarix.keji.widget.question.QuestionBottom questionBottomInfo;
  @NonNull
  public final RecyclerView rvData;
  @NonNull
  public final com.callarix.keji.question.widget.QuestionTopBar topbar;
  @NonNull
  public final android.widget.RelativeLayout viewKpswitch;
  @NonNull
  public final com.callarix.keji.widget.question.QuestionCommentView viewQuestionComment;
  /**
   * Takes the views as the subclass has already located them and stores them unchanged;
   * localFieldCount tells the base class how many observable fields it must watch.
   */
  protected ActivityQuestionCommentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , com.callarix.keji.widget.question.QuestionBottom questionBottomInfo, RecyclerView rvData, com.callarix.keji.question.widget.QuestionTopBar topbar
    , android.widget.RelativeLayout viewKpswitch, com.callarix.keji.widget.question.QuestionCommentView viewQuestionComment
  ) {
    super(bindingComponent, root_, localFieldCount);
    this.questionBottomInfo = questionBottomInfo;
    this.rvData = rvData;
    this.topbar = topbar;
    this.viewKpswitch = viewKpswitch;
    this.viewQuestionComment = viewQuestionComment;
  }
  @NonNull
  public static ActivityQuestionCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityQuestionCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The explicit cast narrows the generic result, and the layout id is what ties the returned
    // object to this comment layout.
    return (ActivityQuestionCommentBinding)android.databinding.DataBindingUtil.<ActivityQuestionCommentBinding>inflate(inflater, com.callarix.keji.question.R.layout.activity_question_comment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityQuestionCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent, so the root view is left unattached and gets no layout parameters
    // from a container.
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityQuestionCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (ActivityQuestionCommentBinding)android.databinding.DataBindingUtil.<ActivityQuestionCommentBinding>inflate(inflater, com.callarix.keji.question.R.layout.activity_question_comment, null, false, bindingComponent);
  }
  public static ActivityQuestionCommentBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityQuestionCommentBinding bind(@NonNull android.view.View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root of the comment layout; passing the layout id lets the base class
    // build the matching binding for it.
    return (ActivityQuestionCommentBinding)bind(bindingComponent, view, com.callarix.keji.question.R.layout.activity_question_comment);
  }
}
