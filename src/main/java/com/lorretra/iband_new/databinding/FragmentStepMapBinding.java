/*
 * Binds the fragment_step_map layout: it inflates the layout, looks up its six child views by id
 * in one pass, and exposes them as final fields beside the RelativeLayout root. Both inflate
 * overloads end in bind, which is also the entry point for a view tree inflated elsewhere. A
 * binding is built only once every required view has been found, so no field of a returned binding
 * is null.
 */
package com.lorretra.iband_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.TextureMapView;
import com.lorretra.iband_new.R;

public final class FragmentStepMapBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivMapClose;

  public final TextureMapView map;


  public final TextView tvDistance;

  public final TextView tvExerciseTime;

  public final TextView tvPace;

  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to build one. The references are stored exactly as given,
   * with no checks of their own.
   */
  private FragmentStepMapBinding(RelativeLayout rootView,
       ImageView ivMapClose,
      TextureMapView map,
     
      TextView tvDistance, TextView tvExerciseTime, TextView tvPace,
      TextView tvUnit) { this.rootView = rootView;
    this.ivMapClose = ivMapClose;
    this.map = map;
       this.tvDistance = tvDistance;
    this.tvExerciseTime = tvExerciseTime;
    this.tvPace = tvPace;
    this.tvUnit = tvUnit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentStepMapBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStepMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit its type.
    // Attaching is done by hand below, so attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_step_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStepMapBinding bind(View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Views are checked in a fixed order, and the first null ends the block. If tv_pace and
    // tv_unit were both absent, id would hold tv_pace and the exception would name only that one.
    missingId: {
      id = R.id.iv_map_close;
      ImageView ivMapClose = rootView.findViewById(id);
      if (ivMapClose == null) {
        break missingId;
      }

      id = R.id.map;
      TextureMapView map = rootView.findViewById(id);
      if (map == null) {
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

      return new FragmentStepMapBinding((RelativeLayout) rootView,  ivMapClose,
           map, tvDistance, tvExerciseTime, tvPace, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
