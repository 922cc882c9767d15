/*
 * Binds AnDetailActivity's view fields to the views of its layout with Butter Knife and clears
 * them again on unbind. The constructor looks up each id under the given root view and assigns it
 * to the matching field. The activity's fields are therefore usable only from construction until
 * unbind.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class AnDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnDetailActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run once the layout is inflated,
   * or the required lookups fail.
   */
  @UiThread
  public AnDetailActivity_ViewBinding(AnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnDetailActivity_ViewBinding(AnDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required. A missing id, or a view of another type, makes Butter Knife throw
    // with the quoted field name in the message.
    target.tvAnCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_an_coin_count, "field 'tvAnCoinCount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The three rows are bound as plain View, since the activity only toggles their visibility and
    // attaches clicks.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view_3, "field 'view3'");
    target.tvps1 = Utils.findRequiredViewAsType(source, R.id.tv_ps_1, "field 'tvps1'", TextView.class);
    target.tvps2 = Utils.findRequiredViewAsType(source, R.id.tv_ps_2, "field 'tvps2'", TextView.class);
    target.tvps3 = Utils.findRequiredViewAsType(source, R.id.tv_ps_3, "field 'tvps3'", TextView.class);
    target.ivps1 = Utils.findRequiredViewAsType(source, R.id.iv_ps_1, "field 'ivps1'", ImageView.class);
    target.tvUsernmaeId = Utils.findRequiredViewAsType(source, R.id.tv_username_id, "field 'tvUsernmaeId'", TextView.class);
    target.tvPayerUsername = Utils.findRequiredViewAsType(source, R.id.tv_payer_username, "field 'tvPayerUsername'", TextView.class);
    target.ivContent3RightArrow = Utils.findRequiredViewAsType(source, R.id.tv_content_3_right_arrow, "field 'ivContent3RightArrow'", ImageView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
  }

  @Override
  public void unbind() {
    AnDetailActivity target = this.target;
    // Because target is cleared before the fields, a second call hits this guard and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbind.
    target.tvAnCoinCount = null;
    target.tvType = null;
    target.tvDate = null;
    target.toolbar = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.tvps1 = null;
    target.tvps2 = null;
    target.tvps3 = null;
    target.ivps1 = null;
    target.tvUsernmaeId = null;
    target.tvPayerUsername = null;
    target.ivContent3RightArrow = null;
    target.tvContent3 = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
