/*
 * Binds the dialog_num_select layout, exposing a NumberPicker and a unit TextView under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind finds np_target, then
 * tv_unit, and throws NullPointerException naming the first one that is absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogNumSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; the picker's minimum, maximum and displayed values are not set
   * here.
   */
  @NonNull
  public final NumberPicker npTarget;

  @NonNull
  public final TextView tvUnit;

  private DialogNumSelectBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npTarget, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.npTarget = npTarget;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only; attaching is left to addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_num_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.np_target;
      NumberPicker npTarget = rootView.findViewById(id);
      if (npTarget == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; the root cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogNumSelectBinding((LinearLayout) rootView, npTarget, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
