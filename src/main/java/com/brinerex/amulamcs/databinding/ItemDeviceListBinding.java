/*
 * Binds the item_device_list layout to typed references for a card, an icon, a linear layout and
 * two text views. Callers get an instance from an inflate method, which inflates the layout, or
 * from bind, which wraps a view already inflated. Each overload without a component argument
 * forwards to its sibling, passing DataBindingUtil's default component. A subclass passes the
 * views to the protected constructor, and the final fields keep them from then on.
 */
package com.brinerex.amulamcs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;

public abstract class ItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardBluetoothDevice;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvBleConnect;

  @NonNull
  public final TextView txtDeviceAddress;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The view arguments
   * are stored exactly as given.
   */
  protected ItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardBluetoothDevice, ImageView imgBluetooth, LinearLayout llMain,
      TextView tvBleConnect, TextView txtDeviceAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBluetoothDevice = cardBluetoothDevice;
    this.imgBluetooth = imgBluetooth;
    this.llMain = llMain;
    this.tvBleConnect = tvBleConnect;
    this.txtDeviceAddress = txtDeviceAddress;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters for the inflated view; attachToRoot
    // decides whether the view is also added to it.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_device_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view comes back detached, and its root layout
    // parameters are not applied.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, null, false, component);
  }

  public static ItemDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.item_device_list and returns a general ViewDataBinding, so
    // the result is cast.
    return (ItemDeviceListBinding)bind(component, view, R.layout.item_device_list);
  }
}
