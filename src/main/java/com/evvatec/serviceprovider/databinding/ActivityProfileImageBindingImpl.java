/*
 * Builds the binding for activity_profile_image from a three-slot bindings array. Slot 0 is the
 * root LinearLayout, slot 1 is the included custom_action_bar binding, and slot 2 is ivProfile.
 * The included binding counts as observable local field 0. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner all reach into that child, so this binding and its action
 * bar are refreshed together.
 */
package com.evvatec.serviceprovider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evvatec.serviceprovider.R;

public class ActivityProfileImageBindingImpl extends ActivityProfileImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 3 is the slot count. setIncludes at index 0 says the view in slot 0 contains one
        // include, tagged custom_action_bar. That include goes to slot 1 and inflates
        // R.layout.custom_action_bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"custom_action_bar"},
            new int[] {1},
            new int[] {R.layout.custom_action_bar});
        sViewsWithIds = new SparseIntArray();
        // ivProfile takes slot 2, after the include's slot 1.
        sViewsWithIds.put(R.id.ivProfile, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityProfileImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root, the included binding and ivProfile.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityProfileImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local field, which onFieldChange treats as id 0, the action bar.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (CustomActionBarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate. Bit 0x1 is left for action bar changes set in
                // onChangeLayoutActionBar. The child is invalidated before requestRebind so both
                // refresh in the same pass.
                mDirtyFlags = 0x2L;
        }
        layoutActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when this binding is clean but the included action bar still has
        // bindings to run.
        if (layoutActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutActionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one. Any other id returns false and sets no dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutActionBar((CustomActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutActionBar(CustomActionBarBinding LayoutActionBar, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true. Any other
            // fieldId returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the child's own pending bindings run through
        // executeBindingsOn.
        executeBindingsOn(layoutActionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
