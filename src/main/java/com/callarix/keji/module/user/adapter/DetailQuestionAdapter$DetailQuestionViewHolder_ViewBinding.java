/*
 * Connects a DetailQuestionViewHolder to the views of one question row. The constructor looks up
 * each view by id inside the row's root and stores it in the matching holder field. It also
 * attaches click listeners to the like area, the voice area and the single image, which forward to
 * the holder's onClickLike, onClickViewVoice and onClickSingleImg. The binding keeps the holder
 * and those three clickable views so that unbind can later null every holder field and detach the
 * listeners. Construction must happen before any holder field is read, and unbind may be called
 * only once.
 */
package com.callarix.keji.module.user.adapter;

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

public class DetailQuestionAdapter$DetailQuestionViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailQuestionAdapter.DetailQuestionViewHolder target;

  /**
   * Holds the like area so unbind can remove its click listener; the other two View fields below
   * do the same for the voice area and the single image.
   */
  private View view2131297436;

  private View view2131297494;

  private View view2131296696;

  /**
   * Runs on the UI thread with source being the inflated row. Each required lookup throws an
   * exception naming the field when the id is absent from the row, and the AsType and castView
   * variants also check the view's class. A layout change therefore fails at bind time instead of
   * leaving a null field to fail later.
   */
  @UiThread
  public DetailQuestionAdapter$DetailQuestionViewHolder_ViewBinding(final DetailQuestionAdapter.DetailQuestionViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", LinearLayout.class);
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
    target.ivHead3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'ivHead3'", ImageView.class);
    target.viewMsg = Utils.findRequiredViewAsType(source, R.id.view_msg, "field 'viewMsg'", LinearLayout.class);
    target.viewZan = Utils.findRequiredViewAsType(source, R.id.view_zan, "field 'viewZan'", LinearLayout.class);
    target.viewWidget = Utils.findRequiredViewAsType(source, R.id.view_widget, "field 'viewWidget'", LinearLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // For each clickable view the found view is kept in a local, because it is used three times:
    // cast into the holder field, saved for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.view_like, "field 'viewLike' and method 'onClickLike'");
    target.viewLike = Utils.castView(view, R.id.view_like, "field 'viewLike'", LinearLayout.class);
    view2131297436 = view;
    // The debouncing listener drops extra clicks that arrive while an earlier one is still
    // pending, then calls the holder's method with the clicked view; onClickLike reads the row
    // position from that view's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike(p0);
      }
    });
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.viewImg = Utils.findRequiredView(source, R.id.view_img, "field 'viewImg'");
    view = Utils.findRequiredView(source, R.id.view_voice, "field 'viewVoice' and method 'onClickViewVoice'");
    // No cast is needed here because the holder field is a plain View.
    target.viewVoice = view;
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewVoice(p0);
      }
    });
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", Kplayer.class);
    target.rvMultipleImg = Utils.findRequiredViewAsType(source, R.id.rv_multiple_img, "field 'rvMultipleImg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_single_img, "field 'ivSingleImg' and method 'onClickSingleImg'");
    target.ivSingleImg = Utils.castView(view, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSingleImg(p0);
      }
    });
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.ivAnCoin = Utils.findRequiredViewAsType(source, R.id.iv_an_coin, "field 'ivAnCoin'", ImageView.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    target.viewAnCoin = Utils.findRequiredView(source, R.id.view_an_coin, "field 'viewAnCoin'");
    target.tvFreeCoin = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFreeCoin'", TextView.class);
  }

  /**
   * The target reference is cleared before anything else, so a repeated call hits the
   * IllegalStateException instead of touching the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailQuestionAdapter.DetailQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvFreeCoin = null;

    // Removing the listeners detaches the anonymous listener objects, which hold the holder, from
    // the views; each saved view reference is then nulled too.
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
