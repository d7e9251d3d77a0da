/*
 * Binds the activity_lost layout to two AlertBigItems fields under a LinearLayout root. The
 * inflate overloads create the tree and forward it to bind. bind finds both children by id and
 * either returns the binding or throws NullPointerException naming the first id that is missing.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems;

public final class ActivityLostBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems aiAlert;

  @NonNull
  public final AlertBigItems aiNap;

  private ActivityLostBinding(@NonNull LinearLayout rootView, @NonNull AlertBigItems aiAlert,
      @NonNull AlertBigItems aiNap) {
    this.rootView = rootView;
    this.aiAlert = aiAlert;
    this.aiNap = aiNap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. Adding
    // it is left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLostBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ai_alert;
      // ai_alert is checked first. If both children are missing, the message names ai_alert and
      // ai_nap is never looked up.
      AlertBigItems aiAlert = (AlertBigItems) rootView.findViewById(id);
      if (aiAlert == null) {
        break missingId;
      }

      id = R.id.ai_nap;
      // Both fields share the AlertBigItems type, so this cast succeeds for either of the two
      // views. Only the id decides which view lands in which field.
      AlertBigItems aiNap = (AlertBigItems) rootView.findViewById(id);
      if (aiNap == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ActivityLostBinding((LinearLayout) rootView, aiAlert, aiNap);
    }
    // id holds the id whose lookup just failed, converted here to its package:type/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
