/*
 * Exposes the views of the custom_action_bar layout as typed final fields. It also gives static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.custom_action_bar, and the overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() first. A concrete subclass supplies the four views through
 * the protected constructor.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public abstract class CustomActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAction1;

  @NonNull
  public final ImageView ivAction2;

  @NonNull
  public final FrameLayout layoutActionBar;

  @NonNull
  public final MyTextViewRegular tvTitle;

  /**
   * The fields are final, so each binding stays tied to the views of one inflated hierarchy. The
   * subclass must pass the views in this parameter order: both ImageViews share a type, so a swap
   * would still compile.
   */
  protected CustomActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAction1, ImageView ivAction2, FrameLayout layoutActionBar,
      MyTextViewRegular tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAction1 = ivAction1;
    this.ivAction2 = ivAction2;
    this.layoutActionBar = layoutActionBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomActionBarBinding>inflateInternal(inflater, R.layout.custom_action_bar, root, attachToRoot, component);
  }

  @NonNull
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root, so the caller must add it to a container.
    return ViewDataBinding.<CustomActionBarBinding>inflateInternal(inflater, R.layout.custom_action_bar, null, false, component);
  }

  public static CustomActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomActionBarBinding)bind(component, view, R.layout.custom_action_bar);
  }
}
