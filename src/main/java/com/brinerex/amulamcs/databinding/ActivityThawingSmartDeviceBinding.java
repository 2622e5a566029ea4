/*
 * Declares the typed view holder for the activity_thawing_smart_device layout: one final reference
 * per view that carries an id, plus static factories that either inflate the layout or attach to a
 * view already inflated from it. The inflate and bind overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and pass it on to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_thawing_smart_device. The concrete ActivityThawingSmartDeviceBindingImpl
 * subclass finds the views under the root and hands them to the protected constructor, which only
 * stores them.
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

/**
 * Abstract, so callers work only with these public view fields; the object they get back from
 * inflate or bind is an instance of the subclass, built from the views found under the inflated
 * root.
 */
public abstract class ActivityThawingSmartDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView imageview;

  /**
   * One of six battery-level images, with imgBatteryLevel20, imgBatteryLevel50,
   * imgBatteryLevelFull, tvBatteryLevel10 and tvBatteryLevel75; all six sit inside
   * linBatteryLevel's slot range in the subclass table.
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
  public final ImageView imgMachine;

  @NonNull
  public final ImageView imgOvalBle;

  @NonNull
  public final ImageView imgOvalFire;

  @NonNull
  public final ImageView imgOvalPowerPlug;

  @NonNull
  public final TextView lblAnimalType;

  @NonNull
  public final TextView lblBatteryLevel;

  @NonNull
  public final TextView lblBullNumber;

  @NonNull
  public final TextView lblEndTime;

  @NonNull
  public final TextView lblSemenType;

  @NonNull
  public final TextView lblSerialNumber;

  @NonNull
  public final TextView lblStartTime;

  @NonNull
  public final TextView lblStraw;

  @NonNull
  public final TextView lblThawTime;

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
  public final LinearLayout lin7;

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
   * The layout's root view; the subclass takes it from slot 0 of the binding array, not from the
   * id table.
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
  public final TextView tvAnimalType;

  @NonNull
  public final TextView tvBatteryLevel;

  /**
   * Typed ImageView, not TextView, like tvBatteryLevel75; code that uses it must treat it as an
   * image despite the tv prefix its TextView neighbours share.
   */
  @NonNull
  public final ImageView tvBatteryLevel10;

  @NonNull
  public final ImageView tvBatteryLevel75;

  @NonNull
  public final TextView tvBullNumber;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSegmentDigits;

  @NonNull
  public final TextView tvSemenType;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStraw;

  @NonNull
  public final TextView tvThawTime;

  @NonNull
  public final TextView tvWaterHeat;

  @NonNull
  public final TextView tvWaterLevel;

  /**
   * The subclass's super call must match this parameter order position for position. Swapping two
   * ImageView or two TextView arguments would still compile but put the wrong widget in a field.
   * _localFieldCount is passed to ViewDataBinding for observable-field tracking, and the subclass
   * passes 0.
   */
  protected ActivityThawingSmartDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnDone, AppCompatButton btnStart,
      ImageView imageview, ImageView imgBatteryLevel100, ImageView imgBatteryLevel20,
      ImageView imgBatteryLevel50, ImageView imgBatteryLevelFull, ImageView imgMachine,
      ImageView imgOvalBle, ImageView imgOvalFire, ImageView imgOvalPowerPlug,
      TextView lblAnimalType, TextView lblBatteryLevel, TextView lblBullNumber,
      TextView lblEndTime, TextView lblSemenType, TextView lblSerialNumber,
      TextView lblStartTime, TextView lblStraw, TextView lblThawTime, TextView lblWaterHeat,
      TextView lblWaterLevel, LinearLayout lin2, LinearLayout lin3, LinearLayout lin4,
      LinearLayout lin5, LinearLayout lin6, LinearLayout lin7, LinearLayout linBatteryLevel,
      LinearLayout linGroup1, LinearLayout linGroup2, LinearLayout linRoot,
      LinearLayout linThawingOvalIndicator, LinearLayout linTotalTime,
      ConstraintLayout mainContainer, RelativeLayout rvBatteryBle, RelativeLayout rvImgMachine,
      RelativeLayout rvOvalBle, RelativeLayout rvOvalOvalFire, RelativeLayout rvOvalPowerPlug,
      Toolbar toolbar, TextView tvAnimalType, TextView tvBatteryLevel, ImageView tvBatteryLevel10,
      ImageView tvBatteryLevel75, TextView tvBullNumber, TextView tvEndTime,
      TextView tvSegmentDigits, TextView tvSemenType, TextView tvSerialNumber,
      TextView tvStartTime, TextView tvStraw, TextView tvThawTime, TextView tvWaterHeat,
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
    this.imgMachine = imgMachine;
    this.imgOvalBle = imgOvalBle;
    this.imgOvalFire = imgOvalFire;
    this.imgOvalPowerPlug = imgOvalPowerPlug;
    this.lblAnimalType = lblAnimalType;
    this.lblBatteryLevel = lblBatteryLevel;
    this.lblBullNumber = lblBullNumber;
    this.lblEndTime = lblEndTime;
    this.lblSemenType = lblSemenType;
    this.lblSerialNumber = lblSerialNumber;
    this.lblStartTime = lblStartTime;
    this.lblStraw = lblStraw;
    this.lblThawTime = lblThawTime;
    this.lblWaterHeat = lblWaterHeat;
    this.lblWaterLevel = lblWaterLevel;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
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
    this.tvAnimalType = tvAnimalType;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBatteryLevel10 = tvBatteryLevel10;
    this.tvBatteryLevel75 = tvBatteryLevel75;
    this.tvBullNumber = tvBullNumber;
    this.tvEndTime = tvEndTime;
    this.tvSegmentDigits = tvSegmentDigits;
    this.tvSemenType = tvSemenType;
    this.tvSerialNumber = tvSerialNumber;
    this.tvStartTime = tvStartTime;
    this.tvStraw = tvStraw;
    this.tvThawTime = tvThawTime;
    this.tvWaterHeat = tvWaterHeat;
    this.tvWaterLevel = tvWaterLevel;
  }

  @NonNull
  public static ActivityThawingSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot. With a non-null root and attachToRoot
    // false, the root only supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThawingSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root view, typed by the
    // explicit type argument rather than by a cast.
    return ViewDataBinding.<ActivityThawingSmartDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_smart_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThawingSmartDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the root view comes back with no parent and no
    // parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThawingSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false fix the detached case; the caller must add binding.getRoot() to a
    // container or window itself.
    return ViewDataBinding.<ActivityThawingSmartDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_smart_device, null, false, component);
  }

  public static ActivityThawingSmartDeviceBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it only adds the default component before
    // delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThawingSmartDeviceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general ViewDataBinding for the given layout id;
    // the cast narrows it and would throw ClassCastException if the object returned were of
    // another binding type.
    return (ActivityThawingSmartDeviceBinding)bind(component, view, R.layout.activity_thawing_smart_device);
  }
}
