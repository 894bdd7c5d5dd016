/*
 * Builds the fragment_info binding. The public constructor walks the inflated hierarchy with
 * mapBindings; the private one casts each array slot to its field type, passes them to the
 * abstract parent, then keeps the root LinearLayout itself. The layout declares no variables or
 * observable fields, so the binding logic reduces to a dirty flag: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it and executeBindings clears it.
 */
package com.evvatec.serviceprovider.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class FragmentInfoBindingImpl extends FragmentInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps 36 view ids to slots 1 through 36 in the bindings array, while slot 0 holds the
        // root. For example, R.id.tvPickupsignType goes to slot 1 and R.id.rvStatus to slot 36.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPickupsignType, 1);
        sViewsWithIds.put(R.id.tvRideDate, 2);
        sViewsWithIds.put(R.id.tvRidetime, 3);
        sViewsWithIds.put(R.id.tvRideBookingNoType, 4);
        sViewsWithIds.put(R.id.layoutBookingType, 5);
        sViewsWithIds.put(R.id.layoutToType2, 6);
        sViewsWithIds.put(R.id.tvPassengerType, 7);
        sViewsWithIds.put(R.id.view4, 8);
        sViewsWithIds.put(R.id.layoutDriverType, 9);
        sViewsWithIds.put(R.id.tvRideDriverName, 10);
        sViewsWithIds.put(R.id.view2, 11);
        sViewsWithIds.put(R.id.layoutFromType, 12);
        sViewsWithIds.put(R.id.tvRidePickupType, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.layoutToType, 15);
        sViewsWithIds.put(R.id.tvRidedestinationType, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.layoutrideJobRemark, 18);
        sViewsWithIds.put(R.id.c_ride_remark, 19);
        sViewsWithIds.put(R.id.v2, 20);
        sViewsWithIds.put(R.id.linearAdditionalStops, 21);
        sViewsWithIds.put(R.id.rvAddStops, 22);
        sViewsWithIds.put(R.id.view111, 23);
        sViewsWithIds.put(R.id.layoutDistanceType, 24);
        sViewsWithIds.put(R.id.tvRideDistanseType, 25);
        sViewsWithIds.put(R.id.layoutCategoryType, 26);
        sViewsWithIds.put(R.id.tvRideCategoryType, 27);
        sViewsWithIds.put(R.id.layoutVehiclePlateType, 28);
        sViewsWithIds.put(R.id.tvRideVehiclePlateType, 29);
        sViewsWithIds.put(R.id.view21, 30);
        sViewsWithIds.put(R.id.layoutRideAdditionalExp, 31);
        sViewsWithIds.put(R.id.rvAddExp, 32);
        sViewsWithIds.put(R.id.btnSubmit_Addition, 33);
        sViewsWithIds.put(R.id.view22, 34);
        sViewsWithIds.put(R.id.layoutRideStatus, 35);
        sViewsWithIds.put(R.id.rvStatus, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the 36 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count registers no observables. Each slot is cast to the
        // parameter type at its position; for example, slot 33 (R.id.btnSubmit_Addition) becomes
        // btnSubmitAddition and slot 19 (R.id.c_ride_remark) becomes cRideRemark. A view of
        // another class in a slot would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (CustomViews.MyCustomButtonLight) bindings[33]
            , (CustomViews.MyTextViewLight) bindings[19]
            , (CustomViews.MyTextViewExtraLight) bindings[5]
            , (CustomViews.MyTextViewExtraLight) bindings[26]
            , (CustomViews.MyTextViewExtraLight) bindings[24]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (CustomViews.MyTextViewExtraLight) bindings[28]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (CustomViews.MyTextViewLight) bindings[7]
            , (CustomViews.MyTextViewLight) bindings[1]
            , (CustomViews.MyTextViewLight) bindings[4]
            , (CustomViews.MyTextViewLight) bindings[27]
            , (CustomViews.MyTextViewExtraLight) bindings[2]
            , (CustomViews.MyTextViewLight) bindings[25]
            , (CustomViews.MyTextViewLight) bindings[10]
            , (CustomViews.MyTextViewLight) bindings[13]
            , (CustomViews.MyTextViewLight) bindings[29]
            , (CustomViews.MyTextViewLight) bindings[16]
            , (CustomViews.MyTextViewExtraLight) bindings[3]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag stores this binding on the root so it can
        // be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used since nothing else is tracked; any nonzero value means a
                // bind is pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released.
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
        // No variables exist, so every variableId is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, false simply requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; there are no expressions to evaluate, so views keep whatever
        // values the app sets on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
