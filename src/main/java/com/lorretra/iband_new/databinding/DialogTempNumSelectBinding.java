/*
 * Binds the dialog_temp_num_select layout, whose root is a LinearLayout, to two NumberPicker
 * fields and one TextView. Callers inflate through either overload or call bind on an existing
 * tree. bind checks npTarget, npTarget2 and tvUnit in that order, and either returns a fully
 * populated binding or throws naming the first id it could not find.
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

public final class DialogTempNumSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npTarget;

  @NonNull
  public final NumberPicker npTarget2;

  @NonNull
  public final TextView tvUnit;

  private DialogTempNumSelectBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npTarget, @NonNull NumberPicker npTarget2, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.npTarget = npTarget;
    this.npTarget2 = npTarget2;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_temp_num_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempNumSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.np_target;
      // The cast assumes the view with this id is a NumberPicker; a view of another type under the
      // same id throws ClassCastException rather than taking the missing-id path.
      NumberPicker npTarget = (NumberPicker) rootView.findViewById(id);
      if (npTarget == null) {
        break missingId;
      }

      id = R.id.np_target2;
      NumberPicker npTarget2 = (NumberPicker) rootView.findViewById(id);
      if (npTarget2 == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new DialogTempNumSelectBinding((LinearLayout) rootView, npTarget, npTarget2, tvUnit);
    }
    // Only one id is reported even if several views are absent, because the block is left at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
