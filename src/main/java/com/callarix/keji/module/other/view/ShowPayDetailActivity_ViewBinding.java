/*
 * Connects ShowPayDetailActivity's annotated fields to views in its layout and routes pay-button
 * clicks to onClickPay. The constructor finds and assigns each view from the source tree. unbind
 * reverses this and may run only once per binding.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class ShowPayDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShowPayDetailActivity target;

  private View btnPayView;

  @UiThread
  public ShowPayDetailActivity_ViewBinding(ShowPayDetailActivity target) {
    // With no explicit source, the activity's decor view is searched, so every bound view must be
    // in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPayDetailActivity_ViewBinding(final ShowPayDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.tvAnCoin = Utils.findRequiredViewAsType(source, R.id.tv_an_coin, "field 'tvAnCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClickPay'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    // The button is kept so unbind can detach its listener.
    btnPayView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap does not open two
    // password popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPay(clickedView);
      }
    });
    target.tvAnCoinUnit = Utils.findRequiredViewAsType(source, R.id.tv_an_coin_unit, "field 'tvAnCoinUnit'", TextView.class);
    target.tvAnCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_an_coin_count, "field 'tvAnCoinCount'", TextView.class);
    target.tvAnCointInsufficient = Utils.findRequiredViewAsType(source, R.id.tv_an_coint_insufficient, "field 'tvAnCointInsufficient'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowPayDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvShopName = null;
    target.ivShop = null;
    target.tvAnCoin = null;
    target.btnPay = null;
    target.tvAnCoinUnit = null;
    target.tvAnCoinCount = null;
    target.tvAnCointInsufficient = null;

    // Removing the listener stops it from holding on to the activity after unbind.
    btnPayView.setOnClickListener(null);
    btnPayView = null;

    super.unbind();
  }
}
