/*
 * Binds the battery dialog layout: a LinearLayout root with a Button and a TextView. bind looks up
 * goto_cancel, reuses the root as llRoot, then looks up tvDesc. It stops at the first absent ID
 * and throws a NullPointerException with its resource name. llRoot and getRoot return the same
 * object.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotoCancel;

  /**
   * Same object as rootView, exposed under its own name.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvDesc;

  private DialogBatteryBinding(@NonNull LinearLayout rootView, @NonNull Button gotoCancel,
      @NonNull LinearLayout llRoot, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.gotoCancel = gotoCancel;
    this.llRoot = llRoot;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_battery, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goto_cancel;
      Button gotoCancel = (Button) rootView.findViewById(id);
      if (gotoCancel == null) {
        break missingId;
      }

      // No lookup here, so this step never leads to the missing-view exception; only a
      // non-LinearLayout root fails, with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Checked after goto_cancel, so if both children are absent the message names goto_cancel.
      id = R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogBatteryBinding((LinearLayout) rootView, gotoCancel, llRoot, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
