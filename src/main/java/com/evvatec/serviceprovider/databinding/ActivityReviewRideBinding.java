/*
 * Declares final, non-null references to the views of the activity_review_ride layout, plus static
 * entry points that either inflate that layout or attach to a copy that is already inflated. Every
 * inflate and bind overload ends in a ViewDataBinding library call with
 * R.layout.activity_review_ride. That call builds the concrete subclass, which passes each located
 * view into the protected constructor. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a component.
 * Callers then reach views through the public fields instead of looking them up one by one.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evvatec.serviceprovider.R;

/**
 * Abstract, so only a subclass that locates the views can build it. The public fields are assigned
 * once in the constructor and are final, so they keep the same view for the life of the binding.
 */
public abstract class ActivityReviewRideBinding extends ViewDataBinding {
  @NonNull
  public final MyCustomButtonLight btnAction;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final FrameLayout framemain;

  @NonNull
  public final ImageView ivClose;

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
  public final LinearLayout layoutToType;

  @NonNull
  public final LinearLayout layoutToType2;

  @NonNull
  public final LinearLayout layoutToType22;

  @NonNull
  public final LinearLayout layoutToType3;

  @NonNull
  public final MyTextViewExtraLight layoutVehiclePlateType;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final RelativeLayout relChangeOutRoute;

  @NonNull
  public final RelativeLayout relWaitingTimeAtPickUp;

  @NonNull
  public final RelativeLayout relWaitingTimeDuringRide;

  /**
   * The binding only hands out this RecyclerView; any adapter or layout manager has to be attached
   * by the caller.
   */
  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final MyTextViewLight tvChangeofRouteCharge;

  @NonNull
  public final MyTextViewLight tvChangeofRouteDistance;

  @NonNull
  public final MyTextViewLight tvPassengerType;

  @NonNull
  public final MyTextViewLight tvPickupsignType;

  @NonNull
  public final TextView tvReport;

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

  @NonNull
  public final MyTextViewRegular tvTitle;

  @NonNull
  public final MyTextViewLight tvWaitingChargeAtPickUp;

  @NonNull
  public final MyTextViewLight tvWaitingChargeDuringRide;

  @NonNull
  public final MyTextViewLight tvWaitingTimeAtPickUp;

  @NonNull
  public final MyTextViewLight tvWaitingTimeDuringRide;

  @NonNull
  public final MyTextViewExtraLight tvnewDropOff;

  /**
   * These fields are typed as plain View, so only base View methods are reachable on them without
   * a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view222;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Receives the views in the same order the fields are declared and stores each one.
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the count tells
   * the base class how many observable fields it must track.
   */
  protected ActivityReviewRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomButtonLight btnAction, CheckBox cbAgree, FrameLayout framemain, ImageView ivClose,
      MyTextViewExtraLight layoutBookingType, MyTextViewExtraLight layoutCategoryType,
      MyTextViewExtraLight layoutDistanceType, LinearLayout layoutDriverType,
      LinearLayout layoutFromType, LinearLayout layoutToType, LinearLayout layoutToType2,
      LinearLayout layoutToType22, LinearLayout layoutToType3,
      MyTextViewExtraLight layoutVehiclePlateType, LinearLayout linearBottom,
      RelativeLayout relChangeOutRoute, RelativeLayout relWaitingTimeAtPickUp,
      RelativeLayout relWaitingTimeDuringRide, RecyclerView rvStatus,
      MyTextViewLight tvChangeofRouteCharge, MyTextViewLight tvChangeofRouteDistance,
      MyTextViewLight tvPassengerType, MyTextViewLight tvPickupsignType, TextView tvReport,
      MyTextViewLight tvRideBookingNoType, MyTextViewLight tvRideCategoryType,
      MyTextViewExtraLight tvRideDate, MyTextViewLight tvRideDistanseType,
      MyTextViewLight tvRideDriverName, MyTextViewLight tvRidePickupType,
      MyTextViewLight tvRideVehiclePlateType, MyTextViewLight tvRidedestinationType,
      MyTextViewExtraLight tvRidetime, MyTextViewRegular tvTitle,
      MyTextViewLight tvWaitingChargeAtPickUp, MyTextViewLight tvWaitingChargeDuringRide,
      MyTextViewLight tvWaitingTimeAtPickUp, MyTextViewLight tvWaitingTimeDuringRide,
      MyTextViewExtraLight tvnewDropOff, View view1, View view2, View view21, View view22,
      View view222, View view3, View view4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.cbAgree = cbAgree;
    this.framemain = framemain;
    this.ivClose = ivClose;
    this.layoutBookingType = layoutBookingType;
    this.layoutCategoryType = layoutCategoryType;
    this.layoutDistanceType = layoutDistanceType;
    this.layoutDriverType = layoutDriverType;
    this.layoutFromType = layoutFromType;
    this.layoutToType = layoutToType;
    this.layoutToType2 = layoutToType2;
    this.layoutToType22 = layoutToType22;
    this.layoutToType3 = layoutToType3;
    this.layoutVehiclePlateType = layoutVehiclePlateType;
    this.linearBottom = linearBottom;
    this.relChangeOutRoute = relChangeOutRoute;
    this.relWaitingTimeAtPickUp = relWaitingTimeAtPickUp;
    this.relWaitingTimeDuringRide = relWaitingTimeDuringRide;
    this.rvStatus = rvStatus;
    this.tvChangeofRouteCharge = tvChangeofRouteCharge;
    this.tvChangeofRouteDistance = tvChangeofRouteDistance;
    this.tvPassengerType = tvPassengerType;
    this.tvPickupsignType = tvPickupsignType;
    this.tvReport = tvReport;
    this.tvRideBookingNoType = tvRideBookingNoType;
    this.tvRideCategoryType = tvRideCategoryType;
    this.tvRideDate = tvRideDate;
    this.tvRideDistanseType = tvRideDistanseType;
    this.tvRideDriverName = tvRideDriverName;
    this.tvRidePickupType = tvRidePickupType;
    this.tvRideVehiclePlateType = tvRideVehiclePlateType;
    this.tvRidedestinationType = tvRidedestinationType;
    this.tvRidetime = tvRidetime;
    this.tvTitle = tvTitle;
    this.tvWaitingChargeAtPickUp = tvWaitingChargeAtPickUp;
    this.tvWaitingChargeDuringRide = tvWaitingChargeDuringRide;
    this.tvWaitingTimeAtPickUp = tvWaitingTimeAtPickUp;
    this.tvWaitingTimeDuringRide = tvWaitingTimeDuringRide;
    this.tvnewDropOff = tvnewDropOff;
    this.view1 = view1;
    this.view2 = view2;
    this.view21 = view21;
    this.view22 = view22;
    this.view222 = view222;
    this.view3 = view3;
    this.view4 = view4;
  }

  /**
   * Inflates with root as the parent. The new hierarchy is added to root only when attachToRoot is
   * true; with false, root still supplies layout parameters.
   */
  @NonNull
  public static ActivityReviewRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form but with a caller-chosen component; inflateInternal inflates
   * the layout and wraps the result in the concrete binding.
   */
  @Deprecated
  @NonNull
  public static ActivityReviewRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewRideBinding>inflateInternal(inflater, R.layout.activity_review_ride, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the top view gets no layout parameters from a container until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ActivityReviewRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attaching; the single-argument inflate relies on this path.
   */
  @Deprecated
  @NonNull
  public static ActivityReviewRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewRideBinding>inflateInternal(inflater, R.layout.activity_review_ride, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_review_ride, such as a content view set
   * elsewhere, using the default component.
   */
  @NonNull
  public static ActivityReviewRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base-class bind is resolved by R.layout.activity_review_ride and its result is cast to
   * this type, so the layout id here must be this binding's own layout.
   */
  @Deprecated
  @NonNull
  public static ActivityReviewRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewRideBinding)bind(component, view, R.layout.activity_review_ride);
  }
}
