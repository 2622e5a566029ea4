/*
 * Builds the concrete binding for activity_thawing_smart_device. A static table assigns each
 * id-bearing view an array slot, mapBindings walks the root and fills a 56-entry array, and the
 * private constructor casts those slots into the parent's fields. Slot 0 holds the root
 * ConstraintLayout, which is why the table starts at 1. The layout declares no variables and no
 * observed fields, so the dirty-flag methods only track whether a rebind was requested.
 * invalidateAll sets the flag and asks for a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.brinerex.amulamcs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;

public class ActivityThawingSmartDeviceBindingImpl extends ActivityThawingSmartDeviceBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create inside this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are R.id values and values are array slots, numbered 1 to 55 with no gaps. Adding a
        // view means giving it slot 56 and raising the size passed to mapBindings to match.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.linRoot, 3);
        sViewsWithIds.put(R.id.lin_group1, 4);
        sViewsWithIds.put(R.id.lin2, 5);
        sViewsWithIds.put(R.id.lbl_serial_number, 6);
        sViewsWithIds.put(R.id.tv_serial_number, 7);
        sViewsWithIds.put(R.id.lin3, 8);
        sViewsWithIds.put(R.id.lbl_water_level, 9);
        sViewsWithIds.put(R.id.tv_water_level, 10);
        sViewsWithIds.put(R.id.lin4, 11);
        sViewsWithIds.put(R.id.lbl_battery_level, 12);
        sViewsWithIds.put(R.id.tv_battery_level, 13);
        sViewsWithIds.put(R.id.lin_group2, 14);
        sViewsWithIds.put(R.id.lin5, 15);
        sViewsWithIds.put(R.id.lbl_bull_number, 16);
        sViewsWithIds.put(R.id.tv_bull_number, 17);
        sViewsWithIds.put(R.id.lin6, 18);
        sViewsWithIds.put(R.id.lbl_semen_type, 19);
        sViewsWithIds.put(R.id.tv_semen_type, 20);
        sViewsWithIds.put(R.id.lin7, 21);
        sViewsWithIds.put(R.id.lbl_animal_type, 22);
        sViewsWithIds.put(R.id.tv_animal_type, 23);
        sViewsWithIds.put(R.id.lbl_water_heat, 24);
        sViewsWithIds.put(R.id.btnStart, 25);
        sViewsWithIds.put(R.id.tv_water_heat, 26);
        sViewsWithIds.put(R.id.lbl_straw, 27);
        sViewsWithIds.put(R.id.tv_straw, 28);
        sViewsWithIds.put(R.id.linTotalTime, 29);
        sViewsWithIds.put(R.id.lbl_start_time, 30);
        sViewsWithIds.put(R.id.tv_start_time, 31);
        sViewsWithIds.put(R.id.lbl_end_time, 32);
        sViewsWithIds.put(R.id.tv_end_time, 33);
        sViewsWithIds.put(R.id.lbl_thaw_time, 34);
        sViewsWithIds.put(R.id.tv_thaw_time, 35);
        sViewsWithIds.put(R.id.rv_imgMachine, 36);
        sViewsWithIds.put(R.id.imgMachine, 37);
        sViewsWithIds.put(R.id.tv_segment_digits, 38);
        sViewsWithIds.put(R.id.rv_battery_ble, 39);
        sViewsWithIds.put(R.id.lin_batteryLevel, 40);
        sViewsWithIds.put(R.id.img_batteryLevel_full, 41);
        sViewsWithIds.put(R.id.img_batteryLevel_100, 42);
        sViewsWithIds.put(R.id.tv_batteryLevel_75, 43);
        sViewsWithIds.put(R.id.img_batteryLevel_50, 44);
        sViewsWithIds.put(R.id.tv_batteryLevel_10, 45);
        sViewsWithIds.put(R.id.img_batteryLevel_20, 46);
        sViewsWithIds.put(R.id.lin_thawingOval_indicator, 47);
        sViewsWithIds.put(R.id.rv_oval_oval_fire, 48);
        sViewsWithIds.put(R.id.img_oval_fire, 49);
        sViewsWithIds.put(R.id.rv_oval_ble, 50);
        sViewsWithIds.put(R.id.img_oval_ble, 51);
        sViewsWithIds.put(R.id.rv_oval_power_plug, 52);
        sViewsWithIds.put(R.id.img_oval_power_plug, 53);
        sViewsWithIds.put(R.id.imageview, 54);
        sViewsWithIds.put(R.id.btnDone, 55);
    }

    public ActivityThawingSmartDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 56 covers slots 0 through 55. mapBindings returns the views indexed by those slots; for
        // example, the view with R.id.btnDone lands in bindings[55] and the toolbar in
        // bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityThawingSmartDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: btnDone comes
        // second there and is read from bindings[55], and mainContainer is read from bindings[0].
        // The 0 is the local field count, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[55]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[52]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // binding can later be looked up from that view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty, replacing the all-ones initial flag value with 0x1, so one
        // rebind is requested right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the instance lock, the same lock that hasPendingBindings and
        // executeBindings use. requestRebind runs after the lock is released.
        synchronized(this) {
                // Bit 0 is the only flag this binding has, since there are no variables or fields
                // with bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, so both the initial all-ones value and 0x1 after
            // invalidateAll report pending until executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No binding variables exist, so the id and object are ignored; nothing is stored and true
        // is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag. There are no binding expressions to evaluate, so no view is
        // changed here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
