/*
 * Typed handle for the activity_test layout that exposes its image, switch, text view and two
 * scroll views as final fields. Static factories either inflate the layout or wrap a view already
 * inflated from it. Each one ends in DataBindingUtil with R.layout.activity_test, so the concrete
 * subclass for that layout fills the fields through the protected constructor.
 */
package com.callarix.keji.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.callarix.keji.R;

@SuppressWarnings("unchecked")
public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final Switch swTestService;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final ScrollView viewRoot;

  @NonNull
  public final ScrollView viewgroupRoot;

  /**
   * The subclass passes in the views it found in the layout, and each final field is set once
   * here; localFieldCount goes straight to ViewDataBinding.
   */
  protected ActivityTestBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivTest, Switch swTestService, TextView tvTest, ScrollView viewRoot,
      ScrollView viewgroupRoot) {
    super(bindingComponent, root, localFieldCount);
    this.ivTest = ivTest;
    this.swTestService = swTestService;
    this.tvTest = tvTest;
    this.viewRoot = viewRoot;
    this.viewgroupRoot = viewgroupRoot;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, LayoutInflater uses root only for layout parameters. The cast is
    // needed because DataBindingUtil returns the binding for this layout id typed as
    // ViewDataBinding.
    return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view.
    return (ActivityTestBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test, null, false, component);
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from activity_test instead of inflating a new one.
    return (ActivityTestBinding)bind(component, view, R.layout.activity_test);
  }
}
