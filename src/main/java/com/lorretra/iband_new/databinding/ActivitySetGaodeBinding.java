/*
 * Binds two buttons and one item view of the layout loaded by inflate. inflate passes its root to
 * bind, which finds all three views by id or throws naming the first one that is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems;

public final class ActivitySetGaodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToBatterySaverSettings;

  @NonNull
  public final Button btnToBatterySaverSettings2;

  @NonNull
  public final AlertBigItems itemMap;

  /**
   * Private: instances exist only after bind has found btn_to_battery_saver_settings,
   * btn_to_battery_saver_settings2 and item_map.
   */
  private ActivitySetGaodeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnToBatterySaverSettings, @NonNull Button btnToBatterySaverSettings2,
      @NonNull AlertBigItems itemMap) {
    this.rootView = rootView;
    this.btnToBatterySaverSettings = btnToBatterySaverSettings;
    this.btnToBatterySaverSettings2 = btnToBatterySaverSettings2;
    this.itemMap = itemMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetGaodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetGaodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; the parent, if given, only
    // supplies layout params until addView below attaches the root.
    View root = inflater.inflate(R.layout.activity_set_gaode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetGaodeBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order declared; a missing btn_to_battery_saver_settings2 sets id to
    // that id before the break, so the error message tells the two similarly named buttons apart.
    missingId: {
      id = R.id.btn_to_battery_saver_settings;
      Button btnToBatterySaverSettings = rootView.findViewById(R.id.btn_to_battery_saver_settings);
      if (btnToBatterySaverSettings == null) {
        break missingId;
      }

      id = R.id.btn_to_battery_saver_settings2;
      Button btnToBatterySaverSettings2 = rootView.findViewById(R.id.btn_to_battery_saver_settings2);
      if (btnToBatterySaverSettings2 == null) {
        break missingId;
      }

      id = R.id.item_map;
      AlertBigItems itemMap = rootView.findViewById(R.id.item_map);
      if (itemMap == null) {
        break missingId;
      }

      // Because the cast to LinearLayout comes after the lookups, a root of another type fails
      // only once every id has been found.
      return new ActivitySetGaodeBinding((LinearLayout) rootView, btnToBatterySaverSettings,
          btnToBatterySaverSettings2, itemMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
