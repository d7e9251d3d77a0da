/*
 * Binds item_ble_name, a LinearLayout row with a CheckBox and a name TextView. bind looks up those
 * two children and reuses the root as lin. It returns the holder only if both lookups succeed;
 * otherwise it throws a NullPointerException naming the missing id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class ItemBleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Alias of rootView, set by bind from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final TextView tvName;

  private ItemBleNameBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull LinearLayout lin, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.lin = lin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and calling addView separately means the root is added at most
    // once, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // This root cast runs after the checkBox lookup, so a missing checkBox is reported before a
      // wrong root type is detected.
      LinearLayout lin = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemBleNameBinding((LinearLayout) rootView, checkBox, lin, tvName);
    }
    // At this point id is either R.id.checkBox or R.id.tv_name, the only two ids the block
    // assigns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
