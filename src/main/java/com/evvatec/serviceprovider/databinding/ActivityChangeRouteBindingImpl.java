/*
 * Concrete binding for the change-route layout. It records which view id belongs in which slot,
 * lets the base class walk the inflated tree into a 17-slot array, and hands each slot to the
 * parent constructor. It has no variables or observed fields, so its dirty flag only tracks
 * whether the rebind requested during construction or by invalidateAll has run yet.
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

public class ActivityChangeRouteBindingImpl extends ActivityChangeRouteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
    // the root, so ids start at 1, and the highest, 16, fits the array size of 17 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.framemain, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.viewPickUp, 4);
    sViewsWithIds.put(R.id.layoutPickUp, 5);
    sViewsWithIds.put(R.id.tvPickUp, 6);
    sViewsWithIds.put(R.id.viewDropOff, 7);
    sViewsWithIds.put(R.id.layoutDropOff, 8);
    sViewsWithIds.put(R.id.tvDropOff, 9);
    sViewsWithIds.put(R.id.viewDateTime, 10);
    sViewsWithIds.put(R.id.layoutDateTime, 11);
    sViewsWithIds.put(R.id.linear_date, 12);
    sViewsWithIds.put(R.id.tvDate_extra, 13);
    sViewsWithIds.put(R.id.linear_time, 14);
    sViewsWithIds.put(R.id.tvDateTime_extra, 15);
    sViewsWithIds.put(R.id.btnSubmit, 16);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityChangeRouteBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityChangeRouteBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the parent's parameters, not the slot numbers: btnSubmit is the first
    // argument but comes from slot 16, and framemain comes from slot 1.
    super(bindingComponent, root, 0
        , (MyCustomButtonLight) bindings[16]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[14]
        , (CustomViews.MyTextViewLight) bindings[13]
        , (CustomViews.MyTextViewLight) bindings[15]
        , (CustomViews.MyTextViewLight) bindings[9]
        , (CustomViews.MyTextViewLight) bindings[6]
        , (CustomViews.MyTextViewRegular) bindings[3]
        , (android.view.View) bindings[10]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag on the root, then setRootTag stores this binding on the root so a
    // later bind on the same view returns it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Field initialisation sets every bit before the constructor body runs; this call narrows
        // the flags to bit 1, and any nonzero value counts as pending.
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
    // Stores nothing and returns true for every id and value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The parent was given 0 observed fields, so no change notice reaches here and this always
    // reports no rebind needed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; this binding has no values to write into any view.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
