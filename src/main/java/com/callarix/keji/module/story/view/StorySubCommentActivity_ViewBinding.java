/*
 * Binds a StorySubCommentActivity to its layout. Required views are found by id, typed views are
 * cast, and four clickable views get debouncing listeners that forward to the activity's submit,
 * close-picture, picture and at methods. unbind clears the ten activity fields, detaches the four
 * listeners and then releases the base binding.
 */
package com.callarix.keji.module.story.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.MentionEditText;

public class StorySubCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StorySubCommentActivity target;

  /**
   * The views holding listeners are kept so unbind can remove them; ivCommentAtClick is the only
   * one without a matching activity field.
   */
  private View tvSubmitClick;
  private View ivCloseSelectPicClick;
  private View ivCommentPicClick;
  private View ivCommentAtClick;

  @UiThread
  public StorySubCommentActivity_ViewBinding(StorySubCommentActivity target) {
    // The decor view is the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorySubCommentActivity_ViewBinding(final StorySubCommentActivity target, View source) {
    // The base binding's lookups run before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    // tv_submit is stored in tvSubmit and must be an ImageView, otherwise castView throws with the
    // field description.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    tvSubmitClick = view;
    // Each listener captures the final target and forwards the clicked view to the activity
    // method; rapid repeat clicks are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.viewBottomSubmit = Utils.findRequiredViewAsType(source, R.id.view_bottom_submit, "field 'viewBottomSubmit'", LinearLayout.class);
    // viewBottomPic and viewSelectPic are bound as plain View, with no type check.
    target.viewBottomPic = Utils.findRequiredView(source, R.id.view_bottom_pic, "field 'viewBottomPic'");
    view = Utils.findRequiredView(source, R.id.iv_close_select_pic, "field 'ivCloseSelectPic' and method 'onClickCloseSelectPic'");
    target.ivCloseSelectPic = Utils.castView(view, R.id.iv_close_select_pic, "field 'ivCloseSelectPic'", ImageView.class);
    ivCloseSelectPicClick = view;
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
    ivCommentPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic(p0);
      }
    });
    target.tvNoLevel = Utils.findRequiredViewAsType(source, R.id.tv_no_level, "field 'tvNoLevel'", TextView.class);
    // iv_comment_at only forwards clicks to onClickAt; nothing is stored on the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_comment_at, "method 'onClickAt'");
    ivCommentAtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StorySubCommentActivity target = this.target;
    // A second unbind finds target null and throws, since the first call nulled it before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.viewBottomSubmit = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;

    // Detaching each listener drops the activity reference it captured; the constructor sets all
    // four holders or throws, so none is null here.
    tvSubmitClick.setOnClickListener(null);
    tvSubmitClick = null;
    ivCloseSelectPicClick.setOnClickListener(null);
    ivCloseSelectPicClick = null;
    ivCommentPicClick.setOnClickListener(null);
    ivCommentPicClick = null;
    ivCommentAtClick.setOnClickListener(null);
    ivCommentAtClick = null;

    // Base bindings are released last, after this class's fields and listeners.
    super.unbind();
  }
}
