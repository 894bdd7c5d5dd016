/*
 * Concrete binding for the fuel-record layout. It maps 26 view ids to slots, lets mapBindings walk
 * the inflated tree into a 27-slot array, and passes the slots to the parent constructor in
 * parameter order. It has no variables or observed fields, so the dirty flag only records whether
 * the rebind requested during construction or by invalidateAll has run.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityFuelRecordBindingImpl extends ActivityFuelRecordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 holds the root, so the ids take slots 1 to 26, which is why 27 is passed to
    // mapBindings; a new id needs the next free slot and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.framemain, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.ivChat, 4);
    sViewsWithIds.put(R.id.spExpense, 5);
    sViewsWithIds.put(R.id.view377, 6);
    sViewsWithIds.put(R.id.tvTollReceiptNo, 7);
    sViewsWithIds.put(R.id.ivScanBarcode, 8);
    sViewsWithIds.put(R.id.view3, 9);
    sViewsWithIds.put(R.id.tvToll, 10);
    sViewsWithIds.put(R.id.spToll, 11);
    sViewsWithIds.put(R.id.vie1, 12);
    sViewsWithIds.put(R.id.tvLabel, 13);
    sViewsWithIds.put(R.id.tvParkingFees, 14);
    sViewsWithIds.put(R.id.ivScanBarcode2, 15);
    sViewsWithIds.put(R.id.ivReceipt, 16);
    sViewsWithIds.put(R.id.vw3, 17);
    sViewsWithIds.put(R.id.cbCash, 18);
    sViewsWithIds.put(R.id.linearCardInfo, 19);
    sViewsWithIds.put(R.id.tvCard, 20);
    sViewsWithIds.put(R.id.ivScanBarcode1, 21);
    sViewsWithIds.put(R.id.vie, 22);
    sViewsWithIds.put(R.id.tvAmount, 23);
    sViewsWithIds.put(R.id.view33, 24);
    sViewsWithIds.put(R.id.tvRemark, 25);
    sViewsWithIds.put(R.id.btnAction, 26);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityFuelRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityFuelRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots do not follow argument order: btnAction comes from slot 26, cbCash from 18, framemain
    // from 1, ivChat from 4 and ivClose from 2. Each cast must match the view type in the layout,
    // or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (MyCustomButtonLight) bindings[26]
        , (android.widget.CheckBox) bindings[18]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.Spinner) bindings[5]
        , (android.widget.Spinner) bindings[11]
        , (CustomViews.MyEditTextRegular) bindings[23]
        , (CustomViews.MyEditTextRegular) bindings[20]
        , (CustomViews.MyTextViewExtraLight) bindings[13]
        , (CustomViews.MyEditTextRegular) bindings[14]
        , (CustomViews.MyEditTextRegular) bindings[25]
        , (CustomViews.MyTextViewRegular) bindings[3]
        , (CustomViews.MyTextViewExtraLight) bindings[10]
        , (CustomViews.MyEditTextRegular) bindings[7]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[17]
        );
    // Slot 0 is the root view and is cast to LinearLayout. Its layout tag is then cleared, and
    // setRootTag stores this binding on the root so a later bind on it returns this instance.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Before the constructor body, the field initialiser has set every bit; this leaves only
        // bit 1, and any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps nothing and returns true whatever id or value is passed.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 observed fields given to the parent, nothing calls in with a change, and the answer
    // is always false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; no view receives a value.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
