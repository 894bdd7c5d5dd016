/*
 * Gives callers typed, final references to twelve views of the activity_mile_in layout. All four
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.activity_mile_in. The
 * bind overloads wrap a view that is already inflated. Each overload that takes no component fills
 * in DataBindingUtil.getDefaultComponent(). The class is abstract: ActivityMileInBindingImpl finds
 * the views by id, casts them and hands them to this constructor, so a field's type here must
 * match the cast used there.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public abstract class ActivityMileInBinding extends ViewDataBinding {

    public final MyCustomButtonLight btnAction;

    public final FrameLayout framemain;

    public final ImageView ivChat;

    public final ImageView ivClose;

    public final ImageView ivScanBarcode;

    public final LinearLayout linearMileage;

    public final Spinner spinner;

    public final MyEditTextRegular tvParkingFees;

    public final MyTextViewRegular tvTitle;

    public final MyEditTextRegular tvTollReceiptNo;

    public final View view3;

    public final View vw3;

    /**
     * The arguments follow the field order, not the order of the Impl's binding slots.
     * _localFieldCount goes straight to ViewDataBinding; the Impl passes 0 because this layout
     * observes no fields. Each field is final and is set only here.
     */
    protected ActivityMileInBinding(Object _bindingComponent, View _root, int _localFieldCount, MyCustomButtonLight btnAction, FrameLayout framemain, ImageView ivChat, ImageView ivClose, ImageView ivScanBarcode, LinearLayout linearMileage, Spinner spinner, MyEditTextRegular tvParkingFees, MyTextViewRegular tvTitle, MyEditTextRegular tvTollReceiptNo, View view3, View vw3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.framemain = framemain;
        this.ivChat = ivChat;
        this.ivClose = ivClose;
        this.ivScanBarcode = ivScanBarcode;
        this.linearMileage = linearMileage;
        this.spinner = spinner;
        this.tvParkingFees = tvParkingFees;
        this.tvTitle = tvTitle;
        this.tvTollReceiptNo = tvTollReceiptNo;
        this.view3 = view3;
        this.vw3 = vw3;
    }

    /**
     * Uses the default binding component. With attachToRoot false, LayoutInflater uses root only
     * for layout parameters and does not add the view to it.
     */
    @NonNull
    public static ActivityMileInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but the caller picks the binding component, which may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityMileInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMileInBinding>inflateInternal(inflater, R.layout.activity_mile_in, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new view is not attached anywhere and gets no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityMileInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMileInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null root and false attach flag are what make the one-argument inflate return a
        // detached view.
        return ViewDataBinding.<ActivityMileInBinding>inflateInternal(inflater, R.layout.activity_mile_in, null, false, component);
    }

    /**
     * Wraps an existing view. The view must be the root of an inflated activity_mile_in layout for
     * the cast in the next overload to hold.
     */
    public static ActivityMileInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMileInBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMileInBinding)bind(component, view, R.layout.activity_mile_in);
    }
}
