/*
 * Gives typed access to the views of the change-route layout, R.layout.activity_change_route. The
 * abstract class has one final field for each view that has an id, plus static inflate and bind
 * entry points. Those entry points pass the layout id to the ViewDataBinding helpers, which build
 * the concrete ActivityChangeRouteBindingImpl. That subclass looks up each view and passes it into
 * the protected constructor here. Callers read the fields once inflate or bind returns; nothing
 * reassigns them afterwards.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

/**
 * Only views with ids get a field here; the layout's root LinearLayout is held privately by the
 * subclass and is reached through getRoot().
 */
public abstract class ActivityChangeRouteBinding extends ViewDataBinding {
  /**
   * Each field is set exactly once, in the constructor, and is marked NonNull, but nothing in this
   * class checks that the passed views are non-null.
   */
  @NonNull
  public final MyCustomButtonLight btnSubmit;

  @NonNull
  public final FrameLayout framemain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutDateTime;

  @NonNull
  public final LinearLayout layoutDropOff;

  @NonNull
  public final LinearLayout layoutPickUp;

  @NonNull
  public final LinearLayout linearDate;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final MyTextViewLight tvDateExtra;

  @NonNull
  public final MyTextViewLight tvDateTimeExtra;

  @NonNull
  public final MyTextViewLight tvDropOff;

  @NonNull
  public final MyTextViewLight tvPickUp;

  @NonNull
  public final MyTextViewRegular tvTitle;

  @NonNull
  public final View viewDateTime;

  @NonNull
  public final View viewDropOff;

  @NonNull
  public final View viewPickUp;

  /**
   * The view arguments come in the same order as the fields they fill. _localFieldCount goes to
   * the base class, which uses it to size its table of observed fields; the subclass passes 0.
   */
  protected ActivityChangeRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomButtonLight btnSubmit, FrameLayout framemain, ImageView ivClose,
      LinearLayout layoutDateTime, LinearLayout layoutDropOff, LinearLayout layoutPickUp,
      LinearLayout linearDate, LinearLayout linearTime, MyTextViewLight tvDateExtra,
      MyTextViewLight tvDateTimeExtra, MyTextViewLight tvDropOff, MyTextViewLight tvPickUp,
      MyTextViewRegular tvTitle, View viewDateTime, View viewDropOff, View viewPickUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.framemain = framemain;
    this.ivClose = ivClose;
    this.layoutDateTime = layoutDateTime;
    this.layoutDropOff = layoutDropOff;
    this.layoutPickUp = layoutPickUp;
    this.linearDate = linearDate;
    this.linearTime = linearTime;
    this.tvDateExtra = tvDateExtra;
    this.tvDateTimeExtra = tvDateTimeExtra;
    this.tvDropOff = tvDropOff;
    this.tvPickUp = tvPickUp;
    this.tvTitle = tvTitle;
    this.viewDateTime = viewDateTime;
    this.viewDropOff = viewDropOff;
    this.viewPickUp = viewPickUp;
  }

  @NonNull
  public static ActivityChangeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever DataBindingUtil holds as the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the library creates for that layout id.
    return ViewDataBinding.<ActivityChangeRouteBinding>inflateInternal(inflater, R.layout.activity_change_route, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent, so the caller must
    // attach getRoot() itself.
    return ViewDataBinding.<ActivityChangeRouteBinding>inflateInternal(inflater, R.layout.activity_change_route, null, false, component);
  }

  @NonNull
  public static ActivityChangeRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChangeRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout; the library picks the concrete class from
    // the layout id, and the cast assumes the result is this type.
    return (ActivityChangeRouteBinding)bind(component, view, R.layout.activity_change_route);
  }
}
