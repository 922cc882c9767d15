/*
 * Binds the question detail screen's views to the activity's fields and wires six click handlers,
 * then releases them all in unbind(). The constructor looks each view up by id under the source
 * view and casts it to the field's type. For six clickable views it also keeps the view in a
 * private field and attaches a debouncing listener that forwards the click to a method on the
 * target. unbind() may run only once after construction: it nulls every field set here, detaches
 * those six listeners, and then lets the base binding release its own views.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.ShowCanActionVoteView;
import com.callarix.keji.widget.ShowVoteView;

public class QuestionDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind() can reach the activity's fields; set to null there, which marks the bindings
   * as cleared.
   */
  private QuestionDetailActivity target;

  /**
   * Each of these six fields keeps a view that received a click listener, only so unbind() can
   * remove that listener later.
   */
  private View view2131297494;

  private View view2131297436;

  private View view2131297311;

  private View view2131296631;

  private View view2131296640;

  private View view2131296638;

  /**
   * Searches from the activity window's decor view, so the layout must already be set on the
   * activity or the required lookups below fail.
   */
  @UiThread
  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    // The base binding runs first and binds its own views from the same source before the fields
    // of this screen are filled in.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same reference can be
    // stored, cast and given a click handler.
    View view;
    // Looks the id up under source and casts the result to the given class; the quoted text names
    // the field in the error raised if the view is missing or of the wrong type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivAnCoin = Utils.findRequiredViewAsType(source, R.id.iv_an_coin, "field 'ivAnCoin'", ImageView.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
    target.viewAnCoin = Utils.findRequiredViewAsType(source, R.id.view_an_coin, "field 'viewAnCoin'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", MentionTextView.class);
    target.viewVideo = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'viewVideo'", Kplayer.class);
    target.tvVoiceTip = Utils.findRequiredViewAsType(source, R.id.tv_voice_tip, "field 'tvVoiceTip'", TextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_voice_time, "field 'tvVoiceTime'", TextView.class);
    target.tvVoiceAnimation = Utils.findRequiredViewAsType(source, R.id.tv_voice_animation, "field 'tvVoiceAnimation'", ImageView.class);
    // Found as a plain View first, then cast for the field, so the uncast reference can be kept
    // for unbind() and receive the listener.
    view = Utils.findRequiredView(source, R.id.view_voice, "field 'viewVoice' and method 'onClickViewVoice'");
    target.viewVoice = Utils.castView(view, R.id.view_voice, "field 'viewVoice'", RelativeLayout.class);
    view2131297494 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been dispatched, so a quick double tap calls onClickViewVoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewVoice(p0);
      }
    });
    target.ivSingleImg = Utils.findRequiredViewAsType(source, R.id.iv_single_img, "field 'ivSingleImg'", ImageView.class);
    target.rvMultipleImg = Utils.findRequiredViewAsType(source, R.id.rv_multiple_img, "field 'rvMultipleImg'", RecyclerView.class);
    target.viewImg = Utils.findRequiredViewAsType(source, R.id.view_img, "field 'viewImg'", FrameLayout.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", RelativeLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.viewAddress = Utils.findRequiredViewAsType(source, R.id.view_address, "field 'viewAddress'", LinearLayout.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    // Same find, cast, store and listen sequence as the voice view, forwarding taps to
    // onClickLike.
    view = Utils.findRequiredView(source, R.id.view_like, "field 'viewLike' and method 'onClickLike'");
    target.viewLike = Utils.castView(view, R.id.view_like, "field 'viewLike'", LinearLayout.class);
    view2131297436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tlLayout'", SlidingTabLayout.class);
    target.appBarScrolling = Utils.findRequiredViewAsType(source, R.id.app_bar_scrolling, "field 'appBarScrolling'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    // The submit view is cast to ImageView; a layout view of another type makes the cast fail when
    // the binding is created.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.viewBottomSubmit = Utils.findRequiredViewAsType(source, R.id.view_bottom_submit, "field 'viewBottomSubmit'", LinearLayout.class);
    // A second AppBarLayout, looked up by a different id from appBarScrolling above, so the two
    // fields refer to separate views.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_scrolling2, "field 'appBarLayout'", AppBarLayout.class);
    // Kept as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.viewBottomPic = Utils.findRequiredView(source, R.id.view_bottom_pic, "field 'viewBottomPic'");
    view = Utils.findRequiredView(source, R.id.iv_close_select_pic, "field 'ivCloseSelectPic' and method 'onClickCloseSelectPic'");
    target.ivCloseSelectPic = Utils.castView(view, R.id.iv_close_select_pic, "field 'ivCloseSelectPic'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSelectPic(p0);
      }
    });
    // Like viewBottomPic, this is bound uncast, while its content container below is required to
    // be a FrameLayout.
    target.viewSelectPic = Utils.findRequiredView(source, R.id.view_select_pic, "field 'viewSelectPic'");
    target.viewSelectPicContent = Utils.findRequiredViewAsType(source, R.id.view_select_pic_content, "field 'viewSelectPicContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_pic, "field 'ivCommentPic' and method 'onClickPic'");
    target.ivCommentPic = Utils.castView(view, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic(p0);
      }
    });
    target.tvNoLevel = Utils.findRequiredViewAsType(source, R.id.tv_no_level, "field 'tvNoLevel'", TextView.class);
    target.showCanActionVoteView = Utils.findRequiredViewAsType(source, R.id.view_action_vote, "field 'showCanActionVoteView'", ShowCanActionVoteView.class);
    target.showVoteView = Utils.findRequiredViewAsType(source, R.id.view_show_vote, "field 'showVoteView'", ShowVoteView.class);
    target.tvTimeVote = Utils.findRequiredViewAsType(source, R.id.tv_time_vote, "field 'tvTimeVote'", TextView.class);
    target.viewVoteContent = Utils.findRequiredView(source, R.id.view_vote_content, "field 'viewVoteContent'");
    target.viewVoteTag = Utils.findRequiredView(source, R.id.view_vote_tag, "field 'viewVoteTag'");
    target.tvVoteType = Utils.findRequiredViewAsType(source, R.id.tv_vote_type, "field 'tvVoteType'", TextView.class);
    target.tvVoteAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_vote_ancoin, "field 'tvVoteAnCoin'", TextView.class);
    // This view gets a click listener but no field on the activity, so unbind() only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_comment_at, "method 'onClickAt'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
  }

  /**
   * Reverses the constructor so the activity no longer holds views from its torn-down layout.
   */
  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second call, or a call on an already cleared binding, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call is caught by the check above.
    this.target = null;

    target.ivHead = null;
    target.tvUsername = null;
    target.tvDate = null;
    target.ivAnCoin = null;
    target.tvAnCoin = null;
    target.tvFree = null;
    target.viewAnCoin = null;
    target.tvMsg = null;
    target.viewVideo = null;
    target.tvVoiceTip = null;
    target.tvVoiceTime = null;
    target.tvVoiceAnimation = null;
    target.viewVoice = null;
    target.ivSingleImg = null;
    target.rvMultipleImg = null;
    target.viewImg = null;
    target.viewContent = null;
    target.tvAddress = null;
    target.viewAddress = null;
    target.tvLikeNum = null;
    target.ivLike = null;
    target.viewLike = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.tlLayout = null;
    target.appBarScrolling = null;
    target.vpContent = null;
    target.coordinator = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.viewBottomSubmit = null;
    target.appBarLayout = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;
    target.showCanActionVoteView = null;
    target.showVoteView = null;
    target.tvTimeVote = null;
    target.viewVoteContent = null;
    target.viewVoteTag = null;
    target.tvVoteType = null;
    target.tvVoteAnCoin = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297436.setOnClickListener(null);
    view2131297436 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
