/*
 * Builds the ActivityMileInBinding for activity_mile_in by mapping twelve view ids to fixed slots
 * in a bindings array. Slot 0 holds the root LinearLayout. The public constructor runs mapBindings
 * over the view tree, then the private constructor casts each slot into the parent's fields. The
 * layout declares no variables and observes no fields, so the binding cycle does no more than set
 * and clear a single dirty bit.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityMileInBindingImpl extends ActivityMileInBinding  {

    /**
     * Null because this layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. For example, R.id.spinner
        // maps to slot 5, which is cast to Spinner and passed as the spinner argument. Changing a
        // slot number here means changing the matching index in the private constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.framemain, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivChat, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.vw3, 6);
        sViewsWithIds.put(R.id.tvTollReceiptNo, 7);
        sViewsWithIds.put(R.id.ivScanBarcode, 8);
        sViewsWithIds.put(R.id.view3, 9);
        sViewsWithIds.put(R.id.linearMileage, 10);
        sViewsWithIds.put(R.id.tvParkingFees, 11);
        sViewsWithIds.put(R.id.btnAction, 12);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMileInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is twelve id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMileInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (MyCustomButtonLight) bindings[12]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[10]
            , (Spinner) bindings[5]
            , (MyEditTextRegular) bindings[11]
            , (MyTextViewRegular) bindings[3]
            , (MyEditTextRegular) bindings[7]
            , (View) bindings[9]
            , (View) bindings[6]
            );
        // The root view is kept only in this private field, since the parent class has no field
        // for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carries from inflation. setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1L is the only dirty bit this binding uses. requestRebind schedules executeBindings to
        // run later.
        synchronized(this) {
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

    /**
     * There are no variables, so nothing is stored. Any variableId is accepted and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so a binding pass only clears the flags. After it,
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
