/*
 * Exposes the views of the dialog_bluetooth_paring layout as eleven final fields, with the same
 * inflate and bind factories as the thawing-device binding, all routed to ViewDataBinding with
 * R.layout.dialog_bluetooth_paring. Overloads without a component pick up
 * DataBindingUtil.getDefaultComponent(). The constructor, called by
 * DialogBluetoothParingBindingImpl, only stores the views it is given.
 */
package com.brinerex.amulamcs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;

public abstract class DialogBluetoothParingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNoRightDevice;

  @NonNull
  public final ProgressBar pbParingDevice;

  @NonNull
  public final RelativeLayout rvDisconnect;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDeviceDetail;

  @NonNull
  public final TextView txtDeviceID;

  @NonNull
  public final TextView txtMacAddress;

  @NonNull
  public final TextView txtParingInProgress;

  @NonNull
  public final TextView txtTryAgain;

  /**
   * Parameter order is the contract with the subclass: it passes bindings[8] first because btn_ok
   * holds slot 8, and bindings[10] last for txt_try_again.
   */
  protected DialogBluetoothParingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, ImageView imgClose, ImageView imgNoRightDevice, ProgressBar pbParingDevice,
      RelativeLayout rvDisconnect, TextView txtCancel, TextView txtDeviceDetail,
      TextView txtDeviceID, TextView txtMacAddress, TextView txtParingInProgress,
      TextView txtTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.imgClose = imgClose;
    this.imgNoRightDevice = imgNoRightDevice;
    this.pbParingDevice = pbParingDevice;
    this.rvDisconnect = rvDisconnect;
    this.txtCancel = txtCancel;
    this.txtDeviceDetail = txtDeviceDetail;
    this.txtDeviceID = txtDeviceID;
    this.txtMacAddress = txtMacAddress;
    this.txtParingInProgress = txtParingInProgress;
    this.txtTryAgain = txtTryAgain;
  }

  @NonNull
  public static DialogBluetoothParingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, LayoutInflater takes layout parameters from
    // root without adding the inflated view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBluetoothParingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBluetoothParingBinding>inflateInternal(inflater, R.layout.dialog_bluetooth_paring, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBluetoothParingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBluetoothParingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: null root and false, so the caller places the returned root view itself.
    return ViewDataBinding.<DialogBluetoothParingBinding>inflateInternal(inflater, R.layout.dialog_bluetooth_paring, null, false, component);
  }

  public static DialogBluetoothParingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBluetoothParingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base result by a cast, which would raise ClassCastException if the binding
    // returned were of another type.
    return (DialogBluetoothParingBinding)bind(component, view, R.layout.dialog_bluetooth_paring);
  }
}
