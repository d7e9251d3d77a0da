/*
 * Binds the dialog_time_select layout to its single TimePicker under a LinearLayout root; bind
 * either returns a binding holding tpTime or throws NullPointerException naming tp_time.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class DialogTimeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor and never reassigned, so callers can rely on it for as long as
   * they hold the binding.
   */
  @NonNull
  public final TimePicker tpTime;

  private DialogTimeSelectBinding(@NonNull LinearLayout rootView, @NonNull TimePicker tpTime) {
    this.rootView = rootView;
    this.tpTime = tpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false still lets parent-specific layout attributes on the
    // root take effect.
    View root = inflater.inflate(R.layout.dialog_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tp_time;
      TimePicker tpTime = (TimePicker) rootView.findViewById(id);
      if (tpTime == null) {
        break missingId;
      }

      return new DialogTimeSelectBinding((LinearLayout) rootView, tpTime);
    }
    // With a single lookup, id can only be R.id.tp_time when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
