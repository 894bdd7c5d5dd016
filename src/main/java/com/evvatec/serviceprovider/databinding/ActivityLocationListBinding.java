/*
 * Gives typed access to five identified views of the location-list layout,
 * R.layout.activity_location_list. Static inflate and bind pass that layout id to the
 * ViewDataBinding helpers. Those helpers create ActivityLocationListBindingImpl, which supplies
 * the looked-up views to the protected constructor, and callers then read the final fields.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

/**
 * The field LocationRecyclerview starts with a capital letter, and customToolBar is typed only as
 * View, so reaching its children needs findViewById or a cast.
 */
public abstract class ActivityLocationListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView LocationRecyclerview;

  @NonNull
  public final View customToolBar;

  @NonNull
  public final MyEditTextRegular etLocationName;

  @NonNull
  public final MyTextViewRegular nodata;

  @NonNull
  public final MyTextViewRegular totalLocation;

  /**
   * Views are stored in the order given, with no checks; _localFieldCount sizes the base class's
   * observed-field table.
   */
  protected ActivityLocationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView LocationRecyclerview, View customToolBar, MyEditTextRegular etLocationName,
      MyTextViewRegular nodata, MyTextViewRegular totalLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LocationRecyclerview = LocationRecyclerview;
    this.customToolBar = customToolBar;
    this.etLocationName = etLocationName;
    this.nodata = nodata;
    this.totalLocation = totalLocation;
  }

  @NonNull
  public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true.
    return ViewDataBinding.<ActivityLocationListBinding>inflateInternal(inflater, R.layout.activity_location_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityLocationListBinding>inflateInternal(inflater, R.layout.activity_location_list, null, false, component);
  }

  @NonNull
  public static ActivityLocationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLocationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the cast assumes the library returns this type for
    // it.
    return (ActivityLocationListBinding)bind(component, view, R.layout.activity_location_list);
  }
}
