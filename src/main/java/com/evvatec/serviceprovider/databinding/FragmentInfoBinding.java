/*
 * Holds typed references to the views of the fragment_info layout and creates them by inflating
 * that layout or by binding an existing root view. All four inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_info, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * The views include three RecyclerViews, several custom text views and plain View references; a
 * subclass constructor sets them once and they never change.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

public abstract class FragmentInfoBinding extends ViewDataBinding {
  /**
   * A MyCustomButtonLight; no click handler is set in this class, so callers wire it themselves.
   */
  @NonNull
  public final MyCustomButtonLight btnSubmitAddition;

  @NonNull
  public final MyTextViewLight cRideRemark;

  /**
   * Typed as MyTextViewExtraLight, as are layoutCategoryType, layoutDistanceType and
   * layoutVehiclePlateType, while the other layout-prefixed fields are LinearLayouts. Code must
   * use the declared type when setting text or adding children.
   */
  @NonNull
  public final MyTextViewExtraLight layoutBookingType;

  @NonNull
  public final MyTextViewExtraLight layoutCategoryType;

  @NonNull
  public final MyTextViewExtraLight layoutDistanceType;

  @NonNull
  public final LinearLayout layoutDriverType;

  @NonNull
  public final LinearLayout layoutFromType;

  @NonNull
  public final LinearLayout layoutRideAdditionalExp;

  @NonNull
  public final LinearLayout layoutRideStatus;

  @NonNull
  public final LinearLayout layoutToType;

  @NonNull
  public final LinearLayout layoutToType2;

  @NonNull
  public final MyTextViewExtraLight layoutVehiclePlateType;

  @NonNull
  public final LinearLayout layoutrideJobRemark;

  @NonNull
  public final LinearLayout linearAdditionalStops;

  /**
   * None of the RecyclerViews gets an adapter or layout manager in this class, so each shows
   * nothing until the caller attaches both.
   */
  @NonNull
  public final RecyclerView rvAddExp;

  @NonNull
  public final RecyclerView rvAddStops;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final MyTextViewLight tvPassengerType;

  @NonNull
  public final MyTextViewLight tvPickupsignType;

  @NonNull
  public final MyTextViewLight tvRideBookingNoType;

  @NonNull
  public final MyTextViewLight tvRideCategoryType;

  @NonNull
  public final MyTextViewExtraLight tvRideDate;

  @NonNull
  public final MyTextViewLight tvRideDistanseType;

  @NonNull
  public final MyTextViewLight tvRideDriverName;

  @NonNull
  public final MyTextViewLight tvRidePickupType;

  @NonNull
  public final MyTextViewLight tvRideVehiclePlateType;

  @NonNull
  public final MyTextViewLight tvRidedestinationType;

  @NonNull
  public final MyTextViewExtraLight tvRidetime;

  /**
   * This and the view-prefixed fields are typed only as View, so just View methods such as
   * setVisibility are reachable without a cast.
   */
  @NonNull
  public final View v2;

  @NonNull
  public final View view1;

  @NonNull
  public final View view111;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * The subclass must pass the views in exactly this order. Many parameters share a type, so a
   * swap compiles but wires a field to the wrong view.
   */
  protected FragmentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomButtonLight btnSubmitAddition, MyTextViewLight cRideRemark,
      MyTextViewExtraLight layoutBookingType, MyTextViewExtraLight layoutCategoryType,
      MyTextViewExtraLight layoutDistanceType, LinearLayout layoutDriverType,
      LinearLayout layoutFromType, LinearLayout layoutRideAdditionalExp,
      LinearLayout layoutRideStatus, LinearLayout layoutToType, LinearLayout layoutToType2,
      MyTextViewExtraLight layoutVehiclePlateType, LinearLayout layoutrideJobRemark,
      LinearLayout linearAdditionalStops, RecyclerView rvAddExp, RecyclerView rvAddStops,
      RecyclerView rvStatus, MyTextViewLight tvPassengerType, MyTextViewLight tvPickupsignType,
      MyTextViewLight tvRideBookingNoType, MyTextViewLight tvRideCategoryType,
      MyTextViewExtraLight tvRideDate, MyTextViewLight tvRideDistanseType,
      MyTextViewLight tvRideDriverName, MyTextViewLight tvRidePickupType,
      MyTextViewLight tvRideVehiclePlateType, MyTextViewLight tvRidedestinationType,
      MyTextViewExtraLight tvRidetime, View v2, View view1, View view111, View view2, View view21,
      View view22, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitAddition = btnSubmitAddition;
    this.cRideRemark = cRideRemark;
    this.layoutBookingType = layoutBookingType;
    this.layoutCategoryType = layoutCategoryType;
    this.layoutDistanceType = layoutDistanceType;
    this.layoutDriverType = layoutDriverType;
    this.layoutFromType = layoutFromType;
    this.layoutRideAdditionalExp = layoutRideAdditionalExp;
    this.layoutRideStatus = layoutRideStatus;
    this.layoutToType = layoutToType;
    this.layoutToType2 = layoutToType2;
    this.layoutVehiclePlateType = layoutVehiclePlateType;
    this.layoutrideJobRemark = layoutrideJobRemark;
    this.linearAdditionalStops = linearAdditionalStops;
    this.rvAddExp = rvAddExp;
    this.rvAddStops = rvAddStops;
    this.rvStatus = rvStatus;
    this.tvPassengerType = tvPassengerType;
    this.tvPickupsignType = tvPickupsignType;
    this.tvRideBookingNoType = tvRideBookingNoType;
    this.tvRideCategoryType = tvRideCategoryType;
    this.tvRideDate = tvRideDate;
    this.tvRideDistanseType = tvRideDistanseType;
    this.tvRideDriverName = tvRideDriverName;
    this.tvRidePickupType = tvRidePickupType;
    this.tvRideVehiclePlateType = tvRideVehiclePlateType;
    this.tvRidedestinationType = tvRidedestinationType;
    this.tvRidetime = tvRidetime;
    this.v2 = v2;
    this.view1 = view1;
    this.view111 = view111;
    this.view2 = view2;
    this.view21 = view21;
    this.view22 = view22;
    this.view3 = view3;
    this.view4 = view4;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. With false and a non-null
    // root, root is only used for layout parameters, per LayoutInflater.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set globally through DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller gets a detached root and must
    // add it to a container.
    return ViewDataBinding.<FragmentInfoBinding>inflateInternal(inflater, R.layout.fragment_info, null, false, component);
  }

  public static FragmentInfoBinding bind(@NonNull View view) {
    // For a hierarchy already inflated from fragment_info; no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so view is expected to be the root
    // of the fragment_info layout.
    return (FragmentInfoBinding)bind(component, view, R.layout.fragment_info);
  }
}
