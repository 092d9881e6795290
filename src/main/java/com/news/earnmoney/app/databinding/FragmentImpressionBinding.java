/*
 * Gives typed access to the six id-bearing views of the fragment_impression layout plus its root
 * RelativeLayout; two of those views are ad banners, adViewBanner and adView. The inflate and bind
 * overloads all reach the constructor, which takes each view from the slot that mapBindings
 * assigns through sViewsWithIds. A long of dirty flags, guarded by the instance lock, is the only
 * changing state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * it. The class carries no variables or observed fields, so a rebind changes no view.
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

public class FragmentImpressionBinding extends ViewDataBinding {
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
     * All bits are set until the constructor's invalidateAll stores 1, so a pending rebind is
     * reported from the start.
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

    public FragmentImpressionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super( bindingComponent, root, 0 );
        // Seven slots: the root plus six ids. For example, btn_proceed is mapped to 5, arrives as
        // bindings[5] and is cast to Button; a different view type at that id throws
        // ClassCastException.
        Object[] bindings = mapBindings( bindingComponent, root, 7, sIncludes, sViewsWithIds );
        adView = (AdView) bindings[6];
        adViewBanner = (AdView) bindings[2];
        btnProceed = (Button) bindings[5];
        llHeader = (LinearLayout) bindings[1];
        mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag from the root after it has identified the layout, so a later bind
        // on the same root view throws.
        mboundView0.setTag( null );
        tvAmount = (TextView) bindings[3];
        tvinstall = (TextView) bindings[4];
        // Links this binding to the root view, then marks it dirty so a first executeBindings is
        // scheduled.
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
     * Any id is accepted and the value is dropped, since no variable fields exist here.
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
        // Takes and clears the flags atomically, so hasPendingBindings turns false once this pass
        // has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentImpressionBinding) DataBindingUtil.<FragmentImpressionBinding>inflate( inflater, R.layout.fragment_impression, root, attachToRoot, bindingComponent );
    }

    @NonNull
    public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentImpressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then relies on bind to confirm the layout tag.
        return bind( inflater.inflate( R.layout.fragment_impression, null, false ), bindingComponent );
    }

    @NonNull
    public static FragmentImpressionBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentImpressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails this check and gets a
        // RuntimeException that names the tag it had.
        if ("layout/fragment_impression_0".equals( view.getTag() )) {
            return new FragmentImpressionBinding( bindingComponent, view );
        }
        throw new RuntimeException( "view tag isn't correct on view:" + view.getTag() );
    }
}
