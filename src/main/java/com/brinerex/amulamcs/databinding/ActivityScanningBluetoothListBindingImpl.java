/*
 * Concrete binding for the scanning screen. The public constructor has mapBindings walk the view
 * tree once and fill a 12-slot array: slot 0 is the root, and the other slots come from
 * sViewsWithIds. The private constructor passes those slots to the parent's fields. mDirtyFlags is
 * read and written under the instance lock. invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it. setVariable accepts any id, and onFieldChange always reports no
 * change.
 */
package com.brinerex.amulamcs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinerex.amulamcs.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * This layout declares no variables, so executeBindings only clears the dirty flag.
 */
public class ActivityScanningBluetoothListBindingImpl extends ActivityScanningBluetoothListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow the views' order in the layout (img_bluetooth sits inside pulsator).
        // Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pulsator, 1);
        sViewsWithIds.put(R.id.img_bluetooth, 2);
        sViewsWithIds.put(R.id.txt_searching, 3);
        sViewsWithIds.put(R.id.txt_bluetooth, 4);
        sViewsWithIds.put(R.id.pairing_layout, 5);
        sViewsWithIds.put(R.id.txt_pair_key, 6);
        sViewsWithIds.put(R.id.location_enable, 7);
        sViewsWithIds.put(R.id.location_more, 8);
        sViewsWithIds.put(R.id.no_dev, 9);
        sViewsWithIds.put(R.id.swipeContainer, 10);
        sViewsWithIds.put(R.id.lv_device, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityScanningBluetoothListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven views listed in sViewsWithIds. sIncludes is null because
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScanningBluetoothListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[11]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[5]
            , (PulsatorLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mboundView0 is the root. Clearing its tag removes the "layout/..._0" marker, and
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones initial value. Either value is non-zero, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for a later frame rather than running it now.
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
        // Every variable id reports true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
