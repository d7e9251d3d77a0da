/*
 * Binds the BLE-name dialog layout: a LinearLayout root with two Buttons, bt_all and bt_confirm,
 * and a RecyclerView, list. bind looks them up in that order and builds the binding only when all
 * three exist; otherwise the first absent ID is reported by resource name in a
 * NullPointerException. It shares the bt_confirm and list IDs with the app-name dialog binding,
 * but each binding searches only under the root it is given.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogBleNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAll;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so instances only come from bind after every child has been found.
   */
  private DialogBleNameBinding(@NonNull LinearLayout rootView, @NonNull Button btAll,
      @NonNull Button btConfirm, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.btConfirm = btConfirm;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ble_name, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_all;
      Button btAll = (Button) rootView.findViewById(id);
      if (btAll == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = (Button) rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.list;
      // The cast needs a RecyclerView or subclass under this ID.
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; another root type throws ClassCastException.
      return new DialogBleNameBinding((LinearLayout) rootView, btAll, btConfirm, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
