/*
 * Gives typed access to the views of the nav_header_main layout, including its root, which is
 * exposed as the public field relDrawerItem instead of being held privately. Every inflate and
 * bind overload ends in the constructor, which takes the nine views from the array that
 * mapBindings builds from sViewsWithIds. The dirty-flag long, guarded by the instance lock, is the
 * only mutable state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. With no variables or observed fields, a rebind leaves the views as
 * they are.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.news.earnmoney.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NavHeaderMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CircleImageView imageProfile;
    @NonNull
    public final ImageView ivLoginfb;
    @NonNull
    public final LinearLayout linHeaderBalance;
    /**
     * All bits are set (-1), so the binding counts as pending until the first executeBindings
     * clears the flags.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout relDrawerItem;
    @NonNull
    public final RelativeLayout relHeaderDrawer;
    @NonNull
    public final RelativeLayout relHed;
    @NonNull
    public final TextView txtDrawerUserName;
    @NonNull
    public final TextView txtN;
    @NonNull
    public final TextView txtUserCoinDrawer;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.rel_header_drawer, 1 );
        sViewsWithIds.put( R.id.rel_hed, 2 );
        sViewsWithIds.put( R.id.image_profile, 3 );
        sViewsWithIds.put( R.id.txt_drawer_user_name, 4 );
        sViewsWithIds.put( R.id.lin_headerBalance, 5 );
        sViewsWithIds.put( R.id.txt_userCoin_drawer, 6 );
        sViewsWithIds.put( R.id.txt_n, 7 );
        sViewsWithIds.put( R.id.iv_loginfb, 8 );
    }

    public NavHeaderMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super( bindingComponent, root, 0 );
        // Nine slots: the root plus eight ids. For example, iv_loginfb is mapped to 8 and becomes
        // ivLoginfb as an ImageView; a different view type at that id throws ClassCastException.
        Object[] bindings = mapBindings( bindingComponent, root, 9, sIncludes, sViewsWithIds );
        imageProfile = (CircleImageView) bindings[3];
        ivLoginfb = (ImageView) bindings[8];
        linHeaderBalance = (LinearLayout) bindings[5];
        relDrawerItem = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared here after it has served to identify the layout, so
        // calling bind again on this view throws.
        relDrawerItem.setTag( null );
        relHeaderDrawer = (RelativeLayout) bindings[1];
        relHed = (RelativeLayout) bindings[2];
        txtDrawerUserName = (TextView) bindings[4];
        txtN = (TextView) bindings[7];
        txtUserCoinDrawer = (TextView) bindings[6];
        // Stores this binding on the root view, then marks it dirty so a first executeBindings is
        // scheduled.
        setRootTag( root );
        invalidateAll();
    }

    /**
     * Writes 1 to the flags under the lock and calls requestRebind only after the lock is
     * released.
     */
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
     * No variable fields exist, so every id is accepted and the value is discarded.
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
        // Reads and zeroes the flags under the lock, so hasPendingBindings turns false until the
        // next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a root with attachToRoot false gives the inflated view that root's layout
        // parameters without adding it as a child.
        return (NavHeaderMainBinding) DataBindingUtil.<NavHeaderMainBinding>inflate( inflater, R.layout.nav_header_main, root, attachToRoot, bindingComponent );
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then passes the view to bind for the tag check.
        return bind( inflater.inflate( R.layout.nav_header_main, null, false ), bindingComponent );
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static NavHeaderMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only this layout's tag string. A null tag or another layout's tag leads to the
        // exception, whose message shows the tag that was found.
        if ("layout/nav_header_main_0".equals( view.getTag() )) {
            return new NavHeaderMainBinding( bindingComponent, view );
        }
        throw new RuntimeException( "view tag isn't correct on view:" + view.getTag() );
    }
}
