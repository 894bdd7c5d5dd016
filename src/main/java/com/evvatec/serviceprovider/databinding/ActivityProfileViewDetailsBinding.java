/*
 * Gives callers typed, final references to twelve views of the activity_profile_view_details
 * layout, among them the name, company, phone, email and location text views and the circular
 * profile image. The root CoordinatorLayout is itself exposed, as cordinatorProfile. The inflate
 * overloads pass R.layout.activity_profile_view_details to ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view, using the default component when none is given.
 * ActivityProfileViewDetailsBindingImpl supplies every constructor argument from its id-to-slot
 * map.
 */
package com.evvatec.serviceprovider.databinding;

import CustomViews.MyTextViewRegular;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityProfileViewDetailsBinding extends ViewDataBinding {

    public final CoordinatorLayout cordinatorProfile;

    public final FrameLayout framemain;

    public final CircleImageView imgCircleUserProfile;

    public final ImageView ivClose;

    public final ImageView ivEdit;

    public final ScrollView scroll;

    public final TextView tvCompanyName;

    public final TextView tvEmail;

    public final TextView tvLocation;

    public final TextView tvName;

    public final TextView tvPhoneNumber;

    public final MyTextViewRegular tvTitle;

    /**
     * The arguments follow field order. cordinatorProfile receives the root view from slot 0 of
     * the Impl's bindings array, so unlike the other views it is never looked up by id. The Impl
     * passes 0 for _localFieldCount because nothing is observed.
     */
    protected ActivityProfileViewDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, CoordinatorLayout cordinatorProfile, FrameLayout framemain, CircleImageView imgCircleUserProfile, ImageView ivClose, ImageView ivEdit, ScrollView scroll, TextView tvCompanyName, TextView tvEmail, TextView tvLocation, TextView tvName, TextView tvPhoneNumber, MyTextViewRegular tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cordinatorProfile = cordinatorProfile;
        this.framemain = framemain;
        this.imgCircleUserProfile = imgCircleUserProfile;
        this.ivClose = ivClose;
        this.ivEdit = ivEdit;
        this.scroll = scroll;
        this.tvCompanyName = tvCompanyName;
        this.tvEmail = tvEmail;
        this.tvLocation = tvLocation;
        this.tvName = tvName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with the default component. If attachToRoot is false, the view is returned
     * unattached and root only provides layout parameters.
     */
    @NonNull
    public static ActivityProfileViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the binding component, which may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityProfileViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProfileViewDetailsBinding>inflateInternal(inflater, R.layout.activity_profile_view_details, root, attachToRoot, component);
    }

    /**
     * No parent and no attaching; the caller must add the returned root view itself.
     */
    @NonNull
    public static ActivityProfileViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProfileViewDetailsBinding>inflateInternal(inflater, R.layout.activity_profile_view_details, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_profile_view_details layout, or the cast
     * in the next overload fails.
     */
    public static ActivityProfileViewDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProfileViewDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityProfileViewDetailsBinding)bind(component, view, R.layout.activity_profile_view_details);
    }
}
