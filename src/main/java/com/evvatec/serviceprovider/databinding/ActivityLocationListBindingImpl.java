/*
 * Concrete binding for the location-list layout. It maps five view ids to slots 1 to 5, lets
 * mapBindings fill a 6-slot array with slot 0 as the root LinearLayout, and passes the slots to
 * the parent constructor. With no variables or observed fields, it only tracks whether the
 * requested rebind has run.
 */
package com.evvatec.serviceprovider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityLocationListBindingImpl extends ActivityLocationListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids with underscores, such as custom_tool_bar and Location_recyclerview, feed the fields
    // customToolBar and LocationRecyclerview.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_tool_bar, 1);
    sViewsWithIds.put(R.id.etLocationName, 2);
    sViewsWithIds.put(R.id.totalLocation, 3);
    sViewsWithIds.put(R.id.nodata, 4);
    sViewsWithIds.put(R.id.Location_recyclerview, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityLocationListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityLocationListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order is not slot order: LocationRecyclerview comes from slot 5, nodata from 4, and
    // totalLocation from 3.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.view.View) bindings[1]
        , (CustomViews.MyEditTextRegular) bindings[2]
        , (CustomViews.MyTextViewRegular) bindings[4]
        , (CustomViews.MyTextViewRegular) bindings[3]
        );
    // Clears the root's layout tag, then setRootTag stores this binding on the root for later bind
    // calls.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones initial value with bit 1; nonzero means pending.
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
    // Stores nothing and returns true for any input.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
