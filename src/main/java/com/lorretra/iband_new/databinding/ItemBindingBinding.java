/*
 * Binds item_binding, a RelativeLayout row with a select CheckBox and text views for device name,
 * MAC and RSSI. bind checks four ids in order, reuses the root as rlDevice, and builds the holder
 * only when every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id. The inflate overloads create the tree and delegate to bind.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * Aliases rootView: both fields refer to the view passed to bind.
   */
  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvDeviceMac;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRssi;

  private ItemBindingBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull RelativeLayout rlDevice, @NonNull TextView tvDeviceMac,
      @NonNull TextView tvDeviceName, @NonNull TextView tvRssi) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.rlDevice = rlDevice;
    this.tvDeviceMac = tvDeviceMac;
    this.tvDeviceName = tvDeviceName;
    this.tvRssi = tvRssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, so a parent
    // must be given when it is true.
    View root = inflater.inflate(R.layout.item_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBindingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      // rlDevice is taken from the root, so it can never trigger the missing-id path; id still
      // holds R.id.cb_select at this point.
      RelativeLayout rlDevice = (RelativeLayout) rootView;

      id = R.id.tv_device_mac;
      TextView tvDeviceMac = rootView.findViewById(id);
      if (tvDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Last check. A layout lacking only tv_rssi reaches this line with the other three views
      // found and reports tv_rssi.
      id = R.id.tv_rssi;
      TextView tvRssi = rootView.findViewById(id);
      if (tvRssi == null) {
        break missingId;
      }

      return new ItemBindingBinding((RelativeLayout) rootView, cbSelect, rlDevice, tvDeviceMac,
          tvDeviceName, tvRssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
