/*
 * Abstract binding for the reply item layout R.layout.item_replay_view, exposing its six child
 * views as final fields. The static inflate and bind overloads either create the layout or attach
 * to an already inflated one. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so every path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with the same layout id. ItemReplayViewBindingImpl looks up the views and
 * hands them to the constructor.
 */
package com.callarix.keji.question.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callarix.keji.question.R;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

public abstract class ItemReplayViewBinding extends ViewDataBinding {
  @NonNull
  public final HeadImageView hivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivReplayPic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final MentionTextView tvReplayText;

  @NonNull
  public final UserNameView unvUserName;

  /**
   * Subclasses pass the views already found in the inflated tree. localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected ItemReplayViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      HeadImageView hivHead, ImageView ivMore, ImageView ivReplayPic, TextView tvDate,
      MentionTextView tvReplayText, UserNameView unvUserName) {
    super(bindingComponent, root, localFieldCount);
    this.hivHead = hivHead;
    this.ivMore = ivMore;
    this.ivReplayPic = ivReplayPic;
    this.tvDate = tvDate;
    this.tvReplayText = tvReplayText;
    this.unvUserName = unvUserName;
  }

  @NonNull
  public static ItemReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplayViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class from the layout id and returns the generic
    // ViewDataBinding type, so the result is cast down to this type.
    return (ItemReplayViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_replay_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReplayViewBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false inflates the layout on its own, with no parent layout
    // params applied to the root view.
    return (ItemReplayViewBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_replay_view, null, false, component);
  }

  public static ItemReplayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemReplayViewBinding bind(@NonNull android.view.View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a tree inflated from item_replay_view, because the layout id
    // passed here tells the base class which binding to build.
    return (ItemReplayViewBinding)bind(component, view, R.layout.item_replay_view);
  }
}
