/*
 * Exposes the profile ImageView of the activity_profile_image layout and the child binding of its
 * included action bar. The static inflate overloads pass R.layout.activity_profile_image to
 * ViewDataBinding.inflateInternal. The bind overloads wrap an already-inflated view.
 * ActivityProfileImageBindingImpl fills both fields from its bindings array, and the included
 * layout arrives there as a complete CustomActionBarBinding rather than a plain view.
 */
package com.evvatec.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public abstract class ActivityProfileImageBinding extends ViewDataBinding {

    public final ImageView ivProfile;

    public final CustomActionBarBinding layoutActionBar;

    /**
     * setContainedBinding registers layoutActionBar as a child of this binding, making this
     * binding its container. The Impl then forwards invalidation, pending checks, execution and
     * the lifecycle owner to that child.
     */
    protected ActivityProfileImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivProfile, CustomActionBarBinding layoutActionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivProfile = ivProfile;
        this.layoutActionBar = layoutActionBar;
        setContainedBinding(this.layoutActionBar);
    }

    /**
     * Uses the default component. When attachToRoot is false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which Impl the data binding mapper builds for the inflated view.
        return ViewDataBinding.<ActivityProfileImageBinding>inflateInternal(inflater, R.layout.activity_profile_image, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach the view.
     */
    @NonNull
    public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityProfileImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityProfileImageBinding>inflateInternal(inflater, R.layout.activity_profile_image, null, false, component);
    }

    /**
     * The view must be the root of an activity_profile_image layout.
     */
    public static ActivityProfileImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProfileImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityProfileImageBinding)bind(component, view, R.layout.activity_profile_image);
    }
}
