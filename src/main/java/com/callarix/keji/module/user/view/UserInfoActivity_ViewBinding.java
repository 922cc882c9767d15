/*
 * Binds views of a user profile screen into fields of UserInfoActivity, wires their click
 * handlers, and undoes both in unbind. The constructor looks up each id under the source view and
 * stores the result on the target. For each clickable id it also keeps the found view in a field
 * of this class, so unbind can later detach its listener. unbind must run at most once after
 * construction: it nulls the target reference first, clears every bound field, removes the
 * listeners, and then lets BaseActivity_ViewBinding release its own bindings.
 */
package com.callarix.keji.module.user.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callarix.keji.R;
import com.callarix.keji.base.BaseActivity_ViewBinding;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private UserInfoActivity target;

  /**
   * Each of these fields keeps the clickable view itself, not a listener, so unbind can call
   * setOnClickListener(null) on it; a field stays null when its id was missing from the layout.
   */
  private View toQuesClickListener;
  private View toFansClickListener;
  private View toFollowClickListener;
  private View toLikeClickListener;
  private View toAnswerClickListener;
  private View toIntroduceClickListener;
  private View toWeeklistClickListener;
  private View toDailyClickListener;
  private View toPopularityClickListener;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base binding runs first, so its fields are filled before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Optional lookups leave the field null instead of failing when the layout lacks the id, so
    // the activity must cope with null in every field bound this way.
    target.tvUsername = Utils.findOptionalViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    view = source.findViewById(R.id.to_ques);
    target.toQues = Utils.castView(view, R.id.to_ques, "field 'toQues'", RelativeLayout.class);
    // Only a found view gets a listener and is recorded; with a missing id nothing is stored here
    // and unbind skips it.
    if (view != null) {
      toQuesClickListener = view;
      // DebouncingOnClickListener drops rapid repeated clicks, so one tap runs the handler once;
      // the clicked view is passed on, which lets the one handler tell apart the five rows that
      // share it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_fans);
    target.toFans = Utils.castView(view, R.id.to_fans, "field 'toFans'", RelativeLayout.class);
    if (view != null) {
      toFansClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_follow);
    target.toFollow = Utils.castView(view, R.id.to_follow, "field 'toFollow'", RelativeLayout.class);
    if (view != null) {
      toFollowClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_like);
    target.toLike = Utils.castView(view, R.id.to_like, "field 'toLike'", RelativeLayout.class);
    if (view != null) {
      toLikeClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_answer);
    target.toAnswer = Utils.castView(view, R.id.to_answer, "field 'toAnswer'", RelativeLayout.class);
    if (view != null) {
      toAnswerClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToDetailed(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_introduce);
    // Assigned without a type cast, so any view class with this id is accepted; its clicks go to a
    // separate introduce handler.
    target.toIntroduce = view;
    if (view != null) {
      toIntroduceClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickToIntroduce(p0);
        }
      });
    }
    target.level = Utils.findOptionalViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.exp = Utils.findOptionalViewAsType(source, R.id.exp, "field 'exp'", TextView.class);
    target.townNum = Utils.findOptionalViewAsType(source, R.id.townNum, "field 'townNum'", TextView.class);
    target.districtNum = Utils.findOptionalViewAsType(source, R.id.districtNum, "field 'districtNum'", TextView.class);
    target.cityNum = Utils.findOptionalViewAsType(source, R.id.cityNum, "field 'cityNum'", TextView.class);
    target.provinceNum = Utils.findOptionalViewAsType(source, R.id.provinceNum, "field 'provinceNum'", TextView.class);
    // The week list row routes to onClickOccupy, a handler whose name does not follow the field,
    // so changes to this click belong there.
    view = source.findViewById(R.id.to_weeklist);
    target.toWeeklist = Utils.castView(view, R.id.to_weeklist, "field 'toWeeklist'", RelativeLayout.class);
    if (view != null) {
      toWeeklistClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickOccupy(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_daily);
    // Unlike the rows above, to_daily and to_popularity are cast to TextView; a layout that uses
    // another widget class for these ids makes the cast fail while the screen is bound.
    target.toDaily = Utils.castView(view, R.id.to_daily, "field 'toDaily'", TextView.class);
    if (view != null) {
      toDailyClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onDayDaily(p0);
        }
      });
    }
    view = source.findViewById(R.id.to_popularity);
    target.toPopularity = Utils.castView(view, R.id.to_popularity, "field 'toPopularity'", TextView.class);
    if (view != null) {
      toPopularityClickListener = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickPopularity(p0);
        }
      });
    }
    // The remaining fields are display-only: they get no listener, so unbind only nulls them.
    target.meToRelease = Utils.findOptionalViewAsType(source, R.id.me_toRelease, "field 'meToRelease'", LinearLayout.class);
    target.tvIntro = Utils.findOptionalViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCode = Utils.findOptionalViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvAge = Utils.findOptionalViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvAddress = Utils.findOptionalViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.pbExp = Utils.findOptionalViewAsType(source, R.id.pb_exp, "field 'pbExp'", ProgressBar.class);
    target.tvAuth = Utils.findOptionalViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
    target.ivAuth = Utils.findOptionalViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing the target first makes a second unbind throw IllegalStateException
    // instead of running the cleanup twice.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after the binding is
    // released.
    target.tvUsername = null;
    target.toQues = null;
    target.toFans = null;
    target.toFollow = null;
    target.toLike = null;
    target.toAnswer = null;
    target.toIntroduce = null;
    target.level = null;
    target.exp = null;
    target.townNum = null;
    target.districtNum = null;
    target.cityNum = null;
    target.provinceNum = null;
    target.toWeeklist = null;
    target.toDaily = null;
    target.toPopularity = null;
    target.meToRelease = null;
    target.tvIntro = null;
    target.tvCode = null;
    target.tvAge = null;
    target.tvAddress = null;
    target.pbExp = null;
    target.tvAuth = null;
    target.ivAuth = null;

    // Detaching each listener drops the anonymous listener, which holds the target activity, from
    // its view.
    if (toQuesClickListener != null) {
      toQuesClickListener.setOnClickListener(null);
      toQuesClickListener = null;
    }
    if (toFansClickListener != null) {
      toFansClickListener.setOnClickListener(null);
      toFansClickListener = null;
    }
    if (toFollowClickListener != null) {
      toFollowClickListener.setOnClickListener(null);
      toFollowClickListener = null;
    }
    if (toLikeClickListener != null) {
      toLikeClickListener.setOnClickListener(null);
      toLikeClickListener = null;
    }
    if (toAnswerClickListener != null) {
      toAnswerClickListener.setOnClickListener(null);
      toAnswerClickListener = null;
    }
    if (toIntroduceClickListener != null) {
      toIntroduceClickListener.setOnClickListener(null);
      toIntroduceClickListener = null;
    }
    if (toWeeklistClickListener != null) {
      toWeeklistClickListener.setOnClickListener(null);
      toWeeklistClickListener = null;
    }
    if (toDailyClickListener != null) {
      toDailyClickListener.setOnClickListener(null);
      toDailyClickListener = null;
    }
    if (toPopularityClickListener != null) {
      toPopularityClickListener.setOnClickListener(null);
      toPopularityClickListener = null;
    }

    // The base release runs last, after this subclass has cleared everything it added.
    super.unbind();
  }
}
