/*
 * Concrete binding for activity_review_ride that finds every view with an id in one walk of the
 * tree and passes them to ActivityReviewRideBinding. The static table sViewsWithIds gives each
 * view id a slot in the array that mapBindings returns. Slot 0 holds the root RelativeLayout, so
 * the 46 ids plus the root make up the 47 slots requested. The private constructor casts each slot
 * to its field type, in the parent's parameter order. The layout binds no variables or
 * expressions, so the dirty-flag methods only record and clear a pending-rebind state, and
 * executeBindings writes nothing to the views.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyCustomButtonLight;
import CustomViews.MyTextViewExtraLight;
import CustomViews.MyTextViewLight;
import CustomViews.MyTextViewRegular;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public class ActivityReviewRideBindingImpl extends ActivityReviewRideBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot index. The numbers must match the bindings[...] indices
        // read in the private constructor: R.id.btnAction maps to 45 and is read back as
        // bindings[45] for the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.framemain, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvRideDate, 4);
        sViewsWithIds.put(R.id.tvRidetime, 5);
        sViewsWithIds.put(R.id.layoutDriverType, 6);
        sViewsWithIds.put(R.id.tvRideDriverName, 7);
        sViewsWithIds.put(R.id.view2, 8);
        sViewsWithIds.put(R.id.layoutToType2, 9);
        sViewsWithIds.put(R.id.tvPassengerType, 10);
        sViewsWithIds.put(R.id.view4, 11);
        sViewsWithIds.put(R.id.layoutFromType, 12);
        sViewsWithIds.put(R.id.tvRidePickupType, 13);
        sViewsWithIds.put(R.id.view3, 14);
        sViewsWithIds.put(R.id.layoutToType, 15);
        sViewsWithIds.put(R.id.tvRidedestinationType, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.layoutDistanceType, 18);
        sViewsWithIds.put(R.id.tvRideDistanseType, 19);
        sViewsWithIds.put(R.id.layoutCategoryType, 20);
        sViewsWithIds.put(R.id.tvRideCategoryType, 21);
        sViewsWithIds.put(R.id.layoutVehiclePlateType, 22);
        sViewsWithIds.put(R.id.tvRideVehiclePlateType, 23);
        sViewsWithIds.put(R.id.layoutBookingType, 24);
        sViewsWithIds.put(R.id.tvRideBookingNoType, 25);
        sViewsWithIds.put(R.id.view21, 26);
        sViewsWithIds.put(R.id.layoutToType3, 27);
        sViewsWithIds.put(R.id.tvPickupsignType, 28);
        sViewsWithIds.put(R.id.view22, 29);
        sViewsWithIds.put(R.id.layoutToType22, 30);
        sViewsWithIds.put(R.id.relWaitingTimeAtPickUp, 31);
        sViewsWithIds.put(R.id.tvWaitingTimeAtPickUp, 32);
        sViewsWithIds.put(R.id.tvWaitingChargeAtPickUp, 33);
        sViewsWithIds.put(R.id.relWaitingTimeDuringRide, 34);
        sViewsWithIds.put(R.id.tvWaitingTimeDuringRide, 35);
        sViewsWithIds.put(R.id.tvWaitingChargeDuringRide, 36);
        sViewsWithIds.put(R.id.relChangeOutRoute, 37);
        sViewsWithIds.put(R.id.tvnewDropOff, 38);
        sViewsWithIds.put(R.id.tvChangeofRouteCharge, 39);
        sViewsWithIds.put(R.id.tvChangeofRouteDistance, 40);
        sViewsWithIds.put(R.id.view222, 41);
        sViewsWithIds.put(R.id.rvStatus, 42);
        sViewsWithIds.put(R.id.linearBottom, 43);
        sViewsWithIds.put(R.id.cbAgree, 44);
        sViewsWithIds.put(R.id.btnAction, 45);
        sViewsWithIds.put(R.id.tvReport, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Used by the base class's inflate and bind paths. mapBindings walks root once and fills 47
     * slots: index 0 for the root, and indices 1 to 46 from sViewsWithIds.
     */
    public ActivityReviewRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 local fields because nothing observable is bound, and casts each slot to the type
     * the parent expects. If a layout change alters a view's class, it surfaces here as a
     * ClassCastException.
     */
    private ActivityReviewRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyCustomButtonLight) bindings[45]
            , (android.widget.CheckBox) bindings[44]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (MyTextViewExtraLight) bindings[24]
            , (MyTextViewExtraLight) bindings[20]
            , (MyTextViewExtraLight) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (MyTextViewExtraLight) bindings[22]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (MyTextViewLight) bindings[39]
            , (MyTextViewLight) bindings[40]
            , (MyTextViewLight) bindings[10]
            , (MyTextViewLight) bindings[28]
            , (android.widget.TextView) bindings[46]
            , (MyTextViewLight) bindings[25]
            , (MyTextViewLight) bindings[21]
            , (MyTextViewExtraLight) bindings[4]
            , (MyTextViewLight) bindings[19]
            , (MyTextViewLight) bindings[7]
            , (MyTextViewLight) bindings[13]
            , (MyTextViewLight) bindings[23]
            , (MyTextViewLight) bindings[16]
            , (MyTextViewExtraLight) bindings[5]
            , (MyTextViewRegular) bindings[3]
            , (MyTextViewLight) bindings[33]
            , (MyTextViewLight) bindings[36]
            , (MyTextViewLight) bindings[32]
            , (MyTextViewLight) bindings[35]
            , (MyTextViewExtraLight) bindings[38]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the root itself, which has no entry in sViewsWithIds; it is kept as a
        // RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag that the mapping step reads. setRootTag then stores this binding on
        // root, so a later bind on the same view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag this binding uses. requestRebind then asks the
                // library to run executeBindings later rather than immediately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any dirty bit is set. After construction this stays true
        // until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so both arguments are ignored and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there are no observables, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the dirty flags, under the same lock that invalidateAll uses; there are no
        // binding expressions to apply to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
