/*
 * Supplies the views for ItemDeviceListBinding. mapBindings walks the root view and puts each view
 * whose id appears in sViewsWithIds into a five-slot array, with the root card in slot 0. The
 * constructor hands that array to the base class. The layout binds no variables or observable
 * fields, so the dirty-flag cycle only sets and clears one flag: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package com.brinerex.amulamcs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;

public class ItemDeviceListBindingImpl extends ItemDeviceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 match the indices the private constructor reads back. Slot 0 is kept for
        // the root, which is why mapBindings is told 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_bluetooth, 1);
        sViewsWithIds.put(R.id.llMain, 2);
        sViewsWithIds.put(R.id.txtDeviceAddress, 3);
        sViewsWithIds.put(R.id.tv_ble_connect, 4);
    }

    public ItemDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observable-field count. Slot 3 holds txtDeviceAddress and slot 4 holds
        // tv_ble_connect, so they are passed in swapped order to fit the base constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Clears the root's layout tag before setRootTag marks the root with this binding.
        this.cardBluetoothDevice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, since there is nothing to store.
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
