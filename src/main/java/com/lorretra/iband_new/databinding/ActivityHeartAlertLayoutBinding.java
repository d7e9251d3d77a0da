/*
 * Binds the activity_heart_alert_layout layout, whose LinearLayout root must contain one required
 * child, abt_heart_alert, of type AlertBigItems4. The inflate overloads create the tree and pass
 * it to bind. bind either returns the binding or throws NullPointerException naming the missing
 * id.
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

public final class ActivityHeartAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertBigItems4 abtHeartAlert;

  private ActivityHeartAlertLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlertBigItems4 abtHeartAlert) {
    this.rootView = rootView;
    this.abtHeartAlert = abtHeartAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root; when attaching is asked
    // for, addView does it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_heart_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartAlertLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.abt_heart_alert;
      // The lookup covers the root and all its descendants, and a view found under this id must be
      // an AlertBigItems4 or the assignment throws ClassCastException.
      AlertBigItems4 abtHeartAlert = rootView.findViewById(id);
      if (abtHeartAlert == null) {
        break missingId;
      }

      return new ActivityHeartAlertLayoutBinding((LinearLayout) rootView, abtHeartAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
