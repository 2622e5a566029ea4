/*
 * Turns a layout resource id and its root view into that layout's binding object, and turns a root
 * tag back into a layout id. getDataBinder first maps the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small local constant, then switches on that constant and checks
 * the view's tag before it constructs the matching Impl class. getLayoutId reads
 * InnerLayoutIdLookup, which holds the same tags in reverse, and convertBrIdToString reads
 * InnerBrLookup. All three tables are filled in static initialisers and are only read after that.
 * An instance of this class is the one mapper that the androidx DataBinderMapperImpl adds to its
 * merged mapper.
 */
package com.brinerex.amulamcs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.databinding.ActivityScanningBluetoothListBindingImpl;
import com.brinerex.amulamcs.databinding.ActivitySettingBindingImpl;
import com.brinerex.amulamcs.databinding.ActivityThawingDeviceBindingImpl;
import com.brinerex.amulamcs.databinding.ActivityThawingLiteDeviceBindingImpl;
import com.brinerex.amulamcs.databinding.ActivityThawingSmartDeviceBindingImpl;
import com.brinerex.amulamcs.databinding.DialogBluetoothParingBindingImpl;
import com.brinerex.amulamcs.databinding.ItemDeviceListBindingImpl;

import java.util.HashMap;

/**
 * Maps each of the app's binding layouts to its binding class. A layout's root carries the tag
 * "layout/<name>_0"; any other tag on a known layout is rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYSCANNINGBLUETOOTHLIST = 1;
  private static final int LAYOUT_ACTIVITYSETTING = 2;
  private static final int LAYOUT_ACTIVITYTHAWINGDEVICE = 3;
  private static final int LAYOUT_ACTIVITYTHAWINGLITEDEVICE = 4;
  private static final int LAYOUT_ACTIVITYTHAWINGSMARTDEVICE = 5;
  private static final int LAYOUT_DIALOGBLUETOOTHPARING = 6;
  private static final int LAYOUT_ITEMDEVICELIST = 7;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 7 matches the
   * seven layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.activity_scanning_bluetooth_list, LAYOUT_ACTIVITYSCANNINGBLUETOOTHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.activity_thawing_device, LAYOUT_ACTIVITYTHAWINGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.activity_thawing_lite_device, LAYOUT_ACTIVITYTHAWINGLITEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.activity_thawing_smart_device, LAYOUT_ACTIVITYTHAWINGSMARTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.dialog_bluetooth_paring, LAYOUT_DIALOGBLUETOOTHPARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brinerex.amulamcs.R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table, for example one from another module, gives 0. It skips
    // the block and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws rather
      // than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup only holds the values 1 to 7, so every non-zero localizedLayoutId reaches one
      // of these cases, and the switch needs no default.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCANNINGBLUETOOTHLIST: {
          // equals is called on the literal, so a tag that is not a String, or is null-safe text
          // of another layout, fails the test and leads to the throw below.
          if ("layout/activity_scanning_bluetooth_list_0".equals(tag)) {
            return new ActivityScanningBluetoothListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanning_bluetooth_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHAWINGDEVICE: {
          if ("layout/activity_thawing_device_0".equals(tag)) {
            return new ActivityThawingDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thawing_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHAWINGLITEDEVICE: {
          if ("layout/activity_thawing_lite_device_0".equals(tag)) {
            return new ActivityThawingLiteDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thawing_lite_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHAWINGSMARTDEVICE: {
          if ("layout/activity_thawing_smart_device_0".equals(tag)) {
            return new ActivityThawingSmartDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_thawing_smart_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBLUETOOTHPARING: {
          if ("layout/dialog_bluetooth_paring_0".equals(tag)) {
            return new DialogBluetoothParingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bluetooth_paring is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold.
    return null;
  }

  /**
   * None of the layouts has a merge root, so there is never more than one root view to bind.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, so callers can treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. Unboxing that null straight into the int return
    // would throw NullPointerException, which is why it is checked first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null on a miss, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This holder's table is built only when convertBrIdToString first touches the class. It has a
   * single entry, id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Each key is exactly the tag that getDataBinder accepts for that layout. It is built on the
   * first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      // When a layout is added or renamed, this tag, the switch case and INTERNAL_LAYOUT_ID_LOOKUP
      // must change together. Otherwise getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_scanning_bluetooth_list_0", com.brinerex.amulamcs.R.layout.activity_scanning_bluetooth_list);
      sKeys.put("layout/activity_setting_0", com.brinerex.amulamcs.R.layout.activity_setting);
      sKeys.put("layout/activity_thawing_device_0", com.brinerex.amulamcs.R.layout.activity_thawing_device);
      sKeys.put("layout/activity_thawing_lite_device_0", com.brinerex.amulamcs.R.layout.activity_thawing_lite_device);
      sKeys.put("layout/activity_thawing_smart_device_0", com.brinerex.amulamcs.R.layout.activity_thawing_smart_device);
      sKeys.put("layout/dialog_bluetooth_paring_0", com.brinerex.amulamcs.R.layout.dialog_bluetooth_paring);
      sKeys.put("layout/item_device_list_0", com.brinerex.amulamcs.R.layout.item_device_list);
    }
  }
}
