/*
 * Exposes the views of the fragment_timer layout as typed final fields and offers static factories
 * to inflate that layout or bind a view already inflated from it. Its field names and types match
 * FragmentMileageBinding, but it is a separate type tied to R.layout.fragment_timer, so the two
 * are not interchangeable. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public abstract class FragmentTimerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final EditText etHours;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearButtons;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final MyTextViewRegular tvVehicleTitle;

  /**
   * A subclass passes the views in this order. The two Buttons share a type, so swapping them
   * compiles but binds the wrong view.
   */
  protected FragmentTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnTimer, EditText etHours, ImageView ivClose,
      LinearLayout linearButtons, TextView tvTimer, MyTextViewRegular tvVehicleTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnTimer = btnTimer;
    this.etHours = etHours;
    this.ivClose = ivClose;
    this.linearButtons = linearButtons;
    this.tvTimer = tvTimer;
    this.tvVehicleTitle = tvVehicleTitle;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new hierarchy is added to root. With false and a non-null root,
    // root is used only for layout parameters.
    return ViewDataBinding.<FragmentTimerBinding>inflateInternal(inflater, R.layout.fragment_timer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTimerBinding>inflateInternal(inflater, R.layout.fragment_timer, null, false, component);
  }

  public static FragmentTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this type; view should be the root of a
    // fragment_timer hierarchy.
    return (FragmentTimerBinding)bind(component, view, R.layout.fragment_timer);
  }
}
