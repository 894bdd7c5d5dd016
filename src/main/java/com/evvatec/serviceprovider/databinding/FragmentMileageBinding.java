/*
 * Exposes the views of the fragment_mileage layout as typed final fields: two buttons, an
 * EditText, an ImageView, a button row and two text views. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.fragment_mileage, and the bind overloads call
 * ViewDataBinding.bind with it. The shorter overloads first add
 * DataBindingUtil.getDefaultComponent(). The views reach the fields through the protected
 * constructor, which a subclass calls.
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

public abstract class FragmentMileageBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnTimer;

  /**
   * An editable field; its text is whatever the user typed, so callers must parse and check it
   * before use.
   */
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
   * Views must arrive in this order. btnCancel and btnTimer are both Buttons, so swapping them
   * compiles but wires each field to the other view.
   */
  protected FragmentMileageBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMileageBinding>inflateInternal(inflater, R.layout.fragment_mileage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root that the caller must add to a container.
    return ViewDataBinding.<FragmentMileageBinding>inflateInternal(inflater, R.layout.fragment_mileage, null, false, component);
  }

  public static FragmentMileageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMileageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a hierarchy already inflated from fragment_mileage instead of inflating anew.
    return (FragmentMileageBinding)bind(component, view, R.layout.fragment_mileage);
  }
}
