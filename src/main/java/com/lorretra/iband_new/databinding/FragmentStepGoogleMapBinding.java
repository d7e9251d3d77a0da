/*
 * Binds a layout with a RelativeLayout root that holds a close image, a RelativeLayout named
 * mapParentView and four text views. inflate creates the tree and hands it to bind, which finds
 * all six ids in order. bind stops at the first missing id with an exception naming it, and
 * otherwise stores the views in final fields. getRoot returns the RelativeLayout root.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorretra.iband_new.R;

public final class FragmentStepGoogleMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMapClose;

  /**
   * Unlike the other children this one is a container. It is found by the camel-case id
   * mapParentView and must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mapParentView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvExerciseTime;

  @NonNull
  public final TextView tvPace;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only bind creates instances, passing views it has already checked against null.
   */
  private FragmentStepGoogleMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMapClose, @NonNull RelativeLayout mapParentView,
      @NonNull TextView tvDistance, @NonNull TextView tvExerciseTime, @NonNull TextView tvPace,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivMapClose = ivMapClose;
    this.mapParentView = mapParentView;
    this.tvDistance = tvDistance;
    this.tvExerciseTime = tvExerciseTime;
    this.tvPace = tvPace;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself. With attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_step_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break the code below can name the missing view.
    missingId: {
      id = R.id.iv_map_close;
      ImageView ivMapClose = rootView.findViewById(id);
      if (ivMapClose == null) {
        break missingId;
      }

      id = R.id.mapParentView;
      RelativeLayout mapParentView = rootView.findViewById(id);
      if (mapParentView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_exercise_time;
      TextView tvExerciseTime = rootView.findViewById(id);
      if (tvExerciseTime == null) {
        break missingId;
      }

      id = R.id.tv_pace;
      TextView tvPace = rootView.findViewById(id);
      if (tvPace == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new FragmentStepGoogleMapBinding((RelativeLayout) rootView, ivMapClose, mapParentView,
          tvDistance, tvExerciseTime, tvPace, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling failures from bind see a NullPointerException, even though the cause is a
    // missing view, and its message carries that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
