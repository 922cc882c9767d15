/*
 * Binds the question row's layout views into the fields of a DetailQuestionViewHolder, attaches
 * three click handlers, and undoes both in unbind. The constructor looks up each id under the
 * source view. Every lookup is optional, so an id missing from the layout leaves its field null
 * instead of throwing. Taps on the like, voice and single-image views go through
 * DebouncingOnClickListener to the holder's onClickLike, onClickViewVoice and onClickSingleImg.
 * The views that received a listener are kept so unbind can detach them, and unbind may run only
 * once per binding.
 */
package com.callarix.keji.module.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.MentionTextView;

public class QuestionAdapter$DetailQuestionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and a null value is how a second unbind call is
   * detected.
   */
  private QuestionAdapter.DetailQuestionViewHolder target;

  /**
   * The view_like view that got a click listener. It stays null when the layout has no such id,
   * and unbind then skips it.
   */
  private View likeViewRef;

  /**
   * The view_voice view holding the voice click listener, or null if that id was not found.
   */
  private View voiceViewRef;

  /**
   * The iv_single_img view holding the image click listener, or null if that id was not found.
   */
  private View singleImgViewRef;

  /**
   * All holder fields are assigned here, so the holder's views are usable right after this
   * constructor returns.
   */
  @UiThread
  public QuestionAdapter$DetailQuestionViewHolder_ViewBinding(
      final QuestionAdapter.DetailQuestionViewHolder target, View source) {
    this.target = target;

    // The same local is reused for the three clickable views, so the view that is cast into a
    // field is also the one that receives the listener.
    View view;
    target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMsg = Utils.findOptionalViewAsType(source, R.id.tv_msg, "field 'tvMsg'", MentionTextView.class);
    target.tvAnswerCount = Utils.findOptionalViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvReadCount = Utils.findOptionalViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    // viewContent is declared as a plain View, so the raw findViewById result is stored without a
    // cast.
    target.viewContent = source.findViewById(R.id.view_content);
    target.tvAddress = Utils.findOptionalViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewAddress = Utils.findOptionalViewAsType(source, R.id.view_address, "field 'viewAddress'", LinearLayout.class);
    target.ivHead1 = Utils.findOptionalViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead2 = Utils.findOptionalViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.ivHead3 = Utils.findOptionalViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    target.viewMsg = Utils.findOptionalViewAsType(source, R.id.view_msg, "field 'viewMsg'", LinearLayout.class);
    target.viewZan = Utils.findOptionalViewAsType(source, R.id.view_zan, "field 'viewZan'", LinearLayout.class);
    target.viewWidget = Utils.findOptionalViewAsType(source, R.id.view_widget, "field 'viewWidget'", LinearLayout.class);
    target.ivLike = Utils.findOptionalViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view = source.findViewById(R.id.view_like);
    target.viewLike = Utils.castView(view, R.id.view_like, "field 'viewLike'", LinearLayout.class);
    // A listener is attached only when the view exists. A layout without view_like simply has no
    // like handling.
    if (view != null) {
      likeViewRef = view;
      // The debouncing listener ignores repeated taps that arrive in quick succession, so a fast
      // double tap reaches onClickLike once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickLike(clicked);
        }
      });
    }
    target.tvLikeNum = Utils.findOptionalViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.viewImg = source.findViewById(R.id.view_img);
    view = source.findViewById(R.id.view_voice);
    // viewVoice is a plain View, so no cast step is needed before the null check.
    target.viewVoice = view;
    if (view != null) {
      voiceViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickViewVoice(clicked);
        }
      });
    }
    target.viewVideo = Utils.findOptionalViewAsType(source, R.id.view_video, "field 'viewVideo'", Kplayer.class);
    target.rvMultipleImg = Utils.findOptionalViewAsType(source, R.id.rv_multiple_img, "field 'rvMultipleImg'", RecyclerView.class);
    view = source.findViewById(R.id.iv_single_img);
    // ivSingleImg is both a field and a click source. Its tag, set during binding, holds the URL
    // that onClickSingleImg opens.
    target.ivSingleImg = Utils.castView(view, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    if (view != null) {
      singleImgViewRef = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClickSingleImg(clicked);
        }
      });
    }
    target.tvVoiceTime = Utils.findOptionalViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.tvVoiceTip = Utils.findOptionalViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.ivAnCoin = Utils.findOptionalViewAsType(source, R.id.iv_an_coin, "field 'ivAnCoin'", ImageView.class);
    target.tvAnCoin = Utils.findOptionalViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    // viewAnCoin and tvFree are plain Views and are looked up directly.
    target.viewAnCoin = source.findViewById(R.id.view_an_coin);
    target.tvFree = source.findViewById(R.id.tv_free);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so any later unbind call hits
    // the IllegalStateException.
    QuestionAdapter.DetailQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the holder from pointing at views after unbinding.
    target.ivHead = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.tvMsg = null;
    target.tvAnswerCount = null;
    target.tvReadCount = null;
    target.viewContent = null;
    target.tvAddress = null;
    target.viewAddress = null;
    target.ivHead1 = null;
    target.ivHead2 = null;
    target.ivHead3 = null;
    target.viewMsg = null;
    target.viewZan = null;
    target.viewWidget = null;
    target.ivLike = null;
    target.viewLike = null;
    target.tvLikeNum = null;
    target.viewImg = null;
    target.viewVoice = null;
    target.viewVideo = null;
    target.rvMultipleImg = null;
    target.ivSingleImg = null;
    target.tvVoiceTime = null;
    target.tvVoiceTip = null;
    target.ivAnCoin = null;
    target.tvAnCoin = null;
    target.viewAnCoin = null;
    target.tvFree = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back at the holder.
    if (likeViewRef != null) {
      likeViewRef.setOnClickListener(null);
      likeViewRef = null;
    }
    if (voiceViewRef != null) {
      voiceViewRef.setOnClickListener(null);
      voiceViewRef = null;
    }
    if (singleImgViewRef != null) {
      singleImgViewRef.setOnClickListener(null);
      singleImgViewRef = null;
    }
  }
}
