/*
 * Binds the activity_do_not_disturb layout, exposing its root LinearLayout, three AlertItems views
 * and one TextView as final fields. The inflate overloads only build the view tree and defer to
 * bind. bind needs a root containing ai_do_not_disturb, ai_do_not_disturb_end_time,
 * ai_do_not_disturb_start_time and tv_hint, checks them in that order, and fails on the first one
 * absent.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertItems;

public final class ActivityDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertItems aiDoNotDisturb;

  @NonNull
  public final AlertItems aiDoNotDisturbEndTime;

  @NonNull
  public final AlertItems aiDoNotDisturbStartTime;

  @NonNull
  public final TextView tvHint;

  private ActivityDoNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull AlertItems aiDoNotDisturb, @NonNull AlertItems aiDoNotDisturbEndTime,
      @NonNull AlertItems aiDoNotDisturbStartTime, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.aiDoNotDisturb = aiDoNotDisturb;
    this.aiDoNotDisturbEndTime = aiDoNotDisturbEndTime;
    this.aiDoNotDisturbStartTime = aiDoNotDisturbStartTime;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so when a break leaves the block the
    // error path reports the exact view that was missing. For example, it names
    // ai_do_not_disturb_start_time if the first two views were found.
    missingId: {
      id = R.id.ai_do_not_disturb;
      AlertItems aiDoNotDisturb = rootView.findViewById(id);
      if (aiDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.ai_do_not_disturb_end_time;
      AlertItems aiDoNotDisturbEndTime = rootView.findViewById(id);
      if (aiDoNotDisturbEndTime == null) {
        break missingId;
      }

      id = R.id.ai_do_not_disturb_start_time;
      AlertItems aiDoNotDisturbStartTime = rootView.findViewById(id);
      if (aiDoNotDisturbStartTime == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // Reaching here means all four lookups succeeded, so every view passed to the constructor is
      // non-null.
      return new ActivityDoNotDisturbBinding((LinearLayout) rootView, aiDoNotDisturb,
          aiDoNotDisturbEndTime, aiDoNotDisturbStartTime, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the resource
    // name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
