/*
 * Concrete activity_tpo binding. sViewsWithIds gives each of 18 view ids a slot, and mapBindings
 * fills a 19-slot array with the ScrollView root at index 0. The private constructor casts the
 * slots into the parent's fields in parameter order. No variables or expressions are bound, so the
 * dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyEditTextRegular;
import CustomViews.MyTextViewRegular;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityTpoBindingImpl extends ActivityTpoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the indices read in the constructor: R.id.btnAction maps to
        // 17 and becomes the first view argument through bindings[17].
        sViewsWithIds.put(R.id.framemain, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.ivChat, 4);
        sViewsWithIds.put(R.id.spExpense, 5);
        sViewsWithIds.put(R.id.tvTollReceiptNo, 6);
        sViewsWithIds.put(R.id.ivScanBarcode, 7);
        sViewsWithIds.put(R.id.tvTollFees, 8);
        sViewsWithIds.put(R.id.ivReceipt, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.tvParkingReceiptNo, 11);
        sViewsWithIds.put(R.id.tvParkingFees, 12);
        sViewsWithIds.put(R.id.ivReceipt1, 13);
        sViewsWithIds.put(R.id.tvMfee, 14);
        sViewsWithIds.put(R.id.tvOthersFees, 15);
        sViewsWithIds.put(R.id.ivReceipt2, 16);
        sViewsWithIds.put(R.id.btnAction, 17);
        sViewsWithIds.put(R.id.btnActionLater, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityTpoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots means the 18 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTpoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable local fields. Each cast must match the parent's parameter type,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (MyCustomButtonLight) bindings[17]
            , (MyCustomButtonLight) bindings[18]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Spinner) bindings[5]
            , (MyEditTextRegular) bindings[14]
            , (MyEditTextRegular) bindings[15]
            , (MyEditTextRegular) bindings[12]
            , (MyEditTextRegular) bindings[11]
            , (MyTextViewRegular) bindings[3]
            , (MyEditTextRegular) bindings[8]
            , (MyEditTextRegular) bindings[6]
            , (android.view.View) bindings[10]
            );
        // The root ScrollView comes from slot 0. Its tag is cleared, and then the binding is
        // stored on root so bind can find it later.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; requestRebind defers executeBindings instead of running it
                // now.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so both arguments are ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock that invalidateAll uses; nothing is written to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
