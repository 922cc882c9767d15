/*
 * Wires a MapFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's fields and gives the clickable ones a debounced listener that calls a fragment
 * method. The seven View fields keep those clickable views so unbind can detach their listeners
 * after it has nulled the fragment's fields. Five of the address buttons share the single handler
 * onClickSelectAddress, which receives the clicked view. unbind may run only once, because it
 * clears target and a second call throws.
 */
package com.callarix.keji.module.question.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.callarix.keji.R;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private MapFragment target;

  /**
   * Each View field below holds one clickable view, so unbind can remove its listener even after
   * the fragment's own fields are null.
   */
  private View view2131296661;

  private View view2131296906;

  private View view2131296907;

  private View view2131296909;

  private View view2131296903;

  private View view2131296908;

  private View view2131296904;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a failed lookup reports
    // which binding needed this id.
    view = Utils.findRequiredView(source, R.id.iv_my_location, "field 'mViewMyLocation' and method 'onToMyLocation'");
    target.mViewMyLocation = view;
    view2131296661 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one and forwards
    // the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToMyLocation(p0);
      }
    });
    target.mapQuestion = Utils.findRequiredViewAsType(source, R.id.map_quastion, "field 'mapQuestion'", TextureMapView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.cardViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'cardViewPager'", ViewPager.class);
    // The untyped view is kept for the listener, while castView checks that it is a TextView
    // before it is assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.qna_mapsmallbutton, "field 'qnaMapsmallbutton' and method 'onClickShowSelectAddress'");
    target.qnaMapsmallbutton = Utils.castView(view, R.id.qna_mapsmallbutton, "field 'qnaMapsmallbutton'", TextView.class);
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowSelectAddress(p0);
      }
    });
    // The near, town, city, province and country buttons all call onClickSelectAddress, so the
    // fragment must tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.qna_nearButton, "field 'qnaNearButton' and method 'onClickSelectAddress'");
    target.qnaNearButton = Utils.castView(view, R.id.qna_nearButton, "field 'qnaNearButton'", TextView.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_townButton, "field 'qnaTownButton' and method 'onClickSelectAddress'");
    target.qnaTownButton = Utils.castView(view, R.id.qna_townButton, "field 'qnaTownButton'", TextView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_cityButton, "field 'qnaCityButton' and method 'onClickSelectAddress'");
    target.qnaCityButton = Utils.castView(view, R.id.qna_cityButton, "field 'qnaCityButton'", TextView.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_provinceButton, "field 'qnaProvinceButton' and method 'onClickSelectAddress'");
    target.qnaProvinceButton = Utils.castView(view, R.id.qna_provinceButton, "field 'qnaProvinceButton'", TextView.class);
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qna_countryButton, "field 'qnaCountryButton' and method 'onClickSelectAddress'");
    target.qnaCountryButton = Utils.castView(view, R.id.qna_countryButton, "field 'qnaCountryButton'", TextView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectAddress(p0);
      }
    });
    // These last two views get no listener, so unbind only nulls them.
    target.qnaMapbigbutton = Utils.findRequiredViewAsType(source, R.id.qna_mapbigbutton, "field 'qnaMapbigbutton'", LinearLayout.class);
    target.viewSelectAddress = Utils.findRequiredViewAsType(source, R.id.view_select_address, "field 'viewSelectAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewMyLocation = null;
    target.mapQuestion = null;
    target.rlRoot = null;
    target.cardViewPager = null;
    target.qnaMapsmallbutton = null;
    target.qnaNearButton = null;
    target.qnaTownButton = null;
    target.qnaCityButton = null;
    target.qnaProvinceButton = null;
    target.qnaCountryButton = null;
    target.qnaMapbigbutton = null;
    target.viewSelectAddress = null;

    // The anonymous listeners capture the fragment, so each is cleared to drop that reference from
    // the views.
    view2131296661.setOnClickListener(null);
    view2131296661 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
