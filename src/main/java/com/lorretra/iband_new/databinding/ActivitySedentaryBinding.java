/*
 * Binds the five item views of the activity_sedentary layout. inflate loads the layout and passes
 * its root to bind, which looks up each id in turn. The binding is built only when all five are
 * found; otherwise bind throws with the name of the first missing id.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;
import com.lorretra.iband_new.view.items.AlertBigItems;
import com.lorretra.iband_new.view.items.AlertItems;

public final class ActivitySedentaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlertItems aiEndTime;

  @NonNull
  public final AlertBigItems aiNap;

  @NonNull
  public final AlertItems aiOnoff;

  @NonNull
  public final AlertItems aiSpace;

  @NonNull
  public final AlertItems aiStartTime;

  /**
   * Only bind calls this; aiNap is the one field typed AlertBigItems, the other four are
   * AlertItems, and bind assigns each lookup to the matching type.
   */
  private ActivitySedentaryBinding(@NonNull LinearLayout rootView, @NonNull AlertItems aiEndTime,
      @NonNull AlertBigItems aiNap, @NonNull AlertItems aiOnoff, @NonNull AlertItems aiSpace,
      @NonNull AlertItems aiStartTime) {
    this.rootView = rootView;
    this.aiEndTime = aiEndTime;
    this.aiNap = aiNap;
    this.aiOnoff = aiOnoff;
    this.aiSpace = aiSpace;
    this.aiStartTime = aiStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, not parent; when attaching is
    // asked for, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sedentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySedentaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ai_end_time, ai_nap, ai_onoff, ai_space, ai_start_time; if ai_nap and ai_space
    // were both missing, only ai_nap is named, since the first break ends the block.
    missingId: {
      id = R.id.ai_end_time;
      AlertItems aiEndTime = rootView.findViewById(R.id.ai_end_time);
      if (aiEndTime == null) {
        break missingId;
      }

      id = R.id.ai_nap;
      AlertBigItems aiNap = rootView.findViewById(R.id.ai_nap);
      if (aiNap == null) {
        break missingId;
      }

      id = R.id.ai_onoff;
      AlertItems aiOnoff = rootView.findViewById(R.id.ai_onoff);
      if (aiOnoff == null) {
        break missingId;
      }

      id = R.id.ai_space;
      AlertItems aiSpace = rootView.findViewById(R.id.ai_space);
      if (aiSpace == null) {
        break missingId;
      }

      id = R.id.ai_start_time;
      AlertItems aiStartTime = rootView.findViewById(R.id.ai_start_time);
      if (aiStartTime == null) {
        break missingId;
      }

      return new ActivitySedentaryBinding((LinearLayout) rootView, aiEndTime, aiNap, aiOnoff,
          aiSpace, aiStartTime);
    }
    // Reached only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
