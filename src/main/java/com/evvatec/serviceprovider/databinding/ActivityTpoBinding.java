/*
 * Holds final references to the views of the activity_tpo layout, among them several
 * MyEditTextRegular inputs, a Spinner, several image views and two buttons. Static factories
 * inflate that layout or attach to a copy already inflated. Each factory funnels into
 * ViewDataBinding with R.layout.activity_tpo, which creates the concrete subclass and hands it the
 * located views. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

/**
 * Abstract; only a subclass that locates the views can call the protected constructor.
 */
public abstract class ActivityTpoBinding extends ViewDataBinding {
  @NonNull
  public final MyCustomButtonLight btnAction;

  @NonNull
  public final MyCustomButtonLight btnActionLater;

  @NonNull
  public final FrameLayout framemain;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReceipt;

  @NonNull
  public final ImageView ivReceipt1;

  @NonNull
  public final ImageView ivReceipt2;

  @NonNull
  public final ImageView ivScanBarcode;

  /**
   * The Spinner is exposed as is; its adapter and any selection listener are set by the caller.
   */
  @NonNull
  public final Spinner spExpense;

  /**
   * The binding only keeps references to the MyEditTextRegular inputs; reading or validating their
   * text happens outside it.
   */
  @NonNull
  public final MyEditTextRegular tvMfee;

  @NonNull
  public final MyEditTextRegular tvOthersFees;

  @NonNull
  public final MyEditTextRegular tvParkingFees;

  @NonNull
  public final MyEditTextRegular tvParkingReceiptNo;

  @NonNull
  public final MyTextViewRegular tvTitle;

  @NonNull
  public final MyEditTextRegular tvTollFees;

  @NonNull
  public final MyEditTextRegular tvTollReceiptNo;

  @NonNull
  public final View view3;

  /**
   * Takes the views in field-declaration order and stores each in its final field. It first passes
   * the component, the root and the observable-field count to the base class.
   */
  protected ActivityTpoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyCustomButtonLight btnAction, MyCustomButtonLight btnActionLater, FrameLayout framemain,
      ImageView ivChat, ImageView ivClose, ImageView ivReceipt, ImageView ivReceipt1,
      ImageView ivReceipt2, ImageView ivScanBarcode, Spinner spExpense, MyEditTextRegular tvMfee,
      MyEditTextRegular tvOthersFees, MyEditTextRegular tvParkingFees,
      MyEditTextRegular tvParkingReceiptNo, MyTextViewRegular tvTitle,
      MyEditTextRegular tvTollFees, MyEditTextRegular tvTollReceiptNo, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnActionLater = btnActionLater;
    this.framemain = framemain;
    this.ivChat = ivChat;
    this.ivClose = ivClose;
    this.ivReceipt = ivReceipt;
    this.ivReceipt1 = ivReceipt1;
    this.ivReceipt2 = ivReceipt2;
    this.ivScanBarcode = ivScanBarcode;
    this.spExpense = spExpense;
    this.tvMfee = tvMfee;
    this.tvOthersFees = tvOthersFees;
    this.tvParkingFees = tvParkingFees;
    this.tvParkingReceiptNo = tvParkingReceiptNo;
    this.tvTitle = tvTitle;
    this.tvTollFees = tvTollFees;
    this.tvTollReceiptNo = tvTollReceiptNo;
    this.view3 = view3;
  }

  /**
   * Inflates under root; root supplies layout parameters even when attachToRoot is false.
   */
  @NonNull
  public static ActivityTpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTpoBinding>inflateInternal(inflater, R.layout.activity_tpo, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by passing null and false, so the caller must add the returned root to
   * a container.
   */
  @NonNull
  public static ActivityTpoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTpoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTpoBinding>inflateInternal(inflater, R.layout.activity_tpo, null, false, component);
  }

  /**
   * Binds to a view already inflated from activity_tpo, using the default component.
   */
  @NonNull
  public static ActivityTpoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base-class result for R.layout.activity_tpo to this binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityTpoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTpoBinding)bind(component, view, R.layout.activity_tpo);
  }
}
