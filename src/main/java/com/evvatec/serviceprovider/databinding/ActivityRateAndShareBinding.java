/*
 * Gives callers typed, final references to twelve views of the activity_rate_and_share layout: the
 * toolbar, four text views, two buttons, four image views and the root LinearLayout, named linear.
 * The inflate overloads pass R.layout.activity_rate_and_share to ViewDataBinding.inflateInternal.
 * The bind overloads wrap an already-inflated view, using DataBindingUtil.getDefaultComponent()
 * when no component is given. ActivityRateAndShareBindingImpl supplies every view through this
 * constructor.
 */
package com.evvatec.serviceprovider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evvatec.serviceprovider.R;

public abstract class ActivityRateAndShareBinding extends ViewDataBinding {

    public final Button btnsubmitride;

    public final ImageView imgEmail;

    public final ImageView imgFb;

    public final ImageView imgMessage;

    public final ImageView imgTwitter;

    public final LinearLayout linear;

    public final Button rateus;

    public final TextView text1;

    public final TextView text2;

    public final Toolbar toolbar;

    public final TextView txt3;

    public final TextView txtReferal;

    /**
     * The parameters follow the alphabetical field order, not slot order. For example, imgEmail
     * comes second here but is read from slot 9. linear receives the root from slot 0, so it is
     * not found by id. The Impl passes 0 for _localFieldCount.
     */
    protected ActivityRateAndShareBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnsubmitride, ImageView imgEmail, ImageView imgFb, ImageView imgMessage, ImageView imgTwitter, LinearLayout linear, Button rateus, TextView text1, TextView text2, Toolbar toolbar, TextView txt3, TextView txtReferal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnsubmitride = btnsubmitride;
        this.imgEmail = imgEmail;
        this.imgFb = imgFb;
        this.imgMessage = imgMessage;
        this.imgTwitter = imgTwitter;
        this.linear = linear;
        this.rateus = rateus;
        this.text1 = text1;
        this.text2 = text2;
        this.toolbar = toolbar;
        this.txt3 = txt3;
        this.txtReferal = txtReferal;
    }

    /**
     * Uses the default component. With attachToRoot false, root only provides layout parameters.
     */
    @NonNull
    public static ActivityRateAndShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose the component, which may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityRateAndShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRateAndShareBinding>inflateInternal(inflater, R.layout.activity_rate_and_share, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and leaves the view detached.
     */
    @NonNull
    public static ActivityRateAndShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRateAndShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityRateAndShareBinding>inflateInternal(inflater, R.layout.activity_rate_and_share, null, false, component);
    }

    /**
     * The view must be the root of an inflated activity_rate_and_share layout, or the cast in the
     * next overload fails.
     */
    public static ActivityRateAndShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRateAndShareBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRateAndShareBinding)bind(component, view, R.layout.activity_rate_and_share);
    }
}
