/*
 * Builds the binding for activity_rate_and_share by mapping eleven view ids to slots 1 to 11, with
 * the root LinearLayout in slot 0. The private constructor casts the slots into the parent's
 * fields, clears the root's tag through linear and records this binding on the root. No variables
 * or observed fields exist, so the rebind cycle only sets and clears one dirty bit.
 */
package com.evvatec.serviceprovider.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityRateAndShareBindingImpl extends ActivityRateAndShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because there are no include tags.
        sIncludes = null;
        // For example, R.id.imgFb maps to slot 7, and bindings[7] is cast to ImageView and passed
        // as imgFb. A slot changed here must also be changed in the constructor's index list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text1, 2);
        sViewsWithIds.put(R.id.text2, 3);
        sViewsWithIds.put(R.id.txt3, 4);
        sViewsWithIds.put(R.id.txtReferal, 5);
        sViewsWithIds.put(R.id.btnsubmitride, 6);
        sViewsWithIds.put(R.id.imgFb, 7);
        sViewsWithIds.put(R.id.imgTwitter, 8);
        sViewsWithIds.put(R.id.imgEmail, 9);
        sViewsWithIds.put(R.id.imgMessage, 10);
        sViewsWithIds.put(R.id.rateus, 11);
    }

    public ActivityRateAndShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 is eleven id slots plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRateAndShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (ImageView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[0]
            , (Button) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // The root is reached through linear, because the parent class exposes it as a public
        // field.
        this.linear.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit. requestRebind schedules executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
