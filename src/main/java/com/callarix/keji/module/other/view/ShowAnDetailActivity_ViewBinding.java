/*
 * Connects ShowAnDetailActivity's annotated fields to views found by id in a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Every lookup is required, so a missing id or a wrong view type fails during
 * construction with the field name in the message. The voice area is the only view that also gets
 * a click listener, and it is kept in a field so unbind can remove that listener.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.ShowVoteView;

public class ShowAnDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind. A null value here marks the binding as
   * already cleared.
   */
  private ShowAnDetailActivity target;

  /**
   * Holds the voice view so unbind can detach its listener after the activity's fields have been
   * nulled.
   */
  private View view7f0904d6;

  @UiThread
  public ShowAnDetailActivity_ViewBinding(ShowAnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowAnDetailActivity_ViewBinding(final ShowAnDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", Kplayer.class);
    // A single lookup serves both the field and the click handler, which is why the failure
    // message names both.
    view = Utils.findRequiredView(source, R.id.view_voice, "field 'viewVoice' and method 'onClickViewVoice'");
    target.viewVoice = view;
    view7f0904d6 = view;
    // The debouncing listener filters rapid repeated taps before calling onClickViewVoice, so one
    // quick double tap does not start playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewVoice(clicked);
      }
    });
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.viewImg = Utils.findRequiredView(source, R.id.view_img, "field 'viewImg'");
    target.ivSingleImg = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    target.rvMultipleImg = Utils.findRequiredViewAsType(source, R.id.rv_multiple_img, "field 'rvMultipleImg'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivCommentHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_head, "field 'ivCommentHead'", ImageView.class);
    target.tvCommentUsername = Utils.findRequiredViewAsType(source, R.id.tv_comment_username, "field 'tvCommentUsername'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tvCommentDate'", TextView.class);
    target.showVoteView = Utils.findRequiredViewAsType(source, R.id.view_show_vote, "field 'showVoteView'", ShowVoteView.class);
    target.viewAnswer = Utils.findRequiredView(source, R.id.view_answer, "field 'viewAnswer'");
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
  }

  @Override
  public void unbind() {
    ShowAnDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHead = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.tvAnCoin = null;
    target.tvFree = null;
    target.tvMsg = null;
    target.viewVideo = null;
    target.viewVoice = null;
    target.tvVoiceTip = null;
    target.tvVoiceTime = null;
    target.viewImg = null;
    target.ivSingleImg = null;
    target.rvMultipleImg = null;
    target.tvAddress = null;
    target.ivCommentHead = null;
    target.tvCommentUsername = null;
    target.tvCommentContent = null;
    target.ivCommentPic = null;
    target.tvCommentDate = null;
    target.showVoteView = null;
    target.viewAnswer = null;
    target.viewAddress = null;

    // The listener captures the activity, so removing it before super.unbind leaves the voice view
    // holding no reference to the activity.
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;

    super.unbind();
  }
}
