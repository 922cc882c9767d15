/*
 * Finds the sub-comment activity's list, comment input, bottom bars and picture-selection views by
 * resource id inside a given root view, and stores them in the activity's fields. Four views also
 * get click listeners that forward to onClickSubmit, onClickCloseSelectPic, onClickPic and
 * onClickAt. The listened-to views are also kept in private fields so unbind can detach them.
 * unbind clears the activity's fields and the listeners, then runs the base unbind; it works once
 * per binding, and a second call throws.
 */
package com.callarix.keji.module.city.view;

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

public class CitySubCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CitySubCommentActivity target;

  /**
   * Holds the submit view for unbind; the three View fields below keep the close, picture and at
   * views for the same purpose.
   */
  private View view2131297311;

  private View view2131296631;

  private View view2131296640;

  private View view2131296638;

  @UiThread
  public CitySubCommentActivity_ViewBinding(CitySubCommentActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySubCommentActivity_ViewBinding(final CitySubCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every required lookup throws with the quoted description when the id is missing or the view
    // has a different type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.etCommentNew = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    View view;
    // Looked up as a plain View first so the same instance can be cast into tvSubmit and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    view2131297311 = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still pending, so
    // repeated taps cannot submit twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.viewBottomSubmit = Utils.findRequiredViewAsType(source, R.id.view_bottom_submit, "field 'viewBottomSubmit'", LinearLayout.class);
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
    // No activity field is bound for this view; it is found only to attach onClickAt, and the
    // private field keeps it for unbind.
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
    CitySubCommentActivity target = this.target;
    // The first unbind sets target to null, so a repeated call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.etCommentNew = null;
    target.tvSubmit = null;
    target.viewBottomSubmit = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that refer to the activity.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    // Runs after this class has cleared its own fields, letting the base binding release what it
    // bound.
    super.unbind();
  }
}
