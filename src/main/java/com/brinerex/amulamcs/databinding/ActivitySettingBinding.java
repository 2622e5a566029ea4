/*
 * Exposes typed, final references to the views of the activity_setting layout and offers static
 * factories that create or attach a binding for it. The inflate and bind overloads without a
 * component argument pass DataBindingUtil's default component on to the deprecated overloads.
 * Those deprecated overloads call ViewDataBinding, which builds the concrete subclass and runs its
 * constructor to fill the fields. Each field is assigned once during construction and never
 * changes afterwards.
 */
package com.brinerex.amulamcs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brinerex.amulamcs.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Every field below is marked NonNull and final, and the subclass constructor supplies it from
   * the inflated tree, so once a binding exists each reference stays fixed for its lifetime.
   */
  @NonNull
  public final AppCompatButton btnUnpair;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView lblDeviceDetail;

  @NonNull
  public final TextView lblDeviceName;

  @NonNull
  public final TextView lblSerialNumber;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout linGroup1;

  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final LinearLayout linUnpair;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvSerialNumber;

  @NonNull
  public final TextView tvThawingName;

  @NonNull
  public final LinearLayout waterBottle;

  /**
   * Receives the fifteen views in a fixed parameter order; a subclass that swaps two views of the
   * same type, such as two TextViews, still compiles but fills the wrong fields.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnUnpair, TextView emptyView, TextView lblDeviceDetail,
      TextView lblDeviceName, TextView lblSerialNumber, LinearLayout lin1, LinearLayout lin2,
      LinearLayout lin3, LinearLayout linGroup1, LinearLayout linRoot, LinearLayout linUnpair,
      TextView tvDeviceName, TextView tvSerialNumber, TextView tvThawingName,
      LinearLayout waterBottle) {
    // Passes the component, the root view and the number of observed local fields up to
    // ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnpair = btnUnpair;
    this.emptyView = emptyView;
    this.lblDeviceDetail = lblDeviceDetail;
    this.lblDeviceName = lblDeviceName;
    this.lblSerialNumber = lblSerialNumber;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.linGroup1 = linGroup1;
    this.linRoot = linRoot;
    this.linUnpair = linUnpair;
    this.tvDeviceName = tvDeviceName;
    this.tvSerialNumber = tvSerialNumber;
    this.tvThawingName = tvThawingName;
    this.waterBottle = waterBottle;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, or leaves it detached, as attachToRoot says, and returns the
    // binding that ViewDataBinding creates for this layout id.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, and the caller must
    // attach it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * Attaches a binding to a view tree already inflated from activity_setting instead of inflating
   * a new one, using the default component.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base lookup choose the binding for this layout; the cast is needed
    // because that lookup returns the general ViewDataBinding type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
