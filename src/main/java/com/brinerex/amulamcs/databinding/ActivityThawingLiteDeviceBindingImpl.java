/*
 * Provides the concrete binding for the thawing lite device layout: mapBindings walks the inflated
 * tree and fills a 56-slot array, with slot 0 for the root, and the slots are handed to the parent
 * constructor in field order. A static table assigns each view id its slot. No binding variables
 * or observable fields exist, so the dirty-flag cycle only marks and clears state: invalidateAll
 * sets a flag and requests a rebind, executeBindings later clears it, and hasPendingBindings
 * reports whether that clear is still outstanding.
 */
package com.brinerex.amulamcs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brinerex.amulamcs.R;

public class ActivityThawingLiteDeviceBindingImpl extends ActivityThawingLiteDeviceBinding {

    /**
     * No included layouts exist, so null goes to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 through 55 are assigned here and slot 0 is left for the root, which is why the
        // array size passed to mapBindings is 56. Moving an id to another slot means changing the
        // matching bindings[n] in the private constructor: R.id.btnDone maps to 55, and
        // bindings[55] becomes btnDone.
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
        sViewsWithIds.put(R.id.lbl_thawing_temperature, 16);
        sViewsWithIds.put(R.id.tv_thawing_temperature, 17);
        sViewsWithIds.put(R.id.lin6, 18);
        sViewsWithIds.put(R.id.lbl_thawing_duration, 19);
        sViewsWithIds.put(R.id.tv_thawing_duration, 20);
        sViewsWithIds.put(R.id.lbl_water_heat, 21);
        sViewsWithIds.put(R.id.btnStart, 22);
        sViewsWithIds.put(R.id.tv_water_heat, 23);
        sViewsWithIds.put(R.id.lbl_straw, 24);
        sViewsWithIds.put(R.id.tv_straw, 25);
        sViewsWithIds.put(R.id.linTotalTime, 26);
        sViewsWithIds.put(R.id.lbl_start_time, 27);
        sViewsWithIds.put(R.id.tv_start_time, 28);
        sViewsWithIds.put(R.id.lbl_end_time, 29);
        sViewsWithIds.put(R.id.tv_end_time, 30);
        sViewsWithIds.put(R.id.lbl_thaw_time, 31);
        sViewsWithIds.put(R.id.tv_thaw_time, 32);
        sViewsWithIds.put(R.id.rv_imgMachine, 33);
        sViewsWithIds.put(R.id.imgMachine, 34);
        sViewsWithIds.put(R.id.tv_segment_digits, 35);
        sViewsWithIds.put(R.id.rv_battery_ble, 36);
        sViewsWithIds.put(R.id.lin_batteryLevel, 37);
        sViewsWithIds.put(R.id.img_batteryLevel_100, 38);
        sViewsWithIds.put(R.id.img_batteryLevel_full, 39);
        sViewsWithIds.put(R.id.img_batteryLevel_50, 40);
        sViewsWithIds.put(R.id.img_batteryLevel_mid, 41);
        sViewsWithIds.put(R.id.img_batteryLevel_20, 42);
        sViewsWithIds.put(R.id.img_batteryLevel_low, 43);
        sViewsWithIds.put(R.id.lin_thawingOval_indicator, 44);
        sViewsWithIds.put(R.id.rv_oval_oval_fire, 45);
        sViewsWithIds.put(R.id.img_oval_fire_1, 46);
        sViewsWithIds.put(R.id.img_oval_fire, 47);
        sViewsWithIds.put(R.id.rv_oval_ble, 48);
        sViewsWithIds.put(R.id.img_oval_ble_1, 49);
        sViewsWithIds.put(R.id.img_oval_ble, 50);
        sViewsWithIds.put(R.id.rv_oval_power_plug, 51);
        sViewsWithIds.put(R.id.img_oval_power_plug_1, 52);
        sViewsWithIds.put(R.id.img_oval_power_plug, 53);
        sViewsWithIds.put(R.id.imageview, 54);
        sViewsWithIds.put(R.id.btnDone, 55);
    }

    public ActivityThawingLiteDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A this() call must come first, so the view lookup runs inline as an argument and the
        // filled array reaches the private constructor as its third parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private ActivityThawingLiteDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: nothing observable is tracked. Each cast assumes the
        // view in that slot has the declared class, so a layout change that gives a view another
        // class fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[55]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[51]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the plain tag on the root view, then setRootTag records this binding on the root
        // so the binding can later be looked up from the view.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Starts with a bind pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing the all-ones start value; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so hasPendingBindings
        // stays true until that scheduled run happens.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class has no variables, so the id and value are ignored, nothing is stored, and
        // every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because the local field count is 0, nothing is registered for observation and this never
        // requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
