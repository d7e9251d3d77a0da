/*
 * Binds the activity_wrist layout, a LinearLayout root, to three AlertItems rows and a
 * LinearLayout container. Inflation ends in bind, which requires all four views by id and throws
 * with the first missing id's resource name. So each field of a built binding is non-null.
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
import com.lorretra.iband_new.view.items.AlertItems;

public final class ActivityWristBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertItems aiAlert;

  @NonNull
  public final AlertItems aiEndTime;

  @NonNull
  public final AlertItems aiStartTime;

  @NonNull
  public final LinearLayout linTime;

  private ActivityWristBinding(@NonNull LinearLayout rootView, @NonNull AlertItems aiAlert,
      @NonNull AlertItems aiEndTime, @NonNull AlertItems aiStartTime,
      @NonNull LinearLayout linTime) {
    this.rootView = rootView;
    this.aiAlert = aiAlert;
    this.aiEndTime = aiEndTime;
    this.aiStartTime = aiStartTime;
    this.linTime = linTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWristBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets the parent's layout params.
    // Attaching happens once, below, and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_wrist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWristBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run ai_alert, ai_end_time, ai_start_time, then lin_time. The end time is searched
      // before the start time, so if both are missing the message names ai_end_time.
      id = R.id.ai_alert;
      AlertItems aiAlert = rootView.findViewById(id);
      if (aiAlert == null) {
        break missingId;
      }

      id = R.id.ai_end_time;
      AlertItems aiEndTime = rootView.findViewById(id);
      if (aiEndTime == null) {
        break missingId;
      }

      id = R.id.ai_start_time;
      AlertItems aiStartTime = rootView.findViewById(id);
      if (aiStartTime == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = rootView.findViewById(id);
      if (linTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityWristBinding((LinearLayout) rootView, aiAlert, aiEndTime, aiStartTime,
          linTime);
    }
    // id still holds whichever id broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
