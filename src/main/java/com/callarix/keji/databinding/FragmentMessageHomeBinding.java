/*
 * Typed handle for the fragment_message_home layout, which exposes no view fields. It only offers
 * static factories that inflate the layout or wrap an existing view. Each one ends in
 * DataBindingUtil with R.layout.fragment_message_home, and the concrete subclass for that layout
 * calls the protected constructor.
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

import com.callarix.keji.R;

@SuppressWarnings("unchecked")
public abstract class FragmentMessageHomeBinding extends ViewDataBinding {
  /**
   * Passes localFieldCount straight to ViewDataBinding; there are no view fields to assign.
   */
  protected FragmentMessageHomeBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  @NonNull
  public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast is needed because DataBindingUtil returns the binding for this layout id typed as
    // ViewDataBinding.
    return (FragmentMessageHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_message_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the caller must place the root view.
    return (FragmentMessageHomeBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_message_home, null, false, component);
  }

  public static FragmentMessageHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMessageHomeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from fragment_message_home instead of inflating a new one.
    return (FragmentMessageHomeBinding)bind(component, view, R.layout.fragment_message_home);
  }
}
