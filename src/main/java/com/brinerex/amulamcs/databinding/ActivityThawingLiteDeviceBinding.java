/*
 * Holds typed, final references to the views of the activity_thawing_lite_device layout and
 * provides static factories that produce a binding for it. The inflate overloads inflate that
 * layout resource through ViewDataBinding.inflateInternal, while the bind overloads attach to a
 * view tree that is already inflated. Each plain factory reads
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated twin that takes an explicit
 * component. The class is abstract: ActivityThawingLiteDeviceBindingImpl looks up the views and
 * passes them to the protected constructor, and after that the fields never change.
 */
package com.brinerex.amulamcs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityThawingLiteDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDone;

  /**
   * Declared as AppCompatButton, while btnDone is a plain Button, so AppCompat-specific methods
   * are reachable without a cast only through btnStart.
   */
  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView imageview;

  /**
   * Six battery-level images are held side by side; this class sets none of their properties, so
   * choosing which one is visible is left to callers.
   */
  @NonNull
  public final ImageView imgBatteryLevel100;

  @NonNull
  public final ImageView imgBatteryLevel20;

  @NonNull
  public final ImageView imgBatteryLevel50;

  @NonNull
  public final ImageView imgBatteryLevelFull;

  @NonNull
  public final ImageView imgBatteryLevelLow;

  @NonNull
  public final ImageView imgBatteryLevelMid;

  @NonNull
  public final ImageView imgMachine;

  /**
   * Each oval indicator has two ImageViews, one with a 1 suffix; in the Impl their slots sit next
   * to their RelativeLayout, for example rvOvalBle at 48, imgOvalBle1 at 49 and imgOvalBle at 50.
   */
  @NonNull
  public final ImageView imgOvalBle;

  @NonNull
  public final ImageView imgOvalBle1;

  @NonNull
  public final ImageView imgOvalFire;

  @NonNull
  public final ImageView imgOvalFire1;

  @NonNull
  public final ImageView imgOvalPowerPlug;

  @NonNull
  public final ImageView imgOvalPowerPlug1;

  @NonNull
  public final TextView lblBatteryLevel;

  @NonNull
  public final TextView lblEndTime;

  @NonNull
  public final TextView lblSerialNumber;

  @NonNull
  public final TextView lblStartTime;

  @NonNull
  public final TextView lblStraw;

  @NonNull
  public final TextView lblThawTime;

  @NonNull
  public final TextView lblThawingDuration;

  @NonNull
  public final TextView lblThawingTemperature;

  @NonNull
  public final TextView lblWaterHeat;

  @NonNull
  public final TextView lblWaterLevel;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout lin4;

  @NonNull
  public final LinearLayout lin5;

  @NonNull
  public final LinearLayout lin6;

  @NonNull
  public final LinearLayout linBatteryLevel;

  @NonNull
  public final LinearLayout linGroup1;

  @NonNull
  public final LinearLayout linGroup2;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout linThawingOvalIndicator;

  @NonNull
  public final LinearLayout linTotalTime;

  /**
   * The root of the layout: the Impl fills it from bindings[0], the slot mapBindings uses for the
   * root view it is given.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final RelativeLayout rvBatteryBle;

  @NonNull
  public final RelativeLayout rvImgMachine;

  @NonNull
  public final RelativeLayout rvOvalBle;

  @NonNull
  public final RelativeLayout rvOvalOvalFire;

  @NonNull
  public final RelativeLayout rvOvalPowerPlug;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSegmentDigits;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStraw;

  @NonNull
  public final TextView tvThawTime;

  @NonNull
  public final TextView tvThawingDuration;

  @NonNull
  public final TextView tvThawingTemperature;

  @NonNull
  public final TextView tvWaterHeat;

  @NonNull
  public final TextView tvWaterLevel;

  /**
   * Takes every view in a fixed order that must match the field assignments below; a subclass that
   * swaps two arguments of the same type still compiles but wires the wrong views to the fields.
   * _bindingComponent and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ActivityThawingLiteDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnDone, AppCompatButton btnStart,
      ImageView imageview, ImageView imgBatteryLevel100, ImageView imgBatteryLevel20,
      ImageView imgBatteryLevel50, ImageView imgBatteryLevelFull, ImageView imgBatteryLevelLow,
      ImageView imgBatteryLevelMid, ImageView imgMachine, ImageView imgOvalBle,
      ImageView imgOvalBle1, ImageView imgOvalFire, ImageView imgOvalFire1,
      ImageView imgOvalPowerPlug, ImageView imgOvalPowerPlug1, TextView lblBatteryLevel,
      TextView lblEndTime, TextView lblSerialNumber, TextView lblStartTime, TextView lblStraw,
      TextView lblThawTime, TextView lblThawingDuration, TextView lblThawingTemperature,
      TextView lblWaterHeat, TextView lblWaterLevel, LinearLayout lin2, LinearLayout lin3,
      LinearLayout lin4, LinearLayout lin5, LinearLayout lin6, LinearLayout linBatteryLevel,
      LinearLayout linGroup1, LinearLayout linGroup2, LinearLayout linRoot,
      LinearLayout linThawingOvalIndicator, LinearLayout linTotalTime,
      ConstraintLayout mainContainer, RelativeLayout rvBatteryBle, RelativeLayout rvImgMachine,
      RelativeLayout rvOvalBle, RelativeLayout rvOvalOvalFire, RelativeLayout rvOvalPowerPlug,
      Toolbar toolbar, TextView tvBatteryLevel, TextView tvEndTime, TextView tvSegmentDigits,
      TextView tvSerialNumber, TextView tvStartTime, TextView tvStraw, TextView tvThawTime,
      TextView tvThawingDuration, TextView tvThawingTemperature, TextView tvWaterHeat,
      TextView tvWaterLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.btnStart = btnStart;
    this.imageview = imageview;
    this.imgBatteryLevel100 = imgBatteryLevel100;
    this.imgBatteryLevel20 = imgBatteryLevel20;
    this.imgBatteryLevel50 = imgBatteryLevel50;
    this.imgBatteryLevelFull = imgBatteryLevelFull;
    this.imgBatteryLevelLow = imgBatteryLevelLow;
    this.imgBatteryLevelMid = imgBatteryLevelMid;
    this.imgMachine = imgMachine;
    this.imgOvalBle = imgOvalBle;
    this.imgOvalBle1 = imgOvalBle1;
    this.imgOvalFire = imgOvalFire;
    this.imgOvalFire1 = imgOvalFire1;
    this.imgOvalPowerPlug = imgOvalPowerPlug;
    this.imgOvalPowerPlug1 = imgOvalPowerPlug1;
    this.lblBatteryLevel = lblBatteryLevel;
    this.lblEndTime = lblEndTime;
    this.lblSerialNumber = lblSerialNumber;
    this.lblStartTime = lblStartTime;
    this.lblStraw = lblStraw;
    this.lblThawTime = lblThawTime;
    this.lblThawingDuration = lblThawingDuration;
    this.lblThawingTemperature = lblThawingTemperature;
    this.lblWaterHeat = lblWaterHeat;
    this.lblWaterLevel = lblWaterLevel;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.linBatteryLevel = linBatteryLevel;
    this.linGroup1 = linGroup1;
    this.linGroup2 = linGroup2;
    this.linRoot = linRoot;
    this.linThawingOvalIndicator = linThawingOvalIndicator;
    this.linTotalTime = linTotalTime;
    this.mainContainer = mainContainer;
    this.rvBatteryBle = rvBatteryBle;
    this.rvImgMachine = rvImgMachine;
    this.rvOvalBle = rvOvalBle;
    this.rvOvalOvalFire = rvOvalOvalFire;
    this.rvOvalPowerPlug = rvOvalPowerPlug;
    this.toolbar = toolbar;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvEndTime = tvEndTime;
    this.tvSegmentDigits = tvSegmentDigits;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStartTime = tvStartTime;
    this.tvStraw = tvStraw;
    this.tvThawTime = tvThawTime;
    this.tvThawingDuration = tvThawingDuration;
    this.tvThawingTemperature = tvThawingTemperature;
    this.tvWaterHeat = tvWaterHeat;
    this.tvWaterLevel = tvWaterLevel;
  }

  /**
   * Inflates without a parent by forwarding with the default component to the two-argument form,
   * which passes null and false, so the new tree is detached and its root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityThawingLiteDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThawingLiteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThawingLiteDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_lite_device, null, false, component);
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params for the new root view. The default component is filled in before forwarding.
   */
  @NonNull
  public static ActivityThawingLiteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThawingLiteDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThawingLiteDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_lite_device, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that already exists instead of inflating one; the view is expected to be the
   * root of this same layout, and the default component is used.
   */
  public static ActivityThawingLiteDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThawingLiteDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The protected ViewDataBinding.bind is declared with the general binding type, so its result
    // is cast to this class.
    return (ActivityThawingLiteDeviceBinding)bind(component, view, R.layout.activity_thawing_lite_device);
  }
}
