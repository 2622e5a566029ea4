/*
 * Holds typed, final references to the fifty-six views of the activity_thawing_device layout,
 * including the app bar, toolbar, caption and value text pairs, battery and status images, and the
 * start and done buttons. The static inflate and bind factories resolve through ViewDataBinding to
 * a concrete subclass whose constructor supplies each view. Overloads without a component argument
 * use DataBindingUtil's default component, while the overloads that take one are deprecated.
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

public abstract class ActivityThawingDeviceBinding extends ViewDataBinding {
  /**
   * Fields are listed in name order and marked NonNull; the subclass constructor fills each one
   * from the inflated tree, and none can be reassigned.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A plain Button, unlike btnStart below, so AppCompatButton-only methods are not available on it
   * without a cast.
   */
  @NonNull
  public final Button btnDone;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView imgBatteryLevel100;

  @NonNull
  public final ImageView imgBatteryLevel20;

  @NonNull
  public final ImageView imgBatteryLevel50;

  @NonNull
  public final ImageView imgMachine;

  @NonNull
  public final ImageView imgOvalBle;

  @NonNull
  public final ImageView imgOvalFire;

  @NonNull
  public final ImageView imgOvalPowerPlug;

  /**
   * The lbl fields are caption views, and the tv fields with the same suffix hold the matching
   * values; the subclass fills them from neighbouring slots, for example lblSerialNumber at 6 and
   * tvSerialNumber at 7, right after lin2 at 5.
   */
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

  /**
   * Despite its name this is not the tree root: the subclass fills it from slot 3, while
   * mainContainer comes from slot 0.
   */
  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout linThawingOvalIndicator;

  @NonNull
  public final LinearLayout linTotalTime;

  /**
   * The outermost view of the inflated layout, taken from slot 0 of the binding array.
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

  /**
   * An androidx Toolbar, the type that AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAnimalType;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBatteryLevel10;

  @NonNull
  public final TextView tvBatteryLevel100;

  @NonNull
  public final TextView tvBatteryLevel75;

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
   * Takes all fifty-six views in the same order as the fields. Several runs of parameters share a
   * type, so passing two TextViews in swapped order compiles yet binds each name to the wrong
   * view.
   */
  protected ActivityThawingDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, Button btnDone, AppCompatButton btnStart,
      ImageView imageview, ImageView imgBatteryLevel100, ImageView imgBatteryLevel20,
      ImageView imgBatteryLevel50, ImageView imgMachine, ImageView imgOvalBle, ImageView imgOvalFire,
      ImageView imgOvalPowerPlug, TextView lblAnimalType, TextView lblBatteryLevel,
      TextView lblBullNumber, TextView lblEndTime, TextView lblSemenType, TextView lblSerialNumber,
      TextView lblStartTime, TextView lblStraw, TextView lblThawTime, TextView lblWaterHeat,
      TextView lblWaterLevel, LinearLayout lin2, LinearLayout lin3, LinearLayout lin4,
      LinearLayout lin5, LinearLayout lin6, LinearLayout lin7, LinearLayout linBatteryLevel,
      LinearLayout linGroup1, LinearLayout linGroup2, LinearLayout linRoot,
      LinearLayout linThawingOvalIndicator, LinearLayout linTotalTime,
      ConstraintLayout mainContainer, RelativeLayout rvBatteryBle, RelativeLayout rvImgMachine,
      RelativeLayout rvOvalBle, RelativeLayout rvOvalOvalFire, RelativeLayout rvOvalPowerPlug,
      Toolbar toolbar, TextView tvAnimalType, TextView tvBatteryLevel, TextView tvBatteryLevel10,
      TextView tvBatteryLevel100, TextView tvBatteryLevel75, TextView tvBullNumber,
      TextView tvEndTime, TextView tvSegmentDigits, TextView tvSemenType, TextView tvSerialNumber,
      TextView tvStartTime, TextView tvStraw, TextView tvThawTime, TextView tvWaterHeat,
      TextView tvWaterLevel) {
    // Hands the component, the root and the observed-field count to ViewDataBinding before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnDone = btnDone;
    this.btnStart = btnStart;
    this.imageview = imageview;
    this.imgBatteryLevel100 = imgBatteryLevel100;
    this.imgBatteryLevel20 = imgBatteryLevel20;
    this.imgBatteryLevel50 = imgBatteryLevel50;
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
    this.tvBatteryLevel100 = tvBatteryLevel100;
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
  public static ActivityThawingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true and a non-null root, the new tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that supply a component; the non-deprecated inflate with a
   * parent routes here.
   */
  @NonNull
  @Deprecated
  public static ActivityThawingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_thawing_device under the given parent rules and returns the binding that
    // ViewDataBinding builds for that layout id.
    return ViewDataBinding.<ActivityThawingDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThawingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the deprecated two-argument overload with the default component, which gives
    // a tree with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThawingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree has no parent and the caller must add
    // it, for example through setContentView.
    return ViewDataBinding.<ActivityThawingDeviceBinding>inflateInternal(inflater, R.layout.activity_thawing_device, null, false, component);
  }

  public static ActivityThawingDeviceBinding bind(@NonNull View view) {
    // Binds an already inflated activity_thawing_device tree with the default component instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThawingDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts the general ViewDataBinding result to this type.
    return (ActivityThawingDeviceBinding)bind(component, view, R.layout.activity_thawing_device);
  }
}
