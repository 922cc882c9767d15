/*
 * Binds the views of a question sub-comment screen into the activity's fields and sends clicks on
 * four of them to the activity's handlers. The constructor looks up each view under one root. It
 * keeps the four clickable views in private fields so that unbind can later remove their
 * debouncing listeners. unbind must run once: it clears the target, nulls the activity's fields,
 * detaches the listeners and finally calls the base unbind.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class QuestionSubCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared.
   */
  private QuestionSubCommentActivity target;

  private View view2131297311;

  private View view2131296631;

  private View view2131296640;

  private View view2131296638;

  @UiThread
  public QuestionSubCommentActivity_ViewBinding(QuestionSubCommentActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionSubCommentActivity_ViewBinding(final QuestionSubCommentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    // Despite its name, tvSubmit is cast to ImageView, so the layout's tv_submit must be an
    // ImageView or binding throws here.
    target.tvSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'"), R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.viewBottomSubmit = Utils.findRequiredViewAsType(source, R.id.view_bottom_submit, "field 'viewBottomSubmit'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Plain View lookup with no cast, so any view type with this id fits the field.
    target.viewBottomPic = Utils.findRequiredView(source, R.id.view_bottom_pic, "field 'viewBottomPic'");
    target.ivCloseSelectPic = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_close_select_pic, "field 'ivCloseSelectPic' and method 'onClickCloseSelectPic'"), R.id.iv_close_select_pic, "field 'ivCloseSelectPic'", ImageView.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseSelectPic(p0);
      }
    });
    target.viewSelectPic = Utils.findRequiredView(source, R.id.view_select_pic, "field 'viewSelectPic'");
    target.viewSelectPicContent = Utils.findRequiredViewAsType(source, R.id.view_select_pic_content, "field 'viewSelectPicContent'", FrameLayout.class);
    target.ivCommentPic = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_comment_pic, "field 'ivCommentPic' and method 'onClickPic'"), R.id.iv_comment_pic, "field 'ivCommentPic'", ImageView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic(p0);
      }
    });
    target.tvNoLevel = Utils.findRequiredViewAsType(source, R.id.tv_no_level, "field 'tvNoLevel'", TextView.class);
    // iv_comment_at is bound only for onClickAt; the private field is its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_comment_at, "method 'onClickAt'");
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAt(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSubCommentActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that touches these fields after unbind will find null.
    target.rvData = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.viewBottomSubmit = null;
    target.toolbar = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;

    // Listeners come off so that the views stop holding the anonymous callbacks, each of which
    // captures the activity.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    // The base class clears its own bindings only after this class is done.
    super.unbind();
  }
}
