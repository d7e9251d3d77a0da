/*
 * Gives typed access to the activity_blood_alert_layout views. inflate builds the tree and passes
 * its root to bind, which requires the abt_blood_alert view to be an AlertBigItems4 and then wraps
 * it together with the LinearLayout root.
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
import com.lorretra.iband_new.view.items.AlertBigItems4;

public final class ActivityBloodAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems4 abtBloodAlert;

  private ActivityBloodAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlertBigItems4 abtBloodAlert) {
    this.rootView = rootView;
    this.abtBloodAlert = abtBloodAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind gets the inflated root. If the
    // inflater attached, it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_blood_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodAlertLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.abt_blood_alert;
      // Assigning findViewById's result to AlertBigItems4 casts it, so a view with this ID of
      // another type throws ClassCastException before the null check.
      AlertBigItems4 abtBloodAlert = rootView.findViewById(id);
      if (abtBloodAlert == null) {
        break missingId;
      }

      return new ActivityBloodAlertLayoutBinding((LinearLayout) rootView, abtBloodAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
