/*
 * Looks up every view the story details screen needs inside a source view, stores each one in a
 * field of the StoryDetailsActivity target, and wires five views to the target's click handlers
 * through debouncing listeners. The one-argument constructor searches the window's decor view, so
 * the activity's content must already be set when it runs. unbind undoes the work: it nulls each
 * assigned field, detaches the five listeners, and then lets the base binding clear its own part.
 * Binding and then unbinding happen once each, in that order, on the UI thread.
 */
package com.callarix.keji.module.story.view;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.sackcentury.shinebuttonlib.ShineButton;
import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.CircleIndicator;
import com.callarix.keji.widget.MentionEditText;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.SquareFragment;

public class StoryDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private StoryDetailsActivity target;

  /**
   * Kept so unbind can still reach each view and detach its click listener after the target's
   * fields are nulled; ivCommentAtView has no matching target field at all.
   */
  private View tvSubmitView;
  private View viewZanView;
  private View ivCloseSelectPicView;
  private View ivCommentPicView;
  private View ivCommentAtView;

  @UiThread
  public StoryDetailsActivity_ViewBinding(StoryDetailsActivity target) {
    // Delegates to the two-argument constructor, searching the whole window so views from the base
    // activity's part of the layout are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryDetailsActivity_ViewBinding(final StoryDetailsActivity target, View source) {
    // The base binding runs first, so its own fields are bound before this class adds the
    // story-specific ones.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTitleContent = Utils.findRequiredViewAsType(source, R.id.view_title_content, "field 'mTitleContent'", LinearLayout.class);
    target.viewInfo = Utils.findRequiredViewAsType(source, R.id.view_info, "field 'viewInfo'", LinearLayout.class);
    target.viewMedia = Utils.findRequiredViewAsType(source, R.id.view_media, "field 'viewMedia'", SquareFragment.class);
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vpImg'", ViewPager.class);
    target.storyParyVideo = Utils.findRequiredViewAsType(source, R.id.story_pary_Video, "field 'storyParyVideo'", Kplayer.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tlLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tlLayout'", SlidingTabLayout.class);
    target.appBarScrolling = Utils.findRequiredViewAsType(source, R.id.app_bar_scrolling, "field 'appBarScrolling'", AppBarLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    // Bound as a plain View, so no class check is made for this field.
    target.viewImgs = Utils.findRequiredView(source, R.id.view_imgs, "field 'viewImgs'");
    target.ciImg = Utils.findRequiredViewAsType(source, R.id.ci_img, "field 'ciImg'", CircleIndicator.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", MentionTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    // Reused for each clickable view: it is looked up, cast into the target field, saved in a
    // listener field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClickSubmit
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    // viewZan is stored without a cast, since both the field and the handler accept any View.
    view = Utils.findRequiredView(source, R.id.view_zan, "field 'viewZan' and method 'onClickZan'");
    target.viewZan = view;
    viewZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZan(p0);
      }
    });
    // The field name differs from its id, po_image; a layout change must keep that id on a
    // ShineButton or binding throws.
    target.shineButton = Utils.findRequiredViewAsType(source, R.id.po_image, "field 'shineButton'", ShineButton.class);
    target.viewBottomPic = Utils.findRequiredView(source, R.id.view_bottom_pic, "field 'viewBottomPic'");
    view = Utils.findRequiredView(source, R.id.iv_close_select_pic, "field 'ivCloseSelectPic' and method 'onClickCloseSelectPic'");
    target.ivCloseSelectPic = Utils.castView(view, R.id.iv_close_select_pic, "field 'ivCloseSelectPic'", ImageView.class);
    ivCloseSelectPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSelectPic(p0);
      }
    });
    target.viewSelectPic = Utils.findRequiredView(source, R.id.view_select_pic, "field 'viewSelectPic'");
    target.viewSelectPicContent = Utils.findRequiredViewAsType(source, R.id.view_select_pic_content, "field 'viewSelectPicContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_comment_pic, "field 'ivCommentPic' and method 'onClickPic'");
    target.ivCommentPic = Utils.castView(view, R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    ivCommentPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic(p0);
      }
    });
    target.tvNoLevel = Utils.findRequiredViewAsType(source, R.id.tv_no_level, "field 'tvNoLevel'", TextView.class);
    // Only the click handler is bound here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_comment_at, "method 'onClickAt'");
    ivCommentAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoryDetailsActivity target = this.target;
    // A second unbind fails at once instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding counts as cleared from here on.
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the activity no longer refers to views
    // from this layout.
    target.mTitleContent = null;
    target.viewInfo = null;
    target.viewMedia = null;
    target.vpImg = null;
    target.storyParyVideo = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.ivHead = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tlLayout = null;
    target.appBarScrolling = null;
    target.vpContent = null;
    target.tvZan = null;
    target.viewImgs = null;
    target.ciImg = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.ivZan = null;
    target.viewZan = null;
    target.shineButton = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;

    // Each listener holds the target, so detaching it removes the reference from the view back to
    // the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    viewZanView.setOnClickListener(null);
    viewZanView = null;
    ivCloseSelectPicView.setOnClickListener(null);
    ivCloseSelectPicView = null;
    ivCommentPicView.setOnClickListener(null);
    ivCommentPicView = null;
    ivCommentAtView.setOnClickListener(null);
    ivCommentAtView = null;

    // The base class is unbound last, after this class has finished with the target.
    super.unbind();
  }
}
