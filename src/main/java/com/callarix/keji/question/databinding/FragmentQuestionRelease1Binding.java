/*
 * Exposes typed references to the twenty-nine views of the first question release page's layout.
 * It also provides static factories to inflate that layout or bind an existing view tree from it.
 * The fields mix platform widgets (an EditText, a ScrollView, a VideoView, image and text views,
 * plain layouts), a support CardView, custom widgets from the app's widget packages, and two frame
 * layouts from the kpswitch library, one of which is the layout's root. DataBindingUtil creates
 * the concrete subclass, which assigns all fields once through the protected constructor; nothing
 * here reacts to them afterwards.
 */
package com.callarix.keji.question.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class FragmentQuestionRelease1Binding extends android.databinding.ViewDataBinding {
  /**
   * Fields are declared in alphabetical order of their names, not layout order; the subclass picks
   * each one's slot explicitly.
   */
  @NonNull
  public final com.callarix.keji.widget.question.AtSelectMemberView atSelectMemberView;
  /**
   * The only editable text widget among these fields.
   */
  @NonNull
  public final android.widget.EditText etComment;
  @NonNull
  public final android.widget.ImageView ivAt;
  @NonNull
  public final android.widget.ImageView ivCloseQuestionReleaseTip;
  @NonNull
  public final android.widget.ImageView ivCloseVideo;
  @NonNull
  public final android.widget.ImageView ivCloseVoice;
  @NonNull
  public final android.widget.ImageView ivCloseVote;
  @NonNull
  public final android.widget.ImageView ivPicture;
  @NonNull
  public final android.widget.ImageView ivQuestionReleaseHelp;
  @NonNull
  public final android.widget.ImageView ivVideo;
  @NonNull
  public final android.widget.ImageView ivVoice;
  @NonNull
  public final android.widget.ImageView ivVote;
  /**
   * Typed as the module's ReleaseVoteImageView rather than ImageView, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final com.callarix.keji.question.widget.ReleaseVoteImageView ivVoteBg;
  /**
   * The layout's root, taken from slot 0 in the subclass; it is a root frame layout from the
   * kpswitch library.
   */
  @NonNull
  public final cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout questionReleaseRootView;
  @NonNull
  public final com.callarix.keji.widget.question.QuestionReleaseSelectImgView rsSelectImg;
  @NonNull
  public final android.widget.ScrollView scrollView;
  /**
   * A panel frame layout from the same kpswitch library as the root, placed at the last slot of
   * the subclass's map.
   */
  @NonNull
  public final cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout temp;
  @NonNull
  public final android.widget.TextView tvTempTip;
  @NonNull
  public final android.widget.TextView tvTextCount;
  @NonNull
  public final android.widget.TextView tvVoteItemCount;
  @NonNull
  public final android.widget.TextView tvVoteType;
  /**
   * The binding only holds this VideoView; it does not set a source or control playback.
   */
  @NonNull
  public final android.widget.VideoView videoPlayer;
  @NonNull
  public final android.widget.LinearLayout viewBottomBtn;
  /**
   * Typed as plain View, so only base View methods apply without a cast.
   */
  @NonNull
  public final android.view.View viewKeyboardHeight;
  @NonNull
  public final com.callarix.keji.widget.button.WLPressedRelativeLayout viewQuestionReleaseTip;
  @NonNull
  public final android.support.v7.widget.CardView viewVideo;
  @NonNull
  public final android.widget.RelativeLayout viewVote;
  @NonNull
  public final android.widget.RelativeLayout voiceContent;
  @NonNull
  public final com.callarix.keji.widget.question.VoiceView voiceView;
  /**
   * Takes all twenty-nine views positionally in field order. Swapping two arguments of the same
   * type, such as two of the ten ImageView parameters, would compile yet bind the wrong view.
   */
  protected FragmentQuestionRelease1Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
    , com.callarix.keji.widget.question.AtSelectMemberView atSelectMemberView, android.widget.EditText etComment,
      android.widget.ImageView ivAt, android.widget.ImageView ivCloseQuestionReleaseTip, android.widget.ImageView ivCloseVideo
    , android.widget.ImageView ivCloseVoice, android.widget.ImageView ivCloseVote, android.widget.ImageView ivPicture
    , android.widget.ImageView ivQuestionReleaseHelp, android.widget.ImageView ivVideo, android.widget.ImageView ivVoice
    , android.widget.ImageView ivVote, com.callarix.keji.question.widget.ReleaseVoteImageView ivVoteBg
    , cn.dreamtobe.kpswitch.widget.KPSwitchRootFrameLayout questionReleaseRootView
    , com.callarix.keji.widget.question.QuestionReleaseSelectImgView rsSelectImg, android.widget.ScrollView scrollView
    , cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout temp, android.widget.TextView tvTempTip
    , android.widget.TextView tvTextCount, android.widget.TextView tvVoteItemCount, android.widget.TextView tvVoteType
    , android.widget.VideoView videoPlayer, android.widget.LinearLayout viewBottomBtn, android.view.View viewKeyboardHeight
    , com.callarix.keji.widget.button.WLPressedRelativeLayout viewQuestionReleaseTip, android.support.v7.widget.CardView viewVideo
    , android.widget.RelativeLayout viewVote, android.widget.RelativeLayout voiceContent
    , com.callarix.keji.widget.question.VoiceView voiceView
  ) {
    // localFieldCount is passed through to the base class, which sizes its observable-field
    // tracking by it.
    super(bindingComponent, root_, localFieldCount);
    this.atSelectMemberView = atSelectMemberView;
    this.etComment = etComment;
    this.ivAt = ivAt;
    this.ivCloseQuestionReleaseTip = ivCloseQuestionReleaseTip;
    this.ivCloseVideo = ivCloseVideo;
    this.ivCloseVoice = ivCloseVoice;
    this.ivCloseVote = ivCloseVote;
    this.ivPicture = ivPicture;
    this.ivQuestionReleaseHelp = ivQuestionReleaseHelp;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.ivVote = ivVote;
    this.ivVoteBg = ivVoteBg;
    this.questionReleaseRootView = questionReleaseRootView;
    this.rsSelectImg = rsSelectImg;
    this.scrollView = scrollView;
    this.temp = temp;
    this.tvTempTip = tvTempTip;
    this.tvTextCount = tvTextCount;
    this.tvVoteItemCount = tvVoteItemCount;
    this.tvVoteType = tvVoteType;
    this.videoPlayer = videoPlayer;
    this.viewBottomBtn = viewBottomBtn;
    this.viewKeyboardHeight = viewKeyboardHeight;
    this.viewQuestionReleaseTip = viewQuestionReleaseTip;
    this.viewVideo = viewVideo;
    this.viewVote = viewVote;
    this.voiceContent = voiceContent;
    this.voiceView = voiceView;
  }
  @NonNull
  public static FragmentQuestionRelease1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQuestionRelease1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates fragment_question_release_1; with attachToRoot true it adds the result under root,
    // and with false root only supplies layout parameters.
    return (FragmentQuestionRelease1Binding)android.databinding.DataBindingUtil.<FragmentQuestionRelease1Binding>inflate(inflater, com.callarix.keji.question.R.layout.fragment_question_release_1, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentQuestionRelease1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentQuestionRelease1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // No parent is passed, so the root gets no layout parameters from a container and is left
    // unattached.
    return (FragmentQuestionRelease1Binding)android.databinding.DataBindingUtil.<FragmentQuestionRelease1Binding>inflate(inflater, com.callarix.keji.question.R.layout.fragment_question_release_1, null, false, bindingComponent);
  }
  public static FragmentQuestionRelease1Binding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentQuestionRelease1Binding bind(@NonNull android.view.View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must be the root inflated from fragment_question_release_1 for the layout id to
    // match.
    return (FragmentQuestionRelease1Binding)bind(bindingComponent, view, com.callarix.keji.question.R.layout.fragment_question_release_1);
  }
}
