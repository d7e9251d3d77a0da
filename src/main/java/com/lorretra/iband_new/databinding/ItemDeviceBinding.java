/*
 * Binds the item_device layout to typed fields for its battery indicator, icons, state labels and
 * the unbind controls, with a RelativeLayout root. Either inflate overload ends in bind, which
 * resolves ten children by id, takes one more field straight from the root, and stops at the first
 * child it cannot find. Callers fill the row through these fields and place it with getRoot.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.BatteryView;
import com.lorretra.iband_new.view.MarqueeTextView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivUnBind;

  @NonNull
  public final LinearLayout relBinding;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlUnBind;

  @NonNull
  public final MarqueeTextView tvDeviceBattery;

  @NonNull
  public final TextView tvDeviceBindState;

  @NonNull
  public final TextView tvDeviceConnectState;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvUnBind;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView, @NonNull BatteryView batteryView,
      @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivUnBind,
      @NonNull LinearLayout relBinding, @NonNull RelativeLayout rlDevice,
      @NonNull RelativeLayout rlUnBind, @NonNull MarqueeTextView tvDeviceBattery,
      @NonNull TextView tvDeviceBindState, @NonNull TextView tvDeviceConnectState,
      @NonNull TextView tvDeviceName, @NonNull TextView tvUnBind) {
    this.rootView = rootView;
    this.batteryView = batteryView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivUnBind = ivUnBind;
    this.relBinding = relBinding;
    this.rlDevice = rlDevice;
    this.rlUnBind = rlUnBind;
    this.tvDeviceBattery = tvDeviceBattery;
    this.tvDeviceBindState = tvDeviceBindState;
    this.tvDeviceConnectState = tvDeviceConnectState;
    this.tvDeviceName = tvDeviceName;
    this.tvUnBind = tvUnBind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; the root joins it through addView when attachToParent
    // is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order fixes which missing view is named first, e.g. with both rl_un_bind and
    // tv_un_bind absent the message names rl_un_bind.
    missingId: {
      id = R.id.batteryView;
      // The battery field is the custom BatteryView, so the layout must declare that class at this
      // id.
      BatteryView batteryView = rootView.findViewById(id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = rootView.findViewById(id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_un_bind;
      ImageView ivUnBind = rootView.findViewById(id);
      if (ivUnBind == null) {
        break missingId;
      }

      id = R.id.rel_binding;
      LinearLayout relBinding = rootView.findViewById(id);
      if (relBinding == null) {
        break missingId;
      }

      // rlDevice is the root itself, so this step does no lookup and cannot break out; a root that
      // is not a RelativeLayout throws ClassCastException here, after the first four lookups.
      RelativeLayout rlDevice = (RelativeLayout) rootView;

      // id is reassigned before this lookup, so a failure from here on names the id that was
      // searched for.
      id = R.id.rl_un_bind;
      RelativeLayout rlUnBind = rootView.findViewById(id);
      if (rlUnBind == null) {
        break missingId;
      }

      id = R.id.tv_device_battery;
      // tvDeviceBattery uses MarqueeTextView, not MarqueeTextView2, so the layout element must be
      // that exact class or a subclass of it.
      MarqueeTextView tvDeviceBattery = rootView.findViewById(id);
      if (tvDeviceBattery == null) {
        break missingId;
      }

      id = R.id.tv_device_bind_state;
      TextView tvDeviceBindState = rootView.findViewById(id);
      if (tvDeviceBindState == null) {
        break missingId;
      }

      id = R.id.tv_device_connect_state;
      TextView tvDeviceConnectState = rootView.findViewById(id);
      if (tvDeviceConnectState == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_un_bind;
      TextView tvUnBind = rootView.findViewById(id);
      if (tvUnBind == null) {
        break missingId;
      }

      // rootView and rlDevice end up as the same object in the binding.
      return new ItemDeviceBinding((RelativeLayout) rootView, batteryView, ivDeviceIcon, ivUnBind,
          relBinding, rlDevice, rlUnBind, tvDeviceBattery, tvDeviceBindState, tvDeviceConnectState,
          tvDeviceName, tvUnBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
