/*
 * Gives typed access to the views of the fragment_earnmore layout, each looked up once by id when
 * the binding is built. Callers get an instance from one of the inflate overloads, or from bind on
 * a view that is already inflated. Every path ends in the constructor, which fills the public view
 * fields from the array that mapBindings returns. A single long of dirty flags, guarded by the
 * instance lock, is the only state that changes: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. The class holds no variables or
 * observed fields, so a rebind only resets those flags.
 */
package com.news.earnmoney.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.news.earnmoney.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentEarnmoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AdView adViewBanner;
    @NonNull
    public final CircleImageView imageProfile;
    @NonNull
    public final CardView layoutViewRate;
    @NonNull
    public final LinearLayout linearLogout;
    @NonNull
    public final LinearLayout linearRateUS;
    @NonNull
    public final LinearLayout linearclickearn;
    @NonNull
    public final LinearLayout linearinstallearn;
    @NonNull
    public final LinearLayout lineartask;
    @NonNull
    public final LinearLayout linearwatchvideo;
    @NonNull
    public final ScrollView llScreoll;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final CardView taskThree;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final LinearLayout viewDaily;
    @NonNull
    public final LinearLayout viewRate;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.ll_screoll, 1 );
        sViewsWithIds.put( R.id.image_profile, 2 );
        sViewsWithIds.put( R.id.txt_name, 3 );
        sViewsWithIds.put( R.id.tvAmount, 4 );
        sViewsWithIds.put( R.id.linearclickearn, 5 );
        sViewsWithIds.put( R.id.linearinstallearn, 6 );
        sViewsWithIds.put( R.id.task_three, 7 );
        sViewsWithIds.put( R.id.lineartask, 8 );
        sViewsWithIds.put( R.id.view_daily, 9 );
        sViewsWithIds.put( R.id.linearwatchvideo, 10 );
        sViewsWithIds.put( R.id.layout_view_rate, 11 );
        sViewsWithIds.put( R.id.view_rate, 12 );
        sViewsWithIds.put( R.id.linearRateUS, 13 );
        sViewsWithIds.put( R.id.linearLogout, 14 );
        sViewsWithIds.put( R.id.adViewBanner, 15 );
    }

    public FragmentEarnmoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super( bindingComponent, root, 0 );
        // Sixteen is the array length: one slot for the root plus the fifteen mapped ids. For
        // example, the view with id tvAmount lands in slot 4 and is cast to TextView below. Each
        // cast throws ClassCastException if the layout holds a different view type at that id.
        Object[] bindings = mapBindings( bindingComponent, root, 16, sIncludes, sViewsWithIds );
        adViewBanner = (AdView) bindings[15];
        imageProfile = (CircleImageView) bindings[2];
        layoutViewRate = (CardView) bindings[11];
        linearLogout = (LinearLayout) bindings[14];
        linearRateUS = (LinearLayout) bindings[13];
        linearclickearn = (LinearLayout) bindings[5];
        linearinstallearn = (LinearLayout) bindings[6];
        lineartask = (LinearLayout) bindings[8];
        linearwatchvideo = (LinearLayout) bindings[10];
        llScreoll = (ScrollView) bindings[1];
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root once it has served to identify the layout. A later
        // bind on this same root view therefore fails the string check and throws.
        mboundView0.setTag( null );
        taskThree = (CardView) bindings[7];
        tvAmount = (TextView) bindings[4];
        txtName = (TextView) bindings[3];
        viewDaily = (LinearLayout) bindings[9];
        viewRate = (LinearLayout) bindings[12];
        // Attaches this binding to the root view so the binding library can find it from the view
        // later.
        setRootTag( root );
        // Marks everything dirty and schedules executeBindings, so the first pass runs after
        // construction.
        invalidateAll();
    }

    /**
     * The flag write happens under the instance lock, and requestRebind is called only after the
     * lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings has zeroed the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The class has no variable fields, so the value is ignored and the method returns true for
     * any id.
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
        // Reads and zeroes the flags in one locked step. An invalidateAll that arrives after the
        // lock is released sets the flags again and schedules the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEarnmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate( inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentEarnmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentEarnmoreBinding) DataBindingUtil.<FragmentEarnmoreBinding>inflate( inflater, R.layout.fragment_earnmore, root, attachToRoot, bindingComponent );
    }

    @NonNull
    public static FragmentEarnmoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, then hands the view to bind, which checks
        // its tag.
        return inflate( inflater, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentEarnmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind( inflater.inflate( R.layout.fragment_earnmore, null, false ), bindingComponent );
    }

    @NonNull
    public static FragmentEarnmoreBinding bind(@NonNull View view) {
        return bind( view, DataBindingUtil.getDefaultComponent() );
    }

    @NonNull
    public static FragmentEarnmoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag string is accepted. A view with a null tag, or
        // with another layout's tag, falls through to the exception, whose message includes that
        // tag (a null tag prints as "null").
        if ("layout/fragment_earnmore_0".equals( view.getTag() )) {
            return new FragmentEarnmoreBinding( bindingComponent, view );
        }
        throw new RuntimeException( "view tag isn't correct on view:" + view.getTag() );
    }
}
