/*
 * Finds the detail activity's views by resource id inside a given root view, stores them in the
 * activity's fields, and attaches click listeners that forward to the activity's handler methods.
 * The one-argument constructor uses the window's decor view as that root and hands off to the
 * two-argument one, which first lets the base binding do its own lookups. Each view that gets a
 * listener is also kept in a private field of this binding so that unbind can detach it later.
 * unbind clears the activity's fields and those listeners, then runs the base unbind, and it works
 * only once per binding.
 */
package com.callarix.keji.module.city.view;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;
import com.callarix.keji.widget.MentionEditText;

public class CityHomeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CityHomeDetailActivity target;

  /**
   * Keeps the submit view so unbind can remove its listener; the three View fields below do the
   * same for the close, picture and at views.
   */
  private View view2131297311;

  private View view2131296631;

  private View view2131296640;

  private View view2131296638;

  @UiThread
  public CityHomeDetailActivity_ViewBinding(CityHomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityHomeDetailActivity_ViewBinding(final CityHomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, when the id is absent
    // from source or the view has another type, so the layout must hold every id bound here.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'rvContent'", RecyclerView.class);
    target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.image_scrolling_top, "field 'ivTitleBar'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", MentionEditText.class);
    View view;
    // Found first as a plain View so the same instance can be cast into tvSubmit and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickSubmit'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    view2131297311 = view;
    // The debouncing listener drops clicks that come while an earlier click is still pending, so a
    // quick double tap does not call onClickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.tvCannetComment = Utils.findRequiredViewAsType(source, R.id.tv_cannt_comment, "field 'tvCannetComment'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_scrolling, "field 'appBarLayout'", AppBarLayout.class);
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
    // This view has no field in the activity; it is looked up only to attach onClickAt, so the
    // private field is the binding's only reference to it.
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
    CityHomeDetailActivity target = this.target;
    // The first unbind sets target to null, so calling unbind a second time throws here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.ivTitleBar = null;
    target.etComment = null;
    target.tvSubmit = null;
    target.tvCannetComment = null;
    target.appBarLayout = null;
    target.viewBottomPic = null;
    target.ivCloseSelectPic = null;
    target.viewSelectPic = null;
    target.viewSelectPicContent = null;
    target.ivCommentPic = null;
    target.tvNoLevel = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that refer back to the activity.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;

    // The base unbind runs last, after this class has cleared the fields it set.
    super.unbind();
  }
}
