/*
 * Abstract binding for the activity_scanning_bluetooth_list layout. It holds the layout's eleven
 * views that have ids as final fields and offers static inflate and bind entry points. The
 * subclass finds the views and passes them into the constructor. The inflate overloads without a
 * component use DataBindingUtil.getDefaultComponent and then go to ViewDataBinding.inflateInternal
 * with this layout's id. bind goes through the app's mapper, which checks the root tag.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brinerex.amulamcs.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binding for the activity_scanning_bluetooth_list layout. The root LinearLayout has no public
 * field; the concrete view lookup lives in ActivityScanningBluetoothListBindingImpl.
 */
public abstract class ActivityScanningBluetoothListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final TextView locationEnable;

  @NonNull
  public final TextView locationMore;

  @NonNull
  public final RecyclerView lvDevice;

  @NonNull
  public final TextView noDev;

  @NonNull
  public final LinearLayout pairingLayout;

  @NonNull
  public final PulsatorLayout pulsator;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtBluetooth;

  @NonNull
  public final TextView txtPairKey;

  @NonNull
  public final TextView txtSearching;

  /**
   * The constructor only stores what it is given and looks nothing up. The caller must therefore
   * pass the views in parameter order, which differs from the slot order the Impl uses.
   * _localFieldCount is the number of observed fields, and the Impl passes 0.
   */
  protected ActivityScanningBluetoothListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBluetooth, TextView locationEnable, TextView locationMore,
      RecyclerView lvDevice, TextView noDev, LinearLayout pairingLayout, PulsatorLayout pulsator,
      SwipeRefreshLayout swipeContainer, TextView txtBluetooth, TextView txtPairKey,
      TextView txtSearching) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBluetooth = imgBluetooth;
    this.locationEnable = locationEnable;
    this.locationMore = locationMore;
    this.lvDevice = lvDevice;
    this.noDev = noDev;
    this.pairingLayout = pairingLayout;
    this.pulsator = pulsator;
    this.swipeContainer = swipeContainer;
    this.txtBluetooth = txtBluetooth;
    this.txtPairKey = txtPairKey;
    this.txtSearching = txtSearching;
  }

  @NonNull
  public static ActivityScanningBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and null
    // if it was never set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_scanning_bluetooth_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanningBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. Either way the binding
    // returned is for the layout's own root.
    return ViewDataBinding.<ActivityScanningBluetoothListBinding>inflateInternal(inflater, R.layout.activity_scanning_bluetooth_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanningBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout is not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_scanning_bluetooth_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityScanningBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater does not apply the layout parameters that the XML sets on
    // the root.
    return ViewDataBinding.<ActivityScanningBluetoothListBinding>inflateInternal(inflater, R.layout.activity_scanning_bluetooth_list, null, false, component);
  }

  public static ActivityScanningBluetoothListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityScanningBluetoothListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper picks the class from the layout id passed here and then requires this layout's
    // tag. A view from another layout therefore throws IllegalArgumentException in getDataBinder
    // instead of reaching this cast.
    return (ActivityScanningBluetoothListBinding)bind(component, view, R.layout.activity_scanning_bluetooth_list);
  }
}
