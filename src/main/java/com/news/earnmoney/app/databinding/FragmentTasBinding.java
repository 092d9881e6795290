/*
 * Gives typed access to the views of the fragment_tas layout: a header, two ad views, two text
 * views, a button and the root RelativeLayout. Each inflate or bind overload ends in the
 * constructor, which casts the views out of the array that mapBindings fills using sViewsWithIds.
 * The only mutable state is a long of dirty flags under the instance lock: invalidateAll sets it
 * and requests a rebind, executeBindings zeroes it, and hasPendingBindings tests it. With no
 * variables or observed fields, a rebind leaves every view untouched.
 */
package com.news.earnmoney.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.news.earnmoney.app.R;

public class FragmentTasBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AdView adView;
    @NonNull
    public final AdView adViewBanner;
    @NonNull
    public final Button btnProceed;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * -1 has all bits set, so the binding counts as pending even before the constructor stores 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvinstall;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.ll_header, 1 );
        sViewsWithIds.put( R.id.adViewBanner, 2 );
        sViewsWithIds.put( R.id.tvAmount, 3 );
        sViewsWithIds.put( R.id.tvinstall, 4 );
        sViewsWithIds.put( R.id.btn_proceed, 5 );
        sViewsWithIds.put( R.id.adView, 6 );
    }

    public FragmentTasBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super( bindingComponent, root, 0 );
        // The array holds seven entries: the root plus six mapped ids. For example, tvinstall,
        // mapped to 4, is read from bindings[4] as a TextView; a mismatched view type throws
        // ClassCastException.
        Object[] bindings = mapBindings( bindingComponent, root, 7, sIncludes, sViewsWithIds );
        adView = (AdView) bindings[6];
        adViewBanner = (AdView) bindings[2];
        btnProceed = (Button) bindings[5];
        llHeader = (LinearLayout) bindings[1];
        mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag once that tag has identified the layout, so binding this
        // same root again fails the tag check.
        mboundView0.setTag( null );
        tvAmount = (TextView) bindings[3];
        tvinstall = (TextView) bindings[4];
        // Ties the binding to the root view and then schedules the first executeBindings pass.
        setRootTag( root );
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id while storing nothing, since the class has no variable fields.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock, so hasPendingBindings reads false after this
        // runs unless invalidateAll is called again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentTasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTasBinding) DataBindingUtil.<FragmentTasBinding>inflate( inflater, R.layout.fragment_tas, root, attachToRoot, bindingComponent );
    }

    @NonNull
    public static FragmentTasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentTasBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the tag check in bind decides whether the
        // view is accepted.
        return bind( inflater.inflate( R.layout.fragment_tas, null, false ), bindingComponent );
    }

    @NonNull
    public static FragmentTasBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentTasBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, ends in a RuntimeException carrying the tag that was
        // found.
        if ("layout/fragment_tas_0".equals( view.getTag() )) {
            return new FragmentTasBinding( bindingComponent, view );
        }
        throw new RuntimeException( "view tag isn't correct on view:" + view.getTag() );
    }
}
