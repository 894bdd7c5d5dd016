/*
 * Gives typed access to the views of the fuel-record layout, R.layout.activity_fuel_record. The
 * abstract class has one final field for each of the 26 views that have an id, plus static inflate
 * and bind entry points. Those entry points pass the layout id to the ViewDataBinding helpers,
 * which create ActivityFuelRecordBindingImpl. That subclass looks up each view and hands it to the
 * protected constructor here, after which callers read the fields directly.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

/**
 * The root LinearLayout has no field here; the subclass keeps it privately, and it is reached
 * through getRoot().
 */
public abstract class ActivityFuelRecordBinding extends ViewDataBinding {
  @NonNull
  public final MyCustomButtonLight btnAction;

  @NonNull
  public final CheckBox cbCash;

  @NonNull
  public final FrameLayout framemain;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReceipt;

  @NonNull
  public final ImageView ivScanBarcode;

  @NonNull
  public final ImageView ivScanBarcode1;

  @NonNull
  public final ImageView ivScanBarcode2;

  @NonNull
  public final LinearLayout linearCardInfo;

  /**
   * spExpense and spToll are Spinner widgets, so callers read their selection rather than typed
   * text.
   */
  @NonNull
  public final Spinner spExpense;

  @NonNull
  public final Spinner spToll;

  /**
   * Despite the tv prefix, tvAmount, tvCard, tvParkingFees, tvRemark and tvTollReceiptNo are
   * MyEditTextRegular fields, while tvLabel and tvToll are MyTextViewExtraLight and tvTitle is
   * MyTextViewRegular; check the declared type before calling view-specific methods.
   */
  @NonNull
  public final MyEditTextRegular tvAmount;

  @NonNull
  public final MyEditTextRegular tvCard;

  @NonNull
  public final MyTextViewExtraLight tvLabel;

  @NonNull
  public final MyEditTextRegular tvParkingFees;

  @NonNull
  public final MyEditTextRegular tvRemark;

  @NonNull
  public final MyTextViewRegular tvTitle;

  @NonNull
  public final MyTextViewExtraLight tvToll;

  @NonNull
  public final MyEditTextRegular tvTollReceiptNo;

  /**
   * vie, vie1, view3, view33, view377 and vw3 are typed only as View, so only base View methods
   * are available without a cast.
   */
  @NonNull
  public final View vie;

  @NonNull
  public final View vie1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view33;

  @NonNull
  public final View view377;

  @NonNull
  public final View vw3;

  /**
   * The 26 view arguments come in the same order as the fields they fill, and each is stored
   * without checks. _localFieldCount is forwarded to the base class to size its observed-field
   * table; the subclass passes 0.
   */
  protected ActivityFuelRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomButtonLight btnAction, CheckBox cbCash, FrameLayout framemain, ImageView ivChat,
      ImageView ivClose, ImageView ivReceipt, ImageView ivScanBarcode, ImageView ivScanBarcode1,
      ImageView ivScanBarcode2, LinearLayout linearCardInfo, Spinner spExpense, Spinner spToll,
      MyEditTextRegular tvAmount, MyEditTextRegular tvCard, MyTextViewExtraLight tvLabel,
      MyEditTextRegular tvParkingFees, MyEditTextRegular tvRemark, MyTextViewRegular tvTitle,
      MyTextViewExtraLight tvToll, MyEditTextRegular tvTollReceiptNo, View vie, View vie1,
      View view3, View view33, View view377, View vw3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.cbCash = cbCash;
    this.framemain = framemain;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivReceipt = ivReceipt;
    this.ivScanBarcode = ivScanBarcode;
    this.ivScanBarcode1 = ivScanBarcode1;
    this.ivScanBarcode2 = ivScanBarcode2;
    this.linearCardInfo = linearCardInfo;
    this.spExpense = spExpense;
    this.spToll = spToll;
    this.tvAmount = tvAmount;
    this.tvCard = tvCard;
    this.tvLabel = tvLabel;
    this.tvParkingFees = tvParkingFees;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
    this.tvToll = tvToll;
    this.tvTollReceiptNo = tvTollReceiptNo;
    this.vie = vie;
    this.vie1 = vie1;
    this.view3 = view3;
    this.view33 = view33;
    this.view377 = view377;
    this.vw3 = vw3;
  }

  @NonNull
  public static ActivityFuelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies whatever DataBindingUtil holds as its default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFuelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding the library creates for that layout id.
    return ViewDataBinding.<ActivityFuelRecordBinding>inflateInternal(inflater, R.layout.activity_fuel_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFuelRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFuelRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view without a parent, so the caller
    // must add getRoot() to the screen itself.
    return ViewDataBinding.<ActivityFuelRecordBinding>inflateInternal(inflater, R.layout.activity_fuel_record, null, false, component);
  }

  @NonNull
  public static ActivityFuelRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFuelRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from this layout; the library chooses the concrete class by
    // layout id, and the cast assumes it is this type.
    return (ActivityFuelRecordBinding)bind(component, view, R.layout.activity_fuel_record);
  }
}
