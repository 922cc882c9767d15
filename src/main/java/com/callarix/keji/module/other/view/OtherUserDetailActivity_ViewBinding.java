/*
 * Copies views from an OtherUserDetailActivity layout into the activity's fields and attaches
 * click listeners, and unbind later undoes both. Every lookup here is optional, so a layout
 * missing a view leaves that field null instead of failing. Four counter containers send clicks to
 * onClickToDetailed and the weekly-list container sends them to onClickOccupy. Each view that gets
 * a listener is kept in its own field so unbind can detach it. unbind may run only once per
 * binding, because it clears target and throws if target is already null.
 */
package com.callarix.keji.module.other.view;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class OtherUserDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private OtherUserDetailActivity target;

  /**
   * Holds the view that received a listener so unbind can remove it; stays null when the layout
   * has no such view, as do the four fields below.
   */
  private View view2131297111;

  private View view2131297106;

  private View view2131297107;

  private View view2131297109;

  private View view2131297113;

  @UiThread
  public OtherUserDetailActivity_ViewBinding(OtherUserDetailActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserDetailActivity_ViewBinding(final OtherUserDetailActivity target, View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.ques = Utils.findOptionalViewAsType(source, R.id.ques, "field 'ques'", TextView.class);
    // A plain findViewById is used rather than a required lookup, so a missing to_ques gives null
    // instead of an exception.
    view = source.findViewById(R.id.to_ques);
    target.toQues = Utils.castView(view, R.id.to_ques, "field 'toQues'", RelativeLayout.class);
    // The listener is attached only to a view that exists, and only such a view is remembered for
    // unbind.
    if (view != null) {
      view2131297111 = view;
      // The debouncing listener drops a rapid repeat click, so one tap cannot open the target
      // screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All four counter containers share this handler, which receives the clicked view as p0.
          target.onClickToDetailed(p0);
        }
      });
    }
    target.fans1 = Utils.findOptionalViewAsType(source, R.id.fans1, "field 'fans1'", TextView.class);
    target.fans2 = Utils.findOptionalViewAsType(source, R.id.fans2, "field 'fans2'", TextView.class);
    view = source.findViewById(R.id.to_fans);
    target.toFans = Utils.castView(view, R.id.to_fans, "field 'toFans'", RelativeLayout.class);
    if (view != null) {
      view2131297106 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    target.follow = Utils.findOptionalViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    view = source.findViewById(R.id.to_follow);
    target.toFollow = Utils.castView(view, R.id.to_follow, "field 'toFollow'", RelativeLayout.class);
    if (view != null) {
      view2131297107 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    target.like = Utils.findOptionalViewAsType(source, R.id.like, "field 'like'", TextView.class);
    view = source.findViewById(R.id.to_like);
    target.toLike = Utils.castView(view, R.id.to_like, "field 'toLike'", RelativeLayout.class);
    if (view != null) {
      view2131297109 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    // toAnswer is bound but gets no click listener here.
    target.toAnswer = Utils.findOptionalViewAsType(source, R.id.to_answer, "field 'toAnswer'", RelativeLayout.class);
    target.level = Utils.findOptionalViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.townNum = Utils.findOptionalViewAsType(source, R.id.townNum, "field 'townNum'", TextView.class);
    target.districtNum = Utils.findOptionalViewAsType(source, R.id.districtNum, "field 'districtNum'", TextView.class);
    target.cityNum = Utils.findOptionalViewAsType(source, R.id.cityNum, "field 'cityNum'", TextView.class);
    target.provinceNum = Utils.findOptionalViewAsType(source, R.id.provinceNum, "field 'provinceNum'", TextView.class);
    view = source.findViewById(R.id.to_weeklist);
    target.toWeeklist = Utils.castView(view, R.id.to_weeklist, "field 'toWeeklist'", RelativeLayout.class);
    if (view != null) {
      view2131297113 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The weekly-list container goes to a different handler than the four counters above.
          target.onClickOccupy(p0);
        }
      });
    }
    target.meToRelease = Utils.findOptionalViewAsType(source, R.id.me_toRelease, "field 'meToRelease'", LinearLayout.class);
    target.ivSex = Utils.findOptionalViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvIntro = Utils.findOptionalViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.ivHead = Utils.findOptionalViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvCode = Utils.findOptionalViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvAge = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findOptionalViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btFollow = Utils.findOptionalViewAsType(source, R.id.bt_follow, "field 'btFollow'", TextView.class);
    target.rvImg = Utils.findOptionalViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.ivAuth = Utils.findOptionalViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tvAuth = Utils.findOptionalViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherUserDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the activity is marked unbound before any field is touched.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.tvUsername = null;
    target.ques = null;
    target.toQues = null;
    target.fans1 = null;
    target.fans2 = null;
    target.toFans = null;
    target.follow = null;
    target.toFollow = null;
    target.like = null;
    target.toLike = null;
    target.toAnswer = null;
    target.level = null;
    target.townNum = null;
    target.districtNum = null;
    target.cityNum = null;
    target.provinceNum = null;
    target.toWeeklist = null;
    target.meToRelease = null;
    target.ivSex = null;
    target.tvIntro = null;
    target.ivHead = null;
    target.tvCode = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.btFollow = null;
    target.rvImg = null;
    target.ivAuth = null;
    target.tvAuth = null;

    // Null checks are needed because each of these views was optional and may never have been
    // bound.
    if (view2131297111 != null) {
      view2131297111.setOnClickListener(null);
      view2131297111 = null;
    }
    if (view2131297106 != null) {
      view2131297106.setOnClickListener(null);
      view2131297106 = null;
    }
    if (view2131297107 != null) {
      view2131297107.setOnClickListener(null);
      view2131297107 = null;
    }
    if (view2131297109 != null) {
      view2131297109.setOnClickListener(null);
      view2131297109 = null;
    }
    if (view2131297113 != null) {
      view2131297113.setOnClickListener(null);
      view2131297113 = null;
    }

    // The base class unbinds last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
